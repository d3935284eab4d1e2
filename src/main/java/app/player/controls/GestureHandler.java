/*
 * Holds the callbacks and touch state for a player frame and wires touch input to them. The
 * constructor stores the four slot callbacks and the two button callbacks. It builds a
 * GestureDetector whose listener is given this handler and installs a touch listener on the frame
 * that is also given this handler, so both listeners can reach the callbacks and the public tap,
 * drag and seek fields.
 */
package app.player.controls;

import android.content.Context;
import android.view.GestureDetector;
import android.widget.FrameLayout;

import app.feed.video.PlaybackProgressCallback;
import app.feed.video.PlayerActionCallback;

import gestures.GestureListener;

import app.chat.MultiTouchListener;

public final class GestureHandler {
	public final PlaybackProgressCallback leftButton;
	public final PlaybackProgressCallback rightButton;
	public final PlayerActionCallback topSlot;
	public final PlayerActionCallback bottomSlot;
	public final PlayerActionCallback leftSlot;
	public final PlayerActionCallback rightSlot;
	public final FrameLayout frame;
	public final GestureDetector gestureDetector;
	/**
	 * Public mutable state; nothing in this class writes these three fields.
	 */
	public long lastTapTime;
	public boolean dragging;
	public long lastSeekTime;

	public GestureHandler(Context context, FrameLayout frame, PlayerActionCallback top,
						  PlayerActionCallback bottom, PlayerActionCallback left, PlayerActionCallback right,
						  PlaybackProgressCallback leftButton, PlaybackProgressCallback rightButton) {

		this.frame = frame;
		this.topSlot = top;
		this.bottomSlot = bottom;
		this.leftSlot = left;
		this.rightSlot = right;
		this.leftButton = leftButton;
		this.rightButton = rightButton;
		this.gestureDetector = new GestureDetector(context, new GestureListener(2, this));
		frame.setOnTouchListener(new MultiTouchListener(4, this));
	}

	/** Commits a drag seek when the finger lifts (the right button). */
	public PlaybackProgressCallback getSeekListener() {
		return rightButton;
	}

}
