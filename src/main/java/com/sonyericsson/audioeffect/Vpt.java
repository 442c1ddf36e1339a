package com.sonyericsson.audioeffect;

import android.media.audiofx.AudioEffect;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
* The Virtual Playback Technology (VPT) audio effect.
*
* <p>An application creates a Vpt object to instantiate and
* control a Vpt engine in the audio-framework.
*
* <p>The application creates the Vpt object providing the
* audio session it intends to play audio to. If the audio session is 0,
* the Vpt is attached to the Output Mix. Creating an Vpt
* object with a non 0 session ID will require the audio output to use a direct sink.
* All parameters are expressed as integers. Additional integers are used to pass
* read parameter values.
*
* <p>To attach the Vpt to a particular AudioTrack or MediaPlayer,
* specify the audio session ID of this AudioTrack or MediaPlayer when constructing the Vpt.
* <p>To attach the Vpt to the output mix, use the special session 0
* OutputMix by Vpt.
* <p>See {@link android.media.MediaPlayer#getAudioSessionId()} for details on audio sessions.
* <p>See {@link android.media.audiofx.Visualizer} class for an example of using a Vpt
* with a MediaPlayer.
*/
public class Vpt extends AudioEffect {

    private final static String TAG = "Vpt";

    // parameter identifiers
    /**
     * Get the current preset.
     */
    public final static int PARAM_CURRENT_PRESET = 0;
    /**
     * Get the number of presets supported in this implementation.
     */
    public final static int PARAM_GET_NUM_OF_PRESETS = 1;
    /**
     * Get the preset name of a particular preset.
     */
    public final static int PARAM_GET_PRESET_NAME = 2;
    /**
     * Maximum supported length for preset names.
     */
    public final static int PARAM_STRING_SIZE_MAX = 32;

    public final static UUID EFFECT_TYPE_VPT = UUID.fromString("7c892a40-a1ed-11e0-b578-0002a5d5c51b");

    private int mNumPresets;
    private String mPresetNames[];

    /**
    * Class constructor.
    *
    * @param priority the priority level requested by the application for controlling the Vpt
    * engine. As the same engine can be shared by several applications, this parameter indicates
    * how much the requesting application needs control of effect parameters. The normal
    * priority is 0, above normal is a positive number, below normal a negative number.
    * @param audioSession system wide unique audio session identifier. The Vpt
    * engine will be attached to the MediaPlayer or AudioTrack in the same audio session.
    *
    * @throws java.lang.IllegalStateException
    * @throws java.lang.IllegalArgumentException
    * @throws java.lang.UnsupportedOperationException
    */
    public Vpt(int priority, int audioSession)
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        // The type UUID is left as EFFECT_TYPE_NULL, so the engine is selected by the VPT
        // implementation UUID alone.
        super(EFFECT_TYPE_NULL, EFFECT_TYPE_VPT, priority, audioSession);

        // This must follow super(), because the count is read from the attached engine. A failed
        // read throws and aborts construction.
        mNumPresets = getNumberOfPresets();

        // With zero presets mPresetNames stays null. getPresetName still works because its range
        // check then rejects every index.
        if (mNumPresets != 0) {
            mPresetNames = new String[mNumPresets];
            // One buffer is reused for every preset. Each name is read up to its first zero byte,
            // within PARAM_STRING_SIZE_MAX bytes.
            byte[] name = new byte[PARAM_STRING_SIZE_MAX];
            int[] param = new int[2];

            // The key is two ints: the parameter id, then the preset index that the loop sets on
            // each pass.
            param[0] = PARAM_GET_PRESET_NAME;

            // Serialize preset names for convenience
            for (int i = 0; i < mNumPresets; i ++) {
                param[1] = i;
                // A failed read for any preset throws, so the object is never built with a partial
                // name list.
                checkStatus(getParameter(param, name));
                int numBytes = 0;
                // Finds the terminating zero byte, so bytes 'P','o','p',0 give numBytes 3.
                while (name[numBytes] != 0) {
                    numBytes++;
                }
                try {
                    // ISO-8859-1 maps each byte to exactly one char, so the name has numBytes
                    // characters.
                    mPresetNames[i] = new String(name, 0, numBytes,"ISO-8859-1");
                } catch (UnsupportedEncodingException e) {
                    // On a decode error this preset's entry stays null.
                    Log.e(TAG,"preset name decode error");
                }
            }
        }
    }

    /**
    * <p>Returns the current preset of the effect.
    * @return The number of the current preset.
    */
    public short getCurrentPreset()
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        short[] preset = new short[1];
        // The current preset is read as a 16-bit value.
        checkStatus(getParameter(PARAM_CURRENT_PRESET, preset));
        return preset[0];
    }

    /**
    * <p>Sets the current preset of the effect.
    * @param preset The number of the desired preset.
    */
    public void setPreset(short preset)
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException{
        checkStatus(setParameter(PARAM_CURRENT_PRESET, preset));
    }

    /**
    * <p>Returns the number of presets for the effect.
    * @return The number of presets available
    */
    public short getNumberOfPresets()
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        short[] numPresets = new short[1];
        checkStatus(getParameter(PARAM_GET_NUM_OF_PRESETS, numPresets));
        return numPresets[0];
    }

    /**
    * <p>Returns the name of the preset at the specified index.
    * @param index    Index of desired preset
    * @return         The name of the preset. Blank "" if index is not valid.
    */
    public String getPresetName(short index) {
        // Names come from the cache filled at construction, so the engine is not queried again.
        // Out-of-range indexes, negative ones included, give "".
        if (index >= 0 && index < mNumPresets) return mPresetNames[index];
        else return "";
    }
}
