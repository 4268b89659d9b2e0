/*
 * Describes the static file object type to the server. It gives the type constant and lookup name,
 * creates and locates files through StaticFilePersistor, and returns the matching business and SQL
 * query objects. Each shorter create overload delegates to the four-argument form, which casts the
 * generic bundle and flags to StaticFileBundle and StaticFileBundleFlags. findByPrimaryKey
 * confirms the file exists before it wraps the id, while getPersistor wraps any id directly.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.StaticFileBundleFlags;
import com.garderen.cms.client.common.StaticFileId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.FileItemDb;
import com.garderen.cms.server.objdata.StaticFileSqlQuery;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.cms.server.persist.StaticFilePersistor;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

public class StaticFileTypeInfo extends FileItemTypeInfo
{
  public String getJNDIName()
  {
    return "vignette.ejb.cms.StaticFile";
  }

  public CMSObjectType getCMSObjectType()
  {
    return CMSConstantsBase.StaticFile.TYPE;
  }

  public ICMSObjectPersistor create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags bundleFlags, boolean p_suppressWorkflow)
    throws CMSException
  {
    // A bundle of another type fails here with ClassCastException. Null flags from the shorter
    // overloads pass through the cast unchanged.
    StaticFileId id = StaticFilePersistor.create(env, (StaticFileBundle)bundle, (StaticFileBundleFlags)bundleFlags, p_suppressWorkflow);

    return new StaticFilePersistor(env, id);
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
    // By default the new file goes through workflow, because suppression is false.
    return create(env, bundle, false);
  }

  public ICMSObjectPersistor findByPrimaryKey(Environ env, ObjectId id)
    throws CMSException
  {
    ICMSObjectPersistor persistor = null;
    boolean objectExists = false;
    try
    {
     // Errors from the existence check and a false result both end in a NOT_FOUND exception. Only
     // the first of these carries the original cause.
     objectExists = StaticFilePersistor.exists(env, id);
    }
    catch(CMSException ex){
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, ex);
    }

    if (!objectExists)
    {
      // The message is built from key "5" and the id that was looked up.
      MsgObject mo = SBmMsg.getMsgObject("5", id);
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    return new StaticFilePersistor(env, id);
  }

  public ObjectId findIdByProjectPath(Environ env, String path)
    throws CMSException
  {
    try
    {
      // The lookup uses FileItemDb and this type's constant with the given path. Database errors
      // come back wrapped as CMSException.
      return FileItemDb.findIdByProjectPath(env, path, getCMSObjectType());
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
  }

  public CMSObjectBm getBusinessObject()
    throws CMSException
  {
    return new StaticFileBm();
  }

  public CMSObjectSqlQuery getSqlQueryObject()
    throws CMSException
  {
    return new StaticFileSqlQuery();
  }

  public ICMSObjectPersistor getPersistor(Environ env, ObjectId id)
    throws CMSException
  {
    // This makes no existence check, so callers must already know the id is valid or handle later
    // failures.
    return new StaticFilePersistor(env, id);
  }
}
