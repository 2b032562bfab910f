/*
 * Checks what MainActivity shows over a fresh copy of the bundled database: the saved province,
 * how a day row is found by its date, the three lists of times, the first and last day, and paging
 * by swipe. The loaders are private and run through ShippedDb.load, and the swipe test sets the
 * flipper's bounds by hand.
 */
package ir.norrera.ofoqramadan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ir.norrera.ofoqramadan.R;
import ir.norrera.ofoqramadan.model.Day;
import ir.norrera.ofoqramadan.model.Owghat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Today is outside the app's date window, so onCreate loads no day; each test then does what
 * chechDateAndLoad does inside it, with dayId set by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	MainActivity main;

	@Before
	public void openMainScreen() throws Exception {
		main = ShippedDb.openMainScreen();
	}

	@Test
	public void showsTheSavedProvince() {
		// The bundled setting holds province id 8, Tehran, so the label names its horizon.
		assertEquals("افق تهران", ((TextView) main.findViewById(R.id.province_name_tv)).getText().toString());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void theDaysAnswerMainActivitysLookupWithTheirDates() throws Exception {
		// 3 August 2013, looked up as MainActivity does: the month one higher
		Day day = main.getHelper().getDayDao().queryBuilder().where().eq("miladi", new Date(2013, 8, 3)).queryForFirst();
		// Day ids count from 5 July 2013 as 1, so 3 August is day 30.
		assertEquals(30, day.getId());
		assertEquals("1392/5/12 1434/9/26", day.getHijri().getYear() + "/" + day.getHijri().getMonth() + "/"
				+ day.getHijri().getDate() + " " + day.getQamari().getYear() + "/" + day.getQamari().getMonth() + "/"
				+ day.getQamari().getDate());
	}

	@Test
	public void aMiddleDayFillsThreeListsWithTheProvinceTimes() throws Exception {
		// Tehran, day 30 (3 August 2013); day 31 is the tomorrow page
		main.dayId = 30;
		ShippedDb.load(main, "loadTodayListData", "loadYestedayListData", "loadTomorrowListData");
		// Owghat ids run province by province in blocks of 35 days, so Tehran, province 8, on day
		// 30 is 7 × 35 + 30 = 275.
		assertEquals(275, main.todayOwghat.getId());

		// Row 4 is rabbana, ten minutes before maghreb: 20:27 minus 10 gives 20:17.
		assertEquals(rows(main.nameList, "04:38", "06:14", "13:11", "20:07", "20:17", "20:27", "00:23"),
				rows(R.id.today_list));
		// The yesterday list has no rabbana row, so the expected row built at index 4 is dropped.
		List<String> yesterday = rows(main.nameList, "04:37", "06:13", "13:11", "20:08", "", "20:28", "00:23");
		yesterday.remove(4);
		assertEquals(yesterday, rows(R.id.yesterday_list));
		assertEquals(rows(main.nameList, "04:39", "06:15", "13:11", "20:06", "20:16", "20:26", "00:23"),
				rows(R.id.tomorrow_list));
	}

	@Test
	@SuppressWarnings("deprecation")
	public void todaysRabbanaRowCarriesTheRabbanaFlag() throws Exception {
		Owghat day30 = main.getHelper().getOwghatDao().queryForId(275);
		// maghreb at 00:09 puts rabbana at 23:59, which the wall clock never passes
		day30.setMaghreb(new Date(113, 7, 3, 0, 9));
		day30.setRabbanaAlarm(true);
		main.getHelper().getOwghatDao().update(day30);
		main.dayId = 30;
		ShippedDb.load(main, "loadTodayListData");
		Map<?, ?> rabbana = (Map<?, ?>) ((ListView) main.findViewById(R.id.today_list)).getAdapter().getItem(4);
		// The row map carries the saved rabbana flag as "1".
		assertEquals("1", rabbana.get("alarm_off_image_view"));
	}

	@Test
	public void edgeDaysShowTheirOwnTimesWhereThereIsNoNeighbour() throws Exception {
		// Day 1 has no day before it, so the yesterday list reuses today's owghat; day 35, the
		// last, does the same for tomorrow.
		main.dayId = 1;
		ShippedDb.load(main, "loadTodayListData", "loadYestedayListData");
		assertEquals(main.todayOwghat.getId(), main.yesterdayOwghat.getId());
		main.dayId = 35;
		ShippedDb.load(main, "loadTodayListData", "loadTomorrowListData");
		assertEquals(main.todayOwghat.getId(), main.tommorrowOwghat.getId());
	}

	@Test
	public void aSwipeMovesTheFlipperWithinItsBounds() {
		// Three pages with the middle one showing.
		main.viewIndex = 1;
		main.minViewIndex = 0;
		main.maxViewIndex = 2;
		View layout = main.findViewById(R.id.main_layout);
		// Moving right from 100 to 200 goes one page forward; at maxViewIndex a further swipe is
		// refused and returns false.
		assertTrue(swipe(layout, 100, 200));
		assertEquals(2, main.filipper.getDisplayedChild());
		assertFalse(swipe(layout, 100, 200));
		assertEquals(2, main.viewIndex);
		// Two swipes back from 2 reach minViewIndex 0, where a third is refused.
		assertTrue(swipe(layout, 200, 100));
		assertTrue(swipe(layout, 200, 100));
		assertFalse(swipe(layout, 200, 100));
		assertEquals(0, main.viewIndex);
		assertEquals(0, main.filipper.getDisplayedChild());
		// shorter than touchMinLength: no page change
		assertTrue(swipe(layout, 100, 140));
		assertEquals(0, main.viewIndex);
	}

	boolean swipe(View layout, float fromX, float toX) {
		// A down and then an up 10 ms later at the same height; only the up's result is returned.
		main.onTouch(layout, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		return main.onTouch(layout, MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 50, 0));
	}

	/**
	 * Expected rows as "name time", pairing each name with the time at the same index.
	 */
	static List<String> rows(String[] names, String... times) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < names.length; i++) {
			rows.add(names[i] + " " + times[i]);
		}
		return rows;
	}

	/**
	 * Reads back what the adapter holds, right_cell the name and left_cell the time, in the same
	 * form.
	 */
	List<String> rows(int listId) {
		ListView list = (ListView) main.findViewById(listId);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) list.getAdapter().getItem(i);
			rows.add(row.get("right_cell") + " " + row.get("left_cell"));
		}
		return rows;
	}
}
