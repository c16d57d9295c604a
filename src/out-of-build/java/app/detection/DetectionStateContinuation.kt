/*
 * Acts on a boolean request result in the detection activity, keyed by request code. For codes 0
 * to 3 a true result sends a message to the bound service through its messenger, and code 3 first
 * packages the logs into a zip and shares it by content URI. Code 4 opens the connect deep link
 * and finishes, codes 5 to 7 and any other code raise a dialog flag.
 */
package app.detection

import android.content.Intent
import android.os.Message
import android.util.Log
import androidx.core.content.FileProvider
import app.logs.LogPackager
import app.state.BooleanState
import app.util3.DeepLinkRouter
import com.welnorix.tools.detection.DetectionMainActivity

internal suspend fun DetectionMainActivity.runDetectionState(
  requestCode: Int,
  requestState: BooleanState
) {
  when (requestCode) {
    0 -> {
      // Unless noted, a false or null result does nothing, and a failed send is only printed.
      if (requestState.requireValue == true) {
        try {
          val messenger = this.serviceMessenger
          if (messenger != null) {
            messenger.send(Message.obtain(null, 5, 39, 0));
          }
        } catch (e : Exception) {
          e.printStackTrace()
        }
      }
    }
    1 -> {
      if (requestState.requireValue == true) {
        try {
          val messenger = this.serviceMessenger
          if (messenger != null) {
            // State is reset just before the service is told, and only while a messenger exists.
            this.resetState()
            messenger.send(Message.obtain(null, 1, 0,  0));
          }
        } catch (e : Exception) {
          e.printStackTrace()
        }
      }
    }
    2 -> {
      if (requestState.requireValue == true) {
        try {
          val messenger = this.serviceMessenger
          if (messenger != null) {
            messenger.send(Message.obtain(null, 2, 39, 0));
          }
        } catch (e : Exception) {
          e.printStackTrace()
        }
      }
    }
    3 -> {
      if (requestState.requireValue == true) {
        try {
          // The timestamp prefix gives each package its own name, and the file is also stored on
          // LogPackager.
          val file = LogPackager.packageLog(this, System.currentTimeMillis().toString() + "logPackage.zip")
          LogPackager.file = file
          val uri = FileProvider.getUriForFile(
            this, "com.welnorix.geniex.fileProvider",
            file
          )

          // The receiving package gets write permission on the URI before the URI travels in the
          // message's obj field.
          this.grantUriPermission(
            "com.skyroam.silverhelper",
            uri,
            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
          )

          val messenger = this.serviceMessenger
          if (messenger != null) {
            val msg = Message.obtain(null, 3, 39, 0, uri)
            messenger.send(msg)
          }

        } catch (e: Exception) {
          e.printStackTrace()
        }
      }
    }
    4 -> {
      // Here a true result also clears state and the detection cache, a false result only
      // navigates, and null does nothing.
      val value = requestState.requireValue
      if (value == true) {
        Log.d("NetTool", "onCreate: copy finish and clear")
        this.resetState()
        clearDetectionCache()
        DeepLinkRouter.openDeepLink(this,"geniex://app/connect", "", -1);
        this.finish()
      } else if (value == false) {
        Log.d("NetTool", "onCreate: copy finish")
        DeepLinkRouter.openDeepLink(this,"geniex://app/connect", "", -1);
        this.finish()
      }
    }
    5 -> {
      if (requestState.requireValue == true) {
        showWifiDialog.value = true
      }
    }
    6 -> if (requestState.requireValue == true) {
      showAmDialog.value = true
    }
    7 -> if (requestState.requireValue == true) {
      showWifiInterruptDialog.value = true
    }
    else -> if (requestState.requireValue == true) {
      showAmInterruptDialog.value = true
    }
  }
}
