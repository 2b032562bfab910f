/*
 * Runs DataGenerator on a fresh database and checks its provinces and saved setting, then reads
 * the provinces of the bundled ofoq.db straight through SQLite and requires the same names in the
 * same order.
 */
package ir.norrera.ofoqramadan.manager;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ir.norrera.ofoqramadan.model.Province;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataGeneratorTest {

	@Test
	public void generateFillsAFreshDatabaseLikeTheShippedOne() throws Exception {
		DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
		DataGenerator.Generate(helper);

		List<String> names = new ArrayList<String>();
		for (Province p : helper.getProvinceDao().queryForAll()) {
			// Ids must run 1, 2, 3 in the order queryForAll returns them, as generated ids do on a
			// fresh table.
			assertEquals(names.size() + 1, p.getId());
			names.add(p.getName());
		}
		assertEquals(31, names.size());
		assertEquals("تهران", names.get(7));
		// Index 7 is Tehran, id 8, the province the setting names.
		assertEquals("8", helper.getSettingDao().queryBuilder().where().eq("param", "province id")
				.queryForFirst().getValue());
		helper.close();

		// the bundled database holds the same provinces in the same order
		File copy = File.createTempFile("ofoq", ".db");
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("ofoq.db")) {
			Files.copy(in, copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
		SQLiteDatabase shipped = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		List<String> shippedNames = new ArrayList<String>();
		Cursor c = shipped.rawQuery("SELECT name FROM provinces ORDER BY id", null);
		while (c.moveToNext()) {
			shippedNames.add(c.getString(0));
		}
		c.close();
		shipped.close();
		assertEquals(names, shippedNames);
	}
}
