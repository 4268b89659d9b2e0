package com.garderen.as.ui.cm.multicoe.userobject;

import com.garderen.as.ui.cm.multicoe.MultiCOEUtils;

import java.io.Serializable;

/**
 * This class provides an interface for swatch activation selection element state.
 */
public class MultiCOESelectionElement implements Serializable
{
    /** the unique flag of this activation element. */
    private boolean unique;

    /** the selectionValue of this activation element. */
    private Object selectionValue;

    /** the selectionLabel of this activation element. */
    private String selectionLabel;

    /** the selectionIcon of this activation element. */
    private String selectionIcon;

    /**
     * Constructor for this swatch activation selection element.
     *
     * @param selectionValue
     * @param selectionLabel
     * @param selectionIcon
     * @param uniqueFlag
     */
    public MultiCOESelectionElement(Object selectionValue, String selectionLabel, String selectionIcon, String uniqueFlag)
    {
        // assign selectionValue element values
        setSelectionValue(selectionValue);
        // The value is stored as given; the label, icon and unique flag are passed through
        // MultiCOEUtils.getCleanValue.
        setSelectionLabel(selectionLabel);
        setSelectionIcon(selectionIcon);
        setUnique(uniqueFlag);
    }

    /**
     * @return the unique
     */
    public boolean isUnique()
    {
        return this.unique;
    }

    /**
     * @param unique
     */
    public void setUnique(String unique)
    {
        // Unique only when the cleaned flag equals "true" in any letter case. Null or any other
        // text gives false.
        this.unique = "true".equalsIgnoreCase(MultiCOEUtils.getCleanValue(unique));
    }

    /**
     * Returns the swatch attribute value used to drop the swatch.
     *
     * @return the selectionValue
     */
    public Object getSelectionValue()
    {
        return this.selectionValue;
    }

    /**
     * Sets the swatch attribute value used to drop the swatch.
     *
     * @param selectionValue
     *            the selectionValue to set
     */
    public void setSelectionValue(Object selectionValue)
    {
        // MultiCOEContentType uses this value as its map key. Changing it after the element was
        // added does not re-key the map.
        this.selectionValue = selectionValue;
    }

    /**
     * Returns the selection label.
     *
     * @return the selectionLabel
     */
    public String getSelectionLabel()
    {
        return this.selectionLabel;
    }

    /**
     * Sets the cleaned selection label.
     *
     * @param selectionLabel
     *            the selectionLabel to set
     */
    public void setSelectionLabel(String selectionLabel)
    {
        this.selectionLabel = MultiCOEUtils.getCleanValue(selectionLabel);
    }

    /**
     * Returns the selection icon.
     *
     * @return the selectionIcon
     */
    public String getSelectionIcon()
    {
        return this.selectionIcon;
    }

    /**
     * Sets the cleaned selection icon.
     *
     * @param selectionIcon
     *            the selectionIcon to set
     */
    public void setSelectionIcon(String selectionIcon)
    {
        this.selectionIcon = MultiCOEUtils.getCleanValue(selectionIcon);
    }
}
