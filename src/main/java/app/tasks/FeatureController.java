/*
 * Serves several unrelated roles, and the constructor used picks the role, giving the untyped
 * fields host, guard, result, buffer, status and fromManifest a different meaning in each. As a
 * sign-in failure listener it posts failures to an API component's handler and later disconnects
 * and fails the matching connection. As a camera state listener it tracks a preview stream state
 * and starts or cancels a chained start-up future, and as a zoom holder it publishes a zoom state
 * through LiveData. With no arguments it records which class declares each method key, and built
 * from an app instance it decides whether automatic data collection is enabled. A method of one
 * role assumes the field types set by that role's constructor, so calling it on another role can
 * fail with a ClassCastException.
 */
package app.tasks;

import camera.CameraHost;
import camera.CameraState;
import camera.DeliveryTask;
import camera.StateListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.util.Range;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.internal.measurement.e2_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Future;

import control.CreatorCenterPresenter;
import control.ZoomState;

public final class FeatureController implements StateListener, common.FailureListener {
    public final Object host;
    public final Object guard;
    public Object result;
    public final Object buffer;
    public boolean fromManifest;
    public Object status;

    /**
     * Sign-in role: status holds the API component, host holds the provider, and guard holds the
     * key that notifySignInFailed uses to find the connection.
     */
    public FeatureController(api.Component component, signin.SignInProvider provider, api.ProviderKey key) {
        this.status = component;
        this.result = null;
        this.buffer = null;
        this.fromManifest = false;
        this.host = provider;
        this.guard = key;
    }

    /**
     * Stream-state role: guard is the LiveData that receives state changes, and result caches the
     * last published state, seeded from its current value; later, fromManifest marks a running
     * start-up chain and status holds that chain's future.
     */
    public FeatureController(CameraHost host, MutableLiveData state, stream.StreamBuffer stateObservable) {
        this.fromManifest = false;
        this.host = host;
        this.guard = state;
        this.buffer = stateObservable;
        // Assigned under the instance lock, the same lock setStreamState takes to compare and
        // replace the cached state.
        synchronized (this) {
            this.result = (stream.StreamState) state.getValue();
        }
    }

    /**
     * Zoom role: builds the zoom control from the characteristics, creates a zoom state from the
     * control's maximum and minimum, sets its ratio to 1.0, and registers the listener with the
     * camera last, after every field is set.
     */
    public FeatureController(
            control.Camera camera, camerainfo.CharacteristicsReader characteristics, exec.SequentialExecutor executor) {
        this.fromManifest = false;
        CreatorCenterPresenter zoomImpl = new CreatorCenterPresenter(this);
        this.host = camera;
        this.guard = executor;
        control.ZoomControl cameraControl = createZoomControl(characteristics);
        this.status = cameraControl;
        ZoomState zoomState = new ZoomState(cameraControl.maxZoom(), cameraControl.minZoom());
        this.result = zoomState;
        zoomState.setRatio(1.0f);
        this.buffer = new MutableLiveData(observable.Observable.of(zoomState));
        camera.register(zoomImpl);
    }

    /**
     * Picks the zoom-ratio control only on API 30 and later when the characteristics report a zoom
     * ratio range. On older releases, on a missing range, or on an AssertionError from the lookup
     * (logged, then treated as no range), it falls back to ItemBinding.
     */
    public static control.ZoomControl createZoomControl(camerainfo.CharacteristicsReader characteristicsCompat) {
        if (Build.VERSION.SDK_INT >= 30) {
            Range<Float> range = null;
            try {
                range = (Range<Float>) characteristicsCompat.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
            } catch (AssertionError e) {
                e2_2.c0("ZoomControl", "AssertionError, fail to get camera characteristic.", e);
            }
            if (range != null) {
                return new control.ZoomRatioControl(characteristicsCompat);
            }
        }
        return new items.ItemBinding(characteristicsCompat);
    }

    /**
     * Method-registry role: result maps keys to declaring classes, and buffer is a reusable
     * StringBuilder for building those keys.
     */
    public FeatureController() {
        this.host = new ArrayList();
        this.guard = new HashMap();
        this.result = new HashMap();
        this.buffer = new StringBuilder(128);
    }

    /**
     * Records the declaring class for a method name and result type, and reports whether it may
     * take that slot: a new key or a subclass of the stored class wins, while any other class is
     * refused and the earlier entry is restored. Example: registering A.foo and then B.foo, where
     * B extends A, returns true both times and leaves B; registering A.foo again returns false and
     * B stays.
     */
    public boolean registerMethod(Method method, Class resultClass) {
        // Key is "<method name>><result class name>"
        StringBuilder sb = (StringBuilder) this.buffer;
        // The builder is shared across calls, so it is cleared before each key is built.
        sb.setLength(0);
        sb.append(method.getName());
        sb.append('>');
        sb.append(resultClass.getName());
        String methodId = sb.toString();

        Class status = method.getDeclaringClass();
        HashMap<String, Class<?>> map = (HashMap<String, Class<?>>) this.result;

        // put is tried first and undone on conflict, so the common case of no earlier entry needs
        // a single map operation.
        Class priorClass = map.put(methodId, status);

        if (priorClass != null && !priorClass.isAssignableFrom(status)) {
            // put it back
            map.put(methodId, priorClass);
            return false;
        }
        return true;
    }

    @Override
    public void onFailure(errors.SignInError error) {
        api.Component googleApiManager = (api.Component) this.status;
        // Dispatch kind 5 carries the error to the component's handler instead of handling it in
        // the caller.
        googleApiManager.handler.post(new dispatch.Dispatch(5, (FeatureController) this, error, false));
    }

    /**
     * A non-null status override wins. With none, the app-wide setting is used, and an
     * IllegalStateException from it counts as disabled. Every call logs the result and its source.
     */
    public synchronized boolean isCollectionEnabled() {
        Boolean appDefault;
        boolean enabled;
        Boolean stored = (Boolean) this.status;
        if (stored != null) {
            enabled = stored;
        } else {
            enabled = false;
            try {
                appDefault = ((appcore.FirebaseApp) this.host).isDataCollectionEnabled();
            } catch (IllegalStateException e) {
                appDefault = false;
            }
            enabled = appDefault.booleanValue();
        }
        logCollectionState(enabled);
        return enabled;
    }

    /**
     * The source comes from the same fields isCollectionEnabled reads: no override means the
     * global setting, an override with fromManifest means the manifest flag, and any other
     * override is reported as API.
     */
    public void logCollectionState(boolean enabled) {
        String enableString = enabled ? "ENABLED" : "DISABLED";

        Boolean bool = (Boolean) this.status;
        String settingsSourceString;
        if (bool == null) {
            settingsSourceString = "global Firebase setting";
        } else if (this.fromManifest) {
            settingsSourceString = "firebase_crashlytics_collection_enabled manifest flag";
        } else {
            settingsSourceString = "API";
        }

        String message =
                "Crashlytics automatic data collection "
                        + enableString
                        + " by "
                        + settingsSourceString
                        + ".";
        // Level 3 is Log.DEBUG, so the message is always built but is written only when debug
        // logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    /**
     * Collection role: result is completed once collection is known to be enabled, buffer is a
     * second completion source, and guard is the lock held while completing result.
     */
    public FeatureController(appcore.FirebaseApp firebaseApp) {
        this.guard = new Object();
        this.result = new completion.TaskCompletionSource();
        this.fromManifest = false;
        this.buffer = new completion.TaskCompletionSource();
        firebaseApp.ensureActive();
        Context applicationContext = firebaseApp.context;
        this.host = firebaseApp;
        Boolean dataCollectionDefaultBit = null;

        // Stored preference first, then the manifest flag
        SharedPreferences sharedPreferences =
                applicationContext.getSharedPreferences("com.google.firebase.crashlytics", 0);
        // A stored preference takes precedence and clears fromManifest; its default of true is
        // never used because the key is known to exist.
        if (sharedPreferences.contains("firebase_crashlytics_collection_enabled")) {
            this.fromManifest = false;
            dataCollectionDefaultBit =
                    sharedPreferences.getBoolean("firebase_crashlytics_collection_enabled", true);
        }
        if (dataCollectionDefaultBit == null) {
            dataCollectionDefaultBit = null;
            try {
                PackageManager packageManager = applicationContext.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo =
                            packageManager.getApplicationInfo(
                                    applicationContext.getPackageName(), PackageManager.GET_META_DATA);
                    // Reached only when no preference is stored; if the metadata lacks the key,
                    // the value stays null so the global setting applies later.
                    if (applicationInfo != null
                            && applicationInfo.metaData != null
                            && applicationInfo.metaData.containsKey(
                                    "firebase_crashlytics_collection_enabled")) {
                        dataCollectionDefaultBit =
                                applicationInfo.metaData.getBoolean("firebase_crashlytics_collection_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("FirebaseCrashlytics", "Could not read data collection permission from manifest", e);
            }

            if (dataCollectionDefaultBit == null) {
                this.fromManifest = false;
                dataCollectionDefaultBit = null;
            } else {
                this.fromManifest = true;
                // Normalizes the boxed metadata value to a definite Boolean; setting fromManifest
                // to true is what makes logCollectionState name the manifest flag.
                dataCollectionDefaultBit = Boolean.TRUE.equals(dataCollectionDefaultBit);
            }
        }
        this.status = dataCollectionDefaultBit;
        // status must be assigned before this check because isCollectionEnabled reads it; result
        // completes here only if collection is already enabled.
        synchronized (guard) {
            if (isCollectionEnabled()) {
                ((completion.TaskCompletionSource) this.result).complete(null);
            }
        }
    }

    @Override
    public void onUpdate(Object event) {
        CameraState cameraState = (CameraState) event;
        if (cameraState == CameraState.CLOSING
                || cameraState == CameraState.CLOSED
                || cameraState == CameraState.RELEASING
                || cameraState == CameraState.RELEASED) {
            setStreamState(stream.StreamState.IDLE);
            if (fromManifest) {
                fromManifest = false;
                // Cancelled with false so a step already running is not interrupted; status is
                // cleared only when a future was present.
                Future<?> future = (futures.ListenableTask) status;
                if (future != null) {
                    future.cancel(false);
                    status = null;
                }
            }
        } else if (cameraState == CameraState.OPENING
                || cameraState == CameraState.OPEN
                || cameraState == CameraState.PENDING_OPEN) {
            if (!fromManifest) {
                setStreamState(stream.StreamState.IDLE);
                // The same surfaces list goes to the delivery task and to the final callback, so
                // both work on one collection for this start-up.
                ArrayList surfaces = new ArrayList<>();
                CameraHost cameraInternal = (CameraHost) host;

                // Chain the start-up steps; the last future is kept so a close can cancel it
                futures.ListenableTask listenableFuture =
                        futures.ListenableTask.from(
                                adapters.AvatarUtils.toFuture(
                                        new DeliveryTask(this, cameraInternal, surfaces, 8)
                                )
                        );

                stream.StreamStage localRef = new stream.StreamStage(this);

                futures.ChainedTask listenableFutureStage =
                        futures.Futures.transform(listenableFuture, localRef, executors.Executors.direct());
                stream.StreamStage nextStage = new stream.StreamStage(this);
                futures.ListenableTask chained =
                        futures.Futures.transform(
                                listenableFutureStage,
                                new analysis.AnalysisConfigBuilder(4, nextStage),
                                executors.Executors.direct());
                // Only the last stage is stored, so a later close or error cancels through this
                // future.
                status = chained;

                chained.whenDone(
                        new futures.CallbackRunnable(
                                0, chained, new providers.ViewModelProviderImpl(this, surfaces, cameraInternal, 29, false)),
                        executors.Executors.direct());
                // Set after the chain is wired so that a repeated opening state does not start a
                // second chain until a closing state clears the flag.
                fromManifest = true;
            }
        }
    }

    /**
     * LiveData.setValue must be called on the main thread, so other threads use postValue, which
     * hands the value to the main thread later.
     */
    public void subscribe(observable.Observable observable) {
        Looper tmpLooper = Looper.myLooper();
        Looper mainLooper = Looper.getMainLooper();
        MutableLiveData lock = (MutableLiveData) this.buffer;
        if (tmpLooper == mainLooper) {
            lock.setValue(observable);
        } else {
            lock.postValue(observable);
        }
    }

    /**
     * Compare and replace happen under the instance lock, while logging and posting happen outside
     * it. An unchanged state is not posted, so two IDLE calls in a row post once.
     */
    public void setStreamState(stream.StreamState state) {
        synchronized (this) {
            if (((stream.StreamState) this.result).equals(state)) {
                return;
            }
            this.result = state;
        }
        e2_2.q("StreamStateObserver", "Update Preview stream state to " + state);
        ((MutableLiveData) guard).postValue(state);
    }

    /**
     * Finds the connection by the stored key and does nothing if none is registered. Otherwise it
     * runs the handler check, disconnects the provider with a message naming its class and the
     * error, and then fails the connection with that error.
     */
    public void notifySignInFailed(errors.SignInError signInError) {
        api.Component googleApiManager = (api.Component) this.status;
        api.ConnectionManager connection =
                (api.ConnectionManager)
                        googleApiManager.connections.get((api.ProviderKey) this.guard);
        if (connection != null) {
            common.Assert.checkHandler(connection.component.handler);
            signin.SignInProvider provider = connection.provider;
            provider.disconnect(
                    "onSignInFailed for " + provider.getClass().getName() + " with " + signInError);
            connection.fail(signInError, null);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        futures.ListenableTask listenableFuture = (futures.ListenableTask) status;
        if (listenableFuture != null) {
            listenableFuture.cancel(false);
            status = null;
        }
        setStreamState(stream.StreamState.IDLE);
    }
}
