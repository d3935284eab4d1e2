/*
 * A comparator over Any whose ordering is chosen by kind, each branch casting both arguments to
 * the type it expects, so applying it to other element types throws ClassCastException. Some
 * branches sort descending by comparing b against a, others ascending. Kind 9 creates
 * SortComparator instances of kinds 12 and 13 to pick and compare each list's maxima, and any kind
 * without a branch falls to the ProfileViewModel ordering.
 */
package app.sort

import options.OptionKey
import items.ItemGroup
import items.ItemInfo
import scoring.Score
import scoring.SortDefaults
import scoring.Slot
import scoring.ValueCollector
import feed.FeedEntry
import candidates.Candidate
import measure.Measure
import filenames.NameLength
import media.MediaFileInfo
import viewcompat.ViewCompatUtil
import android.util.Size
import comparison.FeedViewModel
import comparison.GroupMemberListener
import tracks.Track
import java.io.File
import java.util.Collections
import textinput.Comparators
import profile.ProfileViewModel

/**
 * Comparator whose ordering is selected by [kind].
 */
class SortComparator(val kind: Int) : Comparator<Any> {
    override fun compare(
        a: Any,
        b: Any
    ): Int = when (kind) {
        0 -> {
            // Descending by score, so a higher score sorts first.
            b as RankedItem
            a as RankedItem
            b.score.compareTo(a.score)
        }

        1 -> {
            b as OptionKey
            a as OptionKey
            a.key.compareTo(b.key)
        }

        2 -> {
            // Newest files first, by last-modified time.
            b as File
            a as File
            b.lastModified().compareTo(a.lastModified())
        }

        3 -> {
            b as FeedEntry
            a as FeedEntry
            a.key.compareTo(b.key)
        }

        4 -> {
            b as ItemGroup
            a as ItemGroup
            a.rank.position.compareTo(b.rank.position)
        }

        5 -> {
            b as ItemInfo
            a as ItemInfo
            a.stamp.compareTo(b.stamp)
        }

        6 -> {
            b as ViewCompatUtil
            a as ViewCompatUtil
            // Descending by order: 5 against 2 gives -3, so 5 sorts before 2.
            b.order - a.order
        }

        7 -> {
            a as Int
            b as Int
            // -1 sorts before every other value and two -1s are equal; other values ascend by
            // subtraction, so (3, 7) gives -4.
            when {
                a == -1 -> if (b == -1) 0 else -1
                b == -1 -> 1
                else -> a - b
            }
        }

        8 -> {
            b as Int
            a as Int
            val defaults = SortDefaults.primary
            0
        }

        9 -> {
            b as List<ValueCollector>
            a as List<ValueCollector>
            // An empty list makes Collections.max throw NoSuchElementException. The kind-12 maxima
            // are compared first, list sizes next, then the kind-13 maxima, each step chained
            // through FeedViewModel and the value it returns.
            val x = Collections.max(a, SortComparator(12))
            val y = Collections.max(b, SortComparator(12))
            val result = FeedViewModel
                .of(ValueCollector.compareItems(x, y))
                .compare(a.size, b.size)
            val maxB = Collections.max(b, SortComparator(13))
            val maxA = Collections.max(a, SortComparator(13))
            result.compareWith(maxA, maxB, SortComparator(13)).result()
        }

        // Compares the natural-order maxima of two Score lists; an empty list throws
        // NoSuchElementException.
        10 -> Collections.max(a as List<Score>).compareScore(Collections.max(b as List<Score>))

        11 ->
            (a as List<Slot>)[0].compareSlot((b as List<Slot>)[0])

        12 -> ValueCollector.compareItems(a as ValueCollector, b as ValueCollector)

        13 -> {
            b as ValueCollector
            a as ValueCollector
            // Both orderings below are chosen from a's flags alone: pinned-and-fresh selects the
            // ordering for weight and the second index comparison, and source readiness selects it
            // for the first index comparison.
            val indexScore = if (a.pinned && a.fresh) {
                SortDefaults.primary
            } else {
                SortDefaults.primary.inverse()
            }
            val infoScore = if (a.source.ready) {
                SortDefaults.primary.inverse()
            } else {
                SortDefaults.secondary
            }
            GroupMemberListener.start.compareWith(a.index, b.index, infoScore)
                .compareWith(a.weight, b.weight, indexScore)
                .compareWith(a.index, b.index, indexScore)
                .result()
        }

        14 -> {
            b as Candidate
            a as Candidate
            // Higher weight sorts first, then name ascending, then label ascending.
            val priority = b.weight.compareTo(a.weight)
            if (priority != 0) {
                priority
            } else {
                val name = a.name.compareTo(b.name)
                if (name != 0) {
                    name
                } else {
                    a.label.compareTo(b.label)
                }
            }
        }

        15 -> {
            b as Candidate
            a as Candidate
            // Fully descending: priority first, then name, then label, each compared b against a.
            val priority = b.priority.compareTo(a.priority)
            if (priority != 0) {
                priority
            } else {
                val name = b.name.compareTo(a.name)
                if (name != 0) {
                    name
                } else {
                    b.label.compareTo(a.label)
                }
            }
        }

        16 -> {
            b as Measure
            a as Measure
            a.position - b.position
        }

        17 -> {
            b as Measure
            a as Measure
            a.ratio.compareTo(b.ratio)
        }

        18 -> {
            b as File
            a as File
            // Reverse alphabetical order by file name.
            b.name.compareTo(a.name)
        }

        19 -> {
            b as File
            a as File
            val length = NameLength.prefixLength
            // Only the first NameLength.prefixLength characters are compared; a shorter name makes
            // substring throw StringIndexOutOfBoundsException.
            a.name.substring(0, length)
                .compareTo(b.name.substring(0, length))
        }

        20 -> {
            b as ByteArray
            a as ByteArray
            // Shorter arrays sort first. Arrays of equal length compare by their first differing
            // signed byte, so [1, -2] against [1, 5] gives -7.
            if (a.size == b.size) {
                var result = 0
                for (index in a.indices) {
                    val left = a[index]
                    val right = b[index]
                    if (left != right) {
                        result = left - right
                        break
                    }
                }
                result
            } else {
                a.size - b.size
            }
        }

        21 -> {
            b as Track
            a as Track
            val leftTop = a.holder.bounds.top
            val rightTop = b.holder.bounds.top
            // Tracks are ordered by the top of their bounds; tracks with the same top fall back to
            // sortKey, where compareValues places null first.
            if (leftTop == rightTop) {
                compareValues(a.sortKey(), b.sortKey())
            } else {
                leftTop.compareTo(rightTop)
            }
        }

        22 -> Comparators.comparator.invoke(a, b)

        23 -> {
            b as MediaFileInfo
            // Ascending by span length, end minus start after converting both to Int: a span of 10
            // to 25 (15) against one of 0 to 20 (20) gives -5.
            a as MediaFileInfo
            ((a.end as Number).toInt() - (a.start as Number).toInt()) -
                ((b.end as Number).toInt() - (b.start as Number).toInt())
        }

        24 -> {
            b as Size
            a as Size
            // The area is computed in Long so that width times height cannot overflow Int, and
            // signum reduces the difference to -1, 0 or 1.
            java.lang.Long.signum(a.width.toLong() * a.height - b.width.toLong() * b.height)
        }

        else -> {
            // Any other kind, negatives included, orders ProfileViewModel by sortIndex through
            // compareValues, which also accepts null and sorts it first.
            b as ProfileViewModel
            a as ProfileViewModel
            compareValues(a.sortIndex, b.sortIndex)
        }
    }
}
