/*
 * Gives callers persistence operations on record sources by pairing a RecordSourceBm with an
 * Environ. Instance methods act on the record source whose id the constructor receives, and take
 * the bm and environment from the superclass. Static methods build a fresh RecordSourceBm and use
 * the given environment, or Environ.getASInstance() when it is null. Every method calls
 * closeConnection in a finally block, so the connection is closed whether the call returns or
 * throws, including an environment the caller passed in.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.common.RecordSourceId;
import com.garderen.cms.server.bm.RecordSourceBm;
import com.garderen.cms.server.env.Environ;

import java.sql.SQLException;

public final class RecordSourcePersistor extends CMSObjectPersistor
  implements IRecordSourcePersistor
{
  public RecordSourcePersistor(Environ pEnv, ObjectId id)
  {
    // The superclass receives RecordSourceId.getOne(id) and a new RecordSourceBm. The instance
    // methods below cast getBm() back to RecordSourceBm, and that cast holds because this
    // constructor supplies that type.
    super(pEnv, RecordSourceId.getOne(id), new RecordSourceBm());
  }

  public String[] getPrimaryKeys()
    throws CMSException
  {
    RecordSourceBm bm = (RecordSourceBm)getBm();
    Environ env = getEnv();
    try
    {
      return bm.getPrimaryKeys(env);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public void addDefaultDeploymentType(CMSObjectType objectType, String deploymentType, String dataSource)
    throws CMSException
  {
    RecordSourceBm bm = (RecordSourceBm)getBm();
    Environ env = getEnv();
    try
    {
      bm.addDefaultDeploymentType(env, objectType, deploymentType, dataSource);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public void removeDefaultDeploymentType(CMSObjectType objectType, String dataSource)
    throws CMSException
  {
    RecordSourceBm bm = (RecordSourceBm)getBm();
    Environ env = getEnv();
    try
    {
      bm.removeDefaultDeploymentType(env, objectType, dataSource);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public void refresh()
    throws CMSException
  {
    RecordSourceBm bm = (RecordSourceBm)getBm();
    Environ env = getEnv();
    try
    {
      bm.refresh(env);
    }
    finally
    {
      env.closeConnection();
    }
  }

  /**
   * Shorthand for the four-argument create with null flags and suppressWf false.
   */
  public static RecordSourceId create(Environ pEnv, RecordSourceBundle bundle)
    throws CMSException
  {
    return create(pEnv, bundle, false);
  }

  public static RecordSourceId create(Environ pEnv, RecordSourceBundle bundle, boolean suppressWf)
    throws CMSException
  {
    return create(pEnv, bundle, null, suppressWf);
  }
  /**
   * The steps run in a fixed order: the CREATE_RECORD_SOURCE capability check comes before
   * anything is written, then the record is created, then the create notification is sent, and
   * last, history is recorded under the class name plus ".create". Only this method converts a
   * SQLException, rethrowing it as a CMSException tagged with the class name, because there is no
   * instance here.
   */
  public static RecordSourceId create(Environ pEnv, RecordSourceBundle bundle, RecordSourceBundleFlags flags, boolean suppressWf)
    throws CMSException
  {
    RecordSourceBm bm = new RecordSourceBm();
    Environ env = pEnv != null ? pEnv : Environ.getASInstance();
    try
    {
      ensureCapabilities(Capabilities.CREATE_RECORD_SOURCE);
      // A null flags argument selects the two-argument bm.create; any non-null flags go to the
      // three-argument overload.
      ObjectId id = flags == null ? bm.create(env, bundle) : bm.create(env, bundle, flags);
      bm.sendCreateNotification(env, suppressWf);
      bm.recordHistory(env, RecordSourcePersistor.class.getName() + ".create");
      return RecordSourceId.getOne(id);
    }
    catch (SQLException e)
    {
      throw CMSException.getOne(RecordSourcePersistor.class.getName(), e);
    }
    finally
    {
      env.closeConnection();
    }
  }

  public static boolean exists(Environ pEnv, ObjectId id)
    throws CMSException
  {
    RecordSourceBm bm = new RecordSourceBm();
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
   * The MODIFY check on this entity runs before super.addNote, so the superclass is reached only
   * after the check returns.
   */
  public int addNote(String note)
    throws CMSException
  {
    ensureCapabilitiesOnEntity(Capabilities.MODIFY);

    return super.addNote(note);
  }

  /**
   * The id found for the name is passed through RecordSourceId.getOne before it is returned.
   */
  public static RecordSourceId findByName(Environ pEnv, String name)
    throws CMSException
  {
    RecordSourceBm bm = new RecordSourceBm();
    Environ env = (pEnv != null) ? pEnv : Environ.getASInstance();
    try
    {
      ObjectId id = bm.findIdByName(env, name);
      return RecordSourceId.getOne(id);
    }
    finally
    {
      env.closeConnection();
    }
  }
}
