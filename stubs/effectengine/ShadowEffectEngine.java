/*
 * Stand-in for the device's audio effect engines (the native parts behind the Vpt, XLoud and
 * PostAudioEffect UUIDs), which these machines lack. It is a Robolectric shadow of AudioEffect,
 * installed for every test and for the example by robolectric.properties.
 *
 * Each effect keeps the parameters that it sets. A parameter that it has not set is answered with
 * what a test or the example gave its engine, told apart by the engine's UUID; one that neither
 * holds is refused as a bad value. A read gets no more bytes than the caller asked for.
 */
package effectengine;

import android.media.audiofx.AudioEffect;
import android.os.Parcel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowAudioEffect;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

@Implements(AudioEffect.class)
public class ShadowEffectEngine extends ShadowAudioEffect {
    private static final Map<UUID, Map<ByteBuffer, byte[]>> given = new HashMap<>();

    private final Map<ByteBuffer, byte[]> set = new HashMap<>();
    private UUID engine;

    /** Gives the engine a 16-bit value under a key of ints: the parameter id, then any others. */
    public static void give(UUID engine, short value, int... key) {
        give(engine, AudioEffect.shortToByteArray(value), key);
    }

    /** Gives the engine a name, which it answers zero-terminated in ISO-8859-1. */
    public static void give(UUID engine, String name, int... key) {
        give(engine, (name + '\0').getBytes(StandardCharsets.ISO_8859_1), key);
    }

    private static void give(UUID engine, byte[] value, int[] key) {
        byte[] bytes = new byte[0];
        for (int k : key) {
            bytes = AudioEffect.concatArrays(bytes, AudioEffect.intToByteArray(k));
        }
        given.computeIfAbsent(engine, e -> new HashMap<>()).put(ByteBuffer.wrap(bytes), value);
    }

    @Implementation
    protected int native_setup(Object audioEffectThis, String type, String uuid, int priority,
            int audioSession, int deviceType, String deviceAddress, int[] id, Object[] desc,
            Parcel attributionSource, boolean probe) {
        engine = UUID.fromString(uuid);
        return AudioEffect.SUCCESS;
    }

    @Override
    @Implementation
    protected int native_setParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
        set.put(key(param, paramSize), Arrays.copyOf(value, valueSize));
        return AudioEffect.SUCCESS;
    }

    @Override
    @Implementation
    protected int native_getParameter(int paramSize, byte[] param, int valueSize, byte[] value) {
        ByteBuffer key = key(param, paramSize);
        byte[] stored = set.containsKey(key) ? set.get(key)
                : given.getOrDefault(engine, Map.of()).get(key);
        if (stored == null) {
            return AudioEffect.ERROR_BAD_VALUE;
        }
        int size = Math.min(stored.length, valueSize);
        System.arraycopy(stored, 0, value, 0, size);
        return size;
    }

    private static ByteBuffer key(byte[] param, int paramSize) {
        return ByteBuffer.wrap(Arrays.copyOf(param, paramSize));
    }

    @Resetter
    public static void reset() {
        ShadowAudioEffect.reset();
        given.clear();
    }
}
