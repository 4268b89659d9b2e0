/*
 * Sets up a deployment type under a content type and, unless the handler preference names a
 * registered handler of the default type, a handler component for it; for a deployment type that
 * already exists, it replaces that deployment type's primary handlers instead. init supplies the
 * content type config id, setDeploymentType the deployment type key, and setHandlerCfgId and
 * setHandlerPreference the registered handler. doConfigSpaceOperations runs the create phase and
 * then the update phase. The create phase either records which existing handlers match or must go,
 * or builds the deployment type from a template and then its handler. The update phase deletes and
 * recreates handlers from that record, and isRestartNeeded and getComponentUpdates report the
 * outcome.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.VCTDInfoBundle;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.HandlerComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Hashtable;

public class CreateStandardHandler extends ActionMgrBase 
implements IHandlerConfig  {
  static ContextLogger cat = LoggingManager.getContextLogger(CreateStandardHandler.class.getName());
  private static final String IND_DTYPE_TEMPLATE = "/com/garderen/cms/config/template/da_deploymenttype_cfg.xml"; 
  public static final String SCRIPT_TYPE = "ScriptType";
  public static final String SCRIPT_NAME = "ScriptName";
  /**
   * Set once the create phase has built the deployment type, so the update phase in the same run
   * skips its delete and replace work.
   */
  private boolean bJustCreated = false;
  private boolean mRestartNeeded = false;
  /**
   * Set by AddPrimaryHandlerList when an existing handler has the selected type; the update phase
   * then leaves the handlers unchanged.
   */
  private HandlerComponent mExistingHandler = null; /* for both for when its created or existing */
  /**
   * Config ids queued by AddPrimaryHandlerList for removal: existing handlers whose type differs
   * from the selected one and that are of the default or no-handler type or flagged primary.
   */
  private ArrayList mPrimaryHandlersForDelete = new ArrayList();
  private String mParentId = null; /* content type ConfigId */
  private ContentTypeComponent mComponent = null;
  private boolean mDeleted = false;
  private String mDTCfgId; /* relative part of config id with slash separators for deployment types eg. browser/default */
  /**
   * Map from deployment type key to DeploymentTypeId for this content type, fetched once by
   * getDeploymentTypeIds and then reused.
   */
  private Hashtable mDTIds = null;
  private String mEPMappingCfgId; /* Endpoint mapping to be associated with this deployment type */
  private String mDeploymentTypeName; /* PublicName of this deployment type eg. Browser/Default */
  private String mDeploymentTypeId; /* DeploymentTypeId - example default */
  
  private ContentTypeComponent mContentTypeComponent = null;
  private String m_RegHandlerCfgId;
  private String m_HandlerPreference;
  
  /**
   *  Config id of the registered handler to create
   */
  public void setHandlerCfgId(String cfgid) throws ConfigException {
    m_RegHandlerCfgId =  cfgid;    
  } 
  
  public String getHandlerCfgId() throws ConfigException {
    return m_RegHandlerCfgId;
  } 
    
  public void setHandlerPreference(String value) throws ConfigException {
    m_HandlerPreference = value;
  }
  
  public String getHandlerPreference() throws ConfigException {  
    return m_HandlerPreference;
  }

  public void init ( String contentTypeCfgId ) {
    mParentId = contentTypeCfgId;
  }
  
  /**
   * Asks the ops agent for the deployment type tables of all content types and keeps only the
   * inner table for this content type, found by its name. An unknown name raises ConfigException.
   * Because the table is cached, later calls from deploymenttypeExists and the create phase make
   * no new agent request.
   */
  private Hashtable getDeploymentTypeIds() throws ConfigException
  {
    if (mDTIds == null) /* Get it only if needed */
    {
      CMSOpsAgent agentClient = new CMSOpsAgent();
      
      VCTDInfoBundle dataBundle = agentClient.getAlltypes();      
      Hashtable alltypes = dataBundle.getDeploymentTypeIds();
      if (!alltypes.containsKey(getAssettypeName()))
      {
        throw new ConfigException("Unknown content type name " + getAssettypeName());
      }
      mDTIds = (Hashtable)alltypes.get(getAssettypeName());
    }
    return mDTIds;
  }
  
  public ConfigProperty[] getProperties()
  {
    ArrayList list = new ArrayList(); 
    ConfigProperty prop;
    
    prop = new ConfigProperty(SCRIPT_TYPE,
      "Custom script type. It must be a known script type");
    
    list.add(prop);    
    
    prop = new ConfigProperty(SCRIPT_NAME,
        "Custom script name. This must exist in a directory relative to the scripts directory");
      
    list.add(prop);
    
    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[])list.toArray(propArray); 
    
    return propArray;  
  }
  
  /**
   * Unlike getContentTypeComponent, this path refuses a missing parent id instead of building a
   * component from null.
   */
  public String getAssettypeComponentId() throws ConfigException 
  {
    if (mParentId == null)
    {
      throw new ConfigException("Included action mgr does not have the Parent Id set.");
    }
    return mParentId;
  }
  
  public ContentTypeComponent getAssettypeComponent() throws ConfigException
  {
    if (mComponent == null)
    {
      mComponent = new ContentTypeComponent(getAssettypeComponentId(),getIConfigSpace());
    }
    return mComponent;
  }
  /**
   * Copies the class name, arguments, type and flags of the registered handler named by
   * getHandlerCfgId into a NewHandlerCompActionMgr, which creates the handler beneath mDTCfgId.
   * Callers must already have set mDTCfgId to the full deployment type config id. The restart flag
   * is raised before the sub-manager runs, so it stays set even if that returns an error status.
   */
  private ConfigStatus createHandler() throws ConfigException
  {
    
    RegHandlerComponent reg = new RegHandlerComponent(getHandlerCfgId(),
      getIConfigSpace());
    
    NewHandlerCompActionMgr hMgr = new NewHandlerCompActionMgr(getActionMgrEnv(),mDTCfgId);
        
    hMgr.setHandler(reg.getClassname());
    hMgr.setHandlerArgs(reg.getArgs());
    hMgr.setHandlerType(reg.getHandlerType());
    hMgr.setHandlerFlags(reg.getHandlerFlags());
    
    log("Invoking doConfigSpaceOperations on " + hMgr);
    
    mRestartNeeded = true;
    
    return hMgr.doConfigSpaceOperations();
  }
  /**
   * Any exception, including an unknown content type from getDeploymentTypeIds, becomes an error
   * status rather than being thrown.
   */
  public ConfigStatus doConfigSpaceOperationsForCreate()
  {
    try
    {
    /* Existing deployment type without a matching handler: only collect what is there.
     * Otherwise create the deployment type. */
    if (deploymenttypeExists() && (mExistingHandler == null))
    {
      ConfigStatus populateStatus = populateCustomPrompts();
      if (populateStatus.getConfigStatusCode() == ConfigStatusCode.ERROR) {
        return populateStatus;
      }
    }
    else
    {
      // Create branch, taken when the deployment type is missing or when a handler of the selected
      // type was already found. The new deployment type reuses the endpoint mapping of the content
      // type's default deployment type.
      mEPMappingCfgId = getContentTypeComponent().getDefaultDeploymentTypeComponent().getEPMappingConfigId();
      /* we have the deployment type ID that is relative part of the node which is the
       * custom property. We have to map this to DeploymentTypeId (eg. default)
       * and DeploymentTypeName (eg. Browser/Default) */
      mDeploymentTypeName = mDTCfgId;
      
      Hashtable ids = getDeploymentTypeIds();
      mDeploymentTypeId = (String)ids.get(mDeploymentTypeName);
        
      log("Deployment Type Name : " + mDeploymentTypeName);
      log("Deployment Type Id : " + mDeploymentTypeId);
      log("Deployment Type Endpoint Mapping CfgId : " + mEPMappingCfgId);
      
      ITemplateOps processor = getTemplateOps();
      log("Going to process Template: " + IND_DTYPE_TEMPLATE);
      // The fields set above are exposed through getDeploymentTypeName, getDeploymentTypeId and
      // getEPMappingCfgId, which are marked below as read by the template, so they must be
      // assigned before this call.
      processor.processTemplate(IND_DTYPE_TEMPLATE, this);
      
      // From here on mDTCfgId holds the full config id, e.g. content type id ct1 and id default
      // give ct1/default; createHandler uses it as the parent.
      mDTCfgId = getContentTypeId() + "/" + mDeploymentTypeId;
      if (!useDefaultHandler()) {
        log("Creating handler component for this deployment type..");
        ConfigStatus handlerStatus = createHandler();
        if (handlerStatus.getConfigStatusCode() == ConfigStatusCode.ERROR) {
          return handlerStatus;
        }
      }
      // Both flags are set even when no handler component was created.
      bJustCreated = true;  
      mRestartNeeded = true;
    }
     }
    catch (Exception ex)
    {
      return ConfigStatus.createError(ex);
    }
    return ConfigStatus.getOK();
  }
  
  /**
   * Works only from what populateCustomPrompts collected during the create phase of the same call.
   */
  public ConfigStatus doConfigSpaceOperationsForUpdate()
  {
    try
    {
    if (bJustCreated || !deploymenttypeExists())
    {
     /* nothing to delete - do nothing */  
    }
    else 
    {
     // Default preference: every queued handler is removed and nothing is created in its place.
     if (useDefaultHandler())
     {  
      for(int i = 0; i < mPrimaryHandlersForDelete.size(); i++)
      {
        String id = (String)mPrimaryHandlersForDelete.get(i);
        log("Deleting config node for " + id);
        HandlerComponent hcomp = new HandlerComponent(id,getIConfigSpace());
        hcomp.delete();
        mRestartNeeded = true;
       }
      } /* If this is a default primary handler */
      else if (mExistingHandler != null)
      {
        /* Nothing to update - by definition since the primary handler is the same
         * as the one present - there is nothing to update 
         */
        log("There is nothing to update for Standard to Standard");
        log("no operation is needed");
      } /* if this is the same primary handler type */
      else /* for now, we delete and re-add - */
      {
       for(int i = 0; i < mPrimaryHandlersForDelete.size(); i++)
       {
        String id = (String)mPrimaryHandlersForDelete.get(i);
        log("Deleting config node for " + id);
        HandlerComponent hcomp = new HandlerComponent(id,getIConfigSpace());
        hcomp.delete();        
       }
       /* Now we create this - its probably better to use the actual action manager */
       getIConfigSpace().commit(false);
       ConfigStatus handlerStatus = createHandler();
       if (handlerStatus.getConfigStatusCode() == ConfigStatusCode.ERROR) {
         return handlerStatus;
       }
       mRestartNeeded = true;
      }           
    } /* not updating */
    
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
  
  public String[] getTemplateNames() {
    String[] templates = new String[1];
    templates[0] = IND_DTYPE_TEMPLATE;
    return templates;
  }
  
  /**
   * Returns one update: DELETED (0) for the deployment type path when mDeleted is set, otherwise
   * CHANGED_RECURSE (2) for the whole content type. If no parent id is set,
   * getAssettypeComponentId throws, the exception is only logged, and the one-slot array comes
   * back with its slot null.
   */
  public ComponentUpdate[] getComponentUpdates()
  {
    ComponentUpdate[] updates = null;
    
    try
    {
      updates = new ComponentUpdate[1];
      String dtypeId = getAssettypeComponentId() + "/" +
        getDeploymentTypeName();
      
      if (mDeleted)
      {
        log("Sending a DELETED component update");
        /* 0 = DELETED */
        updates[0] = new ComponentUpdate(dtypeId, 0);
      }
      else
      {
        dtypeId = getAssettypeComponentId();
        log("Sending a CHANGED_RECURSE component update for " + dtypeId);
        /* 2 = CHANGED_RECURSE */
        updates[0] = new ComponentUpdate(dtypeId, 2);
      }
    }
    catch (Exception e)
    {
      log("Exception computing ComponentUpdate");
    }
    return updates;    
  }
  
  private String getAssettypeName() throws ConfigException 
  {
    return this.getContentTypeComponent().getContentTypeName();
  }
  
  public ActionStepMgr getActionStepMgr() {
    return null;
  }  
  
  
  /**
   * A create-phase error returns at once, so the update phase never runs after a failed create.
   */
  public ConfigStatus doConfigSpaceOperations() {    
    ConfigStatus status = ConfigStatus.getOK();    
    ConfigStatus tempStatus = ConfigStatus.getOK();
    
    try {               
      tempStatus = doConfigSpaceOperationsForCreate();
      
      status.mergeStatus(tempStatus);
              
      if (status.getConfigStatusCode() ==  ConfigStatusCode.ERROR) {
      return status;
      }      
      tempStatus = doConfigSpaceOperationsForUpdate();       
      status.mergeStatus(tempStatus);
      if (status.getConfigStatusCode() ==  ConfigStatusCode.OK) {
        return status;
      }      
    }
    catch (Exception ex) {
      return  ConfigStatus.createError(ConfigMsg.getMsgObject("375", ex));   
    }
    return status;    
  }
  
  public boolean isRestartNeeded() {
    return mRestartNeeded;
  }

  /**
   * True only when the TYPE variable under the node named by the handler preference exists, is
   * non-null and equals HANDLER_TYPE_DEFAULT; a missing variable counts as non-default.
   */
  private boolean useDefaultHandler() throws ConfigException {
    String name = getHandlerPreference();
    log("Handler preference :" + name);
    ConfigVariable var = getIConfigSpace().getVariable(name + "/" + RegHandlerComponent.TYPE, true);
    if (var != null && !var.isNull() && var.getRunValue().equals(RegHandlerComponent.HANDLER_TYPE_DEFAULT)) {
      return true;
    }
    return false;
  }
  
  /**
   * Returns true when mDTCfgId names an existing node. Otherwise it maps mDTCfgId through the
   * deployment type table and checks contentTypeId/id. If that node exists, mDTCfgId is rewritten
   * to the full id, e.g. key browser/default mapped to default under ct1 gives ct1/default. Any
   * exception yields false.
   */
  private boolean deploymenttypeExists()
  {
    try
    {
    
      ConfigNode node = getIConfigSpace().getNode(mDTCfgId);
      if (node == null || node.isNull())
      {
        /* verify based on mapping */
        Hashtable ids = getDeploymentTypeIds();
        String id = (String)ids.get(mDTCfgId);
        // A key with no mapped id is reported as existing.
        if (id == null || id.length() <= 0) {
          return true;
        }
        String cfgId = getContentTypeId() +
          "/" + id;
          
        log("Its possible this node exists already :" + cfgId);
        
        node = getIConfigSpace().getNode(cfgId);
        if (node == null || node.isNull())
        {
          return false;
        } 
        else
        {
          mDTCfgId = cfgId;
          return true;
        }     
      }     
    }
    catch (Exception ex)
    {
      return false;
    }  
    return true;
  }
    
  /**
   * Sorts one existing handler. A type equal to the selected type makes it mExistingHandler, and a
   * later match replaces an earlier one. Otherwise a default or no-handler type, or a primary
   * flag, queues it for deletion. Any other handler is left alone.
   */
  private void AddPrimaryHandlerList(String hid,String type,String selectedType,
    String flags)
  {
    if (type.equals(selectedType))
    {  
      mExistingHandler = new HandlerComponent(hid,
          getIConfigSpace());
    } else if (type.equals(RegHandlerComponent.HANDLER_TYPE_DEFAULT)
        || type.equals(RegHandlerComponent.HANDLER_TYPE_NOHANDLER)
        || flags.equals(RegHandlerComponent.PRIMARY_HANDLER_TYPE)) {

        mPrimaryHandlersForDelete.add(hid);
     }
  }
  
  /**
   * Returns error 388 when the deployment type or the registered handler id is missing. Otherwise,
   * if the deployment type exists and the registered handler has a TYPE, each handler physically
   * included under mDTCfgId that has a handler type goes to AddPrimaryHandlerList. Exceptions
   * inside are only logged, and the result is then OK.
   */
  public ConfigStatus populateCustomPrompts() throws ConfigException 
  {
    try
    {
    /* This is not a new deployment type - populate what gets created */
    String hid = getHandlerCfgId();
      
    if ((mDTCfgId == null) || (hid == null))
    {
      return ConfigStatus.createError(ConfigMsg.getMsgObject("388",mDTCfgId,hid));    
    }
    ConfigVariable var = getIConfigSpace().getVariable(
      hid + "/" + RegHandlerComponent.TYPE,true);
      
    if (deploymenttypeExists() && 
        (var != null) && !var.isNull())
    {
      // mDTCfgId here may already have been rewritten by deploymenttypeExists to the full config
      // id.
      String[] existingHandlers = getIConfigSpace().getNodePathsRelatedTo(mDTCfgId,
        HandlerComponent.TYPE_STR,ConfigRelation.PHYSICAL_INCLUSION,true);
        
      for(int i = 0; i < existingHandlers.length; i++)
      {
        log("Examining " + existingHandlers[i] +
          " to see if this is the selected handler type");
        ConfigVariable htype = getIConfigSpace().getVariable(existingHandlers[i] +
          "/" + HandlerComponent.HANDLER_TYPE, true);
        ConfigVariable hFlags = getIConfigSpace().getVariable(existingHandlers[i] +
          "/" + RegHandlerComponent.FLAGS, true);
          
        if ((htype != null) && !htype.isNull())
        {
          String existingType = htype.getRunValue();  
          String selectedType = var.getRunValue();
          log("Existing Handler type is " + existingType); 
          log("Selected Handler type is " + selectedType);
          
          /* handlers without flags are treated as primary handlers */
          String existingflags = RegHandlerComponent.PRIMARY_HANDLER_TYPE;
          if (hFlags != null && !hFlags.isNull()) {
            existingflags = hFlags.getRunValue();
          }
          AddPrimaryHandlerList(existingHandlers[i],existingType,selectedType,
            existingflags);
        }                      
      }      
    }
    }
    catch (Exception e)
    {
     log("Exception populating custom prompts for " + mDTCfgId);
    }
    return ConfigStatus.getOK();
  }
    
  
  public static void log(String message)
  {
    if (cat.isDebugEnabled())
    {
      cat.debug(message);
    }
  }
  
  /**
   * Takes the deployment type key; the existence check and the create phase may later replace it
   * with the full config id.
   */
  public void setDeploymentType(String name) {
    mDTCfgId = name;
  }
  
  private ContentTypeComponent getContentTypeComponent() {
    if (mContentTypeComponent == null) {
      mContentTypeComponent = new ContentTypeComponent(mParentId, getIConfigSpace());
    }
    return mContentTypeComponent;
  }
  
  public String getWizardName() {
        return "/com/garderen/cms/config/wizard/dt_generic_end.xml";
  }  

  
  public String getEPMappingCfgId()
  {
    log("Returning EP mapping config id for physical association " + mEPMappingCfgId);
    return mEPMappingCfgId;
  }
  
  public String getContentTypeId() throws ConfigException {
    return getContentTypeComponent().getConfigId();
  }
  
  /* Used to get-it from the template for the descriptor file */
  public String getDeploymentTypeName()
  {
    return mDeploymentTypeName;
  }
  
  /* Used to get-it from the template for the descriptor file */
  public String getDeploymentTypeId()
  {
    return mDeploymentTypeId;
  }
}
