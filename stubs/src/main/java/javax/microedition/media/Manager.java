/*
 * Stand-in for MicroEmulator's javax.microedition.media.Manager (microemu-midp), whose players
 * answer null to every getControl. The programs fetch a player's VolumeControl right after
 * realize() and set its level, as a phone allows; here that null ended the event thread. This
 * Manager makes the same players as MicroEmulator's for the types the programs pass, and those
 * players answer "VolumeControl" with one that keeps its level and mute state (there is no mixer
 * here to apply them to). Only createPlayer(InputStream, String) is called, so only it is here.
 *
 * It must come before microemu-midp on the class path, so that it is loaded in place of
 * MicroEmulator's Manager, beside its package-private SampledAudioPlayer. It does, in the start
 * command (exec's <classpath/>) and in the tests: no module names MicroEmulator itself, it comes
 * only through this stubs module's dependency on microemu-javase-swing, and Maven lists a
 * dependency ahead of the dependencies it brings.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.control.VolumeControl;

import org.microemu.MIDletBridge;

public final class Manager {

    private Manager() {
    }

    /** WAV and MP3 get MicroEmulator's sampled player; any other type (AMR) none, as before. */
    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        if (!"audio/x-wav".equals(type) && !"audio/mpeg".equals(type)) {
            return null;
        }
        SampledAudioPlayer player = new SampledAudioPlayer() {
            private final VolumeControl volume = new Volume();

            public Control getControl(String controlType) {
                return "VolumeControl".equals(controlType) ? volume : null;
            }
        };
        player.open(stream, type);
        MIDletBridge.addMediaPlayer(player);
        return player;
    }

    private static class Volume implements VolumeControl {

        private int level = 100;
        private boolean muted;

        public void setMute(boolean mute) {
            muted = mute;
        }

        public boolean isMuted() {
            return muted;
        }

        /** As MMAPI says: a level outside 0 to 100 is taken as the nearer end. */
        public int setLevel(int newLevel) {
            level = Math.max(0, Math.min(100, newLevel));
            return level;
        }

        public int getLevel() {
            return level;
        }
    }
}
