package ir.norrera.ofoqramadan.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import ir.norrera.ofoqramadan.R;
import ir.norrera.ofoqramadan.model.Day;
import ir.norrera.ofoqramadan.model.Owghat;
import ir.norrera.ofoqramadan.model.Province;
import ir.norrera.ofoqramadan.model.Setting;

import java.sql.SQLException;

/**
 * Opens ofoq.db, the file SplashScreenActivity copies from the assets. The bundled file carries
 * this version, so opening it creates nothing; a fresh database gets the four empty tables that
 * DataGenerator fills.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String DATABASE_NAME = "ofoq.db";
	private static final int DATABASE_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config_ofoq);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, Province.class);
			TableUtils.createTable(connectionSource, Setting.class);
			TableUtils.createTable(connectionSource, Day.class);
			TableUtils.createTable(connectionSource, Owghat.class);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Version 1 is the only schema there has been.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}

	public RuntimeExceptionDao<Province, Integer> getProvinceDao() {
		return getRuntimeExceptionDao(Province.class);
	}

	public RuntimeExceptionDao<Setting, Integer> getSettingDao() {
		return getRuntimeExceptionDao(Setting.class);
	}

	public RuntimeExceptionDao<Day, Integer> getDayDao() {
		return getRuntimeExceptionDao(Day.class);
	}

	public RuntimeExceptionDao<Owghat, Integer> getOwghatDao() {
		return getRuntimeExceptionDao(Owghat.class);
	}
}
