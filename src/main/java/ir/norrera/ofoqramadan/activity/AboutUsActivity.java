/*
 * Shows a fixed block of HTML text in a TextView, where Html.fromHtml asks the inner ImageGetter
 * for each img tag and gets back a drawable centred on the screen. The screen width is read in
 * onCreate before the text is set, because the getter uses it for every image.
 */
package ir.norrera.ofoqramadan.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import ir.norrera.ofoqramadan.R;

public class AboutUsActivity extends Activity {

	int width = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);

		width = this.getWindowManager().getDefaultDisplay().getWidth();

		// get the TextView instance in about_us.xml file
		TextView htmlTv = (TextView) findViewById(R.id.htmlTv);

		// set the html text on the TextView
		htmlTv.setText(Html
				.fromHtml(
						"<body>"
								+ "<h1>Heading Text</h1>"
								+ "<p>display <strong>HTML </strong>text in android "
								+ "text view.&nbsp;</p>"
								+ "<img src=\"icon.jpg\">"
								+ "<blockquote>Example from <a href=\"appmaker.example\">appmaker.example<a>"
								+ "</blockquote>" + "</body>"
								+"<img src=\"setting.jpg\">"
								+ "<body>" + "<h1>Heading Text</h1>"
								+ "<p>display <strong>HTML </strong>text in android "
								+ "text view.&nbsp;</p>", new ImageGetter(), null));

	}

	private class ImageGetter implements Html.ImageGetter {

		public Drawable getDrawable(String source) {

			int id;

			// Only the two img sources used in the text map to drawables; any other source gets
			// null.
			if (source.equals("icon.jpg")) {

				id = R.drawable.icon;

			} 
			else if (source.equals("setting.jpg")) {
				
				id = R.drawable.setting;
				
			}else{

				return null;

			}

			Drawable d = getResources().getDrawable(id);

			// centre the image horizontally on the screen
			int x = (width / 2) - (d.getIntrinsicWidth() / 2);

			// Html lays the image out by these bounds, so they must be set; e.g. a screen width of
			// 480 and an image 72 pixels wide give x = 240 - 36 = 204 and bounds 204 to 276.
			d.setBounds(x, 0, x + d.getIntrinsicWidth(),
					d.getIntrinsicHeight());

			return d;

		}

	};

}
