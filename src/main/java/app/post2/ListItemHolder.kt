/*
 * Holds one voice list row: its binding, the owning adapter and a compact flag. It also builds a
 * SpacingDecoration from 4 dp and 10 dp converted to pixels, plus the value 3.
 */
package app.post2

import app.post2.HomeAdapter as VoicePlayAdapter
import androidx.appcompat.widget.LinearLayoutCompat
import app.decoration.SpacingDecoration
import list.BaseViewHolder
import app.media.DensityUtils
import app.voice.ItemVoiceBinding

class ListItemHolder(
    val binding: ItemVoiceBinding,
    val adapter: VoicePlayAdapter,
    val compact: Boolean
) : BaseViewHolder(binding.root as LinearLayoutCompat) {

    val decoration = SpacingDecoration(
        DensityUtils.dipToPxInt(4),
        DensityUtils.dipToPxInt(10),
        3
    )
}
