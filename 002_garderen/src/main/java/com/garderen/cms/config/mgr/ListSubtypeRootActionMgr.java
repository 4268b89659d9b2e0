/*
 * Reports, as a table, the resource alias and deployment destination of each deployment type of a
 * content type. The single action step calls doLocalOperations, which writes a row for the default
 * type first, then one row per named type in sorted name order. A named type without its own
 * mapping id or target falls back to the default type's alias and target. A directory target gives
 * three columns. A JDBC target gives five, adding database name and user. The result is an INFO
 * status carrying both the printed text and the formatted table.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.cms.config.component.RootComponent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigInfoBundle;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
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
import java.util.Properties;

/**
 * Lists the resource alias and deployment destination of each deployment type of a content type
 *
 */
public class ListSubtypeRootActionMgr extends ActionMgrBase
{
  static ContextLogger cat = LoggingManager.getContextLogger(ListSubtypeRootActionMgr.class
    .getName());
  public static final String SUBTYPE = "SUBTYPE";
  private String mVctdId;


    /**
     *  getProperties
     *
     *  @return ConfigProperty[]
     */
    public ConfigProperty[] getProperties()
    {
        ArrayList list = new ArrayList();

        // A single property named SUBTYPE is declared, with no value or other settings given in
        // this code.
        ConfigProperty prop = new ConfigProperty(SUBTYPE);
        list.add(prop);

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = 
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
    	    // Maps each deployment type name to its finished row array; a later component with the
    	    // same name replaces an earlier one, and a null name makes put throw, ending in the
    	    // error status below.
    	    Hashtable subtypeRoot = new Hashtable();

    /** Create a table with deployment type name, resource alias and deployment target columns */
    	    /** Table headers */
    	    String subtypeHeader = "Deployment Type";
	    String dtypeAlias = "Resource Alias";
    	    String rootHeader = "Deployment Destination";
	    String jdbcUrl = "JDBC URL";
	    String jdbcName = "Database Name";
	    String jdbcUser = "Database Username";

    	    /** Create info bundle for table */
    	    ConfigInfoBundle bundle = new ConfigInfoBundle();
    	    // Only these two titles are fixed; the rest are added from the kind of the default
    	    // type's target. They are absent when there is no default type or its target is
    	    // neither a directory nor a JDBC component, while named rows may still carry three or
    	    // five values.
    	    bundle.setColumnTitle(subtypeHeader);
	    bundle.setColumnTitle(dtypeAlias);

    	    //For each deployment type, show its resource alias and deployment target
	    String DEFAULT = DeploymentTypeComponent.DEFAULT_SUBTYPE_LABEL;
    	    String defaultSName = null;
    	    // This value is shared by the default row and the loop. Each type starts again from the
    	    // default type's alias, so a type without a mapping id shows the default's alias, as it
    	    // also falls back to the default's target.
    	    String resourceAlias = null;
    	    String defaultRoot = null;
	    Properties defaultJDBCProperties = null;
	    DeploymentTypeComponent dcomp = acomp.getDefaultDeploymentTypeComponent();
    	    ConfigComponent defaultRootComp = null;
    	    //save default deployment type component deployment target and use it if required.
    	    //Whichever deployment types have no deployment target , we use default deployment type target.
	    if(dcomp!=null) {
    	    defaultSName = DEFAULT;

	    // Without a mapping id the alias stays null; a mapping that resolves to a null name is
	    // shown as a single space.
	    String rid = dcomp.getEPMappingConfigId();
	    if ((rid != null)&&(rid.length()>0))
	    {
		ResourceComponent resourceComp =
		  new ResourceComponent(rid,getIConfigSpace());
	  	resourceAlias = resourceComp.getMappingName();
		if ((resourceAlias == null))
		  resourceAlias = " ";
		log("Resource alias id: " + rid + " and name: " 
		+ resourceAlias);
	    }
	    defaultRootComp = dcomp.getDeploymentTarget();
	    if (defaultRootComp != null)
	    {
	      log("Found some config component..");
	      // Only RootComponent and JDBCComponent targets produce a default row; a target of any
	      // other kind is still kept in defaultRootComp as the fallback for named types but writes
	      // no row.
	      if (defaultRootComp instanceof RootComponent)
	      {
		RootComponent rcomp = (RootComponent)defaultRootComp;
		defaultRoot = rcomp.getDestinationDirectory();
	      	log("Found default root directory.." + defaultRoot);
    		// An empty or missing directory is shown as the DEFAULT label; e.g. a default type
    		// mapped to alias "res1" with a blank directory gives the row DEFAULT, "res1",
    		// DEFAULT.
    		if(defaultRoot==null || defaultRoot.length() == 0) defaultRoot = DEFAULT;
		bundle.setColumnTitle(rootHeader);
		String vals[] = new String[3];
        	vals[0] = defaultSName;
        	vals[1] = resourceAlias;
        	vals[2] = defaultRoot;
    		bundle.setRow(vals);

	      }
	      else if (defaultRootComp instanceof JDBCComponent)
	      {
		JDBCComponent jcomp = (JDBCComponent)defaultRootComp;
		// The row layout is name, alias, driver URL, database name, database user; a null name or
		// user becomes an empty string and a blank URL the DEFAULT label.
		defaultRoot = jcomp.getDriverURL();
		log("Found jdbc url.." + defaultRoot);
		String dbName = jcomp.getDatabaseName();
		String dbUser = jcomp.getDatabaseUsername();
    		if(defaultRoot==null || defaultRoot.length() == 0) defaultRoot = DEFAULT;
		bundle.setColumnTitle(jdbcUrl);
		bundle.setColumnTitle(jdbcName);
		bundle.setColumnTitle(jdbcUser);
		String vals[] = new String[5];
        	vals[0] = defaultSName;
        	vals[1] = resourceAlias;
        	vals[2] = defaultRoot;
        	if (dbName == null)
		  dbName = "";
        	vals[3] = dbName;
        	if (dbUser == null)
		  dbUser = "";
        	vals[4] = dbUser;
    		bundle.setRow(vals);
	      }
	    }
	}
	    // Holds null when there is no default type or it lacks a mapping id, so named types
	    // without their own mapping then show a null alias.
	    String defaultAlias = resourceAlias;

    	    for(int i=0; i<scomps.length; i++) {

    		DeploymentTypeComponent scomp = scomps[i];
    		scomp.getHandlerComponents();

    		String sname = scomp.getDeploymentTypeName();

    		String root = null;
		// When neither the type nor the default type has a target, or the target is of another
		// kind, this empty array is what gets stored as the type's row.
		String vals[] = new String[0];

	    	resourceAlias = defaultAlias;
	    	String rid = scomp.getEPMappingConfigId();
	    	if ((rid != null)&&(rid.length()>0))
	    	{
	    	  ResourceComponent resourceComp =
	    	    new ResourceComponent(rid,getIConfigSpace());
	    	  resourceAlias = resourceComp.getMappingName();
	    	  if ((resourceAlias == null))
	    	    resourceAlias = " ";
	    	  log("Resource alias id: " + rid + " and name: " 
	    	    + resourceAlias);
	    	}

	    	ConfigComponent comp = scomp.getDeploymentTarget();
    		// A type with no target of its own uses the default type's target component, so its
    		// row repeats the default's destination under the type's own name.
    		if((comp==null)) {comp=defaultRootComp;}
		if(comp != null)
		{
	      	  log("Found some config component..");
	      	  if (comp instanceof RootComponent)
	      	  {
		    RootComponent rcomp = (RootComponent)comp;
		    root = rcomp.getDestinationDirectory();
		    log("Found default root directory.." + root);
    		    // As for the default row, a blank directory or driver URL is shown as the DEFAULT
    		    // label, and a null database name or user as an empty string.
    		    if(root==null || root.length() == 0) root = DEFAULT;
        	    vals = new String[3];
        	    vals[0] = sname;
        	    vals[1] = resourceAlias;
        	    vals[2] = root;
	    	  }
	    	  else if (comp instanceof JDBCComponent)
	    	  {
		    JDBCComponent jcomp = (JDBCComponent)comp;
		    root = jcomp.getDriverURL();
		    log("Found jdbc url.." + root);
    		    if(root==null || root.length() == 0) root = DEFAULT;
		    String dbName = jcomp.getDatabaseName();
		    String dbUser = jcomp.getDatabaseUsername();
        	    vals = new String[5];
        	    vals[0] = sname;
        	    vals[1] = resourceAlias;
        	    vals[2] = root;
        	    if (dbName == null)
		      dbName = "";
        	    vals[3] = dbName;
        	    if (dbUser == null)
		      dbUser = "";
        	    vals[4] = dbUser;
	    	  }
		}
		subtypeRoot.put(sname, vals);
    	    }

    	    // Hashtable order is unspecified, so the names are sorted by String natural order,
    	    // which is case-sensitive, to fix the row order after the default row.
    	    Object[] slist = subtypeRoot.keySet().toArray();
    	    Arrays.sort(slist);
    	    for(int i=0; i<slist.length; i++) {
		
    		String sname = (String)slist[i];
    		String vals[] = (String[])subtypeRoot.get(sname);
    		bundle.setRow(vals);
    	    }

    /** Display information */
	    MsgObject mo = ConfigMgrMsg.getMsgObject("173", (bundle.print()));
	    status = new ConfigStatus(ConfigStatusCode.INFO, mo);
	    status.setFormattedTable(bundle);
	    status.setFormattedMessage(true);

	} catch(Exception ex) {
	    // Any exception, such as a failed cast to ContentTypeComponent, gives an error status and
	    // no partial table.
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
        // The SUBTYPE property is not checked here; validation always returns OK.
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
     * StepOne : collects the deployment configuration of each deployment type
     */
      class StepOne extends ActionStep
    {
        public StepOne() 
        {
            super(1, "Collecting Deployment Configurations");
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
            // Computed once and cached: the prefix of the config id before the first "/" followed
            // by the last path component, e.g. "a/b" for id "a/b/c" when that component is "c". If
            // the text is absent, substring throws on index -1 and the error is rethrown as
            // ConfigException.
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
    	// Callers still build their messages when debug logging is off, since the level check
    	// happens only here.
    	if(cat.isDebugEnabled())cat.debug(message);
        }


}
