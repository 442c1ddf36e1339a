/*
 * Checks that Vpt reports the preset count and names given to its engine, reads back a preset it
 * sets, and answers a blank name for an index outside the given range. Given values are cleared
 * between tests, so each test supplies its own through vptWithPresets.
 */
package com.sonyericsson.audioeffect;

import static effectengine.ShadowEffectEngine.give;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VptTest {

    /**
     * Gives the count and then each name under its index, and then builds the Vpt; with no names
     * the count is 0 and no name is given.
     */
    private static Vpt vptWithPresets(String... names) {
        give(Vpt.EFFECT_TYPE_VPT, (short) names.length, Vpt.PARAM_GET_NUM_OF_PRESETS);
        for (int i = 0; i < names.length; i++) {
            give(Vpt.EFFECT_TYPE_VPT, names[i], Vpt.PARAM_GET_PRESET_NAME, i);
        }
        return new Vpt(0, 0);
    }

    @Test
    public void listsTheEnginePresets() {
        Vpt vpt = vptWithPresets("Studio", "Club", "Concert hall");
        assertEquals(3, vpt.getNumberOfPresets());
        assertEquals("Studio", vpt.getPresetName((short) 0));
        assertEquals("Club", vpt.getPresetName((short) 1));
        assertEquals("Concert hall", vpt.getPresetName((short) 2));
    }

    @Test
    public void choosesAPreset() {
        Vpt vpt = vptWithPresets("Studio", "Club", "Concert hall");
        vpt.setPreset((short) 2);
        assertEquals(2, vpt.getCurrentPreset());
    }

    @Test
    public void presetNameIsBlankOutsideTheRange() {
        Vpt vpt = vptWithPresets("Studio", "Club");
        assertEquals("", vpt.getPresetName((short) -1));
        // Index 2 is one past the last of the two presets.
        assertEquals("", vpt.getPresetName((short) 2));

        Vpt none = vptWithPresets();
        assertEquals("", none.getPresetName((short) -1));
        assertEquals("", none.getPresetName((short) 0));
    }
}
