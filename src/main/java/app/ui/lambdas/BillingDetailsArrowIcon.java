/*
 * Draws a down-arrow icon tinted with the owner's text color, as a composable body in the
 * `Function2` form that Compose calls with a `Composer` and an `Int` of changed flags. `invoke`
 * either skips the group or passes the icon to `ComposeUi.icon`, and it wraps that call in trace
 * events only while tracing is active.
 */
package app.ui.lambdas;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillingDetailsArrowIcon implements Function2 {

    /**
     * `invoke` reads `textColor` from this field on every run, so the tint is whatever color the
     * owner holds at that moment.
     */
    public final BillingDetailsStyles owner;

    public BillingDetailsArrowIcon(BillingDetailsStyles owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The body is skipped only when the low two bits of `changed` equal 2 and the composer
        // allows skipping. For example, `changed` 6 gives 6 & 3 = 2, so it can skip; `changed` 0
        // or 1 always runs the body.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // `traceEventEnd` sits behind the same check as `traceEventStart`, so the start and
            // end events stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1340810351, changed, -1,
                        "app.selbytcryptoexchange.android.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:558)");
            }
            ComposeUi.icon(KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Filled.INSTANCE), "", this.owner.textColor, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the group's previous output instead of calling `ComposeUi.icon`
            // again.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
