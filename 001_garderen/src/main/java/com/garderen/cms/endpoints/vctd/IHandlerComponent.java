package com.garderen.cms.endpoints.vctd;

/**
* Interface which implementation classes must implement so that various
* handlers can access their entire handlerConfig component from registry
*/
public interface IHandlerComponent
{
  /**
   * Every value, including the ordinal, is returned as a String. Callers that order handlers by
   * ordinal must parse it first.
   */
  String getName();
  String getArgs();
  String getConfigClass();
  String getOrdinal();
  String getResourceAliasName();

  /** The setter for property configClass */
  void setConfigClass(String configClass);

  /** Classification of this HandlerComponent. The All* and Specific
    * notion isn't meaningful at all deployers */
  int DEPLOYMENT_TYPE_SPECIFIC_HANDLER = 0;

  /** Classification of the All*DeploymentTypeHandler */
  int ALL_DEPLOYMENT_TYPE_HANDLER      = 1;

  /** Classification of the All*ContentTypeHandler */
  int ALL_CONTENT_TYPE_HANDLER         = 2;
}
