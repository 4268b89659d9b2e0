/*
 * Singleton that reads the search component's indexing configuration XML (its search-terms
 * mapping). It answers which content types are custom-mapped or ignored, and gives the default
 * mapping policy, the hot-deploy flag and the pre-index operation class name. Every accessor
 * re-parses and validates the XML through getIndexingConfigFromXml, which returns null when the
 * XML is blank, unparsable or invalid, and each accessor then returns its own default.
 * getTypesToUpdate combines the types named in the XML with the custom-mapped types recorded in
 * the database, but only when the search-index check passes and the XML is valid. The search
 * component is looked up at construction and again, lazily, whenever that lookup has failed.
 */
package com.garderen.as.endpoints.search;

import com.garderen.as.client.common.xmlbeans.ContentTypeDocument.ContentType;
import com.garderen.as.client.common.xmlbeans.IndexingConfigDocument;
import com.garderen.as.client.common.xmlbeans.IndexingConfigDocument.IndexingConfig;
import com.garderen.as.client.common.xmlbeans.MappingType;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.SearchComponent;
import com.garderen.as.server.pluggable.search.ISearchIndex;
import com.garderen.as.server.pluggable.search.solr.SolrIndex;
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

/**
 * Holds settings and queries for update. Methods inside are used to hint what
 * data needs to be updated. Most methods read a property of the index custom
 * settings xml.
 */
public class CustomIndexSettings {

    /**
     * Stays null when the lookup in the constructor fails; getSearchComponent retries it on
     * demand.
     */
    private SearchComponent searchComp = null;
    private static final ContextLogger logger = LoggingManager
	    .getContextLogger(CustomIndexSettings.class.getName());
    /**
     * Created eagerly when the class initializes, so the constructor runs once and a configuration
     * failure at that moment is only logged.
     */
    private static CustomIndexSettings _instance = new CustomIndexSettings();

    /**
     * hidden constructor
     */
    private CustomIndexSettings() {
	try {
	    // A ConfigException here is logged rather than thrown, so the instance is still created
	    // and searchComp stays null.
	    searchComp = ConfigUtil.getASComponent().getPluggableComponent()
		    .getSearchComponent();
	} catch (ConfigException e) {
	    if (logger.isWarnEnabled()) {
		logger.warn(EndPointsSearchMsg
			.getMsgObject("1"), e);
	    }
	}
    }

    /**
     * Returns instance of this class
     * 
     * @return CustomIndexSettings
     */
    public static CustomIndexSettings getSettings() {
	return _instance;
    }

    /**
     * Get custom mapped content types from database
     * 
     * @return String[]
     */
    private String[] getTypesFromDB() throws ConfigException {

	// The connection is obtained outside the try, so a ConfigException from this call propagates
	// to the caller; getTypesToUpdate catches it.
	Connection conn = ConfigUtil.getJDBCConnection("AppSvcs Resource");
	Statement statement = null;
	ResultSet rs = null;
	// The Set drops duplicate names returned by the join.
	Set customMappedTypes = new HashSet();

	try {
	    statement = conn.createStatement();

	    // Selects the names of object types whose content-type map row has customMapping set to
	    // 'T'.
	    String query = "select b.name from vgnAsAutonomyContentTypeMap a,vgnAsObjectType b where a.contentTypeId=b.id AND a.customMapping='T'";
	    rs = statement.executeQuery(query);

	    while (rs.next()) {
		String xmlName = rs.getString(1);
		customMappedTypes.add(xmlName);
	    }
	} catch (SQLException e) {
	    if (logger.isWarnEnabled()) {
		logger.warn(EndPointsSearchMsg.getMsgObject("15"), e);
	    }
	} finally {
	    // Result set, statement and connection are each closed in their own try, so a failure
	    // closing one does not stop the others from being closed.
	    try {
		if (null != rs) {
		    rs.close();
		    rs = null;
		}
	    } catch (SQLException e) {
	    if (logger.isWarnEnabled()) {
		logger.warn(EndPointsSearchMsg.getMsgObject("15"), e);
            }
	    }

	    try {
		if (null != statement) {
		    statement.close();
		    statement = null;
		}
	    } catch (SQLException e) {
	    if (logger.isWarnEnabled()) {
		logger.warn(EndPointsSearchMsg.getMsgObject("15"), e);
            }
	    }

	    try {
		if (null != conn) {
		    conn.close(); // close the connection
		    conn = null;
		}
	    } catch (SQLException e) {
	    if (logger.isWarnEnabled()) {
		logger.warn(EndPointsSearchMsg.getMsgObject("15"), e);
            }
	    }

	}

	return (String[]) customMappedTypes
		.toArray(new String[customMappedTypes.size()]);
    }

    /**
     * Gets all types to be updated
     * 
     * @return String[]
     */
    public String[] getTypesToUpdate() {
	// The set stays empty unless both checks pass, and any exception leaves it empty, so callers
	// get an empty array rather than null.
	Set contentTypesTocCheck = new HashSet();
	try {
	    // xmlExistsAndIsValid parses the XML once, and getAllDefinedTypes parses it again.
	    if (searchPluginIsVIGN() && xmlExistsAndIsValid()) {
		Set customMappedTypesFromXML = getAllDefinedTypes();
		String[] lastMappedTypes = getTypesFromDB();

		// The result is the union of both sources. For example, database {A,B} and XML {B,C} give
		// {A,B,C}, so types marked custom-mapped in the database are included even when the XML no
		// longer names them.
		contentTypesTocCheck = new HashSet(
			customMappedTypesFromXML.size());
		contentTypesTocCheck
			.addAll((Arrays.asList(lastMappedTypes)));
		contentTypesTocCheck.addAll(customMappedTypesFromXML);
	    }
	} catch (Exception e) {
	    if (logger.isWarnEnabled()) {
		logger.warn(EndPointsSearchMsg
			.getMsgObject("15"), e);
	    }
	}
	return (String[]) contentTypesTocCheck
		.toArray(new String[contentTypesTocCheck.size()]);
    }

    /**
     * Check if the configured search index is the Solr index
     * 
     * @return boolean
     * @throws ApplicationException
     */
    protected boolean searchPluginIsVIGN() throws ApplicationException {
	// This is true when the index object's class is SolrIndex or a superclass of it; an instance
	// of a SolrIndex subclass gives false.
	return getRegistrar().getClass().isAssignableFrom(SolrIndex.class);
    }

    /**
     * Get search index instance from factory
     * 
     * @return ISearchIndex
     * @throws ApplicationException
     */
    protected ISearchIndex getRegistrar() throws ApplicationException {
	return PluggableInterfaceFactory.getSearchIndex();
    }

    /**
     * Reads types to be ignored from the settings
     * 
     * @return List
     * @throws ConfigException
     */
    public List getContentTypesToBeIgnored() throws ConfigException {
	List toBeIgnored = new ArrayList();

	// A blank or invalid XML, or the absence of an ignore list, yields an empty list.
	IndexingConfig indexConfig = getIndexingConfigFromXml(getSearchComponent().getSearchTermsMapping());

	if (indexConfig != null) {
	    if (indexConfig.getIgnoreContentTypes() != null) {
		ContentType[] ignoreContentTypes = indexConfig
			.getIgnoreContentTypes().getContentTypeArray();

		for (int i = 0; i < ignoreContentTypes.length; i++) {
		    toBeIgnored.add((ignoreContentTypes[i])
			    .getXmlname());
		}
	    }
	}

	return toBeIgnored;
    }

    /**
     * Get all types defined in settings.
     * 
     * @return Set
     * @throws ConfigException
     */
    public Set getAllDefinedTypes() throws ConfigException {
	Set definedTypes = new HashSet();
	// Custom-mapped and ignored names are merged into one set, so a name listed under both appears
	// once.
	IndexingConfig indexConfig = getIndexingConfigFromXml(getSearchComponent()
		.getSearchTermsMapping());

	if (indexConfig != null) {
	    if (indexConfig.getCustomContentTypeMappings() != null) {
		ContentType[] customMappedContentTypes = indexConfig
			.getCustomContentTypeMappings().getContentTypeArray();

		for (int i = 0; i < customMappedContentTypes.length; i++) {
		    definedTypes.add((customMappedContentTypes[i])
			    .getXmlname());
		}
	    }

	    if (indexConfig.getIgnoreContentTypes() != null) {
		ContentType[] ignoredContentTypes = indexConfig
			.getIgnoreContentTypes().getContentTypeArray();

		for (int i = 0; i < ignoredContentTypes.length; i++) {
		    definedTypes.add((ignoredContentTypes[i])
			    .getXmlname());
		}
	    }
	}

	return definedTypes;
    }

    /**
     * Reads custom mappings defined for contentType.
     * 
     * @param xmlName
     * @return ContentType
     * @throws ConfigException
     */
    public ContentType getCustomMappingsForContentType(String xmlName)
	    throws ConfigException {

	ContentType customMappingForContentType = null;

	IndexingConfig indexConfig = getIndexingConfigFromXml(getSearchComponent()
		.getSearchTermsMapping());

	if (indexConfig != null) {
	    if (indexConfig.getCustomContentTypeMappings() != null) {
		ContentType[] customMappedContentTypes = indexConfig
			.getCustomContentTypeMappings().getContentTypeArray();

		for (int i = 0; i < customMappedContentTypes.length; i++) {
		    // There is no break, so when several entries share the name the last one wins; the
		    // result is null when none match.
		    if (customMappedContentTypes[i].getXmlname().equals(xmlName)){
			    customMappingForContentType = (customMappedContentTypes[i]);
		    }
		}
	    }
	}

	return customMappingForContentType;
    }
    
    /**
     * Get IndexingConfig object from XML content
     * 
     * @param xmlFileContents
     * @return IndexingConfig
     */
    public IndexingConfig getIndexingConfigFromXml(String xmlFileContents) {

        IndexingConfigDocument icDoc = null;
        IndexingConfig indexConfig = null;
        // Null or whitespace-only content logs at info level and returns null without parsing.
        if (xmlFileContents != null && xmlFileContents.trim().length() > 0) {

            try {
                icDoc = IndexingConfigDocument.Factory.parse(xmlFileContents);
                XmlOptions validateOptions = new XmlOptions();
                ArrayList errorList = new ArrayList();
                // Validation errors are collected into errorList through the error listener rather
                // than thrown.
                validateOptions.setErrorListener(errorList);

                // Validate the XML.
                boolean isValid = icDoc.validate(validateOptions);

                // Make sure the XML is valid
                if (isValid == false) {
                    // An invalid document is always logged at error level, but the individual
                    // errors are logged only when debug is enabled.
                    logger.error(EndPointsSearchMsg.getMsgObject("18"));
                    // Print out any errors in text form.
	   			if (logger.isDebugEnabled()) {
	   			    logger.debug("Errors while validating XML");
                    for (int i = 0; i < errorList.size(); i++) {
                        XmlError error = (XmlError) errorList.get(i);
	   				logger.debug("Message : " + error.getMessage()
	   						+ "\n");
                        logger.debug("Location of invalid XML : "
                                + error.getCursorLocation().xmlText() + "\n");
                    }
                    }
                } else {
	   			if (logger.isDebugEnabled()) {
	   			    logger.debug("Indexing Config XML is Valid");
	   			}
                    // Only a document that both parses and validates produces a non-null result.
                    indexConfig = icDoc.getIndexingConfig();
                }
            } catch (XmlException xmlEx) {
	   		// A parse failure is logged only at debug level, and null is returned.
	   		if (logger.isDebugEnabled()) {
	   		    logger.debug("Error while parsing XML");
	   		    logger.debug(xmlEx.getMessage());
	   		}
            }
        } else {
        	logger.info(EndPointsSearchMsg.getMsgObject("19"));
        }
        return indexConfig;
    }
    
    /**
     * Gets default mapping policy from settings. default mapping policy defines
     * how if at all contentTypes not in the settings will be mapped.
     * 
     * @return Enum
     * @throws ConfigException
     */
    public MappingType.Enum getDefaultMappingPolicy() throws ConfigException {
	// Null when the XML is unusable, so callers must handle a null policy.
	MappingType.Enum mappingPolicy = null;

	IndexingConfig indexConfig = getIndexingConfigFromXml(getSearchComponent()
		.getSearchTermsMapping());

	if (indexConfig != null) {
	    mappingPolicy = indexConfig.getDefaultMappingPolicy();
	}

	return mappingPolicy;
    }

    /**
     * Returns hotdeploy flag
     * 
     * @return boolean
     * @throws ConfigException
     */
    public boolean getHotDeploy() throws ConfigException {
	// Defaults to true when the XML is blank, unparsable or invalid.
	boolean hotDeploy = true;
	IndexingConfig indexConfig = getIndexingConfigFromXml(getSearchComponent()
		.getSearchTermsMapping());

	if (indexConfig != null) {
	    hotDeploy = indexConfig.getHotDeploy();
	}

	return hotDeploy;
    }

    /**
     * Check if xmlExits and is valid
     * 
     * @return boolean
     * @throws ConfigException
     */
    public boolean xmlExistsAndIsValid() throws ConfigException  {
	boolean existsAndValid = false;
	IndexingConfig indexConfig = getIndexingConfigFromXml(getSearchComponent()
		.getSearchTermsMapping());

	// Any parse or validation failure yields false, because getIndexingConfigFromXml returns null
	// in each of those cases.
	if (indexConfig != null) {
	    existsAndValid = true;
	}

	return existsAndValid;
    }

    public SearchComponent getSearchComponent() throws ConfigException {
	// The lazy retry is not synchronized, and a ConfigException from the lookup propagates to the
	// caller.
	if (searchComp == null) {
	    searchComp = ConfigUtil.getASComponent().getPluggableComponent()
		    .getSearchComponent();
	}

	return searchComp;
    }

    /**
     * Gets PreIndexOpClassName from settings.
     * 
     * @return String
     * @throws ConfigException
     */
    public String getPreIndexOpClassName() throws ConfigException {
    	// Stays null when the XML is blank, unparsable or invalid.
    	String importOpClassName = null;

    	IndexingConfig indexConfig = getIndexingConfigFromXml(getSearchComponent()
    		.getSearchTermsMapping());

    	if (indexConfig != null) {
    		importOpClassName = indexConfig.getPreIndexOpClassName();
    	}

    	return importOpClassName;
    }

}
