package s6;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.galviza.gcd.sdk.R;
import com.galviza.gcd.sdk.ui._page.OcProtocolActivity;

/**
 * The OK card agreement. Applying is possible once the user ticks the agreement; it starts the
 * phone-lock check of the page.
 */
public final class ProtocolFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gcd_oc_protocol_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CheckBox agree = view.findViewById(R.id.oc_protocol_agree_cb);
        Button apply = view.findViewById(R.id.oc_protocol_apply_bt);
        apply.setEnabled(agree.isChecked());
        agree.setOnCheckedChangeListener((button, checked) -> apply.setEnabled(checked));
        apply.setOnClickListener(v -> OcProtocolActivity.startPhoneLockCheck((OcProtocolActivity) requireActivity()));
    }
}
