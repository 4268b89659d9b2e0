/*
 * Persists static files. Instance methods act on the file whose id the constructor receives, using
 * the StaticFileBm and Environ held by the superclass. Static methods create files, test whether
 * they exist, and look them up by path, each with a fresh StaticFileBm and with
 * Environ.getASInstance() standing in for a null environment. Each update method clears the bm's
 * modification flags, applies the change and then sends a modification notification, while create
 * checks CREATE_STATIC_FILE, creates, notifies and records history. Every method closes the
 * environment's connection in finally.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.StaticFileBundleFlags;
import com.garderen.cms.client.common.StaticFileId;
import com.garderen.cms.server.bm.StaticFileBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public final class StaticFilePersistor extends FileItemPersistor
  implements IStaticFilePersistor
{
  public StaticFilePersistor(Environ pEnv, ObjectId id)
  {
    // The instance methods cast getBm() to StaticFileBm, which relies on this constructor passing
    // a new StaticFileBm to the superclass.
    super(pEnv, StaticFileId.getOne(id), new StaticFileBm());
  }

  /**
   * This is the only objectUpdated overload that forwards the caller's suppressWf to
   * sendModNotification; the other two pass false.
   */
  public void objectUpdated(boolean suppressWf)
    throws CMSException
  {
    StaticFileBm bm = (StaticFileBm)getBm();
    Environ env = getEnv();
    try
    {
      // The flags are cleared before objectUpdated and sendModNotification run, and all three
      // objectUpdated overloads keep this clear, update, notify order.
      bm.clearModFlags();
      bm.objectUpdated(env);
      bm.sendModNotification(env, suppressWf);
    }
    catch (SQLException e)
    {
      // Instance methods tag the wrapped SQLException with this object, while the static create
      // tags it with the class name.
      throw CMSException.getOne(this, e);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public void objectUpdated(boolean checkRefsFrom, boolean checkRefsTo, ObjectId xmlFileId)
    throws CMSException
  {
    StaticFileBm bm = (StaticFileBm)getBm();
    Environ env = getEnv();
    try
    {
      bm.clearModFlags();
      bm.objectUpdated(env, checkRefsFrom, checkRefsTo, xmlFileId);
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

  public void objectUpdated(ObjectChangeDescriptor changeDescriptor)
    throws CMSException
  {
    StaticFileBm bm = (StaticFileBm)getBm();
    Environ env = getEnv();
    try
    {
      bm.clearModFlags();
      bm.objectUpdated(env, changeDescriptor);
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
   * Both dirty flags go straight to bm.synchronize. Unlike objectUpdated, this method neither
   * clears mod flags nor sends a notification.
   */
  public void synchronize(boolean referencesDirty, boolean deploymentDirty)
    throws CMSException
  {
    StaticFileBm bm = (StaticFileBm)getBm();
    Environ env = getEnv();
    try
    {
      bm.synchronize(env, referencesDirty, deploymentDirty);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public static StaticFileId create(Environ pEnv, StaticFileBundle bundle)
    throws CMSException
  {
    return create(pEnv, bundle, false);
  }

  public static StaticFileId create(Environ pEnv, StaticFileBundle bundle, boolean suppressWf)
    throws CMSException
  {
    return create(pEnv, bundle, null, suppressWf);
  }
  /**
   * The CREATE_STATIC_FILE check runs first. When flags is null the two-argument bm.create is
   * used. The create notification honors suppressWf and is sent before history is recorded under
   * the class name plus ".create".
   */
  public static StaticFileId create(Environ pEnv, StaticFileBundle bundle, StaticFileBundleFlags flags, boolean suppressWf)
    throws CMSException
  {
    StaticFileBm bm = new StaticFileBm();
    Environ env = pEnv != null ? pEnv : Environ.getASInstance();
    try
    {
      ensureCapabilities(Capabilities.CREATE_STATIC_FILE);
      ObjectId id = flags == null ? bm.create(env, bundle) : bm.create(env, bundle, flags);
      bm.sendCreateNotification(env, suppressWf);
      bm.recordHistory(env, StaticFilePersistor.class.getName() + ".create");
      return StaticFileId.getOne(id);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(StaticFilePersistor.class.getName(), e);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public static boolean exists(Environ pEnv, ObjectId id)
    throws CMSException
  {
    StaticFileBm bm = new StaticFileBm();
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

  public int addNote(String note)
    throws CMSException
  {
    ensureCapabilitiesOnEntity(Capabilities.MODIFY);

    return super.addNote(note);
  }

  /**
   * Looks up a file by its placement path; findByProjectPath below does the same by project path.
   * Both pass the bm's id through StaticFileId.getOne.
   */
  public static StaticFileId findByPlacementPath(Environ pEnv, String path)
    throws CMSException
  {
    StaticFileBm bm = new StaticFileBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      ObjectId id = bm.findIdByPlacementPath(env, path);
      return StaticFileId.getOne(id);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public static StaticFileId findByProjectPath(Environ pEnv, String path)
    throws CMSException
  {
    StaticFileBm bm = new StaticFileBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      ObjectId id = bm.findIdByProjectPath(env, path);
      return StaticFileId.getOne(id);
    }
    finally
    {
      env.closeConnection();
    }
  }
}
