package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.ProjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.ProjectDb;
import com.garderen.cms.server.objdata.ProjectSqlQuery;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.cms.server.persist.ProjectPersistor;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

///////////////////////////////////////////////////////////////////////////////
//
// Class Project TypeInfo
//
//
///////////////////////////////////////////////////////////////////////////////

public class ProjectTypeInfo extends ProjectItemTypeInfo
{
    /**
     *  Get the EJBS JNDI name for the Project EJB Set
     */
    public String getJNDIName() { return ("vignette.ejb.cms.Project"); }


    /**
     *  Get the CMSObjectType object for the type represented by this TypeInfo
     */
    public CMSObjectType getCMSObjectType() { return(CMSConstantsBase.Project.TYPE); }


    /**
     *  Create an instance of the obj represented by this type.
     */
    public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle)
        throws CMSException
    {   return (create(env, bundle, false));   }

    /**
     * The two-argument create delegates here with bSuppressWf false, and with null bundle flags
     * further down.
     */
    public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle, boolean bSuppressWf)
        throws CMSException
    {   return(create(env, bundle, null, bSuppressWf));   }

    /**
     * The bundle must be a ProjectBundle, and non-null flags must be ProjectBundleFlags, or the
     * casts throw ClassCastException. The returned persistor is built on the id that
     * ProjectPersistor.create produced.
     */
    public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags bundleFlags, boolean bSuppressWf)
        throws CMSException
    {
        ProjectId pId = ProjectPersistor.create(env, (ProjectBundle)bundle,
                                                (ProjectBundleFlags)bundleFlags, bSuppressWf);

        return(new ProjectPersistor(env, pId));
    }


    /**
     *  Find an object by primary key
     */
    public ICMSObjectPersistor findByPrimaryKey(Environ env, ObjectId pkey)
        throws CMSException
    {
		ICMSObjectPersistor persistor = null;

        boolean objectExists = false;
		// A CMSException from the existence check is reported as NOT_FOUND, the same code used
		// when the project is absent.
		try
        {   objectExists = ProjectPersistor.exists(env, pkey);   }
        catch (CMSException ex)
        {   throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, ex);   }

        // see if the object exists
        if (objectExists)
        {   persistor = new ProjectPersistor(env, pkey);   }
        else
        {
            // Not found
            MsgObject mo = SBmMsg.getMsgObject("5", pkey);
            // Message "5" carries the key that was not found.
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }

        return(persistor);
    }


    /**
     *  Get a particular object by path
     */
	public ObjectId findIdByProjectPath(Environ env, String path)
		throws CMSException
	{
		ObjectId objId;
		// Only SQLException is wrapped. The id from ProjectDb is returned as is, without
		// ProjectId.getOne.
		try
        {   objId = ProjectDb.findIdByProjectPath(env, path);   }
        catch (SQLException e)
        {   throw CMSException.getOne(this, e);   }

		return objId;
	}


    /**
     *  Get the bm class impled by this obj
     */
    public CMSObjectBm getBusinessObject() throws CMSException
    {   return(new ProjectBm());   }


    /**
     *  Get the SQL query object appropriate for this type
     */
    public CMSObjectSqlQuery getSqlQueryObject() throws CMSException
    {   return(new ProjectSqlQuery());   }



    /**
     *  Do objects of this type reside witin a group?
     */
    public boolean isGroupItem() { return true; }

    /**
     *  Do we support export of this object type?
     */
    public boolean isExportable() { return true; }

    /**
     * Builds a persistor without an existence check. findByPrimaryKey is the checked path.
     */
    public ICMSObjectPersistor getPersistor (Environ env, ObjectId pkId)
        throws CMSException
    {   return new ProjectPersistor(env, pkId); }
}
