/*
 * Launcher activity that resets the classic-mode flag, sets CALL_RATE, and advances a counter
 * stored in the "jewels" preferences. It then hands control to GameStartxml and finishes itself.
 * Every path starts that same activity, whether the network is connected, not connected, or
 * something throws.
 */
package com.jalroza.underwater.jewelsmania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Display;

public class Initializerr extends Activity {

	int width;
	int height;
	/**
	 * Static, so the value is shared across the process, and onCreate sets it to true again on
	 * each launch.
	 */
	public static boolean CALL_RATE = true;
	/**
	 * A missing key reads as true, while LoadPreferences below returns 0 for a missing int.
	 */
	private boolean LoadPreferences2(String key)
	{
		SharedPreferences sharedPreferences = getSharedPreferences("jewels", Context.MODE_PRIVATE);

		return sharedPreferences.getBoolean(key, true);
	}
	private int LoadPreferences(String key)
	{
		SharedPreferences sharedPreferences = getSharedPreferences("jewels", Context.MODE_PRIVATE);

		return sharedPreferences.getInt(key, 0);
	}
	private void SavePreferences(String key, int value)
	{
		SharedPreferences sharedPreferences = getSharedPreferences("jewels", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		// commit writes to storage synchronously before returning.
		editor.commit();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ClassicActivity.CLASSIC_MODE_PLAYED = false;

		try
		{
			Display display = getWindowManager().getDefaultDisplay();
			width = display.getWidth();  // deprecated
			height = display.getHeight();  // deprecated

			CALL_RATE = true;

			// The "icon" counter cycles 0, 1, 2, 3, 0 across launches. A stored 1 is saved as 2,
			// and a stored 3 wraps to 0. A missing key reads as 0 and is saved as 1.
			int icon = LoadPreferences("icon");

			if(icon == 3)
			{

				SavePreferences("icon", 0);
			}
			else
			{
				icon++;
				SavePreferences("icon", icon);		
			}


			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			
			try{
				// getActiveNetworkInfo returns null when there is no active network. The
				// NullPointerException from the next line then lands in the catch below, which
				// still starts GameStartxml.
				NetworkInfo ni=cm.getActiveNetworkInfo(); 
				if ( ni.isConnectedOrConnecting()){

					Intent i = new Intent(getApplicationContext(), GameStartxml.class);
					startActivity(i);
					finish();	
				}
				else{

					Intent i = new Intent(getApplicationContext(), GameStartxml.class);
					startActivity(i);
					finish();	
				}
			}
			catch(Exception e)
			{
				Intent i = new Intent(getApplicationContext(), GameStartxml.class);
				startActivity(i);
				finish();
			}
		}
		catch(Exception e)
		{
			
			// This outer catch covers failures before the network check, such as in the display or
			// preference calls, so startup still moves on to GameStartxml.
			Intent i = new Intent(getApplicationContext(), GameStartxml.class);
			startActivity(i);
			finish();	
		}

	}

}
