package com.garderen.ext.templating.cache.rules.popsets;

import com.garderen.cms.client.common.DeployInfo;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Base for population sets. Subclasses keep the group list per DeployInfo, so repeated calls for
 * the same deployment reuse one list.
 */
public abstract class BaseSet implements IPopulationSet {
    /** The cached deployment information. */
    protected DeployInfo mCachedDeployInfo = null;
    /** The cached group list. */
    protected ArrayList mCachedGroupList = new ArrayList();
    /** Name of this population set. */
    private String mName;
    /** Object Types that can use this population set. */
    private HashSet mObjectTypesSet;

    /**
     * Base Set constructor.
     * @param theName
     */
    protected BaseSet(String theName) {
        mName = theName;
    }

    /**
     * Clears cached values for this filter.
     */
    public synchronized void clear() {
        // Resetting the DeployInfo makes the next getInvalidatedGroups call rebuild the list
        // instead of returning the cached one.
        mCachedDeployInfo = null;
        mCachedGroupList.clear();
    }

    /**
     *
     * @return Gets the name of this set.
     */
    public String getName() {
        return mName;
    }

    /**
     * Sets the set of ObjectType names that this filter applies to.
     *
     * @param theObjTypeSet HashSet of one or more Object type values, or null.
     */
    public void setObjectTypesSet(HashSet theObjTypeSet) {
        mObjectTypesSet = theObjTypeSet;
    }

    /**
     *
     * @param theObjTypeName
     * @return Returns true if theObjTypeName is a candidate type defined for this filter, otherwise
     * returns false.
     */
    public boolean isValidForType(String theObjTypeName) {
        // A null set means no type restriction, so every object type is accepted.
        if (mObjectTypesSet == null)
            return true;
        else
            return mObjectTypesSet.contains(theObjTypeName);
    }

    /**
     *
     * @param objectId
     * @return Returns the full name of the group for this population set.
     */
    public String getFullName(String objectId) {
        // A null id gives a name with an empty id part, e.g. "|ALL()".
        String askId = objectId == null ? "" : objectId;
        return buildName(askId);
    }

    /**
     *
     * @param askIdStr
     * @return Returns the full name for the specified AskId string.
     */
    private String buildName(String askIdStr) {
        // The full name has the form id|setName(); id "42" in set "Inst" gives "42|Inst()".
        StringBuilder buf = new StringBuilder(128);
        buf.append(askIdStr);
        buf.append("|");
        buf.append(getName());
        buf.append('(');
        buf.append(')');
        return buf.toString();
    }

}
