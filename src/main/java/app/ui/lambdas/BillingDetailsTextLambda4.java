/*
 * Emits the current `String` value of a `MutableState` as medium-weight text in the owner's
 * `textColor`. The font is the paragraph font when `getCurrentParagraphFont` returns one,
 * otherwise the default font family. Because the state is read inside the composable body,
 * changing it triggers recomposition of just this text.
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

public final class BillingDetailsTextLambda4 implements Function2 {

    public final BillingDetailsStyles owner;
    /**
     * Its value is cast to `String` in `invoke`, so the state must carry a `String` or null.
     */
    public final MutableState valueState;

    public BillingDetailsTextLambda4(BillingDetailsStyles owner, MutableState valueState) {
        this.owner = owner;
        this.valueState = valueState;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // For example, `changed` 2 or 6 gives low bits 2 and allows a skip when the composer is
        // skipping; values 0, 1 and 3 always run the body.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1602948757, changed, -1,
                        "app.selbytcryptoexchange.android.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:476)");
            }
            String value = (String) this.valueState.getValue();
            FontFamily font = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            // Fallback keeps a non-null `FontFamily` going into `ComposeUi.text`.
            if (font == null) {
                font = FontFamily.Companion.getDefault();
            }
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
