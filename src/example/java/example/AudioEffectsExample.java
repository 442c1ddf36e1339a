/*
 * Shows the calls an app makes on Vpt, XLoud and PostAudioEffect. It first gives the Robolectric
 * effect engine the preset count, the preset names, the supported-effect mask and a mask of
 * outputs for each effect. It then builds each effect and prints what it reads back. Values that
 * an effect sets itself, such as the preset, the strengths and the on/off switches, are answered
 * from that same effect rather than from the given values.
 */
package example;

import static effectengine.ShadowEffectEngine.give;

import com.sonyericsson.audioeffect.Vpt;
import com.sonyericsson.audioeffect.XLoud;
import com.velnenor.audioeffect.PostAudioEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What an app writes to use the effects on the output mix (session 0). It runs under Robolectric,
 * where the engine stand-in from stubs/ is first given the values that a device's engines have.
 * Started by: mvn -q test -Dtest=AudioEffectsExample
 */
@RunWith(RobolectricTestRunner.class)
public class AudioEffectsExample {

    @Test
    public void run() {
        String[] presets = {"Studio", "Club", "Concert hall"};
        // The count goes in as a 16-bit value keyed by the parameter id alone, so the three names
        // here make it 3.
        give(Vpt.EFFECT_TYPE_VPT, (short) presets.length, Vpt.PARAM_GET_NUM_OF_PRESETS);
        for (int i = 0; i < presets.length; i++) {
            // Each name is keyed by the parameter id followed by its index, so asking for index 1
            // answers "Club".
            give(Vpt.EFFECT_TYPE_VPT, presets[i], Vpt.PARAM_GET_PRESET_NAME, i);
        }
        give(PostAudioEffect.EFFECT_TYPE_POSTAUDIOEFFECT, (short) 0x03,
                PostAudioEffect.PARAM_SUPPORTED_EFFECT);
        // Output masks are keyed by the parameter id plus the effect, so XLoud answers 0x05 and
        // ClearPhase answers 0x07 below, without one overwriting the other.
        give(PostAudioEffect.EFFECT_TYPE_POSTAUDIOEFFECT, (short) 0x05,
                PostAudioEffect.PARAM_SUPPORTED_DEVICE, PostAudioEffect.EFFECT_XLOUD);
        give(PostAudioEffect.EFFECT_TYPE_POSTAUDIOEFFECT, (short) 0x07,
                PostAudioEffect.PARAM_SUPPORTED_DEVICE, PostAudioEffect.EFFECT_CLEARPHASE);

        Vpt vpt = new Vpt(0, 0);
        for (short i = 0; i < vpt.getNumberOfPresets(); i++) {
            System.out.println("Vpt preset " + i + ": " + vpt.getPresetName(i));
        }
        // The engine answers a parameter this effect has set before any given value, so the preset
        // read next is expected to be 1, as VptTest.choosesAPreset checks.
        vpt.setPreset((short) 1);
        System.out.println("Vpt current preset: " + vpt.getCurrentPreset());

        XLoud xloud = new XLoud(0, 0);
        xloud.setStrength(4);
        System.out.println("XLoud strength: " + xloud.getStrength()
                + " of " + xloud.getMaximumStrength());

        PostAudioEffect post = new PostAudioEffect(0, 0);
        // The given mask 0x03 prints as "3", and with both bits present both effects are expected
        // to report true.
        System.out.println("PostAudioEffect supported effects: 0x"
                + Integer.toHexString(post.getSupportedEffects())
                + " (XLoud " + post.isXLoudSupported()
                + ", ClearPhase " + post.isClearPhaseSupported() + ")");
        System.out.println("XLoud outputs: 0x" + Integer.toHexString(
                post.getSupportedDevices((short) PostAudioEffect.EFFECT_XLOUD)));
        System.out.println("ClearPhase outputs: 0x" + Integer.toHexString(
                post.getSupportedDevices((short) PostAudioEffect.EFFECT_CLEARPHASE)));
        post.setXLoudStrength(5);
        System.out.println("PostAudioEffect XLoud strength: " + post.getXLoudStrength()
                + " of " + post.getXLoudMaximumStrength());
        post.setXLoud(true);
        post.setClearPhase(false);
        System.out.println("XLoud on: " + post.getCurrentXLoud()
                + ", ClearPhase on: " + post.getCurrentClearPhase());
    }
}
