package app.chat2

/**
 * The type argument Map<String, Any?> is fixed at class level for a_2.
 */
class StringObjectMapListTypeToken : x9.a_2<Map<String, Any?>>()
