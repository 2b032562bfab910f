/*
 * Shows the alert layout with its message and an OK button, both in the titr font at medium size,
 * and closes the screen when OK is tapped.
 */
package ir.norrera.ofoqramadan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.norrera.ofoqramadan.R;
import ir.norrera.ofoqramadan.manager.FontManager;

/**
 * Shown by SplashScreenActivity when today is outside Ramadan 1392; OK closes it.
 */
public class AlertActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert);
		TextView alertTv = (TextView) findViewById(R.id.alert_tv);
		Button okBtn = (Button) findViewById(R.id.okBtn);
		FontManager.init(this, FontManager.Font.titr);
		FontManager.setFont(FontManager.FontSize.medium, alertTv, okBtn);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only this screen finishes; the splash that opened it is already finishing, as
				// StartTest checks.
				finish();
			}
		});
	}
}
