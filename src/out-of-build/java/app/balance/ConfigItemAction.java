/*
 * Click action for a list of daily recharge options. Kind 0 looks up the item at the captured
 * index and passes it to onSelect; when the lookup yields null, it shows a "not selected" toast
 * instead. Kind 1 reads the item with List.get and passes it on directly.
 */
package app.balance;

import android.content.res.Resources;

import app.support2.ToastUtils2;
import collections.ListUtils;
import com.welnorix.geniex.R;
import com.welnorix.geniex.core.api.response.DayilyRechargeConfigItem;

import java.util.List;

import functions.Function0;
import functions.Function1;
import lang.Unit;

public final class ConfigItemAction implements Function0 {
    public final int kind;
    public final List items;
    public final int index;
    public final Function1 onSelect;

    public ConfigItemAction(List list, int i10, Function1 function1) {
        this.kind = 0;
        this.items = list;
        this.index = i10;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A null result here, not an exception, is what sends control to the toast branch.
                DayilyRechargeConfigItem dayilyRechargeConfigItem = (DayilyRechargeConfigItem) ListUtils.getOrNull(this.index, this.items);
                if (dayilyRechargeConfigItem != null) {
                    this.onSelect.invoke(dayilyRechargeConfigItem);
                } else {
                    try {
                        // checkInit runs first because the next line reads the helper's context.
                        ToastUtils2.checkInit();
                        CharSequence text;
                        try {
                            text = ToastUtils2.context.getResources().getText(R.string.b_recharge_not_selected_tips);
                        } catch (Resources.NotFoundException e10) {
                            // If the string resource cannot be found, the toast shows the resource
                            // id printed as a number instead.
                            text = String.valueOf(R.string.b_recharge_not_selected_tips);
                        }
                        ToastUtils2.show(text);
                    } catch (Throwable th) {
                        // a toast that cannot be shown is ignored
                    }
                }
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke(this.items.get(this.index));
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1 constructor: it fills the same fields as kind 0, but takes the callback as its first
     * argument.
     */
    public ConfigItemAction(Function1 function1, List list, int i10) {
        this.kind = 1;
        this.onSelect = function1;
        this.items = list;
        this.index = i10;
    }
}
