/* Replacement of the context menu library's item (see ContextMenuDialogFragment). */
package com.yalantis.contextmenu.lib;

public class MenuObject {
    final String title;
    int resource;

    public MenuObject(String title) {
        this.title = title;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }
}
