/*
 * Province picker that reads the current province id from the "provinceId" extra, shows that
 * province's name as a header and lists every province from the database with the current one
 * marked. Choosing a row stores its position plus one as the value of the first Setting row.
 * Choosing a row, tapping the header and Back all go through onBackPressed, which opens
 * MainActivity and finishes this screen.
 */
package ir.norrera.ofoqramadan.activity;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;

import ir.norrera.ofoqramadan.R;
import ir.norrera.ofoqramadan.helper.TextView_ImageView_SimpleAdapter;
import ir.norrera.ofoqramadan.manager.DatabaseHelper;
import ir.norrera.ofoqramadan.manager.FontManager;
import ir.norrera.ofoqramadan.model.Province;
import ir.norrera.ofoqramadan.model.Setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProvinceListActivity extends OrmLiteBaseActivity<DatabaseHelper>
		implements AdapterView.OnItemClickListener {

	private ListView provinceList;
	private ArrayList<HashMap<String, String>> arrayList;
	private HashMap<String, String> map;
	private int provinceId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_list);

		// The starting intent must supply "provinceId", and queryForId gives the province shown in
		// the header.
		provinceId = this.getIntent().getExtras().getInt("provinceId");
		Province province = getHelper().getProvinceDao().queryForId(
				provinceId);
		FontManager.init(ProvinceListActivity.this, FontManager.Font.titr);
		List<Province> provinces = getHelper().getProvinceDao()
				.queryForAll();
		TextView provinceName = (TextView) findViewById(R.id.province_name_tv);
		provinceName.setText(getString(R.string.ofogh) + " "
				+ province.getName());
		FontManager.setFont(FontManager.FontSize.small, provinceName);

		RelativeLayout provinceNameLayout = (RelativeLayout) findViewById(R.id.province_name_layout);
		provinceNameLayout.setOnClickListener(provinceLayoutListener);

		provinceList = (ListView) findViewById(R.id.province_list);
		provinceList.setOnItemClickListener(this);

		arrayList = new ArrayList<HashMap<String, String>>();
		// Each row map uses these keys, which the adapter binds in the same order to the name
		// TextView and the selector image.
		String columns[] = { "province_name_tv", "province_selector_img" };
		TextView_ImageView_SimpleAdapter adapter = new TextView_ImageView_SimpleAdapter(
				this, arrayList, R.layout.province_list_row, columns,
				new int[] { R.id.province_name_tv,
						R.id.province_selector_img });

		// Rows follow queryForAll order, and the province with id N is taken to sit at index N -
		// 1; e.g. provinceId 3 marks index 2 with "1" and all other rows with "0".
		for (int i = 0; i < provinces.size(); i++) {
			map = new HashMap<String, String>();
			map.put("province_name_tv", provinces.get(i).getName());

			// mark the currently selected province
			if (i == provinceId - 1)
				map.put("province_selector_img", "1");
			else
				map.put("province_selector_img", "0");
			arrayList.add(map);
		}

		// The adapter holds the same list that was filled above, so setting it afterwards shows
		// every row.
		provinceList.setAdapter(adapter);

	}

	private android.view.View.OnClickListener provinceLayoutListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			onBackPressed();
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		try {
			List<Setting> settings = getHelper().getSettingDao()
					.queryForAll();
			// Stores the 1-based position as text, matching the id-to-index rule used when marking
			// rows: position 0 becomes "1".
			settings.get(0).setValue(position + 1 + "");
			getHelper().getSettingDao().update(settings.get(0));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		onBackPressed();

	}

	@Override
	public void onBackPressed() {
		// Starts MainActivity before finishing, so the main screen opens again after any exit from
		// here.
		startActivity(new Intent(getBaseContext(), MainActivity.class));
		finish();
		super.onBackPressed();
	}
}
