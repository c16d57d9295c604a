package app.traffic2;

import androidx.appcompat.app.k0_2;

import ap.q;

import app.account2.LoadStatus;

import com.welnorix.geniex.stats.NetStatsActivity;

public final class StatsStateObserver implements pp.c_2 {
   public final NetStatsActivity activity;
   public final int kind;

   public StatsStateObserver(NetStatsActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      q unit = q.a;
      NetStatsActivity activity = this.activity;
      switch(kind) {
      case 0: {
         LoadStatus status = (LoadStatus)value;
         int defaultFlag = NetStatsActivity.DEFAULT_FLAG;
         // Nothing happens while loading is true. Once loading is false, the dialog is dismissed
         // on both paths. Enabled is cleared unless it was already set and an error arrived.
         if (!status.loading) {
            if (activity.enabled && status.err != null) {
               k0_2 dialog = activity.loadingDialog;
               if (dialog != null) {
                  dialog.dismiss();
               }
            } else {
               activity.enabled = false;
               k0_2 dialog = activity.loadingDialog;
               if (dialog != null) {
                  dialog.dismiss();
               }
            }
         }

         return unit;
      }
      default: {
         boolean visible = (Boolean)value;
         int defaultFlag = NetStatsActivity.DEFAULT_FLAG;
         // Hiding sets consumeTotal to null. Showing leaves it as it is.
         if (!visible) {
            activity.getViewModel().consumeTotal.setValue(null);
         }

         return unit;
      }
      }
   }
}
