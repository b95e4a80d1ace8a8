package app.ui.lambdas

import android.app.Activity
import android.content.Intent
import app.selbytcryptoexchange.android.network.models.defaultData.DefaultData
import app.selbytcryptoexchange.android.ui.activities.MainActivity
import com.appmysite.baselibrary.utils.CommonUtils
import state.PaymentState

/** Goes on with app start once the font loaded or timed out, only the first time. */
class AppInitListener(private val activity: Activity) {
    private var completed = false

    /** When default data disallows guest browsing and nobody is signed in, opens the sign-in activity. */
    fun onComplete(defaultData: DefaultData) {
        if (completed) return
        completed = true
        val guestBrowsing = defaultData.theme?.app_settings?.general_settings?.guest_browsing_allowed_bool.let { it == null || it == 1 }
        if (!guestBrowsing && !PaymentState.isLogin(activity)) activity.startActivity(Intent(activity, MainActivity::class.java))
    }
}

/** Posted with a delay: when the font has not loaded by then, app start goes on without it. */
class FontTimeoutRunnable(private val listener: AppInitListener, private val defaultData: DefaultData) : Runnable {
    override fun run() {
        CommonUtils.showLogs("[DynamicFontManager] Font loading timed out - proceeding with app initialization")
        listener.onComplete(defaultData)
    }
}
