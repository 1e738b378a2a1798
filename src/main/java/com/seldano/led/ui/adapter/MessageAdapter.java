/*
 * Adapts a list of Items for a pinned-section list view. Each item's type picks both its view type
 * and whether the list pins it, and getView fills the row's text and gives group rows the primary
 * colour with white text.
 */
package com.seldano.led.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seldano.led.R;
import com.seldano.led.bean.Item;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;

/**
 * Rows of the phrase list: Item.GROUP rows are pinned group headers, Item.CHILD rows show a phrase.
 */
public class MessageAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private LayoutInflater mLayoutInflater;
    private Context context;
    /**
     * This is the caller's list itself, not a copy; after the caller changes it, the adapter has
     * to be notified.
     */
    private ArrayList<Item> items;

    public MessageAdapter(Context context, ArrayList<Item> items) {
        mLayoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView needs this value to be below getViewTypeCount, so type must be 0 or 1.
        return items.get(position).type;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == Item.GROUP;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : mLayoutInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        Item item = items.get(position);
        row.setText(item.text);
        // Child rows set no colour. ListView only hands back a recycled row of the same view type,
        // so a header's colours never reach a child row.
        if (item.type == Item.GROUP) {
            row.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            row.setTextColor(context.getResources().getColor(R.color.color_white));
        }
        return row;
    }
}
