/*
 * Configures an archive engine plug-in. It supplies the wizard, template and factory names, seeds
 * properties with the defaults from the engine's property definitions, and validates them.
 * validate checks connection fields in order and stops at the first failure. It then has the
 * agent's archive operations validate the user against the current archive properties. The
 * instance methods ask the agent for existing instance names: validateNewInstance rejects a name
 * already present, and validateExistingInstance has the agent confirm one. validateProperties runs
 * validate and then validateInstance.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.opentext.OpenTextProperties;
import com.garderen.config.client.agent.IArchiveOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.List;

/**
 * Configurable Archive Engine for OpenText.
 * Use getExistingInstances() to retrieve the list of instance names.
 */
public class OpenTextArchiveEngine extends ConfigurableArchiveEngine
{
    public static final String OPENTEXT_WIZARD = "/com/garderen/as/config/wizard/opentextarchive.xml";
    public static final String OPENTEXT_TEMPLATE = "/com/garderen/as/config/template/otarchive_cfg.xml";
	public static final String OPENTEXT_FACTORY = "com.garderen.as.server.pluggable.archive.opentext.OpenTextFactory";
	/**
	 * Each key is the name of the matching property definition, so this class and the server-side
	 * properties class use the same keys.
	 */
	public static final String PROTOCOL = OpenTextProperties.PROTOCOL.getName();
	public static final String HOST = OpenTextProperties.HOST.getName();
    public static final String PORT = OpenTextProperties.PORT.getName();
    public static final String USER = OpenTextProperties.USER.getName();
    public static final String USER_PASSWORD = OpenTextProperties.USER_PASSWORD.getName();
    public static final String ARCHIVE_NAME = OpenTextProperties.ARCHIVE_NAME.getName();
    public static final String ARCHIVE_PASSWORD = OpenTextProperties.ARCHIVE_PASSWORD.getName();

    @Override
    public String getWizardName()
    {
        return OPENTEXT_WIZARD;
    }

    @Override
    public String getTemplateName()
    {
        return OPENTEXT_TEMPLATE;
    }

    @Override
    public String getFactoryClass()
    {
        return OPENTEXT_FACTORY;
    }

	/**
	 * Creates an empty object of properties for a given archive engine
	 */
    @Override
	protected ArchiveProperties newArchiveProperties() throws ValidationException
	{
		return new OpenTextProperties(null);
	}

    @Override
    public ConfigStatus populate() throws ConfigException
    {
        // The base class populates first; these defaults then overwrite whatever it set for the
        // same keys.
        super.populate();
        setPropertyValue(PROTOCOL, OpenTextProperties.PROTOCOL.getDefaultValue());
        setPropertyValue(HOST, OpenTextProperties.HOST.getDefaultValue());
        setPropertyValue(PORT, OpenTextProperties.PORT.getDefaultValue());
        setPropertyValue(USER, OpenTextProperties.USER.getDefaultValue());
        setPropertyValue(USER_PASSWORD, OpenTextProperties.USER_PASSWORD.getDefaultValue());
        setPropertyValue(ARCHIVE_NAME, OpenTextProperties.ARCHIVE_NAME.getDefaultValue());
        setPropertyValue(ARCHIVE_PASSWORD, OpenTextProperties.ARCHIVE_PASSWORD.getDefaultValue());
        return ConfigStatus.getOK();
    }

	@Override
    public ConfigStatus validate()
	{
		// Checks run in a fixed order and the first failure returns message 247 naming that
		// property. The archive name and archive password are not checked here; validateInstance
		// covers the password.
		if (!this.validateNotNull(getPropertyValue(PROTOCOL)).isOK())
		{
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", PROTOCOL));
		}
		if (!this.validateNotNull(getPropertyValue(HOST)).isOK())
		{
            return ConfigStatus.createError(ConfigMsg.getMsgObject("247", HOST));
		}
        // The port goes through validatePort, not a not-null check.
        if (!this.validatePort(getPropertyValue(PORT)).isOK())
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("247", PORT));
        }
        if (!this.validateNotNull(getPropertyValue(USER)).isOK())
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("247", USER));
        }
        if (!this.validateNotNull(getPropertyValue(USER_PASSWORD)).isOK())
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("247", USER_PASSWORD));
        }
        
        try
        {
            CSAgentComponent csAgent = this.getAgent();
            IArchiveOps archiveOps = csAgent.getAgentContext().getArchiveOps();
            // The current archive properties are wrapped in a new ArchiveProperties for the agent
            // call. Any exception from the agent lookup or from validateUser becomes message 459.
            ArchiveProperties properties = new ArchiveProperties(getArchiveProperties());
            archiveOps.validateUser(properties);
        }
        catch (Exception e)
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("459"), e);
        }
		return ConfigStatus.getOK();
	}
	
	/**
	 * Find the existing archive instances.
	 *
	 * @return		a list of instance names
	 */
	public List<String> getExistingInstances() throws ConfigException
	{
		// Agent failures are rethrown as a ConfigException with message 453, so callers see only
		// ConfigException.
		try
		{
            CSAgentComponent csAgent = this.getAgent();
            IArchiveOps archiveOps = csAgent.getAgentContext().getArchiveOps();
            ArchiveProperties properties = new ArchiveProperties(getArchiveProperties());
            List<String> instanceNames = archiveOps.getInstanceNames(properties);
            return instanceNames;
		}
		catch (Exception e)
		{
			MsgObject msg = ConfigMsg.getMsgObject("453");
			throw new ConfigException(msg, e);
		}
	}

	/**
	 * Does the archive have existing instance(s)?
	 */
	public boolean hasExistingInstances() throws ConfigException
	{
		// Each call queries the agent again; nothing is cached.
		return(!getExistingInstances().isEmpty());
	}

	/**
	 * Get archive instance names.
	 */
	public ListItem[] getInstanceNames() throws ConfigException
    {
        // Each name becomes both label and value of its item. An empty list throws message 454, so
        // this method never returns an empty array.
        ListItem[] instanceNames = new ListItem[0];
        List<String> dsNames = this.getExistingInstances();
        instanceNames = new ListItem[dsNames.size()];
        for (int i = 0; i < dsNames.size(); i++)
        {
            String dsName = dsNames.get(i);
            instanceNames[i] = new ListItem();
            instanceNames[i].setLabel(dsName);
            instanceNames[i].setValue(dsName);
        }
        if (instanceNames.length == 0)
        {
            MsgObject msg = ConfigMsg.getMsgObject("454");
            throw new ConfigException(msg);
        }
        return instanceNames;
    }

    @Override
    public ConfigStatus validateInstance()
    {
        // The base class checks come first; only if they pass is the archive password required.
        ConfigStatus status = super.validateInstance();
        if (!status.isOK())
        {
            return status;
        }
        if (!this.validateNotNull(getPropertyValue(ARCHIVE_PASSWORD)).isOK())
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("247", ARCHIVE_PASSWORD));
        }
        return ConfigStatus.getOK();
    }

	public ConfigStatus validateNewInstance() throws ConfigException
    {
        ConfigStatus status = this.validateInstance();
        if (!status.isOK())
        {
            return status;
        }
        // List.contains matches names exactly. A clash is thrown as a ConfigException with message
        // 455 instead of being returned as a status. Errors from getExistingInstances also
        // propagate.
        String instanceName = getPropertyValue(ARCHIVE_NAME);
        List<String> dsNames = this.getExistingInstances();
        if (dsNames.contains(instanceName))
        {
            MsgObject msg = ConfigMsg.getMsgObject("455", instanceName);
            throw new ConfigException(msg);
        }
        return ConfigStatus.getOK();
    }

	public ConfigStatus validateExistingInstance()
	{
		ConfigStatus status = this.validateInstance();
		if (!status.isOK())
		{
			return status;
		}
		try
		{
            CSAgentComponent csAgent = this.getAgent();
            IArchiveOps archiveOps = csAgent.getAgentContext().getArchiveOps();
            ArchiveProperties properties = new ArchiveProperties(getArchiveProperties());
            // Any failure in the agent check is reported as message 247 naming ARCHIVE_NAME.
            archiveOps.validateInstance(properties);
		}
		catch (Exception e)
		{
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", ARCHIVE_NAME), e);
		}
		return ConfigStatus.getOK();
	}

    @Override
	public ConfigStatus validateProperties()
	{
        // Connection checks, including the agent user check, run before the instance checks; the
        // first non-OK status is returned.
        ConfigStatus status = this.validate();
		if (!status.isOK())
		{
			return status;
		}
		status = this.validateInstance();
		if (!status.isOK())
		{
			return status;
		}
		return ConfigStatus.getOK();
	}
	
    private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextArchiveEngine.class);
}
