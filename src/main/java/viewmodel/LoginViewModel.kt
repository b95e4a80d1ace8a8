/*
 * Signs a user in and stores the returned token, name and email in PaymentState's "login"
 * preferences, which token and isLogin read elsewhere.
 */
package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.ResourceCall
import app.selbytcryptoexchange.android.network.Resource
import app.selbytcryptoexchange.android.network.models.login.User
import kotlinx.coroutines.launch
import repository.LoginRepository
import state.PaymentState

class LoginViewModel(val repository: LoginRepository, application: Application) : AndroidViewModel(application) {
    val result = MutableLiveData<Resource<out Any>>()

    /** Signs in and stores the login that PaymentState.isLogin reads. */
    fun login(email: String, password: String) = viewModelScope.launch {
        val response = ResourceCall { repository.api.login(mapOf("email" to email, "password" to password)) }
        // A failed sign-in leaves the stored login untouched.
        if (response is Resource.Success) {
            val user = response.value as User
            PaymentState.login(getApplication()).edit()
                .putString("token", user.token).putString("name", user.name).putString("email", user.email).apply()
        }
        // Set after the login is stored, so an observer reacting to success already finds the
        // token through PaymentState.
        result.value = response
    }
}
