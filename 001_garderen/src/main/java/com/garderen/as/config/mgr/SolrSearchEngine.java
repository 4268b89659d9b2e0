/*
 * Configures a Solr-backed search engine through one wizard and two templates. populate fills
 * every Solr connection property with its declared default and sets the index property to the base
 * index name qualified by the stage and CDS names. validate re-derives that qualified name and
 * checks each host, port, context and protocol value in a fixed order. It then asks the agent
 * whether the engine is ready for administration and whether its configuration is valid, and the
 * first failure returns an error naming what failed.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.as.server.pluggable.search.solr.SolrProperties;
import com.garderen.config.client.agent.ISearchOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSAgentComponent;

public class SolrSearchEngine extends ConfigurableSearchEngine
{
	public static final String SOLR_WIZARD = "/com/garderen/as/config/wizard/solrsearch.xml";
	public static final String SOLR_TEMPLATE = "/com/garderen/as/config/template/solrsearch_cfg.xml";
	public static final String SOLR_PROPERTIES_TEMPLATE = "/com/garderen/as/config/template/solrsearch_properties_cfg.xml";
	public static final String SOLR_FACTORY = "com.garderen.as.server.pluggable.search.solr.SolrFactory";

	/**
	 * Each key is the name declared by the matching Solr property descriptor, and the same
	 * descriptors supply the defaults in populate.
	 */
	public static final String INDEX_HOST = SolrProperties.INDEX_HOST.getName();
	public static final String INDEX_PORT = SolrProperties.INDEX_PORT.getName();
	public static final String INDEX_CONTEXT = SolrProperties.INDEX_CONTEXT.getName();
	public static final String INDEX_PROTOCOL = SolrProperties.INDEX_PROTOCOL.getName();
	public static final String QUERY_HOST = SolrProperties.QUERY_HOST.getName();
	public static final String QUERY_PORT = SolrProperties.QUERY_PORT.getName();
	public static final String QUERY_CONTEXT = SolrProperties.QUERY_CONTEXT.getName();
	public static final String QUERY_PROTOCOL = SolrProperties.QUERY_PROTOCOL.getName();
	public static final String MAX_HOST_CONNECTIONS = SolrProperties.MAX_HOST_CONNECTIONS.getName();
	public static final String MAX_TOTAL_CONNECTIONS = SolrProperties.MAX_TOTAL_CONNECTIONS.getName();
	public static final String CONNECTION_TIMEOUT = SolrProperties.CONNECTION_TIMEOUT.getName();
	public static final String SOLR_CORE_CONFIGURATION = SolrProperties.SOLR_CORE_CONFIGURATION.getName();

	public String getWizardName()
	{
		return SOLR_WIZARD;
	}

	public String[] getTemplateNames()
	{
		return new String[]
		{ SOLR_TEMPLATE, SOLR_PROPERTIES_TEMPLATE };
	}

	public String getFactoryClass()
	{
		return SOLR_FACTORY;
	}

	protected SearchProperties newSearchProperties() throws ValidationException
	{
		return new SolrProperties(null);
	}

	public ConfigStatus populate() throws ConfigException
	{
		// The base population runs first, so any value it wrote to these keys is replaced by the
		// Solr defaults below.
		super.populate();

		this.setPropertyValue(INDEX_HOST, SolrProperties.INDEX_HOST.getDefaultValue());
		this.setPropertyValue(INDEX_PORT, SolrProperties.INDEX_PORT.getDefaultValue());
		this.setPropertyValue(INDEX_CONTEXT, SolrProperties.INDEX_CONTEXT.getDefaultValue());
		this.setPropertyValue(INDEX_PROTOCOL, SolrProperties.INDEX_PROTOCOL.getDefaultValue());

		this.setPropertyValue(QUERY_HOST, SolrProperties.QUERY_HOST.getDefaultValue());
		this.setPropertyValue(QUERY_PORT, SolrProperties.QUERY_PORT.getDefaultValue());
		this.setPropertyValue(QUERY_CONTEXT, SolrProperties.QUERY_CONTEXT.getDefaultValue());
		this.setPropertyValue(QUERY_PROTOCOL, SolrProperties.QUERY_PROTOCOL.getDefaultValue());

		this.setPropertyValue(MAX_HOST_CONNECTIONS, SolrProperties.MAX_HOST_CONNECTIONS.getDefaultValue());
		this.setPropertyValue(MAX_TOTAL_CONNECTIONS, SolrProperties.MAX_TOTAL_CONNECTIONS.getDefaultValue());
		this.setPropertyValue(CONNECTION_TIMEOUT, SolrProperties.CONNECTION_TIMEOUT.getDefaultValue());

		// The core configuration has no default and starts as null.
		this.setPropertyValue(SOLR_CORE_CONFIGURATION, null);

		// For example, a base index name "idx" with stage "staging" and CDS "cds1" stores
		// "idx.staging.cds1".
		this.setPropertyValue(INDEX, getQualifiedName(SearchProperties.INDEX.getDefaultValue()));

		return ConfigStatus.getOK();
	}

	public ConfigStatus validate()
	{
		try
		{
			// The qualified index name is recomputed on every validate, so a stage or CDS change
			// since populate is picked up. Any failure here reports the index property.
			this.setPropertyValue(INDEX, getQualifiedName(SearchProperties.INDEX.getDefaultValue()));
		}
		catch (Exception e)
		{
			return ConfigStatus.createError(ConfigMsg.getMsgObject("247", INDEX));
		}

		// Checks stop at the first failure, and the error names the property key. Ports go through
		// validatePort, while the other values only need to be non-null.
		if (!validateNotNull(getPropertyValue(INDEX_HOST)).isOK()) return ConfigStatus.createError(ConfigMsg.getMsgObject("247", INDEX_HOST));
		if (!validatePort(getPropertyValue(INDEX_PORT)).isOK()) return ConfigStatus.createError(ConfigMsg.getMsgObject("247", INDEX_PORT));
		if (!validateNotNull(getPropertyValue(INDEX_CONTEXT)).isOK()) return ConfigStatus.createError(ConfigMsg.getMsgObject("247", INDEX_CONTEXT));
		if (!validateNotNull(getPropertyValue(INDEX_PROTOCOL)).isOK()) return ConfigStatus.createError(ConfigMsg.getMsgObject("247", INDEX_PROTOCOL));
		if (!validateNotNull(getPropertyValue(QUERY_HOST)).isOK()) return ConfigStatus.createError(ConfigMsg.getMsgObject("247", QUERY_HOST));
		if (!validatePort(getPropertyValue(QUERY_PORT)).isOK()) return ConfigStatus.createError(ConfigMsg.getMsgObject("247", QUERY_PORT));
		if (!validateNotNull(getPropertyValue(QUERY_CONTEXT)).isOK()) return ConfigStatus.createError(ConfigMsg.getMsgObject("247", QUERY_CONTEXT));
		if (!validateNotNull(getPropertyValue(QUERY_PROTOCOL)).isOK()) return ConfigStatus.createError(ConfigMsg.getMsgObject("247", QUERY_PROTOCOL));

		try
		{
			CSAgentComponent csAgent = getAgent();
			ISearchOps searchOps = csAgent.getAgentContext().getSearchOps();
			// Readiness is checked before configuration validity, so an engine that is not ready
			// never has its configuration checked. An exception from either call, or from reaching
			// the agent, is reported with the same message as a failed readiness check and with
			// the cause attached.
			SearchProperties properties = new SearchProperties(getSearchProperties());
			if (!searchOps.isAdminReady(properties)) return ConfigStatus.createError(ConfigMsg.getMsgObject("461"));
			else if (!searchOps.isConfigurationValid(properties))
			{
				return ConfigStatus.createError(ConfigMsg.getMsgObject("462"));
			}
		}
		catch (Exception e)
		{
			return ConfigStatus.createError(ConfigMsg.getMsgObject("461"), e);
		}

		return ConfigStatus.getOK();
	}

	public ConfigStatus validateIndex()
	{
		// Adds nothing to the base index check.
		return super.validateIndex();
	}

	public ConfigStatus validateProperties()
	{
		// Adds nothing beyond validate: a non-OK status is returned as is, otherwise a fresh OK.
		ConfigStatus status = validate();
		if (!status.isOK()) return status;

		return ConfigStatus.getOK();
	}

	/**
	 * Walks from app-services to CDS to stage, and any exception along the way, including a null
	 * link, yields null instead of propagating.
	 */
	public String getStageName() throws ConfigException
	{
		try
		{
			return getAppSvcsComponent().getCDSComponent().getStageComponent().getName();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public boolean hasStageName() throws ConfigException
	{
		return getStageName() != null;
	}

	/**
	 * Does the same lookup as getStageName but stops at the CDS component, and failures yield
	 * null.
	 */
	public String getCdsName() throws ConfigException
	{
		try
		{
			return getAppSvcsComponent().getCDSComponent().getName();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public boolean hasCdsName() throws ConfigException
	{
		return getCdsName() != null;
	}

	/**
	 * Appends the stage name and then the CDS name, each after a dot. With no stage, the CDS name
	 * is not appended even when one exists. Each has/get pair walks the component chain twice.
	 */
	public String getQualifiedName(String indexName) throws ConfigException
	{
		StringBuilder qualifiedName = new StringBuilder(indexName);
		if (!hasStageName()) return qualifiedName.toString();
		qualifiedName.append('.').append(getStageName());

		if (!hasCdsName()) return qualifiedName.toString();
		qualifiedName.append('.').append(getCdsName());

		return qualifiedName.toString();
	}
}
