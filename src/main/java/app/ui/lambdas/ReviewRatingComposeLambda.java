/*
 * Restarts the owner's review-rating content with the arguments captured at construction, so a
 * recomposition of that scope reruns content with the same review data, detail flag, review list,
 * write permission and click handler.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.selbytcryptoexchange.android.network.models.reviewRating.ReviewRatingData;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReviewRatingComposeLambda implements Function2 {
    public final ReviewRatingContent owner;
    public final ReviewRatingData reviewData;
    public final boolean showDetails;
    public final List reviews;
    public final boolean canWriteReview;
    public final Function0 onClick;
    /**
     * Changed flags of the first content call, kept to be passed again on restart.
     */
    public final int flags;

    public ReviewRatingComposeLambda(
            ReviewRatingContent owner,
            ReviewRatingData reviewData,
            boolean showDetails,
            List reviews,
            boolean canWriteReview,
            Function0 onClick,
            int flags
    ) {
        this.owner = owner;
        this.reviewData = reviewData;
        this.showDetails = showDetails;
        this.reviews = reviews;
        this.canWriteReview = canWriteReview;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        // The changed argument is ignored; flags | 1 sets bit 0, which Compose reads as a forced
        // call, e.g. flags 4 becomes 5 before updateChangedFlags.
        owner.content(this.reviewData, this.showDetails, this.reviews, this.canWriteReview, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
