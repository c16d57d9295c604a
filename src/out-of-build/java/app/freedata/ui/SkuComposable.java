/*
 * Wraps one IntegralSkuItem call as a two-argument function. The constructor captures the sku, its
 * display model, a bit value and a kind. invoke then casts its first argument to a Compose
 * Composer and hands all of them on, ignoring its second argument.
 */
package app.freedata.ui;

import ap.q;

import app.points2.SkuDisplayHelper;

import com.welnorix.geniex.core.api.response.IntegralSkuDetail;

import m1.r;

/**
 * Kinds 0 and 1 and any other value all make the identical call, so any int works for kind.
 */
public final class SkuComposable implements kotlin.jvm.functions.Function2 {
   public final int kind;
   public final SkuDisplayHelper model;
   public final int mappedDiffBits;
   public final IntegralSkuDetail.Item sku;

   /**
    * The constructor stores its four arguments as given with no checks, so a null sku or model is
    * passed on to IntegralSkuItem as it is.
    */
   public SkuComposable(IntegralSkuDetail.Item sku, SkuDisplayHelper model, int mappedDiffBits, int kind) {
      this.kind = kind;
      this.sku = sku;
      this.model = model;
      this.mappedDiffBits = mappedDiffBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      switch(kind) {
      case 0: {
         // A composerArg that is not a Composer makes this cast throw ClassCastException before
         // IntegralSkuItem is called.
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         // The low bit of mappedDiffBits is forced on, so 2 and 3 both pass as 3.
         PointDetailKt.IntegralSkuItem(this.sku, this.model, composer, r.D(this.mappedDiffBits | 1));
         break;
      }
      case 1: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         PointDetailKt.IntegralSkuItem(this.sku, this.model, composer, r.D(this.mappedDiffBits | 1));
         break;
      }
      default: {
         androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
         PointDetailKt.IntegralSkuItem(this.sku, this.model, composer, r.D(this.mappedDiffBits | 1));
      }
      }

      return q.a;
   }
}
