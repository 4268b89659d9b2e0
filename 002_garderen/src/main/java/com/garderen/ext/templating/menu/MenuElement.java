package com.garderen.ext.templating.menu;

/**
 * the base implementation for a menu element
 */
public class MenuElement implements IMenuElement {

    /**
     * Stored exactly as given; neither the constructor nor the setter checks for null.
     */
    private String menuElementKey = null;

    public MenuElement(String menuElementKey) {

        this.menuElementKey = menuElementKey;
    }

    /**
     * @return Returns the menuElementKey.
     */
    public String getMenuElementKey() {
        return this.menuElementKey;
    }

    /**
     * @param menuElementKey
     *            The menuElementKey to set.
     */
    public void setMenuElementKey(String menuElementKey) {
        this.menuElementKey = menuElementKey;
    }
}
