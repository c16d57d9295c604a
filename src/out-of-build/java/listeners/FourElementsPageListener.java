/*
 * Shared callback for an InputView2.d_2 and a GCDButton.a_2. a() calls FourElementsPage.g on the
 * page when type is 0, and FourElementsPage.h for any other type.
 */
package listeners;

import com.galviza.gcd.sdk.ui._page.FourElementsPage;
import com.galviza.gcd.sdk.ui.view.GCDButton;
import com.galviza.gcd.sdk.ui.view.InputView2;

public final class FourElementsPageListener implements InputView2.d_2, GCDButton.a_2 {
   public final FourElementsPage page;
   public final int type;

   public FourElementsPageListener(FourElementsPage page, int type) {
      this.type = type;
      this.page = page;
   }

   @Override
   public final void a() {
      switch(this.type) {
      case 0:
         FourElementsPage.g(this.page);
         break;
      default:
         FourElementsPage.h(this.page);
      }

   }
}
