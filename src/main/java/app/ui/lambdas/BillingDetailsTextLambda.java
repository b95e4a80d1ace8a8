/*
 * Draws one billing-details text line in a Compose slot, reading its string from the shared state
 * on each run so the slot recomposes when that state changes, and styling it with the owner's text
 * color and medium weight.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;

import com.appmysite.baselibrary.utils.AMSFontUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BillingDetailsTextLambda implements Function2 {
    public final BillingDetailsStyles owner;
    public final MutableState state;

    public BillingDetailsTextLambda(BillingDetailsStyles owner, MutableState state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        final int changed = ((Number) changedArg).intValue();
        // Runs the body unless the low two bits of changed equal 2 and the composer may skip:
        // changed 6 gives 6 & 3 = 2 and can skip, changed 1 gives 1 and draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1357312361, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:612)");
            }
            FontFamily paragraphFont = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            // A non-string state value throws ClassCastException here; a null paragraph font falls
            // back to the default family.
            ComposeUi.text((String) state.getValue(), owner.textColor, FontWeight.Companion.getMedium(), paragraphFont != null ? paragraphFont : FontFamily.Companion.getDefault(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
