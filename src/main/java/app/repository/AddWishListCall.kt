/*
 * Captures the token, store id and wishlist body at construction, then posts them through the
 * repository's api when invoked.
 */
package app.repository

import core.BaseRepository
import app.selbytcryptoexchange.android.network.models.wishlist.AddWishList

class AddWishListCall(private val repository: ProductDetailsRepository, private val token: String, private val storeId: String, private val wishList: AddWishList) {
    suspend operator fun invoke() = repository.api.addWishList(token, BaseRepository.headers(repository, storeId, 2), wishList)
}
