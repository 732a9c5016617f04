/*
 * Robolectric tests that drive JniTestHelper's static calls against a real MainActivity and check
 * what results: started intents, log entries, toasts, finishing, and the native calls that
 * ShadowJniTestHelper records. Each test starts with an empty call list and unpaid billing, then
 * builds the activity, whose onCreate joins it to the bridge. Calls that pass through the
 * activity's handler are seen only after the main looper is idled, so those tests call idle before
 * they assert.
 */
package com.brinono.aligames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import channel.ChannelSdk;

import com.brinono.nearme.JniTestHelper;

import host.ShadowJniTestHelper;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{

	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		// The recorded list is static and shared by every test, so without this clear earlier
		// calls would show up in later assertions.
		ShadowJniTestHelper.calls.clear();
		setPaid(false);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Reaches the stub's private static flag by reflection, so the name must match ChannelSdk's
	 * field or getDeclaredField throws NoSuchFieldException.
	 */
	private static void setPaid(boolean paid) throws Exception {
		Field field = ChannelSdk.class.getDeclaredField("paid");
		field.setAccessible(true);
		field.set(null, paid);
	}

	/**
	 * Runs whatever is queued on the main looper, which is where the activity's handler acts.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startJoinsTheBridgeToTheActivity() {
		assertSame(activity, JniTestHelper.this_context);
	}

	@Test
	public void gameEventsLogAtErrorLevelUnderTheFirstArgument() {
		JniTestHelper.UmengPay1(6.0, "coin", 2, 1);
		// The first argument, as text, becomes the tag, so 6.0 gives the tag "6.0", and the other
		// arguments follow in the message, each preceded by two spaces.
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("6.0").get(0);
		assertEquals(Log.ERROR, item.type);
		assertEquals("  coin  2  1", item.msg);
	}

	@Test
	public void phoneFuncOpensCustomerService() {
		JniTestHelper.PhoneFunc();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("tel:4001234567", intent.getDataString());
	}

	@Test
	public void qqFuncOpensTheChat() {
		JniTestHelper.QQFunc();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("mqqwpa", intent.getData().getScheme());
	}

	@Test
	public void imeiReachesNativeOrEmptyWhenNone() {
		// With no device id set, the first call passes an empty string, which is recorded as
		// writeIMEI().
		JniTestHelper.getIMEI();
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("861234567890123");
		JniTestHelper.getIMEI();
		assertEquals(List.of("writeIMEI()", "writeIMEI(861234567890123)"), ShadowJniTestHelper.calls);
	}

	@Test
	public void imsiKeepsA460IdElseBuildsOneFromOperatorAndImei() {
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		// A subscriber id that starts with 460 is kept as it is.
		telephony.setSubscriberId("460011234567890");
		JniTestHelper.getIMSI();
		// In this case the id is rebuilt: operator 46002 plus the first ten IMEI digits,
		// 8612345678, gives 460028612345678.
		telephony.setSubscriberId("310260000000000");
		telephony.setNetworkOperator("46002");
		telephony.setDeviceId("861234567890123");
		JniTestHelper.getIMSI();
		// With no operator the expected id starts with 46000, and only the digits 86 of "86AB" are
		// kept, padded with zeros to 15 digits.
		telephony.setNetworkOperator("");
		telephony.setDeviceId("86AB");
		JniTestHelper.getIMSI();
		assertEquals(List.of("writeIMSI(460011234567890)", "writeIMSI(460028612345678)", "writeIMSI(460008600000000)"),
				ShadowJniTestHelper.calls);
	}

	@Test
	public void macReachesNative() {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("0a:1b:2c:3d:4e:5f");
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		JniTestHelper.getMAC();
		assertEquals(List.of("writeMAC(0a:1b:2c:3d:4e:5f)"), ShadowJniTestHelper.calls);
	}

	@Test
	public void channelComesFromTheManifest() {
		JniTestHelper.getChannelID();
		assertEquals(List.of("writeChannelID(1001)"), ShadowJniTestHelper.calls);
	}

	@Test
	public void versionCodeComesFromTheManifest() {
		JniTestHelper.getVersionCode();
		assertEquals(List.of("writeVersionCode(1)"), ShadowJniTestHelper.calls);
	}

	@Test
	public void smsBuyFailsUnpaidAndBuysPaid() throws Exception {
		// With paid false, pay returns false and GeFailure is recorded; once paid is true, the
		// next request records GetBuy.
		JniTestHelper.setSMS(2);
		idle();
		setPaid(true);
		JniTestHelper.setSMS(3);
		idle();
		assertEquals(List.of("GeFailure()", "GetBuy()"), ShadowJniTestHelper.calls);
	}

	@Test
	public void exitStopsTheGameAndFinishes() {
		JniTestHelper.exitAppFunc();
		idle();
		assertEquals(List.of("exitCocos()"), ShadowJniTestHelper.calls);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameHallAsksTheChannel() {
		JniTestHelper.andiordDaTing();
		idle();
		// The stub's openHall only writes this log line, so the ChannelSdk tag is the only trace
		// of the hall request.
		assertEquals("game hall asked for", ShadowLog.getLogsForTag("ChannelSdk").get(0).msg);
	}

	@Test
	public void thanksShowsAToast() {
		JniTestHelper.showThanks3();
		idle();
		assertEquals("感谢您的支持", ShadowToast.getTextOfLatestToast());
	}
}
