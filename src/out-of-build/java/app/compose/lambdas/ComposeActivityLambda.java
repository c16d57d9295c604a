package app.compose.lambdas;

import android.app.Activity;

import l0.l2_2;

/**
 * Every constructor argument is passed on to TitledScaffold unchanged, except flags.
 */
public final class ComposeActivityLambda implements pp.e_2 {
    public final b2.r modifier;
    public final String text;
    public final l2_2 style;
    public final long key;
    public final Activity activity;
    public final pp.f_2 callback;
    public final int flags;
    public final int extraFlags;

    public ComposeActivityLambda(b2.r mod, String title, l2_2 host, long root,
                                 Activity parent, pp.f_2 c, int vm, int vm2) {
        this.modifier = mod;
        this.text = title;
        this.style = host;
        this.key = root;
        this.activity = parent;
        this.callback = c;
        this.flags = vm;
        this.extraFlags = vm2;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedRaw) {
        // changedRaw is ignored and never null-checked. flags goes through D with its low bit set,
        // while extraFlags is passed raw as the last argument.
        int i = m1.r.D(flags | 1);
        CommonComponents.TitledScaffold(modifier, text, style, key, activity, callback, (m1.q) composerObj, i, extraFlags);
        return ap.q.a;
    }
}
