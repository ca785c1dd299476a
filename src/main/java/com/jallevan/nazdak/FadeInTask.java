/*
 * Raises the player's volume one level per timer tick and cancels its own timer once the level
 * reaches 100.
 */
package com.jallevan.nazdak;

import java.util.Timer;
import java.util.TimerTask;

class FadeInTask extends TimerTask
{

	final SoundPlayer	player;
	final Timer					timer;

	FadeInTask(SoundPlayer player, Timer timer)
	{
		this.player = player;
		this.timer = timer;
	}

	@Override
	public void run()
	{
		player.applyVolumeStep(1);
		if (player.volumeLevel == 100)
		{
			timer.cancel();
			timer.purge();
		}
	}
}
