/*
 * Turns a boolean result into a callback call followed, on true, by navigation through the
 * holder's navigation view model to the destination named "HomeFragment"; the callback runs before
 * navigation, so it sees the value before the screen changes.
 */
package app.ui.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a boolean to the callback and navigates to the home screen when it is true.
 */
public final class BooleanCallbackHandler implements Function1 {
    /**
     * Every mode takes the same steps; the value only picks a switch branch.
     */
    public final int mode;

    public final Function1 callback;

    public final HomeFragment viewModelHolder;

    public BooleanCallbackHandler(Function1 callback,
                                  HomeFragment viewModelHolder,
                                  int mode) {
        this.mode = mode;
        this.callback = callback;
        this.viewModelHolder = viewModelHolder;
    }

    @Override
    public final Object invoke(final Object booleanValue) {
        switch (mode) {
            case 0: {
                Boolean value = (Boolean) booleanValue;
                // Unboxing happens before the callback, so a null input throws
                // NullPointerException and neither the callback nor navigation runs.
                final boolean accepted = value.booleanValue();
                callback.invoke(value);
                if (accepted) {
                    viewModelHolder.navigationViewModel.getValue().navigateTo("HomeFragment");
                }

                return Unit.INSTANCE;
            }
            default: {
                Boolean value = (Boolean) booleanValue;
                final boolean accepted = value.booleanValue();
                callback.invoke(value);
                if (accepted) {
                    viewModelHolder.navigationViewModel.getValue().navigateTo("HomeFragment");
                }

                return Unit.INSTANCE;
            }
        }
    }

}
