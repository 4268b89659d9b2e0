/*
 * Declares the settings of a Nutch-backed page search provider, registers them in the constructor
 * and exposes typed getters over them. The NUTCH_CONFIGURATION property holds configuration XML as
 * text; getNutchConfig parses it against a schema file into a NutchConfig on first use and caches
 * the result. validate runs the inherited property checks and then forces that parse, so XML that
 * fails to parse also fails validation. The integer getters fall back to their defaults when
 * reading fails, and the two job status getters rethrow one kind of error.
 */
package com.garderen.as.server.pluggable.service.pagesearch.nutch;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.XmlDoc;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.ServicePropertiesMsg;
import com.garderen.as.server.pluggable.service.pagesearch.AbstractPageOrientedSearchProvider;
import com.garderen.config.client.common.CComMsg;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.PropertyValidator;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.StringReader;

import org.xml.sax.InputSource;

public class NutchProperties extends AbstractPageOrientedSearchProvider.Properties {

	private static final ContextLogger log =
		LoggingManager.getContextLogger(NutchProperties.class);

	public static final Code DEFAULT_CODE = Code.RESERVED_DEFAULT_NUTCH_PROVIDER_CODE;

	public static final String JOB_STATUS_POLLING_INTERVAL_DEFAULT = "10"; // 10 seconds
	public static final int NO_TIME_LIMIT = -1;
	/**
	 * Evaluates to the string "-1", so an unset maximum polling time means NO_TIME_LIMIT.
	 */
	public static final String JOB_STATUS_MAX_POLLING_TIME_DEFAULT = Integer.toString(NO_TIME_LIMIT); // No time limit
	public static final long REINDEX_POLLING_INTERVAL_DEFAULT = 1800; // Default time is 30 minutes (1800 seconds)
	public static final int REINDEX_QUEUE_THRESHOLD_DEFAULT = 25;

	public static final String NUTCH_URL_PROPERTY = "NUTCH_URL";
	public static final String SOLR_URL_PROPERTY = "SOLR_URL";
	public static final String NUTCH_CONFIGURATION_PROPERTY = "NUTCH_CONFIGURATION";
	public static final String INCLUDE_ALL_SITES_PROPERTY = "INCLUDE_ALL_SITES";
	public static final String INCLUDE_ALL_SITES_DEFAULT = Boolean.TRUE.toString();
	public static final String AUTOMATIC_REINDEXING_DEFAULT = Boolean.TRUE.toString();
	public static final String AUTOMATIC_REINDEXING_PROPERTY = "AUTOMATIC_REINDEXING";
	public static final String JOB_STATUS_POLLING_INTERVAL_PROPERTY = "JOB_STATUS_POLLING_INTERVAL";
	public static final String JOB_STATUS_MAX_POLLING_TIME_PROPERTY = "JOB_STATUS_MAX_POLLING_TIME";
	public static final String REINDEX_POLLING_INTERVAL_PROPERTY = "REINDEX_POLLING_TIME";
	public static final String REINDEX_QUEUE_THRESHOLD_PROPERTY = "REINDEX_MAX_QUEUE_THRESHOLD";

	public static PropertyMetadata NUTCH_URL = new PropertyMetadata()
		.setName(NUTCH_URL_PROPERTY)
		.setDisplayName(CustomerMsg.getMsgObject("Nutch URL"))
		.setDescription(CustomerMsg.getMsgObject("Nutch URL"))
		.setValidator(PropertyValidator.getUrlValidator())
		.setType(PropertyMetadata.Type.REQUIRED);

	public static PropertyMetadata SOLR_URL = new PropertyMetadata()
		.setName(SOLR_URL_PROPERTY)
		.setDisplayName(CustomerMsg.getMsgObject("Solr URL"))
		.setDescription(CustomerMsg.getMsgObject("Solr URL"))
		.setValidator(PropertyValidator.getUrlValidator())
		.setType(PropertyMetadata.Type.REQUIRED);

	public static PropertyMetadata NUTCH_CONFIGURATION = new PropertyMetadata()
		.setName(NUTCH_CONFIGURATION_PROPERTY)
		.setDisplayName(ServicePropertiesMsg.getMsgObject("92"))
		.setDescription(ServicePropertiesMsg.getMsgObject("93"))
		.setType(PropertyMetadata.Type.REQUIRED);

	public static PropertyMetadata INCLUDE_ALL_SITES = new PropertyMetadata()
		.setName(INCLUDE_ALL_SITES_PROPERTY)
		.setDisplayName(CustomerMsg.getMsgObject("Include all sites"))
		.setDescription(CustomerMsg.getMsgObject("Include NutchProvider for use by all sites."))
		.setDefaultValue(INCLUDE_ALL_SITES_DEFAULT)
		.setValidator(PropertyValidator.getBooleanValidator())
		.setType(PropertyMetadata.Type.OPTIONAL);

	public static PropertyMetadata AUTOMATIC_REINDEXING = new PropertyMetadata()
		.setName(AUTOMATIC_REINDEXING_PROPERTY)
		.setDisplayName(CustomerMsg.getMsgObject("Automatic Reindexing"))
		.setDescription(CustomerMsg.getMsgObject("Send changed pages to Nutch for reindexing."))
		.setDefaultValue(AUTOMATIC_REINDEXING_DEFAULT)
		.setValidator(PropertyValidator.getBooleanValidator())
		.setType(PropertyMetadata.Type.OPTIONAL);

	/**
	 * This four-argument constructor takes, in order, the name, display name, description, default
	 * value and type; unlike the properties above, no validator is attached to these INTERNAL
	 * entries.
	 */
	public static PropertyMetadata JOB_STATUS_POLLING_INTERVAL = new PropertyMetadata(
		JOB_STATUS_POLLING_INTERVAL_PROPERTY,
		CustomerMsg.getMsgObject("Job Status Polling Interval(seconds)"),
		CustomerMsg.getMsgObject("Polling interval in seconds to check job finished."),
		JOB_STATUS_POLLING_INTERVAL_DEFAULT, PropertyMetadata.Type.INTERNAL );
	
	public static PropertyMetadata JOB_STATUS_MAX_POLLING_TIME = new PropertyMetadata(
			JOB_STATUS_MAX_POLLING_TIME_PROPERTY,
			CustomerMsg.getMsgObject("Job Status Max Polling Time(seconds)"),
			CustomerMsg.getMsgObject("Maximum polling time in seconds to check job finished. A -1 value indicates no time limit for polling."),
			JOB_STATUS_MAX_POLLING_TIME_DEFAULT, PropertyMetadata.Type.INTERNAL );
	
	public static PropertyMetadata REINDEX_POLLING_INTERVAL = new PropertyMetadata(
			REINDEX_POLLING_INTERVAL_PROPERTY,
			CustomerMsg.getMsgObject("Reindex Polling Time(seconds)"),
			CustomerMsg.getMsgObject("Polling time in seconds for the reindex thread to check for new items to reindex."),
			String.valueOf(REINDEX_POLLING_INTERVAL_DEFAULT), PropertyMetadata.Type.INTERNAL );
	
	public static PropertyMetadata REINDEX_QUEUE_THRESHOLD = new PropertyMetadata(
			REINDEX_QUEUE_THRESHOLD_PROPERTY,
			CustomerMsg.getMsgObject("Reindex Max Queue Threshold"),
			CustomerMsg.getMsgObject("Maximum queue size for the reindex thread when it will start processing even if the polling interval is not over."),
			String.valueOf(REINDEX_QUEUE_THRESHOLD_DEFAULT), PropertyMetadata.Type.INTERNAL );

	/**
	 * Registers twelve property definitions: five declared here, three connection settings shared
	 * from Service.Properties and four INTERNAL polling and queue settings. Each getter below
	 * reads one of them.
	 */
	public NutchProperties() {
		super();
		setProperty(NUTCH_URL);
		setProperty(SOLR_URL);
		setProperty(NUTCH_CONFIGURATION);
		setProperty(INCLUDE_ALL_SITES);
		setProperty(AUTOMATIC_REINDEXING);
		setProperty( Service.Properties.MAX_CONNECTIONS );
		setProperty( Service.Properties.CONNECTION_TIMEOUT );
		setProperty( Service.Properties.SOCKET_TIMEOUT );
		setProperty( JOB_STATUS_POLLING_INTERVAL );
		setProperty( JOB_STATUS_MAX_POLLING_TIME );
		setProperty( REINDEX_POLLING_INTERVAL );
		setProperty( REINDEX_QUEUE_THRESHOLD );
	}

	public String getNutchUrl() {
		return getProperty(NUTCH_URL);
	}

	public String getSolrUrl() {
		return getProperty(SOLR_URL);
	}

	public String getConfiguration() {
		return getProperty(NUTCH_CONFIGURATION);
	}

	/**
	 * Resolved on each call as nutch-config.xsd inside the XML schemas directory supplied by the
	 * base class.
	 */
	protected File getSchema() {
		return new File(getXmlSchemasDir(),NutchConfig.NUTCH_CONFIG_XSD_FILENAME);
	}

	/**
	 * Parsed form of the NUTCH_CONFIGURATION text. Once set, it is returned as it stands, even if
	 * that property changes later on this instance.
	 */
	private NutchConfig nutchConfig;

	public NutchConfig getNutchConfig() {
		// If the NutchConfig constructor throws, the field stays null, so the next call parses
		// again instead of returning a half-built object.
		if (nutchConfig==null) {
			InputSource configXsd = new XmlDoc.FileInputSource(getSchema(), NutchConfig.NUTCH_CONFIG);
			// The property value is the XML document itself, not a path, so it is read through a
			// StringReader.
			InputSource configXml = new InputSource(new StringReader(getConfiguration()));
			nutchConfig = new NutchConfig(configXsd, configXml);
		}
		return nutchConfig;
	}

	public String getMaxConnections() {
		return getProperty(Service.Properties.MAX_CONNECTIONS);
	}

	public String getConnectionTimeout() {
		return getProperty(Service.Properties.CONNECTION_TIMEOUT);
	}

	public String getSocketTimeout() {
		return getProperty(Service.Properties.SOCKET_TIMEOUT);
	}

	public boolean getIncludeAllSites() {
		return getBooleanProperty(INCLUDE_ALL_SITES);
	}

	public boolean getAutomaticReindexing() {
		return getBooleanProperty(AUTOMATIC_REINDEXING);
	}
	
	/**
	 * Returns the configured interval, or the default of 10 seconds when reading fails.
	 */
	public int getJobStatusPollingInterval() {
		try {
			return getIntProperty(JOB_STATUS_POLLING_INTERVAL);
		}
		catch(ConfigRuntimeException cre) {
			// The exception is rethrown only when both tests hold: its error code is not
			// INVALID_PARAMETER, and its message id matches CComMsg entry "12". In every other
			// case the default is returned. For example, an INVALID_PARAMETER error gives 10, and
			// so does a different code carrying a different message id.
			MsgObject invalidNumberMsg = CComMsg.getMsgObject("12");
			if ((!ASErrorCode.INVALID_PARAMETER.equals(cre.getErrorCode()))  && 
					(invalidNumberMsg.getMsgId().equals(cre.getMsgObject().getMsgId()))) throw cre;
			return Integer.parseInt(JOB_STATUS_POLLING_INTERVAL_DEFAULT);
		}
	}

	/**
	 * Same fallback rule as getJobStatusPollingInterval. The default parses to -1, meaning no time
	 * limit.
	 */
	public int getJobStatusMaxPollingTime() {
		try {
			return getIntProperty(JOB_STATUS_MAX_POLLING_TIME);
		}
		catch(ConfigRuntimeException cre) {
			MsgObject invalidNumberMsg = CComMsg.getMsgObject("12");
			if ((!ASErrorCode.INVALID_PARAMETER.equals(cre.getErrorCode()))  && 
					(invalidNumberMsg.getMsgId().equals(cre.getMsgObject().getMsgId()))) throw cre;
			return Integer.parseInt(JOB_STATUS_MAX_POLLING_TIME_DEFAULT);
		}
	}
	
	/**
	 * Retrieves the reindex polling interval in seconds, allowing for default value in case an
	 * exception occurs.
	 * @return Reindexing polling time.
	 */
	public long getReindexPollingInterval() {
		// getIntProperty yields an int, which widens into this long. Unlike the job status
		// getters, this method never rethrows: any ConfigRuntimeException is logged and turns into
		// 1800 seconds.
		long pollingInterval;
		try {
			pollingInterval = getIntProperty(REINDEX_POLLING_INTERVAL);
		}
		catch(ConfigRuntimeException cre) {
			log.error("Error getting reindex polling interval.  Will use default value 1800", cre);
			pollingInterval = REINDEX_POLLING_INTERVAL_DEFAULT;
		}
		return pollingInterval;
	}
	
	/**
	 * Retrieves the reindex max queue size threshold, allowing for default value in case an
	 * exception occurs.
	 * @return Max threshold.
	 */
	public int getReindexMaxQueueThreshold() {
		// Any ConfigRuntimeException is logged and replaced by the default of 25, so callers
		// always get a number.
		int reindexQueueThreshold;
		try {
			reindexQueueThreshold = getIntProperty(REINDEX_QUEUE_THRESHOLD);
		}
		catch(ConfigRuntimeException cre) {
			log.error("Error getting reindex max queue size.  Will use default value 25", cre);
			reindexQueueThreshold = REINDEX_QUEUE_THRESHOLD_DEFAULT;
		}
		return reindexQueueThreshold;
	}
	
	/**
	 * Validates the properties and the nutch configuration.
	 * @throws ValidationException
	 */
	@Override
	public void validate() throws ValidationException {
		// The inherited checks run first, so the configuration text is known to be present before
		// it is parsed. Calling getNutchConfig afterwards parses and caches the XML, and whatever
		// that parse throws propagates out of validate.
		super.validate();
		getNutchConfig();
	}

}
