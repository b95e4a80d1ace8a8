/*
 * Counts down in one-second ticks with a length and behaviour set by phase: phase 0 runs five
 * minutes, writes the time left to PaymentState.timerText and hides the timer at the end; phase 1
 * runs ten seconds silently, then calls finishRedirect; phase 2 runs five seconds, writing a
 * redirect countdown to tvRedirection.
 */
package app.ui.lambdas;

import android.os.CountDownTimer;
import android.text.Html;

import java.util.concurrent.TimeUnit;

import state.PaymentState;

public final class PaymentTimer extends CountDownTimer {

    public final int phase;
    public final PaymentsFragment fragment;

    public PaymentTimer(PaymentsFragment paymentsFragment, int phase) {
        super(phaseDurationMillis(phase), 1000);
        this.phase = phase;
        this.fragment = paymentsFragment;
    }

    // Java cannot pick the super constructor inside a switch, so the duration is chosen here
    private static long phaseDurationMillis(int phase) {
        switch (phase) {
            case 1:
                return 10000;
            case 2:
                return 5000;
            default:
                return 300000;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.phase) {
            case 0:
                this.fragment.setTimerVisible(false);
                return;
            case 1:
                this.fragment.finishRedirect();
                return;
            // Phase 2 and any other phase do nothing when the countdown ends.
            default:
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        switch (this.phase) {
            case 0:
                // Minutes, then seconds left within the minute, with no zero padding: 125000 ms
                // gives 2 and 125 - 120 = 5, so "2:5".
                String time = String.format("%d:%d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                PaymentState.timerText.setValue(time);
                return;
            case 1:
                return;
            default:
                // Only the seconds within the current minute are shown; in the five-second phase,
                // 4200 ms gives 4 - 0 = 4, so the text reads "Redirecting in 4 seconds".
                String seconds = String.format("%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                this.fragment.getBinding().tvRedirection.setText(Html.fromHtml("Redirecting in " + seconds + " seconds", Html.FROM_HTML_MODE_LEGACY));
                return;
        }
    }
}
