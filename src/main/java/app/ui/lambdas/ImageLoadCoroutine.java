/*
 * Coroutine body that asks the owner fragment to load the image for a dashboard value's id and
 * bind it to the captured image view and layout through an ImageLoadCallback. invoke builds a
 * fresh instance via create and runs invokeSuspend once; the body never suspends, so it completes
 * in that single step.
 */
package app.ui.lambdas;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.selbytcryptoexchange.android.network.models.asyncDashboard.Value;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that loads the image of a dashboard value into the given views.
 */
public final class ImageLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeFragment owner;

    public final Value value;

    public final ImageView imageView;

    public final RelativeLayout layout;

    public ImageLoadCoroutine(
            HomeFragment owner,
            Value value,
            ImageView imageView,
            RelativeLayout layout,
            Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.value = value;
        this.imageView = imageView;
        this.layout = layout;
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion) {
        // The create parameter named value is the coroutine receiver and is ignored; this.value is
        // the captured dashboard value.
        return new ImageLoadCoroutine(owner, this.value, this.imageView, this.layout, completion);
    }

    @Override
    public final Object invoke(
            final Object scope, final Object completion) {
        return ((ImageLoadCoroutine) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(
            final Object result) {
        // A failure delivered as the resume result is rethrown here, before any loading starts.
        ResultKt.throwOnFailure(result);
        // The id is turned into text with String.valueOf, e.g. id 42 becomes "42".
        this.owner.loadImage(String.valueOf(this.value.getId()), new ImageLoadCallback(this.imageView, this.layout, 1));
        return Unit.INSTANCE;
    }
}
