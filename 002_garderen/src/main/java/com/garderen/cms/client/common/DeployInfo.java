/*
 * Collects deployment state for one object: per-table change counts, paired database and XML rows
 * for the primary, mometa and extended-attribute tables, and the channel ids whose associations
 * were added, removed or left unchanged. Callers fill it through the setters, addTableStats and
 * the channelAssoc methods, then query it. The compare methods check single columns between
 * database and XML rows, and the is...Updated methods report which parts changed. equals compares
 * only the generated id, not the contents.
 */
package com.garderen.cms.client.common;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Class for holding deployment related information
 */
public class DeployInfo
{
    private static final ContextLogger logger =  LoggingManager
                .getContextLogger(DeployInfo.class);

    // table name and the value is the counts that are stored as an
    // array of ints
    private HashMap mTableStats = new HashMap();

    private XMLRowValues mPrimDbRow, mPrimXmlRow;
    private XMLRowValues mMoMetaDbRow, mMoMetaXmlRow;
    private XMLRowValues mExtObjAttrsDbRow, mExtObjAttrsXmlRow;

    private HashSet mChannelAddedList = new HashSet();
    private HashSet mChannelRemovedList = new HashSet();
    private HashSet mChannelUnchangedList = new HashSet();

    private String mPrimaryTableName, mId;
    private boolean mIsSecondaryModified = false;

    public DeployInfo()
    {
        // If GUID generation throws anything, the id falls back to the current time in
        // milliseconds, and ids are then only as distinct as that clock.
        try
        {
            mId = GUID.generateString();
        }
        catch (Throwable ex)
        {
            mId = Long.toString(System.currentTimeMillis());
        }
    }

    public String getId()
    {
        return mId;
    }

    @Override
    public boolean equals(Object obj)
    {
        boolean result = false;

        if (obj != null && obj instanceof DeployInfo)
        {
            if (this.getId().equals(((DeployInfo) obj).getId()))
            {
                result = true;
            }
        }
        
        return result;
    }

    public void addTableStats(String tableName, int[] counts)
    {
        // counts needs at least four slots; only slots 1 to 3 are summed to detect a change. For
        // example, {5,0,2,0} gives countChanges 2 and sets the secondary-modified flag.
        int countChanges = counts[1] + counts[2] + counts[3];

        int[] existing = (int[]) mTableStats.get(tableName);
        // A second call for the same table adds counts into the stored array element by element,
        // so counts must be at least as long as that array. The first call stores the caller's own
        // array, which later calls then mutate. Counts for the primary table are never stored and
        // never set the flag, but while no primary name is set, every table is stored.
        if (existing != null)
        {
            // update existing counts
            for (int i=0; i< existing.length; i++)
                existing[i] += counts[i];

            if (countChanges > 0)
                mIsSecondaryModified = true;
        }
        else
        {
            // only store stats if this is NOT the primary table
            if (!tableName.equals(this.getPrimaryTableName()))
            {
                // table does not exist, create new list of counts
                mTableStats.put(tableName, counts);

                if (countChanges > 0)
                    mIsSecondaryModified = true;
            }
        }
    }
    
    public boolean isSecondaryUpdated()
    {
        return mIsSecondaryModified;
    }

    public int[] getTableStats(String tableName)
    {
        return (int[]) mTableStats.get(tableName);
    }

    public void setPrimaryDBRow(XMLRowValues dbRow)
    {
        mPrimDbRow = dbRow;
    }

    public void setPrimaryXMLRow(XMLRowValues xmlRow)
    {
        mPrimXmlRow = xmlRow;
    }

    public void setMoMetaDbRow(XMLRowValues moMetaDbRow)
    {
        mMoMetaDbRow = moMetaDbRow;
    }

    public void setMoMetaXmlRow(XMLRowValues moMetaXmlRow)
    {
        mMoMetaXmlRow = moMetaXmlRow;
    }

    public void setExtObjAttrsDbRow(XMLRowValues extObjAttrsDbRow)
    {
        mExtObjAttrsDbRow = extObjAttrsDbRow;
    }

    public void setExtObjAttrsXmlRow(XMLRowValues extObjAttrsXmlRow)
    {
        mExtObjAttrsXmlRow = extObjAttrsXmlRow;
    }

    public String getPrimaryTableName()
    {
        return mPrimaryTableName;
    }

    public void setPrimaryTableName(String primTableName)
    {
        mPrimaryTableName = primTableName;
    }

    /**
     * Any prefix up to the first dot is dropped, so "t.col" compares "col". The result is true
     * when no mometa database row is set or the comparison throws, so only a confirmed difference
     * gives false.
     */
    public boolean compareSystemAttr(String colName)
    {
        boolean result = true;

        String name;
        
        name = extractColumnName(colName);
        
        if (mMoMetaDbRow != null)
        {
            try
            {
                result = mMoMetaDbRow.equals(mMoMetaXmlRow, name);
            }
            catch (CMSException ce)
            {
                if (logger.isDebugEnabled())
                    logger.debug("Exception while comparing mometa column values", ce);
            }
        }

        return result;
    }

    /**
     * Scans the database row's columns for a case-insensitive name match, then fetches by the
     * column's own spelling. It returns null for no row, no match or a CMSException, and unlike
     * compareSystemAttr it does not strip a dotted prefix.
     */
    public Object getMoMetaDbValue(String colName)
    {
        Object result = null;
        
        try
        {
            if (mMoMetaDbRow != null)
            {
                Iterator<XMLColumn> columnIterator = this.mMoMetaDbRow.columnIterator();
                XMLColumn column;
                
                while (columnIterator.hasNext())
                {
                    column = columnIterator.next();
                
                    if (column.getName().equalsIgnoreCase(colName))
                    {
                        result = mMoMetaDbRow.getValue(column.getName());
                        break;
                    }
                }
            }
        }
        catch (CMSException e)
        {
            if (logger.isDebugEnabled())
                logger.debug("getMoMetaDbValue", e);
            result = null;
        }
        
        return result;
    }
    
    private String extractColumnName(String colName)
    {
        int index;
        String name;
        
        index = colName.indexOf('.');
        if (index >= 0)
        {
            name = colName.substring(index + 1);
        }
        else
        {
            name = colName;
        }

        return name;
    }
    
    /**
     * Returns null unless both primary rows are set, even if only the unused one is missing. The
     * column name is used as given, and a CMSException from getValue propagates to the caller.
     */
    public String getPrimaryAttr(String colName, boolean useDBRow)
    throws CMSException
    {
        String result = null;
        Object value = null;

        if (mPrimDbRow != null && mPrimXmlRow != null)
        {
            if (useDBRow)
                value = mPrimDbRow.getValue(colName);
            else
                value = mPrimXmlRow.getValue(colName);
        }

        if (value != null)
            result = value.toString();

        return result;
    }

    /**
     * Follows the same rules as compareSystemAttr, applied to the primary rows.
     */
    public boolean comparePrimaryAttr(String colName)
    {
        boolean result = true;

        String name = extractColumnName(colName);
        
        if (mPrimDbRow != null)
        {
            try
            {
                result = mPrimDbRow.equals(mPrimXmlRow, name);
            }
            catch (CMSException ce)
            {
                if (logger.isDebugEnabled())
                    logger.debug("Exception while comparing primary column values", ce);
            }
        }

        return result;
    }

    public void channelAssocAdded(String channelId)
    {
        mChannelAddedList.add(channelId);
    }

    public void channelAssocRemoved(String channelId)
    {
        mChannelRemovedList.add(channelId);
    }

    public void channelAssocUnchanged(String channelId)
    {
        mChannelUnchangedList.add(channelId);
    }

    /**
     * Builds a new set, so an id both added and removed appears once, and changing the result
     * leaves this object untouched.
     */
    public Set getModifiedChannels()
    {
        HashSet result = new HashSet(mChannelAddedList);
        result.addAll(mChannelRemovedList);

        return result;
    }

    public Set getAllChannels()
    {
        HashSet result = new HashSet(mChannelAddedList);
        result.addAll(mChannelRemovedList);
        result.addAll(mChannelUnchangedList);

        return result;
    }

    public boolean isPrimaryUpdated()
    {
        return (mPrimDbRow != null && mPrimXmlRow != null);
    }
    
    public boolean isExtObjAttrsUpdated()
    {
        return (mExtObjAttrsDbRow != null && mExtObjAttrsXmlRow != null);
    }
}
