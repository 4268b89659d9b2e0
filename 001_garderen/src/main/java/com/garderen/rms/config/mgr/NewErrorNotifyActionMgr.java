/*
 * Describes the e-mail error-notification properties, fills in defaults for any left blank, and
 * then processes one configuration template. Validation always returns OK, and this manager
 * returns null for its step manager and component updates. The parent id is supplied only through
 * the two-argument constructor. processTemplates must apply defaults before the template runs,
 * because the template reads these property values.
 */
package com.garderen.rms.config.mgr;

import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.logging.Category;
import com.garderen.rms.config.propdesc.ErrorNotifyCfgPropMsg;

import java.util.ArrayList;

public class NewErrorNotifyActionMgr extends ActionMgrBase
{
	static Category cat = Category.getInstance(NewErrorNotifyActionMgr.class.getName());
	//***** General Properties *****
	public static final String EMAIL_ENABLED = "EMailEnabled";
	public static final String EMAIL_HOST = "EMailHost";
	public static final String EMAIL_TO_ADDRESS = "EMailToAddress";
	public static final String EMAIL_FROM_ADDRESS = "EMailFromAddress";
	public static final String EMAIL_AUTHENTICATE = "EMailAuthentication";
	public static final String EMAIL_USER_NAME = "EMailUserName";
	public static final String EMAIL_PASSWORD = "EMailPassword";
		
	
	/**
	 * Set only by the two-argument constructor; it stays null when the no-argument constructor is
	 * used.
	 */
	private String mParentId;

	public NewErrorNotifyActionMgr()
	{
		super();
	}
	
	public NewErrorNotifyActionMgr(IActionMgrEnv env, String parentConfigId)
	{
		super(env);
		mParentId = parentConfigId;
	}

	/**
	 * Enabled and authentication offer True/False with no preset value; the other properties are
	 * free text.
	 */
	public ConfigProperty[] getProperties()
	{
		ArrayList list = new ArrayList();

		ConfigProperty prop = null;

		String[] booleanOptions = {"True", "False"};
		//------------ General ----------------
		prop = new ConfigProperty(EMAIL_ENABLED);
		prop.setDescription(ErrorNotifyCfgPropMsg.getMsgObject(getClass().getClassLoader(), "7"));
		prop.setOptions(booleanOptions);
		list.add(prop);
		
		prop = new ConfigProperty(EMAIL_HOST);
		prop.setDescription(ErrorNotifyCfgPropMsg.getMsgObject(getClass().getClassLoader(), "1"));
		list.add(prop);
		
		prop = new ConfigProperty(EMAIL_TO_ADDRESS);
		prop.setDescription(ErrorNotifyCfgPropMsg.getMsgObject(getClass().getClassLoader(), "2"));
		list.add(prop);
		
		prop = new ConfigProperty(EMAIL_FROM_ADDRESS);
		prop.setDescription(ErrorNotifyCfgPropMsg.getMsgObject(getClass().getClassLoader(), "3"));
		list.add(prop);
		
		prop = new ConfigProperty(EMAIL_AUTHENTICATE);
		prop.setDescription(ErrorNotifyCfgPropMsg.getMsgObject(getClass().getClassLoader(), "4"));
		prop.setOptions(booleanOptions);
		list.add(prop);
		
		prop = new ConfigProperty(EMAIL_USER_NAME);
		prop.setDescription(ErrorNotifyCfgPropMsg.getMsgObject(getClass().getClassLoader(), "5"));
		list.add(prop);
		
		prop = new ConfigProperty(EMAIL_PASSWORD);
		prop.setDescription(ErrorNotifyCfgPropMsg.getMsgObject(getClass().getClassLoader(), "6"));
		list.add(prop);

		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[])list.toArray(propArray);
		return propArray;
	}
	
	public ConfigStatus validateProperties()
	{
		return ConfigStatus.getOK();
	}
	
	public ActionStepMgr getActionStepMgr()
	{ 
		ActionStepMgr mgr = null;
 			return mgr;
	}

	public ComponentUpdate[] getComponentUpdates()
	{
		return null;
	}
	
	public String getWizardName()
	{
		return "/com/garderen/rms/config/wizard/newerrnotify.xml";
	}
	
	public String[] getTemplateNames()
	{
		ArrayList list = new ArrayList();
		list.add("/com/garderen/rms/config/template/errnotify_cfg.xml");
		String[] templates = new String[list.size()];
		templates = (String[])list.toArray(templates);
		return templates;
	}
	
	public String getParentId()
	{
		return mParentId;
	}
	
	/**
	 * Each missing or empty text property becomes "", and a blank authentication flag becomes
	 * "False". An empty user name forces authentication to "False" even if it was set to "True".
	 */
	private void setProperties() throws ConfigException
	{
		String value = null;
		value = getPropertyValue(EMAIL_HOST);
		if ( (value == null) || (value.length() == 0) )
		{
			setPropertyValue(EMAIL_HOST, "");
		}
		value = getPropertyValue(EMAIL_TO_ADDRESS);
		if ( (value == null) || (value.length() == 0) )
		{
			setPropertyValue(EMAIL_TO_ADDRESS, "");
		}
		value = getPropertyValue(EMAIL_FROM_ADDRESS);
		if ( (value == null) || (value.length() == 0) )
		{
			setPropertyValue(EMAIL_FROM_ADDRESS, "");
		}
		value = getPropertyValue(EMAIL_AUTHENTICATE);
		if ( (value == null) || (value.length() == 0) )
		{
			setPropertyValue(EMAIL_AUTHENTICATE, "False");
		}
		value = getPropertyValue(EMAIL_USER_NAME);
		if ( (value == null) || (value.length() == 0) )
		{
			setPropertyValue(EMAIL_USER_NAME, "");
			setPropertyValue(EMAIL_AUTHENTICATE,"False");
		}
		value = getPropertyValue(EMAIL_PASSWORD);
		if ( (value == null) || (value.length() == 0) )
		{
			setPropertyValue(EMAIL_PASSWORD, "");
		}
		// Enabled is decided last, and only when it is blank. It becomes "True" only if both host
		// and to-address are non-empty; for example, host "mail" with a blank to-address gives
		// "False".
		value = getPropertyValue(EMAIL_ENABLED);
		if ( (value == null) || (value.length() == 0) )
		{
			// Runs after the lines above, so host and to-address have already been set to "" if
			// they were missing.
			if( (getPropertyValue(EMAIL_HOST).length()==0) || (getPropertyValue(EMAIL_TO_ADDRESS).length()==0))
				setPropertyValue(EMAIL_ENABLED, "False");
			else
				setPropertyValue(EMAIL_ENABLED, "True");
		}
	}

	public ConfigStatus processTemplates()
	{
		try
		{
			// Defaults must be in place before the template reads the properties. Any exception
			// from either call is returned as an error status.
			setProperties();
			return getTemplateOps().processTemplate("/com/garderen/rms/config/template/errnotify_cfg.xml", this).getConfigStatus();
		}
		catch(Exception ex)
		{
			return ConfigStatus.createError(ex);
		}
	}
	 
}
