/*
 * Follows two paths out of MainActivity: picking a province, which is saved and shown when
 * MainActivity is built again from the intent the list starts, and the options menu's about page
 * with its inline images. next takes each started intent in turn and checks its target before the
 * test builds that screen.
 */
package ir.norrera.ofoqramadan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ir.norrera.ofoqramadan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ProvinceAndAboutTest {

	MainActivity main;

	@Before
	public void openMainScreen() throws Exception {
		main = ShippedDb.openMainScreen();
	}

	@Test
	public void aPickedProvinceIsSavedAndNamedOnTheMainScreen() {
		main.findViewById(R.id.province_layout).performClick();
		ProvinceListActivity provinces = Robolectric.buildActivity(ProvinceListActivity.class, next(ProvinceListActivity.class))
				.setup().get();
		assertEquals("افق تهران", ((TextView) provinces.findViewById(R.id.province_name_tv)).getText().toString());
		ListView list = (ListView) provinces.findViewById(R.id.province_list);
		assertEquals(31, list.getAdapter().getCount());
		// Row 7 is Tehran, province 8, the saved choice, so its selector shows selected; row 3 is
		// Isfahan.
		assertEquals(R.drawable.select, selector(list, 7));
		assertEquals(R.drawable.unselect, selector(list, 3));

		// Picking position 3 saves province 4, Isfahan, finishes the list and starts MainActivity
		// again, which reads the new setting.
		list.performItemClick(null, 3, 3);
		assertTrue(provinces.isFinishing());
		MainActivity reopened = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get();
		assertEquals("افق اصفهان", ((TextView) reopened.findViewById(R.id.province_name_tv)).getText().toString());
	}

	@Test
	public void theMenuOpensTheAboutPageWithItsTwoImages() {
		ShadowActivity shadow = shadowOf(main);
		assertTrue(shadow.getOptionsMenu().findItem(R.id.about).isVisible());
		shadow.clickMenuItem(R.id.about);
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next(AboutUsActivity.class)).setup().get();
		Spanned html = (Spanned) ((TextView) about.findViewById(R.id.htmlTv)).getText();
		ImageSpan[] images = html.getSpans(0, html.length(), ImageSpan.class);
		assertEquals(2, images.length);
		// The spans keep the html's image sources in order.
		assertEquals("icon.jpg", images[0].getSource());
		assertEquals("setting.jpg", images[1].getSource());
		// A non-zero width shows the second image was loaded into a drawable.
		assertTrue(images[1].getDrawable().getBounds().width() > 0);
	}

	int selector(ListView list, int row) {
		View view = list.getAdapter().getView(row, null, list).findViewById(R.id.province_selector_img);
		// The resource id the selector's background drawable was created from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static Intent next(Class<?> activity) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(activity.getName(), intent.getComponent().getClassName());
		return intent;
	}
}
