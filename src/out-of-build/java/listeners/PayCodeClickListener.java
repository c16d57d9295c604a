/*
 * Click listener whose type picks the PayCodePage.c_2 handler: 0 calls c, 1 calls b, and any other
 * value calls a, each with the page and the clicked view.
 */
package listeners;

import android.view.View;

import com.galviza.gcd.sdk.ui._page.PayCodePage;

public final class PayCodeClickListener implements View.OnClickListener {
  public final int type;
  public final PayCodePage page;

  public PayCodeClickListener(PayCodePage page, int type) {
    this.type = type;
    this.page = page;
  }

  @Override
  public final void onClick(View view) {
    switch(this.type) {
      case 0:
        PayCodePage.c_2.c(this.page, view);
        break;
      case 1:
        PayCodePage.c_2.b(this.page, view);
        break;
      default:
        PayCodePage.c_2.a(this.page, view);
    }

  }
}
