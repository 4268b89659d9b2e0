package com.garderen.config.client.progress;

import com.garderen.config.client.common.ConfigException;
import com.garderen.util.GUID;

import java.io.Serializable;

/** Generates a GUID for use by the ProgressListener/Poster. */
public class ProgressListenerID extends GUID implements Serializable
  {
  /** Factory method to generate a new ProgressListenerID. */
  public static ProgressListenerID generateNew() throws ConfigException 
  {
    return generateNew(null);
  }

  /**
   * Constructor to use when we already have ID string from somewhere else
   */                        
  public ProgressListenerID(String id)
  {
    super(id);
  }

  /** Factory method to generate a new ProgressListenerID. */
  public static ProgressListenerID generateNew(String typeCode) throws ConfigException
  {
    try
    {
      return new ProgressListenerID(GUID.generateString(typeCode));
    }
    catch (Exception ex)
    {
      throw new ConfigException(ex);
    }
  }

}
