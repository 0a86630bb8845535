/*
 * Shows one button per challenge level and enables only those up to the saved "unlocked" value.
 * Tapping an enabled button starts ChallengeActivity with that level's grid size and closes the
 * picker. Back opens GameStartxml in place of the default back behaviour.
 */
package com.jalroza.underwater.jewelsmania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Challenge mode level picker. Levels up to the stored "unlocked" level can be played, the rest
 * are shown locked. Levels 1 to 15 use an 8x8 grid and levels 16 to 30 a 10x8 one.
 */
public class SelectLevels extends Activity implements View.OnClickListener {

	static final int LEVEL_COUNT = 30;

	private int LoadPreferences(String key)
	{
		SharedPreferences sharedPreferences = getSharedPreferences("jewels", Context.MODE_PRIVATE);

		// The default of 1 means that with nothing saved only level 1 is playable.
		return sharedPreferences.getInt(key, 1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectlevels);

		int unlocked = LoadPreferences("unlocked");
		ViewGroup levels = (ViewGroup) findViewById(R.id.levels);

		for (int level = 1; level <= LEVEL_COUNT; level++)
		{
			Button b = new Button(this);
			// The tag carries the level number to onClick, where it is unboxed back to an int.
			b.setTag(level);
			if (level <= unlocked)
			{
				b.setText("" + level);
				b.setOnClickListener(this);
			}
			else
			{
				b.setText(level + " \uD83D\uDD12");
				b.setEnabled(false);
				b.setAlpha(0.5f);
			}
			levels.addView(b);
		}
	}

	@Override
	public void onClick(View v) {
		int level = (Integer) v.getTag();

		Intent i = new Intent(SelectLevels.this, ChallengeActivity.class);
		i.putExtra("level", level);
		// Level 15 gives 8 rows and level 16 gives 10; Cols1 stays 8 for every level.
		i.putExtra("Rows1", level <= 15 ? 8 : 10);
		i.putExtra("Cols1", 8);
		startActivity(i);
		// finish closes the picker so it is not left behind the challenge screen.
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Intent i = new Intent(SelectLevels.this, GameStartxml.class);
			startActivity(i);
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
