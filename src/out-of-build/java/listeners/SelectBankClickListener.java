/*
 * Click listener that ties one BankInfo to a SelectBankPage. Type 0 sends the page, the bank and
 * the clicked view to SelectBankPage.a_2.a_3.a, and any other type sends them to
 * SelectBankPage.d_2.a_2.a.
 */
package listeners;

import android.view.View;

import com.galviza.gcd.sdk.http.resp.BankInfo;
import com.galviza.gcd.sdk.ui._page.SelectBankPage;

public final class SelectBankClickListener implements View.OnClickListener {
  public final int type;
  public final SelectBankPage page;
  public final BankInfo bankInfo;

  public SelectBankClickListener(SelectBankPage page, BankInfo bankInfo, int type) {
    this.type = type;
    this.page = page;
    this.bankInfo = bankInfo;
  }

  @Override
  public final void onClick(View view) {
    switch(this.type) {
      case 0:
        SelectBankPage.a_2.a_3.a(this.page, this.bankInfo, view);
        break;
      default:
        SelectBankPage.d_2.a_2.a(this.page, this.bankInfo, view);
    }

  }
}
