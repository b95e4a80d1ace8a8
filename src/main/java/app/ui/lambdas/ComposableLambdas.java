package app.ui.lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds shared composable lambda instances, each created once during class initialization and
 * wrapping a body under a fixed integer key.
 */
public abstract class ComposableLambdas {

    /**
     * The second argument is the tracked flag, which is false for every instance here. Each key is
     * paired with one body, so changing a key or reassigning a body affects every caller of the
     * getter.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(697416077,
            false, BillingDetailsComposables.lambda1);

    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-496519350,
            false, BillingDetailsComposables.lambda10);

    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-669541695,
            false, BillingDetailsComposables.lambda11);

    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-354322806,
            false, BillingDetailsComposables.lambda12);

    /**
     * This key must stay equal to the traceEventStart key inside SingletonArrowIconLambda, since
     * both identify the same lambda.
     */
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(471489608,
            false, SingletonArrowIconLambda.INSTANCE);

    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(1451211083,
            false, BillingDetailsComposables.lambda14);

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(701999940,
            false, BillingDetailsComposables.lambda2);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1645236923,
            false, BillingDetailsComposables.lambda3);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(302493510,
            false, BillingDetailsComposables.lambda4);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-2044743353,
            false, BillingDetailsComposables.lambda5);

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1190042550,
            false, BillingDetailsComposables.lambda6);

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-2029937069,
            false, BillingDetailsComposables.lambda7);

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-97012920,
            false, BillingDetailsComposables.lambda8);

    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(1850717513,
            false, BillingDetailsComposables.lambda9);

    /**
     * Each getter returns the same static instance on every call, so all callers share one object.
     */
    public static ComposableLambda getLambda1() {
        return lambda1;
    }

    public static ComposableLambda getLambda10() {
        return lambda10;
    }

    public static ComposableLambda getLambda11() {
        return lambda11;
    }

    public static ComposableLambda getLambda12() {
        return lambda12;
    }

    public static ComposableLambda getLambda13() {
        return lambda13;
    }

    public static ComposableLambda getLambda14() {
        return lambda14;
    }

    public static ComposableLambda getLambda2() {
        return lambda2;
    }

    public static ComposableLambda getLambda3() {
        return lambda3;
    }

    public static ComposableLambda getLambda4() {
        return lambda4;
    }

    public static ComposableLambda getLambda5() {
        return lambda5;
    }

    public static ComposableLambda getLambda6() {
        return lambda6;
    }

    public static ComposableLambda getLambda7() {
        return lambda7;
    }

    public static ComposableLambda getLambda8() {
        return lambda8;
    }

    public static ComposableLambda getLambda9() {
        return lambda9;
    }

}
