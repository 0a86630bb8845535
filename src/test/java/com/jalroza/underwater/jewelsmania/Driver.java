package com.jalroza.underwater.jewelsmania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.LayoutGameActivityGP;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

/** Drives the game as a user would: follows the Intents it starts, passes frames and touches the screen. */
final class Driver {
	private Driver() {
	}

	/** Starts the launcher and follows it to GameStartxml, with frames until the main menu shows. */
	static GameStartxml launch() {
		Initializerr launcher = Robolectric.buildActivity(Initializerr.class).setup().get();
		assertTrue(launcher.isFinishing());
		GameStartxml game = follow(launcher, GameStartxml.class);
		framesUntil(game, game.mainMenu);
		return game;
	}

	/** Builds the activity that {@code from} started last, which must be a {@code type}. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void frames(int count) {
		for (int i = 0; i < count; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
	}

	static void framesUntil(LayoutGameActivityGP game, Scene scene) {
		for (int i = 0; i < 600 && game.getEngine().getScene() != scene; i++)
			frames(1);
		assertTrue("scene not reached", game.getEngine().getScene() == scene);
	}

	static float midX(Entity entity) {
		return entity.getSceneX() + entity.getWidthScaled() / 2;
	}

	static float midY(Entity entity) {
		return entity.getSceneY() + entity.getHeightScaled() / 2;
	}

	/** Touches the middle of an entity on the render surface: down, a frame, up, a frame. */
	static void touch(LayoutGameActivityGP game, Entity entity) {
		tap(game, midX(entity), midY(entity));
	}

	/** Drags from the middle of one entity onto the middle of another: down, move, up, a frame each. */
	static void drag(LayoutGameActivityGP game, Entity from, Entity to) {
		send(game, MotionEvent.ACTION_DOWN, midX(from), midY(from));
		send(game, MotionEvent.ACTION_MOVE, midX(to), midY(to));
		send(game, MotionEvent.ACTION_UP, midX(to), midY(to));
	}

	static void tap(LayoutGameActivityGP game, float sceneX, float sceneY) {
		send(game, MotionEvent.ACTION_DOWN, sceneX, sceneY);
		send(game, MotionEvent.ACTION_UP, sceneX, sceneY);
	}

	static void send(LayoutGameActivityGP game, int action, float sceneX, float sceneY) {
		RenderSurfaceView view = game.getRenderSurfaceView();
		Camera camera = game.getEngine().getCamera();
		float x = view.getWidth() == 0 ? sceneX : sceneX * view.getWidth() / camera.getWidth();
		float y = view.getHeight() == 0 ? sceneY : sceneY * view.getHeight() / camera.getHeight();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frames(1);
	}

	static SharedPreferences prefs(Activity activity) {
		return activity.getSharedPreferences("jewels", Activity.MODE_PRIVATE);
	}
}
