/*
 * Turns `EditProfileStyles.Content` into a composable body that Compose can invoke with a
 * `Composer` and changed flags. `mode` selects which trace key and label are recorded. Both
 * branches apply the same skip check and, when not skipping, call `owner.Content` with the same
 * arguments.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EditProfileComposeLambda implements Function2 {

    /**
     * 0 selects the first branch; every other value, not only 1, falls to the default branch.
     */
    public final int mode;
    /**
     * Provides the `Content` composable that both branches call, so one lambda renders whatever
     * that owner currently describes.
     */
    public final EditProfileStyles owner;

    public EditProfileComposeLambda(EditProfileStyles owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The content is redrawn unless the low two bits of `changed` are 2 and the
                // composer is skipping. For example, `changed` 2 skips and `changed` 0 runs.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(98109196, changed, -1,
                                "app.selbytcryptoexchange.android.ui.fragments.EditProfileFragmentCompose.observeNetworkStatus.<anonymous> (EditProfileFragmentCompose.kt:480)");
                    }
                    // Passes 0 as `Content`'s own changed flags rather than forwarding `changed`.
                    this.owner.Content(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Same skip rule as case 0; only the trace key below differs.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1697987216, changed, -1,
                                "app.selbytcryptoexchange.android.ui.fragments.EditProfileFragmentCompose.onViewCreated.<anonymous> (EditProfileFragmentCompose.kt:95)");
                    }
                    this.owner.Content(composer, 0);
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
