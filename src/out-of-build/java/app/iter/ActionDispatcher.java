/*
 * A zero-argument action whose kind, fixed at construction, decides how the single target object
 * is used. The kinds return the target as a view parent, resolve a holder's value through its
 * delegate, save state into a fresh bundle, open a coin deep link, fetch a scope, close a
 * resource, or send a remote action's pending intent. The default kind takes the owner's lock,
 * walks every cache entry, passes each occupied value to that entry's action, and repeats while
 * the owner's drain call returns true. Each case casts the target to the type it expects, so a
 * mismatched kind and target throws ClassCastException.
 */
package app.iter;

import app.collections.CacheSet;

import app.base.Pair;
import app.base.Unit;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewParent;

import app.savedstate.SavedStateController;
import app.ui.ScopeProvider;
import app.util3.DeepLinkRouter;

import app.bundles.BundleBuilder;

import com.welnorix.geniex.stats.NetStatsActivity;

import app.activityoptions.ActivityOptionsHelper;

import app.vectors.ObjectList;

import app.functions.Function0;
import app.functions.Function1;

import app.resources.ResourceHandle;

import app.saveable.DelegateHolder;
import app.saveable.SavedStateHolder;
import app.saveable.ValueResolver;

import app.observers.CacheEntry;
import app.observers.CacheOwner;

import java.util.Arrays;

public final class ActionDispatcher implements Function0 {

    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object o) {
        this.kind = kind;
        this.target = o;
    }

    public Object invoke() {
        switch (kind) {
            case 0:
                return (ViewParent) target;

            case 1:
                DelegateHolder provider = (DelegateHolder) target;
                ValueResolver delegate = provider.delegate;
                Object value = provider.value;
                // A null value means the holder was never filled, so resolution is refused instead
                // of passing null to the resolver.
                if (value != null) {
                    return delegate.resolve(provider, value);
                }
                throw new IllegalArgumentException("Value should be initialized");

            case 2:
                SavedStateController savedStateProvider = ((SavedStateHolder) target).controller;
                if (savedStateProvider != null) {
                    // Built from zero pairs, so the controller writes into an empty, fresh bundle.
                    Bundle bundle = BundleBuilder.bundleOf(Arrays.copyOf(new Pair[0], 0));
                    savedStateProvider.saveState(bundle);
                    // The bundle is returned only when the controller wrote something into it; an
                    // empty bundle and a missing controller both give null.
                    if (true ^ bundle.isEmpty()) {
                        return bundle;
                    }
                }
                return null;

            case 3:
                NetStatsActivity activity = (NetStatsActivity) target;
                int i = NetStatsActivity.DEFAULT_FLAG;
                DeepLinkRouter.openGenieXLink(activity, "geniex://app/coin?tag=1", "", -1);
                return Unit.INSTANCE;

            case 4:
                return ((ScopeProvider) target).getScope();

            case 5:
                ((ResourceHandle) target).close();
                return Unit.INSTANCE;

            case 6:
                PendingIntent actionIntent = ((RemoteAction) target).getActionIntent();
                // On API 34 and later the intent is sent with basic ActivityOptions, and a
                // cancelled intent is only logged. Earlier versions send without options and
                // rethrow the cancellation unchecked.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        actionIntent.send(ActivityOptionsHelper.fromOptions(ActivityOptions.makeBasic()).toBundle());
                    } catch (PendingIntent.CanceledException e) {
                        Log.e("TextClassification", "error sending pendingIntent: " + actionIntent + " error: " + e);
                    }
                } else {
                    try {
                        actionIntent.send();
                    } catch (PendingIntent.CanceledException e) {
                        // sneakyThrow never returns, so this throw exists only to satisfy Java's
                        // rules about how a catch block must end.
                        throw ActionDispatcher.<RuntimeException>sneakyThrow(e);
                    }
                }
                return Unit.INSTANCE;

            default:
                CacheOwner owner = (CacheOwner) target;
                boolean busy;
                // Loops until drain returns false. A pass that finds busy already set walks
                // nothing and goes straight to drain again.
                do {
                    // Java monitors are reentrant. So it is the busy flag, not the lock, that
                    // stops an action re-entering on the same thread from starting a nested walk.
                    // The finally block clears the flag even if an action throws.
                    synchronized (owner.lock) {
                        busy = owner.busy;
                        if (!busy) {
                            owner.busy = true;
                            try {
                                ObjectList list = owner.entries;
                                Object[] entryArray = list.elements;
                                int size = list.size;
                                for (int i1 = 0; i1 < size; i1++) {
                                    Object obj = entryArray[i1];
                                    CacheEntry interval = (CacheEntry) obj;
                                    CacheSet cacheSet = interval.cache;
                                    Function1 function1 = interval.action;
                                    Object[] valueArray = cacheSet.values;
                                    long[] longArray = cacheSet.keys;
                                    // The scan covers metadata words 0 through length - 2, so the
                                    // last long is never read. With a length below 2, key is
                                    // negative and this set's walk is skipped.
                                    int key = longArray.length - 2;
                                    if (key >= 0) {
                                        int index = 0;
                                        while (true) {
                                            long word = longArray[index];
                                            // Skips metadata words whose eight slots are all empty or deleted.
                                            if (((~word << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                                                // For index < key, index - key is negative, so ~
                                                // makes it non-negative, >>> 31 gives 0 and j = 8.
                                                // At index == key, ~0 is -1, >>> 31 gives 1 and j =
                                                // 7.
                                                int j = 8 - (~(index - key) >>> 31);
                                                for (int k = 0; k < j; k++) {
                                                    // A metadata byte below 0x80 marks an occupied slot.
                                                    if ((word & 255) < 128) {
                                                        // Each word covers eight slots, so slot = index * 8
                                                        // + k; for example, word 2, byte 3 is value slot 19.
                                                        int slot = (index << 3) + k;
                                                        Object obj2 = valueArray[slot];
                                                        function1.invoke(obj2);
                                                    }
                                                    // Brings the next slot's metadata byte into the low
                                                    // eight bits checked above.
                                                    word >>= 8;
                                                }
                                                // Only the word at index == key gets j = 7, so a
                                                // partial count ends the scan there.
                                                if (j != 8) {
                                                    break;
                                                }
                                            }
                                            if (index == key) {
                                                break;
                                            }
                                            index++;
                                        }
                                    }
                                    // Runs after all occupied values of this entry have been
                                    // passed to its action, and also when the set had nothing to
                                    // scan.
                                    cacheSet.release();
                                }
                            } finally {
                                owner.busy = false;
                            }
                        }
                    }
                } while (owner.drain());
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original checked exception propagates
        // unchanged and the RuntimeException return type is never produced.
        throw (T) thrown;
    }
}
