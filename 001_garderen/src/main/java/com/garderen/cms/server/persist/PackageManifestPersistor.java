package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.PackageManifestId;
import com.garderen.cms.server.bm.PackageManifestBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * This class implements persistence behavior for the package manifest content
 * type.
 */
public final class PackageManifestPersistor extends ProjectItemPersistor implements IPackageManifestPersistor
{
  /**
   * Constructs a persistent instance for a given id.
   * 
   * @param   id
   *            The id of the object.
   */
  public PackageManifestPersistor(Environ pEnv, ObjectId id)
  {
    // Narrows the id to a PackageManifestId. This type descends from ProjectItemPersistor, so it
    // inherits the project ancestry check and offers lookup by project path only.
    super(pEnv, PackageManifestId.getOne(id), new PackageManifestBm());
  }
  
  /**
   * Constructs a persistent instance from an information bundle.
   * 
   * @param   bundle
   *            The primary information bundle.
   * @throws  CMSException
   */
  public static PackageManifestId create(Environ pEnv, CMSObjectBundle bundle) throws CMSException
  {
    // Workflow is not suppressed by default; the call ends in the four-argument create with null
    // flags.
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
  public static PackageManifestId create(Environ pEnv, CMSObjectBundle bundle, boolean suppressWorkflow)
    throws CMSException
  {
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
  public static PackageManifestId create(Environ pEnv, CMSObjectBundle bundle, CMSObjectBundleFlags flags,
                                         boolean suppressWorkflow) throws CMSException
  {
    PackageManifestBm bm = new PackageManifestBm();
    // A null environment falls back to Environ.getASInstance(), and closeConnection is called in
    // finally either way.
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      ObjectId id = (flags == null) ? bm.create(env, bundle) : bm.create(env, bundle, flags);
      // Runs only after a successful create. History is then tagged
      // com.garderen.cms.server.persist.PackageManifestPersistor.create.
      bm.sendCreateNotification(env, false);
      bm.recordHistory(env, PackageManifestPersistor.class.getName() + ".create");
      return PackageManifestId.getOne(id);
    }
    catch (SQLException e)
    {
      // Only SQLException is translated, with the class name as the exception source.
      throw CMSException.getOne(PackageManifestPersistor.class.getName(), e);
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
    PackageManifestBm bm = new PackageManifestBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      return bm.exists(env, id);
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
  public static PackageManifestId findByProjectPath(Environ pEnv, String path) throws CMSException
  {
    PackageManifestBm bm = new PackageManifestBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      // The lookup result is narrowed to a PackageManifestId before it is returned.
      ObjectId id = bm.findIdByProjectPath(env, path);
      return PackageManifestId.getOne(id);
    }
    finally
    {
      env.closeConnection();
    }
  }
}
