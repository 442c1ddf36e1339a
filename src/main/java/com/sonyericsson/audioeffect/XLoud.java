package com.sonyericsson.audioeffect;

import android.media.audiofx.AudioEffect;

import java.util.UUID;

/**
* The XLoud audio effect.
*
* <p>An application creates a XLoud object to instantiate and
* control a XLoud engine in the audio-framework.
*
* <p>The application creates the XLoud object providing the
* audio session it intends to play audio to. If the audio session is 0,
* the XLoud is attached to the Output Mix. Creating an XLoud
* object with a non 0 session ID will require the audio output to use a direct sink.
* All parameters are expressed as integers. Additional integers are used to pass
* read parameter values.
*
* <p>To attach the XLoud to a particular AudioTrack or MediaPlayer,
* specify the audio session ID of this AudioTrack or MediaPlayer when constructing the XLoud.
* <p>To attach the XLoud to the output mix, use the special session 0
* OutputMix by XLoud.
* <p>See {@link android.media.MediaPlayer#getAudioSessionId()} for details on audio sessions.
* <p>See {@link android.media.audiofx.Visualizer} class for an example of using a XLoud
* with a MediaPlayer.
*/
public class XLoud extends AudioEffect {
    private final static String TAG = "XLoud";

    // parameter identifiers
    public final static int PARAM_STRENGTH_LEVEL = 0;
    public final static int PARAM_DELAY    = 1;
    public final static int PARAM_VERSION  = 2;

    /**
     * This is a fixed limit returned by getMaximumStrength(). It is not read from the engine.
     */
    private static final int PARAM_MAXIMUM_STRENGTH = 6;

    public final static UUID EFFECT_TYPE_XLOUD = UUID.fromString("46af9240-dd14-11df-ae36-0002a5d5c51b");

    /**
    * Class constructor.
    *
    * @param priority the priority level requested by the application for controlling the XLoud
    * engine. As the same engine can be shared by several applications, this parameter indicates
    * how much the requesting application needs control of effect parameters. The normal
    * priority is 0, above normal is a positive number, below normal a negative number.
    * @param audioSession system wide unique audio session identifier. The XLoud
    * engine will be attached to the MediaPlayer or AudioTrack in the same audio session.
    *
    * @throws java.lang.IllegalStateException
    * @throws java.lang.IllegalArgumentException
    * @throws java.lang.UnsupportedOperationException
    */
    public XLoud(int priority, int audioSession)
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        // The engine is selected by the XLoud implementation UUID, and the type UUID is left as
        // EFFECT_TYPE_NULL.
        super(EFFECT_TYPE_NULL, EFFECT_TYPE_XLOUD, priority, audioSession);
    }

    /**
    * <p>Returns the maximum XLoud strength.
    * @return The maximum XLoud strength.
    */
    public int getMaximumStrength() {
        return PARAM_MAXIMUM_STRENGTH;
    }

    /**
    * <p>Sets the XLoud strength.
    * @param    strength Value between 0 and getMaximumStrength()
    */
    public void setStrength(int strength)
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        // The value is not range-checked here, so values outside 0 to getMaximumStrength() reach
        // the engine as given. checkStatus turns a failure status into an exception.
        checkStatus(setParameter(PARAM_STRENGTH_LEVEL, strength));
    }

    /**
    * <p>Gets the current XLoud strength.
    * @return    The current strength.
    */
    public int getStrength()
    throws IllegalStateException, IllegalArgumentException, UnsupportedOperationException {
        // Strength is read as a 32-bit int, matching the int written by setStrength.
        int[] strength = new int[1];
        checkStatus(getParameter(PARAM_STRENGTH_LEVEL, strength));
        return strength[0];
    }
}
