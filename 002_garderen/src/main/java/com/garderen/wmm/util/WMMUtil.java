/*
 * Static helpers for the media management extension. They read settings from the "MediaResource"
 * generic resource on the current stage, tell whether the extension and its database table are
 * installed, and classify content instances by content type name and implementation type. They
 * also build HTML preview or embed markup for media files. getWMMResourceValues parses the
 * resource data into Properties that isAdvancedVideoConfigured and getContent read, and all the
 * isWMM*ContentInstance checks pass through one private matcher backed by WMM_TYPES_MAP. The
 * split-database path extracts a content-type zip, rewrites resource and JNDI names in its package
 * XML and zips it again; the only shared state is static constant data filled once at class load.
 */
package com.garderen.wmm.util;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.DataSourceComponent;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.server.agent.FileOps;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.util.ConfigJarHelper;
import com.garderen.ext.link.tag.EmbedTag;
import com.garderen.ext.link.tag.IMediaTag;
import com.garderen.ext.link.tag.ImageTag;
import com.garderen.ext.link.tag.MediaTagFactory;
import com.garderen.ext.link.tag.ObjectTag;
import com.garderen.ext.link.tag.player.MediaPlayer;
import com.garderen.ext.link.tag.player.WindowsMediaPlayer;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;
import com.garderen.wmm.WMMMsg;
import com.garderen.wmm.externalsource.ExternalSourceHandlerImpl;
import com.garderen.wmm.externalsource.IExternalSourceHandler;
import com.garderen.wmm.video.service.VideoException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class WMMUtil {
	
	private static final ContextLogger logger = ContextLogger.getLogger(WMMUtil.class.getName());
	
	public static final String MEDIA_RESOURCE_NAME = "MediaResource";
	public static final String MEDIA_AUTOMATIONS_NAME = "MediaAutomations";
	public static final String MEDIA_RESOURCE_TYPE = "MediaResourceType";
	public static final String MEDIA_AUTOMATIONS_RESOURCE_TYPE = "AutomationsXML";
	public static final String PROPERTY_UPLOAD_STATUS_ID = "default.upload.status.id";
	
	public final static String PROPERTY_ADV_VIDEO_TRANSCODE_RETRIES = "advVideoServices.transcodeRetries";
	public final static String PROPERTY_ADV_VIDEO_TRANSCODE_POLLING_INTERVEL = "advVideoServices.transcodePollingInterval";
		
	/**
	 * Defaults for the upload status, transcode retry and polling interval keys above, held as
	 * strings in the same form as Properties values.
	 */
	public final static String DEFAULT_PROPERTY_UPLOAD_STATUS_ID = "uploaded";
	public final static String DEFAULT_PROPERTY_ADV_VIDEO_TRANSCODE_RETRIES = "120";
	public final static String DEFAULT_PROPERTY_ADV_VIDEO_TRANSCODE_POLLING_INTERVEL = "60000";
	
	/**
	 * Despite the name, this is the platform line separator read once at class load, so
	 * propsToString ends lines with "\n" on Unix-like systems and with "\r\n" where that is the
	 * platform separator.
	 */
	public final static String CRLF = System.getProperty("line.separator");
	
	/* Constants for Content Type Zip handling */	
	public static final String CTD_ZIP_NAME = "vgn-ext-wmm-contents.zip";
	/**
	 * Name of the zip that updateSplitDBDetails produces in the imports directory on both of its
	 * branches; the CTD_ZIP_NAME file is only read, never rewritten.
	 */
	public static final String CTD_ZIP_BACKUP = "vgn-ext-wmm-contents_backup.zip";	
	public static final String CONTENT_PROJECT_PATH = "VgnWebMediaManagement";
	public static final String CTD_PROJECT_PATH = "System/AppSvcs/ObjectTypes/ContentType/VgnWebMediaManagement";
	
	/* Constants for Split (Multiple) Database support */	
	public static final String SPLIT_DATABASE_RESOURCE_NAME = "splitDatabaseResource";
	/**
	 * Variable name read from the media resource by getConfiguredDBResourceName to find which
	 * database resource holds the media tables.
	 */
	public static final String DATABASE_RESOURCE_NAME = "DATABASE_RESOURCE_NAME";
	public static final String PROPERTY_DATABASE_RESOURCE_NAME = "wmm.database.resource.name";
	
	
	/* Media types*/
	public static final String MEDIA_TYPE_PODCAST = "podcast";
	public static final String MEDIA_TYPE_IMAGE = "image";
	public static final String MEDIA_TYPE_VIDEO = "video";	
	public static final String MEDIA_TYPE_FLASH = "richcomponent";
	
	/* Content types */
	public static final String IMAGE_XML_NAME = "DSX-MEDIA-IMAGE";
	public static final String VIDEO_XML_NAME = "DSX-MEDIA-VIDEO";
	public static final String PODCAST_XML_NAME = "DSX-MEDIA-PODCAST";
	public static final String RIA_XML_NAME = "DSX-MEDIA-RIACOMPONENT";
	
	/**
	 * Maps each media type keyword to its content type XML name. The static block below fills it
	 * once and the shown code only reads it afterwards, so lookup by key
	 * (getWMMContentTypeXMLName) and lookup by value (isWMMContentType, getWMMType) see the same
	 * four pairs.
	 */
	private static final Map<String, String> WMM_TYPES_MAP = new HashMap<String, String>();
	
	static{
		//media type as key and content type XML name as value 		
		WMM_TYPES_MAP.put(MEDIA_TYPE_IMAGE, IMAGE_XML_NAME);
		WMM_TYPES_MAP.put(MEDIA_TYPE_VIDEO, VIDEO_XML_NAME);
		WMM_TYPES_MAP.put(MEDIA_TYPE_PODCAST, PODCAST_XML_NAME);
		WMM_TYPES_MAP.put(MEDIA_TYPE_FLASH, RIA_XML_NAME); 
	}
	
	/**
	 * Declared as double so that dividing a long byte count by it in convertToKB is floating-point
	 * division and keeps fractions of a kilobyte.
	 */
	public static final double KB_CONVERTER_CONSTANT = 1024;
	
	public static final String VGN_WORKING_DIR ="com.garderen.workingDir";
	
	/**
	 * Appended to the working directory in getFileSrcPath, and compared ignoring case with the
	 * default URL path prefix in getMediaPreview.
	 */
	public static final String FILE_SOURCE_PATH = "/file_source";

	/*****  Media attribute names *****/
	
	public static final String WMM_CONTENT_TYPE = "DSX-MEDIA-IMAGE,DSX-MEDIA-VIDEO,DSX-MEDIA-RIACOMPONENT,DSX-MEDIA-PODCAST";
	
	/*	DSX_MEDIA.DSX_MEDIA */
	public static final String ATTR_MEDIA_MIME_TYPE = "MIMETYPE";	
	public static final String ATTR_MEDIA_TYPE = "MEDIATYPE";
	public static final String ATTR_MEDIA_CLASS_TYPE = "MEDIACLASSTYPE";
	public static final String ATTR_MEDIA_MODIFIEDON = "MODIFIEDON";
	public static final String ATTR_MEDIA_STATUS = "STATUSID";
	public static final String ATTR_MEDIA_TITLE = "TITLE";
	public static final String ATTR_MEDIA_DESCRIPTION = "DESCRIPTION";
	public static final String ATTR_MEDIA_THUMBNAILPATH = "THUMBNAILPATH";
	public static final String ATTR_MEDIA_SOURCEPATH = "SOURCEPATH";
	public static final String ATTR_MEDIA_SOURCEURL = "SOURCEURL";
	public static final String ATTR_MEDIA_CDNURL = "CDNURL";
	public static final String ATTR_MEDIA_RATING = "RATING";
	public static final String ATTR_MEDIA_COPYRIGHT = "COPYRIGHT";
	public static final String ATTR_MEDIA_OWNERSOURCE = "OWNERSOURCE";
	public static final String ATTR_MEDIA_EXTERNALID = "EXTERNALID";
	public static final String ATTR_MEDIA_FILESIZE = "FILESIZE";
	public static final String ATTR_MEDIA_WIDTH = "WIDTH";
	public static final String ATTR_MEDIA_HEIGHT = "HEIGHT";
	public static final String ATTR_MEDIA_BITDEPTH = "BITDEPTH";
	public static final String ATTR_MEDIA_FILEMETADATA = "FILEMETADATA";
	public static final String ATTR_MEDIA_CAPTION = "CAPTION";
	public static final String ATTR_MEDIA_ALTTEXT = "ALTTEXT";
	public static final String ATTR_MEDIA_LOCALE = "LOCALE";
	public static final String ATTR_MEDIA_PUBLISHER = "PUBLISHER";	
	public static final String ATTR_MEDIA_CREATEDBY = "CREATEDBY";
	public static final String ATTR_MEDIA_CREATEDON = "CREATEDON";
	public static final String ATTR_MEDIA_MODIFIEDBY = "MODIFIEDBY";
	public static final String ATTR_MEDIA_DURATION = "DURATION";
	public static final String ATTR_MEDIA_BITRATE = "BITRATE";
	public static final String ATTR_MEDIA_ENCODING = "ENCODING";
	public static final String ATTR_MEDIA_CONFIG = "CONFIG";
	public static final String ATTR_MEDIA_MEDIAID = "MEDIAID";
	public static final String ATTR_MEDIA_VCMDATA = "VCMDATA";	
	/**
	 * Holds values such as STATUS_QUEUED, STATUS_READY or STATUS_FAILED; isAssetInReadyState and
	 * getMediaPreview compare it for videos.
	 */
	public static final String ATTR_SYSTEM_STATUS = "SYSTEMSTATUS";
	public static final String ATTR_REMOTE_ID = "REMOTEID";
	/**
	 * Holds "standard", or a store id optionally followed by MEDIASTORE_DELIMITER and a prefix;
	 * getStoreId, getPrefix and isAdvancedVideo all parse this attribute.
	 */
	public static final String ATTR_IMPLEMENTATION_TYPE = "IMPLEMENTATIONTYPE";
	public static final String ATTR_MEDIA_VIDEODURATION = "VIDEODURATION";
	public static final String ATTR_MEDIA_TAGS = "TAGS";
	
	/* DSX_MEDIA_FORMAT.DSX_MEDIA_FORMAT */
	public static final String ATTR_MEDIA_FORMAT_MEDIAID = "FORMAT-MEDIAID";
	/**
	 * Attribute names for rows of the format relation, kept apart from the main media attributes
	 * by their FORMAT- prefix.
	 */
	public static final String ATTR_MEDIA_FORMAT_MEDIAFORMATID = "FORMAT-MEDIAFORMATID";
	public static final String ATTR_MEDIA_FORMAT_SOURCEPATH = "FORMAT-SOURCEPATH";
	public static final String ATTR_MEDIA_FORMAT_SOURCEURL = "FORMAT-SOURCEURL";
	public static final String ATTR_MEDIA_FORMAT_CDNURL = "FORMAT-CDNURL";
	public static final String ATTR_MEDIA_FORMAT_WIDTH = "FORMAT-WIDTH";
	public static final String ATTR_MEDIA_FORMAT_HEIGHT = "FORMAT-HEIGHT";
	public static final String ATTR_MEDIA_FORMAT_BITDEPTH = "FORMAT-BITDEPTH";
	public static final String ATTR_MEDIA_FORMAT_FILESIZE = "FORMAT-FILESIZE";
	public static final String ATTR_MEDIA_FORMAT_MEDIAFORMATTYPE = "FORMAT-MEDIAFORMATTYPE";
	public static final String ATTR_MEDIA_FORMAT_DEVICECLASSTYPE = "FORMAT-DEVICECLASSTYPE";
	public static final String ATTR_MEDIA_FORMAT_DURATION = "FORMAT-DURATION";
	public static final String ATTR_MEDIA_FORMAT_BITRATE = "FORMAT-BITRATE";
	public static final String ATTR_MEDIA_FORMAT_ENCODING = "FORMAT-ENCODING";
	public static final String ATTR_MEDIA_FORMAT_SYSTEMSTATUS = "FORMAT-SYSTEMSTATUS";
	
	/* DSX_MEDIA_ATTRIBUTES.DSX_MEDIA_ATTRIBUTES */
	public static final String ATTR_MEDIA_ATTRIBUTES_MEDIAID = "ATTRIBUTES-MEDIAID";
	public static final String ATTR_MEDIA_ATTRIBUTES_ATTRIBUTEID = "ATTRIBUTES-ATTRIBUTEID";
	public static final String ATTR_MEDIA_ATTRIBUTES_ATTRNAME = "ATTRIBUTES-ATTRNAME";	
	public static final String ATTR_MEDIA_ATTRIBUTES_ATTRVALUE = "ATTRIBUTES-ATTRVALUE";
	public static final String ATTR_MEDIA_ATTRIBUTES_ATTRKEY = "ATTRIBUTES-ATTRKEY";
	
	/* MOM RELATIONS */
	public static final String MEDIA_RELATION_FORMAT = "VCMCM-DSX-MEDIA-FORMAT";
	public static final String MEDIA_RELATION_ATTRIBUTES = "VCMCM-DSX-MEDIA-ATTRIBUTES";

	
	public static final String MEDIA_IMAGE_HANDLER_CLASS = "com.garderen.wmm.listener.MediaImage";
	public static final String MEDIA_VIDEO_HANDLER_CLASS = "com.garderen.wmm.listener.MediaVideo";
	public static final String MEDIA_PODCAST_HANDLER_CLASS = "com.garderen.wmm.listener.MediaPodcast";
	public static final String MEDIA_RICHCOMPONENT_HANDLER_CLASS = "com.garderen.wmm.listener.MediaRIAComponent";
	
	
	/* Constants for Thumbnails */
	public static final String THUMBNAIL_IMAGE_WIDTH = "130";
	public static final String THUMBNAIL_IMAGE_HEIGHT = "130";
	
	// Advanced Video Services constants
	public static final String ADVANCED_VIDEO_SERVICE_API_SERVER_NAME = "advVideoServices.apiServerName";
	public static final String ADVANCED_VIDEO_SERVICE_API_SERVER_PATH = "advVideoServices.apiServerPath";
	public static final String ADVANCED_VIDEO_SERVICE_SERVICE_PORT	 = "advVideoServices.servicePort";
	public static final String ADVANCED_VIDEO_SERVICE_APIKEY = "advVideoServices.APIKey";
	public static final String ADVANCED_VIDEO_SERVICE_SHARED_SECRET = "advVideoServices.sharedSecret";
	public static final String ADVANCED_VIDEO_SERVICE_USERNAME = "advVideoServices.username";
	public static final String ADVANCED_VIDEO_SERVICE_PASSWORD = "advVideoServices.password";
	public static final String ADVANCED_VIDEO_SERVICE_NAME = "advVideoServices.name";
	public static final String ADVANCED_VIDEO_SERVICE_DESCRIPTION = "advVideoServices.description";
	public static final String ADVANCED_VIDEO_UPLOAD_MAX_RETRIES = "advVideoServices.uploadMaxRetries";
	
	/**
	 * Only IMPLEMENTATIONTYPE_STANDARD is compared by isAdvancedVideo; any other non-empty
	 * implementation type counts as advanced.
	 */
	public static final String IMPLEMENTATIONTYPE_STANDARD = "standard";
	public static final String IMPLEMENTATIONTYPE_ADVANCED = "advanced";
	
	public static final String STATUS_QUEUED = "queued";
	public static final String STATUS_READY = "ready";
	public static final String STATUS_FAILED = "failed";

	/**
	 * Separates the store id from the prefix inside the IMPLEMENTATIONTYPE attribute, e.g.
	 * "otvsstore:p1"; getStoreId, getPrefix and computeImplementationtypeValue all use it.
	 */
	public static final char MEDIASTORE_DELIMITER = ':'; 
	/**
	 * Store id that getStoreId substitutes when the stored implementation type begins with the
	 * word "advanced".
	 */
	public static final String VVS_MEDIASTORE_ID = "otvsstore";
	public static final String STATUS_UTDONE = "UTDONE";
	
	/**
	 * Pairs a media attribute name with an IPTC field name. TITLE and ALTTEXT are both paired with
	 * Headline, so that one source field fills two attributes.
	 */
	public static final String[][] IPTC_ATTR_VALUES = {{ATTR_MEDIA_CAPTION,"Caption"},{ATTR_MEDIA_COPYRIGHT,"Copyright"},
		{ATTR_MEDIA_PUBLISHER,"Source"},{ATTR_MEDIA_TITLE,"Headline"},{ATTR_MEDIA_VCMDATA,"Keywords"},
		{ATTR_MEDIA_ALTTEXT,"Headline"}};
	
	static Properties genericProps = new Properties();
	
	/**
	 * Table whose presence InstallDao checks to decide that the media schema is installed.
	 */
	public static String TABLE_DSX_MEDIA_COMMON = "DSX_MEDIA_COMMON";
	/**
	 * Message that isDSXMediaCommonInstalled puts on its OK status when that table exists.
	 */
	public static String TABLE_DSX_MEDIA_COMMON_INSTALLED = "true";
	
	/**
	 * Same value as ATTR_REMOTE_ID, so the two constants name the same attribute.
	 */
	public static final String ATTR_MEDIA_REMOTEID = "REMOTEID";
	
	
	/** 
	 * check if WMM is configured or not. 
	 * As of now, a marker is set in resource "MediaResource" when WMM is configured
	 * 
	 * @return true if WMM is already configured, otherwise false.
	 */
	public static boolean isWMMConfigured() {		
		try {
			StageComponent stageComponent = ConfigUtil.getStageComponent();
			// A missing resource means configuration never ran, and a resource whose data is null
			// is treated the same way.
			GenericResourceComponent resComp = (GenericResourceComponent)stageComponent.getResource(GenericResourceComponent.NODE_NAME, MEDIA_RESOURCE_NAME);
			if(resComp == null) {
				return false;
			}else {
				if(resComp.getData()!= null) {
					return true;
				}else{
					return false;
				}
			}
		}catch (ConfigException e) {
			// Lookup failures are logged and reported as not configured rather than thrown, so
			// callers cannot tell an error from an unconfigured system.
			logger.error("Error while checking if WMM is configured by retreiving Media Resource", e);
		}
		return false;	
	}
	

	/**
	 * check if WMM is configured or not. 
	 * @param cds (CDSComponent instance)
	 * @return true if WMM is already configured, otherwise false.
	 */
	public static boolean isWMMConfigured(CDSComponent cds)  {		
		Connection connection = null;
		// The stage decides the test: non-production stages look at the resource marker, while
		// production stages look at the database instead.
		StageComponent stageComponent = cds.getStageComponent();
		
		try {
			if(!stageComponent.isProductionStage()) {
				// Same marker test as the no-argument overload, but against the given component's
				// stage; a null resource falls through to the final return of false.
				GenericResourceComponent resComp = (GenericResourceComponent)stageComponent.getResource(GenericResourceComponent.NODE_NAME, MEDIA_RESOURCE_NAME);
				if(resComp != null) {
					return (resComp.getData()!= null);
				}
			} else {
				// On production, a plain JDBC connection is opened with the driver settings of the
				// "AppSvcs Resource" JDBC component, and InstallDao is asked whether the common
				// media table exists.
				AppSvcsComponent appSvcs = AppSvcsComponent.getAppSvcsComponent(cds);
				JDBCComponent dsComp = (JDBCComponent)appSvcs.getJDBCComponent("AppSvcs Resource").getRealComp();
				
				connection = JDBCOps.getConnection( dsComp.getDriverClass(), 
						dsComp.getDriverURL(), 
						dsComp.getDriverProperties());
				// The same initOther and forgetDbms sequence is used by isDSXMediaCommonInstalled
				// before its installed check.
				Environ env = new Environ();
				env.initOther(connection);
		    	env.getDbConnection().forgetDbms();
				return InstallDao.isInstalled(env, TABLE_DSX_MEDIA_COMMON);
			}

		}catch (ConfigException e) {
			logger.error("Error while checking if WMM is configured", e);
		} catch(IOException e) {
			logger.error("Error while checking if WMM is configured", e);
		} catch(SQLException e) {
			logger.error("Error while checking if WMM is configured", e);
		} finally {
			// The connection is opened only on the production path, so for other stages it stays
			// null and nothing is closed. Close errors are logged and swallowed so they never
			// replace the return value.
			if(connection != null) {
				try{
					connection.close();
				}catch(SQLException ignore) {
					logger.error(ignore, ignore);
				}				
			}
		}
		return false;	
	}
	

	/**
	 * Checks with caller-supplied JDBC settings whether the common media table exists. The status
	 * is OK whether or not the table is installed; only its message differs, set to "true" when
	 * installed and left unset otherwise. Any exception, including driver loading or connection
	 * failure, yields an error status built from that exception instead of being thrown.
	 */
	public static ConfigStatus isDSXMediaCommonInstalled(String jdbcDriver, String jdbcURL, Properties connProps) {
		Connection connection = null;		
		Environ env = new Environ();
		
		ConfigStatus status = new ConfigStatus(ConfigStatusCode.OK);
		
		try {
			connection = JDBCOps.getConnection( jdbcDriver, 
					jdbcURL, 
					connProps);			
			env.initOther(connection);
			env.getDbConnection().forgetDbms();
			
			env.getDbms(); // set connection specific dbms
			
			if(InstallDao.isInstalled(env, TABLE_DSX_MEDIA_COMMON)){
				status.setMessage(TABLE_DSX_MEDIA_COMMON_INSTALLED);
			}
			
		} catch (Exception e) {
			logger.error(e, e);
			return ConfigStatus.createError(e);
		} finally {			
			// closeIgnoreFailure keeps a close error from masking the status already chosen.
			if (connection != null)
				JDBCOps.closeIgnoreFailure(connection);
		}
		
		return status;			
	}
	
	
	/**
	 * Writes a map as key=value lines in the order of the map's key set, with a null value written
	 * as empty. Keys and values are cast to String, so a map holding any other type throws
	 * ClassCastException. The length test is always true after the append, so every entry, the
	 * last included, ends with CRLF: {a=1, b=null} gives "a=1" CRLF "b=" CRLF. An empty map gives
	 * an empty string.
	 */
	public static String propsToString(Map props) {
		StringBuilder sb = new StringBuilder();
		final Set keys = props.keySet();
		if (keys.size()>0) {
			for (Object key1 : keys) {
				String key = (String) key1;
				String value = (String) props.get(key);
				
				sb.append(key).append("=").append(value==null?"":value);
				if (sb.length()>0)
					sb.append(CRLF);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Retreive the property value for the given key from resource "MediaResource"
	 * @param propKey (String)
	 * @return property value (String)
	 * @throws ConfigException in case the resource cannot be retrieved
	 */
	public static String getWMMResourcePropValue(String propKey) throws ConfigException {
		
		logger.debug("executing getWMMResourcePropValue");
		
		// Returns "" when the resource is missing. When the resource exists but the key is absent
		// from its data, it returns the null from getProperty, so callers must handle both
		// results.
		String resType = "";
		StageComponent stageComponent = ConfigUtil.getStageComponent();
		GenericResourceComponent resComp = (GenericResourceComponent)stageComponent.getResource(GenericResourceComponent.NODE_NAME, MEDIA_RESOURCE_NAME);
		
		if(resComp != null) {
			// The resource data is a properties-format string, and it is parsed again on every
			// call; nothing is cached between calls.
			Properties resProps = ConfigComponent.stringToProps(resComp.getData());
			resType = resProps.getProperty(propKey);
		}
		
		return resType;
	}
	
	
	/**
	 * method to update the user selected WMM resource name and data source name in CTD zip fine
	 * @param installationDir (String)
	 * @param dataSourceComponent (DataSourceComponent)
	 * @throws ConfigException 
	 * @throws IOException 
	 * @throws VgnException 
	 */
	public static void updateSplitDBDetails(String installationDir,
			DataSourceComponent dataSourceComponent) throws ConfigException, IOException, VgnException {
		logger.debug("installationDir :: "+installationDir+ " dataSourceComponent :: "+dataSourceComponent);
		String WMMResourceName = dataSourceComponent.getResourceName();
		// Both zips are read and written in the imports folder below the installation directory.
		String ctdZipFileDir = installationDir+ "/imports/";
		// Before either branch runs, the backup zip is deleted, so a failure later on leaves no
		// stale copy from an earlier run.
		FileOps fileOps = new FileOps();
		
		//Always remove the back up before processing
		fileOps.removeFile(ctdZipFileDir + File.separator + CTD_ZIP_BACKUP);
		
		logger.debug("WMMResourceName :: "+WMMResourceName);
		// An empty resource name, or the default name compared ignoring case, needs no rewrite.
		// The original zip is simply copied to the backup name, so CTD_ZIP_BACKUP exists after
		// either branch.
		if(StringUtil.isEmpty(WMMResourceName) ||  "AppSvcs Resource".equalsIgnoreCase(WMMResourceName)) {			
			logger.debug("Using default resource and datasource names");
			fileOps.copyFile(ctdZipFileDir+File.separator+CTD_ZIP_NAME, ctdZipFileDir+File.separator+CTD_ZIP_BACKUP, true);
		} else {			
			logger.debug("Updating resource and datasource names in CTD zip file started .....");
			String wmmTempDir = ctdZipFileDir+File.separator+"wmm_temp";
			// Clears leftovers from an interrupted earlier run, so the extracted tree holds only
			// this zip's entries.
			fileOps.removeDirectory(wmmTempDir);
			String WMMDataSourceJNDIName = dataSourceComponent.getJNDIName();
			logger.debug("JNDI name for "+WMMResourceName+" = "+WMMDataSourceJNDIName);
			
			ConfigJarHelper.extractJar(ctdZipFileDir+File.separator+CTD_ZIP_NAME, wmmTempDir);
			logger.debug("CTD file extracted and updating split db details");
			// Only packageBody.xml inside the extracted zip is rewritten. The default resource
			// name becomes the chosen resource name, and the default data source JNDI name becomes
			// the chosen component's JNDI name.
			replaceSplitDBDetails(wmmTempDir+File.separator+"packageBody.xml","AppSvcs Resource", WMMResourceName,
					"vignette.jdbc.VgnNonTxDataSource", WMMDataSourceJNDIName);
			// The rewritten tree is packed under the backup zip name, the original zip is left as
			// it was, and then the temp tree is deleted.
			ConfigJarHelper.createJar(wmmTempDir, ctdZipFileDir+File.separator+CTD_ZIP_BACKUP);
			logger.debug("Updation done... creating "+CTD_ZIP_BACKUP+ " file");
			fileOps.removeDirectory(wmmTempDir);			
			logger.debug(wmmTempDir+" directory deleted");
		}
		

	}
	
	/**
	 * method to replace original resource and data source name with new names in give file path
	 * @param srcFilePath
	 * @param originalResourceName
	 * @param replaceResourceName
	 * @param originalJNDIName
	 * @param replaceJNDIName
	 * @throws IOException
	 * @throws ConfigException 
	 */
	public static void replaceSplitDBDetails(String srcFilePath, String originalResourceName, String replaceResourceName, String originalJNDIName, String replaceJNDIName) throws IOException, ConfigException{
		logger.debug("srcFilePath :: "+srcFilePath+" originalResourceName :: "+originalResourceName+" replaceResourceName :: "+replaceResourceName+" originalJNDIName :: "+originalJNDIName+" replaceJNDIName :: "+replaceJNDIName);
		
		// The file is copied aside first because opening a FileOutputStream on srcFilePath
		// truncates it. Reading is done from the copy, which is deleted at the end.
		String backUpFilePath = srcFilePath+"_wmmBackup";
		String str ;
		FileOps fileOps = new FileOps();
		
		fileOps.removeFile(backUpFilePath);
		fileOps.copyFile(srcFilePath, backUpFilePath, true);
		
		// Reader and writer both use the platform default charset, so the file's bytes are decoded
		// and re-encoded with it.
		BufferedReader bufferedIn = new BufferedReader(new InputStreamReader(new FileInputStream(backUpFilePath)));
		BufferedWriter bufferedOut = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(srcFilePath)));
		StringBuffer sb = new StringBuffer();
		
		// readLine drops line terminators and each line is ended again with "\n", so CRLF endings
		// become LF and the output always ends with a newline.
		while(null != (str = bufferedIn.readLine())){
			sb.append(str).append("\n");
		}	
	
		// String.replaceAll reads each original name as a regular expression and each replacement
		// as replacement text in which '$' and '\' are special. With the arguments from
		// updateSplitDBDetails, the '.' characters in the JNDI name match any character. Resource
		// names are replaced before JNDI names, so replacement text that matches the JNDI pattern
		// is rewritten again.
		String finalStr = sb.toString().replaceAll(originalResourceName, replaceResourceName).replaceAll(originalJNDIName, replaceJNDIName);
		bufferedOut.write(finalStr);
		
		bufferedOut.flush();
		bufferedIn.close();
		bufferedOut.close();
		fileOps.removeFile(backUpFilePath);
	}
	
	/**
	 * Reads the run value of the DATABASE_RESOURCE_NAME variable from the media resource. When the
	 * resource or the variable is missing, or the value is empty, it falls back to "AppSvcs
	 * Resource", so callers always get a name.
	 */
	public static String getConfiguredDBResourceName() throws ConfigException {
		StageComponent stageComponent = ConfigUtil.getStageComponent();
		GenericResourceComponent resComp = (GenericResourceComponent)stageComponent.getResource(GenericResourceComponent.NODE_NAME, MEDIA_RESOURCE_NAME);				
		String dbResourceName = null;
		if(resComp != null && resComp.getVariable(DATABASE_RESOURCE_NAME) != null) {
			dbResourceName = resComp.getVariable(DATABASE_RESOURCE_NAME).getRunValue();
		}
		if(StringUtil.isEmpty(dbResourceName)){
			dbResourceName = "AppSvcs Resource";
		} 
		return dbResourceName;
	}
	
	/**
	 * Retrieve $com.garderen.workingDir property and returns the file_source directory complete path
	 * @return String
	 * @throws Exception
	 */
	public static String getFileSrcPath() throws Exception{
		// If the working-directory system property is unset, string concatenation yields
		// "null/file_source" rather than throwing an exception.
		String fileSrcDirCompletePath = System.getProperty(VGN_WORKING_DIR)+FILE_SOURCE_PATH; 
		// The isInfoEnabled guard avoids building the message object when info logging is off.
		if(logger.isInfoEnabled()) {
			logger.info(CustomerMsg.getMsgObject("file_source directory complete path : ****** "+fileSrcDirCompletePath));
		}
		return fileSrcDirCompletePath;
	}
	
	/**
	 * returns true if given content type XML name belongs to DSX Content Type.
	 * @param ctXMLName
	 * @return
	 */
	public static boolean isWMMContentType(String ctXMLName) {
		// Matches map values exactly and case-sensitively. getWMMType below matches ignoring case,
		// so the two can disagree for names that differ only in case.
		return WMM_TYPES_MAP.containsValue(ctXMLName);		
	}	
	
	/**
	 * Given a ManagedObject, returns true if if it is a WMM Image CI, else false
	 * @param mo
	 * @return
	 * @throws ApplicationException
	 */
	public static boolean isWMMImageContentInstance(ManagedObject mo) throws ApplicationException {
		return isWMMContentInstance(mo, IMAGE_XML_NAME);
	}
	
	/**
	 * find WMM content instance by searching through a GUID within attribute list
	 * @param guid
	 * @return content instance or null
	 */
	@SuppressWarnings("unchecked")
	public static ContentInstance getWMMContentInstanceByGUID(String guid) throws ApplicationException, ValidationException {
		logger.debug("guid :: "+guid);
		// An empty or null guid skips the search and returns null.
		if(!StringUtil.isEmpty(guid)) {
			// The four types are looked up on every call and searched in this order. If the same
			// MEDIAID appeared under two types, the image match would win, then video, podcast and
			// the rich component type.
			ContentType[] wmmContentTypesArray = {(ContentType)ContentType.findByName(WMMUtil.IMAGE_XML_NAME),
					(ContentType)ContentType.findByName(WMMUtil.VIDEO_XML_NAME),
					(ContentType)ContentType.findByName(WMMUtil.PODCAST_XML_NAME),
					(ContentType)ContentType.findByName(WMMUtil.RIA_XML_NAME)
			};
	
			//if guid is available, lets try finding and sending the CI.
			for(ContentType ct : wmmContentTypesArray) {
				logger.debug("Content type name :: "+ct.getName());
				ContentInstanceDBQuery query = new ContentInstanceDBQuery(new ContentTypeRef(ct));
				ContentInstanceWhereClause whereClause = new ContentInstanceWhereClause();
				// Matches instances whose MEDIAID attribute equals the guid; one query per content
				// type is run until one of them returns rows.
				whereClause.checkAttribute(WMMUtil.ATTR_MEDIA_MEDIAID, StringQueryOp.EQUAL, guid);
				query.addWhereClause(whereClause);
				IPagingList ipl = QueryManager.execute(query);
				if(ipl.size() > 0) {
					logger.debug("WMM Content Instance found for guid ::"+guid);
					// Only the first row is returned, and any further matches in the same type are
					// ignored.
					return (ContentInstance) ipl.get(0);
				} 
			}
		}
		logger.debug("WMM Content Instance not found for guid :: "+guid+" and returning null");
		return null;
	}
	
	/**
	 * returns true if given ManagedObject is a DSX WMM Video content instance, otherwise false.
	 * @param mo
	 * @return
	 */
	public static boolean isWMMVideoContentInstance(ManagedObject mo) throws ApplicationException {
		return isWMMContentInstance(mo, VIDEO_XML_NAME);
	}	
	
	
	/**
	 * returns true if given ManagedObject is a DSX WMM Advanced Video content instance, otherwise false.
	 * @param mo
	 * @return
	 */
	public static boolean isWMMAdvancedVideoContentInstance(ManagedObject mo) throws ApplicationException {
		// The && short-circuits, so the cast to ContentInstance happens only after
		// isWMMContentInstance has confirmed that the object is one.
		return isWMMContentInstance(mo, VIDEO_XML_NAME) && isAdvancedVideo((ContentInstance)mo);
	}	
	
	/**
	 * returns true if given ci is a WMM PODCAST content instance, otherwise false.
	 * @param mo
	 * @return
	 */
	public static boolean isWMMPodcastContentInstance(ManagedObject mo) throws ApplicationException {
		return isWMMContentInstance(mo, PODCAST_XML_NAME);
	}	

	/**
	 * returns true if given ci is a WMM RIA component content instance, otherwise false.
	 * @param mo
	 * @return
	 */
	public static boolean isWMMRIAContentInstance(ManagedObject mo) throws ApplicationException {
		return isWMMContentInstance(mo, RIA_XML_NAME);
	}	
	
	/**
	 * returns true if given ci is a WMM content instance, otherwise false.
	 * @param mo
	 * @return
	 */
	public static boolean isWMMContentInstance(ManagedObject mo) throws ApplicationException {		
		// Passing null selects the any-media-type branch of the private matcher.
		return isWMMContentInstance(mo, null);
	}	

	/**
	 * returns true if given ci belongs to a DSX content type, otherwise false.
	 * If ctXMLName is null, then the method just checks if this ci belongs to DSX else
	 * matches the given content type name wit that of the ContentInstance
	 * @param mo
	 * @param ctXMLName
	 * @return
	 */
	
	private static boolean isWMMContentInstance(ManagedObject mo, String ctXMLName) throws ApplicationException {
		boolean ret = false;
		// A null object, or an object that is not a content instance such as a static file, yields
		// false without touching its object type.
		if(ContentInstance.class.isInstance(mo)) {
			ObjectType ot = mo.getObjectType(); 
			if(ot != null) {
				if(ctXMLName != null) {
					// Exact, case-sensitive comparison with the object's type name; for example, a
					// DSX-MEDIA-VIDEO instance matches only VIDEO_XML_NAME.
					ret = ctXMLName.equals(ot.getData().getName());
				} else {
					ret = isWMMContentType(ot.getData().getName());
				}
			}
		}
		return ret;
	}
	
	
	/**
	 * returns content type xml name given a WMM content type
	 * @param ctMediaType
	 * @return
	 */
	public static String getWMMContentTypeXMLName(String ctMediaType) {
		// Returns null for anything other than the four media type keys: "image" gives
		// DSX-MEDIA-IMAGE but "Image" gives null.
		return WMM_TYPES_MAP.get(ctMediaType);		
	}	
	
	/**
	 * returns wmm type Image, Video, podcast, richcomponent from content type name
	 * @param ctXMLName
	 * @return
	 */
	public static String getWMMType(String ctXMLName) {
		// Reverse lookup done by scanning the map, e.g. "dsx-media-video" returns "video". A null
		// or unknown name matches no value, so the method returns null.
		for(String key : WMM_TYPES_MAP.keySet()) {
			if (WMM_TYPES_MAP.get(key).equalsIgnoreCase(ctXMLName)) {
				return key;
			}
		}
		return null;
	}


	/**
	 * @return true if advanced video accounts details is configured else return false
	 */
	public static boolean isAdvancedVideoConfigured() {
		
		logger.debug("executing isAdvancedVideoConfigured");
		try {
			// Null means the resource or its data is missing, which counts as not configured.
			Properties props = getWMMResourceValues();
	
			if(props == null)
				return false;
			String apiServerName = props.getProperty(ADVANCED_VIDEO_SERVICE_API_SERVER_NAME);
			String apiServerPath =  props.getProperty(ADVANCED_VIDEO_SERVICE_API_SERVER_PATH);
			String servicePort =  props.getProperty(ADVANCED_VIDEO_SERVICE_SERVICE_PORT);
			String apiKey =  props.getProperty(ADVANCED_VIDEO_SERVICE_APIKEY);
			String sharedSecret =  props.getProperty(ADVANCED_VIDEO_SERVICE_SHARED_SECRET);
			String username =  props.getProperty(ADVANCED_VIDEO_SERVICE_USERNAME);
			String password =  props.getProperty(ADVANCED_VIDEO_SERVICE_PASSWORD);
			
			// Every connection and credential property must be non-empty for the service to count
			// as configured; a single blank value returns false.
			if(StringUtil.isEmpty(apiServerName) || StringUtil.isEmpty(apiServerPath) || StringUtil.isEmpty(servicePort)  || StringUtil.isEmpty(apiKey)
					|| StringUtil.isEmpty(sharedSecret)  || StringUtil.isEmpty(username) || StringUtil.isEmpty(apiServerName)  || StringUtil.isEmpty(password))
				return false;
				
	
		} catch(Exception e) {
			// Any failure, including a problem reading the resource data, is logged and treated as
			// not configured.
			logger.error("Error while checking if advanced video is configured by retreiving advanced video server details" +
					" from Media Resource", e);
			return false;
		}
		return true;
	}
	
	/**
	 * Any non-empty implementation type other than "standard" marks an advanced video:
	 * "otvsstore:p1" and "advanced" both return true, while empty and "standard" return false.
	 * Errors while reading the attribute, including a non-String value failing the cast, are
	 * logged and give false.
	 */
	public static boolean isAdvancedVideo(ContentInstance contentInstance) {
		logger.debug("executing isAdvancedVideo");
		try {
			String implementationType =  (String)contentInstance.getAttributeValue(WMMUtil.ATTR_IMPLEMENTATION_TYPE);
			return !StringUtil.isEmpty(implementationType) && !IMPLEMENTATIONTYPE_STANDARD.equals(implementationType);
		} catch(Exception e) {
			logger.error("Error while checking if video is advanced video or not.", e);
			return false;
		}
	}
	
	/**
	 * Loads the instance by its management id with immutable, top-relation-only parameters and
	 * applies the check above. A lookup error is logged and gives false.
	 */
	public static boolean isAdvancedVideo(String vcmId) {
		logger.debug("executing isAdvancedVideo");
		try { 
			 ContentInstance contentInstance =(ContentInstance)ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(vcmId), RequestParameters.getImmutableInstanceTopRelationOnly());
			return isAdvancedVideo(contentInstance);
		} catch(Exception e) {
			logger.error("Error while checking if video is advanced video or not.", e);
			return false;
		}
	}
	
	/**
	 * Standard instances always count as ready; advanced ones are ready only when SYSTEMSTATUS
	 * equals "ready", so "queued" or "failed" give false. Only the implementation type is checked,
	 * so any content instance whose implementation type is empty or standard returns true,
	 * whatever its media type.
	 */
	public static boolean isAssetInReadyState(String vcmId) {
		logger.debug("executing isAdvancedVideoInReadyState");
		try { 
			 ContentInstance contentInstance =(ContentInstance)ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(vcmId), RequestParameters.getImmutableInstanceTopRelationOnly());
			 //For standard videos its always in ready state. For advanced videos system status should be in ready state.
			 if(!isAdvancedVideo(contentInstance)){
			 	return true;
			 }
			 return WMMUtil.STATUS_READY.equals(contentInstance.getAttributeValue(WMMUtil.ATTR_SYSTEM_STATUS));
		} catch(Exception e) {
			logger.error("Error while checking if video is in ready state or not.", e);
			return false;
		}
	}
		
	/**
	 * Retreive the properties from resource "MediaResource" and return
	 * as java Properties object
	 * 
	 * @return the resource properties, or null if the resource or its data is not available
	 */
	public static Properties getWMMResourceValues() {
		
		logger.debug("executing getWMMResourceValues");
		// Stays null when the resource or its data is missing or the lookup throws, so callers
		// must handle a null result.
		Properties props = null;
		
		try {
			StageComponent stageComponent = ConfigUtil.getStageComponent();
			GenericResourceComponent resComp = (GenericResourceComponent)stageComponent.getResource(GenericResourceComponent.NODE_NAME, WMMUtil.MEDIA_RESOURCE_NAME);
			
			if(resComp != null) {
				if(resComp.getData() != null) {
					props = ConfigComponent.stringToProps(resComp.getData());
				}
			}	
		}catch (ConfigException e) {
			logger.error("Error while retreiving data from Media Resource", e);
		}
		return props;

	}
	/**
	 * This api fetches the content of the given external source URL. Configured external source
	 * content handlers are tried first, otherwise the default handler is used.
	 * @param externalSourceURL
	 * @param managedObject
	 * @return map holding the content size and content stream
	 * @throws IOException
	 * @throws ValidationException
	 * @throws ClassNotFoundException 
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 */
	public static Map getContent(String externalSourceURL,
			ManagedObject managedObject) throws IOException,
			ValidationException, ClassNotFoundException, IllegalAccessException, InstantiationException {
		// An empty or null URL skips all lookups and returns this empty map, which lacks the size
		// and stream keys that the non-empty path requires.
		Map<String, Object> contentMap = new HashMap<String, Object>();
		boolean found = false;
		if(!com.garderen.util.StringUtil.isEmpty(externalSourceURL)) {
			Properties mediaResourceProps = WMMUtil.getWMMResourceValues();
			/**
			 * check if external source content hanlder are configured and lookup them before using 
			 * defaultExternal source handler
			 */
			String strExternalSourceContentHandlers = mediaResourceProps == null ? null : mediaResourceProps.getProperty("externalsource.content.handlers");
			if(!StringUtil.isEmpty(strExternalSourceContentHandlers)){
				String[] externalSourceCotentHandlers = strExternalSourceContentHandlers.split(",");
				for(String externalSourceContentHandler : externalSourceCotentHandlers){
					if(!StringUtil.isEmpty(externalSourceContentHandler)){
						// Each listed handler is created anew through its public no-argument
						// constructor on every call. A missing class, or a handler that throws,
						// ends the whole method instead of moving on to the next handler.
						IExternalSourceHandler urlHandler = (IExternalSourceHandler) Class.forName(externalSourceContentHandler).newInstance();
						contentMap = urlHandler.getContent(externalSourceURL, managedObject);
						// A handler counts as successful only if its map holds both "contentsize"
						// and "contentstream". Otherwise the next handler is tried, and its result
						// replaces this map.
						if (null != contentMap && contentMap.containsKey("contentsize") 
								&& contentMap.containsKey("contentstream")) {
							found = true;
							break;
						}
					}
				}
			}
			// The default handler runs only when no configured handler produced both keys.
			if(!found){
				// No external source content hanlder found so searching for default implementation
				IExternalSourceHandler externalSourceHandler = new ExternalSourceHandlerImpl();
				contentMap = externalSourceHandler.getContent(externalSourceURL, managedObject);
			}
			// The last map produced must carry both keys; otherwise a validation error with media
			// message 9 is raised against the managed object.
			if (null == contentMap || !contentMap.containsKey("contentsize")
					|| !contentMap.containsKey("contentstream")) {
				MsgObject mo = WMMMsg.getMsgObject("9");
				logger.error(mo);
				throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, managedObject, mo );
			}
		}
		return contentMap;
	}
	
	/**
	 * This api returns the HTML embed code of the wmm asset based on the sourcepath, source url and media type.
	 * of the asset. 
	 * @param vcmId
	 * @param mediaType
	 * @param sourcePath
	 * @param sourceURL
	 * @param systemStatus
	 * @param wmmContextPath : Path of the wmm webapp installed.
	 * @param jSessionId     : User's session
	 * @return
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws VideoException 
	 */
	public static String getMediaPreview(String vcmId, String mediaType, String sourcePath, String sourceURL, String systemStatus, String wmmContextPath, String jSessionId) throws ValidationException, ApplicationException, VideoException {

		logger.debug("executing getMediaPreview. vcmId::"+vcmId + " mediaType::"+mediaType + " sourcePath:: "+sourcePath + " sourceURL::"+sourceURL + " systemStatus::"+systemStatus + " wmmContextPath::"+wmmContextPath);
		
		// Ready videos go straight to the advanced video service for embed code, and queued or
		// failed videos get a localized status message; neither looks at any file. Every other
		// media type or status falls through to the file-based preview below.
		if ("video".equals(mediaType) && WMMUtil.STATUS_READY.equals(systemStatus)) {
			return AdvancedVideoUtil.getAssetEmbedCode(vcmId,"html");
		} else if ("video".equals(mediaType) && (WMMUtil.STATUS_QUEUED.equals(systemStatus) || WMMUtil.STATUS_FAILED.equals(systemStatus))) {
			MsgObject mo = WMMMsg.getMsgObject("5");
			return mo.localize();
		}
		
		String fileName;
		String embedHtml = "";
		// Fixed preview size, applied only when the tag turns out to be an object tag.
		String width="600";
		String height="400";

		if(!StringUtil.isEmpty(sourcePath)) {
			StaticFile sf = WMMUtil.getWMMFile(sourcePath, RequestParameters.getImmutableInstanceTopRelationOnly());
			String urlPathPrefix = FileWrapperManager.getInstance().getDefaultUrlPathPrefix();
			// On a management stage, a file kept in a non-default file source whose URL prefix is
			// "/file_source" is served by id and name through the console's static file viewer.
			// Every other case uses the default prefix followed by the placement path.
			if(ConfigUtil.isMgmtStage() && sf != null && !StringUtil.isEmpty(sf.getFileSourceName()) && !"VCM Default File Source".equals(sf.getFileSourceName()) && FILE_SOURCE_PATH.equalsIgnoreCase(urlPathPrefix)){
				fileName = "/AppConsole/secure/ViewStaticFile?moId="+ sf.getContentManagementId().getId() + "&fileName="+sf.getFileName();
			}else {
			    fileName = FileWrapperManager.getInstance().getDefaultUrlPathPrefix()+sourcePath;
			}
		} else if(!StringUtil.isEmpty(sourceURL)) {
		    // A source path wins over a source URL; with neither, an empty name goes to the tag
		    // factory.
		    fileName = sourceURL;
		} else {
		    fileName = "";
		}
		
		// The factory picks the tag kind from the file name, and a null tag makes the method
		// return an empty string.
		IMediaTag mediaTag = MediaTagFactory.getMediaTag(fileName);
		if(mediaTag != null) {
			// For object tags, both the outer object and its nested embed tag get the same size
			// and a player that starts on its own with controls shown, so browsers using either
			// element behave alike.
			if ( mediaTag instanceof ObjectTag ) {
				ObjectTag objectTag = (ObjectTag)mediaTag;
				objectTag.setWidth(width);
				objectTag.setHeight(height);
				MediaPlayer objectPlayer = objectTag.getPlayer();
				if ( objectPlayer != null ){
				objectPlayer.setStartAutomatically(true);
				objectPlayer.setShowPlayerControls(true);
				}
				EmbedTag embedTag = objectTag.getEmbedTag();
				if ( embedTag != null ) {
					embedTag.setWidth(width);
					embedTag.setHeight(height);
					MediaPlayer embedPlayer = embedTag.getPlayer();
					if ( embedPlayer != null ){
					embedPlayer.setStartAutomatically(true);
					embedPlayer.setShowPlayerControls(true);
					if ( embedPlayer instanceof WindowsMediaPlayer ){
					((WindowsMediaPlayer)embedPlayer).setSessionId(jSessionId);
					}
					}
				}
			}
			// Image tags get the timestamp setting but no width or height.
			if ( mediaTag instanceof ImageTag ) {
				((ImageTag)mediaTag).setTimestamp(true);
			}
			embedHtml = mediaTag.render();
		}
		return embedHtml;
	}

	/**
	 * Replaces the five HTML-special characters with entities so a value can sit inside either
	 * single- or double-quoted attributes; a"b<c becomes a&quot;b&lt;c. Null stays null, and the
	 * string concatenation in the callers then writes the text "null".
	 */
	private static String escapeHtmlAttribute(String value) {
		if(value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for(int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch(c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String getImageEmbedCode(String filePath){
		// The path is escaped, single quotes included, because it is placed inside a single-quoted
		// SRC attribute.
		return "<img SRC='" + escapeHtmlAttribute(filePath) + "' hspace=\"50\" vspace=\"50\" border=\"0\" align=\"absmiddle\">";
	}

	public static String getFlashVideoEmbedCode(String sourcePath, String width, String height,String sourceURL, String wmmContextPath) {
		StringBuilder out = new StringBuilder();
		String completeFilePath;
		// A non-empty source URL takes priority over the source path as the stream name.
		if(StringUtil.isEmpty(sourceURL)) {
			completeFilePath = sourcePath; 			
		} else {
			completeFilePath = sourceURL;
		}
		// Width and height sit in single-quoted attributes here and in double-quoted ones later;
		// the escaping covers both kinds of quote.
		out.append("<object width='").append(escapeHtmlAttribute(width)).append("'").append(" height='").append(escapeHtmlAttribute(height)).append("'").append(" classid=\"clsid:D27CDB6E-AE6D-11cf-96B8-444553540000\" codebase=\"http://download.macromedia.com/pub/shockwave/cabs/flash/swflash.cab#version=7,0,19,0\">").append("\n");
		out.append("<param name=\"salign\" value=\"lt\">").append("\n");
		out.append("<param name=\"quality\" value=\"high\">").append("\n");
		out.append("<param name=\"scale\" value=\"noscale\">").append("\n");
		out.append("<param name=\"wmode\" value=\"transparent\">").append("\n");
		out.append("<param name=\"movie\" value='").append(escapeHtmlAttribute(wmmContextPath)).append("/script/preview/FLVPlayer_Progressive.swf'\">").append("\n");
		// The file path and context path are escaped for HTML only; they are not URL-encoded
		// inside the player variables string.
		out.append("<param name=\"FlashVars\" value=\"&streamName=").append(escapeHtmlAttribute(completeFilePath)).append("&skinName=").append(escapeHtmlAttribute(wmmContextPath)).append("/script/preview/Clear_Skin_1&autoPlay=false&autoRewind=true\">").append("\n");
		out.append("<embed width=\"").append(escapeHtmlAttribute(width)).append("\" height=\"").append(escapeHtmlAttribute(height)).append("\" flashvars=\"&streamName=").append(escapeHtmlAttribute(completeFilePath)).append("&autoPlay=false&autoRewind=true&skinName=").append(escapeHtmlAttribute(wmmContextPath)).append("/script/preview/Clear_Skin_1\" quality=\"high\" scale=\"noscale\" salign=\"LT\" type=\"application/x-shockwave-flash\" pluginspage=\"http://www.macromedia.com/go/getflashplayer\" src=\"").append(escapeHtmlAttribute(wmmContextPath)).append("/script/preview/FLVPlayer_Progressive.swf\" wmode=\"transparent\">").append("\n");
		out.append("</embed></object>").append("\n");
		return out.toString();
	}
	
	public static String getFlashStandardEmbedCode(String fileName, String width, String height) {
		StringBuilder out = new StringBuilder();
		// Builds the same object and embed pair as getFlashVideoEmbedCode, but the file itself is
		// loaded as the movie with play and loop turned off, instead of a player movie that takes
		// the file as a variable.
		out.append("<object width=\"").append(escapeHtmlAttribute(width)).append("\" height=\"").append(escapeHtmlAttribute(height)).append("\" classid=\"clsid:D27CDB6E-AE6D-11cf-96B8-444553540000\" codebase=\"http://download.macromedia.com/pub/shockwave/cabs/flash/swflash.cab#version=7,0,19,0\">").append("\n");
		out.append("<param name=\"salign\" value=\"lt\">").append("\n");
		out.append("<param name=\"quality\" value=\"high\">").append("\n");
		out.append("<param name=\"scale\" value=\"noscale\">").append("\n");
		out.append("<param name=\"wmode\" value=\"transparent\">").append("\n");
		out.append("<param name=\"movie\" value=\"").append(escapeHtmlAttribute(fileName)).append("\">").append("\n");
		out.append("<param name=\"Play\" value=\"false\">").append("\n");
		out.append("<param name=\"Loop\" value=\"false\">").append("\n");
		out.append("<param name=\"FlashVars\" value=\"play=false&loop=false\">").append("\n");
		out.append("<embed width=\"").append(escapeHtmlAttribute(width)).append("\" height=\"").append(escapeHtmlAttribute(height)).append("\" play=\"false\" loop=\"false\" quality=\"high\" scale=\"noscale\" salign=\"LT\" type=\"application/x-shockwave-flash\" pluginspage=\"http://www.macromedia.com/go/getflashplayer\" src=\"").append(escapeHtmlAttribute(fileName)).append("\" wmode=\"transparent\">").append("\n");
		out.append("</embed></object>").append("\n");
		return out.toString();
	}
	
	/**
	 * This api checks if the given staticfile is being referenced by any of the WMM items
	 * @param staticFileId
	 * @return
	 * @throws ValidationException
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 */
	public static boolean isReferringWMMItem(String staticFileId) throws ValidationException, ApplicationException, AuthorizationException { 
		// Fetches every object that refers to the static file and loads each in turn. Returns true
		// at the first one whose type name is a media content type, and false when none is or
		// there are no referrers.
		ManagedObjectVCMRef[] referringObjs = ManagedObject.getReferringManagedObjects(new ManagedObjectVCMRef(staticFileId));
		for(ManagedObjectVCMRef referringObj : referringObjs) {
			ManagedObject managedObj = ManagedObject.findByContentManagementId(referringObj, RequestParameters.getImmutableInstanceTopRelationOnly());
			String contentTypeName = managedObj.getObjectType().getData().getName();
			if(WMMUtil.isWMMContentType(contentTypeName)) {
				return true;
			}
		}
		return false;
	}
	
	public static String getRealMediaEmbedCode(String fileName, String width, String height) {
		StringBuilder out = new StringBuilder();
		// Height and width are escaped and placed in double-quoted attributes, and the escaped
		// file name goes both into the src param and into the EMBED element.
		out.append("<OBJECT ID=video1 CLASSID=\"clsid:CFCDAA03-8BE4-11cf-B84B-0020AFBBCCFA\" HEIGHT=\"").append(escapeHtmlAttribute(height)).append("\" WIDTH=\"").append(escapeHtmlAttribute(width)).append("\">").append("\n");
		out.append("<PARAM NAME=\"controls\" VALUE=\"ImageWindow\">").append("\n");
		out.append("<PARAM NAME=\"console\" VALUE=\"Clip1\">").append("\n");
		out.append("<PARAM NAME=\"autostart\" VALUE=\"true\">").append("\n");
		out.append("<PARAM NAME=\"src\" VALUE=\"").append(escapeHtmlAttribute(fileName)).append("\">").append("\n");
		out.append("<EMBED SRC=\"").append(escapeHtmlAttribute(fileName)).append("\" type=\"audio/x-pn-realaudio-plugin\" CONSOLE=\"Clip1\" CONTROLS=\"ImageWindow\" AUTOSTART=true height=\"").append(escapeHtmlAttribute(height)).append("\" width=\"").append(escapeHtmlAttribute(width)).append("\"></OBJECT>").append("\n");
		return out.toString();
	}

	public static String getQuickTimeEmbedCode(String fileName, String width, String height) {
		StringBuilder out = new StringBuilder();
		// The object element and the fallback embed element receive the same escaped source and
		// size, with autoplay off and controls on.
		out.append("<object classid=\"clsid:02BF25D5-8C17-4B23-BC80-D3488ABDDC6B\" width=\"").append(escapeHtmlAttribute(width)).append("\" height=\"");
		out.append(escapeHtmlAttribute(height)).append("\" codebase=\"http://www.apple.com/qtactivex/qtplugin.cab\">").append("\n");
		out.append("<param name=\"src\" value=\"").append(escapeHtmlAttribute(fileName)).append("\">").append("\n");
		out.append("<param name=\"autoplay\" value=\"false\">").append("\n");
		out.append("<param name=\"loop\" value=\"false\">").append("\n");
		out.append("<param name=\"controller\" value=\"true\">").append("\n");
		out.append("<embed src=\"").append(escapeHtmlAttribute(fileName)).append("\" width=\"").append(escapeHtmlAttribute(width)).append("\" height=\"").append(escapeHtmlAttribute(height)).append("\" autoplay=\"false\" loop=\"false\" controller=\"true\" pluginspage=\"http://www.apple.com/quicktime/\"></embed>").append("\n");
		out.append("</object>").append("\n");
		return out.toString();
	}
	
	public static String getMediaFileEmbedCode(String fileName, String width, String height, String isIE) {
		StringBuilder out = new StringBuilder();
		// Only the exact string "true" selects the object-element form; null, "TRUE" or any other
		// value gives the EMBED-only form.
		if("true".equals(isIE)) {
			out.append("<OBJECT ID=\"MediaPlayer1\" width=\"").append(escapeHtmlAttribute(width)).append("\" height=\"").append(escapeHtmlAttribute(height)).append("\"").append("\n");
			out.append(" classid=\"CLSID:22D6F312-B0F6-11D0-94AB-0080C74C7E95\"").append("\n");
			out.append(" CODEBASE=\"http://activex.microsoft.com/activex/controls/mplayer/en/nsmp2inf.cab#Version=6,4,5,715\"").append("\n");
			out.append("      standby=\"Loading Microsoft Windows Media Player components...\"").append("\n");
			out.append("      type=\"application/x-oleobject\">").append("\n");
			out.append("<PARAM NAME=\"AutoStart\" VALUE=\"False\">").append("\n");
			out.append("<PARAM NAME=\"FileName\" VALUE=\"").append(escapeHtmlAttribute(fileName)).append("\">").append("\n");
			out.append("<PARAM NAME=\"ShowControls\" VALUE=\"true\">").append("\n");
			out.append("<PARAM NAME=\"ShowStatusBar\" VALUE=\"False\">").append("\n");
			out.append("</OBJECT>").append("\n");
		} else {
			out.append("<EMBED type=\"application/x-mplayer2\"").append("\n");
			out.append(" pluginspage=\"http://www.microsoft.com/Windows/MediaPlayer/\"").append("\n");
			out.append(" SRC=\"").append(escapeHtmlAttribute(fileName)).append("\"").append("\n");
			out.append(" name=\"MediaPlayer1\"").append("\n");
			out.append(" width=\"").append(escapeHtmlAttribute(width)).append("\"").append("\n");
			out.append(" height=\"").append(escapeHtmlAttribute(height)).append("\"").append("\n");
			out.append(" autostart=0").append("\n");
			out.append(" showcontrols=1>").append("\n");
			out.append("</EMBED>").append("\n");
		}
		return out.toString();
	}
	
	/**
	 * This method computes the store id based on the implementation type attribute of the content instance.
	 * If storeid is "advanced" then its value is overridden to 'otvsstore'.
	 * @param contentInstance
	 * @return
	 */
	public static String getStoreId(ContentInstance contentInstance) throws ApplicationException {
		// The attribute must be non-null, since split is called on it directly. The part before
		// the first ':' is the store id: "advanced:p1" gives "advanced", which is then mapped to
		// "otvsstore", while "store2:p1" gives "store2" unchanged.
		String implementationtype = (String)contentInstance.getAttributeValue(WMMUtil.ATTR_IMPLEMENTATION_TYPE);
		String[] temp = implementationtype.split(Character.toString(WMMUtil.MEDIASTORE_DELIMITER));
		String storeId = StringUtil.isEmpty(temp)?null:temp[0];
		return "advanced".equalsIgnoreCase(storeId)?WMMUtil.VVS_MEDIASTORE_ID:storeId;
	}

	
	/**
	 * This method computes the prefix based on the implementation 
	 * type attribute of the content instance. Returns null when no prefix is present.
	 * @param contentInstance
	 * @return
	 */
	public static String getPrefix(ContentInstance contentInstance) throws ApplicationException {
		// Returns the text after the first ':' when there is one: "otvsstore:p1" gives "p1" and
		// "otvsstore" gives null. A value with more delimiters keeps only the second field, so
		// "a:b:c" gives "b". As in getStoreId, the attribute must be non-null.
		String implementationtype = (String)contentInstance.getAttributeValue(WMMUtil.ATTR_IMPLEMENTATION_TYPE);
		String[] temp = implementationtype.split(Character.toString(WMMUtil.MEDIASTORE_DELIMITER));
		return !StringUtil.isEmpty(temp) && temp.length > 1?temp[1]:null;
	}
		
	/**
	 * This method constructs the value for implementationtype attribute of the content instance.
	 * @param storeId
	 * @param prefix
	 * @return
	 */
	public static String computeImplementationtypeValue(String storeId, String prefix) {
		// Inverse of getStoreId and getPrefix: ("otvsstore", "p1") gives "otvsstore:p1", and an
		// empty prefix gives the store id alone.
		if(StringUtil.isEmpty(prefix)){
			return storeId;
		}
		return storeId+WMMUtil.MEDIASTORE_DELIMITER+prefix;
	}

	/**
	 * This method retrieves the value of the given key from the properties,
	 * prepending the prefix to the key if one is provided.
	 * @param properties
	 * @param key
	 * @param prefix
	 * @return
	 */
	public static String getPropertyValue(Properties properties, String key, String prefix){
		// A prefix puts the key in a dotted namespace: prefix "p1" with key
		// advVideoServices.APIKey looks up "p1.advVideoServices.APIKey". There is no fallback to
		// the unprefixed key when that one is absent.
		if(!StringUtil.isEmpty(prefix)){
			key = prefix+'.'+key;
		}
		return properties.getProperty(key);
		
	}
	
	/**
	 * converts given bytes to Kilo bytes
	 * @param bytes
	 * @return
	 */
	public static String convertToKB(long bytes) {
		// Divides as doubles and rounds up to three decimals: 1536 bytes gives "1.500", and 1000
		// bytes, which is 0.9765625 KB, gives "0.977". Dividing by 1024 is exact in binary for
		// ordinary sizes, so the rounding sees the true quotient.
		double kiloBytes = bytes/KB_CONVERTER_CONSTANT;
		return String.valueOf(new BigDecimal(kiloBytes).setScale(3, BigDecimal.ROUND_CEILING));
	}
	
	/**
	 * return staticfile object for the given place path
	 * @param placementPath
	 * @param reqParams
	 * @return
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	public static StaticFile getWMMFile(String placementPath, RequestParameters reqParams) throws ValidationException, ApplicationException {
		// Looks up by placement path and returns the first match, or null when nothing is placed
		// there.
		List items = StaticFile.findByPlacementPath(new String[] { placementPath }, reqParams).asList();
		if(items != null && !items.isEmpty()) {
			return (StaticFile)items.get(0);
		}
		return null;
	}
	
	/**
	 * Copies the rest of a stream into memory and returns a new in-memory stream over the copy, so
	 * the caller can read the same bytes again. The source stream is read to its end and left open
	 * for the caller to close, and the whole content is held in memory.
	 */
	public static InputStream getClonedInputStream(InputStream fromStream) throws IOException {
		ByteArrayOutputStream _copy = null;
		ByteArrayInputStream baie = null;
		//try to reset
		try {
			// Rewinds to a mark if the stream supports one. When it does not, or no mark was set,
			// the IOException is ignored and copying starts at the current position.
			fromStream.reset();
		} catch(IOException ex) {
			//ignore
		}
		try {
			_copy = new ByteArrayOutputStream();
			// Reads in chunks of 1024 bytes and writes only the count actually read each time.
			byte data[] = new byte[1024];
			int chunk = 0;
			while(-1 != (chunk = fromStream.read(data))) {
				_copy.write(data, 0, chunk);
			}
			baie = new ByteArrayInputStream(_copy.toByteArray());
		} finally {
			try {
				if(_copy != null) {
					// Closing a ByteArrayOutputStream has no effect; its bytes were already taken
					// by toByteArray.
					_copy.close();
				}
			} catch(Exception ignore) {
			}
		}
		return baie;
	}
	
}
