package com.garderen.cms.endpoints.vctd;

/**
 * Configuration interface for handlers that use a named resource
 */
public interface IResourceHandlerConfig extends IHandlerConfig
{
  /** The getter for property resourceAlias */
  String getResourceAliasName(IHandlerComponent handlerComponent);
}
