// Stands in for Expo's NativeModulesProxy (expo-modules-core), which Expo ships only as source tied to its module system.
package expo.modules.adapters.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

// The React Native module through which Expo's modules are reached.
public class NativeModulesProxy extends ReactContextBaseJavaModule {
    /**
     * Unlike Expo's proxy, it exports no constants or React methods.
     */
    public NativeModulesProxy(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "NativeUnimoduleProxy";
    }
}
