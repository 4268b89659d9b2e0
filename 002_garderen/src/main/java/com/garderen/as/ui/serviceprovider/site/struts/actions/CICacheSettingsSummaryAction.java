package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.util.ObjectQueryOp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class extends the SPFAction and implements the business logic to
 * retrieve the content instance pages of the site in context that override caching settings.
 * 
 */
public class CICacheSettingsSummaryAction extends SPFAction {

  public static final String SITE_ID = "siteID";
  public static final String PAGE_LIST = "ciPageList";
   
  public static final String SUCCESS = "success";
  /**
   * One more than this is requested per screen. The extra item is dropped before display.
   */
  public static final int QUERY_PAGE_SIZE = 50;
  public static final int NEXT_QUERY_PAGE_SIZE = 25;
  
  /**
   * Returns the forward shown after the pages have been retrieved.
   * 
   * @param mapping The ActionMapping used to select this instance.
   * @param form - ActionForm bean for this request (if any)
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @return the success forward
   */    
  public ActionForward getActionForward
    (ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
  {
    
    return mapping.findForward(SUCCESS);
    
  }
  
  /**
   * This action retrieves the content instance pages within the context of a site
   * that override caching settings.
   * 
   * @param mapping The ActionMapping used to select this instance.
   * @param form - ActionForm bean for this request (if any)
   * @param request HttpServletRequest
   * @param response HttpServletResponse
   * @param errors - ActionErrors
   * @exception ApplicationException when an exception occurs.
   * @exception ValidationException when an exception occurs.
   * @exception AuthorizationException when an exception occurs.
   * @exception IOException when an exception occurs.
   */    
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, 
          IOException, ServletException
  {
        
    // With neither parameter present, both stay 0 and a next-style fetch starts at row 0.
    int vgnNextPageIndex = 0;
    int vgnPreviousPageIndex = 0;
    
    //Determine the next and previous Page indexes.
    String strNextPageIndex = request.getParameter("vgnNextPageIndex");
    String strPreviousPageIndex = request.getParameter("vgnPreviousPageIndex");
    // If both parameters are sent, the next index wins. A non-numeric value makes parseInt throw
    // NumberFormatException.
    if(strNextPageIndex != null)
    {
      vgnNextPageIndex=Integer.parseInt(strNextPageIndex);
      if(vgnNextPageIndex > 0)
      {
        // The previous link is set only past the first row, for example next 25 gives previous 24.
        request.setAttribute("vgnPreviousPageIndex", new Integer(vgnNextPageIndex-1));
      }
    }
    else if(strPreviousPageIndex != null)
    {
      vgnPreviousPageIndex=Integer.parseInt(strPreviousPageIndex);
      request.setAttribute("vgnNextPageIndex", new Integer(vgnPreviousPageIndex+1));
    }

    //Get the site id from request	
    String spfAId= URLAction.getSelectedIdFromRequest(request);

    // The selected id must name a site. Any other object fails the cast with ClassCastException.
    ManagedObjectVCMRef moRef = new com.garderen.as.client.common.ref.ManagedObjectVCMRef(spfAId);
    com.garderen.as.client.javabean.Site site = (com.garderen.as.client.javabean.Site) moRef.retrieveManagedObject();
    SiteRef siteRef = new com.garderen.as.client.common.ref.SiteRef(site);
    
    List pageList = new ArrayList();

    // Worked values: queryPageSize is 51 and nextQueryPageSize is 26.
    int queryPageSize = QUERY_PAGE_SIZE + 1;
    int nextQueryPageSize = NEXT_QUERY_PAGE_SIZE + 1;
    int pageSize = queryPageSize;

    /*
     * Operation is for previous search operation and 
     *  the previous set of results has to be retrieved.
     */
    if(strPreviousPageIndex != null && strNextPageIndex == null)
    {      
      // A negative previous index skips the query, so an empty list is shown.
      if(vgnPreviousPageIndex >= 0)
      {              
        // The loop ends only when 51 items are gathered or through one of the breaks below.
        while(pageList.size() < queryPageSize)
        {
          /*
           *  If the number of results remaining is less than or equal to
           *  the NEXT_QUERY_PAGE_SIZE then use the NEXT_QUERY_PAGE_SIZE
           *  as the page size for the querying results.
           */
          pageSize = 
            ((queryPageSize - pageList.size()) <= nextQueryPageSize) ?
                    nextQueryPageSize : queryPageSize;
          /*
           *  If the number of items needed to load the entire page of the
           *  TL is less than the pageSize, then pageSize should be reduced.
           */
          if(vgnPreviousPageIndex+1 < pageSize)
          {
            // This cap keeps the window from starting before row 0. For example, previous 10
            // limits pageSize to 11.
            pageSize = vgnPreviousPageIndex+1;
          }
          
          /*
           * Query for content instance pages. To retrieve appropriate range
           * of pages the startIndex is calculated as
           * the value of 'vgnpreviousPageIndex - pageSize+ 1' when it is greater than 0
           * otherwise it is set to 0 (start index). The pageSize 
           * represents the number of elements to retrieve
           * from starting index.
           */
          
          int p = vgnPreviousPageIndex - pageSize + 1;
          // The window ends at the previous index. With previous 100 and pageSize 51, p is 50 and
          // rows 50 to 100 are read. A negative start becomes 0.
          if(p < 0)
          {
            p = 0;
          }
          
          List tempCIPageList = getCIRowList(siteRef,p,pageSize);

          // Check if there are no results from row 0; exit the loop.
          if(tempCIPageList.size() == 0 && p == 0)
          {
            // No results from row 0 means there is nothing before this point, so the previous link
            // is cleared.
            request.setAttribute("vgnPreviousPageIndex", null);
            break;
          }
          
          List tempPageList=queryPageList(tempCIPageList);
          
          /*
           * Once the pages have been retrieved, the ones that override
           * caching settings match the search criteria
           * and are added to the pageList.
           */          
          int n;
          if(tempPageList.size() > 0)
          {
            // Get the last element of the temp result set
            n = tempPageList.size();
            
            // Get the starting index of the desired set of results.
            int m = n - (queryPageSize - pageList.size());
            // Only the last items still needed are kept, because they lie nearest the previous
            // index. For example, with n 40 and 31 needed, m is 9 and items 9 to 39 are kept.
            if(m < 0)
            {
              m = 0;
            }
            
            // Add the set of desired results to pageList.
            pageList.addAll(0, tempPageList.subList(m,n));
          }
          
          // The next window ends just before the rows read. Once the list is full, its first page
          // is the extra one removed below, so the next window ends at that page's row instead.
          if(pageList.size() == queryPageSize)
          {
            vgnPreviousPageIndex = p + tempCIPageList.indexOf(pageList.get(0));
          }
          else
          {
            vgnPreviousPageIndex = p - 1;
          }
          if(vgnPreviousPageIndex < 0)
          {
            request.setAttribute("vgnPreviousPageIndex", null);
            break;
          }
          else
          {
            // The previous index attribute is set to the row the next window ends at.
            request.setAttribute("vgnPreviousPageIndex", new Integer(vgnPreviousPageIndex));
          }
        }
      }
    } //if the operation is a next search operation.
    else
    {
      if(pageList.size() < queryPageSize) 
      {
        /*
         *  If the number of results remaining is less than or equal to
         *  the NEXT_QUERY_PAGE_SIZE then use the NEXT_QUERY_PAGE_SIZE
         *  as the page size for the querying results.
         */
        pageSize = 
          ((queryPageSize - pageList.size()) <= nextQueryPageSize) ?
                  nextQueryPageSize : queryPageSize;
        // Rows are read from the next index. With an empty list the size is 51, so next 0 reads
        // rows 0 to 50.
        List tempPageList = getCIPageList(siteRef,vgnNextPageIndex, pageSize);

        int n;
        if(tempPageList.size() == 0)
        {
          request.setAttribute("vgnNextPageIndex", null);
        }
        else
        {
          /*
           * The results already contain only pages that override
           * caching settings; add as many as are still needed to the pageList.
           */
          n = queryPageSize - pageList.size();
          
          /*
           * If the number elements in tempPageList is less than the
           * entire required set then the whole set should
           * be added to the pageList.
           */
          if(tempPageList.size() < n)
          {
            n = tempPageList.size();
          }
          // At most the missing count is taken from the front of the results.
          pageList.addAll(tempPageList.subList(0,n));        
          // The next link points to the row after the last one shown.
          request.setAttribute("vgnNextPageIndex",
              new Integer(vgnNextPageIndex + pageSize - (n == queryPageSize ? 1 : 0)));
         
        }
      }
    }
    
    // If the page list is equal to pagesize remove one element.
    if(pageList.size() == queryPageSize)
    {
      // Previous operation.
      if(strPreviousPageIndex != null && strNextPageIndex == null)
      {
        // Going back drops the first, oldest item. Going forward drops the last one. Either way 50
        // remain.
        pageList.remove(0);
      }
      else // Next operation.
      {
        pageList.remove(pageList.size()-1);
      }
    }
    
    // Set the list of pages to context.    
    request.setAttribute(SITE_ID, spfAId);
    request.setAttribute(PAGE_LIST, pageList);
  }
  
  /*
   * This method retrieves the content instance pages within the context of a site
   * that override caching settings.
   */
  private List getCIPageList(SiteRef siteRef, int startIndex, int pageSize)
    throws ApplicationException, ValidationException
  {
    // Start and size count query rows before the caching filter, so fewer than pageSize pages may
    // come back.
    return queryPageList(getCIRowList(siteRef, startIndex, pageSize));
  }
  
  /*
   * This method retrieves the content instance pages within the context of a site, one per
   * query row, whether or not they override caching settings.
   */
  private List getCIRowList(SiteRef siteRef, int startIndex, int pageSize)
    throws ApplicationException, ValidationException
  {
    
    // Create the query for all the content instance pages within a site.
    ContentInstanceDBQuery ciQuery=new ContentInstanceDBQuery(ContentInstancePage.getContentTypeRef());
    // Ordering by name keeps row indexes stable between requests, which the paging windows rely
    // on.
    ciQuery.addOrderByName(true);
    ContentInstanceWhereClause ciClause = ciQuery.createWhereClause();
    ciClause.checkAttribute("SiteID", ObjectQueryOp.EQUAL, siteRef.getId());            
    ciQuery.setWhereClause(ciClause);
    
    // The last index is start+pageSize-1. For example, start 50 with size 51 ends at 100.
    RequestParameters ciParams=new RequestParameters(startIndex,startIndex+pageSize-1);
    ciParams.setTopRelationOnly(false);

    List results = QueryManager.execute((Query) ciQuery, (AsObjectRequestParameters) ciParams).subList(ciParams);
    
    return results;
    
  }
  
  /*
  * This method keeps only the pages that override caching settings
  */
  private List queryPageList(List channelList)
    throws ApplicationException, ValidationException
  {
    Iterator iterator;
    List pageList = new ArrayList();
    iterator=channelList.iterator();
    ContentInstancePage pg;
    while(iterator.hasNext()) {
      // Every result must be a ContentInstancePage, or the cast throws.
      pg = (ContentInstancePage)iterator.next();
      if(isPageOverridesCaching(pg)) {
        pageList.add(pg);
      }
      
    }
    return pageList;
  }
  
  /*
   * Returns true if a page format or a region content component of the page overrides the TTL
   */  
  private boolean isPageOverridesCaching(ContentInstancePage pg) throws ApplicationException  {
    //check at page format level
    AttributedObject formats[] = pg.getRelations("PageFormats");
    // Page formats are checked first. The first format with a non-null TTL returns true.
    if(formats != null) {
      for(int i=0; i<formats.length; i++) {
        String ttl = (String) formats[i].getAttributeValue("TTL");
        if(ttl != null) {
          return true;
        }
      }    
    }
    
    // Each map value is a list of component id strings, and each component is loaded to read its
    // lowercase "ttl" attribute.
    Map allRegioncomponentsMap = pg.getAllRegionContentComponents();
    Collection allRegionComponents =allRegioncomponentsMap.values();
    if (allRegionComponents != null ) {              
      for (Iterator componentsListIt = allRegionComponents.iterator(); componentsListIt .hasNext();) {
        List componentsListPerRegion = (List) componentsListIt .next();
        for (Iterator componentIt = componentsListPerRegion.iterator(); componentIt.hasNext();) {
          String  componentId =(String) componentIt.next();
          ContentComponent component = (ContentComponent) ContentUtil.getManagedObject(new ManagedObjectVCMRef(componentId)); 
          if(component.getAttributeValue("ttl") != null) {
             
            return true;
          }
        }
      }
    } 
    
    // The result is false only when no format and no region component has a TTL.
    return false;
  }
}
