/*
 * Configures a search engine plug-in. It names the wizard, its single template and the factory,
 * seeds connection defaults, and validates host, port, context and search credentials. Helper
 * methods call the agent: populateXMLOutputDirectory fills the output directory from the agent's
 * incoming directory, validateXMLOutputDirectory requires write permission on it, and
 * getIndexNames turns the agent's index list into list items. validateProperties runs validate,
 * validateIndex and the directory check in that order, stopping at the first non-OK status.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.as.server.pluggable.search.opentext.OpenTextProperties;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.agent.ISearchOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.util.List;

/**
 * Configurable Search Engine for OpenText.
 * Use getIndexNames() to retrieve the available index names.
 */
public class OpenTextSearchEngine extends ConfigurableSearchEngine
{
    public static final String OPENTEXT_WIZARD = "/com/garderen/as/config/wizard/opentextsearch.xml";
    public static final String OPENTEXT_TEMPLATE = "/com/garderen/as/config/template/otsearch_cfg.xml";
	public static final String OPENTEXT_FACTORY = "com.garderen.as.server.pluggable.search.opentext.OpenTextFactory";
	public static final String HOST = OpenTextProperties.HOST.getName();
    public static final String PORT = OpenTextProperties.PORT.getName();
    public static final String CONTEXT = OpenTextProperties.CONTEXT.getName();
    public static final String SEARCH_USERNAME = OpenTextProperties.SEARCH_USERNAME.getName();
    public static final String SEARCH_PASSWORD = OpenTextProperties.SEARCH_PASSWORD.getName();
    public static final String XML_OUTPUT_DIRECTORY = OpenTextProperties.XML_OUTPUT_DIRECTORY.getName();

    @Override
    public String getWizardName()
    {
        return OPENTEXT_WIZARD;
    }

    @Override
    public String[] getTemplateNames()
    {
        return new String[] { OPENTEXT_TEMPLATE };
    }

    @Override
    public String getFactoryClass()
    {
        return OPENTEXT_FACTORY;
    }

	/**
	 * Creates an empty object of properties for a given search engine
	 */
    @Override
	protected SearchProperties newSearchProperties() throws ValidationException
	{
		return new OpenTextProperties(null);
	}

    @Override
    public ConfigStatus populate() throws ConfigException
    {
        // XML_OUTPUT_DIRECTORY gets no default here; it is filled separately by
        // populateXMLOutputDirectory.
        super.populate();
        setPropertyValue(HOST, OpenTextProperties.HOST.getDefaultValue());
        setPropertyValue(PORT, OpenTextProperties.PORT.getDefaultValue());
        setPropertyValue(SEARCH_USERNAME, OpenTextProperties.SEARCH_USERNAME.getDefaultValue());
        setPropertyValue(SEARCH_PASSWORD, OpenTextProperties.SEARCH_PASSWORD.getDefaultValue());
        setPropertyValue(CONTEXT, OpenTextProperties.CONTEXT.getDefaultValue());
        return ConfigStatus.getOK();
    }

	public ConfigStatus validate()
	{
        // As in the archive engine, the checks run in order and the first failure returns message
        // 247 naming the property. The port is checked by validatePort.
        if (!this.validateNotNull(getPropertyValue(HOST)).isOK())
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("247", HOST));
        }
		if (!this.validatePort(getPropertyValue(PORT)).isOK())
		{
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", PORT));
		}
        if (!this.validateNotNull(getPropertyValue(CONTEXT)).isOK())
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("247", CONTEXT));
        }
        if (!this.validateNotNull(getPropertyValue(SEARCH_USERNAME)).isOK())
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("247", SEARCH_USERNAME));
        }
        if (!this.validateNotNull(getPropertyValue(SEARCH_PASSWORD)).isOK())
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("247", SEARCH_PASSWORD));
        }
      	return ConfigStatus.getOK();
	}

	public ConfigStatus populateXMLOutputDirectory()
	{
		try
        {
            // On a VgnException the warning is only logged and the property stays unchanged. The
            // method returns OK either way.
            ISearchOps searchOps = this.getAgent().getAgentContext().getSearchOps();
            SearchProperties properties = new SearchProperties(getSearchProperties());
            String defaultDir = searchOps.getIncomingDirectory(properties);
            setPropertyValue(XML_OUTPUT_DIRECTORY, defaultDir);
        }
        catch (VgnException e)
        {
            log.warn(e.getMsgObject());
        }
        return ConfigStatus.getOK();
	}
	
	public ConfigStatus validateXMLOutputDirectory()
	{
		try
		{
			String directory = getPropertyValue(XML_OUTPUT_DIRECTORY);
			IFileOps fileOps = this.getAgent().getAgentContext().getFileOps();
			// The write permission is checked through the agent. A VgnException during the check
			// is logged, and the directory is rejected.
			if (!fileOps.hasWritePermission(directory))
			{
				return ConfigStatus.createError(ConfigMsg.getMsgObject("247", XML_OUTPUT_DIRECTORY));
			}
		}
		catch (VgnException e)
		{
            log.warn(e.getMsgObject());
            return ConfigStatus.createError(ConfigMsg.getMsgObject("247", XML_OUTPUT_DIRECTORY));
		}
        return ConfigStatus.getOK();
	}

	/**
	 * Get index names.
	 */
	public ListItem[] getIndexNames() throws ConfigException
	{
		// Any exception from the agent lookup or the index query is rethrown with a fixed
		// connection message.
		ListItem[] indexNames = new ListItem[0];
		try
		{
			// Get index names
            CSAgentComponent csAgent = this.getAgent();
            ISearchOps searchOps = csAgent.getAgentContext().getSearchOps();
			SearchProperties properties = new SearchProperties(getSearchProperties());
			List<String> dsNames = searchOps.getIndexNames(properties);
			indexNames = new ListItem[dsNames.size()];
			for (int i = 0; i < dsNames.size(); i++)
			{
				String dsName = dsNames.get(i);
				indexNames[i] = new ListItem();
				indexNames[i].setLabel(dsName);
				indexNames[i].setValue(dsName);
			}
		}
		catch (Exception e)
		{
			throw new ConfigException("Exception querying search engine for index names. Please check your connection details.", e);
		}
		// This check sits after the try, so its exception is not rewrapped by the catch above. An
		// empty index list therefore fails with its own message.
		if (indexNames.length == 0)
		{
			throw new ConfigException("No search engine index names were found. Please check your connection details.");
		}
		return indexNames;
	}

    @Override
    public ConfigStatus validateIndex()
    {
        // Delegates unchanged to the base class check.
        return super.validateIndex();
    }

	@Override
	public ConfigStatus validateProperties()
	{
        ConfigStatus status = this.validate();
		if (!status.isOK())
		{
			return status;
		}
		status = this.validateIndex();
		if (!status.isOK())
		{
			return status;
		}
		// The directory check runs last, only after the connection fields and the index have
		// passed. It needs the agent to reach the file system.
		status = this.validateXMLOutputDirectory();
		if (!status.isOK())
		{
			return status;
		}
		return ConfigStatus.getOK();
	}
	
    private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextSearchEngine.class);
}
