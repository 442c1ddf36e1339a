/*
 * Checks that an XLoud strength one below the reported maximum is read back unchanged, without
 * giving the engine anything.
 */
package com.sonyericsson.audioeffect;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XLoudTest {

    @Test
    public void setsTheStrengthAndReadsItBack() {
        XLoud xloud = new XLoud(0, 0);
        int strength = xloud.getMaximumStrength() - 1;
        xloud.setStrength(strength);
        assertEquals(strength, xloud.getStrength());
    }
}
