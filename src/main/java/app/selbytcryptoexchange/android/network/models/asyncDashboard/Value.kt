/*
 * Named items with ids, and an attribute grouping several of them.
 */
package app.selbytcryptoexchange.android.network.models.asyncDashboard

data class Value(val id: Int, val name: String)

data class Attribute(val name: String, val values: List<Value>)
