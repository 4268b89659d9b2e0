package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.VMPType;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.NewVMPActionMgr;
import com.garderen.http.config.NewJSSEActionMgr;
import com.garderen.logging.Category;
import com.garderen.logging.config.NewLoggingActionMgr;
import com.garderen.rms.config.component.DCClientComponent;
import com.garderen.rms.config.component.DCServerComponent;
import com.garderen.rms.config.propdesc.DCClientCfgPropMsg;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.stepdesc.DCClientCfgStepMsg;
import com.garderen.rms.config.util.FileHelper;

import java.util.ArrayList;

/**
 *
 * This action manager creates components and initiates creation of
 * agent and configuration through use of action step manager.
 *
 */
public class NewDCClientActionMgr extends ActionMgrBase {

   static Category cat = Category.getInstance(NewDCClientActionMgr.class.getName());

   
   public static final String AGENTCFGID = "AgentId";
   
   private CSAgentComponent mAgentComponent = null;
   private NewVMPActionMgr mNewVMPActionMgr = null;
   private NewLoggingActionMgr mNewLoggingActionMgr = null;
   private NewJSSEActionMgr mNewJSSEActionMgr =  null;
   private String mParentId = null;
   private String mAgentId = null;
   
   
   /**
    * Create a new instance of this action manager.
    */
   public NewDCClientActionMgr() {
      // The environment, parent ID and agent ID stay null. ID and path methods then build from
      // null values.
      super();
   }
   
   /**
    * Create a new instance of this action manager.
    */
   public NewDCClientActionMgr(IActionMgrEnv actionMgrEnv, 
                                  String parentId, String agentId) {
      super(actionMgrEnv);
      mParentId = parentId;
      mAgentId = agentId;
   }
   
   /**
    * Returns the agent component that is represent by this action manager.
    */
   public CSAgentComponent getAgentComponent() throws ConfigException {
      if(mAgentComponent == null) {
         // Built once, on first use, from getAgentId(), so the first call may also set the AgentId
         // property. Every logging, JSSE, VMP and directory method goes through this cached
         // component.
         mAgentComponent = new CSAgentComponent(getAgentId(), 
                                                getIConfigSpace());
      }
      return mAgentComponent;
   }

   /**
    * Returns an action mgr for logging
    *
    */
   public NewLoggingActionMgr getNewLoggingActionMgr() throws ConfigException{
      if(null == mNewLoggingActionMgr){
         mNewLoggingActionMgr = new NewLoggingActionMgr(getAgentComponent().getAgentContext(),
         														getActionMgrEnv(), getConfigId());
      }
      return mNewLoggingActionMgr;
   }

   /**
    * Returns a JSSE action mgr
    */
   public NewJSSEActionMgr getNewJSSEActionMgr() throws ConfigException{
      if( null == mNewJSSEActionMgr ){
         mNewJSSEActionMgr = new NewJSSEActionMgr(getActionMgrEnv(),
                                                getAgentComponent().getAgentContext(),
                                                getConfigId());
      }
      return mNewJSSEActionMgr;
   }

   /**
    * Returns the VMP action manager in this agent's configuration space.
    */
   public NewVMPActionMgr getNewVMPActionMgr() throws ConfigException {
      if (mNewVMPActionMgr == null) {
         mNewVMPActionMgr = new NewVMPActionMgr(getActionMgrEnv(), 
        		 								getAgentComponent().getAgentContext(),
        		 								getConfigId());
      }
      return mNewVMPActionMgr;
   }
   
   /**
    * Returns the parent ID for this manager (configuration ID of the DCServer).
    */
   public String getParentId() {
      return mParentId;
   }
   
   /**
    * Returns DCServer component that we are part of
    */
   public DCServerComponent getDCServerComponent() throws ConfigException {
      // A new component is built on every call. The HTTP ID and error notify ID lookups each
      // construct their own.
      return new DCServerComponent(getParentId(), getIConfigSpace());
   }

   /**
    * Returns the configuration ID of the CADC Server HTTP component.
    */
   public String getCADCServerHttpId() throws ConfigException {
      return getDCServerComponent().getHTTPComponent().getConfigId();
   }
   
   /**
    * Returns this agent's unique identifier.  If the property is not set yet,
    * the agent ID given to the constructor is stored and returned.
    */
   public String getAgentId() throws ConfigException {
      // This getter also writes. When the stored AgentId property is null or empty, the ID given
      // to the constructor is copied into the property. Later calls then return the stored value
      // even if the constructor argument differs. If both are unset, null is stored and returned.
      String ret = getPropertyValue(AGENTCFGID);
      
      if ((ret == null) || (ret.length() == 0)) {
         ret = mAgentId;
         setPropertyValue(AGENTCFGID, ret);
      }
      
      return ret;
   }
   
   /**
    * Returns the active agent ID name for this configuration component,
    * or null if it cannot be determined.
    * @return String
    */
   public String getActiveConfigAgentId() {
      // Any exception, including a failure while storing the fallback ID, is reduced to null.
      try {
         return getAgentId();
      }
      catch (Exception ex) {
         return null;
      }

   }
   
   /**
    * Returns the configuration ID for this action manager.  The value
    * is based on the configuration's full path (which includes the parent
    * component's ID).
    */
   public String getConfigId() throws ConfigException {
      // With parent ID "dcserver1" this gives "dcserver1/cadcjob". StringBuffer appends a null
      // parent ID as "null", so the no-arg constructor yields "null/cadcjob".
      return (new StringBuffer()).append(getParentId()).
            append("/").append("cadcjob").toString();
   }
   
   /**
    * Returns the configuration ID of the error notify component
    */
   public String getErrorNotifyId() throws ConfigException {
      return getDCServerComponent().getAEComponent().getErrorNotifyComponent().getConfigId();
   }
   
   /**
    * Returns the directory where the configuration is
    * installed.  This path is relative to the agent's working directory.
    */
   public String getRelativeDirectory() throws ConfigException {
      // The base is the AE component's config ID, not the parent ID used by getConfigId. With AE
      // ID "ae1" this gives "ae1/cadcjob".
      return (new StringBuffer()).append(getDCServerComponent().
            getAEComponent().getConfigId()).append("/").append("cadcjob").toString();
   }
   
   /**
    * Returns the configuration file name relative to the configuration directory.
    * @return String
    * @exception ConfigException
    */
   public String getShortConfigFile() throws ConfigException {
      return "cadcjob.cfg";
   }
   
   /**
    * Returns the config directory where the configuration is
    * installed.  This path is relative to the agent's working directory.
    */
   public String getRelativeConfigDirectory() throws ConfigException {
      return (new StringBuffer()).append(getRelativeDirectory()).
      		append("/").append("conf").toString();
      
   }   
   
   /**
    * Returns the config file where the configuration is
    * installed.  This path is relative to the agent's working directory.
    */
   public String getRelativeConfigFile() throws ConfigException{
      // With AE ID "ae1" this gives "ae1/cadcjob/conf/cadcjob.cfg".
      return (new StringBuffer()).append(getRelativeConfigDirectory()).
      		append("/").append(getShortConfigFile()).toString();
   }
   
   /**
    * Returns the absolute config directory: the agent's working directory
    * followed by the relative config directory.
    */
   public String getConfigDirectory() throws ConfigException {
      // No separator is inserted between the agent working directory and the relative path. With
      // "/opt/agent/" and "ae1/cadcjob/conf" this gives "/opt/agent/ae1/cadcjob/conf". The result
      // is not normalized.
      return  (new StringBuffer()).append(getAgentComponent().
         getWorkingDirectory()).append(getRelativeConfigDirectory()).toString();
   }
   
   /**
    * Returns the normalized working directory below the root config directory.
    */
   public String getWorkingDirectory() throws ConfigException {
      // With root "/opt/agent/ae1/cadcjob" this gives "/opt/agent/ae1/cadcjob/working", normalized
      // for the agent's OS.
      return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(
							  (new StringBuffer()).append(getRootConfigDirectory()).
							   append("/").append("working").toString());
   }   

   /**
    * Returns the normalized root directory: the agent's working directory
    * followed by the relative directory.
    */
   public String getRootConfigDirectory() throws ConfigException {
      return getAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(
      						(new StringBuffer()).append(getAgentComponent().getWorkingDirectory()).
			         append(getRelativeDirectory()).toString());
   }   
      
   /**
    * Returns the logging output directory below the agent's working directory.
    */
   public String getLoggingDirectory() throws ConfigException {
	   // Uses the same unseparated join as getConfigDirectory. Unlike the root and working
	   // directories, this path is not passed through getNormalizedPath.
	   return (new StringBuffer()).append(getAgentComponent().getWorkingDirectory()).
			   		append(getRelativeDirectory()).
			   		append("/").append("logs").toString();
   }

   
   /**
    * Returns an array of ConfigProperty objects that represent 
    * the configurable inputs 
    */
   public ConfigProperty[] getProperties(){
      ArrayList props = new ArrayList();
      
      ConfigProperty prop = null;
      
      // AgentId is always the first property. The logging manager's properties follow in the order
      // it returns them.
      prop = new ConfigProperty
            (AGENTCFGID);
      prop.setDescription(
      					DCClientCfgPropMsg.getMsgObject(getClass().getClassLoader(), 
      									"1"));  
      props.add(prop);

      // get the properties of the logging actionmgr
      NewLoggingActionMgr newLoggingActionMgr = new NewLoggingActionMgr();

      // place the logging action mgr properties in the array list
      ConfigProperty[] tempProps = newLoggingActionMgr.getProperties();
      for(int i=0; i < tempProps.length; i++ ){
         props.add(tempProps[i]);
      }
      
      ConfigProperty[] myProps = new ConfigProperty[props.size()];
      myProps = (ConfigProperty[]) props.toArray(myProps);
      
      return myProps;
   }
   
   /**
    * Returns string array of xml template names that comprise the
    * configuration install process.
    */
   public String[] getTemplateNames(){
      ArrayList templates = new ArrayList();
      
      // These paths must match the ones processed by processBasicTemplate and
      // processAssociationTemplate.
      templates.add("/com/garderen/rms/config/template/cadcjob_cfg.xml");
      templates.add("/com/garderen/rms/config/template/cadcjob_assoc.xml");
      
      String[] myTemplates = new String[templates.size()];
      myTemplates = (String[]) templates.toArray(myTemplates);
      
      return myTemplates;
   }
   
   /**
    * Validates the property values that have been set for this component.
    * returns a config status response.
    */
   public ConfigStatus validateProperties(){
      // Always returns OK. No property value is checked here. An empty AgentId is handled later by
      // the fallback in getAgentId.
      return ConfigStatus .getOK();      
   }
   
   /**
    * Returns ActionStepMgr component that controls flow of creation steps.
    */
   public ActionStepMgr getActionStepMgr() {
      // Steps run in the order added. The basic template goes first. The VMP, logging and JSSE
      // steps follow in the same order as getContainedActionMgrs. The association template comes
      // next. Local directory creation runs last.
      ActionStepMgr actionStepMgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
      
      actionStepMgr.addStep(new StepProcessMyBasicTemplate());
      actionStepMgr.addStep(new StepProcessVMPTemplate());
      actionStepMgr.addStep(new StepProcessLoggingTemplate());
      actionStepMgr.addStep(new StepProcessJSSETemplate());

      actionStepMgr.addStep(new StepProcessMyAssociationTemplate());

      actionStepMgr.addStep(new StepCreateDirectories());
      
      return actionStepMgr;
   }
   
   /**
    * Returns array of contained action managers for this action manager:
    * the VMP, logging and JSSE action managers.
    */
   public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
      // Order is VMP, logging, JSSE. Each entry is the lazily cached instance, so repeated calls
      // return the same managers.
      ActionMgrBase[] containedMgrs = new ActionMgrBase[3];
      containedMgrs[0] = getNewVMPActionMgr();
      containedMgrs[1] = getNewLoggingActionMgr();
      containedMgrs[2] = getNewJSSEActionMgr();
      return containedMgrs;
   }

   /**
    * Specify component update.  Returns a single update for this
    * component's configuration ID, or null if it cannot be determined.
    */
   public ComponentUpdate[] getComponentUpdates() {
      try {
         ComponentUpdate compupdate[] = new ComponentUpdate[1];
         // Only one update is produced, keyed by getConfigId(). Any exception yields null, not an
         // empty array.
         compupdate[0] = new ComponentUpdate(getConfigId(), ComponentUpdate.CREATED);
         return compupdate;
      }
      catch (Exception ex) {
         return null;
      }
   }

   /************************************************************************
    * private methods
    */
   
   /**
    * Process the basic template for this component.  
    */
   private ConfigStatus processBasicTemplate() {
      ConfigStatus status = null;
      
      try {
         // Exceptions are turned into an error status, so the step manager always receives a
         // status rather than an exception.
         status = getTemplateOps().processTemplate(
            "/com/garderen/rms/config/template/cadcjob_cfg.xml", this).
            getConfigStatus();
         
      }
      catch (Exception ex) {
         return ConfigStatus.createError(ex);
      }
      
      return status;
   }
   
   /**
    * Process the association template associating the parent service/component
    * to the contained component.
    */
   private ConfigStatus processAssociationTemplate() {
      ConfigStatus status = null;
      
      try {
         status = getTemplateOps().processTemplate(
            "/com/garderen/rms/config/template/cadcjob_assoc.xml", this).
            getConfigStatus();
         
      }
      catch (Exception ex) {
         return ConfigStatus.createError(ex);
      }
      
      return status;
   }
   
   /********************************************************************************
    * Begin private step classes
    */
   
   /**
    * Step class for processing the basic template.
    */
   class StepProcessMyBasicTemplate extends CSActionStep {
      public StepProcessMyBasicTemplate() {
         setDescription(DCClientCfgStepMsg.getMsgObject(getClass().getClassLoader(),
                                "1"));
      }
      
      public ConfigStatus doStep() {
         try  {
            // The guard skips building the message string when debug logging is off.
            if(cat.isDebugEnabled()) {
               cat.debug("Processing My Basic Template: " + 
                  getConfigId());
            }
            
            return processBasicTemplate();
         }
         catch (Exception ex) {
            return ConfigStatus.createError(ex);
         }
      }
      
      public ConfigStatus undoStep() {
         try  {
            // Undo calls revert() on the config space rather than removing only what this step
            // wrote. Every config-space step in this class undoes the same way.
            getIConfigSpace().revert();
            return ConfigStatus.getOK();
         }
         catch (Exception ex) {
            return ConfigStatus.createError(ex);
         }
      }
   }  
   
   /**
     * Handles the processing of the VMP job template  
     */
    class StepProcessVMPTemplate  extends CSActionStep{
       public StepProcessVMPTemplate () {
          setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), 
          						"2"));
       }
       
       public ConfigStatus doStep() {
          try  {
             if(cat.isDebugEnabled()) {
                cat.debug("Processing VMP Template: " + 
                   getConfigId());
             }
             // This component is built on this manager's config ID and supplies only the classpath
             // entries passed to the VMP manager.
             DCClientComponent dcClientComponent = 
             			new DCClientComponent(getConfigId(), getIConfigSpace());
             
             // The VMP entry is registered as a batch process rooted at the normalized root config
             // directory and bound to this agent's ID.
             return getNewVMPActionMgr().doConfigSpaceOperations("cadcjob", 
             					"", 
             					"com.garderen.rms.collector.DCClient", 
             					getRootConfigDirectory(), 
             					getAgentId(), 
             					dcClientComponent.getClassPathEnvEntries(), 
             					dcClientComponent.getClassPathEntries(), 
             					false,
             					VMPType.BATCH);
         }
         catch (Exception ex) {
            return ConfigStatus.createError(ex);
         }
      }
      
      public ConfigStatus undoStep() {
         try  {
            getIConfigSpace().revert();
            return ConfigStatus.getOK();
         }
         catch (Exception ex) {
            return ConfigStatus.createError(ex);
         }
      }
    }
    /**
     * Handles the processing of the logging template
     */
    class StepProcessLoggingTemplate  extends CSActionStep{
       public StepProcessLoggingTemplate () {
          setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), 
          						"3"));
       }
       
       public ConfigStatus doStep() {
          try  {
             if(cat.isDebugEnabled()) {
                cat.debug("Processing Logging Template: " + 
                   getConfigId());
             }

             return getNewLoggingActionMgr().doConfigSpaceOperations();
         }
         catch (Exception ex) {
            return ConfigStatus.createError(ex);
         }
      }
      
      public ConfigStatus undoStep() {
         try  {
            getIConfigSpace().revert();
            return ConfigStatus.getOK();
         }
         catch (Exception ex) {
            return ConfigStatus.createError(ex);
         }
      }
    }

    /**
     * Handles the processing of the JSSE template.
     *
     */
    class StepProcessJSSETemplate extends CSActionStep{
       public StepProcessJSSETemplate() {
          setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), 
          						"5"));
       }

       public ConfigStatus doStep() {
          try  {
             if(cat.isDebugEnabled()) {
                cat.debug("Processing JSSE Template: " +
                   getConfigId());
             }

             return getNewJSSEActionMgr().doConfigSpaceOperations();
         }
         catch (Exception ex) {
            return ConfigStatus.createError(ex);
         }
      }

      public ConfigStatus undoStep() {
         try  {
            getIConfigSpace().revert();
            return ConfigStatus.getOK();
         }
         catch (Exception ex) {
            return ConfigStatus.createError(ex);
         }
      }
    }

    
    /**
     * Step class for installing My Associated component service.
     */
    class StepProcessMyAssociationTemplate extends CSActionStep {
       public StepProcessMyAssociationTemplate() {
          setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), 
          												"9"));
       }
       
       public ConfigStatus doStep() {
          try  {
             if(cat.isDebugEnabled()) {
                cat.debug("Processing My Association Template: " + 
                   getConfigId());
             }               
             return processAssociationTemplate();
          }
          catch (Exception ex) {
             return ConfigStatus.createError(ex);
          }
       }
       
       public ConfigStatus undoStep() {
          try  {
             getIConfigSpace().revert();
             return ConfigStatus.getOK();
          }
          catch (Exception ex) {
             return ConfigStatus.createError(ex);
          }
       }
    }

    /**
     * Step class for creating the working and logging directories.
     */
    class StepCreateDirectories extends LocalActionStep {
       public StepCreateDirectories() {
          setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), 
          												"7"));
       }
       
       public ConfigStatus doStep() {
          try {
             if(cat.isDebugEnabled())
                cat.debug("Creating Directories: " + getConfigId());
              
             // The working directory is created first. If that throws, the logging directory is
             // not attempted and an error status is returned.
             FileHelper.createDirectory(getAgentComponent().getAgentContext(),
                                        getWorkingDirectory());
             // create the logging directory
             FileHelper.createDirectory(getAgentComponent().getAgentContext(), 
                   									getLoggingDirectory());              
             
            return ConfigStatus.getOK();
         }  
         catch(Exception ex){
            return ConfigStatus.createError(ex);
         }
      
          
       }
       
       /**
        * Errors are swallowed and OK is always returned. Both removals share one try block, so if
        * removing the logging directory throws, the working directory is left in place.
        */
       public ConfigStatus undoStep() {
          try {
             if(cat.isDebugEnabled())
                cat.debug("Removing Directories: " + getConfigId());
              
             FileHelper.removeDirectory(getAgentComponent().getAgentContext(), 
                                    getLoggingDirectory());
                                                                             
             FileHelper.removeDirectory(getAgentComponent().getAgentContext(), 
                                        getWorkingDirectory());
          }
          catch (Exception ex) {
             // ignore failure since were just cleaning up
          }
          
          return ConfigStatus.getOK();
       }
    }


}
