/*
 * Paged reviews of one product. load fetches a page from ReviewsViewModel, then either stores an
 * error message or appends the reviews to reviewList, replacing the list when it starts from page
 * one. nextPage and enabled track where paging stands. Reviews draws the error with a retry
 * button, then content. content shows the first review, the others and a write button, and
 * registers itself for redraw through ReviewRatingComposeLambda. ReviewsRetryAction turns its mode
 * into a load call.
 */
package app.ui.lambdas

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.base.PlainScreen
import app.selbytcryptoexchange.android.R
import app.selbytcryptoexchange.android.network.Resource
import app.selbytcryptoexchange.android.network.models.reviewRating.ReviewRatingData
import kotlinx.coroutines.launch
import repository.ReviewsRepository
import viewmodel.ReviewsViewModel

/** The reviews of a product (argument product_id): the newest in full, the others by name and rating. */
class ReviewRatingContent : PlainScreen<ReviewsViewModel, ReviewsRepository>(ReviewsViewModel::class.java, ::ReviewsRepository) {
    /** The featured review shows its text. */
    @JvmField
    val expanded = true

    /**
     * A snapshot state list, so clear and addAll redraw whatever reads it.
     */
    @JvmField
    val reviewList = mutableStateListOf<ReviewRatingData>()

    /** More pages to load. */
    @JvmField
    var enabled = false
    /**
     * Null means no error, and the retry row is hidden then.
     */
    private val error = mutableStateOf<String?>(null)
    /**
     * The page the next load will fetch when not starting over.
     */
    private var nextPage = 1
    private val productId get() = requireArguments().getInt("product_id")
    /**
     * A composable lambda for the write button, called from content as a ComposableLambda.
     */
    private val writeButton: @Composable (() -> Unit) -> Unit = { Button(it) { Text(stringResource(R.string.write_review)) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent { Reviews() }
        // The first page is loaded on every new view.
        load(true)
    }

    override fun onVisibleAgain() {
        super.onVisibleAgain()
        // Coming back, for example from writing a review, reloads from page one so the new review
        // appears.
        load(true)
    }

    /** Loads the first page again, or the next one. */
    @Suppress("UNCHECKED_CAST")
    fun load(fromStart: Boolean) = viewLifecycleOwner.lifecycleScope.launch {
        // Trace: starting over fetches page 1. Otherwise the stored nextPage is fetched, for
        // example 3 after pages 1 and 2.
        val page = if (fromStart) 1 else nextPage
        val result = viewModel.page(token, productId, page)
        if (result is Resource.Failure) {
            error.value = result.errorBody?.message ?: getString(R.string.error_network)
            // On failure nextPage, enabled and the list are left as they were, so a retry repeats
            // the same request.
            return@launch
        }
        // The unchecked cast assumes a Success holds a List<ReviewRatingData>.
        val reviews = (result as Resource.Success).value as List<ReviewRatingData>
        error.value = null
        nextPage = page + 1
        // Only a full page of PAGE_SIZE reviews leaves more to load. A shorter or empty page turns
        // paging off.
        enabled = reviews.size == ReviewsViewModel.PAGE_SIZE
        // The list is cleared only after the new page arrived, so a failed reload keeps the old
        // reviews on screen.
        if (fromStart) reviewList.clear()
        reviewList.addAll(reviews)
    }

    @Composable
    private fun Reviews() = Column(Modifier.padding(16.dp)) {
        error.value?.let {
            Text(it)
            // Retrying always starts again from the first page.
            TextButton({ ReviewsRetryAction(this@ReviewRatingContent, 1).invoke() }) { Text(stringResource(R.string.retry)) }
        }
        // The first review is featured, the others follow because showDetails is true, and the
        // write button is always offered.
        content(reviewList.firstOrNull(), true, reviewList, true, { writeReview() }, currentComposer, 0)
    }

    private fun writeReview() = addFragment(NewReviewFragment().apply { arguments = bundleOf("product_id" to productId) })

    /** The featured review, the others when [showDetails], and the write button, in compiled form. */
    fun content(
        reviewData: ReviewRatingData?, showDetails: Boolean, reviews: List<ReviewRatingData>, canWriteReview: Boolean,
        onClick: () -> Unit, composer: Composer, changed: Int
    ) {
        val restart = composer.startRestartGroup(-1446390958)
        if (reviewData != null) ReviewRatingComposable(this, reviewData, 0).invoke(restart, 0)
        // drop(1) skips the featured review, so no review is drawn twice. Each of the others uses
        // mode 1.
        if (showDetails) for (review in reviews.drop(1)) ReviewRatingComposable(this, review, 1).invoke(restart, 0)
        if (canWriteReview) (writeButton as ComposableLambda).invoke(onClick, restart, 0)
        @Suppress("UNCHECKED_CAST")
        restart.endRestartGroup()?.updateScope(
            ReviewRatingComposeLambda(this, reviewData, showDetails, reviews, canWriteReview, onClick, changed) as (Composer, Int) -> Unit
        )
    }

    /** One review; the last of the list offers [action] while more pages are left. */
    @Composable
    fun ReviewItem(review: ReviewRatingData, expanded: Boolean, reviewList: List<ReviewRatingData>, enabled: Boolean, action: () -> Unit) {
        Column(Modifier.padding(vertical = 6.dp)) {
            // The rating is drawn as that many stars, for example 4 gives ★★★★.
            Text("${review.reviewer}  ${"★".repeat(review.rating)}", fontWeight = FontWeight.Bold)
            if (expanded) Text(review.review)
            // The load-more button shows only under the last review, compared by identity, and
            // only while more pages are left.
            if (enabled && review === reviewList.last()) TextButton(action) { Text(stringResource(R.string.load_more)) }
        }
    }
}

/** Mode 1 loads the reviews again from the first page, mode 2 loads the next page. */
class ReviewsRetryAction(private val content: ReviewRatingContent, private val mode: Int) : () -> Unit {
    override fun invoke() {
        // Mode 1 starts again from page one. Any other mode continues from nextPage.
        content.load(mode == 1)
    }
}
