/*
 * Full-screen alarm screen that wakes the device, closes the main screen and plays a sound chosen
 * by the "action" extra of the starting intent. "Alarm" plays the system default alarm ringtone
 * through player, while "Azan" and "Rabbana" play a bundled raw sound through mediaPlayer, built
 * by buildMediaPlayer. Back, the off button and Home all go through onBackPressed, which stops the
 * player that matches the action, finishes and re-enables the keyguard. onDestroy releases both
 * players.
 */
package ir.norrera.ofoqramadan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import ir.norrera.ofoqramadan.R;
import ir.norrera.ofoqramadan.manager.FontManager;

import java.io.IOException;

public class AlarmActivity extends Activity {

	TextView alarmTv;
	MediaPlayer player, mediaPlayer;
	String action;
	KeyguardManager.KeyguardLock lock;

	// ****************************OnCreate********************************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						  | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		
		MainActivity.Instance().finish();
		KeyguardManager keyguard = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		lock = keyguard.newKeyguardLock("keyguard");
		// Disabling the keyguard here must be paired with reenableKeyguard: onBackPressed does it for
		// Back, the off button and Home, onDestroy for any other exit.
		lock.disableKeyguard();
		

		// requestWindowFeature has to come before setContentView, which would otherwise make it
		// throw.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.alarm);
		
		alarmTv = (TextView) findViewById(R.id.alarmTv);
		ImageView alarmImg = (ImageView) findViewById(R.id.alarm_image_view);
		Button offBtn = (Button) findViewById(R.id.alarm_off_btn);
		offBtn.setOnClickListener(offListener);
		alarmImg.setBackgroundResource(R.drawable.alarm_gif);
		AnimationDrawable anim = (AnimationDrawable) alarmImg.getBackground();
		anim.start();
		FontManager.init(AlarmActivity.this, FontManager.Font.titr);
		FontManager.setFont(FontManager.FontSize.medium,alarmTv, offBtn);

		// The intent must carry an "action" extra, and its value also decides which player
		// onBackPressed stops later.
		action = this.getIntent().getExtras().getString("action");

		if (action.equals("Alarm")) {
			alarmTv.setText(R.string.ofoqAlarm);
			beep();

		} else if (action.equals("Azan")) {
			alarmTv.setText(R.string.azan);
			Azan();
		} else if (action.equals("Rabbana")) {
			alarmTv.setText(R.string.rabbana);
			Rabbnana();
		}

	}

	// ***************Alarm**************************************************************
	private void beep() {
		AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Flags 0 means no volume UI is shown while the stream volume is changed.
		mgr.setStreamVolume(AudioManager.STREAM_MUSIC, 20, 0);

		Uri notification = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_ALARM);
		// MediaPlayer.create returns an already prepared player, so start can follow directly.
		player = MediaPlayer.create(getApplicationContext(), notification);
		player.start();

	}

	// *********************Rabbana**********************************************************
	public void Rabbnana() {

		mediaPlayer = buildMediaPlayer(this, "Rabbana");
		mediaPlayer.start();

	}

	// *********************Adhan************************************************************
	public void Azan() {

		mediaPlayer = buildMediaPlayer(this, "Azan");
		mediaPlayer.start();

	}

	// ***********************Alert**********************************************************
	public void alert() {

		// Builds a dialog that Back cannot dismiss, so its Ok button is the only way out; that
		// button stops player and finishes.
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setIcon(R.drawable.icon);
		alert.setTitle(R.string.ofoqAlarm);

		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				player.stop();
				finish();
			}
		});
		alert.setCancelable(false);
		alert.create();
		alert.show();

	}

	// ****************************onBackPressed*************************************************
	@Override
	public void onBackPressed() {
		// The same action test as in onCreate picks the player: player for "Alarm", mediaPlayer
		// for the other actions.
		if (action.equals("Alarm")) {
			player.stop();
		} else {
			mediaPlayer.stop();
		}
		finish();
		lock.reenableKeyguard();
		super.onBackPressed();
	}

	/**
	 * The off button takes the same path as Back.
	 */
	private android.view.View.OnClickListener offListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			onBackPressed();
		}
	};
	


	// Home is handled like Back, so the sound stops and the keyguard is re-enabled. Current systems
	// keep the Home key from onKeyDown and call onUserLeaveHint instead.
	@Override
	protected void onUserLeaveHint() {
		onBackPressed();
		super.onUserLeaveHint();
	}

	@Override
	protected void onDestroy() {
		// Releases the players, which also silences them when no onBackPressed ran.
		if (player != null) {
			player.release();
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		lock.reenableKeyguard();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Home runs the Back path, and every other key gets the default handling.
		if(keyCode==KeyEvent.KEYCODE_HOME){
			onBackPressed();
		}else
			return super.onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds a prepared player for a bundled raw sound chosen by name, and returns null if loading
	 * throws IOException.
	 */
	private static MediaPlayer buildMediaPlayer(Context activity, String musicName) {
		MediaPlayer mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer
				.setOnCompletionListener(new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						// When playback ends the position is rewound to the start, so a later
						// start replays from the beginning instead of looping.
						player.seekTo(0);
					}
				});
		AssetFileDescriptor file = null;
		if (musicName.equals("Rabbana")) {
			file =
					activity.getResources().openRawResourceFd(R.raw.rabbana);
		} else if (musicName.equals("Azan")) {
			file =
					activity.getResources().openRawResourceFd(R.raw.azan1);
		}

		try {
			// A raw resource is read through the descriptor of the app package, so the start
			// offset and length mark the sound inside it; the descriptor is closed once the player
			// has the data.
			mediaPlayer.setDataSource(file.getFileDescriptor(),
						  file.getStartOffset(), file.getLength());
			file.close();
			mediaPlayer.setVolume(20, 20);
			// prepare runs synchronously, so the returned player is ready to start.
			mediaPlayer.prepare();
		}  catch (IOException e) {
			mediaPlayer = null;
		}
		return mediaPlayer;
	}

}
