/*
 * Describes record objects to the generic object-type machinery: their lookup name, type constant
 * and factories tied to the record-specific persistor, database helper, business object and query
 * classes. The three create overloads all funnel into the four-argument one, which casts the
 * generic bundle and flags to record types, creates the record and hands back a persistor for the
 * new id. findByPrimaryKey confirms the record exists before building a persistor, so callers get
 * a NOT_FOUND error instead of a persistor over a missing id.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.common.RecordId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.RecordDb;
import com.garderen.cms.server.objdata.RecordSqlQuery;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.cms.server.persist.RecordPersistor;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

public class RecordTypeInfo extends RecordItemTypeInfo
{
  /**
   * @see com.garderen.cms.server.bm.ICMSObjectTypeInfo#getJNDIName()
   */
  public String getJNDIName()
  {
    return "vignette.ejb.cms.Record";
  }

  /**
   * Returns the CMSObjectType for the CMSObject associated with this object.
   *
   *
   * @return The CMSObjectType for the CMSObject associated with this object.
   */
  public CMSObjectType getCMSObjectType()
  {
    return CMSConstantsBase.Record.TYPE;
  }

  /**
   * @see ICMSObjectTypeInfo#create(Environ, CMSObjectBundle)
   */
  public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle)
    throws CMSException
  {
    // Delegates with suppressWf set to false, so the plain create never asks for workflow to be
    // suppressed.
    return create(env, bundle, false);
  }

  /**
   * @see ICMSObjectTypeInfo#create(Environ, CMSObjectBundle, boolean)
   */
  public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle, boolean suppressWf)
    throws CMSException
  {
    // Passes null flags; casting null to RecordBundleFlags in the next overload succeeds, so null
    // flags reach RecordPersistor.create unchanged.
    return create(env, bundle, null, suppressWf);
  }

  /**
   * @see ICMSObjectTypeInfo#create(Environ, CMSObjectBundle, CMSObjectBundleFlags, boolean)
   */
  public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags, boolean suppressWf)
    throws CMSException
  {
    // The bundle cast throws ClassCastException if a non-record bundle is passed, and so does the
    // flags cast if the flags are non-null and of another type.
    RecordId id = RecordPersistor.create(env, (RecordBundle)bundle, (RecordBundleFlags)flags, suppressWf);
    // The caller receives a persistor bound to the id of the record just created.
    return new RecordPersistor(env, id);
  }

  /**
   * @see ICMSObjectTypeInfo#findByPrimaryKey(Environ, ObjectId)
   */
  public ICMSObjectPersistor findByPrimaryKey(Environ env, ObjectId id)
    throws CMSException
  {
    ICMSObjectPersistor persistor = null;

    boolean objectExists = false;
    try {
      objectExists = RecordPersistor.exists(env, id);
    } catch (CMSException ex) {
      // Any failure during the existence check is reported as NOT_FOUND with the original
      // exception chained, so the error code alone does not separate a lookup failure from a
      // missing record.
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, ex);
    }

    // A plain false result also yields NOT_FOUND, but carries a message built from the id instead
    // of a cause.
    if (!objectExists) {
      MsgObject mo = SBmMsg.getMsgObject("5", id);
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    persistor = new RecordPersistor(env, id);
    return persistor;
  }

  /**
   * @see ICMSObjectTypeInfo#findIdByProjectPath(Environ, String)
   */
  public ObjectId findIdByProjectPath(Environ env, String path) throws CMSException
  {
    try {
      return RecordDb.findIdByProjectPath(env, path);
    }
    catch (SQLException e) {
      // SQL failures are wrapped without a specific error code, unlike the NOT_FOUND used by
      // findByPrimaryKey.
      throw CMSException.getOne(this, e);
    }
  }

  /**
   * @see ICMSObjectTypeInfo#getBusinessObject()
   */
  public CMSObjectBm getBusinessObject() throws CMSException
  {
    return new RecordBm();
  }

  /**
   * @see ICMSObjectTypeInfo#getSqlQueryObject()
   */
  public CMSObjectSqlQuery getSqlQueryObject() throws CMSException 
  {
    return new RecordSqlQuery();
  }

  /**
   * Returns whether this object is a group item.
   *
   * @return Whether this object is a group item.
   */
  public boolean isGroupItem()
  {
    return true;
  }

  /**
   * @see com.garderen.cms.server.bm.CMSItemTypeInfo#isExportable()
   */
  public boolean isExportable()
  {
    return true;
  }
  
  /**
   * @see ICMSObjectTypeInfo#getPersistor(Environ, ObjectId)
   */
  public ICMSObjectPersistor getPersistor(Environ env, ObjectId id) throws CMSException
  {
    // This method does no existence check of its own, in contrast to findByPrimaryKey.
    return new RecordPersistor(env, id);
  }

}
