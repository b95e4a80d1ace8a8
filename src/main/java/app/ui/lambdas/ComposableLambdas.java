/*
 * Holds fourteen shared `ComposableLambda` instances: thirteen wrap bodies taken from
 * `BillingDetailsComposables`, and one, `stateArrow`, wraps `SingletonArrowIconLambda.INSTANCE`.
 * Each is created once, under its own integer key, when the class is initialized. Every caller of
 * a getter therefore receives the same instance, and no composition allocates a new lambda for
 * these bodies.
 */
package app.ui.lambdas;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Declared abstract and holding only static members, so it is never instantiated and serves purely
 * as a holder.
 */
public abstract class ComposableLambdas {

    /**
     * `composableLambdaInstance` takes the group key, a tracked flag and the body. Every field in
     * this class passes false for the flag and a distinct key.
     */
    public static final ComposableLambda firstNameLabel = ComposableLambdaKt.composableLambdaInstance(697416077,
            false, BillingDetailsComposables.firstNameLabel);

    public static final ComposableLambda emailLabel = ComposableLambdaKt.composableLambdaInstance(-496519350,
            false, BillingDetailsComposables.emailLabel);

    public static final ComposableLambda landmarkLabel = ComposableLambdaKt.composableLambdaInstance(-669541695,
            false, BillingDetailsComposables.landmarkLabel);

    public static final ComposableLambda stateLabel = ComposableLambdaKt.composableLambdaInstance(-354322806,
            false, BillingDetailsComposables.stateLabel);

    /**
     * The only field whose body does not come from `BillingDetailsComposables`; the icon it draws
     * uses the fixed color argument `0L` rather than an owner's color.
     */
    public static final ComposableLambda stateArrow = ComposableLambdaKt.composableLambdaInstance(471489608,
            false, SingletonArrowIconLambda.INSTANCE);

    public static final ComposableLambda notesLabel = ComposableLambdaKt.composableLambdaInstance(1451211083,
            false, BillingDetailsComposables.notesLabel);

    public static final ComposableLambda lastNameLabel = ComposableLambdaKt.composableLambdaInstance(701999940,
            false, BillingDetailsComposables.lastNameLabel);

    public static final ComposableLambda companyLabel = ComposableLambdaKt.composableLambdaInstance(-1645236923,
            false, BillingDetailsComposables.companyLabel);

    public static final ComposableLambda address1Label = ComposableLambdaKt.composableLambdaInstance(302493510,
            false, BillingDetailsComposables.address1Label);

    public static final ComposableLambda address2Label = ComposableLambdaKt.composableLambdaInstance(-2044743353,
            false, BillingDetailsComposables.address2Label);

    public static final ComposableLambda cityLabel = ComposableLambdaKt.composableLambdaInstance(-1190042550,
            false, BillingDetailsComposables.cityLabel);

    public static final ComposableLambda countryLabel = ComposableLambdaKt.composableLambdaInstance(-2029937069,
            false, BillingDetailsComposables.countryLabel);

    public static final ComposableLambda postcodeLabel = ComposableLambdaKt.composableLambdaInstance(-97012920,
            false, BillingDetailsComposables.postcodeLabel);

    public static final ComposableLambda phoneLabel = ComposableLambdaKt.composableLambdaInstance(1850717513,
            false, BillingDetailsComposables.phoneLabel);

    /**
     * Each getter returns its static field directly, so repeated calls yield the identical object
     * and never build a new lambda.
     */
    public static ComposableLambda getFirstNameLabel() {
        return firstNameLabel;
    }

    public static ComposableLambda getEmailLabel() {
        return emailLabel;
    }

    public static ComposableLambda getLandmarkLabel() {
        return landmarkLabel;
    }

    public static ComposableLambda getStateLabel() {
        return stateLabel;
    }

    public static ComposableLambda getStateArrow() {
        return stateArrow;
    }

    public static ComposableLambda getNotesLabel() {
        return notesLabel;
    }

    public static ComposableLambda getLastNameLabel() {
        return lastNameLabel;
    }

    public static ComposableLambda getCompanyLabel() {
        return companyLabel;
    }

    public static ComposableLambda getAddress1Label() {
        return address1Label;
    }

    public static ComposableLambda getAddress2Label() {
        return address2Label;
    }

    public static ComposableLambda getCityLabel() {
        return cityLabel;
    }

    public static ComposableLambda getCountryLabel() {
        return countryLabel;
    }

    public static ComposableLambda getPostcodeLabel() {
        return postcodeLabel;
    }

    public static ComposableLambda getPhoneLabel() {
        return phoneLabel;
    }

}
