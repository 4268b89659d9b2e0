/*
 * Drives a wizard that adds one widget entry to a widget container, using the widget template.
 * validateProperties calls verifyDisplayName, which rejects a display name already used in the
 * container and caches a generated instance name. The step list then runs CreateWidget, which
 * validates again and processes the template, followed by CommitStep, which pushes the config
 * files and sets mCreated. getWidgetId reuses the cached instance name, so it matches the one
 * generated during validation. getComponentUpdates reports that widget id only after a successful
 * commit.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.component.WidgetComponent;
import com.garderen.as.config.component.WidgetContainerComponent;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.NodeIdGenerator;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

/**
 * Action manager for new widget creation.
 * 
 */
public class NewWidgetActionMgr extends ActionMgrBase
{
	//Define a static logger variable
	private static final ContextLogger mLogger = 
	LoggingManager.getContextLogger (NewWidgetActionMgr.class.getName ());
	
	// Property names - track these across templates/xml/property classes(with defaults)
	// Application environment information
	public static final String CLASS_NAME = "WidgetClassName";
	public static final String PACKAGE_NAME = "WidgetPackageName";

	// Technical information
	public static final String DISPLAY_NAME = "WidgetDisplayName";
	public static final String VALID_DATA_TYPES = "WidgetDataTypes"; // comma separated list of data types
	public static final String XSLT = "WidgetXSLT";
	public static final String CONFIGURATION_JSP = "WidgetConfigurationJsp";
	public static final String JSP_CONTEXT = "WidgetJspContext";
	
	/**
	 * These four keys hold flags; the descriptions in getProperties treat their values as
	 * booleans.
	 */
	public static final String ALLOW_ON_KEY = "WidgetAllowOnKey";
	public static final String ALLOW_ON_NON_NULLABLE = "WidgetAllowOnNonNullable";
	public static final String ALLOW_ON_EXTENSIBLE_ATTRS = "WidgetAllowOnExtensibleAttrs";
	public static final String ALLOW_DATA_FILTERING = "WidgetAllowDataFiltering";
	/**
	 * As the descriptions in getProperties state, -1 for either length means no limit.
	 */
	public static final String MIN_LENGTH = "WidgetMinimumLength";
	public static final String MAX_LENGTH = "WidgetMaximumLength";
	
	/**
	 * Set to true only by CommitStep after pushAllConfigFiles returns. getComponentUpdates reads
	 * it to decide whether to report the new widget.
	 */
	private boolean mCreated = false;
	
	// structure ids may change if used ids are freed, so cache
	// values after retrieving first time
	private String mWidgetConfigId = null;
	
	// Used for getWizardName/getTemplateNames.
	public static final String WIZARD_NAME="/com/garderen/as/config/wizard/newwidget.xml";
	/**
	 * Used twice: it is the single entry returned by getTemplateNames, and it is the template that
	 * doCreateWidget processes.
	 */
	public static final String TEMPLATE_NAME="/com/garderen/as/config/template/widget_cfg.xml";

	/**
	 * The container id is the config id of the component this manager works on. The widget id and
	 * the duplicate-name lookup are both built from it.
	 */
	public String getWidgetContainerId() throws ConfigException {
		return getConfigComponent().getConfigId();
	}

	/**
	 * Joins the container id, WIDGET_STR and the instance id. For example, container "c1" with
	 * instance "w1" gives "c1/" + WIDGET_STR + "-w1".
	 */
	public String getWidgetId() throws ConfigException {
		return getWidgetContainerId() + "/" + WidgetComponent.WIDGET_STR + "-" 
		+ getWidgetInstanceId();
	}

	/**
	 * Generates the name lazily from the config space, the container id, WIDGET_STR and the
	 * current display name. The result is cached in mWidgetConfigId until verifyDisplayName clears
	 * it. Any exception from the generator is rethrown wrapped in a ConfigException.
	 */
	public String getWidgetInstanceId() throws ConfigException {
		try {
			if ( mWidgetConfigId == null ) {
				mWidgetConfigId = 
					NodeIdGenerator.generateNodeInstanceName(
						getIConfigSpace(), getWidgetContainerId(), 
							WidgetComponent.WIDGET_STR, (String)getPropertyValue(DISPLAY_NAME));
			}
		} catch(Exception ex) {
			throw new ConfigException(ex);
		}
		return mWidgetConfigId;
	}	
	
	public ConfigStatus verifyDisplayName() throws ConfigException {
		// ensure properly formed name and no collision
		String displayName = (String)getPropertyValue(DISPLAY_NAME);
		// see if there is an existing widget by this name
		try {
			
			// Without this reset, a display name changed since the last check would keep the old
			// cached instance name.
			mWidgetConfigId = null; // always regenerate this, if necessary
			
			if(mLogger.isDebugEnabled()) {
				mLogger.debug("Going to verify if another widget with same name exists..");
			}
			String cfgId = getConfigComponent().getConfigId();
			
			// The container class is chosen by a substring of the config id. Because indexOf must
			// be > 0, a match at position 0 does not count. An id containing neither substring
			// skips the duplicate check and only generates a name.
			if(cfgId.indexOf("cust")> 0) {
			  WidgetContainerComponent.CustWidgetContainerComponent comp = 
			    new WidgetContainerComponent.CustWidgetContainerComponent(cfgId, getIConfigSpace());
		  WidgetComponent[] wcomps =  comp.getWidgetComponents();
		  for(int i=0;i<wcomps.length;i++)
		  {
			String name = wcomps[i].getDisplayName();
		    // The comparison is exact and case-sensitive. Any exception raised while reading the
		    // components lands in the catch below as message 64.
		    if(name.equals(displayName))
		    {
		      // Return an "already exists" error
			  return ConfigStatus.createError(ConfigMsg.getMsgObject("67", name));
		    }
		  }
			}
			else if(cfgId.indexOf("ext")> 0)
			{
			  // Same duplicate scan as above, run against the Ext container's widgets.
			  WidgetContainerComponent.ExtWidgetContainerComponent comp = 
			    new WidgetContainerComponent.ExtWidgetContainerComponent(cfgId, getIConfigSpace());
			  WidgetComponent[] wcomps =  comp.getWidgetComponents();
			  for(int i=0;i<wcomps.length;i++)
			  {
				String name = wcomps[i].getDisplayName();
			    if(name.equals(displayName))
			    {
			      // Return an "already exists" error
				  return ConfigStatus.createError(ConfigMsg.getMsgObject("67", name));
			    }
			  }
			}
			
			// generate a name for this widget
			mWidgetConfigId = getWidgetInstanceId();
			if(mLogger.isDebugEnabled()) {
				mLogger.debug("Generated widget instance name = " + mWidgetConfigId);
			}

		}
		catch(Exception ex)
		{
		  // Lookup or name-generation failures are returned as an error status carrying the
		  // display name; they are not thrown.
		  return ConfigStatus.createError(ConfigMsg.getMsgObject("64", displayName), ex);
		}
		return ConfigStatus.getOK();
	}	
	
	@Override
	public String getWizardName()
	{
		return WIZARD_NAME;
	}

	@Override
	public String[] getTemplateNames()
	{
		String[] templates = new String[1];
		templates[0] = TEMPLATE_NAME;
		return templates;
	}

	@Override
	public ConfigProperty[] getProperties()
	{
		// Properties are returned in the order they are added here.
		ArrayList list = new ArrayList();
		ConfigProperty prop;

		prop = new ConfigProperty(DISPLAY_NAME,"Widget display name.");
		list.add(prop);

		prop = new ConfigProperty(CLASS_NAME,"Widget class name.");
		list.add(prop);

		prop = new ConfigProperty(PACKAGE_NAME,"Widget package class name.");
		list.add(prop);

		prop = new ConfigProperty(VALID_DATA_TYPES,"A comma separated list of data types for this widget.");
		list.add(prop);

		prop = new ConfigProperty(XSLT,"Widget XSLT(in string format).");
		list.add(prop);

		prop = new ConfigProperty(CONFIGURATION_JSP,"The widget configuration jsp.");
		list.add(prop);

		prop = new ConfigProperty(JSP_CONTEXT,"The configuration jsp context.");
		list.add(prop);

		prop = new ConfigProperty(ALLOW_ON_KEY,"Boolean indicating if the widget should be shown on primary key or unique fields.");
		list.add(prop);
		
		prop = new ConfigProperty(ALLOW_ON_NON_NULLABLE,"Boolean indicating if the widget should be shown on non-nullable fields.");
		list.add(prop);
		
		prop = new ConfigProperty(ALLOW_ON_EXTENSIBLE_ATTRS,"Boolean indicating if the widget should be shown on extensible attributes.");
		list.add(prop);
		
		prop = new ConfigProperty(ALLOW_DATA_FILTERING,"Boolean indicating if data filtering should be allowed for this widget.");
		list.add(prop);

		prop = new ConfigProperty(MIN_LENGTH,"Integer indicating the minimum column length required by the Widget.  -1 indicates no limit.");
		list.add(prop);

		prop = new ConfigProperty(MAX_LENGTH,"Integer indicating the maximum column length required by the Widget.  -1 indicates no limit.");
		list.add(prop);
		
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[])list.toArray(propArray);
		return propArray;
	}

	@Override
	public ConfigStatus validateProperties()
	{
		try {
			if(mLogger.isDebugEnabled()){
				mLogger.debug("Verify for valid widget instance name.");
			}
			// Only the ERROR status code stops here; any other code from verifyDisplayName falls
			// through to OK.
			ConfigStatus status = verifyDisplayName();
			if ( status.getConfigStatusCode() == ConfigStatusCode.ERROR ) {
				return status;
			}
		}
		catch ( Exception e ) {
		  // Reached for exceptions that escape verifyDisplayName. Reading the display name there
		  // happens outside its own try, so such an exception would end up here.
		  return ConfigStatus.createError(ConfigMsg.getMsgObject("66"), e);
		}
		return ConfigStatus.getOK();
	}

	@Override
	public ActionStepMgr getActionStepMgr()
	{
		// Steps are added in order: the template is processed first, then the result is committed.
		ActionStepMgr mgr = new ActionStepMgr(4);
		mgr.addStep(new CreateWidget());
		mgr.addStep(new CommitStep());

		return mgr;
	}

	@Override
	public ComponentUpdate[] getComponentUpdates()
	{
		// Stays null until CommitStep has succeeded; after that it holds a single update for the
		// new widget's id.
		ComponentUpdate[] updates = null;
		try
		{
			if(mCreated) {
				updates = new ComponentUpdate[1];
				updates[0] = new ComponentUpdate(getWidgetId(), 4);
			}
		}
		catch(Exception ex) {}

		return updates;
	}

	/**
	 * An inner, non-static class, so doStep runs doCreateWidget on the enclosing manager and uses
	 * its properties and cached name.
	 */
	class CreateWidget extends CSActionStep
	{
		public CreateWidget()
		{
			super(ConfigMsg.getMsgObject("92"));
		}

		@Override
		public ConfigStatus doStep()
		{
			return doCreateWidget();
		}
	}

	class CommitStep extends CSActionStep
	{
		public CommitStep()
		{
			super(ConfigMsg.getMsgObject("93"));
		}

		@Override
		public ConfigStatus doStep()
		{
			try
			{
				// mCreated is set only after the push returns, so a failed push leaves
				// getComponentUpdates returning null.
				pushAllConfigFiles();
				mCreated = true;
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}

			return ConfigStatus.getOK();
		}

		@Override
		public ConfigStatus undoStep()
		{
			try
			{
				// Undo asks the config space to revert; a failure in that call is returned as an
				// error status.
				getIConfigSpace().revert();
			}
			catch(Exception ex)
			{
				return ConfigStatus.createError(ex);
			}
			return ConfigStatus.getOK();
		}
	}

	@Override
	public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
	{
		// This action has no nested action managers.
		return null;
	}

	public ConfigStatus doCreateWidget()
	{
		ConfigStatus status = ConfigStatus.getOK();
		// Validation runs again here, so the name is checked right before the template is
		// processed. On failure the status from validation is returned to the caller as is.
		status = validateProperties();
		if(status.isError()) {
		  return status;
		}
		
		try
		{
			//get the configuration specific template operations object
			ITemplateOps processor = this.getTemplateOps();

			//process the widget template
			CfgTemplateResult result =
			processor.processTemplate(TEMPLATE_NAME, this);
			// The template result's status decides the outcome: an error is returned unchanged,
			// and any other status ends in OK. An exception from the processing becomes an error
			// status.
			status = result.getConfigStatus();
			if(status.isError())
			{
				return status;
			}
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
		
	}
}
