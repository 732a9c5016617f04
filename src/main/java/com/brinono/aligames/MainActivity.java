/*
 * Gives JniTestHelper this activity and a handler on the main looper, then acts on that handler's
 * message codes. Code 1 asks the channel to pay for JniTestHelper.SIM_ID and tells the game
 * whether the buy succeeded, code 2 stops the game and finishes, and code 3 opens the game hall.
 */
package com.brinono.aligames;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import channel.ChannelSdk;

import com.brinono.nearme.JniTestHelper;

public class MainActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					if (ChannelSdk.pay(JniTestHelper.SIM_ID)) {
						JniTestHelper.GetBuy();
					} else {
						JniTestHelper.GeFailure();
					}
					break;
				case 2:
					JniTestHelper.exitCocos();
					finish();
					break;
				case 3:
					ChannelSdk.openHall();
					break;
				default:
					// Codes 6 to 13 all show the same thanks toast, and any other code is ignored.
					if (msg.what >= 6 && msg.what <= 13) {
						Toast.makeText(MainActivity.this, "感谢您的支持", Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		JniTestHelper.init(this, this, handler);
	}
}
