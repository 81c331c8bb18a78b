/*
 * Plays one bundled audio resource at a time through the mobile media API and reports back through
 * a callback when playback ends. playSample either rewinds and restarts the current player when
 * asked for the same resource path, or closes it and builds, realizes, prefetches and starts a new
 * one. The instance listens to its own player, so playerUpdate forwards END_OF_MEDIA with the id
 * recorded by the last fresh play. Volume and duration getters read state set by that fresh play.
 */
package com.torsato.utilities;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public class PlayAudioFille implements PlayerListener {

    public  static final String FORMAT_TYPE_AMR = "audio/amr";
    public static final String FORMAT_TYPE_WAV = "audio/x-wav";
    private CallBack mCallBack;
    private PlayAudioFille mPlayAudioFille;
    String mFile_Resource_Path;
    private int mAudio_File_Id;
    /**
     * Whole seconds, from microseconds by integer division: 2,500,000 gives 2, and an unknown
     * duration of -1 gives 0.
     */
    long mDuration;
    VolumeControl volume;
    Player mPlayer = null;
    

    public PlayAudioFille(CallBack aCallback) {
        this.mCallBack = aCallback;
    }

    public interface CallBack {

        public void fileReachedEndOfMedia(int audioFileId);
    }

    public void playerUpdate(Player player, String event, Object eventData) {
        if (event.equals(PlayerListener.END_OF_MEDIA)) {
            if (mCallBack != null) {
                // The id passed here is the one stored on the last fresh play, not on a replay.
                mCallBack.fileReachedEndOfMedia(mAudio_File_Id);
            }
        }
    }

    // The player is always created as WAV; fileformat is not used.
    public Player playSample(String filename, boolean aIsLoopingOn, int aPlayerNumber, String fileformat) {
        /**
         * If the file to be palyed is same as the one pulayed previosly,
         * We skip the process of stopping and creating a new player.
         */
        boolean playAfresh = true;
        if (mFile_Resource_Path != null) {
            // An exact string match is needed, so "a.wav" and "/a.wav" count as different files.
            if (mFile_Resource_Path.compareTo(filename) == 0) {
                playAfresh = false;
            } else {
                playAfresh = true;
            }
        }
        if (playAfresh) {
            // stopAll clears the stored path, so the new path must be set after it.
            stopAll();
            mFile_Resource_Path = filename;
            mAudio_File_Id = aPlayerNumber;
            // The leading slash resolves the name from the classpath root rather than this class's
            // package.
            InputStream is = this.getClass().getResourceAsStream("/" + filename);
            System.out.println("inputstrema " + is);
            try {
                limitPlaybacks();
                mPlayer = Manager.createPlayer(is, PlayAudioFille.FORMAT_TYPE_WAV);
                System.out.println("mPlayer = " + mPlayer);
                if (aIsLoopingOn) {
                    mPlayer.setLoopCount(100);
                }

                // Controls are only available once the player is realized, so the volume lookup
                // must follow this call and precede start.
                mPlayer.realize();
                volume = (VolumeControl) mPlayer.
                        getControl("VolumeControl");
                mPlayer.prefetch();
                mPlayer.addPlayerListener(this);
                mPlayer.start();
                mDuration = mPlayer.getDuration() / 1000000;
            } catch (Exception e) {
                // Nothing is kept loaded, so the next request for this file tries again.
                mFile_Resource_Path = null;
                System.out.println("Error"+e.toString());
            }
        } else {
            try {
                if (mPlayer != null) {
                    // A replay keeps the existing loop count and id; aPlayerNumber and
                    // aIsLoopingOn are not applied.
                    mPlayer.setMediaTime(0);
                    mPlayer.start();
                }

            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
        return mPlayer;
    }

    private void limitPlaybacks() {
    }

    public void setVolume(int aLevel) {
        volume.setLevel(aLevel);
    }

    public int getVolume() {
        return (volume.getLevel());
    }

    public int getDuration() {
        return ((int) mDuration);
    }

    public void stopPlayer(Player aPlayer) {
        stop(aPlayer);
    }

    /**
     * Being static and synchronized, stops from every instance take the same class lock. Each
     * step's exceptions are swallowed, so close still runs if stop fails.
     */
    synchronized private static void stop(Player aPlayer_) {
        try {
            Player aPlayer = aPlayer_;
            if (aPlayer.getState() == Player.STARTED) {
                try {
                    aPlayer.stop();
                } catch (Exception e) {
                }
            }
            aPlayer.deallocate();
            aPlayer.close();
            aPlayer = null;
        } catch (Exception ex) {
        }
    }

    public void stopAll() {
        if (mPlayer != null) {
            stop(mPlayer);
            mPlayer = null;
            // Clearing the path makes the next playSample build a new player.
            mFile_Resource_Path = null;
        }
        
    }
}
