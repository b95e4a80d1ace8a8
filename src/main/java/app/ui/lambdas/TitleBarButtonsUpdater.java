/*
 * Rebuilds the cart title bar's right-hand buttons from the static wish flag and the captured
 * showWishButton flag each time it is invoked.
 */
package app.ui.lambdas;

import com.appmysite.baselibrary.titlebar.AMSTitleBar;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import state.PaymentState;

public final class TitleBarButtonsUpdater implements Function1 {
    public final CartFragment owner;
    public final boolean showWishButton;

    public TitleBarButtonsUpdater(CartFragment owner, boolean showWishButton) {
        this.owner = owner;
        this.showWishButton = showWishButton;
    }

    @Override
    public final Object invoke(final Object wishEnabled) {
        final AMSTitleBar titleBar = owner.getBinding().amsTitleBar;
        // The argument is ignored; PaymentState.wishEnabled decides the wish button. E.g. wish
        // enabled and showWishButton false gives [WISH, PROFILE_ICON], wish disabled and
        // showWishButton true gives an empty list.
        final ArrayList buttonList = new ArrayList();
        if (PaymentState.wishEnabled){
            buttonList.add(AMSTitleBar.RightButtonType.WISH);
        }
        if(!showWishButton){
            buttonList.add(AMSTitleBar.RightButtonType.PROFILE_ICON);
        }
        titleBar.setRightButton(buttonList);
        return Unit.INSTANCE;
    }
}
