/*
 * The wishlist body; Gson writes the field as product_id.
 */
package app.selbytcryptoexchange.android.network.models.wishlist

data class AddWishList(val product_id: Int)
