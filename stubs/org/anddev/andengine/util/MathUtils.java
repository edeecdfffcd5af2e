// Stand-in for AndEngine's MathUtils: the power-of-two helpers the game calls.
package org.anddev.andengine.util;

public class MathUtils {
    public static boolean isPowerOfTwo(int n) {
        return n > 0 && (n & (n - 1)) == 0;
    }

    public static int nextPowerOfTwo(int n) {
        return n <= 1 ? 1 : Integer.highestOneBit(n - 1) << 1;
    }
}
