package app.chat2

/**
 * The type argument Map<String, Any?> is fixed at class level for a_2.
 */
class StringObjectMapResponseTypeToken : x9.a_2<Map<String, Any?>>()
