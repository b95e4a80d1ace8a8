/*
 * Shows the `String` held in a `MutableState` as medium-weight text in the owner's color. It uses
 * the current paragraph font and falls back to the default font family when that is null. Reading
 * the state during composition subscribes this body to it, so setting a new value elsewhere
 * recomposes the text.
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

public final class BillingDetailsSecondTextLambda implements Function2 {
    public final BillingDetailsStyles owner;
    /**
     * Must hold a `String` or null. `invoke` casts the value to `String`, so any other type throws
     * `ClassCastException` during composition.
     */
    public final MutableState valueState;

    public BillingDetailsSecondTextLambda(BillingDetailsStyles owner, MutableState valueState) {
        this.owner = owner;
        this.valueState = valueState;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Same skip rule as the other bodies: low bits of `changed` equal to 2 plus a skipping
        // composer means nothing is redrawn. Otherwise the state is read and the text is emitted.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1920466868, changed, -1,
                        "app.selbytcryptoexchange.android.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:514)");
            }
            // This read happens on every run of the body, which is what keeps the displayed text
            // current with the state.
            String displayValue = (String) this.valueState.getValue();
            FontFamily currentFont = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            // A null result from `getCurrentParagraphFont` is replaced with `FontFamily`'s
            // default, so `ComposeUi.text` never gets a null font here.
            if (currentFont == null) {
                currentFont = FontFamily.Companion.getDefault();
            }
            ComposeUi.text(displayValue, this.owner.textColor, FontWeight.Companion.getMedium(), currentFont, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
