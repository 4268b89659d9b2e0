package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.RecordSourceHome;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.cms.server.objdata.RecordSourceSqlQuery;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 * Record Source Type Info class.
 */
public class RecordSourceTypeInfo extends CMSObjectTypeInfo {

  /**
   * Returns the JNDI name for EJBs.
   *
   * @return java.lang.String
   */
  @Override
  public String getJNDIName() {
    // This name is used to look up the EJB home and must match the deployed bean's name.
    return "vignette.ejb.cms.RecordSource";
  }

  /**
   * Return the CMSObjectType of the associate object.
   *
   * @return com.garderen.cms.client.common.CMSObjectType
   */
  @Override
  public CMSObjectType getCMSObjectType() {
    return CMSConstants.RecordSource.TYPE;
  }

  /**
   * Create a record source object based on the given arguments.
   *
   * @param bundle
   *          A bundle with the description of the Record Source.
   * @return com.garderen.cms.client.ejb.CMSObject
   * @exception CMSException
   *              in the case an exception occurs
   * @exception CreateException
   *              if duplicate object or missing data affects object uniqueness
   * @exception RemoteException
   *              thrown on a remote exception
   * @exception NamingException
   *              thrown on problems using JNDI
   */
  @Override
  public CMSObject create(CMSObjectBundle bundle) throws CMSException,
      CreateException, RemoteException, NamingException {
    // Both the home and the bundle are cast. A bundle that is not a RecordSourceBundle throws a
    // ClassCastException, which is not wrapped.
    return ((RecordSourceHome) getHome())
        .create((RecordSourceBundle) bundle);
  }

  /**
   * Create a recordSource object based on the given arguments.
   *
   * @param bundle
   *          A bundle with the description of the Record Source.
   * @param suppressWf
   *          Set this flag to suppress WF generation for this operation
   * @return com.garderen.cms.client.ejb.CMSObject
   * @exception CMSException
   *              in the case an exception occurs
   * @exception CreateException
   *              if duplicate object or missing data affects object uniqueness
   * @exception RemoteException
   *              thrown on a remote exception
   * @exception NamingException
   *              thrown on problems using JNDI
   */
  @Override
  public CMSObject create(CMSObjectBundle bundle, boolean suppressWf)
      throws CMSException, CreateException, RemoteException, NamingException {
    // suppressWf is passed to the home unchanged. The cast rules are the same as in the
    // one-argument create.
    return ((RecordSourceHome) getHome())
        .create((RecordSourceBundle) bundle, suppressWf);
  }

  /**
   * Find a Record Source by id.
   *
   * @param id
   *          The id of the object
   * @return com.garderen.cms.client.ejb.CMSObject, or null if not found
   * @exception CMSException
   *              in the case an exception occurs
   */
  @Override
  public CMSObject findByPrimaryKey(ObjectId id) throws CMSException {
    try {
      // A FinderException means not found and yields null rather than an error. Every other
      // failure, such as naming or remote errors, becomes a CMSException.
      return ((RecordSourceHome) getHome()).findByPrimaryKey(id);
    } catch (FinderException e) {
      return null;
    } catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
  }

  /**
   * Find a Record Source object by name.
   *
   * @param name
   *          The name of the object
   * @return com.garderen.cms.client.ejb.CMSObject, or null if not found
   * @exception CMSException
   *              in the case an exception occurs
   */
  @Override
  public CMSObject findByName(String name) throws CMSException {
    try {
      // Same rule as findByPrimaryKey: not found returns null, and other failures are wrapped.
      return ((RecordSourceHome) getHome()).findByName(name);
    } catch (FinderException e) {
      return null;
    } catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
  }

  /**
   * Return the ObjectId of a certain RecordSource object
   *
   * @param env
   *          Environ object.
   * @param name
   *          unique name of the RecordSource object
   * @return The id of the RecordSource object
   * @exception CMSException
   *              if an operation could not be performed.
   */
  @Override
  public ObjectId findIdByName(Object env, String name) throws CMSException {
    try {
      // env is declared as Object and cast to Environ. Any other type causes a ClassCastException,
      // which the catch wraps in a CMSException.
      return RecordSourceDb.findIdByName((Environ) env, name);
    } catch (Exception e) {
      throw CMSException.getOne(this, e);
    }
  }

  /**
   * Get the business object.
   *
   * @exception CMSException
   *              in the case an object is not business object object
   */
  @Override
  public Object getBusinessObject() throws CMSException {
    // Returns a new business object on each call.
    return new RecordSourceBm();
  }

  /**
   * Find a RecordSource by project path.
   * <P>
   *
   * @param env
   *          Environ object.
   * @param path
   *          The project path.
   * @return The id associated with the project path.
   */
  public ObjectId findIdByProjectPath(Environ env, String path)
      throws CMSException {
    try {
      // Only SQLException is wrapped. Any other exception passes through unchanged.
      return RecordSourceDb.findIdByProjectPath(env, path);
    } catch (SQLException e) {
      throw CMSException.getOne(this, e);
    }
  }

  /**
   * Return the home interface class of the EJB.
   *
   * @return Class
   */
  @Override
  public Class getHomeClass() {
    // The home interface class of the EJB named by getJNDIName. The create and find methods cast
    // their home to this type.
    return RecordSourceHome.class;
  }

  /**
   * This method checks if the Record Source is a Group Item.
   * 
   * @return Boolean True if it is a group item, false otherwise.
   */
  @Override
  public boolean isGroupItem() {
    // Record sources are always treated as group items.
    return true;
  }

  /**
   * This method checks if the Record Source is exportable.
   * 
   * @return Boolean True if it is exportable, false otherwise.
   */
  @Override
  public boolean isExportable() {
    // Record sources are always exportable.
    return true;
  }

  /**
   * Get sql query object for Record Source Objects.
   * 
   * @exception CMSException
   *              in the case an query object cannot be obtained
   */
  @Override
  public Object getSqlQueryObject() throws CMSException {
    // A new query object is returned on each call.
    return new RecordSourceSqlQuery();
  }

}
