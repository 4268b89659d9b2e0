package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.common.RecordId;
import com.garderen.cms.server.bm.RecordBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

/**
 * This class implements persistence behavior for the record content type.
 * This class must not be instantiated explicitly.
 */
public final class RecordPersistor extends RecordItemPersistor implements IRecordPersistor {

  /**
   * Constructs a persistent instance for a given id.
   * 
   * @param   id  The id of the object.
   */
  public RecordPersistor(Environ pEnv, ObjectId id)
  {
    // Narrows the id to a RecordId and installs a RecordBm; every cast to RecordBm below depends
    // on this.
    super(pEnv, RecordId.getOne(id), new RecordBm());
  }

  /**
   * This method is invoked when the content of the object has been changed
   * using a mechanism other than the <code>CMSObjectDataPersistor</code>
   * class. This operation is invoked by the system, and is not intended to be
   * called by the application code.
   * @param suppressNotify true to suppress workflow for a record.
   * @throws CMSException
   */
  @Override
  public void objectUpdated(boolean suppressNotify) throws CMSException
  {
    RecordBm bm = (RecordBm) getBm();
    Environ env = getEnv();
    try
    {
      // Flags are cleared and the record updated before notifying, so if recordUpdated throws no
      // notification goes out.
      bm.clearModFlags();
      bm.recordUpdated(env);
      // Only this overload forwards the caller's suppression flag; the other objectUpdated forms
      // always notify with false.
      bm.sendModNotification(env, suppressNotify);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  /**
   * This method is invoked as a notification that the content of this object
   * has been changed. This operation is invoked by the system, and is not
   * intended to be called by the application.
   * @param refsFrom Flag indicating whether the references from this object should be checked for dependancy updates.
   * @param refsTo Flag indicating whether the references that point to this object should be checked for dependancy updates.
   * @param fid The ID of the file that triggered the update.
   * @throws com.garderen.cms.client.common.CMSException
   */
  @Override
  public void objectUpdated(boolean refsFrom, boolean refsTo, ObjectId fid) throws CMSException
  {
    RecordBm bm = (RecordBm) getBm();
    Environ env = getEnv();
    try
    {
      bm.clearModFlags();
      // refsFrom and refsTo choose which reference directions are checked for dependency updates,
      // and fid names the file that triggered the change.
      bm.recordUpdated(env, refsFrom, refsTo, fid);
      bm.sendModNotification(env, false);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  /**
   * This method is invoked as a notification that the content of this object
   * has been changed. This operation is invoked by the system, and is not
   * intended to be called by the application.
   * @param changeDesc The change descriptor.
   * @throws com.garderen.cms.client.common.CMSException
   */
  @Override
  public void objectUpdated(ObjectChangeDescriptor changeDesc) throws CMSException
  {
    RecordBm bm = (RecordBm) getBm();
    Environ env = getEnv();
    try
    {
      bm.clearModFlags();
      // The change descriptor goes to the business peer's objectUpdated, not to recordUpdated as
      // in the other overloads.
      bm.objectUpdated(env, changeDesc);
      bm.sendModNotification(env, false);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(this, e);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  /**
   * Synchronizes the object with the back-end storage layer.
   * 
   * @param refDirty
   * @param deploymentDirty
   * @throws  CMSException
   */
  @Override
  public void synchronize(boolean refDirty, boolean deploymentDirty) throws CMSException
  {
    RecordBm bm = (RecordBm) getBm();
    Environ env = getEnv();
    try
    {
      // There is no SQLException handler, so whatever synchronize throws propagates, but the
      // connection is still closed.
      bm.synchronize(env, refDirty, deploymentDirty);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  /**
   * Constructs a persistent instance from an information bundle.
   * 
   * @param   bundle  The primary information bundle.
   * @throws   CMSException
   */
  public static RecordId create(Environ pEnv, RecordBundle bundle) throws CMSException
  {
    // Workflow is not suppressed by default; every create overload ends in the four-argument form,
    // with null flags when none are given.
    return create(pEnv, bundle, false);
  }
  
  /**
   * Constructs a persistent instance from an information bundle.
   * 
   * @param   bundle  The primary information bundle.
   * @param suppressWorkflow Suppress workflow for records (no effect on non-records).
   * @throws   CMSException
   */
  public static RecordId create(Environ pEnv, RecordBundle bundle, boolean suppressWorkflow) throws CMSException
  {
    return create(pEnv, bundle, null, suppressWorkflow);
  }
  
  /**
   * Constructs a persistent instance from an information bundle.
   * 
   * @param   bundle  The primary information bundle.
   * @param   flags   Auxiliary information for advanced operation. 
   * @param suppressWorkflow Suppress workflow for records (no effect on non-records).
   * @throws   CMSException
   */
  public static RecordId create(Environ pEnv, RecordBundle bundle, RecordBundleFlags flags, boolean suppressWorkflow) throws CMSException
  {
    RecordBm bm = new RecordBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      // Checked inside try before creation, so a caller without CREATE_RECORD creates nothing and
      // the connection is still closed.
      ensureCapabilities(Capabilities.CREATE_RECORD);
      ObjectId id = 
          (flags == null) 
          ? bm.create(env, bundle) 
          : bm.create(env, bundle, flags);
      bm.sendCreateNotification(env, suppressWorkflow);
      // History is tagged com.garderen.cms.server.persist.RecordPersistor.create.
      bm.recordHistory(env, RecordPersistor.class.getName() + ".create");
      return RecordId.getOne(id);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(RecordPersistor.class.getName(), e);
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
    RecordBm bm = new RecordBm();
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
 * {@inheritDoc}
 * <p>
 * This method overrides the superclass method in order to require MODIFY capability.
 */
@Override
public int addNote(String text) throws CMSException
{
  // Checked before delegating, so a caller without MODIFY adds no note.
  ensureCapabilitiesOnEntity(Capabilities.MODIFY);
  return super.addNote(text);
}

/**
 * Finds a record by project path.
 * 
 * @param path
 *            The project path of the record.
 * @return The record or <code>null</code> if no such record exists
 * @throws CMSException
 */
public static RecordId findByProjectPath(Environ pEnv, String path) throws CMSException
{
  RecordBm bm = new RecordBm();
  Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
  try
  {
    ObjectId id = bm.findIdByProjectPath(env, path);
    // The project path lookup result is narrowed to a RecordId.
    return RecordId.getOne(id);
  }
  finally
  {
    env.closeConnection();
  }
}
}
