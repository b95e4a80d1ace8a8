/*
 * Composes one text line: the string held in valueState is read on each run and drawn through
 * ComposeUi.text with the screen's text color, medium weight and the current paragraph font.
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

public final class BillingDetailsTextLine355 implements Function2 {
    public final BillingDetailsStyles screen;
    public final MutableState valueState;

    public BillingDetailsTextLine355(BillingDetailsStyles screen, MutableState valueState) {
        this.screen = screen;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skipping happens only when the low two bits of changed are 2 and the composer reports it
        // may skip; changed 2 with skipping jumps to the group end, changed 0 or 1 draws again.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1756818791, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.BillingDetailsFragmentCompose.displayUi.<anonymous>.<anonymous>.<anonymous>.<anonymous> (BillingDetailsFragmentCompose.kt:355)");
            }
            // Because the state is read during composition, writing a new string to it recomposes
            // this lambda.
            String text = (String) this.valueState.getValue();
            FontFamily currentParagraphFont = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            // Falls back to the default font family when no paragraph font is available.
            if (currentParagraphFont == null) {
                currentParagraphFont = FontFamily.Companion.getDefault();
            }
            ComposeUi.text(text, this.screen.textColor, FontWeight.Companion.getMedium(), currentParagraphFont, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
