/*
 * Runs the splash screen on the real current date, which lies outside the database's days, and
 * follows it to the alert screen and its OK button.
 */
package ir.norrera.ofoqramadan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.TextView;

import ir.norrera.ofoqramadan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void outsideRamadan1392TheSplashOpensTheAlertAndOkClosesIt() throws Exception {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		assertTrue(splash.findViewById(R.id.splash_gif_image).getBackground() instanceof AnimationDrawable);

		Intent next = null;
		// The splash starts its next screen after a delay, so the test polls up to 100 times at
		// 100 ms, about ten seconds, before failing.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals(AlertActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		AlertActivity alert = Robolectric.buildActivity(AlertActivity.class, next).setup().get();
		// The text must be invalidDateError, the message for a date outside the window.
		assertEquals(alert.getString(R.string.invalidDateError),
				((TextView) alert.findViewById(R.id.alert_tv)).getText().toString());
		alert.findViewById(R.id.okBtn).performClick();
		assertTrue(alert.isFinishing());
	}
}
