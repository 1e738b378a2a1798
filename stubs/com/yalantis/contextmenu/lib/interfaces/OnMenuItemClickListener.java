/* Replacement of the context menu library's click listener (see ContextMenuDialogFragment). */
package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

public interface OnMenuItemClickListener {
    void onMenuItemClick(View clickedView, int position);
}
