// Stand-in for AndEngine GLES1 (not served by any registry): the game's base activity. It builds the engine,
// shows the layout, hooks the engine to the RenderSurfaceView, loads resources and scene once on
// the first resume or window focus, runs frames while resumed, and holds the Play games sign-in
// members; like the sign-in helper, it reports onSignInSucceeded once the scene is loaded when the
// device's account is already signed in. Written from this project's callers; draws nothing.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.common.api.GoogleApiClient;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public abstract class LayoutGameActivityGP extends Activity {
    protected Engine mEngine;
    private RenderSurfaceView mRenderSurfaceView;
    private GoogleApiClient mGoogleApiClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mGameLoaded;
    private boolean mPaused;

    public abstract Engine onLoadEngine();

    public abstract void onLoadResources();

    public abstract Scene onLoadScene();

    public abstract void onLoadComplete();

    protected abstract int getLayoutID();

    protected abstract int getRenderSurfaceViewID();

    public abstract void onSignInFailed();

    public abstract void onSignInSucceeded();

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);
        setupHelper();
        mEngine = onLoadEngine();
        setContentView(getLayoutID());
        View view = findViewById(getRenderSurfaceViewID());
        if (view instanceof RenderSurfaceView) {
            mRenderSurfaceView = (RenderSurfaceView) view;
            mRenderSurfaceView.setEngine(mEngine);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mGameLoaded) {
            loadGameAndStart();
        } else if (mPaused) {
            mPaused = false;
            mEngine.start();
            onResumeGame();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean pHasWindowFocus) {
        super.onWindowFocusChanged(pHasWindowFocus);
        if (pHasWindowFocus && !mGameLoaded) {
            loadGameAndStart();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mGameLoaded && !mPaused) {
            mPaused = true;
            mEngine.stop();
            onPauseGame();
        }
    }

    @Override
    protected void onDestroy() {
        if (mEngine != null) {
            mEngine.stop();
        }
        super.onDestroy();
    }

    /**
     * Runs onLoadResources, onLoadScene (its scene becomes current) and onLoadComplete once, then starts
     * frames; an account already signed in is then reported through onSignInSucceeded on the main looper.
     */
    private void loadGameAndStart() {
        mGameLoaded = true;
        onLoadResources();
        Scene scene = onLoadScene();
        mEngine.setScene(scene);
        onLoadComplete();
        mPaused = false;
        mEngine.start();
        if (mGoogleApiClient.isConnected()) {
            mMainHandler.post(new Runnable() {
                public void run() {
                    onSignInSucceeded();
                }
            });
        }
    }

    public void onPauseGame() {
    }

    public void onResumeGame() {
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public Engine getEngine() {
        return mEngine;
    }

    public RenderSurfaceView getRenderSurfaceView() {
        return mRenderSurfaceView;
    }

    // ---- Play games sign-in

    /** Creates the sign-in client; harmless when it already exists. */
    public void setupHelper() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this).build();
        }
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public boolean isSignedIn() {
        return mGoogleApiClient.isConnected();
    }

    /** Connects the client, then posts onSignInSucceeded (connected) or onSignInFailed on the main looper. */
    public void beginUserInitiatedSignIn() {
        mGoogleApiClient.connect();
        final boolean connected = mGoogleApiClient.isConnected();
        mMainHandler.post(new Runnable() {
            public void run() {
                if (connected) {
                    onSignInSucceeded();
                } else {
                    onSignInFailed();
                }
            }
        });
    }

    public void signOut() {
        mGoogleApiClient.disconnect();
    }
}
