package app.activity.result

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * An [ActivityResultContract] to call an Activity for a result,
 * which is started for a result from the provided [Intent].
 */
class StartActivityForResult :
    ActivityResultContract<Intent, ActivityResult>() {
    companion object {}

    override fun createIntent(context: Context, input: Intent): Intent {
        // The caller's intent is used unchanged, so it must already name the activity to start.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        // Code and intent pass straight through; a null intent stays null.
        return ActivityResult(resultCode, intent)
    }
}
