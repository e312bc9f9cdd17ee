/*
 * Static helpers for several unrelated tasks: UTF-8 checking over byte ranges, two-dimensional
 * focus search over a node tree, geometry on floats packed into longs, coroutine Job lookups, a
 * wake lock held for service intents, and lookups of bridge native modules. The focus search
 * starts in searchFocusInHierarchy and moves through searchFocusedBranch, searchChildrenForFocus
 * and searchFocusTree. These collect candidates with an explicit stack walk and rank them with
 * findFocusCandidate, isBetterFocusCandidate, isBeyondOtherCandidate and getWeightedDistance.
 * startWakefulService and completeWakefulIntent share the static lock and wakefulHelper and are
 * meant to be paired for each intent. Packed geometry values keep x in the high 32 bits of a long
 * and y in the low 32 bits.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.cvcreatif.app.MainApplication;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ColorPropConverter;
import com.facebook.react.bridge.JSApplicationCausedNativeException;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;

import expo.modules.adapters.react.NativeModulesProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class InternalUtils {
    /**
     * Starts as null; being volatile, a value written by one thread is seen by other threads
     * without locking.
     */
    public static volatile Integer cachedSdkVersion = null;
    /**
     * Created lazily by initWakefulHelper; startWakefulService and completeWakefulIntent read and
     * use it only while holding lock.
     */
    public static WakeLockHelper wakefulHelper;
    public static final int[] rangeStarts = {1, 5, 9, 13, 17, 25, 33, 41, 49, 65, 81, 97, 113, 145, 177, 209,
            241, 305, 369, 497, 753, 1265, 2289, 4337, 8433, 16625};
    public static final int[] rangeBitCounts = {2, 2, 2, 2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5,
            6, 6, 7, 8, 9, 10, 11, 12, 13, 24};
    public static final int[] distanceBase = {0, 1, 2, 3, 4, 5, 6, 8, 10, 14, 18, 26, 34, 50, 66, 98,
            130, 194, 322, 578, 1090, 2114, 6210, 22594};
    public static final int[] distanceExtraBits = {0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5,
            6, 7, 8, 9, 10, 12, 14, 24};

    public static final int[] lengthBase = {2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 18, 22, 30, 38, 54,
            70, 102, 134, 198, 326, 582, 1094, 2118};
    public static final int[] lengthExtraBits = {0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4,
            5, 5, 6, 7, 8, 9, 10, 24};

    public static final int[] shiftOffsetsX = {0, 0, 8, 8, 0, 16, 8, 16, 16};
    public static final int[] shiftOffsetsY = {0, 8, 0, 8, 16, 0, 16, 8, 16};

    // Guards the wake lock used for wakeful service intents.
    public static final Object lock = new Object();

    // Packs a lead byte and one continuation byte, or returns -1 if they are malformed.
    public static int packTwoByteUtf8(int byte1, int byte2) {
        // Comparisons are on signed bytes, so (byte) 0xF4 is -12 and (byte) 0xBF is -65. The lead
        // passes for 0x80 through 0xF4, and the second byte passes only as a continuation byte
        // 0x80 through 0xBF. The XOR of the two sign-extended values cancels the upper 16 bits:
        // 0xC3 then 0xA9 packs to 0x56C3, which is never -1.
        if (byte1 <= (byte) 0xF4 && byte2 <= (byte) 0xBF) {
            return byte1 ^ (byte2 << 8);
        }
        return -1;
    }

    // Packs the bytes of an incomplete trailing character whose lead byte is at last - 1.
    public static int packPartialUtf8(byte[] bytes, int last, int limit) {
        // last is the index just after the lead byte and limit is the end of the data, so limit -
        // last counts the continuation bytes already present (0, 1 or 2); any larger gap reaches
        // the AssertionError.
        byte byte1 = bytes[last - 1];
        switch (limit - last) {
            case 0:
                // Leads 0xF5 through 0xFF can never start a character, so they give -1 even on
                // their own; any other lead is returned unchanged as a negative value.
                return (byte1 > (byte) 0xF4) ? -1 : byte1;

            case 1:
                return packTwoByteUtf8(byte1, bytes[last]);

            case 2:
                byte byte2 = bytes[last];
                byte byte3 = bytes[last + 1];
                if (byte1 <= (byte) 0xF4 && byte2 <= (byte) 0xBF && byte3 <= (byte) 0xBF) {
                    // The three bytes are folded together the same way, with byte2 shifted by 8
                    // and byte3 by 16, so the caller can resume the character later.
                    return byte1 ^ (byte2 << 8) ^ (byte3 << 16);
                }
                return -1;

            default:
                throw new AssertionError();
        }
    }

    public static final DisposableHandle invokeOnJobCompletion(Job job, boolean onCancelling, CompletionHandler handler) {
        // A JobHandle takes the handler directly; any other Job gets the handler's context and the
        // handler wrapped as a function reference to its invoke method.
        if (job instanceof JobHandle) {
            return ((JobHandle) job).invokeOnCompletion(onCancelling, handler);
        } else {
            return job.invokeOnCompletion(handler.getContext(), onCancelling, new FunctionReference(1, handler, CompletionHandler.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0, 5));
        }
    }

    public static final boolean isJobActive(CoroutineContext context) {
        Job job = (Job) context.get(CoroutineKeys.JOB);
        // A context without a Job counts as active, so code running outside any job is not treated
        // as cancelled here.
        return job != null ? job.isActive() : true;
    }

    public static final boolean isBetterFocusCandidate(FocusRect rect, FocusRect candidate, FocusRect source, int direction) {
        // rect beats candidate only if rect lies in the search direction from source. It then wins
        // when candidate does not lie there, or when rect is in source's beam and candidate is
        // not. Failing both, it wins by a smaller weighted distance, but only if candidate is not
        // beyond rect either. Because && binds tighter than ||, the distance comparison applies
        // only in that last case.
        return isCandidateInDirection(direction, rect, source) && (!isCandidateInDirection(direction, candidate, source) || isBeyondOtherCandidate(source, rect, candidate, direction) || !isBeyondOtherCandidate(source, candidate, rect, direction) && getWeightedDistance(direction, source, rect) < getWeightedDistance(direction, source, candidate));
    }

    public static final boolean isCandidateInDirection(int direction, FocusRect receiver, FocusRect other) {
        float candidateLeft = receiver.left;
        float candidateTop = receiver.top;
        float candidateRight = receiver.right;
        float candidateBottom = receiver.bottom;

        // For 3 the receiver must lie toward smaller x: other's right edge is past the receiver's
        // right edge (or other starts at or past it), and other's left edge is past the receiver's
        // left edge. Directions 4, 5 and 6 mirror this toward larger x, smaller y and larger y.
        if (direction == 3) {
            return (other.right > candidateRight || other.left >= candidateRight) && other.left > candidateLeft;
        } else if (direction == 4) {
            return (other.left < candidateLeft || other.right <= candidateLeft) && other.right < candidateRight;
        } else if (direction == 5) {
            return (other.bottom > candidateBottom || other.top >= candidateBottom) && other.top > candidateTop;
        } else if (direction == 6) {
            return (other.top < candidateTop || other.bottom <= candidateTop) && other.bottom < candidateBottom;
        } else {
            Logger.warn("This function should only be used for 2-D focus search");
            return false;
        }
    }

    public static final long getWeightedDistance(int direction, FocusRect source, FocusRect rect) {
        long primaryDistance;
        long secondaryDistance;
        float candidateTop = rect.top;
        float candidateBottom = rect.bottom;
        float candidateLeft = rect.left;
        float candidateRight = rect.right;

        float beamDistance;
        if (direction == 3) {
            beamDistance = source.left - candidateRight;
        } else if (direction == 4) {
            beamDistance = candidateLeft - source.right;
        } else if (direction == 5) {
            beamDistance = source.top - candidateBottom;
        } else if (direction == 6) {
            beamDistance = candidateTop - source.bottom;
        } else {
            Logger.warn("This function should only be used for 2-D focus search");
            return 0L;
        }
        // The gap along the direction is clamped at zero, so overlapping rects count as touching.
        // For example, source.left 20 with candidate.right 25 under direction 3 gives -5, which
        // becomes 0.
        primaryDistance = (long) (beamDistance < 0.0F ? 0.0F : beamDistance);

        // The cross-axis term is the offset between the two rect centres: vertical for 3 and 4,
        // horizontal for 5 and 6. Its sign is lost once squared, and the cast to long truncates
        // the fraction before squaring.
        if (direction == 3 || direction == 4) {
            float sourceTop = source.top;
            float centerOffset = (source.bottom - sourceTop) / 2.0F + sourceTop - ((candidateBottom - candidateTop) / 2.0F + candidateTop);
            secondaryDistance = (long) centerOffset;
        } else if (direction == 5 || direction == 6) {
            float sourceLeft = source.left;
            float centerOffset = (source.right - sourceLeft) / 2.0F + sourceLeft - ((candidateRight - candidateLeft) / 2.0F + candidateLeft);
            secondaryDistance = (long) centerOffset;
        } else {
            Logger.warn("This function should only be used for 2-D focus search");
            return 0L;
        }

        // The gap along the direction weighs 13 times as much as the centre offset. A gap of 10
        // with offset 5 scores 1300 + 25 = 1325, while a gap of 5 with offset 30 scores 325 + 900
        // = 1225, so the nearer but less aligned rect still wins.
        return 13L * primaryDistance * primaryDistance + secondaryDistance * secondaryDistance;
    }

    public static final boolean pathIntersectsPoint(PathHolder pathHolder, float x, float y) {
        // The point becomes a square 0.01 wide centred on (x, y), because Path.op needs an area to
        // intersect. For example, (10, 20) yields x from 9.995 to 10.005 and y from 19.995 to
        // 20.005.
        float left = x - 0.005F;
        float top = y - 0.005F;
        float right = x + 0.005F;
        float bottom = y + 0.005F;

        Path pointPath = new Path();
        // NaN coordinates are reported through Checks.invalidArgument before the rect is built.
        if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
            Checks.invalidArgument("Invalid rectangle, make sure no value is NaN");
        }
        RectF rect = new RectF();
        rect.set(left, top, right, bottom);
        pointPath.addRect(rect, Path.Direction.CCW);

        Path intersection = new Path();

        if (pathHolder instanceof PathHolder) {
            // INTERSECT leaves the overlap of the holder's path and the square in intersection,
            // and any non-empty overlap counts as a hit. Both temporary paths are reset before the
            // method returns.
            intersection.op(pathHolder.path, pointPath, Path.Op.INTERSECT);
            boolean isEmpty = intersection.isEmpty();
            intersection.reset();
            pointPath.reset();
            return !isEmpty;
        } else {
            Diagnostics.fail("Unable to obtain android.graphics.Path");
            return false;
        }
    }

    public static final boolean isInsideCornerEllipse(float localX, float localY, float centerX, float centerY, long radiusPacked) {
        float x = localX - centerX;
        float y = localY - centerY;

        // radiusPacked holds the x radius in its high 32 bits and the y radius in its low 32 bits,
        // the same layout as the other packed values here.
        float cornerX = Float.intBitsToFloat((int) (radiusPacked >> 32));
        float cornerY = Float.intBitsToFloat((int) (radiusPacked & 4294967295L));

        // Ellipse test (x/rx)^2 + (y/ry)^2 <= 1 on the point relative to the centre. Radii 10 and
        // 5 with offset (6, 3) give 0.36 + 0.36 = 0.72, which is inside; points exactly on the
        // edge count as inside.
        float normalizedDistance = x * x / (cornerX * cornerX) + y * y / (cornerY * cornerY);
        return normalizedDistance <= 1.0F;
    }

    public static final long mapPointByMatrix(float[] matrix, long pointPacked) {
        // Arrays shorter than 16 are treated as no transform, and the point is returned unchanged.
        if (matrix.length < 16) {
            return pointPacked;
        }

        // Only the entries that act on a 2-D point with z = 0 are read: 0, 4 and 12 build x; 1, 5
        // and 13 build y; 3, 7 and 15 build the projective w.
        float m0 = matrix[0];
        float m1 = matrix[1];
        float m3 = matrix[3];
        float m4 = matrix[4];
        float m5 = matrix[5];
        float m7 = matrix[7];
        float m12 = matrix[12];
        float m13 = matrix[13];
        float m15 = matrix[15];

        float x = Float.intBitsToFloat((int) (pointPacked >> 32));
        float y = Float.intBitsToFloat((int) (pointPacked & 0xFFFFFFFFL));

        // Perspective divide. With an identity or affine matrix, m3 and m7 are 0 and m15 is 1, so
        // w is 1 and the point is only scaled, rotated and translated.
        float w = 1.0F / (m3 * x + m7 * y + m15);

        // Clearing the sign bit and comparing against the exponent mask catches infinity and NaN,
        // as produced by a zero or NaN denominator. Such a w becomes 0, so the point maps to (0,
        // 0) rather than to an infinite or NaN coordinate.
        if ((Float.floatToRawIntBits(w) & Integer.MAX_VALUE) >= 2139095040) {
            w = 0.0F;
        }

        float mappedX = (m0 * x + m4 * y + m12) * w;
        float mappedY = (m1 * x + m5 * y + m13) * w;

        // mappedX goes into the high 32 bits and mappedY into the low 32; masking the low part
        // stops its sign extension from overwriting the x bits.
        return (long) Float.floatToRawIntBits(mappedX) << 32 | Float.floatToRawIntBits(mappedY) & 0xFFFFFFFFL;
    }

    public static final void mapRectByMatrix(float[] matrix, MutableRect rect) {
        // Same guard as in mapPointByMatrix: an array shorter than 16 leaves rect untouched.
        if (matrix.length < 16) {
            return;
        }

        float m0 = matrix[0];
        float m1 = matrix[1];
        float m3 = matrix[3];
        float m4 = matrix[4];
        float m5 = matrix[5];
        float m7 = matrix[7];
        float m12 = matrix[12];
        float m13 = matrix[13];
        float m15 = matrix[15];

        // All four corners are mapped separately, because a rotation or perspective can move any
        // corner to an extreme; rect is then replaced by the bounding box of the results.
        float left = rect.left;
        float top = rect.top;
        float right = rect.right;
        float bottom = rect.bottom;

        float w = 1.0F / (m3 * left + m7 * top + m15);
        // An infinite or NaN w becomes 0, so that corner collapses to (0, 0), the same rule as in
        // mapPointByMatrix.
        if ((w != 0 && (Float.floatToRawIntBits(w) & Integer.MAX_VALUE) >= 2139095040) || Float.isNaN(w)) {
            w = 0.0F;
        }

        float px = (m0 * left + m4 * top + m12) * w;
        float py = (m1 * left + m5 * top + m13) * w;

        w = 1.0F / (m3 * left + m7 * bottom + m15);
        if ((w != 0 && (Float.floatToRawIntBits(w) & Integer.MAX_VALUE) >= 2139095040) || Float.isNaN(w)) {
            w = 0.0F;
        }

        float px2 = (m0 * left + m4 * bottom + m12) * w;
        float py2 = (m1 * left + m5 * bottom + m13) * w;

        w = 1.0F / (m3 * right + m7 * top + m15);
        if ((w != 0 && (Float.floatToRawIntBits(w) & Integer.MAX_VALUE) >= 2139095040) || Float.isNaN(w)) {
            w = 0.0F;
        }

        float px3 = (m0 * right + m4 * top + m12) * w;
        float py3 = (m1 * right + m5 * top + m13) * w;

        w = 1.0F / (m3 * right + m7 * bottom + m15);
        if ((w != 0 && (Float.floatToRawIntBits(w) & Integer.MAX_VALUE) >= 2139095040) || Float.isNaN(w)) {
            w = 0.0F;
        }

        float px4 = (m0 * right + m4 * bottom + m12) * w;
        float py4 = (m1 * right + m5 * bottom + m13) * w;

        // The new bounds are the min and max over the four mapped corners. For example, a
        // 90-degree rotation (x' = -y, y' = x) of (0,0)-(10,5) maps the corners to x from -5 to 0
        // and y from 0 to 10.
        rect.left = Math.min(px, Math.min(px2, Math.min(px3, px4)));
        rect.top = Math.min(py, Math.min(py2, Math.min(py3, py4)));
        rect.right = Math.max(px, Math.max(px2, Math.max(px3, px4)));
        rect.bottom = Math.max(py, Math.max(py2, Math.max(py3, py4)));
    }

    public static ShadowStyle createShadowStyle(Context context, ReadableMap boxShadowConfig) {
        // Both offsets are required; a null map, or one missing either offset, yields null instead
        // of a style.
        if (boxShadowConfig != null && boxShadowConfig.hasKey("offsetX") && boxShadowConfig.hasKey("offsetY")) {
            float offsetX = (float) boxShadowConfig.getDouble("offsetX");
            float offsetY = (float) boxShadowConfig.getDouble("offsetY");
            Integer color;
            if (boxShadowConfig.hasKey("color")) {
                ReadableType shadowColorType = boxShadowConfig.getType("color");
                // A numeric color is taken as is, and a map is resolved against context by
                // ColorPropConverter. Any other type throws JSApplicationCausedNativeException, so
                // bad input from JavaScript surfaces as an error instead of a default color.
                switch (shadowColorType) {
                    case Number:
                        color = boxShadowConfig.getInt("color");
                        break;
                    case Map:
                        color = ColorPropConverter.getColor(boxShadowConfig.getMap("color"), context);
                        break;
                    default:
                        throw new JSApplicationCausedNativeException("Unsupported color type " + shadowColorType);
                }
            } else {
                color = null;
            }

            // Optional keys that are absent stay null instead of becoming 0 or false, so
            // ShadowStyle receives null for anything not given.
            Float blurRadius = boxShadowConfig.hasKey("blurRadius") ? Float.valueOf((float) boxShadowConfig.getDouble("blurRadius")) : null;
            Float spreadDistance = boxShadowConfig.hasKey("spreadDistance") ? Float.valueOf((float) boxShadowConfig.getDouble("spreadDistance")) : null;
            Boolean inset = boxShadowConfig.hasKey("inset") ? Boolean.valueOf(boxShadowConfig.getBoolean("inset")) : null;
            return new ShadowStyle(offsetX, offsetY, color, blurRadius, spreadDistance, inset);
        } else {
            return null;
        }
    }

    // Returns 0 for valid UTF-8, -1 for malformed input, or the packed state of an incomplete trailing character.
    public static int findInvalidUtf8Index(byte[] bytes, int position, int bytesLength) {
        // Skip over an initial run of ASCII bytes.
        for (; position < bytesLength && bytes[position] >= 0; position++) {
        }
        // An all-ASCII range, including an empty one, is valid.
        if (position >= bytesLength) {
            return 0;
        }

        // Each pass reads one lead byte at position, and next points at the byte after it.
        while (position < bytesLength) {
            int next = position + 1;
            byte byte1 = bytes[position];
            if (byte1 < 0) {
                // Under signed comparison, the bytes below (byte) 0xE0 that reach this branch are
                // 0x80 through 0xDF.
                if (byte1 < (byte) 0xE0) {
                    // Two-byte character.
                    if (next >= bytesLength) {
                        // A lead byte in the last position is returned as the state for the next
                        // chunk; these values are negative and never equal -1.
                        return byte1;
                    }
                    // Leads 0xC0 and 0xC1 would only form overlong encodings, so the lead must be
                    // at least 0xC2. position moves past both bytes before the continuation byte
                    // is checked, and a failed check falls through to -1.
                    if (byte1 >= (byte) 0xC2) {
                        position += 2;
                        if (bytes[next] <= (byte) 0xBF) {
                            continue;
                        }
                    }
                } else if (byte1 < (byte) 0xF0) {
                    // Three-byte character.
                    if (next >= bytesLength - 1) {
                        // Fewer than two bytes follow the lead, so the partial character is packed
                        // for resumption.
                        return packPartialUtf8(bytes, next, bytesLength);
                    }
                    int third = position + 2;
                    byte byte2 = bytes[next];
                    // After 0xE0 the second byte must be at least 0xA0, which excludes overlong
                    // forms. After 0xED it must be below 0xA0, which excludes the UTF-16 surrogate
                    // range.
                    if (byte2 <= (byte) 0xBF && (byte1 != (byte) 0xE0 || byte2 >= (byte) 0xA0)
                            && (byte1 != (byte) 0xED || byte2 < (byte) 0xA0)) {
                        position += 3;
                        if (bytes[third] <= (byte) 0xBF) {
                            continue;
                        }
                    }
                } else {
                    // Four-byte character.
                    if (next >= bytesLength - 2) {
                        // Fewer than three bytes follow the lead, so the partial character is
                        // packed for resumption.
                        return packPartialUtf8(bytes, next, bytesLength);
                    }
                    int third = position + 2;
                    int byte2 = bytes[next];
                    if (byte2 <= (byte) 0xBF) {
                        // Adding 112, plus the lead's low nibble moved to the top bits, makes the
                        // sum shifted right by 30 zero only for permitted lead and second-byte
                        // pairs. Lead 0xF0 with 0x90 gives 0 and passes, while with 0x80 it gives
                        // -16 and fails. Lead 0xF4 with 0x8F gives 0x3FFFFFFF and passes, while
                        // with 0x90 it gives 0x40000000 and fails. Leads from 0xF5 upward always
                        // give 1 and fail.
                        byte2 += 112;
                        if (byte2 + (byte1 << 28) >> 30 == 0) {
                            int fourth = position + 3;
                            if (bytes[third] <= (byte) 0xBF) {
                                position += 4;
                                if (bytes[fourth] <= (byte) 0xBF) {
                                    continue;
                                }
                            }
                        }
                    }
                }
                // Every failed check reaches this point: a bad lead, a bad continuation byte, or a
                // disallowed second byte.
                return -1;
            }
            // ASCII bytes between multibyte characters advance position by one.
            position = next;
        }

        return 0;
    }

    public static final void setIdentity(float[] matrix) {
        // Arrays shorter than 16 are left unchanged, and entries past index 15 are never touched.
        if (matrix.length < 16) {
            return;
        }
        // Writes a 4x4 identity in place: 1 at indices 0, 5, 10 and 15, and 0 everywhere else.
        matrix[0] = 1.0F;
        matrix[1] = 0.0F;
        matrix[2] = 0.0F;
        matrix[3] = 0.0F;
        matrix[4] = 0.0F;
        matrix[5] = 1.0F;
        matrix[6] = 0.0F;
        matrix[7] = 0.0F;
        matrix[8] = 0.0F;
        matrix[9] = 0.0F;
        matrix[10] = 1.0F;
        matrix[11] = 0.0F;
        matrix[12] = 0.0F;
        matrix[13] = 0.0F;
        matrix[14] = 0.0F;
        matrix[15] = 1.0F;
    }

    public static final AppServices getAppServices(Context context) {
        // The services held by the application are used when the application context is a
        // MainApplication and its value is non-null; otherwise the default provider of the
        // ServiceLocator singleton supplies them.
        Context applicationContext = context.getApplicationContext();
        MainApplication application;
        if (applicationContext instanceof MainApplication) {
            application = (MainApplication) applicationContext;
        } else {
            application = null;
        }
        if (application != null) {
            AppServices value = (AppServices) application.services.getValue();
            if (value != null) {
                return value;
            }
        }
        return (AppServices) ServiceLocator.getInstance().getDefaultProvider().get();
    }

    public static final boolean isOverlappingInAxis(int direction, FocusRect rect, FocusRect other) {
        // For 3 and 4 the rects must share some vertical span, and for 5 and 6 some horizontal
        // span. The comparisons are strict, so edges that only touch do not count: spans 0..10 and
        // 10..20 do not overlap.
        if (direction == 3 || direction == 4) {
            return rect.bottom > other.top && rect.top < other.bottom;
        } else if (direction == 5 || direction == 6) {
            return rect.right > other.left && rect.left < other.right;
        } else {
            Logger.warn("This function should only be used for 2-D focus search");
            return false;
        }
    }

    public static final void cancelCurrentJob(CoroutineContext context, CancellationException cause) {
        // Cancels the context's Job with cause; a context without a Job is left as it is.
        Job job = (Job) context.get(CoroutineKeys.JOB);
        if (job != null) {
            job.cancel(cause);
        }
    }

    public static int getDeviceReleaseYear(ReactApplicationContext context) {
        // Estimates a release year from hardware. When total memory is known, memory bands decide
        // alone; when it reads -1, the median of separate estimates from core count, CPU frequency
        // and RAM is used.
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memInfo);
        long totalMemory = memInfo.totalMem;
        // 2011 is the default that covers RAM above 512 MB up to 1 GB, a range that no branch
        // below assigns.
        int ramYear = 2011;
        if (totalMemory == -1L) {
            // Total memory is unknown: take the median of the years estimated from cores, frequency and RAM.
            ArrayList<Integer> releaseYears = new ArrayList<>();

            int cpuCoreCount = NodeFocusUtils.getCpuCoreCount();
            int coreYear;
            // A core count below 1 leaves core count out of the median.
            if (cpuCoreCount < 1) {
                coreYear = -1;
            } else if (cpuCoreCount == 1) {
                coreYear = 2008;
            } else if (cpuCoreCount <= 3) {
                coreYear = 2011;
            } else {
                coreYear = 2012;
            }
            if (coreYear != -1) {
                releaseYears.add(coreYear);
            }

            long maxCpuFreq = NodeFocusUtils.getMaxCpuFreq();
            int frequencyYear;
            // A frequency of -1 leaves frequency out of the median. Each threshold is an inclusive
            // upper bound, so exactly 1020000 maps to 2010.
            if (maxCpuFreq == -1L) {
                frequencyYear = -1;
            } else if (maxCpuFreq <= 528000L) {
                frequencyYear = 2008;
            } else if (maxCpuFreq <= 620000L) {
                frequencyYear = 2009;
            } else if (maxCpuFreq <= 1020000L) {
                frequencyYear = 2010;
            } else if (maxCpuFreq <= 1220000L) {
                frequencyYear = 2011;
            } else if (maxCpuFreq <= 1520000L) {
                frequencyYear = 2012;
            } else if (maxCpuFreq <= 2020000L) {
                frequencyYear = 2013;
            } else {
                frequencyYear = 2014;
            }
            if (frequencyYear != -1) {
                releaseYears.add(frequencyYear);
            }

            ActivityManager.MemoryInfo memInfo2 = new ActivityManager.MemoryInfo();
            ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memInfo2);
            // RAM is read again here, and a total that is not positive leaves RAM out of the
            // median.
            long ram = memInfo2.totalMem;
            if (ram <= 0L) {
                ramYear = -1;
            } else if (ram <= 201326592L) {  // ~ 192 MB
                ramYear = 2008;
            } else if (ram <= 304087040L) {  // ~ 290 MB
                ramYear = 2009;
            } else if (ram <= 536870912L) {  // 512 MB
                ramYear = 2010;
            } else if (ram > 1073741824L) {  // 1 GB
                if (ram <= 1610612736L) {  // 1.5 GB
                    ramYear = 2012;
                } else if (ram <= 2147483648L) {  // 2 GB
                    ramYear = 2013;
                } else {
                    ramYear = 2014;
                }
            }
            if (ramYear != -1) {
                releaseYears.add(ramYear);
            }

            // With no usable signal the result is -1.
            if (releaseYears.isEmpty()) {
                return -1;
            }
            Collections.sort(releaseYears);
            // An odd count returns the middle year: 2008, 2010 and 2011 give 2010.
            if ((releaseYears.size() & 1) == 1) {
                return releaseYears.get(releaseYears.size() / 2);
            }
            int upperIndex = releaseYears.size() / 2;
            int lowerIndex = upperIndex - 1;
            int lower = releaseYears.get(lowerIndex);
            // An even count averages the two middle years with integer division: 2011 and 2013
            // give 2012, and 2010 and 2011 give 2010.
            return (releaseYears.get(upperIndex) - releaseYears.get(lowerIndex)) / 2 + lower;
        } else {
            // Every memory bound is inclusive. Below 768 MB, core count refines the year, and up
            // to 1.5 GB the maximum CPU frequency does. For example, exactly 1 GB with a maximum
            // frequency of 1300000 gives 2012, because the comparison there is strict.
            if (totalMemory <= 805306368L) { // ~ 768 MB
                if (NodeFocusUtils.getCpuCoreCount() <= 1) {
                    return 2009;
                }
                return 2010;
            } else if (totalMemory <= 1073741824L) { // 1 GB
                if (NodeFocusUtils.getMaxCpuFreq() < 1300000) {
                    return 2011;
                }
                return 2012;
            } else if (totalMemory <= 1610612736L) { // 1.5 GB
                if (NodeFocusUtils.getMaxCpuFreq() < 1800000) {
                    return 2012;
                }
                return 2013;
            } else if (totalMemory <= 2147483648L) { // 2 GB
                return 2013;
            } else if (totalMemory <= 3221225472L) { // 3 GB
                return 2014;
            } else if (totalMemory <= 5368709120L) { // 5 GB
                return 2015;
            } else {
                return 2016;
            }
        }
    }

    public static void initWakefulHelper(Context context) {
        // Creates the helper only once. startWakefulService calls this while holding lock, so its
        // callers cannot both create a helper; initialized is set under the helper's own lock.
        if (wakefulHelper == null) {
            WakeLockHelper helper = new WakeLockHelper(context);
            wakefulHelper = helper;
            synchronized (helper.lock) {
                helper.initialized = true;
                return;
            }
        }
    }

    public static final SizeValue selectBySize(SizeSpec spec, SizeValue smallValue, SizeValue defaultValue, SizeScope scope) {
        SizeClass sizeClass = spec.sizeClass;
        // Only the SMALL and DEFAULT size classes map to a value; any other class yields null.
        if (sizeClass == SizeClass.SMALL) {
            return smallValue;
        }
        if (sizeClass == SizeClass.DEFAULT) {
            return defaultValue;
        }
        return null;
    }

    public static final void collectFocusableChildren(FocusNode focusNode, NodeList collection) {
        // Depth-first walk with an explicit stack that gathers each attached, active focus target
        // under focusNode that can take focus. Targets that cannot take focus are searched
        // recursively, so their focusable descendants are gathered in their place.
        if (!focusNode.node.attached) {
            Diagnostics.fail("visitChildren called on an unattached node");
        }

        // Stack of nodes still to visit; removing from the end makes it last in, first out.
        NodeList backwardsNodeQueue = new NodeList(new NodeLink[16]);
        NodeLink child = focusNode.node;
        NodeLink topMostChild = child.child;
        // Without a child, the node itself goes through NodeTraversal.push; otherwise its first
        // child is where the walk starts.
        if (topMostChild == null) {
            NodeTraversal.push(backwardsNodeQueue, child);
        } else {
            backwardsNodeQueue.add(topMostChild);
        }

        while (true) {
            int size = backwardsNodeQueue.size;
            if (size == 0) {
                return;
            }
            size--;
            NodeLink node = (NodeLink) backwardsNodeQueue.removeAt(size);
            // 0x400 marks focus-target nodes.
            if ((node.aggregateMask & 0x400) == 0) {
                // Nodes whose aggregate mask lacks the focus bit are not examined here and are
                // handed to NodeTraversal.push.
                NodeTraversal.push(backwardsNodeQueue, node);
                continue;
            }

            // Walks down the child chain to the first node whose own kind set has the bit. Only
            // that node and its delegates are examined, and then the walk breaks back to the
            // stack.
            for (; node != null; node = node.child) {
                if ((node.kindSet & 0x400) != 0) {
                    NodeList activateNodes = null;
                    while (node != null) {
                        if (node instanceof FocusNode) {
                            FocusNode target = (FocusNode) node;
                            // Detached or deactivated targets are skipped together with everything
                            // under them.
                            if (target.attached && !NodeTraversal.getState(target).isDeactivated) {
                                if (target.getFocusProperties().canFocus) {
                                    collection.add(target);
                                } else {
                                    collectFocusableChildren(target, collection);
                                }
                            }
                        } else if ((node.kindSet & 0x400) != 0 && node instanceof DelegatingNode) {
                            // A delegating node is unwrapped. With exactly one matching delegate,
                            // the loop continues on that delegate directly. With several, all of
                            // them, including the one picked first, go onto activateNodes and are
                            // popped one by one.
                            NodeLink delegate = ((DelegatingNode) node).delegate;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.child) {
                                if ((delegate.kindSet & 0x400) != 0) {
                                    if (++count == 1) {
                                        node = delegate;
                                    } else {
                                        if (activateNodes == null) {
                                            activateNodes = new NodeList(new NodeLink[16]);
                                        }
                                        if (node != null) {
                                            activateNodes.add(node);
                                            node = null;
                                        }
                                        activateNodes.add(delegate);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        // Pops the next pending delegate; it is null once none remain, which ends
                        // this chain.
                        node = NodeTraversal.pop(activateNodes);
                    }
                    break;
                }
            }
        }
    }

    public static void completeWakefulIntent(Intent intent) {
        // Undoes startWakefulService for one intent. Only an intent whose wakeful extra is still
        // true releases the lock, and the extra is cleared first, so a second call with the same
        // intent releases nothing.
        synchronized (lock) {
            if (wakefulHelper != null && intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false)) {
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                wakefulHelper.release();
            }
        }
    }

    public static float[] createIdentityMatrix() {
        // Returns a new array on each call, so callers may change it without affecting others.
        return new float[]{
            1.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 1.0F, 0.0F, 0.0F,
            0.0F, 0.0F, 1.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 1.0F
        };
    }

    public static final Modifier withInputHandler(Modifier modifier, NodePredicate handler) {
        return modifier.then(new InputHandlerWrapper(handler));
    }

    public static final void ensureJobActive(CoroutineContext ctx) {
        // Throws the Job's cancellation exception once the context's Job is no longer active; a
        // context without a Job passes.
        Job job = (Job) ctx.get(CoroutineKeys.JOB);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    public static final boolean areLongsEqual(long value1, long value2) {
        return value1 == value2;
    }

    public static InvocationHandler getWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
        InvocationTargetException {
        ClassLoader classLoader;
        // From API 28, WebView exposes its class loader directly. Before that, the hidden static
        // getFactory is called through reflection, and the class loader of the returned factory is
        // used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            classLoader = WebView.getWebViewClassLoader();
        } else {
            Object sdkFactory;
            try {
                Method getFactory = WebView.class.getDeclaredMethod("getFactory", null);
                getFactory.setAccessible(true);
                sdkFactory = getFactory.invoke(null, null);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
                Diagnostics.logException(e);
                // Reflection failures in this older path are logged and give null; failures in the
                // steps below propagate as the declared checked exceptions.
                return null;
            }
            classLoader = sdkFactory.getClass().getClassLoader();
        }

        // Passing false defers static initialization of the glue class. Its static
        // createWebViewProviderFactory is then invoked with a null receiver, and the result is
        // cast to InvocationHandler.
        Class<?> supportLibReflectionUtil = Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, classLoader);
        Method createWebViewProviderFactory = supportLibReflectionUtil.getDeclaredMethod("createWebViewProviderFactory");
        Object webViewProviderFactory = createWebViewProviderFactory.invoke(null);
        return (InvocationHandler) webViewProviderFactory;
    }

    public static final FocusNode findFocusCandidate(NodeList candidates, FocusRect source, int direction) {
        FocusRect oppositeFocusRect;
        // The starting best is source shifted by its own size plus 1 against the search direction,
        // so it never lies in the direction and any candidate that does will beat it. For example,
        // under 3 a left of 0 and a right of 10 become 11 and 21.
        if (direction == 3) {
            oppositeFocusRect = source.offset(source.right - source.left + 1.0F, 0.0F);
        } else if (direction == 4) {
            oppositeFocusRect = source.offset(-(source.right - source.left + 1.0F), 0.0F);
        } else if (direction == 5) {
            oppositeFocusRect = source.offset(0.0F, source.bottom - source.top + 1.0F);
        } else if (direction == 6) {
            oppositeFocusRect = source.offset(0.0F, -(source.bottom - source.top + 1.0F));
        } else {
            Logger.warn("This function should only be used for 2-D focus search");
            return null;
        }

        FocusNode bestCandidate = null;
        FocusRect bestBounds = oppositeFocusRect;
        Object[] content = candidates.content;
        int size = candidates.size;

        for (int index = 0; index < size; ++index) {
            FocusNode candidate = (FocusNode) content[index];
            // Candidates whose bounds are not available are skipped and never compared.
            if (NodeFocusUtils.isBoundsAvailable(candidate)) {
                FocusRect bounds = NodeFocusUtils.getBounds(candidate);
                if (isBetterFocusCandidate(bounds, bestBounds, source, direction)) {
                    bestCandidate = candidate;
                    bestBounds = bounds;
                }
            }
        }

        return bestCandidate;
    }

    public static final boolean searchFocusTree(FocusNode focusNode, int direction, Function1 callback) {
        // Ranks focusNode's focusable descendants from a corner of its own bounds and passes the
        // winner to callback, returning the callback's answer.
        NodeList accessibleChildren = new NodeList(new FocusNode[16]);
        collectFocusableChildren(focusNode, accessibleChildren);
        if (accessibleChildren.size > 1) {
            // 7 is searched exactly like 4.
            if (direction == 7) {
                direction = 4;
            }

            FocusRect origin;
            // 3 and 5 start from a zero-size rect at the bottom-right corner of focusNode, while 4
            // and 6 start from one at its top-left; any other value warns and returns false.
            if (direction != 4 && direction != 6) {
                if (direction != 3 && direction != 5) {
                    Logger.warn("This function should only be used for 2-D focus search");
                    return false;
                }

                FocusRect rectangle = NodeFocusUtils.getBounds(focusNode);
                origin = new FocusRect(rectangle.right, rectangle.bottom, rectangle.right, rectangle.bottom);
            } else {
                FocusRect rectangle = NodeFocusUtils.getBounds(focusNode);
                origin = new FocusRect(rectangle.left, rectangle.top, rectangle.left, rectangle.top);
            }

            FocusNode chosen = findFocusCandidate(accessibleChildren, origin, direction);
            if (chosen != null) {
                return (Boolean) callback.invoke(chosen);
            }
        } else {
            // With zero or one descendant no ranking is needed: the only descendant, if there is
            // one, goes straight to callback.
            int size = accessibleChildren.size;
            FocusNode onlyChild = size == 0 ? null : (FocusNode) accessibleChildren.content[0];
            if (onlyChild != null) {
                return (Boolean) callback.invoke(onlyChild);
            }
        }

        // Reached when no candidate is chosen or none exists.
        return false;
    }

    // Converts the stylus tilt and orientation of the first pointer into tilt angles in degrees.
    public static PointerTilt getPointerTilt(MotionEvent event) {
        // The tilt is the angle from the screen normal in radians. Altitude is its complement, so
        // an upright pen has altitude π/2.
        double tilt = event.getAxisValue(MotionEvent.AXIS_TILT);
        // Starts at 90 degrees in radians; only the flat-pen branch or the tangent branch below
        // can change it.
        double tiltXRadians = 1.5707963267948966;
        double altitude = 1.5707963267948966 - tilt;
        double pressure = event.getPressure(0);
        // Orientation is shifted by a quarter turn. Java's % keeps the dividend's sign, so the
        // next line adds 2π to negative values, giving a range of [0, 2π). For example,
        // orientation -π gives -π/2, which becomes 3π/2.
        double rawAzimuth = (event.getOrientation(0) + 1.5707963267948966) % 6.283185307179586;
        double fallbackY = 0.0;
        double azimuth = rawAzimuth != 0.0 && Math.signum(rawAzimuth) != Math.signum(6.283185307179586) ? rawAzimuth + 6.283185307179586 : rawAzimuth;
        double tiltYRadians;
        // The tangent-based angles would divide by a value near zero when altitude is below 1e-9,
        // so that case is handled on its own.
        if (altitude < 1e-09) {
            // The pen lies flat: snap the tilt to the nearest axis.
            double fallbackX = !(azimuth < 1e-09) && !(Math.abs(azimuth - 6.283185307179586) < 1e-09) ? 0.0 : 1.5707963267948966;
            // Within 1e-9 of an axis: azimuth 0 or 2π gives X 90 and Y 0, π gives X -90, π/2 gives
            // Y 90, and 3π/2 gives Y -90; the other angle stays 0.
            double fromQuarter = azimuth - 1.5707963267948966;
            if (Math.abs(fromQuarter) < 1e-09) {
                fallbackY = 1.5707963267948966;
            }
            double fromHalf = azimuth - Math.PI;
            double absFromHalf = Math.abs(fromHalf);
            tiltYRadians = -1.5707963267948966;
            if (absFromHalf < 1e-09) {
                fallbackX = -1.5707963267948966;
            }
            double fromThreeQuarters = azimuth - 4.71238898038469;
            if (Math.abs(fromThreeQuarters) < 1e-09) {
                fallbackY = -1.5707963267948966;
            }
            if (azimuth > 1e-09 && fromQuarter < -1e-09) {
                fallbackY = 1.5707963267948966;
                fallbackX = 1.5707963267948966;
            }
            if (fromQuarter > 1e-09 && fromHalf < -1e-09) {
                fallbackY = 1.5707963267948966;
                fallbackX = -1.5707963267948966;
            }
            if (fromHalf > 1e-09 && fromThreeQuarters < -1e-09) {
                fallbackY = -1.5707963267948966;
                fallbackX = -1.5707963267948966;
            }
            // Between the axes the pen points into a quadrant: both angles are ±90°. The fallbacks
            // apply except strictly between 3π/2 and 2π; there the initial 90° and -90° stand.
            if (!(fromThreeQuarters > 1e-09) || !(azimuth - 6.283185307179586 < -1e-09)) {
                tiltYRadians = fallbackY;
                tiltXRadians = fallbackX;
            }
        } else {
            // Projects the pen's direction onto the x and y planes. Tilt π/4 with azimuth 0 gives
            // tan 1, so X = atan(1) = 45° and Y = atan(0) = 0°; an upright pen with tilt 0 gives
            // about 0° for both.
            double tan = Math.tan(altitude);
            tiltXRadians = Math.atan(Math.cos(azimuth) / tan);
            tiltYRadians = Math.atan(Math.sin(azimuth) / tan);
        }
        // Radians become whole degrees, rounded half to even by rint, while altitude and azimuth
        // stay in radians.
        double tiltXDegrees = Math.rint(tiltXRadians * 57.29577951308232);
        double tiltYDegrees = Math.rint(tiltYRadians * 57.29577951308232);
        return new PointerTilt(tiltXDegrees, tiltYDegrees, altitude, azimuth, pressure);
    }

    public static FileOutputStreamWriter openFileOutputWriter(File file) {
        try {
            // The stream is opened with append false, so any existing contents of file are
            // truncated.
            FileOutputStream stream = new FileOutputStream(file, false);
            return new FileOutputStreamWriter(stream, 1, new DefaultDecoder());
        } catch (Throwable thrown) {
            // Any failure, including the checked FileNotFoundException from the stream
            // constructor, is rethrown unchanged through sneakyThrow instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public static final ByteStreamSource createStreamReader(InputStream stream) {
        return new ByteStreamSource(stream, new DefaultDecoder());
    }

    public static SpringSpec createSpringSpec(int flags) {
        // Bit 2 selects stiffness 1500 over 400; bit 4 leaves the visibility threshold null instead
        // of 1.
        float stiffness = (flags & 2) != 0 ? 1500.0F : 400.0F;
        // When bit 4 is set, the threshold is left null for SpringSpec to handle.
        Float visibilityThreshold = (flags & 4) != 0 ? null : 1.0F;
        return new SpringSpec(visibilityThreshold, stiffness);
    }

    public static ComponentName startWakefulService(Context context, Intent intent) {
        synchronized (lock) {
            // Runs under lock, so creating wakefulHelper and the acquire below cannot interleave
            // with completeWakefulIntent.
            initWakefulHelper(context);
            // Records whether the intent already carried the flag, so sending the same intent
            // again does not acquire a second time.
            boolean wasMarked = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
            intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
            // The extra is set before starting, so the service receives it. If startService
            // returns null, no lock is acquired and null is returned, though the extra stays true
            // on the intent.
            ComponentName componentName = context.startService(intent);
            if (componentName != null) {
                if (!wasMarked) {
                    wakefulHelper.acquire();
                }
                return componentName;
            }
        }
        return null;
    }

    public static final boolean isBeyondOtherCandidate(FocusRect receiver, FocusRect candidate, FocusRect other, int direction) {
        // Decides whether candidate should win over other because candidate lies in receiver's
        // beam (it overlaps receiver across the direction) and other does not. It returns false at
        // once if other is in the beam or candidate is not.
        boolean overlapping = isOverlappingInAxis(direction, other, receiver);
        float otherTop = other.top;
        float otherBottom = other.bottom;
        float otherLeft = other.left;
        float otherRight = other.right;
        float receiverBottom = receiver.bottom;
        float receiverTop = receiver.top;
        float receiverRight = receiver.right;
        float receiverLeft = receiver.left;
        if (!overlapping && isOverlappingInAxis(direction, candidate, receiver)) {
            if (direction == 3) {
                // If other does not lie wholly past receiver's edge in the direction, candidate
                // wins outright.
                if (!(receiverLeft >= otherRight)) {
                    return true;
                }
            } else if (direction == 4) {
                if (!(receiverRight <= otherLeft)) {
                    return true;
                }
            } else if (direction == 5) {
                if (!(receiverTop >= otherBottom)) {
                    return true;
                }
            } else {
                if (direction != 6) {
                    Logger.warn("This function should only be used for 2-D focus search");
                    return false;
                }
                if (!(receiverBottom <= otherTop)) {
                    return true;
                }
            }
            // For 3 and 4, a beam candidate wins at this point. For 5 and 6 it wins only if its
            // gap is smaller than other's distance to its far edge, which is taken as at least 1.
            // Under 5, a candidate gap of 4 against a far distance of 30 returns true, and a gap
            // of 40 returns false.
            if (direction != 3 && direction != 4) {
                float candidateDistance;
                if (direction == 3) {
                    candidateDistance = receiverLeft - candidate.right;
                } else if (direction == 4) {
                    candidateDistance = candidate.left - receiverRight;
                } else if (direction == 5) {
                    candidateDistance = receiverTop - candidate.bottom;
                } else {
                    if (direction != 6) {
                        Logger.warn("This function should only be used for 2-D focus search");
                        return false;
                    }
                    candidateDistance = candidate.top - receiverBottom;
                }
                if (candidateDistance < 0.0F) {
                    candidateDistance = 0.0F;
                }
                float otherDistance;
                if (direction == 3) {
                    otherDistance = receiverLeft - otherLeft;
                } else if (direction == 4) {
                    otherDistance = otherRight - receiverRight;
                } else if (direction == 5) {
                    otherDistance = receiverTop - otherTop;
                } else {
                    if (direction != 6) {
                        Logger.warn("This function should only be used for 2-D focus search");
                        return false;
                    }
                    otherDistance = otherBottom - receiverBottom;
                }
                if (!(candidateDistance < (otherDistance < 1.0F ? 1.0F : otherDistance))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean isNotContinuationByte(byte value) {
        // Bytes 0x80 through 0xBF are -128 to -65 when signed, so this is true for ASCII and lead
        // bytes and false only for continuation bytes.
        return (value > -65);
    }

    public static final boolean searchFocusedBranch(int direction, NodePredicate predicate, FocusNode receiver, FocusRect source) {
        // Tries receiver's children first. If none takes focus,
        // NodeTraversalHelper.searchWithCallback runs with a callback built from the currently
        // focused node, and a null result counts as false.
        if (searchChildrenForFocus(direction, predicate, receiver, source)) {
            return true;
        } else {
            FocusNode target = NodeTraversal.getOwner(receiver).getFocusOwner().getFocusedNode();
            Boolean result = NodeTraversalHelper.searchWithCallback(receiver, direction, new FocusSearchCallback(target, receiver, source, direction, predicate, 1));
            return result != null ? result : false;
        }
    }

    public static EmptyHolder createEmptyHolder() {
        return new EmptyHolder(null);
    }

    public static final void renderWithState(Object child, int userId, ContentLambda content, ComposableLambda modifier, Composer composer, int changed) {
        composer.startRestartGroup(-2079116560);
        int dirty;
        // Each parameter has a 2-bit field in changed. When the caller has not settled a field,
        // the composer is asked: 4, 32, 256 or 2048 marks the parameter as changed, and 2, 16, 128
        // or 1024 marks it as the same.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(child) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 48) == 0) {
            dirty |= composer.changedInt(userId) ? 32 : 16;
        }

        if ((changed & 384) == 0) {
            dirty |= composer.changed(content) ? 256 : 128;
        }

        if ((changed & 3072) == 0) {
            dirty |= composer.changed(modifier) ? 2048 : 1024;
        }

        // 1170 is 2 + 16 + 128 + 1024, the "same" bit of all four fields, and 1171 adds bit 1. The
        // body is skipped only when every parameter is unchanged and the composer is already
        // skipping.
        if ((dirty & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean invalid = composer.changedInstance(child) | composer.changedInstance(content);
            Object remembered = composer.rememberedValue();
            CoroutineKeys empty = ComposerConstants.EMPTY;
            // The wrapper is rebuilt only when child or content is a new instance, or when nothing
            // has been remembered yet; otherwise the remembered wrapper and its states are reused.
            if (invalid || remembered == empty) {
                remembered = new ContentWrapper(child, content);
                composer.updateRememberedValue(remembered);
            }

            ContentWrapper wrapper = (ContentWrapper) remembered;
            MutableIntState indexState = wrapper.indexState;
            MutableState activeState = wrapper.activeState;
            MutableState parentState = wrapper.parentState;
            // userId is written on every pass, even when the wrapper is reused.
            indexState.setIntValue(userId);
            CompositionLocal local = CompositionLocals.provider;
            ContentWrapper parent = (ContentWrapper) composer.consume(local);
            Snapshot snapshot = Snapshots.currentSnapshot();
            Function1 readObserver;
            if (snapshot != null) {
                readObserver = snapshot.getReadObserver();
            } else {
                readObserver = null;
            }

            // Parent handling runs inside a nested snapshot. The finally block restores the outer
            // snapshot and its read observer even if dispose or activate throws.
            Snapshot nestedSnapshot = Snapshots.takeNestedSnapshot(snapshot);

            try {
                // When the provided parent changes and the pool is not empty, the active wrapper
                // is disposed, the new parent is activated and the new parent is recorded as
                // active.
                if (parent != parentState.getValue()) {
                    parentState.setValue(parent);
                    if (wrapper.pool.size() > 0) {
                        ContentWrapper active = (ContentWrapper) activeState.getValue();
                        if (active != null) {
                            active.dispose();
                        }

                        if (parent != null) {
                            parent.activate();
                        }

                        activeState.setValue(parent);
                    }
                }
            } finally {
                Snapshots.restoreSnapshot(snapshot, nestedSnapshot, readObserver);
            }

            boolean wrapperChanged = composer.changedInstance(wrapper);
            Object disposer = composer.rememberedValue();
            // The disposer lambda is remembered per wrapper instance and passed to
            // DisposableEffect.run keyed on that wrapper.
            if (wrapperChanged || disposer == empty) {
                disposer = new ProviderLambda(18, wrapper);
                composer.updateRememberedValue(disposer);
            }

            DisposableEffect.run(wrapper, (Function1) disposer, composer);
            // This wrapper is provided as the local's value to the content. The modifier's change
            // bits 1024 and 2048 move down to 16 and 32, masked with 112, and 8 is ORed in.
            Content.invoke(local.provides(wrapper), modifier, composer, dirty >> 6 & 112 | 8);
        }

        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            // Stores a block holding the same four arguments and the original changed value on the
            // restart scope.
            scopeUpdate.block = new ScopeUpdateBlock(child, userId, content, modifier, changed);
        }
    }

    public static final byte[] toAsciiBytes(String value) {
        try {
            // Keeps the checked exception reachable for the catch below.
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            // Characters outside ASCII are replaced with the charset's replacement byte by
            // getBytes rather than causing an exception.
            Charset charset = Charset.forName("ASCII");
            return value.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            Logger.error("ASCII not found!", e);
            return null;
        }
    }

    public static final boolean searchChildrenForFocus(int direction, NodePredicate predicate, FocusNode focusNode, FocusRect origin) {
        // Collects each attached focus target found under focusNode, without checking canFocus or
        // deactivation, and then tries the targets best first.
        NodeList focusableChildren = new NodeList(new FocusNode[16]);
        if (!focusNode.node.attached) {
            Diagnostics.fail("visitChildren called on an unattached node");
        }

        NodeList backwardsNodeQueue = new NodeList(new NodeLink[16]);
        NodeLink child = focusNode.node;
        NodeLink topMostChild = child.child;
        if (topMostChild == null) {
            NodeTraversal.push(backwardsNodeQueue, child);
        } else {
            backwardsNodeQueue.add(topMostChild);
        }

        while (true) {
            int size = backwardsNodeQueue.size;
            if (size == 0) {
                break;
            }
            size--;
            NodeLink node = (NodeLink) backwardsNodeQueue.removeAt(size);
            // 0x400 marks focus-target nodes.
            if ((node.aggregateMask & 0x400) == 0) {
                // Nodes whose aggregate mask lacks the focus bit go to NodeTraversal.push instead
                // of being examined.
                NodeTraversal.push(backwardsNodeQueue, node);
                continue;
            }

            for (; node != null; node = node.child) {
                if ((node.kindSet & 0x400) != 0) {
                    NodeList activateNodes = null;
                    while (node != null) {
                        if (node instanceof FocusNode) {
                            FocusNode cursor = (FocusNode) node;
                            if (cursor.attached) {
                                focusableChildren.add(cursor);
                            }
                        } else if ((node.kindSet & 0x400) != 0 && node instanceof DelegatingNode) {
                            // Delegates are unwrapped exactly as in collectFocusableChildren: one
                            // match continues in place, and several are queued on activateNodes.
                            NodeLink delegate = ((DelegatingNode) node).delegate;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.child) {
                                if ((delegate.kindSet & 0x400) != 0) {
                                    if (++count == 1) {
                                        node = delegate;
                                    } else {
                                        if (activateNodes == null) {
                                            activateNodes = new NodeList(new NodeLink[16]);
                                        }
                                        if (node != null) {
                                            activateNodes.add(node);
                                            node = null;
                                        }
                                        activateNodes.add(delegate);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        node = NodeTraversal.pop(activateNodes);
                    }
                    break;
                }
            }
        }

        // Picks the best remaining child. A child that can focus returns the predicate's answer as
        // the result, and one that cannot is searched inside. A child that yields nothing is
        // removed so the next best is tried, and the loop stops when no remaining child lies in
        // the direction.
        while (focusableChildren.size != 0) {
            FocusNode next = findFocusCandidate(focusableChildren, origin, direction);
            if (next == null) {
                break;
            }

            if (next.getFocusProperties().canFocus) {
                return (Boolean) predicate.invoke(next);
            }

            if (searchFocusedBranch(direction, predicate, next, origin)) {
                return true;
            }

            focusableChildren.remove(next);
        }

        return false;
    }

    public static final Boolean searchFocusInHierarchy(int direction, NodePredicate predicate, FocusNode focusNode, FocusRect source) {
        // Dispatches on the state ordinal. Ordinals 0 and 2 search below focusNode. 1 descends
        // through the node from NodeFocusUtils.getActiveChild. 3 uses focusNode itself if it can
        // focus. A null return means the state did not permit a search.
        int ordinal = focusNode.getFocusState().ordinal();
        // Values other than Boolean.FALSE, meaning true or null, stop the search at each level
        // that tests them.
        if (ordinal != 0) {
            if (ordinal == 1) {
                FocusNode activeChild = NodeFocusUtils.getActiveChild(focusNode);
                if (activeChild != null) {
                    int childOrdinal = activeChild.getFocusState().ordinal();
                    if (childOrdinal != 0) {
                        if (childOrdinal == 1) {
                            // Recurses into the active child first, and any result other than
                            // false is returned as is.
                            Boolean childResult = searchFocusInHierarchy(direction, predicate, activeChild, source);
                            if (!Intrinsics.areEqual(childResult, Boolean.FALSE)) {
                                return childResult;
                            }
                            // Without a source rect, the search starts from the bounds of the
                            // focused child under activeChild.
                            if (source == null) {
                                if (activeChild.getFocusState() != FocusState.ActiveParent) {
                                    Logger.warn("Searching for active node in inactive hierarchy");
                                    return null;
                                }
                                FocusNode focusedChild = NodeFocusUtils.getFocusedChild(activeChild);
                                if (focusedChild == null) {
                                    Logger.warn("ActiveParent must have a focusedChild");
                                    return null;
                                }
                                source = NodeFocusUtils.getBounds(focusedChild);
                            }
                            // Falls back to the other children of focusNode, searched from that
                            // source.
                            return searchFocusedBranch(direction, predicate, focusNode, source);
                        }
                        if (childOrdinal != 2) {
                            if (childOrdinal != 3) {
                                Diagnostics.noWhenBranch();
                                return null;
                            }
                            Logger.warn("ActiveParent must have a focusedChild");
                            return null;
                        }
                    }
                    // Child ordinals 0 and 2 search from the active child's bounds unless a source
                    // was given.
                    return searchFocusedBranch(direction, predicate, focusNode, source == null ? NodeFocusUtils.getBounds(activeChild) : source);
                }
                Logger.warn("ActiveParent must have a focusedChild");
                return null;
            }
            if (ordinal != 2) {
                if (ordinal == 3) {
                    // A node that can focus answers through predicate. Otherwise its descendants
                    // are searched, from its own bounds when source is null.
                    if (focusNode.getFocusProperties().canFocus) {
                        return (Boolean) predicate.invoke(focusNode);
                    }
                    if (source == null) {
                        return searchFocusTree(focusNode, direction, predicate);
                    }
                    return searchChildrenForFocus(direction, predicate, focusNode, source);
                }
                Diagnostics.noWhenBranch();
                return null;
            }
        }
        return searchFocusTree(focusNode, direction, predicate);
    }

    public static final boolean startsWithBytes(byte[] source, byte[] bytes) {
        // True when source begins with every byte of bytes; an empty bytes array always matches.
        return regionMatchesBytes(0, source, bytes);
    }

    public static final void invokeOnMotionEvent(PointerEventReceiver eventReceiver, long offset, Function1 block, boolean checkIsInBounds) {
        // Runs block with the event translated by -offset (x high 32 bits, y low), then restores
        // location and action. With checkIsInBounds, the action is temporarily ACTION_CANCEL.
        MotionEventHolder holder = eventReceiver.holder;
        MotionEvent motionEvent;
        if (holder != null) {
            motionEvent = holder.wrapper.event;
        } else {
            motionEvent = null;
        }

        if (motionEvent == null) {
            Logger.warn("The PointerEvent receiver cannot have a null MotionEvent.");
        } else {
            // The action is saved before any change, so the restore below puts back the caller's
            // original action.
            int oldAction = motionEvent.getAction();
            if (checkIsInBounds) {
                motionEvent.setAction(MotionEvent.ACTION_CANCEL);
            }

            // The event is moved by the negated x and y, and after block runs it is moved back by
            // the positive values taken from the same bits.
            int intBitsX = (int) (offset >> 32);
            float offsetX = -Float.intBitsToFloat(intBitsX);
            int intBitsY = (int) (offset & 4294967295L);
            float offsetY = -Float.intBitsToFloat(intBitsY);
            motionEvent.offsetLocation(offsetX, offsetY);
            block.invoke(motionEvent);
            motionEvent.offsetLocation(Float.intBitsToFloat(intBitsX), Float.intBitsToFloat(intBitsY));
            motionEvent.setAction(oldAction);
        }
    }

    public static String cornerRadiusToString(long packed) {
        float xAxis = Float.intBitsToFloat((int) (packed >> 32));
        float yAxis = Float.intBitsToFloat((int) (packed & 4294967295L));
        // Equal radii print in the single-value circular form, and unequal ones print both values
        // in the elliptical form, each formatted by Formatters.formatFloat.
        return xAxis == yAxis
            ? "CornerRadius.circular(" + Formatters.formatFloat(xAxis) + ')'
            : "CornerRadius.elliptical(" + Formatters.formatFloat(xAxis) + ", " + Formatters.formatFloat(yAxis) + ')';
    }

    public static TypefaceResolver createTypefaceResolver(ContextHolder holder) {
        // requireNonNull throws NullPointerException immediately if holder has no context.
        return new TypefaceResolver(new TypefaceLoader(
            Objects.requireNonNull(holder.getContext()),
            TypefaceResolver.Companion.DEFAULT,
            holder));
    }

    public static Integer getColorCompat(Resources resources, int id) {
        Object result;
        try {
            // Any Throwable, such as the exception for an unknown id, is captured and turned into
            // null instead of propagating.
            result = resources.getColor(id, null);
        } catch (Throwable e) {
            result = new ExceptionHolder(e);
        }

        return (Integer) (!(result instanceof ExceptionHolder) ? result : null);
    }

    public static final Job getJobFromContext(CoroutineContext context) {
        // A missing Job is logged together with the context, and null is returned instead of an
        // exception being thrown.
        Job job = (Job) context.get(CoroutineKeys.JOB);
        if (job != null) {
            return job;
        } else {
            Diagnostics.logContext(context, "Current context doesn't contain Job in it: ");
            return null;
        }
    }

    public static Integer resolveThemeAttribute(Resources.Theme theme, int attr) {
        Object result;
        try {
            TypedValue value = new TypedValue();
            // Gives null when the theme cannot resolve attr; otherwise gives the data of the
            // resolved value, with references followed because resolveRefs is true.
            result = theme.resolveAttribute(attr, value, true) ? Integer.valueOf(value.data) : null;
        } catch (Throwable e) {
            result = new ExceptionHolder(e);
        }

        return (Integer) (!(result instanceof ExceptionHolder) ? result : null);
    }

    public static final NativeModulesProxy getUnimoduleProxy(ReactContext context) {
        // In bridge mode, the module named NativeUnimoduleProxy is looked up on the catalyst
        // instance. In bridgeless mode, the host's module list is scanned for the first
        // NativeModulesProxy. Either way the result is null when nothing matches.
        if (!context.isBridgeless()) {
            CatalystInstance instance = context.getCatalystInstance();
            NativeModule nativeModule;
            if (instance != null) {
                nativeModule = instance.getNativeModule("NativeUnimoduleProxy");
            } else {
                nativeModule = null;
            }
            if (nativeModule instanceof NativeModulesProxy) {
                return (NativeModulesProxy) nativeModule;
            }
        } else {
            Collection<NativeModule> nativeModules = ((BridgelessContext) context).host.getNativeModules();
            NativeModule module = null;
            if (nativeModules != null) {
                Iterator<NativeModule> iterator = nativeModules.iterator();
                while (iterator.hasNext()) {
                    NativeModule candidate = iterator.next();
                    if (candidate instanceof NativeModulesProxy) {
                        module = candidate;
                        break;
                    }
                }
            }
            if (module instanceof NativeModulesProxy) {
                return (NativeModulesProxy) module;
            }
        }
        return null;
    }

    public static boolean isAllowedTypeRecursive(TypeDescriptor descriptor) {
        // getClass() throws NullPointerException on a null descriptor before any check runs.
        descriptor.getClass();
        if (TypeConstants.ALLOWED_NAMES.contains(descriptor.getName())) {
            // A descriptor with an allowed name passes at once when it matches an allowed type and
            // has no type parameters. Otherwise it must pass TypeChecks.isValid and have at least
            // one supertype that passes this same test recursively; no supertypes means false.
            if (!CollectionHelpers.containsAny(TypeConstants.ALLOWED_TYPES, TypeWrappers.wrap(descriptor)) || !descriptor.getTypeParameters().isEmpty()) {
                if (!TypeChecks.isValid(descriptor)) {
                    return false;
                }

                Collection supertypes = descriptor.getSupertypes();
                if (supertypes.isEmpty()) {
                    return false;
                }

                Iterator iterator = supertypes.iterator();
                TypeDescriptor supertype;
                do {
                    if (!iterator.hasNext()) {
                        return false;
                    }
                    supertype = (TypeDescriptor) iterator.next();
                } while (!isAllowedTypeRecursive(supertype));
            }
            return true;
        }
        return false;
    }

    public static final boolean regionMatchesBytes(int offset, byte[] source, byte[] bytes) {
        // The bounds check comes first, so the loop never indexes past source. For example, offset
        // 2 with 3 bytes against a source of length 4 returns false.
        if (bytes.length + offset <= source.length) {
            IntProgression indices = new IntRange(0, bytes.length - 1, 1);
            // An empty bytes array gives an empty range, which counts as a match.
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                IntIterator iterator = indices.iterator();
                int index;
                do {
                    if (!iterator.hasNext) {
                        return true;
                    }
                    index = iterator.nextInt();
                } while (source[offset + index] == bytes[index]);
                // Reached at the first byte that differs.
                return false;
            }
            return true;
        }
        return false;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable passes through unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
