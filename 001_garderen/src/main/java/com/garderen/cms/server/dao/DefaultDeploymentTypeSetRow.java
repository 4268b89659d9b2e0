/*
 * Holds one default deployment type entry and keeps a flag for each column showing whether its
 * setter has run since construction or the last clean(). Each setter stores its value and raises
 * its own flag. modified() reports whether any flag is set, and clean() clears them all, which is
 * how loaded rows are marked as matching the database.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class DefaultDeploymentTypeSetRow
{
    private ObjectId mContentSourceId;
    private boolean mModContentSourceId = false;
    public void setContentSourceId( ObjectId x )
    {
        mContentSourceId = x;
        // The flag is raised even when the new value equals the old one, since no comparison is
        // made.
        mModContentSourceId = true;
    }
    public boolean modContentSourceId( )
    {
        return mModContentSourceId;
    }
    public ObjectId getContentSourceId( )
    {
        return mContentSourceId;
    }

    private int mObjectTypeId;
    private boolean mModObjectTypeId = false;
    public void setObjectTypeId( int x )
    {
        mObjectTypeId = x;
        mModObjectTypeId = true;
    }
    public boolean modObjectTypeId( )
    {
        return mModObjectTypeId;
    }
    public int getObjectTypeId( )
    {
        return mObjectTypeId;
    }

    private String mObjectKey;
    private boolean mModObjectKey = false;
    public void setObjectKey( String x )
    {
        mObjectKey = x;
        mModObjectKey = true;
    }
    public boolean modObjectKey( )
    {
        return mModObjectKey;
    }
    public String getObjectKey( )
    {
        return mObjectKey;
    }
    /**
     * A static check that calls BigStringValidator with false as its second argument. setObjectKey
     * does not call it, so callers that want the check must invoke it themselves.
     */
    public static void validateObjectKey( String x )
    {
        BigStringValidator.validate( x, false );
    }

    private int mDeploymentTypeId;
    private boolean mModDeploymentTypeId = false;
    public void setDeploymentTypeId( int x )
    {
        mDeploymentTypeId = x;
        mModDeploymentTypeId = true;
    }
    public boolean modDeploymentTypeId( )
    {
        return mModDeploymentTypeId;
    }
    public int getDeploymentTypeId( )
    {
        return mDeploymentTypeId;
    }

    public boolean modified( )
    {
        boolean result = false;
        if ( mModContentSourceId || mModObjectTypeId || mModObjectKey || mModDeploymentTypeId ) result = true;
        return result;
    }
    public void clean( )
    {
        mModContentSourceId = false;
        mModObjectTypeId = false;
        mModObjectKey = false;
        mModDeploymentTypeId = false;
    }

    @Override
    public String toString()
	{
		// Leaves out the content source id. For type 3, key "a" and deployment type 7 it yields
		// "3,a,7", and a null key prints as null.
		return "" + mObjectTypeId + "," + mObjectKey + "," + mDeploymentTypeId;
	}
}
