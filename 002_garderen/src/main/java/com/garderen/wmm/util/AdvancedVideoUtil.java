package com.garderen.wmm.util;

import com.elementn.vidavee.api.rest.client.ClientException;
import com.elementn.vidavee.api.rest.client.ClientManager;
import com.elementn.vidavee.api.rest.client.services.assets.DeleteAsset;
import com.elementn.vidavee.api.rest.client.services.assets.GetAssetContent;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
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
 * This is a Util Class for managing interactions with the Advanced Video Service(MediaStore)
 */
public class AdvancedVideoUtil
{
    private static final ContextLogger logger = ContextLogger.getLogger(AdvancedVideoUtil.class.getName());

    public static final String EMBED_CODE_STILE_JS = "js";

    public static final String EMBED_CODE_STYLE_HTML = "html";

    /**
     * Obtain an initialized and logged in instance of ClientManager for the given store prefix
     * 
     * @param prefix the prefix for the Advanced Video store properties
     * @return the logged in ClientManager
     * @throws ClientException if the service details are not configured or the login fails
     */
    public static ClientManager getClientManager(String prefix) throws ClientException
    {
        final int DEFAULT_PORT = 80;
        final String DEFAULT_PATH = "";

        // Fetch the wmm.resource properties
        Properties wmmResourceProperties = WMMUtil.getWMMResourceValues();
        String apiKey = WMMUtil.getPropertyValue(wmmResourceProperties, "advVideoServices.APIKey", prefix);
        String sharedSecret = WMMUtil.getPropertyValue(wmmResourceProperties, "advVideoServices.sharedSecret", prefix);
        String apiServerName = WMMUtil.getPropertyValue(wmmResourceProperties, "advVideoServices.apiServerName", prefix);
        String apiServerPath = WMMUtil.getPropertyValue(wmmResourceProperties, "advVideoServices.apiServerPath", prefix);
        if (apiServerPath == null)
        {
            apiServerPath = DEFAULT_PATH;
        }
        String servicePort = WMMUtil.getPropertyValue(wmmResourceProperties, "advVideoServices.servicePort", prefix);
        if (servicePort == null)
        {
            servicePort = String.valueOf(DEFAULT_PORT);
        }

        String username = WMMUtil.getPropertyValue(wmmResourceProperties, "advVideoServices.username", prefix);
        String password = WMMUtil.getPropertyValue(wmmResourceProperties, "advVideoServices.password", prefix);

        if (StringUtil.isEmpty(apiServerName) || StringUtil.isEmpty(servicePort) || StringUtil.isEmpty(apiKey)
                    || StringUtil.isEmpty(sharedSecret) || StringUtil.isEmpty(username) || StringUtil.isEmpty(apiServerName) || StringUtil.isEmpty(password))
        {
            MsgObject mo = WMMMsg.getMsgObject(WMMMsg.ADVANCED_VIDEO_DETAILS_NOT_CONFIGURED, prefix == null ? "" : prefix);
            throw new ClientException(mo.localize());
        }

        // Initialise the client manager and invoke login.
        ClientManager clientManager = new ClientManager(apiKey, sharedSecret, apiServerName, apiServerPath, Integer.parseInt(servicePort));
        clientManager.login(username, password);

        return clientManager;
    }

    /**
     * Obtains the embed code for the image or video. The embed code can be obtained only when the asset is ready;
     * otherwise an empty string is returned.
     * 
     * @param vcmId the vcmId of the content instance
     * @param embedCodeStyle the embed code style, js or html
     * @return the embed code, or an empty string if the asset is not ready
     * @throws ValidationException
     * @throws ApplicationException
     * @throws VideoException
     */
    public static String getAssetEmbedCode(String vcmId, String embedCodeStyle) throws ValidationException, ApplicationException, VideoException
    {
        ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
        ContentInstance qci = (ContentInstance)ManagedObject.findByContentManagementId(vcmRef, RequestParameters.getImmutableInstanceTopRelationOnly());
        String systemStatus = (String)qci.getAttributeValue("SYSTEMSTATUS");

        if ("ready".equals(systemStatus))
        {
            String width = (qci.getAttributeValue("WIDTH") != null) ? qci.getAttributeValue("WIDTH").toString() : null;
            String height = (qci.getAttributeValue("HEIGHT") != null) ? qci.getAttributeValue("HEIGHT").toString() : null;
            String storeId = WMMUtil.getStoreId(qci);
            String prefix = WMMUtil.getPrefix(qci);
            if ("otvsstore".equals(storeId))
            {
                String dockey = (String)qci.getAttributeValue("REMOTEID");
                Map<String, String> params = new HashMap<String, String>();
                params.put("dockey", dockey);
                params.put("style", embedCodeStyle);
                if (width != null)
                {
                    params.put("width", width);
                }
                if (height != null)
                {
                    params.put("height", height);
                }

                ClientManager clientManager;
                try
                {
                    clientManager = getClientManager(prefix);
                    String response = clientManager.execute(new GenericRestClient("/assets/GetDetailsAssetEmbedCode", false), params);
                    EmbedCodeResponse ecr = new EmbedCodeResponse(response);

                    return ecr.getEmbedCode();
                }
                catch (ClientException e)
                {
                    logger.error(e, e);
                    throw new VideoException(e);
                }
            }
            else
            {
                throw new UnsupportedOperationException("getAssetEmbedCode method not supported for the mediaStore: " + storeId);
            }
        }
        else
        {
            // Asset is not yet ready. Return empty string.
            return "";
        }
    }

    /**
     * Fetches the Video Asset from the Advanced Video Service
     * 
     * @param dockey the remoteId(docKey) of the asset to be fetched.
     * @param prefix the prefix for the Advanced Video store
     * @return the VideoAsset instance fetched from the Advanced Video Service
     * @throws VideoException
     */
    public static VideoAsset getVideoAsset(String dockey, String prefix) throws VideoException
    {
        Map<String, String> params = new HashMap<String, String>();
        params.put("dockey", dockey);
        try
        {
            String xmlResponse = getClientManager(prefix).execute(new GetAssetContent(), params);
            AssetResponse assetResponse = new AssetResponse(xmlResponse);

            return assetResponse.getAsset();
        }
        catch (ClientException e)
        {
            logger.error(e, e);
            throw new VideoException("Error retrieving asset content", e);
        }
    }

    /**
     * Fetches the Video Asset from the Advanced Video Service
     * 
     * @param vcmId the vcmId of the contentinstance(with mediastore).
     * @return the VideoAsset instance fetched from the Advanced Video Service
     * @throws VideoException
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static VideoAsset getVideoAsset(String vcmId) throws VideoException, ValidationException, ApplicationException
    {
        ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
        ContentInstance qci = (ContentInstance)ManagedObject.findByContentManagementId(vcmRef, RequestParameters.getImmutableInstanceTopRelationOnly());

        return getVideoAsset(qci);
    }

    /**
     * Fetches the Video Asset, given the content instance
     * 
     * @param mo the content instance
     * @return the VideoAsset instance fetched from the Advanced Video Service, or null if it has no remote id
     * @throws VideoException
     */
    public static VideoAsset getVideoAsset(ManagedObject mo) throws VideoException, ApplicationException
    {
        ContentInstance qci = (ContentInstance)mo;
        String remoteId = (String)qci.getAttributeValue("REMOTEID");
        if (!StringUtil.isEmpty(remoteId))
        {
            String prefix = WMMUtil.getPrefix(qci);

            return getVideoAsset(remoteId, prefix);
        }

        return null;
    }

    /**
     * Deletes an Advanced Video Asset
     * 
     * @param vcmId - the vcm id of the advanced video asset to be deleted
     * @throws ApplicationException
     * @throws ValidationException 
     */
    public static void deleteAdvancedVideo(String vcmId) throws ApplicationException, ValidationException
    {
        ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmId);
        ContentInstance qci = (ContentInstance)ManagedObject.findByContentManagementId(vcmRef, RequestParameters.getImmutableInstanceTopRelationOnly());
        deleteAdvancedVideo(qci);
    }
    /**
     * Deletes the Advanced Video Asset and also removes it from the Advanced Video trash can.
     * @param qci - the video instance to be deleted.
     * @throws ApplicationException
     */
    public static void deleteAdvancedVideo(ContentInstance qci) throws ApplicationException
    {
        String storeId = WMMUtil.getStoreId(qci);
        String prefix = WMMUtil.getPrefix(qci);
        if ("otvsstore".equals(storeId))
        {
            String docKey = (String)qci.getAttributeValue("REMOTEID");
            if (!StringUtil.isEmpty(docKey))
            {
                try
                {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("dockey", docKey);
                    ClientManager clientManager = getClientManager(prefix);

                    // Important - Call the Delete Asset service
                    String xmlResponse = clientManager.execute(new DeleteAsset(), params);
                    AssetResponse rspDeleteAsset = new AssetResponse(xmlResponse);
                    AdvancedVideoAsset asset = rspDeleteAsset.getAsset();
                    if (!Boolean.valueOf(asset.getDeleted()))
                    {
                        logger.error("Deletion of Asset [dockey = '" + docKey + "']" + " failed.");
                        MsgObject mo = WMMMsg.getMsgObject(WMMMsg.ADVANCED_VIDEO_DELETE_FAILED, docKey, asset.getDescription());
                        throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, null, mo);
                    }

                    // Important - After Deletion, purge the asset from the trash
                    xmlResponse = clientManager.execute(new GenericRestClient("/trash/DeleteFromTrash"), params);
                    // parsing the response checks the purge result
                    new ResponseObject(xmlResponse);
                }
                catch (ClientException e)
                {
                    logger.error("Deletion of Asset [dockey = '" + docKey + "']" + " failed.");
                    MsgObject mo = WMMMsg.getMsgObject(WMMMsg.ADVANCED_VIDEO_DELETE_FAILED, docKey, e.getMessage());
                    throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, null, mo, e);
                }
                catch (ParseException e)
                {
                    logger.error("Deletion of Asset [dockey = '" + docKey + "']" + " failed.");
                    MsgObject mo = WMMMsg.getMsgObject(WMMMsg.ADVANCED_VIDEO_DELETE_FAILED, docKey, e.getMessage());
                    throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, null, mo, e);
                }

            }
        }
        else
        {
            if (logger.isDebugEnabled())
                logger.debug("Mediastore Id: " + storeId + " is not supported for deletion");
        }
    }
}
