package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.cache.rules.IInvalidationRule;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingBusinessObject;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

/**
 * Determines the template to use for the request.
 */
public class TemplateResolver implements RequestContextModifier
{
   /**
    * Single-entry type lists passed to RenderUtil.lookupExtRule. They are filled once in the
    * static block and never changed afterwards.
    */
   private static ArrayList sSiteTypeList = new ArrayList();
   private static ArrayList sTemplateTypeList = new ArrayList();
   private static ArrayList sPageTypeList = new ArrayList();
   private static ArrayList sSiteCTFormatMapTypeList = new ArrayList();   
   private static ContextLogger logger;

   
   static
   {      
      
      sSiteTypeList.add("Site");      
      sTemplateTypeList.add("VgnExtTemplate");      
      sPageTypeList.add("VgnExtPage");      
      sSiteCTFormatMapTypeList.add("VgnExtSiteCTFormatMap");      
      logger = LoggingManager.getContextLogger(TemplateResolver.class);
   }

   /**
    * Resolves only when no template is set. resolveTemplate stores any template it finds on the
    * context itself, so the returned value is not needed here.
    */
   public void populate(RequestContext rc) throws ApplicationException
   {
      Template template = rc.getTemplateForRequest();
   
      if (template == null)
      {
         template = resolveTemplate(rc);
      }
   }
   
   /**
    * The vgnexttemplate parameter gives the first candidate. A requested Template, or a moved
    * content instance page, replaces it. The format's template and the site/content-type fallback
    * apply only while no template has been found. Collects rendering dependencies along the way.
    */
   private Template resolveTemplate(RequestContext rc) throws ApplicationException
   {
      if (logger.isDebugEnabled())
      {
         logger.debug("Entering resolveTemplate");
      }
      
      Template template = null;
      // first check the vgnexttemplate param
      String templateId = rc.getParameter("vgnexttemplate");

      if (templateId != null)
      {
         
            template = (Template) ContentUtil.getManagedObject(new ManagedObjectVCMRef(templateId));
          
      }

      // now try and resolve a template and add the information to the dependency list
      boolean isRenderRequest = rc.isRenderRequest();

      ManagedObject mo = rc.getPrimaryRequestedObject();

     
      // Holds dependency ids for this render. It is handed to the context only if it ends up
      // non-empty.
      ArrayList depList = new ArrayList();

      if (mo != null)
      {
         if (logger.isDebugEnabled())
            logger.debug("resolveTemplate: got managed object: " + mo.getName());

        
         if (mo instanceof Template)
         {
            template = (Template) mo;
         }
         else
         {
            // look up the format association for the managed object
            Site site = rc.getCurrentSite();

            VgnExtTemplatingBusinessObject bo = PageUtil.getFormatAssocForManagedObject(
                  site, mo);

            String boDependency = null;

            if (bo != null)
            {
               // get the format to pass to getTemplateForFormat
               String formatName = rc.getFormat();
               Format format = null;

               if (bo instanceof Page)
               {
                  Page page = (Page) bo;
                  // ThemeResolver reads this page object back when the requested object is a
                  // content instance.
                  rc.setPageObject(page);
                  format = page.getFormat(formatName, true);
                  // if this is not a render request, add a dependency between this page and this
                  // managed object
                  if (!isRenderRequest)
                  {
                     // Only non-render requests register a rule-based dependency for the page. A
                     // missing rule leaves boDependency null.
                     IInvalidationRule rule = RenderUtil.lookupExtRule("U", "Inst",
                           sPageTypeList, "pageAttrs");
                     if (rule != null)
                         boDependency = rule.getDependency("VgnExtPage",
                            page.getContentManagementId().getId());
                  }
               }
               else if (bo instanceof SiteCTFormatMap)
               {
                  SiteCTFormatMap scfm = (SiteCTFormatMap) bo;
                  format = scfm.getFormat(formatName);
                  // if this is not a render request, add a dependency as in the case above
                  if (!isRenderRequest)
                  {
                     IInvalidationRule rule = RenderUtil.lookupExtRule("U", "Inst",
                           sSiteCTFormatMapTypeList, "siteCTFmtMapAttrs");
                     if (rule != null)
                         boDependency = rule.getDependency("VgnExtSiteCTFormatMap",
                            scfm.getContentManagementId().getId());
                  }
               }
               else if (bo instanceof ContentInstancePage)
               {
                  // Unlike Page and SiteCTFormatMap, the content instance page id is added for
                  // render and non-render requests alike.
                  depList.add(bo.getContentManagementId().getId());

                  ContentInstancePage page = (ContentInstancePage) bo;
                  rc.setPageObject(page);
                  // formatName must be non-null whenever a format is found, because the
                  // moved-format check calls equalsIgnoreCase on it.
                  format = page.getFormat(formatName, true);
                  
                  // has this page been moved to a different format?
                  // if so, the format will not have a template assigned to it because
                  // there may be several custom templates depending on the archetype
                  // being used for the content item identified by this page
                  if ((format != null) && (!formatName.equalsIgnoreCase(format.getName())))
                  {
                     // we need to determine which template to use here
                     // get the archetype for the content item specified by the page
                     // then find the template for the supplied page format and that
                     // archetype - if no match is found, use the primary site
                     // mapping to locate the template
                     ContentInstance pageCI = (ContentInstance) ContentUtil.
                        getManagedObject(new ManagedObjectVCMRef(page.getContentInstanceId()));
                     
                     String contentTypeId = pageCI.getObjectTypeRef().getId();
                     // A match here takes priority over the format's own template, because
                     // getTemplateForFormat below runs only while template is null. site must be
                     // non-null at this point.
                     template = ContentUtil.findTemplateBySpecificSiteCTFormat(site.getId().getId(),
                        contentTypeId, formatName);
                  }

                  // if this is not a render request, add a dependency as before
                  if (!isRenderRequest)
                  {                      
                      // Looks up the rule with the page type list and pageAttrs, but keys the
                      // dependency as VgnExtContentInstancePage.
                      IInvalidationRule rule = RenderUtil.lookupExtRule("U", "Inst", sPageTypeList,
                         "pageAttrs");
                      if (rule != null)
                          boDependency = rule.getDependency("VgnExtContentInstancePage",
                             page.getContentManagementId().getId());
                  }
               }

               // A rule dependency is kept only when a format was found. If no format matched, it
               // is dropped.
               if (format != null && boDependency != null)
               {
                  depList.add(boDependency);
               }
               
               if (template == null)
               {
                  template = PageUtil.getTemplateForFormat(format);
               }
               
               if (template == null)
               {
                  // in this case we need to get the site and the archetype, and then use these to
                  // determine the template to use
                  if (bo instanceof ContentInstancePage)
                  {
                     ContentInstancePage ciPage = (ContentInstancePage)bo;
                     ContentInstance ci = (ContentInstance) ContentUtil.
                        getManagedObject(new ManagedObjectVCMRef(ciPage.getContentInstanceId()));
                     String contentTypeId = ci.getObjectTypeRef().getId();
                     
                     template = ContentUtil.findTemplateBySiteCTFormat(site.getId().getId(),
                        contentTypeId, formatName);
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

         rc.setTemplateForRequest(template);

         // need to set a dependency between this render and the template
         if (template.getContentManagementId() != null)
         {
             String templateDependency = null;
             // Render requests depend on the template's raw id. Other requests depend on the
             // rule-derived value, and on nothing when no rule exists.
             if (isRenderRequest)
             {                 
                 templateDependency = template.getContentManagementId().getId();
             }
             else
             {
                 IInvalidationRule rule = RenderUtil.lookupExtRule("U", "Inst", sTemplateTypeList,
                    "templateAttrs");
                if (rule != null)
                    templateDependency = rule.getDependency("VgnExtTemplate",
                        template.getContentManagementId().getId());                
             }
             if (templateDependency != null)
                 depList.add(templateDependency);
         }
      }

      // addRenderingDependencies is never called with an empty list.
      if (depList.size() > 0)
      {
         rc.addRenderingDependencies(depList);
      }

      return template;
   }

  
}
