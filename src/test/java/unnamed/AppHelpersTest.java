/*
 * Robolectric tests of the static helpers imported from InternalUtils, run against the test
 * application. The helpers' collaborators are faked in three ways: Robolectric shadows for system
 * services and WebView, java.lang.reflect.Proxy for bridge interfaces, and anonymous subclasses
 * that override one getter. Some expected values are computed from the host's CPU instead of being
 * fixed.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.InternalUtils.*;

import android.app.*;
import android.content.*;
import android.webkit.WebView;
import com.cvcreatif.app.MainApplication;
import com.facebook.react.bridge.*;
import expo.modules.adapters.react.NativeModulesProxy;
import java.io.*;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;
import kotlin.LazyKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a JavaOnlyMap from alternating keys and values, then parses it.
     */
    private ShadowStyle style(Object... keysAndValues) {
        return createShadowStyle(app, JavaOnlyMap.of(keysAndValues));
    }

    @Test
    public void shadowStyle() {
        // Numbers given as doubles come out narrowed to floats; every optional field is given
        // here.
        var s = style("offsetX", 1.5, "offsetY", -2.0, "color", 0xFF00FF00, "blurRadius", 3.0, "spreadDistance", 4.0, "inset", true);
        assertEquals(List.of(1.5f, -2f, 0xFF00FF00, 3f, 4f, true), Arrays.asList(s.offsetX, s.offsetY, s.color, s.blurRadius, s.spreadDistance, s.inset));
        // A colour given as a map of resource paths is looked up through resources; blur, spread
        // and inset left out stay null.
        s = style("offsetX", 0.0, "offsetY", 0.0, "color", JavaOnlyMap.of("resource_paths", JavaOnlyArray.of("@android:color/black")));
        assertEquals(Arrays.asList(0xFF000000, null, null, null), Arrays.asList(s.color, s.blurRadius, s.spreadDistance, s.inset));
        // A plain colour string is rejected with an exception, not parsed.
        assertThrows(JSApplicationCausedNativeException.class, () -> style("offsetX", 0.0, "offsetY", 0.0, "color", "red"));
        // Missing offsetY, or no map at all, yields null rather than an exception.
        assertNull(style("offsetX", 1.0));
        assertNull(createShadowStyle(app, null));
    }

    @Test
    public void unimoduleProxy() throws Exception {
        // Keeps NativeArray's static init from loading the native bridge, which the JVM lacks.
        com.facebook.soloader.SoLoader.setInTestMode();
        var proxy = new NativeModulesProxy(null);
        // A module that answers null to every call, standing for any module that is not a
        // NativeModulesProxy.
        NativeModule other = (NativeModule) Proxy.newProxyInstance(app.getClassLoader(), new Class[] {NativeModule.class}, (p, m, a) -> null);
        // The fake CatalystInstance hands each candidate out only under the name
        // NativeUnimoduleProxy; the helper returns the proxy itself, and null for another module
        // or none.
        for (NativeModule module : new NativeModule[] {proxy, other, null}) {
            var instance = (CatalystInstance) Proxy.newProxyInstance(app.getClassLoader(),
                    new Class[] {CatalystInstance.class}, (p, m, a) -> "NativeUnimoduleProxy".equals(a[0]) ? module : null);
            // Overriding getCatalystInstance makes the helper take the bridge path.
            assertSame(module == proxy ? proxy : null, getUnimoduleProxy(new ReactContext(app) {
                public CatalystInstance getCatalystInstance() {
                    return instance;
                }
            }));
        }
        // In bridgeless mode the host's list is searched and the first NativeModulesProxy wins,
        // even after another module; a list without one, or no list, gives null.
        assertSame(proxy, bridgeless(List.of(other, proxy, new NativeModulesProxy(null))));
        assertNull(bridgeless(List.of(other)));
        assertNull(bridgeless(null));
    }

    private NativeModulesProxy bridgeless(List<NativeModule> modules) {
        return getUnimoduleProxy(new BridgelessContext(app, new BridgelessContext.Host(modules)));
    }

    /**
     * Sets the total memory the shadow ActivityManager reports, then asks for the year estimate.
     */
    private int yearFor(long totalMem) {
        var info = new ActivityManager.MemoryInfo();
        info.totalMem = totalMem;
        shadowOf((ActivityManager) app.getSystemService("activity")).setMemoryInfo(info);
        return getDeviceReleaseYear(new ReactApplicationContext(app));
    }

    @Test
    public void deviceReleaseYear() {
        // The helper reads the real core count and maximum frequency, so the expected years are
        // derived from the same values on the host.
        int cores = NodeFocusUtils.getCpuCoreCount();
        long f = NodeFocusUtils.getMaxCpuFreq();
        int[] years = {cores <= 1 ? 2009 : 2010, f < 1300000 ? 2011 : 2012, f < 1800000 ? 2012 : 2013, 2013, 2014, 2015, 2016};
        // Sizes in MiB; shifting left by 20 gives bytes, e.g. 512 << 20 = 536870912.
        long[] mb = {512, 1024, 1536, 2048, 3072, 5120, 8192};
        for (int i = 0; i < mb.length; i++) assertEquals(years[i], yearFor(mb[i] << 20));
        // Unknown memory: the median of the core and frequency estimates (-1 for an unreadable one).
        int c = cores < 1 ? -1 : cores == 1 ? 2008 : cores <= 3 ? 2011 : 2012;
        int q = f == -1 ? -1 : f <= 528000 ? 2008 : f <= 620000 ? 2009 : f <= 1020000 ? 2010
                : f <= 1220000 ? 2011 : f <= 1520000 ? 2012 : f <= 2020000 ? 2013 : 2014;
        // With both known, the integer mean rounds down, e.g. 2011 and 2012 give 4023 / 2 = 2011.
        assertEquals(c == -1 ? q : q == -1 ? c : (c + q) / 2, yearFor(-1));
    }

    @Test
    public void appServices() {
        // The helper returns the application's own lazily made services, distinct from the
        // ServiceLocator default.
        assertSame(((MainApplication) app).services.getValue(), getAppServices(app));
        Object fallback = ServiceLocator.getInstance().getDefaultProvider().get();
        assertNotSame(fallback, getAppServices(app));
        ((MainApplication) app).services = LazyKt.lazyOf(null);
        assertSame(fallback, getAppServices(app));
        // A context whose application context is itself, not the application class, gets the
        // fallback too.
        assertSame(fallback, getAppServices(new ContextWrapper(app) {
            public Context getApplicationContext() {
                return this;
            }
        }));
    }

    @Test
    public void wakefulService() {
        // Clearing the static makes initWakefulHelper create a helper; the second call must keep
        // that same instance.
        wakefulHelper = null;
        initWakefulHelper(app);
        var helper = wakefulHelper;
        initWakefulHelper(app);
        assertSame(helper, wakefulHelper);
        var first = new Intent().setComponent(new ComponentName(app, "app.Worker"));
        var second = new Intent(first);
        assertEquals(first.getComponent(), startWakefulService(app, first));
        assertSame(first, shadowOf(app).getNextStartedService());
        // The helper's wake lock, as created through Robolectric's PowerManager shadow.
        var lock = ShadowPowerManager.getLatestWakeLock();
        startWakefulService(app, second);
        // Completing first twice releases once, so the lock stays held while second is pending;
        // completing second then lets it go.
        completeWakefulIntent(first);
        completeWakefulIntent(first);
        assertTrue(lock.isHeld());
        completeWakefulIntent(second);
        assertFalse(lock.isHeld());
    }

    /**
     * Shadow replacing WebView.getWebViewClassLoader with whatever loader the test stores in the
     * static field.
     */
    @Implements(WebView.class)
    public static class WebViewHost extends ShadowWebView {
        static ClassLoader loader;

        @Implementation
        protected static ClassLoader getWebViewClassLoader() {
            return loader;
        }
    }

    @Test
    @Config(shadows = WebViewHost.class)
    public void webViewProviderFactory() throws Exception {
        // A parentless loader over target/classes loads the classes afresh, so the check proves
        // the factory came from the WebView loader, not the test's.
        WebViewHost.loader = new URLClassLoader(new URL[] {new File("target/classes").toURI().toURL()}, null);
        assertSame(WebViewHost.loader, getWebViewProviderFactory().getClass().getClassLoader());
    }

    @Test
    public void colorAndThemeAttribute() {
        // A known colour resolves to its value; an id with no resource gives null instead of
        // throwing.
        assertEquals(Integer.valueOf(0xFF000000), getColorCompat(app.getResources(), android.R.color.black));
        assertNull(getColorCompat(app.getResources(), 0x7f0fffff));
        // Attributes resolve against the theme set here; an unknown one gives null.
        app.setTheme(android.R.style.Theme_Material_Light);
        assertEquals(Integer.valueOf(0xFFFAFAFA), resolveThemeAttribute(app.getTheme(), android.R.attr.colorBackground));
        assertNull(resolveThemeAttribute(app.getTheme(), 0x7f0fffff));
    }

    private static TypeDescriptor type(String name, List parameters, TypeDescriptor... supertypes) {
        return new TypeDescriptor(name, parameters, List.of(supertypes));
    }

    @Test
    public void allowedTypes() {
        // Allowed: Serializable alone, and ArrayList<E> extending only it. Rejected: an unlisted
        // name; an allowed name with an unlisted supertype, as supertypes are checked recursively;
        // and an ArrayList naming ArrayList among its supertypes.
        var ser = type("java.io.Serializable", List.of());
        List e = List.of("E");
        assertTrue(isAllowedTypeRecursive(ser));
        assertTrue(isAllowedTypeRecursive(type("java.util.ArrayList", e, ser)));
        for (TypeDescriptor t : new TypeDescriptor[] {type("java.util.HashMap", List.of(), ser),
                type("java.util.ArrayList", e, type("java.util.AbstractList", e, ser)),
                type("java.util.ArrayList", e, ser, type("java.util.ArrayList", e))}) {
            assertFalse(isAllowedTypeRecursive(t));
        }
        // A null descriptor throws rather than counting as absent.
        assertThrows(NullPointerException.class, () -> isAllowedTypeRecursive(null));
    }

    @Test
    public void writeThenRead() throws IOException {
        var file = File.createTempFile("text", ".txt");
        // The shorter second text must fully replace the first, so opening the writer truncates;
        // the read-back also shows non-ASCII characters survive.
        for (String text : new String[] {"earlier, longer text", "héllo ✓\n"}) {
            try (var writer = openFileOutputWriter(file)) {
                writer.write(text);
            }
        }
        var read = new StringWriter();
        try (var reader = createStreamReader(new FileInputStream(file))) {
            reader.transferTo(read);
        }
        assertEquals("héllo ✓\n", read.toString());
    }

    /**
     * Narrows each int to a byte and scans the whole array: 0 when well formed, -1 when malformed,
     * and for input cut off mid-sequence a value packed from its bytes, as the pack helpers
     * compute.
     */
    private static int utf8(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) values[i];
        return findInvalidUtf8Index(b, 0, b.length);
    }

    @Test
    public void bytes() {
        // Each non-ASCII character becomes one '?'.
        assertArrayEquals("a?b".getBytes(), toAsciiBytes("aéb"));
        byte[] abc = "abc".getBytes();
        // An empty prefix matches and a prefix longer than the array does not.
        assertTrue(startsWithBytes(abc, "ab".getBytes()) && startsWithBytes(abc, new byte[0]));
        assertFalse(startsWithBytes(abc, "ax".getBytes()) || startsWithBytes(abc, "abcd".getBytes()));
        // An empty region matches at the array's length as offset but not past it; a region must
        // match at exactly the given offset.
        assertTrue(regionMatchesBytes(1, abc, "bc".getBytes()) && regionMatchesBytes(3, abc, new byte[0]));
        assertFalse(regionMatchesBytes(2, abc, "bc".getBytes()) || regionMatchesBytes(4, abc, new byte[0]));
        assertEquals(List.of(0, -1, -1, (int) (byte) 0xC3), List.of(utf8('a', 0xC3, 0xB1, 0xE2, 0x82, 0xAC, 0xF0, 0x9F, 0x98, 0x80),
                utf8(0xED, 0xA0, 0x80), utf8(0xF4, 0x90, 0x80, 0x80), utf8('a', 0xC3)));
        assertEquals(packTwoByteUtf8((byte) 0xE2, (byte) 0x82), utf8(0xE2, 0x82));
        assertEquals(packPartialUtf8(new byte[] {(byte) 0xF0, (byte) 0x9F, (byte) 0x98}, 1, 3), utf8(0xF0, 0x9F, 0x98));
        // Continuation bytes are 0x80 through 0xBF; both ends and the bytes just outside are
        // checked.
        assertFalse(isNotContinuationByte((byte) 0x80) || isNotContinuationByte((byte) 0xBF));
        assertTrue(isNotContinuationByte((byte) 0x7F) && isNotContinuationByte((byte) 0xC0));
    }
}
