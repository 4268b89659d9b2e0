/*
 * Type info for object groups: supplies the JNDI name and type constant, and creates, looks up and
 * wraps groups in CMSObjectGroupPersistor. The shorter create overloads chain into the
 * four-argument one, which delegates creation to CMSObjectGroupPersistor.create. Lookups differ
 * when nothing matches: findByPrimaryKey throws NOT_FOUND, findByName returns null, and
 * getPersistor wraps the id without checking that it exists. getBusinessObject hands out a new
 * CMSObjectGroupBm for group operations.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.CMSObjectGroupBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupId;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectGroupDb;
import com.garderen.cms.server.objdata.CMSObjectGroupSqlQuery;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.persist.CMSObjectGroupPersistor;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.util.MsgObject;

public class CMSObjectGroupTypeInfo extends CMSObjectTypeInfo
{
    //
    // Delegating methods for CMS Object Group
    //

    @Override
    public String getJNDIName()
    {
        return "vignette.ejb.cms.CMSObjectGroup";
    }

    @Override
    public CMSObjectType getCMSObjectType()
    {
        return CMSConstantsBase.CMSObjectGroup.TYPE;
    }

    @Override
    public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle) throws CMSException
    {
        // Passes false for suppressWFCreation.
        return create(env, bundle, false);
    }

    @Override
    public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle, boolean suppressWFCreation)
            throws CMSException
    {
        // Passes null flags; the cast in the four-argument overload accepts null.
        return create(env, bundle, null, suppressWFCreation);
    }

    /**
     * The bundle must be a CMSObjectGroupBundle and any non-null flags a
     * CMSObjectGroupBundleFlags, or the casts throw ClassCastException.
     */
    @Override
    public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags,
            boolean suppressWfCreation) throws CMSException
    {
        // Operate on Object group here
        final CMSObjectGroupBundle ogBundle = (CMSObjectGroupBundle) bundle;

        // Create it, then return persistor of created object
        CMSObjectGroupId oid = CMSObjectGroupPersistor.create(env, ogBundle, (CMSObjectGroupBundleFlags) flags,
                suppressWfCreation);
        // Builds a fresh persistor from the id that creation returned.
        return new CMSObjectGroupPersistor(env, oid);
    }

    public ICMSObjectPersistor findByPrimaryKey(Environ env, ObjectId oid) throws CMSException
    {
        ICMSObjectPersistor persistor = null;
        boolean objectExists = false;

        try
        {
            objectExists = CMSObjectGroupPersistor.exists(env, oid);
        }
        catch (CMSException ex)
        {
            // A failure in the existence check is also reported as NOT_FOUND, with the original
            // exception passed along, so callers see one error code for both cases.
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, ex);
        }

        // Reached only when the check completed; a false result becomes NOT_FOUND with the id in
        // the message.
        if (!objectExists)
        {
            MsgObject mo = SBmMsg.getMsgObject("5", oid);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
        else
        {
            persistor = new CMSObjectGroupPersistor(env, oid);
        }

        return persistor;
    }

    /**
     * A name that matches nothing yields null instead of an exception.
     */
    public ICMSObjectPersistor findByName(Environ env, String name) throws CMSException
    {
        // Lookup
        ObjectId oid = CMSObjectGroupPersistor.findByName(env, name);

        // Instantiate persistor if found
        return ((oid != null) ? new CMSObjectGroupPersistor(env, oid) : null);
    }

    public ObjectId findIdByName(Environ env, String name) throws CMSException
    {
        try
        {
            // Any exception from the database lookup, checked or runtime, is rethrown as a
            // CMSException without a specific error code.
            return CMSObjectGroupDb.findIdByName(env, name);
        }
        catch (Exception e) { throw CMSException.getOne(this, e); }
    }

    @Override
    public CMSObjectBm getBusinessObject() throws CMSException
    {
        return new CMSObjectGroupBm();
    }

    @Override
    public CMSObjectSqlQuery getSqlQueryObject() throws CMSException
    {
        return new CMSObjectGroupSqlQuery();
    }

    @Override
    public ICMSObjectPersistor getPersistor(Environ env, ObjectId oid) throws CMSException
    {
        // Wraps the id directly, with no existence check, unlike findByPrimaryKey.
        return new CMSObjectGroupPersistor(env, oid);
    }
}
