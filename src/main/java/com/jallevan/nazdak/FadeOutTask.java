/*
 * Lowers the player's volume one level per tick; at level 0 it pauses playback if it is still
 * playing and cancels its timer.
 */
package com.jallevan.nazdak;

import java.util.Timer;
import java.util.TimerTask;

class FadeOutTask extends TimerTask
{

	final SoundPlayer	player;
	final Timer					timer;

	FadeOutTask(SoundPlayer player, Timer timer)
	{
		this.player = player;
		this.timer = timer;
	}

	@Override
	public void run()
	{
		player.applyVolumeStep(-1);
		if (player.volumeLevel == 0)
		{
			if (player.player.isPlaying())
				player.player.pause();
			timer.cancel();
			timer.purge();
		}
	}
}
