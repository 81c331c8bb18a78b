package com.torsato.utilities;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays one resource at a time through the single player mPlayer.
 */
public class PlayAudioFille implements PlayerListener {
	public static final String FORMAT_TYPE_MP3 = "audio/mpeg";
	public static final String FORMAT_TYPE_WAV = "audio/x-wav";

	VolumeControl volume;
	long mDuration;
	private PlayAudioFille mPlayAudioFille;
	private int mAudio_File_Id;
	String mFile_Resource_Path;
	private CallBack mCallBack; // interface for checking the sound is ended

	/**
	 * Request to sound by using this interface
	 * 
	 */
	public interface CallBack {

		/**
		 * Notify it ends playing the perticular media.
		 * <p>
		 * 
		 * This method may be called by the playerUpdate method when this event
		 * occurs.
		 * <p>
		 * 
		 * @param audioFileId
		 *            - an ID representing the Audio File that reached END_OF_MEDIA
		 */
		public void fileReachedEndOfMedia(int audioFileId);

	}

	Player mPlayer = null;

	public PlayAudioFille(CallBack aCallback) {
		mCallBack = aCallback;
	}

	public void setCallBack(CallBack callBack) {
		mCallBack = callBack;
	}

    public void playerUpdate(Player player, String event, Object evenData) {
        // Reports the id given to the last playSample call that created a player. Nothing happens
        // without a callback.
        if (event.equals(PlayerListener.END_OF_MEDIA)) {
            if (mCallBack != null) {
                mCallBack.fileReachedEndOfMedia(mAudio_File_Id);
            }
        }
    }

	public Player playSample(String filename, boolean aIsLoopingOn,
			int aPlayerNumber, String fileformat) {
		boolean execute = true;
		// The same filename as the current one restarts the existing player from 0. Any other
		// filename releases the old player and builds a new one.
		if (mFile_Resource_Path != null)
			if (mFile_Resource_Path.compareTo(filename) != 0) {
				execute = true;
			} else {
				execute = false;
			}
		if (execute) {
			stopAll();
			mFile_Resource_Path = filename;
			mAudio_File_Id = aPlayerNumber;
			InputStream stream = getClass().getResourceAsStream(
					"/" + filename);
				try {
				limitPlaybacks();
				// Every player is created as FORMAT_TYPE_MP3. The fileformat argument is not read.
				mPlayer = Manager.createPlayer(stream, FORMAT_TYPE_MP3);
				if (aIsLoopingOn) {
					// With looping on, the sample plays 100 times.
					mPlayer.setLoopCount(100);
				}
				// Controls can only be fetched once the player is realized.
				mPlayer.realize();
				volume = (VolumeControl) mPlayer.getControl("VolumeControl");
				mPlayer.prefetch();
				mPlayer.addPlayerListener(this);
				mPlayer.start();
				// Microseconds to whole seconds, for example 2,500,000 becomes 2. An unknown
				// duration (-1) becomes 0.
				mDuration = mPlayer.getDuration() / 1000000;
				} catch (Exception e) {
				// Nothing is kept loaded, so the next request for this file tries again.
				mFile_Resource_Path = null;
				volume = null;
				System.out.println("Error" + e.toString());
			}
		}
		else {
			try {
				if (mPlayer != null){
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

	/**
	 * volume stays null until playSample has realized a player; until then nothing is set.
	 */
	public void setVolume(int level) {
		if (volume != null)
			volume.setLevel(level);
	}

	public int getVolume() {
		return volume.getLevel();
	}

	public int getDuration() {
		return (int) mDuration;
	}

	public void stopPlayer(Player player) {
		stop(player);

	}

	/**
	 * Stops only a started player, then frees and closes it. All exceptions are dropped.
	 */
	private synchronized static void stop(Player player) {
		try {
			if (player.getState() == Player.STARTED)
				try {
					player.stop();
				} catch (Exception e) {

				} // ends of try-catch
			player.deallocate();
			player.close();
		} catch (Exception e) {
		} // end of try catch

	}

	public void stopAll() {
		if (mPlayer != null) {
			stop(mPlayer);
			mPlayer = null;
			// Clearing the path makes the next playSample reload even the same file.
			mFile_Resource_Path = null;
		}
	}

}
