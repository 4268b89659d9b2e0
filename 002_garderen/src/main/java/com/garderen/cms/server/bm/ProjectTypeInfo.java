package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ProjectHome;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.ProjectDb;
import com.garderen.cms.server.objdata.ProjectSqlQuery;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 * Type info for CMSObjects of type CMSConstants.Project.TYPE.
 */
 
public class ProjectTypeInfo extends ProjectItemTypeInfo {

    /**
     * @return The JNDI name for the Home interface to the business objects of
     *         this type
     */
    @Override
    public String getJNDIName() {
        return "vignette.ejb.cms.Project";
    }
    
    /**
     * @return the CMSObjectType that instances of this class work with.
     */
    @Override
    public CMSObjectType getCMSObjectType() {
        return CMSConstants.Project.TYPE;
    }

    /**
     * Create a new CMSObject persisted to the database.
     *
     * @param bundle
     * @return the newly created CMSObject
     */
    @Override
    public CMSObject create(CMSObjectBundle bundle) throws CMSException, CreateException, RemoteException, NamingException {
        // The cast requires a ProjectBundle. Any other bundle type fails with a ClassCastException
        // before the home is called.
        return ((ProjectHome) getHome()).create((ProjectBundle) bundle);
    }
    
    @Override
    public CMSObject create(CMSObjectBundle bundle, boolean suppressWfFlag) throws CMSException, CreateException, RemoteException, NamingException {
        return ((ProjectHome) getHome()).create((ProjectBundle) bundle, suppressWfFlag);
    }
    /**
     * Finds the project with the given primary key.
     *
     * @param objectid
     * @return the project for the supplied Id, null if none is found
     * @exception CMSException
     */
    @Override
    public CMSObject findByPrimaryKey(ObjectId objectid) throws CMSException {
        try {
            // A FinderException means no project has this id and is turned into null. Any other
            // failure becomes a CMSException.
            return ((ProjectHome) getHome()).findByPrimaryKey(objectid);
        } catch (FinderException e) {
            return null;
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    @Override
    public Object getBusinessObject()  throws CMSException  {
        // Each call returns a new ProjectBm, which also allocates a new data object.
        return (Object) new ProjectBm();
    }

    
    @Override
    public ObjectId findIdByProjectPath(Environ pEnv, String projectPath) throws CMSException {
        try {
            // This reads the database directly by path rather than through the home interface.
            return ProjectDb.findIdByProjectPath(pEnv, projectPath);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        }
    }

    
    @Override
    public Object getSqlQueryObject() {
        // This overrides the project contents query inherited from ProjectItemTypeInfo.
        return new ProjectSqlQuery();
    }

    @Override
    public Class getHomeClass()   {
        return ProjectHome.class;
    }

    @Override
    public boolean isGroupItem() {
        return true;
    }

    @Override
    public boolean isExportable() {
        return true;
    }
}
