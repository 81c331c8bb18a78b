package com.torsato.utill;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.PitchControl;
import javax.microedition.media.control.VolumeControl;

/**
 * Plays one audio resource at a time and reports the end of playback through CallBack.
 */
public class PlaySound implements PlayerListener
{
	public static final String FORMAT_TYPE_WAV = "audio/x-wav";
	public static final String FORMAT_TYPE_AMR = "audio/amr";
	long mDuration;
	PitchControl pitchControl = null;
	VolumeControl volume;
	private int mAudio_File_Id;
	String mFile_Resource_Path;
	private CallBack mCallBack;
	Player mPlayer = null;

	public PlaySound(CallBack aCallback)
	{
		mCallBack = aCallback;
	}

	public void playerUpdate(Player player, String event, Object eventData)
	{
		if (event.equals(PlayerListener.END_OF_MEDIA) && mCallBack != null)
		{
			mCallBack.fileReachedEndOfMedia(mAudio_File_Id);
		}
	}
	
	public void playSample(String filename, boolean aIsLoopingOn,int aPlayerNumber,String fileformat)
	{
		// Asking for the same file that was last loaded rewinds and restarts the existing player
		// instead of creating a new one.
		boolean execute = true;
	
		if(mFile_Resource_Path != null){
			if(mFile_Resource_Path.compareTo(filename) != 0){
				execute = true;
			}else{
				execute = false;
			}
		}
		
		if (execute == true)
		{
			stopAll();
			mFile_Resource_Path = filename;
			mAudio_File_Id = aPlayerNumber;
			InputStream stream = getClass().getResourceAsStream("/res/"+filename);
		
			/**
			 * create audio player or midi player
			 */
			try 
			{
				mPlayer = Manager.createPlayer(stream,fileformat);
				if(aIsLoopingOn)
				mPlayer.setLoopCount(100);
				// Controls are only fetched after realize, and prefetch comes before start.
				mPlayer.realize();
				volume = (VolumeControl) mPlayer.getControl("VolumeControl");
				pitchControl = (PitchControl)mPlayer.getControl("PitchControl");
				mPlayer.prefetch();
				mPlayer.addPlayerListener(this);
				mPlayer.start();
				// getDuration is in microseconds, so 2,500,000 gives 2 seconds. An unknown
				// duration (-1) gives 0.
				mDuration = mPlayer.getDuration() / 1000000;
			} catch (Exception e) 
			{
				// Nothing is kept loaded, so the next request for this file tries again.
				mFile_Resource_Path = null;
				volume = null;
			}
			/**
			 * realize the player
			 * get volume control of player , for adjusting volume
			 * add current object as playerListener
			 * start player
			 * get duration of midi or wav file in seconds
			 */
		}
		else
		{
			try
			{
				if(mPlayer != null){
					mPlayer.setMediaTime(0);
					mPlayer.start();
				}
			} catch (MediaException e) 
			{
			}

		}
	}
	
	public void setVolume(final int level){
		// Does nothing until a playSample has reached getControl, since volume stays null until then.
		if (volume != null)
			volume.setLevel(level);
	}
	
	public int getVolume(){
		return volume.getLevel();
	}
	
	public int getDuration(){
		return (int)mDuration;
	}
	public void stopPlayer(Player player)
		{
			stop(player);
		}

	/**
	 * Static and synchronized, so stops are serialized across all instances. The player is stopped
	 * only while STARTED, then deallocated and closed.
	 */
	private static synchronized void stop(Player player)
	{
		try
		{
			if (player.getState() == Player.STARTED)
			{
				try
				{
					player.stop();
				} catch (Exception e)
				{
				}
			}

			player.deallocate();
			player.close();
		} catch (Exception e)
		{
		}
	}

	public void stopAll()
	{
		if (mPlayer != null)
		{
			stop(mPlayer);
			mPlayer = null;
			// Clearing the path makes the next playSample reload the file, even when the name is
			// the same.
			mFile_Resource_Path = null;
		}
	}
	
	public static interface CallBack
	{

		void fileReachedEndOfMedia(int playerId);

	}

}
