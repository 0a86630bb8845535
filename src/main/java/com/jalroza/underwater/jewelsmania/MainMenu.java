/*
 * Builds the main menu scene and handles its touches. The constructor creates every texture atlas
 * and region from assets and builds the background, the animated decorations and the buttons, with
 * positions scaled from a 480x800 design layout. It then wires the touch handlers and attaches
 * everything in draw order. The handlers act through the loadScene activity: they play sound 0,
 * toggle and persist the sound and music flags, switch the engine to other scenes, open a web
 * page, start sign-in or sign-out, or show the leaderboard. Regions hold only coordinates until
 * loadResources hands all 21 atlases to the texture manager, and isAllAtlasLoaded reports when
 * every one is on the hardware.
 */
package com.jalroza.underwater.jewelsmania;

import android.content.Intent;
import android.net.Uri;

import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A Scene subclass whose constructor does all building, so an instance is complete once
 * constructed; only the texture upload in loadResources is left to the caller.
 */
public class MainMenu extends Scene {

    // ===========================================================
    // Fields
    // ===========================================================

    GameStartxml loadScene;

    /**
     * Each atlas holds exactly one image at offset (0, 0), so its size only has to be a power of
     * two at least as large as that image.
     */
    BitmapTextureAtlas pocketChangeTextureAtlas;
    BitmapTextureAtlas musicTextureAtlas;
    BitmapTextureAtlas soundsTextureAtlas;
    BitmapTextureAtlas playTextureAtlas;
    BitmapTextureAtlas helpTextureAtlas;
    BitmapTextureAtlas buttonStickLargeTextureAtlas;
    BitmapTextureAtlas buttonStickSmallTextureAtlas;
    BitmapTextureAtlas backgroundTextureAtlas;
    TiledTextureRegion playGameTextureRegion, papayaTextureRegion, feedbackTextureRegion, storeTextureRegion;

    BitmapTextureAtlas PlayButtonAtlas;
    BitmapTextureAtlas logoAtlas;
    BitmapTextureAtlas glowAtlas;
    BitmapTextureAtlas jalrozaButtonAtlas;
    BitmapTextureAtlas jalrozaAtlas;
    BitmapTextureAtlas eyesAtlas;
    BitmapTextureAtlas tongueAtlas;
    BitmapTextureAtlas fishAtlas;
    BitmapTextureAtlas octopusAtlas;
    BitmapTextureAtlas greenGrass2Atlas;
    BitmapTextureAtlas greeneryAtlas;
    BitmapTextureAtlas signInButtonAtlas;
    BitmapTextureAtlas leaderboardAtlas;

    /**
     * Tiled regions split their image into equal frames; the two-column ones use tile 0 and tile 1
     * as the two states of a button.
     */
    TiledTextureRegion pocketChangeTextureRegion;
    TiledTextureRegion musicTextureRegion;
    TiledTextureRegion soundsTextureRegion;
    TiledTextureRegion helpTextureRegion;
    TextureRegion playButtonTextureRegion;
    TiledTextureRegion logoTextureRegion;
    TextureRegion glowTextureRegion;
    TextureRegion jalrozaButtonTextureRegion;
    TextureRegion jalrozaTextureRegion;
    TiledTextureRegion eyesTextureRegion;
    TiledTextureRegion tongueTextureRegion;
    TiledTextureRegion fishTextureRegion;
    TextureRegion octopusTextureRegion;
    TextureRegion greenGrass2TextureRegion;
    TextureRegion greeneryTextureRegion;

    TiledTextureRegion signInButtonTextureRegion;
    TiledTextureRegion leaderboardTextureRegion;

    TextureRegion backgroundTextureRegion;

    /**
     * Sprites kept as fields so the touch handlers and the attach calls at the end of the
     * constructor can reach them.
     */
    Sprite background, playButton;
    AnimatedSprite logo;
    Sprite glow;
    Sprite jalrozaButton, jalroza;
    AnimatedSprite eyes, tongue, fish;
    Sprite octopus, greenGrass2, greenery;
    AnimatedSprite sounds, music, playGame, help;
    AnimatedSprite SignInButton;
    AnimatedSprite leaderboardButton;

    // ===========================================================
    // Constructors
    // ===========================================================

    public MainMenu(GameStartxml loadScene) {
        this.loadScene = loadScene;

        // Only pocketChangeTextureAtlas uses DEFAULT options; the rest use BILINEAR filtering,
        // which smooths the images when they are stretched by getX and getY.
        pocketChangeTextureAtlas = new BitmapTextureAtlas(512, 64, TextureOptions.DEFAULT);
        musicTextureAtlas = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR);
        soundsTextureAtlas = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR);
        playTextureAtlas = new BitmapTextureAtlas(128, 64, TextureOptions.BILINEAR);
        helpTextureAtlas = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR);
        buttonStickLargeTextureAtlas = new BitmapTextureAtlas(256, 512, TextureOptions.BILINEAR);
        buttonStickSmallTextureAtlas = new BitmapTextureAtlas(64, 128, TextureOptions.BILINEAR);
        backgroundTextureAtlas = new BitmapTextureAtlas(512, 1024, TextureOptions.BILINEAR);

        // The arguments 2, 1 cut play.png into two columns and one row, giving the normal frame
        // (tile 0) and the pressed frame (tile 1) used by playGame.
        playGameTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(playTextureAtlas,
                loadScene, "play.png", 0, 0, 2, 1);

        PlayButtonAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
        logoAtlas = new BitmapTextureAtlas(1024, 512, TextureOptions.BILINEAR);
        glowAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
        jalrozaButtonAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
        jalrozaAtlas = new BitmapTextureAtlas(128, 64, TextureOptions.BILINEAR);
        eyesAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
        tongueAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR);
        fishAtlas = new BitmapTextureAtlas(512, 64, TextureOptions.BILINEAR);
        octopusAtlas = new BitmapTextureAtlas(64, 128, TextureOptions.BILINEAR);
        greenGrass2Atlas = new BitmapTextureAtlas(64, 256, TextureOptions.BILINEAR);
        greeneryAtlas = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR);

        signInButtonAtlas = new BitmapTextureAtlas(256, 64, TextureOptions.BILINEAR);
        leaderboardAtlas = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR);

        // The createFromAsset and createTiledFromAsset calls only record where each image sits in
        // its atlas; no pixels reach the hardware until loadResources loads the atlas.
        pocketChangeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
                pocketChangeTextureAtlas, loadScene, "pocketchange.png", 0, 0, 2, 1);
        musicTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(musicTextureAtlas, loadScene,
                "music.png", 0, 0, 2, 1);
        soundsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(soundsTextureAtlas,
                loadScene, "sounds.png", 0, 0, 2, 1);
        helpTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(helpTextureAtlas, loadScene,
                "help.png", 0, 0, 2, 1);

        playButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(PlayButtonAtlas, loadScene,
                "playButton.png", 0, 0);
        // A 2 by 2 grid gives the logo four frames, which animate(320, true) cycles at 320 ms
        // each.
        logoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(logoAtlas, loadScene,
                "logo.png", 0, 0, 2, 2);
        glowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(glowAtlas, loadScene, "glow.png", 0,
                0);
        jalrozaButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(jalrozaButtonAtlas, loadScene,
                "jalrozaButton.png", 0, 0);
        jalrozaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(jalrozaAtlas, loadScene,
                "jalroza.png", 0, 0);
        eyesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(eyesAtlas, loadScene,
                "eyes.png", 0, 0, 2, 1);
        // 4 columns by 2 rows gives the tongue eight frames; fish.png below is 4 by 1, giving four
        // frames.
        tongueTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(tongueAtlas, loadScene,
                "tongue.png", 0, 0, 4, 2);
        fishTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fishAtlas, loadScene,
                "fish.png", 0, 0, 4, 1);
        octopusTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(octopusAtlas, loadScene,
                "octubus.png", 0, 0);
        greenGrass2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(greenGrass2Atlas, loadScene,
                "green1.png", 0, 0);
        greeneryTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(greeneryAtlas, loadScene,
                "greenery.png", 0, 0);

        signInButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(signInButtonAtlas,
                loadScene, "signIn.png", 0, 0, 2, 1);
        leaderboardTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(leaderboardAtlas,
                loadScene, "leaderboard.png", 0, 0, 2, 1);

        backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(backgroundTextureAtlas,
                loadScene, "mainmenubg.png", 0, 0);

        // The background is stretched to the exact camera size rather than scaled through getX and
        // getY, so it always fills the screen.
        background = new Sprite(0, 0, backgroundTextureRegion);
        background.setWidth(GameStartxml.CAMERA_WIDTH);
        background.setHeight(GameStartxml.CAMERA_HEIGHT);

        playButton = new Sprite(getX(113), getY(133), playButtonTextureRegion);
        // Treats the texture's pixel size as a size in the 480x800 layout and scales it like a
        // position. For example, with a camera 960 wide a 200-pixel-wide image becomes 400 wide,
        // the same factor of 2 applied to its x of 113, which becomes 226.
        playButton.setWidth(getX(playButton.getWidthScaled()));
        playButton.setHeight(getY(playButton.getHeightScaled()));

        // A design y of -10 places the logo slightly above the top edge of the screen.
        logo = new AnimatedSprite(getX(0), getY(-10), logoTextureRegion);
        logo.setWidth(getX(logo.getWidthScaled()));
        logo.setHeight(getY(logo.getHeightScaled()));
        logo.animate(320, true);

        // The glow sits one design pixel to the right of playButton and is attached before it, so
        // it is drawn behind the play button image.
        glow = new Sprite(getX(114), getY(133), glowTextureRegion);
        glow.setWidth(getX(glow.getWidthScaled()));
        glow.setHeight(getY(glow.getHeightScaled()));
        // The rotation center is set after resizing, so it lies at the middle of the scaled
        // sprite; set before the resize, the glow would spin around the middle of its unscaled
        // size.
        glow.setRotationCenter(glow.getWidth() / 2, glow.getHeight() / 2);
        // RotationModifier turns the glow from 0 to 360 degrees in 1.5 seconds, and
        // LoopEntityModifier repeats this without end.
        glow.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1.5f, 0, 360)));

        jalrozaButton = new Sprite(getX(360), getY(678), jalrozaButtonTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Only ACTION_UP does anything, so the page opens when the finger is lifted. Every
                // event still returns true, which marks it as handled.
                switch (pSceneTouchEvent.getAction()) {
                case TouchEvent.ACTION_UP:
                    if (GameStartxml.SOUND) {
                        loadScene.manager.playSound(0);
                    }
                    // Any exception from building or starting the view intent is caught and
                    // ignored, so a device with no app that can open the address leaves the menu
                    // as it is.
                    try {
                        String url = "https://play.google.com/store/apps/developer?id=Sample+Studio";
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        loadScene.startActivity(i);
                    } catch (Exception e) {
                    }

                    break;
                }
                return true;
            }
        };
        jalrozaButton.setWidth(getX(jalrozaButton.getWidthScaled()));
        jalrozaButton.setHeight(getY(jalrozaButton.getHeightScaled()));

        jalroza = new Sprite(getX(24), getY(57), jalrozaTextureRegion);
        jalroza.setWidth(getX(jalroza.getWidthScaled()));
        jalroza.setHeight(getY(jalroza.getHeightScaled()));

        // eyes and tongue are later attached to jalroza, so their design coordinates such as (41,
        // 8) are offsets inside jalroza rather than screen positions.
        eyes = new AnimatedSprite(getX(41), getY(8), eyesTextureRegion);
        eyes.setWidth(getX(eyes.getWidthScaled()));
        eyes.setHeight(getY(eyes.getHeightScaled()));
        eyes.animate(320, true);

        tongue = new AnimatedSprite(getX(35), getY(37), tongueTextureRegion);
        tongue.setWidth(getX(tongue.getWidthScaled()));
        tongue.setHeight(getY(tongue.getHeightScaled()));
        tongue.animate(400, true);

        fish = new AnimatedSprite(getX(450), getY(324), fishTextureRegion);
        fish.setWidth(getX(fish.getWidthScaled()));
        fish.setHeight(getY(fish.getHeightScaled()));
        fish.animate(400, true);
        // The fish moves from design x 450 to x -60 in 7 seconds, then the loop restarts it at
        // 450, so it swims right to left across the screen again and again.
        fish.registerEntityModifier(new LoopEntityModifier(new MoveXModifier(7, getX(450), getX(-60))));

        octopus = new Sprite(getX(21), getY(700), octopusTextureRegion);
        octopus.setWidth(getX(octopus.getWidthScaled()));
        octopus.setHeight(getY(octopus.getHeightScaled()));
        // The octopus rises from design y 700 to y -60 over 18 seconds and then starts again at
        // 700.
        octopus.registerEntityModifier(new LoopEntityModifier(new MoveYModifier(18, getY(700), getY(-60))));

        greenGrass2 = new Sprite(getX(-19), getY(304), greenGrass2TextureRegion);
        greenGrass2.setWidth(getX(greenGrass2.getWidthScaled()));
        greenGrass2.setHeight(getY(greenGrass2.getHeightScaled()));
        // The sequence moves the grass from design x -19 to -12 in one second and back in the
        // next, so it sways 7 design pixels in a two-second cycle.
        greenGrass2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1,
                getX(-19), getX(-12)), new MoveXModifier(1, getX(-12), getX(-19)))));

        greenery = new Sprite(getX(-7), getY(230), greeneryTextureRegion);
        greenery.setWidth(getX(greenery.getWidthScaled()));
        greenery.setHeight(getY(greenery.getHeightScaled()));
        // Same swaying pattern as greenGrass2, from design x -7 to 0 and back, one second each
        // way.
        greenery.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1,
                getX(-7), getX(0)), new MoveXModifier(1, getX(0), getX(-7)))));

        sounds = new AnimatedSprite(getX(5), getY(450), soundsTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                // The toggle runs on ACTION_DOWN only, so one touch flips the setting exactly
                // once. Tile 1 shows sound off and tile 0 shows sound on, the same mapping used
                // for the starting tile near the end of the constructor.
                case TouchEvent.ACTION_DOWN:
                    if (GameStartxml.SOUND) {
                        setCurrentTileIndex(1);
                        GameStartxml.SOUND = false;
                        // The new value is stored under the key "sound", so the choice carries
                        // over to the next start; the same flag decides whether sound 0 plays in
                        // every other handler.
                        loadScene.SavePreferences1("sound", false);

                    } else {
                        setCurrentTileIndex(0);
                        GameStartxml.SOUND = true;
                        loadScene.SavePreferences1("sound", true);
                    }

                    break;
                }
                return true;
            }
        };
        sounds.setWidth(getX(sounds.getWidthScaled()));
        sounds.setHeight(getY(sounds.getHeightScaled()));

        music = new AnimatedSprite(getX(5), getY(565), musicTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    if (GameStartxml.MUSIC) {
                        setCurrentTileIndex(1);
                        GameStartxml.MUSIC = false;
                        loadScene.SavePreferences1("music", false);
                        // Turning music off pauses the shared background track instead of stopping
                        // it, so turning it on later resumes playback through play().
                        GameStartxml.bgMusic.pause();
                    } else {
                        setCurrentTileIndex(0);
                        GameStartxml.MUSIC = true;
                        loadScene.SavePreferences1("music", true);
                        // An exception from play() is printed and otherwise ignored, so the MUSIC
                        // flag, the stored preference and the tile stay set to on even if playback
                        // did not start.
                        try {
                            GameStartxml.bgMusic.play();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                }
                return true;
            }
        };
        music.setWidth(getX(music.getWidthScaled()));
        music.setHeight(getY(music.getHeightScaled()));

        playGame = new AnimatedSprite(getX(215), getY(226), playGameTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                // DOWN shows the pressed tile, and MOVE puts the normal tile back, so sliding the
                // finger shows the button as released. Only UP starts the action.
                case TouchEvent.ACTION_DOWN:
                    setCurrentTileIndex(1);
                    break;
                case TouchEvent.ACTION_UP:
                    setCurrentTileIndex(0);
                    if (GameStartxml.SOUND) {
                        loadScene.manager.playSound(0);
                    }
                    // The click sound is requested before the scene switch, and the engine then
                    // shows the mapSelection scene held by loadScene.
                    loadScene.gameEngine.setScene(loadScene.mapSelection);

                    break;
                case TouchEvent.ACTION_MOVE:
                    setCurrentTileIndex(0);
                    break;
                }
                return true;
            }
        };
        playGame.setWidth(getX(playGame.getWidthScaled()));
        playGame.setHeight(getY(playGame.getHeightScaled()));

        help = new AnimatedSprite(getX(5), getY(680), helpTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    // Inside this anonymous class, help resolves to the enclosing MainMenu field,
                    // which is assigned before any touch can arrive because the sprite is only
                    // registered after construction.
                    help.setCurrentTileIndex(1);
                    break;
                case TouchEvent.ACTION_UP:
                    help.setCurrentTileIndex(0);
                    if (GameStartxml.SOUND) {
                        loadScene.manager.playSound(0);
                    }
                    // Switches the engine to loadScene.help, the help scene held by the activity;
                    // this is not the help button field.
                    loadScene.gameEngine.setScene(loadScene.help);
                    break;
                case TouchEvent.ACTION_MOVE:
                    help.setCurrentTileIndex(0);
                    break;
                }
                return true;
            }
        };
        help.setWidth(getX(help.getWidthScaled()));
        help.setHeight(getY(help.getHeightScaled()));

        SignInButton = new AnimatedSprite(getX(352), getY(482), signInButtonTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                case TouchEvent.ACTION_UP:

                    // The "SignIn" preference is set to true right after initiateSignIn is called,
                    // without checking any result. Touching while signed in signs out, stores false
                    // and shows tile 0.
                    if (!loadScene.checkSignIn()) {
                        loadScene.initiateSignIn();

                        loadScene.SavePreferences1("SignIn", true);
                    } else {

                        loadScene.initiateSignOut();
                        setCurrentTileIndex(0);
                        loadScene.SavePreferences1("SignIn", false);
                    }

                    // The click sound plays after the sign-in or sign-out call in both branches.
                    if (GameStartxml.SOUND) {
                        loadScene.manager.playSound(0);
                    }
                    break;
                }
                return true;
            }
        };
        SignInButton.setWidth(getX(SignInButton.getWidthScaled()));
        SignInButton.setHeight(getY(SignInButton.getHeightScaled()));

        leaderboardButton = new AnimatedSprite(getX(5), getY(335), leaderboardTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {

                // Only DOWN and UP are handled here, so unlike playGame and help a finger sliding
                // off leaves the pressed tile showing until it is lifted.
                case TouchEvent.ACTION_DOWN:
                    setCurrentTileIndex(1);
                    break;
                case TouchEvent.ACTION_UP:
                    setCurrentTileIndex(0);
                    // The leaderboard is requested before the click sound plays, the reverse of
                    // the order used by playGame and help.
                    loadScene.leaderboardShow();

                    if (GameStartxml.SOUND) {
                        loadScene.manager.playSound(0);
                    }
                    break;
                }
                return true;
            }
        };
        leaderboardButton.setWidth(getX(leaderboardButton.getWidthScaled()));
        leaderboardButton.setHeight(getY(leaderboardButton.getHeightScaled()));

        // The music tile set here is overwritten by the check on MUSIC just below; only playGame
        // and help keep tile 0 from this step.
        music.setCurrentTileIndex(0);
        playGame.setCurrentTileIndex(0);
        help.setCurrentTileIndex(0);

        // The starting tiles come from the persisted flags, so the buttons match the saved
        // settings: tile 1 when a setting is off, tile 0 when it is on.
        if (!GameStartxml.SOUND) {
            sounds.setCurrentTileIndex(1);
        } else {
            sounds.setCurrentTileIndex(0);
        }

        if (!GameStartxml.MUSIC) {
            music.setCurrentTileIndex(1);
        } else {
            music.setCurrentTileIndex(0);
        }

        // Only sprites registered as touch areas get onAreaTouched calls. Of the sprites with
        // handlers, SignInButton and leaderboardButton are registered after they are attached, at
        // the end of the constructor.
        this.registerTouchArea(music);
        this.registerTouchArea(playGame);
        this.registerTouchArea(jalrozaButton);
        this.registerTouchArea(help);
        this.registerTouchArea(sounds);

        // Children are drawn in attach order, so the background goes first and stays behind
        // everything, and later sprites such as the buttons draw on top of the decorations.
        this.attachChild(background);

        this.attachChild(glow);
        this.attachChild(jalrozaButton);
        // Child positions are relative to the parent. jalroza's (24, 57) is an offset inside
        // jalrozaButton, eyes and tongue are offsets inside jalroza, and all three move with the
        // button.
        jalrozaButton.attachChild(jalroza);
        jalroza.attachChild(eyes);
        jalroza.attachChild(tongue);
        this.attachChild(playButton);
        this.attachChild(logo);
        this.attachChild(fish);
        this.attachChild(octopus);
        this.attachChild(greenGrass2);
        this.attachChild(greenery);
        this.attachChild(playGame);
        this.attachChild(music);
        this.attachChild(help);
        this.attachChild(sounds);

        this.attachChild(SignInButton);
        this.registerTouchArea(SignInButton);

        this.attachChild(leaderboardButton);
        this.registerTouchArea(leaderboardButton);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void loadResources() {

        // Hands each atlas to the activity's texture manager; the actual upload happens later on
        // the rendering side, which is why isAllAtlasLoaded exists to poll for it.
        loadScene.getTextureManager().loadTexture(backgroundTextureAtlas);
        loadScene.getTextureManager().loadTexture(PlayButtonAtlas);
        loadScene.getTextureManager().loadTexture(logoAtlas);
        loadScene.getTextureManager().loadTexture(glowAtlas);
        loadScene.getTextureManager().loadTexture(jalrozaButtonAtlas);
        loadScene.getTextureManager().loadTexture(jalrozaAtlas);
        loadScene.getTextureManager().loadTexture(eyesAtlas);
        loadScene.getTextureManager().loadTexture(tongueAtlas);
        loadScene.getTextureManager().loadTexture(fishAtlas);
        loadScene.getTextureManager().loadTexture(octopusAtlas);
        loadScene.getTextureManager().loadTexture(signInButtonAtlas);
        loadScene.getTextureManager().loadTexture(leaderboardAtlas);

        loadScene.getTextureManager().loadTexture(greenGrass2Atlas);
        loadScene.getTextureManager().loadTexture(greeneryAtlas);
        // All 21 atlas fields are loaded here, including pocketChangeTextureAtlas and the two
        // button-stick atlases, the same set that isAllAtlasLoaded checks.
        loadScene.getTextureManager().loadTexture(musicTextureAtlas);
        loadScene.getTextureManager().loadTexture(soundsTextureAtlas);
        loadScene.getTextureManager().loadTexture(pocketChangeTextureAtlas);
        loadScene.getTextureManager().loadTexture(playTextureAtlas);
        loadScene.getTextureManager().loadTexture(helpTextureAtlas);
        loadScene.getTextureManager().loadTexture(buttonStickLargeTextureAtlas);
        loadScene.getTextureManager().loadTexture(buttonStickSmallTextureAtlas);

    }

    public boolean isAllAtlasLoaded() {
        // Returns true only when every one of the 21 atlases reports isLoadedToHardware. The &&
        // chain stops at the first atlas that is not loaded yet and returns false.
        if (backgroundTextureAtlas.isLoadedToHardware() && PlayButtonAtlas.isLoadedToHardware()
                && logoAtlas.isLoadedToHardware() && glowAtlas.isLoadedToHardware()
                && musicTextureAtlas.isLoadedToHardware() && soundsTextureAtlas.isLoadedToHardware()
                && jalrozaAtlas.isLoadedToHardware() && eyesAtlas.isLoadedToHardware()
                && jalrozaButtonAtlas.isLoadedToHardware() && pocketChangeTextureAtlas.isLoadedToHardware()
                && tongueAtlas.isLoadedToHardware() && fishAtlas.isLoadedToHardware()
                && octopusAtlas.isLoadedToHardware() && playTextureAtlas.isLoadedToHardware()
                && signInButtonAtlas.isLoadedToHardware() && leaderboardAtlas.isLoadedToHardware()
                && helpTextureAtlas.isLoadedToHardware() && buttonStickLargeTextureAtlas.isLoadedToHardware()
                && buttonStickSmallTextureAtlas.isLoadedToHardware() && greenGrass2Atlas.isLoadedToHardware()
                && greeneryAtlas.isLoadedToHardware()) {
            return true;
        } else {
            return false;
        }
    }

    // Scales an x position from the 480-wide design layout to the camera width
    public float getX(float x) {
        // Multiplying by 100 and then dividing by 100 cancels out, so the result is x / 480 *
        // CAMERA_WIDTH. For example, with a camera 720 wide, getX(360) gives 540, three quarters
        // of the width just as 360 is three quarters of 480.
        float x_ = x * 100 / 480;
        return (x_ / 100 * GameStartxml.CAMERA_WIDTH);
    }

    // Scales a y position from the 800-high design layout to the camera height
    public float getY(float y) {
        // Works like getX with 800 as the design height. For example, with a camera 1280 high,
        // getY(680) gives 1088, and a negative input such as -10 stays negative at -16.
        float y_ = y * 100 / 800;
        return (y_ / 100 * GameStartxml.CAMERA_HEIGHT);
    }
}
