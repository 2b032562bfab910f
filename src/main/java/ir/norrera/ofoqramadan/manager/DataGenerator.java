/*
 * Seeds the database through the given DatabaseHelper. It builds an in-memory list of Province
 * records from fixed names, inserts each one through the province DAO in list order, and then
 * stores a single Setting with key "province id" and value "8". Nothing here checks for rows that
 * already exist, so the caller decides when seeding runs.
 */
package ir.norrera.ofoqramadan.manager;

import ir.norrera.ofoqramadan.model.Province;
import ir.norrera.ofoqramadan.model.Setting;

import java.util.ArrayList;

public class DataGenerator {
	public static void Generate(DatabaseHelper dbHelper){
		ArrayList<Province> list = new ArrayList<Province>();
		list.add(new Province("آذربایجان شرقی"));
		list.add(new Province("آذربایجان غربی"));
		list.add(new Province("اردبیل"));
		list.add(new Province("اصفهان"));
		list.add(new Province("البرز"));
		list.add(new Province("ایلام"));
		list.add(new Province("بوشهر"));
		list.add(new Province("تهران"));
		list.add(new Province("چهارمحال و بختیاری"));
		list.add(new Province("خراسان جنوبی"));
		list.add(new Province("خراسان رضوی"));
		list.add(new Province("خراسان شمالی"));
		list.add(new Province("خوزستان"));
		list.add(new Province("زنجان"));
		list.add(new Province("سمنان"));
		list.add(new Province("سیستان و بلوچستان"));
		list.add(new Province("فارس"));
		list.add(new Province("قزوین"));
		list.add(new Province("قم"));
		list.add(new Province("کردستان"));
		list.add(new Province("کرمان"));
		list.add(new Province("کرمانشاه"));
		list.add(new Province("کهکیلویه و بویراحمد"));
		list.add(new Province("گلستان"));
		list.add(new Province("گیلان"));
		list.add(new Province("لرستان"));
		list.add(new Province("مازندران"));
		list.add(new Province("مرکزی"));
		list.add(new Province("هرمزگان"));
		list.add(new Province("همدان"));
		list.add(new Province("یزد"));
		// Each province gets its own create call, in the same order as the list above.
		for (int i = 0; i < list.size(); i++) {
			dbHelper.getProvinceDao().create(list.get(i));
		}
	    // The setting is written only after every province has been inserted, and it is stored as
	    // a string key-value pair.
	    Setting setting = new Setting("province id", "8");
	    dbHelper.getSettingDao().create(setting);
	}
}
