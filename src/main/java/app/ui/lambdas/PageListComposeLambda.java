package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.paging.compose.LazyPagingItemsKt;

import app.selbytcryptoexchange.android.databinding.FragmentPageListComposeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import viewmodel.PageListViewModel;

/**
 * Composable body for the page list, chosen by variant. Variant 0 builds the list without a list
 * option, and any other value also passes the fragment's listOption.
 */
public final class PageListComposeLambda implements Function2 {
    public final PageListComposeFragment fragment;
    public final int variant;

    public PageListComposeLambda(PageListComposeFragment pageListComposeFragment, int variant) {
        this.variant = variant;
        this.fragment = pageListComposeFragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                PageListComposeFragment pageListComposeFragment = this.fragment;
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                // Runs the body unless the change flags mark the inputs unchanged and the composer
                // allows skipping. In that case skipToGroupEnd keeps the composition's groups in
                // step.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1368426735, intValue, -1, "app.selbytcryptoexchange.android.ui.fragments.PageListComposeFragment.onRefreshButtonClick.<anonymous> (PageListComposeFragment.kt:346)");
                    }
                    ((FragmentPageListComposeBinding) pageListComposeFragment.getBinding()).amsPageListView.createPagePagingList(LazyPagingItemsKt.collectAsLazyPagingItems(((PageListViewModel) pageListComposeFragment.viewModel).pagingFlow, null, composer, 0, 1));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                PageListComposeFragment viewFragment = this.fragment;
                Composer viewComposer = (Composer) p1;
                int viewChanged = ((Number) p2).intValue();
                if ((viewChanged & 3) != 2 || !viewComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(204467715, viewChanged, -1, "app.selbytcryptoexchange.android.ui.fragments.PageListComposeFragment.onViewCreated.<anonymous> (PageListComposeFragment.kt:165)");
                    }
                    ((FragmentPageListComposeBinding) viewFragment.getBinding()).amsPageListView.createPagePagingList(LazyPagingItemsKt.collectAsLazyPagingItems(((PageListViewModel) viewFragment.viewModel).pagingFlow, null, viewComposer, 0, 1), viewFragment.listOption);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    viewComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
