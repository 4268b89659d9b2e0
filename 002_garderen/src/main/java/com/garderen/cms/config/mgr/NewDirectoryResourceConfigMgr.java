/*
 * Directory flavour of ICustomResourceConfig: it takes a root directory and creates a file
 * destination in config space by processing a fixed template. init or the three-argument
 * constructor supplies the parent id and agent context. With browsing on, verifyDirectory checks
 * the path on the remote agent, and displayText and displayBrowse always give opposite answers.
 * The single step calls doConfigSpaceOperations, which hands this manager to the template
 * processor and undoes through a config space revert.
 */
package com.garderen.cms.config.mgr;

import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

/**
 * Manager for file resource
 *
 */

public class NewDirectoryResourceConfigMgr extends ActionMgrBase
implements ICustomResourceConfig {

static ContextLogger cat = LoggingManager.getContextLogger(NewDirectoryResourceConfigMgr.class.getName());

public static final String FILE_RESOURCE_WIZARD = "/com/garderen/cms/config/wizard/newdirresource.xml";

public static final String EP_FILE_TEMPLATE = "/com/garderen/cms/config/template/da_file_dest_cfg.xml";

/**
 * Name of the only property; getRootDirectory returns it in normalized form.
 */
public static final String ROOT_DIR = "RootDirectory";

private IAgentContext mAgentContext = null;

/**
 * Can be replaced by setParentComponentId before the step runs, and getParentId returns the
 * current value.
 */
private String mParentId ; // Parent component id set by container component.
// this will be overridden with actual parent id
// while running as part of Add Resource task.

private boolean mSupportBrowse = false;

public NewDirectoryResourceConfigMgr() {
super();
}

/**
 * Leaves mSupportBrowse false, so verifyDirectory skips the remote check unless init is called
 * later.
 */
public NewDirectoryResourceConfigMgr(IActionMgrEnv env, IAgentContext agentContext, String parentConfigId) {
super(env);
mAgentContext = agentContext;
mParentId = parentConfigId;
}

public void init(IAgentContext agentContext, String daId, boolean browseSupported) {
mParentId = daId;
mAgentContext = agentContext;
mSupportBrowse = browseSupported;
}

public ConfigProperty[] getProperties() {
            
        
    ArrayList list = new ArrayList();
            
    ConfigProperty prop = new ConfigProperty(ROOT_DIR, "Deployment destination for this content type. Applies only for StaticFile content type.");
    list.add(prop);
        
    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[])list.toArray(propArray);
    
    
    return(propArray);
}

/**
 * Always OK; the directory itself is checked only by verifyDirectory.
 */
public ConfigStatus validateProperties() {
return ConfigStatus.getOK(); // there is only one property 
}	    

public ComponentUpdate[] getComponentUpdates() {
return null;
}

/**
 * Text entry is offered exactly when browsing is not.
 */
public boolean displayText() {
  if ( displayBrowse() ) {
    return false;
  }
  return true;
}

public boolean displayBrowse() {
  return mSupportBrowse;
}



  
public String getWizardName() {
return FILE_RESOURCE_WIZARD;
}

public String[] getTemplateNames() {
  String[] templates = new String[1];
  templates[0] = EP_FILE_TEMPLATE;
return templates;
}

/**
 * With browsing off this returns OK without touching the agent. With it on, a missing agent
 * context, a failed remote check or a null result all end up as an error status.
 */
public ConfigStatus verifyDirectory() throws ConfigException {
    try {
      if(mSupportBrowse) {
        IAgentContext context = getRemoteAgentContext();
        String path = getPropertyValue(ROOT_DIR);

            Boolean res = VerifyUtil.verifyDirectory(context, path);
            log("Verifying if " + path + "exists in NewDirectoryResourceConfigMgr");
          
            if(!res) {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("297", path));


            }       
      }

      return ConfigStatus.getOK();
    } catch(Exception ex) {
      return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("173", ex.getMessage()));
    }
}

/**
 * Throws instead of returning null, so callers fail early with a clear message.
 */
private IAgentContext getRemoteAgentContext()
throws ConfigException {
if ( mAgentContext == null ) {
throw new ConfigException("Remote Agent Context cannot be null, must be set in the constructor");
}
return mAgentContext;
}

/**
 * The second log line calls getRootDirectory, so a missing agent context aborts here with an error
 * status before the template is processed.
 */
public ConfigStatus doConfigSpaceOperations() {
try {
log("Going to process template :" +
EP_FILE_TEMPLATE + "with parent id " + mParentId);
log("Going to process template :" +
EP_FILE_TEMPLATE + "with root dir value " + getRootDirectory());
    // Passes this manager itself to the template processor.
    getTemplateOps().processTemplate(EP_FILE_TEMPLATE, this);
    return ConfigStatus.getOK();
} catch (Exception ex) {
return ConfigStatus.createError(ex);
}
}

public ActionStepMgr getActionStepMgr() {

ActionStepMgr mgr = new ActionStepMgr(1);
mgr.addStep(new DirectoryResourceStep());
return mgr;
}

class DirectoryResourceStep extends CSActionStep {

public DirectoryResourceStep() {
super("Creating Directory Resource");
}

public ConfigStatus doStep() {
return doConfigSpaceOperations();
}

/**
 * Any failure during the revert is reported as a warning, not an error.
 */
public ConfigStatus undoStep() {
try {
getIConfigSpace().revert();
} catch (Exception ex) {
return ConfigStatus.createWarning(ex);
}

return ConfigStatus.getOK();
}
}

public void setParentComponentId(String parentId) {
mParentId = parentId;
}


public String getParentComponentId() {
return mParentId;
}

/**
 * Same value as getParentComponentId.
 */
public String getParentId() {
return mParentId;
}

public void setRootDirectory(String rootDir)
throws ConfigException {
setPropertyValue(ROOT_DIR, rootDir);
}    

/**
 * Normalizes the stored path with the remote agent's OS info, so it needs the agent context even
 * when browsing is off.
 */
public String getRootDirectory()
throws ConfigException {
    return getRemoteAgentContext().getOSInfo().getNormalizedPath(getPropertyValue(ROOT_DIR));
}

public static void log(String message) {
if ( cat.isDebugEnabled() ) cat.debug(message);
}

  /**
   * Asks the UI for a resource name only; no list is offered, so getResourceList returns null.
   */
  public boolean displayResourceName() {
    return true;
  }

  public boolean displayResourceList() {
    return false;
  }

  public ListItem[] getResourceList() {
    return null;
  }
}
