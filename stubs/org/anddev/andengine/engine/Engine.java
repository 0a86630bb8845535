// Stand-in for AndEngine GLES1 (not served by any registry): runs frames on the main looper (textures,
// queued touches, engine update handlers, then the current scene) and turns view touches into
// scene touches; written from this project's callers; draws nothing.
package org.anddev.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.anddev.andengine.audio.music.MusicManager;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
    public static final long FRAME_DELAY_MS = 1000 / 60;

    private final Camera mCamera;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final ArrayList<TouchEvent> mPendingTouchEvents = new ArrayList<TouchEvent>();
    /**
     * Frames run on the app's main looper here, whereas AndEngine runs its updates on a separate
     * update thread, so scene code in this stub never runs concurrently with UI callbacks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Scene mScene;
    private boolean mRunning;
    private long mLastFrameTime;

    private final Runnable mFrameRunnable = new Runnable() {
        public void run() {
            if (!mRunning) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            float seconds = (now - mLastFrameTime) / 1000f;
            // A zero or negative gap, as when the clock has not moved, counts as one nominal frame
            // of 16 ms (1000 / 60 in integer math).
            if (seconds <= 0) {
                seconds = FRAME_DELAY_MS / 1000f;
            }
            mLastFrameTime = now;
            onUpdate(seconds);
            if (mRunning) {
                mHandler.postDelayed(this, FRAME_DELAY_MS);
            }
        }
    };

    public Engine(EngineOptions pEngineOptions) {
        mCamera = pEngineOptions.getCamera();
    }

    public Camera getCamera() {
        return mCamera;
    }

    public TextureManager getTextureManager() {
        return mTextureManager;
    }

    public FontManager getFontManager() {
        return mFontManager;
    }

    public SoundManager getSoundManager() {
        return mSoundManager;
    }

    public MusicManager getMusicManager() {
        return mMusicManager;
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        return mUpdateHandlers.remove(pUpdateHandler);
    }

    public void setScene(Scene pScene) {
        mScene = pScene;
    }

    public Scene getScene() {
        return mScene;
    }

    // ---- frames

    /** Starts posting frames on the main looper (no-op when running). */
    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastFrameTime = SystemClock.uptimeMillis();
            mHandler.postDelayed(mFrameRunnable, FRAME_DELAY_MS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mFrameRunnable);
    }

    /** One frame: textures, queued touches, engine update handlers, then the current scene. */
    public void onUpdate(float pSecondsElapsed) {
        mTextureManager.updateTextures();
        ArrayList<TouchEvent> touches = new ArrayList<TouchEvent>(mPendingTouchEvents);
        mPendingTouchEvents.clear();
        for (TouchEvent touchEvent : touches) {
            if (mScene != null) {
                mScene.onSceneTouchEvent(touchEvent);
            }
        }
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            if (mUpdateHandlers.contains(handler)) {
                handler.onUpdate(pSecondsElapsed);
            }
        }
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
    }

    // ---- touch

    /** Queues a touch in scene coordinates for the next frame. */
    private void queueTouchEvent(TouchEvent pTouchEvent) {
        mPendingTouchEvents.add(pTouchEvent);
    }

    /** Converts a view touch to scene coordinates (1:1 while the view has no size) and queues it. */
    public void onTouch(MotionEvent pMotionEvent, int pViewWidth, int pViewHeight) {
        float x = pMotionEvent.getX();
        float y = pMotionEvent.getY();
        if (pViewWidth > 0 && pViewHeight > 0 && mCamera != null) {
            x = x * mCamera.getWidth() / pViewWidth;
            y = y * mCamera.getHeight() / pViewHeight;
        }
        queueTouchEvent(new TouchEvent(pMotionEvent.getActionMasked(), x, y));
    }
}
