package s6;

import android.content.Context;
import android.view.View;

import com.galviza.gcd.sdk.BaseDialog;
import com.galviza.gcd.sdk.R;

/**
 * Asks whether to leave the OK card application. Confirming runs confirmListener; both buttons
 * close the dialog.
 */
public final class ExitDialog extends BaseDialog {
    public View.OnClickListener confirmListener;

    public ExitDialog(Context context) {
        super(context, R.layout.gcd_oc_exit_dialog);
    }

    @Override
    public void initViews() {
        findViewById(R.id.oc_exit_confirm_bt).setOnClickListener(view -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(view);
            }
        });
        findViewById(R.id.oc_exit_cancel_bt).setOnClickListener(view -> dismiss());
    }
}
