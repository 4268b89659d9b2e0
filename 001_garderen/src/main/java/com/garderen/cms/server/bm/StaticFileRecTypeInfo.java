/*
 * Describes the static file record object type to the server. It supplies the type constant and
 * lookup name, creates and finds records through StaticFileRecPersistor, and returns matching
 * business and SQL query objects. The three create overloads all end in the four-argument one,
 * which casts the generic bundle and flags to the record-specific classes. findByPrimaryKey checks
 * that the record exists before it builds a persistor, while getPersistor builds one without any
 * check.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileRecBundle;
import com.garderen.cms.client.common.StaticFileRecBundleFlags;
import com.garderen.cms.client.common.StaticFileRecId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.FileRecItemDb;
import com.garderen.cms.server.objdata.StaticFileRecSqlQuery;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.cms.server.persist.StaticFileRecPersistor;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

public class StaticFileRecTypeInfo extends FileRecItemTypeInfo
{
  public String getJNDIName()
  {
    return "vignette.ejb.cms.StaticFileRec";
  }

  public CMSObjectType getCMSObjectType()
  {
    return CMSConstantsBase.StaticFileRec.TYPE;
  }

  public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags bundleFlags, boolean p_suppressWorkflow)
    throws CMSException
  {
    // The casts need a StaticFileRecBundle, or they throw ClassCastException. A null flags
    // argument, which the shorter overloads pass, casts without error.
    StaticFileRecId id = StaticFileRecPersistor.create(env, (StaticFileRecBundle)bundle, (StaticFileRecBundleFlags)bundleFlags, p_suppressWorkflow);

    return new StaticFileRecPersistor(env, id);
  }

  public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle, boolean p_suppressWorkflow)
    throws CMSException
  {
    // Calls the full form with null flags, so the persistor's create gets no bundle flags.
    return create(env, bundle, null, p_suppressWorkflow);
  }

  public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle)
    throws CMSException
  {
    // Workflow is not suppressed unless a caller uses an overload that asks for it.
    return create(env, bundle, false);
  }

  public ICMSObjectPersistor findByPrimaryKey(Environ env, ObjectId id)
    throws CMSException
  {
    ICMSObjectPersistor persistor = null;
    boolean objectExists = false;
    try
    {
      // A failure during the existence check is rethrown as NOT_FOUND with the original exception
      // as its cause. Callers therefore see the same error code whether the lookup failed or the
      // record is absent.
      objectExists = StaticFileRecPersistor.exists(env, id);
    }
    catch(CMSException ex){
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, ex);
    }

    if (!objectExists)
    {
      // Builds the message from key "5" and the requested id, so the error names the id that was
      // not found.
      MsgObject mo = SBmMsg.getMsgObject("5", id);
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    return new StaticFileRecPersistor(env, id);
  }

  public ObjectId findIdByProjectPath(Environ env, String path)
    throws CMSException
  {
    try
    {
      // Passes this class's own type constant along with the path. A SQLException from the query
      // is wrapped in a CMSException raised by this object.
      return FileRecItemDb.findIdByProjectPath(env, path, getCMSObjectType());
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
  }

  public CMSObjectBm getBusinessObject()
    throws CMSException
  {
    return new StaticFileRecBm();
  }

  public CMSObjectSqlQuery getSqlQueryObject()
  {
    return new StaticFileRecSqlQuery();
  }

  public ICMSObjectPersistor getPersistor(Environ env, ObjectId id)
    throws CMSException
  {
    // Unlike findByPrimaryKey, this makes no existence check, so an id that names no stored record
    // still yields a persistor.
    return new StaticFileRecPersistor(env, id);
  }
}
