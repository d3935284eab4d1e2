package app.crypto.curves;

import org.bouncycastle.asn1.anssi.ANSSINamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECParametersHolder;

/**
 * The lazily built parameters of the curve that EcCurveRegistry registers; kind 0 is FRP256v1,
 * whose parameters Bouncy Castle's ANSSI table holds.
 */
public final class CurveParametersHolder extends X9ECParametersHolder {
    public final int kind;

    public CurveParametersHolder(int kind) {
        this.kind = kind;
    }

    @Override
    protected X9ECParameters createParameters() {
        return ANSSINamedCurves.getByName("FRP256v1");
    }
}
