/*
 * One dropdown option; only its name is shown and picked.
 */
package app.selbytcryptoexchange.android.network.models.checkoutFields

data class MultipleOptionData(val name: String)
