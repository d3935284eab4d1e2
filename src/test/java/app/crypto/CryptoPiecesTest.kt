package app.crypto

import app.crypto.curves.CurveOids
import app.crypto.curves.EcCurveRegistry
import app.crypto.drbg.DrbgSecureRandom
import app.crypto.drbg.KemParams
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.x9.X9ECParametersHolder
import org.bouncycastle.util.Strings
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import java.math.BigInteger

/**
 * The counter-mode generator draws bytes from a seed stretched with a parameter set's digest,
 * and the curve registry finds FRP256v1 by its name and its OID.
 */
class CryptoPiecesTest {

    @Test
    fun generatorDrawsRepeatableBytesFromItsSeed() {
        val entropy = "short seed".toByteArray()
        val first = DrbgSecureRandom(entropy, KemParams.v3Set1.xof)
        val again = DrbgSecureRandom(entropy, KemParams.v3Set2.xof)
        val a = ByteArray(37).also { first.nextBytes(it) }
        val b = ByteArray(37).also { again.nextBytes(it) }
        assertArrayEquals(a, b)
        // Each request moves the key on, so the next draw differs from the first.
        val next = ByteArray(37).also { first.nextBytes(it) }
        assertFalse(a.contentEquals(next))
        // Another seed (here 48 bytes, taken as it is) draws other bytes.
        val other = ByteArray(37).also { DrbgSecureRandom(ByteArray(48) { it.toByte() }, KemParams.v5Set1.xof).nextBytes(it) }
        assertFalse(a.contentEquals(other))
        assertFalse(a.all { it == 0.toByte() })
    }

    @Test
    fun curveFoundByNameAndByOid() {
        val oid = EcCurveRegistry.oidsByName[Strings.toLowerCase("FRP256v1")] as ASN1ObjectIdentifier
        assertEquals(CurveOids.oid, oid)
        val byOid = EcCurveRegistry.paramsByOid[ASN1ObjectIdentifier("1.2.250.1.223.101.256.1")] as X9ECParametersHolder
        val params = byOid.parameters
        assertNotNull(params)
        assertEquals(BigInteger("F1FD178C0B3AD58F10126DE8CE42435B3961ADBCABC8CA6DE8FCF353D86E9C03", 16), params.curve.field.characteristic)
        assertEquals(BigInteger("F1FD178C0B3AD58F10126DE8CE42435B53DC67E140D2BF941FFDD459C6D655E1", 16), params.n)
    }
}
