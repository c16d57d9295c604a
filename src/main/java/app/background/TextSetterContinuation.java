/*
 * Coroutine body that fills one field of a form with a fixed text: kind 0 fills the name input, 1
 * the phone, 2 the email and any other kind the address. create makes a fresh instance with the
 * same binding, text and kind for each launch. invoke builds such an instance and runs it at once,
 * and invokeSuspend does the write. The body never suspends, so the whole write happens on the
 * first resume and Unit is returned.
 */
package app.background;

import app.internal.FormBinding;

import android.widget.TextView;

import app.util3.ResultHelper;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TextSetterContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final FormBinding binding;
    public final String text;

    public TextSetterContinuation(FormBinding binding, String text, Continuation continuation, int kind) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, continuation);
        this.kind = kind;
        this.binding = binding;
        this.text = text;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Every branch copies this instance's own kind, so a copy targets the same field as its
        // template.
        switch (this.kind) {
            case 0:
                return new TextSetterContinuation(this.binding, this.text, continuation, 0);
            case 1:
                return new TextSetterContinuation(this.binding, this.text, continuation, 1);
            case 2:
                return new TextSetterContinuation(this.binding, this.text, continuation, 2);
            default:
                return new TextSetterContinuation(this.binding, this.text, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (kind) {
            case 0:
                // The copy runs synchronously with Unit as its input. invoke returns Unit itself,
                // which equals the copy's result because the body never suspends.
                TextSetterContinuation copy = (TextSetterContinuation) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                copy.invokeSuspend(unit);
                return unit;
            case 1:
                TextSetterContinuation copy2 = (TextSetterContinuation) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                copy2.invokeSuspend(unit2);
                return unit2;
            case 2:
                TextSetterContinuation copy3 = (TextSetterContinuation) create(coroutineScope, continuation);
                Unit unit3 = Unit.INSTANCE;
                copy3.invokeSuspend(unit3);
                return unit3;
            default:
                TextSetterContinuation copy4 = (TextSetterContinuation) create(coroutineScope, continuation);
                Unit unit4 = Unit.INSTANCE;
                copy4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        String text = this.text;
        FormBinding formBinding = this.binding;
        switch (kind) {
            case 0:
                // The resumed value goes through ResultHelper.throwIfFailed before the view is
                // written, so if that call throws, the field keeps its old text.
                ResultHelper.throwIfFailed(obj);
                // EDITABLE keeps the text editable after the write. setText touches a view, so the
                // coroutine must run on the UI thread.
                formBinding.nameInput.setText(text, TextView.BufferType.EDITABLE);
                return unit;
            case 1:
                ResultHelper.throwIfFailed(obj);
                formBinding.phoneInput.setText(text, TextView.BufferType.EDITABLE);
                return unit;
            case 2:
                ResultHelper.throwIfFailed(obj);
                formBinding.emailInput.setText(text, TextView.BufferType.EDITABLE);
                return unit;
            default:
                ResultHelper.throwIfFailed(obj);
                formBinding.addressInput.setText(text, TextView.BufferType.EDITABLE);
                return unit;
        }
    }
}
