package a0

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** R8's outlined calls: [n] a spacer [height] tall, then the string resource [resId]; [z] joins two strings, [q] three. */
object k_2 {
    @JvmStatic
    fun z(first: String?, second: String?): String = first + second

    @JvmStatic
    fun q(first: String?, second: String?, third: String?): String = first + second + third


    @JvmStatic
    fun n(modifier: Modifier, height: Float, composer: Composer, resId: Int, resources: Composer): String {
        l0.d_2.e(l0.b2_2.d(modifier, height), composer)
        return app.util3.w9_2.a(resId, resources)
    }
}
