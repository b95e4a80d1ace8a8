/*
 * Compose slot for product details that renders one item through the owner: mode 0 treats the item
 * as a Value and draws it with valueContent, and any other mode treats it as an Attribute and
 * draws it with attributeContent. Each branch wraps the call in the same skip check and optional
 * trace markers, differing only in the trace key.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.selbytcryptoexchange.android.network.models.asyncDashboard.Attribute;
import app.selbytcryptoexchange.android.network.models.asyncDashboard.Value;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductDetailsComposeLambda implements Function2 {
    public final int mode;
    public final ProductDetailsContent owner;
    /**
     * Its runtime type must match the mode, Value for 0 and Attribute otherwise; a mismatch throws
     * ClassCastException only when the body actually runs, not on a skipped pass.
     */
    public final Object item;

    public ProductDetailsComposeLambda(
            ProductDetailsContent owner,
            Object item,
            int mode
    ) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (mode) {
            case 0: {
                final Composer composer = (Composer) composerArg;
                final int changed = ((Number) changedArg).intValue();
                // The body runs unless changed & 3 is 2 and the composer can skip; e.g. changed 3
                // gives 3 and runs.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(638571229, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.ProductDetailsFragment.inflateDetails.<anonymous>.<anonymous> (ProductDetailsFragment.kt:1881)");
                    }
                    owner.valueContent((Value) item, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping reuses the previously drawn content and performs no cast of item.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) composerArg;
                final int changed = ((Number) changedArg).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2100531465, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.ProductDetailsFragment.showVariationsData.<anonymous>.<anonymous> (ProductDetailsFragment.kt:2685)");
                    }
                    owner.attributeContent((Attribute) item, composer, 0);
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
