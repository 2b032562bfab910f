/*
 * Shows prayer times for one province over a fixed range of days, as up to three swipeable pages
 * for yesterday, today and tomorrow, plus a sahari alarm panel for today and for tomorrow.
 * onCreate reads the stored province id and then calls chechDateAndLoad, which decides which pages
 * exist and fills them. Each page loader first looks up the Day row for its date, and then loads
 * the Owghat row for cityId and that day id; the today lookup is also what sets dayId. The two
 * panel builders read todayOwghat, tommorrowOwghat and the shared progress offset, so they must
 * run after the list loaders. Turning an alarm on or off saves the Owghat flag through the DAO and
 * schedules or cancels it through OnBootReceiver.
 */
package ir.norrera.ofoqramadan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import ir.norrera.ofoqramadan.R;
import ir.norrera.ofoqramadan.helper.CustomDigitalClock;
import ir.norrera.ofoqramadan.helper.StringFactory;
import ir.norrera.ofoqramadan.helper.TimeComparator;
import ir.norrera.ofoqramadan.helper.TwoCellRowSimpleAdapter;
import ir.norrera.ofoqramadan.manager.DatabaseHelper;
import ir.norrera.ofoqramadan.manager.FontManager;
import ir.norrera.ofoqramadan.manager.FontManager.Font;
import ir.norrera.ofoqramadan.manager.FontManager.FontSize;
import ir.norrera.ofoqramadan.model.Day;
import ir.norrera.ofoqramadan.model.Owghat;
import ir.norrera.ofoqramadan.model.Province;
import ir.norrera.ofoqramadan.model.Setting;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Gets database access through getHelper() and acts as its own touch listener, so horizontal
 * swipes on main_layout move the ViewFlipper between pages.
 */
public class MainActivity extends OrmLiteBaseActivity<DatabaseHelper> implements OnTouchListener{
	
	/**
	 * X coordinate of the last ACTION_DOWN; onTouch compares it with the X of the following
	 * ACTION_UP.
	 */
	float downXValue;
	/**
	 * Minimum horizontal travel between down and up before the gesture counts as a swipe: a press
	 * at 100 released at 160 moves 60 and turns the page, but one released at 140 does not.
	 */
	float touchMinLength = 50;	
	ViewFlipper filipper;
	LinearLayout todayExpandableGroup,tommorrowExpandableGroup;
	ImageView leftSquare,rightSquare,centerSquare;
	/**
	 * Bounds and current position of the displayed flipper child. viewIndex moves in step with
	 * showNext and showPrevious, so swipes stop at the first and last page. chechDateAndLoad sets
	 * these values, and onCreate overrides them on the first and last day.
	 */
	int minViewIndex = 0;
	int maxViewIndex = 0;
	int viewIndex = 0;
	/**
	 * Holds the province id, which every Owghat query uses as its city_id value.
	 */
	int cityId = 0;
	/**
	 * Id of today's Day row, set as a side effect of todayPersianDate. The values 1 and 35 mark
	 * the first and last day, where the yesterday or tomorrow row and page are not used.
	 */
	int dayId = 0;
	/**
	 * Row labels in display order. The index i in this array is also the offset added to each
	 * row's alarm_ref and picks which Owghat time a loader shows.
	 */
	String [] nameList;
	/**
	 * Filled by the matching list loader and read later by the panel builders and their click
	 * listeners, so each one stays null until its loader has run.
	 */
	Owghat todayOwghat = null;
	Owghat yesterdayOwghat = null;
	Owghat tommorrowOwghat = null;
	/**
	 * Set to true only by loadTodayListData, once the current time is past today's sobh; onCreate
	 * then hides the today sahari panel.
	 */
	boolean afterMorning = false;
	/**
	 * Static handle assigned in onCreate and returned by Instance(); it always points at the most
	 * recently created instance.
	 */
	public static MainActivity mainActivity;
	/**
	 * Offset in minutes before sobh for the sahari alarm, shared by both panels. The slider limits
	 * it to 0..90 and it starts at 30.
	 */
	int progress = 30;
	/**
	 * Request code for the sahari alarm, computed as Owghat id times ten minus one. For id 12 this
	 * gives 119, which differs from that Owghat's row refs 120 to 126.
	 */
	int ref = 0;
	ImageView todayElvAlarmIcon,tommorrowElvAlarmIcon;
	/**
	 * Expanded state of each panel. The panel's header click listener flips it to decide whether
	 * to show or hide the child.
	 */
	boolean todayElvIsExpanded = false;
	boolean tommorrowElvIsExpanded = false;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// The order here has to match the index cases in the list loaders: sobh, tolu, zohr,
		// ghorub, rabbana, maghreb, nime shab.
		nameList = new String[]{this.getString(R.string.morning),this.getString(R.string.sunrise),
				this.getString(R.string.Midday),this.getString(R.string.sunset),this.getString(R.string.rabbana),
				this.getString(R.string.evening),this.getString(R.string.Midnight)};
		mainActivity = MainActivity.this;
	    LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_layout);
		mainLayout.setOnTouchListener(this);
		leftSquare = (ImageView) findViewById(R.id.left_square);
		rightSquare = (ImageView) findViewById(R.id.right_square);
		centerSquare = (ImageView) findViewById(R.id.center_square);
		filipper = (ViewFlipper) findViewById(R.id.viewSwitcher);
		// Starts on the middle child, which is the today page when all three pages exist.
		filipper.setDisplayedChild(1);
		RelativeLayout provinceLayout=(RelativeLayout) findViewById(R.id.province_layout);
		provinceLayout.setOnClickListener(provinceLayoutListener);
		TextView provinceNameTv=(TextView) findViewById(R.id.province_name_tv);
		FontManager.init(this, Font.titr);
		FontManager.setFont(FontSize.small, provinceNameTv);
		List<Setting> settings = null;
		try {
			// Only the first matching Setting row is used, and its value must parse as an integer
			// province id.
			settings = getHelper().getSettingDao().queryBuilder().where().eq("param","province id").query();
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		Province province = getHelper().getProvinceDao().queryForId(Integer.parseInt(settings.get(0).getValue()));
		// The province id becomes cityId, which ties every later Owghat lookup to this province.
		cityId = province.getId();
		provinceNameTv.setText(getBaseContext().getString(R.string.ofogh) + " " + province.getName());
		todayExpandableGroup = (LinearLayout)findViewById(R.id.today_expandable);
		tommorrowExpandableGroup = (LinearLayout)findViewById(R.id.tommorrow_expandable);
		// chechDateAndLoad both loads the pages and reports whether today is inside the fixed
		// range. When it returns false, none of the lists or panels are filled.
		if (chechDateAndLoad()){
			// afterMorning is only meaningful here because loadTodayListData already ran inside
			// chechDateAndLoad. todayElv also needs the todayOwghat loaded by that same call.
			if (afterMorning){
				todayExpandableGroup.setVisibility(View.GONE);
			}else{
				todayExpandableGroup.setVisibility(View.VISIBLE);
				todayElv();
			}			
			// The tomorrow panel is built only while a later day exists, since it reads
			// tommorrowOwghat.
			if (dayId<35){
				tommorrowExpandableGroup.setVisibility(View.VISIBLE);
				tommorrowElv();
			}
			// On the last day no tomorrow page was loaded, so the third child is removed. That
			// leaves two pages with bounds 0..1, and today stays at index 1.
			if (dayId == 35){
				filipper.removeViewAt(2);
				filipper.setDisplayedChild(1);
				viewIndex = 1;
				minViewIndex = 0;
				maxViewIndex = 1;
			}
			// On the first day, removing child 0 moves today to index 0 and tomorrow to index 1,
			// so the view starts at 0.
			if (dayId == 1){
				filipper.removeViewAt(0);
				filipper.setDisplayedChild(0);
				viewIndex = 0;
				minViewIndex = 0;
				maxViewIndex = 1;
			}
		}
	}




	/**
	 * Fills the today page header and its seven-row list. todayPersianDate runs before the Owghat
	 * query because it sets dayId, which that query uses. Each row's alarm cell value is -1 when
	 * the time has already passed today, and otherwise 1 or 0 from the stored alarm flag.
	 */
	private void loadTodayListData(){
		TextView dayTv = (TextView) findViewById(R.id.today);
		CustomDigitalClock digitalClock = (CustomDigitalClock) findViewById(R.id.today_digitalClock);
		TextView persianDateTv = (TextView) findViewById(R.id.today_persian_date);
		TextView arabicDateTv = (TextView) findViewById(R.id.today_arabic_date);
		ListView list = (ListView) findViewById(R.id.today_list);
		FontManager.init(this, Font.titr);
		FontManager.setFont(FontSize.small,dayTv, digitalClock,persianDateTv, arabicDateTv);
		dayTv.setText(R.string.today);
		persianDateTv.setText(todayPersianDate());
		arabicDateTv.setText(todayArabicDate());
		// The adapter keeps this list; rows are added after it is built, and it is attached to the
		// ListView only after the loop has filled every row.
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		TwoCellRowSimpleAdapter listItemsAdapter = new TwoCellRowSimpleAdapter(this, rows,
				R.layout.list_row,new String[] { "left_cell", "right_cell", "alarm_ref"},
										   new int[] { R.id.left_cell, R.id.right_cell ,R.id.alarm_ref},this,"today");
		List<Owghat> owghats = null;
		try {
			// Only the first Owghat matching the city and day is used. If the query throws,
			// todayOwghat keeps whatever value it had before.
			owghats = getHelper().getOwghatDao().queryBuilder().where().eq("city_id", cityId).and().eq("day_id",dayId).query();
			todayOwghat = owghats.get(0);
		} catch (SQLException e) {
			e.printStackTrace();
		} 
		// The current hour and minute are read once, so every row is compared against the same
		// moment.
		Calendar cal =Calendar.getInstance();
		int hhh = cal.get(Calendar.HOUR_OF_DAY);
		int mmm = cal.get(Calendar.MINUTE);
		for (int i = 0; i < nameList.length ; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("right_cell",nameList[i]);
			// The sum is computed before the string join, so Owghat id 12 and row 3 give 120 + 3 =
			// "123".
			item.put("alarm_ref",todayOwghat.getId()*10+i+"");
			if (i == 0){
				int HH = todayOwghat.getSobh().getHours();
				int MM = todayOwghat.getSobh().getMinutes();			
				// Hours are compared first, and minutes only when the hours are equal. If sobh is
				// 4:10, the row still shows its flag at 4:10 and gets -1 from 4:11 on.
				if (hhh > HH){
					item.put("alarm_off_image_view","-1");
					// This is the only place afterMorning becomes true, and only from the sobh
					// row.
					afterMorning = true;
				}else if ( hhh == HH && mmm > MM){
					afterMorning = true;
					item.put("alarm_off_image_view","-1");
				}else{
					item.put("alarm_off_image_view",(todayOwghat.isSobhAlarm()? 1:0)+"");
				}
				item.put("left_cell", ""+ StringFactory.stringBuilder(todayOwghat.getSobh().getHours(), todayOwghat.getSobh().getMinutes()));
			}
			if (i == 1){
				int HH = todayOwghat.getTolu().getHours();
				int MM = todayOwghat.getTolu().getMinutes();			
				if (hhh > HH){
					item.put("alarm_off_image_view","-1");
				}else if ( hhh == HH && mmm > MM){
					item.put("alarm_off_image_view","-1");
				}else{
					item.put("alarm_off_image_view",(todayOwghat.isToluAlarm()? 1:0)+"");
				}
				item.put("left_cell",""+ StringFactory.stringBuilder(todayOwghat.getTolu().getHours(), todayOwghat.getTolu().getMinutes()));
			}
			if (i == 2){
				int HH = todayOwghat.getZohr().getHours();
				int MM = todayOwghat.getZohr().getMinutes();			
				if (hhh > HH){
					item.put("alarm_off_image_view","-1");
				}else if ( hhh == HH && mmm > MM){
					item.put("alarm_off_image_view","-1");
				}else{
					item.put("alarm_off_image_view",(todayOwghat.isZohrAlarm()? 1:0)+"");
				}
				item.put("left_cell",""+ StringFactory.stringBuilder(todayOwghat.getZohr().getHours(), todayOwghat.getZohr().getMinutes()));
			}
			if (i == 3){
				int HH = todayOwghat.getGhorub().getHours();
				int MM = todayOwghat.getGhorub().getMinutes();			
				if (hhh > HH){
					item.put("alarm_off_image_view","-1");
				}else if ( hhh == HH && mmm > MM){
					item.put("alarm_off_image_view","-1");
				}else{
					item.put("alarm_off_image_view",(todayOwghat.isGhorubAlarm()?1:0)+"");
				}
				item.put("left_cell",""+ StringFactory.stringBuilder(todayOwghat.getGhorub().getHours(), todayOwghat.getGhorub().getMinutes()));
		    }
			if (i == 4){
				// rabbana time is ten minutes before maghreb
				Calendar cl = Calendar.getInstance();
				// The lenient Calendar normalizes a negative minute into the previous hour: for
				// maghreb 20:05, MINUTE -5 with HOUR_OF_DAY 20 reads back as 19:55.
				cl.set(Calendar.MINUTE,todayOwghat.getMaghreb().getMinutes()-10);
				cl.set(Calendar.HOUR_OF_DAY,todayOwghat.getMaghreb().getHours());
				int HH = cl.get(Calendar.HOUR_OF_DAY);
				int MM = cl.get(Calendar.MINUTE);
				// The passed check uses the normalized rabbana time, not maghreb's own fields.
				if (hhh > HH){
					item.put("alarm_off_image_view","-1");
				}else if ( hhh == HH && mmm > MM){
					item.put("alarm_off_image_view","-1");
				}else{
					item.put("alarm_off_image_view",(todayOwghat.isRabbanaAlarm()?1:0)+"");
				}
				item.put("left_cell","" +StringFactory.stringBuilder(cl.get(Calendar.HOUR_OF_DAY), cl.get(Calendar.MINUTE)));
			}
			if (i == 5){
				int HH = todayOwghat.getMaghreb().getHours();
				int MM = todayOwghat.getMaghreb().getMinutes();			
				if (hhh > HH){
					item.put("alarm_off_image_view","-1");
				}else if ( hhh == HH && mmm > MM){
					item.put("alarm_off_image_view","-1");
				}else{
					item.put("alarm_off_image_view",(todayOwghat.isMaghrebAlarm() ?1:0)+"");
				}
				item.put("left_cell",""+ StringFactory.stringBuilder(todayOwghat.getMaghreb().getHours(), todayOwghat.getMaghreb().getMinutes()));
			}
			if (i == 6){
				// The nime shab row never offers an alarm, whatever the time.
				item.put("alarm_off_image_view","-1");
				item.put("left_cell",""+ StringFactory.stringBuilder(todayOwghat.getNimeShab().getHours(), todayOwghat.getNimeShab().getMinutes()));
			}			
			rows.add(item);
		}
		list.setAdapter(listItemsAdapter);
	}
	
	/**
	 * Fills the yesterday page as a read-only list: every row gets -1, and the rabbana index is
	 * skipped, so six rows appear. The dates come from the same month-shifted calendar as today,
	 * moved back one day.
	 */
	private void loadYestedayListData(){
		TextView dayTv = (TextView) findViewById(R.id.yesterday);
		CustomDigitalClock digitalClock = (CustomDigitalClock) findViewById(R.id.yesterday_digitalClock);
		TextView persianDateTv = (TextView) findViewById(R.id.yesterday_persian_date);
		TextView arabicDateTv = (TextView) findViewById(R.id.yesterday_arabic_date);
		ListView list = (ListView) findViewById(R.id.yesterday_list);
		FontManager.init(this, Font.titr);
		FontManager.setFont(FontSize.small,dayTv, digitalClock,persianDateTv, arabicDateTv);
		dayTv.setText(R.string.yesterday);
		persianDateTv.setText(yesterdayPersianDate());
		arabicDateTv.setText(yesterdayArabicDate());
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		TwoCellRowSimpleAdapter listItemsAdapter = new TwoCellRowSimpleAdapter(this, rows,
				R.layout.list_row,new String[] { "left_cell", "right_cell", "alarm_ref"},
										   new int[] { R.id.left_cell, R.id.right_cell ,R.id.alarm_ref},this,"yesterday");
		List<Owghat> owghats = null;
		try {
			// On the first day there is no earlier row, so the query reuses dayId itself.
			if (dayId == 1){
				owghats = getHelper().getOwghatDao().queryBuilder().where().eq("city_id", cityId).and().eq("day_id",dayId).query();
				yesterdayOwghat = owghats.get(0);
			}else{
				owghats = getHelper().getOwghatDao().queryBuilder().where().eq("city_id", cityId).and().eq("day_id",dayId-1).query();
				yesterdayOwghat = owghats.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < nameList.length ; i++) {
			// no rabbana row for yesterday
			if (i == 4) continue;
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("right_cell", nameList[i]);
			// Row refs follow the same id times ten plus index pattern, using the yesterday
			// Owghat's id.
			item.put("alarm_ref",yesterdayOwghat.getId()*10+i+"");
			if (i == 0){
				item.put("left_cell", ""+ StringFactory.stringBuilder(yesterdayOwghat.getSobh().getHours(), yesterdayOwghat.getSobh().getMinutes()));
				item.put("alarm_off_image_view","-1");
			}
			if (i == 1){
				item.put("left_cell",""+ StringFactory.stringBuilder(yesterdayOwghat.getTolu().getHours(), yesterdayOwghat.getTolu().getMinutes()));
				item.put("alarm_off_image_view","-1");
			}
			if (i == 2){
				item.put("left_cell",""+ StringFactory.stringBuilder(yesterdayOwghat.getZohr().getHours(), yesterdayOwghat.getZohr().getMinutes()));
				item.put("alarm_off_image_view","-1");
			}
			if (i == 3){
				item.put("left_cell",""+ StringFactory.stringBuilder(yesterdayOwghat.getGhorub().getHours(), yesterdayOwghat.getGhorub().getMinutes()));
				item.put("alarm_off_image_view","-1");
		    }
			if (i == 5){
				item.put("left_cell",""+ StringFactory.stringBuilder(yesterdayOwghat.getMaghreb().getHours(), yesterdayOwghat.getMaghreb().getMinutes()));
				item.put("alarm_off_image_view","-1");
			}
			if (i == 6){
				item.put("left_cell",""+ StringFactory.stringBuilder(yesterdayOwghat.getNimeShab().getHours(), yesterdayOwghat.getNimeShab().getMinutes()));
				item.put("alarm_off_image_view","-1");
			}			
			rows.add(item);
		}
		list.setAdapter(listItemsAdapter);
	}

	/**
	 * Fills the tomorrow page. Unlike today, there is no passed-time check, so every row except
	 * nime shab shows its stored alarm flag. On the last day the query reuses dayId instead of
	 * dayId + 1.
	 */
	private void loadTomorrowListData(){
		TextView dayTv = (TextView) findViewById(R.id.tomorrow);
		CustomDigitalClock digitalClock = (CustomDigitalClock) findViewById(R.id.tomorrow_digitalClock);
		TextView persianDateTv = (TextView) findViewById(R.id.tomorrow_persian_date);
		TextView arabicDateTv = (TextView) findViewById(R.id.tomorrow_arabic_date);
		ListView list = (ListView) findViewById(R.id.tomorrow_list);
		FontManager.init(this, Font.titr);
		FontManager.setFont(FontSize.small,dayTv, digitalClock,persianDateTv, arabicDateTv);
		dayTv.setText(R.string.tomorrow);
		persianDateTv.setText(tomorrowPersianDate());
		arabicDateTv.setText(tomorrowArabicDate());
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		TwoCellRowSimpleAdapter listItemsAdapter = new TwoCellRowSimpleAdapter(this, rows,
				R.layout.list_row, new String[] { "left_cell", "right_cell", "alarm_ref"},
							         new int[] { R.id.left_cell, R.id.right_cell, R.id.alarm_ref },this,"tommorrow");
		List<Owghat> owghats = null;
		try {
			if (dayId == 35){
				owghats = getHelper().getOwghatDao().queryBuilder().where().eq("city_id", cityId).and().eq("day_id",dayId).query();
				tommorrowOwghat = owghats.get(0);
			}else{
				owghats = getHelper().getOwghatDao().queryBuilder().where().eq("city_id", cityId).and().eq("day_id",dayId+1).query();
				tommorrowOwghat = owghats.get(0);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < nameList.length ; i++) {
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("right_cell", nameList[i]);
			item.put("alarm_ref",tommorrowOwghat.getId()*10+i+"");
			if (i == 0){
				item.put("left_cell", ""+ StringFactory.stringBuilder(tommorrowOwghat.getSobh().getHours(), tommorrowOwghat.getSobh().getMinutes()));
				item.put("alarm_off_image_view",(tommorrowOwghat.isSobhAlarm() ? 1 : 0) + "");
			}
			if (i == 1){
				item.put("left_cell", ""+ StringFactory.stringBuilder(tommorrowOwghat.getTolu().getHours(), tommorrowOwghat.getTolu().getMinutes()));
				item.put("alarm_off_image_view",(tommorrowOwghat.isToluAlarm() ? 1 : 0) + "");
			}
			if (i == 2){
				item.put("left_cell", ""+ StringFactory.stringBuilder(tommorrowOwghat.getZohr().getHours(), tommorrowOwghat.getZohr().getMinutes()));
				item.put("alarm_off_image_view",(tommorrowOwghat.isZohrAlarm() ? 1 : 0) + "");
			}
			if (i == 3){
				item.put("left_cell", ""+ StringFactory.stringBuilder(tommorrowOwghat.getGhorub().getHours(), tommorrowOwghat.getGhorub().getMinutes()));
				item.put("alarm_off_image_view",(tommorrowOwghat.isGhorubAlarm() ? 1 : 0) + "");
		    }
			if (i == 4){
				// rabbana time is ten minutes before maghreb
				Calendar cl = Calendar.getInstance();
				// Uses the same lenient normalization as today's rabbana row: a maghreb minute
				// below 10 rolls the hour back by one.
				cl.set(Calendar.MINUTE,tommorrowOwghat.getMaghreb().getMinutes()-10);
				cl.set(Calendar.HOUR_OF_DAY,tommorrowOwghat.getMaghreb().getHours());
				int HH = cl.get(Calendar.HOUR_OF_DAY);
				int MM = cl.get(Calendar.MINUTE);
				item.put("left_cell","" + StringFactory.stringBuilder(HH, MM));
				// The rabbana flag is shown with no passed-time check.
				item.put("alarm_off_image_view",(tommorrowOwghat.isRabbanaAlarm() ? 1 : 0)+"");
			}
			if (i == 5){
				item.put("left_cell", ""+ StringFactory.stringBuilder(tommorrowOwghat.getMaghreb().getHours(), tommorrowOwghat.getMaghreb().getMinutes()));
				item.put("alarm_off_image_view",(tommorrowOwghat.isMaghrebAlarm() ? 1 : 0) + "");
			}
			if (i == 6){
				item.put("left_cell", ""+ StringFactory.stringBuilder(tommorrowOwghat.getNimeShab().getHours(), tommorrowOwghat.getNimeShab().getMinutes()));
				item.put("alarm_off_image_view","-1");
			}			
			rows.add(item);
		}
		list.setAdapter(listItemsAdapter);
	}

	/**
	 * Moves the current calendar one month forward, builds a midnight Date from its year, month
	 * and day fields, and looks for a Day row whose miladi equals that Date. It returns the Hijri
	 * year, month and date joined with "/", or null when no row matches or the query throws. It is
	 * the only date helper that writes dayId.
	 */
	private StringBuilder todayPersianDate() {
		StringBuilder persianDate = null;
		Calendar c =Calendar.getInstance();
		// The shift happens before the fields are read, so all three fields come from the shifted
		// date. chechDateAndLoad builds Dates the same way, which keeps the lookups and the range
		// check on the same scale.
		c.add(Calendar.MONTH,1);
		int yyy = c.get(Calendar.YEAR);
		int mmm = c.get(Calendar.MONTH);
		int ddd = c.get(Calendar.DAY_OF_MONTH);
		@SuppressWarnings("deprecation")
		Date date = new Date(yyy,mmm, ddd,0,0,0);		
		List<Day> day;
		try {
			day = getHelper().getDayDao().queryBuilder().where().eq("miladi", date).query();
			if (day.size() == 0) {
				persianDate = null;
			}else {
				// This write is what loadTodayListData's Owghat query and the first/last-day
				// checks in onCreate depend on.
				dayId = day.get(0).getId();
				persianDate = new StringBuilder().append(day.get(0).getHijri().getYear()).append("/")
												.append(day.get(0).getHijri().getMonth()).append("/").
												 append(day.get(0).getHijri().getDate());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return persianDate;		
	}
	
	/**
	 * Same lookup as todayPersianDate, with the calendar moved back one day after the month shift;
	 * it leaves dayId unchanged. Calendar.add carries across month ends, so the first of a month
	 * becomes the last day of the previous month.
	 */
	private StringBuilder yesterdayPersianDate() {
		StringBuilder persianDate = null;
		Calendar c =Calendar.getInstance();
		c.add(Calendar.MONTH,1);
		c.add(Calendar.DAY_OF_MONTH, -1);
		int yyy = c.get(Calendar.YEAR);
		int mmm = c.get(Calendar.MONTH);
		int ddd = c.get(Calendar.DAY_OF_MONTH);
		@SuppressWarnings("deprecation")
		Date date = new Date(yyy,mmm, ddd);
		List<Day> day;
		try {
			day = getHelper().getDayDao().queryBuilder().where().eq("miladi", date).query();
			if (day.size() == 0) {
				persianDate = null;
			}else {
				persianDate = new StringBuilder().append(day.get(0).getHijri().getYear()).append("/")
												.append(day.get(0).getHijri().getMonth()).append("/").
												 append(day.get(0).getHijri().getDate());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return persianDate;		
	}
	
	/**
	 * Same lookup, moved forward one day after the month shift. It returns null when the range has
	 * no row for that date.
	 */
	private StringBuilder tomorrowPersianDate() {
		StringBuilder persianDate = null;
		Calendar c =Calendar.getInstance();
		c.add(Calendar.MONTH,1);
		c.add(Calendar.DAY_OF_MONTH, 1);		
		int yyy = c.get(Calendar.YEAR);
		int mmm = c.get(Calendar.MONTH);
		int ddd = c.get(Calendar.DAY_OF_MONTH);
		@SuppressWarnings("deprecation")
		Date date = new Date(yyy,mmm, ddd);
		List<Day> day;
		try {
			day = getHelper().getDayDao().queryBuilder().where().eq("miladi", date).query();
			if (day.size() == 0) {
				persianDate = null;
			}else {
				persianDate = new StringBuilder().append(day.get(0).getHijri().getYear()).append("/")
												.append(day.get(0).getHijri().getMonth()).append("/").
												 append(day.get(0).getHijri().getDate());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return persianDate;		
	}
	
	/**
	 * Same Day lookup as todayPersianDate, but formats the Qamari year, month and date and leaves
	 * dayId unchanged.
	 */
	private StringBuilder todayArabicDate() {
		StringBuilder arabicDate = null;
		Calendar c =Calendar.getInstance();
		c.add(Calendar.MONTH,1);
		int yyy = c.get(Calendar.YEAR);
		int mmm = c.get(Calendar.MONTH);
		int ddd = c.get(Calendar.DAY_OF_MONTH);
		@SuppressWarnings("deprecation")
		Date date = new Date(yyy,mmm,ddd);
		List<Day> day;
		try {
			day = getHelper().getDayDao().queryBuilder().where().eq("miladi", date).query();
			if (day.size() == 0) {
				arabicDate = null;
			}else {
				arabicDate = new StringBuilder().append(day.get(0).getQamari().getYear()).append("/")
												.append(day.get(0).getQamari().getMonth()).append("/").
						                         append(day.get(0).getQamari().getDate());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return arabicDate;		
	}	
	
	/**
	 * Qamari date for the previous day, found through the same one-month shift and then one day
	 * back.
	 */
	private StringBuilder yesterdayArabicDate() {
		StringBuilder arabicDate = null;
		Calendar c =Calendar.getInstance();
		c.add(Calendar.MONTH,1);
		c.add(Calendar.DAY_OF_MONTH, -1);
		int yyy = c.get(Calendar.YEAR);
		int mmm = c.get(Calendar.MONTH);
		int ddd = c.get(Calendar.DAY_OF_MONTH);
		@SuppressWarnings("deprecation")
		Date date = new Date(yyy,mmm, ddd);
		List<Day> day;
		try {
			day = getHelper().getDayDao().queryBuilder().where().eq("miladi", date).query();
			if (day.size() == 0) {
				arabicDate = null;
			}else {
				arabicDate = new StringBuilder().append(day.get(0).getQamari().getYear()).append("/")
												.append(day.get(0).getQamari().getMonth()).append("/").
						                         append(day.get(0).getQamari().getDate());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return arabicDate;		
	}	
	
	/**
	 * Qamari date for the next day, found through the same one-month shift and then one day
	 * forward.
	 */
	private StringBuilder tomorrowArabicDate() {
		StringBuilder arabicDate = null;
		Calendar c =Calendar.getInstance();
		c.add(Calendar.MONTH,1);
		c.add(Calendar.DAY_OF_MONTH, 1);
		int yyy = c.get(Calendar.YEAR);
		int mmm = c.get(Calendar.MONTH);
		int ddd = c.get(Calendar.DAY_OF_MONTH);
		@SuppressWarnings("deprecation")
		Date date = new Date(yyy,mmm, ddd);
		List<Day> day;
		try {
			day = getHelper().getDayDao().queryBuilder().where().eq("miladi", date).query();
			if (day.size() == 0) {
				arabicDate = null;
			}else {
				arabicDate = new StringBuilder().append(day.get(0).getQamari().getYear()).append("/")
												.append(day.get(0).getQamari().getMonth()).append("/").
						                         append(day.get(0).getQamari().getDate());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return arabicDate;		
	}		
	
	
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downXValue = event.getX();
			break;

		case MotionEvent.ACTION_UP:
			float currentX = event.getX();
			// swipe to the right
			if (downXValue < currentX - touchMinLength) {
				// At maxViewIndex there is no further page, so the swipe is refused and the index
				// stays valid.
				if (viewIndex < maxViewIndex) {
				       filipper.setInAnimation(this, R.anim.slide_right);
					filipper.showNext();
					viewIndex++;
				}else{
					return false;
				}
			}
			// swipe to the left
			if (downXValue > currentX + touchMinLength) {
				if (viewIndex > minViewIndex) {
				     filipper.setInAnimation(this, R.anim.slide_left);
					filipper.showPrevious();
					viewIndex--;
				}else{
					return false;
					}
				}
			break;
		}
		return true;
	}
	
	/**
	 * Builds now, min and max as midnight Dates using the same month-shifted field construction as
	 * the date lookups, then picks the pages to load. It returns false outside the range. On min
	 * it loads today and tomorrow, on max today and yesterday, and strictly between them all
	 * three, with bounds 0..2 starting at 1. On either bound the flipper indices keep their
	 * defaults here, and onCreate adjusts them by dayId.
	 */
	public boolean chechDateAndLoad() {
		boolean result = true;
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH,1);
		int dd = cal.get(Calendar.DAY_OF_MONTH);
		int mm = cal.get(Calendar.MONTH);
		int yy = cal.get(Calendar.YEAR);
		@SuppressWarnings("deprecation")
		Date now = new Date(yy,mm,dd,0,0);
		// The bound fields are set on the already shifted calendar and read back, so the bounds
		// pass through the same field-to-Date step as now.
		cal.set(Calendar.DAY_OF_MONTH, 5);
		cal.set(Calendar.MONTH, 7);
		cal.set(Calendar.YEAR, 2013);
		dd = cal.get(Calendar.DAY_OF_MONTH);
		mm = cal.get(Calendar.MONTH);
		yy = cal.get(Calendar.YEAR);
		@SuppressWarnings("deprecation")
		Date min = new Date(yy,mm,dd,0,0);
		cal.set(Calendar.DAY_OF_MONTH, 8);
		cal.set(Calendar.MONTH, 8);
		cal.set(Calendar.YEAR, 2013);
		dd = cal.get(Calendar.DAY_OF_MONTH);
		mm = cal.get(Calendar.MONTH);
		yy = cal.get(Calendar.YEAR);
		@SuppressWarnings("deprecation")
		Date max = new Date(yy,mm,dd,0,0);		
		// before and after are strict, so the two bounds themselves count as inside the range and
		// reach the equality branches.
		if (now.after(max) || now.before(min)){
			result = false;
		}else if(now.equals(min)){
			loadTodayListData();
			loadTomorrowListData();
		}else if(now.equals(max)){
			loadTodayListData();
			loadYestedayListData();
		}else if(now.before(max) && now.after(min)){
			loadTodayListData();
			loadYestedayListData();
			loadTomorrowListData();
			viewIndex = 1;
			minViewIndex = 0;
			maxViewIndex = 2;
		}
		return result;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ofoq_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the about item starts another screen. Every item, handled or not, still goes on to
		// the superclass.
		switch (item.getItemId()) {
		case R.id.about:
			startActivity(new Intent(MainActivity.this,AboutUsActivity.class));
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Opens the province list with the current cityId as the "provinceId" extra, then finishes
	 * this instance. A later MainActivity is therefore created fresh and rereads the stored
	 * province id in onCreate.
	 */
	private android.view.View.OnClickListener provinceLayoutListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			startActivity(new Intent(getBaseContext(),ProvinceListActivity.class).putExtra("provinceId", cityId));
			finish();
		}
	};
	
	@SuppressWarnings("deprecation")
	public void tommorrowElv(){
		final FrameLayout expandableGruop = (FrameLayout)findViewById(R.id.tommorrow_expandable_group);
		final LinearLayout expandableChild = (LinearLayout)findViewById(R.id.tommorrow_expandable_child);
		expandableGruop.setVisibility(View.VISIBLE);
		// The panel always starts collapsed, with the left arrow set below.
		expandableChild.setVisibility(View.GONE);
		final TextView childtxt = (TextView)findViewById(R.id.tommorrow_child_txt);
		FontManager.init(this, FontManager.Font.titr);
		FontManager.setFont(FontSize.medium,childtxt );
		childtxt.setText(progress + "  " + this.getString(R.string.minutsBeforAzan));	
		final SeekBar slider = (SeekBar)findViewById(R.id.tommorrow_child_seekBar);
		// Offsets range from 0 to 90 minutes before sobh.
		slider.setMax(90);
		slider.setProgress(progress);
		final TextView groupTxtRight = (TextView)findViewById(R.id.tommorrow_elv_group_txt_right);
		final TextView groupTxtLeft = (TextView)findViewById(R.id.tommorrow_elv_group_txt_left);
		final ImageView elvArrow = (ImageView)findViewById(R.id.tommorrow_elv_arrow);
		elvArrow.setBackgroundResource(R.drawable.black_arrow_left);
		FontManager.init(this, FontManager.Font.titr);
		FontManager.setFont(FontSize.medium,groupTxtRight,groupTxtLeft);
		Calendar cal = Calendar.getInstance();
		int sobhHH = tommorrowOwghat.getSobh().getHours();
		int sobhMM = tommorrowOwghat.getSobh().getMinutes();
		cal.set(Calendar.HOUR_OF_DAY, sobhHH);
		// The lenient Calendar carries the negative minute into the hour: sobh 4:10 with progress
		// 30 gives MINUTE -20, which reads back as 3:40.
		cal.set(Calendar.MINUTE, sobhMM - progress);
		int mm = cal.get(Calendar.MINUTE);
		int hh = cal.get(Calendar.HOUR_OF_DAY);
		groupTxtLeft.setText("" + StringFactory.stringBuilder(hh, mm));
		tommorrowElvAlarmIcon = (ImageView)findViewById(R.id.tommorrow_elv_alarm_icon);
		// The tag mirrors the stored flag as "1" or "0"; the icon is shown in both cases.
		if (tommorrowOwghat.isSahariAlarm()){
			tommorrowElvAlarmIcon.setTag("1");
			tommorrowElvAlarmIcon.setVisibility(View.VISIBLE);
			tommorrowElvAlarmIcon.setBackgroundResource(R.drawable.alarm_on);
		}else{
			tommorrowElvAlarmIcon.setTag("0");
			tommorrowElvAlarmIcon.setVisibility(View.VISIBLE);
			tommorrowElvAlarmIcon.setBackgroundResource(R.drawable.alarm_off);
		}
		tommorrowElvAlarmIcon.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Vibrator vibrator = (Vibrator) MainActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(50);
				// Uses the same ref for setting and cancelling, so a cancel reaches the alarm set
				// earlier for this Owghat.
				ref = tommorrowOwghat.getId()*10-1;
				// Turning on: the time is parsed back from the header text by splitting at its
				// last colon, so the alarm matches the time on screen. The flag is saved through
				// the DAO before OnBootReceiver schedules it on the day's miladi date.
				if (!tommorrowOwghat.isSahariAlarm()){
					loadTomorrowListData();
					String time = groupTxtLeft.getText().toString();
					String m = time.substring(time.lastIndexOf(":")+1, time.length());		 
		            String h = time.substring(0, (time.lastIndexOf(":")));
		            int hh = Integer.parseInt(h);
		            int mm = Integer.parseInt(m);
					tommorrowOwghat.setSahariAlarm(true);
					getHelper().getOwghatDao().update(tommorrowOwghat);
					OnBootReceiver.setAlarm(getBaseContext(), hh, mm, tommorrowOwghat.getDay().getMiladi().getDate(),ref,"Alarm");
					tommorrowElvAlarmIcon.setBackgroundResource(R.drawable.alarm_on);
					tommorrowElvAlarmIcon.setTag("1");
					tommorrowElvAlarmIcon.setAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.alarm_anim));
				}else{
					// Turning off clears and saves the flag, then cancels by ref and the "Alarm"
					// tag, mirroring the set call.
					loadTomorrowListData();
					tommorrowElvAlarmIcon.setBackgroundResource(R.drawable.alarm_off);
					tommorrowElvAlarmIcon.setTag("0");
					tommorrowElvAlarmIcon.setAnimation(AnimationUtils.loadAnimation(getBaseContext(), R.anim.alarm_anim));
					tommorrowOwghat.setSahariAlarm(false);
					getHelper().getOwghatDao().update(tommorrowOwghat);
					OnBootReceiver.cancelAlarm(getBaseContext(), ref,"Alarm");
				}
			}
		});				
		// Each header click reloads the tomorrow list and flips the child's visibility, the arrow
		// and tommorrowElvIsExpanded together.
		expandableGruop.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (!tommorrowElvIsExpanded){
					loadTomorrowListData();
					expandableChild.setVisibility(View.VISIBLE);
					elvArrow.setBackgroundResource(R.drawable.black_arrow_down);
					tommorrowElvIsExpanded = true;
				}else{
					loadTomorrowListData();
					expandableChild.setVisibility(View.GONE);
					elvArrow.setBackgroundResource(R.drawable.black_arrow_left);
					tommorrowElvIsExpanded = false;
				}
			}
		});		
		
		slider.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// On release the offset is stored in the shared progress field, so both panels use
				// the new value.
				progress = seekBar.getProgress();
				slider.setProgress(progress);
				childtxt.setText(progress + "  " + MainActivity.this.getString(R.string.minutsBeforAzan));
				Calendar cal = Calendar.getInstance();
				int sobhHH = tommorrowOwghat.getSobh().getHours();
				int sobhMM = tommorrowOwghat.getSobh().getMinutes();
				cal.set(Calendar.HOUR_OF_DAY, sobhHH);
				cal.set(Calendar.MINUTE, sobhMM - progress);
				int mm = cal.get(Calendar.MINUTE);
				int hh = cal.get(Calendar.HOUR_OF_DAY);
				groupTxtLeft.setText("" + StringFactory.stringBuilder(hh, mm));
				// If the alarm is on, it is cancelled and then set again at the new time under the
				// same ref.
				if (tommorrowOwghat.isSahariAlarm()){
					tommorrowElvAlarmIcon.setBackgroundResource(R.drawable.alarm_on);
					ref = tommorrowOwghat.getId()*10-1;
					OnBootReceiver.cancelAlarm(getBaseContext(), ref,"Alarm");
					OnBootReceiver.setAlarm(getBaseContext(),hh,mm,tommorrowOwghat.getDay().getMiladi().getDate(),ref,"Alarm");
				}
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			// During dragging only the header preview changes. The progress parameter hides the
			// field, so the field keeps its old value until release.
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				childtxt.setText(progress + "  " + MainActivity.this.getString(R.string.minutsBeforAzan));
				Calendar cal = Calendar.getInstance();
				int sobhHH = tommorrowOwghat.getSobh().getHours();
				int sobhMM = tommorrowOwghat.getSobh().getMinutes();
				cal.set(Calendar.HOUR_OF_DAY, sobhHH);
				cal.set(Calendar.MINUTE, sobhMM - progress);
				int mm = cal.get(Calendar.MINUTE);
				int hh = cal.get(Calendar.HOUR_OF_DAY);
				groupTxtLeft.setText("" + StringFactory.stringBuilder(hh, mm));
			}
		});
	}
	
	
	/**
	 * Builds today's sahari panel in the same way as tommorrowElv, except that the icon is hidden
	 * whenever TimeComparator.compare returns false for the computed sahari time. That check runs
	 * when the panel is built and again when the slider is released. It must run after
	 * loadTodayListData, which supplies todayOwghat.
	 */
	public void todayElv(){
		final FrameLayout expandableGruop = (FrameLayout)findViewById(R.id.today_expandable_group);
		final LinearLayout expandableChild = (LinearLayout)findViewById(R.id.today_expandable_child);
		expandableGruop.setVisibility(View.VISIBLE);
		expandableChild.setVisibility(View.GONE);
		final TextView childtxt = (TextView)findViewById(R.id.today_child_txt);
		FontManager.init(this, FontManager.Font.titr);
		FontManager.setFont(FontSize.medium,childtxt );
		childtxt.setText(progress + "  " + this.getString(R.string.minutsBeforAzan));	
		final SeekBar slider = (SeekBar)findViewById(R.id.today_child_seekBar);
		slider.setMax(90);
		slider.setProgress(progress);
		final TextView groupTxtRight = (TextView)findViewById(R.id.today_elv_group_txt_right);
		final TextView groupTxtLeft = (TextView)findViewById(R.id.today_elv_group_txt_left);
		final ImageView elvArrow = (ImageView)findViewById(R.id.today_elv_arrow);
		elvArrow.setBackgroundResource(R.drawable.black_arrow_left);
		FontManager.init(this,FontManager.Font.titr);
		FontManager.setFont(FontSize.medium,groupTxtRight,groupTxtLeft);
		Calendar cal = Calendar.getInstance();
		int sobhHH = todayOwghat.getSobh().getHours();
		int sobhMM = todayOwghat.getSobh().getMinutes();
		cal.set(Calendar.HOUR_OF_DAY, sobhHH);
		cal.set(Calendar.MINUTE, sobhMM - progress);
		int mm = cal.get(Calendar.MINUTE);
		int hh = cal.get(Calendar.HOUR_OF_DAY);
		groupTxtLeft.setText("" + StringFactory.stringBuilder(hh, mm));
		final ImageView elvAlarmIcon = (ImageView)findViewById(R.id.today_elv_alarm_icon);
		// A false result hides the icon, so no alarm can be toggled for that time.
		if (!TimeComparator.compare(hh, mm)){
			elvAlarmIcon.setVisibility(View.GONE);
		}else{
			if (todayOwghat.isSahariAlarm()){
				elvAlarmIcon.setTag("1");
				elvAlarmIcon.setVisibility(View.VISIBLE);
				elvAlarmIcon.setBackgroundResource(R.drawable.alarm_on);
			}else{
				elvAlarmIcon.setTag("0");
				elvAlarmIcon.setVisibility(View.VISIBLE);
				elvAlarmIcon.setBackgroundResource(R.drawable.alarm_off);
			}
		}
		elvAlarmIcon.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				Vibrator vibrator = (Vibrator) MainActivity.this.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(50);
				ref = todayOwghat.getId()*10-1;
				// Turning on: the header time is parsed at its last colon, the flag is saved, and
				// the alarm is scheduled on today's miladi date under ref.
				if (!todayOwghat.isSahariAlarm()){
					loadTodayListData();
					String time = groupTxtLeft.getText().toString();
					String m = time.substring(time.lastIndexOf(":")+1, time.length());		 
		            String h = time.substring(0, (time.lastIndexOf(":")));
		            int hh = Integer.parseInt(h);
		            int mm = Integer.parseInt(m);
					todayOwghat.setSahariAlarm(true);
					getHelper().getOwghatDao().update(todayOwghat);
					OnBootReceiver.setAlarm(getBaseContext(), hh, mm, todayOwghat.getDay().getMiladi().getDate(),ref,"Alarm");
					elvAlarmIcon.setVisibility(View.VISIBLE);
					elvAlarmIcon.setBackgroundResource(R.drawable.alarm_on);
					elvAlarmIcon.setTag("1");
					elvAlarmIcon.setAnimation(AnimationUtils.loadAnimation(getBaseContext(),R.anim.alarm_anim));
				}else{
					// Turning off saves the cleared flag, then cancels with the same ref used when
					// the alarm was set.
					loadTodayListData();
					elvAlarmIcon.setVisibility(View.VISIBLE);
					elvAlarmIcon.setBackgroundResource(R.drawable.alarm_off);
					elvAlarmIcon.setTag("0");
					elvAlarmIcon.setAnimation(AnimationUtils.loadAnimation(getBaseContext(),R.anim.alarm_anim));
					todayOwghat.setSahariAlarm(false);
					getHelper().getOwghatDao().update(todayOwghat);
					OnBootReceiver.cancelAlarm(getBaseContext(), ref,"Alarm");
				}
			}
		});				
		// Each header click reloads the today list and flips the child's visibility, the arrow and
		// todayElvIsExpanded together.
		expandableGruop.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				if (!todayElvIsExpanded){
					loadTodayListData();
					expandableChild.setVisibility(View.VISIBLE);
					elvArrow.setBackgroundResource(R.drawable.black_arrow_down);
					todayElvIsExpanded = true;
				}else{
					loadTodayListData();
					expandableChild.setVisibility(View.GONE);
					elvArrow.setBackgroundResource(R.drawable.black_arrow_left);
					todayElvIsExpanded = false;
				}
			}
		});		
		
		slider.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// On release the offset is stored in the shared field, and the icon check runs
				// again for the new time.
				progress = seekBar.getProgress();
				slider.setProgress(progress);
				childtxt.setText(progress + "  " + MainActivity.this.getString(R.string.minutsBeforAzan));
				Calendar cal = Calendar.getInstance();
				int sobhHH = todayOwghat.getSobh().getHours();
				int sobhMM = todayOwghat.getSobh().getMinutes();
				cal.set(Calendar.HOUR_OF_DAY, sobhHH);
				cal.set(Calendar.MINUTE, sobhMM - progress);
				int mm = cal.get(Calendar.MINUTE);
				int hh = cal.get(Calendar.HOUR_OF_DAY);
				groupTxtLeft.setText("" + StringFactory.stringBuilder(hh, mm));
				// When the new time fails the comparison, the icon is hidden and no schedule call
				// is made.
				if (!TimeComparator.compare(hh, mm)){
					elvAlarmIcon.setVisibility(View.GONE);
				}else{
					// If the alarm is on, it is moved by cancelling and then setting it under the
					// same ref at the new time.
					if (todayOwghat.isSahariAlarm()){
						elvAlarmIcon.setVisibility(View.VISIBLE);
						elvAlarmIcon.setBackgroundResource(R.drawable.alarm_on);
						ref = todayOwghat.getId()*10-1;
						OnBootReceiver.cancelAlarm(getBaseContext(), ref,"Alarm");
						OnBootReceiver.setAlarm(getBaseContext(),hh,mm,todayOwghat.getDay().getMiladi().getDate(),ref,"Alarm");
					}else{
						elvAlarmIcon.setVisibility(View.VISIBLE);
						elvAlarmIcon.setBackgroundResource(R.drawable.alarm_off);
					}
				}
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				childtxt.setText(progress + "  " + MainActivity.this.getString(R.string.minutsBeforAzan));
				Calendar cal = Calendar.getInstance();
				int sobhHH = todayOwghat.getSobh().getHours();
				int sobhMM = todayOwghat.getSobh().getMinutes();
				cal.set(Calendar.HOUR_OF_DAY, sobhHH);
				cal.set(Calendar.MINUTE, sobhMM - progress);
				int mm = cal.get(Calendar.MINUTE);
				int hh = cal.get(Calendar.HOUR_OF_DAY);
				groupTxtLeft.setText("" + StringFactory.stringBuilder(hh, mm));
			}
		});		
	}	
	/**
	 * Returns the instance stored by the latest onCreate, or null if no instance has been created
	 * yet.
	 */
	public static MainActivity Instance(){
		return mainActivity;
		}	
}
