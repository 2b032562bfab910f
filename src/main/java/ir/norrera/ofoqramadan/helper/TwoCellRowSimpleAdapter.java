/*
 * Binds each two-cell row of a prayer-time list and manages the alarm icon beside it. getView
 * fills both cells from the row's map, then, unless the list is for yesterday, splits the row's
 * alarm_ref into a database id and a slot number, loads that Owghat record through the activity's
 * ORMLite helper, and shows an on or off icon from that slot's saved alarm flag. On today's list
 * the icon is hidden once the slot's time has passed, judged by TimeComparator. Tapping the icon
 * re-reads the record, flips the flag, saves it, and sets or cancels the matching alarm through
 * OnBootReceiver.
 */
package ir.norrera.ofoqramadan.helper;

import android.content.Context;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import ir.norrera.ofoqramadan.R;
import ir.norrera.ofoqramadan.activity.OnBootReceiver;
import ir.norrera.ofoqramadan.manager.DatabaseHelper;
import ir.norrera.ofoqramadan.manager.FontManager;
import ir.norrera.ofoqramadan.model.Owghat;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class TwoCellRowSimpleAdapter extends SimpleAdapter {

	Context context;
	/**
	 * Row maps from the constructor; every value is read as a String, and alarm_ref must parse as
	 * a decimal integer.
	 */
	List<Map<String, String>> data;
	OrmLiteBaseActivity<DatabaseHelper> activity;
	/**
	 * Selects the display mode: "yesterday" drops alarm icons, "today" hides icons whose time has
	 * passed, and any other value shows every icon with its saved state; it must not be null,
	 * since equals is called on it.
	 */
	String owghatName;
	/**
	 * Overwritten by every bind with the record of the row being drawn, so after getView returns
	 * it holds whichever row was bound last; the click listener therefore loads its own copy.
	 */
	Owghat owghat = null;

	/**
	 * Keeps the context for inflating rows and reaching system services, and the activity for
	 * database access through its helper.
	 */
	public TwoCellRowSimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to, OrmLiteBaseActivity<DatabaseHelper> activity,
			String owghatName) {
		super(context, data, resource, from, to);

		this.context = context;
		this.data = (List<Map<String, String>>) data;
		this.activity = activity;
		this.owghatName = owghatName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled row arrives with the icon visibility and drawable left from an earlier
		// position, so each branch below sets visibility again instead of relying on the layout
		// default.
		View rowView = convertView;

		// reuse views
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.list_row, null);

		}

		TextView rightCell = (TextView) rowView.findViewById(R.id.right_cell);
		rightCell.setText(data.get(position).get("right_cell"));
		rightCell.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		TextView leftCell = (TextView) rowView.findViewById(R.id.left_cell);
		leftCell.setText(data.get(position).get("left_cell"));
		leftCell.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		if (owghatName.equals("yesterday")) {
			ImageView alarmOff = ((ImageView) rowView.findViewById(R.id.alarm_off_image_view));
			alarmOff.setVisibility(View.GONE);// no alarms for yesterday's times
		} else {
			TextView view = (TextView) rowView.findViewById(R.id.alarm_ref);
			// alarm_ref encodes the owghat id (tens) and the time slot (last digit)
			final int alarmRef = Integer.parseInt(data.get(position).get("alarm_ref"));
			final ImageView alarmOff = ((ImageView) rowView.findViewById(R.id.alarm_off_image_view));

			// Example: alarmRef 123 loads record 12 and the switch below takes slot 3, ghorub; a
			// record with that id has to exist, since its getters are called at once.
			owghat = activity.getHelper().getOwghatDao().queryForId(alarmRef / 10);

			// Slots 0 to 5 share one pattern: on today's list the icon shows only while compare
			// reports the time as still ahead of or equal to now, and VISIBLE is set in both on
			// and off branches because a recycled row may have been GONE.
			switch (alarmRef % 10) {
			case 0: // sobh alarm image view , compare sobh time - now
				if (owghatName.equals("today")) {
					// Example: sobh 04:30 with now 04:30:45 still shows the icon, as seconds are
					// dropped and equal times count as not passed; at 04:31 the icon is hidden.
					if (TimeComparator.compare(owghat.getSobh().getHours(), owghat.getSobh().getMinutes())) {
						if (owghat.isSobhAlarm()) {
							alarmOff.setVisibility(View.VISIBLE);
							alarmOff.setBackgroundResource(R.drawable.alarm_on);
						} else {
							alarmOff.setVisibility(View.VISIBLE);
							alarmOff.setBackgroundResource(R.drawable.alarm_off);
						}
					} else {
						alarmOff.setVisibility(View.GONE);
					}
				} else {
					// Any list other than today and yesterday shows the icon whatever the time,
					// drawn from the saved flag alone.
					if (owghat.isSobhAlarm()) {
						alarmOff.setVisibility(View.VISIBLE);
						alarmOff.setBackgroundResource(R.drawable.alarm_on);
					} else {
						alarmOff.setVisibility(View.VISIBLE);
						alarmOff.setBackgroundResource(R.drawable.alarm_off);
					}
				}

				break;
			case 1: // tolu alarm image view , compare tolu time - now
				if (owghatName.equals("today")) {
					if (TimeComparator.compare(owghat.getTolu().getHours(), owghat.getTolu().getMinutes())) {
						if (owghat.isToluAlarm()) {
							alarmOff.setVisibility(View.VISIBLE);
							alarmOff.setBackgroundResource(R.drawable.alarm_on);
						} else {
							alarmOff.setVisibility(View.VISIBLE);
							alarmOff.setBackgroundResource(R.drawable.alarm_off);
						}
					} else {
						alarmOff.setVisibility(View.GONE);
					}
				} else {
					if (owghat.isToluAlarm()) {
						alarmOff.setVisibility(View.VISIBLE);
						alarmOff.setBackgroundResource(R.drawable.alarm_on);
					} else {
						alarmOff.setVisibility(View.VISIBLE);
						alarmOff.setBackgroundResource(R.drawable.alarm_off);
					}
				}
				break;
			case 2: // zohr azan alarm image view , compare zohr azan - now
				if (owghatName.equals("today")) {
					if (TimeComparator.compare(owghat.getZohr().getHours(), owghat.getZohr().getMinutes())) {
						if (owghat.isZohrAlarm()) {
							alarmOff.setVisibility(View.VISIBLE);
							alarmOff.setBackgroundResource(R.drawable.alarm_on);
						} else {
							alarmOff.setVisibility(View.VISIBLE);
							alarmOff.setBackgroundResource(R.drawable.alarm_off);
						}
					} else {
						alarmOff.setVisibility(View.GONE);
					}
				} else {
					if (owghat.isZohrAlarm()) {
						alarmOff.setVisibility(View.VISIBLE);
						alarmOff.setBackgroundResource(R.drawable.alarm_on);
					} else {
						alarmOff.setVisibility(View.VISIBLE);
						alarmOff.setBackgroundResource(R.drawable.alarm_off);
					}
				}
				break;
			case 3: // ghorub alarm image view, compare ghorub - now
				if (owghatName.equals("today")) {
					if (TimeComparator.compare(owghat.getGhorub().getHours(), owghat.getGhorub().getMinutes())) {
						if (owghat.isGhorubAlarm()) {
							alarmOff.setVisibility(View.VISIBLE);
							alarmOff.setBackgroundResource(R.drawable.alarm_on);
						} else {
							alarmOff.setVisibility(View.VISIBLE);
							alarmOff.setBackgroundResource(R.drawable.alarm_off);
						}
					} else {
						alarmOff.setVisibility(View.GONE);
					}
				} else {
					if (owghat.isGhorubAlarm()) {
						alarmOff.setVisibility(View.VISIBLE);
						alarmOff.setBackgroundResource(R.drawable.alarm_on);
					} else {
						alarmOff.setVisibility(View.VISIBLE);
						alarmOff.setBackgroundResource(R.drawable.alarm_off);
					}
				}
				break;
			case 4: // daily rabbana alarm image view, compare maghreb - 10mintue - now
				if (owghatName.equals("today")) {
					// Calendar keeps the minute subtraction in range
					Calendar cal = Calendar.getInstance();
					// Example: maghreb 19:05 sets minute to -5 and hour to 19; the lenient
					// Calendar resolves this on get to 18:55, which is the time compared below.
					cal.set(Calendar.MINUTE, owghat.getMaghreb().getMinutes() - 10);
					cal.set(Calendar.HOUR_OF_DAY, owghat.getMaghreb().getHours());
					int hr = cal.get(Calendar.HOUR_OF_DAY);
					int min = cal.get(Calendar.MINUTE);

					if (TimeComparator.compare(hr, min)) {
						if (owghat.isRabbanaAlarm()) {
							alarmOff.setVisibility(View.VISIBLE);
							alarmOff.setBackgroundResource(R.drawable.alarm_on);
						} else {
							alarmOff.setVisibility(View.VISIBLE);
							alarmOff.setBackgroundResource(R.drawable.alarm_off);
						}
					} else {
						alarmOff.setVisibility(View.GONE);
					}
				} else {
					if (owghat.isRabbanaAlarm()) {
						alarmOff.setVisibility(View.VISIBLE);
						alarmOff.setBackgroundResource(R.drawable.alarm_on);
					} else {
						alarmOff.setVisibility(View.VISIBLE);
						alarmOff.setBackgroundResource(R.drawable.alarm_off);
					}
				}
				break;
			case 5: // maghreb azan alarm image view, compare maghreb - now
				if (owghatName.equals("today")) {
					if (TimeComparator.compare(owghat.getMaghreb().getHours(), owghat.getMaghreb().getMinutes())) {
						if (owghat.isMaghrebAlarm()) {
							alarmOff.setVisibility(View.VISIBLE);
							alarmOff.setBackgroundResource(R.drawable.alarm_on);
						} else {
							alarmOff.setVisibility(View.VISIBLE);
							alarmOff.setBackgroundResource(R.drawable.alarm_off);
						}
					} else {
						alarmOff.setVisibility(View.GONE);
					}
				} else {
					if (owghat.isMaghrebAlarm()) {
						alarmOff.setVisibility(View.VISIBLE);
						alarmOff.setBackgroundResource(R.drawable.alarm_on);
					} else {
						alarmOff.setVisibility(View.VISIBLE);
						alarmOff.setBackgroundResource(R.drawable.alarm_off);
					}
				}
				break;
			case 6: // no alarm for this row
				// Slot 6 is a row with no alarm; the icon is hidden, though the click listener
				// below is still attached.
				alarmOff.setVisibility(View.GONE);
				break;
			}

			// A new listener replaces any left from an earlier bind of this recycled view; it
			// captures this row's final alarmRef and alarmOff, not the shared owghat field.
			alarmOff.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
					// A 50 ms vibration gives feedback for every tap, including on slots that
					// match no case below.
					vib.vibrate(50);

					// Only the enable branches of slots 0, 1, 2, 3 and 5 assign these; slot 4 uses
					// its own hr1 and min1.
					int hr = 0;
					int min = 0;
					// The record this row names, as saved now, not the last one bound
					Owghat owghat = activity.getHelper().getOwghatDao().queryForId(alarmRef / 10);

					// Each slot either clears its flag, saves, and cancels the alarm keyed by
					// alarmRef, or sets the flag, saves, and schedules one at the slot's hour and
					// minute. Saving in the same step means the next getView, which reads the flag
					// from the database, draws the same state. Slots 0, 2 and 5 pass the "Azan"
					// kind, 1 and 3 "Alarm", and 4 "Rabbana"; slot 6 matches no case, so a tap
					// there only vibrates.
					switch (alarmRef % 10) {
					case 0: // sobh alarm image view, toggles the alarm
						// The drawable is swapped and animated right away, before the database
						// write, so the icon reflects the tap without waiting for the list to
						// rebind.
						if (owghat.isSobhAlarm()) {
							alarmOff.setBackgroundResource(R.drawable.alarm_off);
							alarmOff.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alarm_anim));
							owghat.setSobhAlarm(false);
							activity.getHelper().getOwghatDao().update(owghat);
							// Receives the same alarmRef and "Azan" kind that the enable branch
							// passes to setAlarm for this slot.
							OnBootReceiver.cancelAlarm(context, alarmRef, "Azan");
						} else {
							alarmOff.setBackgroundResource(R.drawable.alarm_on);
							alarmOff.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alarm_anim));

							hr = owghat.getSobh().getHours();
							min = owghat.getSobh().getMinutes();
							owghat.setSobhAlarm(true);

							activity.getHelper().getOwghatDao().update(owghat);
							// The day passed to setAlarm comes from the record's own Miladi date
							// rather than from the current date.
							int dd = owghat.getDay().getMiladi().getDate();
							OnBootReceiver.setAlarm(context, hr, min, dd, alarmRef, "Azan");
						}
						break;
					case 1: // tolu alarm image view, toggles the alarm
						if (owghat.isToluAlarm()) {
							alarmOff.setBackgroundResource(R.drawable.alarm_off);
							alarmOff.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alarm_anim));
							owghat.setToluAlarm(false);
							activity.getHelper().getOwghatDao().update(owghat);
							// Slots 1 and 3 pair "Alarm" with alarmRef in both setAlarm and
							// cancelAlarm, just as the Azan slots pair "Azan".
							OnBootReceiver.cancelAlarm(context, alarmRef, "Alarm");
						} else {
							alarmOff.setBackgroundResource(R.drawable.alarm_on);
							alarmOff.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alarm_anim));

							hr = owghat.getTolu().getHours();
							min = owghat.getTolu().getMinutes();
							owghat.setToluAlarm(true);

							activity.getHelper().getOwghatDao().update(owghat);
							int dd = owghat.getDay().getMiladi().getDate();
							OnBootReceiver.setAlarm(context, hr, min, dd, alarmRef, "Alarm");
						}
						break;
					case 2: // zohr azan alarm image view, toggles the alarm
						if (owghat.isZohrAlarm()) {
							alarmOff.setBackgroundResource(R.drawable.alarm_off);
							alarmOff.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alarm_anim));

							owghat.setZohrAlarm(false);
							activity.getHelper().getOwghatDao().update(owghat);
							OnBootReceiver.cancelAlarm(context, alarmRef, "Azan");
						} else {
							alarmOff.setBackgroundResource(R.drawable.alarm_on);
							alarmOff.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alarm_anim));

							hr = owghat.getZohr().getHours();
							min = owghat.getZohr().getMinutes();
							owghat.setZohrAlarm(true);

							activity.getHelper().getOwghatDao().update(owghat);
							int dd = owghat.getDay().getMiladi().getDate();
							OnBootReceiver.setAlarm(context, hr, min, dd, alarmRef, "Azan");
						}
						break;
					case 3: // ghorub alarm image view, toggles the alarm
						if (owghat.isGhorubAlarm()) {
							alarmOff.setBackgroundResource(R.drawable.alarm_off);
							alarmOff.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alarm_anim));

							owghat.setGhorubAlarm(false);
							activity.getHelper().getOwghatDao().update(owghat);
							OnBootReceiver.cancelAlarm(context, alarmRef, "Alarm");
						} else {
							alarmOff.setBackgroundResource(R.drawable.alarm_on);
							alarmOff.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alarm_anim));

							hr = owghat.getGhorub().getHours();
							min = owghat.getGhorub().getMinutes();
							owghat.setGhorubAlarm(true);

							activity.getHelper().getOwghatDao().update(owghat);
							int dd = owghat.getDay().getMiladi().getDate();
							OnBootReceiver.setAlarm(context, hr, min, dd, alarmRef, "Alarm");
						}
						break;
					case 4: // daily rabbana alarm image view, maghreb - 10 minutes, toggles the alarm
						if (owghat.isRabbanaAlarm()) {
							alarmOff.setBackgroundResource(R.drawable.alarm_off);
							alarmOff.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alarm_anim));

							owghat.setRabbanaAlarm(false);
							activity.getHelper().getOwghatDao().update(owghat);
							OnBootReceiver.cancelAlarm(context, alarmRef, "Rabbana");
						} else {
							alarmOff.setBackgroundResource(R.drawable.alarm_on);
							alarmOff.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alarm_anim));

							// Same maghreb-minus-ten-minutes derivation as in getView, so the
							// scheduled time matches the one the icon was compared against; for
							// example maghreb 18:02 schedules 17:52.
							Calendar cal = Calendar.getInstance();
							cal.set(Calendar.MINUTE, owghat.getMaghreb().getMinutes() - 10);
							cal.set(Calendar.HOUR_OF_DAY, owghat.getMaghreb().getHours());
							int hr1 = cal.get(Calendar.HOUR_OF_DAY);
							int min1 = cal.get(Calendar.MINUTE);

							owghat.setRabbanaAlarm(true);
							activity.getHelper().getOwghatDao().update(owghat);
							int dd = owghat.getDay().getMiladi().getDate();
							// Uses "Rabbana" as the kind, the same one cancelAlarm receives when
							// this slot is turned off.
							OnBootReceiver.setAlarm(context, hr1, min1, dd, alarmRef, "Rabbana");
						}
						break;
					case 5: // maghreb azan alarm image view, toggles the alarm
						if (owghat.isMaghrebAlarm()) {
							alarmOff.setBackgroundResource(R.drawable.alarm_off);
							alarmOff.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alarm_anim));

							owghat.setMaghrebAlarm(false);
							activity.getHelper().getOwghatDao().update(owghat);
							OnBootReceiver.cancelAlarm(context, alarmRef, "Azan");
						} else {
							alarmOff.setBackgroundResource(R.drawable.alarm_on);
							alarmOff.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alarm_anim));

							hr = owghat.getMaghreb().getHours();
							min = owghat.getMaghreb().getMinutes();
							owghat.setMaghrebAlarm(true);

							activity.getHelper().getOwghatDao().update(owghat);
							int dd = owghat.getDay().getMiladi().getDate();
							OnBootReceiver.setAlarm(context, hr, min, dd, alarmRef, "Azan");
						}
						break;
					}
				}
			});
		}

		// Change text size
		FontManager.setFont(FontManager.FontSize.medium, rightCell, leftCell);

		return rowView;
	}
}
