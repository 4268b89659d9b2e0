/*
 * Runs content searches for the service-provider UI and turns result ids back into UI assets.
 * getAllChildren walks the request's filter criteria and maps each one onto SearchQueryData as
 * query text, object type, search type or a SearchFilter. It then adds a sort order taken from the
 * sort column label, executes a SearchQuery and wraps the results in an
 * AssetSearchResultPagingList bound to this provider. getChildById loads a single static file or
 * managed object by id. Static helpers build the advanced-search toolbar button and check whether
 * a request's toolbar templates include it.
 */
package com.garderen.as.ui.serviceprovider.search;

import com.garderen.as.client.common.SearchFilter;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SortOrder;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.repository.CRStaticFile;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.registry.AuthzButtonURLAction;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectAsset;
import com.garderen.as.ui.serviceprovider.managedobject.StaticFileAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderBase;
import com.garderen.as.ui.spf.SpfMsg;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.logging.LoggingManager;
import com.garderen.util.MsgObject;

import java.text.ParseException;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * isVisible returns false. The results depend entirely on the request's filter, and a missing or
 * empty filter yields an empty list.
 */
public class SearchServiceProvider extends ServiceProviderBase
{
  /**
   * getAllChildren compares criterion names against these same string literals, so a value changed
   * here but not there stops matching and falls through to the generic attribute branch.
   */
  public static final String QUERY_FILTER_CRITERION = "query";
  public static final String KEYWORD_FILTER_CRITERION = "keyword";
  public static final String CREATOR_FILTER_CRITERION = "creator";
  public static final String MODIFIER_FILTER_CRITERION = "modifier";
  public static final String CREATIONTIME_FILTER_CRITERION = "creationTime";
  public static final String LASTMODTIME_FILTER_CRITERION = "lastModTime";
  public static final String CONTENT_TYPE_FILTER_CRITERION = "contentType";
  public static final String LOCATION_FILTER_CRITERION = "location";
  public static final String TAXONOMY_FILTER_CRITERION = "taxonomy";
  public static final String PUBLISH_DATE_FILTER_CRITERION = "publishDate";
  public static final String UNPUBLISH_DATE_FILTER_CRITERION = "unpublishDate";
  public static final String STATICFILE_FILTER_CRITERION = "staticfile";
  public static final String SITE_FILTER_CRITERION = "site";
  /**
   * The same script URL is written as a literal when the toolbar button is built.
   */
  private static final String ADVANCED_SEARCH_JS_FUNCTION = "javascript:invokeAdvancedSearch();";
  /**
   * Column labels for buildSortOrder; the request's sort criterion must equal one of them after
   * localization to select a sort attribute.
   */
  private static final MsgObject MSGOBJ_LBL_CREATED = ServiceProviderCommonMsg.getMsgObject("27");
  private static final MsgObject MSGOBJ_LBL_CREATOR = ServiceProviderCommonMsg.getMsgObject("28");
  private static final MsgObject MSGOBJ_LBL_MODIFIED = ServiceProviderCommonMsg.getMsgObject("29");
  private static final MsgObject MSGOBJ_LBL_MODIFIER = ServiceProviderCommonMsg.getMsgObject("30");
  private static final MsgObject MSGOBJ_LBL_NAME = ServiceProviderCommonMsg.getMsgObject("24");

  @Override
  public IPagingList getAllChildren(RequestParameters requestParameters)
    throws SPFException
  {
    // A missing request, a missing filter or an empty criteria list each return an empty list
    // without running a query.
    if (requestParameters == null) {
      return new ArrayPagingList(null);
    }
    Filter f = requestParameters.getFilter();
    if (f == null) {
      return new ArrayPagingList(null);
    }
    if (f.getFilterCriteria().isEmpty()) {
      return new ArrayPagingList(null);
    }

    SearchQuery searchQuery = new SearchQuery();
    SearchQueryData data = new SearchQueryData();
    // The default searches content and static files together. contentType switches to CONTENT and
    // staticfile to STATICFILE, and since criteria are applied in iteration order, the last of
    // them decides.
    data.setSearchType(SearchTypeEnum.CONTENT_PLUS_STATICFILE);

    Iterator criterias = f.getFilterCriteria().iterator();

    boolean hasCriteria = false;

    while (criterias.hasNext()) {
      hasCriteria = true;
      FilterCriterion fc = (FilterCriterion)criterias.next();

      String fcName = fc.getName();
      // The builders report bad input with IllegalArgumentException. The catch below logs it at
      // debug level and skips only that criterion, so the query still runs with the rest.
      try
      {
        SearchFilter sf;
        // keyword and query set the same field, so when both are present the later criterion's
        // first value replaces the earlier one.
        if (("keyword".equals(fcName)) || ("query".equals(fcName))) {
          data.setQueryText(fc.getValues()[0]);
        }
        else if ("creator".equals(fcName))
        {
          sf = buildSearchFilter(SearchMgmtAttr.CREATOR, fc);
          data.addFilter(sf);
        }
        else if ("modifier".equals(fcName))
        {
          sf = buildSearchFilter(SearchMgmtAttr.LAST_MODIFIER, fc);
          data.addFilter(sf);
        }
        else if ("creationTime".equals(fcName))
        {
          sf = buildDateSearchFilter(SearchMgmtAttr.CREATION_TIME, fc);
          data.addFilter(sf);
        }
        else if ("lastModTime".equals(fcName))
        {
          sf = buildDateSearchFilter(SearchMgmtAttr.LAST_MOD_TIME, fc);
          data.addFilter(sf);
        }
        else if ("contentType".equals(fcName))
        {
          // Only the first value becomes the object type, and the search is narrowed to content
          // only.
          data.setObjectType(fc.getValues()[0]);
          data.setSearchType(SearchTypeEnum.CONTENT);
        }
        else if ("publishDate".equals(fcName))
        {
          sf = buildDateSearchFilter(SearchMgmtAttr.PUBLISH_DATE, fc);
          data.addFilter(sf);
        }
        else if ("unpublishDate".equals(fcName))
        {
          sf = buildDateSearchFilter(SearchMgmtAttr.UNPUBLISH_DATE, fc);
          data.addFilter(sf);
        }
        else if ("staticfile".equals(fcName))
        {
          data.setSearchType(SearchTypeEnum.STATICFILE);
        }
        else if ("location".equals(fcName))
        {
          // A location criterion is matched against the project attribute.
          sf = buildSearchFilter(SearchMgmtAttr.PROJECT, fc);
          data.addFilter(sf);
        }
        else if ("taxonomy".equals(fcName))
        {
          sf = buildSearchFilter(SearchMgmtAttr.TAXONOMY, fc);
          data.addFilter(sf);
        }
        else if ("site".equals(fcName))
        {
          sf = buildSearchFilter(SearchMgmtAttr.SITE, fc);
          data.addFilter(sf);
        }
        else
        {
          // Any other name is used as the attribute name itself. One value is taken as a string.
          // Two are parsed as a date range, and a date that fails to parse drops the criterion.
          // With any other count the filter carries no value.
          sf = new SearchFilter();
          sf.setAttr(fcName);
          if (fc.getValues().length == 1) {
            sf.setValue1(fc.getValues()[0]);
          } else if (fc.getValues().length == 2) {
            try {
              sf.setValue1(SearchConstants.parseDate(fc.getValues()[0]));
              sf.setValue2(SearchConstants.parseDate(fc.getValues()[1]));
            } catch (ParseException pe) {
              throw new IllegalArgumentException();
            }
          }
          data.addFilter(sf);
        }
      }
      catch (IllegalArgumentException iae) {
        LoggingManager.getContextLogger(SearchServiceProvider.class).debug("SearchFilter error: ", iae);
      }
    }

    // A null sort order means the sort column was blank or matched no known label, and the query
    // then carries no explicit sort.
    SortOrder so = buildSortOrder(requestParameters);
    if (so != null) {
      data.addSortOrder(so);
    }

    if (!hasCriteria) {
      return new ArrayPagingList(null);
    }
    searchQuery.setData(data);

    // This is the client-side RequestParameters used for execution, distinct from the UI
    // RequestParameters passed in.
    com.garderen.as.client.common.RequestParameters queryParams = new com.garderen.as.client.common.RequestParameters();

    LoggingManager.getContextLogger(SearchServiceProvider.class).debug("Setting TopRelationOnly=true for Search Results loading");
    queryParams.setTopRelationOnly(true);
    // Results are loaded without streaming large-object content.
    queryParams.setStreamLobs(false);
    try {
      IPagingList results = searchQuery.execute(queryParams);

      // The paging list keeps a reference to this provider alongside the raw results.
      return new AssetSearchResultPagingList(results, this);
    } catch (Exception e) {
      // Any failure while executing becomes a fatal SPF error with key "1", which is
      // SearchMsg.ERR_GET_ALL_CHILDREN.
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, 
        SearchMsg.getMsgObject("1"), e);
    }
  }

  /**
   * The sort criterion is matched against column labels localized to the request locale, so it is
   * displayed text, not an attribute name. For example, if the criterion equals the locale's label
   * for key "29" and isSortAscending is false, the result sorts on vcmSys-modified with descending
   * set to true.
   */
  protected SortOrder buildSortOrder(RequestParameters reqParams)
    throws IllegalArgumentException
  {
    // A null request is rejected rather than treated as no sort; getAllChildren has already
    // returned for a null request before calling this.
    if (reqParams == null) {
      throw new IllegalArgumentException();
    }
    String sortColumn = reqParams.getSortCriterion();
    if ((sortColumn == null) || ("".equals(sortColumn))) {
      return null;
    }

    Locale local = reqParams.getLocale();
    boolean sortAsc = reqParams.isSortAscending();

    SortOrder retSortOrder = new SortOrder();
    retSortOrder.setDescending(!sortAsc);

    if (MSGOBJ_LBL_MODIFIED.localize(local).equals(sortColumn))
      retSortOrder.setAttr("vcmSys-modified");
    else if (MSGOBJ_LBL_MODIFIER.localize(local).equals(sortColumn))
      retSortOrder.setAttr("vcmSys-modifier");
    else if (MSGOBJ_LBL_CREATED.localize(local).equals(sortColumn))
      retSortOrder.setAttr("vcmSys-created");
    else if (MSGOBJ_LBL_CREATOR.localize(local).equals(sortColumn))
      retSortOrder.setAttr("vcmSys-creator");
    else if (MSGOBJ_LBL_NAME.localize(local).equals(sortColumn))
      retSortOrder.setAttr("vcmSys-title");
    else {
      retSortOrder = null;
    }

    return retSortOrder;
  }

  /**
   * Uses only the first value. It must be non-null and not blank after trimming, but it is stored
   * untrimmed, so " jdoe " is kept with its spaces.
   */
  protected SearchFilter buildSearchFilter(SearchMgmtAttr attr, FilterCriterion fc)
    throws IllegalArgumentException
  {
    if ((fc == null) || (fc.getValues()[0] == null) || (fc.getValues()[0].trim().length() == 0))
    {
      throw new IllegalArgumentException();
    }

    SearchFilter sf = new SearchFilter();
    sf.setAttr(attr);
    sf.setValue1(fc.getValues()[0]);
    return sf;
  }

  /**
   * Needs two non-blank values, parsed by SearchConstants.parseDate as the start and end of the
   * range. A parse failure is turned into IllegalArgumentException, so getAllChildren drops the
   * criterion.
   */
  protected SearchFilter buildDateSearchFilter(SearchMgmtAttr attr, FilterCriterion fc)
    throws IllegalArgumentException
  {
    if ((fc == null) || (fc.getValues()[0] == null) || (fc.getValues()[0].trim().length() == 0) || (fc.getValues()[1] == null) || (fc.getValues()[1].trim().length() == 0))
    {
      throw new IllegalArgumentException();
    }

    SearchFilter sf = new SearchFilter();
    sf.setAttr(attr);
    try {
      Date date1 = SearchConstants.parseDate(fc.getValues()[0]);
      sf.setValue1(date1);
    } catch (ParseException pe) {
      throw new IllegalArgumentException();
    }
    try {
      Date date2 = SearchConstants.parseDate(fc.getValues()[1]);
      sf.setValue2(date2);
    } catch (ParseException pe) {
      throw new IllegalArgumentException();
    }
    return sf;
  }

  /**
   * The kind of id decides the path. A static-file id is loaded as a bundle with
   * CRStaticFile.BUNDLE_FLAGS and wrapped in a StaticFileAsset. A record id is resolved through
   * ManagedObjectVCMRef into a ManagedObjectAsset. Any other id, or a record that retrieves null,
   * returns null.
   */
  @Override
  public IServiceProviderAsset getChildById(String assetId, RequestParameters requestParameters)
    throws SPFException
  {
    IServiceProviderAsset asset = null;
    try
    {
      ObjectId objectId = new ObjectId(assetId);
      if (ObjectIdUtil.isStaticFile(objectId)) {
        StaticFileBundle sfBundle = (StaticFileBundle)ConfigUtil.getCMS().getBundle(objectId, CRStaticFile.BUNDLE_FLAGS);
        asset = new StaticFileAsset(this, new CRStaticFile(sfBundle));
      }
      else if (ObjectIdUtil.isRecord(objectId)) {
        ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(assetId);
        ManagedObject mo = vcmRef.retrieveManagedObject();
        if (mo != null) {
          asset = new ManagedObjectAsset(this, mo);
        }
      }
    }
    catch (Exception e) {
      // Any exception from building the id or loading the object becomes a fatal SPF error with
      // key "2", which is SearchMsg.ERR_GET_CHILD_BY_ID.
      throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, 
        SearchMsg.getMsgObject("2"), e);
    }

    return asset;
  }

  @Override
  public boolean isVisible() {
    return false;
  }

  public static ButtonURLAction getAdvancedSearchToolbarButton(RequestParameters requestParameters) {
    // The constructor receives SearchMsg key "32" (the button image URL) and key "31" (the
    // switch-to-advanced text), both localized to the request locale, and clicking runs the
    // invokeAdvancedSearch script.
    AuthzButtonURLAction advSearchButton = new AuthzButtonURLAction(SearchMsg.getMsgObject("32").localize(requestParameters.getLocale()), SearchMsg.getMsgObject("31").localize(requestParameters.getLocale()), "javascript:invokeAdvancedSearch();", null, null, null);

    advSearchButton.setDisabledImageURL(SearchMsg.getMsgObject("34").localize(requestParameters.getLocale()));
    advSearchButton.setRolloverImageURL(SearchMsg.getMsgObject("33").localize(requestParameters.getLocale()));

    advSearchButton.setLocation("/AppConsole");
    advSearchButton.setRefreshMainWindow(false);
    // A minimum selection of zero lets the button act with nothing selected; the main window is
    // not refreshed and no confirmation is shown.
    advSearchButton.setMinSelectionRequired(0);
    advSearchButton.setShowConfirmation(false);
    return advSearchButton;
  }

  public static boolean containsAdvancedSearchToolbar(RequestParameters requestParameters) {
    String[] toolbarTemplates = requestParameters.getToolbarTemplateNames();
    // The template name comes from SpfMsg key "32", a different catalogue from the SearchMsg key
    // "32" used for the button image.
    String advTemplateName = SpfMsg.getMsgObject("32").localize(requestParameters.getLocale());
    // Exact, case-sensitive comparison with each template name; the first match returns true.
    for (int i = 0; i < toolbarTemplates.length; i++) {
      if (advTemplateName.equals(toolbarTemplates[i])) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String[] getDefaultToolbarTemplates(RequestParameters requestParameters)
    throws SPFException
  {
    // Two default templates, from SpfMsg keys "18" and "20", both localized to the request locale.
    return new String[] { SpfMsg.getMsgObject("18").localize(requestParameters.getLocale()), SpfMsg.getMsgObject("20").localize(requestParameters.getLocale()) };
  }
}
