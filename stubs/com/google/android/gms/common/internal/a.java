// Stands in for Play services' client base (BaseGmsClient, named `a` in the app's build).
package com.google.android.gms.common.internal;

public abstract class a {
    // The connected service interface.
    private final Object service;

    protected a(Object service) {
        this.service = service;
    }

    public Object q() {
        return service;
    }
}
