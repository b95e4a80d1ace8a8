/*
 * Renders the `String` in a `MutableState` as medium-weight text colored by
 * `EditProfileStyles.textColor`. It picks the paragraph font, or the review-screen font when no
 * paragraph font is returned. The state read during composition links this text to the state, so
 * updating the value recomposes it.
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

public final class EditProfileSecondTextLambda implements Function2 {

    public final EditProfileStyles owner;
    /**
     * The value must be a `String` or null, since `invoke` casts it before passing it to
     * `ComposeUi.text`.
     */
    public final MutableState valueState;

    public EditProfileSecondTextLambda(EditProfileStyles owner, MutableState valueState) {
        this.owner = owner;
        this.valueState = valueState;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Skips when the low two bits of `changed` are 2 and the composer is skipping. For
        // example, `changed` 6 skips, while `changed` 4 gives 4 & 3 = 0 and renders.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-323662194, changed, -1,
                        "app.selbytcryptoexchange.android.ui.fragments.EditProfileFragmentCompose.CreateUi.<anonymous>.<anonymous>.<anonymous> (EditProfileFragmentCompose.kt:348)");
            }
            String value = (String) this.valueState.getValue();
            FontFamily font = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            // Unlike the billing screens, the fallback here is `getReviewScreenFont` rather than
            // the default `FontFamily`.
            if (font == null) {
                font = AMSFontUtils.INSTANCE.getReviewScreenFont();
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
