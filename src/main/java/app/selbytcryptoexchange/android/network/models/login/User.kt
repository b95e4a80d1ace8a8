/*
 * The login reply: the user's token, name and email.
 */
package app.selbytcryptoexchange.android.network.models.login

data class User(val token: String, val name: String, val email: String)
