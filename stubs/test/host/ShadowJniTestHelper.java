// Stand-in for the game's native library: the natives that the Java side calls print and record.
package host;

import com.brinono.nearme.JniTestHelper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JniTestHelper.class)
public class ShadowJniTestHelper
{

	public static final List<String> calls = new ArrayList<>();

	private static void call(String name, String arg) {
		String call = name + "(" + arg + ")";
		System.out.println("native " + call);
		calls.add(call);
	}

	/**
	 * Robolectric runs these in place of JniTestHelper's native methods, which here only print and
	 * record the call instead of reaching the game.
	 */
	@Implementation
	protected static void writeIMEI(String imei) {
		call("writeIMEI", imei);
	}

	@Implementation
	protected static void writeIMSI(String imsi) {
		call("writeIMSI", imsi);
	}

	@Implementation
	protected static void writeMAC(String mac) {
		call("writeMAC", mac);
	}

	@Implementation
	protected static void writeChannelID(String channel) {
		call("writeChannelID", channel);
	}

	@Implementation
	protected static void writeVersionCode(String versionCode) {
		call("writeVersionCode", versionCode);
	}

	@Implementation
	protected static void exitCocos() {
		call("exitCocos", "");
	}

	@Implementation
	protected static void GetBuy() {
		call("GetBuy", "");
	}

	@Implementation
	protected static void GeFailure() {
		call("GeFailure", "");
	}
}
