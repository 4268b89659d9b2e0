/*
 * Static helpers for the web media module. They read the module's settings from the MediaResource
 * generic resource, recognise media content instances by their content type XML name, build
 * preview markup for media files, and install, configure or remove the module's schema, resources,
 * event listeners and capabilities. Settings lookups go through getWMMResourceValues or
 * getWMMResourcePropValue, and flags such as requireURLCheck look the resource up again on each
 * call. The static WMM_TYPES_MAP links the five media type names to their content type XML names
 * and drives the type checks, the reverse lookups and the record source queries. Setup methods
 * report failure through a ConfigStatus instead of throwing. configureWMM installs the schema
 * before it creates resources, and the methods that take an IConfigOps call remove on it when they
 * finish, so one ops object serves one call.
 */
package com.garderen.wmm.util;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.PkgFile;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.wrapper.FileWrapperManager;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ImportExportOps;
import com.garderen.as.client.javabean.ImportExportResult;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.DataSourceComponent;
import com.garderen.as.config.component.EventComponent;
import com.garderen.as.config.component.EventContainerComponent;
import com.garderen.as.install.console.RolesInit;
import com.garderen.as.server.env.Environ;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.objdata.RecordSourceData;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.config.client.agent.IJDBCOps;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.server.agent.FileOps;
import com.garderen.config.server.agent.JDBCOps;
import com.garderen.config.util.ConfigJarHelper;
import com.garderen.config.util.StringMsgObject;
import com.garderen.ext.link.tag.EmbedTag;
import com.garderen.ext.link.tag.IMediaTag;
import com.garderen.ext.link.tag.ImageTag;
import com.garderen.ext.link.tag.MediaTagFactory;
import com.garderen.ext.link.tag.ObjectTag;
import com.garderen.ext.link.tag.player.MediaPlayer;
import com.garderen.ext.link.tag.player.WindowsMediaPlayer;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.install.api.InstallConstants;
import com.garderen.logging.context.ContextLogger;
import com.garderen.upgrade.features.core.UpgradeUtil;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;
import com.garderen.wmm.WMMConstant;
import com.garderen.wmm.WMMMsg;
import com.garderen.wmm.externalsource.ExternalSourceHandlerImpl;
import com.garderen.wmm.externalsource.IExternalSourceHandler;
import com.garderen.wmm.server.common.MediaFormat;
import com.garderen.wmm.server.common.MediaFormatOps;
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
import java.io.StringWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import org.apache.commons.io.FilenameUtils;

/**
 * Every member is static, so callers use the class directly; the shared state is the set of static
 * maps and constants initialised when the class loads.
 */
public class  WMMUtil{

	/**
	 * Logger used by most helpers; a second logger named log further down serves the
	 * temp-directory, tag, download-path and lookup helpers, and both are created for this class.
	 */
	private static final ContextLogger logger = ContextLogger.getLogger(WMMUtil.class.getName());
	
	/**
	 * Name of the generic resource that holds the module's key=value settings. createWMMResources
	 * creates it, and getWMMResourcePropValue, getWMMResourceValues and
	 * getConfiguredDBResourceName look it up under GenericResourceComponent.NODE_NAME.
	 */
	public static final String MEDIA_RESOURCE_NAME = "MediaResource";
	public static final String MEDIA_AUTOMATIONS_NAME = "MediaAutomations";
	public static final String MEDIA_RESOURCE_TYPE = "MediaResourceType";
	public static final String MEDIA_AUTOMATIONS_RESOURCE_TYPE  = "AutomationsXML";
	/**
	 * Property keys looked up inside the MediaResource properties text; PROPERTY_REQUIRE_URL_CHECK
	 * is read by requireURLCheck and controls whether external URL failures abort content
	 * retrieval.
	 */
	public static final String PROPERTY_UPLOAD_STATUS_ID = "default.upload.status.id";
	public static final String PROPERTY_MEDIACLASS_TYPE = "default.mediaclass.type";
	public static final String PROPERTY_ADV_VIDEO_TRANSCODE_RETRIES = "advVideoServices.transcodeRetries";
	public static final String PROPERTY_ADV_VIDEO_TRANSCODE_POLLING_INTERVEL = "advVideoServices.transcodePollingInterval";
	public static final String PROPERTY_MEDIA_STATIC_FILES_FOLDER = "media.static.file.folder";
	public static final String PROPERTY_REQUIRE_URL_CHECK = "require.url.check";

	/**
	 * Default values that createWMMResources writes into a newly created MediaResource on the
	 * management stage; the static files folder default is written under a "#"-prefixed key.
	 */
	public static final String DEFAULT_PROPERTY_UPLOAD_STATUS_ID = "uploaded";
	public static final String DEFAULT_PROPERTY_MEDIACLASS_TYPE = "asset";
	public static final String DEFAULT_PROPERTY_ADV_VIDEO_TRANSCODE_RETRIES = "120";
	public static final String DEFAULT_PROPERTY_ADV_VIDEO_TRANSCODE_POLLING_INTERVEL = "60000";
	public static final String DEFAULT_PROPERTY_MEDIA_STATIC_FILES_FOLDER = "/Files";
	/**
	 * Fallback used by requireURLCheck when the resource has no usable require.url.check value,
	 * and also written into a new MediaResource, so URL checking is on unless configured
	 * otherwise.
	 */
	public static String DEFAULT_PROPERTY_REQUIRE_URL_CHECK = "true";

	/**
	 * Taken from the line.separator system property, so it is the platform's line ending rather
	 * than a fixed carriage-return/line-feed pair; propsToString ends every entry with it.
	 */
	public static final String CRLF = System.getProperty("line.separator");

	/**
	 * Package file names under the installation's imports folder; the two-argument
	 * updateSplitDBDetails reads CTD_ZIP_NAME and always produces CTD_ZIP_BACKUP from it.
	 */
	public static final String CTD_ZIP_NAME = "vgn-ext-wmm-contents.zip";
	public static final String CTD_ZIP_BACKUP = "vgn-ext-wmm-contents_backup.zip";
	public static final String CONTENT_PROJECT_PATH = "VgnWebMediaManagement";
	/**
	 * Resolves to "System/AppSvcs/ObjectTypes/ContentType/" followed by CONTENT_PROJECT_PATH.
	 */
	public static final String CTD_PROJECT_PATH = "System/AppSvcs/ObjectTypes/ContentType/"+CONTENT_PROJECT_PATH;
	public static final String SPLIT_DATABASE_RESOURCE_NAME = "splitDatabaseResource";

	public static final String MEDIA_COMP_CTD_ZIP_NAME = "vgn-ext-media-components.zip";
	/**
	 * Name of the configuration variable attached to the MediaResource; createWMMResources creates
	 * it read-only with "AppSvcs Resource" as every value, and getConfiguredDBResourceName reads
	 * its run value.
	 */
	public static final String DATABASE_RESOURCE_NAME = "DATABASE_RESOURCE_NAME";
	public static final String PROPERTY_DATABASE_RESOURCE_NAME = "wmm.database.resource.name";


	//WMM types and their corresponding CTDs xml names
	public static final String MEDIA_TYPE_PODCAST = "podcast";
	/**
	 * Media type names; they are the keys of WMM_TYPES_MAP and the values compared by
	 * getMediaPreview and getAttributesToHide.
	 */
	public static final String MEDIA_TYPE_IMAGE = "image";
	public static final String MEDIA_TYPE_VIDEO = "video";
	public static final String MEDIA_TYPE_FLASH = "richcomponent";
	public static final String MEDIA_TYPE_FILE = "file";

	/**
	 * Content type XML names; each media type maps to one of these in WMM_TYPES_MAP, and
	 * REL_DSX_CMN_LCL stands outside that map.
	 */
	public static final String IMAGE_XML_NAME = "DSX-MEDIA-IMAGE";
	public static final String VIDEO_XML_NAME = "DSX-MEDIA-VIDEO";
	public static final String PODCAST_XML_NAME = "DSX-MEDIA-PODCAST";
	public static final String RIA_XML_NAME = "DSX-MEDIA-RIACOMPONENT";
	public static final String FILE_XML_NAME = "DSX-MEDIAFILE-FILE";
	public static final String REL_DSX_CMN_LCL = "REL_DSX_CMN_LCL";

	//list of DSX content type xml names
	private static final Map<String,String> WMM_TYPES_MAP = new HashMap<String,String>();

	//add the wmm type to map
	static {
		// Five entries, one per media type. getWMMContentTypeXMLName reads the map forward by key,
		// while isWMMContentType and getWMMType search its values, so each XML name must stay
		// unique for the reverse lookup to be unambiguous.
		WMM_TYPES_MAP.put(MEDIA_TYPE_IMAGE, IMAGE_XML_NAME);
		WMM_TYPES_MAP.put(MEDIA_TYPE_VIDEO, VIDEO_XML_NAME);
		WMM_TYPES_MAP.put(MEDIA_TYPE_PODCAST, PODCAST_XML_NAME);
		WMM_TYPES_MAP.put(MEDIA_TYPE_FLASH, RIA_XML_NAME);
		WMM_TYPES_MAP.put(MEDIA_TYPE_FILE,FILE_XML_NAME);
	}

	//some constants
	public static final double KB_CONVERTER_CONSTANT = 1024.00;
	/**
	 * System property name whose value getFileSrcPath prefixes to FILE_SOURCE_PATH.
	 */
	public static final String VGN_WORKING_DIR = "com.garderen.workingDir";
	public static final String FILE_SOURCE_PATH = "/file_source";

	//xml name for all WMM content type
	public static final String WMM_CONTENT_TYPE = new StringBuilder().append(IMAGE_XML_NAME).append(",").append(VIDEO_XML_NAME).append(
	",").append(RIA_XML_NAME).append(",").append(PODCAST_XML_NAME).toString();

	//media content attributes
	public static final String ATTR_MEDIA_MIME_TYPE = "MIMETYPE";
	/**
	 * Content instance attribute names passed to getAttributeValue throughout this class, for
	 * example IMPLEMENTATIONTYPE for the store and prefix and SYSTEMSTATUS for the asset status.
	 */
	public static final String ATTR_MEDIA_TYPE = "MEDIATYPE";
	public static final String ATTR_MEDIA_CLASS_TYPE = "MEDIACLASSTYPE";
	public static final String ATTR_MEDIA_MODIFIEDON = "MODIFIEDON";
	public static final String ATTR_MEDIA_STATUS =  "STATUSID";
	public static final String ATTR_MEDIA_TITLE =  "TITLE";
	public static final String ATTR_MEDIA_DESCRIPTION =  "DESCRIPTION";
	public static final String ATTR_MEDIA_THUMBNAILPATH =  "THUMBNAILPATH";
	public static final String ATTR_MEDIA_SOURCEPATH =  "SOURCEPATH";
	public static final String ATTR_MEDIA_SOURCEURL =  "SOURCEURL";
	public static final String ATTR_MEDIA_CDNURL =  "CDNURL";
	public static final String ATTR_MEDIA_RATING =  "RATING";
	public static final String ATTR_MEDIA_COPYRIGHT =  "COPYRIGHT";
	public static final String ATTR_MEDIA_OWNERSOURCE =  "OWNERSOURCE";
	public static final String ATTR_MEDIA_EXTERNALID =  "EXTERNALID";
	public static final String ATTR_MEDIA_FILESIZE =  "FILESIZE";
	public static final String ATTR_MEDIA_WIDTH =  "WIDTH";
	public static final String ATTR_MEDIA_HEIGHT =  "HEIGHT";
	public static final String ATTR_MEDIA_BITDEPTH =  "BITDEPTH";
	public static final String ATTR_MEDIA_FILEMETADATA =  "FILEMETADATA";
	public static final String ATTR_MEDIA_CAPTION =  "CAPTION";
	public static final String ATTR_MEDIA_ALTTEXT =  "ALTTEXT";
	public static final String ATTR_MEDIA_LOCALE =  "LOCALE";
	public static final String ATTR_MEDIA_PUBLISHER =  "PUBLISHER";
	public static final String ATTR_MEDIA_CREATEDBY =  "CREATEDBY";
	public static final String ATTR_MEDIA_CREATEDON =  "CREATEDON";
	public static final String ATTR_MEDIA_MODIFIEDBY =  "MODIFIEDBY";
	public static final String ATTR_MEDIA_DURATION =  "DURATION";
	public static final String ATTR_MEDIA_BITRATE =  "BITRATE";
	public static final String ATTR_MEDIA_ENCODING =  "ENCODING";
	public static final String ATTR_MEDIA_CONFIG =  "CONFIG";
	public static final String ATTR_MEDIA_MEDIAID = "MEDIAID";
	public static final String ATTR_MEDIA_VCMDATA = "VCMDATA";
	public static final String ATTR_SYSTEM_STATUS =  "SYSTEMSTATUS";
	public static final String ATTR_REMOTE_ID =  "REMOTEID";
	public static final String ATTR_IMPLEMENTATION_TYPE =  "IMPLEMENTATIONTYPE";
	public static final String ATTR_MEDIA_VIDEODURATION =  "VIDEODURATION";
	public static final String ATTR_MEDIA_TAGS = "TAGS";
// Media Format
	public static final String ATTR_MEDIA_FORMAT_MEDIAID = "FORMAT-MEDIAID";
	/**
	 * Attribute names read from each format relation row by getUniqueFormatsMap;
	 * FORMAT-MEDIAFORMATTYPE is the key it uses to keep one row per format type.
	 */
	public static final String ATTR_MEDIA_FORMAT_MEDIAFORMATID = "FORMAT-MEDIAFORMATID";
	public static final String ATTR_MEDIA_FORMAT_SOURCEPATH = "FORMAT-SOURCEPATH";
	public static final String ATTR_MEDIA_FORMAT_SOURCEURL = "FORMAT-SOURCEURL";
	public static final String ATTR_MEDIA_FORMAT_CDNURL ="FORMAT-CDNURL";
	public static final String ATTR_MEDIA_FORMAT_WIDTH = "FORMAT-WIDTH";
	public static final String ATTR_MEDIA_FORMAT_HEIGHT = "FORMAT-HEIGHT";
	public static final String ATTR_MEDIA_FORMAT_BITDEPTH ="FORMAT-BITDEPTH";
	public static final String ATTR_MEDIA_FORMAT_FILESIZE ="FORMAT-FILESIZE";
	public static final String ATTR_MEDIA_FORMAT_MEDIAFORMATTYPE ="FORMAT-MEDIAFORMATTYPE";
	public  static final String ATTR_MEDIA_FORMAT_DEVICECLASSTYPE ="FORMAT-DEVICECLASSTYPE";
	public static final String ATTR_MEDIA_FORMAT_DURATION = "FORMAT-DURATION";
	public static final String ATTR_MEDIA_FORMAT_BITRATE = "FORMAT-BITRATE";
	public static final String ATTR_MEDIA_FORMAT_ENCODING = "FORMAT-ENCODING";
	public static final String ATTR_MEDIA_FORMAT_SYSTEMSTATUS = "FORMAT-SYSTEMSTATUS";

//Media Attributes
	public static final String ATTR_MEDIA_ATTRIBUTES_MEDIAID = "ATTRIBUTES-MEDIAID";
	/**
	 * Attribute names of the rows in the media attributes relation.
	 */
	public static final String ATTR_MEDIA_ATTRIBUTES_ATTRIBUTEID = "ATTRIBUTES-ATTRIBUTEID";
	public static final String ATTR_MEDIA_ATTRIBUTES_ATTRNAME = "ATTRIBUTES-ATTRNAME";
	public static final String ATTR_MEDIA_ATTRIBUTES_ATTRVALUE = "ATTRIBUTES-ATTRVALUE";
	public static final String ATTR_MEDIA_ATTRIBUTES_ATTRKEY = "ATTRIBUTES-ATTRKEY";

//Media Relationship
	public static final String MEDIA_RELATION_FORMAT ="VCMCM-DSX-MEDIA-FORMAT";
	/**
	 * Relation names; getUniqueFormatsMap fetches the format rows of a content instance through
	 * MEDIA_RELATION_FORMAT.
	 */
	public static final String MEDIA_RELATION_ATTRIBUTES ="VCMCM-DSX-MEDIA-ATTRIBUTES";

	//media content handler classes
	public static final String MEDIA_IMAGE_HANDLER_CLASS = "com.garderen.wmm.listener.MediaImage";
	/**
	 * Fully qualified handler class names for each media kind, held as strings so they can be
	 * loaded by name.
	 */
	public static final String MEDIA_VIDEO_HANDLER_CLASS = "com.garderen.wmm.listener.MediaVideo";
	public static final String MEDIA_PODCAST_HANDLER_CLASS = "com.garderen.wmm.listener.MediaPodcast";
	public static final String MEDIA_RICHCOMPONENT_HANDLER_CLASS = "com.garderen.wmm.listener.MediaRIAComponent";

	/**
	 * Thumbnail bounding box, held as strings for use as markup or property values.
	 */
	public static final String THUMBNAIL_IMAGE_WIDTH = "130";
	public static final String THUMBNAIL_IMAGE_HEIGHT = "130";

	/**
	 * Property keys read from the MediaResource by isAdvancedVideoConfigured; name and description
	 * are not among the ones it requires.
	 */
	public static final String ADVANCED_VIDEO_SERVICE_API_SERVER_NAME =  "advVideoServices.apiServerName";
	public static final String ADVANCED_VIDEO_SERVICE_API_SERVER_PATH =  "advVideoServices.apiServerPath";
	public static final String ADVANCED_VIDEO_SERVICE_SERVICE_PORT =  "advVideoServices.servicePort";
	public static final String ADVANCED_VIDEO_SERVICE_APIKEY =  "advVideoServices.APIKey";
	public static final String ADVANCED_VIDEO_SERVICE_SHARED_SECRET =  "advVideoServices.sharedSecret";
	public static final String ADVANCED_VIDEO_SERVICE_USERNAME =  "advVideoServices.username";
	public static final String ADVANCED_VIDEO_SERVICE_PASSWORD =  "advVideoServices.password";
	public static final String ADVANCED_VIDEO_SERVICE_NAME =  "advVideoServices.name";
	public static final String ADVANCED_VIDEO_SERVICE_DESCRIPTION =  "advVideoServices.description";


	public static final String ADVANCED_VIDEO_UPLOAD_MAX_RETRIES = "advVideoServices.uploadMaxRetries";
//	implementationtype attribute values related constants.
	public static final String IMPLEMENTATIONTYPE_STANDARD = "standard";
	/**
	 * Values of the IMPLEMENTATIONTYPE attribute: an empty value or exactly "standard" means a
	 * standard video, anything else counts as advanced in isAdvancedVideo.
	 */
	public static final String IMPLEMENTATIONTYPE_ADVANCED = "advanced";

//	Asset status constants.
	public static final String STATUS_QUEUED = "queued";
	/**
	 * Values of the SYSTEMSTATUS attribute; getMediaPreview and isAssetInReadyState treat only
	 * "ready" as playable.
	 */
	public static final String STATUS_READY = "ready";
	public static final String STATUS_FAILED = "failed";

	/**
	 * Separator inside IMPLEMENTATIONTYPE between store id and prefix; for "mystore:pre",
	 * getStoreId gives "mystore" and getPrefix gives "pre".
	 */
	public static final char MEDIASTORE_DELIMITER = ':';

//	constants for otvs store
	public static final String VVS_MEDIASTORE_ID = "otvsstore";
	/**
	 * Store id that getStoreId returns in place of the bare value "advanced".
	 */
	public static final String STATUS_UTDONE = "UTDONE";
//IPTC attribute values
	public static final String[][] IPTC_ATTR_VALUES = {{ATTR_MEDIA_CAPTION, "Caption"},{ATTR_MEDIA_COPYRIGHT, "Copyright"},
		{ATTR_MEDIA_PUBLISHER, "Source"},{ATTR_MEDIA_TITLE, "Headline"},{ATTR_MEDIA_VCMDATA, "Keywords"}, {ATTR_MEDIA_ALTTEXT, "Headline"}};
	/**
	 * Pairs each media attribute with an IPTC field name; both TITLE and ALTTEXT pair with
	 * "Headline", so one IPTC field can feed two attributes.
	 */
	static Properties genericProps = new Properties();
	/**
	 * Table and index names; isDSXMediaCommonInstalled checks for TABLE_DSX_MEDIA_COMMON and
	 * reports success by setting TABLE_DSX_MEDIA_COMMON_INSTALLED ("true") as the status message.
	 */
	public static String TABLE_DSX_MEDIA_COMMON = "DSX_MEDIA_COMMON";
	public static String TABLE_DSX_MEDIA_COMMON_INSTALLED = "true";
	public static String INDX_VIDDURATION = "INDX_VIDDURATION";
	public static String INDX_MED_ATTR = "INDX_MED_ATTR";
	public static String TABLE_DSX_MEDIA_FORMAT = "DSX_MEDIA_FORMAT";
	public static String TABLE_DSX_MEDIA_ATTRIBUTES = "DSX_MEDIA_ATTRIBUTES";
	public static final String ATTR_MEDIA_REMOTEID = "REMOTEID";
	public static final String COL_DEVICE_CLASS_TYPE = "DEVICECLASSTYPE";
	public static final String MEDIA_CONTENT_SELECT_WIDGET_NAME = "Rich Media Content Select";
	public static final String MEDIA_ASSOCIATION_WIDGET_NAME = "Rich Media Association";

	//keys of the format maps
	public static final String MEDIA_FORMAT_ID = "formatid";
	/**
	 * Keys of the per-format maps and of the source item map that getUniqueFormatsMap builds;
	 * callers read the maps with these same names.
	 */
	public static final String MEDIA_FORMAT_PATHOREXTURL = "formatplacementpath";
	public static final String FILE = "file";
	public static final String MEDIA_FORMAT_FILEID = "formatfileid";
	public static final String MEDIA_FORMAT_DEVICECLASS = "deviceclass";
	public static final String MEDIA_FORMAT_NAME = "formattype";
	public static final String MEDIA_FORMAT_DISPLAY_NAME = "formattypedisplayname";
	public static final String MEDIA_FORMAT_DOCKEY = "dockey";
	public static final String MEDIA_FORMAT_STYLE = "style";
	public static final String ID = "id";
	public static final String TITLE = "title";
	public static final String PLACEMENT_PATH = "placementpath";
	public static final String SOURCE_FILE_ID = "sourcefileid";
	public static final String WIDTH = "width";
	public static final String HEIGHT = "height";
	public static final String ISSOURCE = "issource";
	public static final String FORMATS = "formats";
	public static final String TYPE = "type";
	/**
	 * Listener class name that registerListener appends to or removes from the persistence events.
	 */
	public static final String WMM_OBJECT_LISTENER = "com.garderen.wmm.listener.MediaObjectListener";
	private static Map<String, String> formatTypeDisplayNameMap = null;

	/**
	 * Opens a JDBC connection from the given driver settings, binds a new Environ to it and asks
	 * InstallDao whether the DSX_MEDIA_COMMON table exists. The answer travels in the status
	 * message: an OK status whose message is "true" means the table is installed, while an OK
	 * status with no message set means it is absent. Any exception is logged and returned as an
	 * error status, and the connection is closed in the finally block whether or not the check
	 * succeeded.
	 */
	public static ConfigStatus isDSXMediaCommonInstalled(String driverClass, String driverURl, Properties dbProps){

		Connection conn = null;
		Environ env = new Environ();
		ConfigStatus status = new ConfigStatus(ConfigStatusCode.OK);
		try{
			conn = JDBCOps.getConnection(driverClass,driverURl, dbProps);
			env.initOther(conn);
			env.getDbConnection().forgetDbms();
			env.getDbms();
			if(InstallDao.isInstalled(env,TABLE_DSX_MEDIA_COMMON)){
				status.setMessage(TABLE_DSX_MEDIA_COMMON_INSTALLED);
			}

		}catch (Exception e) {
			logger.error(e, e);
			return ConfigStatus.createError(e);
		}finally {

			if (conn != null)
				JDBCOps.closeIgnoreFailure(conn);
		}

		return status;
	}

	/**
	 *
	 * @param props - Map of props
	 * @return string of key=value properties, one per line
	 */
	public static String propsToString(Map props) {

		// Writes each entry as key=value followed by CRLF, in the map's own iteration order, so a
		// LinkedHashMap keeps insertion order. A null value is written as an empty string, so
		// {a=1, b=null} yields "a=1", CRLF, "b=", CRLF. Keys and values are cast to String, and an
		// empty map yields "".
		final StringBuilder sb = new StringBuilder();
		final Set keys = props.keySet();

		if (keys.size() > 0) {

			final Iterator it = keys.iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				String value = (String) props.get(key);
				sb.append(key).append("=").append(value == null ? "" : value);

				if (sb.length() >0)
					sb.append(CRLF);
			}
		}
		String data = sb.toString();
		return data;
	}
	
	/*
	 * Method to get the resource property  value from the MediaResource.
	 * 
	 * @param propkey
	 * @return String
	 * @throws ConfigException 
	 * */
	public static String getWMMResourcePropValue(final String propKey) throws ConfigException {
		// Looks up the MediaResource and parses its text into Properties. The result is "" when
		// the resource is missing, and null when the resource exists but lacks the key;
		// requireURLCheck treats both as empty and falls back to its default.
		logger.debug("executing getWMMResourcePropValue");
		String resType = "";
		GenericResourceComponent resComp = (GenericResourceComponent) ConfigUtil.getASComponent().getCDSComponent().getResource(GenericResourceComponent.NODE_NAME,WMMUtil.MEDIA_RESOURCE_NAME);
		if(resComp!=null){
			Properties resProps = ConfigComponent.stringToProps(resComp.getData());
			resType = resProps.getProperty(propKey);
		}
		return resType;

	}



	/**
	 * Produces CTD_ZIP_BACKUP in installationDir/imports from CTD_ZIP_NAME. With the default
	 * database resource the zip is copied as is; otherwise the zip is unpacked into a wmm_temp
	 * folder, "AppSvcs Resource" and the preview server JNDI name are rewritten in packageBody.xml
	 * to the data source's resource name and JNDI name, and the folder is repacked. The temp
	 * folder is removed before and after.
	 */
	public static void updateSplitDBDetails(String installationDir,
			DataSourceComponent dataSourceComponent) throws ConfigException, IOException, VgnException {
		logger.debug("installationDir :: " + installationDir + " dataSourceComponent :: "
				+ dataSourceComponent);
		String WMMResourceName = dataSourceComponent.getResourceName();
		String ctdZipFileDir = installationDir + "/imports/";
		FileOps fileOps = new FileOps();
		// The old output is removed first, so a failure further on does not leave a stale package
		// in place of the new one.
		fileOps.removeFile(ctdZipFileDir + File.separator + CTD_ZIP_BACKUP);
		logger.debug("WMMResourceName :: " + WMMResourceName);
		//If resource name value is empty or default resource name(AppSvcs Resource)
		//then copy the original zip file as the backup zip file.
		if(StringUtil.isEmpty(WMMResourceName)
				|| "AppSvcs Resource".equalsIgnoreCase(WMMResourceName)){
			logger.debug("Using default resource and datasource names");
			fileOps.copyFile(ctdZipFileDir + File.separator + CTD_ZIP_NAME,ctdZipFileDir + File.separator + CTD_ZIP_BACKUP,true);

		}
		else{
			//Logic to replace resource and datasource names
			logger.debug("Updating resource and datasource names in CTD zip file started .....");
			String wmmTempDir = ctdZipFileDir + File.separator + "wmm_temp";
			// Clearing the temp folder before extraction keeps files from an earlier interrupted
			// run out of the repacked zip.
			fileOps.removeDirectory(wmmTempDir);
			String WMMDataSourceJNDIName = dataSourceComponent.getJNDIName();
			logger.debug("JNDI name for " + WMMResourceName + " = " + WMMDataSourceJNDIName);
			ConfigJarHelper.extractJar(ctdZipFileDir + File.separator + CTD_ZIP_NAME, wmmTempDir);
			logger.debug("CTD file extracted and updating split db details");
			// Only packageBody.xml inside the extracted package is rewritten; the other entries
			// are repacked unchanged.
			replaceSplitDBDetails(wmmTempDir + File.separator  + "packageBody.xml",
					"AppSvcs Resource",WMMResourceName,
					InstallConstants.EMBEDDED_PREVIEW_SERVER_DATASOURCE_JNDINAME,
					WMMDataSourceJNDIName);
			ConfigJarHelper.createJar(wmmTempDir, ctdZipFileDir + File.separator + CTD_ZIP_BACKUP);
			logger.debug("Updation done... creating "+ CTD_ZIP_BACKUP +" file");
			fileOps.removeDirectory(wmmTempDir);
			logger.debug(wmmTempDir +" directory deleted");
		}
	}

	/**
	 * Update split db CTD zip file with dynamic values.
	 *
	 * @param installationDir
	 * @param dataSourceComponent
	 * @param srcZip
	 * @param targetZip
	 * @throws ConfigException
	 * @throws IOException
	 * @throws VgnException
	 */

	public static void updateSplitDBDetails(String installationDir,
			DataSourceComponent dataSourceComponent,final String srcZip,final String targetZip ) throws ConfigException, IOException, VgnException {
		// Same flow as the other overload, but the source and target zip paths are given by the
		// caller; the wmm_temp working folder is still created under installationDir/imports, so
		// the two overloads must not run at the same time for the same installation.
		logger.debug("installationDir :: " + installationDir + " dataSourceComponent :: "
				+ dataSourceComponent);
		String WMMResourceName = dataSourceComponent.getResourceName();
		String ctdZipFileDir = installationDir + "/imports/";
		FileOps fileOps = new FileOps();
		fileOps.removeFile(targetZip);
		logger.debug("WMMResourceName :: " + WMMResourceName);
		//If resource name value is empty or default resource name(AppSvcs Resource)
		//then copy the source zip file as the target zip file.
		if(StringUtil.isEmpty(WMMResourceName)
				|| "AppSvcs Resource".equalsIgnoreCase(WMMResourceName)){
			logger.debug("Using default resource and datasource names");
			fileOps.copyFile(srcZip,targetZip,true);

		}
		else{
			//Logic to replace resource and datasource names
			logger.debug("Updating resource and datasource names in CTD zip file started .....");
			String wmmTempDir = ctdZipFileDir + File.separator + "wmm_temp";
			fileOps.removeDirectory(wmmTempDir);
			String WMMDataSourceJNDIName = dataSourceComponent.getJNDIName();
			logger.debug("JNDI name for " + WMMResourceName + " = " + WMMDataSourceJNDIName);
			ConfigJarHelper.extractJar(srcZip, wmmTempDir);
			logger.debug("CTD file extracted and updating split db details");
			replaceSplitDBDetails(wmmTempDir + File.separator  + "packageBody.xml",
					"AppSvcs Resource",WMMResourceName,
					InstallConstants.EMBEDDED_PREVIEW_SERVER_DATASOURCE_JNDINAME,
					WMMDataSourceJNDIName);
			ConfigJarHelper.createJar(wmmTempDir, targetZip);
			logger.debug("Updation done... creating "+ targetZip +" file");
			fileOps.removeDirectory(wmmTempDir);
			logger.debug(wmmTempDir +" directory deleted");
		}
	}


		/**
	 *
	 * Replace the split db resource name from the given xml file
	 * @param srcFilePath
	 * @param originalResourceName
	 * @param replaceResourceName
	 * @param originalJNDIName
	 * @param replaceJNDIName
	 * @throws IOException
	 * @throws ConfigException
	 */
	public static void replaceSplitDBDetails(String srcFilePath,
			String originalResourceName, String replaceResourceName,
			String originalJNDIName, String replaceJNDIName)
			throws IOException, ConfigException {
		// Rewrites srcFilePath in UTF-8 with every match of originalResourceName and then of
		// originalJNDIName replaced. The file is first copied to a "_wmmBackup" sibling, which is
		// read while the original is overwritten. The backup is deleted only after both streams
		// are closed; if reading or writing throws, the exception propagates and the backup
		// remains beside the partly written file.
		logger.debug("srcFilePath :: " + srcFilePath + " originalResourceName :: "+ originalResourceName
				+ " replaceResourceName :: " + replaceResourceName + " originalJNDIName :: " + originalJNDIName
				+ " replaceJNDIName :: " + replaceJNDIName);
		String backUpFilePath = srcFilePath + "_wmmBackup";
		FileOps fileOps = new FileOps();
		fileOps.removeFile(backUpFilePath);
		fileOps.copyFile(srcFilePath, backUpFilePath,true);
		BufferedReader bufferedIn = new BufferedReader(new InputStreamReader(new FileInputStream(backUpFilePath),"UTF-8"));
		BufferedWriter bufferedOut = null;
		try {
			bufferedOut = new BufferedWriter(new OutputStreamWriter( new FileOutputStream(srcFilePath),"UTF-8"));
			String line;
			StringBuffer sb = new StringBuffer();
			// readLine drops the line terminators and each line is re-added with "\n", so the
			// rewritten file always uses "\n" and ends with one even if the source had none.
			while (null != (line = bufferedIn.readLine())) {
				sb.append(line).append("\n");
			}
			// replaceAll treats the search text as a regular expression and the replacement
			// specially for "$" and "\", so names containing regex metacharacters or those two
			// characters are not replaced literally; the resource name is replaced before the JNDI
			// name.
			String finalStr = sb.toString().replaceAll(originalResourceName, replaceResourceName);
			finalStr = finalStr.replaceAll(originalJNDIName, replaceJNDIName);
			bufferedOut.write(finalStr);
			bufferedOut.flush();
		} finally {
			try {
				bufferedIn.close();
			} finally {
				if (bufferedOut != null) {
					bufferedOut.close();
				}
			}
		}
		fileOps.removeFile(backUpFilePath);
	}

	// get configured database resource name
	public static String getConfiguredDBResourceName() throws ConfigException
	{

		// The cast assumes the resource registered under this name is a GenericResourceComponent;
		// a missing resource leaves dbResource null instead of failing.
		final GenericResourceComponent resComp = (GenericResourceComponent)
		ConfigUtil.getASComponent().getCDSComponent().getResource(GenericResourceComponent.NODE_NAME,WMMUtil.MEDIA_RESOURCE_NAME);
		final ConfigVariable dbResource = (resComp == null) ? null : resComp.getVariable(WMMUtil.DATABASE_RESOURCE_NAME);
		String dbResourceName = null;
		if(dbResource != null ){
			dbResourceName = dbResource.getRunValue();
		}

		// A missing MediaResource, a missing variable or an empty run value falls back to
		// "AppSvcs Resource".
		if(StringUtil.isEmpty(dbResourceName)){
			dbResourceName = "AppSvcs Resource";
		}
		return dbResourceName;
	}

	/**
	 * To get the path of the local file system
	 * @return String file_source folder path
	 * @throws Exception
	 */
	public static String getFileSrcPath() throws Exception {

		//the file_source folder lies under the working directory system property
		String fileSrcDirCompletePath = System.getProperty(WMMUtil.VGN_WORKING_DIR)+ FILE_SOURCE_PATH;
		if(logger.isInfoEnabled()){
			logger.info(CustomerMsg.getMsgObject("file_source directory complete path : ****** " +fileSrcDirCompletePath));
		}
		// The path is the working-directory system property followed by "/file_source"; if the
		// property is unset, string concatenation yields "null/file_source".
		return fileSrcDirCompletePath;

	}

	/**
	 * check if a content type is a wmm content type
	 * @param ctXMLName - content type xml name
	 * @return true if a given xml name matches to wmm content type
	 */
	public static boolean isWMMContentType(String ctXMLName){
		// Matches against the map values with case-sensitive equals, so all five XML names,
		// including the file type, count, and a null name gives false.
		return WMM_TYPES_MAP.containsValue(ctXMLName);

	}


	/**
	 * method to check if a given cm object is a WMM image content instance
	 * @param mo  - managed object
	 * @return  true if cm object is a wmm image content instance
	 * @throws ApplicationException -
	 */
	public static boolean isWMMImageContentInstance(final ManagedObject mo) throws ApplicationException{
		// Delegates to the private check with the image XML name, so the object must be a
		// ContentInstance whose type name equals it exactly.
		return isWMMContentInstance(mo,IMAGE_XML_NAME);
	}


	/**
	 * get ContentInstance found by guid.
	 *
	 * @param guid -
	 * @return content instance
	 */
	public static ContentInstance getWMMContentInstanceByGUID(String guid)
			throws ApplicationException, ValidationException {
		// Looks for a content instance whose MEDIAID attribute equals guid, trying the image,
		// video, podcast and rich component types in that order; the file type is not searched.
		// The first type whose query returns a row wins and its first row is returned, and an
		// empty guid or no match gives null. Each type costs one query, so a video is found only
		// after the image query misses.
		logger.debug("guid :: " + guid);
		if (!StringUtil.isEmpty(guid)) {

			// search guid from different content types. Only one contentype
			// supports one guid
			final ContentType[] wmmContentTypesArray = new ContentType[] {
					ContentType.findByName(IMAGE_XML_NAME),
					ContentType.findByName(VIDEO_XML_NAME),
					ContentType.findByName(PODCAST_XML_NAME),
					ContentType.findByName(RIA_XML_NAME) };

			// Each pass builds a fresh query bound to one content type with a single MEDIAID
			// equality clause, so results from different types are never mixed.
			for (ContentType ct : wmmContentTypesArray) {
				logger.debug("Content type name :: " + ct.getName());
				final ContentInstanceDBQuery query = new ContentInstanceDBQuery(
						new ContentTypeRef(ct));

				final ContentInstanceWhereClause whereClause = new ContentInstanceWhereClause();
				whereClause.checkAttribute(ATTR_MEDIA_MEDIAID,
						StringQueryOp.EQUAL, guid);

				query.addWhereClause(whereClause);
				final IPagingList ipl = QueryManager.execute(query);

				if (ipl.size() > 0) {
					logger.debug("WMM Content Instance found for guid ::" + guid);
					return (ContentInstance) ipl.get(0);
				}
			}
		}
		logger.debug("WMM Content Instance not found for guid :: " + guid
				+ " and returning null");
		return null;
	}

	/**
	 * method to check if a given cm object is a WMM video content instance
	 * @param mo  - managed object
	 * @return  true if cm object is a wmm video content instance
	 * @throws ApplicationException -
	 */
	public static boolean isWMMVideoContentInstance(final ManagedObject mo) throws ApplicationException{
		// Delegates to the private check with the video XML name; advanced and standard videos
		// both match.
		return isWMMContentInstance(mo,VIDEO_XML_NAME);
	}

	
	/**
	 * The && stops before the cast when the type check fails, and that check already requires mo
	 * to be a ContentInstance, so the cast cannot fail here.
	 */
	public static boolean isWMMAdvancedVideoContentInstance(final ManagedObject mo) throws ApplicationException{
		return isWMMContentInstance(mo,VIDEO_XML_NAME) && isAdvancedVideo((ContentInstance)mo);
	}
	
	/**
	 * method to check if a given cm object is a WMM Podcast content instance
	 * @param mo  - managed object
	 * @return  true if cm object is a wmm Podcast content instance
	 * @throws ApplicationException -
	 */
	public static boolean isWMMPodcastContentInstance(final ManagedObject mo) throws ApplicationException{
		// Delegates to the private check with the podcast XML name.
		return isWMMContentInstance(mo,PODCAST_XML_NAME);
	}

	/**
	 * method to check if a given cm object is a WMM RIA content instance
	 * @param mo  - managed object
	 * @return  true if cm object is a wmm RIA content instance
	 * @throws ApplicationException -
	 */
	public static boolean isWMMRIAContentInstance(final ManagedObject mo) throws ApplicationException{
		// Delegates to the private check with the rich component XML name.
		return isWMMContentInstance(mo,RIA_XML_NAME);
	}

	/**
	 * method to check if a given cm object is a WMM content instance
	 * @param mo - managed object
	 * @return  true if cm object is a wmm content instance
	 * @throws ApplicationException -
	 */
	public static boolean isWMMContentInstance(final ManagedObject mo) throws ApplicationException{
		// Passing null to the private check means any of the five media type names counts.
		return isWMMContentInstance(mo,null);
	}

	/**
	 * check if a given cm object is  WMM content instance
	 * @param mo - managed object
	 * @param ctXMLName - content type xml name
	 * @return true if cm object is a wmm content instance of the given content type
	 * @throws ApplicationException -
	 */
	private static boolean isWMMContentInstance(final ManagedObject mo, final String ctXMLName) throws ApplicationException{

		// Only ContentInstance objects can match; an object type of null leaves the name "", which
		// is not in WMM_TYPES_MAP, so such an object is never a media instance. With a type name
		// given, the object's name must equal it exactly and also be a media type, so a non-media
		// name passed in always gives false.
		boolean ret = false;

		if (ContentInstance.class.isInstance(mo)) {
			final ObjectType ot = mo.getObjectType();
			String moCTDXmlName = "";
			if (ot != null) {
				moCTDXmlName = ot.getData().getName();
			}
			//if ctXMLName is not null then check if it is a specific content type instance.
			if (ctXMLName != null) {
				ret = ctXMLName.equals(moCTDXmlName) && isWMMContentType(moCTDXmlName);
			}  else{
				ret = isWMMContentType(moCTDXmlName);
			}
		}
		return ret;
	}

	/**
	 * get the wmm content type xml name for a given media type
	 * @param ctMediaType
	 * @return content type xml name related to a given media type
	 */
	public static String getWMMContentTypeXMLName(String ctMediaType){
		// Forward lookup by media type, for example "video" gives the video XML name; the key must
		// match exactly, and unknown types give null.
		return WMM_TYPES_MAP.get(ctMediaType);
	}

	/**
	 * get the wmm media type for a given content type xml name
	 * @param ctXMLName
	 * @return media type related to a given content type xml name
	 */
	public static String getWMMType(String ctXMLName){
		// Reverse lookup by scanning the map values with equalsIgnoreCase, so a lower-case XML
		// name still finds its media type; a null or unknown name gives null.
		for(String key :WMM_TYPES_MAP.keySet()){
			if(WMM_TYPES_MAP.get(key).equalsIgnoreCase(ctXMLName)){
				return key;
			}
		}
		return null;
	}
	
	/**
	 * Whether the media tables are set up for the CDS (the upgrade tool's check).
	 */
	public static boolean isWMMConfigured(CDSComponent cdsComp) {
		// Delegates the check to UpgradeUtil.
		return UpgradeUtil.isWMMConfigured(cdsComp);
	}

	/**
	 * Checks if Adcvanced video is configured or not.
	 * @return
	 */
	public static boolean isAdvancedVideoConfigured() {

		// Gives true only when the MediaResource loads and all seven connection properties read
		// here (server name, path, port, API key, shared secret, username and password) are
		// non-empty. A missing resource, any empty property or any exception while reading gives
		// false, so callers never see an exception from this check.
		logger.debug("executing isAdvancedVideoConfigured");
		try {


			final Properties props = getWMMResourceValues();

			if (props == null) {
				// resource is not configured. Return false.
				return false;
			}
			String apiServerName = props.getProperty(ADVANCED_VIDEO_SERVICE_API_SERVER_NAME);
			String apiServerPath = props.getProperty(ADVANCED_VIDEO_SERVICE_API_SERVER_PATH);
			String servicePort = props.getProperty(ADVANCED_VIDEO_SERVICE_SERVICE_PORT);
			String apiKey = props.getProperty(ADVANCED_VIDEO_SERVICE_APIKEY);
			String sharedSecret = props.getProperty(ADVANCED_VIDEO_SERVICE_SHARED_SECRET);
			String username = props.getProperty(ADVANCED_VIDEO_SERVICE_USERNAME);
			String password = props.getProperty(ADVANCED_VIDEO_SERVICE_PASSWORD);

			if (StringUtil.isEmpty(apiServerName)
					|| StringUtil.isEmpty(apiServerPath)
					|| StringUtil.isEmpty(servicePort)
					|| StringUtil.isEmpty(apiKey)
					|| StringUtil.isEmpty(sharedSecret)
					|| StringUtil.isEmpty(username)
					|| StringUtil.isEmpty(apiServerName)
					|| StringUtil.isEmpty(password)) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			logger.error("Error while checking if advanced video is configured by retreiving advanced video server details from Media Resource", e);
			return false;
		}
	}


	/**
	 * Checks if ContentInstance is associated with advanced video or not.
	 * @param contentInstance
	 * @return
	 */
	public static boolean isAdvancedVideo(final ContentInstance contentInstance)  {
		// Reads IMPLEMENTATIONTYPE and treats any non-empty value other than exactly "standard" as
		// advanced; the comparison is case-sensitive, so "Standard" or "otvsstore:pre" both count
		// as advanced. Any exception, including a null contentInstance, is logged and gives false.
		logger.debug("executing isAdvancedVideo");
		try {
			String implementationType = (String) contentInstance
					.getAttributeValue(WMMUtil.ATTR_IMPLEMENTATION_TYPE);

			if (!StringUtil.isEmpty(implementationType)
					&& !WMMUtil.IMPLEMENTATIONTYPE_STANDARD.equals(implementationType)) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			logger.error("Error while checking if video is advanced video or not.", e);
			return false;
		}
	}

	/**
	 * Checks if Video is advanced video or not.
	 * @param vcmId
	 * @return
	 */
	public static boolean isAdvancedVideo(final String vcmId) {
		// Loads the instance by its content management id with top-level relations only, then
		// applies the attribute check; a lookup failure is logged and gives false.
		logger.debug("executing isAdvancedVideo");
		try {
			ContentInstance contentInstance = ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(vcmId),RequestParameters.getImmutableInstanceTopRelationOnly());
			return isAdvancedVideo(contentInstance);
		} catch (Exception e) {
			logger.error("Error while checking if video is advanced video or not.", e);
			return false;
		}
	}

	/**
	 * Checks if Advanced video asset is in READY state.
	 * @param vcmId
	 * @return
	 */
	public static boolean isAssetInReadyState(final String vcmId) {

		// Gives true for anything that is not an advanced video, so standard media never wait on a
		// transcoding status. For advanced videos only a SYSTEMSTATUS of exactly "ready" counts;
		// "queued", "failed" or a missing status give false, as does any lookup error.
		logger.debug("executing isAdvancedVideoInReadyState");
		try {
			ContentInstance contentInstance = ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(vcmId),RequestParameters.getImmutableInstanceTopRelationOnly());

			if (!isAdvancedVideo(contentInstance)) {
				return true;
			}

			return WMMUtil.STATUS_READY.equals(contentInstance.getAttributeValue(WMMUtil.ATTR_SYSTEM_STATUS));

		} catch (Exception e) {
			logger.error("Error while checking if video is in ready state or not.", e);
			return false;
		}
	}

	/**
	 * Method to get the resource property  value from the MediaResource.
	 *
	 * @return java.util.Properties
	 */
	public static Properties getWMMResourceValues(){

		// Returns the parsed MediaResource properties, or null when the resource is missing, its
		// data is null, or the configuration lookup throws a ConfigException (which is logged).
		// Callers such as isAdvancedVideoConfigured and getContent treat null as unconfigured.
		logger.debug("executing getWMMResourceValues");
		Properties props = null;
		try {
			final GenericResourceComponent resComp = (GenericResourceComponent) ConfigUtil.getASComponent()
				.getCDSComponent().getResource(GenericResourceComponent.NODE_NAME,
						WMMUtil.MEDIA_RESOURCE_NAME);
			if (resComp!=null && resComp.getData()!=null) {
				props = ConfigComponent.stringToProps(resComp.getData());
			}
		} catch (ConfigException e) {
			logger.error("Error while retreiving data from Media Resource", e);
		}

		return props;

	}



	/**
	 * Gets the content from the External URL and populates the content in the Hashmap.
	 * The URL handler will get the content and only the URL handler who has the success in getting the content is added to the HashMap that are returned.
	 * @param externalSourceURL
	 * @param managedObject
	 * @return
	 */
	public static Map getContent(String externalSourceURL, ManagedObject managedObject)throws IOException, ValidationException, ClassNotFoundException, IllegalAccessException, InstantiationException{

		// Fetches the content behind an external URL through handlers. Class names listed in the
		// MediaResource property externalsource.content.handlers are tried in order, and the first
		// whose result holds both "contentsize" and "contentstream" wins. If none succeeds,
		// ExternalSourceHandlerImpl is tried. An empty URL skips all of this and returns an empty
		// HashMap.
		Map contentMap = new HashMap();
		boolean found = false;
		if(!com.garderen.util.StringUtil.isEmpty(externalSourceURL)){
			Properties mediaResourceProps = WMMUtil.getWMMResourceValues();
			String strExternalSourceContentHandlers = (mediaResourceProps == null) ? null : mediaResourceProps.getProperty("externalsource.content.handlers");
			if(!StringUtil.isEmpty(strExternalSourceContentHandlers)){
				// The list is split on commas without trimming, so "a.B, c.D" hands " c.D" with
				// its leading space to Class.forName; empty segments such as the middle of
				// "a.B,,c.D" are skipped.
				String[] externalSourceCotentHandlers = strExternalSourceContentHandlers.split(",");
				for(String externalSourceContentHandler: externalSourceCotentHandlers){
					if (!StringUtil.isEmpty(externalSourceContentHandler)) {
						// Each listed class is loaded and created through its no-argument
						// constructor; loading or creation failures here propagate directly, and a
						// class that does not implement IExternalSourceHandler fails the cast.
						IExternalSourceHandler urlHandler = (IExternalSourceHandler) Class.forName(externalSourceContentHandler).newInstance();
						contentMap = getHandlerContent(urlHandler, externalSourceURL, managedObject);
						// A handler result missing either key does not stop the loop; the next
						// handler, or finally the built-in one, replaces it.
						if (contentMap != null && contentMap.containsKey("contentsize") && contentMap.containsKey("contentstream")) {
							found = true;
							break;
						}
					}
				}
			}
		  	// The built-in handler runs whenever no listed handler produced both keys, including
		  	// when no handler list is configured.
		  	if(! found)
			{
				IExternalSourceHandler externalSourceHandler = new ExternalSourceHandlerImpl();
				contentMap = getHandlerContent(externalSourceHandler, externalSourceURL, managedObject);
			}
		  	// With URL checking on, a result that is null or lacks either key becomes a validation
		  	// error with message key 9 on the managed object; with checking off, such a result,
		  	// possibly null, is returned as is.
		  	if(requireURLCheck() && (contentMap == null || !contentMap.containsKey("contentsize") || !contentMap.containsKey("contentstream") )){
		  		MsgObject mo = WMMMsg.getMsgObject("9");
				logger.error(mo);
				throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, managedObject, mo);
		  	}

		}
		return contentMap;
	}

	/**
	 * Method to get the embed html code for displaying the content
	 * If the video is not ready then there is an appropriate message displayed in place of embed html code.
	 *
	 * @param String vcmId : vcm id of woce content
	 * @param String mediaType : wmm's media release specific media types
	 * @param String sourcePath : static file storage path
	 * @param String sourceURL : external source url
	 * @param String systemStatus : asset status
	 * @param  String wmmContextPath : wmm context path
	 * @param String jSessionId : session id, set on the Windows Media player.
	 * @return string embed HTML code to be rendered
	 *
	 * */
	public static String getMediaPreview(final String vcmId, final String mediaType, final String sourcePath, final String sourceURL, final String systemStatus,final String wmmContextPath,final String jSessionId)
		throws ValidationException, ApplicationException, VideoException {

		// Builds the preview markup for one media item. Ready videos get the embed code from
		// AdvancedVideoUtil, and queued or failed videos get a localized message instead of
		// markup. Everything else, including videos with any other or null status, is rendered
		// through MediaTagFactory at a fixed 600 by 400 with autostart and controls turned on. If
		// the factory recognises no tag for the file, the result is "".
		logger.debug("executing getMediaPreview. vcmId::"+vcmId + " mediaType::"+mediaType + " sourcePath:: "+sourcePath + " sourceURL::"+sourceURL + " systemStatus::"+systemStatus + " wmmContextPath::"+wmmContextPath);

		// The ready check comes first; a video with status "ready" never reaches the static file
		// lookup below.
		if (WMMUtil.MEDIA_TYPE_VIDEO.equals(mediaType) && WMMUtil.STATUS_READY.equals(systemStatus)) {
			return AdvancedVideoUtil.getAssetEmbedCode(vcmId, "html");
		}

		// Queued and failed videos both show message key 5, so the preview area shows text rather
		// than a player that could not play.
		if (WMMUtil.MEDIA_TYPE_VIDEO.equals(mediaType) && (WMMUtil.STATUS_QUEUED.equals(systemStatus) || WMMUtil.STATUS_FAILED.equals(systemStatus))) {
			final MsgObject mo =WMMMsg.getMsgObject("5");
			return mo.localize();
		}

		String embedHtml = "";
		String width = "600";
		String height = "400";
		String fileName;
		// A stored source path takes precedence over the external URL; with neither, the tag
		// factory receives "".
		if (!StringUtil.isEmpty(sourcePath)) {
			// For stiatic File
			final StaticFile sf = WMMUtil.getWMMFile(sourcePath,RequestParameters.getImmutableInstanceTopRelationOnly());
			final String urlPathPrefix = FileWrapperManager.getInstance().getDefaultUrlPathPrefix();
			// On the management stage a file from a file source other than "VCM Default File
			// Source" is served through its management-stage URL path, but only while the default
			// URL prefix is "/file_source"; otherwise the prefix is simply joined to the source
			// path, as in "/file_source" plus "/Files/a.jpg".
			if(ConfigUtil.isMgmtStage() && sf != null && !StringUtil.isEmpty(sf.getFileSourceName())
					&& !"VCM Default File Source".equals(sf.getFileSourceName()) && "/file_source".equalsIgnoreCase(urlPathPrefix)){
				//get the file to file_source directory and show
				fileName = sf.getMgmtStageURLPath();
			}
			else{
				fileName = FileWrapperManager.getInstance().getDefaultUrlPathPrefix() + sourcePath;
			}
		} else {
			// For external source url
			fileName = (!StringUtil.isEmpty(sourceURL) ? sourceURL : "");
		}
		// The factory picks the tag type from the file name; only ObjectTag and ImageTag get extra
		// settings below, and other tag types render as created.
		final IMediaTag mediaTag = MediaTagFactory.getMediaTag(fileName);
		if (mediaTag != null) {

			if (mediaTag instanceof ObjectTag) {
				final ObjectTag objectTag = (ObjectTag) mediaTag;

				// Setting the width and height
				objectTag.setWidth(width);
				objectTag.setHeight(height);

				// Setting the playback settings on object tag
				final MediaPlayer objectPlayer = objectTag.getPlayer();
				// Player settings are applied to both the object tag's player and its nested embed
				// tag's player, since either element may be the one that plays the media.
				if (objectPlayer != null) {
				    objectPlayer.setStartAutomatically(true);
				    objectPlayer.setShowPlayerControls(true);
				}

				final EmbedTag embedTag = objectTag.getEmbedTag();
				if (embedTag != null) {

					// Setting the dimensions
					embedTag.setWidth(width);
					embedTag.setHeight(height);

					// Setting the playback settings on embed tag
					final MediaPlayer embedPlayer = embedTag.getPlayer();
					if (embedPlayer != null) {

						embedPlayer.setStartAutomatically(true);
						embedPlayer.setShowPlayerControls(true);

						// Setting session id in case of Windows Media player
						if (embedPlayer instanceof WindowsMediaPlayer) {
							// Only a WindowsMediaPlayer receives the session id; a null jSessionId
							// is passed through unchanged.
							final WindowsMediaPlayer wmp = (WindowsMediaPlayer) embedPlayer;
							wmp.setSessionId(jSessionId);
						}
					}
				}
			}

			// Setting the timestamp for Images, so that the changes in the image appears immediately.
			if (mediaTag instanceof ImageTag) {
				((ImageTag) mediaTag).setTimestamp(true);
			}

			// render produces the final markup string after all the size and player settings above
			// have been applied.
			embedHtml = mediaTag.render();
		}
		return embedHtml;
	}

	/**
	 * The path is attribute-escaped before insertion; a null path is appended as the text "null"
	 * because escapeHtmlAttribute returns null for it.
	 */
	public static String getImageEmbedCode(final String filePath) {

		return "<img SRC='" + escapeHtmlAttribute(filePath) + "' hspace=\"50\" vspace=\"50\" border=\"0\" align=\"absmiddle\">";

	}

	/*
	 * sourceURL is used when present, otherwise sourcePath
	 *
	 */
	public static String getFlashVideoEmbedCode(final String sourcePath, final String width, final String height, final String sourceURL, final String wmmContextPath) {
		// Builds a fixed object/embed pair that plays the video through the player file under
		// wmmContextPath. The stream name is sourceURL when it is non-empty and sourcePath
		// otherwise, and each value is attribute-escaped. The same width and height go on both the
		// object and the embed element, and playback does not start automatically.
		final StringBuilder out = new StringBuilder();
		final String completeFilePath;
		if (StringUtil.isEmpty(sourceURL)) {
			completeFilePath = escapeHtmlAttribute(sourcePath);
		} else {
			completeFilePath = escapeHtmlAttribute(sourceURL);
		}
		final String attrWidth = escapeHtmlAttribute(width);
		final String attrHeight = escapeHtmlAttribute(height);
		final String contextPath = escapeHtmlAttribute(wmmContextPath);
		out.append("<object width='").append(attrWidth).append("' height='").append(attrHeight);
		out.append("' classid=\"clsid:D27CDB6E-AE6D-11cf-96B8-444553540000\" codebase=\"http://download.macromedia.com/pub/shockwave/cabs/flash/swflash.cab#version=7,0,19,0\">\n");
		out.append("<param name=\"salign\" value=\"lt\">\n");
		out.append("<param name=\"quality\" value=\"high\">\n");
		out.append("<param name=\"scale\" value=\"noscale\">\n");
		out.append("<param name=\"wmode\" value=\"transparent\">\n");
		out.append("<param name=\"movie\" value='").append(contextPath).append("/script/preview/FLVPlayer_Progressive.swf'\">\n");
		out.append("<param name=\"FlashVars\" value=\"&streamName=").append(completeFilePath).append("&skinName=").append(contextPath).append("/script/preview/Clear_Skin_1&autoPlay=false&autoRewind=true\">\n");
		out.append("<embed width=\"").append(attrWidth).append("\" height=\"").append(attrHeight);
		out.append("\" flashvars=\"&streamName=").append(completeFilePath).append("&autoPlay=false&autoRewind=true&skinName=").append(contextPath).
			append("/script/preview/Clear_Skin_1\" quality=\"high\" scale=\"noscale\" salign=\"LT\" type=\"application/x-shockwave-flash\" pluginspage=\"http://www.macromedia.com/go/getflashplayer\" src=\"");
		out.append(contextPath).append("/script/preview/FLVPlayer_Progressive.swf\" wmode=\"transparent\">\n");
		out.append("</embed></object>\n");
		return out.toString();
	}

	/**
	 * Builds an object/embed pair that loads fileName directly as the movie with play and loop
	 * off; width, height and file name are attribute-escaped, and null values are appended as the
	 * text "null".
	 */
	public static String getFlashStandardEmbedCode(final String fileName, final String width, final String height) {
		final StringBuilder out =new StringBuilder();
		final String attrFileName = escapeHtmlAttribute(fileName);
		final String attrWidth = escapeHtmlAttribute(width);
		final String attrHeight = escapeHtmlAttribute(height);
		out.append("<object width=\"").append(attrWidth).append("\" height=\"").append(attrHeight).append("\"");
		out.append(" classid=\"clsid:D27CDB6E-AE6D-11cf-96B8-444553540000\" codebase=\"http://download.macromedia.com/pub/shockwave/cabs/flash/swflash.cab#version=7,0,19,0\">\n");
		out.append("<param name=\"salign\" value=\"lt\">\n");
		out.append("<param name=\"quality\" value=\"high\">\n");
		out.append("<param name=\"scale\" value=\"noscale\">\n");
		out.append("<param name=\"wmode\" value=\"transparent\">\n");
		out.append("<param name=\"movie\" value=\"").append(attrFileName).append("\">\n");
		out.append("<param name=\"Play\" value=\"false\">\n");
		out.append("<param name=\"Loop\" value=\"false\">\n");
		out.append("<param name=\"FlashVars\" value=\"play=false&loop=false\">\n");
		out.append("<embed width=\"").append(attrWidth).append("\" height=\"").append(attrHeight).append("\" play=\"false\" loop=\"false\" quality=\"high\" scale=\"noscale\" salign=\"LT\" type=\"application/x-shockwave-flash\" pluginspage=\"http://www.macromedia.com/go/getflashplayer\" src=\"").append(attrFileName).append("\" wmode=\"transparent\">\n");
		out.append("</embed></object>\n");

		return out.toString();
	}

	
	/**
	 * Loads each object that refers to the static file and gives true at the first one whose
	 * content type name is a media type; every load is a separate lookup, so the cost grows with
	 * the number of referrers, and no referrers gives false.
	 */
	public static boolean isReferringWMMItem(String staticFileId ) throws ValidationException, ApplicationException, AuthorizationException{
		ManagedObjectVCMRef referringObjs[] = ManagedObject.getReferringManagedObjects(new ManagedObjectVCMRef(staticFileId));

		for (ManagedObjectVCMRef referringObj : referringObjs) {
			ManagedObject managedObj = ManagedObject.findByContentManagementId(referringObj, RequestParameters.getImmutableInstanceTopRelationOnly());
			String contentTypeName = managedObj.getObjectType().getData().getName();
			if(WMMUtil.isWMMContentType(contentTypeName)){
				return true;
			}
		}
		return false;

	}

	/**
	 * Get embed code for Real Media
	 */
	public static String getRealMediaEmbedCode(final String fileName,final String width,final String height) {
		// Builds an object element with an embed fallback that starts playback automatically with
		// the given size; all three inputs are attribute-escaped.
		final StringBuilder out = new StringBuilder();
		final String attrFileName = escapeHtmlAttribute(fileName);
		final String attrWidth = escapeHtmlAttribute(width);
		final String attrHeight = escapeHtmlAttribute(height);
		out.append("<OBJECT ID=video1 CLASSID=\"clsid:CFCDAA03-8BE4-11cf-B84B-0020AFBBCCFA\" HEIGHT=\"").append(attrHeight).append("\" WIDTH=\"").append(attrWidth).append("\">\n");
		out.append("<PARAM NAME=\"controls\" VALUE=\"ImageWindow\">\n");
		out.append("<PARAM NAME=\"console\" VALUE=\"Clip1\">\n");
		out.append("<PARAM NAME=\"autostart\" VALUE=\"true\">\n");
		out.append("<PARAM NAME=\"src\" VALUE=\"").append(attrFileName).append("\">\n");
		out.append("<EMBED SRC=\"").append(attrFileName).append("\" type=\"audio/x-pn-realaudio-plugin\" CONSOLE=\"Clip1\" CONTROLS=\"ImageWindow\" AUTOSTART=true height=\"");
		out.append(attrHeight).append("\" width=\"").append(attrWidth).append("\"></OBJECT>\n");
		return out.toString();
	}

	/**
	 * Get embed code for QuickTime media
	 */
	public static String getQuickTimeEmbedCode(final String fileName,final String width,final String height) {
		// Builds an object element with a nested embed whose autoplay and loop are off and whose
		// controller is shown; inputs are attribute-escaped.
		final StringBuilder out = new StringBuilder();
		final String attrFileName = escapeHtmlAttribute(fileName);
		final String attrWidth = escapeHtmlAttribute(width);
		final String attrHeight = escapeHtmlAttribute(height);
		out.append("<object classid=\"clsid:02BF25D5-8C17-4B23-BC80-D3488ABDDC6B\" width=\"").append(attrWidth).append("\" height=\"");
		out.append(attrHeight).append("\" codebase=\"http://www.apple.com/qtactivex/qtplugin.cab\">\n");
		out.append("<param name=\"src\" value=\"").append(attrFileName).append("\">\n");
		out.append("<param name=\"autoplay\" value=\"false\">\n");
		out.append("<param name=\"loop\" value=\"false\">\n");
		out.append("<param name=\"controller\" value=\"true\">\n");
		out.append("<embed src=\"").append(attrFileName).append("\" width=\"").append(attrWidth).append("\" height=\"");
		out.append(attrHeight).append("\" autoplay=\"false\" loop=\"false\" controller=\"true\" pluginspage=\"http://www.apple.com/quicktime/\"></embed>\n");
		out.append("</object>\n");
		return out.toString();
	}

	/**
	 * Get embed code for Windows Media Player media
	 */
	public static String getMediaFileEmbedCode(final String fileName,final String width,final String height, String isIE) {
		// Emits object-element markup when isIE is exactly "true" and embed-element markup for any
		// other value, including null or "TRUE"; both forms do not autostart and show controls.
		final StringBuilder out = new StringBuilder();
		final String attrFileName = escapeHtmlAttribute(fileName);
		final String attrWidth = escapeHtmlAttribute(width);
		final String attrHeight = escapeHtmlAttribute(height);
		if("true".equals(isIE)){
			out.append("<OBJECT ID=\"MediaPlayer1\" width=\"").append(attrWidth).append("\" height=\"").append(attrHeight).append("\"\n");
			out.append(" classid=\"CLSID:22D6F312-B0F6-11D0-94AB-0080C74C7E95\"\n");
			out.append(" CODEBASE=\"http://activex.microsoft.com/activex/controls/mplayer/en/nsmp2inf.cab#Version=6,4,5,715\"\n");
			out.append("      standby=\"Loading Microsoft Windows Media Player components...\"\n");
			out.append("      type=\"application/x-oleobject\">\n");
			out.append("<PARAM NAME=\"AutoStart\" VALUE=\"False\">\n");
			out.append("<PARAM NAME=\"FileName\" VALUE=\"").append(attrFileName).append("\">\n");
			out.append("<PARAM NAME=\"ShowControls\" VALUE=\"true\">\n");
			out.append("<PARAM NAME=\"ShowStatusBar\" VALUE=\"False\">\n");
			out.append("</OBJECT>\n");
		}
		else{
			out.append("<EMBED type=\"application/x-mplayer2\"\n");
			out.append(" pluginspage=\"http://www.microsoft.com/Windows/MediaPlayer/\"\n");
			out.append(" SRC=\"").append(attrFileName).append("\"\n");
			out.append(" name=\"MediaPlayer1\"\n");
			out.append(" width=\"").append(attrWidth).append("\"\n");
			out.append(" height=\"").append(attrHeight).append("\"\n");
			out.append(" autostart=0\n");
			out.append(" showcontrols=1>\n");
			out.append("</EMBED>\n");
		}
		return out.toString();
	}

	/**
	 * Replaces the five characters that can end or break an HTML attribute with entities, for
	 * example "a&b's" becomes "a&amp;b&#39;s"; other characters pass through, an empty string
	 * stays empty, and null gives null.
	 */
	private static String escapeHtmlAttribute(final String value) {
		if (value == null) {
			return null;
		}
		final StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			final char c = value.charAt(i);
			switch (c) {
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


	/**
	 * This method return the store id from implementationtype attribute.
	 * @param contentInstance
	 * @return
	 * @throws ApplicationException
	 */
	public static String getStoreId(final ContentInstance contentInstance) throws ApplicationException {
		// IMPLEMENTATIONTYPE must be set, since split is called on it directly; a value that is an
		// empty string still yields a one-element array.
		final String implementationtype = (String) contentInstance.getAttributeValue(WMMUtil.ATTR_IMPLEMENTATION_TYPE);
		// split takes a regular expression, which is fine here because ":" has no special meaning;
		// "mystore:pre" splits into ["mystore", "pre"].
		final String[] temp = implementationtype.split(Character.toString(WMMUtil.MEDIASTORE_DELIMITER));
		final String storeId = StringUtil.isEmpty(temp) ? null : temp[0];
		// The bare value "advanced", in any case, is mapped to VVS_MEDIASTORE_ID; other store ids
		// are returned unchanged, so "advanced:p" gives the mapped id and "mystore:p" gives
		// "mystore".
		return IMPLEMENTATIONTYPE_ADVANCED.equalsIgnoreCase(storeId) ? VVS_MEDIASTORE_ID:storeId;
	}


	/**
	 * This method return the prefix from implementationtype attribute.
	 * @param contentInstance
	 * @return
	 * @throws ApplicationException
	 */
	public static String getPrefix(final ContentInstance contentInstance) throws ApplicationException {
		// Same split as getStoreId; the prefix is the second part, so "mystore:pre" gives "pre",
		// and "mystore" with no delimiter gives null. Text after a second ":" is ignored, so
		// "a:b:c" gives "b".
		final String implementationtype = (String) contentInstance.getAttributeValue(ATTR_IMPLEMENTATION_TYPE);
		final String[] temp = implementationtype.split(Character.toString(WMMUtil.MEDIASTORE_DELIMITER));
		return !StringUtil.isEmpty(temp) && temp.length>1 ? temp[1] : null;
	}

	/**
	 * This method computes the implementationtype attribute value.
	 * @param storeType
	 * @param prefix
	 * @return
	 */
	public static String computeImplementationtypeValue(final String storeType, final String prefix) {
		// Inverse of getStoreId and getPrefix: ("mystore", "pre") gives "mystore:pre", and an
		// empty or null prefix gives the store type alone.
		if(StringUtil.isEmpty(prefix)){
			return storeType;
		} else {
			return storeType+WMMUtil.MEDIASTORE_DELIMITER+prefix;
		}

	}

	/**
	 * This method return the given propertyname prefixed by the attribute name if
	 * present from the given properties object.
	 * @param properties
	 * @param propertyName
	 * @param attrName
	 * @return
	 */
	public static String getPropertyValue(final Properties properties, final String propertyName, final String attrName){
		// A non-empty attrName scopes the key, so ("width", "IMAGE") reads "IMAGE.width"; there is
		// no fallback to the unscoped key when the scoped one is absent.
		String key = propertyName;
		if(!StringUtil.isEmpty(attrName)){
			key = attrName+"."+key;
		}
		return properties.getProperty(key);
	}

	/**
	 * Divides by 1024 and rounds up to three decimals with ROUND_CEILING, so 1000 bytes gives
	 * 0.9765625 and then "0.977", and 1536 gives "1.500". The BigDecimal is built from the double,
	 * so the rounding applies to its exact binary value.
	 */
	public static String convertToKB(long bytes){
		double kiloBytes = (bytes / KB_CONVERTER_CONSTANT);
		//rounding off to 3 decimal
		return String.valueOf(new BigDecimal(kiloBytes).setScale(3, BigDecimal.ROUND_CEILING));
	}


	/**
	 * Looks up static files by a single placement path and returns the first match, or null when
	 * none is found.
	 */
	public static StaticFile getWMMFile(final String placementPath, final RequestParameters reqParams) throws ValidationException, ApplicationException {

		final List items = StaticFile.findByPlacementPath(new String[]{placementPath} ,reqParams).asList();
		if(items!=null && !items.isEmpty()){
			return (StaticFile)items.get(0);
		}
		return null;
	}

	/**
	 * Clone input stream
	 *
	 * @param fromStream
	 * @return
	 * @throws IOException
	 */
	public static InputStream getClonedInputStream(final InputStream fromStream)
	throws IOException {
		// reset rewinds to an earlier mark if the stream supports one; otherwise the IOException
		// is ignored and copying starts from the current position.
		try {
			fromStream.reset();
		} catch (final IOException ex) {
			// Ignore, Assume mark not supported
		}

		ByteArrayOutputStream _copy = null;
		ByteArrayInputStream baie = null;
		try {
			int chunk = 0;
			_copy = new ByteArrayOutputStream();
			final byte[] data = new byte[1024];
			// The whole remaining stream is buffered in memory in 1024-byte chunks and the
			// returned stream reads from that copy. The source is read to its end but not closed,
			// so the caller still owns it.
			while (-1 != (chunk = fromStream.read(data))) {
				_copy.write(data, 0, chunk);
			}
			baie = new ByteArrayInputStream(_copy.toByteArray());
		} finally {
			try {
				if (_copy != null) {
					_copy.close();
				}
			} catch (final Exception ignore) {
			}
		}
		return baie;
	}

	/**
	 * Returns file extension from a given file path.
	 * @param filePath
	 * @return
	 */
	public static String getFileExtension(String filePath){

		// Takes the name after the last "/" and returns the text after its last dot. "a/b.tar.gz"
		// gives "gz", "a/.hidden" gives null because a leading dot does not count, "a/b." gives
		// "", and a path ending in "/" gives null.
		if(!StringUtil.isEmpty(filePath)){
			String fileName = WMMUtil.getFileName(filePath);
			if(!StringUtil.isEmpty(fileName)){
				int lastDotPos = fileName.lastIndexOf('.');
				if(lastDotPos > 0){
					return	fileName.substring(lastDotPos + 1, fileName.length());
				}
			}
		}
		return null;
	}

	/**
	 * Returns file name from a given file path.
	 * @param filePath
	 * @return
	 */
	public static String getFileName(String filePath){

		// Only "/" is treated as a separator: a path with no "/" is returned whole, "a/b/c.txt"
		// gives "c.txt", and a trailing "/" gives null. A null or empty path also gives null.
		if(!StringUtil.isEmpty(filePath)){
			int lastSlashPos = filePath.lastIndexOf("/");
			if(lastSlashPos == -1) {
				return filePath;
			}
			if(lastSlashPos+1 < filePath.length()){
				return filePath.substring(lastSlashPos+1);
			}
		}
		return null;
	}


	/**
	 * Method to get the attributes to hide based on the type name
	 *
	 * @return
	 */

	public static List<String> getAttributesToHide(String typeXmlName, Map<String, Object> userData){
		// Returns the attribute names to hide for a content type. Creation date, modification
		// date, rating and owner source are always hidden, and a type-specific list follows them.
		// Unknown types get only those four.
		List<String> result = new ArrayList<String>();
		final String[] hiddenAttributes = new String[] {WMMUtil.ATTR_MEDIA_CREATEDON,WMMUtil.ATTR_MEDIA_MODIFIEDON,
			WMMUtil.ATTR_MEDIA_RATING,WMMUtil.ATTR_MEDIA_OWNERSOURCE};
		String[] attributesByType = new String[0];

		final String wmmType = WMMUtil.getWMMType(typeXmlName);
		if(WMMUtil.MEDIA_TYPE_IMAGE.equals(wmmType)){
			attributesByType = new String[] { WMMUtil.ATTR_MEDIA_CONFIG};
		} else if (WMMUtil.MEDIA_TYPE_VIDEO.equals(wmmType)){
			attributesByType = new String[] {WMMUtil.ATTR_MEDIA_FILEMETADATA, WMMUtil.ATTR_MEDIA_FORMAT_SYSTEMSTATUS,WMMUtil.ATTR_MEDIA_CONFIG,WMMUtil.ATTR_MEDIA_VIDEODURATION};
			// userData is read only for video types and must then be non-null. A non-empty
			// implementation type other than "standard" (compared ignoring case) hides the source
			// path and duration; otherwise the remote id is hidden. These entries come first, so a
			// standard video yields REMOTEID, the four common names, then the video list.
			String implementationType = (String) userData.get(WMMUtil.ATTR_IMPLEMENTATION_TYPE);
			if (!com.garderen.util.StringUtil.isEmpty(implementationType)
					&& !WMMUtil.IMPLEMENTATIONTYPE_STANDARD.equalsIgnoreCase(implementationType)) {
				result.add(WMMUtil.ATTR_MEDIA_SOURCEPATH);
				result.add(WMMUtil.ATTR_MEDIA_DURATION);
			} else {
				result.add(WMMUtil.ATTR_REMOTE_ID);
			}
		} else if (WMMUtil.MEDIA_TYPE_PODCAST.equals(wmmType)){
			attributesByType = new String[] { WMMUtil.ATTR_MEDIA_FILEMETADATA, WMMUtil.ATTR_MEDIA_CONFIG};
		} else if (WMMUtil.MEDIA_TYPE_FLASH.equals(wmmType)){
			attributesByType = new String[] {WMMUtil.ATTR_MEDIA_FILEMETADATA};
		} else if (WMMUtil.MEDIA_TYPE_FILE.equals(wmmType)){
			attributesByType = new String[] {WMMUtil.ATTR_MEDIA_CONFIG};
		}
		result.addAll(Arrays.asList(hiddenAttributes));
		result.addAll(Arrays.asList(attributesByType));

		return result;
	}

	/**
	 * Extensions, in upper case, for which image effects are allowed; isImageEffectsSupported
	 * compares ignoring case.
	 */
	public final static String[] IMAGE_EFFECTS_SUPPORTED_FORMATS = {"GIF","JPG","JPEG","JPE","JIF","JFIF","PNG"};

	/**
	 * Checks if image effects can be applied on an image file.
	 *
	 * @param filePath
	 * @return
	 */
	public static boolean isImageEffectsSupported(String filePath){
		// Uses getFileExtension, so "photo.JPG" matches while a dot-file or a name with no
		// extension gives a null extension and false.
		String fileExt = WMMUtil.getFileExtension(filePath);
		for (String format : IMAGE_EFFECTS_SUPPORTED_FORMATS) {
			if(format.equalsIgnoreCase(fileExt)){
				return true;
			}
		}
		return false;
	}

	/**
	 * Only a folder whose own name starts with this prefix is deleted by deleteTempDir.
	 */
	public static final String TEMP_DIR_NAME_PREFIX = "temp_";
	protected static final ContextLogger log = ContextLogger.getLogger(WMMUtil.class);

	/**
	 * Deletes the temp directory (name starting with temp_) that is or contains the given path.
	 *
	 * @param path
	 * @return
	 */
	public static boolean deleteTempDir(String path){

		// Deletes a temp folder given either the folder itself or a file directly inside it.
		// Nothing happens, and true is returned, for an empty path, a missing path or a folder
		// whose name lacks "temp_". False comes back as soon as any delete fails.
		if(!com.garderen.util.StringUtil.isEmpty(path)){
			boolean state;
			File file = new File(path);
			if(file.exists()){
				File dirToDelete = null;
				if(file.isFile()){
					dirToDelete = file.getParentFile();
				} else if(file.isDirectory()){
					dirToDelete = file;
				}
				if(dirToDelete != null && dirToDelete.getName().startsWith(WMMUtil.TEMP_DIR_NAME_PREFIX)){
					// Only direct children are deleted; a subfolder that still has contents cannot
					// be removed by File.delete, so it stops the method with false.
					File[] children = dirToDelete.listFiles();
					for (File child : children) {
						if(log.isInfoEnabled()){
							log.info("Deleting : " + file.getAbsolutePath());
						}
						state = child.delete();
						if(!state){
							return false;
						}
					}
					// The folder itself can be deleted only after all its children are gone.
					state = dirToDelete.delete();
					if(!state){
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 *
	 * @param tags - comma-separated tags.
	 * @return
	 */
	public static String removeDuplicateTags(String tags){

		// Splits on commas, trims each tag and keeps the first occurrence in input order, so "a,
		// b,a" gives "a,b". Matching is case-sensitive, empty segments survive as an empty tag
		// ("a,,b" stays "a,,b"), and null or empty input gives null.
		if(log.isDebugEnabled()){
			log.debug("Removing duplicate tags from: "+tags);
		}

		if(!com.garderen.util.StringUtil.isEmpty(tags)){
			String splitArray[] = tags.split(",");
			// This would retain the insertion order.
			Set<String> set = new LinkedHashSet<String>();
			for(String tag : splitArray){
				set.add(tag.trim());
			}
			Iterator tagsIterator = set.iterator();
			StringBuilder sb = new StringBuilder();
			for(boolean first = true; tagsIterator.hasNext();){
				if(!first){
					sb.append(",");
				}
				sb.append(tagsIterator.next());
				first = false;
			}
			if(log.isDebugEnabled()){
				log.debug("Tags after Removing duplicates: "+sb.toString());
			}
			return sb.toString();
		}
		return null;
	}

	/**
	 * Splits total seconds into hours, minutes and seconds and pads each part below 10 with a
	 * zero, so 3725 gives "01:02:05". Hours are not capped, so 360000 seconds gives "100:00:00".
	 */
	public static String getFormattedTime(int durationInSeconds) {
		int hours = durationInSeconds / 3600;
		int remainder = durationInSeconds % 3600;
		int minutes = remainder / 60;
		int seconds = remainder % 60;

		return ( (hours < 10) ? "0" : "") + hours + ":"
			+ ( (minutes < 10) ? "0" : "") + minutes + ":"
			+ ( (seconds < 10) ? "0" : "") + seconds;
	}

	/**
	 * Method to check if the given constraint exists.
	 *
	 * @param conn -
	 *           Connection.
	 * @param table -
	 *           TableName.
	 * @param constraintName -
	 *           constraintName.
	 * @return boolean
	 * @throws SQLException
	 */
	public static boolean isConstraintExists(final Connection conn,
			final String table, final String constraintName) throws SQLException {
		// Reads the database metadata for foreign keys defined on the given table in the
		// connection user's schema; the catalog is not restricted.
		final DatabaseMetaData metadata = conn.getMetaData();
		ResultSet resultSet = null;
		boolean isConstraintExists = false;
		try {
			// Only keys on the referencing side of the table are listed, and FK_NAME is compared
			// with case-sensitive equals, so the name must be given in the case the database
			// stores.
			resultSet = metadata.getImportedKeys(null, metadata.getUserName(), table);
			while (resultSet.next()) {
				if (constraintName.equals(resultSet.getString("FK_NAME"))) {
					isConstraintExists = true;
					break;
				}
			}
		} finally {
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (SQLException ex) {
			}
		}
		return isConstraintExists;
	}

	/**
	 * Method to check if the given index exists.
	 *
	 * @param conn -
	 *           Connection.
	 * @param table -
	 *           TableName.
	 * @param indexName -
	 *           indexName.
	 * @return boolean
	 * @throws SQLException
	 */
	public static boolean isIndexExists(final Connection conn, final String table,
			final String indexName) throws SQLException {
		// Lists every index of the table in the connection user's schema and compares INDEX_NAME
		// with case-sensitive equals, stopping at the first match.
		final DatabaseMetaData metadata = conn.getMetaData();
		ResultSet resultSet = null;
		boolean isIndexExists = false;
		try {
			// The false argument includes non-unique indexes, and the true argument lets the
			// driver return approximate statistics, which does not affect index names.
			resultSet = metadata.getIndexInfo(null, metadata.getUserName(), table,
					false, true);
			while (resultSet.next()) {
				if (indexName.equals(resultSet.getString("INDEX_NAME"))) {
					isIndexExists = true;
					break;
				}
			}
		} finally {
			try {
				if (resultSet != null) {
					resultSet.close();
				}
			} catch (SQLException ex) {
			}
		}
		return isIndexExists;
	}


	/**
	 * Method to get the WMM items that refer to the given content management object.
	 *
	 * @param referent -
	 *           referenced object.
	 * @return references of the referring WMM items
	 */
	public static ManagedObjectVCMRef[] getReferringWMMItems(ManagedObjectVCMRef referent) throws ValidationException,
	ApplicationException, AuthorizationException {
		// Asks the reference map for the objects that refer to the referent, limited to the media
		// record sources, and wraps each id in a reference.
		ManagedObjectVCMRef[] movrefs;
		ObjectId[] refIds;
		try {
			// A database error here becomes an ApplicationException with message key 39 and the
			// referent's id.
			refIds = ReferenceMapDao.getForwardRefIdsTo(referent.getObjectId(), false, getWMMRecordSourceIds());
			movrefs = new ManagedObjectVCMRef[refIds.length];
			for (int i = 0; i < refIds.length; i++) {
				movrefs[i] = new ManagedObjectVCMRef(refIds[i]);
			}
		} catch (SQLException e) {
			MsgObject msg = WMMMsg.getMsgObject("39", referent.getId());
			throw ApplicationException.getOne(WMMUtil.class, msg, e);
		}
		return movrefs;
	}

	/**
	 * Resolves the record source id for each XML name in WMM_TYPES_MAP, silently skipping names
	 * with no record source. The order follows the HashMap and is not defined. A database error
	 * becomes an ApplicationException with message key 38.
	 */
	public static ObjectId[] getWMMRecordSourceIds() throws ApplicationException {
		List<ObjectId> wmmRecordSourceIds = new ArrayList<ObjectId>(WMM_TYPES_MAP.size());
		try {
			Collection<String> wmmTypeXmlNames = WMM_TYPES_MAP.values();
			for (String xmlName : wmmTypeXmlNames) {
				RecordSourceData rsData = RecordSourceDb.findByName(xmlName);
				if (rsData != null) {
					wmmRecordSourceIds.add(rsData.getId());
				}
			}
		} catch (SQLException e) {
			MsgObject msg = WMMMsg.getMsgObject("38");
			throw ApplicationException.getOne(WMMUtil.class, msg, e);
		}
		return wmmRecordSourceIds.toArray(new ObjectId[wmmRecordSourceIds.size()]);
	}

	/**
	 * This returns a map containing the information of the source item (when
	 * requested) and, under the formats key, a list of maps describing the
	 * formats of the media item (format id, file, format type id and display
	 * name), sorted by display name.
	 */
	public static Map<String, Object> getUniqueFormatsMap(
			final ManagedObjectVCMRef vcmRef, boolean includeSourceItem)
	throws ValidationException, ApplicationException {
		// A LinkedHashMap keeps the source entries ahead of TYPE and FORMATS when the map is read
		// back in order.
		final Map<String, Object> map = new LinkedHashMap<String, Object>();
		final ContentInstance ci = (ContentInstance) ManagedObject
		.findByContentManagementId(vcmRef,RequestParameters.getImmutableInstanceFullRelation());
		final FileWrapperManager fileWrapperManager = FileWrapperManager.getInstance();
		if (ci != null) {
			// The source entries describe the item's own file: a static file path wins over a URL,
			// and height and width are added only when set. ISSOURCE "true" marks this map apart
			// from the format maps, which carry "false".
			if (includeSourceItem) {
				final String sourcePath = (String) ci.getAttributeValue(WMMUtil.ATTR_MEDIA_SOURCEPATH);
				final String sourceUrl = (String) ci.getAttributeValue(WMMUtil.ATTR_MEDIA_SOURCEURL);
				map.put(WMMUtil.ID, vcmRef);
				map.put(WMMUtil.TITLE, ci.getAttributeValue(WMMUtil.ATTR_MEDIA_TITLE));
				if (!StringUtil.isEmpty(sourcePath)) {
					// Static file. Add the external friendly url
					map.put(WMMUtil.PLACEMENT_PATH, sourcePath);
					// A static source also gets the id of the stored file under SOURCE_FILE_ID, or
					// null when no file sits at that placement path.
					map.put(WMMUtil.FILE, fileWrapperManager.getStaticFileSource(sourcePath));

					final StaticFile sourceFile = WMMUtil.getWMMFile(sourcePath,
							RequestParameters
							.getImmutableInstanceTopRelationOnly());
					final String sourceFileId = sourceFile == null ? null : sourceFile.getContentManagementId().getId();
					map.put(WMMUtil.SOURCE_FILE_ID, sourceFileId);
				} else if (!StringUtil.isEmpty(sourceUrl)) {
					map.put(WMMUtil.FILE, sourceUrl);
				}
				if (ci.getAttributeValue(WMMUtil.ATTR_MEDIA_HEIGHT) != null) {
					map
					.put(WMMUtil.HEIGHT, ci.getAttributeValue(WMMUtil.ATTR_MEDIA_HEIGHT));
				}
				if (ci.getAttributeValue(WMMUtil.ATTR_MEDIA_WIDTH) != null) {
					map.put(WMMUtil.WIDTH, ci.getAttributeValue(WMMUtil.ATTR_MEDIA_WIDTH));
				}
				map.put(WMMUtil.ISSOURCE, "true");
			}
			// TYPE is always set for a found instance, while FORMATS appears only when the
			// instance has at least one format relation.
			map.put(WMMUtil.TYPE, "ContentInstance");
			// Format rows come from the full-relation load above; the display name map is built
			// once from the media formats of this item's media type.
			final AttributedObject[] relations = ci.getRelations(WMMUtil.MEDIA_RELATION_FORMAT);
			if (relations != null && relations.length > 0) {
				// Create the map that will map the id to its display name.
				final String wmmType = getWMMType(ci.getObjectType().getData().getName());
				final Map<String, String> formatTypeDisplayNameMap = getFormatTypeDisplayNameMap(wmmType);
				Map<String, Map<String, Object>> formatsMap = new HashMap<String, Map<String, Object>>();
				Map<String, Map<String, Object>> sortedMap = new TreeMap<String, Map<String, Object>>();

				for (AttributedObject relation : relations) {
					String formatType = (String) relation.getAttributeValue(WMMUtil.ATTR_MEDIA_FORMAT_MEDIAFORMATTYPE);

					// Only the first usable row of each format type is kept, so a second row with
					// the same format type is skipped.
					if (!formatsMap.containsKey(formatType)) {
						final String formatSrcPath = (String) relation.getAttributeValue(WMMUtil.ATTR_MEDIA_FORMAT_SOURCEPATH);
						final String formatSrcURL = (String) relation.getAttributeValue(WMMUtil.ATTR_MEDIA_FORMAT_SOURCEURL);
						final String formatTypeDisplayName = getFormatTypeDisplayName(
								formatTypeDisplayNameMap, formatType);

						// A row with neither a source path nor a URL is not recorded, so a later
						// row of the same format type can still take its place.
						if (!StringUtil.isEmpty(formatSrcPath) || !StringUtil.isEmpty(formatSrcURL)) {
							Map<String, Object> formatMap = new HashMap<String, Object>();

							formatMap.put(WMMUtil.MEDIA_FORMAT_ID, relation.getAttributeValue(WMMUtil.ATTR_MEDIA_FORMAT_MEDIAFORMATID));
							if (!StringUtil.isEmpty(formatSrcPath)) {
								formatMap.put(WMMUtil.MEDIA_FORMAT_PATHOREXTURL, formatSrcPath);
								formatMap.put(WMMUtil.FILE, fileWrapperManager.getStaticFileSource(formatSrcPath));
								final StaticFile formatFile = WMMUtil.getWMMFile(
										formatSrcPath,
										RequestParameters.getImmutableInstanceTopRelationOnly());
								final String formatFileId = formatFile == null ? null : formatFile.getContentManagementId().getId();
								formatMap.put(WMMUtil.MEDIA_FORMAT_FILEID, formatFileId);
							} else if (!StringUtil.isEmpty(formatSrcURL)) {
								formatMap.put(WMMUtil.FILE, formatSrcURL);
							}
							formatMap.put(WMMUtil.MEDIA_FORMAT_DEVICECLASS, relation.getAttributeValue(WMMUtil.ATTR_MEDIA_FORMAT_DEVICECLASSTYPE));
							formatMap.put(WMMUtil.MEDIA_FORMAT_NAME, formatType);
							formatMap.put(WMMUtil.MEDIA_FORMAT_DISPLAY_NAME, formatTypeDisplayName);
							if (relation.getAttributeValue(WMMUtil.ATTR_MEDIA_FORMAT_HEIGHT) != null) {
								formatMap.put(WMMUtil.HEIGHT, relation.getAttributeValue(WMMUtil.ATTR_MEDIA_FORMAT_HEIGHT));
							}
							if (relation.getAttributeValue(WMMUtil.ATTR_MEDIA_FORMAT_WIDTH) != null) {
								formatMap.put(WMMUtil.WIDTH, relation.getAttributeValue(WMMUtil.ATTR_MEDIA_FORMAT_WIDTH));
							}
							formatMap.put(WMMUtil.ISSOURCE, "false");

							formatsMap.put(formatType,formatMap);
						}
					}
				}

				// The formats are re-keyed by display name in a TreeMap, which orders them
				// alphabetically; two format types sharing a display name collapse to the one seen
				// last.
				Set setObj = formatsMap.entrySet();
				Iterator it = setObj.iterator();
				while(it.hasNext()){
					Map.Entry entry = (Map.Entry) it.next();
					Map<String, Object> valueMap = (Map<String, Object>) entry.getValue();
					String displayName = (String) valueMap.get(WMMUtil.MEDIA_FORMAT_DISPLAY_NAME);
					sortedMap.put(displayName, valueMap);
				}

				// The value is a list copied from the sorted maps, for example "Large" before
				// "Thumbnail".
				map.put(WMMUtil.FORMATS, new ArrayList<Map<String, Object>>(sortedMap.values()));
			}
		}
		return map;
	}

	/**
	 * Creates a map of format type id and format type display name.
	 * @param category
	 * @throws ApplicationException
	 */
	public static Map<String, String> getFormatTypeDisplayNameMap(String category) throws ApplicationException {

		// Maps each media format id of the category to its name for display; with no formats for
		// the category the map is empty.
		Map<String, String> formatTypeDisplayNameMap = new HashMap<String, String>();
		List<MediaFormat> formats = MediaFormatOps.findByCategory(category);
		for(MediaFormat format : formats){
			formatTypeDisplayNameMap.put(format.getId(), format.getName());
		}
		return formatTypeDisplayNameMap;
	}

	/**
	 * This method return the display name from the formatTypeDisplayNameMap
	 * for a given format type id.
	 */
	public static String getFormatTypeDisplayName(Map<String, String> formatTypeDisplayNameMap, String formatTypeId) {
		// Falls back to the id itself when the map is null or lacks it, so an unknown format type
		// still shows a label.
		return null != formatTypeDisplayNameMap && formatTypeDisplayNameMap.containsKey(formatTypeId) ?
				formatTypeDisplayNameMap.get(formatTypeId): formatTypeId;
	}

	/**
	 * Returns placement path or url for the given moId.
	 * @param moId
	 * @return placement path or url
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	public static String getSourcePathOrURL(String moId) throws ApplicationException, ValidationException{

	    // Invalid ids give null without a lookup. A found object yields SOURCEPATH, or SOURCEURL
	    // when SOURCEPATH is null; an empty SOURCEPATH is returned as "" and does not fall back to
	    // the URL.
	    String sourcePathOrUrl = null;
	    if(ContentUtil.isValidWEMObjectId(moId)){
	        final ManagedObjectVCMRef mediaItemVcmRef = new ManagedObjectVCMRef(moId);
	        final ManagedObject managedObject = ManagedObject.findByContentManagementId(mediaItemVcmRef);
	        if(managedObject != null){
	            sourcePathOrUrl = (String) managedObject.getAttributeValue(WMMUtil.ATTR_MEDIA_SOURCEPATH);
	            if(sourcePathOrUrl == null){
	                sourcePathOrUrl = (String) managedObject.getAttributeValue(WMMUtil.ATTR_MEDIA_SOURCEURL);
	            }
	        }
	    }
	    return sourcePathOrUrl;
	}

	/**
	 * Getting the 'require.url.check' config value from the MediaResource generic resource.
	 * If the resource or the property does not exist, then the default value is returned.
	 * @return
	 */
	public static boolean requireURLCheck() {
		// A ConfigException while reading is logged at debug level only, and the default applies.
		String requireUrlCheckConfigValue = null;
		try {
			requireUrlCheckConfigValue = WMMUtil.getWMMResourcePropValue(WMMUtil.PROPERTY_REQUIRE_URL_CHECK);
		} catch (ConfigException ignore) {
			if (logger.isDebugEnabled()) {
				logger.debug("Could not retrieve config value for property: " + WMMUtil.PROPERTY_REQUIRE_URL_CHECK, ignore);
			}
		}

		if (StringUtil.isEmpty(requireUrlCheckConfigValue)) {
			requireUrlCheckConfigValue = WMMUtil.DEFAULT_PROPERTY_REQUIRE_URL_CHECK;
		}
		// Boolean.valueOf is true only for "true" in any case, so a configured "yes" or "1" turns
		// URL checking off.
		return Boolean.valueOf(requireUrlCheckConfigValue);
	}
	
	/**
	 * Runs one handler and decides what to do with its failures. With URL checking on, each of the
	 * five exception types is rethrown unchanged; with it off, the exception is logged at debug
	 * level and null is returned, which getContent treats as a failed handler. requireURLCheck
	 * reads the configuration again for every exception caught.
	 */
	private static Map<String, Object> getHandlerContent(IExternalSourceHandler handler, String url, ManagedObject mo) throws ClassNotFoundException, ValidationException, InstantiationException, IllegalAccessException, IOException{
		try {
			return handler.getContent(url, mo);
		} catch (IOException e) {
			if(requireURLCheck()) {
				throw e;
			}
			if(logger.isDebugEnabled()){
				logger.debug("consumed url check exception." ,e);
			}
		}catch (ValidationException e) {
			if(requireURLCheck()) {
				throw e;
			}
			if(logger.isDebugEnabled()){
				logger.debug("consumed url check exception." ,e);
			}
		}catch (ClassNotFoundException e) {
			if(requireURLCheck()) {
				throw e;
			}
			if(logger.isDebugEnabled()){
				logger.debug("consumed url check exception." ,e);
			}
		}catch (IllegalAccessException e) {
			if(requireURLCheck()) {
				throw e;
			}
			if(logger.isDebugEnabled()){
				logger.debug("consumed url check exception." ,e);
			}
		}catch (InstantiationException e) {
			if(requireURLCheck()) {
				throw e;
			}
			if(logger.isDebugEnabled()){
				logger.debug("consumed url check exception." ,e);
			}
		}
		return null;
	}

	/**
	 * Method to register and unregister wmm pre and post create and update
	 * events and listeners.
	 *
	 * @param asComp
	 * @param doRegister
	 * @return
	 * @throws Exception
	 */
	public static ConfigStatus registerListener(AppSvcsComponent asComp,
			boolean doRegister) throws Exception {
		// The same listener class is added to, or removed from, the pre-create, pre-update,
		// post-create, post-update and pre-delete events. Only ConfigException becomes an error
		// status; other exceptions propagate to the caller.
		try {
			String[] eventNames = { "PrePersistence.Create",
					"PrePersistence.Update", "PostPersistence.Create",
					"PostPersistence.Update", "PrePersistence.Delete" };
			EventContainerComponent eventContainerComp = asComp
					.getEventContainerComponent();
			for (String eventName : eventNames) {
				EventComponent eventComp = eventContainerComp
						.getEventComponent(eventName);
				if (doRegister) {
					eventComp.appendListener(WMMUtil.WMM_OBJECT_LISTENER);
				} else {
					eventComp.removeListener(WMMUtil.WMM_OBJECT_LISTENER);
				}
			}
			return ConfigStatus.getOK();
		} catch (ConfigException cex) {
			return ConfigStatus.createError(cex);
		}
	}

	/**
	 * Create default resources to store WMM Data
	 *
	 * @param ops - jdbc ops
	 * @param configSpace - config space
	 * @param asCfgId - app svcs config id
	 * @param isMgmtStage - state
	 * @return configstatus
	 */
	public static ConfigStatus createWMMResources(IConfigOps ops,
			IConfigSpaceCS configSpace, String asCfgId, boolean isMgmtStage) {
		// Creates the MediaResource and, on the management stage, the MediaAutomations resource,
		// each only if it does not already exist with data. The ops object is removed in the
		// finally block, so the caller must not use it again. Every exception becomes an error
		// status.
		try {
			AppSvcsComponent appComp = new AppSvcsComponent(asCfgId, configSpace);
			CDSComponent cdsComp = appComp.getCDSComponent();
			CMSProduct cmsProd = cdsComp.getStageComponent().getCMSComponent()
					.getCMSProduct();
			String resValue = null;
			Map resProps = new LinkedHashMap();
			ConfigStatus status = ConfigStatus.getOK();
			ConfigProperty[] configProps = null;

			if (!isWMMResourceExists(cdsComp, WMMUtil.MEDIA_RESOURCE_NAME)) {
				if (isMgmtStage) {
					resProps.put(WMMUtil.PROPERTY_UPLOAD_STATUS_ID,
							WMMUtil.DEFAULT_PROPERTY_UPLOAD_STATUS_ID);
					// The "#" prefix makes the static files folder line a commented-out entry in
					// the properties text, so it is written as a template without taking effect.
					resProps.put(
							"#" + WMMUtil.PROPERTY_MEDIA_STATIC_FILES_FOLDER,
							WMMUtil.DEFAULT_PROPERTY_MEDIA_STATIC_FILES_FOLDER);
					resProps.put(WMMUtil.PROPERTY_MEDIACLASS_TYPE,
							WMMUtil.DEFAULT_PROPERTY_MEDIACLASS_TYPE);
					resProps.put(WMMUtil.PROPERTY_REQUIRE_URL_CHECK, WMMUtil.DEFAULT_PROPERTY_REQUIRE_URL_CHECK);

				}
				// Off the management stage the map stays empty, so the resource is created with
				// empty text.
				resValue = WMMUtil.propsToString(resProps);
				if (logger.isDebugEnabled()) {
					logger.debug("Creating the generic resource: "
							+ WMMUtil.MEDIA_RESOURCE_NAME
							+ " with properties: " + resValue);
				}
				// All four properties are needed for the batch action: the resource type path
				// built from the product config id, the resource name, its text value and the
				// generic resource type.
				configProps = new ConfigProperty[4];
				configProps[0] = new ConfigProperty(
						"ResourceTypeCfgId");
				configProps[0].setValue(cmsProd.getConfigId() + "/"
						+ RegResourceTypeComponent.NODE_NAME + "/"
						+ GenericResourceComponent.NODE_NAME);
				configProps[1] = new ConfigProperty(
						"ResourceName");
				configProps[1].setValue(WMMUtil.MEDIA_RESOURCE_NAME);
				configProps[2] = new ConfigProperty(
						"ResourceValue");
				configProps[2].setValue(resValue);
				configProps[3] = new ConfigProperty(
						"GenericResourceType");
				configProps[3].setValue(WMMUtil.MEDIA_RESOURCE_TYPE);
				// ADD_EP_MAPPING runs under the CDS resources node; its status is checked only
				// after the management-stage variable below has been set.
				status = ops.doBatchAction(cdsComp.getResourcesCfgId(),
						"ADD_EP_MAPPING", null,
						configProps, true).getConfigStatus();

				if (isMgmtStage) {

					GenericResourceComponent resComp = (GenericResourceComponent) cdsComp
							.getResource(GenericResourceComponent.NODE_NAME,
									WMMUtil.MEDIA_RESOURCE_NAME);
					// Create DATABASE_RESOURCE_NAME variable.
					final ConfigVariable cfgVar = new ConfigVariable();
					// The variable hangs under the new resource's config node and is read-only, so
					// getConfiguredDBResourceName sees "AppSvcs Resource" until the value is
					// changed through the configuration layer.
					cfgVar.setNodePath(resComp.getConfigId());
					cfgVar.setName(WMMUtil.DATABASE_RESOURCE_NAME);
					cfgVar.setDefaultValue("AppSvcs Resource");
					cfgVar.setConfigValue("AppSvcs Resource");
					cfgVar.setRunValue("AppSvcs Resource");
					cfgVar.setReadOnly(true);
					configSpace.setVariable(cfgVar);
				}
				if (status.isError()) {
					logger.error("Failed adding "+WMMUtil.MEDIA_RESOURCE_NAME+" generic resource.");
					return status;
				}
			} else {
				if (logger.isDebugEnabled()) {
					logger.debug(WMMUtil.MEDIA_RESOURCE_NAME + " already exists,"
							+ " Hence skipping creation..");
				}
			}

			// The automations resource is created empty and only on the management stage; an
			// existing one with data is left untouched.
			if (isMgmtStage) {
				if (!isWMMResourceExists(cdsComp, WMMUtil.MEDIA_AUTOMATIONS_NAME)) {
					if (logger.isDebugEnabled()) {
						logger.debug("Creating the generic resource: "
								+ WMMUtil.MEDIA_AUTOMATIONS_NAME);
					}
					configProps = new ConfigProperty[4];
					configProps[0] = new ConfigProperty(
							"ResourceTypeCfgId");
					configProps[0].setValue(cmsProd.getConfigId() + "/"
							+ RegResourceTypeComponent.NODE_NAME + "/"
							+ GenericResourceComponent.NODE_NAME);
					configProps[1] = new ConfigProperty(
							"ResourceName");
					configProps[1].setValue(WMMUtil.MEDIA_AUTOMATIONS_NAME);
					configProps[2] = new ConfigProperty(
							"ResourceValue");
					configProps[2].setValue("");
					configProps[3] = new ConfigProperty(
							"GenericResourceType");
					configProps[3].setValue( WMMUtil.MEDIA_AUTOMATIONS_RESOURCE_TYPE );
					status = ops.doBatchAction(cdsComp.getResourcesCfgId(),
							"ADD_EP_MAPPING", null,
							configProps, true).getConfigStatus();
					if (status.isError()) {
						logger.error("Failed adding "+WMMUtil.MEDIA_AUTOMATIONS_NAME+" generic resource");
						return status;
					}
				} else {
					if (logger.isDebugEnabled()) {
						logger.debug(WMMUtil.MEDIA_AUTOMATIONS_NAME
								+ " already exists,"
								+ " Hence skipping creation..");
					}
				}
			}
			return ConfigStatus.getOK();
		} catch (ConfigException cex) {
			return ConfigStatus.createError(cex);
		} catch (Exception ex) {
			return ConfigStatus.createError(ex);
		} finally {
			// The ops object is released whatever the outcome, and errors from releasing it are
			// ignored so they cannot hide the status being returned.
			if (ops != null) {
				try {
					ops.remove();
				} catch (Exception ignore) {
					// ignore
				}
			}
		}

	}
	
	
	/**
	 * Method to remove wmm generic resources.
	 * 
	 * @param ops
	 * @param configSpace
	 * @param asCfgId
	 * @param isMgmtStage
	 * @return
	 */
	public static ConfigStatus removeResources(IConfigOps ops,IConfigSpaceCS configSpace, String asCfgId, boolean isMgmtStage) {
		// Removes the MediaResource, and on the management stage the MediaAutomations resource,
		// through REMOVE_RESOURCE on each resource's parent node. A missing resource is skipped;
		// the first failed removal returns its status, and the ops object is released in the
		// finally block.
		logger.debug("executing removeResources");
		try {

			AppSvcsComponent appComp = new AppSvcsComponent(asCfgId, configSpace);
			CDSComponent cdsComp = appComp.getCDSComponent();
			StageComponent stage = cdsComp.getStageComponent();

			ConfigProperty[] configProps = null;
			configProps = new ConfigProperty[0];
			ConfigStatus status = ConfigStatus.getOK();
			ConfigComponent resComp = stage.getResource(GenericResourceComponent.NODE_NAME, WMMUtil.MEDIA_RESOURCE_NAME);
			if(resComp !=null){
				if (logger.isDebugEnabled()) {
					logger.debug("Removing the generic resource: "+WMMUtil.MEDIA_RESOURCE_NAME);
				}
				status = ops.doBatchAction(resComp.getParentId(),"REMOVE_RESOURCE", null,
						configProps, true).getConfigStatus();
				if (status.isError()) {
					logger.debug("Failed removing generic "+WMMUtil.MEDIA_RESOURCE_NAME+" resource");
					return status;
				}
			}
			if (isMgmtStage) {
				configProps = new ConfigProperty[0];
				status = ConfigStatus.getOK();
				resComp = stage.getResource(GenericResourceComponent.NODE_NAME,WMMUtil.MEDIA_AUTOMATIONS_NAME);
				if(resComp !=null){
					if (logger.isDebugEnabled()) {
						logger.debug("Removing the generic resource: "+WMMUtil.MEDIA_AUTOMATIONS_NAME);
					}

					status = ops.doBatchAction(resComp.getParentId(),"REMOVE_RESOURCE", null,
							configProps, true).getConfigStatus();

					if (status.isError()) {
						logger.debug("Failed removing "+WMMUtil.MEDIA_AUTOMATIONS_NAME+" resource");
						return status;
					}
				}		
			}
			return ConfigStatus.getOK();
		} catch (Exception cex) {
			return ConfigStatus.createError(cex);
		} finally {
			if (ops != null) {
				try {
					ops.remove();
				} catch (Exception ignore) {
					// ignore
				}
			}
		}
	}

	/**
	 * Install schema
	 *
	 * @param asComp -
	 * @return configstatus
	 * @throws Exception -
	 */
	public static ConfigStatus installWMMSChema(AppSvcsComponent asComp)
	throws Exception {

		// The schema always goes into the database behind the "AppSvcs Resource" JDBC component,
		// using its driver class, URL and properties.
		final IJDBCOps jdbcOps = asComp.getConfigAgent().getAgentContext()
		.getJDBCOps();
		JDBCComponent jdbcComp = (JDBCComponent) asComp.getJDBCComponent(
				"AppSvcs Resource").getRealComp();
		ConfigStatus configStatus = jdbcOps.installWMMSchema(jdbcComp
				.getDriverClass(), jdbcComp.getDriverURL(), jdbcComp
				.getDriverProperties());

		return configStatus;
	}

	/**
	 * Assigns wmm capabilities to roles
	 *
	 * @param appComp -
	 * @return configstatus
	 */
	public static ConfigStatus AssignWMMCapabilities(
			final AppSvcsComponent appComp) {
		// Assigns the module's capabilities to roles, and to presentation roles as well when the
		// templating resource exists; any exception is logged and returned as an error status.
		try {
			if (logger.isDebugEnabled()) {
				logger.debug("Assigning WMM capabilities.");
			}
			final RolesInit rolesInit = new RolesInit();
			rolesInit.assignWMMCapabilities();

			if (isCPSConfigured(appComp.getCDSComponent())) {
				if (logger.isDebugEnabled()) {
					logger
							.debug("Assigning WMM capabilities to Presentation Roles");
				}
				rolesInit.assignWMMCapabToPresentationRoles();
			}
			return ConfigStatus.getOK();
		} catch (final Exception ex) {
			logger.error(ex, ex);
			return ConfigStatus.createError(ex);
		}
	}

	/**
	 * Check wether CPS is configured
	 *
	 * @param cdsComp -
	 * @return cps configured or not
	 * @throws ConfigException -
	 */
	public static boolean isCPSConfigured(final CDSComponent cdsComp)
	throws ConfigException {
		// The check is only whether a generic resource named "VgnExtTemplating Resource" is
		// registered on the CDS.
		return cdsComp.getResource(GenericResourceComponent.NODE_NAME,
				"VgnExtTemplating Resource") != null ? true : false;
	}

	/**
	 * Configure WMM: install the schema and create the resources
	 *
	 * @param ops -
	 * @param configSpace -
	 * @param asComp -
	 * @param isMgmtStage -
	 * @return configstatus
	 */
	public static ConfigStatus configureWMM(final IConfigOps ops,
			final IConfigSpaceCS configSpace, final AppSvcsComponent asComp,
			final Boolean isMgmtStage) {

		// Installs the schema and then creates the resources, stopping at the first error status.
		// A null isMgmtStage is unboxed inside the try, so it ends as an error status and is not
		// thrown.
		ConfigStatus status = ConfigStatus.getOK();

		try {

			//1. install schema
			status = WMMUtil.installWMMSChema(asComp);
			// Resource creation is skipped when the schema install fails, since the resources
			// assume the tables exist.
			if (status.isError()) {
				logger.error("Failed while creating WMM tables.");
				return status;
			}

			//2. create necessary generic resources
			status = WMMUtil.createWMMResources(ops, configSpace, asComp
					.getCDSComponent().getConfigId() + "/" + "as",
					isMgmtStage);
			// The resources are created under the CDS config id followed by "/as";
			// createWMMResources removes the ops object, so it cannot be reused after this call.
			if (status.isError()) {
				logger.error("Failed while creating WMM Resources.");
				return status;
			}
		} catch (final Exception e) {
			return ConfigStatus.createError(e);
		}
		return status;
	}
	
	/**
	 * Import the given package file.
	 * 
	 * @param pkgFileResourcePath
	 * @return
	 */
	public static ConfigStatus doImportFile(String pkgFileResourcePath)
			throws ConfigException {
		// Imports one package file with ACL processing off and structural changes allowed, then
		// writes the full results report to the debug log. A non-zero tally from the result
		// becomes an error status with message key 493, while any exception during the import is
		// wrapped in a ConfigException and thrown.
		try {
			File zipFile = new File(pkgFileResourcePath);
			ImportExportOps ieOps = new ImportExportOps();
			PkgFile pf = new PkgFile(zipFile, false);

			ImportPkgControl ictrl = new ImportPkgControl();
			ictrl.setResultsLevel(ImportPkgControl.RL_ALL);
			ictrl.setProcessACLs(false);
			ictrl.setStructuralChangesAllowed(true);
			ieOps.startImport(pf, ictrl);
			// continueImport is called in steps of 500 until it returns zero or less; the loop
			// body is empty because each call does the work.
			while ((ieOps.continueImport(500)) > 0) {
			}
			ImportExportResult ier = ieOps.finishImport();
			StringWriter sw = new StringWriter();
			ier.write(sw);
			sw.flush();
			if (logger.isDebugEnabled()) {
				logger.debug(sw.getBuffer().toString());
			}
			if (ier.getTally(true, 0) != 0) {
				logger.error("Importing Packages failed while importing "
						+ pkgFileResourcePath);
				return ConfigStatus
						.createError(ConfigMsg.getMsgObject("493"));
			}
			return ConfigStatus.getOK();
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			final MsgObject msgObject = new StringMsgObject(
					"Failed while importing packages");
			throw new ConfigException(msgObject, e);
		}
	}
	
	/**
	 * A resource that exists but has null data counts as missing, so createWMMResources would try
	 * to create it again; lookup errors are logged and also give false.
	 */
	public static boolean isWMMResourceExists(CDSComponent cdsComp, String resourceName) {
		try {
			GenericResourceComponent resComp = (GenericResourceComponent)
					cdsComp
							.getCDSResource(GenericResourceComponent.NODE_NAME, resourceName);
			if(resComp == null){
				return false;
			}
			return resComp.getData() == null ? false : true;
		} catch (ConfigException e) {
			logger.error("Error while checking for " + resourceName, e);
			return false;
		}
	}

	/**
	 *
	 * @return Returns the base directory path of download files
	 * @throws ConfigException
	 */
	public static String getDownloadFilePath() throws ConfigException {

		// The folder is the working directory plus the download folder name plus the current user.
		// It is created if absent, but a failure to create it is only logged, and the path is
		// returned with a trailing separator either way.
		String downloadDir = ConfigUtil.getASComponent().getWorkingDirectory() + WMMConstant.DOWNLOAD_DIR + ConfigUtil.getUser();

		File file = new File(downloadDir);

		if (!file.exists()) {
			if(!file.mkdirs()){
				if(log.isErrorEnabled()){
					log.error("Unable to make directories");
				}
			}
		}
		return downloadDir + File.separator;
	}

	/**
	 * Reads the restricted extension list from the VMC component and applies the string check
	 * below.
	 */
	public static boolean isRestrictedStaticFileExtension(String staticFileName) throws ConfigException {
		String restrictedFileExtensions = ConfigUtil.getVMCComponent().getRestrictedStaticFileExtensions();
		return isRestrictedStaticFileExtension(restrictedFileExtensions, staticFileName);
	}

	/**
	 * The list is comma-separated and matched in upper case with or without a leading dot, so
	 * "exe,.bat" restricts both "x.EXE" and "y.bat". A file with no extension has extension "",
	 * which matches an entry of "." only; empty entries are skipped, and an empty list restricts
	 * nothing.
	 */
	public static boolean isRestrictedStaticFileExtension(String restrictedFileExtensions, String staticFileName) {
		if(!com.garderen.util.StringUtil.isEmpty(restrictedFileExtensions)){
			String arrExtensions[] = restrictedFileExtensions.toUpperCase().split(",");
			final String currentFileExtension = FilenameUtils.getExtension(staticFileName).toUpperCase();
			for(String aExt : arrExtensions){
			  if(!com.garderen.util.StringUtil.isEmpty(aExt))  {
					if(aExt.equals(currentFileExtension) || aExt.equals("." + currentFileExtension) ){
						return true;
					}
				}
			}
		}
		return false;
	}

}
