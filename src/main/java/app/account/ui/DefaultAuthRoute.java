/*
 * Route subtype that adds no fields or behaviour to SkuDetailViewModel.
 */
package app.account.ui;

public final class DefaultAuthRoute extends SkuDetailViewModel {}
