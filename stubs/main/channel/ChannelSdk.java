// Stand-in for the channel's SDK (billing and the game hall), which can't be had here.
package channel;

import android.util.Log;

public class ChannelSdk
{

	// Billing answers unpaid; only tests set this, by reflection.
	private static boolean paid = false;

	public static boolean pay(int item) {
		Log.i("ChannelSdk", "pay for item " + item + ": " + (paid ? "paid" : "unpaid"));
		return paid;
	}

	/**
	 * Opens nothing, only logs the request.
	 */
	public static void openHall() {
		Log.i("ChannelSdk", "game hall asked for");
	}
}
