/*
 * Encodes both ActionResult variants with kotlinx.serialization, decodes them back, and checks the
 * exception type for bad input.
 */
package nativeresult

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import nativeerrors.DecodeError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/**
 * A wallet action's result is written as {"result":{...}} or {"error":{...}} and read back;
 * any other key, or an error without its message, is refused.
 */
class ActionResultSerializerTest {
    @Test
    fun writesAndReadsResultsAndErrors() {
        val serializer = ActionResult.serializer()
        // Each variant is written under its own top-level key, with its fields in declaration
        // order.
        assertEquals("""{"result":{"value":"0xf00d"}}""", Json.encodeToString(serializer, ActionResultResult("0xf00d")))
        assertEquals("""{"error":{"code":4001,"message":"User rejected"}}""", Json.encodeToString(serializer, ActionResultError(4001, "User rejected")))

        assertEquals("0xf00d", (Json.decodeFromString(serializer, """{"result":{"value":"0xf00d"}}""") as ActionResultResult).value)
        // Key order inside "error" does not matter on reading. The code comes back as a Long,
        // hence 4001L.
        val error = Json.decodeFromString(serializer, """{"error":{"message":"User rejected","code":4001}}""") as ActionResultError
        assertEquals(4001L to "User rejected", error.code to error.message)

        // An unknown top-level key raises DecodeError, while an error without a message raises
        // kotlinx's MissingFieldException.
        assertThrows(DecodeError::class.java) { Json.decodeFromString(serializer, """{"value":{}}""") }
        assertThrows(MissingFieldException::class.java) { Json.decodeFromString(serializer, """{"error":{"code":1}}""") }
    }
}
