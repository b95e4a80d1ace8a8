/*
 * A `Runnable` that, when run, passes its stored `TextView` to the static
 * `TextViewUpdater.updateTextView`. `mode` chooses a branch, and both branches make that same
 * call.
 */
package app.ui.lambdas;

import android.widget.TextView;

public final class ViewUpdateTask implements Runnable {

    public final int mode;
    public final TextViewUpdater owner;
    public final TextView textView;

    public ViewUpdateTask(int mode, TextView textView, TextViewUpdater owner) {
        this.mode = mode;
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                TextViewUpdater.updateTextView(this.textView);
                return;
            }
            default: {
                // The call is static, so the `owner` field takes no part in it.
                TextViewUpdater.updateTextView(this.textView);
                return;
            }
        }
    }
}
