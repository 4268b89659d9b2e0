package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.common.FileSourceBundleFlags;
import com.garderen.cms.client.common.FileSourceId;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectSqlQuery;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.objdata.FileSourceSqlQuery;
import com.garderen.cms.server.persist.FileSourcePersistor;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.util.MsgObject;

/**
 * Perform type-specific operations for file sources.
 */
public class FileSourceTypeInfo extends CMSObjectTypeInfo
{
  public String getJNDIName()
  {
    return "vignette.ejb.cms.FileSource";
  }

  public CMSObjectType getCMSObjectType()
  {
    return CMSConstantsBase.FileSource.TYPE;
  }

  /**
   * Delegates with workflow not suppressed.
   */
  public ICMSObjectPersistor
    create(Environ env, CMSObjectBundle bundle) throws CMSException
  {
    return create(env, bundle, false);
  }

  /** Create a file source.
   * 
   *  @param bundle the bundle to create.
   * 
   *  @return a persistor for the newly created file source.
   */
  public ICMSObjectPersistor
    create(Environ env, CMSObjectBundle bundle, boolean suppressWf)
      throws CMSException
  {
    // Passes null flags. A null reference casts to FileSourceBundleFlags without error in the
    // four-argument overload.
    return create(env, bundle, null, suppressWf);
  }

  /** Create a file source.
   * 
   *  @param bundle the bundle to create.
   * 
   *  @return a persistor for the newly created file source.
   */
  public ICMSObjectPersistor
    create(
      Environ env,
      CMSObjectBundle bundle,
      CMSObjectBundleFlags flags,
      boolean suppressWf
      )
    throws CMSException
  {
    // Throws ClassCastException if the bundle is not a FileSourceBundle, or if the flags are
    // non-null and not FileSourceBundleFlags.
    FileSourceId id =
      FileSourcePersistor.create(
        env, (FileSourceBundle)bundle, (FileSourceBundleFlags)flags, suppressWf
        );
    return new FileSourcePersistor(env, id);
  }

  public ICMSObjectPersistor
    findByPrimaryKey(Environ env, ObjectId id)
      throws CMSException
  {
    ICMSObjectPersistor persistor = null;
    boolean objectExists = false;
    
    // Any failure while checking existence is reported as NOT_FOUND, with the cause attached.
    // Callers therefore see a lookup error and a missing object as the same code.
    try
    {
      objectExists = FileSourcePersistor.exists(env, id);
    }
    catch(CMSException ex)
    {
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, ex);
    }

    if (!objectExists)
    {
      MsgObject mo = SBmMsg.getMsgObject("5", id);
      throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    return new FileSourcePersistor(env, id);
  }
  
  /** Find a file source by name.
   * 
   *  @param name the name to match.
   * 
   *  @return a persistor for the file source or <CODE>null</CODE><br>
   *  if no file source matches the name.
   */
  public ICMSObjectPersistor findByName(Environ env, String name)
    throws CMSException
  {
    ObjectId id = FileSourcePersistor.findByName(env, name);
    // Returns null when nothing matches, where findByPrimaryKey throws NOT_FOUND instead.
    return id != null ? new FileSourcePersistor(env, id) : null;
  }

  /** Find a file source id by name.
   * 
   *  @param name the name to match.
   * 
   *  @return the id of the file source matching the name.
   */
  public ObjectId findIdByName(Environ env, String name)
    throws CMSException
  {
    // Every exception, including runtime ones, reaches the caller wrapped in a CMSException.
    try
    {
      return FileSourceDb.findIdByName(env, name);
    }
    catch (Exception e)
    {
      throw CMSException.getOne(this, e);
    }
  }

  public CMSObjectBm getBusinessObject() throws CMSException
  {
    return new FileSourceBm();
  }

  public CMSObjectSqlQuery getSqlQueryObject() throws CMSException
  {
    return new FileSourceSqlQuery();
  }

  /**
   * Unlike findByPrimaryKey, this does not check that the file source exists.
   */
  public ICMSObjectPersistor 
    getPersistor(Environ env, ObjectId id) throws CMSException 
  {
    return new FileSourcePersistor(env, id);
  }
}
