/*
 * Activity that holds fixed arrays of display names and package names and closes itself when the
 * back key is pressed. onCreate only calls the superclass and sets no content view, so it shows no
 * layout of its own.
 */
package com.jalroza.underwater.jewelsmania;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

public class MoreApps extends Activity{
	
	
	Button back;
	
	/**
	 * An empty array, so any index into it throws.
	 */
	final Integer[] list = {};
	
	/**
	 * names and packages both hold 29 entries, so one index stays in bounds for both arrays.
	 */
	final String names[] = {"Mouse Mania Lite", "Mouse Mania Pro", "Hoopers Lite","Hoopers Pro", "Air Control Runway-Free","Air Control Runway Pro", "Traffic Rush Car Control", "Traffic Rush Car Control Pro", "Harbor Captain Free", "Harbor Captain Pro-Addictive", "Tiny Honey Bee Free", "Tiny Honey Bee Pro", "ControlAirFlight Lite", "ControlAirFlight Pro", "Bird Hunting Lite","Bird Hunting Pro","Baseball Lite", "Baseball Pro", "Talking Pooch Lite", "Talking Pooch Pro", "Gun and Smoke Lite", "Gun and Smoke Pro", "Simon Lite", "Simon Pro", "TalkingFunBoy Lite", "TalkingFunBoy Pro", "AirTrafficRoute Lite", "AirTrafficRoute Pro", "Kids Zoo Free"};
	final String packages[] =
		{"com.examplegames.mousemaniafree", "com.examplegames.mousemaniapro", "com.exampleapps.hoopersLite","com.exampleapps.hoopers","com.exampleapps.runwaycontrolLite",
		"com.examplelabs.runwaycontrolPro","com.examplegames.trafficcontrolfree","com.examplegames.trafficcontrolpro","com.exampleapps.harborcaptainfree",
		"com.examplelabs.runwaycontrolPro",
		"com.examplegames.thbLite",
		"com.examplegames.thbPro",
		"com.examplegames.coollandingfree",
		"com.examplegames.coollandingpro",
		"com.exampleapps.BirdHuntingFree",
		"com.exampleapps.BirdHuntingPro",
		"com.examplegames.BassBall2011",
		"com.examplegames.BassBall2011Pro",
		"com.examplegames.talkingpoochlite",
		"com.examplegames.talkingpoochpro",
		"com.examplegames.gunsmokelite",
		"com.examplegames.gunsmokepro",
		"com.examplesoft.talkingsimonlite",
		"com.examplesoft.talkingsimonpro",
		"com.examplesoft.talkingbabylite",
		"com.examplesoft.talkingbabypro",
		"com.examplegames.planetrafficfree",
		"com.examplegames.planetrafficfull",
		"com.examplegames.zoofree"
		};
    
   
    
    /**
     * The back key finishes the activity and returns true, which stops the default back handling
     * from also running. Every other key goes to the superclass.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			
			MoreApps.this.finish();
			
				
			return true;
			
		}
		
		return super.onKeyDown(keyCode, event);

	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
	
	
	
}
