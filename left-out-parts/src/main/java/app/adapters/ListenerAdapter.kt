// Branches of ListenerAdapter that are merged library internals (see README, "What is still left out").
// (imports and supertypes used only by the moved parts)
import android.hardware.camera2.CameraDevice
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import app.session.config.SessionConfig
import kotlin.coroutines.resumeWithException
//     ActionListener, app.widget.EventListener, injection.ProviderSource, app.view.anim.WindowInsetsListener, app.http.CallHandler
// kind 10: (empty list); kind 11: CameraX (camera device wrapper)
    /**
     * Kind 10 pairs with an empty list, kind 11 with a wrapper holding the given camera device.
     */
    constructor() : this(10, ArrayList<Any>())

    constructor(listener: CameraDevice) : this(11, app.device.CameraDeviceWrapper().apply {
        cameraDevice = listener
    })

// Material BottomSheetDialog edge-to-edge insets callback
    override fun onApplyWindowInsets(
        source: View,
        widthMeasureSpec: app.view.anim.InsetsSnapshot
    ): app.view.anim.InsetsSnapshot {
        val sheet = target as app.sheet.SheetDialog
        // The previous insets listener is detached from the sheet behaviour first so repeated
        // inset passes never stack duplicate callbacks.
        sheet.insetsListener?.let { sheet.behavior.callbacks.remove(it) }
        val listener = app.sheet.InsetsListener(sheet.sheetView, widthMeasureSpec)
        sheet.insetsListener = listener
        listener.attach(sheet.window)
        sheet.behavior.addCallback(sheet.insetsListener)
        return widthMeasureSpec
    }

    fun refresh() {
        val callback = (target as app.refresh.RefreshHost).controller
        callback.notifyChanged()
    }

// Firebase Analytics (event scheduling)
    override fun logEvent(appId: String?, name: String?, params: Bundle?) {
        // An empty or null app id cannot be scheduled, so the event is logged as an error instead
        // and dropped.
        if (TextUtils.isEmpty(appId)) {
            val tracker = target as AnalyticsHost
            val analyticsTracker = tracker.eventTracker
            if (analyticsTracker != null) {
                val fatalEvent = analyticsTracker.logger
                EventTracker.checkInitialized(fatalEvent)
                fatalEvent.errors.log(name, "AppId not known when logging event")
            }
        } else {
            val host = target as AnalyticsHost
            host.getScheduler().submit(app.runnable.DeferredTask(this, appId, name, params))
        }
    }

// OkHttp coroutine await (call response)
    @Suppress("UNCHECKED_CAST")
    override fun onCallResponse(call: xj.d_2, l: app.http.CallResponse) {
        (target as CancellableContinuation<Any?>).resume(l)
    }

// Firebase Sessions (settings provider)
    override fun get(): Any {
        val context = (target as injection.InstanceProvider).instance as Context
        return SessionConfig(context)
    }

// AppCompat cascading menu hover (submenu scheduling)
    override fun removeCallbacks(k: app.popup.ItemLongClickListener, b: app.popup.ScrollCallback) {
        val callback = target as app.popup.GlobalLayoutHolder
        callback.handler.removeCallbacksAndMessages(k)
    }

    override fun scheduleNext(key: app.popup.ItemLongClickListener, callback: app.popup.ScrollCallback) {
        val host = target as app.popup.GlobalLayoutHolder
        // Clearing every pending message first leaves at most one queued step at a time.
        host.handler.removeCallbacksAndMessages(null)
        val entries = host.entries
        val size = entries.size
        var index = -1
        for (i in 0 until size) {
            if (key === (entries[i] as app.popup.Entry).listener) {
                index = i
                break
            }
        }
        // An unknown key stops the chain without scheduling anything.
        if (index == -1) return
        // The last entry gets a null successor, which ends the sequence.
        val next = if (index + 1 < entries.size) entries[index + 1] as app.popup.Entry else null
        val runnable = app.runnable.DeferredTask(this, next, callback, key, 11)
        // The next step runs 200 ms from now on the uptime clock, so sleep time does not count;
        // the key is the token that lets removeCallbacks cancel it.
        val time = SystemClock.uptimeMillis() + 200L
        host.handler.postAtTime(runnable, key, time)
    }

// OkHttp coroutine await (call failure)
    @Suppress("UNCHECKED_CAST")
    override fun onCallFailure(call: xj.d_2, e: Throwable) {
        (target as CancellableContinuation<Any?>).resumeWithException(e)
    }
