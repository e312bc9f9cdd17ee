/*
 * A ReactContext that always reports bridgeless mode and carries a Host; the Host returns the
 * native module collection it was built with, unchanged.
 */
package unnamed;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;

import java.util.Collection;

// A React context in bridgeless mode: there is no catalyst instance, its host holds the modules.
public class BridgelessContext extends ReactContext {
    public final Host host;

    public BridgelessContext(Context base, Host host) {
        super(base);
        this.host = host;
    }

    @Override
    public boolean isBridgeless() {
        return true;
    }

    // The bridgeless React host: the native modules it created (may be null).
    public static final class Host {
        private final Collection<NativeModule> modules;

        public Host(Collection<NativeModule> modules) {
            this.modules = modules;
        }

        /**
         * Hands back the collection it was given, so changes a caller makes to it are seen through
         * the Host too.
         */
        public Collection<NativeModule> getNativeModules() {
            return modules;
        }
    }
}
