/*
 * Adds a handler to a configuration component through a one-step action. The user supplies three
 * properties: handler type, class name and arguments. The single step passes these to a
 * NewHandlerCompActionMgr bound to this component's config id. It then runs that manager's config
 * space operations and pushes all config files. Undoing the step reverts the config space and
 * pushes the files again.
 */
package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class AddHandlerActionMgr extends ActionMgrBase {

   static ContextLogger cat = LoggingManager.getContextLogger(AddHandlerActionMgr.class.getName());

   private static final String WIZARD = "/com/garderen/cms/config/wizard/handler.xml";

   public static final String HANDLER_TYPE = "HandlerType";
   public static final String HANDLER_CLASS = "HandlerClass";
   public static final String HANDLER_ARGS = "HandlerArgs";

   /**
    * The name constants used here are the same keys that doConfigSpaceOperations later passes to
    * getPropertyValue, so renaming one breaks that lookup.
    */
   public ConfigProperty[] getProperties() {
      ArrayList list = new ArrayList() ;

      ConfigProperty t = new ConfigProperty(HANDLER_TYPE, "Select the handler type. It must be Other");
      list.add(t);

      t = new ConfigProperty(HANDLER_CLASS, "Handler Classname");
      list.add(t);

      t = new ConfigProperty(HANDLER_ARGS, "Handler Args");
      list.add(t);

      ConfigProperty[] propArray = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[])list.toArray(propArray);

      return propArray;
   }
   
  public String getWizardName() {
     return WIZARD;
  }

  public com.garderen.config.client.common.ConfigStatus validateProperties() {
    return ConfigStatus.getOK();
  }

  public com.garderen.config.client.mgr.ActionStepMgr getActionStepMgr() {
    ActionStepMgr mgr = new ActionStepMgr(1);

    mgr.addStep(new StepProcessHandlerTemplate());

    return mgr;
  }

  class StepProcessHandlerTemplate extends CSActionStep{
     public StepProcessHandlerTemplate() {
        super("Performing ConfigSpace operations Handler template");
     }

     /**
      * Doing the step is the same as calling doConfigSpaceOperations directly, so both paths give
      * the same status.
      */
     public ConfigStatus doStep() {
        return doConfigSpaceOperations();
     }

     /**
      * The revert comes before the push, so the pushed files show the reverted state. Any
      * exception here gives a warning, not an error.
      */
     public ConfigStatus undoStep() {
      try {
        getIConfigSpace().revert();
        pushAllConfigFiles();
      } catch( Exception ex ) {
        return ConfigStatus.createWarning( ex );
      }
      return ConfigStatus.getOK();  
     }
  }

   public ComponentUpdate[] getComponentUpdates() {
     return null;
   }

   /**
    * Returns an empty array rather than null.
    */
   public String[] getTemplateNames() {
     String[] templates = new String[0];
     return templates;
   }  

   public ConfigStatus doConfigSpaceOperations() {
     try{        
       NewHandlerCompActionMgr hMgr = new NewHandlerCompActionMgr(
           getActionMgrEnv(),getConfigComponent().getConfigId());
       hMgr.setHandler(getPropertyValue(HANDLER_CLASS));
       hMgr.setHandlerArgs(getPropertyValue(HANDLER_ARGS));
       hMgr.setHandlerType(getPropertyValue(HANDLER_TYPE));  
  
       log("Invoking doConfigSpaceOperations on "+ hMgr);

       ConfigStatus status = hMgr.doConfigSpaceOperations();
       
       // When the handler manager reports an error, that status is returned unchanged and no
       // config files are pushed.
       if( status.isError() ) {
         return status;
       }

       // A failed push is reported as an error even though the config space operations succeeded.
       if(!pushAllConfigFiles()) {
         return ConfigStatus.createError(ConfigMsg.getMsgObject("405"));
       }           
     } catch (Exception ex) {
      // An exception thrown while building or running the handler manager, or while pushing,
      // becomes an error status that carries the exception.
      return ConfigStatus.createError(ConfigMsg.getMsgObject("371", "/com/garderen/cms/config/template/da_handler_cfg.xml", ex));
     }
    return ConfigStatus.getOK(); 
   }
   
  /**
   * Writes the message only when debug logging is enabled for this class's logger.
   */
  public static void log( String message ) {
    if( cat.isDebugEnabled() ) {
      cat.debug( message );
    }
  }   
}
