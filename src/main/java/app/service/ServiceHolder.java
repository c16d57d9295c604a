/*
 * Immutable wrapper that holds one MultiDispatcher reference set at construction.
 */
package app.service;

import app.core2.MultiDispatcher;

public final class ServiceHolder {
    public final MultiDispatcher service;

    public ServiceHolder(MultiDispatcher service) {
        this.service = service;
    }
}
