// Stand-in for Play services' AppStateManager (not served by any registry): only the names given to the client builder.
package com.google.android.gms.appstate;

public final class AppStateManager {
	public static final String API = "AppStateManager.API";
	public static final String SCOPE_APP_STATE = "https://www.googleapis.com/auth/appstate";
}
