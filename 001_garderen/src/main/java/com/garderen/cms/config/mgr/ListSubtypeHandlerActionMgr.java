/*
 * Lists the handler setup of the content type this action is attached to, as a three-column table
 * of deployment type, handler type and handler details. Rows come in three groups: the default
 * deployment type first, if there is one, then the named deployment types sorted by name, then one
 * row for each handler of the ALL deployment type. For the default and named types only the first
 * handler is shown, and a named type with no handlers borrows the default type's handlers. Details
 * end with a Primary or NonPrimary flag. A single step runs doLocalOperations.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.HandlerComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigInfoBundle;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * List handler info for a content type.
 *
 */

public class ListSubtypeHandlerActionMgr extends ActionMgrBase {
	static ContextLogger cat = LoggingManager.getContextLogger(ListSubtypeHandlerActionMgr.class.getName());
	/**
	 * Cached result of getVctdId, filled on first call.
	 */
	private String mVctdId;

	public ConfigProperty[] getProperties() {
		ArrayList list = new ArrayList();
	ConfigProperty[] propArray = new ConfigProperty[list.size()];
	propArray = (ConfigProperty[]) list.toArray(propArray);
	return propArray;
	}

	public String getWizardName() {
		return null;
	}

    public ConfigStatus doLocalOperations() {
    	ConfigStatus status = ConfigStatus.getOK();
    	
    	try {
    		    // A component that is not a ContentTypeComponent throws ClassCastException here,
    		    // which the catch turns into an error status.
    		    ContentTypeComponent acomp = (ContentTypeComponent)this.getConfigComponent();
    		    DeploymentTypeComponent[] scomps = acomp.getDeploymentTypeComponents();
    		    // Both maps are keyed by deployment type name, so a repeated name keeps only the
    		    // last handler and details seen for it.
    		    Map<String, String> subtypeHandlers = new HashMap<String, String>();
    		    Map<String, String> subtypeHandlerDetails = new HashMap<String, String>();
    		    String subtypeHeader = "Deployment Type";
    		    String handlertypeHeader = "Handler Type";
    		    String handlerdetailsHeader = "Handler Details";
    		    ConfigInfoBundle bundle = new ConfigInfoBundle();
    		    bundle.setColumnTitle(subtypeHeader);
    		    bundle.setColumnTitle(handlertypeHeader);
    		    bundle.setColumnTitle(handlerdetailsHeader);
    		    String DEFAULT = DeploymentTypeComponent.DEFAULT_SUBTYPE_LABEL;
    		    // The leading space keeps the flag separate from the details it is appended to.
    		    String PRIMARY = " Primary";
    		    String NONPRIMARY = " NonPrimary";
    		    String defaultSName = null;
    		    String defaultSHType = null;
    		    // If the default type has no handlers, these values remain and its row becomes
    		    // (default label, default label, " NonPrimary").
    		    String defaultSHDetails = "";
    		    String defaultSHFlags = NONPRIMARY;
    		    DeploymentTypeComponent dcomp = acomp.getDefaultDeploymentTypeComponent();
    		    HandlerComponent[] defHcomps = null;
    		    if(dcomp != null) {
    		    	defaultSName = DEFAULT;
    		    	defaultSHType = DEFAULT;
    		    	defHcomps = dcomp.getHandlerComponents();
    		    	// Only the first handler is shown; the whole array is kept in defHcomps for
    		    	// the fallback used by named types.
    		    	if(defHcomps != null && defHcomps.length > 0) {
    		    	  HandlerComponent hcomp = defHcomps[0];
    		    	  defaultSHType = hcomp.getHandlerType();
    		    	  defaultSHDetails = hcomp.getHandlerArgs();
    		    	  if(defaultSHDetails == null || defaultSHDetails.length() == 0)
    		    		  defaultSHDetails = "";
    		    	  if(defaultSHDetails.length() > 0){
    		    	      // Each '&' in the handler arguments becomes a space, so "a=1&b=2" is
    		    	      // shown as "a=1 b=2".
    		    	      String foo = defaultSHDetails.replace('&', ' ');
    		    	      defaultSHDetails = foo;}
    		    	  if(hcomp.isPrimaryDeploymentHandler())
    		    		  defaultSHFlags = PRIMARY;
    		    	}
    		          // The default row is added before the loop, so it always comes before the
    		          // sorted named rows.
    		          String[] vals = new String[3];
    		          vals[0] = defaultSName;
    		          vals[1] = defaultSHType;
    		          vals[2] = defaultSHDetails+ defaultSHFlags;
    		          bundle.setRow(vals);
    		      		        	  
    		    }
    		              
    		    for (int i=0; i < scomps.length; i++) {
    		      DeploymentTypeComponent scomp = scomps[i];
    		      HandlerComponent[] hcomps = scomp.getHandlerComponents();
    		      String sname = scomp.getDeploymentTypeName();
    		      String htype = DEFAULT;
    		      String hdetails = "";
    		      String hflags = NONPRIMARY;
    		      // A named type without handlers of its own uses the default type's handlers, or
    		      // none if there is no default type.
    		      if(hcomps == null || hcomps.length == 0) {
    		    	  hcomps = defHcomps;    		    	  
    		      }
    		      if(hcomps != null && hcomps.length > 0) {
    		        HandlerComponent hcomp = hcomps[0];
    		        htype = hcomp.getHandlerType();
    		        hdetails = hcomp.getHandlerArgs();
    		        if(hdetails == null || hdetails.length() == 0)
  		    		  hdetails = "";
    		        if(hdetails.length() > 0 ){          
    		          String foo = hdetails.replace('&', ' ');
    		          hdetails = foo;}
    		        if(hcomp.isPrimaryDeploymentHandler())
  		    		  hflags = PRIMARY;   
 		    	  // The flag is appended only when a handler was found; with no handler the row
 		    	  // reads (name, default label, "") with no flag.
 		    	  hdetails += hflags;    		        
    		      }

    		      log ("saving handler for " + sname + " as " + htype);
    		      log ("saving handler details for " + sname + " as " + hdetails);

    		      subtypeHandlers.put(sname, htype);
    		      subtypeHandlerDetails.put(sname, hdetails);
    		    }
    		     
    		    // Sorting the names makes the row order alphabetical, whatever order the
    		    // components came in.
    		    Object[] slist = subtypeHandlers.keySet().toArray();
    		    Arrays.sort(slist);
    		    StringBuilder shInfo = new StringBuilder();
    		    for (int i=0; i<slist.length; i++) {
    		      String sname = (String)slist[i];
    		      String shtype = subtypeHandlers.get(sname);
    		      String shdetails = subtypeHandlerDetails.get(sname);

    		      String[] vals = new String[3];
    		      vals[0] = sname;
    		      vals[1] = shtype;
    		      vals[2] = shdetails;
    		      bundle.setRow(vals);
    		      }

    		    // Unlike the other groups, every handler of the ALL type gets a row, '&' is not
    		    // replaced, and a non-empty resource alias is added before the flag, so args "x",
    		    // alias "r" and a primary handler give "x r Primary".
    		    DeploymentTypeComponent allcomp = acomp.getALLDeploymentTypeComponent();
    		    if(allcomp != null) {
    		      HandlerComponent[] hcomps = allcomp.getHandlerComponents();
    		      if(hcomps != null && hcomps.length > 0) {
    		        String allname = allcomp.getDeploymentTypeName();
    		        for(int i=0; i<hcomps.length; i++) {
    		          HandlerComponent hcomp = hcomps[i];
    		          String htype = hcomp.getHandlerType();
    		          String hdetails = hcomp.getHandlerArgs();
    		          if(hdetails == null)
    		            hdetails = "";
    		          String resource = hcomp.getResourceAliasName();
    		          String hflags = NONPRIMARY;
    		          if(resource != null && resource.length() > 0)
    		            hdetails += " " + resource;
    		          if(hcomp.isPrimaryDeploymentHandler())
    		            hflags = PRIMARY;
    		          hdetails += hflags;

    	              String[] vals = new String[3];
    	              vals[0] = allname;
    	              vals[1] = htype;
    	              vals[2] = hdetails;
    	              bundle.setRow(vals);
    		          }
    		        }
    		      }

        	  
            // The printed table goes into the message, and the bundle is also attached so callers
            // can render it as a formatted table.
            MsgObject mo = ConfigMgrMsg.getMsgObject("173",bundle.print());
    		status = new ConfigStatus(ConfigStatusCode.INFO, mo);
    		status.setFormattedTable(bundle);
    		status.setFormattedMessage(true);

    	} catch (Exception ex) {
    		// Any failure produces an error status built from the exception and no partial table.
    		return ConfigStatus.createError(ex);}
    	
    	return status;
  }

	public ConfigStatus validateProperties() {
		return ConfigStatus.getOK();
	}

	public ActionStepMgr getActionStepMgr() {
        // Create a stepMgr that has just one step
        
        ActionStepMgr mgr = new ActionStepMgr(1);
        
        // Add a step to the mgr
        mgr.addStep(new StepOne());
        
        // Return the action step mgr
        return mgr;
	}

	class StepOne extends ActionStep {
		public StepOne() {
			super(1, "Collecting Deployment Type Configurations");
		}

		public ConfigStatus doStep() {
			return ListSubtypeHandlerActionMgr.this.doLocalOperations();
		}

		public ConfigStatus undoStep() {
			return ConfigStatus.getOK();
		}

	}
	public String[] getTemplateNames() {
		// A zero-length array tells callers that no templates are used.
		String[] templates = new String[0];
		return templates;
	}

	public ComponentUpdate[] getComponentUpdates() {
		return null;
	}
    /**
     * Builds the id by cutting the config id at the first occurrence of "/" plus its last path
     * component, so "a/b/c" gives "a/b"; the result is cached in mVctdId. If that text also
     * appears earlier, the cut happens there, and if it is not found, substring fails and the
     * exception is rethrown as a ConfigException.
     */
    private String getVctdId() throws ConfigException {
    	try
    	{
    	    if (mVctdId == null) {
    	      String id =  this.getConfigComponent().getConfigId();
    	      ConfigNodePath nodepath = new ConfigNodePath(id);
    	      String assetId = nodepath.getLastPathComponent(); 
    	      int idx = id.indexOf("/" + assetId, 0);
    	      mVctdId = id.substring(0, idx);
    	} 
    	}catch (Exception ex) {
    	      throw new ConfigException(ex);
    	}
    	return mVctdId;
      }
    

    public static void  log (String message)
    {
    	// The debug check keeps log a no-op unless debug output is enabled.
    	if (cat.isDebugEnabled())
    	{
    	 cat.debug(message);
    	}
    }
}
