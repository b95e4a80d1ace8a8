/*
 * Composable lambda that draws one review through the fragment's ReviewItem, with variant choosing
 * between two setups. Both remember a ReviewsRetryAction tied to the fragment inside a replaceable
 * group and pass it as the item's callback. Variant 0 builds the action with 1 and uses the
 * fragment's expanded flag; any other variant builds it with 2, fixes expanded to false and passes
 * 48 instead of 0 as the last argument.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.selbytcryptoexchange.android.network.models.reviewRating.ReviewRatingData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReviewRatingComposable implements Function2 {
    public final ReviewRatingContent fragment;
    public final ReviewRatingData review;
    public final int variant;

    public ReviewRatingComposable(ReviewRatingContent fragment, ReviewRatingData review, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.review = review;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The body is skipped only when the low two bits of changed are 2 and the composer
                // reports it may skip.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1446390958, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.ReviewsFragmentNew.onViewCreated.<anonymous>.<anonymous> (ReviewsFragmentNew.kt:187)");
                    }
                    // The group key and the order changedInstance, rememberedValue,
                    // updateRememberedValue must stay the same on every run, because the composer
                    // matches remembered slots by their position within the group.
                    composer.startReplaceableGroup(-1557227303);
                    boolean changedInstance = composer.changedInstance(this.fragment);
                    Object retryAction = composer.rememberedValue();
                    // A new action is made when the fragment instance differs from the one last
                    // seen or when nothing has been stored yet, marked by the Empty sentinel;
                    // otherwise the stored one is reused, so ReviewItem gets the same callback
                    // across recompositions.
                    if (changedInstance || retryAction == Composer.Companion.getEmpty()) {
                        retryAction = new ReviewsRetryAction(this.fragment, 1);
                        composer.updateRememberedValue(retryAction);
                    }
                    composer.endReplaceableGroup();
                    // expanded, reviewList and enabled are read from the fragment on each run, so
                    // ReviewItem sees their values at that moment.
                    this.fragment.ReviewItem(this.review, this.fragment.expanded, this.fragment.reviewList, this.fragment.enabled, (Function0) retryAction, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-436448455, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.ReviewsFragmentNew.onViewCreated.<anonymous>.<anonymous>.<anonymous> (ReviewsFragmentNew.kt:211)");
                    }
                    composer.startReplaceableGroup(-2133032096);
                    boolean changedInstance = composer.changedInstance(this.fragment);
                    Object retryAction = composer.rememberedValue();
                    // Same reuse rule as the first body, but the stored action is built with 2, so
                    // the two variants keep separate remembered callbacks under their own group
                    // keys.
                    if (changedInstance || retryAction == Composer.Companion.getEmpty()) {
                        retryAction = new ReviewsRetryAction(this.fragment, 2);
                        composer.updateRememberedValue(retryAction);
                    }
                    composer.endReplaceableGroup();
                    // Unlike the first body, expanded is always false here, whatever the
                    // fragment's flag holds.
                    this.fragment.ReviewItem(this.review, false, this.fragment.reviewList, this.fragment.enabled, (Function0) retryAction, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
