package com.garderen.cms.endpoints.vctd;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import org.apache.log4j.Level;

public class ResourceHandlerConfig extends HandlerConfigBase implements IResourceHandlerConfig
{
  private static ContextLogger logger = LoggingManager.getContextLogger(ResourceHandlerConfig.class);

  public ResourceHandlerConfig() {
	}

  /**
   * returns the resource alias name for the deployment specified
   * by the config component.
   *
   *  @param handler the IHandlerComponent config object
   */
  public String getResourceAliasName(IHandlerComponent handler ) {
    String resourceAliasName = null;
    try {
      resourceAliasName =  handler.getResourceAliasName();
      if(  (resourceAliasName == null) || (resourceAliasName.length() ==0 ) ) {
        if(logger.isEnabledFor(Level.ERROR)) {
          // log an error that we are not going to connect
          MsgObject mo = VctdMsg.getMsgObject("233");
          logger.error(mo);
		}
        resourceAliasName = null;
      }
    } catch (Exception t) {
      if(logger.isEnabledFor(Level.ERROR)) {
        // log an error that we are not going to connect
        MsgObject mo = VctdMsg.getMsgObject("234", t.getMessage(),
                        stackTrace(t));
        logger.error(mo);
	  }
      resourceAliasName = null;
    }
    return resourceAliasName;
  }

}
