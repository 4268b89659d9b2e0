package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.logging.Category;
import com.garderen.rms.config.component.AEComponent;
import com.garderen.rms.config.component.AENodeComponent;
import com.garderen.rms.config.component.AEServerComponent;
import com.garderen.rms.config.component.DCAgentComponent;
import com.garderen.rms.config.component.DCServerComponent;
import com.garderen.rms.config.stepdesc.CommonCfgStepMsg;
import com.garderen.rms.config.util.VMPHelper;

import java.util.ArrayList;

/** Action manager that stops the Ahades and Docrep processes of a component. */
public class StopCAServicesActionMgr extends ActionMgrBase 
{
    // **************************************************************
    // Constants & Variables

    static Category cat = Category.getInstance((StopCAServicesActionMgr.stopCAServicesActionMgrClass == null ? (StopCAServicesActionMgr.stopCAServicesActionMgrClass = classForName("com.garderen.rms.config.mgr.StopCAServicesActionMgr")):StopCAServicesActionMgr.stopCAServicesActionMgrClass).getName());
    /**
     * This field has no initializer, so the class cached while cat above is initialized is not
     * reset.
     */
    static Class stopCAServicesActionMgrClass;


    // **************************************************************
    // Methods to override ActionMgr methods 

    /** Return array of action ConfigProperty objects representing this action.
      * @return ConfigProperty[] array for this action.
      */
    public ConfigProperty[] getProperties() 
    {
        // The action takes no incoming parameters, so the array is always empty.
        ArrayList props = new ArrayList();
        
        // Add action proerties here (incoming parameters)
        
        ConfigProperty[] propArray = new ConfigProperty[props.size()];
        propArray = (ConfigProperty[])props.toArray(propArray);
        
        return propArray;
    }

    
    /** Return status of properties held by this config component.
      * @return ConfigStatus indicating level of property validity.
      */
    public ConfigStatus validateProperties() 
    {
        // Always OK, since there are no properties to check.
        ConfigStatus status = ConfigStatus.getOK();
        
        return status;
    }


    /** Name of wizard ui to perform stop action.
      * @return String name of wizard ui.
      */
    public String getWizardName()
    {
        // Resource path of the wizard used for this action.
        return "/com/garderen/rms/config/wizard/stopcaservices.xml";
    }


    public ActionStepMgr getActionStepMgr()
    {
        // A single step performs all the stops.
        ActionStepMgr actionStepMgr = new ActionStepMgr(ActionStepMgr.CONTINUE_ON_FAILURE); 
        actionStepMgr.addStep(new StepStopProcesses());
        return actionStepMgr;
    }


    /** Return array of ComponentUpdate indicating which components action effects.
      * @return ComponentUpdate[] array of affected ConfigComponents
      */
    public ComponentUpdate[] getComponentUpdates()
    {
        ComponentUpdate[] compUpdates = new ComponentUpdate[1];
        // Only the action's own component is reported as affected.
        compUpdates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), ComponentUpdate.CHANGED_ACTIONS);
        return compUpdates;
    }


    // **************************************************************
    // Action step classes


    class StepStopProcesses extends LocalActionStep 
    {
        public StepStopProcesses()
        {
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), 
                                                         "10"));
        }

        /**
         * Stop order matches the start action: Ahades nodes, then the Ahades server, then Docrep
         * agents, then the Docrep server. Results are merged, so a failed stop does not skip later
         * ones. An exception does skip them.
         */
        public ConfigStatus doStep() 
        {
           try
           {
              // Declarations.
              ConfigStatus status = ConfigStatus.getOK();
              // If the action's component is not an AEComponent, this throws ClassCastException,
              // which is returned below as an error status.
              AEComponent aeComp = (AEComponent) StopCAServicesActionMgr.this.getConfigComponent();
              AEServerComponent aeServer = aeComp.getAEServerComponent();
              DCServerComponent dcServer = aeComp.getDCServerComponent();

             // Have Ahades component?
             if (aeServer != null)
             {
                // Have Ahades nodes?
                AENodeComponent[] aeNodes =
                   aeServer.getAENodesComponent().getAENodeComponents();
                // A null node array skips the nodes, but the Ahades server is still stopped.
                if (aeNodes != null)
                {
                   // Stop Ahades nodes.
                   for (int aeNodeIdx = 0;
                      aeNodeIdx < aeNodes.length; aeNodeIdx++)
                   {
                      // Unlike the start call, stopProcess takes no extra-arguments parameter.
                      status.mergeStatus(VMPHelper.stopProcess(
                         aeNodes[aeNodeIdx].getConfigAgent().getAgentContext(),
                         aeNodes[aeNodeIdx].getVMPComponent(),
                         aeNodes[aeNodeIdx].getLabelMsgObj()));
                   }
                }

                // Stop Ahades server.
                status.mergeStatus(VMPHelper.stopProcess(
                   aeServer.getConfigAgent().getAgentContext(),
                   aeServer.getVMPComponent(),
                   aeServer.getLabelMsgObj()));
             }

             // Have Docrep component?
             if (dcServer != null)
             {
                // Have Docrep agents?
                DCAgentComponent[] dcAgents =
                   dcServer.getDCAgentsComponent().getDCAgentComponents();
                // As with Ahades, missing agents still let the Docrep server stop.
                if (dcAgents != null)
                {
                   // Stop Docrep agents.
                   for (int dcAgentIdx = 0;
                      dcAgentIdx < dcAgents.length; dcAgentIdx++)
                   {
                      status.mergeStatus(VMPHelper.stopProcess(
                         dcAgents[dcAgentIdx].getConfigAgent().getAgentContext(),
                         dcAgents[dcAgentIdx].getVMPComponent(),
                         dcAgents[dcAgentIdx].getLabelMsgObj()));
                   }
                }

                // Stop Docrep server.
                status.mergeStatus(VMPHelper.stopProcess(
                   dcServer.getConfigAgent().getAgentContext(),
                   dcServer.getVMPComponent(),
                   dcServer.getLabelMsgObj()));
             }
             // The merged result of every stop that was attempted.
             return status;
          }
          catch(Exception ex) 
          {
             // Any exception ends the step and is returned as an error status instead of being
             // thrown.
             return ConfigStatus.createError(ex);
          }
       }
    }

    // **************************************************************
    // Helper methods


    // Loads a class by name; a missing class is rethrown as NoClassDefFoundError.
    static Class classForName(String pClassName)
    {
	  try
          {
              return Class.forName(pClassName);
	  }
          catch (ClassNotFoundException e)
          {
              throw new NoClassDefFoundError(e.getMessage());
          }
    }
}
