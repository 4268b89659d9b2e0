package com.garderen.as.server.pluggable.service.otmm.model;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.content.Content;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Previewable;
import com.garderen.as.server.pluggable.service.content.Thumbnailable;
import com.garderen.as.server.pluggable.service.otmm.OtmmClient;
import com.garderen.as.server.pluggable.service.otmm.OtmmContext;
import com.garderen.as.server.pluggable.service.otmm.OtmmProperties;
import com.garderen.as.server.pluggable.service.otmm.OtmmTypes;
import com.garderen.as.server.pluggable.service.otmm.model.bean.AssetBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.AssetRendition;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An OTMM asset exposed as a leaf item. It builds delivery URLs from configured adaptive media
 * settings or from the bean, and streams thumbnail and preview renditions through the provider.
 */
public class OtmmAsset extends AbstractOtmmItem<AssetBean>
                                                          implements
                                                          Thumbnailable,
                                                          Previewable
{
  private static final ContextLogger log  = LoggingManager.getContextLogger(OtmmAsset.class);

  private ContentProvider.Options    deliveryOptions  = null;

  public ContentProvider.Options getDeliveryOptions() {
    return deliveryOptions;
  }

  public void setDeliveryOptions(ContentProvider.Options deliveryOptions) {
    this.deliveryOptions = deliveryOptions;
  }

  public OtmmAsset(OtmmContext context, AssetBean bean) {
    this(context, bean, null);
  }
  /**
   * The context must be non-null. The provider is copied from it once, here, and later calls use
   * that copy.
   */
  public OtmmAsset(OtmmContext context, AssetBean bean, ContentProvider.Options deliveryOptions) {
    setProvider(context.getProvider());
    setBean(bean);
    setDeliveryOptions(deliveryOptions);
  }


  private String getThumbnailId()
  {
    String thumbnailId = null;
    // A missing rendition or thumbnail yields null, and getThumbnailInputStream then returns a
    // null stream without contacting the provider.
    AssetRendition assetRendition = getBean().getRenditionContent();
    if (assetRendition != null && assetRendition.getThumbnailContent() != null) {
      thumbnailId = assetRendition.getThumbnailContent().getId();
    }
    return thumbnailId;
  }

  private String getAssetPreviewId()
  {
    String previewId = null;
    AssetRendition assetRendition = getBean().getRenditionContent();
    if (assetRendition != null && assetRendition.getPreviewContent() != null) {
      previewId = assetRendition.getPreviewContent().getId();
    }
    return previewId;
  }

  public String getBaseDeliveryURL()
  {
    return getBean().getDeliveryServiceURL();
  }

  /**
   * Gets the delivery URL for this OTMM asset.
   * 
   * @return the delivery URL, or <code>null</code> if no base delivery URL is available
   */
  public String getDeliveryURL() {
    if (log.isTraceEnabled())
      log.trace("Entered OtmmAsset#getDeliveryURL() method");

    ContentProvider.Options deliveryOptions = getDeliveryOptions();
    String deliveryUrlWithOptions = null;
    String baseDeliveryURL = null;
    // The provider must be set. Its properties are read without a null check.
    OtmmProperties otmmProperties = getProvider().getProperties();

    // A complete adaptive media configuration takes precedence over the bean's delivery service
    // URL. A null URL is returned only when both are unavailable.
    if (isAdaptiveMediaConfigured(otmmProperties)) {
      baseDeliveryURL = createBaseDeliveryURL(otmmProperties, "adaptivemedia/rendition", getBean().getOriginal_asset_id());
      if (log.isDebugEnabled())
        log.debug("Adaptive Media Base Delivery URL with configured properties :" + baseDeliveryURL);
    } else {
      baseDeliveryURL = getBaseDeliveryURL();
      if (StringUtil.isEmpty(baseDeliveryURL)) {
        if (log.isErrorEnabled())
          log.error("There is no Delivery URL either with configured properties or OTMM asset");
        return null;
      }

      if (log.isDebugEnabled())
        log.debug("Adaptive Media Base Delivery URL with OTMM asset :" + baseDeliveryURL);
    }

    String clientId = getClientId(deliveryOptions, otmmProperties);
    if (log.isDebugEnabled())
      log.debug("Adaptive Media Client Id :" + clientId);

    // Missing or unusable options reduce the URL to the base plus the client id.
    if (!validateDeliveryOptions(deliveryOptions, otmmProperties)) {
      if (log.isTraceEnabled())
        log.trace("Options validations failed :: returning base delivery URL");

      Map<String, String> clientIdMap = new HashMap<String, String>();
      clientIdMap.put("clid", clientId);
      baseDeliveryURL = RequestUtil.buildUrl(baseDeliveryURL, clientIdMap);

      if (log.isDebugEnabled())
        log.debug("Adaptive Media Base Delivery URL :" + baseDeliveryURL);

      return baseDeliveryURL;
    }

    // This removal and the put below change the stored delivery options map itself. After one call
    // it holds clid, so later calls take the client id from it, not from the properties.
    if (deliveryOptions.containsValue(null)) {
      deliveryOptions.values().removeAll(Collections.singleton(null));
    }

    deliveryOptions.put("clid", clientId);
    deliveryUrlWithOptions = RequestUtil.buildUrl(baseDeliveryURL, deliveryOptions);

    if (log.isDebugEnabled())
      log.debug("Adaptive Media Delivery URL :" + deliveryUrlWithOptions);

    if (log.isTraceEnabled())
      log.trace("Exited OtmmAsset#getDeliveryURL() method");

    return deliveryUrlWithOptions;
  }

  /**
   * Validates the delivery options except profile id and client id.
   * 
   * @param deliveryOptions the delivery options to validate
   * @param otmmProperties the OTMM properties
   * @return <code>true</code> if the options contain usable values other than the client id
   */
  private boolean validateDeliveryOptions(ContentProvider.Options deliveryOptions, OtmmProperties otmmProperties) {
    if (log.isTraceEnabled())
      log.trace("Entered OtmmAsset#validateDeliveryOptions() method");

    if (null == deliveryOptions || deliveryOptions.isEmpty()) {
      if (log.isTraceEnabled())
        log.trace("DeliveryOptions are null or empty : rendering default image");
      return false;
    }

    // An absent prid is accepted. A present but empty prid rejects all options.
    if (deliveryOptions.containsKey("prid")) {
      if (StringUtil.isEmpty(deliveryOptions.get("prid"))) {
        if (log.isTraceEnabled())
          log.trace("Delivery option profile id is empty : rendering default image");
        return false;
      }
    }

    if (log.isTraceEnabled())
      log.trace("Validating  Delivery options Other than Profile Id ::");

    // The copy keeps the clid removal from touching the caller's map.
    Map<String, String> tempOptions = new HashMap<String, String>();
    tempOptions.putAll(deliveryOptions);
    // remove clid from the map to check if the options contain values other than
    // client id!
    tempOptions.remove("clid");
    if (log.isTraceEnabled())
      log.trace("Exited OtmmAsset#validateDeliveryOptions() method");

    // The result is true only if some key other than clid has a value that is neither null nor "".
    // For example, {clid=a} and {clid=a, w=""} both fail, while {w=200} passes.
    return (tempOptions.isEmpty()) ? false : !isMapEmpty(tempOptions);
  }

  /**
   * Get the client id - using the otmmProperties or if exists in the deliveryOptions map
   * 
   * @param deliveryOptions the delivery options
   * @param otmmProperties the OTMM properties
   * @return the client id
   */
  private String getClientId(ContentProvider.Options deliveryOptions, OtmmProperties otmmProperties) {
    if (log.isTraceEnabled())
      log.trace("Entered OtmmAsset#getClientId() method");

    // A clid in the options overrides the configured id, even when its value is null.
    String clientId = otmmProperties.getAdaptiveMediaClientId();
    if (null != deliveryOptions && !deliveryOptions.isEmpty() && deliveryOptions.containsKey("clid")) {
      clientId = deliveryOptions.get("clid");
    }

    if (log.isTraceEnabled())
      log.trace("Exited OtmmAsset#getClientId() method");
    return clientId;
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public String getContentType()
  {
    // The master content info must be present. A preview rendition's MIME type wins over the
    // master's, matching the stream getPreviewInputStream returns.
    String contentType = getBean().getMasterContentInfo().getMimeType();
    AssetRendition assetRendition = getBean().getRenditionContent();
    if (assetRendition != null && assetRendition.getPreviewContent() != null) {
      contentType = assetRendition.getPreviewContent().getMimeType();
    }
    return contentType;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getType()
  {
    return OtmmTypes.ASSET.getName();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getName()
  {
    return getBean().getName();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ItemId getItemId()
  {
    // This requires a provider with properties. getProperties returns null otherwise.
    return new ItemId(getProperties().getCode(), OtmmTypes.ASSET.getCode(),
        getBean().getAsset_id());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <N extends ContentProvider.Node> ContentProvider.Results<N> getSubNodes(ContentProvider.Options options)
  {
    // Assets have no children, so this is always an empty result with a total of 0.
    Content.Results<N> results = new Content.Results<N>();
    results.setItems(new ArrayList<N>(0));
    results.setTotalResultsSize(0);

    return results;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <I extends ContentProvider.Item> ContentProvider.Results<I> getItems(ContentProvider.Options options)
  {
    Content.Results<I> results = new Content.Results<I>();
    results.setItems(new ArrayList<I>(0));
    results.setTotalResultsSize(0);

    return results;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isNode()
  {
    // This overrides the base class: an asset is a leaf.
    return false;
  }

  /**
   * Creates a list of <code>OtmmAsset</code>'s from a list of <code>AssetBean</code>'s.
   *
   * @param assetList the list of <code>AssetBean</code>'s.
   * @param context   the <code>OtmmContext</code>
   * @param parentFolder the parent <code>OtmmFolder</code>
   * @return a collection of <code>OtmmAsset</code>'s.
   */
  public static Collection<OtmmAsset> createOtmmAssets(List<AssetBean> assetList, OtmmContext context, OtmmFolder parentFolder) {
    if (log.isTraceEnabled())
      log.trace("Entered OtmmAsset#createOtmmAssets() method");

    // A null or empty input returns an immutable empty list. Otherwise a new mutable list keeps
    // input order, with every asset's super node set to parentFolder.
    if (assetList != null && assetList.size() > 0) {
      List<OtmmAsset> folders = new ArrayList<OtmmAsset>();
      Iterator<AssetBean> iterator = assetList.iterator();
      while (iterator.hasNext()) {
        AssetBean asset = iterator.next();
        OtmmAsset otmmAsset = new OtmmAsset(context, asset);
        otmmAsset.setSuperNode(parentFolder);

        folders.add(otmmAsset);
      }
      return folders;
    }

    if (log.isTraceEnabled())
      log.trace("Exited OtmmAsset#createOtmmAssets() method");

    return Collections.<OtmmAsset>emptyList();
  }

  @Override
  public InputStream getThumbnailInputStream()
  {
    return getInputStream(OtmmClient.AssetType.ASSET_THUMBNAIL, getThumbnailId());
  }

  @Override
  public InputStream getPreviewInputStream()
  {
    String assetPreviewId = getAssetPreviewId();
    // Without a preview rendition, the original asset is streamed, looked up by its item id.
    if (assetPreviewId != null) {
      return getInputStream(OtmmClient.AssetType.ASSET_PREVIEW, assetPreviewId);
    }
    return getInputStream(OtmmClient.AssetType.ASSET, getItemId().getId());
  }

  private InputStream getInputStream(OtmmClient.AssetType assetType, String uri) {
    if (log.isTraceEnabled())
      log.trace("Entered OtmmAsset#getInputStream() method");

    InputStream inputStream = null;
    try {
      // A null id returns a null stream instead of calling the provider.
      if (uri != null) {
        inputStream = getProvider().getInputStream(assetType, uri);
      } else if (log.isTraceEnabled()) {
        log.trace("invalid uri for request for " +  assetType.name() + " uri:" + uri);
      }
    } catch (Exception e) {
      if (log.isErrorEnabled()) {
        log.error("Error in getInputStream for " +  assetType.name(), e);
      }
      throw new VgnRuntimeException(e);
    }

    if (log.isTraceEnabled())
      log.trace("Exited  OtmmAsset#getInputStream() method");

    return inputStream;
  }

  /**
   * Constructs and returns a url that forwards requests to the <code>file_source/externalprovider</code>
   * Servlet.  The url will automatically assemble the required parameters.  The idea is this url can
   * be used in all appearances requiring URL's without implementing the caller with the individual
   * appearances, but still allowing the appearance to decide how and when to call the External
   * Provider Servlet for InputStreams.
   *
   * @param itemId the <code>ItemId</code> used to identify the content
   * @return a url used for previewing the content.
   */
  public static String getPreviewURL(ItemId itemId)
  {
    // itemId must be non-null. Its toString form is appended as it stands.
    return "/file_source/externalprovider?itemId=" + itemId.toString();
  }

  /**
   * Returns the adaptive media base delivery URL.
   * 
   * @param otmmProperties the OTMM properties
   * @param relativeDeliveryURL the relative delivery path
   * @param assetid the asset id
   * @return the base delivery URL
   */
  private static String createBaseDeliveryURL(OtmmProperties otmmProperties, String relativeDeliveryURL, String assetid) {
    StringBuilder URLBuilder = new StringBuilder();
    String adativeMediaProtocol = otmmProperties.getAdaptiveMediaProtocol();
    if(StringUtil.isEmpty(adativeMediaProtocol)) {
      adativeMediaProtocol = "http";
    }
    URLBuilder.append(adativeMediaProtocol).append("://");
    URLBuilder.append(otmmProperties.getAdaptiveMediaHost());
    URLBuilder.append(":");
    URLBuilder.append(otmmProperties.getAdaptiveMediaPort());
    
    // This keeps exactly one slash between the port and the path when the path lacks a leading
    // one.
    if (!relativeDeliveryURL.startsWith("/")) {
      URLBuilder.append("/");
    }
    URLBuilder.append(relativeDeliveryURL).append("?").append("id").append("=").append(assetid);
    if (log.isDebugEnabled())
      log.debug("URL built at OtmmAsset()#createBaseDeliveryURL method is " + URLBuilder.toString());

    return URLBuilder.toString();
  }

  /**
   * Returns true when all necessary arguments are available to build the base
   * delivery url
   * 
   * @param otmmProperties the OTMM properties
   * @return <code>true</code> if adaptive media is enabled and fully configured
   */
  private boolean isAdaptiveMediaConfigured(OtmmProperties otmmProperties) {
    // The enabled flag is a string, and only "true" in any case enables adaptive media. Protocol,
    // host and port must all be non-empty too.
    return ("true".equalsIgnoreCase(otmmProperties.isAdaptiveMediaEnabled()) && !StringUtil.isEmpty(otmmProperties.getAdaptiveMediaProtocol()) && !StringUtil.isEmpty(otmmProperties
        .getAdaptiveMediaHost()) && !StringUtil.isEmpty(otmmProperties.getAdaptiveMediaPort()));
  }

  /**
   * Returns true if all the values in the map are either null or empty, else
   * returns false
   * 
   * @param aMap the map to check
   * @return <code>true</code> if every value is null or empty
   */
  private <K, V> boolean isMapEmpty(Map<K, V> aMap) {
    for (V v : aMap.values()) {
      // Only null and "" count as empty. A blank string such as " " counts as a value.
      if (v != null && !"".equals(v)) {
        return false;
      }
    }
    return true;
  }
}
