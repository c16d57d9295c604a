package app.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.d1_2;

import collection.DataCollectionConfig;

import components.ComponentOwner;
import components.ComponentSpec;

import lookup.ComponentLookup;

import providers.Provider;

import settings.AppSettings;

/**
 * kind picks what get() builds: 0 a HeartBeatStore, 1 a DataCollectionConfig, anything else the
 * spec's own factory.
 */
public final class ComponentProvider implements Provider {
    public final int kind;
    public final Object context;
    public final Object options;

    public ComponentProvider(int kind, Object context, Object options) {
        this.kind = kind;
        this.context = context;
        this.options = options;
    }

    /**
     * Always kind 1, so get() returns the data collection setting for this app.
     */
    public ComponentProvider(AppSettings appSettings, Context context) {
        this.kind = 1;
        this.options = appSettings;
        this.context = context;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                // Here options holds the app id string that names the store.
                return new HeartBeatStore((Context) this.context, (String) this.options);
            case 1:
                AppSettings appSettings = (AppSettings) this.options;
                Context context = (Context) this.context;
                String appId = appSettings.getAppId();
                ComponentLookup lookupComponent = (ComponentLookup) appSettings.components.get(ComponentLookup.class);
                DataCollectionConfig dataCollectionConfig = new DataCollectionConfig();
                boolean defaultEnabled = true;
                // Device protected storage can be read before the user unlocks the device.
                Context createDeviceProtectedStorageContext = ContextCompat.createDeviceProtectedStorageContext(context);
                // Preferences are kept per app id, so each app instance has its own flag.
                SharedPreferences sharedPreferences = createDeviceProtectedStorageContext.getSharedPreferences("com.google.firebase.common.prefs:" + appId, 0);
                // A stored preference wins. Without one, the manifest meta-data is used, and
                // without that the value stays true.
                if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
                    defaultEnabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
                } else {
                    try {
                        PackageManager packageManager = createDeviceProtectedStorageContext.getPackageManager();
                        if (packageManager != null) {
                            // 128 is PackageManager.GET_META_DATA, which is needed for metaData to
                            // be filled in.
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(createDeviceProtectedStorageContext.getPackageName(), 128);
                            if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_data_collection_default_enabled"))) {
                                defaultEnabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException unused) {
                    }
                }
                dataCollectionConfig.enabled = defaultEnabled;
                return dataCollectionConfig;
            default:
                ComponentOwner componentOwner = (ComponentOwner) this.context;
                ComponentSpec componentSpec = (ComponentSpec) this.options;
                // Each call builds a new d1_2 and a new object from the spec's factory.
                return componentSpec.factory.create(new d1_2(componentSpec, componentOwner));
        }
    }
}
