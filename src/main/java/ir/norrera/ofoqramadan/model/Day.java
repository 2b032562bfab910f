/*
 * ORMLite entity for the days table. Each row holds three dates under the names hijri, qamari and
 * miladi, plus the collection of Owghat rows whose day foreign field points to this row.
 */
package ir.norrera.ofoqramadan.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "days")
public class Day {

	/**
	 * Set by the database when the row is created, so it stays 0 on new objects until then.
	 */
	@DatabaseField(generatedId = true)
	int id;
	@DatabaseField
	Date hijri;
	@DatabaseField
	Date qamari;
	@DatabaseField
	Date miladi;
	/**
	 * Because eager is false, ORMLite queries the owghats table when the collection is iterated,
	 * not when the Day is loaded.
	 */
	@ForeignCollectionField(eager = false)
	ForeignCollection<Owghat> owghats;
	
	/**
	 * ORMLite needs this no-argument constructor to build Day objects from query results.
	 */
	Day() {
	}

	public Day(Date hijri, Date qamari, Date miladi) {
		super();
		this.hijri = hijri;
		this.qamari = qamari;
		this.miladi = miladi;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Date getHijri() {
		return hijri;
	}

	public void setHijri(Date hijri) {
		this.hijri = hijri;
	}

	public Date getQamari() {
		return qamari;
	}

	public void setQamari(Date qamari) {
		this.qamari = qamari;
	}

	public Date getMiladi() {
		return miladi;
	}

	public void setMiladi(Date miladi) {
		this.miladi = miladi;
	}

	public ForeignCollection<Owghat> getOwghats() {
		return owghats;
	}
	

}
