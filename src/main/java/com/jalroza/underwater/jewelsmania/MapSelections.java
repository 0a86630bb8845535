/*
 * Builds the mode-selection scene: a full-screen background, four two-frame mode buttons and a
 * back button, each with its own atlas. Pressing a mode button clears the "LoadedSecondTime"
 * preference if it is set, plays sound 0 when SOUND is on, and ends the FlurryAgent session.
 * Releasing it finishes GameStartxml and starts that mode's activity. The back button swaps the
 * engine to the main menu scene instead. loadResources uploads all seven atlases, while
 * isAllAtlasLoaded checks six of them and leaves out the font atlas. getX and getY scale 480 by
 * 800 design coordinates to the camera.
 */
package com.jalroza.underwater.jewelsmania;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;

import com.flurry.android.FlurryAgent;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MapSelections extends Scene {
	private boolean giftGrowing;
	private float giftScale = 1;
	/**
	 * The font atlas is created at field initialisation, before the constructor body runs.
	 */
	BitmapTextureAtlas fontAtlas=new BitmapTextureAtlas(256, 256,TextureOptions.BILINEAR);;
	Font font;
	TextureRegion giftTextureRegion;
	GameStartxml scene_GameStartXml;
	
	BitmapTextureAtlas backgroundTextureAtlas,buttonTextureAtlas,
	
	blitzTextureAtlas,endlessTextureAtlas,arcadeTextureAtlas,challengeTextureAtlas;

	TextureRegion backgroundTextureRegion;

	TiledTextureRegion backTextureRegion;
	
	TiledTextureRegion blitzTextureRegion,endlessTextureRegion,arcadeTextureRegion,challengeTextureRegion;

	Sprite background;
	AnimatedSprite blitz,endless,arcade,challenge;
	AnimatedSprite back;
	
	public MapSelections(final GameStartxml loadScene)
	{
		// Set asset base path
		FontFactory.setAssetBasePath("fonts/");
		
		loadScene.getTextureManager().loadTexture(fontAtlas);
		font=FontFactory.createFromAsset(fontAtlas, loadScene, "FRHND471_0.TTF", getY(32), true,Color.RED);
		scene_GameStartXml = loadScene;
		// The region factory's base path is a static setting. Every createFromAsset and
		// createTiledFromAsset call after this line reads from gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		backgroundTextureAtlas = new BitmapTextureAtlas(512, 1024, TextureOptions.BILINEAR);
		buttonTextureAtlas = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR);
		blitzTextureAtlas = new BitmapTextureAtlas(1024, 128, TextureOptions.BILINEAR);
		endlessTextureAtlas = new BitmapTextureAtlas(1024, 128, TextureOptions.BILINEAR);
		arcadeTextureAtlas = new BitmapTextureAtlas(1024, 128, TextureOptions.BILINEAR);
		challengeTextureAtlas = new BitmapTextureAtlas(1024, 128, TextureOptions.BILINEAR);
		backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTextureAtlas,scene_GameStartXml,"levelsbg.png",0,0);
		// Each mode image is cut into 2 columns and 1 row. Frame 0 is the resting look and frame 1
		// the pressed look for the buttons that switch frames.
		backTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonTextureAtlas,scene_GameStartXml,"backbtn.png",0,0,2,1);
		blitzTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(blitzTextureAtlas,scene_GameStartXml,"blitz.png",0,0,2,1);
		endlessTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(endlessTextureAtlas,scene_GameStartXml,"endless.png",0,0,2,1);
		arcadeTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(arcadeTextureAtlas,scene_GameStartXml,"arcade.png",0,0,2,1);
		challengeTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(challengeTextureAtlas,scene_GameStartXml,"challenge.png",0,0,2,1);
		background = new Sprite(0,0,backgroundTextureRegion);
		background.setWidth(loadScene.CAMERA_WIDTH);
		background.setHeight(loadScene.CAMERA_HEIGHT);
		
		
		
		// The x of -10 design units puts the button's left edge slightly past the left side of the
		// screen. The other mode buttons share this x and are stacked by y.
		blitz = new AnimatedSprite(getX(-10), getY(110), blitzTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					
					// Any mode button sets this preference to false if it is still true, so the
					// first choice of any mode clears it.
					if(scene_GameStartXml.LoadPreferences1("LoadedSecondTime"))
					{
						
						scene_GameStartXml.SavePreferences1("LoadedSecondTime",false);
					}
					// Only Blitz sets BLITZ_ACTIVITY to true, and Endless sets it to false. Arcade
					// and Challenge leave it at its previous value.
					scene_GameStartXml.BLITZ_ACTIVITY = true;
					
					if(scene_GameStartXml.SOUND)
					{
						
						scene_GameStartXml.manager.playSound(0);
					}
					
					// The session call is wrapped so that an exception from it does not stop the
					// touch handling.
					try
					{
						FlurryAgent.onEndSession(scene_GameStartXml);
					}
					catch(Exception e)
					{
						
					}

					break;
				case TouchEvent.ACTION_CANCEL:

					break;
				// GameStartxml is told to finish first, and then BlitzActivity is started from it.
				case TouchEvent.ACTION_UP:
					scene_GameStartXml.finish();
					scene_GameStartXml.startActivity(new Intent(scene_GameStartXml, BlitzActivity.class));


					break;
				case TouchEvent.ACTION_MOVE:

					break;
				}
				return true;
			}
		};
		blitz.setSize(getX(512), getY(128));
		blitz.animate(120);
		
		endless = new AnimatedSprite(getX(-10), getY(210), endlessTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					if(scene_GameStartXml.LoadPreferences1("LoadedSecondTime"))
					{
						
						scene_GameStartXml.SavePreferences1("LoadedSecondTime",false);
					}
					scene_GameStartXml.BLITZ_ACTIVITY = false;
					if(scene_GameStartXml.SOUND)
					{
						
						scene_GameStartXml.manager.playSound(0);
					}
					
					try
					{
						FlurryAgent.onEndSession(scene_GameStartXml);
					}
					catch(Exception e)
					{
						
					}
					// The pressed frame shows on DOWN. MOVE returns it to frame 0, but a later UP
					// still starts the mode activity because UP does not check the frame.
					endless.setCurrentTileIndex(1);

					break;
				case TouchEvent.ACTION_CANCEL:

					break;
				case TouchEvent.ACTION_UP:
					scene_GameStartXml.finish();
					scene_GameStartXml.startActivity(new Intent(scene_GameStartXml, QuestClassicActivity.class));


					break;
				case TouchEvent.ACTION_MOVE:
					endless.setCurrentTileIndex(0);

					break;
				}
				return true;
			}
		};
		endless.setSize(getX(512), getY(128));
		
		arcade = new AnimatedSprite(getX(-10), getY(320), arcadeTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					if(scene_GameStartXml.LoadPreferences1("LoadedSecondTime"))
					{
						
						scene_GameStartXml.SavePreferences1("LoadedSecondTime",false);
					}
					if(scene_GameStartXml.SOUND)
					{
						
						scene_GameStartXml.manager.playSound(0);
					}
					
					try
					{
						FlurryAgent.onEndSession(scene_GameStartXml);
					}
					catch(Exception e)
					{
						
					}
					arcade.setCurrentTileIndex(1);

					break;
				case TouchEvent.ACTION_CANCEL:

					break;
				// Arcade releases go to ClassicActivity, while Endless releases go to
				// QuestClassicActivity.
				case TouchEvent.ACTION_UP:
					scene_GameStartXml.finish();
					scene_GameStartXml.startActivity(new Intent(scene_GameStartXml, ClassicActivity.class));


					break;
				case TouchEvent.ACTION_MOVE:
					arcade.setCurrentTileIndex(0);

					break;
				}
				return true;
			}
		};
		arcade.setSize(getX(512), getY(128));
		
		challenge = new AnimatedSprite(getX(-10), getY(430), challengeTextureRegion)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					if(scene_GameStartXml.LoadPreferences1("LoadedSecondTime"))
					{
						
						scene_GameStartXml.SavePreferences1("LoadedSecondTime",false);
					}
					if(scene_GameStartXml.SOUND)
					{
						
						scene_GameStartXml.manager.playSound(0);
					}
					
					try
					{
						FlurryAgent.onEndSession(scene_GameStartXml);
					}
					catch(Exception e)
					{
						
					}
					challenge.setCurrentTileIndex(1);


					break;
				case TouchEvent.ACTION_CANCEL:

					break;
				case TouchEvent.ACTION_UP:
				
					scene_GameStartXml.finish();
					
					// Only the challenge button resets its frame on UP. Endless and Arcade keep
					// showing frame 1 until the scene is left.
					challenge.setCurrentTileIndex(0);
					
					scene_GameStartXml.startActivity(new Intent(scene_GameStartXml, SelectLevels.class));

					break;
				case TouchEvent.ACTION_MOVE:
					challenge.setCurrentTileIndex(0);

					break;
				}
				return true;
			}
		};
		challenge.setSize(getX(512), getY(128));
		
		

		back = new AnimatedSprite(getX(330), getY(700), backTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					back.setCurrentTileIndex(1);

					break;
				case TouchEvent.ACTION_CANCEL:

					break;
				case TouchEvent.ACTION_UP:

					back.setCurrentTileIndex(0);

					// The back button only swaps the scene inside the same engine and does not
					// finish any activity, unlike the mode buttons.
					scene_GameStartXml.gameEngine.setScene(scene_GameStartXml.mainMenu);


					break;
				case TouchEvent.ACTION_MOVE:
					back.setCurrentTileIndex(0);

					break;
				}
				return true;
			}
		};
		back.setCurrentTileIndex(0);
		// The texture size is passed through getX and getY, so it scales with the camera like a
		// design-layout value. On a 960-wide camera, a width of w becomes w*960/480 = 2w.
		back.setSize(getX(back.getWidthScaled()), getY(back.getHeightScaled()));
		
		

		endless.setCurrentTileIndex(0);
		arcade.setCurrentTileIndex(0);
		challenge.setCurrentTileIndex(0);
		back.setCurrentTileIndex(0);
		
		
		
		// Each button needs this registration before its onAreaTouched is called. Attach order
		// below puts the background underneath and the back button on top.
		registerTouchArea(back);
		registerTouchArea(blitz);
		registerTouchArea(endless);
		registerTouchArea(arcade);
		registerTouchArea(challenge);
		
		
		
		attachChild(background);
        
		attachChild(blitz);
		attachChild(endless);
		attachChild(arcade);
		attachChild(challenge);
		
		
		attachChild(back);
	}
	public void loadResources()
	{
		Log.d("loaded","in load resources function help");
		scene_GameStartXml.getTextureManager().loadTexture(backgroundTextureAtlas);
		scene_GameStartXml.getTextureManager().loadTexture(buttonTextureAtlas);
		scene_GameStartXml.getTextureManager().loadTexture(blitzTextureAtlas);
		scene_GameStartXml.getTextureManager().loadTexture(endlessTextureAtlas);
		scene_GameStartXml.getTextureManager().loadTexture(arcadeTextureAtlas);
		scene_GameStartXml.getTextureManager().loadTexture(challengeTextureAtlas);
		// The font atlas is loaded here as well as in the constructor.
		scene_GameStartXml.getTextureManager().loadTexture(fontAtlas);
		
	}
	public boolean isAllAtlasLoaded()
	{
		// All six atlases must report loaded, and any one that is not makes the result false. The
		// font atlas is not checked.
		if(
				buttonTextureAtlas.isLoadedToHardware()
				&&
				backgroundTextureAtlas.isLoadedToHardware()
				&&
				blitzTextureAtlas.isLoadedToHardware()
				&&
				endlessTextureAtlas.isLoadedToHardware()
				&&
				arcadeTextureAtlas.isLoadedToHardware()
				&&
				challengeTextureAtlas.isLoadedToHardware()
				)
		{
			Log.d("loaded","button loaded");
			return true;
		}
		else
			return false;

	}
	public float getX(float x)
	{
		float x_ =  ((x*(100)/(480)));
		return (x_/100)* scene_GameStartXml.CAMERA_WIDTH ;
	}
	public float getY(float y)
	{
		// For example, getY(700) with a 1280-pixel camera gives 700*100/800 = 87.5, then
		// 87.5/100*1280 = 1120.
		float y_ =  ((y*(100)/(800)));
		return (y_/100)* scene_GameStartXml.CAMERA_HEIGHT ;
	}
}
