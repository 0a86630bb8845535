/*
 * Builds a help screen scene with a full-screen image and a two-frame back button, and touching
 * that button switches the engine back to the main menu scene held by the GameStartxml that
 * created it. The constructor only maps the images into atlases. loadResources must then upload
 * both atlases, and isAllAtlasLoaded reports true once both are on the hardware. getX and getY
 * turn positions from a 480 by 800 design layout into camera pixels, so the layout scales with the
 * screen.
 */
package com.jalroza.underwater.jewelsmania;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Help extends Scene {
	BitmapTextureAtlas backgroundTextureAtlas,buttonTextureAtlas;
	
	TextureRegion backgroundTextureRegion;

	TiledTextureRegion buttonTextureRegion;

	Sprite background;
	AnimatedSprite back;
	GameStartxml loadScene;
	
	TextureManager textureManager;
	public Help(GameStartxml loadScene)
	{
		this.loadScene = loadScene;
		
		// Each atlas must be at least as large as the image mapped into it at offset 0,0. Both use
		// bilinear filtering, so the sprites stay smooth when stretched to the camera size.
		backgroundTextureAtlas = new BitmapTextureAtlas(512, 1024, TextureOptions.BILINEAR);
		buttonTextureAtlas = new BitmapTextureAtlas(256, 64, TextureOptions.BILINEAR);
		backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTextureAtlas,this.loadScene,"uihelp.png",0,0);
		// The button image is cut into 2 columns and 1 row. Frame 0 is the normal look and frame 1
		// is the pressed look that the touch handler switches to.
		buttonTextureRegion  = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonTextureAtlas,this.loadScene,"backbtn.png",0,0,2,1);
		background = new Sprite(0,0,backgroundTextureRegion);
		
		// The background is stretched to the full camera size whatever the image's aspect ratio.
		background.setWidth(loadScene.CAMERA_WIDTH);
		background.setHeight(loadScene.CAMERA_HEIGHT);
		back = new AnimatedSprite(getX(310), getY(680), buttonTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// On DOWN the button shows the pressed frame, and MOVE drops it back to frame 0.
				// UP restores frame 0 and swaps in the main menu scene. CANCEL leaves the frame as
				// it is. Returning true marks every touch on the button as handled.
				switch(pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					back.setCurrentTileIndex(1);

					break;
				case TouchEvent.ACTION_CANCEL:

					break;
				case TouchEvent.ACTION_UP:

					back.setCurrentTileIndex(0);
					loadScene.gameEngine.setScene(loadScene.mainMenu);


					break;
				case TouchEvent.ACTION_MOVE:
					back.setCurrentTileIndex(0);

					break;
				}
				return true;
			}
		};
		back.setCurrentTileIndex(0);
		back.setSize(back.getWidthScaled(), back.getHeightScaled());
		

		// Without this registration the scene never routes touches to onAreaTouched.
		registerTouchArea(back);
		
		// Children draw in attach order, so the background goes first and the button renders on
		// top of it.
		attachChild(background);

		attachChild(back);
	}
	public void loadResources()
	{
		loadScene.getTextureManager().loadTexture(backgroundTextureAtlas);
		loadScene.getTextureManager().loadTexture(buttonTextureAtlas);
		

		
	}
	public boolean isAllAtlasLoaded()
	{
		if(
				buttonTextureAtlas.isLoadedToHardware()
				&&
				backgroundTextureAtlas.isLoadedToHardware()
				)
			return true;
		else
			return false;
		
	}
	
	public float getX(float x)
	{
		// The value is scaled as a percentage of the 480-wide design. For example, getX(310) with
		// a 600-pixel camera gives 310*100/480 = 64.58, then 64.58/100*600 = 387.5.
		float x_ =  ((x*(100)/(480)));
		return (x_/100)* loadScene.CAMERA_WIDTH ;
	}
	public float getY(float y)
	{
		float y_ =  ((y*(100)/(800)));
		return (y_/100)* loadScene.CAMERA_HEIGHT ;
	}
}
