/*
 * Host stand-in: the app's host is Android, here Robolectric. `mvn test -Dtest=StartApp` starts the
 * backend stand-in with the JVM's proxy pointed at it, creates MainActivity as Android does
 * (create, start, resume) and leaves the app at the login chooser; the app prints on the console.
 */
package backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.example.administrator.yingyongbaodemo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Backend backend = Backend.start();
		Robolectric.buildActivity(MainActivity.class).create().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog chooser = ShadowDialog.getLatestDialog();
		assertTrue("no login chooser", chooser != null && chooser.isShowing());
		System.out.println("The app waits at the login chooser: " + chooser.getClass().getSimpleName());
		backend.stop();
	}
}
