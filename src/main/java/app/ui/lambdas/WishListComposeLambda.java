/*
 * Three composable bodies for the wish-list screen share one class, chosen by `mode`. Mode 0 hides
 * the product list's progress bar, mode 1 renders the owner's `Content`, and every other mode
 * draws the timeout state via `SetTimeOut(true, ...)`. Each branch uses the same skip check and
 * trace bracketing and differs only in its trace key and the call it makes.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.appmysite.baselibrary.custompost.AMSProductListComposeView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WishListComposeLambda implements Function2 {

    /**
     * 0 and 1 select their own branches; every other value selects the timeout branch.
     */
    public final int mode;
    /**
     * Supplies the binding and content for all three branches, so it must already have its binding
     * when a body runs.
     */
    public final WishListFragment owner;

    public WishListComposeLambda(WishListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Skips when the low two bits of `changed` are 2 and the composer is skipping. For
                // example, `changed` 6 skips and `changed` 0 runs the branch.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1331100205, changed, -1,
                                "app.selbytcryptoexchange.android.ui.fragments.WishListFragment.hideProgressBar.<anonymous> (WishListFragment.kt:315)");
                    }
                    // This branch emits no UI of its own; it calls `hideProgressBar` on the view
                    // each time the body runs.
                    this.owner.getBinding().amsProductListComposeView.hideProgressBar();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1909653561, changed, -1,
                                "app.selbytcryptoexchange.android.ui.fragments.WishListFragment.initView.<anonymous> (WishListFragment.kt:225)");
                    }
                    // Passes 0 as `Content`'s changed flags rather than forwarding this body's
                    // `changed`.
                    this.owner.Content(composer, 0);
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
                        ComposerKt.traceEventStart(2908734, changed, -1,
                                "app.selbytcryptoexchange.android.ui.fragments.WishListFragment.socketTimeout.<anonymous> (WishListFragment.kt:324)");
                    }
                    // The third argument ORs 6 with `$stable` shifted left three bits. For
                    // example, a `$stable` of 0 yields 6, and a `$stable` of 1 yields 14.
                    this.owner.getBinding().amsProductListComposeView.SetTimeOut(true, composer, 6 | (AMSProductListComposeView.$stable << 3), 0);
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
