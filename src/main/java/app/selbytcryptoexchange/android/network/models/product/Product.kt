/*
 * Product models: a product with its price and attributes, the product-settings reply, and an
 * order with its status and total.
 */
package app.selbytcryptoexchange.android.network.models.product

import app.selbytcryptoexchange.android.network.models.asyncDashboard.Attribute

data class Product(val id: Int, val name: String, val price: Double, val attributes: List<Attribute>)

data class ProductSettings(val show_reviews: Boolean)

data class Order(val id: Int, val status: String, val total: Double)
