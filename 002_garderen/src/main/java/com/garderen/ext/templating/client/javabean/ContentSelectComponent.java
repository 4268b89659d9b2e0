/*
 * Models a component that points at one content item, whose id is stored in the contentItemGuid
 * attribute. When that attribute is null or empty, the component is dynamic and takes the item
 * from the current request instead. The no-argument lookups read only the stored id, while the
 * RequestContext overloads resolve the dynamic case. toXML, cache key building, dependency
 * registration and required parameters all branch on isDynamicContentSelect.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.cache.RenderedManagedObjectCacheKey;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Collection;
import java.util.HashSet;
import java.util.Locale;

public class ContentSelectComponent extends ContentComponent
  implements IReferencedItem
{
  private static ContextLogger log = LoggingManager.getContextLogger(ContentSelectComponent.class);

  public static final String CT_NAME = "VgnExtContentSelectComponent";

  public static final String ATTR_CONTENTITEM_CONTENT_ITEM_ID = "contentItemGuid";

  public ContentSelectComponent()
  {
    if (log.isDebugEnabled())
      log.debug("ContentSelectComponent constructor called...");
  }

  public static String getCtName()
  {
    return "VgnExtContentSelectComponent";
  }

  /**
   * Returns only the stored attribute, so in dynamic mode this is null or empty; the
   * RequestContext overload gives the id actually in effect.
   */
  public String getReferencedItemVcmId() throws ApplicationException {
    if (log.isDebugEnabled()) {
      log.debug("getReferencedItemVcmId ENTER");
    }
    String contentItemId = (String)getAttributeValue("contentItemGuid");

    if (log.isDebugEnabled()) {
      log.debug("Referenced Content Item Guid: " + contentItemId);
      log.debug("getReferencedItemVcmId EXIT");
    }
    return contentItemId;
  }

  public String getReferencedItemVcmId(RequestContext requestContext) throws ApplicationException {
    if (log.isDebugEnabled()) {
      log.debug("getReferencedItemVcmId(requestContext) ENTER");
    }
    String contentItemId;
    // In dynamic mode the id comes from the object requested in this request, not from a stored
    // value.
    if (isDynamicContentSelect())
      contentItemId = requestContext.getRequestOIDString();
    else {
      contentItemId = (String)getAttributeValue("contentItemGuid");
    }

    if (log.isDebugEnabled()) {
      log.debug(" Content Item Referenced in Current Context:  " + contentItemId);
      log.debug("getReferencedItemVcmId EXIT");
    }
    return contentItemId;
  }

  /**
   * Without a request context a dynamic selection cannot be resolved, so this returns null in that
   * case.
   */
  public ManagedObject getReferencedItem()
    throws ApplicationException
  {
    ManagedObject mo = null;

    String contentItemId = getReferencedItemVcmId();

    if (!isDynamicContentSelect())
    {
      ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(contentItemId);
      mo = ContentUtil.getManagedObject(vcmRef);
    }

    return mo;
  }

  public ManagedObject getReferencedItem(RequestContext requestContext)
    throws ApplicationException
  {
    ManagedObject mo = null;

    // Only the stored id is read here; when it is blank, the branch below ignores it and takes the
    // request's primary object.
    String contentItemId = getReferencedItemVcmId();

    if (isDynamicContentSelect())
      mo = requestContext.getPrimaryRequestedObject();
    else {
      ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(contentItemId);
      mo = ContentUtil.getManagedObject(vcmRef);
    }

    return mo;
  }

  public String toXML(RequestContext requestContext) throws ApplicationException {
    StringBuffer xml = new StringBuffer();

    String componentXml = super.toXML();

    // The split expects exactly one non-empty guid element, giving two fragments that surround the
    // spot where the resolved item's XML is inserted.
    String regex = "<contentItemGuid>\\S+</contentItemGuid>";
    String[] xmlFragment = componentXml.split(regex);

    if (xmlFragment.length == 2) {
      xml.append(xmlFragment[0]);

      ManagedObject mo = getReferencedItem(requestContext);
      String wrappedXml = wrapContentItemToXML(mo);
      xml.append(wrappedXml);

      xml.append(xmlFragment[1]);
    }
    else {
      // Any other fragment count means zero or several matches, so the superclass XML is returned
      // unchanged after a warning.
      log.warn(SysUtil.getMessage(Locale.getDefault(), "CONTENT_ITEM_COMPONENT_UNEXPECTED_XML"));
      xml.append(componentXml);
    }

    return xml.toString();
  }

  public void registerContextualDependencies(RequestContext requestContext) throws ApplicationException
  {
    // The dependency id comes from the context-aware overload, so a dynamic component depends on
    // whatever object the request targets.
    if (generateContextualDependencies(requestContext))
      requestContext.addRegionDependency(getReferencedItemVcmId(requestContext));
  }

  public boolean isDynamicContentSelect()
    throws ApplicationException
  {
    String contentItemId = getReferencedItemVcmId();

    return isDynamicContentSelect(contentItemId);
  }

  /**
   * Null and the empty string both count as no stored selection.
   */
  private boolean isDynamicContentSelect(String referencedItemVcmId) {
    return (referencedItemVcmId == null) || (referencedItemVcmId.length() == 0);
  }

  public static String getCurrentContextString(Locale locale) {
    return SysUtil.getMessage(locale, "281");
  }

  /**
   * Builds the superclass key, then a dash, then the item id, so dynamic renders get one cache
   * entry per requested object. Example: superclass key K with stored guid X gives K-X.
   */
  public String createCacheKey(RenderedManagedObjectCacheKey key)
      throws ApplicationException
  {
    StringBuilder cacheKey = new StringBuilder(256).append(
      super.createCacheKey(key));

    RequestContext rc = key.getRequestContext();
    cacheKey.append("-");
    String vcmId = getReferencedItemVcmId();
    // Uses the id already read instead of calling the public isDynamicContentSelect, which would
    // read the attribute a second time.
    if (isDynamicContentSelect(vcmId))
      cacheKey.append(rc.getPrimaryRequestedObject().getContentManagementId().getId());
    else {
      cacheKey.append(vcmId);
    }
    return cacheKey.toString();
  }

  public Collection<String> getRequiredRequestParameterNames(RequestContext rc)
      throws ApplicationException
  {
    Collection requiredRequestParameterNames = new HashSet();

    // Only dynamic selections depend on the request, so only they require this parameter.
    if (isDynamicContentSelect()) requiredRequestParameterNames.add("vgnextoid");

    addDisplayViewRequiredRequestParameterNames(requiredRequestParameterNames);
    return requiredRequestParameterNames;
  }
}
