/*
 * Sets up process-wide services when the application starts. It clears notifications, configures
 * logging and Glide decoding, installs the chat message handler and topic navigator, initialises
 * the IM SDK, and starts the video SDK unless the package name has a given prefix. Most steps
 * write static holders that other code reads later. The IM setup and most TopicNavigator fields
 * are set only once, while ChatMsgHandler.instance and TopicNavigator.navigator are replaced on
 * every call.
 */
package com.garrevex.phonelive

import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import C8.FallbackState
import Ga.QueueHolder
import V3.StringToBitmap
import X9.ActivityTracker
import X9.LongClickListener
import app.navigator.TopicNavigator
import feedback.FeedbackHelper
import android.app.NotificationManager
import android.graphics.Bitmap
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import app.security.NavigatorAction
import app.account.AccountManager
import app.common.ClipboardHolder
import vod.init.VodSdkInit as VODSDKManager
import k9.ChatMsgHandler
import app.adapters.DefaultLogOutput
import app.adapters.LogLoader
import s2.LogConfig
import image.glide.LoadingOptions
import t2.RetryAction
import tc.ConversationCallback
import app.chat3.ChatManager as ChatManagerImpl
import app.chat3.ChatManagerProvider
import app.chat3.SdkStateListener
import java.util.concurrent.Executors

class AppContext : ClipboardHolder() {
    override fun onCreate() {
        // Read first so the holder is initialised before the rest of the setup
        val pending = QueueHolder.queue
        // Clears every notification this app has posted, before the superclass onCreate runs; the
        // string is the value of Context.NOTIFICATION_SERVICE.
        val systemService = getSystemService("notification")
        (systemService as NotificationManager).cancelAll()
        super.onCreate()
        val mExecutor = Executors.newSingleThreadExecutor()
        val loader = LogLoader(this, mExecutor)
        val logConfig = LogConfig(loader)
        // Every field is set on logConfig before RetryAction.install receives it.
        logConfig.onDebug = true
        logConfig.logOutput = DefaultLogOutput(6)
        logConfig.saveLog = true
        logConfig.retryCount = 0
        RetryAction.install(logConfig)
        val registry = Glide.get(this).registry
        // Decoder bucket order comes from LoadingOptions.options; register then appends a
        // String-to-Bitmap decoder so Glide can turn a String model straight into a Bitmap.
        registry.setResourceDecoderBucketPriorityList(LoadingOptions.options)
        registry.register(
            String::class.java,
            Bitmap::class.java,
            StringToBitmap(1)
        )
        // The chat's image pages (BigImageView) load through Glide.
        BigImageViewer.initialize(GlideImageLoader.with(this))
        val warmer = LoadingOptions.dnsCacheWarmer
        val callback = ConversationCallback(this, warmer)
        // Replaced on every onCreate, unlike the guarded TopicNavigator fields below.
        ChatMsgHandler.instance = ChatMsgHandler(14, callback)
        val state = TopicNavigator.state
        // Runs when any of the three static fields is null; an existing state is kept, and only a
        // missing one gets FallbackState.
        if (TopicNavigator.application == null || TopicNavigator.listener == null || state == null) {
            TopicNavigator.application = this
            val tracker = ActivityTracker.getInstance()
            registerActivityLifecycleCallbacks(tracker)
            val listener = LongClickListener()
            TopicNavigator.listener = listener
            listener.application = TopicNavigator.application
            TopicNavigator.state = state ?: FallbackState()
        }
        // Set unconditionally, outside the guard.
        TopicNavigator.navigator = NavigatorAction(12)
        val chatManager = ChatManagerProvider.get()
        val app = FeedbackHelper.appContext
        // This text is later parsed with toInt(), which throws NumberFormatException unless it is
        // a whole number within Int range.
        val appId = AccountManager.appId.toString()
        // Throws ClassCastException if the provider returns another implementation.
        val manager = chatManager as ChatManagerImpl
        if (!manager.initialized) {
            // The flag is set before any SDK call, so this block runs at most once per manager,
            // even if a later call throws.
            manager.initialized = true
            // The state listener is registered before initSDK, so it is in place for callbacks
            // raised during initialisation.
            V2TIMManager.getInstance().addIMSDKListener(SdkStateListener(manager))
            val instance = V2TIMManager.getInstance()
            val sdkAppId = appId.toInt()
            val config = V2TIMSDKConfig()
            config.setLogLevel(4)
            instance.initSDK(app, sdkAppId, config)
            V2TIMManager.getMessageManager().addAdvancedMsgListener(manager.advancedMsgListener)
            V2TIMManager.getConversationManager().addConversationListener(manager.conversationListener)
            V2TIMManager.getInstance().addGroupListener(manager.groupListener)
        }
        val packageName = AccountManager.packageName
        // Null or empty package names also run the video init; only names with the prefix skip it,
        // e.g. com.test.garrevex.debug skips it and com.garrevex.phonelive runs it.
        if (TextUtils.isEmpty(packageName)
            || !packageName.startsWith("com.test.garrevex")
        ) {
            VODSDKManager.init(
                FeedbackHelper.appContext,
                AccountManager.licenseId.toString()
            )
        }
    }

    companion object {
        const val ZERO = 0
    }
}
