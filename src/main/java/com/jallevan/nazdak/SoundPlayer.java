/*
 * Wraps one MediaPlayer with volume fades. fadeIn and fadeOut set a starting level and, for a
 * positive time, start a daemon Timer whose task moves volumeLevel one step per tick through
 * applyVolumeStep, 100 ticks in all. load must run first, because the other methods use player.
 */
package com.jallevan.nazdak;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.Timer;

public class SoundPlayer
{
	MediaPlayer	player;
	int		volumeLevel;
	private Context context;

    public SoundPlayer(Context ctx)
    {
        context = ctx;
    }

	final void applyVolumeStep(int sign)
	{
		volumeLevel += sign;
		if (volumeLevel < 0)
			volumeLevel = 0;
		else
			if(volumeLevel > 100)
				volumeLevel = 100;
		// Maps the level onto a log curve: 0 gives 0, 50 gives about 0.15 and 99 gives 1. At 100,
		// log(0) is negative infinity, which makes the result infinite until the clamp below turns
		// it into 1.
		float realVolume = 1.0f - (float) Math.log(100 - volumeLevel) / (float) Math.log(100);
		if(realVolume < 0)
		{
			realVolume = 0;
		}
		else
			if(realVolume > 1)
			{
				realVolume = 1;
			}
		player.setVolume(realVolume, realVolume);
	}

	public void fadeIn(int millis)
	{
		if(millis > 0)
			volumeLevel = 0;
		else
			volumeLevel = 100;
		applyVolumeStep(0);
		if(!player.isPlaying())
			player.start();
		if(millis > 0)
		{
			final Timer timer = new Timer(true);
			FadeInTask fadeTask = new FadeInTask(this, timer);
			int stepInterval;
			// The fade is spread over one hundred steps: 2000 ms gives 20 ms per step, and below
			// 100 ms the division gives 0, which is raised to 1.
			stepInterval = millis / 100;
			if(stepInterval == 0)
				stepInterval = 1;
			timer.schedule(fadeTask, stepInterval, stepInterval);
		}
	}

	public void load(int sndId, boolean isLooping)
	{
        player = MediaPlayer.create(context, sndId);
		player.setLooping(isLooping);
	}

	public boolean isPlaying()
	{
		return player.isPlaying();
	}

	public void fadeOut(int millis)
	{
		if(millis > 0)
			volumeLevel = 100;
		else
			volumeLevel = 0;
		applyVolumeStep(0);
		if(millis > 0)
		{
			final Timer timer = new Timer(true);
			FadeOutTask fadeTask = new FadeOutTask(this, timer);
			int stepInterval;
			stepInterval = millis / 100;
			if(stepInterval == 0)
				stepInterval = 1;
			timer.schedule(fadeTask, stepInterval, stepInterval);
		}
	}
}
