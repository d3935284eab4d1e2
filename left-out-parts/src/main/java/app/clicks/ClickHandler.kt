// Branches of ClickHandler that are merged library internals (see README, "What is still left out").
// (imports used only by the moved branches)
import J6.g_2
import J6.h_2
import K6.l_2
import K6.q_2
import K6.z
import Mf.c_2
import U5.G_2
import com.google.android.exoplayer2.ui.StyledPlayerControlView
// kinds 2-5: ExoPlayer StyledPlayerControlView (private settings menu / track selection); kind 6: library animated layout manager
        2 -> { StyledPlayerControlView.a(target as StyledPlayerControlView)
        }
        3 -> { val controlView = (target as l_2).g
                val player = controlView.T1_3
                // Parameters are read and replaced only when a player is attached and K0(29)
                // passes. Otherwise the click does nothing and the menu stays open.
                if (player != null && (player as c_2).K0(29)) {
                    val parameters = (controlView.T1_3 as G_2).v1()
                    val currentPlayer = controlView.T1_3
                    // Audio track selection is reset to automatic
                    val builder = g_2(parameters)
                    builder.a(1)
                    builder.e(1)
                    (currentPlayer as G_2).K1(h_2(builder))
                    val subText = controlView.resources.getString(2131951958)
                    (controlView.f.f as Array<String>)[1] = subText
                    controlView.k.dismiss()
                }
        }
        4 -> { val holder = target as q_2
                var position = -1
                if (holder.s != null) {
                    val recyclerView = holder.r
                    if (recyclerView != null) {
                        val adapter = recyclerView.adapter
                        if (adapter != null) {
                            val adapterPosition = holder.r.K(holder)
                            // The position is kept only if the holder still belongs to the adapter
                            // the RecyclerView shows now. A stale or unbound holder leaves
                            // position at -1, so the menu is dismissed.
                            if (adapterPosition != -1 && holder.s === adapter) {
                                position = adapterPosition
                            }
                        }
                    }
                }
                val controlView = holder.x
                val anchor = controlView.z
                // Row 0 opens one submenu and row 1 another, both placed against the same anchor
                // view. Any other row only closes the menu.
                if (position == 0) {
                    controlView.e(controlView.g, anchor)
                } else if (position == 1) {
                    controlView.e(controlView.i, anchor)
                } else {
                    controlView.k.dismiss()
                }
        }
        5 -> { val controlView = (target as l_2).g
                val player = controlView.T1_3
                if (player != null && (player as c_2).K0(29)) {
                    val parameters = (controlView.T1_3 as G_2).v1()
                    val currentPlayer = controlView.T1_3
                    // Text track selection is reset, ignoring all but forced flags
                    val builder = g_2(parameters)
                    builder.a(3)
                    // Unlike kind 3, this branch also sets u to -3 on the builder and leaves the
                    // settings text unchanged.
                    builder.u = -3
                    (currentPlayer as G_2).K1(h_2(builder))
                    controlView.k.dismiss()
                }
        }
        6 -> { val layoutManager = target as z
            // g() is called before the view id is checked, so it runs for every click, including
            // ids that match neither branch.
            layoutManager.g()
            if (view!!.id == 2131362335) {
                layoutManager.q.start()
            } else if (view.id == 2131362334) {
                layoutManager.r.start()
            }
        }
