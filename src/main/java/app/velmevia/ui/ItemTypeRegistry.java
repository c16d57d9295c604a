/*
 * Registers, per list item class, the adapter that renders it: both asset types use the second
 * callback with adapter modes 0 and 1, advertisements use the first callback, and header and
 * loading items use MultiItemAdapter modes 0 and 1.
 */
package app.velmevia.ui;

import com.welnorix.geniex.core.api.response.Asset;
import com.welnorix.geniex.core.api.response.DirectAsset;

import bb.TypeRegistry;

public final class ItemTypeRegistry extends TypeRegistry {
    public ItemTypeRegistry() {
    }

    public ItemTypeRegistry(kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12) {
        TypeRegistry.register(this, DirectAsset.class, new AssetCardAdapter(function12, 0));
        TypeRegistry.register(this, Asset.class, new AssetCardAdapter(function12, 1));
        TypeRegistry.register(this, HeaderItem.class, new MultiItemAdapter(0));
        TypeRegistry.register(this, AdvertiseEntry.class, new CategoryAdapter(function1));
        TypeRegistry.register(this, LoadingItem.class, new MultiItemAdapter(1));
    }
}
