package com.galviza.gcd.sdk.ui._page.v2;

import com.galviza.gcd.sdk.ChannelDialog;

/**
 * Forwards the chosen channel index unchanged to the page's getMD().selectChannel.
 */
public final class LoginCheckOtpPageListener implements ChannelDialog.ChannelSelectListener {

    public final LoginCheckOtpPage page;

    public LoginCheckOtpPageListener(LoginCheckOtpPage loginCheckOtpPage) {
        this.page = loginCheckOtpPage;
    }

    @Override
    public final void onChannelSelected(int i6) {
        page.getMD().selectChannel(i6);
    }
}
