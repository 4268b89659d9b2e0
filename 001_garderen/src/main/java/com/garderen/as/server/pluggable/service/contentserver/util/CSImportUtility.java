/*
 * Builds LiveLinkNode import nodes from Content Server items for one repository. getFullNode reads
 * the selected object id and the logged-in user from ImportOptions and resolves the service
 * provider for the repository code. It then fetches the item and fills in name, dates, version
 * details, a download URL and an attachment DataHandler streaming the asset. createContentFromNode
 * wraps getFullNode, passes the node to the eight-argument createContentFromNode and converts
 * LiveLinkException into CSServiceException. composeNodeFromAsset builds a lighter node that has a
 * thumbnail URL and no attachment; every helper is static and fills the node passed to it in
 * place.
 */
package com.garderen.as.server.pluggable.service.contentserver.util;

import com.garderen.as.client.common.ThumbnailFormat;
import com.garderen.as.client.common.ThumbnailSize;
import com.garderen.as.client.common.wrapper.ThumbnailManager;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.logic.service.ServiceProviderUtil;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.Importable;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.importc.ImportOptions;
import com.garderen.as.server.pluggable.service.content.importc.ImportUtility;
import com.garderen.as.server.pluggable.service.content.importc.ImportedItem;
import com.garderen.as.server.pluggable.service.contentserver.CSClient;
import com.garderen.as.server.pluggable.service.contentserver.CSProperties;
import com.garderen.as.server.pluggable.service.contentserver.CSServiceException;
import com.garderen.as.server.pluggable.service.contentserver.CSServiceProvider;
import com.garderen.as.server.pluggable.service.contentserver.CSTypes;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSCategoryBean;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSItemBean;
import com.garderen.as.server.pluggable.service.contentserver.model.bean.CSItemVersionInfo;
import com.garderen.config.util.StringMsgObject;
import com.garderen.ext.ecm.api.common.CAPMappingType;
import com.garderen.ext.ecm.api.common.RepositoryInfo;
import com.garderen.ext.ecm.api.common.ds.ImportNode;
import com.garderen.ext.ecm.api.common.ds.Node;
import com.garderen.ext.ecm.api.common.query.EcmAppTypeConfigService;
import com.garderen.ext.ecm.api.common.util.ExtUtil;
import com.garderen.ext.ecm.api.common.util.Helpers;
import com.garderen.ext.ecm.api.common.util.VCMUtil;
import com.garderen.ext.ecm.api.livelink.LiveLinkAppTypesConfigService;
import com.garderen.ext.ecm.api.livelink.LiveLinkException;
import com.garderen.ext.ecm.api.livelink.LiveLinkObject;
import com.garderen.ext.ecm.api.livelink.ds.LiveLinkNode;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.activation.DataHandler;

import org.apache.commons.httpclient.util.DateUtil;

public class CSImportUtility extends ImportUtility {
	private static ContextLogger log = LoggingManager.getContextLogger(CSImportUtility.class);

	/**
	 * Needs an ImportOptions with a non-empty current object id, or it throws LiveLinkException.
	 * When the provider finds no item it returns a partial node whose name is the raw object id
	 * and whose timestamp is the current time, with no URL or attachment. Otherwise the returned
	 * node also carries asset details, a download URL and an attached content stream.
	 */
	public static Node getFullNode(String repoId, ImportOptions option) throws LiveLinkException {
		if (log.isTraceEnabled()) {
			log.trace("Entered method getFullNode() for the repository Id : "+repoId);
		}
		LiveLinkNode node = new LiveLinkNode();
        String currentObjID = null;
    	String currentLoggedInUser = null;
        if (option != null) {
        	 currentObjID = option.getCurrentObjectId();
        	 node.setFolderPath(option.getLogicalPath());
             node.setChannelId(option.getChannelRef()!= null? option.getChannelRef().getId() : null);
             node.setImportType(option.getImportType()!= null? option.getImportType().toString(): null);
             node.setImportedAs(option.getImportContentTypeName());
             node.setVgnEcmSourceIdentifier(option.getExternalSourceIdentifier());
             // The user is read only when the attribute key is present, and the value is cast
             // straight to String; it stays null for a null option.
             if (option.getAttributes().containsKey("wemcurrentloggedinuser")) {
             	currentLoggedInUser = (String) option.getAttributes().get("wemcurrentloggedinuser");
             }
        }
        // This check runs after the option block, so a null option also ends here, because
        // currentObjID is still null.
        if(StringUtil.isEmpty(currentObjID)) {
        	throw new LiveLinkException("Current selected object Id cannot be null");
        }
        
        node.setRepositoryId(repoId);
        node.setRepositoryType(RepositoryInfo.Type.LIVELINK);
        CSServiceProvider serviceProvider = getCSProviderWithContextUser(Code.fromString(repoId), currentLoggedInUser, Importable.class);
    	if (serviceProvider == null) {
			throw new LiveLinkException("Error getting the Content Server Service Provider with the repository code :::: : "+ repoId);
      	}
    	CSProperties csProperties = serviceProvider.getProperties();
        // The item is looked up under the provider's own code and the CATEGORY type code, with the
        // selected object id as the key.
        ItemId itemId =  new ItemId(csProperties.getCode(), CSTypes.CATEGORY.getCode(), currentObjID);
        ContentProvider.Item itemObj = serviceProvider.getItem(itemId);
        if(itemObj == null) {
        	if (log.isDebugEnabled()) {
        		log.debug("Asset information for : "+ currentObjID+", is not available, few attributes can be missed");
        	}
        	node.setName(currentObjID);
        	node.getAttachment().setTimestamp(String.valueOf(System.currentTimeMillis()));
        	return node;
        }
        // The parent id is set to the selected object itself, and only on the path where the item
        // was found.
        node.setParentId(currentObjID);
        String timeStamp = null;
        IPagingList list = VCMUtil.getStaticFilesWithName(itemObj.getName());
		try {
			// A timestamp is set only when at least one static file already has the item's name;
			// if none exists it stays null. If size() throws, the catch below falls back to the
			// current time.
			timeStamp = (list != null && list.size() > 0) ? String.valueOf(System.currentTimeMillis()) : null;
		} catch (Exception e) {
			if (log.isTraceEnabled()) {
				log.trace(new StringMsgObject("Error while checking for mo : "+itemObj.getName()), e);
			}
			timeStamp = String.valueOf(System.currentTimeMillis());
		}
        node.getAttachment().setTimestamp(timeStamp);
        // This order is required: populateAssetDetails sets assetOriginalId, which the download
        // URL is built from, and sourceId, which populateDataHandler uses to open the stream.
        populateAssetDetails(node, itemObj);
        node.setUrl(serviceProvider.getAssetDownloadURL(node.getAssetOriginalId()));
        node.setContentData(node.getUrl());
        populateDataHandler(node, serviceProvider);
		
        if (log.isTraceEnabled()) {
			log.trace("Exit method getFullNode() with node : "+node);
		}
       return node;
	}
    

    /**
     * Does nothing beyond tracing when the bean is null. The bean is cast to CSItemBean, so an
     * item carrying any other bean type fails here.
     */
    private static void populateAssetDetails(LiveLinkNode node, ContentProvider.Item itemObj) {
    	if (log.isTraceEnabled()) {
			log.trace("Entered method populateAssetDetails() with node : "+node);
		}
    	CSItemBean item = (CSItemBean)itemObj.getBean();
    	if (item != null) {
    		node.setSourceId(String.valueOf(item.getId()));
    		node.setAssetOriginalId(String.valueOf(item.getId()));
    		node.setName(item.getName());
    		node.setRepositoryType(RepositoryInfo.Type.LIVELINK);
    		node.setType(LiveLinkObject.Type.LL_DOCUMENT.toString());
    		populateVersionInfo(node, item);
    		// Only this one pattern is tried. A create or modify date that fails to parse is
    		// logged and leaves that node date unset without stopping the import.
    		List<String>  dateFormats =Collections.singletonList("yyyy-MM-dd'T'HH:mm:ss");
    		if (item.getCreateDate() != null) {
                try {
                    Date date = DateUtil.parseDate(item.getCreateDate(), dateFormats);
                    node.setCreatedDate(date);
                } catch(Exception e) {
                	if (log.isErrorEnabled()) {
                		log.error(" Error while parsing the created date "+node.getName());
                		log.error(e.getMessage(), e);
                	}
                }
            }
    		if (item.getModifyDate() != null) {
                try {
                    Date date = DateUtil.parseDate(item.getModifyDate(), dateFormats);
                    node.setModifiedDate(date);
                } catch(Exception e) {
                	if (log.isErrorEnabled()) {
                		log.error(" Error while parsing the modified date "+node.getName());
                		log.error(e.getMessage(), e);
                	}
                }
            }
    		node.setFileDataSize(item.getSize());
    		// The extension is always blanked, whatever the item name holds.
    		node.setFileExtension("");
    		if (item.getCategoryBeanList()!= null && !item.getCategoryBeanList().isEmpty()) {
    			// The category map is copied into a new HashMap, so the node owns its own map.
    			// When the item has no categories, the node's custom attribute map is left
    			// untouched.
    			Map<String, Object> map = new java.util.HashMap<String, Object>(CSCategoryBean.getCategoryMap(item.getCategoryBeanList())); 
    			node.setCustomAttrMap(map);
    		}
    	}
    	if (log.isTraceEnabled()) {
			log.trace("Exit method populateAssetDetails() with node : "+node);
		}
	}
    
    /**
     * Defaults to the LL_DOCUMENT type name. With a non-empty mime type and a LiveLink app-type
     * config, it scans the mime map and takes the key of the first entry whose value contains the
     * mime type as a substring. For example, a value "application/pdf,application/x-pdf" matched
     * by "application/pdf" yields that entry's key in upper case. If several entries match, the
     * map's iteration order decides which one wins.
     */
    private static String getContentType(LiveLinkNode node, String mimeType) {
    	if (log.isTraceEnabled()) {
			log.trace("Entered method getContentType() with node : "+node);
		}
        String contentType = LiveLinkObject.Type.LL_DOCUMENT.toString();
        EcmAppTypeConfigService appTypeConfigService = ExtUtil.getAppTypeConfigService(node.getRepositoryId());
        if (!StringUtil.isEmpty(mimeType) && appTypeConfigService instanceof LiveLinkAppTypesConfigService) {
            LiveLinkAppTypesConfigService appConfigService = (LiveLinkAppTypesConfigService) appTypeConfigService;
            Map<String, String> mimeMap = appConfigService.getMimeTypes();
            for (Map.Entry entry : mimeMap.entrySet()) {
                if (((String) entry.getValue()).indexOf(mimeType) != -1) {
                    contentType = (String) entry.getKey();
                    break;
                }
            }
            if (log.isTraceEnabled()) {
    			log.trace("Exit method getContentType() with node : "+node);
    		}
            // This path upper-cases even the default when nothing matched, while the other path
            // below returns the default unchanged.
            return contentType.toUpperCase();
        } 
       
        return contentType;
    }

    /**
     * Prefers the version info; the bare item's mime type and preformatted size are used only when
     * no version info exists.
     */
    private static void populateVersionInfo(LiveLinkNode node, CSItemBean item) {
    	 if (log.isTraceEnabled()) {
 			log.trace("Entered method populateVersionInfo() with node : "+node);
 		}
        CSItemVersionInfo versionInfo = item.getVersionInfo();
        if (versionInfo != null) {
            if (!StringUtil.isEmpty(versionInfo.getMime_type())) {
                node.setContentType(getContentType(node, versionInfo.getMime_type()));
            }
            if (versionInfo.getFile_size() > 0) {
                // The size is divided by 1000, not 1024, before being labelled KB.
                node.setObjectSize(Math.round(versionInfo.getFile_size() / 1000) + " KB");
            } else {
                // Zero or negative sizes are shown as the raw value followed by KB.
                node.setObjectSize(versionInfo.getFile_size() + " KB");
            }
        } else {
        	// Here getContentType gets the item's own mime type and returns the default when that
        	// is empty.
        	node.setContentType(getContentType(node, item.getMimeType()));
        	node.setObjectSize(item.getSizeFormatted());
        }
        if (log.isTraceEnabled()) {
			log.trace("Exit method populateVersionInfo() with node : "+node);
		}
    }
    /**
     * Opens the asset stream by sourceId and wraps it in a DataHandler on the node's attachment;
     * the stream is not closed here and is left to whoever reads the attachment. An empty
     * sourceId, as when the item bean was null, simply skips the attachment. A null stream from
     * the provider throws LiveLinkException.
     */
    private static void populateDataHandler(LiveLinkNode node, CSServiceProvider serviceProvider) throws LiveLinkException {
    	if (log.isTraceEnabled()) {
			log.trace("Entered method populateDataHandler() with node : "+node);
		}
    	if (!Helpers.isNullOrEmpty(node.getSourceId())) {
    		 InputStream inputStream = serviceProvider.getInputStream(CSClient.AssetType.ASSET, node.getSourceId());
    		 if (inputStream == null) {
    			if (log.isDebugEnabled()) {
    				log.debug("Returned inputStream is null for the asset "+node.getSourceId());
    			}
    			throw new LiveLinkException("Returned inputStream is null for the asset "+node.getSourceId());
             }
     		 // The data source takes the node's mime type, not the content type set in
     		 // populateVersionInfo.
     		 DataHandler dh = new DataHandler(new InputStreamDataSource(inputStream, node.getMimeType()));
     		 node.getAttachment().setAttachment(dh);
     	} else {
     		if (log.isDebugEnabled()) {
     			log.debug("Node Asset Original Id is null, returning null inputStream");
    		}
     	}
    	
    	if (log.isTraceEnabled()) {
			log.trace("Exit method populateDataHandler() with node : "+node);
		}
		
    }
    
    /**
     * The name argument is the repository id handed to getFullNode. Any LiveLinkException is
     * logged and rethrown as CSServiceException carrying only its message, so the original stack
     * trace is not passed on to the caller.
     */
    public static void createContentFromNode(String name, ContentProvider.Item itemObj, String id, String remoteId, List<ImportedItem> list, ImportOptions option, CAPMappingType type) {
        if (log.isDebugEnabled()) {
            log.debug("repoId: " + name);
            log.debug("destinationId: " + id);
            log.debug("remoteId: " + remoteId);
        }
 
        try {
            // getFullNode builds a LiveLinkNode, which is cast to ImportNode for the
            // eight-argument overload.
            ImportNode node = (ImportNode) getFullNode(name, option);
            if(node!=null) {
	            createContentFromNode(name,itemObj, id, remoteId, list, option, type, node);
            }
            else if(log.isErrorEnabled()) {
            	log.error("Node is null for the CurrentObjectId "+option.getCurrentObjectId());
            }
        } catch (LiveLinkException ex) {
        	if (log.isErrorEnabled()) {
        		log.error(ex.getMessage(), ex);
        	}
            throw new CSServiceException(ex.getMessage());
        }
    }
    
    /**
     * Unlike getFullNode, this sets no timestamp, download URL or attachment. The node URL points
     * at a medium JPG thumbnail for the item id.
     */
    public static ImportNode composeNodeFromAsset(String repoID, String objID, CSProperties props, ContentProvider.Item itemObj) {
		 if (log.isTraceEnabled()) {
				log.trace("Entered CSProviderQueryService#composeNodeFromAsset method");
			}
		 LiveLinkNode node = new LiveLinkNode();
         node.setRepositoryId(repoID);
         node.setParentId(objID);
         populateAssetDetails(node, itemObj);
         ThumbnailManager.Uri uri = ThumbnailManager.Uri.get(itemObj.getItemId(), ThumbnailSize.MEDIUM, ThumbnailFormat.JPG);
         node.setUrl(uri.toString());
		 if (log.isDebugEnabled()) {
			 log.debug("Composed Node is "+node);
		 }
		
		 return node;
	}


    /**
     * Looks up the provider through ServiceProviderUtil for the repository code, limited to the
     * given interfaces, and throws LiveLinkException instead of returning null.
     */
    public static CSServiceProvider getCSProviderWithContextUser(Code repositoryCode, String currentLoggedInUser, Class<?>... interfaceClasses) throws LiveLinkException {
		CSServiceProvider provider = ServiceProviderUtil.getProvider(repositoryCode, CSServiceProvider.class, interfaceClasses);
		if (provider == null) {
			throw new LiveLinkException("Error getting the Content Server Service Provider:::: : "+ repositoryCode);
		}
		return provider;
	}
}
