/* Replacement of the context menu library's long-click listener (see ContextMenuDialogFragment). */
package com.yalantis.contextmenu.lib.interfaces;

import android.view.View;

public interface OnMenuItemLongClickListener {
    void onMenuItemLongClick(View clickedView, int position);
}
