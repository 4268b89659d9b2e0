/*
 * Describes a server component's configuration actions and maps each action to the class that
 * carries it out. getActions builds a tree of ConfigAction entries: three grouping entries whose
 * children come from getDTSubActions, getFSSubActions and getRegSubActions, plus two license
 * entries. Each leaf carries one of the id constants, and getActionMgrClassname turns that id into
 * the name of an ActionMgrBase subclass, three of which are nested here. Each nested manager
 * declares its inputs in getProperties and runs its work through a one-step ActionStepMgr whose
 * step calls back into the manager, writing to the config space from getIConfigSpace.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigActionType;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigInfoBundle;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.License;
import com.garderen.util.MsgObject;

import java.util.ArrayList;

/**
 * Component manager for the VCM server component.
 *
 * Each action id is mapped to the action manager class that executes it
 * in getActionMgrClassname.
 */
public class CMSComponentMgr extends ComponentMgrBase
{
    /**
     * Action ids. Each one set with setId on a leaf action must also have a branch in
     * getActionMgrClassname, and the two are matched by string value, not by reference.
     */
    public static final String CREATE_FS_ACTION             = "CREATE_FS";
    public static final String MANAGE_FS_ACTION             = "MANAGE_FS";
    public static final String LIST_FS_ACTION               = "LIST_FS";
    public static final String REMOVE_FS_ACTION             = "REMOVE_FS";
    public static final String REGISTER_HANDLER             = "REGISTER_HANDLER";
    public static final String REMOVE_REGISTERED_HANDLER_TYPE = "REMOVE_REGISTERED_HANDLER_TYPE";
    public static final String ADD_DT_ACTION                = "ADD_DT_ACTION";
    public static final String REMOVE_DT_ACTION             = "REMOVE_DT_ACTION";
    public static final String LIST_DT_ACTION               = "LIST_DT_ACTION";
    public static final String ADD_DEFAULT_DT_ACTION        = "ADD_DEFAULT_DT_ACTION";
    public static final String REMOVE_DEFAULT_DT_ACTION     = "REMOVE_DEFAULT_DT_ACTION";
    public static final String LIST_DEFAULT_DT_ACTION       = "LIST_DEFAULT_DT_ACTION";
    public static final String VIEW_LICENSE_KEY             = "VIEW_LICENSE_KEY";
    public static final String UPDATE_LICENSE_KEY           = "UPDATE_LICENSE_KEY";
    
    /** class loader used to look up this package's messages */
    private ClassLoader myClassLoader = this.getClass().getClassLoader();

    public CMSComponentMgr() { }

    /**
     * Ties this manager to the component type named by CMSComponent.TYPE_STR; getComponent builds
     * objects of that same class.
     */
    public String getName() {
	  return CMSComponent.TYPE_STR;
    }

    public String getLabel() {
	  return  "VCM Server Component";
    }

   public String getGUID() {
	    return "{DEAA53B5-A5CC-4f0d-B77D-6DEB9100DD12}";
   }

   // top-level actions; the first three only group their sub-actions
   public ConfigAction[] getActions() {
	    MsgObject msgObj = null;
	    // The returned array keeps insertion order: deployment-type group, file-source group,
	    // advanced handler group, license update, license view. The three grouping entries get no
	    // id here, so only their children and the two license entries reach getActionMgrClassname.
	    ArrayList actionList = new ArrayList();
	    ConfigAction action = new ConfigAction();
      action = new ConfigAction();
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "142");
      action.setName(msgObj);
      action.setSubActions(getDTSubActions());
      actionList.add(action);

	  action = new ConfigAction();
      action = new ConfigAction();
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "141");
      action.setName(msgObj);
      action.setSubActions(getFSSubActions());
      actionList.add(action);

      action = new ConfigAction();
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "143");
      action.setName(msgObj);
      // The handler group is marked advanced, and getRegSubActions marks its only child the same
      // way.
      action.setAdvancedAction(true);      
      action.setSubActions(getRegSubActions());
      actionList.add(action);
      
      action = new ConfigAction();
      // Unlike the groups, the license entries are leaves with an id, a task name and a
      // description; this id resolves to UpdateLicenseKey.
      action.setId(UPDATE_LICENSE_KEY);
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "90");
      action.setName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "91");
      action.setTaskName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "92");
      action.setTaskDescription(msgObj);
      actionList.add(action);        
         
      action = new ConfigAction();
      action.setId(VIEW_LICENSE_KEY);
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "87");
      action.setName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "88");
      action.setTaskName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "89");
      action.setTaskDescription(msgObj);
      actionList.add(action);       
      
	    // Passing a presized typed array lets toArray fill and return a ConfigAction[] instead of
	    // Object[], so the cast holds; the same idiom closes every list-building method here.
	    ConfigAction[] actionArray = new ConfigAction[actionList.size()];
	    actionArray = (ConfigAction[])actionList.toArray(actionArray);
	    return actionArray;
   }

	/**
	 * Resolves an action id by testing each constant in turn with equals, so the first match wins;
	 * for example "LIST_FS" yields the name of ListFileSources. For nested classes Class.getName
	 * gives the binary name with a '$', such as the outer class name followed by
	 * "$UpdateLicenseKey". A null actionId throws NullPointerException at the first equals.
	 */
	public String getActionMgrClassname(String actionId) {
		if (actionId.equals(ADD_DT_ACTION))
	    	return NewDTActionMgr.class.getName();
		if (actionId.equals(LIST_DT_ACTION))
			return ListDeploymentTypesActionMgr.class.getName();
		if (actionId.equals(REMOVE_DT_ACTION))
			return RemoveDTActionMgr.class.getName();
		if (actionId.equals(ADD_DEFAULT_DT_ACTION))
			return NewDefaultDTActionMgr.class.getName();
		if (actionId.equals(LIST_DEFAULT_DT_ACTION))
			return ListDefaultDeploymentTypesActionMgr.class.getName();
		if (actionId.equals(REMOVE_DEFAULT_DT_ACTION))
			return RemoveDefaultDTActionMgr.class.getName();
		if (actionId.equals(CREATE_FS_ACTION))
		    return NewFileSrcActionMgr.class.getName();
		if (actionId.equals(LIST_FS_ACTION))
			return ListFileSources.class.getName();
		if (actionId.equals(REMOVE_FS_ACTION))
			return RemoveFileSrcActionMgr.class.getName();
		if (actionId.equals(MANAGE_FS_ACTION))
			return ManageFileSrcActionMgr.class.getName();
	    if (actionId.equals(REGISTER_HANDLER))
	        return RegisterNewHandlerActionMgr.class.getName();
	    if (actionId.equals(REMOVE_REGISTERED_HANDLER_TYPE))
	        return RemoveRegHandlerActionMgr.class.getName();
	    if (actionId.equals(VIEW_LICENSE_KEY))
	        return ListLicenseInformation.class.getName();
	    if (actionId.equals(UPDATE_LICENSE_KEY))
	        return UpdateLicenseKey.class.getName();
		// Any id not listed above, including ids of the grouping entries, resolves to null.
		return null;
	}

   /**
    * Ignores both arguments and returns a newly created ConfigActionResult without setting
    * anything on it.
    */
   public ConfigActionResult doAction(ConfigComponent comp, int actionId) {
	   ConfigActionResult result = new ConfigActionResult();
	   return result;
   }

    // This method will return an instance of the JAVA class that encapsulates this component.
    public ConfigComponent getComponent(String name) {
	  // Builds a new CMSComponent on every call, bound to the given name and this manager's config
	  // space; nothing is cached, so two calls return distinct objects.
	  return new CMSComponent(name,getIConfigSpace());
    }

    // returns all actions associated with deployment types.
    public ConfigAction[] getDTSubActions(){
      // Six leaves in three create/remove/list sets, first for deployment types and then for
      // default deployment types; each has a ConfigActionType matching its role and is flagged as
      // a task-pad item.
      MsgObject msgObj = null;
      ArrayList actionList = new ArrayList();
      ConfigAction action = new ConfigAction();
      action = new ConfigAction();
      msgObj = ConfigMgrMsg.getMsgObject("69");
      action.setName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject("70");
      action.setTaskName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject("71");
      action.setType(ConfigActionType.CREATE);
      action.setTaskDescription(msgObj);
      action.setId(ADD_DT_ACTION);
      // Task-pad flags set here and in getFSSubActions are what the inherited hasTaskPadItems is
      // asked about in hasTaskPad.
      action.setIsTaskPadItem(true);
      actionList.add(action);
        
      action = new ConfigAction();
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "72");
      action.setName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "73");
      action.setTaskName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "74");
      action.setType(ConfigActionType.REMOVE);
      action.setTaskDescription(msgObj);
      action.setId(REMOVE_DT_ACTION);
      action.setIsTaskPadItem(true);
      actionList.add(action);      

      action = new ConfigAction();
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "75");
      action.setName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "76");
      action.setTaskName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "77");
      action.setType(ConfigActionType.READ);
      action.setTaskDescription(msgObj);
      action.setId(LIST_DT_ACTION);
      action.setIsTaskPadItem(true);
      actionList.add(action);             
      
      action = new ConfigAction();
      msgObj = ConfigMgrMsg.getMsgObject("78");
      action.setName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject("79");
      action.setTaskName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject("80");
      action.setType(ConfigActionType.CREATE);
      action.setTaskDescription(msgObj);
      action.setId(ADD_DEFAULT_DT_ACTION);
      action.setIsTaskPadItem(true);  
      actionList.add(action);  
      
      action = new ConfigAction();
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "81");
      action.setName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "82");
      action.setTaskName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "83");
      action.setType(ConfigActionType.REMOVE);
      action.setTaskDescription(msgObj);
      action.setId(REMOVE_DEFAULT_DT_ACTION);
      action.setIsTaskPadItem(true);
      actionList.add(action);  
      
      action = new ConfigAction();
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "84");
      action.setName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "85");
      action.setTaskName(msgObj);
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "86");
      action.setType(ConfigActionType.READ);
      action.setTaskDescription(msgObj);
      action.setId(LIST_DEFAULT_DT_ACTION);
      action.setIsTaskPadItem(true);
      actionList.add(action);      
      
      ConfigAction[] actionArray = new ConfigAction[actionList.size()];
      actionArray = (ConfigAction[])actionList.toArray(actionArray);
      return actionArray;
    }

    /**
     * Builds one child, the handler registration action, which getActionMgrClassname maps to
     * RegisterNewHandlerActionMgr.
     */
    public ConfigAction[] getRegSubActions(){
      MsgObject msgObj = null;
      ArrayList actionList = new ArrayList();
      ConfigAction action = new ConfigAction();
      action.setId(REGISTER_HANDLER);
      action.setAdvancedAction(true);      
      msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "145");
      action.setName(msgObj);
      actionList.add(action);                 
      ConfigAction[] actionArray = new ConfigAction[actionList.size()];
      actionArray = (ConfigAction[])actionList.toArray(actionArray);
      return actionArray;      
    }    
    
  //returns all actions associated with file sources.
  public ConfigAction[] getFSSubActions(){
    // Four file-source leaves: create, remove, list and manage. Only the manage entry gets no
    // ConfigActionType.
    MsgObject msgObj = null;
    ArrayList actionList = new ArrayList();
    ConfigAction action = new ConfigAction();
    action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "17");
    action.setName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "18");
    action.setTaskName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "19");
    action.setTaskDescription(msgObj);
    action.setType(ConfigActionType.CREATE);
    action.setId(CREATE_FS_ACTION);
    action.setIsTaskPadItem(true);
    actionList.add(action);

    action = new ConfigAction();
    
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "57");
    action.setName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "58");
    action.setTaskName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "59");
    action.setTaskDescription(msgObj);
    action.setId(REMOVE_FS_ACTION);
    action.setType(ConfigActionType.REMOVE);
    action.setIsTaskPadItem(true);
    actionList.add(action);

    action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "54");
    action.setName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "55");
    action.setTaskName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "56");
    action.setTaskDescription(msgObj);
    action.setType(ConfigActionType.READ);
    action.setId(LIST_FS_ACTION);
    action.setIsTaskPadItem(true);
    actionList.add(action);
      
    action = new ConfigAction();
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "51");
    action.setName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "52");
    action.setTaskName(msgObj);
    msgObj = ConfigMgrMsg.getMsgObject(myClassLoader, "53");
    action.setTaskDescription(msgObj);
    action.setId(MANAGE_FS_ACTION);
    action.setIsTaskPadItem(true);
    actionList.add(action);      
             
    ConfigAction[] actionArray = new ConfigAction[actionList.size()];
    actionArray = (ConfigAction[])actionList.toArray(actionArray);
    return actionArray;
  } 
  
  public boolean hasTaskPad() {
    // Delegates to the inherited hasTaskPadItems; the leaves built in getDTSubActions and
    // getFSSubActions set setIsTaskPadItem(true).
    return hasTaskPadItems();
  }
  
  public MsgObject getTaskPadTitleMsgObj() {
    return ConfigMgrMsg.getMsgObject(myClassLoader, "6");
  }
  
  public MsgObject getTaskPadDescriptionMsgObj() {
    return ConfigMgrMsg.getMsgObject(myClassLoader, "7");
  }
  

    
            
  // removes a registered handler type; built-in handler types are not offered
  public static class RemoveRegHandlerActionMgr extends ActionMgrBase
  {
      static ContextLogger cat = LoggingManager.getContextLogger(RemoveRegHandlerActionMgr.class.getName());
      /**
       * Property key whose value is the config id of the handler node chosen in the wizard;
       * getListValues supplies the choices and doDeleteOperation reads the selection.
       */
      public static final String HANDLER_TYPE_CFGID = "RegHandlerID";
  
      /**
       * Checks the debug level first, but callers still build the message string before calling.
       */
      public static void log(String message) {
          if (cat.isDebugEnabled()) {
              cat.debug(message);
          }
      }
      
      /**
       * Exposes only the handler id property, so the selection from getListValues is the sole
       * input.
       */
      public ConfigProperty[] getProperties()
      {
          ArrayList list = new ArrayList();
          ConfigProperty prop = new ConfigProperty(HANDLER_TYPE_CFGID, "Registered Handler Type config id");
          list.add(prop);
          
          ConfigProperty[] propArray = new ConfigProperty[list.size()];
          propArray = (ConfigProperty[])list.toArray(propArray);
          return propArray;
      }
      
      public String getWizardName()
      {
          return "/com/garderen/cms/config/wizard/removehandlertype.xml";
      }
      
      /**
       * Offers only handler types that are not built in. For each registered id it reads the
       * variable id + "/" + RegHandlerComponent.TYPE, skips it if missing or null, skips it if its
       * value equals one of the six built-in handler type constants, and otherwise lists it. Any
       * failure inside the loop is rethrown as a ConfigException with the cause attached.
       */
      public ListItem[] getListValues()
      throws ConfigException
      {
          ListItem[] epList = new ListItem[0];
          try
          {
          	  // get the registered handlers
              CMSComponent cmscomp = (CMSComponent) getConfigComponent();
              // If this returns null, reading .length throws NullPointerException, which the catch
              // below wraps like any other failure.
              String[] rehHandlerTypes = cmscomp.getRegisteredHandlerTypes();
              
          	  // get the handler name and build the list to be displayed
          	  ArrayList arrayList = new ArrayList();
              for (int i=0; i<rehHandlerTypes.length; i++) {
                  // get a handler
                  String id = rehHandlerTypes[i];
                  ConfigVariable var = getIConfigSpace().getVariable(id + "/" + RegHandlerComponent.TYPE , true);
                  
                  // Missing or null type variables are skipped silently rather than reported, so
                  // an incomplete handler node never shows up.
                  if (var == null || var.isNull())
                      continue;
                  
                  String value = var.getRunValue();
                  // Example: a node "h1" whose type value is a custom name "MyHandler" becomes a
                  // ListItem labelled "MyHandler" with value "h1"; a node whose type equals
                  // HANDLER_TYPE_STANDARD is dropped. A null run value would throw here and be
                  // wrapped by the catch.
                  if (!value.equals(RegHandlerComponent.HANDLER_TYPE_DEFAULT) && !value.equals(RegHandlerComponent.HANDLER_TYPE_NOHANDLER) && !value.equals(RegHandlerComponent.HANDLER_TYPE_CUSTOM) && !value.equals(RegHandlerComponent.HANDLER_TYPE_CONTENTASSOCIATION) && !value.equals(RegHandlerComponent.HANDLER_TYPE_PATHMAPPING) && !value.equals(RegHandlerComponent.HANDLER_TYPE_STANDARD)) {
                      ListItem listItem = new ListItem();
                      log("Handler description  :" + value + ", handler node id " + id);
                      listItem.setLabel(value);
                      listItem.setValue(id);
                      arrayList.add(listItem);
                  }
              }
              epList = new ListItem[arrayList.size()];
              epList = (ListItem[])arrayList.toArray(epList);
              
          }
          catch ( Exception ex ) {
              // Wrapping keeps the original exception as the cause while giving the caller one
              // ConfigException type.
              throw new ConfigException("Exception querying config server for registered handler data.", ex);
          }
          // Runs outside the try, so an empty result is reported with this user-facing message
          // rather than wrapped; the wizard is never given an empty list.
          if ( epList == null || epList.length == 0) {
            throw new ConfigException("You can only delete handler types that you have registered, and none exist. You cannot delete built-in handler types.");
          }
          
          return epList;
      }
      
      
      /**
       * Deletes the handler node whose id was selected and commits the config space. An absent or
       * empty selection deletes nothing but still returns OK; every exception becomes an error
       * status instead of propagating.
       */
      public ConfigStatus doDeleteOperation() {
          try{
              String selectedHandlerId = getPropertyValue(HANDLER_TYPE_CFGID);
              if ((selectedHandlerId != null) && (selectedHandlerId.length() > 0)) {
                  RegHandlerComponent handlerComp = new RegHandlerComponent(selectedHandlerId, getIConfigSpace());
                  handlerComp.delete();
                  // Commit comes only after delete succeeds; if delete throws, nothing is
                  // committed and the catch reports the error.
                  getIConfigSpace().commit(true);
              }
              return ConfigStatus.getOK();
          } 
          catch (Exception ex) {
              return ConfigStatus.createError(ex);
          }
      }
      
      
      public ConfigStatus validateProperties() {
          return ConfigStatus.getOK();
      }
      
      /**
       * One step manager holding a single DeleteActionStep, so the deletion runs through the step
       * framework.
       */
      public ActionStepMgr getActionStepMgr()
      {
          ActionStepMgr mgr = new ActionStepMgr(1);
          mgr.addStep(new DeleteActionStep());
          return mgr;
      }
      
      /**
       * Non-static inner class so its steps can reach the enclosing manager's doDeleteOperation
       * and config space.
       */
      class DeleteActionStep extends LocalActionStep
      {
          public DeleteActionStep()
          {
              setDescription(ConfigMgrMsg.getMsgObject("276"));
          }
          
          public ConfigStatus doStep()
          {
              return doDeleteOperation();
          }
          
          /**
           * Undo reverts the enclosing manager's config space; a failed revert is reported as a
           * warning, not an error.
           */
          public ConfigStatus undoStep()
          {
              try {
                  RemoveRegHandlerActionMgr.this.getIConfigSpace().revert();
                  return ConfigStatus.getOK();
              }
              catch (Exception ex) {
                  return ConfigStatus.createWarning(ex);
              }
          }
      }        
        
      /**
       * Deleting a handler reports no component updates.
       */
      public ComponentUpdate[] getComponentUpdates() {
		  return null;
      }    
  }
  
    /**
     * Read-only action that shows the license's days to expiry, expiration date and serial number
     * as one formatted table row. It takes no properties and has no wizard.
     */
    public static class ListLicenseInformation extends ActionMgrBase{
        static ContextLogger cat = LoggingManager.getContextLogger(ListLicenseInformation.class.getName());
        /**
         * Any remaining day count above this is shown as NEVER_MSG instead of a number or date.
         */
        private static int MAX_DAYS = 73000; // 200 years
        private static String NEVER_MSG = "Never";
        public static void log(String message) {
            if (cat.isDebugEnabled()) {
                cat.debug(message);
            }
        }
        
        /**
         * No inputs: returns an empty ConfigProperty array, still built through the list idiom.
         */
        public ConfigProperty[] getProperties()
        {
            ArrayList list = new ArrayList();
            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[])list.toArray(propArray);
            return propArray;
        }
        
        /**
         * No wizard resource is named for this action.
         */
        public String getWizardName()
        {
            return null;
        }
        
        /**
         * Parses the stored license key with License, then fills a ConfigInfoBundle with column
         * titles and one row of values in the same order. The printed bundle goes into message
         * "173", which becomes an INFO status flagged as formatted. Any exception yields an error
         * status built from message "281".
         */
        public ConfigStatus doList() {
            ConfigStatus status = ConfigStatus.getOK();
            
            try
            {
                CMSComponent cmsComp = (CMSComponent) getConfigComponent();
                String licenseKey = cmsComp.getLicenseKey();
                License newlicense = new License(licenseKey);
                ConfigInfoBundle bundle = new ConfigInfoBundle();
                ArrayList listValues = new ArrayList();
                
                // display days to expire
                int intValue = newlicense.getDaysToExpiration();
                // Example: 30 days gives "30"; 80000 days exceeds MAX_DAYS, so the value becomes
                // NEVER_MSG and the expiration column below also shows NEVER_MSG.
                String value = new Integer(intValue).toString();
                boolean never = false;
                if (intValue > MAX_DAYS) {
                    never = true;
                    value = NEVER_MSG;
                }                
                // Integer.toString is never null or empty, and neither is NEVER_MSG, so this first
                // column is always added.
                if ((value != null) && (value.length() > 0)) {
                    bundle.setColumnTitle("Days to Expire ");
                    if (never) {
                        listValues.add(NEVER_MSG);
                    } else {
                        listValues.add(value);                        
                    }
                }
                
                // display expiration date
                value = newlicense.getExpirationDate().toString();
                if ((value != null) && (value.length() > 0)) {
                    // Each title is added in the same block as its value, so a skipped column adds
                    // neither and titles stay aligned with row values.
                    bundle.setColumnTitle("Expiration Date");
                    if (never) {
                        listValues.add(NEVER_MSG);
                    } else {
                        listValues.add(value);                        
                    }                    
                }
                
                // display serial number
                value = cmsComp.getSerialNumber();
                // The serial column is left out entirely when the component has no serial number,
                // giving a two-column table.
                if ((value != null) && (value.length() > 0)) {
                    bundle.setColumnTitle("Serial Number  ");
                    listValues.add(value);
                }
                
                String[] valueRow = new String[listValues.size()];
                valueRow = (String[])listValues.toArray(valueRow);
                bundle.setRow(valueRow);

                // display license information                
                MsgObject mo = ConfigMgrMsg.getMsgObject("173", bundle.print());
                // INFO rather than OK carries the table back as the message; setFormattedMessage
                // marks its text as preformatted.
                status = new ConfigStatus(ConfigStatusCode.INFO, mo);
                status.setFormattedMessage(true);
                
                return status;
            }
            catch (Exception ex)
            {
                MsgObject mo = ConfigMgrMsg.getMsgObject("281");
                return ConfigStatus.createError(mo, ex);
            }
        }
      
        public ConfigStatus validateProperties()
        {
            return ConfigStatus.getOK();
        }
        
        public ActionStepMgr getActionStepMgr()
        {
            ActionStepMgr mgr = new ActionStepMgr(1);
            mgr.addStep(new ListActionStep());
            return mgr;
        }
        
        /**
         * Defines no undoStep, since listing changes nothing.
         */
        class ListActionStep extends LocalActionStep
        {
            public ListActionStep()
            {
                setDescription(ConfigMgrMsg.getMsgObject("277"));
            }
            
            public ConfigStatus doStep()
            {
                return doList();
            }
        }    
        
        /**
         * Listing reports no component updates.
         */
        public ComponentUpdate[] getComponentUpdates() {
            return null;
        } 
    }
    
    /**
     * Replaces the stored license key and serial number after validating the new key. The wizard
     * can call initSerialNumber and useExisting to prefill and branch; doUpdate writes both values
     * and sets mUpdated, which getComponentUpdates reads afterwards on the same instance.
     */
    public static class UpdateLicenseKey extends ActionMgrBase{
        static ContextLogger cat = LoggingManager.getContextLogger(UpdateLicenseKey.class.getName());
        
        /**
         * LICENSE_KEY and SERIAL_NUMBER are read by doUpdate; the option key is only declared as a
         * property.
         */
        public static final String LICENSE_KEY = "LicenseKey";
        public static final String SERIAL_NUMBER = "SerialNumber";
        public static final String UPDATE_LICENSE_OPTION = "LicenseKeyOption";
        /**
         * Becomes true only after a successful commit in doUpdate, and is per instance, so
         * getComponentUpdates reports a change only from the manager that ran the update.
         */
        private boolean mUpdated = false;
        
        public static void log(String message) {
            if (cat.isDebugEnabled()) {
                cat.debug(message);
            }
        }
        
        /**
         * Three properties: the new key, the serial number, and the option key whose description
         * says its value is ignored.
         */
        public ConfigProperty[] getProperties()
        {
            ArrayList list = new ArrayList();
            ConfigProperty prop = new ConfigProperty(LICENSE_KEY, "New license key for the VCM server.");
            list.add(prop);
            prop = new ConfigProperty(SERIAL_NUMBER, "Serial number. Make sure license key is valid for this serial number.");
            list.add(prop);
            prop = new ConfigProperty(UPDATE_LICENSE_OPTION, "This property is for panel branching only and property value is ignored for cfgaction update of license key.");
            list.add(prop);
            ConfigProperty[] propArray = new ConfigProperty[list.size()];
            propArray = (ConfigProperty[])list.toArray(propArray);
            return propArray;
        }
        
        public String getWizardName()
        {
            return "/com/garderen/cms/config/wizard/updatelicense.xml"; 
        }
      
        /**
         * Prefills the SERIAL_NUMBER property from the component's stored serial variable. If the
         * variable is missing or null the property is left untouched. Every Throwable, including a
         * ConfigException from getConfigComponent, becomes an error status built from message
         * "282", so this returns instead of throwing.
         */
        public ConfigStatus initSerialNumber() throws ConfigException {
            ConfigStatus status = ConfigStatus.getOK();
            
            try
            {
                CMSComponent cmsComp = (CMSComponent) getConfigComponent();
                // The variable path is the component's config id plus "/" plus
                // CMSComponent.SERIAL_NUMBER; doUpdate reads and writes the same location.
                ConfigVariable var = getIConfigSpace().getVariable(cmsComp.getConfigId() + "/" + CMSComponent.SERIAL_NUMBER, true);
                if ( var != null && !var.isNull() )
                	setPropertyValue(SERIAL_NUMBER, var.getRunValue());
                
                return status;
            }
            catch (Throwable ex)
            {
                MsgObject mo = ConfigMgrMsg.getMsgObject("282");
                return ConfigStatus.createError(mo, ex);
            }
        }
    
        /**
         * True when no serial number is set as a property (null or empty), for example when
         * initSerialNumber found no stored value and none was typed in.
         */
        public boolean useExisting() throws ConfigException {
        	String value = getPropertyValue(SERIAL_NUMBER);
        	if ( value == null || value.length() == 0 )
        		return true;        	
        	
        	return false;
        }
        
        /**
         * Validates and stores a new license key. The serial comes from the property, or else from
         * the stored variable; an empty result fails. Checks then run in order: product name,
         * serial match, expiry, and the first failure returns its error, so an expired key for the
         * wrong serial reports the serial mismatch. On success both variables are written and
         * committed. Any Throwable becomes an error with message "274", leaving mUpdated false.
         */
        public ConfigStatus doUpdate() {
            ConfigStatus status = ConfigStatus.getOK();
            
            try
            {
                // get the new license key
                String license_value = getPropertyValue(LICENSE_KEY);
            	// The key is parsed before any serial lookup; if parsing throws, the catch reports
            	// the generic update error rather than a specific check.
            	License license = new License(license_value);
            
                // get the serial number
                CMSComponent cmsComp = (CMSComponent) getConfigComponent();
                // An explicitly entered serial wins over the stored one; the stored variable is
                // consulted only when the property is null or empty.
                String serialNumber = getPropertyValue(SERIAL_NUMBER);
                ConfigVariable var = new ConfigVariable();
                if ( serialNumber == null || serialNumber.length() == 0 ) {
                                        
                    var = getIConfigSpace().getVariable(cmsComp.getConfigId() + "/" + CMSComponent.SERIAL_NUMBER, true);
                    if ( var != null && !var.isNull() )
                    	serialNumber = var.getRunValue();
                }
                
                // Checked again after the fallback, so this error means neither the property nor
                // the stored variable gave a serial.
                if ( serialNumber == null || serialNumber.length() == 0 ) {
                    MsgObject mo = ConfigMgrMsg.getMsgObject("272", license_value);
                    return ConfigStatus.createError(mo);
                    
                }
                
                // Rejects keys whose product name does not match, before comparing the serial.
                if (!license.checkProductName("VCM")) {
                    MsgObject mo = ConfigMgrMsg.getMsgObject("267");
                    return ConfigStatus.createError(mo);
                }
                
                if (!license.checkSerialNumber(serialNumber)) {
                    MsgObject mo = ConfigMgrMsg.getMsgObject("273", license_value, serialNumber);
                    return ConfigStatus.createError(mo);
                }
                
                // Expiry is checked last; the error message carries the key's expiration date.
                if (license.hasExpired()) {
                    MsgObject mo = ConfigMgrMsg.getMsgObject("268", license.getExpirationDate());
                    return ConfigStatus.createError(mo);
                }
                
                               
                // Both variables are written, even when the serial came from the stored value and
                // is unchanged, and each is placed under the component's config id node.
                var = new ConfigVariable();
                var.setNodePath(cmsComp.getConfigId());
                var.setName(CMSComponent.LICENSE_KEY);
                var.setValue(license_value, false);
                getIConfigSpace().setVariable(var);
                
                var = new ConfigVariable();
                var.setNodePath(cmsComp.getConfigId());
                var.setName(CMSComponent.SERIAL_NUMBER);
                var.setValue(serialNumber, false);
                getIConfigSpace().setVariable(var);                
                
                // A single commit follows both setVariable calls, so no commit happens while only
                // the key has been set.
                getIConfigSpace().commit(true);
                
                // Set only after the commit returns, so a failed write leaves getComponentUpdates
                // returning null.
                mUpdated = true;
                
                return status;
            }
            catch (Throwable ex)
            {
                MsgObject mo = ConfigMgrMsg.getMsgObject("274");
                return ConfigStatus.createError(mo, ex);
            }
        }
      
        public ConfigStatus validateProperties() {
            return ConfigStatus.getOK();
        }

        /**
         * One step manager holding a single UpdateActionStep; that step defines no undo.
         */
        public ActionStepMgr getActionStepMgr() {
            ActionStepMgr mgr = new ActionStepMgr(1);
            mgr.addStep(new UpdateActionStep());
            
            return mgr;
        }

        public boolean needForceDeleteAction() {
            return true;
        }
        
        /**
         * Inner class so doStep can call the enclosing manager's doUpdate.
         */
        class UpdateActionStep extends LocalActionStep
        {
            public UpdateActionStep()
            {
                setDescription(ConfigMgrMsg.getMsgObject("283"));
            }
            
            public ConfigStatus doStep()
            {
                return doUpdate();
            }
        } 
        
        /**
         * Returns one CHANGED update for this component's config id after a successful doUpdate,
         * and null otherwise; failures while building it are swallowed.
         */
        public ComponentUpdate[] getComponentUpdates() {
            ComponentUpdate[] updates = null;
            try {
                if (mUpdated) {
                    updates = new ComponentUpdate[1];
                    // 1 marks the component as changed
                    updates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), 1);
                    log("Will send CHANGED component update");
                }
            }
            catch (Exception ex) {} // failures here are ignored
            return updates;
        }         
    }  
}
