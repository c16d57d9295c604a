package routing

import com.alibaba.android.arouter.launcher.ARouter

/** ARouter's launcher, in the form the change-password screen calls it (get().build(path)). */
object RouteNavigator {

    @JvmStatic
    fun get(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()
}
