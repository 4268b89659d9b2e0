/*
 * Static helpers for page templating that work out which template, format, region, static file URL
 * and targeting data apply to a request. Template lookup runs from getTemplateForManagedObject
 * through getFormatForManagedObject and getFormatAssocForManagedObject, which find the page, item
 * page or site/content-type map for an object; getTemplateForFormat then loads the template by key
 * through buildManagedObjectRef. Static file URLs are built one way on the management stage, from
 * the file's stage path and made absolute when needed, and another way elsewhere, through the link
 * printer. Segment gathering runs from populateAggregatePageSegments through parseSegments for
 * template regions and then page regions, then populateAggregateChannelSegments, then
 * populateSegments, which writes the result to the request. The only shared state is the
 * RequestContext passed in, whose caching values, aggregate rules and request attributes these
 * methods set.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Segment;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.client.javabean.AbstractItemPage;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.ExternalContentConnection;
import com.garderen.ext.templating.client.javabean.ExternalItemPage;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.RegionComponent;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingBusinessObject;
import com.garderen.ext.templating.link.StaticFileLinkPrinterUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * Holds only static members, and its only static field besides constants is the logger, so any
 * per-request state travels through the RequestContext argument.
 */
public class PageUtil
{
  /**
   * Repository folder paths and content type names; TEMPLATE_CONTENT_TYPE_NAME and
   * PAGE_CONTENT_TYPE_NAME are the type names given to buildManagedObjectRef to load templates and
   * pages by their single key.
   */
  public static final String DEFAULT_COMPONENTS_PATH = "/VgnExtTemplating/System/ContentComponents";
  public static final String TEMPLATE_CONTENT_TYPE_NAME = "VgnExtTemplate"; 
  public static final String PAGE_CONTENT_TYPE_NAME = "VgnExtPage";
  public static final String REGION_REF_ATTRIBUTE_NAME = "RegionID";
  public static final String DELETED_COMPONENTS_PATH = "/VgnExtTemplating/System/DeletedComponents";
  public static final String UNUSED_REGIONS_PATH = "/VgnExtTemplating/System/UnusedRegions";
  public static final String UNUSED_REGIONLAYOUTS_PATH = "/VgnExtTemplating/System/UnusedRegionLayouts";
  
  /**
   * These keys start with the same prefix that cleanOutCachedRequestAttributes matches, so request
   * attributes stored under them would be removed by it.
   */
  public static final String CONTENT_TYPE_NAME = "com.garderen.extensions.page.contentTypeName";
  public static final String COMPONENT_KEY_NAME = "com.garderen.extensions.page.componentKeyName";

  public static final String URI_ATTRIBUTE_NAME = "JSPURIVAPMenuItem";
  public static final String TEMPLATE_TYPE_ATTRIBUTE_NAME = "Type";
  public static final String TEMPLATE_NAME_ATTRIBUTE_NAME = "Name";
  public static final String TEMPLATE_ID_ATTRIBUTE_NAME = "template-id";
  public static final String CONTENT_REF_ATTRIBUTE_NAME = "ContentComponentID";
  public static final String REGION_NAME_ATTRIBUTE_NAME = "RegionName";
  public static final String PARENT_ID_ATTRIBUTE_NAME = "ContentComponents";
  public static final String ID_ATTRIBUTE_NAME = "ID";
  public static final String REGION_RELATION_NAME = "TemplateComponents";

  public static final String XHTML_PAGE_XSL = "c:/dev/pageContent/pageContent.xsl";
  public static final String XHTML_TEMPLATE_XSL = "c:/dev/pageContent/templateContent.xsl";

  /**
   * Request attribute name under which populateSegments stores its map from segment references to
   * segment ids.
   */
  public static final String PROPERTY_PORTAL_PAGE_AGGREGATE_SEGMENTS= "Portal_Page_Aggregate_Segments";
  public static final String PROPERTY_PAGE_AGGREGATE_SEGMENTS = "Page_Aggregate_Segments";
  /**
   * Debug calls below are guarded by isDebugEnabled so that their message strings are only
   * concatenated when debug logging is on.
   */
  private static ContextLogger LOG = LoggingManager.getContextLogger(PageUtil.class);
  
/**
 * Get the current request context
 *
 */
public static RequestContext getCurrentRequestContext(javax.servlet.jsp.PageContext pageContext)
{
  // The three getCurrentRequestContext overloads all hand their inputs to the request context
  // factory from SysUtil and differ only in what the caller has on hand.
  return SysUtil.getRequestContextFactory().getCurrentRequestContext(pageContext);
}


/**
 * Get the current request context
 *
 */
public static RequestContext getCurrentRequestContext(java.io.PrintWriter out, java.util.Date requestTime, java.util.Locale locale)
{
  // For callers that have a writer, a request time and a locale but no JSP page context.
  return SysUtil.getRequestContextFactory().getCurrentRequestContext(out, requestTime, locale);
}
  
/**
 * Get the current request context
 *
 */
public static RequestContext getCurrentRequestContext(HttpServletRequest req, HttpServletResponse res)
{
  // Wraps the servlet request and response in a SimplePageContext so that the factory's
  // page-context overload can be reused for servlet callers.
  com.garderen.ext.templating.util.SimplePageContext pageCtxt = new com.garderen.ext.templating.util.SimplePageContext(req, res);
  return SysUtil.getRequestContextFactory().getCurrentRequestContext(pageCtxt);
}

public static RequestContext initializeRequest(PageContext pageContext, boolean canRedirect) throws ApplicationException
  {
  // Unlike getCurrentRequestContext, this goes through the factory's initializeRequest, passing
  // canRedirect along, and may throw ApplicationException.
  return SysUtil.getRequestContextFactory().initializeRequest(pageContext, canRedirect);
}

/**
 * Tries three ways in order: the object is itself a Template; it is an ExternalContentConnection
 * and the parameters carry an xId, so the connection's template for the site, item and format is
 * used; otherwise a format is resolved for the object and its template id is loaded.
 */
public static Template getTemplateForManagedObject(Site site, ManagedObject mo, String formatName, Map<String, Object> paramMap) throws ApplicationException 
{
  Template result= null;
  // paramMap must be non-null; the three-argument overload passes an empty map, so it supplies no
  // xId.
  String externalItemId = (String) paramMap.get("xId");
  if (LOG.isDebugEnabled()) LOG.debug("PageUtil.getTemplateForManagedObject: Entering getTemplateForManagedObject with formatName:"+formatName);  
  if (mo instanceof Template) 
  {
    if(LOG.isDebugEnabled()) LOG.debug("PageUtil.getTemplateForManagedObject: mo is instance of Template.");  
    result= (Template)mo;
  } 
  else 
  if (mo instanceof ExternalContentConnection && ! com.garderen.as.common.util.StringUtil.isEmpty(externalItemId))
  {
    if(LOG.isDebugEnabled())  LOG.debug("PageUtil.getTemplateForManagedObject: mo is instance of ExternalContentConnection.");  
    // site is dereferenced here, so the external-connection branch needs a non-null site.
    result =  ContentUtil.getTemplateForECCByTypeAndFormat((com.garderen.ext.templating.client.javabean.ExternalContentConnection) mo, site.getId().getId(), externalItemId, formatName);
  }
  else 
  {
    // Null when no page, item page or site/content-type map supplies a format under this name.
    Format format= getFormatForManagedObject(site, mo, formatName);
    
		//A format without a template falls back to the format from the
		//site/content type format map. 
		if(format != null && StringUtil.isEmpty(format.getTemplateId()) && site != null)
		{
		  SiteCTFormatMap siteCTFmtMap = ContentUtil.findSiteCTFormat(site.getId().getId(), mo.getObjectType().getId().getId());
		  
		  if(siteCTFmtMap != null)
		  {	
		    // For example, a page format named "print" with an empty template id is replaced by
		    // the "print" format of the map for this site and content type; if the map has no such
		    // format, format becomes null and so does the result, and if no map exists the
		    // original format is kept.
		    format = siteCTFmtMap.getFormat(formatName);
		    if ((LOG.isDebugEnabled()) && (format != null))
		    {
		       LOG.debug("PageUtil.getFormatAssocForManagedObject: found SiteCTFormatMap.");   
		    }	
		  }
		}
	    
    // Yields null when format is null or carries a null template id.
    result= getTemplateForFormat(format);
  }
  return result;
}

public static Template getTemplateForManagedObject(Site site, ManagedObject mo, String formatName) throws ApplicationException {
// Supplies an immutable empty parameter map, so no external item id is ever present.
return getTemplateForManagedObject(site, mo, formatName, Collections.<String,Object>emptyMap());
}


/**
* Retrieve the template for the format, null if no template associated with the format or 
* the format is null.
* @param format com.garderen.ext.templating.client.javabean.Format the specified format
*/
public static Template getTemplateForFormat(Format format) throws ApplicationException {
  Template result= null;
  if (format != null) 
  {
    String templateId= format.getTemplateId();
    // Only a null id is skipped; any other id is used as the key value of a
    // TEMPLATE_CONTENT_TYPE_NAME reference.
    if (templateId != null) 
    {
      ManagedObjectRef templateRef= buildManagedObjectRef(TEMPLATE_CONTENT_TYPE_NAME, templateId);
      // The loaded object is cast to Template, so the key must identify a template object.
      result= (Template)ContentUtil.getManagedObject(templateRef);
    }
  }
  return result;
}


/**
 * Retrieve the format that for the given MO and format name. Returns null if no pertinent format is found or mo is 
 * null.
 * @param mo com.garderen.as.client.javabean.ManagedObject the specified mo
 */
public static Format getFormatForManagedObject(Site site, ManagedObject mo, String formatName) throws ApplicationException 
{
  Format result= null;
  // Returns a Page, a ContentInstancePage or a SiteCTFormatMap, or null when none applies.
  VgnExtTemplatingBusinessObject bo= getFormatAssocForManagedObject(site, mo);
  if (bo != null) 
  {
    if (bo instanceof Page) 
    {
      // The page's getFormat takes an extra true flag, passed as is; the map's getFormat below
      // takes only the name.
      result= ((Page)bo).getFormat(formatName, true);
    } 
    else if (bo instanceof SiteCTFormatMap) 
    {
      result= ((SiteCTFormatMap)bo).getFormat(formatName);
    }
    else if (bo instanceof AbstractItemPage)
    {
     // Checked after Page and SiteCTFormatMap; a business object of any other type leaves result
     // null.
     result = ((AbstractItemPage)bo).getFormat(formatName, true);
    }
  }
  return result;
}


/**
 * Retrieve the Page, ContentInstancePage or SiteCTFormatMap for the given MO or null if it can't be found or mo is null
 * @param mo com.garderen.as.client.javabean.ManagedObject the specified mo
 */
public static VgnExtTemplatingBusinessObject getFormatAssocForManagedObject(Site site, ManagedObject mo) throws ApplicationException 
{
  if(LOG.isDebugEnabled())
  {
  	LOG.debug("Entering PageUtil.getFormatAssocForManagedObject" + site + mo);
  }
  VgnExtTemplatingBusinessObject result= null;
  if (mo instanceof Channel) 
  {
    // A channel has no formats of its own: its content-management id is used as the key of a
    // PAGE_CONTENT_TYPE_NAME object, and that page replaces mo for the checks below.
    ManagedObjectRef pageRef = buildManagedObjectRef(PAGE_CONTENT_TYPE_NAME, mo.getContentManagementId().getId());

    if (LOG.isDebugEnabled())
    {
		LOG.debug("PageUtil.getFormatAssocForManagedObject: mo is instance of channel.");
    }
    mo= ContentUtil.getManagedObject(pageRef);
    // A channel with no page has no format association at all, so null is returned before the
    // site-wide map is tried.
    if (mo == null) 
    {
      if ((LOG.isDebugEnabled())) 
      {
		  LOG.debug("PageUtil.getFormatAssocForManagedObject: no template since there is no page - return null."); 
      }	
      return null;
    }
  }
  if(mo instanceof Page)
  {
    if ((LOG.isDebugEnabled())) 
      LOG.debug("PageUtil.getFormatAssocForManagedObject: mo is instance of Page.");   	
    result= (Page)mo;
  }
  else if(mo instanceof StaticFile)
  {
    if (LOG.isDebugEnabled()) 
    {
      LOG.debug("PageUtil.getFormatAssocForManagedObject: no template since this a Static file - return null."); 
    }	
    // Static files and external item pages return null right away and never fall back to the
    // site/content-type map.
    return null;
  }
   else if (mo instanceof com.garderen.ext.templating.client.javabean.ExternalItemPage)
   {
     return null;
   }
   else if(mo instanceof ContentInstancePage)
  {
     if (LOG.isDebugEnabled()) 
    {
		  LOG.debug("PageUtil.getFormatAssocForManagedObject: mo is instance of ContentInstance Page.");  
    } 	
     // Item pages already carry their own formats, so the object itself is the association.
     result = (ContentInstancePage)mo;
  }
  else if (mo != null)
  {
    //is there a content instance page for this mo? If so get template from there, else get it from 
    //site/content type page map if there is one
    try
    {
      // An item page lookup needs both the object's content-management id and a site; when either
      // is missing the lookup is skipped.
      if (mo.getContentManagementId()!=null && site !=null)
      {
        ContentInstancePage ciPage = 
          ContentUtil.getItemPageBySiteAndContentInstanceId (site.getId().getId(),mo.getContentManagementId().getId());
        if (ciPage != null)
        {
          // An item page found for this site and instance takes precedence over the
          // site/content-type map.
          return ciPage;
        }  
      }
    }
    catch (com.garderen.util.VgnException e)
    {
      // VgnException from the lookup is rethrown as ApplicationException, so callers only handle
      // the declared type.
      throw ApplicationException.getOne("Error finding content instance page", e);
    }
   
    
    if (site != null)
    {
	
	  // Keyed by site id and the object's type id; result stays null when no map exists or when
	  // site is null.
	  result= ContentUtil.findSiteCTFormat(site.getId().getId(), mo.getObjectType().getId().getId());
	  if ((LOG.isDebugEnabled()) && (result != null)) 
	  {
		  LOG.debug("PageUtil.getFormatAssocForManagedObject: looking for SiteCTFormatMap.");  
	  }						
	}
  }
  // A null mo matches no branch above and returns null.
  return result;
 }

/**
 * Reports whether the static file at path is approved; outside the management stage, or when no
 * static file has that placement path, it reports true, and an exception from the stage check is
 * treated as not being on the management stage.
 */
public static boolean getFileStatus(String path) throws ApplicationException, ValidationException {
    boolean inMgmtStage = false;
    try {
        inMgmtStage = ConfigUtil.inMgmtCDS();
    }
    catch (Exception e) {
    }

    boolean isApproved = true;
    if (inMgmtStage) {
        if (LOG.isDebugEnabled()) LOG.debug("PageUtil.getFileStatus: Entering getFileStatus with file path: "+path);
        StaticFile staticFile = ContentUtil.findStaticFileByPlacementPath(path);
        if (staticFile != null) {
            isApproved = staticFile.getManagedObjectStatus().isApproved();
        }
    }
    return isApproved;
}
/**
 * Names are gathered in a first pass so the request's attributes are not removed while their
 * enumeration is still being walked. Only attributes whose names start with "com.garderen." are
 * candidates, and the request context attribute always survives.
 */
public static void cleanOutCachedRequestAttributes(HttpServletRequest request)
  {
    Enumeration attrNames = request.getAttributeNames();
    ArrayList removeNames = new ArrayList();
    for(;attrNames.hasMoreElements();)
    {
      String attrname = (String)attrNames.nextElement();
      if(attrname.startsWith("com.garderen."))
      {
        removeNames.add(attrname);
      }
    }
    for(Iterator it = removeNames.iterator(); it.hasNext();)
    {
      String rmName = (String)it.next();
      // The match is exact, so an attribute whose name only begins with this one is still removed.
      if(!"com.garderen.extensions.page.requestContext".equals(rmName))
        request.removeAttribute(rmName);
    }
  }
  /* return the content reference for the given slot name
   * @param slotRef the name of the slot
   * @return the ContentRefEntry
   */
  public static ContentRefEntry getContentReferenceByRegionName(RequestContext requestContext, String slotRef) throws ApplicationException 
  {
    if (LOG.isDebugEnabled()) LOG.debug("PageUtil.getContentReferenceByRegionName: Entering getContentReferenceByRegionName with slot = "+slotRef);
    ContentRefEntry contentRef = null;
    // Without a primary requested object no cache is read and null is returned.
    if (requestContext.getPrimaryRequestedObject() != null) 
    {
      Hashtable cachedRegionHashtable = requestContext.getCachedRegionHashtable();
      // The cache is keyed by slot name, so a slot with no cached entry yields null; the hashtable
      // itself must be non-null whenever a primary object exists.
      contentRef = (ContentRefEntry) cachedRegionHashtable.get(slotRef);
      if (LOG.isDebugEnabled() && contentRef != null) LOG.debug("PageUtil.getContentReferenceByRegionName: got content ref : slotName = "+slotRef+" vcmRef = "+contentRef.getComponentVCMRef());

    }
    return contentRef;
  }
 /**
   * Build a ManagedObjectRef for the given managed object type name.
   *
   * @param contentTypeName the content type name (VgnExtPage, for
   *   example)
   * @param keyValue the value of the AttributeDefinition which uniquely identifies the managed object
   *
   * @return a ManagedObjectRef to a managed object of the given type
   * @throws ApplicationException if the content type cannot be found or does not have exactly one key
   */
  public static ManagedObjectRef buildManagedObjectRef(String contentTypeName, Object keyValue) throws com.garderen.as.client.exception.ApplicationException {

      ContentType contentType = null;
      ContentTypeRef contentTypeRef = null;
      if (LOG.isDebugEnabled()) LOG.debug("PageUtil.buildManagedObjectRef: Entering buildManagedObjectRef with ct name: "+contentTypeName);
      try {
        // A ValidationException here means the type name could not be resolved; it is rethrown as
        // ApplicationException with a message chosen by type name.
        contentType = (ContentType) ContentUtil.getObjectTypeByName(contentTypeName);
        contentTypeRef = new ContentTypeRef(contentType);
      } catch (com.garderen.as.client.exception.ValidationException vEx) {
        // Page and SiteCTFormatMap content types get their own message
        String[] args = {contentTypeName};
        MsgObject msg = null;

        // The page type and the site/content-type map type share one message key and every other
        // type uses a second one; the type name is the only message argument.
        if (PAGE_CONTENT_TYPE_NAME.equals(contentTypeName) || "VgnExtSiteCTFormatMap".equals(contentTypeName))
        {
          msg = CustomerMsg.
              getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs",
                           "110",
                           args);
       }
       else
       {
           msg = CustomerMsg.
              getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs",
                           "111",
                           args);
          }
        throw ApplicationException.getOne(PageUtil.class, msg, vEx);
      }

      // The reference is built from a single value, so the type's top relation must define exactly
      // one key attribute; zero or several keys raise ApplicationException.
      AttributeDefinitionData[] keys = contentType.getData().getTopRelation().getKeyAttributeDefinitions();
      if (keys.length == 0 || keys.length > 1)
      {
          MsgObject msg = CustomerMsg.
              getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "20");
          throw ApplicationException.getOne(PageUtil.class, msg, new Exception());
      }

      // keyValue becomes the value of that sole key attribute, for example the template id string
      // when the type is TEMPLATE_CONTENT_TYPE_NAME.
      AttributeData key = new AttributeData(keys[0], keyValue, contentTypeRef);
      ManagedObjectRef moRef = new ManagedObjectRef(contentTypeRef, new AttributeData[] { key });

      return moRef;
  }
  
  public static String getStaticFilePath(String path, RequestContext requestContext) {
      // Path shortcut: falls back to the default file source when no static file matches and only
      // builds a full URL on the management stage when configured to.
      return getStaticFilePath(path, requestContext, true, false);
  }
  
  public static String getStaticFilePath(StaticFile file, RequestContext requestContext) {
    // File shortcut that does not force a full URL on the management stage.
    return getStaticFilePath(file, requestContext, false);
  }
    
  /**
   * On the management stage the placement path is turned into the file's stage URL path and then
   * made absolute if forced or configured; elsewhere the delivery link printer builds the link,
   * and an exception from the stage check selects the delivery branch.
   */
  public static String getStaticFilePath(String path, RequestContext requestContext, boolean isDefaultFileSourceOnly, boolean forceFullPathOnMgmtStage) { 
      String fullPath = null;
      boolean inMgmtStage = false;
      if (LOG.isDebugEnabled()) LOG.debug("PageUtil.getStaticFilePath: Entering getStaticFilePath with path: "+path);
      try {
          inMgmtStage = ConfigUtil.inMgmtCDS();
      }
      catch (Exception e) {
      }
      
      if (inMgmtStage) {
          // May be null when the file lookup fails, in which case that null is passed on.
          String filePath = getMgmtStageFilePath(path, isDefaultFileSourceOnly);
          fullPath = getFullFilePath(filePath, requestContext, forceFullPathOnMgmtStage);
          
      } else {
          fullPath = StaticFileLinkPrinterUtil.buildStaticFileLink(path, requestContext); 
      }
      
      if (LOG.isDebugEnabled()) LOG.debug("PageUtil.getStaticFilePath: full path is: "+fullPath);
      return fullPath;
    }
    
    public static String getStaticFilePath(StaticFile file, RequestContext requestContext, boolean forceFullPathOnMgmtStage) { 
      // The placement path is read before the stage check, so file must be non-null on both
      // branches.
      String path = file.getPlacementPath();
      String fullPath = null;
      boolean inMgmtStage = false;
      if(LOG.isDebugEnabled())LOG.debug("PageUtil.getStaticFilePath: Entering getStaticFilePath with file: "+path);
      try {
        inMgmtStage = ConfigUtil.inMgmtCDS();
      } catch(Exception e) {}
      
      if(inMgmtStage) {
        String filePath = getMgmtStageFilePath(file);
        fullPath = getFullFilePath(filePath, requestContext, forceFullPathOnMgmtStage);
        
      } else{
        fullPath = StaticFileLinkPrinterUtil.buildStaticFileLink(path, requestContext); 
      }
      
      if(LOG.isDebugEnabled())LOG.debug("PageUtil.getStaticFilePath: full path is: "+fullPath);
      return fullPath;
    }
    
    public static String getMgmtStageFilePath(String placementPath, boolean isDefaultFileSourceOnly) { 
    
      // Example: with isDefaultFileSourceOnly true and no static file at "/css/site.css", the
      // result is "/file_source/css/site.css".
      String filePath = null;
      try
      {
        StaticFile file = StaticFile.findByPlacementPath(placementPath);
        
        if(file == null && isDefaultFileSourceOnly ) {
            filePath = "/file_source" + placementPath;
        }
        else {
            // When no file is found and isDefaultFileSourceOnly is false, this call fails; the
            // exception is logged below and null is returned.
            filePath = getMgmtStageFilePath(file);
        }
      }
      catch (Exception e)
      {
        // Errors are logged rather than rethrown, so callers receive a null path.
        LOG.error("PageUtil.getStaticFilePath: An error occurred getting the StaticFile for the path " + placementPath);
      }
      return filePath;
    }
    
    
    private static String getMgmtStageFilePath(StaticFile file) {
      // Shared by both lookups above; returns the URL path the static file reports for the
      // management stage.
      return file.getMgmtStageURLPath();
    }
    
    private static String getFullFilePath(String relativeFilePath, RequestContext requestContext, boolean forceFullPath) {
      String fullFilePath = null;
      // A full URL is built when the caller forces it or SysUtil is set to generate full URLs;
      // otherwise the relative path is returned unchanged.
      if(forceFullPath || SysUtil.isGenerateFullURL()) {
          Site site = null;
          try
          {
            site = requestContext.getCurrentSite();
            // The app instance name is obtained from SysUtil for the current site, which may be
            // null here.
            String appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);
            fullFilePath = SysUtil.getFullURL(relativeFilePath, appInstanceName);
          }
          catch (ApplicationException e)
          {
            // On failure the error is logged and null is returned, not the relative path.
            LOG.error("PageUtil.getFullFilePath: An error occurred preparing the full static file path for " + relativeFilePath, e);
          }
      }
      else {
          fullFilePath = relativeFilePath;
      }
      return fullFilePath;
    }
    

  /**
   * Chooses the region named by the request context: a page-level region for the site and
   * requested object wins unless the template's region is locked or the object is itself a
   * Template, and otherwise the template's region is used; the context's region caching values are
   * set from whichever container owns the chosen region.
   */
  public static Region getAssociatedRegion(RequestContext requestContext) throws ApplicationException, AuthorizationException, ValidationException
  {
    Region region = null;
    boolean locked = false;
    ManagedObject mo = requestContext.getPrimaryRequestedObject();
    Template template = requestContext.getTemplateForRequest();

    String regionName = requestContext.getRegionName();
    
    // A locked template region is used as is, without looking for a page region
    Region templateRegion = Region.findByContentComponentContainer(template, regionName); 
    if (templateRegion != null && templateRegion.isLocked())
        locked = true;

    Site site = requestContext.getCurrentSite();
    if ((site != null) && (locked == false) && (!(mo instanceof Template)))
    {
      // For external-connection requests the page region is looked up on the external item page
      // for the site and external item id, not on the primary object.
      if (requestContext.isExternalContentConnection() && requestContext.isExternalObjectRequest())
       {
         mo = ContentUtil.getExternalItemPageBySiteAndItemId( site.getId().toString(),requestContext.getExternalItemId()); 
       }
       // mo is cast to ContentInstance, so on this path it must be a ContentInstance or null.
       region = Region.findBySiteAndContentInstance(site, (ContentInstance)mo, template, regionName);
     if (region != null)
     {
      ContentComponentContainer pageObject = requestContext.getPageObject();
      // Caching values come from the page object held by the context, not from the region found.
      requestContext.setCachingValuesForRegion(pageObject);
      }
      
    }
    // Also covers a null site and a missing page region; if the template has no region of that
    // name either, null is returned.
    if ((region == null) && (templateRegion != null))
    {
       region = templateRegion;
       requestContext.setCachingValuesForRegion((ContentComponentContainer)template);
    }
    return region;
  }
  
  public static List<ManagedObjectVCMRef> getRegionComponents(Region region, RequestContext requestContext)
throws
  Exception 
  {
	  // Passing null makes the three-argument overload load the region's components from the
	  // repository.
	  return getRegionComponents(region, requestContext, null);
  }
  
  /**
   * Builds the component list for the current region: a cached component for the region name comes
   * first, if there is one, followed by each of the region's components in list order, so a cached
   * entry plus three region components yields four refs. A caller-supplied list skips the
   * repository lookup and must hold RegionComponent objects.
   */
  public static List<ManagedObjectVCMRef> getRegionComponents(Region region, RequestContext requestContext, List regionComponents)
  throws
    Exception 
  {
    List<ManagedObjectVCMRef> componentRefs = new ArrayList();

    ContentRefEntry contentRefEntry = PageUtil.getContentReferenceByRegionName(requestContext,requestContext.getRegionName());
    if (contentRefEntry != null)
    {
      ManagedObjectVCMRef legacyComponentVCMRef = contentRefEntry.getComponentVCMRef();
      componentRefs.add(legacyComponentVCMRef);
      ManagedObjectVCMRef containerVCMRef = contentRefEntry.getContainerVCMRef();
      ContentComponentContainer contentComponentContainer = (ContentComponentContainer)ContentUtil.getManagedObject(containerVCMRef);
      // Caching values come from the container that holds the cached component, and are set before
      // region components are added.
      requestContext.setCachingValuesForRegion(contentComponentContainer);
    }
    if (region != null) 
    {
      if(regionComponents == null){
    	  // Loaded for the request's locale only when the caller gave no list.
    	  regionComponents = ContentUtil.getRegionComponents(region, requestContext.getLocale());
      }
      for (Iterator regionIterator = regionComponents.iterator(); regionIterator.hasNext(); )
      {
        RegionComponent comp = (RegionComponent)regionIterator.next();
        ManagedObjectVCMRef ref = new ManagedObjectVCMRef(comp.getContentComponentId());
        componentRefs.add(ref);
      }
    }
  return componentRefs;

  }  
  
  /**
   * Adds the segments referred to by the current site's channels that have a targeting rule to
   * segmentsByType, grouped by segment type; the map is changed in place and also returned.
   */
  public static Map<String, Set<ManagedObjectVCMRef>> populateAggregateChannelSegments(RequestContext rc,Map<String, Set<ManagedObjectVCMRef>> segmentsByType)
  throws
    ApplicationException 
  {
    if (LOG.isDebugEnabled()) LOG.debug("Entered into the populateAggregateChannelSegments of PageUtil ");
    
     List<Channel> channelList = null;
     Channel channel           = null;
     
     Site site =rc.getCurrentSite();
     // Only the first site reference is used; with no site or no references channelList stays null
     // and the map comes back unchanged.
     if ((site != null) && (site.getSiteRefs() != null) && site.getSiteRefs()[0] != null){
     channelList = ContentUtil.getChannelsWithTargetingRulesBySite(site.getSiteRefs()[0]);
     }
    
     try{
         if(channelList != null && channelList.size() > 0){
           for (Channel c: channelList){
              // Each channel is reloaded by its content-management id and skipped if it cannot be
              // loaded.
              channel = (Channel)ContentUtil.getManagedObject(new ManagedObjectVCMRef(c.getContentManagementId()));
           
              if(channel == null)  continue;
              
              ManagedObjectVCMRef targetingRuleId = channel.getTargetingRuleId();
              
              // Channels without a targeting rule contribute no segments.
              if (targetingRuleId != null)
              {
                Set<ManagedObjectVCMRef> channelSegmentRefs = channel.getReferredSegments();
                    for (ManagedObjectVCMRef channelSegmentRef : channelSegmentRefs)
                    {
                      Segment channelSegment = (Segment)ContentUtil.getManagedObject(channelSegmentRef);
                      if(channelSegment==null) continue;
                      // A set is created for a segment type on first use; being a HashSet, it
                      // holds a repeated reference only once.
                      Set<ManagedObjectVCMRef> channelSegs = segmentsByType.get(channelSegment.getSegmentType());
                      if(channelSegs==null){
                        channelSegs = new HashSet();
                        segmentsByType.put(channelSegment.getSegmentType(), channelSegs);
                      }           
                      channelSegs.add(channelSegmentRef);
                    } 
                  }
                
              }              
            }
       
        } catch (VgnException exp) 
        {
        LOG.error(" Encountered Exception while walking through the Channel segments:"+ SysUtil.convertExceptionToString(exp));             
        // The failure is logged and then rethrown as ApplicationException, so no partial map is
        // returned.
        throw ApplicationException.getOne("Encountered Exception while walking through the Channel segments", exp);
        }                 
       
      if (LOG.isDebugEnabled()) LOG.debug("End of populateAggregateChannelSegments of PageUtil ");
      return segmentsByType;     
  
  }  
  
    /**
     * Collects the targeting rule ids of the requested page's regions and components into the
     * context's aggregate page rule set and their segment refs by type, then adds channel segments
     * and publishes the Portal segments on the request. A content instance that is not a container
     * is replaced by its item page for the site, or by the request's template when none is found.
     */
    public static Map<String, Set<ManagedObjectVCMRef>> populateAggregatePageSegments(RequestContext rc)
    throws
      ApplicationException 
    {
      Set<ManagedObjectVCMRef>aggregatePageRules= new HashSet<ManagedObjectVCMRef>();
      Map<String, Set<ManagedObjectVCMRef>> segmentsByType = new HashMap<String, Set<ManagedObjectVCMRef>>();
      Set<ManagedObjectVCMRef>regionSegmentIds = new HashSet();
      
    ManagedObject mo =rc.getPrimaryRequestedObject();
        if (mo instanceof ContentInstance)
        {
          if (! (mo instanceof ContentComponentContainer))
          {
          Site site = rc.getCurrentSite();
          if(site != null){
            mo = ContentUtil.getItemPageBySiteAndContentInstanceId(site.getId().getId(),mo.getContentManagementId().getId());
           }
          if (mo == null)
          {
            mo = rc.getTemplateForRequest();
          }
        }
      }
      // Objects that are not content component containers get an empty rule set and an empty map,
      // and channel segments are not gathered for them.
      if(! (mo instanceof ContentComponentContainer))
      {
        rc.setAggregatePageTargetingRule(aggregatePageRules);
        return segmentsByType;
      }        
    
        try
        {
          //template regions
          Template template = rc.getTemplateForRequest();
          if (template != null)
          {
            // Template regions are parsed before page regions; both write into the same set and
            // map, so a rule or segment that appears in both is held once.
            List<Region> templateRegions = template.getRegions();
            for (Region region: templateRegions){
              parseSegments(region, aggregatePageRules,segmentsByType, rc);
            }
          }
          
          //possible page overrides
          List<Region> regions = ((ContentComponentContainer)mo).getRegions();
          
          for (Region pageRegion: regions){
            parseSegments(pageRegion, aggregatePageRules,segmentsByType, rc);
          }
          
        } catch (com.garderen.as.client.exception.AuthorizationException authexp) 
        {
          // Authorization and validation failures are logged and the results gathered so far are
          // kept; an ApplicationException from parseSegments propagates instead.
          LOG.error(" Encountered Exception while walking through the Region -> Components for mo:"+mo.getName()+ SysUtil.convertExceptionToString(authexp));
        }
        catch (com.garderen.as.client.exception.ValidationException vaexp) 
        {
          LOG.error(" Encountered Exception while walking through the Region -> Components for mo:" +mo.getName()+ SysUtil.convertExceptionToString(vaexp));             
        }
        
        // Set even after a logged failure, so the context receives whatever rules were gathered.
        rc.setAggregatePageTargetingRule(aggregatePageRules);

        populateAggregateChannelSegments(rc,segmentsByType);
        // Only the set under segment type "Portal" is published to the request; populateSegments
        // does nothing when that set is null.
        populateSegments(rc, segmentsByType.get("Portal"));
        
    return segmentsByType;
    
    }
    
    /**
     * Adds the region's own targeting rule and segments, then those of each of its components, to
     * the shared set and map; QueryContentComponents also run checkProfileSegmentsSensitivity with
     * the request context.
     */
    private static void parseSegments(Region region, Set<ManagedObjectVCMRef> aggregatePageRules, Map<String,Set<ManagedObjectVCMRef>> segmentsByType, RequestContext rc) 
       throws AuthorizationException, ValidationException, ApplicationException{

      ManagedObjectVCMRef targetingRuleId = region.getTargetingRuleId();
      Set<ManagedObjectVCMRef> regionSegmentIds = region.getReferredSegments();
      
      if (targetingRuleId != null){
          aggregatePageRules.add(targetingRuleId);
      }
      
     for (ManagedObjectVCMRef regionSegmentId : regionSegmentIds){
        Segment regionSegment = (Segment) ContentUtil.getManagedObject(regionSegmentId);
        // Segments that cannot be loaded are skipped.
        if(regionSegment==null) continue;
        Set<ManagedObjectVCMRef> segs = segmentsByType.get(regionSegment.getSegmentType());
        if(segs==null){
          segs = new HashSet();
          segmentsByType.put(regionSegment.getSegmentType(), segs);
        }           
        segs.add(regionSegmentId);
      }
      
      List<String> componentIds = region.getContentComponents();
      for (String componentId: componentIds){
        // Each component id must resolve to a loadable ContentComponent, as its targeting rule is
        // read right away.
        ContentComponent comp = (ContentComponent) ContentUtil.getManagedObject(new ManagedObjectVCMRef(componentId));
        ManagedObjectVCMRef compTargetingRuleId = comp.getTargetingRuleId();
        
        if(compTargetingRuleId != null){
                aggregatePageRules.add(compTargetingRuleId);
        }
   
       Set<ManagedObjectVCMRef> componentSegmentRefs = comp.getReferredSegments();
         for (ManagedObjectVCMRef componentSegmentRef : componentSegmentRefs){
            Segment componentSegment = (Segment) ContentUtil.getManagedObject(componentSegmentRef);
            if(componentSegment==null) continue;
            Set<ManagedObjectVCMRef> compSegs = segmentsByType.get(componentSegment.getSegmentType());
            if(compSegs==null){
              compSegs = new HashSet();
              segmentsByType.put(componentSegment.getSegmentType(), compSegs);
            }           
            compSegs.add(componentSegmentRef);
          }
          
        //if the component is a QueryContentComponent, check its profile segment sensitivity
          if(comp instanceof QueryContentComponent) 
          {
            ((QueryContentComponent)comp).checkProfileSegmentsSensitivity(rc); 
          }
      }
          
    }
 
   /**
    * Maps each loadable segment's content-management id to its segment id and stores the map as a
    * request attribute under PROPERTY_PORTAL_PAGE_AGGREGATE_SEGMENTS; a null set leaves the
    * request untouched, while an empty set stores an empty map.
    */
   public static void populateSegments(RequestContext requestContext, Set<ManagedObjectVCMRef>aggregateSegments) throws ApplicationException{
        if (aggregateSegments != null){
           Map<ManagedObjectVCMRef,String> aggregateSegmentsMap = new HashMap<ManagedObjectVCMRef,String>();
           for(ManagedObjectVCMRef aggregateSegment : aggregateSegments){
                Segment segment = (Segment) ContentUtil.getManagedObject(aggregateSegment);
                if(segment != null){
                  aggregateSegmentsMap.put(segment.getContentManagementId(), segment.getSegmentId());
                 }
          }
          requestContext.getRequest().setAttribute(PROPERTY_PORTAL_PAGE_AGGREGATE_SEGMENTS , aggregateSegmentsMap);
          
        }
  }
  
  public static String getRegionScope(RequestContext requestContext) throws ApplicationException{
        // Reads the scope straight from the context and adds nothing else.
        return requestContext.getRegionScope();
  }

 }
