/*
 * Turns ProviderSearchOptions into the query parameter map for a content server search request.
 * searchWithCondition is the entry point: it picks the location, asks buildWhereQuery for the
 * where expression, maps the sort option through getSortableField and works out the page and limit
 * values. buildWhereQuery joins parenthesised clauses with AND. It always starts with the text
 * clause and a fixed subtype clause, then adds file type, created date, modified date and creator
 * clauses only when those options are set. The static maps are filled once in the static block and
 * translate option values into region values, day offsets and sort columns.
 */
package com.garderen.as.server.pluggable.service.contentserver;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.common.DateUtil;
import com.garderen.as.server.pluggable.service.common.ProviderSearchOptions;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the where queries as well as required query parameters for creating search queries for Content Server REST API.  
 *
 */
public class CSSearchCriteria {
	
	private static final ContextLogger log = LoggingManager.getContextLogger(CSSearchCriteria.class);
		
	public static final String MM_DD_YYYY = "MM/dd/yyyy";

	public static final String YYYY_MM_DD = "yyyyMMdd";
	
	public static final String LASTYEAR = "lastYear";

	public static final String LAST90DAYS = "last90Days";

	public static final String LAST30DAYS = "last30Days";

	public static final String LAST7DAYS = "last7Days";

	public static final String TODAY = "today";

	public static final String ALLDATES = "allDates";

	public static final String DATERANGE = "dateRange";

	public static final String ALLTYPES = "allTypes";

	public static final String DOC_TYPE = "docType";
	
	public static final String LL_DOCUMENT_MS_WORD = "LL_DOCUMENT_MS_WORD";

	public static final String LL_DOCUMENT_MS_EXCEL = "LL_DOCUMENT_MS_EXCEL";

	public static final String LL_DOCUMENT_MS_PPT = "LL_DOCUMENT_MS_PPT";

	public static final String LL_DOCUMENT_HTML = "LL_DOCUMENT_HTML";

	public static final String LL_DOCUMENT_TEXT = "LL_DOCUMENT_TEXT";

	public static final String LL_DOCUMENT_IMAGE = "LL_DOCUMENT_IMAGE";

	public static final String LL_DOCUMENT_ZIP = "LL_DOCUMENT_ZIP";
	
	public static final String Q_PARAM_SORT = "sort";
	
	private static final String Q_PARAM_WHERE_QUERY = "where";
	
	/**
	 * These region selectors go in front of each clause, and the trailing space separates them
	 * from the quoted value or from the QLRANGE that follows.
	 */
	private static final String Q_PARAM_WHERE_SUBTYPE_ATTR = "[ qlregion \"OTSubType\" ] ";
	
	private static final String Q_PARAM_WHERE_DOCTYPE_ATTR = "[ qlregion \"OTFileType\" ] ";
	
	private static final String Q_PARAM_WHERE_CREATEDATE_ATTR = "[ qlregion \"OTCreateDate\" ] ";
	
	private static final String Q_PARAM_WHERE_MODIFYDATE_ATTR = "[ qlregion \"OTModifyDate\" ] ";
	
	private static final String Q_PARAM_WHERE_CREATEDBY_ATTR = "[ qlregion \"OTCreatedByName\" ] ";

	/**
	 * QLRANGE goes between the region and the value when the value is a range: either a from~to
	 * date span or a pipe-separated list of file types.
	 */
	private static final String QLRANGE = "qlrange ";
	
	private static final String Q_PARAM_LOCATIONID_QUERY = "location_id1";
	
	public static final String Q_PARAM_PAGE = "page";
	
	public static final String Q_PARAM_LIMIT = "limit";
	
	public static final String Q_PARAM_METADATA = "metadata";
	
	public static final String Q_PARAM_VALUE_DEFAULT_CONDITION_OR = " OR ";
	
	public static final String Q_PARAM_VALUE_DEFAULT_CONDITION_AND = " AND ";
	
	private static final String Q_PARAM_WHERE_SUBTYPE_ATTR_VAL = "144";
	
	public static final String Q_PARAM_LOCATIONID_VALUE = "2000";
	
	/**
	 * Each entry is the day offset passed to DateUtil.getBackDate for the start of a relative
	 * range, whose end is always offset 0. TODAY maps to 0, so both ends come out equal and
	 * dateCondition returns a single date. ALLDATES and DATERANGE have no entry here because they
	 * are handled before any lookup.
	 */
	private static Map<String, Integer> mapDate = new HashMap<String, Integer>(6);
	
	/**
	 * Maps a docType value to the text matched in the file-type region. A value containing "|" is
	 * treated as a list and written with QLRANGE.
	 */
	private static Map<String, String> mapDocTypes = new HashMap<String, String>();

	public static final String NAME = "NAME";

	public static final String MODIFIED_DATE = "MODIFIED_DATE";

	public static final String CREATED_DATE = "CREATED_DATE";

	public static final String SIZE = "SIZE";

	/**
	 * Maps sort ids to search-index region names. sortableBrowseFields maps the same ids to column
	 * names, and getSortableField accepts either map.
	 */
	private static Map<String, String> sortableSearchFields = new HashMap<String, String>(4);

	public static Map<String, String> sortableBrowseFields = new HashMap<String, String>(4);

	static {
		mapDate.put(TODAY, 0);
		mapDate.put(LAST7DAYS, 6);
		mapDate.put(LAST30DAYS, 29);
		mapDate.put(LAST90DAYS, 89);
		mapDate.put(LASTYEAR, 364);
		
		sortableSearchFields.put(NAME, "OTName");
		sortableSearchFields.put(MODIFIED_DATE, "OTModifyDate");
		sortableSearchFields.put(CREATED_DATE, "OTCreateDate");
		sortableSearchFields.put(SIZE, "OTObjectSize");

		sortableBrowseFields.put(NAME, "name");
		sortableBrowseFields.put(MODIFIED_DATE, "modify_date");
		sortableBrowseFields.put(CREATED_DATE, "create_date");
		sortableBrowseFields.put(SIZE, "size");
		
		mapDocTypes.put(LL_DOCUMENT_MS_WORD, "Word");
		mapDocTypes.put(LL_DOCUMENT_MS_EXCEL, "Excel");
		mapDocTypes.put(LL_DOCUMENT_MS_PPT, "PowerPoint");
		mapDocTypes.put(LL_DOCUMENT_HTML, "Web Page");
		mapDocTypes.put(LL_DOCUMENT_TEXT, "Text");
		mapDocTypes.put(LL_DOCUMENT_IMAGE, "jpeg|png|gif|bmp");
		mapDocTypes.put(LL_DOCUMENT_ZIP, "archive");
	}
	
	Map<String, String> searchWithCondition(CSContext ctx, Searchable.Options option) {
		if(log.isTraceEnabled()) {
			log.trace("Entered in the searchWithCondition() method");
		}
		// The options must be a ProviderSearchOptions; any other Searchable.Options implementation
		// fails this cast with a ClassCastException.
		ProviderSearchOptions options = (ProviderSearchOptions)option;
		
		Map<String, String> queryParams = new HashMap<String, String>();
		// With no root, the search gets the default location value. A root whose type code is not
		// the folder code adds no location parameter at all.
		if (options.getRoot() != null) {
			ItemId itemId = options.getRoot();
			if (itemId.getTypeCode().equals(CSTypes.FOLDER.getCode())) {
				queryParams.put(Q_PARAM_LOCATIONID_QUERY, itemId.getId().trim());
			}
		} else {
			queryParams.put(Q_PARAM_LOCATIONID_QUERY, Q_PARAM_LOCATIONID_VALUE);
		}

		String whereQuery = buildWhereQuery(ctx, options);
		queryParams.put(Q_PARAM_WHERE_QUERY, whereQuery);

		// The sort parameter is added only when the sort id has an entry in sortableSearchFields;
		// for example, NAME ascending gives "asc_OTName".
		String sortableField = getSortableField(options.getSortOption(), sortableSearchFields);
		if (!StringUtil.isEmpty(sortableField))
			queryParams.put(Q_PARAM_SORT, sortableField);
		
		int pageSize = options.getPageSize();
		// Converts the zero-based item offset to a one-based page number, using 20 when pageSize
		// is 0 so the division cannot fail. For example, pageStart 0 gives 1, and pageStart 40
		// with size 20 gives 40/20+1 = 3. pageStart 45 also gives 3 because integer division drops
		// the remainder.
		int pageIndex = (options.getPageStart() == 0) ? 1 : (options.getPageStart() / ((pageSize == 0) ? 20 : pageSize)) + 1;
		handlePagination(queryParams, pageSize, pageIndex);
		
		if(log.isTraceEnabled()) {
			log.trace("Exiting from the searchWithCondition() method");
		}
		return queryParams;
	}
	
	/**
	 * Adds sub type, doc type, date and creator criteria to the search query
	 * @param ctx
	 * @param options
	 */
	private String buildWhereQuery(CSContext ctx, ProviderSearchOptions options) {
		if(log.isTraceEnabled()) {
			log.trace("Entered in the addWhereCondition() method");
		}
		StringBuffer query = new StringBuffer();
		
		// The expression is wrapped in double quotes as one term. With no expression the clause is
		// ( * ), so the query still has a first operand for the AND that follows.
		String expression = options.getExpression();
		if (!StringUtil.isEmpty(expression))
			query.append("( \"" + expression + "\"" + ')');
		else
			query.append("( * )");
		
		// The subtype clause is added on every search, so with no other options the result is ( *
		// ) AND ( [ qlregion "OTSubType" ] "144" ).
		query.append(Q_PARAM_VALUE_DEFAULT_CONDITION_AND);
		query.append("( ").append(Q_PARAM_WHERE_SUBTYPE_ATTR).append("\"").append(Q_PARAM_WHERE_SUBTYPE_ATTR_VAL).append("\" )");
		
		
		String docType = options.getRepositoryAttributes().get(DOC_TYPE);
		// An empty docType, ALLTYPES or an unmapped docType adds no file-type clause.
		if (!StringUtil.isEmpty(docType) && !docType.equals(ALLTYPES) && mapDocTypes.containsKey(docType.trim())) {
			query.append(Q_PARAM_VALUE_DEFAULT_CONDITION_AND);
			String dTypeValue = mapDocTypes.get(docType.trim());
			// A single value is matched directly; for example, LL_DOCUMENT_TEXT gives ( [ qlregion
			// "OTFileType" ] "Text" ). The image entry contains "|" and so takes the QLRANGE form.
			if (dTypeValue.indexOf("|") == -1) {
				query.append("( ").append(Q_PARAM_WHERE_DOCTYPE_ATTR).append("\"").append(dTypeValue).append('"').append(" )");
			} else {
				query.append("( ").append(Q_PARAM_WHERE_DOCTYPE_ATTR).append(QLRANGE).append("\"").append(dTypeValue).append('"').append(" )");
			}
		}
		
		String createdDateParam = options.getCreatedDateParam();
		// dateCondition turns a relative option such as last7Days into dates. An empty param or
		// DATERANGE uses the explicit start and end dates instead, and ALLDATES comes back empty
		// so no clause is added.
		if (!StringUtil.isEmpty(createdDateParam) && !createdDateParam.equals(DATERANGE)) {
			String dateCondition = dateCondition(createdDateParam);
			if (!StringUtil.isEmpty(dateCondition)) {
				query.append(Q_PARAM_VALUE_DEFAULT_CONDITION_AND);
				// A value without "~" is a single day (the today case) and is matched exactly,
				// while a from~to span uses QLRANGE.
				if (dateCondition.indexOf("~") == -1) {
					query.append("( ").append(Q_PARAM_WHERE_CREATEDATE_ATTR).append("\"").append(dateCondition).append('"').append(" )");
				} else {
					query.append("( ").append(Q_PARAM_WHERE_CREATEDATE_ATTR).append(QLRANGE).append("\"").append(dateCondition).append('"').append(" )");
				}
			}
		} else {
			// Both dates are formatted as yyyyMMdd and joined with "~". If either one formats to
			// empty, no created-date clause is added, so a range with only one end is dropped.
			String createdStartDate = DateUtil.formatDate(options.getCreatedDateRange_StartDate(), YYYY_MM_DD);
			String createdEndDate = DateUtil.formatDate(options.getCreatedDateRange_EndDate(), YYYY_MM_DD);
			if (!StringUtil.isEmpty(createdStartDate) && !StringUtil.isEmpty(createdEndDate)) {
				query.append(Q_PARAM_VALUE_DEFAULT_CONDITION_AND);
				query.append("( ").append(Q_PARAM_WHERE_CREATEDATE_ATTR).append(QLRANGE).append("\"").append(createdStartDate).append("~").append(createdEndDate).append('"').append(" )");
			}
		}
		
		// This block makes the same choice as the created-date block, applied to the
		// modification-date region.
		String modifiedDateParam = options.getModifiedDateParam();
		if (!StringUtil.isEmpty(modifiedDateParam) && !modifiedDateParam.equals(DATERANGE)) {
			String dateCondition = dateCondition(modifiedDateParam);
			if (!StringUtil.isEmpty(dateCondition)) {
				query.append(Q_PARAM_VALUE_DEFAULT_CONDITION_AND);
				if (dateCondition.indexOf("~") == -1) {
					query.append("( ").append(Q_PARAM_WHERE_MODIFYDATE_ATTR).append("\"").append(dateCondition).append('"').append(" )");
				} else {
					query.append("( ").append(Q_PARAM_WHERE_MODIFYDATE_ATTR).append(QLRANGE).append("\"").append(dateCondition).append('"').append(" )");
				}
			}
		} else {
			String modifiedStartDate = DateUtil.formatDate(options.getModifiedDateRange_StartDate(), YYYY_MM_DD);
			String modifiedEndDate = DateUtil.formatDate(options.getModifiedDateRange_EndDate(), YYYY_MM_DD);
			if (!StringUtil.isEmpty(modifiedStartDate) && !StringUtil.isEmpty(modifiedEndDate)) {
				query.append(Q_PARAM_VALUE_DEFAULT_CONDITION_AND);
				query.append("( ").append(Q_PARAM_WHERE_MODIFYDATE_ATTR).append(QLRANGE).append("\"").append(modifiedStartDate).append("~").append(modifiedEndDate).append('"').append(" )");
			}
		}
		
		// The creator name is escaped so that a quote or backslash inside it cannot end the quoted
		// term early.
		String creator = options.getCreator();
		if (!StringUtil.isEmpty(creator)) {
			query.append(Q_PARAM_VALUE_DEFAULT_CONDITION_AND);
			query.append("( ").append(Q_PARAM_WHERE_CREATEDBY_ATTR).append("\"").append(escapeQuoted(creator)).append('"').append(" )");
		}
		
		if(log.isTraceEnabled()) {
			log.trace("Exiting from buildWhereQuery() method");
		}
		
		return query.toString();
	}
	
	/**
	 * Creates date condition query parameter in case of search
	 * @param modifiedDateParam
	 * @return
	 */
	private String dateCondition(String modifiedDateParam) {
		if(log.isTraceEnabled()) {
			log.trace("Entered in the dateCondition() method");
		}
		// Returns an empty string for an empty param or for ALLDATES, which the caller treats as
		// no clause. Otherwise, for example, last30Days looks up 29, takes getBackDate(29) as the
		// start and getBackDate(0) as the end, and joins them as from~to.
		String dateCondition = "";
		if (!StringUtil.isEmpty(modifiedDateParam) && !modifiedDateParam.equals(ALLDATES)) {
			Integer days = mapDate.get(modifiedDateParam);
			String fromDate = DateUtil.getBackDate(days, YYYY_MM_DD);
			String toDate = DateUtil.getBackDate(0, YYYY_MM_DD);
			if (fromDate.equals(toDate))
				dateCondition = fromDate;
			else {
				dateCondition = fromDate + "~" + toDate;
			}
			if(log.isTraceEnabled()) {
				log.trace("Exiting from dateCondition() method");
			}
			return dateCondition;
		}
		return dateCondition;
	}
	
	/**
	 * Looks up the user id for the creator name provided
	 * @param ctx
	 * @param creator
	 * @return
	 */
	private String getUserIdByName(CSContext ctx, String creator) {
		if(log.isTraceEnabled()) {
			log.trace("Entered in the addCreatorCondition() method");
		}
		String userID = null;
		if (!StringUtil.isEmpty(creator)) {
			CSServiceProvider provider = ctx.getProvider();
			userID = provider.getUserID(ctx, creator);
			if(log.isTraceEnabled()) {
				log.trace("Exiting from addCreatorCondition() method");
			}
		}
		return userID;
	}
	
	/**
	 * Gets the sortable field from the sort option specified
	 * @param sortOption
	 * @param sortableFields
	 * @return
	 */
	public static String getSortableField(Searchable.Options.SortOption sortOption, Map<String, String> sortableFields) {
		// Adds asc_ or desc_ in front of the mapped column, depending on isAscending. It returns
		// null when the option is null, its sort id is empty, or the id is not a key of the given
		// map. For example, MODIFIED_DATE descending with sortableBrowseFields gives
		// "desc_modify_date".
		String sortableField = null;
		if (sortOption != null && !StringUtil.isEmpty(sortOption.getSortId()) && sortableFields.containsKey(sortOption.getSortId())) {
			String sortByCol = sortableFields.get(sortOption.getSortId());
			sortableField = sortOption.isAscending() ? ("asc_" + sortByCol) : ("desc_" + sortByCol);
		}
		return sortableField;
	}

	private void handlePagination(Map<String, String> queryParams, int pageSize, int pageIndex) {
		// If pageSize from the search results is zero, pagination will not be performed which results in showing only a single page with all results hence
		// set the pageSize to default 20
		pageSize = (pageSize == 0) ? 20 : pageSize;
		// Both values are stored as decimal strings, and the page number is already one-based when
		// it arrives from searchWithCondition.
		queryParams.put(Q_PARAM_LIMIT, pageSize + "");
		queryParams.put(Q_PARAM_PAGE, pageIndex + "");
	}

	/**
	 * Escapes backslashes and double quotes so the value stays inside one quoted term.
	 */
	private static String escapeQuoted(String value) {
		// Backslashes are doubled first so that the backslash added before each quote is not
		// doubled too. With this order a"b becomes a\"b; the reverse order would give a\\"b, where
		// the quote ends the term.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
