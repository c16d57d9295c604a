package app.home.ui;

import app.databinding.HomeBinding;

import fb.d_2;
import fb.e_2;

/**
 * Pairs the fragment with its binding for both callback interfaces and holds nothing else.
 */
public final class OwnerBindings implements e_2, d_2 {
    public final HomeBinding presenter;

    public final MallFragment owner;

    public OwnerBindings(MallFragment owner, HomeBinding presenter) {
        this.owner = owner;
        this.presenter = presenter;
    }
}
