// Stand-in for Google Play services' GoogleApiClient (not served by any registry): there is no Google
// server here, so a client connects when the game's user-initiated sign-in asks it to. The signed-in
// account is the device's, so the state is shared by every client of the process.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {
	private static boolean signedIn;

	public void connect() {
		signedIn = true;
	}

	public void disconnect() {
		signedIn = false;
	}

	public boolean isConnected() {
		return signedIn;
	}

	public static class Builder {
		public Builder(Context context) {
		}

		public Builder addApi(String api) {
			return this;
		}

		public Builder addScope(String scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}
}
