package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.HandlerComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Action manager that adds a handler component under a parent place holder. Its ordinal and node
 * name are derived from the handlers already there.
 */
public class NewHandlerCompActionMgr extends ActionMgrBase 
{
	private String mParentId;
	private String mHandlerName ="";
	private String mHandlerArgs = "";
	private String mHandlerConfigClass ="";
	private String mHandlerType ="";
	private String mHandlerGUID ="";
	private String mNextOrdinal = null;
	private String mNextHandlerId = null;
	private String mHandlerFlags = null;
	
	
	static ContextLogger cat = LoggingManager.getContextLogger(NewHandlerCompActionMgr.class.getName());

	// orders non-negative number strings by numeric value (shorter first, then lexicographic)
	private static final Comparator<String> NUMERIC_ORDER = new Comparator<String>()
	{
		public int compare(String first, String second)
		{
			// Assumes digits only, with no sign or leading zeros. "9" sorts before "10", where
			// plain compareTo puts "10" first, but "011" would sort after "99".
			if (first.length() != second.length())
			{
				return first.length() - second.length();
			}
			return first.compareTo(second);
		}
	};

	public NewHandlerCompActionMgr() 
  	{
  		super();
  	}

	public NewHandlerCompActionMgr(IActionMgrEnv env, String parentConfigId) 
  	{
    	super(env);
    	mParentId = parentConfigId;
  	}

  	/* (non-Javadoc)
  	 * @see com.garderen.config.client.mgr.ActionMgrBase#getProperties()
  	 */
  	public ConfigProperty[] getProperties() 
  	{
    	ArrayList list = new ArrayList();
    	ConfigProperty[] propArray = new ConfigProperty[list.size()];
    	propArray = (ConfigProperty[])list.toArray(propArray);
    	return propArray;
  	}

  	/* (non-Javadoc)
  	 * @see com.garderen.config.client.mgr.ActionMgrBase#validateProperties()
  	 */
  	public ConfigStatus validateProperties() 
  	{
    	return ConfigStatus.getOK();
  	}

  	/* (non-Javadoc)
  	 * @see com.garderen.config.client.mgr.ActionMgrBase#getActionStepMgr()
  	 */
  	public ActionStepMgr getActionStepMgr() 
  	{     
	    return null;
	}

  	/* (non-Javadoc)
  	 * @see com.garderen.config.client.mgr.ActionMgrBase#getComponentUpdates()
  	 */
  	public ComponentUpdate[] getComponentUpdates() 
  	{
    	return null;
  	}

  	/* (non-Javadoc)
  	 * @see com.garderen.config.client.mgr.ActionMgrBase#getTemplateNames()
  	 */
  	public String[] getTemplateNames() 
  	{
  		// No template names are declared here. Both templates are processed by explicit path in
  		// doConfigSpaceOperations.
  		String []templates = new String[0];
  		return templates;
 	}

  	/* (non-Javadoc)
  	 * @see com.garderen.config.client.mgr.ActionMgrBase#doConfigSpaceOperations()
  	 */
  	public ConfigStatus doConfigSpaceOperations() 
  	{
  		try 
  		{
	    	log("Going to process Template: /com/garderen/cms/config/template/da_handler_cfg.xml");
    		CfgTemplateResult result = getTemplateOps().processTemplate("/com/garderen/cms/config/template/da_handler_cfg.xml", this);
    		ConfigStatus status = result.getConfigStatus();
    		// The custom-property template is processed only when the first one succeeds;
    		// otherwise the first status is returned.
    		if (status.getConfigStatusCode() != ConfigStatusCode.OK)
    		{
    			return status;
    		}
    		else
    		{
    			// process the cust-prop sections
    			log("Going to process Template: /com/garderen/cms/config/template/da_handler_cust_props_cfg.xml");
    			result = getTemplateOps().processTemplate("/com/garderen/cms/config/template/da_handler_cust_props_cfg.xml", this);
    			return result.getConfigStatus();
    		}
    	} 
    	catch (Exception ex) 
    	{
    		// The message names the first template even when the second one threw.
    		return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("314", "/com/garderen/cms/config/template/da_handler_cfg.xml"), ex);
    	} 	
  	}

	/**
	 * Get the parent config id for the da handler component
	 * 
	 * @return parent config id
	 * 
	 */
	public String getParentId()
	{
		log("Handler Component Parent CfgId : " + mParentId);
	    return mParentId;
	}



	/**
	 * Sets the parent place holder for handlers in DA Handler File config space
	 * 
	 * @param parentConfigId
	 *            The handler components place holder in the DA Handler File config space 
	 */
	public void setParentId(String parentConfigId)
	{
		mParentId = parentConfigId;
	}



	/**
	 * Get the Handler CfgNodeName.
	 * 
	 * @return CfgNodeName of the handler component
	 * 
	 */
	public String getHandlerId()
	{
		generateNextIds();
		log("Handler CfgNodeName : " + HandlerComponent.HANDLER_TAG + mNextHandlerId);
	    return HandlerComponent.HANDLER_TAG + mNextHandlerId; 
	}

	/**
	 * Generates the config Id for the handler component
	 * @return full config id of the handler component 
	 */
	public String getHandlerConfigId()
	{
		// Parent "p" gives "p/" followed by the handler tag and the next id.
		String cfgId = getParentId() + "/" + getHandlerId();
		return cfgId;
	}
	/**
	 * Sets the Handler class Name in the handler component
	 * 
	 * @param value
	 *            handler class name
	 */
	public void setHandler(String value) throws ConfigException
	{
		mHandlerName = value;
	}


	/**
	 * get the Handler class Name
	 * @return da handler class name
	 */
	public String getHandler() throws ConfigException
	{
		log("Handler classname : " + mHandlerName);
		return mHandlerName;
	}


	/**
	 * get the Handler class Args
	 * @return da handler args
	 */
	public String getHandlerArgs() throws ConfigException
	{
		log("Handler Args : " + mHandlerArgs);
		return mHandlerArgs;
	}


	/**
	 * Set the DA Handler Args
	 * @param  value handler argument string
	 */
	public  void setHandlerArgs(String value) throws ConfigException
	{
		mHandlerArgs = value;
	}


	/**
	 * get the Handler config class
	 * @return da handler config class name
	 */
	public String getHandlerConfigClass() throws ConfigException
	{
		log("Handler Config Class : " + mHandlerConfigClass);
		return mHandlerConfigClass;
	}

	/**
	 * set the Handler config class
	 * @param value handler config class
	 */
	public void setHandlerConfigClass(String value)
			throws ConfigException
	{
		mHandlerConfigClass = value;
	}



	/**
	 * get the Handler type
	 * @return handler type
	 */
	public String getHandlerType() throws ConfigException
	{
		log("Handler Type : " + mHandlerType);
		return mHandlerType;
	}


	/**
	 * Sets the DA Handler type
	 * @param value handler type
	 */
	public  void setHandlerType(String value) throws ConfigException
	{
		mHandlerType = value;
	}


	/**
	 * Get the DA Handler GUID
	 * @return da handler GUID
	 */
	public String getHandlerGUID()
	{
		try
		{
			// A new GUID is generated on every call, replacing any value passed to setHandlerGUID.
			// If generation throws, the previous value is returned, initially empty.
			mHandlerGUID = GUID.generateString();
		}
		catch(Exception e)
		{
			log("Exception generating GUID");
		}
		log("Handler GUID : " + mHandlerGUID);
		return mHandlerGUID;
	}


	/**
	 * Sets the DA Handler GUID
	 * @param  value da handler GUID
	 */
	public  void setHandlerGUID(String value) throws ConfigException
	{
		mHandlerGUID = value;
	}


	/**
	 * Get the next available ordianl number for the handler
	 * @return  next ordinal number for the handler
	 */
	public String getHandlerOrdinal()
	{
		generateNextIds();
		log("Ordinal Number : " + mNextOrdinal);
		return mNextOrdinal;
	}


	/**
	 * Sets the new Handler Ordinal
	 * @param  value handler ordinal
	 */
	public  void setHandlerOrdinal(String value) 
	{
		// A non-null ordinal set here stops generateNextIds from running at all, so the handler id
		// then stays null.
		mNextOrdinal = value;
	}

	/**
	 * Returns the flag for the handler to be added - Primary handler
	 * @return the primary handler type if the flag matches it, otherwise the non primary handler type
	 */
	public String getHandlerFlags()
	{
		// The match ignores case. Null or any other value yields the non-primary type.
		if (mHandlerFlags != null &&  mHandlerFlags.equalsIgnoreCase(RegHandlerComponent.PRIMARY_HANDLER_TYPE))
			return RegHandlerComponent.PRIMARY_HANDLER_TYPE;
		else
			return RegHandlerComponent.NONPRIMARY_HANDLER_TYPE; // default value to be added
	}

	/**
	 * Sets the Handler Flags - Primary or non primary
	 * @param value the Handler flag - To be added Primary or non primary
	 */
	public void setHandlerFlags(String value)
	{
		mHandlerFlags = value;
	}

	public static void log(String message) 
	{
		if (cat.isDebugEnabled()) 
		{
			cat.debug(message);
		}
	}



	/*
	 * Private method to generate the ordinal and Handler Id for Handler Componen for a Place Holder with a given parentid
	 * 
	 */
	private void generateNextIds()
	{
		try
		{
	    	// Get the next available Handler id.
	    	if (mParentId != null && mParentId.length() > 0 && mNextOrdinal ==null && mNextHandlerId ==null)
	    	{
	    		// Existing handler components physically included under the parent. Their ordinals
	    		// and ids seed the next values.
	    		String [] physNodes = getIConfigSpace().getNodePathsRelatedTo(mParentId, HandlerComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
	    		String [] ords = new String[physNodes.length];
	    		String [] hids = new String[physNodes.length];
	    		mNextOrdinal = "11"; //default value
	    		mNextHandlerId ="1";
	    		if (ords != null && ords.length > 0)
	    		{
	    			log("There are existing handler components...");
	    			// collect the corresponding ordinals
	    			for (int i =0; i< physNodes.length; i++)
	    			{
	    				// collect the existing ordinal values
	    				String path = physNodes[i] + "/" +  HandlerComponent.ORDINAL;
	    				log("Getting ORDINAL varible value for :"+path);
	    				ConfigVariable retVar = getIConfigSpace().getVariable(path, false);
	    				ords[i] = new String(retVar.getRunValue());

	    				// get exiting handler ids
	    				ConfigNodePath nodePath = new ConfigNodePath(physNodes[i]);
	    				String hid = nodePath.getLastPathComponent();
	    				log("Handler node last path component :"+ hid);
	    				// For an empty node name hids[i] stays null, and the steps below then
	    				// throw.
	    				if (hid != null && hid.length() > 0)
	    				{
	    					int idx = hid.indexOf(HandlerComponent.HANDLER_TAG);
	    					log("index :"+ idx);
	    					if (idx != -1)
	    					{
	    						String hidnum = hid.substring(idx + HandlerComponent.HANDLER_TAG.length(), hid.length());
	    						log("Existing handler id(num): "+ hidnum);
						 		hids[i] = new String(hidnum);
	    					}
	    					else
	    					{
	    						// When the node name lacks the handler tag, its ordinal is used as
	    						// the id.
	    						hids[i] = new String(ords[i]);
	    					}
	    				}
	    			}

	    			// Sort the ordinals
	    			Arrays.sort(ords, NUMERIC_ORDER);
	    			Integer lastOrdinal = new Integer(ords[ords.length-1]);
	    			log("Ordinal value for the last handler till now is :"+ lastOrdinal.intValue());
	    			// The next ordinal is the highest existing one plus 11. With the default 11
	    			// for the first handler, ordinals run 11, 22, 33.
	    			Integer newOrdinal = new Integer(lastOrdinal.intValue() + 1 + 10);
	    			mNextOrdinal = newOrdinal.toString();
	    			log("Returning next ordinal as :"+ mNextOrdinal );


	    			Arrays.sort(hids, NUMERIC_ORDER);
	    			Integer lastHandlerId = new Integer( hids[hids.length-1]);
	    			log("Handler id for the last handler till now is :"+ lastHandlerId.intValue());
	    			// The next id is the highest existing id plus one, so ids "1" and "2" give
	    			// "3".
	    			Integer newHandlerId = new Integer(lastHandlerId.intValue() + 1);
	    			mNextHandlerId = newHandlerId.toString();
	    			log("Returning next handler id as :"+ mNextHandlerId );

	    		}
	    	}
	    }
	    catch(Exception ex)
	    {
	    	// Exceptions clear the ids and are rethrown, so the defaults are never used when
	    	// handlers already exist. For example, a non-numeric ordinal fails the operation.
	    	mNextOrdinal = null;
	    	mNextHandlerId = null;
	    	log("Exception generating next handler id");
	    	throw new IllegalStateException("Exception generating next handler id", ex);
	    }
	}



}
