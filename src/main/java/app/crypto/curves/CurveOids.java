/*
 * Holds the single object identifier that EcCurveRegistry registers under the name FRP256v1.
 */
package app.crypto.curves;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface CurveOids {
    public static final ASN1ObjectIdentifier oid  = new ASN1ObjectIdentifier("1.2.250.1.223.101.256.1");
}
