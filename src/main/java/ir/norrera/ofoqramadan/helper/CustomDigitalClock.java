package ir.norrera.ofoqramadan.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.DigitalClock;

/**
 * The running clock on each day page; FontManager styles it like the other TextViews.
 */
public class CustomDigitalClock extends DigitalClock {

	public CustomDigitalClock(Context context) {
		super(context);
	}

	public CustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
