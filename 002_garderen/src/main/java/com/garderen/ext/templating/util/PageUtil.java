package com.garderen.ext.templating.util;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.cache.CachingDetail;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.RegionComponent;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingBusinessObject;
import com.garderen.ext.templating.link.StaticFileLinkPrinterUtil;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * Static helpers for templating. They resolve templates and formats for managed objects, edit the
 * component and region relations of pages, templates and regions, build static file links, and set
 * caching TTLs on the request context. Relation edits read the rows, rebuild them as a list, and
 * write the whole list back with setRelations.
 */
public class PageUtil
{

   /**
    * The "Components" path, relative to a site.
    */
   public static final String DEFAULT_COMPONENTS_PATH = "/VgnExtTemplating/System/ContentComponents";

   /**
    * The content type name for templates. getTemplateForFormat builds template refs against it.
    */
   public static final String TEMPLATE_CONTENT_TYPE_NAME = "VgnExtTemplate";

   /**
    * The content type name for pages.
    */
   public static final String PAGE_CONTENT_TYPE_NAME = "VgnExtPage";

   /**
    * The name of the attribute in the RegionRef content type which
    * references the region key
    */
   public static final String REGION_REF_ATTRIBUTE_NAME = "RegionID";

   /**
    * The deleted components folder, relative to the desired Content Server.
    */
   public static final String DELETED_COMPONENTS_PATH = "/VgnExtTemplating/System/DeletedComponents";

   /**
    * The unused regions folder, relative to the desired Content Server.
    */
   public static final String UNUSED_REGIONS_PATH = "/VgnExtTemplating/System/UnusedRegions";

   /**
    * The unused region layouts folder, relative to the desired Content Server.
    */
   public static final String UNUSED_REGIONLAYOUTS_PATH = "/VgnExtTemplating/System/UnusedRegionLayouts";

   /**
    * The name of the field which holds the content type name for the component in
    * the DataPassingUtil
    */
   public static final String CONTENT_TYPE_NAME = "com.garderen.extensions.page.contentTypeName";

   /**
    * The name of the field which holds the component key in the DataPassingUtil
    */
   public static final String COMPONENT_KEY_NAME = "com.garderen.extensions.page.componentKeyName";

   /**
    * The name of the attribute that contains the EJSP location
    */
   public static final String URI_ATTRIBUTE_NAME = "JSPURIVAPMenuItem";

   /**
    * The name of the attribute that contains the Template Type
    */
   public static final String TEMPLATE_TYPE_ATTRIBUTE_NAME = "Type";

   /**
    * The name of the attribute that contains the template name
    */
   public static final String TEMPLATE_NAME_ATTRIBUTE_NAME = "Name";

   /**
    * The name of the parameter that contains the Template instance Id
    */
   public static final String TEMPLATE_ID_ATTRIBUTE_NAME = "template-id";

   /**
    * The name of the attribute that contains the id of the content component
    */
   public static final String CONTENT_REF_ATTRIBUTE_NAME = "ContentComponentID";

   /**
    * The name of the parameter that contains the location of the content
    */
   public static final String REGION_NAME_ATTRIBUTE_NAME = "RegionName";

   /**
    * The name of the parameter that holds the page's id atribute name
    */
   public static final String PARENT_ID_ATTRIBUTE_NAME = "ContentComponents";

   /**
    * The name of the ID attribute.
    */
   public static final String ID_ATTRIBUTE_NAME = "ID";

   /**
    * The relationship which manages region/slot placement.
    */
   public static final String REGION_RELATION_NAME = "TemplateComponents";
   
   /**
    * The name of the xsl file that produces a static representation of the page content
    */
   public static final String XHTML_PAGE_XSL =
      "c:/dev/pageContent/pageContent.xsl";

   /**
    * The name of the xsl file that produces a static representation of the template content
    */
   public static final String XHTML_TEMPLATE_XSL =
      "c:/dev/pageContent/templateContent.xsl";
   

   private static com.garderen.logging.context.ContextLogger LOG =
      com.garderen.logging.LoggingManager.getContextLogger(PageUtil.class);

   /**
    * Looks up the RequestContext for the current request from the
    * getCurrentRequestContext method call on the factory obtained from
    * SysUtil.getRequestContextFactory().
    * @param pageContext The PageContext of the current request.
    */
   public static RequestContext getCurrentRequestContext(PageContext pageContext)
   {
      return SysUtil.getRequestContextFactory()
         .getCurrentRequestContext(pageContext);
   }

   /**
    * Looks up the RequestContext for the current request from the
    * getCurrentRequestContext method call on the factory obtained from
    * SysUtil.getRequestContextFactory().
    * @param request The ServletRequest representing the current request.   
    * @param response The ServletResponse of the current request.
    */
   public static RequestContext getCurrentRequestContext(HttpServletRequest request, HttpServletResponse response)
   {
      // Servlet callers are wrapped in a SimplePageContext so the same factory method serves both
      // entry points.
      PageContext pageContext = new com.garderen.ext.templating.util.SimplePageContext(request, response);
      return SysUtil.getRequestContextFactory()
         .getCurrentRequestContext(pageContext);
   }

   /**
    * Initializes a RequestContext instance for a request.
    */
   public static RequestContext initializeRequest(
         PageContext pageContext, 
         boolean canRedirect)
      throws ApplicationException
   {
      return SysUtil.getRequestContextFactory()
         .initializeRequest(pageContext, canRedirect);
   }

   /**
    * Finds a template for a given managed object already retrieved from the 
    * VCM.
    */
   public static Template getTemplateForManagedObject(
         Site site, 
         ManagedObject mo, 
         String formatName)
      throws ApplicationException
   {
      Template result = null;

      if (LOG.isDebugEnabled())
      {
         LOG.debug(
            "PageUtil.getTemplateForManagedObject: Entering getTemplateForManagedObject with formatName:" 
               + formatName);
      }

      // If the current managed object is a template, then we just 
      // return this instance.
      if (mo instanceof Template)
      {
         if (LOG.isDebugEnabled())
         {
            LOG.debug(
               "PageUtil.getTemplateForManagedObject: "
                  + "mo is instance of Template.");
         }   
         result = (Template) mo;
      }
      else
      {
         // Find the format. If it is not available => then check the siteCTFormat map
         Format format = getFormatForManagedObject(site, mo, formatName);

         // If the format has no template id and the site is not null
         // => lookup the static site format map 
         if ((format != null) && (StringUtil.isEmpty(format.getTemplateId())) && ((site != null)))
         {
            // do a lookup of the siteCTFormat.
            SiteCTFormatMap siteCTFmtMap = ContentUtil.findSiteCTFormat(
               site.getId().getId(),
               mo.getObjectType().getId().getId());

            // Yes we found one => so now lookup the format.
            if (siteCTFmtMap != null)
            {
               format = siteCTFmtMap.getFormat(formatName);

               if (LOG.isDebugEnabled())
               {
                  if (format != null)
                  {
                     LOG.debug(
                        "PageUtil.getFormatAssocForManagedObject: found SiteCTFormatMap.");
                  }                  
               }
            }
         }           
         // A null format, or a format with a null template id, gives a null template.
         result = getTemplateForFormat(format);
      }
      
      // All done, return the value
      return result; 
   }

   /**
    * Finds the template referenced by a given format.
    */
   public static Template getTemplateForFormat(Format format)
      throws ApplicationException
   {
      Template result = null;
      if (format != null)
      {
         // Lookup the template
         String templateId = format.getTemplateId();
         if (templateId != null)
         {
            ManagedObjectRef templateRef = PageUtil.buildManagedObjectRef(
               TEMPLATE_CONTENT_TYPE_NAME, templateId, null);
            // The template is loaded by the format's template id as its single key value.
            result = (Template) ContentUtil.getManagedObject(templateRef);
         }
      }
      return result;         
   }

   /**
    * Finds the format for a given managed object already retrieved from the VCM.
    */
   public static Format getFormatForManagedObject(
         Site site, 
         ManagedObject mo, 
         String formatName)
      throws ApplicationException
   {
      Format result = null;

      // Get the correct vgn object to lookup the format. 
      VgnExtTemplatingBusinessObject bo = 
         PageUtil.getFormatAssocForManagedObject(site, mo);

      // If were not a static file => we got the correct object => continue.
      if (bo != null)
      {
         // Now how we lookup the format depends on the type of object.
         // Page, ContentInstancePage or SiteCTFormatMap 
         if (bo instanceof Page)
         {
            // Page and ContentInstancePage are asked with the flag set to true. A SiteCTFormatMap
            // takes only the format name.
            result = ((Page) bo).getFormat(formatName, true);
         }
         else if (bo instanceof SiteCTFormatMap)
         {
            result = ((SiteCTFormatMap) bo).getFormat(formatName);
         }
         else if (bo instanceof ContentInstancePage)
         {
            result = ((ContentInstancePage) bo).getFormat(formatName, true);
                        
            // If we still didn't find a format => then look up the one in the site ct for the mo.                      
            if ((result == null) && (site != null))
            {
               SiteCTFormatMap fmtMap = ContentUtil.findSiteCTFormat(site.getId().getId(),
                     mo.getObjectType().getId().getId());

               if (fmtMap != null)
               {
                  result = fmtMap.getFormat(formatName);
               }
               if (LOG.isDebugEnabled())
               {
                  if (result != null)
                  {
                     LOG.debug(
                        "PageUtil.getFormatAssocForManagedObject: "
                           + "looking for SiteCTFormatMap.");
                  }
               }
            }  
         }
      }
      return result;
   }

   /**
    * Finds a page object or the SiteCTFormat for a given managed object already retrieved from the 
    * VCM. This can be used to reverse lookup the format asoociation.
    */
   public static VgnExtTemplatingBusinessObject getFormatAssocForManagedObject(
         Site site, 
         ManagedObject mo)
      throws ApplicationException
   {
      VgnExtTemplatingBusinessObject result = null;

      if (LOG.isDebugEnabled())
      {
         LOG.debug("Entering PageUtil.getFormatAssocForManagedObject");
      }

      // If the current managed object is a channel then 
      // we have a page for this channel.  mo = the page
      if (mo instanceof Channel)
      {

         // Load up the page object that is associated with the channel.
         ManagedObjectRef pageRef = buildManagedObjectRef(PAGE_CONTENT_TYPE_NAME, 
            mo.getContentManagementId().getId(), 
            null); 

         if (LOG.isDebugEnabled())
         {
            LOG.debug(
               "PageUtil.getFormatAssocForManagedObject: "
                  + "mo is instance of channel.");
         }

         // Get the managed object for the page
         mo = ContentUtil.getManagedObject(pageRef);

         // If the page is null => return the null indicating that there is no template.
         if (mo == null)
         {
            // There is no page for the channel at this point, 
            // so we can not figure out the template.
            if (LOG.isDebugEnabled())
            {
               LOG.debug(
                  "PageUtil.getFormatAssocForManagedObject: "
                     + "no template since there is no page - return null.");
            }
            return null;
         }         
      }

      // If this mo is a page => we know where to look for the format.
      if (mo instanceof Page)
      {
         if (LOG.isDebugEnabled())
         {
            LOG.debug(
               "PageUtil.getFormatAssocForManagedObject: "
                  + "mo is instance of Page.");
         }
         result = (Page) mo;
      }
      // If this mo is a static file => we can not figure out the template.
      else if (mo instanceof StaticFile)
      {
         if (LOG.isDebugEnabled())
         {
            LOG.debug(
               "PageUtil.getFormatAssocForManagedObject: "
                  + "no template since this a Static file - return null.");
         }
         // A static file never has a format association.
         return null;
      }
      // If this mo is a content instance page => it holds the format itself.
      else if (mo instanceof ContentInstancePage)
      {
         if (LOG.isDebugEnabled())
         {
            LOG.debug(
               "PageUtil.getFormatAssocForManagedObject: "
                  + "mo is instance of ContentInstance Page.");
         }
         result = (ContentInstancePage) mo;

      }
      else
      {
         // Ok the first chance we have to do a lookup is based on the site and ci.
         try
         {
            // A content instance page for this site and content instance takes precedence over the
            // site CT format map. Both lookups need a site, so without one the result is null.
            if ((mo.getContentManagementId() != null) 
                  && (site != null))
            {
               ContentInstancePage ciPage = ContentUtil.findCiPageBySiteIdAndCiId(
                  site.getId().getId(),
                  mo.getContentManagementId().getId());

               if (ciPage != null)
               {
                  return ciPage;
               }
            }
         }
         catch (com.garderen.util.VgnException ex)
         {
            // The VgnException is kept as the cause of the ApplicationException.
            throw ApplicationException.getOne("Error finding content instance page",
               ex);
         }

         // If we have a site => then we start the lookup by the SiteCTFormat.
         if (site != null)
         {
            // The map is found by site id and the object's type id.
            result = ContentUtil.findSiteCTFormat(site.getId().getId(),
                  mo.getObjectType().getId().getId());

            if (LOG.isDebugEnabled())
            {
               if (result != null)
               {
                  LOG.debug(
                     "PageUtil.getFormatAssocForManagedObject: "
                        + "looking for SiteCTFormatMap.");
               }
            }
         }
      }
      return result;      
   }

   /**
    * Retrieves the current referenced content and regions from the
    * template or page that corresponds to the managed object in the
    * context.
    */
   public static void collectContentRefs(
         ContentInstance ci, 
         Hashtable hashtable)
      throws ApplicationException
   {
      if (LOG.isDebugEnabled())
      {
         LOG.debug(
            "PageUtil.collectContentRefs: "
               + "Entering collectContentRefs.");
      }

      // read the content relations of the current object (page or page template)
      String relationName = "PageComponents";
      // A Template keeps its regions in TemplateComponents; every other container uses
      // PageComponents.
      if (ci instanceof Template)
      {
         relationName = PageUtil.REGION_RELATION_NAME;
      }

      IAttributedObject[] attrObjects = ci.getRelations(relationName);
      if (attrObjects != null)
      {
         for (int i = 0; i < attrObjects.length; i++)
         {
            IAttributedObject object = attrObjects[i];

            // Get the information about the content
            String vcmRefString = (String) object.getAttributeValue(
                  PageUtil.CONTENT_REF_ATTRIBUTE_NAME);
            String slotName = (String) object.getAttributeValue(
                  PageUtil.REGION_NAME_ATTRIBUTE_NAME);
            ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(vcmRefString);

            if (LOG.isDebugEnabled())
            {
               LOG.debug(
                  "PageUtil.collectContentRefs: "
                     + "Found content ref : slotName = " + slotName + 
                        ", vcmRef=" + vcmRef);
            }

            // Set up the information about the content location in a refinfo and
            // add to the hashtable
            hashtable.put(
               slotName, 
               new ContentRefEntry(
                  vcmRef, 
                  new ManagedObjectVCMRef(
                        ci.getContentManagementId().getId())));            
         }
      }
   }

   public static void cleanOutCachedRequestAttributes(HttpServletRequest request)
   {

      // Clean out the stuff we cached in the request. This allows multiple 
      // actions/layouts/jsp in a single request
      Enumeration attrNames = request.getAttributeNames();
      // All names are gathered first and removed afterwards, so the request's attributes are not
      // changed while their enumeration is still being walked.
      ArrayList removeNames = new ArrayList();
      while (attrNames.hasMoreElements())
      {
         String attrname = (String) attrNames.nextElement();
         // Only attributes in the "com.garderen." namespace are cleared. Attributes set under
         // other names survive.
         if (attrname.startsWith("com.garderen."))
         {
            removeNames.add(attrname);
         }
      }
      for (Iterator iterator = removeNames.iterator(); iterator.hasNext();)
      {
         String removeName = (String) iterator.next();
         // The request context attribute is kept, so later actions, layouts and JSPs in the same
         // request still find it.
         if (!"com.garderen.extensions.page.requestContext".equals(removeName))
         {
            request.removeAttribute(removeName);
         }
         
      }

   }
   

   /**
    * Returns the cached ContentRefEntry for the named region.  The
    * context managed object can be either a Page or a Template.
    */
   public static ContentRefEntry getContentReferenceByRegionName(
         RequestContext requestContext, 
         String slotRef)
      throws ApplicationException
   {
      if (LOG.isDebugEnabled())
      {
         LOG.debug(
            "PageUtil.getContentReferenceByRegionName: Entering getContentReferenceByRegionName with slot = " 
               + slotRef);
      }

      ContentRefEntry contentRef = null;

      // Without a primary requested object null is returned and the cache is not read.
      if (requestContext.getPrimaryRequestedObject() != null)
      {
         // Now cycle through the content references
         Hashtable cachedRegionHashtable = requestContext.getCachedRegionHashtable();

         // This only reads the cache filled earlier for the request; nothing is loaded here.
         contentRef = (ContentRefEntry) cachedRegionHashtable.get(slotRef);
         if (LOG.isDebugEnabled())
         {
            if (contentRef != null)
            {
               LOG.debug(
                  "PageUtil.getContentReferenceByRegionName: "
                     + "got content ref : slotName = " + slotRef + " vcmRef = " + 
                        contentRef.getComponentVCMRef());
            }
         }
      }
      return contentRef;
   }

   /**
    * Removes the content component reference of the given region from the
    * template with the given id and saves the template.
    * 
    * @param regionName The region name from which the <code>ContentComponent</code>  
    * must be removed. 
    * 
    * @throws ApplicationException if there is a problem removing the association.
    * @throws ValidationException if no component is found for the region or if the
    * validation fails while saving
    */
   public static void removeComponentFromTemplate(
         String vgnTemplateId, 
         String regionName)
      throws ApplicationException, ValidationException
   {

      // Get the container instance.
      Template template = null;
      try
      {
         template = Template.findById(vgnTemplateId);
      }
      catch (AuthorizationException aex)
      {
         LOG.error("removeComponentFromTemplate(): Authorization Exception: " + 
            SysUtil.convertExceptionToString(aex));
         // The AuthorizationException is wrapped. removeComponent is then called with doCommit
         // true, so the template is saved.
         throw SysUtil.getApplicationException(PageUtil.class, aex);
      }

      // Delegate
      removeComponent(template, regionName, true);
   }

   /**
    * Removes the content component reference of the given region from the
    * page with the given id and saves the page.
    * 
    * @param regionName The region name from which the <code>ContentComponent</code>  
    * must be removed. 
    * @throws ApplicationException if there is a problem removing the association.
    * @throws ValidationException if no component is found for the region or if the
    * validation fails while saving
    */
   public static void removeComponentFromPage(
         String vgnPageId, 
         String regionName)
      throws ApplicationException, ValidationException
   {

      // Get the container instance.
      Page page = null;
      try
      {
         page = Page.findById(vgnPageId);
      }
      catch (AuthorizationException aex)
      {
         LOG.error(
            "removeComponentFromPage(): Authorization Exception: " + SysUtil.convertExceptionToString(aex));
         // The AuthorizationException is wrapped. removeComponent is then called with doCommit
         // true, so the page is saved.
         throw SysUtil.getApplicationException(PageUtil.class, aex);
      }

      // Delegate
      removeComponent(page, regionName, true);
   }

   /**
    * Removes the component reference of the given region from the container's
    * component relation, committing the container if requested.
    */
   public static void removeComponent(ContentComponentContainer ci, String regionName, 
         boolean doCommit) throws ApplicationException, ValidationException
   {

      // this hashtable will become our table of removed content/region relationships,
      // its keys will be region names, and its values will be content vcm ids
      Hashtable removedReferences = new Hashtable();

      // we manipulate the relations through a list of AttributedObjects
      String relationName = "PageComponents";
      if (ci instanceof Template)
      {
         relationName = PageUtil.REGION_RELATION_NAME;
      }

      ArrayList attrObjectList = new ArrayList();
      
      IAttributedObject[] attrObjects = null;
      attrObjects = ci.getRelations(relationName);

      if (attrObjects != null)
      {
         for (int i = 0; i < attrObjects.length; i++)
         {
            IAttributedObject object = attrObjects[i];
            attrObjectList.add(object);
         }
      }

      // now try to remove the existing association, if it exists

      boolean found = false;

      for (int i = 0; i < attrObjectList.size(); i++)
      {
         IAttributedObject object = (IAttributedObject) attrObjectList.get(i);
         if (object.getAttributeValue(PageUtil.REGION_NAME_ATTRIBUTE_NAME)
            .equals(regionName))
         {
            String region = (String) object.getAttributeValue(
               PageUtil.REGION_NAME_ATTRIBUTE_NAME);
            String vcmId = (String) object.getAttributeValue(
               PageUtil.CONTENT_REF_ATTRIBUTE_NAME);

            removedReferences.put(region, vcmId);
            attrObjectList.remove(object);
            found = true;
            if (LOG.isDebugEnabled())
            {               
               LOG.debug(
                  "PageUtil.removeComponent: "
                     + "Removed the component within region " + regionName);
            }
            // Only the first row with this region name is removed. Any later row for the same
            // region stays in the relation.
            break;
         }
      }

      // we should have found the content ref object...
      if (found)
      {
         ContentRelationInstance[] dummy =
            new ContentRelationInstance[]
            {
            };
         // The empty typed array makes toArray return a ContentRelationInstance[]. Every row in
         // the list must be a ContentRelationInstance, or toArray throws ArrayStoreException.
         AttributedObject[] aos =
            (ContentRelationInstance[]) attrObjectList.toArray(dummy);

         ci.setRelations(relationName, aos);
         
         // With doCommit false the change stays on ci until the caller commits it.
         if( doCommit )
         {
            try
            {
               ci.commit();
            }
            catch (AuthorizationException authEx)
            {
               throw SysUtil.getApplicationException(PageUtil.class, authEx);
            }
         }
      }
      else
      {
         // we should have matched a region name...
         com.garderen.util.MsgObject msg = com.garderen.util.CustomerMsg.getMsgObject(
            "com.garderen.ext.templating.TemplatingJavaMsgs", 
               "264", 
               regionName);
         throw ValidationException.getOne(
            ASErrorCode.WF_USER_ERROR, 
            PageUtil.class, 
            msg);
      }

   }

   public static void pickUpCreatedRegion(String oid, String regionName) throws ApplicationException, ValidationException 
   {
      if (LOG.isDebugEnabled())
      {
         LOG.debug(
            "PageUtil.pickUpCreatedRegion: Entering pickUpCreatedRegion with region = " 
               + regionName);
      }

      ManagedObjectVCMRef componentContainerOid = new ManagedObjectVCMRef(oid);

      // The lookup key is the container oid and the region name joined by a dot; oid "abc" with
      // region "main" gives "abc.main". Values stored under any other key are not found.
      Hashtable savedValues = DataPassingUtil.retrieveValues(componentContainerOid + "." + regionName);

      if (LOG.isDebugEnabled())
      {
         LOG.debug(
            "PageUtil.pickUpCreatedRegion: looking for saved values returns: hashtable = " 
               + savedValues);           
      }

      // Without saved values the container is neither changed nor committed.
      if (savedValues != null)
      {
         String ctName = (String) savedValues.get(PageUtil.CONTENT_TYPE_NAME);
         if (LOG.isDebugEnabled())
         {
            LOG.debug(
               "PageUtil.pickUpCreatedRegion: got saved value for ct name: = " + 
                  ctName);
         }
         String componentKey = (String) savedValues.get(PageUtil.COMPONENT_KEY_NAME);
         if (LOG.isDebugEnabled())
         {
            LOG.debug(
               "PageUtil.pickUpCreatedRegion: got saved value for component key: = " 
                  + componentKey);
         }

         Hashtable componentRefs = new Hashtable();

         // The saved content type name and key are turned into a ManagedObjectRef. That is why
         // applyContentRefs is called with hasMORefs true.
         ManagedObjectRef moRef = buildManagedObjectRef(
            ctName,
            componentKey,
            null);
         componentRefs.put(regionName, moRef);

         ContentComponentContainer ci = null;
         try
         {
            ci = 
               (ContentComponentContainer)componentContainerOid.retrieveManagedObject();            
         }
         catch (java.rmi.RemoteException re)
         {
            throw SysUtil.getApplicationException(PageUtil.class, re);
         }
         
         Hashtable replacedReferences = new Hashtable();
         applyContentRefs(ci, componentRefs, true, replacedReferences);

         // applyContentRefs only edits the relation in memory; this commit is what persists the
         // new region assignment.
         try 
         {
            ci.commit();
         }
         catch (com.garderen.as.client.exception.AuthorizationException authEx) 
         {
            throw SysUtil.getApplicationException(PageUtil.class, authEx);
         }
      }
   }

   /**
    * The parameter <code>hasMORefs</code> takes a boolean value which 
    * identifies whether the content refs of managed objects are actually
    * passed or the VCM ID's are passed. There are some places where the 
    * managed object refs are retrieved and must be obtained from the VCM.
    */
   public static void applyContentRefs(
         ContentInstance ci, 
         Hashtable contentRefs, 
         boolean hasMORefs, 
         Hashtable replacedRefs)
      throws ApplicationException
   {
      if (LOG.isDebugEnabled())
      {
         LOG.debug("PageUtil.applyContentRefs: Entering applyContentRefs");
      }

      // Now apply the region -> content references. They get stored in
      // the appropriate relation: TemplateComponents if we are on a Template,
      // PageComponents otherwise. Depending on the managed object type, we work with
      // different forms of the slot name and content id
      String relationName = PageUtil.REGION_RELATION_NAME;
      // A Template uses TemplateComponents. Anything else, including a ContentInstancePage, uses
      // PageComponents.
      if (ci instanceof Template)
      {
         relationName = PageUtil.REGION_RELATION_NAME;
      }
      else
      {
         relationName = "PageComponents";
      }

      // Get the keys where the slot names will live
      Enumeration keys = contentRefs.keys();
      // And the id - we'll build the side of the relationship which
      // relates the slot ref to the associated content
      AttributeData primaryKeyAttr = ci.getAttribute(ID_ATTRIBUTE_NAME);

      //  create a list of AttributeObjects for manipulation
      ArrayList attrObjectArray = new ArrayList();
      
      IAttributedObject[] attrObjects = null;
      attrObjects = ci.getRelations(relationName);

      if (attrObjects != null)
      {
         for (int i = 0; i < attrObjects.length; i++)
         {
            IAttributedObject object = attrObjects[i];
            attrObjectArray.add(object);
         }
      }

      // now cycle through the key (slot name) set
      while (keys.hasMoreElements())
      {
         Object key = keys.nextElement();
         ManagedObjectVCMRef movr = null;

         // With hasMORefs true the map values must be ManagedObjectRef objects, which are resolved
         // through the VCM. With false they must be content management id strings.
         if (hasMORefs)
         {
            // If we have a mo ref, then were reading this info derived from the VCM. So
            // we can just get the content id from the mo.
            ManagedObjectRef ref = (ManagedObjectRef) contentRefs.get(key);

            if (LOG.isDebugEnabled())
            {
               LOG.debug(
                  "PageUtil.applyContentRefs: Found key = " + key + " ref = " + 
                     ref);
            }                             

            // The movr we want to find or build
            movr = 
               ContentUtil.findManagedObjectByRef(ref).getContentManagementId();

            if (LOG.isDebugEnabled())
            {
               LOG.debug(
                  "PageUtil.applyContentRefs: Successfully converted to movr: " + 
                  movr);
            }
         }
         else
         {
            String oidString = (String) contentRefs.get(key);
            if (oidString != null)
            {
               movr = new ManagedObjectVCMRef(oidString);

               if (LOG.isDebugEnabled())
               {
                  LOG.debug(
                     "PageUtil.applyContentRefs: Found a content ref: " + movr);
               }
            }
         }

         // Lookup the attr objects to see if this region is already relationed.
         boolean found = false;
         if (attrObjects != null)
         {
            for (int i = 0; i < attrObjects.length; i++)
            {
               IAttributedObject object = attrObjects[i];
               // Matching runs against the rows as they were read, never against rows added
               // earlier in this loop. Hashtable keys are unique, so each region name is handled
               // once per call.
               if (object.getAttributeValue(REGION_NAME_ATTRIBUTE_NAME).equals(key))
               {
                  // record the old content settings
                  if (replacedRefs != null)
                  {
                     String regionName = (String) object.getAttributeValue(
                        PageUtil.REGION_NAME_ATTRIBUTE_NAME);
                     String vcmId = (String) object.getAttributeValue(
                        PageUtil.CONTENT_REF_ATTRIBUTE_NAME);
                     replacedRefs.put(regionName, vcmId);
                  }
                  // object is the same instance that was copied into attrObjectArray, so changing
                  // its component id here changes the row that gets written back; no second row is
                  // added for a region that already has one.
                  object.setAttributeValue(
                     PageUtil.CONTENT_REF_ATTRIBUTE_NAME, 
                     movr.getId());
                  found = true;

                  if (LOG.isDebugEnabled())
                  {
                     LOG.debug(
                        "PageUtil.applyContentRefs: Found the slot - replacing");
                  }

                  break;
               }
            }

         }

         // We set up a new relation if we didn't find an existing relation 
         // for this slot
         if (!found)
         {
            if (LOG.isDebugEnabled())
            {
               LOG.debug(
                  "PageUtil.applyContentRefs: Adding to relation "
                     + relationName + " on " + ci.getName() + ": " + key + ", " + 
                        movr.getId().toString());
            }

            // this is the parent side of the relationship. The owner of the ContentRefs
            // which aren't in the underlying page/template instance yet.
            ObjectTypeRef contentTypeRef = ci.getObjectTypeRef();

            // the region and component attributes live on the related object
            ContentRelationInstance cri = 
               new ContentRelationInstance(contentTypeRef);
            cri.setAttributeValue(REGION_NAME_ATTRIBUTE_NAME, key);
            cri.setAttributeValue(
               PageUtil.CONTENT_REF_ATTRIBUTE_NAME, 
               movr.getId());
            // but we explicitly have to set a reference to the parent side
            AttributeDefinitionData attrDef = 
               contentTypeRef.getObjectType().getData().getAttributeDefinition(
                  PARENT_ID_ATTRIBUTE_NAME);
            // The parent-side attribute points at the container's ID attribute, which ties the new
            // row to ci. Without it, only the region and component values would be set on the row.
            AttributeData refattr = 
               new AttributeData(attrDef, null, ci.getObjectTypeRef());
            refattr.setReferencedAttributeData(primaryKeyAttr);
            cri.setAttribute(refattr);
            
            // New rows go after all existing rows, so the existing order is kept.
            attrObjectArray.add(cri);  
            
         }
      }
      
      // create an array
      ContentRelationInstance[] dummy =
         new ContentRelationInstance[]
         {
         };
      AttributedObject[] aos =
         (ContentRelationInstance[]) attrObjectArray.toArray(dummy);
      
      IRelatedAttribute parentAttrObj = ci;
            
      // set the collection back in
      parentAttrObj.setRelations(relationName, aos);
   }

   /**
    * Builds a managed object reference from a content type name and a
    * primary key value.
    * If the primary key for the object type has more than one attribute
    * then an exception is thrown.
    * @param keyValue Can be one of two objects  
    *  1) Box so that the callers can pass primitives. eg: boolean
    *  2) The actual value of the primary key
    */
   public static ManagedObjectRef buildManagedObjectRef(
         String contentTypeName, 
         Object keyValue, 
         Locale locale)
      throws ApplicationException
   {
      ContentType contentType = null;
      ContentTypeRef contentTypeRef = null;

      if (LOG.isDebugEnabled())
      {
         LOG.debug(
            "PageUtil.buildManagedObjectRef: "
               + "Entering buildManagedObjectRef with ct name: " + contentTypeName);
      }

      try
      {
         contentType = 
            (ContentType) ContentUtil.getObjectTypeByName(contentTypeName);
         contentTypeRef = new ContentTypeRef(contentType);
      }
      catch (ValidationException vEx)
      {
         com.garderen.util.MsgObject msg = null;

         String[] args =
            {contentTypeName
            };

         // Page and site CT format map types get message 110; every other type gets message 111.
         // The ValidationException is kept as the cause.
         if (PAGE_CONTENT_TYPE_NAME.equals(contentTypeName)
               || "VgnExtSiteCTFormatMap".equals(
                  contentTypeName))
         {
            msg = com.garderen.util.CustomerMsg.getMsgObject(
                  "com.garderen.ext.templating.TemplatingJavaMsgs", 
                     "110", 
                     args);
         }
         else
         {
            msg = com.garderen.util.CustomerMsg.getMsgObject(
                  "com.garderen.ext.templating.TemplatingJavaMsgs", 
                     "111", 
                     args);
         }
         // There was a problem
         throw ApplicationException.getOne(PageUtil.class, msg, vEx);
      }

      AttributeDefinitionData[] keys = 
         contentType.getData().getTopRelation().getKeyAttributeDefinitions();

      // Exactly one key def is supported.
      if (keys.length == 0 || keys.length > 1)
      {
         // There was a problem
         com.garderen.util.MsgObject msg = com.garderen.util.CustomerMsg.getMsgObject(
               "com.garderen.ext.templating.TemplatingJavaMsgs", 
                  "20");
         throw ApplicationException.getOne(PageUtil.class, msg, new Exception());
      }

      // construct the key architecture
      AttributeData key = new AttributeData(keys[0], keyValue, contentTypeRef);

      ManagedObjectRef moRef = 
         new ManagedObjectRef(
            contentTypeRef, 
            new AttributeData[]
            {
               key
            });
      return moRef;
   }

   // Accesses the VCM to get the staticfile for filePath .
   public static StaticFile getStaticFile(String filePath)
      throws ApplicationException, ValidationException
   {
      StaticFile staticFile = null;
      StaticFileDBQuery query = new StaticFileDBQuery();
      RequestParameters params = new RequestParameters();

      // Ensure only top level of the objects are returned in the query;attributes 
      // of related objects, if any, wouldn't be returned.
      params.setTopRelationOnly(true); 
      // Ensure only Base data is returned of the objects
      params.setSystemDataReturnMode(RequestParameters.DataReturnMode.BASE);
      params.setUserDataReturnMode(RequestParameters.DataReturnMode.BASE);

      StaticFileWhereClause clause = query.createWhereClause();
      // This is an exact match on the placement path.
      clause.checkPlacementPath(StringQueryOp.EQUAL, filePath);
      query.setWhereClause(clause);
      IPagingList list =
         QueryManager.execute((Query) query, (AsObjectRequestParameters) params);

      List results = list.asList();
      // Null is returned unless exactly one file matches the path. Zero matches and several
      // matches both log the same error.
      if (results.size() == 1)
      {
         staticFile = (StaticFile) results.get(0);
      }
      else
      {
         LOG.error("PageUtil.getStaticFile: DB Query returned more that one static file for path : " + filePath);
      }
      return staticFile;
   }

   /**
    * Returns the content management id of the staticfile of the given
    * filepath.
    * @param filePath path of the static file for querying
    */
   public static String getStaticFileVCMId(String filePath)
      throws ApplicationException, ValidationException
   {
      if (LOG.isDebugEnabled())
      {
         LOG.debug(
            "PageUtil.getStaticFileVCMId: "
               + "Entering getStaticFileVCMId with file path: " + filePath);
      }
      // The path must match exactly one static file. Otherwise getStaticFile returns null and this
      // call throws NullPointerException.
      return getStaticFile(filePath).getContentManagementId().getId();
   }

   // Convenience method to encapsulate the work of creating a site attributed
   // link for a static file.
   public static String getStaticFilePath(String path, RequestContext requestContext)
   {
      // Defaults: take the default file source prefix without a lookup, and don't force a full
      // URL.
      return getStaticFilePath(path, requestContext, true, false);
   }

   // Convenience method to encapsulate the work of creating a site attributed
   // link for a static file.
   public static String getStaticFilePath(StaticFile file, RequestContext requestContext)
   {
      // No full URL is forced; SysUtil.isGenerateFullURL alone decides.
      return getStaticFilePath(file, requestContext, false);
   }

   /**
    * Convenience method to encapsulate the work of creating a site attributed link for a static file.
    * For mgmtstage, if the isDefaultFileSourceOnly variable is set to true the default file source 
    * path prefix will be returned without doing any searches.  If it is set to false and the file is not found, 
    * null will be returned for the value of fullpath.
    * The forceFullPathOnMgmtStage parameter is ignored if not in mgmtStage or if not building full URLs.
    */
   public static String getStaticFilePath(String path, RequestContext requestContext, 
         boolean isDefaultFileSourceOnly, boolean forceFullPathOnMgmtStage)
   {
      String fullPath = null;
      
      boolean inMgmtStage = false;
      
      if( LOG.isDebugEnabled() )
      {
         LOG.debug(
            "PageUtil.getStaticFilePath: Entering getStaticFilePath with path: " + path);
      }
  
      // are we in management stage?
      try
      {
         // A failing check counts as not being in management stage, so the regular publishing link
         // is built.
         inMgmtStage = ConfigUtil.inMgmtCDS();
      }
      catch( Exception ignore)
      {
      }
      
      // How we create the link to the static file is dependent on if we are
      // in management CDS or not.
      if( inMgmtStage && SysUtil.useCDAViewer())
      {
         // get the file update path. 
         String filePath = getMgmtStageFilePath(path, isDefaultFileSourceOnly);
         fullPath = getFullFilePath(filePath, requestContext, forceFullPathOnMgmtStage);         
      }
      else
      {               
         fullPath = StaticFileLinkPrinterUtil.buildStaticFileLink(
            path,
            requestContext);
      }
      if (LOG.isDebugEnabled())
      {
         LOG.debug(
            "PageUtil.getStaticFilePath: full path is: " + fullPath);
      }
      return fullPath;
   }
   
   /**
    * Convenience method to encapsulate the work of creating a site attributed link for a static file.
    * Forces the file URL to be fully-qualified if in mgmtstage and building full URLs. (See the javadoc on 
    * the logic in the getStaticFilePath method which takes forceFullPathOnMgmtStage flag as a 
    * parameter).
    */
   public static String getStaticFilePath(StaticFile file, RequestContext requestContext, boolean forceFullPathOnMgmtStage)
   {
      String path = file.getPlacementPath();
      String fullPath = null;

      boolean inMgmtStage = false;
      
      if( LOG.isDebugEnabled() )
      {
         LOG.debug(
            "PageUtil.getStaticFilePath: Entering getStaticFilePath with file: " + path);
      }
  
      // are we in management stage?
      try
      {
         // As in the path-based overload, a failing check means the regular link is built.
         inMgmtStage = ConfigUtil.inMgmtCDS();
      }
      catch( Exception ignore)
      {
      }
      
      // How we create the link to the static file is dependent on if we are
      // in management CDS or not.
      if( inMgmtStage && SysUtil.useCDAViewer())
      {
         // get the file update path. If it is "VCM Default File Source" => then
         // hard code to the file_source. Otherwise use the admin.
         String filePath = getMgmtStageFilePath(file);
         fullPath = getFullFilePath(filePath, requestContext, forceFullPathOnMgmtStage);         
      }
      else
      {               
         // regular publishing path
         fullPath = StaticFileLinkPrinterUtil.buildStaticFileLink(
            path,
            requestContext);
      }
      if (LOG.isDebugEnabled())
      {
         LOG.debug(
            "PageUtil.getStaticFilePath: full path is: " + fullPath);
      }
      return fullPath;
   }
   
   /**
    * Returns the path (relative to the application server, rather than a Site 
    * mapping) to the management stage path. If the file is part of the "/file_source" 
    * file source in Vignette, only an application server-relative path will be returned;
    * otherwise a path which invokes the admin servlet will be returned.
    * If isDefaultFileSourceOnly is set to false, the full path to the file generated 
    * based on searching for the file path. However if isDefaultFileSourceOnly is set 
    * to true, it will return whatever a file URL would be in this file source without 
    * regard to whether or not the file can actually be found. If isDefaultFileSourceOnly 
    * is set to false and the file cannot be retrieved, the error is logged and null is returned.
    * @param placementPath - The placement path relative to the web application.
    */
   public static String getMgmtStageFilePath(String placementPath, boolean isDefaultFileSourceOnly)
   {
      String filePath = null;
      if( isDefaultFileSourceOnly)
      {
         // No lookup is done, so the path may name a file that doesn't exist. "/images/logo.gif"
         // becomes "/file_source/images/logo.gif".
         filePath = "/file_source" + placementPath;
      }
      else
      {
         StaticFile file = null;
         try
         {
            file = getStaticFile(placementPath);
            filePath = getMgmtStageFilePath(file);
         }
         catch(Exception e)
         {
            LOG.error("PageUtil.getStaticFilePath: An error occurred getting the StaticFile for the path " + placementPath);
         }
      }
      return filePath;
   } 
   
   /**
    * Returns the path (relative to the application server, rather than a Site 
    * mapping) to the management stage path. If the file is part of the "/file_source" 
    * file source in Vignette, only an application server-relative path will be returned;
    * otherwise a path which invokes the admin servlet will be returned.
    */
   private static String getMgmtStageFilePath(StaticFile file)
   {
      // get the file source name. If it is "VCM Default File Source" => then get the file from 
      // the default, /file_source prefix.  Otherwise use the Admin servlet.
      String fileSourceName = file.getFileSourceName();
      String vcmID = file.getContentManagementId().getId();
      String path = file.getPlacementPath();
      String filePath = null;
      
      // This is an exact, case-sensitive match on the file source name. Any other source goes
      // through the CDA viewer by content management id.
      if( "VCM Default File Source".equals(fileSourceName))
      {
         filePath = "/file_source" + path;
      }
      else
      {
         // Content management id "1234" gives "/AppConsole/secure/cdaViewer.do?moId=1234".
         filePath = "/AppConsole/secure/cdaViewer.do?moId=" + vcmID;
      }
      return filePath;
   }   
   
   /**
    * If forceFullPath is set to true or if the logic in the SysUtil.isGenerateFullURL() method returns true, 
    * the full URL of the file is generated and used. Otherwise the relative file path is returned.
    * @param relativeFilePath - The file path relative to the web application.
    * @param requestContext - The current request context.
    */   
   private static String getFullFilePath(String relativeFilePath, RequestContext requestContext, boolean forceFullPath)
   {
      String fullFilePath = null;
      // forceFullPath takes precedence over isGenerateFullURL. If building the full URL fails, the
      // error is logged and null is returned, not the relative path.
      if (forceFullPath || SysUtil.isGenerateFullURL()) 
      {
       Site site  = null;
       try
       {
          site = requestContext.getCurrentSite();
          String appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);
          fullFilePath  = SysUtil.getFullURL(relativeFilePath,appInstanceName);
       }
       catch(ApplicationException e)
       {
         LOG.error("PageUtil.getFullFilePath: An error occurred preparing the full static file path for " + relativeFilePath, e);
       }
      }
      else
      {
         fullFilePath = relativeFilePath;         
      }
      return fullFilePath;
   }   

   /**
    * Returns whether the static file is approved or not in management 
    * stage. Defaults to true => for all staticfiles in publishing
    * 
    * @param path is the static file path to the file in question.
    */   
   public static boolean getFileStatus(String path, RequestContext requestContext)
      throws ApplicationException, ValidationException
   {
      boolean inMgmtStage = false;
      
      // are we in management stage?
      try
      {
         inMgmtStage = ConfigUtil.inMgmtCDS();
      }
      catch( Exception ignore)
      {
      }
      
      // Approval is only needed on management stage
      boolean isApproved = true;
      // Outside management stage every file is reported approved without a query.
      if( inMgmtStage )
      {
         if (LOG.isDebugEnabled())
         {
            LOG.debug(
               "PageUtil.getFileStatus: "
                  + "Entering getFileStatus with file path: " + path);
         }
         IPagingList fileList = 
            StaticFile.findByPlacementPath(new String[]{ path}, null);
         
         // Zero or several matches leave the default of true.
         if( fileList.size() == 1)
         {
            StaticFile staticFile  = (StaticFile) fileList.asList().get(0);
            isApproved  = staticFile.getManagedObjectStatus().isApproved();
         }
      }      
      return isApproved;
   }   
   
   public static void removeAssociatedComponent(
         ContentComponentContainer container,
         ContentComponent contentComponent,
         boolean doCommit
         )
         throws
         ApplicationException,
         ValidationException,
         com.garderen.as.client.exception.AuthorizationException
   {
      // These literals match REGION_RELATION_NAME and the page relation name used elsewhere in
      // this class.
      String relationName = 
         container instanceof Template 
            ? "TemplateComponents" 
            : "PageComponents";

      ArrayList attrObjectList = new ArrayList();

      IAttributedObject[] attrObjects = container.getRelations(relationName);
      String contentCompParam = contentComponent.getContentManagementId().getId();
      
      // set all the relations back in that contentComponent not refer to
      if (attrObjects != null)
      {
         for (int i = 0; i < attrObjects.length; i++)
         {
            IAttributedObject object = attrObjects[i];
            // Every row that references the component is removed, not only the first. If none
            // match, the relation is rewritten unchanged and no error is raised.
            if ( ! object
               .getAttributeValue(
                  PageUtil.CONTENT_REF_ATTRIBUTE_NAME)
               .equals( contentCompParam ) )
            {
              attrObjectList.add(object);
            }
            else
            {
               String componentId = (String)object.getAttributeValue(PageUtil.CONTENT_REF_ATTRIBUTE_NAME);
               LOG.debug(" removing componentId from the container relation. ContentMgmtId of the removed Component is:"+componentId);
               if (LOG.isDebugEnabled())
               {               
                  LOG.debug(
                     "PageUtil.removeAssociatedComponent: "
                        + "Removed the content component from Page/Template" 
                        + container.getName());
               }
            }
         }
      }
      
      // now set the components back as ContentRelationInstances thru AttributesObjects
      ContentRelationInstance[] dummy =
         new ContentRelationInstance[]
         {
         };
      AttributedObject[] remainingComponents =
         (ContentRelationInstance[]) attrObjectList.toArray(dummy);
      container.setRelations(relationName, remainingComponents);
      
      // commit it if required
      if (doCommit)      
      {
         // An AuthorizationException from this commit reaches the caller unwrapped, unlike in
         // removeComponent.
         container.commit();
      }
   }
   
   /**
    * This methods removes the association of <code>ContentComponentContainer</code>
    * with a particular <code>Region</code>. The <code>Region</code> itself is only
    * removed if doRegionRemove is set.
    * 
    * @param doRegionRemove, if <code>true</code> then the region is also removed.
    */
   public static void removeAssociatedRegion(
         ContentComponentContainer container, 
         Region region, 
         boolean doContainerCommit,
         boolean doRegionRemove)
      throws
         ApplicationException,
         ValidationException,
         AuthorizationException
   {
      // Establish the correct relation name.
      String relationName = null;
      // Anything that is not a Template, including a ContentInstancePage, uses PageRegions.
      if( container instanceof Template)
      {
         relationName = "TemplateRegions";
      }
      else if( container instanceof Page)
      {
         relationName = "PageRegions";
      }
      else
      {
         relationName = "PageRegions";
      }
                     
      // Cycle through looking for the region that does NOT
      // correspond the specified region  and add
      // so as to rebuild the existing relation minus the selected Region.
      ArrayList attrObjectList = new ArrayList();
      IAttributedObject[] attrObjects = container.getRelations(relationName);
      boolean found = false;
      String regionParam = region.getContentManagementId().getId();
      
      if (attrObjects != null)
      {
         for (int i = 0; i < attrObjects.length; i++)
         {
            IAttributedObject object = attrObjects[i];
            // Every row for the region is removed; found only records whether at least one was.
            if ( ! object.getAttributeValue(
                  REGION_REF_ATTRIBUTE_NAME).equals(
                     regionParam) )
            {
               // This guy should live.                 
             	attrObjectList.add(object);
             }
             else
             {
                // This one has to die.
                found = true;
       
                 String regionId = (String)object.getAttributeValue(REGION_REF_ATTRIBUTE_NAME);
                LOG.debug(" removing region from the container relation. ContentMgmtId of the removed region is:"+regionId);
                                
                if (LOG.isDebugEnabled())
                {               
                   LOG.debug(
                      "PageUtil.removeAssociatedRegion: "
                         + "Removed the region within container" 
                         + container.getName());
                }
             }
          }
       }
                  
       
       if( found )
       {
         ContentRelationInstance[] dummy =
            new ContentRelationInstance[]
            {
            };
         AttributedObject[] remainingRegions = 
           (ContentRelationInstance[]) attrObjectList.toArray(dummy);
         container.setRelations(relationName, remainingRegions);
   
         // If we were asked to, commit the changes to make sure the save works...  
         if( doContainerCommit )
         {
            // The container is committed before the region is removed, so when both flags are set
            // the region goes only after the relation no longer referencing it is saved.
            container.commit();
         }
         
         if( doRegionRemove )
         {
            region.remove();
         }
      }
      else
      {
         // No row referenced the region, so nothing was changed or removed. Message 264 is raised
         // with the region name.
         com.garderen.util.MsgObject msg = com.garderen.util.CustomerMsg.getMsgObject(
            "com.garderen.ext.templating.TemplatingJavaMsgs", 
               "264", 
               region.getName());
         throw ValidationException.getOne(
            ASErrorCode.WF_USER_ERROR, 
            PageUtil.class, 
            msg);
      }      
   }
   
   public static void removeComponentAssociationFromRegion(
      Region region,
      ContentComponent contentComponent,
      boolean doCommit) throws ApplicationException, ValidationException
   {
      // Region Components Relation Name
      String relationName = "RegionComponents";

      ArrayList attrObjectList = new ArrayList();

      IAttributedObject[] attrObjects = region.getRelations(relationName);

      // set all the relations back in that contentComponent not refer to
      boolean found = false;     
      String contentComponentIdParam =   contentComponent.getContentManagementId().getId();
      
      if (attrObjects != null)
      {
         for (int i = 0; i < attrObjects.length; i++)
         {
            IAttributedObject object = attrObjects[i];
            if ( ! object
               .getAttributeValue(
                  "ContentComponentId")
               .equals( contentComponentIdParam ) )
            {               
                  // This guy should live.                 
                  attrObjectList.add(object);
            }
            else
            {
               String contentComponentId = (String)object.getAttributeValue("ContentComponentId");
               
               if (LOG.isDebugEnabled()){
                  LOG.debug(" removing content component from the region relation. ContentMgmtId of the removed Component is:" + contentComponentId);
               }
               
               // This one has to die.
               found = true;
               if (LOG.isDebugEnabled())
               {               
                  LOG.debug(
                     "PageUtil.removeComponentFromRegion: "
                        + "Removed the component within region " 
                        + region.getName());
               }
            }
         }        
      }
      
      // now set the components back as ContentRelationInstances thru AttributesObjects
      if( found )
      {
        ContentRelationInstance[] dummy = new ContentRelationInstance[] { };
        AttributedObject[] remainingComponents = (ContentRelationInstance[]) attrObjectList.toArray(dummy);
        region.setRelations(relationName, remainingComponents);
        // An AuthorizationException from the commit is wrapped in an ApplicationException.
        if (doCommit)
        {
           try
           {
              region.commit();
           }
           catch (AuthorizationException authEx)
           {
              throw SysUtil.getApplicationException(PageUtil.class, authEx);
           }
        }
      }
      else
      {
         // we should have matched a content component
         com.garderen.util.MsgObject msg = com.garderen.util.CustomerMsg.getMsgObject(
            "com.garderen.ext.templating.TemplatingJavaMsgs", 
               "267", 
               region.getName());
         throw ValidationException.getOne(
            ASErrorCode.WF_USER_ERROR, 
            PageUtil.class, 
            msg);
      }
   }

   public static void resetRegions( 
      ContentComponentContainer container,
      boolean bCommit ) throws 
         ApplicationException,
         ValidationException,
         AuthorizationException
   {
      // Determine the relation name. Namely is this a Page or a Page Template.
      String relationName = null;
      
      // Establish the correct relation name.
      if( container instanceof Template)
      {
         relationName = "TemplateRegions";
      }
      else if( container instanceof Page)
      {
         relationName = "PageRegions";
      }
      else
      {
         relationName = "PageRegions";
      }
      
      AttributedObject [] noRegions = new AttributedObject[0];
      // The empty array clears every row of the region relation in one call.
      container.setRelations(relationName, noRegions);

      if( bCommit ) 
      {
         container.commit();
      }
   }

   public static void resetContentComponents( 
      ContentComponentContainer container,
      boolean bCommit ) throws 
         ApplicationException,
         ValidationException,
         AuthorizationException
   {
      
      // Content instance pages have no component relation to reset.
      if( container instanceof ContentInstancePage)
      {
         return;
      }    
      // Determine the relation name. Namely is this a Page or a Page Template.
      String relationName = null;
      
      // Establish the correct relation name.
      if( container instanceof Template)
      {
         relationName = "TemplateComponents";
      }
      else
      {
         relationName = "PageComponents";         
      }

      AttributedObject [] noComponents = new AttributedObject[0];
      // The empty array clears every row of the component relation in one call.
      container.setRelations(relationName, noComponents);

      if( bCommit ) 
      {
         container.commit();
      }
   }

   /**
    * Gets the region associated with the content instance or rendered page.
    * @param requestContext The requestcontext which contains the details of the
    * rendered content/page
    * @return Region The region component associated with the primary format
    * @throws Exception when the underlying referred methods throw an exception
    */
   public static Region getAssociatedRegion(RequestContext requestContext)
      throws Exception
   {
      Region region = null;
      boolean locked = false;

      ManagedObject mo = requestContext.getPrimaryRequestedObject();
      Template template = requestContext.getTemplateForRequest();
      String regionName = requestContext.getRegionName();

      Region templateRegion = Region.findByContentComponentContainer(
            template, 
            regionName);
      // A locked template region takes precedence. The content-specific region is then not looked
      // up at all, and the template's caching values apply.
      if( templateRegion != null ) 
      {
         boolean locked2 = templateRegion.isLocked();
         if( locked2 )
            locked = true;
      }

      // If region is not locked then
      if( !locked )
      {
         if ( mo instanceof Template )
         {
            // do nothing. region is null since templates
            // would never be associated with region
         }
         else
         {
            // If we need the content region
            Site site = requestContext.getCurrentSite();
            region = Region.findBySiteAndContentInstance(
               site, 
               (ContentInstance) mo, 
               template,
               regionName);
            if( region != null ) 
            {
               // Set ttl
               ContentComponentContainer pageObject = requestContext.getPageObject() ;
               // When a content-specific region is found, caching values come from the page object
               // rather than the template.
               setCachingValuesForRegion(requestContext, pageObject);              
            }
         }
      }

      // If the region is still null then use the template region.
      if( region == null &&  templateRegion != null )
      {
         region = templateRegion;
         setCachingValuesForRegion(requestContext, template);     
      }
      
      return region;
   }

   /**
    * Set the caching details for the region
    * Priority for TTL is as follws
    * 1. Format of the managed object - page/contentinstance
    * 2. Template associated with the managed object
    * @param requestContext the Page context set by RenderEngine
    * @param bo, the business object containing the information
    * @throws ApplicationException if the format, site or template lookup fails
    */
   public static void setCachingValuesForRegion(RequestContext requestContext, 
      ContentComponentContainer bo) throws ApplicationException
   {
      CachingDetail cachingDetail = null;
      
      // check if we are a template 
      if( bo instanceof Template )
      {
         // A template uses only its own caching detail. Formats and the parent site TTL are not
         // consulted.
         cachingDetail = ( (Template) bo ).getCachingDetail();
      }
      else
      {
         // Get the content's format
         String formatName = requestContext.getFormat();
         Format format = null;
         if( bo instanceof Page)
         {
            // Page or Page content instance page
            format = ( (Page) bo ).getFormat(formatName, true);
         }
         else if( bo instanceof ContentInstancePage)
         {
            // Page or Page content instance page
            format = ( (ContentInstancePage) bo ).getFormat(formatName, true);
         }
         
         // If format is non-null then we found the format. We also want
         // to set the site ttl so that we can distinguish between whether we
         // got the ttl from the site or someplace else.
         if (format != null)
         {
            // We found the format - so grab the parent site value.
            cachingDetail = format.getCachingDetail();   
            
            Site site = requestContext.getCurrentSite();
            // The parent site TTL is only set when a format is found. With no current site it is
            // set to null.
            String parentSiteTTL = site != null ? site.getData().getCachingDetail().getTtlMilliSecs() : null;
            requestContext.setParentSiteTTL(parentSiteTTL);
         }
         
         // The template is the fallback when no format was found or the format had no caching
         // detail.
         if (cachingDetail == null)
         {
           Template template = requestContext.getTemplateForRequest();
           if (template != null)
           {
           	cachingDetail = template.getCachingDetail();
           }
         }
      }
     
      // If there is a cachingDetail, set the overrideTTL
      if (cachingDetail != null)
      {
         String overrideTTL = cachingDetail.getTtlMilliSecs();
         // A null TTL leaves any override already on the request context untouched.
         if (overrideTTL != null)
         {
           requestContext.setOverrideTTL(overrideTTL); 
         }
      }
   }

   public static void setCachingValuesForContentInstance(RequestContext rc) throws ApplicationException
   {
      setCachingValuesForFormat(rc);
   }


   public static void setCachingValuesForFormat(RequestContext rc) throws ApplicationException
   {
      String overrideTTL = null;
      
      // Get the caching details from the format of the current content
      Format format = PageUtil.getFormatForManagedObject(rc.getCurrentSite(), 
         rc.getRenderedManagedObject(), rc.getFormat());
      if (format != null)
      {
         CachingDetail cachingDetail = format.getCachingDetail();
         if (cachingDetail != null)
         {
         	overrideTTL = cachingDetail.getTtlMilliSecs();
         }
      }
      
      // For backward compatibility. If we are still null => then we should check for the template.
      if (overrideTTL == null)
      {
         // Try the template
         Template template = rc.getTemplateForRequest();
         if (template != null)
         {
            CachingDetail cachingDetail = template.getCachingDetail();
            if (cachingDetail != null)
            {
               overrideTTL = cachingDetail.getTtlMilliSecs();
            }
         }
      }
  	   // As in setCachingValuesForRegion, only a non-null TTL is written.
  	   if (overrideTTL != null)
  	   {
		   rc.setOverrideTTL(overrideTTL);
  	   }
     
      // The parent site ttl is always set to the default ttl here.
      String parentSiteTTL = Long.toString(SysUtil.getDefaultTTL());
      rc.setParentSiteTTL(parentSiteTTL); 
   }

   public static List<ManagedObjectVCMRef> getRegionComponents(
      Region region, RequestContext requestContext) throws Exception
   {
      List<ManagedObjectVCMRef> componentRefs = new ArrayList<ManagedObjectVCMRef>();

      //if there is a component reference backwards compatibility case
      ContentRefEntry contentRefEntry = PageUtil.getContentReferenceByRegionName(requestContext, requestContext.getRegionName());
      if (contentRefEntry != null)
      {
         //legacy reference case
         ManagedObjectVCMRef legacyComponentVCMRef = contentRefEntry.getComponentVCMRef();
         componentRefs.add(legacyComponentVCMRef);

         //set ttl
         ManagedObjectVCMRef containerVCMRef = contentRefEntry.getContainerVCMRef();
         ContentComponentContainer contentComponentContainer = 
            (ContentComponentContainer) ContentUtil.getManagedObject(containerVCMRef);
         setCachingValuesForRegion(requestContext, contentComponentContainer);
      }

      // With a null region the list holds only the legacy reference, or nothing at all.
      if (region != null)
      {
         List regionComponents = region.getConfiguredContentComponents();

         for (int i=0; i<regionComponents.size(); i++)
         {
            RegionComponent comp = (RegionComponent)regionComponents.get(i);
            ManagedObjectVCMRef ref = new ManagedObjectVCMRef(comp.getContentComponentId());
            componentRefs.add(ref);
         }
      }
      
      return componentRefs;
   }

  /**
   * Set the caching values for the component
   * Priority for TTL is as follows:
   * If editing template caching values set them from the current template
   * Otherwise
   * Set parent site TTL
   * @param requestContext the Page context set by RenderEngine
   * @param scope the scope in which we are editing
   * @throws ApplicationException if the template or site lookup fails
   */
   public static void setCachingValuesForComponent(RequestContext requestContext, String scope)
      throws ApplicationException
  {
     CachingDetail cachingDetail = null;
     // The scope match ignores case. Any other scope, including null, takes the site branch.
     if ("template".equalsIgnoreCase(scope))
     {
       Template template = requestContext.getTemplateForRequest();
       if (template != null)
       {
         cachingDetail = template.getCachingDetail();
       }
     }
     else
     {
       // We want to set the parent site ttl in order to make the 
       // added ttl concept work. Therefore, we grab the site ttl if there is one.
       Site site = requestContext.getCurrentSite();
       // Outside template scope only the parent site TTL is set; the override TTL is never set
       // here.
       if( site != null )
       {
         String parentSiteTTL = 
           site != null ? 
           site.getData().getCachingDetail().getTtlMilliSecs() : null;
         requestContext.setParentSiteTTL(parentSiteTTL);    
       }
     }

     // If there is a cachingDetail, set the overrideTTL
     if (cachingDetail != null)
     {
       String overrideTTL = cachingDetail.getTtlMilliSecs();
       if (overrideTTL != null)
       {
         requestContext.setOverrideTTL(overrideTTL);
       }
     }
  }
  
   /**
    * Return whether the template type is valid for the delivery type
    * of the app instance. Returns false when
    * 1) the delivery type is vap70 and the template type is not 1
    * 2) the delivery type is not vap70 but the template type is 1
   */
   public static boolean isValidTemplate(
      int templateType, 
      String appInstanceName)
   throws ApplicationException, ValidationException
   {
      String deliveryType =
         SysUtil.getAppInstanceValue(appInstanceName,
            "delivery.type");
      
      // This is an exact, case-sensitive match. A missing delivery.type value counts as not vap70.
      boolean isVAPAppInstance = "vap70".equals(deliveryType);
      
      // && binds tighter than ||. The result is true for vap70 with type 1, or for any other
      // delivery type with a type other than 1. A missing delivery type with type 2 gives true;
      // vap70 with type 2 gives false.
      if (isVAPAppInstance && 1 == templateType 
            || !isVAPAppInstance && 1 != templateType)
         return true;
      
      return false;
   }
   
}
