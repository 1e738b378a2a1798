package com.seldano.led.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.seldano.led.R;
import com.seldano.led.utils.Constants;

/**
 * The colour grid of the colour dialogs: one swatch per colour of Constants.colors.
 */
public class GridAdapter extends BaseAdapter {

    /**
     * Swatch drawables in step with Constants.colors: same length and order, as both are indexed
     * by the stored colour position.
     */
    public static int[] colors = new int[]{R.drawable.color_red, R.drawable.color_orange,
            R.drawable.color_yellow, R.drawable.color_green, R.drawable.color_cyan, R.drawable.color_blue,
            R.drawable.color_purple, R.drawable.color_pink, R.drawable.color_white, R.drawable.color_black};

    private Context context;

    public GridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return Constants.colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView swatch = convertView == null ? new ImageView(context) : (ImageView) convertView;
        int padding = context.getResources().getDimensionPixelSize(R.dimen.swatch_padding);
        swatch.setPadding(padding, padding, padding, padding);
        swatch.setImageResource(colors[position]);
        return swatch;
    }
}
