/*
 * Collects each PagingData emission and hands it to the post view in the owner's binding, which
 * updates either its grid or its list. The collector holds no state beyond the mode and owner, so
 * each emission is forwarded on its own.
 */
package app.ui.lambdas;

import androidx.paging.PagingData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class PostListFlowCollector implements FlowCollector {
    public final int mode;
    public final CustomPostComposeFragment owner;

    public PostListFlowCollector(CustomPostComposeFragment owner, int mode) { this.mode = mode; this.owner = owner; }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Mode 0 feeds the grid view, any other mode the list view.
        switch (mode) {
            case 0:
                Object gridResult = this.owner.getBinding().postView
                        .updateGridView((PagingData) value, continuation);
                // When the update suspends, that marker is returned so the caller suspends too;
                // the continuation passed in is resumed later.
                if (gridResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return gridResult;
                }
                break;
            default:
                Object listResult = this.owner.getBinding().postView
                        .updateListView((PagingData) value, continuation);
                if (listResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return listResult;
                }
                break;
        }

        // Reached when the update finished without suspending.
        return Unit.INSTANCE;
    }
}
