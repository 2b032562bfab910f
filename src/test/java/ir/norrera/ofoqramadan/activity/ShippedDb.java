package ir.norrera.ofoqramadan.activity;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Test support: the bundled database where DatabaseHelper opens it, and private loaders. */
class ShippedDb {

	/** Copies assets/ofoq.db, as SplashScreenActivity does inside the date window. */
	static void install() throws IOException {
		// ORMLite keeps one helper across activities; each test opens its own copy.
		OpenHelperManager.setHelper(null);
		Context app = RuntimeEnvironment.getApplication();
		File db = app.getDatabasePath("ofoq.db");
		db.getParentFile().mkdirs();
		try (InputStream in = app.getAssets().open("ofoq.db")) {
			Files.copy(in, db.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** The main screen over a fresh copy of the bundled database. */
	static MainActivity openMainScreen() throws IOException {
		install();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Runs a private loader of MainActivity, as chechDateAndLoad does inside the window. */
	static void load(MainActivity main, String... loaders) throws Exception {
		for (String name : loaders) {
			Method m = MainActivity.class.getDeclaredMethod(name);
			m.setAccessible(true);
			m.invoke(main);
		}
	}
}
