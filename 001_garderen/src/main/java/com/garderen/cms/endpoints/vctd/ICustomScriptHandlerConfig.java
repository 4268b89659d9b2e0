package com.garderen.cms.endpoints.vctd;

/**
 * Configuration interface for custom script handlers
 */
public interface ICustomScriptHandlerConfig extends IHandlerConfig
{
  /** The getter for property scriptDir */
  String getScriptDir();

  /** The getter for script master filepath
  *
  * @param contentType   Provides contentType specifying master file location
  * @return              Returns the filepath of the master script
  */
  String getScriptMaster(String contentType);

  /** The getter for command line invocation
  *
  * @param contentType  Provides contentType for which invocation is desired
  * @return             Returns the command line to invoke the deployment script
  */
  String getScriptInvocation(String contentType);

}
