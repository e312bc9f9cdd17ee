// Stands in for the WebView provider's glue class (org.chromium.support_lib_glue.SupportLibReflectionUtil), which the WebView package ships on the device.
package org.chromium.support_lib_glue;

import java.lang.reflect.InvocationHandler;

public final class SupportLibReflectionUtil {
    // The provider factory's boundary handler; this plain stand-in answers every call with null.
    public static InvocationHandler createWebViewProviderFactory() {
        return (proxy, method, args) -> null;
    }
}
