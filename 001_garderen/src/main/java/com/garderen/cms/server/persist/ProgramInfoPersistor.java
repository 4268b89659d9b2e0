package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ProgramInfoId;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.server.bm.ProgramInfoBm;
import com.garderen.cms.server.env.Environ;

/**
 * Read-only persistor for program information: name, description, inputs and outputs.
 */
public class ProgramInfoPersistor extends WfEntityPersistor implements IProgramInfoPersistor {

  /**
   * Constructs a persistent instance for a given id.
   * 
   * @param   id  The id of the object.
   */
  public ProgramInfoPersistor(Environ env, ProgramInfoId id)
  {
    super(env, id, new ProgramInfoBm());
  }

  /**
   * Gets a value indicating whether the object referred to exists.
   * 
   * @return true if the object exists.
   */
  public static boolean exists(Environ env, ProgramInfoId id) throws CMSException
  {
    ProgramInfoBm bm = new ProgramInfoBm();
    // The parameter itself is reassigned, so the fallback instance is the one closed in finally.
    if (env == null)
    {
      env = Environ.getASInstance();
    }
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
   * <p>
   * This method overloads the superclass method in order to provide a return
   * type of <code>ProgramInfoId</code>.
   * </p>
   * 
   * {@inheritDoc}
   */
  @Override
  public ProgramInfoId getId() throws CMSException
  {
    // The constructor only accepts a ProgramInfoId, which is what this cast relies on.
    return (ProgramInfoId) super.getId();
  }

  /**
   * Gets the business peer for the current instance.
   * @return The business peer.
   */
  @Override
  protected ProgramInfoBm getBm()
  {
    // This cast holds because the constructor always installs a ProgramInfoBm.
    return (ProgramInfoBm) super.getBm();
  }
  
  @Override
  public String getName() throws CMSException
  {
    // Each getter fetches the environment and calls closeConnection in finally, whether the read
    // returns or throws.
    Environ env = getEnv();
    try
    {
      return getBm().getName(env);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  @Override
  public String getDescription() throws CMSException
  {
    Environ env = getEnv();
    try
    {
      return getBm().getDescription(env);
    }
    finally
    {
      env.closeConnection();
    }
  }
  
  @Override
  public IProcessDataInfo getInputs() throws CMSException
  {
    Environ env = getEnv();
    try
    {
      return getBm().getInputs(env);
    }
    finally
    {
      env.closeConnection();
    }
  }

  @Override
  public IProcessDataInfo getOutputs() throws CMSException
  {
    Environ env = getEnv();
    try
    {
      return getBm().getOutputs(env);
    }
    finally
    {
      env.closeConnection();
    }
  }

}
