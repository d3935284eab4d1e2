/*
 * Registers one named curve at class load. Its lowercased name maps to its identifier, and the
 * identifier maps to a parameter holder. Lookups in oidsByName must use the lowercased name,
 * because that is the only key stored.
 */
package app.crypto.curves;

import org.bouncycastle.util.Strings;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import java.util.Hashtable;

public abstract class EcCurveRegistry {
    public static final Hashtable oidsByName;
    public static final Hashtable paramsByOid;

    static {
        CurveParametersHolder holder = new CurveParametersHolder(0);
        oidsByName = new Hashtable();
        paramsByOid = new Hashtable();
        Hashtable namesByOid = new Hashtable();
        ASN1ObjectIdentifier oid = CurveOids.oid;
        oidsByName.put(Strings.toLowerCase("FRP256v1"), oid);
        namesByOid.put(oid, "FRP256v1");
        paramsByOid.put(oid, holder);
    }
}
