/*
 * Removes chosen deployment-type subscriptions from a content type, both in the config space and
 * on the deployment endpoint. getActionStepMgr runs four steps in order: delete the chosen
 * DeploymentTypeComponents, stop the agent process if it is alive and push config files, send
 * removeSubscription calls through CMSAgent, then start the process again. The config step sets
 * mDeleted when it also deletes the content type itself; getComponentUpdates and the subscription
 * step both branch on that flag, so the config step must run first. mWasRunning carries the
 * agent's earlier state from the stop step to the start step. The JNDI name, parent id,
 * DAComponent, subtype table and deployment type ids are each looked up once and then cached in
 * fields.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.client.VCTDInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class RemoveDeploymentTypeSubscription extends ActionMgrBase
{
  static ContextLogger cat = LoggingManager.getContextLogger(RemoveDeploymentTypeSubscription.class.getName());
  /**
   * Property holding the deployment type names chosen for removal; it can carry several values,
   * which both doConfigSpaceOperations and StepRemoveEPSubscriptions iterate.
   */
  public static final String SUBTYPE      = "AssetSubtype";
  /**
   * Property whose value is compared case-insensitively with "yes" or "true" to decide whether
   * restartEP is called after the removals.
   */
  public static final String RESTARTEP    = "RestartEP";

  /**
   * Set only when the content type component itself is deleted; getComponentUpdates and
   * StepRemoveEPSubscriptions read it later.
   */
  boolean mDeleted = false;

  private String mAssetJndiName = null;
  private String mParentId = null;
  /**
   * Records whether the agent process was alive before StepStopVCTD stopped it; only then do
   * StepStartVCTD and the stop undo start it again.
   */
  private boolean mWasRunning = false;
  private DAComponent mDAComponent;
  /**
   * Cache of deployment type name to id for this content type, filled by getDeploymentTypeList.
   */
  private Hashtable mDeploymentTypeIds = null;
  private VCTDInfoBundle mVCTDInfoBundle;
  /**
   * Cache of deployment type name to DeploymentTypeComponent, built once; it is not rebuilt after
   * components are deleted.
   */
  Hashtable mSCompTable = null;

  /**
   * Offers Yes and No as the options of RESTARTEP; SUBTYPE gets no fixed options here.
   */
  public ConfigProperty[] getProperties()
  {
    ArrayList list = new ArrayList();
    String [] booleanOptions = new String[2];
    booleanOptions[0] = "Yes";
    booleanOptions[1] = "No";
    ConfigProperty prop = new ConfigProperty(RESTARTEP,
        "Do you wish to take the Deloyment Agent online after adding subscriptions. You may want to take the Deployment Agent online only if you are done adding or removing subscriptions.");
    prop.setOptions(booleanOptions);
    list.add(prop);

    prop = new ConfigProperty(SUBTYPE);
    list.add(prop);
    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[])list.toArray(propArray);
    return propArray;
  }

  public String getWizardName()
  {
    return "/com/garderen/cms/config/wizard/removeassetsub.xml";
  }

  /**
   * Looks up each selected name in the subtype table and deletes the matching component; names
   * missing from the table are skipped without error. Any exception becomes an error status, and
   * deletions done before it stay in the config space until StepConfigSpaceOperations.undoStep
   * reverts it.
   */
  public ConfigStatus doConfigSpaceOperations()
  {
    try
    {
      // Builds a separate ContentTypeComponent from the config id, used both to list its
      // deployment types and to delete it.
      ContentTypeComponent atype = new ContentTypeComponent(getConfigComponent().getConfigId(), getIConfigSpace());
      // Fills the cached JNDI name and parent id now, before the content type may be deleted
      // below, because later steps read these caches.
      getAssetJNDIName();
      getParentId();

       DeploymentTypeComponent[] dcomps = atype.getDeploymentTypeComponents();

       ConfigProperty subProp = getProperty(SUBTYPE);
       String subtypeValue;
       Iterator valIter = subProp.getValueIterator();
       Hashtable comptable = getSubtypeComponentTable();
       while (valIter.hasNext())
       {
         subtypeValue = (String)valIter.next();
         log("Value of deployment type:" + subtypeValue);
         DeploymentTypeComponent dcomp = (DeploymentTypeComponent)comptable.get(subtypeValue);
         if (dcomp != null)
         {
           dcomp.delete();
         }
       }

       // Delete the content type if there are no other subscriptions
       dcomps = atype.getDeploymentTypeComponents();
       // After the deletions the list is read again. With no components left, or only one left and
       // it is the VGNSCRIPT subtype, the content type is deleted too. With two left, for example
       // VGNSCRIPT and one other, it is kept.
       if (dcomps == null ||  dcomps.length == 0 || (dcomps != null && dcomps.length == 1 && dcomps[0].getDeploymentTypeName().equals(DeploymentTypeComponent.VGNSCRIPT_SUBTYPE_TAG)))
       {
         log("Removing the content type component");
         atype.delete();
         mDeleted = true;
       }
    }
    catch (Exception ex)
    {
      return ConfigStatus.createError(ex);
    }
   return ConfigStatus.getOK();
  }

  public ConfigStatus validateProperties()
  {
    return ConfigStatus.getOK();
  }

  public String[] getTemplateNames()
  {
    String[] templates = new String[0];
    return templates;
  }

  /* This is set in case the component has been deleted */
  public ComponentUpdate[] getComponentUpdates()
  {
    // Without a deletion there is nothing to report, so null is returned rather than an empty
    // array.
    if(!mDeleted)
    {
      return null;
    }

    // Both updates name this component's config id, with codes 0 and 3.
    ComponentUpdate[] updates = new ComponentUpdate[2];
    updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 0);
    updates[1] = new ComponentUpdate(getConfigComponent().getConfigId(), 3);
    return updates;
  }

  /**
   * The order matters: the config step sets mDeleted and mWasRunning-independent state first, the
   * agent is stopped before subscriptions are removed, and it is started only after them.
   */
  public ActionStepMgr getActionStepMgr()
  {
    ActionStepMgr mgr = new ActionStepMgr(1);
    mgr.addStep(new StepConfigSpaceOperations());
    mgr.addStep(new StepStopVCTD());
    mgr.addStep(new StepRemoveEPSubscriptions());
    mgr.addStep(new StepStartVCTD());
    return mgr;
  }

  private String getAssetJNDIName() throws ConfigException
  {
    // Read once from the current config component and cached for StepRemoveEPSubscriptions.
    if (mAssetJndiName == null)
    {
      ContentTypeComponent atype = (ContentTypeComponent)getConfigComponent();
      mAssetJndiName = atype.getContentTypeJNDIName();
    }
    return mAssetJndiName;
  }

  // Use the parent id to obtain DAComponent
  private DAComponent getDAComponent() throws ConfigException
  {
    // Any failure, including from the DAComponent constructor, is rethrown as a ConfigException.
    try
    {
      if( mDAComponent == null)
      {
        log("Initializing DAComponent for EndPoint");
        mDAComponent = new DAComponent(getParentId(),getIConfigSpace());
      }
    }
    catch (Exception ex)
   {
     throw new ConfigException(ex);
   }
   return mDAComponent;
  }

  /**
   * Returns an HTTPComponent for the first aglet whose "common.http" included config id is
   * non-empty, or null when no aglet has one.
   */
  public HTTPComponent getHTTPComponent() throws ConfigException
  {
    DAComponent daComp = getDAComponent();
    VgnAgletComponent[] vgnAglets = daComp.getVgnAgentComponent().getVgnAgletComponents();
    for (int i = 0; i < vgnAglets.length; i++)
    {
      final String cfgId = vgnAglets[i].getIncludedComponentConfigID("common.http");
      if (cfgId != null && cfgId.length() > 0)
      {
        log("ConfigId for HTTPComponent " + cfgId);
        HTTPComponent httpComp = new HTTPComponent(cfgId, getIConfigSpace());
        return httpComp;
      }
    }
    return null;
  }

  /**
   * Fills the endpoint name from the DAComponent and the endpoint config id from its agent
   * component, then the connection params. For example, port 8443 with SSL enabled gives PORT
   * "8443" and PROTOCOL "https"; with SSL off the protocol stays "http".
   */
  private EPInfoBundle initEPInfo() throws ConfigException
  {
    EPInfoBundle epInfo = new EPInfoBundle();
  try
  {
    log("Initializing EPInfoBundle for EndPoint");
    DAComponent daComp = getDAComponent();
    epInfo.setEPName(daComp.getName());
    epInfo.setEPCfgId(daComp.getVgnAgentComponent().getConfigId());

    HTTPComponent httpComp = getHTTPComponent();
    Integer port = new Integer(httpComp.getPort());
    boolean enableSSL = httpComp.getEnableSSL();
    String protocol = "http";
    if (enableSSL)
    {
      protocol = "https";
    }
    Map params = new HashMap();
    params.put("HOST", daComp.getConfigAgent().getHost());
    params.put("PORT",port.toString());
    params.put("PROTOCOL",protocol);
    params.put("EPCLASSNAME", "com.garderen.cms.deployment.epproxy.daproxy.DAProxy");
    log("DA HOST PARAMS " + daComp.getConfigAgent().getHost());
    log("DA Port " + port.toString());
    log("DA Protocol " + protocol);
    log("EP Name " + epInfo.getEPName());
    log("EP Config Id " + epInfo.getEPCfgId());
    epInfo.setParams(params);
    log("Done Initializing EPInfoBundle for Endpoint");
  }
  catch (Exception e)
  {
    // Every failure while building the bundle reaches callers as a ConfigException.
    throw new ConfigException(e);
  }
  return epInfo;
  }

  /**
   * Config-space step whose doStep runs doConfigSpaceOperations.
   */
  class StepConfigSpaceOperations extends CSActionStep
  {
    public StepConfigSpaceOperations()
    {
      super("Performing Config Space Operations");
    }

    public ConfigStatus doStep()
    {
       return doConfigSpaceOperations();
    }

    /**
     * Reverts the whole config space, which discards the deletions. A failed revert is reported
     * only as a warning.
     */
    public ConfigStatus undoStep()
    {
      try
      {
        getIConfigSpace().revert();
      }
      catch (Exception ex)
      {
        return ConfigStatus.createWarning(ex);
      }
      return ConfigStatus.getOK();
    }
  }

  /**
   * Maps each deployment type name to its component. For example, components named A and B give
   * {A: compA, B: compB}; if two components share a name, the later one wins.
   */
  private Hashtable getSubtypeComponentTable() throws ConfigException
  {
    if (mSCompTable == null)
    {
      mSCompTable = new Hashtable();
      final String atypeId = getConfigComponent().getConfigId();

      ContentTypeComponent atype = new ContentTypeComponent(atypeId, getIConfigSpace());
      // This list is composed of DeploymentTypeComponent objects
      DeploymentTypeComponent[] dcomps = atype.getDeploymentTypeComponents();
      for(int i = 0 ; i < dcomps.length ; i++)
      {
        DeploymentTypeComponent dcomp = dcomps[i];
        String dcompName = dcomp.getDeploymentTypeName();
        mSCompTable.put(dcompName, dcomps[i]);
      }
    }
    return mSCompTable;
  }
  /**
   * Obtain the names of all removable subscriptions
   */
  public String[] getSubtypeListValues() throws ConfigException
  {
    Hashtable comptable = this.getSubtypeComponentTable();
    ArrayList subList = new ArrayList();
    Enumeration e = comptable.keys();
    while (e.hasMoreElements())
    {
      String scompName = (String)e.nextElement();
      /**
       * The VgnScript subscription cannot be removed, so don't
       * add it to the ArrayList.
       */
      if(scompName.equals(DeploymentTypeComponent.VGNSCRIPT_SUBTYPE_TAG))
      {
         log("Found subscription :" + DeploymentTypeComponent.VGNSCRIPT_SUBTYPE_TAG + ", but you cannot remove that one");
         continue;
      }
      subList.add(scompName);
    }
    String[] subIds = new String[subList.size()];
    if (subIds == null)
    {
      log("Error: There are no existing subscriptions(null)");
      return subIds;
    }

    // An empty array is logged and returned as a normal result, not thrown.
    if (subIds.length == 0)
    {
      log("Error: There are no existing subscriptions(empty)");
      return subIds;
    }
    return (String[])subList.toArray(subIds);
  }

  public ConfigStatus populatePanelSubscriptions() throws ConfigException
  {
    /* Check if the selected content type is subscribed to all deployment types.
     * In that case, return an error and tell the user so.
     * User must use the 'Remove Content Subscriptions' action to remove it.
     */
    ContentTypeComponent comp = (ContentTypeComponent)getConfigComponent();
    String name = comp.getContentTypeName();

    // The error status returned here stops the user from removing single subscriptions from a
    // content type that is subscribed to all types.
    boolean isSubscribedToAll = comp.isSubscribedAll();

    if (isSubscribedToAll)
    {
      ConfigException ex = new ConfigException(name + " is subscribed to all deployment types. To remove all content subscriptions, use 'Remove Content Subscriptions' action.");
      return ConfigStatus.createError(ex);
    }
    return ConfigStatus.getOK();
  }

  /**
   * Local step that stops the agent process if it is alive, then pushes the config files.
   */
  class StepStopVCTD extends LocalActionStep
  {
    public StepStopVCTD()
    {
      super("Stopping Deployment Agent");
    }

    public ConfigStatus doStep()
    {
      try
      {
        // getVctdId is the parent path of this component's id, which names the DAComponent.
        DAComponent vctdComp = new DAComponent(getVctdId(), getIConfigSpace());
        String vgnagentId = vctdComp.getVgnAgentComponent().getConfigId();
        IRemoteVMPOps vmpOps = vctdComp.getConfigAgent().getAgentContext().getRemoteVMPOps();
        // The agent's alive state is saved before stopping, so the process is restarted only if
        // this step stopped it.
        mWasRunning = vmpOps.isAlive(vgnagentId);
        if (mWasRunning)
        {
          log("Stopping VCTD: " + vgnagentId);
          vmpOps.stopProcess(vgnagentId);
        }

        log("Push updated cache file for " + vgnagentId);
        // When the push fails, the process is restarted through undoStep before the error is
        // returned with message 307.
        if (!pushAllConfigFiles())
        {
          undoStep();
          return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("307",vgnagentId));
        }

        return ConfigStatus.getOK();
      }
      catch (Exception ex)
      {
        return ConfigStatus.createError(ex);
      }
    }

    /**
     * Restarts the process only if doStep stopped it, and clears mWasRunning so StepStartVCTD does
     * not start it again.
     */
    public ConfigStatus undoStep()
    {
      try
      {
        if (mWasRunning)
        {
          DAComponent vctdComp = new DAComponent(getVctdId(), getIConfigSpace());
          String vgnagentId = vctdComp.getVgnAgentComponent().getConfigId();
          log("Starting VCTD: " + vgnagentId);
          vctdComp.getConfigAgent().getAgentContext().getRemoteVMPOps().startProcess(vgnagentId);
          mWasRunning = false;
        }
      }
      catch (Exception ex)
      {
        return ConfigStatus.createWarning(ex);
      }
      return ConfigStatus.getOK();
    }
  }
  // returns the content type name
  private String getContentTypeName()
  {
    // The last component of the config id is used as the key into the all-types map in
    // getDeploymentTypeList.
    String id = getConfigComponent().getConfigId();
    ConfigNodePath nodepath = new ConfigNodePath(id);
    final String lastpath = nodepath.getLastPathComponent();
    return lastpath;
  }

  private VCTDInfoBundle getVCTDInfoBundle() throws ConfigException
  {
    // Fetched once through a new CMSOpsAgent and then reused for every lookup.
    if (mVCTDInfoBundle == null)
    {
      ICMSOpsAgent cmsClient = new CMSOpsAgent();
      mVCTDInfoBundle = cmsClient.getAlltypes();
    }
    return mVCTDInfoBundle;
  }

  /**
   * Returns the name-to-id map for this content type, for example {"News": {"X": "12"}} gives
   * {"X": "12"} for content type News. A null agent response or an unknown name throws. Every
   * failure is rewrapped with the content type name, which is still null if the failure came
   * before it was read.
   */
  public Hashtable getDeploymentTypeList() throws ConfigException
  {
    String asset = null;

    try
    {
      if (mDeploymentTypeIds == null)
      {
        asset = getContentTypeName();
        log("Obtaining deployment type list for content type: " + asset);
        VCTDInfoBundle data = getVCTDInfoBundle();

        if (data == null)
        {
          throw new ConfigException("Error: Agent response is null");
        }

        Hashtable alltypes = data.getDeploymentTypeIds();
        if (!alltypes.containsKey(asset))
        {
          throw new ConfigException("Unknown content type name " + asset);
        }

        // This will return a list of subtypes
        // for this asset
        mDeploymentTypeIds = (Hashtable)alltypes.get(asset);
      }
    }
  catch (Exception ex)
  {
    throw new ConfigException("Error obtaining deployment types for " + asset, ex);
  }

  return mDeploymentTypeIds;
  }

  /**
   * Config-space step that sends removeSubscription messages to the endpoint and optionally
   * restarts it.
   */
  class StepRemoveEPSubscriptions extends CSActionStep
  {
    public StepRemoveEPSubscriptions()
    {
      super("Remove Subscriptions for EndPoint");
    }

    public ConfigStatus doStep()
    {
      String contentTypeJNDIName = null;
      ConfigStatus status = ConfigStatus.getOK();
      try
      {
        // One EPInfoBundle serves every call; only its deployment type is changed between
        // removeSubscription calls.
        CMSAgent cmsAgent = new CMSAgent();
        EPInfoBundle epInfo = initEPInfo();
        contentTypeJNDIName = getAssetJNDIName();
        epInfo.setContentType(contentTypeJNDIName);
        // When the content type was deleted, one removal is sent for the VGNSCRIPT type id, which
        // the user's selection never includes. Otherwise one removal is sent per selected name.
        if(mDeleted)
        {
          // Get the vgnScript dep type id
          Hashtable dttable = getDeploymentTypeList();
          String dtId = (String)dttable.get(DeploymentTypeComponent.VGNSCRIPT_SUBTYPE_TAG);

          log("Sending remove message for deployment type:" + DeploymentTypeComponent.VGNSCRIPT_SUBTYPE_TAG);
          log("Going to purge JMS subscriptions for the deployment type : " + DeploymentTypeComponent.VGNSCRIPT_SUBTYPE_TAG);
          //Pass this one to the remove method
          epInfo.setDepType(dtId);
          log("Going to remove subscriptions for this endpoint");
          status = cmsAgent.removeSubscription(epInfo);
          // The step returns at the first failed removal; earlier removals stay in effect because
          // undoStep does nothing.
          if(status.isError())
          {
            return ConfigStatus.createError(status.getMessageObject());
          }
          String restartEp = getPropertyValue(RESTARTEP);
          if(restartEp.equalsIgnoreCase("yes") || restartEp.equalsIgnoreCase("true"))
          {
            log("calling restart EP to bring EP online after removing subscriptions");
            status = cmsAgent.restartEP(epInfo);
            if(status.isError())
            {
              return ConfigStatus.createError(status.getMessageObject());
            }
          }
        }
        else
        {
        ConfigProperty subProp = getProperty(SUBTYPE);
        String dtypeName;
        Iterator valIter = subProp.getValueIterator();
        while (valIter.hasNext())
        {
          dtypeName = (String)valIter.next();

          log("Sending remove message for deployment type:" + dtypeName);
          // Obtain the depTypeId
          Hashtable dttable = getDeploymentTypeList();
          String dtId = (String)dttable.get(dtypeName);
          epInfo.setDepType(dtId);
          log("Going to remove subscriptions for this endpoint");
          status = cmsAgent.removeSubscription(epInfo);
          if(status.isError())
          {
            return ConfigStatus.createError(status.getMessageObject());
          }
        }
        // The restart check runs once, after all selected types have been removed.
        String restartEp = getPropertyValue(RESTARTEP);
        if(restartEp.equalsIgnoreCase("yes") || restartEp.equalsIgnoreCase("true"))
        {
          log("calling restart EP to bring EP online after removing subscriptions");
          status = cmsAgent.restartEP(epInfo);
          if(status.isError())
          {
            return ConfigStatus.createError(status.getMessageObject());
          }
        }
       }
      }
      catch (Exception ex)
      {
        // Any exception, including one from initEPInfo or the JNDI lookup, becomes an error
        // status.
        log("Warning: Subscriptions for " + contentTypeJNDIName + " could not be removed.");
        return ConfigStatus.createError(ex);
      }
    return ConfigStatus.getOK();
    }

    public ConfigStatus undoStep()
    {
      return ConfigStatus.getOK();
    }
  }


  /**
   * Local step that starts the agent process only if StepStopVCTD found it alive.
   */
  class StepStartVCTD extends LocalActionStep
  {
    public StepStartVCTD()
    {
      super("Starting Deployment Agent");
    }

    public ConfigStatus doStep()
    {
      try
      {
        // mWasRunning is left set here; it is cleared only by StepStopVCTD.undoStep.
        if (mWasRunning)
        {
          DAComponent vctdComp = new DAComponent(getVctdId(), getIConfigSpace());
          String vgnagentID = vctdComp.getVgnAgentComponent().getConfigId();
          log("Starting VCTD: " + vgnagentID);
          vctdComp.getConfigAgent().getAgentContext().getRemoteVMPOps().startProcess(vgnagentID);
        }
        return ConfigStatus.getOK();
      }
      catch (Exception ex)
      {
        return ConfigStatus.createError(ex);
      }
    }

    public ConfigStatus undoStep()
    {
      return ConfigStatus.getOK();
    }
  }

  /**
   * Strips the last path segment, for example "/x/y/z" becomes "/x/y".
   */
  private String getVctdId()
  {
    String id = getConfigComponent().getConfigId();
    int idx = id.lastIndexOf("/");
    return id.substring(0, idx);
  }

  private String getParentId()
  {
    // Read once from the content type component and cached; getDAComponent uses it.
    if (mParentId == null)
    {
      ContentTypeComponent assetComp = (ContentTypeComponent) getConfigComponent();
      mParentId = assetComp.getParentId();
    }
    return mParentId;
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
