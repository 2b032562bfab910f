/*
 * Holds one shared Typeface, loaded from an asset file, and applies it together with a fixed text
 * size to views. init must run before setFont or getTypeFace, because tf stays null until init is
 * called.
 */
package ir.norrera.ofoqramadan.manager;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.TextView;

public class FontManager {
	public enum FontSize {
		small, medium, large
	}

	public enum Font {
		titr
	}

	private static Typeface tf;

	public static void init(Activity context, Font f) {
		// The asset name is the enum constant plus ".ttf", so Font.titr loads "titr.ttf" from the
		// assets folder.
		tf = Typeface.createFromAsset(context.getAssets(), f.toString() + ".ttf");
	}

	public static void setFont(FontSize size, View... views) {
		for (View v : views) {
			// Button and DigitalClock both extend TextView, so views that are not TextViews are
			// left untouched.
			if (v instanceof TextView) {
				((TextView) v).setTypeface(tf);
				// Sizes go to setTextSize as sp: large is 28, medium is 20 and small is 16. A null
				// size still sets the typeface but keeps the current text size.
				if (size == FontSize.large)
					((TextView) v).setTextSize(28);
				else if (size == FontSize.medium)
					((TextView) v).setTextSize(20);
				else if (size == FontSize.small)
					((TextView) v).setTextSize(16);
			}
			if (v instanceof Button) {
				((TextView) v).setTypeface(tf);
				if (size == FontSize.large)
					((TextView) v).setTextSize(28);
				else if (size == FontSize.medium)
					((TextView) v).setTextSize(20);
				else if (size == FontSize.small)
					((TextView) v).setTextSize(16);
			}
			if (v instanceof DigitalClock) {
				((TextView) v).setTypeface(tf);
				if (size == FontSize.large)
					((TextView) v).setTextSize(28);
				else if (size == FontSize.medium)
					((TextView) v).setTextSize(20);
				else if (size == FontSize.small)
					((TextView) v).setTextSize(16);
			}
		}
	}

	public static Typeface getTypeFace() {
		return tf;
	}

}
