/*
 * Wraps an image-enhancement object that a plugin loader creates, so the renderer can use it as an
 * effect. init builds the object by reflection, configures it from a Bundle and starts its
 * initialization, and the callback moves the filter from initialized to running. process then
 * hands each input texture to the plugin and returns the result as a 3D lookup-table texture with
 * a fade-in alpha. It falls back to the input texture whenever the filter is not running or a step
 * fails. One atomic status value, shared by init, release, process and the callback, sets which
 * calls take effect.
 */
package com.ss.texturerender.effect;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES30;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.bmf_mods_lite_api.AesBoostApi;
import com.bytedance.bmf_mods_lite_api.bean.AesBoostConfig;
import com.bytedance.bmf_mods_lite_api.callback.AesBoostInitCallback;
import com.bytedance.bmf_mods_lite_api.exception.BmfException;
import com.ss.texturerender.TextureRenderHelper;
import com.ss.texturerender.TextureRenderLog;
import com.ss.texturerender.TextureRenderManager;
import com.ss.texturerender.VideoSurfaceTexture;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

public class GLAesBoostFilter extends AbsEffect {

    /**
     * The plugin loader resolves this class by name, and it must implement AesBoostApi and offer a
     * public constructor taking a Context.
     */
    private static final String AES_BOOST_CLASS_NAME = "com.bytedance.bmf_mods_lite.AesBoost";

    /**
     * Null until init creates the plugin object, and replaced on each reinit. The callback
     * compares its identity to tell current results from stale ones.
     */
    private AesBoostApi mAesBoostObject;
    /**
     * Kept after a successful build so checkNeedReInit can compare the model prefix and group ids
     * of a later bundle.
     */
    private AesBoostConfig mAesBoostConfig;

    //filter params
    private int mAlgType;
    /**
     * Init parameters, stored so checkNeedReInit can detect a change; they default to 0, 0 and a
     * pool size of 2.
     */
    private int mMaxWidth;
    private int mMaxHeight;
    private int mPoolSize;

    /**
     * A single buffer that receives the surface texture's transform matrix for each
     * external-texture frame.
     */
    private float[] mSTMatrix = new float[16];

    /**
     * Passed to the plugin and true only until the first successful frame after setOption.
     */
    private boolean mNewVideo = true;
    /**
     * -1 means unset, and process passes frames through while either this or mGroupId is negative.
     */
    private int mInterval = -1;
    private int mGroupId = -1;
    /**
     * A fade-in length in frames, where 0 or less disables fading.
     */
    private int mFadeInThreshold;
    private int mFrameCount;
    private float mAlpha = 1.0f;

    private final int STATUS_ERROR = -1;
    private final int STATUS_RELEASED = 0;
    private final int STATUS_INITIALIZED = 1;
    private final int STATUS_RUNNING = 2;

    /**
     * Starts released. init claims it by moving it to initialized, and only the init callback can
     * make it running.
     */
    private final AtomicInteger mStatus = new AtomicInteger(STATUS_RELEASED);

    public GLAesBoostFilter(int texType) {
        // 28 is passed to the base class as this effect's type.
        super(texType, 28);
    }

    /**
     * Returns true for a null bundle, changed init parameters, no stored config, or a changed
     * model prefix or group ids. Otherwise init only applies the per-video options.
     */
    private boolean checkNeedReInit(Bundle bundle) {
        if (bundle == null) {
            return true;
        }
        // Reads the same keys with the same defaults as init, so an unchanged bundle compares
        // equal.
        int algType = bundle.getInt("aes_boost_alg_type", 0);
        int maxWidth = bundle.getInt("aes_boost_max_width", 0);
        int maxHeight = bundle.getInt("aes_boost_max_height", 0);
        int poolSize = bundle.getInt("aes_boost_pool_size", 2);
        if (mAlgType != algType || mMaxWidth != maxWidth ||
            mMaxHeight != maxHeight || mPoolSize != poolSize) {
            TextureRenderLog.i(mTexType, LOG_TAG, "params changed");
            return true;
        }

        if (mAesBoostConfig == null) {
            return true;
        }
        String modelPrefix = bundle.getString("dm_init_model_prefix", "");
        if (!modelPrefix.equals(mAesBoostConfig.getModelNamePrefix())) {
            TextureRenderLog.i(mTexType, LOG_TAG, "modelNamePrefix changed");
            return true;
        }
        int[] groupIds = bundle.getIntArray("dm_init_model_group_ids");
        // Arrays.equals treats two nulls as equal, so a bundle without ids matches a config whose
        // ids are null.
        if (!Arrays.equals(mAesBoostConfig.getGroupIds(), groupIds)) {
            TextureRenderLog.i(mTexType, LOG_TAG, "groupIds changed");
            return true;
        }

        return false;
    }

    @Override
    public int init(Bundle bundle) {
        // If the filter was not released, an error state or a parameter change forces a full
        // release and rebuild. Otherwise the call only updates options.
        if (!mStatus.compareAndSet(STATUS_RELEASED, STATUS_INITIALIZED)) {
            if (mStatus.get() == STATUS_ERROR || checkNeedReInit(bundle)) {
                release();
                TextureRenderLog.i(mTexType, LOG_TAG, "reInit");
                // release left the status released, so it is claimed again before rebuilding.
                mStatus.set(STATUS_INITIALIZED);
            } else {
                setOption(bundle);
                return 0;
            }
        }

        try {
            // Any failure here, such as a missing class, no Context constructor or a failed cast,
            // is caught, and the filter is left in the error state.
            Class<?> clazz = TextureRenderHelper.getClzUsingPluginLoader(1, GLAesBoostFilter.AES_BOOST_CLASS_NAME);
            Constructor<?> constructor = clazz.getConstructor(Context.class);
            mAesBoostObject = (AesBoostApi)constructor.newInstance(
                    TextureRenderManager.getManager().getContext());
        } catch (Exception e) {
            TextureRenderLog.e(mTexType, LOG_TAG, "newInstance exp = " + e);
            VideoSurfaceTexture surfaceTexture = mSurfaceTexture;
            if (surfaceTexture != null) {
                surfaceTexture.notifyInitError(
                        10, mEffectType, "new instance failed");
            }
            mAesBoostObject = null;
            mStatus.set(STATUS_ERROR);
            return -1;
        }

        // These are stored before the config is built, so a later checkNeedReInit compares against
        // what this init used.
        mAlgType = bundle.getInt("aes_boost_alg_type", 0);
        mMaxWidth = bundle.getInt("aes_boost_max_width", 0);
        mMaxHeight = bundle.getInt("aes_boost_max_height", 0);
        mPoolSize = bundle.getInt("aes_boost_pool_size", 2);
        String licenseModuleName = bundle.getString("aes_boost_license_module_name", "");
        String programCacheDir = bundle.getString("aes_boost_program_cache_dir", "");
        try {
            AesBoostConfig.Builder builder = new AesBoostConfig.Builder();

            String host = bundle.getString("dm_init_host", "");
            String accessKey = bundle.getString("dm_init_accesskey", "");
            // Host and access key are only applied together, and if either is empty neither is
            // set.
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(accessKey)) {
                builder.setHostAndAccessKey(host, accessKey);
            }

            String modelPrefix = bundle.getString("dm_init_model_prefix", "");
            if (!TextUtils.isEmpty(modelPrefix)) {
                builder.setModelNamePrefix(modelPrefix);
            }
            int[] groupIds = bundle.getIntArray("dm_init_model_group_ids");
            // A null or empty group id array leaves the builder's default in place.
            if (groupIds != null && groupIds.length >= 1) {
                builder.setGroupIds(groupIds);
            }

            String appId = bundle.getString("dm_init_app_id", "");
            if (!TextUtils.isEmpty(appId)) {
                builder.setAppId(appId);
            }
            String deviceId = bundle.getString("dm_init_deviceid", "");
            if (!TextUtils.isEmpty(deviceId)) {
                builder.setDeviceId(deviceId);
            }
            String appVersion = bundle.getString("dm_init_app_ver", "");
            if (!TextUtils.isEmpty(appVersion)) {
                builder.setAppVersion(appVersion);
            }
            String platformSdkVersion = bundle.getString("dm_init_platmsdk_ver", "");
            if (!TextUtils.isEmpty(platformSdkVersion)) {
                builder.setPlatformSdkVersion(platformSdkVersion);
            }

            // If build throws, the plugin object created above stays held with status error, and
            // the next init releases it before rebuilding.
            mAesBoostConfig = builder.build();
            TextureRenderLog.i(mTexType, LOG_TAG, "algType = " + mAlgType +
                    ", maxWidth = " + mMaxWidth + ", maxHeight = " + mMaxHeight +
                    ", poolSize = " + mPoolSize + ", config = " + mAesBoostConfig);
        } catch (BmfException e) {
            TextureRenderLog.e(mTexType, LOG_TAG, "build config exp = " + e);
            VideoSurfaceTexture surfaceTexture = mSurfaceTexture;
            if (surfaceTexture != null) {
                surfaceTexture.notifyInitError(
                        6, mEffectType, "build config failed");
            }
            mStatus.set(STATUS_ERROR);
            return -1;
        }

        // The callback records the plugin object current at this moment, which lets it ignore
        // results meant for an object replaced later.
        AesBoostInitCallback initCallback = new MyAesBoostInitCallback(LOG_TAG, mTexType, this);
        int ret = mAesBoostObject.Init(mAlgType, mMaxWidth, mMaxHeight, mPoolSize, licenseModuleName, programCacheDir, mAesBoostConfig, initCallback);
        // A non-negative result does not make the filter usable, because the status stays
        // initialized until the callback reports success.
        if (ret < 0) {
            TextureRenderLog.e(mTexType, LOG_TAG, "init failed = " + ret);
            VideoSurfaceTexture surfaceTexture = mSurfaceTexture;
            if (surfaceTexture != null) {
                surfaceTexture.notifyInitError(
                        6, mEffectType, "init failed");
            }
            mStatus.set(STATUS_ERROR);
            return -1;
        }

        // Resets interval, group id, fade-in and the frame counter for the new session.
        setOption(bundle);
        TextureRenderLog.i(mTexType, LOG_TAG, "init success = " + ret);
        return 0;
    }

    @Override
    public EffectTexture process(EffectTexture inTexture, FrameBuffer fb) {
        // Frames pass through untouched until the init callback has set the status to running.
        if (mStatus.get() != STATUS_RUNNING) {
            return inTexture;
        }

        if (mInterval < 0 || mGroupId < 0) {
            TextureRenderLog.e(mTexType, LOG_TAG, "invalid interval = " + mInterval + ", groupId = " + mGroupId);
            return inTexture;
        }

        int width = inTexture.getWidth();
        int height = inTexture.getHeight();
        int texID = inTexture.getTexID();
        int texType = inTexture.getTexTarget();
        int ret;
        // External OES textures are sampled with the surface texture's transform, so the plugin
        // also gets that matrix.
        if (texType == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
            mSurfaceTexture.getTransformMatrix(mSTMatrix);
            ret = mAesBoostObject.ProcessOesTextureMix(texID, width, height, mSTMatrix, mNewVideo, mInterval, mGroupId);
        } else {
            ret = mAesBoostObject.ProcessTextureMix(texID, width, height, mNewVideo, mInterval, mGroupId);
        }

        // A per-frame failure is reported but leaves the status running, so the next frame tries
        // again.
        if (ret < 0) {
            TextureRenderLog.e(mTexType, LOG_TAG, "process textureMix failed = " + ret +
                    ", texId = " + texID + ", texTarget = " + texType + ", width = " + width +
                    ", height = " + height + ", maxWidth = " + mMaxWidth + ", maxHeight = " + mMaxHeight);
            VideoSurfaceTexture surfaceTexture = mSurfaceTexture;
            if (surfaceTexture != null) {
                surfaceTexture.notifyError(
                        7, mTexType, "process textureMix failed");
            }
            return inTexture;
        }

        int resultTextureID = mAesBoostObject.GetResultTextureMix();
        // A texture id of 0 or less is treated as a failure.
        if (resultTextureID <= 0) {
            TextureRenderLog.e(mTexType, LOG_TAG, "get resultMix failed = " + resultTextureID);
            VideoSurfaceTexture surfaceTexture = mSurfaceTexture;
            if (surfaceTexture != null) {
                surfaceTexture.notifyError(
                        7, mTexType, "get resultMix failed");
            }
            return inTexture;
        }

        // The result is a 3D lookup table, not a frame, so its size is a nominal 1x1 and it is
        // marked LUT_3D for downstream effects.
        EffectTexture mixTexture = new EffectTexture(null, resultTextureID, 1, 1,
                                    GLES30.GL_TEXTURE_3D, null);
        mixTexture.setUsage(EffectTexture.TextureUsage.LUT_3D);
        if (mFadeInThreshold > 0) {
            // Alpha grows linearly with the frame count. With a threshold of 30, frame 0 gets 0,
            // frame 15 gets 0.5, and frame 30 onward gets 1, since the count rises only after
            // this.
            mAlpha = Math.min(1.0f / mFadeInThreshold * mFrameCount, 1.0f);
        } else {
            mAlpha = 1.0f;
        }
        mixTexture.setAlpha(mAlpha);
        // Logs the first successful frame and every hundredth one after it.
        if (mFrameCount % 100 == 0) {
            TextureRenderLog.i(mTexType, LOG_TAG, "process success texId = " + resultTextureID +
                    ", newVideo = " + mNewVideo + ", interval = " + mInterval + ", groupId = " + mGroupId);
        }
        mFrameCount++;
        mNewVideo = false;
        return mixTexture;
    }

    @Override
    public AbsEffect release() {
        // The chain moves any of the three live states to released once. A repeated release skips
        // Free but still calls the base release.
        if (mStatus.compareAndSet(STATUS_INITIALIZED, STATUS_RELEASED) ||
            mStatus.compareAndSet(STATUS_RUNNING, STATUS_RELEASED) ||
            mStatus.compareAndSet(STATUS_ERROR, STATUS_RELEASED)) {
            TextureRenderLog.i(mTexType, LOG_TAG, "release");
            if (mAesBoostObject != null) {
                mAesBoostObject.Free();
                // Clearing the field also makes any pending init callback for the freed object see
                // itself as outdated.
                mAesBoostObject = null;
            }
            return super.release();
        }
        TextureRenderLog.i(mTexType, LOG_TAG,"released");
        return super.release();
    }

    @Override
    public void setOption(Bundle bundle) {
        // A null bundle keeps the previous options. A bundle without the keys resets interval and
        // group id to -1, which disables processing.
        if (bundle == null) {
            return;
        }
        mInterval = bundle.getInt("aes_boost_interval", -1);
        mGroupId = bundle.getInt("aes_boost_group_id", -1);
        mFadeInThreshold = bundle.getInt("aes_boost_fade_in_threshold", 0);
        // Each option update counts as a new video: the plugin is told so on the next frame and
        // the fade-in restarts from zero.
        mNewVideo = true;
        mFrameCount = 0;
        TextureRenderLog.i(mTexType, LOG_TAG, "set interval = " + mInterval + ", groupId = " + mGroupId +
                ", fadeInThreshold = " + mFadeInThreshold);
    }

    /**
     * Holds the filter only weakly, so a late callback finds nothing once the filter is gone.
     */
    public static class MyAesBoostInitCallback implements AesBoostInitCallback {

        private final String TAG;
        private final int mTexType;
        private final WeakReference<GLAesBoostFilter> mFilterRef;
        private final AesBoostApi mBoostObject;

        public MyAesBoostInitCallback(String tag, int texType, GLAesBoostFilter filter) {
            TAG = tag;
            mTexType = texType;
            mFilterRef = new WeakReference<>(filter);
            // This snapshot is taken after init has assigned the new plugin object, and it is the
            // identity onInitResult checks.
            mBoostObject = filter != null ? filter.mAesBoostObject : null;
        }

        @Override
        public void onInitResult(int status) {
            TextureRenderLog.i(mTexType, TAG, "onInit status = " + status);
            GLAesBoostFilter aesBoostFilter = mFilterRef.get();
            if (aesBoostFilter == null) {
                TextureRenderLog.w(mTexType, TAG, "onInit but no instance");
                return;
            }
            // A result for a plugin object the filter no longer holds belongs to an earlier init.
            if (aesBoostFilter.mAesBoostObject != mBoostObject) {
                TextureRenderLog.w(mTexType, TAG, "onInit for outdated instance");
                return;
            }
            // Status 0 means success. Both transitions start only from initialized, so a result
            // arriving after a release or an error leaves the status unchanged.
            if (status == 0) {
                aesBoostFilter.mStatus.compareAndSet(aesBoostFilter.STATUS_INITIALIZED, aesBoostFilter.STATUS_RUNNING);
            } else {
                aesBoostFilter.mStatus.compareAndSet(aesBoostFilter.STATUS_INITIALIZED, aesBoostFilter.STATUS_ERROR);
                VideoSurfaceTexture surfaceTexture = aesBoostFilter.mSurfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.notifyInitError(
                            6, aesBoostFilter.mEffectType, "onInit failed = " + status);
                }
            }
        }
    }
}
