package com.galviza.gcd.sdk.ui._page.v2;

import com.galviza.gcd.sdk.ChannelDialog;

/**
 * Sends the code again over the chosen channel type, through the page's SMS sender.
 */
public final class LoginCheckOtpPageListener implements ChannelDialog.ChannelSelectListener {

    public final LoginCheckOtpPage page;

    public LoginCheckOtpPageListener(LoginCheckOtpPage loginCheckOtpPage) {
        this.page = loginCheckOtpPage;
    }

    @Override
    public final void onTypeSelected(int i6) {
        page.getSmsSender().sendSms(i6);
    }
}
