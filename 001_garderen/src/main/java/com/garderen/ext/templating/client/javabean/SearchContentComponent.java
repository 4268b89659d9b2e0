/*
 * Renders a content search as an XML fragment. The "searchterm" request parameter drives a
 * content-type SearchQuery, and each hit's managed-object XML, without its declaration, goes
 * inside a <results> element whose size attribute is the total hit count. A positive "max-results"
 * attribute switches to a page of hits starting at the "startIndex" request parameter and adds a
 * pageSize attribute. A missing or empty term yields "<results></results>". Any exception is
 * rethrown as an ApplicationException.
 */
package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.ext.templating.query.SavedQuery;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class SearchContentComponent
  extends ContentComponent
{
  /**
   * Cached Class of this component, filled on first use by classForName and shared by the logger
   * and the exception wrapping.
   */
  static Class searchContentComponentClass;
  /**
   * The ternary loads the class once and stores it in the static field, so later uses reuse the
   * same Class object.
   */
  private static final Logger logger = Logger.getLogger(searchContentComponentClass == null ? (searchContentComponentClass = classForName("com.garderen.ext.templating.client.javabean.SearchContentComponent")) : searchContentComponentClass);
  static final long serialVersionUID = 1L;
  public static final String ATTR_MAX_SIZE = "max-results";
  protected transient SavedQuery m_query = null;

  public String toXML(RequestContext requestContext)
    throws ApplicationException
  {
    // A null or non-positive value selects the unpaged branch below.
    Integer pageSize = (Integer)getAttributeValue("max-results");
    try
    {
      String searchTerm = requestContext.getParameter("searchterm");
      StringBuffer xml = new StringBuffer("<results");
      if ((searchTerm != null) && (searchTerm.length() > 0))
      {
        SearchQuery query = new SearchQuery();
        query.getData().setSearchType(SearchTypeEnum.CONTENT);
        query.getData().setQueryText(searchTerm);
        IPagingList pagingList = null;
        List list;
        if ((pageSize != null) && (pageSize.intValue() > 0))
        {
          RequestParameters requestParameters = new RequestParameters();
          pagingList = query.execute(requestParameters);
          int startIndex = 0;
          String startIndexString = requestContext.getParameter("startIndex");
          if (startIndexString != null)
          {
            try
            {
              startIndex = Integer.parseInt(startIndexString);
            }
            catch (Exception parseException)
            {
              // an unparsable start index falls back to the first result
            }
          }
          // The bounds come from the start index and page size, for example startIndex 20 and
          // pageSize 10 give subList(20, 29).
          list = pagingList.subList(startIndex, startIndex + pageSize.intValue() - 1);
          xml.append(" pageSize=\"");
          xml.append(pageSize.intValue());
          xml.append("\"");
        }
        else
        {
          pagingList = query.execute();
          list = pagingList.asList();
        }
        xml.append(" size=\"");
        // This is the size of the whole result list, not of the page, so a client can tell how
        // many hits exist beyond the current page.
        xml.append(pagingList.size());
        xml.append("\">");
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
          SearchResult result = (SearchResult)iterator.next();
          String objectXML = result.getManagedObject().toXML();
          // strip the XML declaration so the result can be embedded
          if (objectXML.startsWith("<?"))
          {
            // Everything up to and including "?>" is cut away before trimming.
            int endHeader = objectXML.indexOf("?>");
            objectXML = objectXML.substring(endHeader + 2);
          }
          objectXML = objectXML.trim();
          xml.append(objectXML);
          xml.append("\n");
        }
      }
      else
      {
        xml.append(">");
      }
      xml.append("</results>");
      return xml.toString();
    }
    catch (Exception exception)
    {
      // Any failure, including one raised by the query or the XML conversion, is wrapped with this
      // class as the source.
      throw SysUtil.getApplicationException(searchContentComponentClass == null ? (searchContentComponentClass = classForName("com.garderen.ext.templating.client.javabean.SearchContentComponent")) : searchContentComponentClass, exception);
    }
  }

  public long getTTL()
    throws ApplicationException
  {
    // A TTL of 0 is returned for every request.
    return 0L;
  }

  /**
   * A missing class is turned into NoClassDefFoundError, an Error, so callers need no checked
   * exception handling.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException notFoundException)
    {
      throw new NoClassDefFoundError(notFoundException.getMessage());
    }
  }
}
