/*
 * Packs several unrelated behaviours into one class: kind records which one an instance serves,
 * and target holds the object that behaviour casts to. Each constructor fixes both, and calling a
 * method that needs another target type fails with a cast or null error. When kind is 8, accept
 * asks a location client for one current location. It sends a direct binder transaction when the
 * client advertises a new enough feature, and otherwise registers an update request whose failures
 * are copied into the caller's completion source. The animation methods forward to a
 * VectorSpecAdapter, dismissView slides a view out for a SwipeDismissBehavior, and
 * requestRecentLocation queries a FileStore through a shared executor.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.io.File;
import java.util.Date;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class LocationRequestTask implements ClientCall, VectorSpec, ViewCommand {

    // Selects which of the behaviours below this instance provides.
    public final int kind;
    /**
     * Set by a constructor, except that the int-only constructor leaves it null for kind 5; its
     * runtime type must match the branch or method the caller uses.
     */
    public Object target;

    /**
     * Kind 6 builds a chain of providers, each factory wrapped by CachedProvider.of; the composite
     * provider feeds both the single and the pair factory, and only the outermost pair provider is
     * kept in target.
     */
    public LocationRequestTask(Context context){
        this.kind = 6;
        ContextInstanceFactory contextFactory = new ContextInstanceFactory(context);
        CachedProvider baseProvider = CachedProvider.of(ProviderFactories.defaultFactory);
        DefaultFactory defaultFactory = new DefaultFactory();
        CompositeCallback compositeFactory = new CompositeCallback(contextFactory, baseProvider, defaultFactory);
        CachedProvider  compositeProvider = CachedProvider.of(compositeFactory);
        SingleDependencyFactory singleFactory = new SingleDependencyFactory(compositeProvider);
        CachedProvider singleProvider = CachedProvider.of(singleFactory);
        PairDependencyFactory pairFactory = new PairDependencyFactory(compositeProvider, singleProvider);
        this.target = CachedProvider.of(pairFactory);
    }

    // A record counts only if its JSON "timestamp" parses and is not older than the given minimum.
    public static boolean isTimestampAtLeast(long minimum, String json) {
        // This runs outside the try, so a null json throws NullPointerException instead of
        // returning false.
        json.getClass();
        Object parsed;
        try {
            // A missing or non-numeric "timestamp", or malformed JSON, throws here and is turned
            // into an ExceptionHolder, so the method returns false.
            parsed = new JSONObject(json).getLong("timestamp");
        } catch (Throwable e) {
            parsed = new ExceptionHolder(e);
        }
        // Example: minimum 1000 with {"timestamp":1500} returns true, with 999 returns false, and
        // {} fails parsing and returns false.
        Long timestamp = (Long) (parsed instanceof ExceptionHolder ? null : parsed);
        return timestamp != null && timestamp >= minimum;
    }

    /**
     * Only kind 8 has its own branch, so every other kind takes the PendingIntent case and needs a
     * PendingIntent target.
     */
    @Override
    public void accept(Object clientObject, Object sourceObject) {
        switch (this.kind){
            case 8 :
                CurrentLocationParams request = (CurrentLocationParams) this.target;

                LocationClient client = (LocationClient) clientObject;

                CompletionSource completionSource = (CompletionSource) sourceObject;
                // The first feature named get_current_location wins, and a null features array
                // leaves it null and forces the fallback below.
                ClientFeature[] features = client.getFeatures();
                ClientFeature currentLocationFeature = null;
                if (features != null) {
                    int length = features.length;
                    int i = 0;
                    while (i < length) {
                        ClientFeature feature = features[i];
                        if (("get_current_location").equals(feature.name)) {
                            currentLocationFeature = feature;
                            break;
                        }
                        i++;
                    }
                }
                // Use the service's direct current-location call when supported; otherwise fall back to a location update request.
                if (currentLocationFeature != null) {
                    // A feature with a version below 2 is treated as absent.
                    if (currentLocationFeature.getVersion() >= 2) {
                        BaseBinderProxy locationProxy = (LocationServiceProxy) client.q();
                        // completionSource is handed to the callback stub instead of being set
                        // here, and the parcel carries the request, then the callback binder,
                        // under transaction code 87.
                        ResultCallbackStub resultCallback = new ResultCallbackStub(1, completionSource);
                        Parcel data = locationProxy.obtainParcel();
                        ParcelWriter.writeParcelable(data, request);
                        ParcelWriter.writeStrongBinder(data, resultCallback);
                        Parcel reply = locationProxy.transactForReply(data, 87);
                        IBinder binder = reply.readStrongBinder();
                        if (binder != null) {
                            binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                        }
                        // The reply is recycled only after its binder has been read, and returning
                        // here skips the fallback.
                        reply.recycle();
                        return;
                    }
                }
                // On the fallback path, results reach completionSource through the wrapped
                // listener and callback, while updatesSource is passed separately to
                // requestLocationUpdates and watched at the end.
                LocationResultListener resultListener = new LocationResultListener(client, completionSource);
                ListenerWrapper listenerWrapper = new ListenerWrapper(resultListener);
                listenerWrapper.key.getClass();

                CompositeCallback callback = new CompositeCallback(listenerWrapper,7, completionSource);
                CompletionSource updatesSource = new CompletionSource();


                // Every builder field is first reset to a default, and some are then overwritten
                // from request; intervalMillis, maxUpdateDelayMillis, maxUpdates and
                // minUpdateDistanceMeters never come from request.
                LocationRequestBuilder locationRequestBuilder = new LocationRequestBuilder();
                int priority = request.priority;
                PriorityChecks.checkPriority(priority);
                locationRequestBuilder.priority = priority;


                locationRequestBuilder.intervalMillis = 0L;


                locationRequestBuilder.minUpdateIntervalMillis = -1L;
                locationRequestBuilder.maxUpdateDelayMillis = 0L;
                locationRequestBuilder.durationMillis = Long.MAX_VALUE;
                locationRequestBuilder.maxUpdates = Integer.MAX_VALUE;


                locationRequestBuilder.minUpdateDistanceMeters = 0.0f;
                locationRequestBuilder.waitForAccurateLocation = true;
                locationRequestBuilder.maxUpdateAgeMillis = -1L;
                locationRequestBuilder.granularity = 0;
                locationRequestBuilder.throttleBehavior = 0;
                locationRequestBuilder.moduleId = null;
                locationRequestBuilder.bypass = false;
                locationRequestBuilder.workSource = null;
                locationRequestBuilder.impersonation = null;

                // This overrides the -1 set above, so the built request carries 0.
                locationRequestBuilder.minUpdateIntervalMillis = 0L;

                long durationMillis = request.durationMillis;
                // A durationMillis of 0 or less is rejected before it reaches the builder.
                Checks.checkArgument("durationMillis must be greater than 0", durationMillis > 0);
                locationRequestBuilder.durationMillis = durationMillis;

                int granularity = request.granularity;
                boolean validGranularity;
                // Only 0, 1 and 2 pass; a granularity of 3, for example, throws
                // IllegalArgumentException with the formatted message below.
                switch (granularity) {
                    case 0:
                    case 1:
                    case 2:
                        validGranularity = true;
                        break;
                    default:
                        validGranularity = false;
                        break;
                }
                if (!validGranularity) {
                    throw new IllegalArgumentException(String.format("granularity %d must be a Granularity.GRANULARITY_* constant", granularity));
                }
                locationRequestBuilder.granularity = granularity;


                long maxUpdateAge = request.maxUpdateAgeMillis;
                // -1 is the one negative value allowed: -1 and 0 pass, while -5 is rejected.
                Checks.checkArgument("maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE", maxUpdateAge == -1 || maxUpdateAge >= 0);

                locationRequestBuilder.maxUpdateAgeMillis = maxUpdateAge;

                locationRequestBuilder.bypass = request.bypass;

                locationRequestBuilder.setThrottleBehavior(request.throttleBehavior);

                // This is forced to true again, whatever request holds.
                locationRequestBuilder.waitForAccurateLocation = true;

                String moduleId = request.moduleId;
                // moduleId is copied only below Android R, so on R and later it keeps the null set
                // earlier.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    locationRequestBuilder.moduleId = moduleId;
                }
                locationRequestBuilder.workSource = request.workSource;

                client.requestLocationUpdates(callback, locationRequestBuilder.build(), updatesSource);
                // CompletionListener copies only a failure of updatesSource's task into
                // completionSource, and a success there sets nothing on it.
                updatesSource.task.addCompleteListener(new CompletionListener(completionSource));
                return;

            default:

                // This branch checks the PendingIntent for null, sends it in transaction code 6,
                // and sets a null result as soon as transact returns, without reading any reply.
                PendingIntent pendingIntent = (PendingIntent) this.target;

                com.google.android.gms.common.internal.a intentClient = (LocationClient) clientObject;
                CompletionSource resultSource = (CompletionSource) sourceObject;
                intentClient.getClass();
                Checks.checkNotNull(pendingIntent);
                BaseBinderProxy serviceProxy = (LocationServiceProxy) intentClient.q();
                Parcel intentData = serviceProxy.obtainParcel();
                ParcelWriter.writeParcelable(intentData, pendingIntent);
                serviceProxy.transact(intentData, 6);
                resultSource.setResult(null);
                return;
        }
    }
    /**
     * This and the other animation methods forward unchanged to the VectorSpecAdapter in target,
     * such as the one the stiffness constructor builds.
     */
    @Override
    public long computeDuration(ValueVector start, ValueVector targetEnd, ValueVector startVelocity) {
        return ((VectorSpecAdapter)this.target).computeDuration(start, targetEnd, startVelocity);
    }
    @Override
    public ValueVector interpolate(long timeMillis, ValueVector start, ValueVector targetEnd, ValueVector startVelocity) {
        return ((VectorSpecAdapter)this.target).interpolate(timeMillis, start, targetEnd, startVelocity);
    }
    /**
     * Does nothing and returns false unless w() is true; else moves the view off and tells the
     * behaviour's dismiss listener.
     */
    @Override
    public boolean dismissView(View view){
        // The offset depends on d: 0 shifts by +width in LTR and -width in RTL, 1 does the
        // reverse, and any other value gives +width; for example, width 300 with d 1 in LTR gives
        // -300.
        boolean canDismiss = ((SwipeDismissBehavior) target).w();
        if (canDismiss) {
            boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

            SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior)target;

            int offset;
            if (swipeDismissBehavior.d == 0) {
                if (isRtl) {
                    offset = -view.getWidth();
                } else {
                    offset = view.getWidth();
                }
            } else if (swipeDismissBehavior.d != 1) {
                offset = view.getWidth();
            } else if (isRtl) {
                offset = view.getWidth();
            } else {
                offset = -view.getWidth();
            }

            // The view is shifted and made transparent before any listener is told, and true is
            // returned even when no listener is set.
            view.offsetLeftAndRight(offset);
            view.setAlpha(0.0f);
            if (swipeDismissBehavior.listener != null) {
                swipeDismissBehavior.listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }
    @Override
    public ValueVector scale(ValueVector targetStart, ValueVector targetEnd, ValueVector endVelocity) {
        return ((VectorSpecAdapter)this.target).scale(targetStart, targetEnd, endVelocity);
    }

    public void requestRecentLocation(Date maxAge, Function1 callback){
        Date now = new Date();
        // 1000*60*60*24 is 86,400,000 ms, one day, and fits an int; taking the later of maxAge and
        // this threshold means a maxAge three days back still yields a one-day cutoff.
        Date threshold = new Date(now.getTime() - 1000 * 60 * 60 * 24);
        Date minimumCreatedAt = new Date(Long.max(maxAge.getTime(), threshold.getTime()));

        final FileStore store = (FileStore) this.target;

        TimestampFilter filter = new TimestampFilter(this,minimumCreatedAt.getTime());

        store.getClass();
        StoreDispatcher dispatcher = FileStore.dispatcher;
        StoreTask storeTask = new StoreTask(store,filter,callback,4);
        dispatcher.getClass();

        // The work is handed to the static executor, so results reach the caller only through
        // callback, by way of StoreTask.
        StoreDispatcher.executor.execute(new TaskRunnable(5,storeTask));
    }
    @Override
    public ValueVector evaluate(long timeMillis, ValueVector start, ValueVector targetEnd, ValueVector startVelocity) {
        return ((VectorSpecAdapter)this.target).evaluate(timeMillis, start, targetEnd, startVelocity);
    }
    /**
     * This does no more than cast target and check it for null.
     */
    @Override
    public void release(){
        ((VectorSpecAdapter)this.target).getClass();
    }

    /**
     * The caller must pair kind with the target type that kind's branch casts to, for example 8
     * with CurrentLocationParams.
     */
    public LocationRequestTask(int kind , Object target){
        this.kind = kind;
        this.target = target;
    }

    public LocationRequestTask(PoolThreadFactory threadFactory){
        this.kind = 1;
        // With no core threads, no thread limit and a SynchronousQueue, each task goes straight to
        // an idle thread or a new one, and idle threads exit after 60 seconds.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60,TimeUnit.SECONDS,
                new SynchronousQueue(),
                threadFactory);
    }
    public LocationRequestTask(float stiffness, ValueVector thresholds){
        this.kind = 4;
        FloatSpec floatSpec = null;

        // Null thresholds select the stiffness-only spec, and either spec is wrapped in the
        // adapter the animation methods forward to.
        if (thresholds != null) {
            floatSpec = new VectorFloatSpec(stiffness,thresholds);
        } else {
            floatSpec = new SimpleFloatSpec(stiffness);
        }
        this.target = new VectorSpecAdapter(floatSpec);
    }

    public LocationRequestTask(int kind)
        {
            this.kind = kind;
            // Kind 5 leaves target null, and every other kind gets an empty SparseIntArray.
            switch (kind)
            {

                case 5:
                    break;
                default:
                    this.target = new SparseIntArray();
                    break;
            }
    }
    public LocationRequestTask(File file){
        this.kind = 3;
        // Kind 3 holds the FileStore that requestRecentLocation reads.
        this.target = new FileStore(file);
    }
}
