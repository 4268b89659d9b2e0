/*
 * Business object for object group items: each instance binds a new CMSObjectGroupItemData to the
 * base class and overrides the id-returning calls so they yield CMSObjectGroupItemId.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupItemId;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectGroupItemData;

import java.sql.SQLException;

/**
 * Business objects for CMSObject group items.
 */
public class CMSObjectGroupItemBm extends CMSObjectBm
{
    /**
     * Constructor for CMSObjectGroupItemBm.
     * 
     * Constructor initializes the object to the data access object specific to
     * its type.
     */
    public CMSObjectGroupItemBm()
    {
        // Each instance gets its own data object, so no state is shared between business objects.
        super(new CMSObjectGroupItemData());
    }

    @Override
    public IDeployable getIDeployable()
    {
        // Returns no deployable for any group item.
        return null;
    }

    @Override
    protected boolean existsInDb(Environ env, ObjectId id) throws CMSException, SQLException
    {
        // Answers false for any id without querying the database.
        return false;
    }

    /**
     * @see com.garderen.cms.server.bm.CMSObjectBm#create(Environ,
     *      CMSObjectBundle)
     */
    @Override
    public ObjectId create(Environ env, CMSObjectBundle bundle) throws CMSException
    {
        // Wraps the base-class id through getOne so callers receive the group-item id type; the
        // flag overload, getId and createSnapshot do the same.
        return CMSObjectGroupItemId.getOne(super.create(env, bundle));
    }

    /**
     * @see com.garderen.cms.server.bm.CMSObjectBm#create(Environ,
     *      CMSObjectBundle, CMSObjectBundleFlags)
     */
    @Override
    public ObjectId create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags) throws CMSException
    {
        return CMSObjectGroupItemId.getOne(super.create(env, bundle, flags));
    }

    @Override
    public ObjectId getId(Environ env)
    {
        return CMSObjectGroupItemId.getOne(super.getId(env));
    }

    @Override
    public ObjectId createSnapshot(Environ env, SnapshotType type, String labelValue, String description)
            throws CMSException
    {
        return CMSObjectGroupItemId.getOne(super.createSnapshot(env, type, labelValue, description));
    }

}
