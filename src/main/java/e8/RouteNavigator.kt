package e8

/** ARouter's launcher, under the name the screens navigate by (getInstance().build(path)...navigation()). */
typealias RouteNavigator = com.alibaba.android.arouter.launcher.ARouter
