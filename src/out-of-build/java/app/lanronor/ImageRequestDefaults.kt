package app.lanronor

import app.coroutine.ActionDispatcher
import app.util3.ImmutableLists
import app.util3.PixelValidator
import collections.ArrayCopier
import collections.CategoryApiClient
import collections.ListUtils
import extras.ExtrasKey
import image.transform.BitmapTransformation
import options.IntOption
import size.ImageSize
import size.PixelDimension

/**
 * Shared extras keys and builder helpers for image requests.
 */
object ImageRequestDefaults {

    val transformationsKey: ExtrasKey
    val cachePolicyPair: ExtrasKey
    val disabledFlag : ExtrasKey
    val enabledFlag: ExtrasKey

    /**
     * Each key carries its default value: CategoryApiClient.INSTANCE, a 4096 by 4096 ImageSize,
     * then false and true for the two flags.
     */
    init {
        var empty = CategoryApiClient.INSTANCE
        transformationsKey = ExtrasKey(empty)
        PixelValidator.validate(4096)
        var firstDimension = PixelDimension(4096)
        PixelValidator.validate(4096)
        var secondDimension = PixelDimension(4096)

        cachePolicyPair = ExtrasKey(ImageSize(firstDimension, secondDimension))

        disabledFlag = ExtrasKey(false)
        enabledFlag = ExtrasKey(true)
    }


    fun applyDefaultSizeLimit(builder: ComposeContentLambdaAlt) {
        builder.extras().set(ScreenUtils2.optionKey, IntOption(200))
    }

    /**
     * The transformations are stored twice: as a list in extras and as a joined string in key
     * extras.
     */
    fun applyTransformations(builder: ComposeContentLambdaAlt, vararg transformations: BitmapTransformation) {
        val list = ArrayCopier.asList(transformations)

        builder.extras().set(transformationsKey, ImmutableLists.copyOf(list))
        val s = ListUtils.joinToString(list,
            null,
            null,
            null,
            ActionDispatcher(24, kotlin.jvm.internal.u_2()),
            31
        )

        // Put or remove keeps the key extras in step with this call, so a string from an earlier
        // call never lingers when the join gives null.
        if (s != null) {
            builder.keyExtras().put("coil#transformations", s)
        } else {
            builder.keyExtras().remove("coil#transformations")
        }
    }
}
