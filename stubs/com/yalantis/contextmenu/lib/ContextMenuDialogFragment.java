/*
 * Replacement for the context menu library, which is not served: a dialog listing the menu
 * objects as rows of icon and title; a tap reports the row's position and closes the menu, a long
 * press reports it to the long-click listener.
 */
package com.yalantis.contextmenu.lib;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemLongClickListener;

public class ContextMenuDialogFragment extends DialogFragment {
    public static final String TAG = ContextMenuDialogFragment.class.getSimpleName();
    private MenuParams params;
    private OnMenuItemClickListener itemClickListener;
    private OnMenuItemLongClickListener itemLongClickListener;

    /**
     * The params are kept in a field of this instance, whereas the library passes them through the
     * fragment's arguments.
     */
    public static ContextMenuDialogFragment newInstance(MenuParams params) {
        ContextMenuDialogFragment fragment = new ContextMenuDialogFragment();
        fragment.params = params;
        return fragment;
    }

    public void setItemClickListener(OnMenuItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setItemLongClickListener(OnMenuItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(params.closableOutside);
        // The rows form a plain vertical list that appears at once, whereas the library animates
        // its items in and out.
        LinearLayout menu = new LinearLayout(getActivity());
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setFitsSystemWindows(params.fitsSystemWindow);
        for (int i = 0; i < params.menuObjects.size(); i++) {
            final int position = i;
            MenuObject object = params.menuObjects.get(i);
            LinearLayout row = new LinearLayout(getActivity());
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView icon = new ImageView(getActivity());
            icon.setImageResource(object.resource);
            row.addView(icon, params.actionBarSize, params.actionBarSize);
            TextView title = new TextView(getActivity());
            title.setText(object.title);
            row.addView(title);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) itemClickListener.onMenuItemClick(view, position);
                    dismiss();
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (itemLongClickListener != null) itemLongClickListener.onMenuItemLongClick(view, position);
                    return true;
                }
            });
            menu.addView(row);
        }
        return menu;
    }
}
