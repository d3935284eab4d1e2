package app.crypto.curves;

import gh.o_2;

public interface CurveOids {
    /**
     * The OID registered for FRP256v1 in EcCurveRegistry.
     */
    public static final o_2 oid  = new o_2("1.2.250.1.223.101.256.1");
}
