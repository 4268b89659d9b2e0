package com.garderen.as.server.logic.search;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.ejb.ISearchQueryOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.PagingList;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Arrays;
import java.util.List;

/**
 * Class SearchResultPagingList loads search query results page by page.
 * 
 */
public class SearchResultPagingList extends PagingList {

  /**
   * Constructor for SearchResultPagingList.
   * 
   * @param query SearchQuery
   * @param rp RequestParameters
   */
  public SearchResultPagingList(SearchQuery query, RequestParameters rp) {
    this.query = query;
    // reloadPage sets the index range on this object on every fetch. A null argument gets default
    // parameters.
    this.rp = (rp != null) ? rp.clone() : new RequestParameters();
  }

  /**
   * Establishes a sub-list.
   * 
   * @param min int
   * @param max int
   * @throws ApplicationException if there is a problem.
   * @return List
   */
  @Override
  public List subList(final int min, int max) throws ApplicationException {
    // min and max are inclusive indexes. max is raised by one to an exclusive end unless that
    // would overflow. With offset 50, subList(60, 69) returns page.subList(10, 20), clipped to the
    // page length.
    reloadPage(min, max);
    if (max < Integer.MAX_VALUE)
      max++;
    return page.subList(min - offset, Math.min(max - offset, page.size()));
  }

  /**
   * Returns the size.
   * 
   * @throws ApplicationException if there is a problem.
   * @return int
   */
  @Override
  public int size() throws ApplicationException {
    // size stays null until the first fetch. The total comes from the engine's count, not from the
    // page length.
    if (size == null)
      reloadPage(0, PAGE_SIZE); // reload first page
    return size.intValue();
  }

  /**
   * Returns a converted list, giving a list of the results specified by the set criteria.
   * 
   * @throws ApplicationException if there is a problem.
   * @return List
   */
  @Override
  public List asList() throws ApplicationException {
    // When the first page already covers every result, the cached page is returned with no new
    // query.
    if (offset == 0 && size != null && size.intValue() < PAGE_SIZE) {
      return page; // save query if page size less than PAGE_SIZE.
    }
    reloadPage(0, Integer.MAX_VALUE - 1);
    return page;
  }

  private void reloadPage(int min, int max) throws ApplicationException {
    try {
      if (min < 0)
        throw new IndexOutOfBoundsException(Integer.toString(min));
      if (min > max)
        throw new IndexOutOfBoundsException(Integer.toString(min) + ">" + Integer.toString(max));
      // Fetches only when nothing is cached, the requested range starts before offset, or it runs
      // past the cached window while results remain beyond that window.
      if (page == null || (min < offset)
          || (max >= offset + page.size() && offset + page.size() < size.intValue())) {
        // At least PAGE_SIZE rows are requested, so reloadPage(120, 130) asks for 120..170 and
        // makes 120 the new offset.
        rp.setBeginEndIndex(min, Math.max(max, min + PAGE_SIZE));
        SearchResults results = getLocalOps().executeQuery(query, rp);
        page = Arrays.asList(results.getSearchResults(query.getData().isLoadFromSearchEngine()));
        size = new Integer(results.getTotalSize());
        offset = min;
        if (log.isDebugEnabled())
          log.debug("reloadPage(" + min + "," + max + ") reloads page[" + offset + ".."
              + (offset + page.size()) + "]");
      }
    }
    catch (ValidationException e) {
      // subList, size and asList declare only ApplicationException, so validation failures are
      // wrapped.
      MsgObject mo = ServerLogicSearchMsg.getMsgObject("6",
          e.getMessage());
      throw ApplicationException.getOne(this, mo, e);
    }
  }

  private static ISearchQueryOps getLocalOps() throws ApplicationException {
    return (ISearchQueryOps) OpsFactory.create(ISearchQueryOps.class);
  }

  // ------------------------------ instance data ---------------------------------

  private static ContextLogger log = LoggingManager.getContextLogger(SearchResultPagingList.class);

  /**
   * Defines the page size for the search results.
   */
  public static final int PAGE_SIZE = 50;

  /**
   * The query.
   */
  private SearchQuery query;

  /**
   * The request parameters.
   */
  private RequestParameters rp;

  /**
   * The page.
   */
  private List<SearchResult> page = null;

  /**
   * The results size.
   */
  private Integer size = null; // number of results for pagination purposes

  /**
   * The offset.
   */
  private int offset = 0;
}
