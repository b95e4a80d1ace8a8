/*
 * Calls the owner again with the item and flags captured at construction, so a restart reproduces
 * the first call; the changed argument it receives is ignored.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.selbytcryptoexchange.android.network.models.asyncDashboard.Attribute;
import app.selbytcryptoexchange.android.network.models.asyncDashboard.Value;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the value or attribute content of product details, selected by mode.
 */
public final class ValueAttributeComposeLambda implements Function2 {
    public final int mode;

    // Use this in tandem with mode for the right interpretation.
    public final ProductDetailsContent owner;

    /**
     * Must be a Value when mode is 0 and an Attribute otherwise, or the cast in invoke throws
     * ClassCastException.
     */
    public final Object item;

    public final int flags;

    public ValueAttributeComposeLambda(
            ProductDetailsContent owner,
            Object item,
            int flags,
            int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object changed) {
        switch (mode) {
            case 0:
                // flags | 1 sets bit 0, e.g. flags 6 becomes 7, which marks the restarted call as
                // forced before it passes through updateChangedFlags.
                owner.valueContent((Value) item, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            default:
                owner.attributeContent((Attribute) item, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
