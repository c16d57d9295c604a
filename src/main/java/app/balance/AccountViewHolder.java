/*
 * Holds the views of one account row and fills them from an OtherAccountInfo. The constructor
 * finds six required child views by id and wraps them, with the root view, in an
 * AccountItemBinding. bindAccount then writes the display name, masked phone, id text, avatar and
 * check state through that binding. An instance exists only if every lookup succeeds, because the
 * constructor throws otherwise.
 */
package app.balance;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.widgetslib.view.OSCheckedTextView;
import com.welnorix.geniex.R;
import com.welnorix.geniex.core.api.response.OtherAccountInfo;

import accumulate.ui.AccumulateUi;
import ads.client.AccountItemBinding;
import app.support.UserSession;
import app.util3.AccountManager;
import app.util3.ViewFinder;
import ui.list.BindableViewHolder;
import widget.CheckMarkDrawable;

public final class AccountViewHolder extends BindableViewHolder {
    public final View itemView;
    public final AccountItemBinding binding;

    public AccountViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        // id always names the view being looked up, so a failed lookup leaves that id for the
        // error below. For example, if check and container exist but icon does not, id ends as
        // R.id.icon.
        int id = R.id.check;
        View viewById = ViewFinder.findView(R.id.check, itemView);
        if (viewById != null) {
            id = R.id.container;
            if (ViewFinder.findView(R.id.container, itemView) != null) {
                id = R.id.icon;
                View viewById3 = ViewFinder.findView(R.id.icon, itemView);
                if (viewById3 != null) {
                    id = R.id.text1;
                    View viewById4 = ViewFinder.findView(R.id.text1, itemView);
                    if (viewById4 != null) {
                        id = R.id.text2;
                        View viewById5 = ViewFinder.findView(R.id.text2, itemView);
                        if (viewById5 != null) {
                            id = R.id.text3;
                            View viewById6 = ViewFinder.findView(R.id.text3, itemView);
                            if (viewById6 != null) {
                                // The root must be a FrameLayout and each found view must have the
                                // cast type, otherwise this line throws ClassCastException.
                                binding = new AccountItemBinding((FrameLayout) itemView, (OSCheckedTextView) viewById, (ImageView) viewById3, (TextView) viewById4, (TextView) viewById5, (TextView) viewById6, 9);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. The message names the first missing id in the order
        // check, container, icon, text1, text2, text3.
        String resourceName = itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void bindAccount(OtherAccountInfo info, boolean isSelected) {
        // Slots follow the constructor's order: secondView is check, thirdView is icon, fourthView
        // is text1, fifthView is text2 and sixthView is text3.
        TextView textView = (TextView) binding.fourthView;
        OSCheckedTextView checkView = (OSCheckedTextView) binding.secondView;
        TextView textView2 = (TextView) binding.fifthView;

        UserSession userSession = UserSession.instance;

        String authUserName = info.userName;

        String maskedPhone = "";

        // The three fields are replaced with empty strings when null, so formatDisplayName never
        // receives null.
        if (authUserName == null) {
            authUserName = "";
        }
        String authPhone = info.phone;
        if (authPhone == null) {
            authPhone = "";
        }
        String authSkyroamId = info.skyroamId;
        if (authSkyroamId == null) {
            authSkyroamId = "";
        }
        textView.setText(AccountManager.formatDisplayName(authUserName, authPhone, authSkyroamId));

        String phone = info.phone;

        // A null or empty phone hides this line. A phone of seven or more characters has positions
        // 3 to 6 replaced, so "1234567890" shows as "123****890", and a shorter phone shows
        // unchanged.
        if (phone == null || phone.length() == 0) {
            textView2.setVisibility(View.GONE);
        } else {
            textView2.setVisibility(View.VISIBLE);
            String currentPhone = info.phone;
            if (currentPhone != null) {
                // Mask the middle digits of the phone number
                String masked = currentPhone.length() >= 7
                        ? kotlin.text.StringsKt.replaceRange(currentPhone, 3, 7, "****").toString()
                        : currentPhone;
                if (masked != null) {
                    maskedPhone = masked;
                }
            }
            textView2.setText(maskedPhone);
        }
        ((TextView) binding.sixthView).setText(info.skyroamId);
        ImageView imageView = (ImageView) binding.thirdView;
        String avatar = info.avatar;
        // The avatar is loaded by Coil's shared loader into the icon view with 6 dp rounded
        // corners, and avatar_default is given for both placeholder arguments. enqueue returns at
        // once and the image is set later.
        coil3.ImageLoader loader = coil3.SingletonImageLoader.get(imageView.getContext());
        coil3.request.ImageRequest.Builder builder = new coil3.request.ImageRequest.Builder(imageView.getContext());
        builder.data(avatar);
        coil3.request.ImageRequests_androidKt.target(builder, imageView);
        app.lanronor.ImageRequestDefaults.transformations(builder, new coil3.transform.RoundedCornersTransformation(AccumulateUi.dpToPixels(6)));
        coil3.request.ImageRequest request = app.lanronor.ImageRequestDefaults.withPlaceholders(builder, R.drawable.avatar_default, builder, R.drawable.avatar_default);
        loader.enqueue(request);

        // 0 is View.VISIBLE, so the checked state and the end CheckMarkDrawable are applied only
        // when the layout shows the check view.
        if (checkView.getVisibility() == 0) {
            checkView.setChecked(isSelected);
            Context ctx = itemView.getContext();

            checkView.setCompoundDrawablesWithIntrinsicBounds(null, null, new CheckMarkDrawable(ctx), null);
        }
    }
}
