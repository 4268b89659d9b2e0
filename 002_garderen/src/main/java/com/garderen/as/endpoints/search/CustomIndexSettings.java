package com.garderen.as.endpoints.search;

import com.garderen.as.client.common.xmlbeans.ContentTypeDocument;
import com.garderen.as.client.common.xmlbeans.IndexingConfigDocument;
import com.garderen.as.client.common.xmlbeans.MappingType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.SearchComponent;
import com.garderen.as.server.pluggable.search.ISearchIndex;
import com.garderen.as.server.pluggable.search.autonomy.AutonomyIndex;
import com.garderen.as.server.pluggable.search.opentext.OpenTextIndex;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.xmlbeans.XmlError;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;

public class CustomIndexSettings {

	private SearchComponent searchComp = null;

	// must be initialized before _instance, the constructor logs through it
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(CustomIndexSettings.class.getName());

	/**
	 * Created eagerly when the class loads, so the constructor must not throw. A failed lookup
	 * leaves searchComp null, and getSearchComponent retries it later.
	 */
	private static CustomIndexSettings _instance = new CustomIndexSettings();

	private CustomIndexSettings() {
		try {
			searchComp = ConfigUtil.getASComponent().getPluggableComponent()
					.getSearchComponent();
		} catch (ConfigException e) {
			// The ConfigException is only logged so that class initialisation still succeeds.
			if (logger.isWarnEnabled())
				logger.warn(EndPointsSearchMsg.getMsgObject("1"), e); //$NON-NLS-1$
		}
	}

	public static CustomIndexSettings getSettings() {
		return _instance;
	}

	/**
	 * Checks for the existence of the search cfg and returns a union of defined
	 * mapping types and last mapped
	 */
	public String[] getTypesToUpdate() {
		Set contentTypesTocCheck = new HashSet();
		try {
			// Types are collected only for an OpenText or Autonomy index with a valid config;
			// otherwise the result is an empty array. The result merges the DB's last
			// custom-mapped types with the XML's custom and ignored types. This keeps types that
			// were dropped from the XML since the last mapping, and the set removes names found in
			// both.
			if (searchPluginIsVIGN() && xmlExistsAndIsValid()) {
				Set customMappedTypesFromXML = getAllDefinedTypes();
				String[] lastMappedTypes = getTypesFromDB();
				contentTypesTocCheck = new HashSet(
						customMappedTypesFromXML.size());
				contentTypesTocCheck.addAll(Arrays.asList(lastMappedTypes));
				contentTypesTocCheck.addAll(customMappedTypesFromXML);
			}
		} catch (Exception e) {
			if (logger.isWarnEnabled())
				logger.warn(EndPointsSearchMsg.getMsgObject("15"), e); //$NON-NLS-1$			
		}
		return (String[]) contentTypesTocCheck
				.toArray(new String[contentTypesTocCheck.size()]);
	}

	/**
	 * gets the last custom mapped types
	 * @throws ConfigException
	 */
	private String[] getTypesFromDB() throws ConfigException {
		Connection conn = ConfigUtil
				.getJDBCConnection("AppSvcs Resource"); //$NON-NLS-1$
		Statement statement = null;
		ResultSet rs = null;
		Set customMappedTypes = new HashSet();

		try {
			statement = conn.createStatement();
			String query = "select b.name from vgnAsAutonomyContentTypeMap a,vgnAsObjectType b where a.contentTypeId=b.id AND a.customMapping='T'"; //$NON-NLS-1$
			rs = statement.executeQuery(query);
			while (rs.next()) {
				String xmlName = rs.getString(1);
				customMappedTypes.add(xmlName);
			}
		} catch (SQLException e) {
			if (logger.isWarnEnabled())
				logger.warn(EndPointsSearchMsg.getMsgObject("15"), e); //$NON-NLS-1$			
		} finally {
			// Each close has its own try so that a failure closing one resource does not skip the
			// rest. They close in reverse order of opening.
			try {
				if (null != rs) {
					rs.close();
					rs = null;
				}

			} catch (SQLException e) {
				if (logger.isWarnEnabled())
					logger.warn(EndPointsSearchMsg.getMsgObject("15"), //$NON-NLS-1$
							e);
			}
			try {

				if (null != statement) {
					statement.close();
					statement = null;
				}
			} catch (SQLException e) {
				if (logger.isWarnEnabled())
					logger.warn(EndPointsSearchMsg.getMsgObject("15"), //$NON-NLS-1$
							e);
			}
			try {
				if (null != conn) {
					conn.close();
					conn = null;
				}
			} catch (SQLException e) {
				if (logger.isWarnEnabled())
					logger.warn(EndPointsSearchMsg.getMsgObject("15"), //$NON-NLS-1$
							e);
			}
		}
		return (String[]) customMappedTypes
				.toArray(new String[customMappedTypes.size()]);
	}

	/**
	 * Checks whether the OpenText or Autonomy index is deployed
	 * 
	 * @throws ApplicationException
	 */
	protected boolean searchPluginIsVIGN() throws ApplicationException {
		// isAssignableFrom matches when the index's runtime class is OpenTextIndex or
		// AutonomyIndex, or a superclass or interface of either. A subclass of either does not
		// match.
		return getRegistrar().getClass().isAssignableFrom(OpenTextIndex.class)
				|| (getRegistrar().getClass().isAssignableFrom(
						AutonomyIndex.class));
	}

	/**
	 * Gets the configured search index
	 * 
	 * @throws ApplicationException
	 */
	protected ISearchIndex getRegistrar() throws ApplicationException {

		// The factory is asked on every call; nothing is cached here.
		ISearchIndex idx = PluggableInterfaceFactory.getSearchIndex();
		return idx;
	}

	/**
	 * Gets the list of types which should not be indexed NOTE: This will be
	 * always a subset of getAllDefinedTypes
	 * 
	 * @throws ConfigException
	 */
	public List getContentTypesToBeIgnored() throws ConfigException {

		List toBeIgnored = new ArrayList();
		ContentTypeDocument.ContentType[] ignoreContentTypes = null;
		IndexingConfigDocument.IndexingConfig indexConfig = null;
		// Every getter parses and validates the XML again on each call. A missing or invalid
		// config returns null here.
		indexConfig = getIndexingConfigFromXml(getSearchComponent()
				.getSearchTermsMapping());

		// With no valid config or no ignore section, the list is empty. Names keep their XML order
		// and duplicates are kept.
		if ((indexConfig != null)
				&& (indexConfig.getIgnoreContentTypes() != null)) {
			ignoreContentTypes = indexConfig.getIgnoreContentTypes()
					.getContentTypeArray();
			for (int i = 0; i < ignoreContentTypes.length; i++) {
				toBeIgnored.add(ignoreContentTypes[i].getXmlname());
			}
		}
		return toBeIgnored;
	}

	/**
	 * Gets all the types defined in the search cfg (either ignored or custom
	 * mapped)
	 * 
	 * @return unique list of types
	 * @throws ConfigException
	 */
	public Set getAllDefinedTypes() throws ConfigException {

		// The set merges names that appear in both the custom and ignore sections.
		Set definedTypes = new HashSet();
		ContentTypeDocument.ContentType[] ignoredContentTypes = null;
		ContentTypeDocument.ContentType[] customMappedContentTypes = null;
		IndexingConfigDocument.IndexingConfig indexConfig = null;

		indexConfig = getIndexingConfigFromXml(getSearchComponent()
				.getSearchTermsMapping());

		if (indexConfig != null) {
			if (indexConfig.getCustomContentTypeMappings() != null) {

				customMappedContentTypes = indexConfig
						.getCustomContentTypeMappings().getContentTypeArray();
				for (int i = 0; i < customMappedContentTypes.length; i++) {
					definedTypes.add(customMappedContentTypes[i].getXmlname());
				}
			}
			if (indexConfig.getIgnoreContentTypes() != null) {
				ignoredContentTypes = indexConfig.getIgnoreContentTypes()
						.getContentTypeArray();
				for (int i = 0; i < ignoredContentTypes.length; i++) {
					definedTypes.add(ignoredContentTypes[i].getXmlname());
				}
			}
		}
		return definedTypes;
	}

	/**
	 * Gets the custom mapping for the given content type. BE WARNED: There
	 * is a possibility of this method to return null. Please check for null and
	 * handle it.
	 * 
	 * @return customizable contenttype
	 */
	public ContentTypeDocument.ContentType getCustomMappingsForContentType(
			String xmlName) throws ConfigException {

		ContentTypeDocument.ContentType customMappingForContentType = null;
		ContentTypeDocument.ContentType[] customMappedContentTypes = null;
		IndexingConfigDocument.IndexingConfig indexConfig = null;
		indexConfig = getIndexingConfigFromXml(getSearchComponent()
				.getSearchTermsMapping());
		if ((indexConfig != null)
				&& (indexConfig.getCustomContentTypeMappings() != null)) {
			customMappedContentTypes = indexConfig
					.getCustomContentTypeMappings().getContentTypeArray();
			// The loop does not stop at a match, so the last entry with this name wins. The result
			// is null if nothing matches or the config is missing or invalid.
			for (int i = 0; i < customMappedContentTypes.length; i++) {
				if (customMappedContentTypes[i].getXmlname()
						.equals(xmlName)) {
					customMappingForContentType = customMappedContentTypes[i];
				}
			}
		}
		return customMappingForContentType;
	}

	/**
	 * The endpoints should be utilizing this method to validate the contents
	 * of the search cfg
	 * 
	 * @param xmlFileContents
	 */
	public IndexingConfigDocument.IndexingConfig getIndexingConfigFromXml(
			String xmlFileContents) {
		IndexingConfigDocument icDoc = null;
		IndexingConfigDocument.IndexingConfig indexConfig = null;

		// Null, empty or whitespace-only contents skip parsing, log at info and return null.
		if (xmlFileContents != null && xmlFileContents.trim().length() > 0) {
			try {
				icDoc = IndexingConfigDocument.Factory
						.parse(xmlFileContents);
				XmlOptions validateOptions = new XmlOptions();
				ArrayList errorList = new ArrayList();
				// Validation errors go into errorList and are only written out at debug level.
				validateOptions.setErrorListener(errorList);

				boolean isValid = icDoc.validate(validateOptions);

				// An invalid document returns null, the same as a missing one, so callers cannot
				// tell the two apart.
				if (!isValid) {
					logger.error(EndPointsSearchMsg.getMsgObject("18")); //$NON-NLS-1$
					if (logger.isDebugEnabled()) {
						logger.debug("Errors while validating XML"); //$NON-NLS-1$
						for (int i = 0; i < errorList.size(); i++) {
							XmlError error = (XmlError) errorList.get(i);
							logger.debug("Message : " + error.getMessage() + //$NON-NLS-1$
									"\n"); //$NON-NLS-1$

							logger.debug("Location of invalid XML : "
									+ error.getCursorLocation().xmlText() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug("Indexing Config XML is Valid"); //$NON-NLS-1$
					}
					indexConfig = icDoc.getIndexingConfig();
				}
			} catch (XmlException xmlEx) {
				if (logger.isDebugEnabled()) {
					logger.debug("Error while parsing XML"); //$NON-NLS-1$
					logger.debug(xmlEx.getMessage());
				}
			}
		} else {
			logger.info(EndPointsSearchMsg.getMsgObject("19")); //$NON-NLS-1$
		}
		return indexConfig;
	}

	/**
	 * Gets the default mapping policy from the search cfg
	 * 
	 * @return mapping policy
	 */
	public MappingType.Enum getDefaultMappingPolicy()
			throws ConfigException {
		IndexingConfigDocument.IndexingConfig indexConfig = null;

		indexConfig = getIndexingConfigFromXml(getSearchComponent()
				.getSearchTermsMapping());

		MappingType.Enum mappingPolicy = null;
		if (indexConfig != null)
			mappingPolicy = indexConfig.getDefaultMappingPolicy();
		return mappingPolicy;

	}

	/**
	 * Returns the hot deploy flag from the search cfg; default is true
	 * 
	 * @throws ConfigException
	 */
	public boolean getHotDeploy() throws ConfigException {

		IndexingConfigDocument.IndexingConfig indexConfig = null;
		indexConfig = getIndexingConfigFromXml(getSearchComponent()
				.getSearchTermsMapping());

		// The default of true applies only when the config is missing or invalid. Otherwise the
		// XML value is used.
		boolean hotDeploy = true;
		if (indexConfig != null) {
			hotDeploy = indexConfig.getHotDeploy();
		}

		return hotDeploy;

	}

	/**
	 * Checks whether there is valid search cfg
	 * 
	 * @throws ConfigException
	 */
	public boolean xmlExistsAndIsValid() throws ConfigException {

		boolean existsAndValid = false;
		IndexingConfigDocument.IndexingConfig indexConfig = null;
		indexConfig = getIndexingConfigFromXml(getSearchComponent()
				.getSearchTermsMapping());

		if (indexConfig != null) {
			existsAndValid = true;
		}

		return existsAndValid;
	}

	/**
	 * Gets the search component
	 * 
	 * @throws ConfigException
	 */
	public SearchComponent getSearchComponent() throws ConfigException {
		// Retries the lookup if the constructor's attempt failed. A ConfigException here reaches
		// the caller.
		if (searchComp == null) {
			searchComp = ConfigUtil.getASComponent().getPluggableComponent()
					.getSearchComponent();
		}
		return searchComp;
	}

	/**
	 * Returns the pre-Index operation class name configured in the search cfg
	 * 
	 * @throws ConfigException
	 */
	public String getPreIndexOpClassName() throws ConfigException {
		String importOpClassName = null;
		IndexingConfigDocument.IndexingConfig indexConfig = null;
		indexConfig = getIndexingConfigFromXml(getSearchComponent()
				.getSearchTermsMapping());

		if (indexConfig != null) {
			// Returns null when there is no valid config.
			importOpClassName = indexConfig.getPreIndexOpClassName();
		}
		return importOpClassName;
	}
}
