/*
 * Exercises MainActivity's alarm icons and sahari panel, and the AlarmActivity they lead to, with
 * Robolectric's shadow alarm manager and media player. Each tap schedules or cancels a
 * PendingIntent whose request code is the owghat id times ten plus the slot, and flips the
 * matching flag in the owghats table. fire sends the next scheduled alarm through OnAlarmReceiver
 * and builds the AlarmActivity it starts, so tests can check what rings and how each way of
 * leaving silences it.
 */
package ir.norrera.ofoqramadan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.norrera.ofoqramadan.R;
import ir.norrera.ofoqramadan.helper.TwoCellRowSimpleAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** Tehran, day 30 (owghat 275) as today and day 31 (owghat 276) as tomorrow. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	/**
	 * Opened over a fresh copy of the bundled database, so alarm flags set by one test do not
	 * carry into the next.
	 */
	MainActivity main;
	/**
	 * Holds the alarms MainActivity schedules; peekNextScheduledAlarm reads without removing,
	 * which both assertAlarm and a second fire in one test rely on.
	 */
	ShadowAlarmManager alarms;

	/**
	 * The provider gives every sound a ShadowMediaPlayer is asked to play a 1000 ms length and no
	 * preparation delay.
	 */
	@Before
	public void openDay30() throws Exception {
		// the host's part: media info for every data source
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		main = ShippedDb.openMainScreen();
		main.dayId = 30;
		ShippedDb.load(main, "loadTodayListData", "loadTomorrowListData");
		// tommorrowElv binds the sahari panel, whose group, icon and slider the sahari tests use.
		main.tommorrowElv();
		alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void aRowIconSchedulesItsSlotAndASecondTapCancelsIt() {
		// Row 4 of tomorrow's list is rabbana, so the request code is 276 times ten plus 4, 2764.
		View icon = rowIcon(R.id.tomorrow_list, 4);
		icon.performClick();
		// rabbana: ten minutes before tomorrow's maghreb, 20:26
		assertAlarm(2764, "Rabbana", 20, 16, 4);
		assertTrue(main.getHelper().getOwghatDao().queryForId(276).isRabbanaAlarm());
		assertEquals(R.drawable.alarm_on, shadowOf(icon.getBackground()).getCreatedFromResId());

		// The second tap on the same view finds the flag set and cancels the PendingIntent with
		// that code, leaving nothing scheduled.
		icon.performClick();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertFalse(main.getHelper().getOwghatDao().queryForId(276).isRabbanaAlarm());
		assertEquals(R.drawable.alarm_off, shadowOf(icon.getBackground()).getCreatedFromResId());
	}

	@Test
	public void aRowIconTogglesTheDayItsRowNamesNotTheLastOneBound() {
		// Two rows built by hand: alarm_ref 2750 is owghat 275's slot 0 and 2760 is owghat 276's
		// slot 0.
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (String ref : new String[] {"2750", "2760"}) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("alarm_ref", ref);
			rows.add(row);
		}
		ListView list = (ListView) main.findViewById(R.id.tomorrow_list);
		TwoCellRowSimpleAdapter adapter = new TwoCellRowSimpleAdapter(main, rows, R.layout.list_row,
				new String[0], new int[0], main, "tommorrow");
		View day30 = adapter.getView(0, null, list);
		// Binding day 31's row last makes the click below show that each icon acts on its own
		// row's alarm_ref.
		adapter.getView(1, null, list);
		day30.findViewById(R.id.alarm_off_image_view).performClick();
		// day 30's sobh, 04:38 on the 3rd
		assertAlarm(2750, "Azan", 4, 38, 3);
		assertTrue(main.getHelper().getOwghatDao().queryForId(275).isSobhAlarm());
		assertFalse(main.getHelper().getOwghatDao().queryForId(276).isSobhAlarm());
	}

	@Test
	public void aPassedTimeOnTheTodayListShowsNoIcon() {
		// TimeComparator reads the host's clock, which starts at midnight: move it to noon
		SystemClock.setCurrentTimeMillis(36 * 3600000L - TimeZone.getDefault().getOffset(0));
		// At noon, today's sobh at 04:38 has passed, so row 0 hides its icon; maghreb at 20:27 in
		// row 5 has not.
		assertEquals(View.GONE, rowIcon(R.id.today_list, 0).getVisibility());
		assertEquals(View.VISIBLE, rowIcon(R.id.today_list, 5).getVisibility());
		// Tomorrow's times are all still ahead, so even its sobh keeps the icon.
		assertEquals(View.VISIBLE, rowIcon(R.id.tomorrow_list, 0).getVisibility());
	}

	@Test
	public void theSahariPanelTogglesItsAlarmAndTheSliderMovesIt() {
		View group = main.findViewById(R.id.tommorrow_expandable_group);
		View child = main.findViewById(R.id.tommorrow_expandable_child);
		group.performClick();
		assertEquals(View.VISIBLE, child.getVisibility());
		group.performClick();
		assertEquals(View.GONE, child.getVisibility());

		TextView time = (TextView) main.findViewById(R.id.tommorrow_elv_group_txt_left);
		// 04:09 is thirty minutes before tomorrow's sobh at 04:39, the panel's starting time.
		assertEquals("04:09", time.getText().toString());
		main.findViewById(R.id.tommorrow_elv_alarm_icon).performClick();
		// Request code 2759 is owghat 276 times ten plus slot 9, the sahari slot.
		assertAlarm(2759, "Alarm", 4, 9, 4);
		assertTrue(main.getHelper().getOwghatDao().queryForId(276).isSahariAlarm());

		SeekBar slider = (SeekBar) main.findViewById(R.id.tommorrow_child_seekBar);
		// Progress 60 puts the alarm sixty minutes before 04:39, at 03:39; the test calls
		// onStopTrackingTouch as the end of a drag would.
		slider.setProgress(60);
		shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
		assertEquals("03:39", time.getText().toString());
		// Still one alarm: the move replaces the one under code 2759 rather than adding a second.
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertAlarm(2759, "Alarm", 3, 39, 4);

		main.findViewById(R.id.tommorrow_elv_alarm_icon).performClick();
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		assertFalse(main.getHelper().getOwghatDao().queryForId(276).isSahariAlarm());
	}

	@Test
	public void theDueSahariAlarmRingsUntilTheOffButton() throws Exception {
		main.findViewById(R.id.tommorrow_elv_alarm_icon).performClick();
		// The sahari alarm shows the ofoqAlarm text and plays through player, with the keyguard
		// lock disabled while it rings.
		AlarmActivity screen = fire().get();
		assertEquals(main.getString(R.string.ofoqAlarm), screen.alarmTv.getText().toString());
		assertTrue(main.isFinishing());
		assertFalse(shadowOf(screen.lock).isEnabled());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(screen.player).getState());

		// The off button stops the sound, re-enables the keyguard and closes the screen.
		screen.findViewById(R.id.alarm_off_btn).performClick();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(screen.player).getState());
		assertTrue(shadowOf(screen.lock).isEnabled());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void aDueRabbanaPlaysItsSoundUntilBack() throws Exception {
		rowIcon(R.id.tomorrow_list, 4).performClick();
		AlarmActivity screen = fire().get();
		assertEquals(main.getString(R.string.rabbana), screen.alarmTv.getText().toString());
		// Rabbana plays through mediaPlayer, not the player field the sahari alarm uses.
		MediaPlayer player = screen.mediaPlayer;
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
		screen.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
	}

	@Test
	public void leavingTheAlarmScreenWithHomeOrAnyOtherWaySilencesIt() throws Exception {
		// Row 5, tomorrow's maghreb, gives an alarm whose screen also plays through mediaPlayer.
		rowIcon(R.id.tomorrow_list, 5).performClick();
		ActivityController<AlarmActivity> home = fire();
		// Home is simulated as userLeaving followed by pause and stop.
		home.userLeaving().pause().stop();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(home.get().mediaPlayer).getState());
		assertTrue(shadowOf(home.get().lock).isEnabled());
		assertTrue(home.get().isFinishing());

		// The same alarm is still scheduled, so a second screen opens and is destroyed without a
		// user leave; its player ends released, in the END state.
		AlarmActivity destroyed = fire().pause().stop().destroy().get();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(destroyed.mediaPlayer).getState());
		assertTrue(shadowOf(destroyed.lock).isEnabled());
	}

	View rowIcon(int listId, int row) {
		ListView list = (ListView) main.findViewById(listId);
		// A new row view from the adapter, with no recycled view, so it reflects the flags and
		// times as they now stand.
		return list.getAdapter().getView(row, null, list).findViewById(R.id.alarm_off_image_view);
	}

	void assertAlarm(int requestCode, String action, int hour, int minute, int day) {
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(requestCode, shadowOf(alarm.operation).getRequestCode());
		assertEquals(action, shadowOf(alarm.operation).getSavedIntent().getStringExtra("action"));
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		// Times compare unpadded in the default zone, so 04:09 on the 4th reads as 4:9 4.
		assertEquals(hour + ":" + minute + " " + day, at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE)
				+ " " + at.get(Calendar.DAY_OF_MONTH));
	}

	/** Sends the scheduled broadcast and opens the screen OnAlarmReceiver starts. */
	ActivityController<AlarmActivity> fire() throws Exception {
		alarms.peekNextScheduledAlarm().operation.send();
		// Idling the main looper delivers the broadcast, so OnAlarmReceiver has started
		// AlarmActivity before the intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlarmActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(AlarmActivity.class, started).setup();
	}
}
