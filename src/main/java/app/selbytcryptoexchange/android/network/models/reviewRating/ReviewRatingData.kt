/*
 * One review: who wrote it, its rating and its text.
 */
package app.selbytcryptoexchange.android.network.models.reviewRating

data class ReviewRatingData(val id: Int, val reviewer: String, val rating: Int, val review: String)
