/*
 * Plays one audio resource at a time through a single MMAPI Player. playSample builds a new player
 * when the path differs from the loaded one, closing the previous one first. For the same path it
 * rewinds and restarts the existing player. The class listens for END_OF_MEDIA and reports the id
 * given at load time to its callback, and it captures a VolumeControl for setVolume and getVolume.
 */
package com.torsato.utilities;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public class PlayAudioFille implements PlayerListener {

	public static final String FORMAT_TYPE_MP3 = "audio/mpeg";
	public static final String FORMAT_TYPE_WAV = "audio/x-wav";
	VolumeControl volume;

	long mDuration;
	private PlayAudioFille mPlayAudioFille;
	private int mAudio_File_Id;
	String mFile_Resource_Path;

	private CallBack mCallBack;

	Player mPlayer = null;

	public PlayAudioFille(CallBack aCallback) {

		mCallBack = aCallback;

	}

	public void playerUpdate(Player player, String event, Object eventData) {
		// The id reported is the aPlayerNumber given when the file was loaded.
		if (event.equals(PlayerListener.END_OF_MEDIA) && mCallBack != null) {
			mCallBack.fileReachedEndOfMedia(mAudio_File_Id);
		}

	}

	public Player playSample(String filename, boolean aIsLoopingOn, int aPlayerNumber, String fileformat) {
		// flag is true when nothing is loaded or the name differs. The same name means replay.
		boolean flag = true;
		if (mFile_Resource_Path != null) {
			if (mFile_Resource_Path.compareTo(filename) != 0) {
				flag = true;
			} else
				flag = false;
		}
		if (flag) {
			// To play file on first time or when to play new file.
			stopAll();
			mFile_Resource_Path = filename;
			mAudio_File_Id = aPlayerNumber;
			// The leading "/" makes the path absolute from the jar root.
			InputStream is = getClass().getResourceAsStream("/" + filename);
			try {
				limitPlaybacks();
				mPlayer = Manager.createPlayer(is, fileformat);
				if (aIsLoopingOn) {
					// Looping means a loop count of 100, so playback stops after 100 plays.
					mPlayer.setLoopCount(100);
				}
				// Controls can only be fetched once the player is realized, so this must come
				// before getControl.
				mPlayer.realize();
				volume = (VolumeControl) mPlayer.getControl("VolumeControl");
				mPlayer.prefetch();
				mPlayer.addPlayerListener(this);
				mPlayer.start();
				// getDuration returns microseconds, converted here to whole seconds: 95,500,000
				// gives 95. An unknown duration of -1 gives 0.
				mDuration = mPlayer.getDuration() / 1000000;
			} catch (Exception ex) {
				// Nothing is kept loaded, so the next request for this file tries again.
				mFile_Resource_Path = null;
				volume = null;
				System.out.println("Error" + ex.toString());
			}
		} else {// To play same file second time.
			try {
				if (mPlayer != null) {
					// Rewinds to the start before restarting the cached player.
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

	public void setVolume(int volume) {
		if (this.volume != null)
			this.volume.setLevel(volume);
	}

	public int getVolume() {
		return this.volume.getLevel();
	}

	public int getDuration() {
		return (int) mDuration;
	}

	public void stopPlayer(Player player) {

		stop(player);
	}

	/**
	 * stop is called only when the player is STARTED; deallocate and close always follow. Every
	 * exception is swallowed, so releasing a player never throws.
	 */
	private static synchronized void stop(Player player) {
		try {
			if (player.getState() == Player.STARTED) {
				try {
					player.stop();
				} catch (final Exception ex) {
				}
			}
			player.deallocate();
			player.close();
		} catch (final Exception ex) {
		}
	}

	public void stopAll() {
		if (mPlayer != null) {
			stop(mPlayer);
			mPlayer = null;
			// Clearing the path makes the next playSample of the same file build a fresh player
			// instead of replaying the closed one.
			mFile_Resource_Path = null;
		}
	}

	public interface CallBack {

		void fileReachedEndOfMedia(int aAudio_file_Id);
	}
}
