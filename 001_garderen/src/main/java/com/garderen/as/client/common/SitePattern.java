package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.cms.client.common.ObjectId;

/**
 * Query pattern limited to one site. Queries are recursive unless setRecursiveBehavior(false) is
 * called.
 */
public class SitePattern extends ContentPattern {

    /**
     * The id of the site to query
     */
    private ObjectId mSiteId = null;
    /**
     * Flag indicating if this query should be recursive or not
     */
    private boolean recursiveBehavior= true;

    /**
     * Leaves the site id null.
     */
    public SitePattern()
    {
    };
    
    public SitePattern(ObjectId objId) 
    {
        mSiteId = objId;
    };
    
    public SitePattern(ManagedObjectVCMRef ref)
    {
        // A null ref throws NullPointerException here.
        mSiteId = (ref).getObjectId();
    }
    
    /**
     * Method getSiteId.
     * 
     * @return ObjectId of the site
     */
    public ObjectId getSiteId()
    {
        return mSiteId;
    }

    /**
     * Method getRecursiveBehavior.
     * 
     * @return true if this is a recursive query
     */
    public boolean getRecursiveBehavior() 
    {
        return recursiveBehavior;
    }

    /**
     * Method setRecursiveBehavior.
     * 
     * @param b true if this is a recursive query
     */
    public void setRecursiveBehavior(boolean b) 
    {
        recursiveBehavior=b;
    }
}
