package ir.norrera.ofoqramadan.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "provinces")
public class Province {

	/**
	 * ORMLite assigns this on create, 1 for the first province DataGenerator adds.
	 */
	@DatabaseField(generatedId = true)
	int id;
	@DatabaseField
	String name;

	/**
	 * Needed by ORMLite to build rows it reads back.
	 */
	Province() {
	}

	public Province(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
