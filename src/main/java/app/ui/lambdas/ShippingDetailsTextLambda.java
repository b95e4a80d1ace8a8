/*
 * Shows the current `String` of a `MutableState` as medium-weight text in
 * `ShippingDetailsStyles.textColor`. Unlike the billing and profile text bodies, it always uses
 * `getReviewScreenFont` and never consults the paragraph font. Reading the state while composing
 * ties recomposition of this text to changes of that state.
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

public final class ShippingDetailsTextLambda implements Function2 {

    public final ShippingDetailsStyles owner;
    /**
     * Must hold a `String` or null, since `invoke` casts its value.
     */
    public final MutableState valueState;

    public ShippingDetailsTextLambda(ShippingDetailsStyles owner, MutableState valueState) {
        this.owner = owner;
        this.valueState = valueState;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Redraw is skipped only when `changed` has low bits 2 and the composer is skipping. For
        // example, `changed` 2 skips and `changed` 1 renders.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1818487062, changed, -1,
                        "app.selbytcryptoexchange.android.ui.fragments.ShippingDetailsFragmentCompose.createUi.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ShippingDetailsFragmentCompose.kt:635)");
            }
            String value = (String) this.valueState.getValue();
            // No null check or fallback follows; whatever `getReviewScreenFont` returns is passed
            // straight to `ComposeUi.text`.
            FontFamily font = AMSFontUtils.INSTANCE.getReviewScreenFont();
            ComposeUi.text(value, this.owner.textColor, FontWeight.Companion.getMedium(), font, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
