package app.dispatch2

import app.cash.sqldelight.ColumnAdapter

/** The three column adapters a wallet-storage table decodes its serialized columns with. */
class ColumnAdapters(
    @JvmField val firstAdapter: ColumnAdapter<*, String>,
    @JvmField val secondAdapter: ColumnAdapter<*, String>,
    @JvmField val thirdAdapter: ColumnAdapter<*, String>,
)

/** Queries of a table whose rows carry a before/after list and a url (row mapper kind 0). */
class CodecHolder(@JvmField val adapters: ColumnAdapters)

/** Queries of the second table of that shape (row mapper kind 8). */
class CodecStore(@JvmField val adapters: ColumnAdapters)

/** Queries of the 13-column session table (row mapper kinds 3 to 5). */
class CodecOwner(@JvmField val adapters: ColumnAdapters)

/** Queries of the 13-column pairing/metadata table (row mapper kinds 9 and 10). */
class ConfigCodecOwner(@JvmField val adapters: ColumnAdapters)
