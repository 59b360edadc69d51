/*
 * Builds a five-column grid that shows the resource palette as solid swatches, one for each colour
 * in the array. The anonymous adapter reads the captured colour array for its count, items and
 * views. An item click therefore reports the palette position, and the same number as its id.
 */
package utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.welberel.magicslate.R;

/**
 * A grid of the palette's colours; each item is its colour.
 */
public final class ColorPicker {
    private ColorPicker() {
    }

    public static AdapterView<?> createView(Context context, Resources resources) {
        int[] colors = resources.getIntArray(R.array.palette);
        // The swatch height is 48 dp converted to pixels and rounded. At density 2.0 it is 96 px,
        // and at 1.5 it is 72 px.
        int size = Math.round(48 * resources.getDisplayMetrics().density);
        GridView grid = new GridView(context);
        grid.setNumColumns(5);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return colors.length;
            }

            @Override
            public Object getItem(int position) {
                return colors[position];
            }

            @Override
            public long getItemId(int position) {
                // The id equals the position, so performItemClick(null, 5, 5) in the tests names
                // palette entry 5.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused. Its layout params and colour are set again every
                // time, so it never keeps an earlier swatch's colour.
                View swatch = convertView != null ? convertView : new View(context);
                swatch.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                swatch.setBackgroundColor(colors[position]);
                return swatch;
            }
        });
        return grid;
    }
}
