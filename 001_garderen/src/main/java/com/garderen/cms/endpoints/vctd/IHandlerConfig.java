package com.garderen.cms.endpoints.vctd;

/**
 * IHandlerConfig base interface
 */
public interface IHandlerConfig
{
  /**
   * Initializes the handler configuration with new information
   *
   * @param config         Imported configuration information from registry
   * @param handlerComponent Configuration info for this deployment handler
   */
  boolean initialize(IDeployerConfig config, IHandlerComponent handlerComponent);

}
