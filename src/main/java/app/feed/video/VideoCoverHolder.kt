package app.feed.video

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A video cell whose cover picture is filled in once the frame is taken from the video. */
class VideoCoverHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
