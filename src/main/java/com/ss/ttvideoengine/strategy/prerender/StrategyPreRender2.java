/*
 * Pre-renders the playlist item after the one now playing, so that an engine for it is already
 * prepared. Buffer-check callbacks and render start mark the current play engine as cache-ready.
 * tryPreRender then checks the master switch, the play index, the preload state and, optionally, a
 * surface holder; startPreRender creates and prepares an engine stored by vid. Items that fail a
 * check are parked in wait lists, which a preload success or a newly registered holder replays.
 * Play, playlist and stop events call stopPreRender, which clears that state and releases every
 * pre-render engine except the one now playing.
 */
package com.ss.ttvideoengine.strategy.prerender;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Surface;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.strategy.StrategyManager;
import com.ss.ttvideoengine.strategy.StrategyManager2;
import com.ss.ttvideoengine.strategy.StrategySettings;
import com.ss.ttvideoengine.strategy.preload.PreloadVideoItem;
import com.ss.ttvideoengine.strategy.source.StrategySource;
import com.ss.ttvideoengine.strategy.utils.BufferCheckUtil2;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The lint suppression covers the String.format calls used for logging, which run without an
 * explicit Locale.
 */
@SuppressLint("DefaultLocale")
public class StrategyPreRender2 implements BufferCheckUtil2.BufferCheckListener {

    // --- consts ---
    private static final String TAG = "Strategy PreRender2";
    /**
     * Config key read by updateConfig; its value is multiplied by 1000 before being compared with
     * the playing engine's cache size.
     */
    private static final String START_BUFFER_LIMIT = "start_buffer_limit";
    private static final String COUNT = "count";
    private static final String STOP_BUFFER_LIMIT = "stop_buffer_limit";

    // --- internal objs ---
    private final int mScene;
    /**
     * Supplies pre-render engines; when it returns null, createEngine builds one itself and
     * reports it back through onPreRenderEngineCreated.
     */
    private final PreRenderEngineFactory mFactory;


    // --- state flags ---
    private boolean mEnable;

    // --- members ---
    private int mStartBufferLimitInS = 14;

    // --- preload state ---
    private final ConcurrentHashMap<String, TTVideoEngine> mPreRenderEngines = new ConcurrentHashMap<>();
    /**
     * Vids skipped because StrategyManager2 did not report them preloaded; onPreloadItemSuccess
     * retries pre-render only for vids listed here.
     */
    private final List<String> mWaitPreloads = new ArrayList<>();
    /**
     * Vids skipped because no live surface holder was registered; setPreRenderSurfaceHolder
     * retries only for vids listed here. stopPreRender empties both lists.
     */
    private final List<String> mWaitSurfaceHolders = new ArrayList<>();
    /**
     * Static, so holders registered through any instance are visible to all instances. The weak
     * references let a holder be collected, after which tryPreRender treats it as missing.
     */
    private static final ConcurrentHashMap<String, WeakReference<PreRenderSurfaceHolder>> sSurfaceHolders = new ConcurrentHashMap<>();

    // --- video state ---
    private TTVideoEngine mCacheReadyEngine;

    // --- configs ---
    private boolean mEnableReleasePreRenderEngineInstanceByLRU;
    /**
     * When false, getPreRenderEngine removes a prepared engine from the map as it returns it, so
     * releaseEngines no longer releases it; when true the engine stays tracked.
     */
    @Deprecated
    private boolean mControlEngineRelease = true;
    /**
     * When true, tryPreRender starts an engine only after StrategyManager2.isPreloaded reports the
     * vid.
     */
    private boolean mEnableStartPreRenderWithPreloadedCheck = true;
    /**
     * Read only by playlistUpdated: when true, an update with replace set keeps the current
     * pre-render state instead of stopping it.
     */
    @Deprecated
    private boolean mEnableOptPreRenderOnSourceUpdate = false;
    /**
     * When true, pre-render needs a registered holder with a non-null surface, and the engine
     * renders into that surface.
     */
    private boolean mEnablePreRenderSurfaceHolder = false;

    /**
     * Reads the scene's config right away, so the constructor goes through the same
     * StrategyManager2.checkThread call as the public methods.
     */
    public StrategyPreRender2(int scene, PreRenderEngineFactory factory) {
        mScene = scene;
        mFactory = factory;
        updateConfig();
    }

    /**
     * Reloads the start-buffer limit for this scene. A null config keeps the current value; a
     * config without the key resets it to 14.
     */
    public void updateConfig() {
        StrategyManager2.checkThread();

        JSONObject preRenderConfig = StrategySettings.getInstance().getPreRender(mScene);
        TTVideoEngineLog.d(TAG, "updateConfig " + preRenderConfig);
        if (preRenderConfig == null) {
            return;
        }
        mStartBufferLimitInS = preRenderConfig.optInt(START_BUFFER_LIMIT, 14);
    }

    /**
     * 开关自动预渲染引擎 LRU 的清理 & 复用.
     * <p>
     * 默认关闭
     */
    public void enableReleasePreRenderEngineInstanceByLRU(boolean enable) {
        StrategyManager2.checkThread();
        mEnableReleasePreRenderEngineInstanceByLRU = enable;
    }

    /**
     * 是否由外面释放
     */
    public void controlEngineRelease(boolean enable) {
        StrategyManager2.checkThread();
        mControlEngineRelease = enable;
    }

    /**
     * 是否在确认预加载之后再触发预渲染
     * <p>
     * 默认开启
     */
    public void enableStartPreRenderWithPreloadedCheck(boolean enable) {
        StrategyManager2.checkThread();
        mEnableStartPreRenderWithPreloadedCheck = enable;
    }

    /**
     * 是否启用预渲染SurfaceHolder逻辑
     * <p>
     * 默认关闭
     */
    public void enablePreRenderSurfaceHolder(boolean enable) {
        StrategyManager2.checkThread();
        mEnablePreRenderSurfaceHolder = enable;
    }

    /**
     * source数据更新时是否不停止继续预渲染
     */
    public void enableOptPreRenderOnSourceUpdate(boolean enable) {
        StrategyManager2.checkThread();
        mEnableOptPreRenderOnSourceUpdate = enable;
    }

    /**
     * When holder mode is off, the call is dropped and nothing is stored. If tryPreRender earlier
     * parked this vid for lack of a holder, it retries against the current play engine.
     */
    public void setPreRenderSurfaceHolder(String vid, PreRenderSurfaceHolder holder) {
        StrategyManager2.checkThread();
        if (!mEnablePreRenderSurfaceHolder) {
            return;
        }

        // 通过弱引用持有 holder
        sSurfaceHolders.put(vid, new WeakReference<>(holder));

        if (mWaitSurfaceHolders.contains(vid)) {
            TTVideoEngineLog.d(TAG, "setPreRenderSurfaceHolder " + vid);
            // wait surface
            tryPreRender(StrategyManager.instance().getPlayEngine(), "PreRenderSurfaceHolderReady");
        }
    }

    // --- preload callback ---
    public void onPreloadItemSuccess(PreloadVideoItem item) {
        // Only vids parked by tryPreRender cause a retry. With the preload check off, tryPreRender
        // never parks vids, so the method returns at once.
        StrategyManager2.checkThread();

        if (!mEnableStartPreRenderWithPreloadedCheck) {
            return;
        }

        if (mWaitPreloads.contains(item.source.vid())) {
            TTVideoEngineLog.d(TAG, "onPreloadSuccess " + item);
            // 继续预渲染
            tryPreRender(StrategyManager.instance().getPlayEngine(), "PreloadSuccess");
        }
    }

    // --- Implement buffer check callback ---
    @Override
    public void onPlayerCacheSizeUpdate(TTVideoEngine engine, long size) {
        StrategyManager2.checkThread();
        if (engine == null || engine != StrategyManager.instance().getPlayEngine()) {
            return;
        }
        // mCacheReadyEngine records which play engine already triggered pre-render, so repeated
        // cache updates for it do nothing until stopPreRender resets it.
        if (mCacheReadyEngine == engine) {
            return;
        }

        // With the default limit of 14, the first update whose size exceeds 14000 marks the engine
        // cache-ready; an update of exactly 14000 does not.
        if (size > mStartBufferLimitInS * 1000L) {
            TTVideoEngineLog.d(TAG, String.format("onPlayerCacheSizeUpdate %s %s %s %d",
                    StrategyManager.instance().getPlayIndex(),
                    engine.getVideoID(), engine, size));
            mCacheReadyEngine = engine;
            tryPreRender(engine, "PlayerCacheSafe");
        }
    }

    /**
     * Reaching the end of the player cache counts as ready, whatever the size threshold.
     */
    @Override
    public void onPlayerCacheEnd(TTVideoEngine engine) {
        StrategyManager2.checkThread();
        if (engine != StrategyManager.instance().getPlayEngine()) {
            return;
        }
        if (mCacheReadyEngine == engine) {
            return;
        }
        TTVideoEngineLog.d(TAG, String.format("onPlayerCacheEnd %s %s %s",
                StrategyManager.instance().getPlayIndex(),
                engine.getVideoID(), engine));
        mCacheReadyEngine = engine;
        tryPreRender(engine, "PlayerCacheEnd");
    }

    /**
     * Same guard sequence as onPlayerCacheEnd, triggered when the disk cache ends.
     */
    @Override
    public void onDiskCacheEnd(TTVideoEngine engine) {
        StrategyManager2.checkThread();
        if (engine != StrategyManager.instance().getPlayEngine()) {
            return;
        }
        if (mCacheReadyEngine == engine) {
            return;
        }
        TTVideoEngineLog.d(TAG, String.format("onDiskCacheEnd %s %s %s",
                StrategyManager.instance().getPlayIndex(),
                engine.getVideoID(), engine));
        mCacheReadyEngine = engine;
        tryPreRender(engine, "DiskCacheEnd");
    }

    // --- internal functions ---
    private TTVideoEngine createEngine(Context applicationContext, PreloadVideoItem item, String triggerReason) {
        TTVideoEngine engine;
        // A factory engine is used as is. The fallback engine gets its strategy source set here
        // and is passed back to the factory, so it can be configured like an external one.
        engine = mFactory.createPreRenderEngine(item.source);
        if (engine != null) {
            TTVideoEngineLog.d(TAG, String.format("createEngine outside %s %s", item, engine));
        } else {
            engine = new TTVideoEngine(applicationContext, 0);
            TTVideoEngineLog.w(TAG, String.format("createEngine inner(deprecated) %s %s", item, engine));
            engine.setStrategySource(item.source);
            mFactory.onPreRenderEngineCreated(engine, item.source);
        }
        // Both creation paths get the same options and a logger feature recording why pre-render
        // started.
        engine.setIntOption(100, 0);
        engine.setAutoRangeRead(2, 512000);
        engine.getLogger().addFeature("prerender_start_reason", triggerReason);
        return engine;
    }

    /**
     * Builds at most one item: the source right after the playing index. Example: with five
     * sources, index 3 yields the item at index 4. Index 4, a negative index or an empty list
     * (size minus one is -1) yields null. A null source in the next slot yields an empty list.
     */
    private List<PreloadVideoItem> createItems(int currentPlayIndex) {
        List<StrategySource> sss = StrategyManager.instance().getSource();
        // 空播放列表 || 播放项 || 末尾播放项则直接返回 null
        if (currentPlayIndex < 0 || currentPlayIndex >= sss.size() - 1) {
            return null;
        }

        List<PreloadVideoItem> items = new ArrayList<PreloadVideoItem>();
        final int currentPreRenderIndex = currentPlayIndex + 1;
        StrategySource ss = sss.get(currentPreRenderIndex);
        if (ss != null) {
            // 只允许有一个预渲染项
            items.add(new PreloadVideoItem(currentPreRenderIndex, ss));
        }
        return items;
    }

    private void startPreRender(Context applicationContext, PreloadVideoItem item, PreRenderSurfaceHolder holder, String triggerReason) {
        // The callback captures startTime to log how long prepare and the first display take.
        long startTime = System.currentTimeMillis();
        TTVideoEngine videoEngine = createEngine(applicationContext, item, triggerReason);
        TTVideoEngineLog.d(TAG, String.format("startPreRender %s %s. trigger reason:%s", item, videoEngine, triggerReason));
        // The callback unregisters itself on error, on render start, or on any playback state
        // change after the engine is released, so it does not outlive the pre-render.
        videoEngine.addVideoEngineCallback(new VideoEngineCallback() {
            @Override
            public void onPrepared(TTVideoEngine engine) {
                TTVideoEngineLog.d(TAG, String.format("onPlayerPrepared %s %s. time:%s", item, engine, (System.currentTimeMillis() - startTime)));
            }

            @Override
            public void onError(com.ss.ttvideoengine.utils.Error error) {
                videoEngine.removeVideoEngineCallback(this);
                TTVideoEngineLog.d(TAG, String.format("onPlayerError %s %s. %s", item, videoEngine, error.toString()));
            }

            @Override
            public void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
                if (videoEngine.isReleased()) {
                    videoEngine.removeVideoEngineCallback(this);
                    TTVideoEngineLog.d(TAG, String.format("onPlayerReleased %s %s.", item, videoEngine));
                }
            }

            @Override
            public void onReadyForDisplay(TTVideoEngine engine) {
                TTVideoEngineLog.d(TAG, String.format("onReadyForDisplay %s %s. time:%s", item, videoEngine, (System.currentTimeMillis() - startTime)));
            }

            @Override
            public void onRenderStart(TTVideoEngine engine) {
                videoEngine.removeVideoEngineCallback(this);
                TTVideoEngineLog.d(TAG, String.format("onPlayerRenderStart %s %s.", item, videoEngine));
            }
        });
        // 只有在 enablePreRenderSurfaceHolder 时 holder 才不为空
        if (holder != null) {
            // The surface is set before prepare so that rendering goes to the holder's surface,
            // and the holder is told which source and engine use it.
            videoEngine.setSurface(holder.getSurface());
            holder.bindVideoEngine(item.source, videoEngine);
        }
        videoEngine.prepare();
        // The engine is stored only after prepare is called. Its key is the source vid, which
        // getPreRenderEngine and removePreRenderEngine look up.
        mPreRenderEngines.put(item.source.vid(), videoEngine);
    }

    /**
     * Returns early when there is nothing to clear. Clearing mCacheReadyEngine makes later
     * tryPreRender calls stop at the cache-ready check until a buffer callback or render start
     * marks a play engine again.
     */
    private void stopPreRender(TTVideoEngine playerEngine, String triggerReason) {
        if (mCacheReadyEngine == null
                && mWaitPreloads.isEmpty()
                && mWaitSurfaceHolders.isEmpty()
                && mPreRenderEngines.isEmpty()) {
            return;
        }
        TTVideoEngineLog.d(TAG, "stopPreRender trigger reason:" + triggerReason);
        mCacheReadyEngine = null;
        mWaitPreloads.clear();
        mWaitSurfaceHolders.clear();
        releaseEngines(playerEngine, triggerReason);
    }

    /**
     * Releases every tracked engine except the one equal to playEngine. That engine is put back
     * under its own video ID after the map is cleared. Passing null, as stop does, releases all of
     * them.
     */
    private void releaseEngines(TTVideoEngine playEngine, String triggerReason) {
        if (mPreRenderEngines.isEmpty()) {
            // 为空直接返回
            return;
        }

        TTVideoEngine headEngine = null;
        // 正在播放的引擎保留，其余释放
        for (TTVideoEngine engine : mPreRenderEngines.values()) {
            if (engine == null) {
                continue;
            }
            if (engine == playEngine) {
                headEngine = engine;
                continue;
            }
            TTVideoEngineLog.d(TAG, String.format("release %s %s %s", engine.getVideoID(), engine, triggerReason));
            engine.getLogger().addFeature("prerender_stop_reason", triggerReason);
            engine.release();
        }
        mPreRenderEngines.clear();
        if (headEngine == null) {
            return;
        }
        mPreRenderEngines.put(headEngine.getVideoID(), headEngine);
    }

    /**
     * Runs its gates in order: master switch, the engine still being the play engine, an
     * application context, a cache-ready engine, and a next item. Each gate returns quietly, so
     * callers may invoke it whenever an input changes.
     */
    private void tryPreRender(TTVideoEngine updateEngine, String triggerReason) {
        // 总闸
        if (!mEnable) {
            return;
        }

        // A stale trigger stops here, such as a posted surface retry whose engine is no longer
        // playing.
        if (updateEngine == null || updateEngine != StrategyManager.instance().getPlayEngine()) {
            TTVideoEngineLog.d(TAG, "tryPreRender returned. engine changed!");
            return;
        }

        // 使用 ApplicationContext
        Context context = updateEngine.getContext();
        if (context != null) {
            // The application context is used so the new engine holds no reference to a
            // shorter-lived context.
            context = context.getApplicationContext();
        }
        if (context == null) {
            TTVideoEngineLog.d(TAG, "tryPreRender returned. context is null");
            return;
        }

        // 播放器缓存就绪后才会执行
        if (mCacheReadyEngine == null) {
            TTVideoEngineLog.d(TAG, "tryPreRender returned. player cache is not ready!");
            return;
        }

        // 创建对象
        int currentPlayIndex = StrategyManager.instance().getPlayIndex();

        List<PreloadVideoItem> items = createItems(currentPlayIndex);
        // 如果是空的播放列表 || 播放项 || 播放列表末尾就不启动预渲染了
        if (items == null || items.isEmpty()) {
            TTVideoEngineLog.d(TAG, "tryPreRender returned. playlist end");
            return;
        }

        for (PreloadVideoItem item : items) {
            TTVideoEngineLog.d(TAG, String.format("tryPreRender %s current play index %s %s", item, currentPlayIndex, triggerReason));
            String id = item.source.vid();
            TTVideoEngine engine = mPreRenderEngines.get(id);
            // 已存在且未释放则跳过
            if (engine != null && !engine.isReleased()) {
                TTVideoEngineLog.d(TAG, String.format("tryPreRender %s returned. already exist %s", item, engine));
                continue;
            }

            // 开启 LRU 时先释放其它预渲染引擎
            if (mEnableReleasePreRenderEngineInstanceByLRU) {
                // In LRU mode the other pre-render engines are released before a new one starts;
                // the one equal to the play engine is kept.
                releaseEngines(updateEngine, triggerReason);
            }

            // 1.检查预加载结果，未预加载则不开始预渲染
            if (mEnableStartPreRenderWithPreloadedCheck && !StrategyManager2.instance().isPreloaded(id)) {
                TTVideoEngineLog.d(TAG, "tryPreRender " + item + " returned. preload not ready");
                // 没有预加载的记下
                mWaitPreloads.add(id);
                continue;
            } else {
                mWaitPreloads.remove(id);
            }

            // 2.启用 SurfaceHolder 时需要 holder 及其 surface 就绪
            PreRenderSurfaceHolder holder = null;
            if (mEnablePreRenderSurfaceHolder) {
                WeakReference<PreRenderSurfaceHolder> ref = sSurfaceHolders.get(id);
                if (ref != null) {
                    holder = ref.get();
                }
                if (holder == null) {
                    TTVideoEngineLog.d(TAG, "tryPreRender " + item + " returned. prerender surface holder is null!");
                    // 没有surface holder记下来
                    mWaitSurfaceHolders.add(id);
                    continue;
                } else {
                    mWaitSurfaceHolders.remove(id);
                }
                if (holder.getSurface() == null) {
                    TTVideoEngineLog.d(TAG, "tryPreRender " + item + " returned. prerender surface is null!");
                    // The listener re-runs tryPreRender once the surface is available. The retry
                    // is posted to StrategyManager2's handler and passes the same engine, so it is
                    // dropped if playback has moved on.
                    holder.setSurfaceListener(new PreRenderSurfaceHolder.SurfaceListener() {
                        @Override
                        public void onSurfaceAvailable(Surface surface, int width, int height) {
                            StrategyManager2.instance().handler().post(() -> tryPreRender(updateEngine, "SurfaceReady"));
                        }
                    });
                    continue;
                }
            }

            // 所有预渲染检查已过，开启预渲染
            startPreRender(context, item, holder, triggerReason);
        }
    }

    /**
     * Always drops the vid from the map. A prepared engine is returned to the caller. An engine
     * still preparing is released asynchronously and null is returned, so the caller never
     * receives a half-prepared engine.
     */
    public TTVideoEngine removePreRenderEngine(String id) {
        TTVideoEngine engine = mPreRenderEngines.remove(id);
        if (engine == null || engine.isReleased()) {
            TTVideoEngineLog.d(TAG, "removePreRenderEngine " + id + " null");
            return null;
        }
        // 准备好了直接返回
        if (engine.isPrepared()) {
            TTVideoEngineLog.d(TAG, String.format("removePreRenderEngine %s %s ready", id, engine));
            return engine;
        }
        // 准备中则异步释放
        TTVideoEngineLog.d(TAG, String.format("removePreRenderEngine %s %s preparing", id, engine));
        engine.releaseAsync();
        return null;
    }

    /**
     * Returns a prepared engine and keeps it tracked unless mControlEngineRelease is false. An
     * unprepared engine yields null; without LRU it is also released and dropped, while in LRU
     * mode it stays and keeps preparing.
     */
    public TTVideoEngine getPreRenderEngine(String id) {
        TTVideoEngine engine = mPreRenderEngines.get(id);
        if (engine == null || engine.isReleased()) {
            TTVideoEngineLog.d(TAG, "getPreRenderEngine " + id + " null");
            return null;
        }
        if (engine.isPrepared()) {
            TTVideoEngineLog.d(TAG, String.format("getPreRenderEngine %s %s", id, engine));
            if (!mControlEngineRelease) {
                mPreRenderEngines.remove(id);
            }
            return engine;
        }
        TTVideoEngineLog.d(TAG, "getPreRenderEngine " + id + " not prepared yet!");
        // 未准备好且不使用 LRU 时异步释放
        if (!mEnableReleasePreRenderEngineInstanceByLRU) {
            engine.releaseAsync();
            mPreRenderEngines.remove(id);
        }
        return null;
    }

    /**
     * Render start marks the play engine cache-ready even if no buffer callback has done so.
     */
    public void engineRenderStart(TTVideoEngine engine) {
        StrategyManager2.checkThread();
        // 只有正在播放的引擎才能预渲染
        if (engine != StrategyManager.instance().getPlayEngine()) {
            return;
        }
        if (mCacheReadyEngine == engine) {
            return;
        }
        mCacheReadyEngine = engine;
        tryPreRender(engine, "PlayerRenderStart");
    }

    /**
     * 引擎播放事件，预渲染需要停止（LRU 模式下除外）
     */
    public void enginePlay(TTVideoEngine engine) {
        StrategyManager2.checkThread();
        if (!mEnableReleasePreRenderEngineInstanceByLRU) {
            TTVideoEngineLog.d(TAG, String.format("enginePlay %d %s %s", StrategyManager.instance().getPlayIndex(), engine.getVideoID(), engine));
            // The engine spared from release is the current play engine, not the argument.
            stopPreRender(StrategyManager.instance().getPlayEngine(), "PlayerPlay");
        }
    }

    /**
     * Without LRU mode, state is stopped unless the opt flag is set and replace is true. The final
     * tryPreRender proceeds only if mCacheReadyEngine survived, that is, when no stop happened.
     * After a stop, pre-render waits for the next cache-ready signal.
     */
    public void playlistUpdated(boolean replace) {
        StrategyManager2.checkThread();
        // LRU 模式下不停止预渲染
        if (!mEnableReleasePreRenderEngineInstanceByLRU) {
            if (mEnableOptPreRenderOnSourceUpdate) {
                if (!replace) {
                    stopPreRender(StrategyManager.instance().getPlayEngine(), "PlaylistUpdated");
                }
            } else {
                stopPreRender(StrategyManager.instance().getPlayEngine(), "PlaylistUpdated");
            }
        }
        tryPreRender(StrategyManager.instance().getPlayEngine(), "PlaylistUpdated");
    }

    /**
     * Repeated calls do nothing. Enabling may not start anything until a play engine is
     * cache-ready.
     */
    public void start() {
        StrategyManager2.checkThread();
        if (mEnable) {
            return;
        }
        mEnable = true;
        TTVideoEngineLog.d(TAG, "start");
        tryPreRender(StrategyManager.instance().getPlayEngine(), "StrategyStart");
    }

    public void stop() {
        StrategyManager2.checkThread();
        if (!mEnable) {
            return;
        }
        // The null play engine passed below makes stopPreRender release every pre-render engine,
        // including one that has become the play engine.
        TTVideoEngineLog.d(TAG, "stop");
        // 更新状态
        mEnable = false;
        // 停止预渲染
        stopPreRender(null, "StrategyStop");
    }

    /**
     * Has no body, so it leaves engines, wait lists and the cache-ready engine untouched.
     */
    public void mdlCacheClean() {

    }
}
