package ir.norrera.ofoqramadan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the alarms OnBootReceiver schedules and opens AlarmActivity with their action.
 */
public class OnAlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startActivity(new Intent(context, AlarmActivity.class)
				.putExtra("action", intent.getStringExtra("action"))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
