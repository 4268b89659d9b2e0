/*
 * Reads the settings that name pluggable implementation classes from the "as.pluggable" component:
 * authorization, management registration, XML serialization, XSD validation and search response
 * parsing. Each getter passes a variable name to the inherited lookup and returns the stored value
 * as is, without substituting the matching DEFAULT_ constant. The helper methods find this
 * component's single included search or archive child and wrap it in its own component object over
 * the same configuration space.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * System configuration component that holds info about different pluggable components.
 */
public class PluggableComponent extends ASBaseComponent
{
	private static final ContextLogger LOGGER = LoggingManager.getContextLogger(PluggableComponent.class.getName());
	public static final String TYPE_STR = "as.pluggable";

	public static final String DEFAULT_AUTHORIZATION = "com.garderen.as.server.pluggable.AuthzImpl";
	public static final String DEFAULT_AUTHORIZATION_PRODUCTION = "com.garderen.as.server.pluggable.delivery.AuthzImplFalse";
	/**
	 * Variable names such as AUTHORIZATION are keys passed to getVariableValue, and each sits
	 * beside the DEFAULT_ constant holding its fallback class name.
	 */
	public static final String AUTHORIZATION = "AUTHORIZATION";
	public static final String DEFAULT_MANAGEMENT_REGISTRATION = "com.garderen.as.server.pluggable.ManagementRegistrar";
	public static final String MANAGEMENT_REGISTRATION = "MANAGEMENT_REGISTRATION";
	public static final String DEFAULT_SEARCH_FACTORY = "com.garderen.as.server.pluggable.opentext.OpenTextFactory";
	public static final String SEARCH_FACTORY = "SEARCH_FACTORY";
	public static final String DEFAULT_SEARCH_INDEXER_RESPONSE_PARSER = "com.garderen.as.server.pluggable.search.autonomy.FSF7XResponseParser";
	public static final String SEARCH_INDEXER_RESPONSE_PARSER = "SEARCH_INDEXER_RESPONSE_PARSER";
	public static final String DEFAULT_XML_SERIALIZER = "com.garderen.org.apache.xml.internal.serialize.XMLSerializer";
	public static final String XML_SERIALIZER = "XML_SERIALIZER";
	public static final String DEFAULT_XSD_VALIDATOR = "com.garderen.as.server.pluggable.XSDValidator";
	public static final String XSD_VALIDATOR = "XSD_VALIDATOR";

	public PluggableComponent(String configId, IConfigSpaceCS configSpace)
	{
		super(configId, TYPE_STR, configSpace, "appsvcs.pluggable.");
	}

	public MsgObject getLabelMsgObj()
	{
	    // The label comes from message key "9" in ConfigComponentMsg.
	    return ConfigComponentMsg.getMsgObject("9");
	}

	//=========================================================================
	//  Methods
	//=========================================================================
        @Override
        public String getVariableValue(String varName) throws ConfigException
        {
          return super.getVariableValue(varName);
        }

	public String getAuthorization() throws ConfigException
		{
				// Returns the raw configured class name, and an unset value is not replaced by
				// DEFAULT_AUTHORIZATION here.
				return (getVariableValue(AUTHORIZATION));
		}

	public String getManagementRegistration() throws ConfigException
 		{
 				return (getVariableValue(MANAGEMENT_REGISTRATION));
 		}

	public String getXMLSerializer() throws ConfigException
 		{
 				return (getVariableValue(XML_SERIALIZER));
 		}

    public String getXSDValidator() throws ConfigException
 		{
 				return (getVariableValue(XSD_VALIDATOR));
 		}

	public String getSearchIndexerResponseParser() throws ConfigException
		{
				return (getVariableValue(SEARCH_INDEXER_RESPONSE_PARSER));
		}

	//=========================================================================
	//  Helper Methods
	//=========================================================================

	public SearchComponent getSearchComponent() throws ConfigException
	{
		// get the component ids for the given type
		String[] ids = getPhysicallyIncludedComponentIds("vcm.search");

		// exactly one search component is expected
		if (ids.length != 1)
		{
		    // Any count other than one fails the same way, so two search children throw this
		    // exception just as zero do.
		    throw new ConfigException ("No search node path found");
		}

		// return the only element in the array
		return new SearchComponent (ids[0], getIConfigSpace());
	}

    public boolean hasArchiveComponent()
    {
		try
		{
			// True only for exactly one "vcm.archive" child, which is the same condition
			// getArchiveComponent requires, so callers can test before calling it.
			return getPhysicallyIncludedComponentIds("vcm.archive").length == 1;
		}
		catch (ConfigException ce)
		{
			// A lookup failure is reported as no archive, so this method never throws.
			return false;
		}
    }

    public ArchiveComponent getArchiveComponent() throws ConfigException
    {
        String[] ids = getPhysicallyIncludedComponentIds("vcm.archive");
		
		if(ids.length != 1)
			throw new ConfigException ("No archive node path found");
		
		// A new ArchiveComponent is built on every call, sharing this component's configuration
		// space.
		return new ArchiveComponent(ids[0], getIConfigSpace());
    }
}
