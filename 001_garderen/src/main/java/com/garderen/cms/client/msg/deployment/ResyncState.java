package com.garderen.cms.client.msg.deployment;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.msg.IntRef;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Serializable, so serializing an instance also needs the type map and every count map value to be
 * serializable.
 */
public class ResyncState implements Serializable
{
    protected DeploymentTypeMap mTypeMap = null;
    protected HashMap mCountMap = null;
    protected int mEpUpdatePolicy; // ep update policy
    protected int mRemainingCount;
    protected String mGroupId;
    
    public ResyncState(DeploymentTypeMap depTypeMap,  HashMap countMap, String groupId,
                       int updatePolicy, int count) throws CMSException
    {
        // References are kept, not copied, so later changes to the caller's maps show through
        // here.
        mTypeMap = depTypeMap;
        mCountMap = countMap;
        mGroupId = groupId;
        mEpUpdatePolicy = updatePolicy;
        mRemainingCount = count;
    }

    /**
     * Gets the total count of the content item for
     * the associated target
     * 
     * @return int
     */
    public int getContentItemTotal()
    {
        // Unlike the per-type lookup, this has no null check: the count map must hold a
        // "totalPopulation" entry or this throws NullPointerException.
        return ((IntRef) mCountMap.get("totalPopulation")).val;
    }

    /**
     * Gets total counts for given content type
     * @param assetType typeCode
     * @return int
     */
    public int getContentItemTypeTotal(String assetType)
    {
        IntRef iRef = (IntRef) mCountMap.get(assetType);
        // A type with no entry in the count map counts as 0.
        return iRef != null ? iRef.val : 0;
    }

    /**
     * Gets the content types
     * 
     * @return Iterator
     */
    public Iterator getContentTypes()
    {
        return mTypeMap.getContentTypes();
    }

    /**
     * Gets ContentDeploymentTypeInfo objects for this content type
     * 
     * @param contentTypeName
     * @return java.util.ArrayList
     */
    public ArrayList getContentDeploymentTypeInfo(String contentTypeName)
        throws CMSException
    {
        return mTypeMap.getContentDeploymentTypeInfo(contentTypeName);
    }

    /**
     * Gets the total number of remaining items for the resync
     * 
     * @return int
     */
    public int getRemainingCount()
    {
        return mRemainingCount;
    }

    /**
     * Gets the group id for the resync
     * 
     * @return String
     */
    public String getGroupId()
    {
        return mGroupId;
    }

    /**
     * Gets the ep update policy for the resync
     * 
     * @return int
     */
    public int getEpUpdatePolicy()
    {
        return mEpUpdatePolicy;
    }

    /**
     * Leaves both maps null; the setters must run before any getter or toString that reads them.
     */
    public ResyncState()
    {
    }

    protected void setTypeMap(DeploymentTypeMap typeMap)
    {
        mTypeMap = typeMap;
    }
    protected DeploymentTypeMap getTypeMap()
    {
        return mTypeMap;
    }
    protected void setCountMap(HashMap countMap)
    {
        mCountMap = countMap;
    }
    protected HashMap getCountMap()
    {
        return mCountMap;
    }
    protected void setRemainingCount(int count)
    {
        mRemainingCount = count;
    }
    protected void setGroupId(String gid)
    {
        mGroupId = gid;
    }
    protected void setEpUpdatePolicy(int policy)
    {
        mEpUpdatePolicy = policy;
    }

    public String toString()
    {
        String lineSep = System.getProperty("line.separator");
        StringBuffer sb = new StringBuffer("Resync State:");
        sb.append(lineSep);
        sb.append("remaining count: " + getRemainingCount());
        sb.append(lineSep);
        sb.append("group Id: " + getGroupId());
        sb.append(lineSep);
        sb.append("update policy: " + getEpUpdatePolicy());
        sb.append(lineSep);
        sb.append(mTypeMap.toString());
        // Lists every count entry, "totalPopulation" included; keys must be String and values
        // IntRef, or the casts throw ClassCastException.
        Iterator it = mCountMap.entrySet().iterator();
        while (it.hasNext())
        {
            Map.Entry entry = (Map.Entry)it.next();
            String type = (String)entry.getKey();
            sb.append(type);
            sb.append(": " + ((IntRef)entry.getValue()).val);
            sb.append(lineSep);
        }
        return sb.toString();
    }
}
