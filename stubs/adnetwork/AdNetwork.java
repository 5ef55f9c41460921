// Stand-in for the ad networks that the game asks for an interstitial and a start-up ad. No ad
// network can be had here: each request is only counted and logged, with no network.
package adnetwork;

import android.util.Log;

public class AdNetwork {

	private static int sRequestCount;

	public static void request(final String pAdKind) {
		sRequestCount++;
		Log.i("AdNetwork", pAdKind + " ad requested (stand-in, nothing shown)");
	}

	public static int getRequestCount() {
		return sRequestCount;
	}
}
