package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.WfPayloadDb;
import com.garderen.cms.server.objdata.WfPayloadSqlQuery;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.cms.server.persist.IWfPayloadPersistor;
import com.garderen.cms.server.persist.WfPayloadPersistor;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/**
 * BM / persistor type-specific override.  This class provides type-specific methods and instance
 * access that would otherwise be handled via generics (in the case of persistors) or static
 * methods (in the case of BMs).  This is the BM side.
 */

public class WfPayloadTypeInfo extends CMSObjectTypeInfo
{
    /**
    * Instance access must be implemented by every CMS object type info subclass.
    */
    @Override
    public String getJNDIName()
    {
        return "vignette.ejb.cms.WfPayload";
    }

    /**
    * Instance access must be implemented by every CMS object type info subclass providing CMS object.
    * For non-CMS object types, this is unnecessary.
    */
    @Override
    public CMSObjectType getCMSObjectType()
    {
        return CMSConstantsBase.WfPayload.TYPE;
    }

    /**
     * Returns a type-specific ICMSObjectPersistor that wraps an instance specified by
     * the supplied attributes.
     */
    @Override
    public ICMSObjectPersistor create(Environ env, CMSObjectBundle attrs) throws CMSException
    {
        // suppressWf defaults to false.
        return create(env, attrs, /*suppressWf*/false);
    }

    /**
     * Returns a type-specific ICMSObjectPersistor that wraps an instance specified by
     * the supplied attributes.
     */
    @Override
    public ICMSObjectPersistor create(Environ env, CMSObjectBundle attrs, boolean suppressWf) throws CMSException
    {
        // Flags default to null.
        return create(env, attrs, null, suppressWf);
    }

    /**
     * Returns a type-specific ICMSObjectPersistor that wraps an instance specified by
     * the supplied attributes.
     */
    @Override
    public ICMSObjectPersistor create(Environ env, CMSObjectBundle attrs, CMSObjectBundleFlags flags, boolean suppressWf) throws CMSException
    {
        // attrs must be a WfPayloadBundle and flags a WfPayloadBundleFlags or null; any other type
        // fails on the cast.
        WfPayloadId id = WfPayloadPersistor.create(env, (WfPayloadBundle)attrs, (WfPayloadBundleFlags)flags, suppressWf);
        return new WfPayloadPersistor(env, id);
    }

    @Override
    public ICMSObjectPersistor findByPrimaryKey(Environ env, ObjectId primaryKey) throws CMSException
    {
        ICMSObjectPersistor result = null;

        // Check whether the object exists in the database.
        boolean objectExistsInDb = false;
        try
        {
            objectExistsInDb = WfPayloadPersistor.exists(env,primaryKey);
        }
        catch (CMSException ex)
        {
            // A failure of the existence check itself is reported as NOT_FOUND, with the original
            // exception attached.
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, ex);
        }

        // The object does not exist in the database
        if (!objectExistsInDb)
        {
            // A missing object is reported as NOT_FOUND, with the key included in the message.
            MsgObject msgObj = SBmMsg.getMsgObject("5", primaryKey);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, msgObj);
        }

        result = new WfPayloadPersistor(env, primaryKey);

        return result;
    }


     /**
     * Returns workflow payload object based on the process id passed in
     */
    public IWfPayloadPersistor findByProcessId(Environ env, WfId processId)
       throws CMSException {
        // No existence check is made; the persistor wraps whatever id the lookup returns.
        ObjectId objId = WfPayloadPersistor.findByProcessId(env,processId);
        return new WfPayloadPersistor(env,objId);
    }

    /**
     * Returns ObjectId of the workflow payload object, if one exists, for the
     * given workflow payload project path.
     */
    public ObjectId findIdByProjectPath(Environ env, String wfProjectPath) throws CMSException
    {
        try
        {
            return WfPayloadDb.findIdByProjectPath(env, wfProjectPath);
        }
        catch (SQLException e)
        {
            // Only SQLException can occur here, and it is wrapped as a CMSException.
            throw CMSException.getOne(this, e);
        }
    }

    @Override
    public CMSObjectSqlQuery getSqlQueryObject() throws CMSException
    {
        return new WfPayloadSqlQuery();
    }

    @Override
    public ICMSObjectPersistor getPersistor(Environ env, ObjectId id) throws CMSException
    {
        // The persistor is built without the existence check that findByPrimaryKey performs.
        return new WfPayloadPersistor(env, id);
    }
}
