/*
 * Connects WMM content instances to a remote video service through its REST client.
 * getClientManager builds and logs in a new ClientManager from WMM resource properties selected by
 * an optional prefix, and every remote call here goes through it. The other methods resolve a
 * ContentInstance by VCM ID, read its store ID, prefix and remote ID, and then fetch an embed
 * code, fetch asset details, or delete the asset and then remove it from the trash. Embed codes
 * and deletion are sent to the service only for content whose store ID is "otvsstore"; other
 * stores raise UnsupportedOperationException or are skipped with a debug log.
 */
package com.garderen.wmm.util;

import com.elementn.vidavee.api.rest.client.ClientException;
import com.elementn.vidavee.api.rest.client.ClientManager;
import com.elementn.vidavee.api.rest.client.services.assets.DeleteAsset;
import com.elementn.vidavee.api.rest.client.services.assets.GetAssetContent;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.wmm.WMMMsg;
import com.garderen.wmm.video.model.VideoAsset;
import com.garderen.wmm.video.model.advancedvideo.AdvancedVideoAsset;
import com.garderen.wmm.video.model.advancedvideo.AssetResponse;
import com.garderen.wmm.video.model.advancedvideo.EmbedCodeResponse;
import com.garderen.wmm.video.model.advancedvideo.GenericRestClient;
import com.garderen.wmm.video.model.advancedvideo.ParseException;
import com.garderen.wmm.video.model.advancedvideo.ResponseObject;
import com.garderen.wmm.video.service.VideoException;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Covers the raw Map instances used to build request parameters throughout the class.
 */
@SuppressWarnings("unchecked")
public class AdvancedVideoUtil {
    private static final ContextLogger logger = ContextLogger.getLogger(AdvancedVideoUtil.class.getName());
    
    /**
     * Values a caller can pass as pEmbedCodeStyle to getAssetEmbedCode, which forwards the value
     * unchanged as the "style" request parameter.
     */
    public static final String EMBED_CODE_STILE_JS = "js";
    public static final String EMBED_CODE_STYLE_HTML = "html";
    
    /**
     * Builds a fresh client and logs in on every call; nothing is cached, so each public method of
     * this class performs its own login. The prefix is passed to each property lookup, so
     * different prefixes can select different service settings.
     */
    public static ClientManager getClientManager(String pPrefix) 
        throws ClientException {

        // Defaults apply only when a property is null. An empty path is accepted, since the
        // default path is empty; other empty values fail the check below.
        int DEFAULT_PORT = 80;
        String DEFAULT_PATH = "";
        
        // The WMM resource properties are read once per call and shared by all the lookups below.
        Properties wmmResourceProperties = WMMUtil.getWMMResourceValues();
        
        
        String apiKey = WMMUtil.getPropertyValue(wmmResourceProperties, "advVideoServices.APIKey", pPrefix);
        String sharedSecret = WMMUtil.getPropertyValue(wmmResourceProperties, "advVideoServices.sharedSecret",pPrefix);
        String apiServerName = WMMUtil.getPropertyValue(wmmResourceProperties, "advVideoServices.apiServerName",pPrefix);
        String apiServerPath = WMMUtil.getPropertyValue(wmmResourceProperties, "advVideoServices.apiServerPath",pPrefix);
        if (apiServerPath==null) {
            apiServerPath=DEFAULT_PATH;
        }
        String servicePort = WMMUtil.getPropertyValue(wmmResourceProperties, "advVideoServices.servicePort",pPrefix); 
        if (servicePort==null) {
            servicePort=String.valueOf(DEFAULT_PORT);
        }
        String username = WMMUtil.getPropertyValue(wmmResourceProperties, "advVideoServices.username",pPrefix);
        String password = WMMUtil.getPropertyValue(wmmResourceProperties, "advVideoServices.password",pPrefix);

        if (StringUtil.isEmpty(apiServerName) || 
                StringUtil.isEmpty(servicePort) || 
                StringUtil.isEmpty(apiKey) ||
                StringUtil.isEmpty(sharedSecret) ||
                StringUtil.isEmpty(username) ||
                StringUtil.isEmpty(apiServerName) ||
                StringUtil.isEmpty(password)){

            // A null prefix is replaced by an empty string so the localized message always
            // receives a non-null argument.
            MsgObject mo = WMMMsg.getMsgObject("3", pPrefix==null?"":pPrefix);            
            throw new com.elementn.vidavee.api.rest.client.ClientException(mo.localize());
        } else {
	        // The port is parsed here, so a non-numeric value such as "8o" raises
	        // NumberFormatException rather than ClientException.
	        com.elementn.vidavee.api.rest.client.ClientManager clientManager =
	            new com.elementn.vidavee.api.rest.client.ClientManager(
	                    apiKey, sharedSecret, apiServerName, apiServerPath, Integer.parseInt(servicePort));
	        
	        // Logging in before returning lets callers execute requests on the returned manager
	        // straight away.
	        clientManager.login(username, password);
	        return clientManager;            
        }

    }
    
	/**
	 * Returns an empty string unless the content's system status is exactly "ready"; for ready
	 * content only the "otvsstore" store is supported.
	 */
	@SuppressWarnings("boxing")
	public static String getAssetEmbedCode(String pAssetVCMID, String pEmbedCodeStyle) 
            throws ValidationException, ApplicationException, VideoException {
	    
        
        ContentInstance contentInstance = (ContentInstance)
            ManagedObject.findByContentManagementId(
                    new ManagedObjectVCMRef(pAssetVCMID),
                    RequestParameters.getImmutableInstanceTopRelationOnly());
        
        String systemStatus = (String)contentInstance.getAttributeValue(IWMMContent.ATTR_SYSTEM_STATUS);
        
        if ("ready".equals(systemStatus)) {
        	String width = null;
        	String height = null;
        	
        	// Dimensions are converted to strings only when present, so missing width or height is
        	// left out of the request instead of being sent as "null".
        	width = contentInstance.getAttributeValue(IWMMContent.ATTR_MEDIA_WIDTH)!=null ? contentInstance.getAttributeValue(IWMMContent.ATTR_MEDIA_WIDTH).toString() : null;
        	height = contentInstance.getAttributeValue(IWMMContent.ATTR_MEDIA_HEIGHT)!=null ? contentInstance.getAttributeValue(IWMMContent.ATTR_MEDIA_HEIGHT).toString() : null;

        	String storeId = WMMUtil.getStoreId(contentInstance);
        	
        	// The prefix read from the content selects which property set getClientManager uses
        	// for this store.
        	String prefix = WMMUtil.getPrefix(contentInstance);
            
            if ("otvsstore".equals(storeId)) {
        		
        		String dockey = (String) contentInstance.getAttributeValue(IWMMContent.ATTR_REMOTE_ID);
        		Map params = new HashMap();
                params.put("dockey", dockey);
                // Example request: dockey from the remote ID, style "js", width "640" and height
                // "360" when both attributes are set.
                params.put("style", pEmbedCodeStyle);
                if(width!=null){
                	params.put("width", width);
                }
                if(height!=null){
                	params.put("height", height);
                }
                
        		try {
        		    ClientManager clientManager = getClientManager(prefix);
        		    // The client, including its login, is created inside the try so that a
        		    // configuration or login ClientException is also logged and converted into
        		    // VideoException.
        		    String response = clientManager.execute(new GenericRestClient("/assets/GetDetailsAssetEmbedCode", false), params);
        		    
        		    // The raw service response is parsed into an EmbedCodeResponse, and only its
        		    // embed code is returned to the caller.
        		    EmbedCodeResponse ecr = new EmbedCodeResponse(response);
        		    return ecr.getEmbedCode();
        		    
        		} catch (com.elementn.vidavee.api.rest.client.ClientException e) {
        		    logger.error(e, e);
        		    throw new VideoException(e);
        		}
        
            } else {
                // Ready content from any other store fails here instead of returning an empty
                // string.
                throw new UnsupportedOperationException("getAssetEmbedCode method not supported for the mediaStore: "+storeId);
                
            }
        }else{
        	// Content that is not yet ready yields an empty string rather than an error, so
        	// callers must treat "" as no embed code available.
        	return "";
        }
    }
	
	/**
	 * Sends the remote ID as "dockey" to the asset content service and parses the reply; any
	 * ClientException, including a failed login, becomes VideoException.
	 */
	public static VideoAsset getVideoAsset(String pRemoteId, String pPrefix) throws VideoException{
		Map params = new HashMap();
        params.put("dockey", pRemoteId);
        
        try {
            String xmlResponse = getClientManager(pPrefix).execute(new GetAssetContent(), params);
            return  (new AssetResponse(xmlResponse)).getAsset();
        } catch (com.elementn.vidavee.api.rest.client.ClientException e) {
            logger.error(e, e);
            throw new VideoException("Error retrieving asset content", e);
        }
	}
	
	/**
	 * Resolves the content instance by VCM ID and delegates, so lookup failures surface as
	 * ValidationException or ApplicationException before any remote call.
	 */
	public static VideoAsset getVideoAsset(String pVCMID) throws VideoException,ValidationException, ApplicationException{
        ContentInstance contentInstance = (ContentInstance)
        	ManagedObject.findByContentManagementId(
				new ManagedObjectVCMRef(pVCMID),
				RequestParameters.getImmutableInstanceTopRelationOnly());
		return getVideoAsset(contentInstance);
	}
	
	/**
	 * Returns null without contacting the service when the content has no remote ID; unlike the
	 * embed and delete paths, the store ID is not checked here.
	 */
	public static VideoAsset getVideoAsset(ManagedObject pMO) throws VideoException, ApplicationException{
        ContentInstance contentInstance = (ContentInstance) pMO;
        String remoteId = (String) contentInstance.getAttributeValue(IWMMContent.ATTR_REMOTE_ID);
        if(!StringUtil.isEmpty(remoteId)){
        	String prefix = WMMUtil.getPrefix(contentInstance); 
        	return getVideoAsset(remoteId,prefix);
        } else {
        	return null;
        }
	}
	
	/**
	 * Resolves the content by VCM ID and delegates to the ContentInstance overload, which reports
	 * remote failures only through the log.
	 */
	public static void deleteAdvancedVideo(String pVCMID)
		throws ApplicationException, ValidationException
	{
		ContentInstance contentInstance = (ContentInstance)
			ManagedObject.findByContentManagementId(
					new ManagedObjectVCMRef(pVCMID),
					RequestParameters.getImmutableInstanceTopRelationOnly());
    	deleteAdvancedVideo(contentInstance);
	}

	public static void deleteAdvancedVideo(ContentInstance pContentInstance) 
		throws ApplicationException
	{
		
		String storeId = WMMUtil.getStoreId(pContentInstance);
		String prefix = WMMUtil.getPrefix(pContentInstance);

		// Only the "otvsstore" store is handled; content with an empty remote ID is skipped
		// without any remote call.
		if ("otvsstore".equals(storeId)) {
			String docKey = (String)pContentInstance.getAttributeValue(IWMMContent.ATTR_REMOTE_ID);
			if (!StringUtil.isEmpty(docKey)) {
				Map params = new HashMap();
				params.put("dockey", docKey);
				try {
				    ClientManager clientManager = getClientManager(prefix);
		            // The DeleteAsset reply is parsed to learn whether the service moved the asset
		            // to trash.
		            String xmlResponse = clientManager.execute(new DeleteAsset(), params);       
		            AdvancedVideoAsset asset = (new AssetResponse(xmlResponse)).getAsset();
		            
		            // When asset is deleted from the Advanced Video Services store, it goes in the "deleted"
		            // or trash. To actually remove it, the DeleteFromTrash call is executed
		            if (Boolean.valueOf(asset.getDeleted()).booleanValue()) {
		                // Sends the same dockey parameters a second time to remove the asset from
		                // the trash.
		                xmlResponse = clientManager.execute(new GenericRestClient("/trash/DeleteFromTrash"), params);
		                // Built only so the reply is parsed; a ParseException from it is caught
		                // below like any other parse failure.
		                @SuppressWarnings("unused")
		                ResponseObject ro = new ResponseObject(xmlResponse);
		            } else {
		                // When the reply's deleted flag does not parse as true, the asset is left
		                // in place and only a warning is logged.
		                if (logger.isWarnEnabled()) {
		                    logger.warn("Deletion of Asset [dockey = '" + docKey + "'] failed." +
		                    		"Description: " + asset.getDescription());                    
		                }
		            }
				} catch (com.elementn.vidavee.api.rest.client.ClientException e) {
					// Client errors are logged and not rethrown, so callers are not told that the
					// remote deletion failed.
					if (logger.isWarnEnabled()) {
						logger.warn("Deletion of Asset [dockey = '" + docKey +
									"'] failed.", e);                    
					}
				} catch (ParseException e) {
					if (logger.isWarnEnabled()) {
						logger.warn("Deletion of Asset [dockey = '" + docKey +
									"'] failed.", e);                    
					}
				}
			}
		} else {
			// Other stores are ignored silently unless debug logging is enabled.
			if (logger.isDebugEnabled()) {
				logger.debug("Mediastore Id: " + storeId + " is not supported for deletion");                    
			}
		}

	}        
}
