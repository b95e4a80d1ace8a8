/*
 * Compose content shared by several fragments: the mode picks which fragment type the stored
 * fragment is cast to and which of its composable methods runs. Modes 0 to 5 are handled inside
 * the switch and return there; any other value, negatives included, falls through to the
 * shipping-method content after it. Every branch has the same shape: skip check on changed,
 * optional trace start, the fragment call, optional trace end, otherwise skipToGroupEnd.
 */
package app.ui.lambdas;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.fragment.app.Fragment;
import androidx.paging.compose.LazyPagingItems;
import androidx.paging.compose.LazyPagingItemsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Compose content lambdas of several fragments, selected by mode.
 */
public final class ScreenContentLambda implements Function2 {
    // Use this in tandem with mode for the right interpretation.
    public final int mode;
    /**
     * Its runtime type must fit the mode: 0 BottomSheetFragment, 1 CustomPageListFragment, 2
     * HomeFragment, 3 MyOrdersFragment, 4 NewReviewFragment, 5 PaymentMethodFragment, anything
     * else ShippingMethodFragment; a mismatch throws ClassCastException once the body runs.
     */
    public final Fragment fragment;

    public ScreenContentLambda(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (mode) {
            case 0: {
                final Composer composer = (Composer) composerArg;
                // Each case reads composer and changed on its own; the shared lines after the
                // switch repeat this for the fallback.
                final int changed = ((Number) changedArg).intValue();

                // The body runs unless changed & 3 equals 2 and the composer can skip; changed 2
                // on a skipping pass jumps to the group end and reuses the earlier sheet.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-218539088, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.BottomSheetCommonFragment.onCreateView.<anonymous>.<anonymous> (BottomSheetCommonFragment.kt:86)");
                    }

                    // The bundle is read on each run of the body rather than captured once.
                    BottomSheetFragment owner = (BottomSheetFragment) fragment;
                    // Starts empty so that missing arguments or a missing bottom_sheet_screen
                    // entry both reach the default branch and draw nothing; a switch on a null
                    // String would throw, and this starting value rules that out.
                    String screen = "";
                    Bundle arguments = owner.getArguments();
                    if (arguments != null) {
                        String argument = arguments.getString("bottom_sheet_screen");
                        if (argument != null) {
                            screen = argument;
                        }
                    }

                    // Each screen sits in its own replaceable group with a distinct key, so when
                    // the argument changes between compositions the old screen's slots are
                    // replaced instead of reused for the new one.
                    switch (screen) {
                        case "language":
                            composer.startReplaceableGroup(-1556961427);
                            owner.displayLanguageChangePopup(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        case "delete":
                            composer.startReplaceableGroup(-1557065773);
                            owner.displayDeleteAccount(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        case "logout":
                            composer.startReplaceableGroup(-1557161222);
                            owner.displayLogout(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        case "exit":
                            composer.startReplaceableGroup(-1556855593);
                            owner.displayExitPopup(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        case "settings":
                            composer.startReplaceableGroup(-1556755153);
                            owner.displayNotificationPopup(composer, 0);
                            composer.endReplaceableGroup();
                            break;
                        // Unknown or empty names still open and close an empty group, so every
                        // pass emits one group here.
                        default:
                            composer.startReplaceableGroup(-1556666183);
                            composer.endReplaceableGroup();
                            break;
                    }

                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps whichever screen group the previous pass emitted.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer = (Composer) composerArg;
                final int changed = ((Number) changedArg).intValue();

                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(946015571, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.CustomPageListFragment.getCustomData.<anonymous> (CustomPageListFragment.kt:237)");
                    }

                    CustomPageListFragment owner = (CustomPageListFragment) fragment;
                    // Collects the view model's pages flow into LazyPagingItems tied to this
                    // composition; the null and trailing 1 leave the coroutine context at its
                    // default. Every run of the body passes the resulting items to the page list
                    // view again.
                    LazyPagingItems pagingItems = LazyPagingItemsKt.collectAsLazyPagingItems(owner.viewModel.pages, null, composer, 0, 1);
                    owner.getBinding().amsPageListView.createPagePagingList(pagingItems);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // On a skipped pass the page list view is not handed new items.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();

                // Mode 2 draws the home shimmer placeholder through shimmerView, giving 0 as the
                // callee's changed flags like the other modes.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(302012773, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.HomeFragment.showShimmerView.<anonymous> (HomeFragment.kt:3314)");
                    }

                    ((HomeFragment) fragment).shimmerView(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();

                // Mode 3 hands composition to the orders fragment's progressBarView; the cast
                // happens only on a non-skipped pass.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1828672545, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.MyOrdersFragment.showProgressBar.<anonymous> (MyOrdersFragment.kt:286)");
                    }

                    ((MyOrdersFragment) fragment).progressBarView(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();

                // Mode 4 calls content on the fragment cast to NewReviewFragment.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1537302913, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.NewReviewFragmentNew.onViewCreated.<anonymous> (NewReviewFragmentNew.kt:129)");
                    }

                    ((NewReviewFragment) fragment).content(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();

                // Mode 5 calls content on the fragment cast to PaymentMethodFragment.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-143579152, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.PaymentMethodFragment.onViewCreated.<anonymous>.<anonymous> (PaymentMethodFragment.kt:62)");
                    }

                    ((PaymentMethodFragment) fragment).content(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }

                } else {
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
        }

        // Reached for every mode outside 0 to 5, e.g. 6 or -1; this path draws the shipping-method
        // fragment's content.
        final Composer composer = (Composer) composerArg;
        final int changed = ((Number) changedArg).intValue();

        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1148294358, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.ShippingMethodFragment.onViewCreated.<anonymous>.<anonymous> (ShippingMethodFragment.kt:81)");
            }

            ((ShippingMethodFragment) fragment).content(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
