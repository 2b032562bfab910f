/*
 * Reports whether hr:min has not yet passed in the current time of day; date fields and seconds
 * are zeroed on both Times, so now 10:30:59 against 10:30 gives true.
 */
package ir.norrera.ofoqramadan.helper;

import android.text.format.Time;

public class TimeComparator {

	public static boolean compare(int hr, int min) {

		Time now = new Time();
		now.setToNow();

		now.second = 0;
		now.year = 0;
		now.month = 0;
		now.monthDay = 0;
		now.yearDay = 0;
		now.weekDay = 0;

		Time target = new Time();
		target.hour = hr;
		target.minute = min;

		target.second = 0;
		target.year = 0;
		target.month = 0;
		target.monthDay = 0;
		target.yearDay = 0;
		target.weekDay = 0;

		return !now.after(target);
	}
}
