/*
 * Type info shared by project item types. The create overloads, primary-key and path lookups, and
 * home-class access throw a NOT_SUPPORTED CMSException with a numbered SBmMsg message. Only the
 * SQL query object and the isProjectItem flag return normally. Subclasses such as ProjectTypeInfo
 * override these operations to reach a real home interface and ProjectDb.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.ProjectContentsSqlQuery;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.NamingException;

public class ProjectItemTypeInfo extends CMSObjectTypeInfo {
    
    @Override
    public CMSObject create(CMSObjectBundle bundle) throws CMSException, CreateException, RemoteException, NamingException {
       MsgObject msgobj = SBmMsg.getMsgObject("84");
       
       // Both create overloads report message "84", so a caller cannot tell them apart by the
       // message.
       throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, msgobj);
    }
    
    @Override
    public CMSObject create(CMSObjectBundle bundle, boolean suppressWf) throws CMSException, CreateException, RemoteException, NamingException {
       MsgObject msgobj = SBmMsg.getMsgObject("84");
       
       throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, msgobj);
    }
    
    @Override
    public CMSObject findByPrimaryKey(ObjectId id) throws CMSException {
       MsgObject msgobj = SBmMsg.getMsgObject("87");
       
       throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, msgobj);
    }
    
    /**
     * This method does not override anything here. ProjectTypeInfo replaces it with a ProjectDb
     * lookup that turns SQLException into a CMSException.
     */
    public ObjectId findIdByProjectPath(Environ env, String path) throws CMSException {
       MsgObject msgobj = SBmMsg.getMsgObject("88");
       
       throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, msgobj);
    }
    
    @Override
    public Class getHomeClass() throws CMSException {
       MsgObject msgobj = SBmMsg.getMsgObject("89");
       
       throw CMSException.getOne(CMSErrorCode.NOT_SUPPORTED, this, msgobj);
    }
    
    
    @Override
    public Object getSqlQueryObject() throws CMSException {
        // A new ProjectContentsSqlQuery is built on every call, so callers never share query
        // state.
        return new ProjectContentsSqlQuery();
    }
    
    @Override
    public boolean isProjectItem() {
        return true;
    }
}
