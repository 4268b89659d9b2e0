/*
 * Supplies the type-level hooks for workflow definition objects: the JNDI name and type constant
 * that locate its home interface, creation and primary-key lookup through that home, path lookup
 * read straight from the database, and factories for the business and SQL query objects. The
 * create and find methods cast getHome() to WfDefinitionHome, so they depend on the home for this
 * type being that interface. Each business object handed out is a WfDefinitionBm, which holds the
 * scheduling, import and default-workflow logic.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.WfDefinitionHome;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.WfDefinitionDb;
import com.garderen.cms.server.objdata.WfDefinitionSqlQuery;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public class WfDefinitionTypeInfo extends FileItemTypeInfo {

    public WfDefinitionTypeInfo() {
        super();
    }

    
    /***************************************************************************
     * CMSObjectTypeInfo overrides
     **************************************************************************/

    @Override
    public String getJNDIName() {
        return "vignette.ejb.cms.WfDefinition";
    }

    @Override
    public CMSObjectType getCMSObjectType() {
        return CMSConstants.WfDefinition.TYPE;
    }

    @Override
    public CMSObject create(CMSObjectBundle bundle) throws CMSException, CreateException, RemoteException, NamingException {
        // The bundle must be a WfDefinitionBundle; any other subtype fails the cast with a
        // ClassCastException before the home is called.
        return ((WfDefinitionHome) getHome()).create((WfDefinitionBundle) bundle);
    }

    @Override
    public CMSObject create(CMSObjectBundle bundle, boolean suppressWf) throws CMSException, CreateException, RemoteException, NamingException {
        return ((WfDefinitionHome) getHome()).create((WfDefinitionBundle) bundle, suppressWf);
    }

    @Override
    public CMSObject findByPrimaryKey(ObjectId id) throws CMSException {
        try {
            return ((WfDefinitionHome) getHome()).findByPrimaryKey(id);
        } catch (FinderException e) {
            // A FinderException from the home is reported as a null result rather than an error,
            // while any other failure is wrapped in a CMSException.
            return null;
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    @Override
    public ObjectId findIdByProjectPath(Environ env, String path) throws CMSException {
        try {
            // Uses the same database lookup as WfDefinitionBm.findIdByProjectPathInDb, with SQL
            // errors wrapped in a CMSException.
            return WfDefinitionDb.findIdByProjectPath(env, path);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        }
    }

    /***************************************************************************
     * CacheableTypeInfo overrides
     **************************************************************************/
    @Override
    public Class getHomeClass() {
        return WfDefinitionHome.class;
    }

    @Override
    public Object getBusinessObject() throws CMSException {
        // Each call builds a new WfDefinitionBm around its own newly made data object, so the
        // business objects returned here share no data state.
        return new WfDefinitionBm();
    }

    @Override
    public Object getSqlQueryObject() throws CMSException {
        return new WfDefinitionSqlQuery();
    }
}
