/*
 * Button and tick callback bound to one PayByBankTransferPage. a() sends index 1 to
 * PayByBankTransferPage.c_2.b and every other index to c_2.a. tick passes each count, together
 * with the page, to the two-argument c_2.a.
 */
package listeners;

import com.galviza.gcd.sdk.ui._page.PayByBankTransferPage;
import com.galviza.gcd.sdk.ui.view.GCDButton;
import com.galviza.gcd.sdk.util.Tick;

public final class PayByBankTransferListener implements Tick.TickListener, GCDButton.a_2 {
  public final int index;
  public final PayByBankTransferPage page;

  public PayByBankTransferListener(PayByBankTransferPage page, int index2) {
    this.index = index2;
    this.page = page;
  }

  @Override
  public void a() {
    switch (index) {
      default: 
        PayByBankTransferPage.c_2.a(this.page);
        break;
      case 1: 
        PayByBankTransferPage.c_2.b(this.page);
        break;
    }
  }

  @Override
  public void tick(int count) {
    PayByBankTransferPage transferPage = this.page;
    PayByBankTransferPage.c_2.a(transferPage, count);
  }
}
