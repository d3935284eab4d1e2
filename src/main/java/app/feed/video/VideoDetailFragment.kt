package app.feed.video

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.lifecycleScope
import app.event.LikeEvent
import app.player.controls.PlayerLayoutController
import app.velnera.PostViewModel
import com.obrolix.short_video_player.entity.PostBeanWrap
import com.ss.ttvideoengine.TTVideoEngine
import databinding.VideoPlayerBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One page of the vertical short-video pager: plays the video of one post with its cover,
 * play/pause, seeking, like and full-screen controls. The sheets over the player (comments, post
 * info) are told by the activity's PostViewModel (controlVm: visible = comments, loading = post
 * info).
 */
class VideoDetailFragment : Fragment() {

    /** The post shown; set before the page is created, or replaced when its details arrive. */
    @JvmField
    var postWrap: PostBeanWrap? = null

    lateinit var binding: VideoPlayerBinding

    val controlVm: PostViewModel by ViewModelLazy(
        PostViewModel::class,
        { ViewModelProviderSource(this, 0).invoke() as ViewModelStore },
        { ViewModelProviderSource(this, 2).invoke() as ViewModelProvider.Factory },
        { ViewModelProviderSource(this, 1).invoke() as CreationExtras },
    )

    lateinit var playerVm: PlayerLayoutController
    var playerLayout: PlayerLayoutController? = null
    var playerView: View? = null
    var isReady = false

    val videoEngine: TTVideoEngine by lazy { TTVideoEngine(requireContext().applicationContext, 0) }

    /** True in landscape (full screen), where the horizontal controls replace the page's own. */
    @JvmField
    var controlsHidden = false

    /** True for a wide (or square) video, which offers the full-screen button. */
    var isAutoPlay = false

    /** True once the cover has loaded. */
    var isAutoPlayEnabled = false
    var isPaused = false
    var needsSurface = true
    var wasPlaying = false
    var startPosition = 0

    /** True while the user drags a seek bar, so playback time does not move it. */
    var pendingFlagY = false
    var isFirstLoad = true
    var loadMode = 0
    var isPlayerPrepared = false
    var isStopped = false
    val clickListener: Lazy<Any> = lazy(PlayerActionCallback(this, 7))

    private var surface: Surface? = null

    fun setPostWrap(wrap: PostBeanWrap?) {
        postWrap = wrap
    }

    fun setControlsHidden(hidden: Boolean) {
        controlsHidden = hidden
        if (!isReady) {
            return
        }
        if (hidden) {
            playerVm.showHorizontalControls()
        } else {
            binding.horizontalUI.visibility = View.GONE
        }
        binding.videoView.post(PlayerRunnable(this, 1))
        updateControls(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerVm = PlayerActionCallback(this, 6).invoke() as PlayerLayoutController
        playerLayout = playerVm
        playerView = binding.videoView
        binding.videoView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                rebindSurface()
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                needsSurface = true
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
            }
        }
        binding.likeButton.setOnClickListener(clickListener.value as View.OnClickListener)
        binding.fullscreenButton.setOnClickListener(PostClickListener(this, 3))
        binding.secondaryBar.setOnClickListener(PostClickListener(this, 0))
        binding.videoContainer.setOnClickListener { PlayerActionCallback(this, 4).invoke() }
        binding.playButton.setOnClickListener { PlayerActionCallback(this, 4).invoke() }
        binding.seekBar.setOnSeekBarChangeListener(ProgressSeekListener(this))
        binding.horizontalUISeekBar.setOnSeekBarChangeListener(ProgressSeekListener(this))
        isReady = true
        EventBus.getDefault().register(this)
        loadPostCover(this)
        viewLifecycleOwner.lifecycleScope.launch { collectPlayingState(this@VideoDetailFragment) }
        viewLifecycleOwner.lifecycleScope.launch { collectLoadingState(this@VideoDetailFragment) }
        viewLifecycleOwner.lifecycleScope.launch {
            collectIndexEvents(this@VideoDetailFragment, binding.videoContainer.height)
        }
        val wrap = postWrap ?: return
        if (!wrap.postBean.isInNormalStatus && !wrap.postBean.isSelf) {
            showInvalidPost()
            return
        }
        updatePostInfo()
        if (wrap.source != null) {
            preparePlayer()
            isPlayerPrepared = true
        }
    }

    override fun onResume() {
        super.onResume()
        updateActionBar()
        if (isPlayerPrepared && !isStopped) {
            startPlayback()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isPlayerPrepared) {
            wasPlaying = !isPaused
            pauseVideo(false)
        }
    }

    override fun onDestroyView() {
        isReady = false
        EventBus.getDefault().unregister(this)
        if (isPlayerPrepared) {
            videoEngine.release()
            isPlayerPrepared = false
        }
        surface?.release()
        surface = null
        super.onDestroyView()
    }

    /** Shows the post's like state. */
    fun updatePostInfo() {
        val post = postWrap?.postBean ?: return
        binding.likeIcon.isSelected = post.isLike()
        binding.likeIcon.setImageResource(
            if (post.isLike()) com.obrolix.main.R.drawable.ic_like_selected else com.obrolix.main.R.drawable.ic_like_unselected
        )
    }

    /** A like or unlike of this page's post (sent by its heart, or by a sheet) shows on the heart. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeEvent(event: LikeEvent) {
        val post = postWrap?.postBean ?: return
        if (event.postId != post.id) {
            return
        }
        post.setIsLike(event.isLike)
        post.likeNum = event.likeNum
        updatePostInfo()
    }

    /**
     * The page in front makes its post the activity's current one (what the sheets show);
     * submitting it would also open the post info sheet, which only a tap on the page's info bar does.
     */
    fun updateActionBar() {
        val post = postWrap?.postBean ?: return
        if (isResumed) {
            controlVm._postInfoState.value = post
        }
    }

    fun preparePlayer() {
        val source = postWrap?.source ?: return
        videoEngine.setVideoEngineCallback(VideoEngineListener(this, videoEngine))
        videoEngine.setStrategySource(source)
        videoEngine.setDisplayMode(binding.videoView, 0)
        rebindSurface()
        videoEngine.prepare()
    }

    fun startPlayback() {
        if (isStopped) {
            return
        }
        if (needsSurface) {
            rebindSurface()
        }
        if (startPosition > 0) {
            seekVideo(startPosition)
        }
        videoEngine.play()
        isPaused = false
        binding.playButton.visibility = View.GONE
    }

    /** The author blocked the viewer (or the post is gone): playback stops for good. */
    fun stopPlayback() {
        isStopped = true
        if (isPlayerPrepared) {
            videoEngine.stop()
        }
        binding.disableUI.post(PlayerRunnable(this, 0))
    }

    fun showInvalidPost() {
        stopPlayback()
    }

    fun pauseVideo(showControls: Boolean) {
        if (isPlayerPrepared) {
            videoEngine.pause()
        }
        isPaused = true
        if (showControls || isReady) {
            updateControls(this)
        }
    }

    fun seekVideo(position: Int) {
        videoEngine.seekTo(position, null)
        startPosition = position
    }

    /** Gives the engine the surface of the video view (again, after it was lost). */
    fun rebindSurface() {
        val texture = binding.videoView.surfaceTexture ?: return
        surface?.release()
        surface = Surface(texture)
        videoEngine.setSurface(surface)
        needsSurface = false
    }

    /** The playback state changed: the play button shows while the video is not playing. */
    fun requestLoad() {
        if (!isReady) {
            return
        }
        binding.playButton.visibility =
            if (loadMode == TTVideoEngine.PLAYBACK_STATE_PLAYING || controlsHidden) View.GONE else View.VISIBLE
    }

    /** Playback moved on: the cover and placeholder give way to the video. */
    fun onSeekProgress() {
        if (binding.placeholder.visibility != View.GONE) {
            binding.placeholder.visibility = View.GONE
        }
        if (binding.coverImage.visibility != View.GONE) {
            binding.coverImage.visibility = View.GONE
        }
    }

    /** The navigation bar takes bottomInset pixels: the page keeps its controls above it. */
    fun adjustHeight(bottomInset: Int) {
        binding.root.setPadding(0, 0, 0, bottomInset)
        updateVideoLayout(this, binding.videoContainer.height - bottomInset, 0)
    }

    companion object {
        /**
         * The page's own buttons give way while a sheet covers the player, and in
         * full screen.
         */
        @JvmStatic
        fun updateControls(fragment: VideoDetailFragment) {
            if (!fragment.isReady) {
                return
            }
            val covered = fragment.controlVm.loading.value || fragment.controlVm.visible.value
            val binding = fragment.binding
            binding.fullscreenButton.visibility =
                if (!covered && fragment.isAutoPlay && !fragment.controlsHidden) View.VISIBLE else View.GONE
            binding.likeButton.visibility = if (covered || fragment.controlsHidden) View.GONE else View.VISIBLE
            binding.playButton.visibility =
                if (!covered && fragment.isPaused && !fragment.controlsHidden) View.VISIBLE else View.GONE
        }
    }
}
