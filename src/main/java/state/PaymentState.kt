package state

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** App-wide state: the resumed screen, the stored login, the payment timer and the wish-list setting. */
object PaymentState {
    var activeFragment = ""

    @JvmField
    val timerText: MutableState<String> = mutableStateOf("")

    @JvmField
    var wishEnabled = false

    /** The stored login: token, name and email of the signed-in user. */
    fun login(context: Context): SharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE)

    fun token(context: Context): String = login(context).getString("token", null) ?: ""

    fun isLogin(context: Context) = token(context).isNotEmpty()
}
