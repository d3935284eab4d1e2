// Branches of TabClickListener that are merged library internals (see README, "What is still left out").
import com.google.android.exoplayer2.ui.StyledPlayerControlView
// kind 2: ExoPlayer StyledPlayerControlView (settings popup entry)
            2 -> {
                val adapter = target as K6.o_2
                val selected = adapter.f
                val controlView = adapter.g
                // Clicking the entry that is already selected skips the update, but the popup is
                // dismissed in every case.
                if (index != selected) {
                    StyledPlayerControlView.b(controlView, adapter.e[index])
                }
                controlView.k.dismiss()
            }
