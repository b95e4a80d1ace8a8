/*
 * Displays the current `String` value of a `MutableState` as medium-weight text in
 * `EditProfileStyles.textColor`. The font is `getCurrentParagraphFont`'s result, or
 * `getReviewScreenFont`'s when the first returns null. Reading the state inside the body makes
 * this text recompose whenever the state is set to a new value.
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

public final class EditProfileTextLambda implements Function2 {

    public final EditProfileStyles owner;
    /**
     * Cast to `String` on every render, so storing another type here breaks composition with
     * `ClassCastException`.
     */
    public final MutableState valueState;

    public EditProfileTextLambda(EditProfileStyles owner, MutableState valueState) {
        this.owner = owner;
        this.valueState = valueState;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Nothing is redrawn only when both conditions hold: low bits of `changed` equal to 2 and
        // a composer that allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-87044369, changed, -1,
                        "app.selbytcryptoexchange.android.ui.fragments.EditProfileFragmentCompose.CreateUi.<anonymous>.<anonymous>.<anonymous> (EditProfileFragmentCompose.kt:270)");
            }
            String value = (String) this.valueState.getValue();
            FontFamily font = AMSFontUtils.INSTANCE.getCurrentParagraphFont();
            // Null from `getCurrentParagraphFont` falls back to the review-screen font, not the
            // platform default.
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
