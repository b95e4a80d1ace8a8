package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.selbytcryptoexchange.android.network.models.reviewRating.ReviewRatingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable body for one review item. Variant 0 uses the content's expanded flag and retry action
 * 1. Any other variant forces expanded to false and uses retry action 2.
 */
public final class ReviewRatingComposable implements Function2 {
    public final ReviewRatingContent fragment;
    public final ReviewRatingData review;
    public final int variant;

    public ReviewRatingComposable(ReviewRatingContent reviewRatingContent, ReviewRatingData reviewRatingData, int variant) {
        this.variant = variant;
        this.fragment = reviewRatingContent;
        this.review = reviewRatingData;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                ReviewRatingContent reviewRatingContent = this.fragment;
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                // Skips when the change flags mark the inputs unchanged and the composer is
                // skipping. skipToGroupEnd keeps the group structure intact.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1446390958, intValue, -1, "app.selbytcryptoexchange.android.ui.fragments.ReviewsFragmentNew.onViewCreated.<anonymous>.<anonymous> (ReviewsFragmentNew.kt:187)");
                    }
                    // The remembered retry action lives in its own replaceable group. Start and
                    // end must stay paired, or the slot table goes out of step.
                    composer.startReplaceableGroup(-1557227303);
                    boolean changedInstance = composer.changedInstance(reviewRatingContent);
                    Object retryAction = composer.rememberedValue();
                    // The action is rebuilt only when the content instance changes or nothing is
                    // stored yet. Recompositions therefore reuse the same Function0, and
                    // ReviewItem sees a stable argument.
                    if (changedInstance || retryAction == Composer.Companion.getEmpty()) {
                        retryAction = new ReviewsRetryAction(reviewRatingContent, 1);
                        composer.updateRememberedValue(retryAction);
                    }
                    composer.endReplaceableGroup();
                    reviewRatingContent.ReviewItem(this.review, reviewRatingContent.expanded, reviewRatingContent.reviewList, reviewRatingContent.enabled, (Function0) retryAction, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ReviewRatingContent nestedContent = this.fragment;
                Composer nestedComposer = (Composer) p1;
                int nestedChanged = ((Number) p2).intValue();
                if ((nestedChanged & 3) != 2 || !nestedComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-436448455, nestedChanged, -1, "app.selbytcryptoexchange.android.ui.fragments.ReviewsFragmentNew.onViewCreated.<anonymous>.<anonymous>.<anonymous> (ReviewsFragmentNew.kt:211)");
                    }
                    nestedComposer.startReplaceableGroup(-2133032096);
                    boolean nestedChangedInstance = nestedComposer.changedInstance(nestedContent);
                    Object nestedRetryAction = nestedComposer.rememberedValue();
                    if (nestedChangedInstance || nestedRetryAction == Composer.Companion.getEmpty()) {
                        nestedRetryAction = new ReviewsRetryAction(nestedContent, 2);
                        nestedComposer.updateRememberedValue(nestedRetryAction);
                    }
                    nestedComposer.endReplaceableGroup();
                    // Unlike variant 0, expanded is always false here.
                    nestedContent.ReviewItem(this.review, false, nestedContent.reviewList, nestedContent.enabled, (Function0) nestedRetryAction, nestedComposer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    nestedComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
