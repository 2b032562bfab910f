/*
 * Schedules and cancels one-shot wake-up broadcasts to OnAlarmReceiver. Each broadcast is keyed by
 * ref, which serves as the PendingIntent request code and travels with the action as extras.
 */
package ir.norrera.ofoqramadan.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class OnBootReceiver  {
	public static void setAlarm(Context ctxt, int hh, int mm, int dd,
		int ref, String action) {
		AlarmManager mgr = (AlarmManager) ctxt
				.getSystemService(Context.ALARM_SERVICE);

		// Only hour, minute and day of month are replaced, so month and year stay the current
		// ones; e.g. 4, 30, 12 fires at 04:30:00.000 on the 12th of this month.
		Calendar cal = Calendar.getInstance();

		cal.set(Calendar.HOUR_OF_DAY, hh);
		
		cal.set(Calendar.MINUTE, mm);
		cal.set(Calendar.DAY_OF_MONTH, dd);
		
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		
		mgr.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), OnBootReceiver
				.getPendingIntent(ctxt,  ref, action));
	}

	public static void cancelAlarm(Context ctxt, int ref , String action) {
	    AlarmManager mgr = (AlarmManager)ctxt.getSystemService(Context.ALARM_SERVICE);
	    mgr.cancel(OnBootReceiver.getPendingIntent(ctxt, ref, action));
	    // Besides removing the schedule, this cancels the PendingIntent itself so it no longer
	    // exists.
	    OnBootReceiver.getPendingIntent(ctxt, ref, action).cancel();
	}

	private static PendingIntent getPendingIntent(Context ctxt, int ref, String action) {
		Intent i = new Intent(ctxt, OnAlarmReceiver.class);
		i.putExtra("ref", ref);
		i.putExtra("onetime",Boolean.TRUE);
		i.putExtra("action", action);
		return PendingIntent.getBroadcast(ctxt, ref, i, 0);
	}
}
