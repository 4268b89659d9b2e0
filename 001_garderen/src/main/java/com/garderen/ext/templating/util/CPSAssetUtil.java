package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ObjectQueryOp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class provides the utility methods to fetch the CPSAssets and its related information 
 * within a site
 *  
 */
public class CPSAssetUtil {

  /**
   * The logger for this class
   */
  private static ContextLogger logger = LoggingManager.getContextLogger(CPSAssetUtil.class);


  
	/**
	 * Fetches all the channelPages in the site.
	 * 
	 * @param siteId The ID of the site for which we have to find the channelPages
	 * @return List of channelPages in the site.
	 */
  public static List getAllChannelPagesForSite(String siteId)
  {
    // Returns null both when the query yields no list and when it fails. Failures are logged at
    // error level.
    List siteChannelPages = null;
    try {
      ContentInstanceDBQuery pageQuery = new ContentInstanceDBQuery(Page.getContentTypeRef());
      ContentInstanceWhereClause whereClause = new ContentInstanceWhereClause();
      // Restricts the Page query to content instances belonging to the given site.
      whereClause.checkSiteRef(ObjectQueryOp.EQUAL,new SiteRef(siteId));
      pageQuery.addWhereClause(whereClause);
      IPagingList pageList = QueryManager.execute(pageQuery);
      if(pageList == null){
        return null;
      }
      siteChannelPages = pageList.asList();
    }catch(ASException ae) 
    {
      if (logger.isErrorEnabled())
      {
      	 logger.error("CPSAssetUtil.getPagesForSite - Unable to find the channelPages for the given siteId - " +siteId + ae);
      }
    }
    return siteChannelPages;
  }


  

	/**
	 * Fetches the ContentInstance pages for the given site
	 * 
	 * @param siteId The ID of the site for which we have to find the item pages
	 * @return List of  ContentInstance pages for the given site
	 */
  public static List getAllItemPagesForSite(String siteId)
  {
    // As with channel pages, null means either no list or a failed lookup.
    List siteCIPages = null;
    try {
      IPagingList ciPagesList = ContentInstancePage.findBySiteId(siteId);
      if(ciPagesList == null){
        return null;
      }
      siteCIPages = ciPagesList.asList();
    }catch(ASException ae) 
    {
      if (logger.isDebugEnabled())
      {
      	 logger.debug("CPSAssetUtil.getItemPagesForSite - Unable to find the ItemPages for the given siteId - " +siteId + ae);
      }
    }
    return siteCIPages;
  }


	/**
	 * Fetches the SiteCTFormatMap for the given site
	 * 
	 * @param siteId The ID of the site for which we have to find the SiteCTFormatMap
	 * @return List of SiteCTFormatMap for the given site
	 */
  public static List getSiteCtFormatMapsForSite(String siteId)
  {
    // Returns null on failure or when no list comes back, never throws.
    List siteCTFormatMaps = null;
    try {
      IPagingList siteCTFormatMapsList = SiteCTFormatMap.findBySiteId(siteId);
      if(siteCTFormatMapsList == null){
        return null;
      }
      siteCTFormatMaps = siteCTFormatMapsList.asList();
    }catch(ASException ae) 
    {
      if (logger.isDebugEnabled())
      {
      	 logger.debug("CPSAssetUtil.getSiteCtFormatMapsForSite - Unable to find the SiteCTFormatMaps for the given siteId - " +siteId + ae);
      }
    }
    return siteCTFormatMaps;
  }


	/**
	 * Fetches the Templates used for the given site.
	 * 
	 * @param siteId ID of the site 
	 * @return List of templates 
	 */
  public static List<Template> getTemplatesUsedForSite(String siteId)
  {
    // Collects formats from channel pages, item pages and site content-type format maps. The same
    // format may be added more than once; duplicates are removed later by template id.
    List formatsList = new ArrayList();
    List pages = CPSAssetUtil.getAllChannelPagesForSite(siteId);
    if(pages != null){
      Page page = null;
      for(Iterator iterator = pages.iterator(); iterator.hasNext();)
      {
        // A failure on one page is logged and skipped, so the remaining pages still contribute
        // formats.
        try{
          page = (Page)iterator.next();
          formatsList.addAll(page.getFormatsAsList());
        }catch(ASException ae) 
        {
          if (logger.isErrorEnabled())
          {
          	 logger.error("CPSAssetUtil.getTemplatesUsedForSite - " +
          	 	"Unable to find the formats for Page " + ae);
          }
        }
      }
    }
    // A null list here is just skipped, so a failed item-page lookup still leaves the channel-page
    // formats.
    List ciPages = CPSAssetUtil.getAllItemPagesForSite(siteId);
    if(ciPages != null){
      ContentInstancePage ciPage = null;
      for(Iterator iterator = ciPages.iterator(); iterator.hasNext();)
      {
        try{
          ciPage = (ContentInstancePage)iterator.next();
          formatsList.addAll(ciPage.getFormatsAsList());
        }catch(ASException ae) 
        {
          if (logger.isErrorEnabled())
          {
          	 logger.error("CPSAssetUtil.getTemplatesUsedForSite - " +
          	 	"Unable to find the formats for Content Instance Page " + ae);
          }
        }
      }
    }
    List siteCTFormatMaps = CPSAssetUtil.getSiteCtFormatMapsForSite(siteId);
    if(siteCTFormatMaps != null){
      SiteCTFormatMap siteCTFormatMap = null;
      for(Iterator iterator = siteCTFormatMaps.iterator(); iterator.hasNext();)
      {
        try{
          siteCTFormatMap = (SiteCTFormatMap)iterator.next();
          formatsList.addAll(siteCTFormatMap.getFormatsAsList());
        }catch(ASException ae) 
        {
          if (logger.isErrorEnabled())
          {
          	 logger.error("CPSAssetUtil.getTemplatesUsedForSite -" +
          	 	"Unable to find the formats for SiteCTFormatMap " + ae);
          }
        }
      }
    }
    // The result keeps the order in which each template id is first seen across the three sources.
    return CPSAssetUtil.getTemplatesForFormats(formatsList);
  }

  
	/**
	 * Fetches all the templates for the given list of formats.
	 * 
	 * @param formatsList List of formats for which the templates has to be extracted.
	 * @return List of templates
	 */
  private static List<Template> getTemplatesForFormats(List formatsList)
  {
    // templatesList holds found templates; templateIds tracks every id already tried, including
    // ones that failed.
    List<Template> templatesList = new ArrayList<Template>();
    List<String> templateIds = new ArrayList<String>();
    
    Format format = null;
    for(Iterator iterator = formatsList.iterator(); iterator.hasNext();)
    {
      format = (Format)iterator.next();
      String templateId = format.getTemplateId();
      // Recording the id before the lookup means a missing or failing template is tried and logged
      // only once.
      if(!templateIds.contains(templateId)){
        templateIds.add(templateId);
        Template template = null;
        try {
          template = Template.findById(templateId);
          if(template != null){
            templatesList.add(Template.findById(templateId));
          }else{
            if (logger.isErrorEnabled())
            {
              logger.error("CPSAssetUtil.getTemplatesForFormats - " +
                "Unable to find the template with id - " 
                                        + templateId + " for the format - " + format.getName() );
            }
          }
        } catch (ASException ae) {
          if (logger.isErrorEnabled())
          {
              logger.error("CPSAssetUtil.getTemplatesForFormats - " +
              	             "Unable to find the template for the format - " 
                           + format.getName() + ae);
          }
        } 
      }
    }
    return templatesList;
  }

}
