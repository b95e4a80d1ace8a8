/*
 * A `FlowCollector` that feeds each emitted `PagingData` into the owner's product-list compose
 * view. Mode 0 updates the grid view, and any other mode updates the list view. It passes the
 * continuation through, so the update can suspend the collecting coroutine.
 */
package app.ui.lambdas;

import androidx.paging.PagingData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class WishListCollector implements FlowCollector {

    /**
     * 0 routes data to `updateGridView`; every other value routes it to `updateListView`.
     */
    public final int mode;
    public final WishListFragment owner;

    public WishListCollector(WishListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        switch (mode) {
            case 0: {
                PagingData data = (PagingData) value;
                Object result = this.owner.getBinding().amsProductListComposeView.updateGridView(data, continuation);
                // The suspended marker is returned as is, so the caller suspends and is resumed
                // through the continuation; any completed result is reported as `Unit`.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                PagingData data = (PagingData) value;
                Object result = this.owner.getBinding().amsProductListComposeView.updateListView(data, continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
