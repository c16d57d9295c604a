/*
 * Describes a key-handling element by its two optional functions. f builds a KeyEventNodeImpl
 * carrying them, h overwrites both on an existing KeyEventNodeImpl, and equals and hashCode are
 * based on the same pair.
 */
package ui.input.key;

import app.internal.d1_2;

import app.ui.dispatch.q;

import kotlin.jvm.functions.Function1;

final class KeyEventNode extends d1_2 {

    public final Function1 onEvent;
    public final Function1 onPreviewEvent;

    public KeyEventNode(Function1 onEvent, Function1 onPreviewEvent) {
        this.onEvent = onEvent;
        this.onPreviewEvent = onPreviewEvent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof KeyEventNode)) {
            return false;
        } else {
            KeyEventNode node = (KeyEventNode) other;
            Function1 handler = node.onEvent;
            // Functions are compared by reference, so two distinct lambdas with identical code
            // make the nodes unequal.
            if (this.onEvent != handler) {
                return false;
            } else {
                handler = node.onPreviewEvent;
                return this.onPreviewEvent == handler;
            }
        }
    }

    @Override
    public final q f() {
        KeyEventNodeImpl node = new KeyEventNodeImpl();
        node.onEvent = this.onEvent;
        node.onPreviewEvent = this.onPreviewEvent;
        return node;
    }

    @Override
    public final void h(q node) {
        // The cast throws ClassCastException when given any q other than a KeyEventNodeImpl.
        KeyEventNodeImpl keyNode = (KeyEventNodeImpl) node;
        keyNode.onEvent = this.onEvent;
        keyNode.onPreviewEvent = this.onPreviewEvent;
    }

    @Override
    public final int hashCode() {
        int previewHash = 0;
        int hash;
        if (this.onEvent != null) {
            hash = this.onEvent.hashCode();
        } else {
            hash = 0;
        }

        hash *= 31;
        if (this.onPreviewEvent != null) {
            previewHash = this.onPreviewEvent.hashCode();
        }

        // The hash is 31 × hash(onEvent) + hash(onPreviewEvent), with a null counting as 0; hashes
        // of 5 and 7 give 162.
        return hash + previewHash;
    }
}
