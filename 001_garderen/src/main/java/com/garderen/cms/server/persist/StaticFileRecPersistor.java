/*
 * Persists static file records in the same shape as the static file persistor. The constructor
 * binds the record id and a StaticFileRecBm to the superclass, and the class adds one update
 * method, static create and exists, and static lookups by placement path or project path. The
 * static methods fall back to Environ.getASInstance() when given a null environment, and every
 * method closes the environment's connection in finally.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileRecBundle;
import com.garderen.cms.client.common.StaticFileRecBundleFlags;
import com.garderen.cms.client.common.StaticFileRecId;
import com.garderen.cms.server.bm.StaticFileRecBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public final class StaticFileRecPersistor extends FileRecItemPersistor
  implements IStaticFileRecPersistor
{
  public StaticFileRecPersistor(Environ pEnv, ObjectId id)
  {
    // The cast to StaticFileRecBm in the methods below depends on this constructor supplying a new
    // StaticFileRecBm.
    super(pEnv, StaticFileRecId.getOne(id), new StaticFileRecBm());
  }

  /**
   * Clears the mod flags, then calls bm.recordUpdated with both reference-check options and
   * xmlFileId, then sends a modification notification with suppression set to false. A
   * SQLException becomes a CMSException tagged with this instance.
   */
  public void objectUpdated(boolean checkRefsFrom, boolean checkRefsTo, ObjectId xmlFileId)
    throws CMSException
  {
    StaticFileRecBm bm = (StaticFileRecBm)getBm();
    Environ env = getEnv();
    try
    {
      bm.clearModFlags();
      bm.recordUpdated(env, checkRefsFrom, checkRefsTo, xmlFileId);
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

  public static StaticFileRecId create(Environ pEnv, StaticFileRecBundle bundle)
    throws CMSException
  {
    return create(pEnv, bundle, false);
  }

  public static StaticFileRecId create(Environ pEnv, StaticFileRecBundle bundle, boolean suppressWf)
    throws CMSException
  {
    return create(pEnv, bundle, null, suppressWf);
  }
  public static StaticFileRecId create(Environ pEnv, StaticFileRecBundle bundle, StaticFileRecBundleFlags flags, boolean suppressWf)
    throws CMSException
  {
    StaticFileRecBm bm = new StaticFileRecBm();
    Environ env = pEnv != null ? pEnv : Environ.getASInstance();
    try
    {
      // Creating a record is gated by the same CREATE_STATIC_FILE capability used for creating a
      // static file.
      ensureCapabilities(Capabilities.CREATE_STATIC_FILE);
      // A null flags argument picks the two-argument bm.create; non-null flags pick the
      // three-argument one.
      ObjectId id = flags == null ? bm.create(env, bundle) : bm.create(env, bundle, flags);
      bm.sendCreateNotification(env, suppressWf);
      bm.recordHistory(env, StaticFileRecPersistor.class.getName() + ".create");
      return StaticFileRecId.getOne(id);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(StaticFileRecPersistor.class.getName(), e);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public static boolean exists(Environ pEnv, ObjectId id)
    throws CMSException
  {
    StaticFileRecBm bm = new StaticFileRecBm();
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
   * MODIFY is checked on this entity before super.addNote is reached.
   */
  public int addNote(String note)
    throws CMSException
  {
    ensureCapabilitiesOnEntity(Capabilities.MODIFY);

    return super.addNote(note);
  }

  public static StaticFileRecId findByPlacementPath(Environ pEnv, String path)
    throws CMSException
  {
    StaticFileRecBm bm = new StaticFileRecBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      ObjectId id = bm.findIdByPlacementPath(env, path);
      return StaticFileRecId.getOne(id);
    }
    finally
    {
      env.closeConnection();
    }
  }

  /**
   * The project-path counterpart of findByPlacementPath; the bm's id goes through
   * StaticFileRecId.getOne.
   */
  public static StaticFileRecId findByProjectPath(Environ pEnv, String path)
    throws CMSException
  {
    StaticFileRecBm bm = new StaticFileRecBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      ObjectId id = bm.findIdByProjectPath(env, path);
      return StaticFileRecId.getOne(id);
    }
    finally
    {
      env.closeConnection();
    }
  }
}
