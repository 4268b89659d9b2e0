package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.ProjectContentsSqlQuery;
import com.garderen.util.MsgObject;

///////////////////////////////////////////////////////////////////////////////
//
// Class ProjectItem TypeInfo
//
//
///////////////////////////////////////////////////////////////////////////////

public class ProjectItemTypeInfo extends CMSObjectTypeInfo
{
    /**
     *  Get the EJBS JNDI name for the ProjectItem EJB Set
     */
    public String getJNDIName() { return ("vignette.ejb.cms.ProjectItem"); }


    /**
     *  Get the CMSObjectType object for the type represented by this TypeInfo
     */
    public CMSObjectType getCMSObjectType() { return(CMSConstantsBase.ProjectItem.TYPE); }


    /**
     *  Lookup by project path is not supported for this type
     */
	public ObjectId findIdByProjectPath(Environ env, String path)
		throws CMSException
	{
        // Every call fails with NOT_SUPPORTED. Types that can be looked up by path, such as
        // ProjectTypeInfo, override this method.
        MsgObject mo = SBmMsg.getMsgObject("88");
        
		throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, mo);
	}

    /**
     *  Get the SQL query object appropriate for this type
     */
    public CMSObjectSqlQuery getSqlQueryObject() throws CMSException
    {   return(new ProjectContentsSqlQuery());   }

    /**
     *  Is this a project item?
     */
    public boolean isProjectItem() { return true; }


}
