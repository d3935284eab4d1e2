package lambda;

import app.galois.GaloisField929;

/**
 * A polynomial over GF(929), highest power first. Leading zero coefficients are dropped, so only
 * the zero polynomial starts with 0.
 */
public final class ThumbReadyCallback {
    private final GaloisField929 field;
    private final int[] coefficients;

    public ThumbReadyCallback(GaloisField929 field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int firstNonZero = 0;
        while (firstNonZero < coefficients.length - 1 && coefficients[firstNonZero] == 0) {
            firstNonZero++;
        }
        if (firstNonZero == 0) {
            this.coefficients = coefficients;
        } else {
            this.coefficients = new int[coefficients.length - firstNonZero];
            System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
        }
    }
}
