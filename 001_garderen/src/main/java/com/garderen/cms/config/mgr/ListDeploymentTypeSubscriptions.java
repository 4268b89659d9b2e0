/*
 * Reports which deployment types a content type subscribes to, through a single step that changes
 * nothing and so has nothing to undo. doLocalOperations reads the content type component and
 * returns an INFO status in one of three forms. The status is one message when the type subscribes
 * to all deployment types, or a sorted one-column table when specific subscriptions exist, or
 * another message when there are none. The action takes no properties and has no wizard, templates
 * or component updates.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigInfoBundle;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Arrays;

public class ListDeploymentTypeSubscriptions extends ActionMgrBase {
	
	static ContextLogger cat = LoggingManager.getContextLogger(ListDeploymentTypeSubscriptions.class.getName()); 
	
	/**
	 * The report needs no user input, so the array is empty.
	 */
	public ConfigProperty[] getProperties()
	   {
	       //
	       // No properties
	       //
	       ConfigProperty[] propArray = new ConfigProperty[0];
	       return propArray;
	   }

	   public String getWizardName()
	   {
	       return null;
	   }


	   /**
	    * The configured component must be a ContentTypeComponent; any other type fails the cast
	    * and lands in the catch block.
	    */
	   public ConfigStatus doLocalOperations() {
	       ConfigStatus status = ConfigStatus.getOK();

	       try {
		      ContentTypeComponent acomp = (ContentTypeComponent) getConfigComponent();
		      String assetName = acomp.getContentTypeName();
	
		      boolean isSubscribedToAll = acomp.isSubscribedAll();
		      // A subscription to all types is reported alone, without reading the individual
		      // deployment type components.
		      if (isSubscribedToAll) {
		    	  MsgObject mo = ConfigMgrMsg.getMsgObject("292", assetName);
		          status=new ConfigStatus(ConfigStatusCode.INFO,mo);
		   	      status.setFormattedMessage(true);
		    	  
		      }
		      else {
		        // Names are copied into an array and sorted; for example, web and archive come out
		        // as archive, then web, one row each.
		        DeploymentTypeComponent []dcomps = acomp.getDeploymentTypeComponents();
		        String []sorted = new String[dcomps.length];
		        for (int k=0; k<dcomps.length; k++) {
		        	String name=dcomps[k].getDeploymentTypeName();
		        	sorted[k]=name;
		        }
		        Arrays.sort(sorted);
		        // An empty array means no specific subscriptions, which sends control to the
		        // message in the else branch.
		        if (sorted != null && sorted.length > 0)
		        
		        {
		           ConfigInfoBundle bundle = new ConfigInfoBundle();
		        
		           bundle.setColumnTitle("Deployment Type Subscription");
		           for (int k=0; k< sorted.length; k++) {
				        String [] vals=new String[1];
				        vals[0] = new String(sorted[k]);
						bundle.setRow(vals);
					}
		
		     	   // The printed table is embedded in the message and also attached as a formatted
		     	   // table.
		     	   MsgObject mo = ConfigMgrMsg.getMsgObject("173", bundle.print());
		           status = new ConfigStatus(ConfigStatusCode.INFO, mo);
		           status.setFormattedTable(bundle);
		   	       status.setFormattedMessage(true);
		        
		        
		        }
		        else  {
		       	      MsgObject mo = ConfigMgrMsg.getMsgObject("293", assetName);
		              status=new ConfigStatus(ConfigStatusCode.INFO,mo);
		  	          status.setFormattedMessage(true);
		       	}
		      }
	
	           return status;
			}
	    catch (Exception ex) {
	        return ConfigStatus.createError(ex);
	    }
	   }
	    public ConfigStatus validateProperties()
	    {
	       return ConfigStatus.getOK();
	    }

	    public ActionStepMgr getActionStepMgr()
	    {
	        ActionStepMgr mgr=new ActionStepMgr(1);
	        mgr.addStep(new StepOne());

	        return mgr;
	    };

	    
	    /**
	     * Numbered step with a fixed description; undo returns OK because the step only reads.
	     */
	    class StepOne extends ActionStep {
	        public StepOne() {
	            super(1, "Collecting Deployment Type Subscription Information");
	        }

	        public ConfigStatus doStep () {
	            return doLocalOperations();
	        }

	        public ConfigStatus undoStep() {
	            return ConfigStatus.getOK();
	        }
	    };

	    public String [] getTemplateNames() {
	     	  String[] templates = new String[0];
		       return templates;

	       }

	    /**
	     * The action modifies nothing, so it sends no component updates.
	     */
	    public ComponentUpdate[] getComponentUpdates() {
	       return null;
	    }       

	    public static void log(String message) {
		    if (cat.isDebugEnabled()) {
		       cat.debug(message);
		    }
		 }
	    
}
