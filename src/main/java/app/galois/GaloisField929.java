/*
 * Does arithmetic in the prime field of 929 elements, using power and log tables built once per
 * instance by repeated multiplication by 3. multiply and inverse turn products into sums of logs
 * looked up in these tables. DEFAULT is a shared instance.
 */
package app.galois;

import lambda.ThumbReadyCallback;

// GF(929)，生成元: 3

public final class GaloisField929 {
    public static final GaloisField929 DEFAULT = new GaloisField929();

//    单位元
    public final ThumbReadyCallback oneElement;
//    零元
    public final ThumbReadyCallback zeroElement;

//    指数表
    public final int[] expTable = new int[929];
//    对数表
    public final int[] logTable = new int[929];

    public GaloisField929() {
//        929个元素，生成元为 3

        int x = 1;
        // Runs 929 times, so expTable[928] = 3^928 mod 929 = 1; inverse relies on that last slot.
        for (int i = 0; i < 929; i++) {
            expTable[i] = x;
            x = (x * 3) % 929;
        }

        // Stops at 927, so logTable[1] stays 0 rather than 928. logTable[0] is never set, which is
        // why multiply and inverse handle zero before any lookup.
        for (int i = 0; i < 929 - 1; i++) {
            logTable[expTable[i]] = i;
        }

        zeroElement = new ThumbReadyCallback(this, new int[]{0});
        oneElement = new ThumbReadyCallback(this, new int[]{1});
    }

    public int add(int a, int b) {
        // Assumes both inputs lie in 0..928; for example, add(500, 600) = 1100 % 929 = 171.
        return (a + b) % 929;
    }

    public int multiply(int a, int b) {

        if (a == 0 || b == 0) {
            return 0;
        }

        // Example: multiply(3, 9) sums logs 1 + 2 = 3 and returns expTable[3] = 27.
        int re_log = (logTable[a] + logTable[b]) % (929 - 1);

        return expTable[re_log];
    }

    public int inverse(int a) {

        if (a == 0) {
            throw new ArithmeticException();
        } else {
            // Example: inverse(3) reads expTable[927] = 310, since 3 * 310 = 930 ≡ 1.
            return expTable[(929 - 1) - logTable[a]];
        }

    }
}
