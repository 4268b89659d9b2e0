/*
 * Reports, as a three-column table of deployment type, handler type and handler details, which
 * event handler each deployment type of a content type uses. The single action step calls
 * doLocalOperations. That method writes a row for the default type first, then one row per named
 * type in sorted name order, then rows for the ALL type. Named types with no handlers of their own
 * show the default type's first handler. The table comes back as an INFO status whose message and
 * formatted table both carry it, and undo does nothing.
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
import java.util.Hashtable;

/**
 * Lists the event handler configured for each deployment type of a content type
 *
 */
public class ListSubtypeHandlerActionMgr extends ActionMgrBase
{
  static ContextLogger cat = LoggingManager.getContextLogger(ListSubtypeHandlerActionMgr.class
    .getName());
  private String mVctdId;


    /**
     *  getProperties
     *
     *  @return ConfigProperty[]
     */
    public ConfigProperty[] getProperties()
    {
        ArrayList list = new ArrayList();

        // The list is empty, so this action exposes no properties and the returned array has
        // length zero.
        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[])
          (ConfigProperty[])list.toArray(propArray);
        return propArray;
    }

    /**
     *  @return String
     */
    public String getWizardName()
    {
        return  null;
    }

    /**
     * doLocalOperations
     *
     * @return ConfigStatus
     */
    public ConfigStatus doLocalOperations()
    {
	ConfigStatus status = ConfigStatus.getOK();

	try {
	    /** Get component and its deployment type mappings */
    	    ContentTypeComponent acomp = (ContentTypeComponent)getConfigComponent();
    	    DeploymentTypeComponent[] scomps = acomp.getDeploymentTypeComponents();
    	    // Both tables are keyed by deployment type name: a duplicate name keeps the values of
    	    // the last component with that name. A null name or handler type makes put throw,
    	    // which the catch below turns into an error status.
    	    Hashtable subtypeHandlers = new Hashtable();
    	    Hashtable subtypeHandlerDetails = new Hashtable();

    /** Create a table with 3 columns : deployment type name, handler type and handler details */
    	    /** Table headers */
    	    String subtypeHeader = "Deployment Type";
    	    String handlertypeHeader = "Handler Type";
    	    String handlerdetailsHeader = "Handler Details";

    	    /** Create info bundle for table */
    	    ConfigInfoBundle bundle = new ConfigInfoBundle();
    	    bundle.setColumnTitle(subtypeHeader);
    	    bundle.setColumnTitle(handlertypeHeader);
    	    bundle.setColumnTitle(handlerdetailsHeader);

    	    //For each deployment type, if any event handlers are present , pick the first event handler if present
	    String DEFAULT = DeploymentTypeComponent.DEFAULT_SUBTYPE_LABEL;
	    String PRIMARY = " Primary";
	    String NONPRIMARY = " NonPrimary";
    	    String defaultSName = null;
    	    String defaultSHType = null;
    	    String defaultSHDetails = "";
	    String defaultSHFlags = NONPRIMARY;
	    // The default type supplies the first table row and the fallback handlers for named types
	    // without any; when it is null, no default row is written and defHcomps stays null.
	    DeploymentTypeComponent dcomp = acomp.getDefaultDeploymentTypeComponent();
    	    HandlerComponent[] defHcomps = null;
    	    //save default deployment type component handler details and use it if required.
    	    //Whichever deployment types handler details are not available , we use default deployment type handler details.
	    if(dcomp!=null) {
    	    defaultSName = DEFAULT;
    	    defaultSHType = DEFAULT;

       	    defHcomps = dcomp.getHandlerComponents();
    	    if ((defHcomps!=null)&&(defHcomps.length>0))
    	    {
    		// Only the first handler is shown. Example: args "a=1&b=2" on a primary handler give
    		// details "a=1 b=2 Primary"; with no handlers the default row reads DEFAULT, DEFAULT
    		// and " NonPrimary".
    		HandlerComponent hcomp = defHcomps[0] ;
    		defaultSHType = hcomp.getHandlerType();
    		defaultSHDetails = hcomp.getHandlerArgs();
    		if((defaultSHDetails==null)||(defaultSHDetails.length()==0)) defaultSHDetails = "";
		if(defaultSHDetails.length()>0) {
    		    /*
    		      Replace ampersands in handler details with spaces */
    		    String withoutAmpersands = defaultSHDetails.replace('&', ' ');
			defaultSHDetails = withoutAmpersands;
		}
		if(hcomp.isPrimaryDeploymentHandler()) {
		    defaultSHFlags= PRIMARY;
		}
    	    }
    
	    String vals[] = new String[3];
        	vals[0] = defaultSName;
        	vals[1] = defaultSHType;
        	// Unlike the per-type rows, the flag is appended here even when the default type has
        	// no handlers.
        	vals[2] = defaultSHDetails+defaultSHFlags;
    		bundle.setRow(vals);
	    }

    	    for(int i=0; i<scomps.length; i++) {

    		DeploymentTypeComponent scomp = scomps[i];
    		HandlerComponent[] hcomps = scomp.getHandlerComponents();

    		String sname = scomp.getDeploymentTypeName();

    		String htype = DEFAULT;
    		String hdetails = "";
		String hflags = NONPRIMARY;

    		// A type with no handlers of its own borrows the default type's handlers; if neither
    		// has any, the row shows DEFAULT as handler type and empty details with no flag
    		// suffix, since the flag is only appended inside the branch below.
    		if((hcomps==null)||(hcomps.length==0)) {hcomps=defHcomps;}
		if((hcomps!=null)&&(hcomps.length>0))
    		{
    		    HandlerComponent hcomp = hcomps[0] ;
    		    htype = hcomp.getHandlerType();
    		    hdetails = hcomp.getHandlerArgs();
    		    if(hdetails==null || hdetails.length() == 0) hdetails = "";
		    if(hdetails.length()>0) {
    			/*
    			  Replace ampersands in handler details with spaces */
    			String withoutAmpersands = hdetails.replace('&', ' ');
			    hdetails = withoutAmpersands;
		    	}
			if(hcomp.isPrimaryDeploymentHandler()) {
	    		    hflags= PRIMARY;
			    }
			hdetails = hdetails + hflags;
    		}
		log("saving handler for "+sname +" as "+htype);
		log("saving handler details for "+sname +" as "+hdetails);

		subtypeHandlers.put(sname, htype);
		subtypeHandlerDetails.put(sname, hdetails);
    	    }

    	    // Hashtable iteration order is unspecified, so names are copied out and sorted by
    	    // String natural order, which is case-sensitive (e.g. "Zeta" before "alpha"), to give
    	    // a stable row order.
    	    Object[] slist = subtypeHandlers.keySet().toArray();
    	    Arrays.sort(slist);
    	    StringBuffer buf = new StringBuffer();
    	    for(int i=0; i<slist.length; i++) {
		
    		String sname = (String)slist[i];
    		String shtype = (String)subtypeHandlers.get(sname);
    		String shdetails = (String)subtypeHandlerDetails.get(sname);
    		String vals[] = new String[3];
        	vals[0] = sname;
        	vals[1] = shtype;
        	vals[2] = shdetails;
    		bundle.setRow(vals);
    	    }

    	    /** Append entries for the 'ALL' deployment type, one per handler */
    	    DeploymentTypeComponent allcomp = acomp.getALLDeploymentTypeComponent();
    	    if (allcomp!=null) {
    	    	HandlerComponent[] hcomps = allcomp.getHandlerComponents();
    	    	if ((hcomps!=null)&&(hcomps.length>0))
    	    	{
            	    String allname = allcomp.getDeploymentTypeName();
            	    for(int i=0; i<hcomps.length; i++) {
            		HandlerComponent hcomp = hcomps[i];

            		String htype = hcomp.getHandlerType();
            		String hdetails = hcomp.getHandlerArgs();
            		if (hdetails == null) hdetails = "";
			String resource = hcomp.getResourceAliasName();
			String hflags = NONPRIMARY;
            		if (resource != null && resource.length() > 0)
            		  hdetails += " "+resource;

            		/** check primary */
            		if(hcomp.isPrimaryDeploymentHandler()) {
    	    		    hflags = PRIMARY;
    			}
			hdetails += hflags;

       	    		String vals[] = new String[3];
       	    		vals[0] = allname;
       	    		vals[1] = htype;
       	    		vals[2] = hdetails;
       	    		bundle.setRow(vals);
        	    }
    	    	}
	    }

    /** Display information */
	    MsgObject mo = ConfigMgrMsg.getMsgObject("173", (bundle.print()));
	    status = new ConfigStatus(ConfigStatusCode.INFO, mo);
	    status.setFormattedTable(bundle);
	    status.setFormattedMessage(true);

	} catch(Exception ex) {
	    // Any exception, including a failed cast of the component to ContentTypeComponent, ends
	    // the listing with an error status instead of a partial table.
	    return ConfigStatus.createError(ex);
	}

	return status;
    }

    /**
     *  validateProperties
     *
     *  @return ConfigStatus
     */
    public ConfigStatus validateProperties()
    {
        // There are no properties to check, so validation always passes.
        return ConfigStatus.getOK();
    }

    /**
     *  getActionStepMgr
     *
     *  @return ActionStepMgr
     */
    public ActionStepMgr getActionStepMgr()
    {
        ActionStepMgr mgr = new ActionStepMgr(1);
        mgr.addStep(new StepOne());
        return mgr;
    }


    /**
     * StepOne : collects the handler configuration of each deployment type
     */
      class StepOne extends ActionStep
    {
        public StepOne() 
        {
            super(1, "Collecting Deployment Type Configurations");
        }

        public ConfigStatus doStep()
        {
            // Runs the whole listing; undoStep below performs no work and reports OK.
            return doLocalOperations();
        }

        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }

    }

    /**
     *  getTemplateNames
     *
     *  @return String[]
     */
    public String[] getTemplateNames()
    {
        String[] templates = {};
        return templates;
    }

    /**
     *  getComponentUpdates
     *
     *  @return ComponentUpdate[]
     */
    public ComponentUpdate[] getComponentUpdates()
    {
        return null;
    }

    
    private String getVctdId() throws ConfigException
      {
        try
        {
          if (mVctdId == null)
          {
            // Computed once and cached in mVctdId: the part of the config id before the first
            // occurrence of "/" plus the last path component. For example, with id "a/b/c" and
            // last component "c" it is "a/b". If that text is not found, indexOf gives -1,
            // substring throws, and the error is rethrown as ConfigException.
            String id = getConfigComponent().getConfigId();
            ConfigNodePath nodepath = new ConfigNodePath(id);
            String assetId = nodepath.getLastPathComponent();
            int idx = id.indexOf("/" + assetId, 0);
            mVctdId = id.substring(0, idx);
          }
        }
        catch(Exception ex)
        {
          throw new ConfigException(ex);
        }
        return mVctdId;
      }
    
        public static void log(String message) {
    	// The debug check is made only here, so callers still build their message strings when
    	// debug output is off.
    	if(cat.isDebugEnabled())cat.debug(message);
        }


}
