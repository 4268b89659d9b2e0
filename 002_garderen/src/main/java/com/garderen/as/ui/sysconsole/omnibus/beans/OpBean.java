package com.garderen.as.ui.sysconsole.omnibus.beans;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.sysconsole.actions.SysConsoleAction;

import java.util.Locale;
import java.util.Properties;

/**
 * A snapshot of one omnibus operation, copied field by field in the constructor. Nothing refreshes
 * it afterwards, so it shows the operation as it was when the bean was built.
 */
public class OpBean
{
    /** 
     * Properties of the wrapped operation
     */
    private String id;
    private String name;
    private String type;
    private String description;
    private String handler;
    /**
     * Chunk size and interval are kept as the strings the operation returns. No parsing or range
     * check happens here.
     */
    private String chunkSize;
    private String chunkInterval;
    private String status;
    /**
     * Held as display text. The constructor fills it from the integer count, for example 1250
     * becomes "1250", with no grouping separators.
     */
    private String itemsCompleted;
    private String lastActivity;
    /**
     * getProps returns this same Properties object, so changes made through it are visible to
     * every holder of the bean.
     */
    private Properties props;
    /**
     * Despite the name, this flag is filled from bRestartable, which matches StartOp calling
     * restart.
     */
    private boolean isStartable;
    private boolean isStoppable;
    private boolean isReportable;




    /**
     * Get option id
     */
    public String getId()
    {
        return id;
    }

    /**
     * Set option id
     */
    public void setId(final String id)
    {
        this.id = id;
    }

    /**
     * Get option name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set option name
     */
    public void setName(final String name)
    {
        this.name = name;
    }

    /**
     * Get option type
     */
    public String getType()
    {
        return type;
    }

    /**
     * Set option type
     */
    public void setType(final String type)
    {
        this.type = type;
    }

    /**
     * Get option type description
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Set option type description
     */
    public void setDescription(final String description)
    {
        this.description = description;
    }

    /**
     * Get option handler
     */
    public String getHandler()
    {
        return handler;
    }

    /**
     * Set option handler
     */
    public void setHandler(final String handler)
    {
        this.handler = handler;
    }

    /**
     * Get option chunk size
     */
    public String getChunkSize()
    {
        return chunkSize;
    }

    /**
     * Set option chunk size
     */
    public void setChunkSize(final String chunkSize)
    {
        this.chunkSize = chunkSize;
    }

    /**
     * Get option chunk interval
     */
    public String getChunkInterval()
    {
        return chunkInterval;
    }

    /**
     * Set option chunk interval
     */
    public void setChunkInterval(final String chunkInterval)
    {
        this.chunkInterval = chunkInterval;
    }

    /**
     * Get option status
     */
    public String getStatus()
    {
        return status;
    }

    /**
     * Set option status
     */
    public void setStatus(final String status)
    {
        this.status = status;
    }

    /**
     * Get option number of items completed
     */
    public String getItemsCompleted()
    {
        return itemsCompleted;
    }

    /**
     * Set option number of items completed
     */
    public void setItemsCompleted(String itemsCompleted)
    {
        this.itemsCompleted = itemsCompleted;
    }

    /**
     * Get option latest activity
     */
    public String getLastActivity()
    {
        return lastActivity;
    }

    /**
     * Set option latest activity
     */
    public void setLastActivity(final String lastActivity)
    {
        this.lastActivity = lastActivity;
    }

    /**
     * get option additional Properties
     */
    public Properties getProps()
    {
        return props;
    }

    /**
     * Set option additional properties
     */
    public void setProps(final Properties props)
    {
        this.props = props;
    }

    /**
     * Get whether op is restartable
     */
    public boolean isStartable()
    {
        return isStartable;
    }

    /**
     * Set whether op is restartable
     */
    public void setStartable(final boolean isStartable)
    {
        this.isStartable = isStartable;
    }

    /**
     * Get whether op is stoppable
     */
    public boolean isStoppable()
    {
        return isStoppable;
    }

    /**
     * Set whether op is stoppable
     */
    public void setStoppable(final boolean isStoppable)
    {
        this.isStoppable = isStoppable;
    }

    /**
     * Get whether op is reportable
     */
    public boolean isReportable()
    {
        return isReportable;
    }

    /**
     * Set whether op is reportable
     */
    public void setReportable(final boolean isReportable)
    {
        this.isReportable = isReportable;
    }



    /** 
     * Constructor that initializes properties
     *
     * @param omnibusOp OmnibusOp The operation to wrap
     * @param locale The locale
     * @throws ApplicationException When an ApplicationError Occurs
     */
    public OpBean(final VcmSystem.OmnibusOp omnibusOp, final Locale locale) throws ApplicationException
    {
        // Validate parameters
        SysConsoleAction.notNull("omnibusOp", omnibusOp);


        // Set properties
        setId(omnibusOp.getId().getId());
        setName(omnibusOp.getDisplayName());
        setDescription(omnibusOp.getDescription());
        setType(omnibusOp.getType());
        setHandler(omnibusOp.getHandlerClassPath());
        setChunkSize(omnibusOp.getChunkSize());
        setChunkInterval(omnibusOp.getChunkInterval());
        setProps(omnibusOp.getProps());
        // The status is whatever the state's toString yields. It is not localized, unlike the last
        // activity time.
        setStatus(omnibusOp.getState().toString());
        setItemsCompleted(Integer.toString(omnibusOp.getNumItemsProcessed()));
        // The time is formatted with the caller's locale, so the same operation can render
        // differently for different users.
        setLastActivity(DateSelectorUtil.getDateTimeFormat(locale).format(omnibusOp.getLastActivity()));
        // Startable and stoppable are read from the same snapshot as the status shown on the page.
        setStartable(omnibusOp.bRestartable());
        setStoppable(omnibusOp.bStoppable());
        // Reportable means the operation's failed items can be obtained.
        setReportable(omnibusOp.bFailedItemsObtainable());
    }
}
