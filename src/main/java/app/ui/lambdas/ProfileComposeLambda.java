/*
 * Compose slot that draws the owner fragment's content; both modes call the same content method
 * with the same arguments and differ only in the trace key recorded while tracing is active.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileComposeLambda implements Function2 {
    /**
     * Choosing 0 or any other value changes only which trace key is emitted, never what is drawn.
     */
    public final int mode;
    public final ProfileComposeFragment owner;

    public ProfileComposeLambda(ProfileComposeFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (mode) {
            case 0: {
                final Composer composer = (Composer) composerArg;
                final int changed = ((Number) changedArg).intValue();

                // Draws unless changed & 3 equals 2 and the composer is skipping; for changed 2
                // with skipping on, content is not called and skipToGroupEnd keeps the earlier
                // output.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(387405183, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.ProfileFragmentCompose.onViewCreated.<anonymous> (ProfileFragmentCompose.kt:178)");
                    }
                    // The content call gets 0 for its own changed flags rather than the changed
                    // value received here.
                    owner.content(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) composerArg;
                final int changed = ((Number) changedArg).intValue();

                // Same skip rule as mode 0: e.g. changed 4 gives 0 and always draws.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-817824728, changed, -1, "app.selbytcryptoexchange.android.ui.fragments.ProfileFragmentCompose.onViewCreated.<anonymous>.<anonymous>.<anonymous> (ProfileFragmentCompose.kt:192)");
                    }
                    owner.content(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
