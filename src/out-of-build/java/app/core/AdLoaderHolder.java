/*
 * Packs several unrelated holders into one class: the final kind field, fixed by whichever
 * constructor runs, decides what the two untyped slots first and second hold and which methods
 * apply. For kind 6, first is the sentinel LruNode of a circular list and second is a HashMap from
 * CacheKey to node. With that layout, acquire, put, evictOne and toString together keep a grouped
 * map whose groups are ordered by use. Kind 8 backs increment with a flow state, kind 11 backs
 * animateBy with an animation state and a job, kind 3 forwards ad load failures to a listener, and
 * kind 5 holds inset bounds. Callers must pair each method with its matching kind, since every
 * method casts the slots to the types that kind stores.
 */
package app.core;

import app.internal.LayoutNodeRef;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowInsetsAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.q;
import androidx.viewpager2.widget.ViewPager2;

import app.tuple.Pair2;

import app.ui.compose.DeferredResult;
import app.ui.compose.DeferredJob;
import app.ui.compose.LaunchScope;
import app.ui.compose.CoroutineLauncher;

import app.tagged.TaggedHolder;

import com.jalrevo.lib.ui.picker.picker.TimePickerView;
import com.transsion.widgetslib.widget.OSSegmentedTab;

import app.animation.AnimConverter;
import app.animation.AnimState;
import app.animation.AnimVector;
import app.animation.RetryPolicies;

import ads.client2.MediationAdListener;
import ads.client2.MediationAdWrapper;

import app.flow.FlowCollectors;
import app.flow.FlowOperator;
import app.flow.MutableFlowState;

import app.logging.Logger2;

import app.cache.BitmapCallback;
import app.cache.CacheKey;
import app.cache.LruNode;

import app.util3.SkuViewHolderFields;
import app.util3.SkuUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import app.runtime.changes.StateHolder;
import app.runtime.changes.StateFactory;

import app.decode.ViewRootProvider;
import app.decode.ArraySlots;

import ads.error.AdError;

import ads.mediation.AdSourceBase;
import ads.mediation.Cancelable2;

import app.binding.AdLifecycle;

import app.callback.StateCallback;

import app.insets.InsetsValue;

import app.loading.LoadResult;

import app.unit.DensityScope;

import app.startup.StartupCoroutine;
import app.startup.ThresholdHolder;

import app.layout.BoxMeasureResult;

import app.snapshot.CacheLease;
import app.snapshot.TraceUtil;

public final class AdLoaderHolder implements Cancelable2, AdLifecycle, ViewRootProvider {

    /**
     * Process-wide instance created lazily by getInstance; it is a kind 0 holder whose second slot
     * holds the application context.
     */
    public static AdLoaderHolder instance;
    public Object second;
    public Object first;
    /**
     * Selects the meaning of first and second; it is set once per constructor and read by getRoot
     * and toString to pick a branch.
     */
    public final int kind;

    public AdLoaderHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Creates the shared holder on the first call and returns the same object afterwards; it
     * stores the application context rather than the caller's context, so the long-lived instance
     * does not hold a shorter-lived context.
     */
    public static synchronized AdLoaderHolder getInstance(Context context) {
        AdLoaderHolder instance;
        synchronized (AdLoaderHolder.class) {
            instance = AdLoaderHolder.instance;
            if (instance == null) {
                instance = new AdLoaderHolder(0);
                instance.second = context.getApplicationContext();
                AdLoaderHolder.instance = instance;
            }
        }
        return instance;
    }

    /**
     * Kind 13 keeps the tag in first and accepts at most 23 characters: a 23-character tag is
     * stored, while a 24-character one throws IllegalArgumentException naming the tag and the
     * limit. A null tag throws NullPointerException on the length check.
     */
    public AdLoaderHolder(String tag) {
        Object[] objArr;
        this.kind = 13;
        if (tag.length() <= 23) {

            this.first = tag;
            this.second = null;
            return;
        }
        objArr = new Object[]{tag, 23};
        throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", objArr));
    }

    /**
     * Kind 1 wraps the measure result in a state object, so getState reads it back through that
     * state.
     */
    public AdLoaderHolder(LayoutNodeRef layoutNodeRef, BoxMeasureResult boxMeasureResult) {
        this.kind = 1;
        this.first = layoutNodeRef;
        this.second = StateFactory.stateOf(boxMeasureResult);
    }

    /**
     * Kinds 6, 8 and 11 get initial slot values, and any other kind leaves both slots null; kind
     * 11 leaves first null until animateBy stores a job there.
     */
    public AdLoaderHolder(int i) {
        this.kind = i;
        switch (i) {
            case 6:
                this.first = new LruNode(null);
                this.second = new HashMap<>();
                return;
            case 8:
                // The count starts at Integer.MIN_VALUE, so the first increment yields MIN_VALUE +
                // 1.
                MutableFlowState mutableStateFlow = FlowCollectors.create(new Pair2(Integer.MIN_VALUE, null));
                this.first = mutableStateFlow;
                this.second = new FlowOperator(6, mutableStateFlow);
                return;
            case 11:
                AnimConverter animConverter = RetryPolicies.vectorConverter;
                Float f = Float.valueOf(0.0f);
                // Starts the animated value at 0f, with its vector form taken from the converter;
                // both time fields are Long.MIN_VALUE and the final flag is false.
                this.second = new AnimState(animConverter, f, (AnimVector) animConverter.toVector.invoke(f), Long.MIN_VALUE, Long.MIN_VALUE, false);
                return;
            default:
                return;
        }
    }

    public AdLoaderHolder(LinearLayout linearLayout, OSSegmentedTab oSSegmentedTab, ImageView imageView, TextView textView, ViewPager2 viewPager2) {
        this.kind = 15;
        this.first = linearLayout;
        this.second = viewPager2;
    }

    /**
     * Kind 5 converts the lower and upper bounds to InsetsValue, and toString prints them.
     */
    public AdLoaderHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 5;
        this.first = InsetsValue.of(bounds.getLowerBound());
        this.second = InsetsValue.of(bounds.getUpperBound());
    }

    public AdLoaderHolder(q qVar, String[] strArr) {
        this.kind = 2;
        this.second = qVar;
        this.first = strArr;
    }

    /**
     * Looks up or creates the group for key, moves it to the front just after the sentinel as most
     * recently used, and pops the last value added to it. Returns null when the group is empty and
     * leaves that empty group in place for evictOne to remove.
     */
    public Object acquire(CacheKey key) {
        LruNode node = (LruNode) ((HashMap) second).get(key);
        if (node == null) {
            node = new LruNode(key);
            ((HashMap) second).put(key, node);
        } else {
            // An equal key already owns the node, so the caller's key is released instead of kept.
            key.release();
        }

        // Unlinks the node from its current position, then splices it in between the sentinel and
        // the old first node.
        LruNode prev = node.prev;
        prev.next = node.next;
        node.next.prev = prev;
        node.prev = ((LruNode) first);
        node.next = node.prev.next;
        node.next.prev = node;
        node.prev.next = node;

        // Values come off the end of the list, so the last value put for a key is the first one
        // returned.
        int size = 0;
        if (node.values != null) {
            size = node.values.size();
        }
        if (size > 0) {
            return node.values.remove(size - 1);
        }
        return null;
    }

    /**
     * Kind 8 replaces the state pair (count, value) with (count + 1, value) in one
     * compare-and-set.
     */
    public void increment(Object value) {
        Pair2 pair = (Pair2) ((MutableFlowState) this.first).getValue();
        int oldValue = ((Number) pair.first).intValue();
        MutableFlowState mutableStateFlow = (MutableFlowState) this.first;
        Pair2 newPair = new Pair2(Integer.valueOf(oldValue + 1), value);
        // Forces a NullPointerException here if the state is null, before the swap.
        mutableStateFlow.getClass();
        // The swap succeeds only if the state still equals the pair read above; if another writer
        // changed it in between, this update is dropped with no retry.
        mutableStateFlow.compareAndSet(pair, newPair);
    }

    /**
     * Kind 11 handles an offset larger than the minimum threshold: it retargets or restarts the
     * animation in second and relaunches the coroutine that drives it, keeping that job in first.
     */
    public void animateBy(float offset, DensityScope density, LaunchScope scope) {
        float delta = offset;
        
        // Offsets at or below the threshold converted to pixels are ignored; with a 5 px
        // threshold, an offset of 5 returns here while 5.5 proceeds.
        if (delta <= density.toPx(ThresholdHolder.minimum)) {
            return;
        }
        
        CacheLease cacheLease = TraceUtil.begin();
        StateCallback callback = null;
        if (cacheLease != null) {
            callback = cacheLease.getCallback();
        }
        // The lease begun above is entered for the body and restored to the previous one in
        // finally, even when the body throws.
        CacheLease previousLease = TraceUtil.enter(cacheLease);
        
        float leftSpace;
        try {
            leftSpace = ((Number) ((AnimState) this.second).valueState.getValue()).floatValue();
            // Cancels the job from the previous call, so the earlier coroutine stops driving the
            // state before a new one starts.
            DeferredResult deferredJob = (DeferredJob) this.first;
            if (deferredJob != null) {
                deferredJob.cancel(null);
            }
            
            // A running animation is updated with target current minus offset, for example 10 - 4
            // = 6; an idle one is replaced by a new state starting at -offset, here -4.
            if (((AnimState) this.second).running) {
                this.second = RetryPolicies.update((AnimState) this.second, leftSpace - delta, 0.0f, 30);
            } else {
                this.second = new AnimState(RetryPolicies.vectorConverter, Float.valueOf(-delta), null, 60);
            }
            
            // The new job is kept in first so the next call can cancel it.
            this.first = CoroutineLauncher.launch(scope, null, null, new StartupCoroutine(this, null, 0), 3);
        } finally {
            TraceUtil.end(cacheLease, previousLease, callback);
        }
    }

    @Override 
    public void onAdFailedToLoad(AdError adError) {
        try {
            String canonicalName = ((AdSourceBase) this.second).getClass().getCanonicalName();
            int i = adError.code;
            String str = (String) adError.message;
            String str2 = (String) adError.domain;
            // Capacity is the exact message length, where 41, 17 and 16 are the lengths of the
            // three literal parts appended below.
            StringBuilder sb = new StringBuilder(String.valueOf(canonicalName).length() + 41 + String.valueOf(i).length() + 17 + String.valueOf(str).length() + 16 + String.valueOf(str2).length());
            sb.append(canonicalName);
            sb.append("failed to load mediation ad: ErrorCode = ");
            sb.append(i);
            sb.append(". ErrorMessage = ");
            sb.append(str);
            sb.append(". ErrorDomain = ");
            sb.append(str2);
            Logger2.log(sb.toString());
            ((MediationAdListener) this.first).notifyResponse(adError.getResponseInfo());
            ((MediationAdListener) this.first).notifyFailed(i, str);
            ((MediationAdListener) this.first).notifyCode(i);
        } catch (RemoteException e) {
            // A RemoteException from any of the three listener calls is logged here, and the calls
            // after it are skipped.
            Logger2.logError("", e);
        }
    }

    @Override 
    public void onBitmapLoaded(Bitmap drawable, BitmapCallback bitmapCallback) {
        try {
            // When the stored load result carries an IOException, a non-null bitmap is still
            // delivered first and the exception is then rethrown unchanged; with no error the
            // method does nothing.
            IOException th = ((LoadResult) this.second).error;
            if (th != null) {
                if (drawable != null) {
                    bitmapCallback.deliver(drawable);
                }
                throw th;
            }
        } catch (Throwable th) {
            // sneakyThrow always throws, so the cast and the throw here are never reached; they
            // only let the checked exception leave a method that does not declare it.
            throw (RuntimeException) sneakyThrow(th);
        }
    }

    @Override 
    public View getRoot() {
        // Kind 4 holds a TimePickerView in first; every other kind is read as a LinearLayout, as
        // the kind 15 constructor stores it.
        switch (this.kind) {
            case 4:
                return (TimePickerView) this.first;
            default:
                return (LinearLayout) this.first;
        }
    }

    @Override 
    public void trimToSize() {
        ArraySlots arraySlots = (ArraySlots) this.first;
        // Under the slots object's lock, sets count to the full length of its items array.
        synchronized (arraySlots) {
            arraySlots.count = arraySlots.items.length;
        }
    }

    /**
     * Adds value to the group for key, creating the group at the back, just before the sentinel,
     * when the key is new.
     */
    public void put(CacheKey key, Object value) {
        LruNode node;
        HashMap map = (HashMap) second;
        LruNode existingNode = (LruNode) map.get(key);
        // A new node is linked at the least recently used end, which is where evictOne begins its
        // walk.
        if (existingNode == null) {
            node = new LruNode(key);
            node.prev = node;
            node.prev = ((LruNode) first).prev;
            node.next = ((LruNode) first);
            ((LruNode) first).prev = node;
            node.prev.next = node;
            map.put(key, node);
        } else {
            // The existing node keeps its own key and its list position, so put never moves a
            // group toward the front.
            key.release();
            node = existingNode;
        }
        if (node.values == null) {
            node.values = new ArrayList();
        }
        node.values.add(value);
    }

    /**
     * Walks from the back of the list toward the front and returns the last value of the first
     * group that yields one. Empty groups met on the way are unlinked, removed from the map and
     * have their keys released. Returns null once the walk reaches the sentinel.
     */
    public Object evictOne() {
        LruNode node = ((LruNode) this.first).prev;
        while (true) {
            if (node.equals(this.first)) {
                return null;
            }
            Object obj = null;
            int size = 0;
            if (node.values != null) {
                size = node.values.size();
            }
            if (size > 0) {
                obj = node.values.remove(size - 1);
            }
            if (obj != null) {
                return obj;
            }
            // Unlink the empty node and release its key.
            LruNode node2 = node.prev;
            node2.next = node.next;
            node.next.prev = node2;
            ((HashMap) second).remove(node.key);

            ((CacheKey) node.key).release();
            // Unlinking leaves node.prev pointing at the predecessor, so the walk continues from
            // there.
            Object ok = node.prev;

            node = (LruNode) ok;
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 5:
                return "Bounds{lower=" + (InsetsValue) first + " upper=" + (InsetsValue) second + "}";
            case 6:
                StringBuilder sb = new StringBuilder();
                sb.append("GroupedLinkedMap( ");
                LruNode node = (LruNode) this.first;
                boolean first = false;
                // Lists each group as {key:count}, from the front of the list to the back, for
                // example GroupedLinkedMap( {a:2}, {b:0} ).
                for (LruNode current = node.next; !current.equals(node); current = current.next) {
                    first = true;
                    sb.append('{');
                    sb.append((Object) current.key);
                    sb.append(':');
                    int size = 0;
                    if (current.values != null) {
                        size = current.values.size();
                    }
                    sb.append(size);
                    sb.append("}, ");
                }
                if (first) {
                    // Removes the trailing ", " after the last group; with no groups nothing is
                    // removed, giving GroupedLinkedMap(  ).
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();

            default:
                return super.toString();
        }
    }

    /**
     * Kind 7 stores the tagged holder in first and fresh fields in second, and calls SkuUtils.init
     * during construction.
     */
    public AdLoaderHolder(TaggedHolder taggedHolder) {
        this.kind = 7;
        this.second = new SkuViewHolderFields(0);
        this.first = taggedHolder;
        SkuUtils.init();
    }

    public AdLoaderHolder(MediationAdWrapper mediationAdWrapper, MediationAdListener mediationAdListener, AdSourceBase adSourceBase) {
        this.kind = 3;
        this.first = mediationAdListener;
        this.second = adSourceBase;
    }

    /**
     * Reads the current value of the state made by the kind 1 constructor.
     */
    public BoxMeasureResult getState() {
        return (BoxMeasureResult) ((StateHolder) this.second).getValue();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so the original throwable propagates as is;
        // the declared RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }

}
