/*
 * Packs two kinds of no-argument callback into one `Function0`, chosen by `mode`. With mode 0 or 1
 * it writes a chosen option into a value state, collapses an expanded flag and clears a filter
 * text. With mode 2, set only by the handler constructor, it cancels a pending timeout runnable,
 * logs, and passes the default data on to the init listener. The four `Object` fields change
 * meaning with the mode, and `invoke` casts them back to match.
 */
package app.ui.lambdas;

import android.os.Handler;

import androidx.compose.runtime.MutableState;

import app.selbytcryptoexchange.android.network.models.defaultData.DefaultData;

import com.appmysite.baselibrary.utils.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FontLoadAction implements Function0 {

    /**
     * Selects the branch in `invoke`. The state constructor expects 0 or 1, because any other
     * value reaches the handler branch, whose casts need the second constructor's argument types.
     */
    public final int mode;
    /**
     * A `MutableState` in modes 0 and 1, a `Handler` in mode 2.
     */
    public final Object target;
    public final Object callback;
    public final Object resultState;
    public final Object payload;

    /**
     * `option` becomes the new value, `expandedState` is set to false and `filterState` to the
     * empty string when invoked.
     */
    public FontLoadAction(MutableState valueState, String option,
                          MutableState expandedState, MutableState filterState, int mode) {
        this.mode = mode;
        this.target = valueState;
        this.payload = option;
        this.callback = expandedState;
        this.resultState = filterState;
    }

    /**
     * Fixes `mode` at 2 so `invoke` always takes the handler branch for objects built here.
     */
    public FontLoadAction(Handler handler, FontTimeoutRunnable fontTimeoutRunnable,
                          AppInitListener appInitListener, DefaultData defaultData) {
        this.mode = 2;
        this.target = handler;
        this.callback = fontTimeoutRunnable;
        this.resultState = appInitListener;
        this.payload = defaultData;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            // Modes 0 and 1 perform the same three writes: the selected option, a false expanded
            // flag, then an empty filter.
            case 0:
                ((MutableState) target).setValue((String) payload);
                ((MutableState) callback).setValue(false);
                ((MutableState) resultState).setValue("");
                return Unit.INSTANCE;
            case 1:
                ((MutableState) target).setValue((String) payload);
                ((MutableState) callback).setValue(false);
                ((MutableState) resultState).setValue("");
                return Unit.INSTANCE;
            // Callbacks for the timeout runnable are removed from the handler before `onComplete`
            // runs, so a still-queued timeout does not fire after loading has finished.
            default:
                ((Handler) target).removeCallbacks((FontTimeoutRunnable) callback);
                CommonUtils.INSTANCE.showLogs("[DynamicFontManager] ✅ Font loading completed - proceeding with app initialization");
                ((AppInitListener) resultState).onComplete((DefaultData) payload);
                return Unit.INSTANCE;
        }
    }
}
