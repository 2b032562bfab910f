/*
 * ORMLite entity for the owghats table. Each row links one Province (as city) and one Day through
 * foreign keys, holds six times, and carries seven alarm flags. Because foreignAutoRefresh is set,
 * reading an Owghat also loads its Province and Day rows. Together with Day.owghats, this gives
 * each Day many Owghat rows.
 */
package ir.norrera.ofoqramadan.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "owghats")
public class Owghat {
	@DatabaseField(generatedId = true)
	int id;
	/**
	 * canBeNull=false means city and day must both be set before create. foreignAutoRefresh costs
	 * one extra query for each referenced row read.
	 */
	@DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true)
	Province city;
	@DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true)
	Day day;
	/**
	 * Times are stored as text in a 12-hour format with an AM/PM marker, so 17:30:00 is written
	 * with hour 05 and PM. Without the "aa" part, afternoon times could not be read back. The text
	 * starts with the month, so sorting by string in SQL is not chronological across years.
	 */
	@DatabaseField(dataType = DataType.DATE_STRING, format = "MM/dd/yyyy hh:mm:ss aa")
	Date sobh;
	@DatabaseField(dataType = DataType.DATE_STRING, format = "MM/dd/yyyy hh:mm:ss aa")
	Date tolu;
	@DatabaseField(dataType = DataType.DATE_STRING, format = "MM/dd/yyyy hh:mm:ss aa")
	Date zohr;
	@DatabaseField(dataType = DataType.DATE_STRING, format = "MM/dd/yyyy hh:mm:ss aa")
	Date ghorub;
	@DatabaseField(dataType = DataType.DATE_STRING, format = "MM/dd/yyyy hh:mm:ss aa")
	Date maghreb;
	@DatabaseField(dataType = DataType.DATE_STRING, format = "MM/dd/yyyy hh:mm:ss aa")
	Date nimeShab;
	/**
	 * New rows start with each alarm off, matching Java's false default for boolean fields.
	 */
	@DatabaseField(dataType = DataType.BOOLEAN, defaultValue = "0")
	boolean sahariAlarm;
	@DatabaseField(dataType = DataType.BOOLEAN, defaultValue = "0")
	boolean sobhAlarm;
	@DatabaseField(dataType = DataType.BOOLEAN, defaultValue = "0")
	boolean toluAlarm;
	@DatabaseField(dataType = DataType.BOOLEAN, defaultValue = "0")
	boolean zohrAlarm;
	@DatabaseField(dataType = DataType.BOOLEAN, defaultValue = "0")
	boolean ghorubAlarm;
	@DatabaseField(dataType = DataType.BOOLEAN, defaultValue = "0")
	boolean maghrebAlarm;
	@DatabaseField(dataType = DataType.BOOLEAN, defaultValue = "0")
	boolean rabbanaAlarm;

	/**
	 * ORMLite uses this constructor when it builds objects from rows and refreshes foreign fields.
	 */
	Owghat() {

	}

	/**
	 * Sets the six times and both links. All alarm flags start as false, and id stays 0 until
	 * create assigns it.
	 */
	public Owghat(Date sobh, Date tolo, Date zohr, Date ghorub, Date maghreb,
			Date nimeshab, Province city, Day day) {
		this.sobh = sobh;
		this.tolu = tolo;
		this.zohr = zohr;
		this.ghorub = ghorub;
		this.maghreb = maghreb;
		this.nimeShab = nimeshab;
		this.city = city;
		this.day = day;
	}

	public Date getSobh() {
		return sobh;
	}

	public void setSobh(Date sobh) {
		this.sobh = sobh;
	}

	public Date getTolu() {
		return tolu;
	}

	public void setTolu(Date tolo) {
		this.tolu = tolo;
	}

	public Date getZohr() {
		return zohr;
	}

	public void setZohr(Date zohr) {
		this.zohr = zohr;
	}

	public Date getGhorub() {
		return ghorub;
	}

	public void setGhorub(Date ghorub) {
		this.ghorub = ghorub;
	}

	public Date getMaghreb() {
		return maghreb;
	}

	public void setMaghreb(Date maghreb) {
		this.maghreb = maghreb;
	}

	public Date getNimeShab() {
		return nimeShab;
	}

	public void setNimeShab(Date nimeShab) {
		this.nimeShab = nimeShab;
	}

	public Province getCity() {
		return city;
	}

	public void setCity(Province city) {
		this.city = city;
	}

	public Day getDay() {
		return day;
	}

	public void setDay(Day day) {
		this.day = day;
	}

	/**
	 * No setter exists because ORMLite fills id from the generated key.
	 */
	public int getId() {
		return id;
	}

	public boolean isSahariAlarm() {
		return sahariAlarm;
	}

	public void setSahariAlarm(boolean sahariAlarm) {
		this.sahariAlarm = sahariAlarm;
	}

	public boolean isSobhAlarm() {
		return sobhAlarm;
	}

	public void setSobhAlarm(boolean sobhAlarm) {
		this.sobhAlarm = sobhAlarm;
	}

	public boolean isToluAlarm() {
		return toluAlarm;
	}

	public void setToluAlarm(boolean toluAlarm) {
		this.toluAlarm = toluAlarm;
	}

	public boolean isZohrAlarm() {
		return zohrAlarm;
	}

	public void setZohrAlarm(boolean zohrAlarm) {
		this.zohrAlarm = zohrAlarm;
	}

	public boolean isGhorubAlarm() {
		return ghorubAlarm;
	}

	public void setGhorubAlarm(boolean ghorubAlarm) {
		this.ghorubAlarm = ghorubAlarm;
	}

	public boolean isMaghrebAlarm() {
		return maghrebAlarm;
	}

	public void setMaghrebAlarm(boolean maghrebAlarm) {
		this.maghrebAlarm = maghrebAlarm;
	}

	public boolean isRabbanaAlarm() {
		return rabbanaAlarm;
	}

	public void setRabbanaAlarm(boolean rabbanaAlarm) {
		this.rabbanaAlarm = rabbanaAlarm;
	}

}
