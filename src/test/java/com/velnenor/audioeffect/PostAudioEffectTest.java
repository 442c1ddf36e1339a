/*
 * Checks how PostAudioEffect reads the engine's supported-effect mask, the output mask for each
 * effect, and the XLoud strength and on/off switches. withSupportedEffects gives the mask and
 * builds the effect. Values given before or after that call are still seen, because the engine
 * looks given values up each time an effect reads them. The switches and the strength are set on
 * the effect and read back from it.
 */
package com.velnenor.audioeffect;

import static com.velnenor.audioeffect.PostAudioEffect.EFFECT_CLEARPHASE;
import static com.velnenor.audioeffect.PostAudioEffect.EFFECT_TYPE_POSTAUDIOEFFECT;
import static com.velnenor.audioeffect.PostAudioEffect.EFFECT_XLOUD;
import static effectengine.ShadowEffectEngine.give;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostAudioEffectTest {

    /**
     * The int mask is cast to a 16-bit value, so only its low 16 bits reach the engine.
     */
    private static PostAudioEffect withSupportedEffects(int mask) {
        give(EFFECT_TYPE_POSTAUDIOEFFECT, (short) mask, PostAudioEffect.PARAM_SUPPORTED_EFFECT);
        return new PostAudioEffect(0, 0);
    }

    @Test
    public void tellsWhichEffectsTheDeviceHas() {
        PostAudioEffect effect = withSupportedEffects(EFFECT_XLOUD | EFFECT_CLEARPHASE);
        // EFFECT_XLOUD | EFFECT_CLEARPHASE is expected to come to 0x03.
        assertEquals(0x03, effect.getSupportedEffects());
        assertTrue(effect.isXLoudSupported());
        assertTrue(effect.isClearPhaseSupported());
    }

    @Test
    public void tellsWhichOutputsSupportTheEffectAskedAbout() {
        // Each output mask is keyed by the parameter id plus the effect, so the two masks are
        // stored apart.
        give(EFFECT_TYPE_POSTAUDIOEFFECT, (short) 0x05, PostAudioEffect.PARAM_SUPPORTED_DEVICE,
                EFFECT_XLOUD);
        give(EFFECT_TYPE_POSTAUDIOEFFECT, (short) 0x03, PostAudioEffect.PARAM_SUPPORTED_DEVICE,
                EFFECT_CLEARPHASE);
        PostAudioEffect effect = withSupportedEffects(EFFECT_XLOUD | EFFECT_CLEARPHASE);
        assertEquals(0x05, effect.getSupportedDevices((short) EFFECT_XLOUD));
        assertEquals(0x03, effect.getSupportedDevices((short) EFFECT_CLEARPHASE));
    }

    @Test
    public void setsTheXLoudStrengthAndReadsItBack() {
        PostAudioEffect effect = withSupportedEffects(EFFECT_XLOUD);
        int strength = effect.getXLoudMaximumStrength() - 1;
        effect.setXLoudStrength(strength);
        assertEquals(strength, effect.getXLoudStrength());
    }

    @Test
    public void switchesXLoudOnAndOff() {
        PostAudioEffect effect = withSupportedEffects(EFFECT_XLOUD);
        effect.setXLoud(true);
        assertTrue(effect.getCurrentXLoud());
        // Turning the switch off after turning it on checks that the later set replaces the
        // earlier one for the same parameter.
        effect.setXLoud(false);
        assertFalse(effect.getCurrentXLoud());
    }

    @Test
    public void switchesClearPhaseOnAndOff() {
        PostAudioEffect effect = withSupportedEffects(EFFECT_CLEARPHASE);
        effect.setClearPhase(true);
        assertTrue(effect.getCurrentClearPhase());
        effect.setClearPhase(false);
        assertFalse(effect.getCurrentClearPhase());
    }

    @Test
    public void maskOfClearPhaseAloneGivesNoXLoud() {
        PostAudioEffect effect = withSupportedEffects(EFFECT_CLEARPHASE);
        assertFalse(effect.isXLoudSupported());
        assertTrue(effect.isClearPhaseSupported());
    }

    @Test
    public void stateOtherThanOneCountsAsOff() {
        // A state of 2 is neither 0 nor 1, and both switches are expected to read as off, so only
        // 1 counts as on.
        give(EFFECT_TYPE_POSTAUDIOEFFECT, (short) 2, PostAudioEffect.PARAM_XLOUD_ON);
        give(EFFECT_TYPE_POSTAUDIOEFFECT, (short) 2, PostAudioEffect.PARAM_CLEARPHASE_ON);
        PostAudioEffect effect = withSupportedEffects(EFFECT_XLOUD | EFFECT_CLEARPHASE);
        assertFalse(effect.getCurrentXLoud());
        assertFalse(effect.getCurrentClearPhase());
    }
}
