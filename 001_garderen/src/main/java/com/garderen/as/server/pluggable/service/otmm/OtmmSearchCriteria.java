/*
 * Translates a provider search request into the flat string map of query parameters that the OTMM
 * search call takes, with structured parts serialized to JSON. searchWithCondition is the entry
 * point: it sets keyword, scope and load type, resolves a folder filter, adds a fixed exclusion
 * list, builds user conditions for creator, content type and created/modified dates, then merges
 * facet restrictions, sort and paging. Conditions are collected in one list in order, and each one
 * after the first is joined with "and". The static lookup maps filled in the static block are
 * shared, read-only tables for relative date windows and sort keys.
 */
package com.garderen.as.server.pluggable.service.otmm;

import static com.garderen.as.server.pluggable.service.otmm.constants.MetadataFieldConstants.METADATA_FIELD_ID__ASSET_NAME;
import static com.garderen.as.server.pluggable.service.otmm.constants.MetadataFieldConstants.METADATA_FIELD_ID__CONTENT_TYPE;
import static com.garderen.as.server.pluggable.service.otmm.constants.MetadataFieldConstants.METADATA_FIELD_ID__DATE_IMPORTED;
import static com.garderen.as.server.pluggable.service.otmm.constants.MetadataFieldConstants.METADATA_FIELD_ID__DATE_LAST_MODIFIED;
import static com.garderen.as.server.pluggable.service.otmm.constants.MetadataFieldConstants.METADATA_FIELD_ID__IMPORTED_BY;
import static com.garderen.as.server.pluggable.service.otmm.constants.MetadataFieldConstants.METADATA_FIELD_ID__MODEL;
import static com.garderen.as.server.pluggable.service.otmm.constants.MetadataFieldConstants.METADATA_FIELD_ID__UOI_DATA_TYPE;
import static com.garderen.as.server.pluggable.service.otmm.constants.SearchConstants.OPERATOR_ID__CHAR_CONTAINS;
import static com.garderen.as.server.pluggable.service.otmm.constants.SearchConstants.OPERATOR_ID__CHAR_DOES_NOT_CONTAIN;
import static com.garderen.as.server.pluggable.service.otmm.constants.SearchConstants.OPERATOR_ID__DATE_IS_AFTER;
import static com.garderen.as.server.pluggable.service.otmm.constants.SearchConstants.OPERATOR_ID__DATE_IS_BETWEEN;
import static com.garderen.as.server.pluggable.service.otmm.constants.SearchConstants.OPERATOR_ID__NUMBER_IS_NOT;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.common.ProviderSearchOptions;
import com.garderen.as.server.pluggable.service.content.ContentProvider.Node;
import com.garderen.as.server.pluggable.service.content.ContentProvider.Results;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Searchable.Options;
import com.garderen.as.server.pluggable.service.content.Searchable.Options.FacetValueOption;
import com.garderen.as.server.pluggable.service.content.Searchable.Options.SortOption;
import com.garderen.as.server.pluggable.service.otmm.model.bean.DataLoadRequest;
import com.garderen.as.server.pluggable.service.otmm.model.bean.SearchConditionBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.SearchConditionResourceBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.DateInterval;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.DateRange;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetCascadingFieldRestrictionBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetCascadingValue;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetDateIntervalFieldRestrictionBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetDateIntervalValue;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetDateRangeFieldRestrictionBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetDateRangeValue;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetFieldRestrictionBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetGenerationBehavior;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetNumericIntervalFieldRestrictionBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetNumericIntervalValue;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetNumericRangeFieldRestrictionBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetNumericRangeValue;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetRestrictionParam;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetSimpleFieldRestrictionBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.FacetSimpleValue;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.HierarchicalFacetValuePath;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.NumericInterval;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.NumericRange;
import com.garderen.as.server.pluggable.service.otmm.model.bean.facet.RelativeDateIntervalValue;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.util.DateParseException;
import org.apache.commons.httpclient.util.DateUtil;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Builds the OTMM search query parameters from the provider search options.
 *
 */
public class OtmmSearchCriteria {

    /**
     * Class-wide logger; every trace call is guarded by isTraceEnabled except the entry lines of
     * dateRangeCondition and contentEditCondition.
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(OtmmSearchCriteria.class);
    /**
     * Public format constant; no method in this class uses it.
     */
    public static final String JSON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * Date pattern used both to parse date facet values in parseDate and as the output pattern of
     * formatDate and getBackDate.
     */
    public static final String MM_DD_YYYY = "MM/dd/yyyy";
    /**
     * The five relative window names from here down to TODAY are the keys of mapDate; an option
     * equal to one of them becomes a "date is after" condition in contentEditCondition.
     */
    public static final String LASTYEAR = "lastYear";
    public static final String LAST90DAYS = "last90Days";
    public static final String LAST30DAYS = "last30Days";
    public static final String LAST7DAYS = "last7Days";
    public static final String TODAY = "today";
    /**
     * Date option meaning no date restriction: contentEditCondition returns without adding a
     * condition.
     */
    public static final String ALLDATES = "allDates";
    /**
     * Date option that sends searchWithCondition down the explicit start/end range path instead of
     * the relative window path.
     */
    public static final String DATERANGE = "dateRange";
    /**
     * Value of the "conType" repository attribute that suppresses the content type condition.
     */
    public static final String ALLTYPES = "allTypes";
    /**
     * Metadata field ids resolved once from the field constants and reused as condition fields and
     * sort targets.
     */
    private static final String CONTENT_CREATED_BY = METADATA_FIELD_ID__IMPORTED_BY.getId();
    private static final String CONTENT_IMPORTED_DATE = METADATA_FIELD_ID__DATE_IMPORTED.getId();
    private static final String CONTENT_MODIFIED_DATE = METADATA_FIELD_ID__DATE_LAST_MODIFIED.getId();
    private static final String ASSET_NAME = METADATA_FIELD_ID__ASSET_NAME.getId();
    private static final String CONTENT_TYPE = METADATA_FIELD_ID__CONTENT_TYPE.getId();
    /**
     * Value compared with the model field using the "number is not" operator in
     * addFixedConditions.
     */
    private static final String _11 = "11";
    /**
     * The two values below are excluded from results by "does not contain" conditions in
     * addFixedConditions.
     */
    private static final String CONTAINER = "CONTAINER";
    private static final String SHORTCUT = "SHORTCUT";

    /**
     * Names of the query parameters written into the map returned by searchWithCondition; the
     * public ones are also visible to other classes.
     */
    public static final String Q_PARAM_LOAD_TYPE = "load_type";
    public static final String Q_PARAM_SORT = "sort";
    public static final String Q_PARAM_DATA_LOAD_REQUEST = "data_load_request";
    public static final String Q_PARAM_AFTER = "after";
    public static final String Q_PARAM_LIMIT = "limit";
    public static final String Q_PARAM_KEYWORD_QUERY = "keyword_query";
    private static final String Q_PARAM_KEYWORD_SCOPE_ID = "keyword_scope_id";
    private static final String Q_PARAM_SEARCH_CONDITION_LIST = "search_condition_list";
    private static final String Q_PARAM_FIXED_CONDITION_LIST = "fixed_condition_list";
    private static final String Q_PARAM_DEFAULT_OPERATOR = "default_operator";
    private static final String Q_PARAM_FACET_RESTRICTION_LIST = "facet_restriction_list";
    public static final String Q_PARAM_GENERATE_FACETS = "generate_facets";
    private static final String Q_PARAM_FOLDER_FILTER = "folder_filter";
    private static final String Q_PARAM_FOLDER_FILTER_TYPE = "folder_filter_type";

    /**
     * Relational and default operator values; only "and" is written by this class, to conditions
     * after the first and as the default operator.
     */
    public static final String Q_PARAM_VALUE_DEFAULT_CONDITION_OR = "or";
    public static final String Q_PARAM_VALUE_DEFAULT_CONDITION_AND = "and";
    /**
     * Keyword scope value that searchWithCondition always sends.
     */
    public static final String Q_PARAM_VALUE_KEYWORD_SCOPE_ID_3 = "3";
    public static final String Q_PARAM_VALUE_LOAD_TYPE_CUSTOM = "custom";
    public static final String Q_PARAM_VALUE_LOAD_TYPE_FULL = "full";
    public static final String Q_PARAM_VALUE_LOAD_TYPE_METADATA = "metadata";
    /**
     * Folder filter type sent with every folder filter this class sets.
     */
    public static final String Q_PARAM_FOLDER_FILTER_TYPE_ALL = "all";

    /**
     * Relative window name to number of days to subtract from today, read by contentEditCondition.
     */
    private static Map<String, Integer> mapDate = new HashMap<String, Integer>(6);

    /**
     * Sort id to metadata field id, read by getSortableMetadataField; only the four ids put in the
     * static block are recognized.
     */
    private static Map<String, String> sortFieldVsMetaField = new HashMap<String, String>(4);

    /**
     * Sort id to folder sort name, read by getSortableFolderEnum; it holds three ids, so
     * "MODIFIED_DATE" sorts metadata but has no folder entry.
     */
    private static Map<String, String> sortFieldVsFolderEnum = new HashMap<String, String>(4);

    static {
        mapDate.put(TODAY, 1);
        mapDate.put(LAST7DAYS, 7);
        mapDate.put(LAST30DAYS, 30);
        mapDate.put(LAST90DAYS, 90);
        mapDate.put(LASTYEAR, 365);

        sortFieldVsMetaField.put("NAME", ASSET_NAME);
        sortFieldVsMetaField.put("MODIFIED_DATE", CONTENT_MODIFIED_DATE);
        sortFieldVsMetaField.put("CREATED_DATE", CONTENT_IMPORTED_DATE);
        sortFieldVsMetaField.put("TYPE", CONTENT_TYPE);

        sortFieldVsFolderEnum.put("CREATED_DATE", "CREATION_DATE");
        sortFieldVsFolderEnum.put("NAME", "NAME");
        sortFieldVsFolderEnum.put("TYPE", "CONTENT_TYPE");

    }

    /**
     * Builds the full parameter map for one search; the options argument is cast to
     * ProviderSearchOptions, so it must be that type or the cast throws ClassCastException.
     */
    Map<String, String> searchWithCondition(OtmmContext context, Options option) {
        if (log.isTraceEnabled()) {
            log.trace("Entered in the searchWithCondition() method");
        }

        ProviderSearchOptions options = (ProviderSearchOptions) option;
        Map<String, String> queryParams = new HashMap<String, String>();
        String expression = options.getExpression();

        // Keyword scope and load type are set unconditionally, before any option is read.
        queryParams.put(Q_PARAM_KEYWORD_SCOPE_ID, Q_PARAM_VALUE_KEYWORD_SCOPE_ID_3);
        //Setting the data load type 
        queryParams.put(Q_PARAM_LOAD_TYPE, Q_PARAM_VALUE_LOAD_TYPE_CUSTOM);

        // For folder restriction
        if (options.getRoot() != null) {
            // A root item takes precedence over container id and path; if the root is not of the
            // FOLDER type no folder filter is set and the container branches are still skipped
            // because they hang off the else.
            ItemId itemId = options.getRoot();
            if (itemId.getTypeCode().equals(OtmmTypes.FOLDER.getCode())) {
                queryParams.put(Q_PARAM_FOLDER_FILTER, itemId.getId().trim());
                queryParams.put(Q_PARAM_FOLDER_FILTER_TYPE, Q_PARAM_FOLDER_FILTER_TYPE_ALL);
            }
        }

        else if (!StringUtil.isEmpty(options.getContainerId())) {
            queryParams.put(Q_PARAM_FOLDER_FILTER, options.getContainerId().trim());
            queryParams.put(Q_PARAM_FOLDER_FILTER_TYPE, Q_PARAM_FOLDER_FILTER_TYPE_ALL);
        } else if (!StringUtil.isEmpty(options.getContainerPath())) {
            String folderId = getFolderId(context, options.getContainerPath());
            // getFolderId returns an empty string when any path segment is not found, which is
            // turned into an error here rather than searching without a filter.
            if (StringUtil.isEmpty(folderId)) {
                throw new OtmmServiceException("Invalid Folder Path :" + options.getContainerPath());
            }
            queryParams.put(Q_PARAM_FOLDER_FILTER, folderId);
            queryParams.put(Q_PARAM_FOLDER_FILTER_TYPE, Q_PARAM_FOLDER_FILTER_TYPE_ALL);
        }

        // A freshly constructed DataLoadRequest is serialized as is, so its field defaults decide
        // what data is loaded with each hit.
        DataLoadRequest dataLoadRequest = new DataLoadRequest();
        queryParams.put(Q_PARAM_DATA_LOAD_REQUEST, getJSON(dataLoadRequest));

        // The keyword defaults to "*" so a search with no expression still has a keyword query; a
        // non-blank expression replaces it.
        queryParams.put(Q_PARAM_KEYWORD_QUERY, "*");
        if (!Helpers.isNullOrBlank(expression)) {
            queryParams.put(Q_PARAM_KEYWORD_QUERY, expression);
        }

        // Fixed exclusions go into their own parameter and are added on every search, independent
        // of the user conditions built below.
        addFixedConditions(context, queryParams);
        List<SearchConditionBean> searchConditions = new ArrayList<SearchConditionBean>();
        // The creator condition, when present, is always first in the list, so it never gets a
        // relational operator.
        addCreatorCondition(context, searchConditions, options.getCreator());
        String contentType = options.getRepositoryAttributes().get("conType");
        if (!Helpers.isNullOrBlank(contentType) && (!contentType.equals(ALLTYPES))) {
            SearchConditionBean contentTypeCondition = new SearchConditionBean(METADATA_FIELD_ID__CONTENT_TYPE.getId(), OPERATOR_ID__CHAR_CONTAINS.getId(), contentType);
            // As with every user condition, "and" is set only when something precedes it, so the
            // first condition in the list carries no operator.
            if (searchConditions.size() > 0) {
                contentTypeCondition.setRelationalOperator(Q_PARAM_VALUE_DEFAULT_CONDITION_AND);
            }
            searchConditions.add(contentTypeCondition);
        }
        String createdDateParam = options.getCreatedDateParam();
        // A blank created-date option and the "dateRange" option both take the else branch; the
        // range path adds nothing unless both start and end dates are present and parse.
        if (!Helpers.isNullOrBlank(createdDateParam) && (!createdDateParam.equals(DATERANGE))) {
            this.contentEditCondition(searchConditions, CONTENT_IMPORTED_DATE, options.getCreatedDateParam());
        } else {
            // Range bounds arrive as yyyy-MM-dd and are converted to MM/dd/yyyy; a bound that
            // fails to parse becomes an empty string and so drops the range condition.
            String startDate = formatDate(options.getCreatedDateRange_StartDate());
            String endDate = formatDate(options.getCreatedDateRange_EndDate());
            this.dateRangeCondition(searchConditions, CONTENT_IMPORTED_DATE, startDate, endDate);
        }
        // Same choice as for the created date, applied to the last-modified date field, appended
        // after any created-date condition.
        String modifiedDateParam = options.getModifiedDateParam();
        if (!Helpers.isNullOrBlank(modifiedDateParam) && (!modifiedDateParam.equals(DATERANGE))) {
            this.contentEditCondition(searchConditions, CONTENT_MODIFIED_DATE, options.getModifiedDateParam());
        } else {
            String modifiedStartDate = formatDate(options.getModifiedDateRange_StartDate());
            String modifiedEndDate = formatDate(options.getModifiedDateRange_EndDate());
            this.dateRangeCondition(searchConditions, CONTENT_MODIFIED_DATE, modifiedStartDate, modifiedEndDate);
        }

        SearchConditionResourceBean resourceBean = new SearchConditionResourceBean();
        resourceBean.setSearchConditionList(searchConditions);
        // Search conditions and the "and" default operator are sent only when at least one user
        // condition was built; otherwise both parameters are absent.
        if (!searchConditions.isEmpty()) {
            String encodedSearchCondition = getJSON(resourceBean);
            queryParams.put(Q_PARAM_SEARCH_CONDITION_LIST, encodedSearchCondition);
            queryParams.put(Q_PARAM_DEFAULT_OPERATOR, Q_PARAM_VALUE_DEFAULT_CONDITION_AND);
        }

        // For the Facet restriction
        Map<String, String> facetRestrictions = searchWithFacetRestriction(context, options);
        // The facet map holds at most the facet restriction list parameter, so merging it cannot
        // overwrite the keys set above.
        if (!facetRestrictions.isEmpty()) {
            queryParams.putAll(facetRestrictions);
        }

        // For sortable metadata field
        String sortableMetadataField = getSortableMetadataField(options.getSortOption());
        // An unknown, blank or absent sort id yields null and no sort parameter is sent.
        if (!Helpers.isNullOrBlank(sortableMetadataField)) {
            queryParams.put(Q_PARAM_SORT, sortableMetadataField);
        }

        // Paging is applied last; the page start is passed through unchanged as the "after"
        // offset.
        int pageSize = options.getPageSize();
        int offset = options.getPageStart();
        handlePagination(queryParams, pageSize, offset);
        if (log.isTraceEnabled()) {
            log.trace("Exiting from the searchWithCondition() method");
        }
        return queryParams;
    }

    /**
     * Writes limit and after as decimal strings; a non-positive page size falls back to 20, so
     * size 0 with start 40 gives limit "20" and after "40".
     */
    private void handlePagination(Map<String, String> queryParams, int pageSize, int offset) {
        if (pageSize <= 0) {
            pageSize = 20;
        }
        queryParams.put(Q_PARAM_LIMIT, pageSize + "");
        queryParams.put(Q_PARAM_AFTER, offset + "");
    }

    /**
     * Maps a sort option to "asc_" or "desc_" plus the metadata field id; for sort id "NAME"
     * ascending the result is "asc_" followed by the asset name field id, and null when the option
     * is null, blank or not one of the four mapped ids.
     */
    public static String getSortableMetadataField(SortOption sortOption) {
        String sortKey = null;
        if ((sortOption != null) && (!Helpers.isNullOrBlank(sortOption.getSortId())) && (sortFieldVsMetaField.containsKey(sortOption.getSortId()))) {
            String metadataFieldId = sortFieldVsMetaField.get(sortOption.getSortId());
            String sortCriteria = (sortOption.isAscending()) ? "asc_" + metadataFieldId : "desc_" + metadataFieldId;
            sortKey = sortCriteria;
        }
        return sortKey;
    }

    /**
     * Same rule as getSortableMetadataField but over the folder sort names, so "CREATED_DATE"
     * descending gives "desc_CREATION_DATE"; it is public and not called within this class.
     */
    public static String getSortableFolderEnum(SortOption sortOption) {
        String sortKey = null;
        if ((sortOption != null) && (!Helpers.isNullOrBlank(sortOption.getSortId())) && (sortFieldVsFolderEnum.containsKey(sortOption.getSortId()))) {
            String metadataFieldId = sortFieldVsFolderEnum.get(sortOption.getSortId());
            String sortCriteria = (sortOption.isAscending()) ? "asc_" + metadataFieldId : "desc_" + metadataFieldId;
            sortKey = sortCriteria;
        }
        return sortKey;
    }

    /**
     * Groups the selected facet values by facet id into one restriction bean per facet, keeping
     * the order in which each facet id first appears, and returns either an empty map or one
     * holding the JSON facet restriction list.
     */
    private Map<String, String> searchWithFacetRestriction(OtmmContext context, Options option) {
        if (log.isTraceEnabled()) {
            log.trace("Entered in the searchWithFacetRestriction() method");
        }
        Map<String, String> queryParams = new HashMap<String, String>();
        List<FacetValueOption> facetValueOptions = option.getFacetValueOptions();
        List<FacetFieldRestrictionBean> fVBeans = new ArrayList<FacetFieldRestrictionBean>();
        // Index from facet id to the bean already created for it, so later values of the same
        // facet are merged into that bean instead of producing a second one; a later value must be
        // of the same kind or the cast fails.
        Map<String, FacetFieldRestrictionBean> map = new HashMap<String, FacetFieldRestrictionBean>();
        for (FacetValueOption fValueOption : facetValueOptions) {
            String facetId = fValueOption.getFacetId();
            String valueId = fValueOption.getValueId();
            // value id has the form "<facet value class name>:<value>"
            String[] parsedOptions = valueId.split(":", 2);
            // Each value id must contain a colon: the part before the first colon selects the
            // branch by matching a facet value class simple name, and the remainder, which may
            // itself contain colons, is the encoded value.
            String type = parsedOptions[0];
            String facetValue = parsedOptions[1];
            String beanClassName = type;
            // Numeric range values are "start-end", for example "10-20" gives a range from 10 to
            // 20; a part that does not parse as a long becomes null in the range.
            if (beanClassName.equals(FacetNumericRangeValue.class.getSimpleName())) {
                String[] valueSplit = facetValue.split("-");
                Long startValue = parseNumber(valueSplit[0]);
                Long endValue = parseNumber(valueSplit[1]);
                NumericRange numericRange = new NumericRange(startValue, endValue);
                FacetNumericRangeFieldRestrictionBean restriction = null;
                if (!map.containsKey(facetId)) {
                    restriction = new FacetNumericRangeFieldRestrictionBean(facetId, Collections.singletonList(numericRange));
                    map.put(facetId, restriction);
                    fVBeans.add(restriction);
                } else {
                    restriction = (FacetNumericRangeFieldRestrictionBean) map.get(facetId);
                    // The existing value list is copied before adding, so the singleton list
                    // created for the first value is never modified in place.
                    List<NumericRange> list = new ArrayList<NumericRange>(restriction.getValueList());
                    list.add(numericRange);
                    restriction.setValueList(list);
                }
            } else if (beanClassName.equals(FacetSimpleValue.class.getSimpleName())) {
                FacetSimpleValue simpleValue = new FacetSimpleValue(facetValue, 0L);
                FacetSimpleFieldRestrictionBean restriction = null;
                if (!map.containsKey(facetId)) {
                    restriction = new FacetSimpleFieldRestrictionBean(facetId, Collections.singletonList(simpleValue.getValue()));
                    map.put(facetId, restriction);
                    fVBeans.add(restriction);
                } else {
                    restriction = (FacetSimpleFieldRestrictionBean) map.get(facetId);
                    List<String> list = new ArrayList<String>(restriction.getValueList());
                    list.add(simpleValue.getValue());
                    restriction.setValueList(list);
                }

            } else if (beanClassName.equals(FacetCascadingValue.class.getSimpleName())) {
                // Cascading values are hyphen-separated path components, for example "A-B-C" gives
                // the path A, B, C.
                String[] valueSplit = facetValue.split("-");
                List<String> componentList = new ArrayList<String>();
                for (String splitValue : valueSplit) {
                    componentList.add(splitValue);
                }
                FacetCascadingFieldRestrictionBean restriction = null;
                if (!map.containsKey(facetId)) {
                    restriction = new FacetCascadingFieldRestrictionBean();
                    restriction.setFieldId(facetId);
                    // The component path is added to the list the new bean itself returns, rather
                    // than a list passed in as for the other kinds.
                    restriction.getValueList().add(new HierarchicalFacetValuePath(componentList));

                    restriction.setFacetGenerationBehavior(FacetGenerationBehavior.DRILLDOWN);

                    map.put(facetId, restriction);
                    fVBeans.add(restriction);
                } else {
                    // Further values for the same cascading facet do not become a second path:
                    // their components are appended to the first path, skipping ones already
                    // present, so "A-B" then "A-D" give the single path A, B, D.
                    restriction = (FacetCascadingFieldRestrictionBean) map.get(facetId);
                    List<HierarchicalFacetValuePath> valueList = restriction.getValueList();
                    if (valueList.size() > 0) {
                        HierarchicalFacetValuePath hierarchicalFacetValuePath = valueList.get(0);
                        List<String> cList = hierarchicalFacetValuePath.getComponentList();
                        for (String component : componentList) {
                            if (!cList.contains(component)) {
                                cList.add(component);
                            }
                        }

                    }

                }
            } else if (beanClassName.equals(FacetDateRangeValue.class.getSimpleName())) {
                // Date range values are two MM/dd/yyyy dates joined by a hyphen; a date that fails
                // to parse is logged and left null in the range.
                String[] valueSplit = facetValue.split("-");
                DateRange dateRange = new DateRange();
                dateRange.setStartDate(parseDate(valueSplit[0]));
                dateRange.setEndDate(parseDate(valueSplit[1]));
                FacetDateRangeFieldRestrictionBean restriction = null;
                if (!map.containsKey(facetId)) {
                    restriction = new FacetDateRangeFieldRestrictionBean(facetId, Collections.singletonList(dateRange));
                    // Each facet kind sets its own generation behavior on the new bean: DROP here,
                    // DRILLDOWN for cascading, EXCLUDE for the two interval kinds, and none for
                    // simple and numeric range facets.
                    restriction.setFacetGenerationBehavior(FacetGenerationBehavior.DROP);
                    map.put(facetId, restriction);
                    fVBeans.add(restriction);
                } else {
                    restriction = (FacetDateRangeFieldRestrictionBean) map.get(facetId);
                    List<DateRange> list = new ArrayList<DateRange>(restriction.getValueList());
                    list.add(dateRange);
                    restriction.setValueList(list);
                }
            }

            else if (beanClassName.equals(FacetNumericIntervalValue.class.getSimpleName())) {
                // Numeric interval values have five tilde-separated fields: label, start, end,
                // start inclusive, end inclusive; "Small~0~100~true~false" gives label Small, no
                // start, end 100, inclusive start and exclusive end.
                String[] valueSplit = facetValue.split("~");
                NumericInterval numericInterval = new NumericInterval();
                if (!Helpers.isNullOrBlank(valueSplit[0])) {
                    numericInterval.setIntervalLabel(valueSplit[0]);
                }
                // "0" marks an unset bound, so a literal zero bound cannot be expressed; any other
                // value must parse as a long.
                if (!"0".equals(valueSplit[1]))
                    numericInterval.setStartValue(Long.parseLong(valueSplit[1]));
                if (!"0".equals(valueSplit[2]))
                    numericInterval.setEndValue(Long.parseLong(valueSplit[2]));
                // Boolean.parseBoolean yields true only for "true" in any case; every other text
                // gives false.
                numericInterval.setStartInclusive(Boolean.parseBoolean(valueSplit[3]));
                numericInterval.setEndInclusive(Boolean.parseBoolean(valueSplit[4]));
                FacetNumericIntervalFieldRestrictionBean restriction = null;
                if (!map.containsKey(facetId)) {
                    restriction = new FacetNumericIntervalFieldRestrictionBean(facetId, Collections.singletonList(numericInterval));
                    restriction.setFacetGenerationBehavior(FacetGenerationBehavior.EXCLUDE);
                    map.put(facetId, restriction);
                    fVBeans.add(restriction);
                } else {
                    restriction = (FacetNumericIntervalFieldRestrictionBean) map.get(facetId);
                    List<NumericInterval> list = new ArrayList<NumericInterval>(restriction.getValueList());
                    list.add(numericInterval);
                    restriction.setValueList(list);
                }
            } else if (beanClassName.equals(FacetDateIntervalValue.class.getSimpleName())) {
                // Date interval values have seven tilde-separated fields: label, then base time
                // unit, adjustment units and adjustment offset for the relative start, then the
                // same three for the relative end.
                String[] valueSplit = facetValue.split("~");
                DateInterval dateInterval = new DateInterval();
                if (!Helpers.isNullOrBlank(valueSplit[0])) {
                    dateInterval.setIntervalLabel(valueSplit[0]);
                }
                // Blank unit fields leave the unit unset on the relative start; an offset of "0"
                // leaves the offset unset, any other offset must parse as an int.
                RelativeDateIntervalValue start_date_interval = new RelativeDateIntervalValue();
                if (!Helpers.isNullOrBlank(valueSplit[1]))
                    start_date_interval.setBaseTimeUnit(valueSplit[1]);
                if (!Helpers.isNullOrBlank(valueSplit[2]))
                    start_date_interval.setAdjustmentUnits(valueSplit[2]);
                if (!"0".equals(valueSplit[3])) {
                    start_date_interval.setAdjustmentOffset(Integer.parseInt(valueSplit[3]));
                }
                dateInterval.setRelativeStartDate(start_date_interval);

                // The relative end date is read from fields four to six under the same rules as
                // the start.
                RelativeDateIntervalValue end_date_interval = new RelativeDateIntervalValue();
                if (!Helpers.isNullOrBlank(valueSplit[4]))
                    end_date_interval.setBaseTimeUnit(valueSplit[4]);
                if (!Helpers.isNullOrBlank(valueSplit[5]))
                    end_date_interval.setAdjustmentUnits(valueSplit[5]);
                if (!"0".equals(valueSplit[6])) {
                    end_date_interval.setAdjustmentOffset(Integer.parseInt(valueSplit[6]));
                }
                dateInterval.setRelativeEndDate(end_date_interval);

                FacetDateIntervalFieldRestrictionBean restriction = null;
                if (!map.containsKey(facetId)) {
                    restriction = new FacetDateIntervalFieldRestrictionBean(facetId, Collections.singletonList(dateInterval));
                    restriction.setFacetGenerationBehavior(FacetGenerationBehavior.EXCLUDE);
                    map.put(facetId, restriction);
                    fVBeans.add(restriction);
                } else {
                    restriction = (FacetDateIntervalFieldRestrictionBean) map.get(facetId);
                    List<DateInterval> list = new ArrayList<DateInterval>(restriction.getValueList());
                    list.add(dateInterval);
                    restriction.setValueList(list);
                }
            }


        }
        // The restriction list is sent only when at least one bean was built and it serialized to
        // a non-empty string; a JSON failure therefore drops facet filtering instead of sending an
        // empty parameter.
        if (!fVBeans.isEmpty()) {
            FacetRestrictionParam facetParam = new FacetRestrictionParam();
            facetParam.setFacetFieldRestrictions(fVBeans);
            String encodedSearchCondition = getJSON(facetParam);
            if (!encodedSearchCondition.isEmpty()) {
                queryParams.put(Q_PARAM_FACET_RESTRICTION_LIST, encodedSearchCondition);
            }
        }
        if (log.isTraceEnabled()) {
            log.trace("Exiting from the searchWithFacetRestriction() method");
        }
        return queryParams;
    }

    /**
     * Serializes any bean with the shared object mapper from OtmmServiceProvider; on an
     * IOException it logs and returns an empty string, which every caller except the facet path
     * puts into the map as is.
     */
    private String getJSON(Object obj) {
        ObjectMapper objectMapper = OtmmServiceProvider.getObjectMapper();
        String encodedSearchCondition = "";
        try {
            encodedSearchCondition = objectMapper.writeValueAsString(obj);
        } catch (IOException e) {
            if (log.isErrorEnabled()) {
                log.error("Exception occured while creating JSON format for " + obj.getClass().getName(), e);
            }
        }
        return encodedSearchCondition;
    }

    /**
     * Parses a facet date with commons-httpclient DateUtil using only the MM/dd/yyyy pattern; on
     * failure it logs and returns null.
     */
    private Date parseDate(String split) {
        Date date = null;
        try {
            date = DateUtil.parseDate(split, Collections.singletonList(OtmmSearchCriteria.MM_DD_YYYY));
        } catch (DateParseException ex) {
            if (log.isErrorEnabled()) {
                log.error("Exception occured while parsing '" + split + "' for date parameter.", ex);
            }
        }
        return date;
    }

    /**
     * Parses a facet number as a long; any exception is logged and turned into null instead of
     * propagating.
     */
    private Long parseNumber(String split) {
        try {
            return Long.parseLong(split);
        } catch (Exception ex) {
            if (log.isErrorEnabled()) {
                log.error("Exception occured while parsing '" + split + "' for long parameter.", ex);
            }
            return null;
        }
    }

    /**
     * Converts a yyyy-MM-dd date string to MM/dd/yyyy; blank input returns "" before any logging,
     * and unparseable input is logged and also returns "".
     */
    private String formatDate(String date) {

        if (Helpers.isNullOrBlank(date)) {
            return "";
        }
        if (log.isTraceEnabled()) {
            log.trace("Entered in formatDate() method");
        }

        // New format instances are created per call, so nothing is shared between threads through
        // SimpleDateFormat.
        DateFormat dateInstance = new SimpleDateFormat("yyyy-MM-dd");
        Date parseDate = null;
        String formattedDate = "";
        try {
            parseDate = dateInstance.parse(date);
            DateFormat dateTimeInstance = new SimpleDateFormat("MM/dd/yyyy");
            formattedDate = dateTimeInstance.format(parseDate);
        } catch (ParseException e) {
            if (log.isErrorEnabled()) {
                log.error("Not able to format the input date:" + date, e);
            }
        }
        if (log.isTraceEnabled()) {
            log.trace("Exiting from formatDate() method");
        }
        return formattedDate;
    }

    /**
     * Builds the three fixed exclusions applied to every search: content type not containing
     * SHORTCUT, data type not containing CONTAINER, and model not equal to the _11 value.
     */
    private void addFixedConditions(OtmmContext context, Map<String, String> queryParams) {
        if (log.isTraceEnabled()) {
            log.trace("Entered in the addDefaultCondition() method");
        }
        List<SearchConditionBean> searchConditions = new ArrayList<SearchConditionBean>();

        // The first condition carries no relational operator; the next two are joined to it with
        // "and".
        SearchConditionBean contentTypeCondition = new SearchConditionBean(
                METADATA_FIELD_ID__CONTENT_TYPE.getId(), OPERATOR_ID__CHAR_DOES_NOT_CONTAIN.getId(), SHORTCUT);
        searchConditions.add(contentTypeCondition);
        SearchConditionBean dataTypeCondition = new SearchConditionBean(
                METADATA_FIELD_ID__UOI_DATA_TYPE.getId(), OPERATOR_ID__CHAR_DOES_NOT_CONTAIN.getId(), CONTAINER);
        dataTypeCondition.setRelationalOperator(Q_PARAM_VALUE_DEFAULT_CONDITION_AND);
        searchConditions.add(dataTypeCondition);
        SearchConditionBean modelTypeCondition = new SearchConditionBean(
                METADATA_FIELD_ID__MODEL.getId(), OPERATOR_ID__NUMBER_IS_NOT.getId(), _11);
        modelTypeCondition.setRelationalOperator(Q_PARAM_VALUE_DEFAULT_CONDITION_AND);
        searchConditions.add(modelTypeCondition);
        SearchConditionResourceBean resourceBean = new SearchConditionResourceBean();
        resourceBean.setSearchConditionList(searchConditions);
        // If serialization fails, the fixed condition list parameter is still set, to an empty
        // string.
        String searchConditionJSON = getJSON(resourceBean);
        queryParams.put(Q_PARAM_FIXED_CONDITION_LIST, searchConditionJSON);
        if (log.isTraceEnabled()) {
            log.trace("Exiting from addDefaultCondition() method");
        }
    }

    /**
     * Adds a "contains" condition on the imported-by field using the user id the provider resolves
     * for the creator name; a blank creator adds nothing and skips the provider lookup.
     */
    private void addCreatorCondition(OtmmContext context, List<SearchConditionBean> searchConditions, String creator) {
        if (log.isTraceEnabled()) {
            log.trace("Entered in the addCreatorCondition() method");
        }
        if (!Helpers.isNullOrBlank(creator)) {
            OtmmServiceProvider provider = context.getProvider();
            String userID = provider.getUserID(context, creator);
            SearchConditionBean userCondition = new SearchConditionBean(CONTENT_CREATED_BY,
                    OPERATOR_ID__CHAR_CONTAINS.getId(), userID);
            if (!searchConditions.isEmpty()) {
                userCondition.setRelationalOperator(Q_PARAM_VALUE_DEFAULT_CONDITION_AND);
            }
            searchConditions.add(userCondition);
            if (log.isTraceEnabled()) {
                log.trace("Exiting from addCreatorCondition() method");
            }
        }
    }

    /**
     * Adds a "date is between" condition whose value is the two MM/dd/yyyy dates joined by one
     * space; if either bound is blank no condition is added.
     */
    private void dateRangeCondition(List<SearchConditionBean> searchConditions, String metadataLookup, String startDate, String endDate) {
        log.trace("Entered in the dateRangeCondition() method");
        if (Helpers.isNullOrBlank(startDate) || Helpers.isNullOrBlank(endDate)) {
            return;
        }
        String delimeter = " ";
        String parameter = startDate + delimeter + endDate;
        SearchConditionBean dateRangeCondition = new SearchConditionBean(
                metadataLookup, OPERATOR_ID__DATE_IS_BETWEEN.getId(), parameter);
        if (!searchConditions.isEmpty()) {
            dateRangeCondition.setRelationalOperator(Q_PARAM_VALUE_DEFAULT_CONDITION_AND);
        }
        searchConditions.add(dateRangeCondition);
        if (log.isTraceEnabled()) {
            log.trace("Exiting from dateRangeCondition() method");
        }
    }

    /**
     * Returns today's date minus the given number of days as MM/dd/yyyy; Calendar.add on DATE
     * rolls months and years, so 7 on the third of a month yields a date in the previous month.
     */
    private String getBackDate(int noOfDays) {
        if (log.isTraceEnabled()) {
            log.trace("Entered in the getBackDate() method");
        }

        Date date = new Date();
        DateFormat dateTimeInstance = new SimpleDateFormat("MM/dd/yyyy");
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, -(noOfDays));
        Date backDate = calendar.getTime();
        String formatedBackDate = dateTimeInstance.format(backDate);
        if (log.isTraceEnabled()) {
            log.trace("Exiting from getBackDate() method");
        }
        return formatedBackDate;
    }

    /**
     * Turns a relative window name into a "date is after" condition on the given field:
     * "last30Days" becomes a condition that the date is after today minus 30 days, and "today"
     * uses one day back; blank and "allDates" add nothing.
     */
    private void contentEditCondition(List<SearchConditionBean> searchConditions, String editType, String modifiedDateParam) {
        log.trace("Entered in the contentEditCondition() method");
        if (Helpers.isNullOrBlank(modifiedDateParam) || (modifiedDateParam.equals(ALLDATES))) {
            return;
        }
        // Only the five names in mapDate have a day count; the value is unboxed when passed to
        // getBackDate.
        Integer integer = mapDate.get(modifiedDateParam);
        String fromDate = getBackDate(integer);
        SearchConditionBean contentModifiedCondition = new SearchConditionBean(editType, OPERATOR_ID__DATE_IS_AFTER.getId(),
                fromDate);
        if (!searchConditions.isEmpty()) {
            contentModifiedCondition.setRelationalOperator(Q_PARAM_VALUE_DEFAULT_CONDITION_AND);
        }
        searchConditions.add(contentModifiedCondition);
        if (log.isTraceEnabled()) {
            log.trace("Exiting from contentEditCondition() method");
        }
    }

    /**
     * Resolves a slash-separated folder path such as "Root/Sub/Leaf" to the id of its last node by
     * matching trimmed segments against node names, starting from the provider's root nodes.
     */
    private String getFolderId(OtmmContext context, String folderPath) {
        String[] folders = folderPath.split("/");
        Node currentNode = null;
        boolean isValidPath = false;
        OtmmServiceProvider provider = context.getProvider();
        Results<Node> rootNodes = provider.getRootNodes(provider.getOptions());
        RootNodeFinder:
        for (Node rootNode : rootNodes.getItems()) {
            currentNode = rootNode;
            // Only the first root whose name equals the first segment is walked; the labeled break
            // stops the search there, so a same-named root later in the list is never tried even
            // if the path fails under the first.
            if (folders[0].trim().equals(currentNode.getName())) {
                isValidPath = true;
                // Each level fetches the current node's sub nodes and moves to the first one whose
                // name equals the next segment; a missing segment sets isValidPath to false and
                // ends the walk.
                for (int fIndex = 1; fIndex < folders.length && isValidPath; fIndex++) {
                    List<Node> subNodes = currentNode.getSubNodes(provider.getOptions()).getItems();
                    isValidPath = false;
                    for (Node subNode : subNodes) {
                        if (folders[fIndex].trim().equals(subNode.getName())) {
                            isValidPath = true;
                            currentNode = subNode;
                            break;
                        }
                    }
                }
                break RootNodeFinder;
            }
        }

        // A path whose first segment matches no root leaves isValidPath false, so the result is ""
        // just as for a missing deeper segment.
        return isValidPath ? currentNode.getItemId().getId().toString() : "";
    }

    /**
     * Small string helper shared by this class and others in the package.
     */
    public static class Helpers {
        /**
         * Treats null, empty and whitespace-only strings alike as blank.
         */
        public static boolean isNullOrBlank(String s) {
            return ((s == null) || s.trim().equals(""));
        }
    }
}
