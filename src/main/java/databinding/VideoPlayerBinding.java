/*
 * Looks up the views of the video player layout once, by id, and keeps each in a public final
 * field, so callers read views without further lookups. inflate builds the layout without
 * attaching it, attaches it itself when asked and hands the root to bind, which casts it to
 * FrameLayout and runs the private constructor. The constructor first gives the follow button to
 * the PostItemBinding base, then fills the fields in order, pointing vvMovie at the TextureView
 * already found for videoView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obrolix.main.R;

/**
 * Binding for layout/video_player: the player's play button, buffering and time indicators, the
 * portrait progress area and bottom bars, and the landscape (horizontal) controls; under them the
 * video page itself (video, cover, like and full-screen buttons).
 */
public final class VideoPlayerBinding extends db.PostItemBinding implements ViewBinding {
    /**
     * Private so the root is only reached through getRoot, typed as FrameLayout to match the cast
     * in bind.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Every field below holds what findViewById returned for its id, fixed at construction; an id
     * missing from the layout leaves its field null rather than failing here.
     */
    public final View overlayView;
    public final ImageView btnPlay;
    public final ProgressBar statusView;
    public final LinearLayout timeIndicator;
    public final TextView positionText;
    public final TextView durationText;
    public final LinearLayout seekTimeIndicator;
    public final TextView seekPositionText;
    public final TextView seekDurationText;
    /**
     * The horizontalUI views are the landscape controls; bottomBar through miniProgressBar are the
     * portrait ones, each group with its own seek bar and buffering indicator.
     */
    public final LinearLayout horizontalUI;
    public final LinearLayout horizontalUIShortDescArea;
    public final FrameLayout horizontalProgressArea;
    public final LinearLayout horizontalUIVideoProgressArea;
    public final SeekBar horizontalUISeekBar;
    public final ProgressBar horizontalUIBufferingIndicator;
    public final LinearLayout bottomBar;
    public final LinearLayout secondaryBar;
    public final LinearLayout extraView;
    public final ProgressBar fullProgressBar;
    public final FrameLayout progressArea;
    public final LinearLayout videoProgressArea;
    public final SeekBar seekBar;
    public final ProgressBar bufferingIndicator;
    public final ProgressBar miniProgressBar;
    public final ConstraintLayout rootConstraintLayout;
    public final FrameLayout videoContainer;
    public final TextureView videoView;
    /** The view the video is shown in full screen; the same view as videoView. */
    public final TextureView vvMovie;
    public final ImageView coverImage;
    public final View placeholder;
    public final View likeButton;
    public final ImageView likeIcon;
    public final ImageView fullscreenButton;
    public final ImageView playButton;
    public final View disableUI;

    private VideoPlayerBinding(@NonNull FrameLayout rootView) {
        // Java requires the base constructor first, so the follow button is looked up through the
        // parameter before any field is set; the view at that id must be a SuperTextView, or the
        // inferred cast throws.
        super(rootView.findViewById(R.id.followButton));
        this.rootView = rootView;
        overlayView = rootView.findViewById(R.id.overlayView);
        btnPlay = rootView.findViewById(R.id.btnPlay);
        statusView = rootView.findViewById(R.id.statusView);
        timeIndicator = rootView.findViewById(R.id.timeIndicator);
        positionText = rootView.findViewById(R.id.positionText);
        durationText = rootView.findViewById(R.id.durationText);
        seekTimeIndicator = rootView.findViewById(R.id.seekTimeIndicator);
        seekPositionText = rootView.findViewById(R.id.seekPositionText);
        seekDurationText = rootView.findViewById(R.id.seekDurationText);
        horizontalUI = rootView.findViewById(R.id.horizontalUI);
        horizontalUIShortDescArea = rootView.findViewById(R.id.horizontalUIShortDescArea);
        horizontalProgressArea = rootView.findViewById(R.id.horizontalProgressArea);
        horizontalUIVideoProgressArea = rootView.findViewById(R.id.horizontalUIVideoProgressArea);
        horizontalUISeekBar = rootView.findViewById(R.id.horizontalUISeekBar);
        horizontalUIBufferingIndicator = rootView.findViewById(R.id.horizontalUIBufferingIndicator);
        bottomBar = rootView.findViewById(R.id.bottomBar);
        secondaryBar = rootView.findViewById(R.id.secondaryBar);
        extraView = rootView.findViewById(R.id.extraView);
        fullProgressBar = rootView.findViewById(R.id.fullProgressBar);
        progressArea = rootView.findViewById(R.id.progressArea);
        videoProgressArea = rootView.findViewById(R.id.videoProgressArea);
        seekBar = rootView.findViewById(R.id.seekBar);
        bufferingIndicator = rootView.findViewById(R.id.bufferingIndicator);
        miniProgressBar = rootView.findViewById(R.id.miniProgressBar);
        rootConstraintLayout = rootView.findViewById(R.id.rootConstraintLayout);
        videoContainer = rootView.findViewById(R.id.videoContainer);
        videoView = rootView.findViewById(R.id.videoView);
        vvMovie = videoView;
        coverImage = rootView.findViewById(R.id.coverImage);
        placeholder = rootView.findViewById(R.id.placeholder);
        likeButton = rootView.findViewById(R.id.likeButton);
        likeIcon = rootView.findViewById(R.id.likeIcon);
        fullscreenButton = rootView.findViewById(R.id.fullscreenButton);
        playButton = rootView.findViewById(R.id.playButton);
        disableUI = rootView.findViewById(R.id.disableUI);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater give the root layout params from it, while false keeps
        // the root out of the parent and makes inflate return the root itself.
        View root = inflater.inflate(R.layout.video_player, parent, false);
        // Attaching is done here instead; with attachToParent true the parent must be non-null, or
        // addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        // The same root goes to bind whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static VideoPlayerBinding bind(@NonNull View rootView) {
        // Throws ClassCastException unless rootView is a FrameLayout, so only the video_player
        // root, or another FrameLayout holding the same ids, fits.
        return new VideoPlayerBinding((FrameLayout) rootView);
    }
}
