package app.db;

import android.content.Context;

import androidx.lifecycle.d1_2;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.concurrent.Executor;

import components.ComponentFactory;
import components.ComponentRegistrar2;

import platform.DelegateComponent;

import settings.AppSettings;

public final class MessagingComponentFactory implements ComponentFactory {
    public final int kind;
    public final ComponentRegistrar2 registrar;

    public MessagingComponentFactory(ComponentRegistrar2 componentRegistrar2, int kind) {
        this.kind = kind;
        this.registrar = componentRegistrar2;
    }

    /**
     * kind 0 builds the heartbeat controller. Every other kind is handed to
     * FirebaseMessagingRegistrar.a together with this factory's registrar.
     */
    @Override
    public final Object create(d1_2 sceneRecord) {
            switch (kind) {
                case 0:
                    // The executor is looked up with this factory's registrar as the key.
                    return new HeartbeatController((Context) sceneRecord.a(Context.class), ((AppSettings) sceneRecord.a(AppSettings.class)).getAppId(), sceneRecord.h(ComponentRegistrar2.qualified(MediaMetadataHelper.class)), sceneRecord.e(DelegateComponent.class), (Executor) sceneRecord.d(this.registrar));
                default:
                    return FirebaseMessagingRegistrar.a(this.registrar, sceneRecord);
            }
        }
}
