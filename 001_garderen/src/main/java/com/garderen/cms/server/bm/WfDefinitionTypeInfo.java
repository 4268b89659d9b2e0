/*
 * Maps the workflow-definition object type onto its persistence and business classes: creating
 * records, looking them up by key or project path, and building the business object, SQL query
 * object and persistor. Each create overload passes its arguments on to the four-argument form.
 * That form inserts the record through WfDefinitionPersistor and wraps the returned id in a new
 * persistor. findByPrimaryKey checks that the object exists before building a persistor, while
 * getPersistor builds one for any id without checking. No state is kept, so every factory call
 * returns a fresh instance.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfDefinitionId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.WfDefinitionDb;
import com.garderen.cms.server.objdata.WfDefinitionSqlQuery;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.cms.server.persist.WfDefinitionPersistor;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

public class WfDefinitionTypeInfo extends FileItemTypeInfo
{
    public String getJNDIName()
    {
            return "vignette.ejb.cms.WfDefinition";
    }

      public CMSObjectType getCMSObjectType()
    {
        return CMSConstantsBase.WfDefinition.TYPE;
    }

    public ICMSObjectPersistor create(Environ env,CMSObjectBundle bundle)
	throws CMSException
    {
        // Defaults suppressWf to false, so workflow is suppressed only when a caller asks for it.
        return create(env,bundle,false);
    }

    public ICMSObjectPersistor create(Environ env,
                                      CMSObjectBundle bundle,
                                      boolean suppressWf)
	throws CMSException
    {
        // Passes null flags; casting null succeeds, so the persistor's create receives null flags.
        return create(env,bundle,null,suppressWf);
    }

    public ICMSObjectPersistor create(Environ env,
                                      CMSObjectBundle bundle,
                                      CMSObjectBundleFlags flags,
                                      boolean suppressWf)
	throws CMSException
    {
        // Either cast throws ClassCastException if the caller passes a bundle or flags of another
        // subtype; a null flags value casts without error.
        WfDefinitionId id = WfDefinitionPersistor.create(env,
            (WfDefinitionBundle)bundle,
            (WfDefinitionBundleFlags) flags, suppressWf);

        // The persistor is built from env and the returned id alone.
        return new WfDefinitionPersistor(env,id);
    }
    
    public ICMSObjectPersistor findByPrimaryKey(Environ env,ObjectId id)
	throws CMSException
    {
        ICMSObjectPersistor persistor = null;
        boolean objectExists = false;
        try
        {
            // Any failure while checking existence is reported as NOT_FOUND, the same code as a
            // missing object, with the original exception attached.
            objectExists = (WfDefinitionPersistor.exists(env,id));
        }
        catch (CMSException ex)
        {
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND,this,ex);
        }
        if (!objectExists)
        {
            MsgObject mo = SBmMsg.getMsgObject("5",id);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND,this,mo);
        }
        return new WfDefinitionPersistor(env,id);
    }
    
    public ObjectId findIdByProjectPath(Environ env,String path)
        throws CMSException
    {
        try
        {
            // A SQLException from the lookup is wrapped in a CMSException; whatever the lookup
            // returns for an unknown path is passed back unchanged.
            return (WfDefinitionDb.findIdByProjectPath(env,path));
        }
        catch (SQLException e)
        {
            throw CMSException.getOne(this,e);
        }
    }

    public CMSObjectBm getBusinessObject()
	throws CMSException
    {
        return new WfDefinitionBm();
    }
    
    public CMSObjectSqlQuery getSqlQueryObject()
        throws CMSException
    {
        return new WfDefinitionSqlQuery();
    }

    public ICMSObjectPersistor getPersistor(Environ env,ObjectId id)
	throws CMSException
    {
        // Unlike findByPrimaryKey, builds the persistor without checking that the id exists.
        return new WfDefinitionPersistor(env,id);
    }
}
