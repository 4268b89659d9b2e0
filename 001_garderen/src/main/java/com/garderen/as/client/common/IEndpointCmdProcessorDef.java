package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * Definition of an endpoint command processor.
 */
public interface IEndpointCmdProcessorDef extends Serializable
{
  /**
   * Return the name of the cmd processor that implements this definition.
   * @return The name of the command processor.
   */
  public String getName();
}
