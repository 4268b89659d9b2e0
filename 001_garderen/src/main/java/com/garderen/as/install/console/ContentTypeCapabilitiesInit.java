package com.garderen.as.install.console;

import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.install.InstallInit;
import com.garderen.as.install.InstallMsg;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;

/***********************************************************************
 *
 * ContentTypeCapabilitiesInit.java: Does late-time initialization of
 * system content types which require that capabilities be set.
 * This is done in a separate, post-tasks stage because content type
 * object initialization is performed by Content Initialization Program
 * (CIP) instances of AsContentType which require runtime access to the
 * AppSvcs system. This runtime access is not available until post-task
 * processing.
 *
 ***********************************************************************
 */
public class ContentTypeCapabilitiesInit implements IConsoleInit
{
  public void init(CMS mcms, boolean upgrade, AppSvcsComponent axsrvComp)
      throws ConfigException
  {

    try
    {
      InstallInit.logDebug("enter ContentTypeCapabilitiesInit:init");

      RolesInit ri = new RolesInit();
      // Content type capabilities are assigned before inline link capabilities. A failure in the
      // first means the second is never attempted.
      ri.assignSystemContentTypeCapabilities();
      ri.assignInlineLinkCapabilities();

    }
    catch (Exception e)
    {
      // Any failure is logged as message "56" and rethrown, so the exit debug line below is
      // reached only on success.
      MsgObject mo = InstallMsg.getMsgObject("56");
      InstallInit.logError(mo);
      throw ConfigException.getOne(this, mo, e);
    }

    InstallInit.logDebug("exit ContentTypeCapabilitiesInit:init");
  }
}
