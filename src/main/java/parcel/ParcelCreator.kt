/*
 * Rebuilds parcelable objects for several classes from a Parcel; the type code given at
 * construction chooses the class in both createFromParcel and newArray. Codes 0 to 5 and 8
 * delegate to the class's own Parcel constructor. Codes 6, 7, 9 and the fallback read fields
 * directly, so their read order has to follow the order the matching writer used. Any code outside
 * 0 to 9 is read as a string map.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable

import location.ParcelableLocation

import range.ParcelableRange

import savedstate.ChatActionPanelBinding
import savedstate.FeedState
import savedstate.ParcelableEntry
import savedstate.ParcelableGroupData
import savedstate.ParcelablePart
import savedstate.ParcelableTag

import stringmap.ParcelableStringMap

/**
 * Parcelable creator shared by several classes; [type] selects the class to create.
 */
class ParcelCreator(private val type: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any {
        return when (type) {
            0 -> ItemLongClickAction(source)
            // Code 1 reads two longs in order and passes them as the two constructor arguments.
            1 -> ItemLongClickListener(source.readLong(), source.readLong())
            2 -> ParcelableLocation(source)
            3 -> ParcelableRange(source)
            4 -> ParcelablePart(source)
            5 -> ParcelableEntry(source)
            6 -> {
                val binding = ChatActionPanelBinding()
                binding.name = source.readString()
                binding.code = source.readInt()
                binding
            }
            7 -> {
                val data = ParcelableGroupData()
                // These defaults are replaced by the reads that follow; the reads stay in sequence
                // because a Parcel is consumed in the order it was written.
                data.primaryId = null
                data.keys = ArrayList()
                data.entries = ArrayList()
                data.activeIds = source.createStringArrayList()
                data.addedIds = source.createStringArrayList()
                data.parts = source.createTypedArray(ParcelablePart.CREATOR)
                data.index = source.readInt()
                data.primaryId = source.readString()
                data.keys = source.createStringArrayList()
                data.entries = source.createTypedArrayList(ParcelableEntry.CREATOR)
                data.bindings = source.createTypedArrayList(ChatActionPanelBinding.CREATOR)
                data
            }
            8 -> FeedState(source)
            9 -> {
                val tag = ParcelableTag(source)
                tag.currentTag = source.readString()
                tag
            }
            else -> {
                // Layout: a type string, an entry count, then that many key/value string pairs;
                // e.g. a count of 2 reads four more strings. A null string read here throws
                // through !!.
                val decodedType = source.readString()!!
                val mapSize = source.readInt()
                // LinkedHashMap keeps entries in parcel order; a repeated key keeps its first
                // position but takes the later value.
                val mapContents: MutableMap<String, String> = LinkedHashMap(mapSize)
                for (i in 0 until mapSize) {
                    val key = source.readString()!!
                    val value = source.readString()!!
                    mapContents[key] = value
                }
                ParcelableStringMap(decodedType, mapContents)
            }
        }
    }

    /**
     * Each branch builds a null-filled array of the class that createFromParcel picks for the same
     * code, then casts it to Array<Any?> for the Any-typed creator.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<ItemLongClickAction>(size)
            1 -> arrayOfNulls<ItemLongClickListener>(size)
            2 -> arrayOfNulls<ParcelableLocation>(size)
            3 -> arrayOfNulls<ParcelableRange>(size)
            4 -> arrayOfNulls<ParcelablePart>(size)
            5 -> arrayOfNulls<ParcelableEntry>(size)
            6 -> arrayOfNulls<ChatActionPanelBinding>(size)
            7 -> arrayOfNulls<ParcelableGroupData>(size)
            8 -> arrayOfNulls<FeedState>(size)
            9 -> arrayOfNulls<ParcelableTag>(size)
            else -> arrayOfNulls<ParcelableStringMap>(size)
        } as Array<Any?>
    }
}
