package androidx.fragment.app

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contracts the screens register, under their merged R8 name, picked by
 * [kind]: 4 starts an activity for its result (ActivityResultContracts.StartActivityForResult: an
 * Intent in, an ActivityResult out).
 */
class z0_2(private val kind: Int) : ActivityResultContract<Intent, Any?>() {

    private val startForResult = ActivityResultContracts.StartActivityForResult()

    override fun createIntent(context: Context, input: Intent): Intent = when (kind) {
        4 -> startForResult.createIntent(context, input)
        else -> throw IllegalArgumentException("z0_2 kind $kind")
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        4 -> startForResult.parseResult(resultCode, intent)
        else -> throw IllegalArgumentException("z0_2 kind $kind")
    }
}
