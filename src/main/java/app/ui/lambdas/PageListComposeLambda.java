/*
 * One Compose lambda class with two bodies chosen by variant: both collect the fragment view
 * model's paging flow as lazy paging items through the current composer and hand them to the page
 * list view, and only the non-zero variant also passes the fragment's listOption.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.paging.compose.LazyPagingItemsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PageListComposeLambda implements Function2 {
    public final PageListComposeFragment fragment;
    /**
     * Fixed at construction; 0 selects the first body and any other value, such as 1 or -1,
     * selects the default body.
     */
    public final int variant;

    public PageListComposeLambda(PageListComposeFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Runs the body unless the low two bits of changed equal 2 and the composer is
                // skipping, in which case the whole group is skipped.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1368426735, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.PageListComposeFragment.onRefreshButtonClick.<anonymous> (PageListComposeFragment.kt:346)");
                    }
                    // The items are collected through the passed composer, so createPagePagingList
                    // is called again with the collected items on each run of this body.
                    this.fragment.getBinding().amsPageListView.createPagePagingList(LazyPagingItemsKt.collectAsLazyPagingItems(this.fragment.viewModel.pagingFlow, null, composer, 0, 1));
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
                        ComposerKt.traceEventStart(204467715, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.PageListComposeFragment.onViewCreated.<anonymous> (PageListComposeFragment.kt:165)");
                    }
                    // Same as the first body except that listOption is read from the fragment at
                    // call time and passed along.
                    this.fragment.getBinding().amsPageListView.createPagePagingList(LazyPagingItemsKt.collectAsLazyPagingItems(this.fragment.viewModel.pagingFlow, null, composer, 0, 1), this.fragment.listOption);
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
