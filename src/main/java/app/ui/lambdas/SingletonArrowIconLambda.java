/*
 * A single shared composable body that draws the filled down-arrow icon with the fixed color
 * argument `0L`. It captures no owner or state, which is why one static instance can serve every
 * use, including the `stateArrow` wrapper in `ComposableLambdas`.
 */
package app.ui.lambdas;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.KeyboardArrowDownKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SingletonArrowIconLambda implements Function2 {
    /**
     * ComposableLambdas.stateArrow wraps this instance using the same key that appears in
     * traceEventStart below. Keep the two equal.
     */
    public static final SingletonArrowIconLambda INSTANCE = new SingletonArrowIconLambda();

    /**
     * The same pattern as the other bodies: when the low bits of `changed` are 2 and the composer
     * is skipping, the icon is left as is; otherwise it is emitted within optional trace events.
     */
    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(471489608, changed, -1,
                        "app.selbytcryptoexchange.android.ui.fragments.ComposableSingletons$BillingDetailsFragmentComposeKt.lambda-13.<anonymous> (BillingDetailsFragmentCompose.kt:840)");
            }
            // `0L` is passed in place of an owner's `textColor`, so this arrow's color does not
            // follow any screen style.
            ComposeUi.icon(KeyboardArrowDownKt.getKeyboardArrowDown(Icons.Filled.INSTANCE), "", 0L, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
