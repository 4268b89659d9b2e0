/*
 * Finds the template that should render the current request and records it on the request context,
 * together with the cache dependency ids the lookup implies. A template named by request parameter
 * is the first candidate. A requested Template object or an external-object lookup overwrites it,
 * and for ordinary objects a content-instance page's format lookup may replace it. Otherwise the
 * site's format association (a Page, SiteCTFormatMap or ContentInstancePage) supplies a format,
 * and the template comes from that format or from a site, content type and format search. Outside
 * render requests, dependencies come from invalidation rules found through RenderUtil; in render
 * requests, raw ids are used.
 */
package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.cache.rules.IInvalidationRule;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.ExternalContentConnection;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingBusinessObject;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class TemplateResolver implements RequestContextModifier
{

   /**
    * Each of these static lists holds a single object-type name and is passed to
    * RenderUtil.lookupExtRule to pick the invalidation rule for that type.
    */
   private static ArrayList sSiteTypeList;

   private static ArrayList sTemplateTypeList;

   private static ArrayList sPageTypeList;

   private static ArrayList sSiteCTFormatMapTypeList;

   private static ContextLogger logger;

	/**
	 * Runs once at class load, so the lists are filled before any resolver method can read them.
	 */
	static
	{
		sSiteTypeList = new ArrayList();
		sSiteTypeList.add("Site");
		sTemplateTypeList = new ArrayList();
		sTemplateTypeList.add("VgnExtTemplate");
		sPageTypeList = new ArrayList();
		sPageTypeList.add("VgnExtPage");
		sSiteCTFormatMapTypeList = new ArrayList();
		sSiteCTFormatMapTypeList.add("VgnExtSiteCTFormatMap");
		logger = LoggingManager.getContextLogger(TemplateResolver.class);
	}

   /**
    * Constructor
    */
   public TemplateResolver()
   {

   }

   /**
    * This method populates the request context and its
    * components with template
    *
    * @param rc
    * @throws ApplicationException
    */
   @Override
   public void populate(RequestContext rc) throws ApplicationException
   {
      // resolveTemplate records the template on rc itself, so nothing else is needed here; a
      // template that is already set skips resolution.
      Template template = rc.getTemplateForRequest();
      if (template == null)
      {
         template = resolveTemplate(rc);
      }
   }

   /**
    * This method resolves template for the request based on the template resolution rules
    * @param rc
    * @throws ApplicationException
    */
   private Template resolveTemplate(RequestContext rc) throws ApplicationException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("Entering resolveTemplate");
      }
      Template template = null;
      // Any non-null parameter is treated as a template id, and the cast throws ClassCastException
      // if it names another object type.
      String templateId = rc.getParameter("vgnexttemplate");
      if (templateId != null)
      {
         template = (Template) ContentUtil.getManagedObject(new ManagedObjectVCMRef(templateId));
      }

      // Chooses the dependency form: render requests add plain content-management ids, other
      // requests add the strings that invalidation rules derive.
      boolean isRenderRequest = rc.isRenderRequest();

      ManagedObject mo = rc.getPrimaryRequestedObject();
      // Collects every dependency found below; it is handed to the context only if non-empty.
      ArrayList depList = new ArrayList();
      if (mo != null)
      {

         if (logger.isDebugEnabled())
         {
            logger.debug("resolveTemplate: got managed object: " + mo.getName());
         }

         if (mo instanceof Template)
         {
            // A directly requested template renders itself, replacing any parameter template.
            template = (Template) mo;
         }
         else
         {
            if (rc.isExternalObjectRequest())
            {
               // Its result replaces any parameter template, even when it is null.
               template = resolveTemplateForExternalObj(rc);
            }
            else
            {
               Site site = rc.getCurrentSite();
               VgnExtTemplatingBusinessObject bo =
                     PageUtil.getFormatAssocForManagedObject(site, mo);

               String boDependency = null;
               if (bo != null)
               {
                  String formatName = rc.getFormat();
                  Format format = null;
                  if (bo instanceof Page)
                  {
                     Page page = (Page) bo;
                     // Stored before the format lookup, so later steps can read the page from the
                     // context.
                     rc.setPageObject(page);

                     format = page.getFormat(formatName, true);
                     if (isRenderRequest == false)
                     {
                        IInvalidationRule rule =
                              RenderUtil.lookupExtRule("U", "Inst", sPageTypeList, "pageAttrs");
                        if (rule != null)
                        {
                           boDependency =
                                 rule.getDependency("VgnExtPage", page.getContentManagementId()
                                       .getId());
                        }
                     }
                  }
                  else if (bo instanceof SiteCTFormatMap)
                  {
                     SiteCTFormatMap scfm = (SiteCTFormatMap) bo;
                     format = scfm.getFormat(formatName);

                     if (isRenderRequest == false)
                     {
                        IInvalidationRule rule =
                              RenderUtil.lookupExtRule("U", "Inst", sSiteCTFormatMapTypeList,
                                    "siteCTFmtMapAttrs");
                        if (rule != null)
                        {
                           boDependency =
                                 rule.getDependency("VgnExtSiteCTFormatMap", scfm
                                       .getContentManagementId().getId());
                        }
                     }
                  }
                  else if (bo instanceof ContentInstancePage)
                  {
                     // Unlike the Page and SiteCTFormatMap cases, the page's own id is added
                     // unconditionally, render request or not.
                     depList.add(bo.getContentManagementId().getId());
                     ContentInstancePage page = (ContentInstancePage) bo;
                     rc.setPageObject(page);

                     format = page.getFormat(formatName, true);

                     // Case-insensitive. If "print" is requested but getFormat returns a format
                     // named "html", the template is searched by site, content type and "print"
                     // instead of taken from the returned format.
                     if (format != null && !formatName.equalsIgnoreCase(format.getName()))
                     {
                        ContentInstance pageCI =
                              (ContentInstance) ContentUtil.getManagedObject(new ManagedObjectVCMRef(page
                                    .getContentInstanceId()));
                        String contentTypeId = pageCI.getObjectTypeRef().getId();
                        template =
                              ContentUtil.findTemplateBySpecificSiteCTFormat(site.getId().getId(), contentTypeId, formatName);
                     }
                     if (isRenderRequest == false)
                     {
                        IInvalidationRule rule =
                              RenderUtil.lookupExtRule("U", "Inst", sPageTypeList, "pageAttrs");
                        if (rule != null)
                        {
                           boDependency =
                                 rule.getDependency("VgnExtContentInstancePage", page
                                       .getContentManagementId().getId());
                        }
                     }
                  }

                  // A rule-derived dependency is kept only when a format was found.
                  if (format != null && boDependency != null)
                  {
                     depList.add(boDependency);
                  }

                  // Runs only if neither the parameter nor the format-mismatch search gave a
                  // template.
                  if (template == null)
                  {
                     template = PageUtil.getTemplateForFormat(format);
                  }

                  // Last fallback for content-instance pages: a general site, content type and
                  // format search.
                  if (template == null && bo instanceof ContentInstancePage)
                  {
                     ContentInstancePage ciPage = (ContentInstancePage) bo;
                     ContentInstance ci = (ContentInstance) ContentUtil.getManagedObject(new ManagedObjectVCMRef(ciPage
                           .getContentInstanceId()));
                     String contentTypeId = ci.getObjectTypeRef().getId();
                     template =
                           ContentUtil.findTemplateBySiteCTFormat(site.getId().getId(), contentTypeId, formatName);
                  }
               }
            }
         }
      }

      if (template != null)
      {
         if (logger.isDebugEnabled())
         {
            logger.debug("got a template - adding it to dependency list");
         }

         // Copies the template's parameters into the request attributes so the rendering code can
         // read them. The template dependency is added only when the template has a
         // content-management id.
         rc.setTemplateForRequest(template);
         RequestUtil.addAttributesToRequest(rc.getRequest(), template
               .getParameters());

         if (template.getContentManagementId() != null)
         {
            String templateDependency = null;
            if (isRenderRequest)
            {
               templateDependency = template.getContentManagementId().getId();
            }
            else
            {
               IInvalidationRule rule =
                     RenderUtil.lookupExtRule("U", "Inst", sTemplateTypeList, "templateAttrs");
               if (rule != null)
               {
                  templateDependency =
                        rule.getDependency("VgnExtTemplate", template.getContentManagementId().getId());
               }
            }

            if (templateDependency != null)
            {
               depList.add(templateDependency);
            }
         }
      }

      // An empty list is not passed on, so a request that resolves nothing adds no dependencies.
      if (depList.size() > 0)
      {
         rc.addRenderingDependencies(depList);
      }

      return template;
   }

   /**
    * This method resolves the template for external objects
    * and external content connections associated with request context
    * @param requestContext
    * @throws ApplicationException
    */
   private Template resolveTemplateForExternalObj(RequestContext requestContext)
         throws ApplicationException
   {
      // With no current site, this returns null, which in resolveTemplate overwrites any parameter
      // template.
      if (requestContext.getCurrentSite() == null)
      {
         return null;
      }

      Template template = null;

      // A page object already on the context takes priority: its template for the requested format
      // is returned when it has one.
      ContentComponentContainer externalItemPage = requestContext.getPageObject();
      if (externalItemPage != null)
      {
         template = externalItemPage.getTemplateForFormat(requestContext.getFormatName());
         if (template != null)
         {
            return template;
         }
      }

      if (requestContext.isExternalContentConnection())
      {
         String templateId = null;
         // For a connection request, the primary requested object must be an
         // ExternalContentConnection; it maps item type plus format name to a template id, which
         // ContentUtil.getTemplate resolves.
         ExternalContentConnection eccObject =
               (ExternalContentConnection) requestContext.getPrimaryRequestedObject();
         templateId =
               eccObject.getTemplateByTypeAndFormat(requestContext.getExternalItemType(),
                     requestContext.getFormatName());
         template = ContentUtil.getTemplate(templateId);
      }
      return template;
   }

}
