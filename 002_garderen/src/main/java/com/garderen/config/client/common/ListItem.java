package com.garderen.config.client.common;

/**
 * ListItem is a simple javabean that represents an item to be rendered
 * by a ListPanel2.
 */

public class ListItem
{
    /**
     * Value to display in the GUI.
     *
     * @see #getLabel()
     */
    private String mLabel;

    /**
     * The internal value used by the GUI to identify this item from a user's
     * perspective.
     */
    private String mValue;

    /**
     * Name of panel you go to if this is "selected".
     */
    private String mNextPanel;

    /**
     * Empty constructor; label, value and next panel are set afterwards.
     */
    public ListItem() {
    }


    /**
     * Simple constructor that uses labels, values and next panel.
     */
    public ListItem(String label, String value, String nextPanel) {
        // No argument is checked; a null is stored and returned unchanged by the matching getter.
        this.mLabel = label;
        this.mValue = value;
        this.mNextPanel = nextPanel;
    }


    /**
    * @see ListItem#getLabel
    *
    */
    public void setLabel(String val)
    {
        mLabel = val;
    }

    /**
     * Property label
     *
     */
    public String getLabel()
    {
        return mLabel;
    }

    /**
    * Property value
    *
    */
    public String getValue()
    {
        return mValue;
    }

    /**
    * @see ListItem#getValue
    *
    */
    public void setValue(String val)
    {
        mValue = val;
    }

    /**
    * next panel.
    *
    */
    public String getNextPanel()
    {
        return mNextPanel;
    }

    /**
    * set next panel.
    *
    */
    public void setNextPanel(String val)
    {
        // Names the panel reached when this item is selected; null or any string is stored as
        // given.
        mNextPanel = val;
    }
}
