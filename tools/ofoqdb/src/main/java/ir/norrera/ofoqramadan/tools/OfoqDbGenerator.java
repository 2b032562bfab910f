/*
 * Builds the database file named by the first argument from scratch in one transaction: four
 * tables, 31 provinces with ids 1 to 31, the "province id" setting of 8, 35 day rows and one
 * owghat row per province and day, 31 × 35 = 1085 rows. Prayer times come from the adhan library
 * at each capital's coordinates, and calendar dates from ICU's Persian calendar and java.time's
 * Hijrah chronology. Values are written as text in the formats ORMLite reads back, so the app
 * reads the file as if DataGenerator had filled it.
 */
package ir.norrera.ofoqramadan.tools;

import com.batoulapps.adhan.CalculationParameters;
import com.batoulapps.adhan.Coordinates;
import com.batoulapps.adhan.PrayerTimes;
import com.batoulapps.adhan.data.DateComponents;
import com.ibm.icu.util.PersianCalendar;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.chrono.HijrahDate;
import java.time.temporal.ChronoField;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Writes the database SplashScreenActivity copies on first run: DataGenerator's provinces and
 * setting, the days of 5 July to 8 August 2013 and each province capital's prayer times for them.
 * Tables, stored formats and user_version are those DatabaseHelper and ORMLite use on Android.
 */
public class OfoqDbGenerator {

	/** DataGenerator's provinces in its order, each with its capital's latitude and longitude. */
	static final Object[][] PROVINCES = {
			{ "آذربایجان شرقی", 38.08, 46.29 }, { "آذربایجان غربی", 37.55, 45.08 },
			{ "اردبیل", 38.25, 48.30 }, { "اصفهان", 32.65, 51.67 }, { "البرز", 35.84, 50.94 },
			{ "ایلام", 33.64, 46.42 }, { "بوشهر", 28.97, 50.84 }, { "تهران", 35.69, 51.39 },
			{ "چهارمحال و بختیاری", 32.33, 50.86 }, { "خراسان جنوبی", 32.87, 59.22 },
			{ "خراسان رضوی", 36.30, 59.61 }, { "خراسان شمالی", 37.47, 57.33 },
			{ "خوزستان", 31.32, 48.67 }, { "زنجان", 36.67, 48.48 }, { "سمنان", 35.58, 53.39 },
			{ "سیستان و بلوچستان", 29.50, 60.86 }, { "فارس", 29.59, 52.58 },
			{ "قزوین", 36.27, 50.00 }, { "قم", 34.64, 50.88 }, { "کردستان", 35.31, 47.00 },
			{ "کرمان", 30.28, 57.08 }, { "کرمانشاه", 34.31, 47.07 },
			{ "کهکیلویه و بویراحمد", 30.67, 51.59 }, { "گلستان", 36.84, 54.44 },
			{ "گیلان", 37.28, 49.58 }, { "لرستان", 33.49, 48.36 }, { "مازندران", 36.56, 53.06 },
			{ "مرکزی", 34.09, 49.69 }, { "هرمزگان", 27.18, 56.27 }, { "همدان", 34.80, 48.51 },
			{ "یزد", 31.90, 54.37 } };

	/**
	 * 5 July plus 34 days is 8 August, the last of the 35 days; day ids run 1 to 35.
	 */
	static final LocalDate FIRST_DAY = LocalDate.of(2013, 7, 5);
	static final int DAYS = 35;

	public static void main(String[] args) throws Exception {
		File file = new File(args[0]);
		// Any old file is removed first, since CREATE TABLE would fail on tables already there.
		file.delete();
		// ORMLite's formats: a plain Date, and the DATE_STRING format of Owghat's times.
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.US);
		// hh with aa is the 12-hour clock, so 20:07 is written as 08:07 with PM.
		SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss aa", Locale.US);
		// Iran's clock in the summer of 2013
		timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+04:30"));
		// Tehran's institute: sobh at 17.7 degrees, maghreb when the sun is 4.5 degrees down.
		CalculationParameters params = new CalculationParameters(17.7, 4.5);

		try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + file.getPath())) {
			// Autocommit is off so all rows go in with the single commit at the end.
			db.setAutoCommit(false);
			try (Statement st = db.createStatement()) {
				st.execute("CREATE TABLE `provinces` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `name` VARCHAR )");
				st.execute("CREATE TABLE `settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `param` VARCHAR , `value` VARCHAR )");
				st.execute("CREATE TABLE `days` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `hijri` VARCHAR , `qamari` VARCHAR , `miladi` VARCHAR )");
				st.execute("CREATE TABLE `owghats` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `city_id` INTEGER NOT NULL , `day_id` INTEGER NOT NULL , "
						+ "`sobh` VARCHAR , `tolu` VARCHAR , `zohr` VARCHAR , `ghorub` VARCHAR , `maghreb` VARCHAR , `nimeShab` VARCHAR , "
						+ "`sahariAlarm` SMALLINT DEFAULT 0 , `sobhAlarm` SMALLINT DEFAULT 0 , `toluAlarm` SMALLINT DEFAULT 0 , `zohrAlarm` SMALLINT DEFAULT 0 , "
						+ "`ghorubAlarm` SMALLINT DEFAULT 0 , `maghrebAlarm` SMALLINT DEFAULT 0 , `rabbanaAlarm` SMALLINT DEFAULT 0 )");
				// DatabaseHelper's version, so opening the copied file runs no onCreate
				st.execute("PRAGMA user_version = 1");
			}
			try (PreparedStatement ins = db.prepareStatement("INSERT INTO provinces (id, name) VALUES (?, ?)")) {
				for (int p = 0; p < PROVINCES.length; p++) {
					// Explicit ids give Tehran, index 7, id 8, the value the setting stores.
					ins.setInt(1, p + 1);
					ins.setString(2, (String) PROVINCES[p][0]);
					ins.executeUpdate();
				}
			}
			try (PreparedStatement ins = db.prepareStatement("INSERT INTO settings (param, value) VALUES (?, ?)")) {
				ins.setString(1, "province id");
				ins.setString(2, "8");
				ins.executeUpdate();
			}
			PersianCalendar persian = new PersianCalendar();
			try (PreparedStatement ins = db.prepareStatement("INSERT INTO days (id, hijri, qamari, miladi) VALUES (?, ?, ?, ?)")) {
				for (int d = 0; d < DAYS; d++) {
					LocalDate day = FIRST_DAY.plusDays(d);
					// Noon in the system zone gives PersianCalendar an instant inside the same
					// civil day.
					persian.setTime(Date.from(day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant()));
					HijrahDate lunar = HijrahDate.from(day);
					// MainActivity prints each as getYear()/getMonth()/getDate() with 1-based
					// months, and looks miladi up as new Date(year, month + 1, day).
					ins.setInt(1, d + 1);
					// PersianCalendar months count from 0, hence the + 1; 3 August 2013 comes out
					// as 1392, 5, 12, as MainScreenTest reads it.
					ins.setString(2, dayFormat.format(date(persian.get(PersianCalendar.EXTENDED_YEAR),
							persian.get(PersianCalendar.MONTH) + 1, persian.get(PersianCalendar.DAY_OF_MONTH))));
					// HijrahDate's MONTH_OF_YEAR already counts from 1.
					ins.setString(3, dayFormat.format(date(lunar.get(ChronoField.YEAR), lunar.get(ChronoField.MONTH_OF_YEAR),
							lunar.get(ChronoField.DAY_OF_MONTH))));
					// 3 August becomes date(2013, 8, 3), the same Date MainActivity builds to look
					// the day up.
					ins.setString(4, dayFormat.format(date(day.getYear(), day.getMonthValue(), day.getDayOfMonth())));
					ins.executeUpdate();
				}
			}
			try (PreparedStatement ins = db.prepareStatement("INSERT INTO owghats (city_id, day_id, sobh, tolu, zohr, ghorub, maghreb, nimeShab) "
					+ "VALUES (?, ?, ?, ?, ?, ?, ?, ?)")) {
				for (int p = 0; p < PROVINCES.length; p++) {
					// city_id is the province id, p + 1, and rows go in province by province, so
					// Tehran's day 30 gets id 7 × 35 + 30 = 275.
					Coordinates capital = new Coordinates((Double) PROVINCES[p][1], (Double) PROVINCES[p][2]);
					for (int d = 0; d < DAYS; d++) {
						PrayerTimes times = prayerTimes(capital, FIRST_DAY.plusDays(d), params);
						// The following day's fajr bounds nime shab; for the last day this asks
						// for 9 August, which has no row of its own.
						PrayerTimes next = prayerTimes(capital, FIRST_DAY.plusDays(d + 1), params);
						// nime shab is midway between ghorub and the next sobh
						Date nimeShab = new Date((times.maghrib.getTime() + next.fajr.getTime()) / 2);
						ins.setInt(1, p + 1);
						ins.setInt(2, d + 1);
						ins.setString(3, timeFormat.format(times.fajr));
						ins.setString(4, timeFormat.format(times.sunrise));
						ins.setString(5, timeFormat.format(times.dhuhr));
						// Column ghorub takes adhan's maghrib, the sunset time, and maghreb takes
						// isha at the 4.5 degree angle; for Tehran on 3 August they are 20:07 and
						// 20:27.
						ins.setString(6, timeFormat.format(times.maghrib));
						ins.setString(7, timeFormat.format(times.isha));
						// For Tehran on 3 August, ghorub 20:07 and the next sobh 04:39 are 8 h 32
						// min apart, so nime shab is 4 h 16 min later, 00:23.
						ins.setString(8, timeFormat.format(nimeShab));
						ins.executeUpdate();
					}
				}
			}
			db.commit();
		}
	}

	/**
	 * The deprecated constructor counts years from 1900 and months from 0, so date(2013, 8, 3) is
	 * a Date in September 3913; MainActivity builds its lookup keys the same way, so the stored
	 * text matches them.
	 */
	@SuppressWarnings("deprecation")
	static Date date(int year, int month, int day) {
		return new Date(year, month, day);
	}

	/**
	 * DateComponents takes the LocalDate's 1-based month, so no shift is needed here.
	 */
	static PrayerTimes prayerTimes(Coordinates place, LocalDate day, CalculationParameters params) {
		return new PrayerTimes(place, new DateComponents(day.getYear(), day.getMonthValue(), day.getDayOfMonth()), params);
	}
}
