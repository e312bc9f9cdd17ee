// Stands in for the WebView provider's glue class (org.chromium.support_lib_glue.SupportLibReflectionUtil), which the WebView package ships on the device.
package org.chromium.support_lib_glue;

import java.lang.reflect.InvocationHandler;

public final class SupportLibReflectionUtil {
    // The features this stand-in provider reports.
    public static final String[] SUPPORTED_FEATURES = {"VISUAL_STATE_CALLBACK"};

    // The provider factory's boundary handler: it answers getSupportedFeatures; other calls give null.
    public static InvocationHandler createWebViewProviderFactory() {
        return (proxy, method, args) -> "getSupportedFeatures".equals(method.getName()) ? SUPPORTED_FEATURES.clone() : null;
    }
}
