package com.garderen.as.ui.sysconsole.omnibus.beans;

import com.garderen.as.client.common.IOmnibusChunkItem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.sysconsole.actions.SysConsoleAction;

import java.util.Locale;

/**
 * Wraps one IOmnibusChunkItem for display. The constructor rejects a null item and ignores the
 * locale. setItem performs no check of its own.
 */
public class ItemBean
{
    /** component being wrapped */
    private IOmnibusChunkItem item;

    
    
    /*
     * Getters / Setters
     */
    /**
     * Get the item
     */
    public IOmnibusChunkItem getItem()
    {
        return item;
    }

    /**
     * Set the item
     */
    public void setItem(IOmnibusChunkItem item)
    {
        this.item = item;
    }



    /*
     * Other methods
     */
    /**
     * Get property id
     */
    public String getId()
    {
        // Returns the plain string form of the item's id. This relies on the item set at
        // construction still being non-null.
        return getItem().getId().getId();
    }

    /**
     * Get property name
     */
    public String getName()
    {
        return getItem().getName();
    }






    /** 
     * Constructor that initializes properties
     *
     * @param item IOmnibusChunkItem The item to wrap
     * @param locale The locale
     * @throws ApplicationException When an ApplicationError Occurs
     */
    public ItemBean(final IOmnibusChunkItem item, final Locale locale) throws ApplicationException
    {
        // Validate parameters
        SysConsoleAction.notNull("item", item);


        // Set properties
        setItem(item);
    }

}
