/*
 * Maps one settings row for ORMLite; param is set only by the constructor, while value can be read
 * and replaced through its accessors.
 */
package ir.norrera.ofoqramadan.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A named value kept as text, such as "province id".
 */
@DatabaseTable(tableName = "settings")
public class Setting {

	@DatabaseField(generatedId = true)
	int id;
	@DatabaseField
	String param;
	@DatabaseField
	String value;

	/**
	 * ORMLite uses this no-argument constructor to build a Setting from a queried row.
	 */
	Setting() {
	}

	public Setting(String param, String value) {
		this.param = param;
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
