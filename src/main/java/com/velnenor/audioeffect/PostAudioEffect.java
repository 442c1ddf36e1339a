package com.velnenor.audioeffect;

import android.media.audiofx.AudioEffect;

import java.util.UUID;

/**
* The PostAudioEffect meta-effect.
* Controls the XLoud and ClearPhase effects.
*
* <p>An application creates a PostAudioEffect object to instantiate and
* control a PostAudioEffect engine in the audio-framework.
*
* <p>The application creates the PostAudioEffect object providing the
* audio session it intends to play audio to. If the audio session is 0,
* the PostAudioEffect is attached to the Output Mix. Creating an PostAudioEffect
* object with a non 0 session ID will require the audio output to use a direct sink.
* All parameters are expressed as integers. Additional integers are used to pass
* read parameter values.
* <p>See {@link android.media.MediaPlayer#getAudioSessionId()} for details on audio sessions.
* <p>See {@link android.media.audiofx.Visualizer} class for an example of using a
* PostAudioEffect with a MediaPlayer.
*/

public class PostAudioEffect extends AudioEffect {
    private static final String TAG = "PostAudioEffect";

    // parameter identifiers
    /**
     * Set or get the strength of the XLoud effect.
     */
    public static final int PARAM_XLOUD_STRENGTH_LEVEL = 0;
    /**
     * Get the XLoud latency.
     * Read only, set to 16-bits values.
     */
    public static final int PARAM_XLOUD_DELAY         = 1;
    /**
     * Get the version of the XLoud implementation.
     * Read only, set to 16-bits values.
     */
    public static final int PARAM_XLOUD_VERSION       = 2;
    /**
     * Activate or deactivate the XLoud feature.
     * Read and write set to 16-bits values, 1 for active and 0 for inactive.
     * This will only set the effect to an active or inactive state. For switching to
     * effective processing this must be combined with setting the processing to
     * a more general state. {@link AudioEffect#setEnabled(boolean)}
     */
    public static final int PARAM_XLOUD_ON           = 3;
    /**
     * Activate or deactivate the ClearPhase feature.
     * Read and write set to 16-bits values, 1 for active and 0 for inactive.
     * This will only set the effect to an active or inactive state. For switching to
     * effective processing this must be combined with setting the processing to
     * a more general state. {@link AudioEffect#setEnabled(boolean)}
     */
    public static final int PARAM_CLEARPHASE_ON         = 4;
    /**
     * Returns a short where each bit mask if a certain supported
     * Sony-effect.
     * Bit 0 (EFFECT_XLOUD) determines if XLoud is supported.
     * Bit 1 (EFFECT_CLEARPHASE) determines if ClearPhase is supported.
     */
    public static final int PARAM_SUPPORTED_EFFECT = 5;
    /**
     * Returns a short where each bit mask if a certain device
     * is supported.
     * Bit 0 determines if the built in speaker is supported.
     * Bit 1 determines if the built in earpiece/receiver is supported.
     * Bit 2 determines if the headphones is supported.
     */
    public static final int PARAM_SUPPORTED_DEVICE = 6;

    /**
     * First bit present in short returned from PARAM_SUPPORTED_EFFECT
     * indicates if XLoud is supported.
     * Remaining bits shall be ignored as they're reserved for future use.
     */
    public static final int EFFECT_XLOUD = 0x01;
    /**
     * Second bit present in short returned from PARAM_SUPPORTED_EFFECT
     * indicates if ClearPhase is supported.
     * Remaining bits shall be ignored as they're reserved for future use.
     */
    public static final int EFFECT_CLEARPHASE = 0x02;
    /**
     * No effect is present in short returned from PARAM_SUPPORTED_EFFECT.
     * Remaining bits shall be ignored as they're reserved for future use.
     */
    public static final int EFFECT_NONE = 0x00;

    public static final UUID EFFECT_TYPE_POSTAUDIOEFFECT = UUID.fromString("88a4e000-7940-11e1-b247-0002a5d5c51b");

    /**
     * This is a fixed limit. It is not read from the engine.
     */
    private static final int XLOUD_MAXIMUM_STRENGTH = 6;
    /**
     * EFFECT_NONE also serves as the marker for a support mask that has not been read yet.
     */
    private short mSupportedEffects = EFFECT_NONE;

    /**
    * Class constructor.
    *
    * @param priority the priority level requested by the application for controlling the PostAudioEffect
    * engine. As the same engine can be shared by several applications, this parameter indicates
    * how much the requesting application needs control of effect parameters. The normal
    * priority is 0, above normal is a positive number, below normal a negative number.
    * @param audioSession system wide unique audio session identifier. The PostAudioEffect
    * engine will be attached to the MediaPlayer or AudioTrack in the same audio session.
    *
    * @throws java.lang.IllegalStateException
    * @throws java.lang.IllegalArgumentException
    * @throws java.lang.UnsupportedOperationException
    */
    public PostAudioEffect(int priority, int audioSession)
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        // The engine is selected by the PostAudioEffect implementation UUID, and the type UUID is
        // left as EFFECT_TYPE_NULL.
        super(EFFECT_TYPE_NULL, EFFECT_TYPE_POSTAUDIOEFFECT, priority, audioSession);

        // This call is made for its side effect: it caches the support mask that
        // isXLoudSupported() and isClearPhaseSupported() read. A failed read throws and aborts
        // construction.
        getSupportedEffects();
    }

    /**
    * <p>Returns the maximum XLoud strength.
    * @return The maximum XLoud strength.
    */
    public int getXLoudMaximumStrength() {
        return XLOUD_MAXIMUM_STRENGTH;
    }

    /**
    * <p>Sets the XLoud strength.
    * @param strength Value between 0 and getXLoudMaximumStrength()
    */
    public void setXLoudStrength(int strength)
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        // The value is not range-checked here, so values outside 0 to getXLoudMaximumStrength()
        // reach the engine as given.
        checkStatus(setParameter(PARAM_XLOUD_STRENGTH_LEVEL, strength));
    }

    /**
    * <p>Gets the current XLoud strength.
    * @return The current strength.
    */
    public int getXLoudStrength()
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        // Strength is read as a 32-bit int, matching the int written by setXLoudStrength.
        int[] strength = new int[1];
        checkStatus(getParameter(PARAM_XLOUD_STRENGTH_LEVEL, strength));
        return strength[0];
    }

    /**
    * <p>Gets the current XLoud state.
    * @return true if enabled, otherwise false.
    */
    public boolean getCurrentXLoud()
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        short[] on = new short[1];
        checkStatus(getParameter(PARAM_XLOUD_ON, on));
        // Only exactly 1 counts as active. Any other value, such as 2, reads as inactive.
        if (on[0] == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
    * <p>Activates or deactivates the XLoud effect state.
    * @param on true for active, false for inactive.
    */
    public void setXLoud(boolean on)
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        // true is sent as 1 and false as 0, the values getCurrentXLoud() compares against.
        checkStatus(setParameter(PARAM_XLOUD_ON, on ? 1 : 0));
    }

    /**
    * <p>Gets the current ClearPhase state.
    * @return true if enabled for this device, otherwise false.
    */
    public boolean getCurrentClearPhase()
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        short[] clearPhaseOn = new short[1];
        checkStatus(getParameter(PARAM_CLEARPHASE_ON, clearPhaseOn));
        // As with XLoud, only exactly 1 counts as active.
        if (clearPhaseOn[0] == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
    * <p>Activates or deactivates the ClearPhase effect state.
    * @param on true for active, false for inactive.
    */
    public void setClearPhase(boolean on)
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        // true is sent as 1 and false as 0, the values getCurrentClearPhase() compares against.
        checkStatus(setParameter(PARAM_CLEARPHASE_ON, on ? 1 : 0));
    }

    /**
    * <p>Returns a Sony-specific effects supported by PostAudioEffect.
    * The result is cached, to avoid repeated queries to the engine.
    * @return a short where bit 0 and 1 are set if XLoud, ClearPhase is supported
    * respectively. Other bits shall be ignored.
    */
    public short getSupportedEffects()
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        // A mask of 0 cannot be told apart from one not yet read, so an engine reporting no
        // effects is queried again on every call.
        if (mSupportedEffects != EFFECT_NONE)
            return mSupportedEffects;

        int[] paramSupportedEffects = new int[1];
        short[] supportedEffects = new short[1];
        // This uses the int-array key form, with the parameter id as the only key element.
        paramSupportedEffects[0] = PARAM_SUPPORTED_EFFECT;
        checkStatus(getParameter(paramSupportedEffects, supportedEffects));
        // The whole short is kept, reserved bits included. Callers mask the bits they need.
        mSupportedEffects = supportedEffects[0];
        return mSupportedEffects;
    }

    /**
    * <p>Returns the whether or not XLoud is present in the current speakers.
    * @return true if XLoud is present in the current speakers.
    */
    public boolean isXLoudSupported() {
        // This reads only the cached mask and never queries the engine. A mask of 0x02 gives false
        // here and true for ClearPhase.
        if ((mSupportedEffects & EFFECT_XLOUD) == EFFECT_XLOUD)
            return true;
        else
            return false;
    }

    /**
    * <p>Returns the whether or not ClearPhase is present in the current speakers.
    * @return true if ClearPhase is present in the current speakers.
    */
    public boolean isClearPhaseSupported() {
        // Same cached mask; 0x03 means both effects are supported.
        if ((mSupportedEffects & EFFECT_CLEARPHASE) == EFFECT_CLEARPHASE)
            return true;
        else
            return false;
    }

    /**
    * <p>Returns a Sony-specific devices that is supporting the given effect.
    * @return a short where bit 0, 1 and 2 is set if builtin speaker, receiver,
    * wired headset respectively is supporting the effect. Other bits shall be ignored.
    */
    public short getSupportedDevices(short effect)
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        int[] paramSupportedDevice = new int[2];
        short[] supportedDevice = new short[1];
        paramSupportedDevice[0] = PARAM_SUPPORTED_DEVICE;
        // The key is two ints: the parameter id, then the effect bit, for example
        // EFFECT_CLEARPHASE (0x02). The result is a device mask, so 0x05 means speaker and
        // headphones.
        paramSupportedDevice[1] = effect;
        checkStatus(getParameter(paramSupportedDevice, supportedDevice));
        return supportedDevice[0];
    }
}
