/*
 * Type descriptor for workflow payload objects. It supplies the JNDI name, home interface, object
 * type constant and SQL query object for this type. Creation and primary-key lookup go through the
 * home from getHome(), cast to WfPayloadHome, while project-path lookup reads the database
 * directly through WfPayloadDb.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.WfPayloadDb;
import com.garderen.cms.server.objdata.WfPayloadSqlQuery;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

public class WfPayloadTypeInfo extends CMSObjectTypeInfo {
  // ================== CMSObjectTypeInfo abstract methods ========================

  @Override
  public String getJNDIName() {
    return "vignette.ejb.cms.WfPayload";
  }

  @Override
  public CMSObjectType getCMSObjectType() {
    return CMSConstants.WfPayload.TYPE;
  }

  @Override
  public CMSObject create(CMSObjectBundle bundle) throws CMSException,
      CreateException, RemoteException, NamingException {
    // The bundle must be a WfPayloadBundle, or the cast throws ClassCastException before the home
    // is called.
    return ((WfPayloadHome) getHome()).create((WfPayloadBundle) bundle);
  }

  @Override
  public CMSObject create(CMSObjectBundle bundle, boolean suppressWf)
      throws CMSException, CreateException, RemoteException, NamingException {
    // The suppressWf flag is passed through unchanged to the home's two-argument create.
    return ((WfPayloadHome) getHome()).create((WfPayloadBundle) bundle,
        suppressWf);
  }

  @Override
  public CMSObject findByPrimaryKey(ObjectId id) throws CMSException {
    // A FinderException is treated as no such payload, so callers get null. Any other failure
    // becomes a CMSException.
    try {
      CMSObject payload = (CMSObject) ((WfPayloadHome) getHome())
          .findByPrimaryKey(id);
      return payload;
    } catch (FinderException e) {
      return null;
    } catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
  }

  public ObjectId findIdByProjectPath(Environ env, String projectPath)
      throws CMSException {
    try {
      // This queries the database rather than the home, and SQL errors become CMSException.
      return (ObjectId) WfPayloadDb.findIdByProjectPath(env, projectPath);
    } catch (SQLException e) {
      throw CMSException.getOne(this, e);
    }
  }

  // ================== TypeInfo ========================================

  @Override
  public Class getHomeClass() {
    return WfPayloadHome.class;
  }

  @Override
  public Object getSqlQueryObject() throws CMSException {
    // A new query object is built on each call.
    return new WfPayloadSqlQuery();
  }
}
