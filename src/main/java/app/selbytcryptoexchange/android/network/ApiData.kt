package app.selbytcryptoexchange.android.network

import app.base.BaseFragment
import app.selbytcryptoexchange.android.network.models.appSettings.AppSettingsData
import app.selbytcryptoexchange.android.network.models.defaultData.DefaultData

/** What the app loaded at start, and the screen a sign-in returns to. */
class ApiData private constructor() {
    var lastUsedFragment: BaseFragment<*, *, *>? = null
    var defaultData: DefaultData? = null
    var appSettings: AppSettingsData? = null

    companion object {
        private val instance = ApiData()

        @JvmStatic
        fun getInstance() = instance
    }
}
