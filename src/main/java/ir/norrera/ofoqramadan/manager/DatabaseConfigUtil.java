/*
 * A standalone main entry point that has ORMLite's OrmLiteConfigUtil write the table configuration
 * file ormlite_config_ofoq.txt.
 */
package ir.norrera.ofoqramadan.manager;

import com.j256.ormlite.android.apptools.OrmLiteConfigUtil;

import java.io.IOException;
import java.sql.SQLException;

public class DatabaseConfigUtil extends OrmLiteConfigUtil {

	public static void main(String[] args) throws SQLException, IOException {
		writeConfigFile("ormlite_config_ofoq.txt");
	}

}
