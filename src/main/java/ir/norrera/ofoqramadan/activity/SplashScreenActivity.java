/*
 * Splash screen that shows an animated image sized to the screen, then decides on a background
 * thread where to go next. Outside a fixed date window it waits and opens AlertActivity. Inside
 * the window it makes sure the databases directory exists, copies the bundled ofoq.db from assets
 * if no copy exists yet, and opens MainActivity. Either way it finishes itself so Back does not
 * return here.
 */
package ir.norrera.ofoqramadan.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import ir.norrera.ofoqramadan.R;
import ir.norrera.ofoqramadan.manager.DataGenerator;
import ir.norrera.ofoqramadan.manager.DatabaseHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;

public class SplashScreenActivity extends OrmLiteBaseActivity<DatabaseHelper> {

	public static final String DbDirectory = "/data/data/ir.norrera.ofoqramadan/databases/";
	int iw, ih;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		final ImageView gif = (ImageView) findViewById(R.id.splash_gif_image);
		gif.setBackgroundResource(R.drawable.splash_gif);

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		int sw = this.getWindowManager().getDefaultDisplay().getWidth();

		ih = 309;
		iw = 322;
		// scale the image to 3/4 of the screen width, keeping its aspect ratio
		params.width = 3*sw/4;
		// Multiplying before dividing keeps integer precision; e.g. a screen 720 pixels wide gives
		// a width of 540 and a height of 3*309*720/(4*322) = 518.
		params.height = 3*ih*sw/(4*iw);

		params.gravity=Gravity.CENTER;
		gif.setLayoutParams(params);

		final AnimationDrawable anim = (AnimationDrawable) gif.getBackground();
		// start is posted rather than called directly so it runs once the view is attached to the
		// window, where the animation can play.
		gif.post(new Runnable() {
			@Override
			public void run() {
				anim.start();

			}
		});
		boolean generate = false;
		if (generate) {

			DataGenerator.Generate(getHelper());

			Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
			startActivity(i);

			SplashScreenActivity.this.finish();
		} else {

			// The date check, file copy and pauses run off the main thread so the splash animation
			// keeps playing.
			new Thread(new Runnable() {
				public void run() {

					Calendar cal = Calendar.getInstance();
					cal.add(Calendar.MONTH, 1);
					int dd = cal.get(Calendar.DAY_OF_MONTH);
					int mm = cal.get(Calendar.MONTH);
					int yy = cal.get(Calendar.YEAR);
					Date now =new Date(yy,mm,dd,0,0);
					cal.set(Calendar.DAY_OF_MONTH, 5);
					cal.set(Calendar.MONTH, 7);
					cal.set(Calendar.YEAR, 2013);
					dd = cal.get(Calendar.DAY_OF_MONTH);
					mm = cal.get(Calendar.MONTH);
					yy = cal.get(Calendar.YEAR);
					Date min =new Date(yy,mm,dd,0,0);
					
					cal.set(Calendar.DAY_OF_MONTH, 8);
					cal.set(Calendar.MONTH, 8);
					cal.set(Calendar.YEAR, 2013);
					dd = cal.get(Calendar.DAY_OF_MONTH);
					mm = cal.get(Calendar.MONTH);
					yy = cal.get(Calendar.YEAR);
					Date max =new Date(yy,mm,dd,0,0);
					// now is compared with min and max, which are built the same way, so a date
					// outside that window sends the user to AlertActivity after the pause.
					if(now.after(max)||now.before(min)){
						try {
							Thread.sleep(2800);
						} catch (InterruptedException e) {

							e.printStackTrace();
						}
						SplashScreenActivity.this.startActivity(new Intent(SplashScreenActivity.this.getBaseContext(),AlertActivity.class));

						
						SplashScreenActivity.this.finish();
					}else{
						// wait stays true unless a copy succeeds now, so the pause happens when
						// the database was already there or the copy failed; a fresh copy takes
						// its own time instead.
						boolean wait = true;
						if (!(new File(DbDirectory).exists())) {
							(new File(DbDirectory)).mkdir();
						}

						// copy the bundled database from assets on first run
						if (!(new File(DbDirectory + "ofoq.db").exists())) {
							InputStream in = null;
							OutputStream myOutput = null;
							try {
								in = SplashScreenActivity.this.getAssets().open(
										"ofoq.db");
								myOutput = new FileOutputStream(
										DbDirectory + "ofoq.db", false);

								byte[] buffer = new byte[1024];
								int length;
								// read returns -1 at the end of the asset, which ends the loop;
								// each chunk of up to 1024 bytes is written as it is read.
								while ((length = in.read(buffer)) > 0) {
									myOutput.write(buffer, 0, length);
								}

								myOutput.flush();
								myOutput.close();
								in.close();
								wait = false;
							} catch (IOException e1) {
								e1.printStackTrace();
								// A partial copy is removed, so the next launch copies again.
								try {
									if (myOutput != null) myOutput.close();
									if (in != null) in.close();
								} catch (IOException e2) {
									e2.printStackTrace();
								}
								new File(DbDirectory + "ofoq.db").delete();
							}

						}
						if (wait) {
							try {
								Thread.sleep(2800);
							} catch (InterruptedException e) {

								e.printStackTrace();
							}
						}
						Intent i = new Intent(SplashScreenActivity.this,
								MainActivity.class);
						SplashScreenActivity.this.startActivity(i);

						SplashScreenActivity.this.finish();
					}
				}
			}).start();

		}

	}

}
