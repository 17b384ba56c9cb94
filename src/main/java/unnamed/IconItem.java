/*
 * Serializable holder for a list item's id, name and integer icon, with getters and setters for
 * each field.
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class IconItem implements Serializable {
    private int id;
    private String itemName;
    private int itemIcon;

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getItemName$qup_android_lib_release() {
        return this.itemName;
    }

    public final void setItemName$qup_android_lib_release(String itemName) {
        // Throws on a null name, as the constructors that take a name do.
        Intrinsics.checkParameterIsNotNull(itemName, "<set-?>");
        this.itemName = itemName;
    }

    public final int getItemIcon$qup_android_lib_release() {
        return this.itemIcon;
    }

    public final void setItemIcon$qup_android_lib_release(int itemIcon) {
        this.itemIcon = itemIcon;
    }

    /**
     * Delegates to the name-and-icon constructor, then replaces its default id of -1 with the
     * given one.
     */
    public IconItem(int id, String itemName, int itemIcon) {
        this(itemName, itemIcon);
        Intrinsics.checkParameterIsNotNull(itemName, "itemName");
        this.id = id;
    }

    public IconItem(int id, int itemIcon) {
        // Without a name argument, the name falls back to an empty string.
        this.id = -1;
        this.itemName = "";
        this.id = id;
        this.itemIcon = itemIcon;
    }

    public IconItem(String itemName, int itemIcon) {
        super();
        Intrinsics.checkParameterIsNotNull(itemName, "itemName");
        // Items built without an id keep -1.
        this.id = -1;
        this.itemName = "";
        this.itemName = itemName;
        this.itemIcon = itemIcon;
    }
}
