/*
 * Turns assets held in an OTMM repository into import nodes and passes them on to content
 * creation. getListOfImportedItems is the batch entry point. It validates each item and its
 * options, picks the CAP mapping for the target content type, settles replace versus copy, and
 * calls createContentFromNode for each destination. createContentFromNode builds a full node
 * through getFullNode, which fetches the asset from the repository's service provider and fills
 * the node in a fixed order: asset details, metadata maps, video attributes and finally the binary
 * attachment. composeNodeFromAsset builds a lighter node from an already fetched item, and
 * fireImportListeners runs the configured post-create listeners for a created object.
 */
package com.garderen.as.server.pluggable.service.otmm.util;

import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.ThumbnailFormat;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.logic.service.ServiceProviderUtil;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.ServicePropertiesMsg;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.Importable;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.importc.ImportOptions;
import com.garderen.as.server.pluggable.service.content.importc.ImportUtility;
import com.garderen.as.server.pluggable.service.content.importc.ImportedItem;
import com.garderen.as.server.pluggable.service.otmm.OtmmClient;
import com.garderen.as.server.pluggable.service.otmm.OtmmProperties;
import com.garderen.as.server.pluggable.service.otmm.OtmmServiceException;
import com.garderen.as.server.pluggable.service.otmm.OtmmServiceProvider;
import com.garderen.as.server.pluggable.service.otmm.OtmmTypes;
import com.garderen.as.server.pluggable.service.otmm.model.bean.AssetBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.AssetRendition;
import com.garderen.as.server.pluggable.service.otmm.model.bean.metadata.CascadingDomainValueBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.metadata.DomainValueBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.metadata.Metadata;
import com.garderen.as.server.pluggable.service.otmm.model.bean.metadata.MetadataFieldBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.metadata.MetadataValueBean;
import com.garderen.config.util.StringMsgObject;
import com.garderen.ext.ecm.api.common.CAPMappingType;
import com.garderen.ext.ecm.api.common.EcmException;
import com.garderen.ext.ecm.api.common.RepositoryInfo;
import com.garderen.ext.ecm.api.common.ds.ImportNode;
import com.garderen.ext.ecm.api.common.ds.Node;
import com.garderen.ext.ecm.api.common.importc.EcmContentCreationService;
import com.garderen.ext.ecm.api.common.importc.EcmContentImportService;
import com.garderen.ext.ecm.api.common.importc.EcmContentImportServiceImpl;
import com.garderen.ext.ecm.api.common.query.QueryContext;
import com.garderen.ext.ecm.api.common.service.EcmBeanManager;
import com.garderen.ext.ecm.api.common.service.EcmImportListener;
import com.garderen.ext.ecm.api.common.service.ServiceNotAvailableException;
import com.garderen.ext.ecm.api.common.util.ExtUtil;
import com.garderen.ext.ecm.api.common.util.Helpers;
import com.garderen.ext.ecm.api.common.util.VCMUtil;
import com.garderen.ext.ecm.api.otmm.OtmmException;
import com.garderen.ext.ecm.api.otmm.OtmmObject;
import com.garderen.ext.ecm.api.otmm.ds.OtmmImportNode;
import com.garderen.ext.ecm.api.otmm.ds.OtmmMetadataElements;
import com.garderen.ext.ecm.api.otmm.importc.OtmmContentCreationService;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;

import org.apache.commons.httpclient.util.DateParseException;
import org.apache.commons.httpclient.util.DateUtil;

/**
 * Adds OTMM-specific node building to ImportUtility, whose InputStreamDataSource wraps asset
 * streams here; every member is static except the QueryContext overload of getFullNode, so the
 * class keeps no per-instance state.
 */
public class OtmmImportUtility extends ImportUtility {
	private static ContextLogger log = LoggingManager.getContextLogger(OtmmImportUtility.class);
	
	/**
	 * Imported-as name given to every node built by composeNodeFromAsset, and to a full node
	 * built without import options.
	 */
	public static final String IMPORTCONTENT_MAPPEDTYPE_OTMM_SF = "importcontent.mappedtype.otmm.sf";
	/**
	 * Content type name that switches on video handling: getFullNode copies video attributes from
	 * the metadata map only for this type, and populateDataHandler may then take the stream from
	 * the video proxy URL or skip the stream entirely.
	 */
	private static final String DSX_MEDIA_VIDEO_CTD = "DSX-MEDIA-VIDEO";

	/**
	 * Method to compose the ImportNode from AssetBean of OTMM Server
	 * 
	 * @param repoId
	 * @param currentObjID
	 * @param otmmProperties
	 * @param itemObj
	 * @return ImportNode
	 */
	public static ImportNode composeNodeFromAsset(String repoId, String currentObjID,
			OtmmProperties otmmProperties, ContentProvider.Item itemObj) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmQueryServiceImpl#composeNodeFromAsset method");
		}
		// Only the item passed in is read here; the node gets identity, type, size, thumbnail and
		// dates but no metadata maps or attachment, unlike the node from getFullNode.
		ImportNode node = new ImportNode();
		AssetBean bean = (AssetBean) itemObj.getBean();

		// Source id and original id both take the original asset id, while the version id takes
		// the asset id of this particular item.
		node.setSourceId(bean.getOriginal_asset_id());
		node.setAssetOriginalId(bean.getOriginal_asset_id());
		node.setAssetVersionId(bean.getAsset_id());
		node.setName(bean.getName());
		node.setRepositoryId(repoId);
		node.setRepositoryType(RepositoryInfo.Type.OTMM);

		node.setParentId(currentObjID);
		node.setType(OtmmObject.Type.OTMM_ASSET.toString());
		// A blank content type falls back to the generic asset type; otherwise it is upper-cased
		// behind an OTMM_ prefix, so 'video' becomes 'OTMM_VIDEO'.
		node.setContentType(Helpers.isNullOrEmpty(bean.getContent_type()) ? OtmmObject.Type.OTMM_ASSET
				.toString() : "OTMM_" + bean.getContent_type().toUpperCase());
		// A positive size is divided by 1000 and rounded to give the KB figure; a zero or negative
		// size is printed unchanged with the KB suffix, so 0 shows as '0 KB'.
		node.setObjectSize(bean.getContentSize() > 0 ? (Math.round(bean.getContentSize() / 1000)) + " KB" : ""
				+ bean.getContentSize() + " KB");
		node.setImportedAs(IMPORTCONTENT_MAPPEDTYPE_OTMM_SF);

		ItemId assetId = itemObj.getItemId();
		ThumbnailManager.Uri uri = ThumbnailManager.Uri.get(assetId, ThumbnailSize.MEDIUM,
				ThumbnailFormat.JPG);
		AssetRendition rendition_content = bean.getRenditionContent();
		// The thumbnail URI is used only when the asset has rendition content with a thumbnail;
		// otherwise the URL is the empty string.
		node.setUrl((rendition_content != null ? (rendition_content.getThumbnailContent() != null ? uri
				.toString() : "") : ""));

		// Dates must match this single pattern; any failure, including a missing value, is logged
		// and leaves that date unset rather than failing the whole node.
		List<String> dateFormats=  Collections.singletonList("yyyy-MM-dd'T'HH:mm:ss");
		try {
			node.setCreatedDate(DateUtil.parseDate(bean.getDate_imported(), dateFormats));
		} catch (Exception ex) {
			if (log.isErrorEnabled()) {
				log.error("Error in composeNodeFromAsset while Seting Asset CreatedDate "+ex);
			}
		}
		
		try {
			node.setModifiedDate(DateUtil.parseDate(bean.getDate_last_updated(), dateFormats));
		} catch (Exception ex) {
			if (log.isErrorEnabled()) {
				log.error("Error in composeNodeFromAsset while Seting Asset ModifiedDate  "+ex);
			}
		}

		if (log.isDebugEnabled()) {
			log.debug("Composed Node is " + node);
		}
		return node;
	}

	/**
	 * Builds an absolute URL from the configured protocol, host and port plus a relative path,
	 * inserting a slash only when the path lacks one; for host h, port 8080 and path content/1 the
	 * result is the formatted protocol followed by h:8080/content/1.
	 */
	private static String createURL(OtmmProperties otmmProperties, String relativeURL) {
		StringBuilder sBuilder = new StringBuilder();
		sBuilder.append(ExtUtil.getFormattedProtocol(otmmProperties.getProtocol()));
		sBuilder.append(otmmProperties.getHost());
		sBuilder.append(":");
		sBuilder.append(otmmProperties.getPort());
		if (!relativeURL.startsWith("/")) {
			sBuilder.append("/");
		}
		sBuilder.append(relativeURL); // contentUrl string
		if (log.isDebugEnabled()) {
			log.debug("URL built at createURL method is " + sBuilder.toString());
		}
		return sBuilder.toString();
	}
	
	/**
	 * Method to populate the Full Node  at Asset Level . 
	 * @param repoId
	 * @param currentObjID
	 * @return Node
	 */
	public static Node getFullNode(String repoId, String currentObjID,ImportOptions importOption) throws OtmmException {
		if (log.isTraceEnabled())
        {
            log.trace("Entered method getFullNode() with context : " + repoId);
        }
		
		// The default imported-as name stays only when no options are given; with options, folder
		// path, channel, import type, imported-as name and external source identifier all come
		// from them.
		OtmmImportNode node = new OtmmImportNode();
		node.setImportedAs(IMPORTCONTENT_MAPPEDTYPE_OTMM_SF);
		if (importOption != null) {
			node.setFolderPath(importOption.getLogicalPath());
			node.setChannelId((importOption.getChannelRef() != null) ? importOption.getChannelRef()
					.getId() : null);
			node.setImportType(importOption.getImportType().toString());
			node.setImportedAs(importOption.getImportContentTypeName());
			node.setVgnEcmSourceIdentifier(importOption.getExternalSourceIdentifier());
		}
		node.setRepositoryId(repoId);
		node.setRepositoryType(RepositoryInfo.Type.OTMM);

		// The provider is looked up by the repository code for the ContentProvider and Importable
		// roles; a null result stops the build with OtmmException.
		OtmmServiceProvider serviceProvider = ((OtmmServiceProvider) ServiceProviderUtil.getProvider(
				Code.fromString(repoId), ContentProvider.class, Importable.class));
		if (serviceProvider == null) {
			throw new OtmmException("Error getting the OTMM Service Provider with the repository code :::: : " + repoId);
		}
		OtmmProperties otmmProperties = serviceProvider.getProperties();
		ItemId itemId = new ItemId(otmmProperties.getCode(), OtmmTypes.ASSET.getCode(), currentObjID);
		// The id is first tried as an asset; only when options exist is a second lookup made as a
		// folder, using the options' parent object id.
		ContentProvider.Item item = serviceProvider.getItem(itemId);
		if (item == null && importOption != null) {			
			if (log.isDebugEnabled()) {
				log.debug("Unable to get the asset information by asset id " + currentObjID + ", retrieving by parent id");
			}
			itemId = new ItemId(otmmProperties.getCode(), OtmmTypes.FOLDER.getCode(), importOption.getParentObjId());
			item = serviceProvider.getItem(itemId);
		}
		// With no item, a minimal node is returned: the requested id as name, an empty extension
		// and the current time as attachment timestamp, so this method never returns null.
		if (item == null) {
			if (log.isDebugEnabled()) {
				log.debug("Asset information for : " + currentObjID + ", is not available, few attributes can be missed");
			}
			node.setName(currentObjID);
			node.setFileExtension("");
			node.getAttachment().setTimestamp(String.valueOf(System.currentTimeMillis()));
			return node;
		}
		
		AssetBean bean = (AssetBean) item.getBean();
		node.setSourceId(bean.getOriginal_asset_id());
		node.setName(bean.getName());
		node.setParentId(currentObjID);
		node.setType(OtmmObject.Type.OTMM_ASSET.toString());
		node.setContentType(OtmmObject.Type.OTMM_ASSET.toString());

		String timestamp = null;
		// The timestamp is set to the current time only when static files with the item's name
		// already exist, and left null otherwise; if the check itself throws, the current time is
		// used anyway.
		IPagingList list = VCMUtil.getStaticFilesWithName(item.getName());
		try {
			timestamp = (list != null && list.size() > 0) ? String.valueOf(System.currentTimeMillis()) : null;
		} catch (Exception e) {
			if (log.isTraceEnabled()) {
				log.trace(new StringMsgObject("Error while checking for mo : " + item.getName()), e);
			}
			timestamp = String.valueOf(System.currentTimeMillis());
		}
		node.getAttachment().setTimestamp(timestamp);

		node.setSourceId(bean.getOriginal_asset_id());
		node.setAssetOriginalId(bean.getOriginal_asset_id());
		node.setAssetVersionId(bean.getAsset_id());
		node.setName(bean.getName());

		// populateAssetDetails sets the MIME type used when the attachment stream is wrapped at
		// the end, and also replaces the content type set above with the bean's own, upper-cased.
		populateAssetDetails(node, item, otmmProperties);
		Map<String, CAPMappingType> capMappingTypeMap = ExtUtil.getAppTypeConfigService(node.getRepositoryId()).getCAPMappings();
		// The mapping for the node's imported-as name must exist, because the next lines
		// dereference it. When this method is called with no import options, the node keeps the
		// default imported-as name.
		CAPMappingType capMaptype = capMappingTypeMap.get(node.getImportedAs());
		
		// Metadata must be filled before populateVideoDetails, which reads the custom attribute
		// map built here, and video details before populateDataHandler, which can read the video
		// proxy URL they set.
		populateMetadataValues(bean.getMetadata(), otmmProperties, node);
		if(capMaptype.getContentTypeName().equals(DSX_MEDIA_VIDEO_CTD)) {
			populateVideoDetails(node);
		}
		// The attachment is built last and may open a stream from the repository, so a failure
		// there surfaces as OtmmException after all other fields are set.
		populateDataHandler(node, capMaptype, serviceProvider);
		if(log.isTraceEnabled()) {
			log.trace("Exit method getFullNode() with node : " + node);
		}
		return node;
	}
	
	/**
	 * Instance form used with a query context; only the repository id and current object id are
	 * read from the context.
	 */
	public Node getFullNode(QueryContext context) throws OtmmException  {
		if(log.isTraceEnabled())
        {
            log.trace("Entered method getFullNode() with context : " + context);
        }
		// No import options are passed, so there is no parent-folder fallback and no folder path
		// or channel, and the node is imported as the default type.
		return getFullNode(context.getRepositoryId(), context.getCurrentObjId(), null);
	}
	
	/**
	 * Method to populate the OtmmImportNode details with the asset details.
	 * @param node
	 * @param item
	 * @param otmmProperties
	 * @throws OtmmException
	 */
	@SuppressWarnings({"rawtypes" })
	private static void populateAssetDetails(OtmmImportNode node, ContentProvider.Item item, OtmmProperties otmmProperties) throws OtmmException {
		// A null bean leaves the node untouched; otherwise size, MIME type, URLs, version,
		// description, modified date, extension, content type and rendition URLs are copied.
		AssetBean assetBean = (AssetBean) item.getBean();
		if (assetBean != null) {
			node.setFileSize(assetBean.getContentSize());
			String assetURL = null;
			// populate needed fields
			if (assetBean.getMasterContentInfo() != null) {
				node.setMimeType(assetBean.getMasterContentInfo().getMimeType());
				assetURL = assetBean.getMasterContentInfo().getUrl();
			}

			// The absolute URL is built from the configured server address, while content data
			// keeps the relative path as received; both stay unset when there is no master content
			// URL.
			if (!Helpers.isNullOrEmpty(assetURL)) {
				node.setAssetURL(createURL(otmmProperties, assetURL));
				node.setContentData(assetURL);
			}
			
			// retrieve assetVersion and description metadata values
			boolean assetVersionFound = false;
			boolean descriptionFound = false;
			OtmmMetadataElements otmmMetadataElements = getMetadataElements(node.getRepositoryId());
			// Without metadata, or without OTMM metadata element names, the scan is skipped and
			// version and description stay unset.
			if (assetBean.getMetadata() != null && otmmMetadataElements != null) {
				List<MetadataFieldBean> elements = assetBean.getMetadata().getMetadataElementList();
				Iterator elementIterator = elements.iterator();
				while (elementIterator.hasNext()) {
					MetadataFieldBean element = (MetadataFieldBean) elementIterator.next();
					if (assetBean.getName().equalsIgnoreCase(element.getName())) {
						List<MetadataFieldBean> metadataElements = element.getMetadataElementList();
						Iterator metadataElementIterator = metadataElements.iterator();
						while (metadataElementIterator.hasNext()) {
							MetadataFieldBean metadataElement = (MetadataFieldBean) metadataElementIterator.next();
							if (!assetVersionFound
									&& otmmMetadataElements.getAssetVersion().equalsIgnoreCase(
											metadataElement.getName())) {
								Object assetVersion = metadataElement.getValue();
								// A matching field with a null value becomes the empty string,
								// which still counts as found.
								node.setAssetVersion((assetVersion == null) ? "" : assetVersion.toString());
								assetVersionFound = true;
							}
							if (!descriptionFound
									&& otmmMetadataElements.getDescription().equalsIgnoreCase(
											metadataElement.getName())) {
								Object description = metadataElement.getValue();
								node.setDescription((description == null) ? "" : description.toString());
								descriptionFound = true;
							}
							// Both loops stop once both values are found, so later elements with
							// the same names are ignored.
							if (assetVersionFound && descriptionFound) {
								break;
							}
						}
					}
					if (assetVersionFound && descriptionFound) {
						break;
					}
				}
			}
			
			//Set Asset Last Modified Date
			if(assetBean.getDate_last_updated()!= null) {
				List<String> dateFormats=  Collections.singletonList("yyyy-MM-dd'T'HH:mm:ss");
				try {
					node.setModifiedDate(DateUtil.parseDate(assetBean.getDate_last_updated(), dateFormats));
				} catch (DateParseException e) {
					if(log.isErrorEnabled()) {
						log.error(" Error while parsing the modified date " + node.getName());
						log.error(e.getMessage(), e);						
					}
				}
			}
           //Setting File extension as empty
			node.setFileExtension("");			
			// Replaces the generic type set by getFullNode with the bean's content type
			// upper-cased, without the OTMM_ prefix that composeNodeFromAsset adds; a blank value
			// falls back to the asset type.
			node.setContentType((Helpers.isNullOrEmpty(assetBean.getContent_type()) ? OtmmObject.Type.OTMM_ASSET
					.toString() : assetBean.getContent_type().toUpperCase()));
			// Thumbnail and preview URLs are taken as given and are set only when those renditions
			// exist.
			if (assetBean.getRenditionContent().getThumbnailContent() != null) {
				node.setUrl(assetBean.getRenditionContent().getThumbnailContent().getUrl());
			}
			
			if (assetBean.getRenditionContent().getPreviewContent() != null) {
				node.setPreviewImageURL(assetBean.getRenditionContent().getPreviewContent().getUrl());
			}
		}
		
		if(log.isTraceEnabled()) {
			log.trace("Exit method populateAssetDetails() with node : " + node);
		}
	}
	
	
	/**
	 * Method to populate the Custom Attribute Map details.
	 * Map acts as a Repository to contain all the Attributes of an Asset including Field Group and Table Group Values
	 * @param metadata
	 * @return Map
	 */
	@SuppressWarnings({ "rawtypes", "unchecked"})
	private static Map populateMetadataValues(Metadata metadata, OtmmProperties otmmProperties, OtmmImportNode node) {
		if (log.isDebugEnabled()) {
			log.debug(" Executing populateMetadataValues " + node.getName());
		}
	    // Builds the raw custom attribute map, keyed by field id for simple fields and by group
	    // name for tables, then derives its string form; both maps are stored on the node.
	    Map<String, Object> metadataMap = new HashMap<String, Object>();
	    
	    String tableGroupEntryDelimiter = otmmProperties.getTableGroupEntryDelimiter();
		
		// Each top-level element is a field group; only its direct children are examined, and
		// children of other types are ignored.
		for (MetadataFieldBean metaCategoryGrp : metadata.getMetadataElementList()) {  // MetadataField Group elements
			String fldGroupName = metaCategoryGrp.getName();
			if (log.isDebugEnabled()) {
				log.debug(" Field Group Name: "+ metaCategoryGrp.getName() + " ID : "+metaCategoryGrp.getId() );
			}
			for (MetadataFieldBean metafield : metaCategoryGrp.getMetadataElementList()) { 
				//MetadataField capure Simple Type Meta data Values
				if ("com.artesia.metadata.MetadataField".equals(metafield.getType())) {	
					populateMetadataFieldValue(metafield, metadataMap);
				} else if("com.artesia.metadata.MetadataTable".equals(metafield.getType())) { //MetadataTable captures the Tabular Values
					//tableGroupEntryName may be null
					List fieldGroupRows = new ArrayList();
					String tableGroupEntryName = metafield.getName();
					Map rowMap = new HashMap();
					//retrieve MetadataFieldBean values for each MetadataTableField.
					for (MetadataFieldBean tableFieldBean : metafield.getMetadataElementList()) {
						if (log.isDebugEnabled()) {
							log.debug(" Table Value Name: "+ tableFieldBean.getName() + " ID : "+tableFieldBean.getId() );
						}
						if ("com.artesia.metadata.MetadataTableField".equals(tableFieldBean.getType())) {
							populateMetadataFieldValue(tableFieldBean, rowMap);
						}
					} 
					if(!rowMap.isEmpty()) {
						fieldGroupRows.add(rowMap);
					}
					// The key joins group and table names with the configured delimiter, so group
					// G, delimiter '|' and table T give 'G|T'; with no table name the group name
					// alone is used, and a later table with the same key replaces the earlier
					// entry.
					String key = tableGroupEntryName != null? fldGroupName+tableGroupEntryDelimiter+tableGroupEntryName : fldGroupName;
					if(log.isDebugEnabled()) {
						log.debug(" Entry put into the Custom Attribute Map for Table Group Entry with Key: "+ key + " value: " + fieldGroupRows);
					}
					if(!fieldGroupRows.isEmpty()) {
						metadataMap.put(key, fieldGroupRows);
					}
				}
			}
		}
		
		// The string map is derived from the finished raw map, so this must run after the loops.
		Map customAttributesAsString = getCustomAttribsAsStringMap(metadataMap, otmmProperties);		
		node.setImportCustomAttributeMap(metadataMap);
		node.setImportCustomAttributeStringMap(customAttributesAsString);
		if(log.isDebugEnabled()) {
			log.debug(" Exiting populateMetadataValues "+node.getName());
		}
		return metadataMap;
	}
	
	
	
	/**
	 * Method to convert the Custom Attribute Map values into String values.
	 * @param metadataMap
	 * @param otmmProperties
	 * @return Map
	 */
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Map getCustomAttribsAsStringMap(Map<String, Object> metadataMap, OtmmProperties otmmProperties) {
		// Flattens each raw attribute into strings: plain strings are copied, lists are joined,
		// and any other value type is left out.
		Map<String, String> customAttribMap = new HashMap<String, String>();
		String colDelimiter = otmmProperties.getAttributeValueDelimiter();
		String rowDelimiter = otmmProperties.getAttributeRowDelimiter();
		
		if (log.isDebugEnabled()) {
			log.debug(" Evaluating getCustomAttribsAsStringMap " + metadataMap + " colDelimiter : " + colDelimiter +" rowDelimiter: "+ rowDelimiter);
		}
		for (String key : metadataMap.keySet()) {
			Object value = metadataMap.get(key);
			if (value instanceof List) {
				List fieldGroupTabularList = (List) value;	
				StringBuilder fieldGroupValue = new StringBuilder();
				StringBuilder headerFields = new StringBuilder();
				// For a list of row maps, each row's values are joined with the column delimiter
				// and rows with the row delimiter; each column also gets its own key#column entry,
				// and the first row's column names are stored joined by '#'. With key K, one row
				// {A=1,B=2}, ',' and ';', the entries are K='1,2', K#A='1', K#B='2' and
				// K-HEADER_FIELDS='A#B', in the row map's iteration order.
				for (int i = 0; i < fieldGroupTabularList.size(); i++) {
					Object rowValue = fieldGroupTabularList.get(i);
					if (rowValue instanceof Map) {
						Map<String, String> rowMap = (Map<String, String>) rowValue;
						boolean first = true;
						// The row delimiter goes before every row except the first.
						if (i !=0) {
							fieldGroupValue.append(rowDelimiter);
						}
						String fieldColumnValue = null;
						for (String fieldKey : rowMap.keySet()) {
							// Reads back what earlier rows stored for this column so each row's
							// value is appended; '1' then '3' gives '1;3' with ';' as row
							// delimiter.
							fieldColumnValue = customAttribMap.get(key+"#"+ fieldKey);
							if (!Helpers.isNullOrEmpty(fieldColumnValue)) {
								fieldColumnValue = fieldColumnValue + rowDelimiter +rowMap.get(fieldKey);
							}
							else {
								fieldColumnValue = rowMap.get(fieldKey);
							}
							customAttribMap.put(key+"#"+ fieldKey, fieldColumnValue);
							
							if (!first) {
								fieldGroupValue.append(colDelimiter);
							}
							fieldGroupValue.append(rowMap.get(fieldKey));
							if (i == 0) {
								if (!first) {
									headerFields.append("#");
								}
								headerFields.append(fieldKey);
							}
							first = false;
						}
						customAttribMap.put(key+"-HEADER_FIELDS", headerFields.toString());
					}
					else if (rowValue instanceof String) {
						if (i !=0) {
							fieldGroupValue.append(colDelimiter);
						}
						fieldGroupValue.append((String) rowValue);
					}
				}
				customAttribMap.put(key, fieldGroupValue.toString());
			} else if (value instanceof String) {
				customAttribMap.put(key, (String) value);
			}
		}
		
		for(String key : customAttribMap.keySet()){
			if (log.isDebugEnabled()) {
				log.debug(" Custom Attribute Key:  " + key + " value: " + customAttribMap.get(key));
			}
		}
		
		return customAttribMap;
	}
	
	/**
	 * Method to populate the DataHandler for the Node Asset.
	 * @param node
	 * @param capMaptype
	 * @param serviceProvider
	 * @throws OtmmException
	 */
	private static void populateDataHandler(OtmmImportNode node, 
			CAPMappingType capMaptype, OtmmServiceProvider serviceProvider) throws OtmmException {
		// Chooses where the attachment stream comes from. For non-video types, and for video whose
		// source URL matches neither configured name, it is the asset itself. For video with a
		// proxy source URL it is the proxy URL, and for video with no implementation type there is
		// none.
		DataHandler dh = null;
		// It is to avoid creating DataHandler object for the empty InputStream, when the Data Stream is not required
		boolean isDataStreamRequired = true; 
		if (DSX_MEDIA_VIDEO_CTD.equals(capMaptype.getContentTypeName())) {
			if(!Helpers.isNullOrEmpty(capMaptype.getImplementationType())) {				
				OtmmMetadataElements otmmMetadataElements = getMetadataElements(node.getRepositoryId());
				// The mapping's source URL is compared, ignoring case, with the configured element
				// names to choose between the asset stream and the proxy URL.
				if (otmmMetadataElements.getAssetURL().equalsIgnoreCase(capMaptype.getSourceUrl())) {
					dh = getDataHandlerFromNode(node, serviceProvider);
				} else if (otmmMetadataElements.getVideoProxyURL().equalsIgnoreCase(capMaptype.getSourceUrl())) {
					// get the video proxy url
					try {
						// A missing proxy URL or a null handler both raise OtmmException; the
						// catch wraps these and any other failure into a new OtmmException with
						// the cause in its message.
						if (Helpers.isNullOrEmpty(node.getVideoProxyURL())) {
							throw new OtmmException("The VideoProxyURL is null or empty ");
						}
						dh = ExtUtil.getDataHandlerForURL(node.getVideoProxyURL());
						if ( dh == null) {
							throw new OtmmException("Error creating the dataHandler with Video ProxyUrl ");
						}
					} catch (Exception e) {
						if (log.isDebugEnabled()) {
							log.debug("Error creating the dataHandler with VideoProxyURL : " + node.getVideoProxyURL());
						}
						throw new OtmmException("Error creating the dataHandler with Video ProxyUrl : " + e);
					} 
				} 
			} else {
				isDataStreamRequired = false;
			}
		}
		// Falls back to streaming the asset whenever no handler was made above, unless the stream
		// was ruled out; for a video without implementation type the attachment is set to null.
		if (dh == null) {
			if (isDataStreamRequired) {
			    dh = getDataHandlerFromNode(node, serviceProvider);
			}
		}
		node.getAttachment().setAttachment(dh);		
	}
	
	/**
	 * Method to populate the Video Attributes from the Custom Attribute Map.
	 * @param node
	 */
	private static void populateVideoDetails(OtmmImportNode node) {
		// Video values are read by fixed metadata keys from the raw map; an empty or missing map
		// leaves all video fields unset, and absent keys give empty strings.
		Map<String, Object> metadataMap = node.getImportCustomAttributeMap();
		if(!Helpers.isNullOrEmpty(metadataMap)) {
			node.setAspectRatio(getMetadataValueByKey("ARTESIA.FIELD.VIDEO.ASPECT RATIO", metadataMap));
			node.setMsecStartTime(getMetadataValueByKey("ARTESIA.FIELD.VIDEO.START MSEC", metadataMap));
			node.setMsecEndTime(getMetadataValueByKey("ARTESIA.FIELD.VIDEO.END MSEC", metadataMap));
			node.setSmpteStartTime(getMetadataValueByKey("ARTESIA.FIELD.VIDEO.START SMPTE", metadataMap));
			node.setSmpteEndTime(getMetadataValueByKey("ARTESIA.FIELD.VIDEO.END SMPTE", metadataMap));
			node.setVideoFrameHeight(getMetadataValueByKey("ARTESIA.FIELD.VIDEO.FRAME HEIGHT", metadataMap));
			node.setVideoFrameWidth(getMetadataValueByKey("ARTESIA.FIELD.VIDEO.FRAME WIDTH", metadataMap));
			node.setVideoFrameRate(getMetadataValueByKey("ARTESIA.FIELD.VIDEO.FRAMERATE", metadataMap));
			node.setVideoProxyURL(getMetadataValueByKey("ARTESIA.TABLE.VIDEO PROXY URL", metadataMap));
		}
	}
	
	/**
	 * Method to retrieve any String attribute value from the custom attribute Map 
	 * @param key
	 * @param metadataMap
	 * @return The Value from the MetadataMap matching the given key.
	 */
	private static String getMetadataValueByKey(String key, Map<String, Object> metadataMap) {
		// Absent keys give the empty string, a present null value gives null, and a stored value
		// must be a String for the cast to succeed.
		return metadataMap.containsKey(key) ? (String)metadataMap.get(key) : "";
	}
	
	
	/**
	 * Method to get the DataHandler for the Node 
	 * @param node
	 * @param serviceProvider
	 * @return
	 * @throws OtmmException
	 */
	private static DataHandler getDataHandlerFromNode(OtmmImportNode node, OtmmServiceProvider serviceProvider)
			throws OtmmException {
		// Streams the asset by its version id; a blank version id returns null with no request
		// made, while a null stream from the provider raises OtmmException.
		DataHandler dh = null;
		if (!Helpers.isNullOrEmpty(node.getAssetVersionId())) {
			InputStream inputStream = serviceProvider.getInputStream(OtmmClient.AssetType.ASSET, node.getAssetVersionId());
			if (inputStream == null) {				
				if (log.isDebugEnabled()) {
					log.debug("Returned inputStream is null for the asset " + node.getAssetVersionId());
				}
				throw new OtmmException("Returned inputStream is null for the asset " + node.getAssetVersionId());				
			}
			// The stream is wrapped with the node's MIME type, which is null when the asset had no
			// master content info.
			dh = new DataHandler(new ImportUtility.InputStreamDataSource(inputStream, node.getMimeType()));
		}
		else {
			if (log.isDebugEnabled()) {
				log.debug("Node Asset Id is null, returning null inputStream");
			}
		}
		return dh;
	}
	
	
	/**
	 * Method to apply the ImportListeners which are registered.
	 * @param vcmId
	 * @param node
	 * @throws ServiceNotAvailableException
	 */
	@SuppressWarnings("unchecked")
	public static void fireImportListeners(String vcmId, ImportNode node) throws ServiceNotAvailableException {
		if (log.isDebugEnabled()) {
			log.debug("Entered OtmmImportUtility#fireImportListeners() method with vcmId : " + vcmId + ", node : " + node);
		}
		// Listeners run only when the registered import service is an EcmContentImportServiceImpl,
		// since that class holds the listener names; with any other implementation no listener
		// runs.
		EcmBeanManager ecmBeanManager = EcmBeanManager.getInstance();
		EcmContentImportService ecmContentImportService = (EcmContentImportService) ecmBeanManager
				.getService("ecmContentImportService");
		if (ecmContentImportService instanceof EcmContentImportServiceImpl) {
			EcmContentImportServiceImpl importServiceImpl = (EcmContentImportServiceImpl) ecmContentImportService;
			List<String> ecmImportListenrs;
			ecmImportListenrs = importServiceImpl.getEcmImportListeners();
			// Listeners run in list order; an EcmException from one is logged and the rest still
			// run, while other exceptions propagate to the caller.
			for (String listener : ecmImportListenrs) {
				try {
					EcmImportListener ecmImportListener = ecmBeanManager.getImportListener(listener);
					ecmImportListener.handlePostCreate(vcmId, node);
					if (log.isDebugEnabled()) {
						log.debug("Fired post create import listener : " + listener + " for vcm id : " + vcmId);
					}
				} catch (EcmException e) {
					log.error(
							new StringMsgObject("Error firing post create import listeners : " + listener
									+ "for vcm id : " + vcmId), e);
				}
			}
		}

		if (log.isDebugEnabled()) {
			log.debug("Exit OtmmImportUtility#fireImportListeners() method");
		}
	}

	/**
	 * Method to create the Asset from the Node Properties 
	 * @param repoId
	 * @param item
	 * @param destinationId
	 * @param remoteId
	 * @param importedItemList
	 * @param importOption
	 * @param capMaptype
	 */
	public static void createContentFromNode(String repoId, ContentProvider.Item item, String destinationId, String remoteId, List<ImportedItem> importedItemList, ImportOptions importOption, 
			CAPMappingType capMaptype) {
		if (log.isDebugEnabled()) {
			log.debug("repoId: " + repoId);
			log.debug("destinationId: " + destinationId);
			log.debug("remoteId: " + remoteId);
		}
		try {
			// The full node is fetched by the options' asset version id, not from the passed item,
			// and the options also supply the parent-folder fallback and imported-as name;
			// importOption must therefore be non-null.
			ImportNode node = (ImportNode) getFullNode(repoId, importOption.getAssetVersionId(), importOption);
			if (node != null) {
				// The eight-argument overload receives the built node along with the destination
				// and remote ids.
				createContentFromNode(repoId, item, destinationId, remoteId, importedItemList, importOption, capMaptype, node);
			} else {
				if (log.isErrorEnabled()) {
					log.error("Node is null for the CurrentObjectId " + importOption.getCurrentObjectId());
				}
			}
		} catch (OtmmException e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			// OtmmException is rethrown as OtmmServiceException carrying only the message; this
			// method declares no throws clause, so that exception is unchecked.
			throw new OtmmServiceException(e.getMessage());						
		}
	}
	
	/**
	 * Internal Method to populate Metadata Field values into the Custom Attribute Map
	 * @param metafield
	 * @param metadataMap
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void populateMetadataFieldValue(MetadataFieldBean metafield,
			Map<String, Object> metadataMap) {
		// The field value must be a MetadataValueBean; a null bean or a null inner value adds
		// nothing to the map.
		Object groupValue = metafield.getValue();
		MetadataValueBean valueBean = (MetadataValueBean) groupValue;
		if (log.isDebugEnabled()) {
			log.debug(" Metadata field value Name: "+ metafield.getName() + " ID : "+metafield.getId() );
		}
		
		if (valueBean != null && valueBean.getValue() != null) {

			// Values are stored under the field id: a cascading domain value as a list of display
			// values, a domain value as its display value, a map by its 'value' entry, and
			// anything else via String.valueOf.
			if (valueBean.isCascadingDomainValue()) {
				try {
					// The display values follow the iteration order of the element value map; any
					// failure here is logged and the field is left out.
					List<String> cascadingList = new ArrayList<String>();
					CascadingDomainValueBean cascadingDomainValueBean = MetadataValueBean.getCascadingDomainValueBean(valueBean.getValue());
					List<DomainValueBean> domainValueBeanList = new ArrayList<DomainValueBean>(cascadingDomainValueBean.getElementValues().values());
					for (DomainValueBean domainValueBean : domainValueBeanList) {
						cascadingList.add(domainValueBean.getDisplayValue());
					}
					metadataMap.put(metafield.getId(), cascadingList);
				} catch (Exception e) {
					if (log.isErrorEnabled()) {
						log.error(" Field Value Name: "+ metafield.getName() + " ID : "+metafield.getId() );
					}
				}
			} else if (valueBean.isDomainValue()) {
				try {
					DomainValueBean domainValueBean = MetadataValueBean.getDomainValueBean(valueBean.getValue());
					metadataMap.put(metafield.getId(), domainValueBean.getDisplayValue());
				} catch (Exception e) {
					if (log.isErrorEnabled()) {
						log.error(" Field Value Name: "+ metafield.getName() + " ID : "+metafield.getId() );
					}
				}
			} else if (valueBean.getValue() instanceof Map) {
				// A map value is read as a HashMap; a missing 'value' entry gives the string
				// 'null'.
				HashMap valueMap = (HashMap) valueBean.getValue();
				metadataMap.put(metafield.getId(), String.valueOf(valueMap.get("value")));
			} else {
				metadataMap.put(metafield.getId(), String.valueOf(valueBean.getValue()));				
			}
		}
	}

	/**
     * Method to get the Metadata Elements bean to fetch respective values from Metadata Elements
     * @param repId
     * @return OtmmMetadataElements
     */
	private static OtmmMetadataElements getMetadataElements(String repId) {
		// Returns null when the repository's creation service is not the OTMM one;
		// populateAssetDetails then skips its metadata scan.
		EcmContentCreationService contentCreationService = ExtUtil.getContentCreationService(repId);
		if (contentCreationService instanceof OtmmContentCreationService) {
			return ((OtmmContentCreationService) contentCreationService).getMetadataElements();
		}
		return null;
	}

	/**
	 * Method to get the List of ImportedItems based on the input from EcmImportBean.
	 * 
	 * @param repoId		- OTMM code
	 * @param itemAndOptions	- ItemIds with their import options
	 * @return List<ImportedItem>
	 */
	@SuppressWarnings({ "rawtypes" })
	public static List<ImportedItem> getListOfImportedItems(String repoId, Map<ItemId, Importable.Options> itemAndOptions) {
		if (log.isDebugEnabled()) {
			log.debug("OtmmImportUtility#getListOfImportedItems() start\nOtmmProvider Code : "
					 + repoId + ". Importing '" + itemAndOptions.keySet().size() + "' Otmm Assets to the WEM.");
		}

		// The provider is resolved once for the whole batch, as are the CAP mappings keyed by
		// import content type name.
		Code providerCode = Code.fromString(repoId);
		OtmmServiceProvider provider = ServiceProviderUtil.getProvider(providerCode,
				OtmmServiceProvider.class, Importable.class);
		List<ImportedItem> importedItemList = new ArrayList<ImportedItem>();
		List<ManagedObject> managedObjects = null;

		Map<String, CAPMappingType> capMappingTypeMap = ExtUtil.getAppTypeConfigService(repoId).getCAPMappings();

		// Each item is handled on its own, but an exception from any item stops the loop, and the
		// list built so far is not returned.
		for (ItemId itemId : itemAndOptions.keySet()) {
			String destinationId;
			// managedObjects is reset so one item's replace targets never carry over to the next.
			managedObjects = null;
			ImportOptions importOption = (ImportOptions) itemAndOptions.get(itemId);
			validateParams(itemId, importOption);
			CAPMappingType capMaptype = capMappingTypeMap.get(importOption.getImportContentTypeName());
			String currentObjID = itemId.getId();
			// The unique id derived from repository and item id becomes the external source
			// identifier, which getFullNode later copies onto the node; an empty id leaves the
			// options unchanged.
			String uniqueId = VCMUtil.getUniqueId(repoId, currentObjID);
			if (!StringUtil.isEmpty(uniqueId)) {
				importOption.setExternalSourceIdentifier(uniqueId);
			}
			List<String> destIdList = null;			

			// For REPLACE, existing targets are searched by content type, unique id and
			// implementation type. If none are found, a single import fails with
			// OtmmServiceException and a batch import falls back to IMPORT_AS_COPY. If targets are
			// found, a batch loads the managed objects for the date check below, while a single
			// import replaces each target directly.
			if (importOption.getImportType().equals(Importable.ConflictResolution.REPLACE)) {
				destIdList = VCMUtil.validateItemForImport(capMaptype.getContentTypeName(),
						uniqueId, capMaptype.getImplementationType());

				if (Helpers.isNullOrEmpty(destIdList)) {
					if (!importOption.isBatchImport())
						throw new OtmmServiceException("Invalid Options");

					importOption.setImportType(Importable.ConflictResolution.IMPORT_AS_COPY);
				} else {
					if (importOption.isBatchImport()) {
						managedObjects = getManagedObjectListByIds(destIdList);
					}
				}
			}
						
			// For single import other than Import As Copy.
			if (!Importable.ConflictResolution.IMPORT_AS_COPY.equals(importOption.getImportType()) 
					&& !importOption.isBatchImport()) {
				// Single imports other than copy get a fresh timestamp on the options; batch
				// imports and copies keep theirs.
				importOption.setTimeStamp(String.valueOf(System.currentTimeMillis()));
			} 
			
			// The item is fetched by the asset version id from the options, not by the map key's
			// id.
			ItemId itemVersionId = new ItemId(providerCode, OtmmTypes.ASSET.getCode(), importOption.getAssetVersionId());

			// For Replace Batch Import
			if (!Helpers.isNullOrEmpty(managedObjects)) {
				// The lastModifiedDate attribute must be present and parse as a long, since it is
				// compared with each object's external modification time in milliseconds. With
				// 5000 from OTMM and 4000 on the object, the object is replaced; at 5000 or later
				// it is skipped.
				Object lastModTime = importOption.getAttributes().get("lastModifiedDate");
				long originalTimestampFromOtmm = Long.parseLong(lastModTime.toString());
				for (ManagedObject mo : managedObjects) {
					long assetExternalModTime = mo.getAssetExternalModDate().getTime();
					if (originalTimestampFromOtmm > assetExternalModTime) {
						try {
							String remoteId = null;
							// Only the advanced implementation type passes a remote id, read from
							// the REMOTEID attribute of the top user-data relation; otherwise it
							// stays null.
							if ("advanced".equalsIgnoreCase(capMaptype.getImplementationType())) {
								ContentRelationInstance relationIns = mo.getUserDataTopRelation();
								if (relationIns != null && relationIns.getAttribute("REMOTEID") != null) {
									remoteId = (String) relationIns.getAttribute("REMOTEID").getValue();
								}
							}
							ContentProvider.Item item = provider.getItem(itemVersionId);
							if (item != null) {
								if (log.isDebugEnabled()) {
									log.debug("The asset " + item.getName() + " is already present in WEM");
								}
								destinationId = mo.getContentManagementId().getId();
								createContentFromNode(repoId, item, destinationId, remoteId, importedItemList, importOption,  capMaptype);
							} else {
								if (log.isDebugEnabled()) {
									log.debug("The item is null for the id " + itemVersionId);
								}
							}
						} catch (ApplicationException e) {
							if (log.isErrorEnabled()) {
								log.error(e.getMessage(), e);
							}
							// ApplicationException is rethrown unchecked, ending the whole batch.
							throw new OtmmServiceException(e.getMessage());							
						}
					}
				}
			} else { // Single import for Replace, Import As Copy and Batch Import for Import AsCopy
				ContentProvider.Item item = provider.getItem(itemVersionId);
				if (item != null) {
					// Applicable for Replace single import
					if (!Helpers.isNullOrEmpty(destIdList)) {
						for(String destinationIdFromList: destIdList) {
							createContentFromNode(repoId, item, destinationIdFromList, null, importedItemList, importOption,  capMaptype);	
						}						
					} else {
					// Applicable for Import As Copy, Replace single import
						destinationId = null;
						createContentFromNode(repoId, item, destinationId, null, importedItemList, importOption,  capMaptype);
					}
				} else {
					if (log.isDebugEnabled()) {
						log.debug("The item is null for the id " + itemId);
					}
				}
			}
		}


		if (log.isDebugEnabled()) {
			log.debug("OtmmImportUtility#getListOfImportedItems() end\nOtmmProvider Code : "
					+ repoId + ". Imported '" + importedItemList.size()
					+ "' Otmm Assets in to the WEM Successfully.");
		}
		// The method adds nothing to the list itself; entries come only from the
		// createContentFromNode calls.
		return importedItemList;
	}
	
	/**
	 * method to validate the input params
	 * @param id
	 * @param options
	 * @return void
	 * @throws OtmmServiceException, If either the itemId,itemId content and providerCode or options is null
	 */
	private static void validateParams(ItemId id, Importable.Options options){
		// Checks run in order: item id, its id value, provider code, then options. The first
		// failure logs its message object and throws OtmmServiceException with the localized text.
		MsgObject msgObj = null;
		if (id == null) {
			msgObj = ServicePropertiesMsg.getMsgObject("53");			
			if (log.isErrorEnabled()) {
				log.error(msgObj);
			}			
			throw new OtmmServiceException(msgObj.localize());
		} else if (StringUtil.isEmpty(id.getId())) {
			msgObj = ServicePropertiesMsg.getMsgObject("54");
			if (log.isErrorEnabled()) {
				log.error(msgObj);
			}
			throw new OtmmServiceException(msgObj.localize());
		} else if (id.getProviderCode() == null) {
			msgObj = ServicePropertiesMsg.getMsgObject("55");
			if (log.isErrorEnabled()) {
				log.error(msgObj);
			}
			throw new OtmmServiceException(msgObj.localize());
		} else if (options == null) {
			msgObj = ServicePropertiesMsg.getMsgObject("56");
			if (log.isErrorEnabled()) {
				log.error(msgObj);
			}			
			throw new OtmmServiceException(msgObj.localize());
		}
	}

	
	/**
	 * Method to return the list of Managed Objetcs from the provided list of item ids.
	 * @param destIdList
	 * @return List<ManagedObject>
	 */
	private static List<ManagedObject> getManagedObjectListByIds(List<String> destIdList){
		// Returns null, not an empty list, for a null or empty id list; the caller treats both the
		// same through isNullOrEmpty.
		List<ManagedObject> managedObjects = null;
		if(Helpers.isNullOrEmpty(destIdList)) {
			return managedObjects;
		}
		// Each id becomes a VCM reference through its string form, and all are looked up in one
		// call; lookup and validation errors are rethrown unchecked.
		Object[] objectArray = destIdList.toArray();
		ManagedObjectVCMRef[] managedObjVcmRefArray = new ManagedObjectVCMRef[objectArray.length];
		for (int i = 0; i < objectArray.length; i++) {
			managedObjVcmRefArray[i] = new ManagedObjectVCMRef(objectArray[i].toString());
		}

		try {
			managedObjects = ManagedObject.findByContentManagementIds(managedObjVcmRefArray).asList();
		} catch (ApplicationException e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			throw new OtmmServiceException(e.getMessage());
		} catch (ValidationException e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			throw new OtmmServiceException(e.getMessage());			
		}
		return managedObjects;
	}


}
