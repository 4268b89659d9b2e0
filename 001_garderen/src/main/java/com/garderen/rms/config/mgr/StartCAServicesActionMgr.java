/*
 * Starts every AE and DC process reachable from an AEComponent as one configuration action.
 * getActionStepMgr supplies a single StepStartProcesses step. When that step runs, it walks the AE
 * nodes, then the AE server, then the DC agents, then the DC server, calling
 * VMPHelper.startProcess for each and merging the returned statuses into one. The action takes no
 * properties, always validates as OK, and reports afterwards that the component's actions changed.
 * The inner step reaches the enclosing manager's config component through
 * StartCAServicesActionMgr.this.
 */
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

public class StartCAServicesActionMgr extends ActionMgrBase 
{
    // **************************************************************
    // Constants & Variables

    static Category cat = Category.getInstance((StartCAServicesActionMgr.startCAServicesActionMgrClass == null ? (StartCAServicesActionMgr.startCAServicesActionMgrClass = classForName("com.garderen.rms.config.mgr.StartCAServicesActionMgr")):StartCAServicesActionMgr.startCAServicesActionMgrClass).getName());
    /**
     * The cat initializer runs first and assigns this field through its ternary; because this
     * declaration has no initializer, the assigned Class is kept rather than reset to null.
     */
    static Class startCAServicesActionMgrClass;



    // **************************************************************
    // Methods to override ActionMgr methods 

    /** Return array of action ConfigProperty objects representing this action.
      * @return ConfigProperty[] array for this action.
      */
    public ConfigProperty[] getProperties() 
    {
        // No action properties are defined, so the result is always an empty ConfigProperty array.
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
        // With no properties there is nothing to check, so the status is always OK.
        ConfigStatus status = ConfigStatus.getOK();
        
        return status;
    }


    public ActionStepMgr getActionStepMgr()
    {
        ActionStepMgr actionStepMgr = new ActionStepMgr(ActionStepMgr.CONTINUE_ON_FAILURE); 
        // All starting happens in this one step, and its doStep merges each process status instead
        // of stopping at the first failed start.
        actionStepMgr.addStep(new StepStartProcesses());
        return actionStepMgr;
    }


    /** Return array of ComponentUpdate indicating which components action effects.
      * @return ComponentUpdate[] array of affected ConfigComponents
      */
    public ComponentUpdate[] getComponentUpdates()
    {
        ComponentUpdate[] compUpdates = new ComponentUpdate[1];
        // Only one update is reported: CHANGED_ACTIONS against the config id of the component this
        // action runs on.
        compUpdates[0] = new ComponentUpdate(getConfigComponent().getConfigId(), ComponentUpdate.CHANGED_ACTIONS);
        return compUpdates;
    }


    // **************************************************************
    // Action step classes


    class StepStartProcesses extends LocalActionStep 
    {
        public StepStartProcesses()
        {
            // The description comes from CommonCfgStepMsg key "13", the same key the other start
            // steps use.
            setDescription(CommonCfgStepMsg.getMsgObject(getClass().getClassLoader(), 
                                                         "13"));
        }


        public ConfigStatus doStep() 
        {
            try {
                // Declarations.
                ConfigStatus status = ConfigStatus.getOK();
                // The cast requires the action's component to be an AEComponent; any other type
                // throws ClassCastException, which the catch below turns into an error status.
                AEComponent aeComp = (AEComponent) StartCAServicesActionMgr.this.getConfigComponent();
                AEServerComponent aeServer = aeComp.getAEServerComponent();
                DCServerComponent dcServer = aeComp.getDCServerComponent();

                // Have Ahades component?
                if (aeServer != null)
                {
                    // Have Ahades nodes?
                    AENodeComponent[] aeNodes = aeServer.getAENodesComponent().getAENodeComponents();
                    // A null node array skips only the node loop, and the AE server below is still
                    // started; an AENodesComponent that is itself null throws and ends the step in
                    // the catch.
                    if (aeNodes != null)
                    {
                        // Start Ahades nodes.
                        for (int aeNodeIdx = 0;
                            aeNodeIdx < aeNodes.length; aeNodeIdx++)
                        {
                            // Each node is started through its own agent context with null
                            // additional arguments, and mergeStatus folds the result into the
                            // running status so that later starts still run.
                            status.mergeStatus(VMPHelper.startProcess(
                                aeNodes[aeNodeIdx].getConfigAgent().getAgentContext(),
                                aeNodes[aeNodeIdx].getVMPComponent(),
                                aeNodes[aeNodeIdx].getLabelMsgObj(), null));
                        }
                    }

                    // Start Ahades server.
                    status.mergeStatus(VMPHelper.startProcess(
                        aeServer.getConfigAgent().getAgentContext(),
                        aeServer.getVMPComponent(),
                        aeServer.getLabelMsgObj(), null));
                }

                // Have Docrep component?
                if (dcServer != null)
                {
                    // Have Docrep agents?
                    DCAgentComponent[] dcAgents =
                            dcServer.getDCAgentsComponent().getDCAgentComponents();
                    // Follows the same pattern as the AE nodes: agents start before their DC
                    // server, and a null array skips only the agent loop.
                    if (dcAgents != null)
                    {
                        // Start Docrep agents.
                        for (int dcAgentIdx = 0;
                            dcAgentIdx < dcAgents.length; dcAgentIdx++)
                        {
                            status.mergeStatus(VMPHelper.startProcess(
                                dcAgents[dcAgentIdx].getConfigAgent().getAgentContext(),
                                dcAgents[dcAgentIdx].getVMPComponent(),
                                dcAgents[dcAgentIdx].getLabelMsgObj(), null));
                        }
                    }

                    // Start Docrep server.
                    status.mergeStatus(VMPHelper.startProcess(
                        dcServer.getConfigAgent().getAgentContext(),
                        dcServer.getVMPComponent(),
                        dcServer.getLabelMsgObj(), null));
                }

                // The merged status covers every start attempted; for example, if one of three
                // agents fails, the other two are still started and the failure is merged into the
                // returned status.
                return status;
            }
            catch(Exception ex) 
            {
                // An exception anywhere aborts the remaining starts; processes already started
                // stay started, and this error status replaces the merged one.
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
