package com.jalroza.underwater.jewelsmania;

import java.util.ArrayList;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Short sounds loaded from res/raw into a SoundPool. playSound takes the index of the sound in
 * the order it was added, starting at 0.
 */
public class SoundManager {

	private Context context;
	private SoundPool pool;
	private ArrayList<Integer> soundIds;

	public SoundManager(Context context)
	{
		this.context = context;
		pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundIds = new ArrayList<Integer>();
	}

	public void addSound(int rawResId)
	{
		soundIds.add(pool.load(context, rawResId, 1));
	}

	public void playSound(int index)
	{
		pool.play(soundIds.get(index), 1, 1, 1, 0, 1f);
	}

}
