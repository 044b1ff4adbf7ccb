/*
 * Checks the ticks Memori computes for kinds 1, 2 and 3, always passing spacing 0 and reading
 * memod1 to memod3 right after each call.
 */
package prireno;

import static org.junit.Assert.*;

import org.junit.Test;

/** Memori.main(kind, min, max, spacing) leaves lower, upper and spacing in memod1..3. */
public class MemoriTest {

    static void ticks(int kind, double min, double max, double lower, double upper, double step) {
        new Memori().main(kind, min, max, 0);
        assertEquals("lower", lower, Memori.memod1, 1e-9);
        assertEquals("upper", upper, Memori.memod2, 1e-9);
        assertEquals("step", step, Memori.memod3, 1e-9);
    }

    @Test
    public void arithmeticFromZeroRoundsTheTopUpToAStep() {
        ticks(1, 0, 73, 0, 75, 5);
        ticks(1, 0, 70, 0, 70, 5);
    }

    @Test
    public void arithmeticWithANegativeMinimumStepsFromTheLargerSide() {
        // Steps of 2 are taken from the larger side, so -3 to 7 becomes -4 to 8, and the mirror
        // case -7 to 3 becomes -8 to 4.
        ticks(1, -3, 7, -4, 8, 2);
        ticks(1, -7, 3, -8, 4, 2);
    }

    @Test
    public void symmetricMirrorsTheLargestMagnitude() {
        ticks(2, -3, 7, -8, 8, 2);
    }

    @Test
    public void logarithmicTopIsTheNextPowerOfTen() {
        ticks(3, 1, 350, 0.01, 1000, 0);
        ticks(3, 0, 350, 0.001, 1000, 0);
    }
}
