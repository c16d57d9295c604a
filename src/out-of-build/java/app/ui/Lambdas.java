/*
 * Holds two ProviderValue constants. Each wraps its own ProviderLambda built with 11, so the two
 * are separate instances.
 */
package app.ui;

import app.dispatch.ProviderLambda;

import app.runtime.changes.ProviderValue;

public abstract class Lambdas {
    public static final ProviderValue lambdaFirst;
    public static final ProviderValue lambdaSecond;

    static {
        ProviderLambda lamda2 = new ProviderLambda(11);
        lambdaFirst = new ProviderValue(lamda2);
        ProviderLambda lambda3 = new ProviderLambda(11);
        lambdaSecond = new ProviderValue(lambda3);
    }

}
