/*
 * Fetches what the app needs at start inside one coroutine, in a fixed order: default data, then
 * app settings, then the dashboard. A successful value is stored in the ApiData singleton before
 * its LiveData is set, and the settings' wishlist flag is also copied to PaymentState. Observers
 * therefore find the shared copies already updated. reloadDashboard refetches only the dashboard.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ResourceCall
import app.repository.DefaultErrorRepository
import app.repository.GetAppSettingsCall
import app.repository.GetAsyncDashboardCall
import app.repository.GetDefaultDataCall
import app.selbytcryptoexchange.android.network.ApiData
import app.selbytcryptoexchange.android.network.Resource
import app.selbytcryptoexchange.android.network.models.appSettings.AppSettingsData
import app.selbytcryptoexchange.android.network.models.defaultData.DefaultData
import kotlinx.coroutines.launch
import state.PaymentState

/** What the app loads at start: default data, app settings and the home dashboard. */
class DefaultErrorViewModel(val repository: DefaultErrorRepository, application: Application) : AndroidViewModel(application) {
    val defaultData = MutableLiveData<Resource<out Any>>()
    val appSettings = MutableLiveData<Resource<out Any>>()
    /**
     * Null means the dashboard has not arrived; the tests wait for it to become non-null.
     */
    val dashboard = MutableLiveData<Resource<out Any>?>(null)

    fun load() = viewModelScope.launch {
        // The token is read once for the first two calls, and dashboard() reads it again.
        val token = PaymentState.token(getApplication())
        val data = ResourceCall { GetDefaultDataCall(repository, token)() }
        if (data is Resource.Success) ApiData.getInstance().defaultData = data.value as DefaultData
        defaultData.value = data
        val settings = ResourceCall { GetAppSettingsCall(repository, token)() }
        if (settings is Resource.Success) {
            val value = settings.value as AppSettingsData
            ApiData.getInstance().appSettings = value
            PaymentState.wishEnabled = value.wishlist_enabled
        }
        appSettings.value = settings
        // Requested even when the earlier calls failed.
        dashboard.value = dashboard()
    }

    fun reloadDashboard() = viewModelScope.launch {
        // Reset to null first, so observers see the not-loaded state again before the new answer
        // arrives.
        dashboard.value = null
        dashboard.value = dashboard()
    }

    private suspend fun dashboard() = ResourceCall { GetAsyncDashboardCall(repository, PaymentState.token(getApplication()))() }
}
