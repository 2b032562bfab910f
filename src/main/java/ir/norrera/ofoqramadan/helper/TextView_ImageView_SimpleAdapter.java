/*
 * Builds the rows of a province list, each showing a name and a selection image, from maps whose
 * values are all Strings. getView reuses the recycled row or inflates province_list_row, sets the
 * name right-aligned, uses the select drawable only when province_selector_img is 1, stores that
 * number on the image as its tag, and applies the medium font size.
 */
package ir.norrera.ofoqramadan.helper;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import ir.norrera.ofoqramadan.R;
import ir.norrera.ofoqramadan.manager.FontManager;

import java.util.List;
import java.util.Map;

public class TextView_ImageView_SimpleAdapter extends SimpleAdapter {

	Context context;
	List<Map<String, String>> data;

	public TextView_ImageView_SimpleAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);

		this.context = context;
		// Unchecked cast: values are read as Strings below, so every map must hold String values
		// under both keys.
		this.data = (List<Map<String, String>>) data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View rowView = convertView;

		// reuse views
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.province_list_row, null);

		}

		TextView provinceNameTv = (TextView) rowView.findViewById(R.id.province_name_tv);
		provinceNameTv.setText(data.get(position).get("province_name_tv"));
		provinceNameTv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		ImageView imageView = ((ImageView) rowView.findViewById(R.id.province_selector_img));
		// The value must be a decimal integer or parseInt throws; because it is parsed and turned
		// back into text, "01" is stored as tag "1".
		int imageNo = Integer.parseInt(data.get(position).get("province_selector_img"));
		imageView.setTag(String.valueOf(imageNo));

		// Only the exact value 1 selects; 0, 2 or any other number shows the unselect drawable.
		if (imageNo == 1) {
			imageView.setBackgroundResource(R.drawable.select);
		} else {
			imageView.setBackgroundResource(R.drawable.unselect);

		}

		// Change text size
		FontManager.setFont(FontManager.FontSize.medium, provinceNameTv);

		return rowView;
	}
}
