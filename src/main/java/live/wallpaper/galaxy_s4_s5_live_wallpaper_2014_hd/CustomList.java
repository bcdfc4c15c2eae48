/*
 * ArrayAdapter holds the names as its items and row count, and getView reads imageId at the same
 * position, so imageId needs at least as many entries as there are names.
 */
package live.wallpaper.galaxy_s4_s5_live_wallpaper_2014_hd;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Adapter for the other-apps list: row i shows the image imageId[i] beside the name web[i].
 */
public class CustomList extends ArrayAdapter<String> {
	private final Integer[] imageId;

	public CustomList(Activity context, String[] web, Integer[] imageId) {
		super(context, R.layout.list_single, web);
		this.imageId = imageId;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Builds a new row on every call and never reuses the recycled view; attachToRoot false
		// leaves adding the row to the ListView.
		View rowView = LayoutInflater.from(getContext()).inflate(R.layout.list_single, parent, false);
		((TextView) rowView.findViewById(R.id.txt)).setText(getItem(position));
		((ImageView) rowView.findViewById(R.id.img)).setImageResource(imageId[position]);
		return rowView;
	}
}
