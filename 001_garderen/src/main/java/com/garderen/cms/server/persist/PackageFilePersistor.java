package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.PackageFileId;
import com.garderen.cms.server.bm.PackageFileBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * This class implements persistence behavior for the PackageFile content type.
 */
public final class PackageFilePersistor extends FileItemPersistor implements IPackageFilePersistor
{
  /**
   * Constructs a persistent instance for a given id.
   * 
   * @param   id
   *            The id of the object.
   */
  public PackageFilePersistor(Environ pEnv, ObjectId id)
  {
    // The generic id is narrowed to a PackageFileId before it is stored, and each instance gets
    // its own PackageFileBm.
    super(pEnv, PackageFileId.getOne(id), new PackageFileBm());
  }
  
  /**
   * Constructs a persistent instance from an information bundle.
   * 
   * @param   bundle
   *            The primary information bundle.
   * @throws  CMSException
   */
  public static PackageFileId create(Environ pEnv, CMSObjectBundle bundle) throws CMSException
  {
    // Workflow is not suppressed by default; this overload and the next both end in the
    // four-argument create.
    return create(pEnv, bundle, false);
  }
  
  /**
   * Constructs a persistent instance from an information bundle.
   * 
   * @param   bundle
   *            The primary information bundle.
   * @param   suppressWorkflow
   *            Suppress workflow for records (no effect on non-records).
   * @throws  CMSException
   */
  public static PackageFileId create(Environ pEnv, CMSObjectBundle bundle, boolean suppressWorkflow) throws CMSException
  {
    // Null flags make the four-argument create use the plain bm.create(env, bundle) form.
    return create(pEnv, bundle, null, suppressWorkflow);
  }
  
  /**
   * Constructs a persistent instance from an information bundle.
   * 
   * @param   bundle
   *            The primary information bundle.
   * @param   flags
   *            Auxiliary information for advanced operation.
   * @param   suppressWorkflow
   *            Suppress workflow for records (no effect on non-records).
   * @throws  CMSException
   */
  public static PackageFileId create(Environ pEnv, CMSObjectBundle bundle, CMSObjectBundleFlags flags,
                                     boolean suppressWorkflow) throws CMSException
  {
    PackageFileBm bm = new PackageFileBm();
    // A null environment falls back to Environ.getASInstance(). closeConnection is called on it in
    // finally even when the caller supplied the environment.
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      ObjectId id = (flags == null) ? bm.create(env, bundle) : bm.create(env, bundle, flags);
      // Notification and history run only after create succeeds, so if create throws neither
      // happens. Per the parameter's documentation suppressWorkflow has no effect on non-records,
      // and the notification is sent with false.
      bm.sendCreateNotification(env, false);
      // The history tag is the class name plus ".create", giving
      // com.garderen.cms.server.persist.PackageFilePersistor.create.
      bm.recordHistory(env, PackageFilePersistor.class.getName() + ".create");
      return PackageFileId.getOne(id);
    }
    catch (SQLException e)
    {
      // Only SQLException is wrapped, with this class name as the source; other exceptions
      // propagate as thrown.
      throw CMSException.getOne(PackageFilePersistor.class.getName(), e);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  /**
   * Gets a value indicating whether the object referred to exists.
   * 
   * @return true if the object exists.
   */
  public static boolean exists(Environ pEnv, ObjectId id) throws CMSException
  {
    PackageFileBm bm = new PackageFileBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      // There is no SQLException handler here, but the connection is still closed on every exit.
      return bm.exists(env, id);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  /**
   * Finds a content item by placement path.
   * 
   * @param path
   *            The path of the content item.
   * @return The content item or <code>null</code> if no such item exists
   * @throws CMSException
   */
  public static PackageFileId findByPlacementPath(Environ pEnv, String path) throws CMSException
  {
    PackageFileBm bm = new PackageFileBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      ObjectId id = bm.findIdByPlacementPath(env, path);
      return PackageFileId.getOne(id);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  /**
   * Finds a content item by project path.
   * 
   * @param path
   *            The project path of the content item.
   * @return The content item or <code>null</code> if no such item exists
   * @throws CMSException
   */
  public static PackageFileId findByProjectPath(Environ pEnv, String path) throws CMSException
  {
    PackageFileBm bm = new PackageFileBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      ObjectId id = bm.findIdByProjectPath(env, path);
      return PackageFileId.getOne(id);
    }
    finally
    {
      env.closeConnection();
    }
  }
}
