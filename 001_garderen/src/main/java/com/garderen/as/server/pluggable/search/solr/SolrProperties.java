/*
 * Declares the connection settings for a Solr search engine and lazily builds its core model. Each
 * setting is a static PropertyMetadata whose display name and description come from
 * SolrPropertiesMsg keys; getMetadata merges them into the inherited metadata map once. The index
 * and query getters read their own setting and fall back to the general host, port, context or
 * protocol when the lookup throws in most cases. getSolrCore parses the stored core XML against a
 * local XSD into a SolrCore and caches it, so later calls reuse the first result.
 */
package com.garderen.as.server.pluggable.search.solr;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.config.client.common.CComMsg;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.config.client.common.PropertyMetadata.Type;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.search.solr.SolrClient;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.File;
import java.io.FileReader;
import java.io.StringReader;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.InputSource;

public class SolrProperties extends SearchProperties {

	/**
	 * logger.
	 */
	private static final ContextLogger log = LoggingManager
			.getContextLogger(SolrProperties.class);

	/**
	 * solr xsd schema
	 */
	final static public String SOLR_CORE_XSD_FILENAME = "solr-core.xsd";

	/**
	 * the default solr-core xml for the plugged as
	 */
	public static final String DEFAULT_SOLR_CORE_XML_FILE_CONTENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<solr-core xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.vendor.example/xmlschemas/solr-core\" xsi:schemaLocation=\"http://www.vendor.example/xmlschemas/solr-core solr-core.xsd\">"
			+ "<cores>"
			+ 	"<default name=\"default\"/>"
			+ 	"<!--<core name=\"default_en\">\n\t\t\t"
			+ 		"<locale name=\"en\"/>\n\t\t "
			+ 	"</core>\n\t\t"
			+ 	"<core name=\"default_es\">\n\t\t\t"
			+ 		"<locale name=\"es\"/>\n\t\t"
			+ 	"</core>\n\t\t"
			+ 	"<core name=\"default_de\">\n\t\t\t"
			+ 		"<locale name=\"de\"/>\n\t\t"
			+ 	"</core>\n\t\t"
			+ 	"<core name=\"default_fr\">\n\t\t\t"
			+ 		"<locale name=\"fr\"/>\n\t\t "
			+ 	"</core>\n\t\t"
			+ 	"<core name=\"default_it\">\n\t\t\t"
			+ 		"<locale name=\"it\"/>\n\t\t"
			+ 	"</core>\n\t\t"
			+ 	"<core name=\"default_ja\">\n\t\t\t"
			+ 		"<locale name=\"ja\"/>\n\t\t "
			+ 	"</core>\n\t\t"
			+ 	"<core name=\"default_pt\">\n\t\t\t"
			+ 		"<locale name=\"pt\"/>\n\t\t "
			+ 	"</core>\n\t\t"
			+ 	"<core name=\"default_ru\">\n\t\t\t"
			+ 		"<locale name=\"ru\"/>\n\t\t"
			+ 	"</core>\n\t\t"
			+ 	"<core name=\"default_zh\">\n\t\t\t"
			+ 		"<locale name=\"zh\"/>\n\t\t "
			+ 	"</core>-->"
			+ "</cores>" + "</solr-core>";
	
	/**
	 * General endpoint settings; HOST, PORT and CONTEXT are the fallback values that the index and
	 * query getters below return when their own lookup throws.
	 */
	public static PropertyMetadata HOST = new PropertyMetadata("HOST",
			SolrPropertiesMsg.getMsgObject("2"), SolrPropertiesMsg
					.getMsgObject("3"), "localhost", Type.REQUIRED);

	public static PropertyMetadata PORT = new PropertyMetadata("PORT",
			SolrPropertiesMsg.getMsgObject("4"), SolrPropertiesMsg
					.getMsgObject("5"), "8983", Type.REQUIRED);

	public static PropertyMetadata CONTEXT = new PropertyMetadata("CONTEXT",
			SolrPropertiesMsg.getMsgObject("6"), SolrPropertiesMsg
					.getMsgObject("7"), "/solr", Type.REQUIRED);
	
	/**
	 * Index-side endpoint, defaulting to the same values as the general settings ("localhost",
	 * "8983", "/solr").
	 */
	public static PropertyMetadata INDEX_HOST = new PropertyMetadata("INDEX_HOST",
			SolrPropertiesMsg.getMsgObject("16"), SolrPropertiesMsg
					.getMsgObject("17"), "localhost", Type.REQUIRED);

	public static PropertyMetadata INDEX_PORT = new PropertyMetadata("INDEX_PORT",
			SolrPropertiesMsg.getMsgObject("18"), SolrPropertiesMsg
					.getMsgObject("19"), "8983", Type.REQUIRED);

	public static PropertyMetadata INDEX_CONTEXT = new PropertyMetadata("INDEX_CONTEXT",
			SolrPropertiesMsg.getMsgObject("20"), SolrPropertiesMsg
					.getMsgObject("21"), "/solr", Type.REQUIRED);
	
	/**
	 * When this lookup throws, getIndexProtocol falls back to the inherited getProtocol rather
	 * than to a setting declared in this class.
	 */
	public static PropertyMetadata INDEX_PROTOCOL = new PropertyMetadata("INDEX_PROTOCOL",
			SolrPropertiesMsg.getMsgObject("22"), SolrPropertiesMsg
					.getMsgObject("23"), "http", Type.REQUIRED);
	
	/**
	 * Query-side endpoint; its fallback rules mirror the index-side getters.
	 */
	public static PropertyMetadata QUERY_HOST = new PropertyMetadata("QUERY_HOST",
			SolrPropertiesMsg.getMsgObject("24"), SolrPropertiesMsg
					.getMsgObject("25"), "localhost", Type.REQUIRED);

	public static PropertyMetadata QUERY_PORT = new PropertyMetadata("QUERY_PORT",
			SolrPropertiesMsg.getMsgObject("26"), SolrPropertiesMsg
					.getMsgObject("27"), "8983", Type.REQUIRED);

	public static PropertyMetadata QUERY_CONTEXT = new PropertyMetadata("QUERY_CONTEXT",
			SolrPropertiesMsg.getMsgObject("28"), SolrPropertiesMsg
					.getMsgObject("29"), "/solr", Type.REQUIRED);
	
	public static PropertyMetadata QUERY_PROTOCOL = new PropertyMetadata("QUERY_PROTOCOL",
			SolrPropertiesMsg.getMsgObject("30"), SolrPropertiesMsg
					.getMsgObject("31"), "http", Type.REQUIRED);

	/**
	 * Connection-pool limits are OPTIONAL, unlike the endpoint settings, and their defaults are
	 * given as strings ("32").
	 */
	public static PropertyMetadata MAX_HOST_CONNECTIONS = new PropertyMetadata(
			"MAX_HOST_CONNECTIONS", SolrPropertiesMsg.getMsgObject("8"),
			SolrPropertiesMsg.getMsgObject("9"), "32",	Type.OPTIONAL);

	public static PropertyMetadata MAX_TOTAL_CONNECTIONS = new PropertyMetadata(
			"MAX_TOTAL_CONNECTIONS", SolrPropertiesMsg.getMsgObject("10"),
			SolrPropertiesMsg.getMsgObject("11"), "32", Type.OPTIONAL);

	/**
	 * The default is the string "30000"; this class never converts it to a number.
	 */
	public static PropertyMetadata CONNECTION_TIMEOUT = new PropertyMetadata(
			"CONNECTION_TIMEOUT", SolrPropertiesMsg.getMsgObject("12"),
			SolrPropertiesMsg.getMsgObject("13"), "30000", Type.OPTIONAL);
	
	/**
	 * INTERNAL setting with no default; it holds the core XML text that getSolrCore parses.
	 */
	public static PropertyMetadata SOLR_CORE_CONFIGURATION = new PropertyMetadata(
			"SOLR_CORE_CONFIGURATION", SolrPropertiesMsg.getMsgObject("14"),
			SolrPropertiesMsg.getMsgObject("15"), null, Type.INTERNAL);

	// suffix for file source path properties
	public static String FILE_SOURCE_PATH_SUFFIX = "_FILE_SOURCE_PATH";

	/**
	 * metadata for the solr search properties
	 */
	private Map<String, PropertyMetadata> metadata = null;
	
	/**
	 * Cached result of getSolrCore; it stays null until a parse succeeds.
	 */
	private SolrCore solrCore;
	
	/**
	 * Builds the map on the first call only and caches it in the field, so the puts below run once
	 * per instance. Each put is keyed by the metadata's own name, so a key already present in the
	 * superclass map is replaced by the entry declared here.
	 */
	@Override
	public Map<String, PropertyMetadata> getMetadata() {
		if (metadata == null) {
			// The map returned by the superclass is the one extended here, not a new one.
			metadata = super.getMetadata();
			metadata.put(HOST.getName(), HOST);
			metadata.put(PORT.getName(), PORT);
			metadata.put(CONTEXT.getName(), CONTEXT);
			metadata.put(INDEX_HOST.getName(), INDEX_HOST);
			metadata.put(INDEX_PORT.getName(), INDEX_PORT);
			metadata.put(INDEX_CONTEXT.getName(), INDEX_CONTEXT);
			metadata.put(INDEX_PROTOCOL.getName(), INDEX_PROTOCOL);
			metadata.put(QUERY_HOST.getName(), QUERY_HOST);
			metadata.put(QUERY_PORT.getName(), QUERY_PORT);
			metadata.put(QUERY_CONTEXT.getName(), QUERY_CONTEXT);
			metadata.put(QUERY_PROTOCOL.getName(), QUERY_PROTOCOL);
			// INDEX is declared in the superclass but is registered again here along with the Solr
			// settings.
			metadata.put(INDEX.getName(), INDEX);
			metadata.put(MAX_HOST_CONNECTIONS.getName(),
					MAX_HOST_CONNECTIONS);
			metadata.put(MAX_TOTAL_CONNECTIONS.getName(),
					MAX_TOTAL_CONNECTIONS);
			metadata.put(CONNECTION_TIMEOUT.getName(),
					CONNECTION_TIMEOUT);
			metadata.put(SOLR_CORE_CONFIGURATION.getName(),
					SOLR_CORE_CONFIGURATION);
		}

		return metadata;
	}
	
	/**
	 * class constructor
	 * 
	 * @param properties
	 * @throws ValidationException
	 */
	public SolrProperties(Properties properties) throws ValidationException {
		// All reading of the given properties is left to the superclass constructor.
		super(properties);
	}

	public String getHost() {
		return getProperty(HOST);
	}

	public String getPort() {
		return getProperty(PORT);
	}

	public String getContext() {
		return getProperty(CONTEXT);
	}
	
	/**
	 * Returns INDEX_HOST, or getHost() if the lookup throws a ConfigRuntimeException. The
	 * exception is rethrown only when both tests hold: its error code differs from
	 * INVALID_PARAMETER and its message id equals that of CComMsg key "12". For example,
	 * INVALID_PARAMETER gives the fallback, and so does another code with a different message id.
	 * The other index and query getters apply the same rule.
	 */
	public String getIndexHost() {
		try {
			return getProperty(INDEX_HOST);
		} catch (ConfigRuntimeException e) {
			// Built only so that its message id can be compared with the one carried by the caught
			// exception.
			MsgObject mo = CComMsg.getMsgObject("12");

			// rethrow when the error code is not INVALID_PARAMETER
			if (!ASErrorCode.INVALID_PARAMETER.equals(e.getErrorCode())) {
				// and the message is the missing property message
				if (mo.getMsgId().equals(e.getMsgObject().getMsgId())) {
					// Rethrown unchanged, so the caller sees the original error code and message.
					throw e;
				}
			}
			// return default value
			return getHost();
		}
	}

	/**
	 * Same rule as getIndexHost; the fallback is getPort().
	 */
	public String getIndexPort() {
		try {
			return getProperty(INDEX_PORT);
		} catch (ConfigRuntimeException e) {
			MsgObject mo = CComMsg.getMsgObject("12");

			// rethrow when the error code is not INVALID_PARAMETER
			if (!ASErrorCode.INVALID_PARAMETER.equals(e.getErrorCode())) {
				// and the message is the missing property message
				if (mo.getMsgId().equals(e.getMsgObject().getMsgId())) {
					throw e;
				}
			}
			// return default value
			return getPort();
		}
	}

	/**
	 * Same rule as getIndexHost; the fallback is getContext().
	 */
	public String getIndexContext() {
		try {
			return getProperty(INDEX_CONTEXT);
		} catch (ConfigRuntimeException e) {
			MsgObject mo = CComMsg.getMsgObject("12");

			// rethrow when the error code is not INVALID_PARAMETER
			if (!ASErrorCode.INVALID_PARAMETER.equals(e.getErrorCode())) {
				// and the message is the missing property message
				if (mo.getMsgId().equals(e.getMsgObject().getMsgId())) {
					throw e;
				}
			}
			// return default value
			return getContext();
		}
	}
	
	/**
	 * Same rule as getIndexHost; the fallback is the inherited getProtocol().
	 */
	public String getIndexProtocol() {
		try {
			return getProperty(INDEX_PROTOCOL);
		} catch (ConfigRuntimeException e) {
			MsgObject mo = CComMsg.getMsgObject("12");

			// rethrow when the error code is not INVALID_PARAMETER
			if (!ASErrorCode.INVALID_PARAMETER.equals(e.getErrorCode())) {
				// and the message is the missing property message
				if (mo.getMsgId().equals(e.getMsgObject().getMsgId())) {
					throw e;
				}
			}
			// return default value
			return getProtocol();
		}
	}

	/**
	 * Same rule as getIndexHost, falling back to getHost() for the query side.
	 */
	public String getQueryHost() {
		try {
			return getProperty(QUERY_HOST);
		} catch (ConfigRuntimeException e) {
			MsgObject mo = CComMsg.getMsgObject("12");

			// rethrow when the error code is not INVALID_PARAMETER
			if (!ASErrorCode.INVALID_PARAMETER.equals(e.getErrorCode())) {
				// and the message is the missing property message
				if (mo.getMsgId().equals(e.getMsgObject().getMsgId())) {
					throw e;
				}
			}
			// return default value
			return getHost();
		}
	}

	/**
	 * Same rule as getIndexHost; the fallback is getPort().
	 */
	public String getQueryPort() {
		try {
			return getProperty(QUERY_PORT);
		} catch (ConfigRuntimeException e) {
			MsgObject mo = CComMsg.getMsgObject("12");

			// rethrow when the error code is not INVALID_PARAMETER
			if (!ASErrorCode.INVALID_PARAMETER.equals(e.getErrorCode())) {
				// and the message is the missing property message
				if (mo.getMsgId().equals(e.getMsgObject().getMsgId())) {
					throw e;
				}
			}
			// return default value
			return getPort();
		}
	}

	/**
	 * Same rule as getIndexHost; the fallback is getContext().
	 */
	public String getQueryContext() {
		try {
			return getProperty(QUERY_CONTEXT);
		} catch (ConfigRuntimeException e) {
			MsgObject mo = CComMsg.getMsgObject("12");

			// rethrow when the error code is not INVALID_PARAMETER
			if (!ASErrorCode.INVALID_PARAMETER.equals(e.getErrorCode())) {
				// and the message is the missing property message
				if (mo.getMsgId().equals(e.getMsgObject().getMsgId())) {
					throw e;
				}
			}
			// return default value
			return getContext();
		}
	}

	/**
	 * Same rule as getIndexHost; the fallback is the inherited getProtocol().
	 */
	public String getQueryProtocol() {
		try {
			return getProperty(QUERY_PROTOCOL);
		} catch (ConfigRuntimeException e) {
			MsgObject mo = CComMsg.getMsgObject("12");

			// rethrow when the error code is not INVALID_PARAMETER
			if (!ASErrorCode.INVALID_PARAMETER.equals(e.getErrorCode())) {
				// and the message is the missing property message
				if (mo.getMsgId().equals(e.getMsgObject().getMsgId())) {
					throw e;
				}
			}
			// return default value
			return getProtocol();
		}
	}

	/**
	 * No fallback: this setting has a null default, so whatever getProperty gives for an unset
	 * value reaches getSolrCore.
	 */
	public String getSolrCoreConfiguration() {
		return getProperty(SOLR_CORE_CONFIGURATION);
	}
	
	/**
	 * Constructs a file of the local solr-core XSD file.
	 * 
	 * @return File
	 */
	protected File getSchema() {
		// Resolves "solr-core.xsd" inside the inherited XML schemas directory; the file is not
		// checked to exist here.
		return new File(getXmlSchemasDir(), SOLR_CORE_XSD_FILENAME);
	}
	
	/**
	 * Returns the root of the SearchEngine configuration model.
	 * 
	 * @param requestType 
	 * 
	 * @return the root of the SearchEngine configuration model
	 * 
	 * @exception VgnRuntimeException
	 */
	public SolrCore getSolrCore(SolrClient.RequestType requestType) {

		// Only the first successful call parses; later calls return the cached core even if they
		// pass a different requestType.
		if (solrCore == null) {
			FileReader schemaReader = null;
			try {
				// Initialize Xml InputSource
				schemaReader = new FileReader(getSchema());
				// The XSD is read from the file on disk, while the XML to check comes from the
				// SOLR_CORE_CONFIGURATION setting.
				InputSource xsdSchema = new InputSource(schemaReader);
				// A null configuration makes the StringReader constructor throw
				// NullPointerException, which the catch below wraps.
				InputSource xmlInput = new InputSource(new StringReader(
						getSolrCoreConfiguration()));

				// Passes this object so that the core can read the remaining settings.
				solrCore = new SolrCore(xsdSchema, xmlInput,
						this, requestType);
				
			} catch (Exception e) {
				// Logged at debug level only; the wrapped exception thrown next carries the
				// failure to the caller.
				log.debug("getSolrCore() exception", e);

				// Any failure, a checked one included, leaves solrCore null, so the next call
				// tries the parse again.
				throw new VgnRuntimeException(e);
			} finally {
				// Runs on success and on failure so the schema file handle is released;
				// schemaReader is still null if the FileReader could not be opened.
				IOUtil.closeQuietly(schemaReader);
			}
		}

		return solrCore;
	}

}
