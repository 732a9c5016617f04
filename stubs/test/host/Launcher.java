// Stand-in for the host: builds MainActivity under Robolectric, then makes each typed line's call into JniTestHelper.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import com.brinono.aligames.MainActivity;
import com.brinono.nearme.JniTestHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Launcher
{

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Launcher.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLog.stream = System.out;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		Toast shown = null;
		boolean finished = false;
		for (String line; (line = in.readLine()) != null; ) {
			String[] words = line.trim().split(" +");
			try {
				call(words);
			} catch (Exception e) {
				System.out.println("error: " + line + ": " + e);
			}
			// Idling after every line runs handler messages at once, before the intents, toast and
			// finishing are checked.
			shadowOf(Looper.getMainLooper()).idle();
			for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
				System.out.println("started activity " + intent.getAction() + " " + intent.getData());
			}
			if (ShadowToast.getLatestToast() != shown) {
				shown = ShadowToast.getLatestToast();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			if (activity.isFinishing() && !finished) {
				finished = true;
				System.out.println("activity finished");
			}
		}
	}

	private static void call(String[] words) throws Exception {
		for (Method method : JniTestHelper.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (!method.getName().equals(words[0]) || !Modifier.isStatic(method.getModifiers()) || types.length != words.length - 1) {
				continue;
			}
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				String word = words[i + 1];
				// Only int, double, float and boolean parameters are parsed, and every other
				// parameter type gets the raw word as a String.
				args[i] = types[i] == int.class ? Integer.valueOf(word) : types[i] == double.class ? Double.valueOf(word)
						: types[i] == float.class ? Float.valueOf(word) : types[i] == boolean.class ? Boolean.valueOf(word) : word;
			}
			method.invoke(null, args);
			return;
		}
		throw new NoSuchMethodException("no such call in JniTestHelper");
	}
}
