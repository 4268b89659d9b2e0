/*
 * Removes a named static file source through the CMS ops agent. getFSList asks the agent for the
 * existing source names, removes the default source, and returns the rest as list items, or an
 * error list message when none remain. RemoveFileSourceStep, the only action step, reads the FSId
 * property and asks the agent to remove that source. Both use one lazily created agent client, and
 * the action reports no component updates.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

public class RemoveFileSrcActionMgr extends ActionMgrBase
{
  static ContextLogger cat = LoggingManager.getContextLogger(RemoveFileSrcActionMgr.class.getName());
  public static final String NAME = "FSId";
  private ICMSOpsAgent mCMSOpsAgent;
  /**
   * The one source name kept off the removable list; it is compared by exact, case-sensitive
   * equality.
   */
  private static String STATIC_FILE_SOURCE_DEAFULT  = "VCM Default File Source";

  public ConfigProperty[] getProperties()
  {
    ArrayList list = new ArrayList();
    ConfigProperty prop = new ConfigProperty(NAME);
    list.add(prop);

    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[])list.toArray(propArray);

    return propArray;
  }

  public String getWizardName()
  {
    return "/com/garderen/cms/config/wizard/removefs.xml";
  }

  /**
   * For example, the default source plus "Docs" and "Media" gives ["Docs", "Media"]. A null reply,
   * or a reply holding only the default, yields an error status with message 294 flagged as a list
   * message.
   */
  public ConfigStatus getFSList() throws ConfigException
  {
    String[] fslist = new String[0];
    try
    {
      ICMSOpsAgent cmsClient = getCMSOpsAgent();
      log("Going to obtain the existing file source List");
      fslist = cmsClient.getSFList();
      if(fslist != null)
      {
        ArrayList list = new ArrayList();
        for (int i = 0; i<fslist.length; i++)
        {
          // The default file source should not be an option on the list that will be removed.
          log("Filtering out default file source from remove list");
          if(!fslist[i].equals(STATIC_FILE_SOURCE_DEAFULT))
          {
             list.add(fslist[i]);
          }
        }
        // Re-initialize
        fslist = new String[0];
        if(list!=null && list.size()>0)
        {
          fslist = new String[list.size()];
          fslist = (String[])list.toArray(fslist);
        }
      }
      if (fslist == null || fslist.length == 0)
      {
        MsgObject mo = ConfigMgrMsg.getMsgObject("294");
        ConfigStatus status = new ConfigStatus(ConfigStatusCode.ERROR, mo);
        status.setIsListMessage(true);
        return status;
      }
    }
    catch (Exception ex)
    {
      log("Error: Exception while obtaining the file source list from VCM server.");
      throw new ConfigException("Exception while obtaining the file source list from VCM server.", ex);
    }
    ConfigStatus status = new ConfigStatus(ConfigStatusCode.OK);
    status.setHasListItems(true);
    status.setListItems(fslist);
    return status;
  }

  /**
   * Created on first use and shared by getFSList and RemoveFileSourceStep.
   */
  public ICMSOpsAgent getCMSOpsAgent() throws ConfigException
  {
    if (mCMSOpsAgent == null)
    {
      mCMSOpsAgent = new CMSOpsAgent();
    }

    return mCMSOpsAgent;
  }

  public ConfigStatus validateProperties()
  {
    return ConfigStatus.getOK();
  }


    public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(2);
    mgr.addStep(new RemoveFileSourceStep());
    return mgr;
  }

  public ComponentUpdate[] getComponentUpdates()
  {
    // An empty array, not null, is returned.
    ComponentUpdate[] updates = new ComponentUpdate[0];
    return updates;
  }

  // Removes the selected file source from the VCM server
  class RemoveFileSourceStep extends ActionStep
  {
    public RemoveFileSourceStep()
    {
      super(0,"Removing File Source from VCM Server");
    }

    public ConfigStatus doStep()
    {
      // The name stays null if reading the property throws, and that null then appears in the
      // error message.
      String name = null;
      try
      {
        name = getPropertyValue(RemoveFileSrcActionMgr.NAME);

        ICMSOpsAgent cmsClient = getCMSOpsAgent();
        log("Sent a removeStaticFileSource request to agent");
        cmsClient.removeStaticFileSource(name);
      }
      catch (Exception ex)
      {
        log("removeStaticFileSource request error :" + ex.getMessage());
        // Failures become an error status with message 319 naming the source, with the exception
        // attached.
        return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("319",name),ex);
      }
      return ConfigStatus.getOK();
    }
  }
    /**
     * Writes only when debug is enabled for this class's logger.
     */
    public static void log(String message)
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(message);
    }
  }
}
