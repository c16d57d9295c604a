/*
 * A Disposable that tears down its target according to mode: the mode decides what type the target
 * is cast to and which cleanup runs. A target of the wrong type for its mode throws
 * ClassCastException. No case handles 4, so mode 4 and any value outside 0 to 13 go to the default
 * and cast the target to AppSettings.
 */
package app.ui;

import android.app.Dialog;
import android.view.ActionMode;

import androidx.compose.ui.window.PopupLayout;
import androidx.lifecycle.w0_2;

import app.assets.AssetHolder;

import app.guide.RewardDialog;
import app.guide.SimSelectDialog;

import app.home.HomeAdManager;

import app.push3.TempServiceClient;

import app.runtime.changes.Disposable;
import app.runtime.changes.MutableState2;

import app.startup.StartupHolder;
import app.startup.StartupRegistry;
import app.startup.StartupState;

import app.analytics.ActivityAnalytics;

import com.welnorix.velmevia.dialog.impl.CollectedCouponsPopupDialog;

import f1.RecyclerAdapter;

import j0.ScreenUtils2;

import kotlin.jvm.functions.Function0;

import ui.listener.DelegatingListener;

import z0.AppSettings;

import z1.CacheOwner;

public final class DisposeActionUnreached implements Disposable {
    public final int mode;
    public final Object target;

    public DisposeActionUnreached(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void dispose() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            // Closes the host's current scope, which emits Unit. If no scope is held, it does
            // nothing.
            case 0:
                CloseableScope closeableScope = (CloseableScope) ((ContentHost) obj).valueState.getValue();
                if (closeableScope != null) {
                    closeableScope.close();
                    return;
                }
                return;
            case 1:
                ((AssetHolder) obj).callback.invoke();
                return;
            // Dismisses first, then calls c on the dialog's d field.
            case 2:
                androidx.compose.ui.window.d_2 dialog = (androidx.compose.ui.window.d_2) obj;
                dialog.dismiss();
                dialog.d.c();
                return;
            // Calls c, null-checks the popup, passes it to w0_2.k with null, and finally detaches
            // it from o with removeViewImmediate, which removes it synchronously.
            case 3:
                PopupLayout popupLayout = (PopupLayout) obj;
                popupLayout.c();
                popupLayout.getClass();
                w0_2.k(popupLayout, null);
                popupLayout.o.removeViewImmediate(popupLayout);
                return;
            case 5:
                ((Function0) obj).invoke();
                return;
            case 6:
                ((StartupHolder) obj).listener = null;
                return;
            // Clears the client's dirReady flag before dropping the reference, so a client still
            // held elsewhere sees the flag reset.
            case 7:
                StartupRegistry startupRegistry = (StartupRegistry) obj;
                TempServiceClient client = startupRegistry.client;
                if (client != null) {
                    client.dirReady = false;
                }
                startupRegistry.client = null;
                return;
            case 8:
                ((StartupState) obj).finished = true;
                return;
            // Modes 9 and 10 clear the shared HomeAdManager status before dismissing their dialog.
            case 9:
                HomeAdManager homeAdManager = HomeAdManager.INSTANCE;
                HomeAdManager.INSTANCE.clearStatus();
                ((CollectedCouponsPopupDialog) obj).dismiss();
                return;
            case 10:
                HomeAdManager homeAdManager2 = HomeAdManager.INSTANCE;
                HomeAdManager.INSTANCE.clearStatus();
                ((RewardDialog) obj).dismiss();
                return;
            case 11:
                ((SimSelectDialog) obj).dialog.dismiss();
                return;
            case 12:
                ((RecyclerAdapter) obj).refresh();
                return;
            // Writes null only when a value is present, so a state that is already null is not
            // written again.
            case 13:
                MutableState2 urlState = (MutableState2) obj;
                if (((ScreenUtils2) urlState.getValue()) != null) {
                    urlState.setValue(null);
                    return;
                }
                return;
            // Disposes any cache listener, clears the cache, finishes any action mode, and then
            // drops the action mode reference.
            default:
                AppSettings appSettings = (AppSettings) obj;
                CacheOwner cache = appSettings.cache;
                DelegatingListener listener = cache.listener;
                if (listener != null) {
                    listener.dispose();
                }
                cache.clear();
                ActionMode actionMode = appSettings.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }
                appSettings.actionMode = null;
                return;
        }
    }
}
