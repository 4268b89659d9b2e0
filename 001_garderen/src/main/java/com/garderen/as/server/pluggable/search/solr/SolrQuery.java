/*
 * Builds Solr requests from search query data and runs them, turning Solr documents into
 * SearchResult objects. The query is carried between steps as a map from parameter names
 * (queryText, sort, fl, pf, qf, qt, fq) to string arrays. translateFilterSetQuery or the first
 * assembleQuery fill in the text, sort and filter-query entries, and the second assembleQuery adds
 * the returned field list. executeQuery then copies those entries onto a SolrJ request, sends it
 * through a lazily created SolrClient to one core or across shards, and converts each hit. When
 * label ids are requested, a second object-label search attaches label refs to each hit. The many
 * get*Specifier helpers produce parenthesised "field:value" fragments that the superclass joins
 * into the field text.
 */
package com.garderen.as.server.pluggable.search.solr;

import com.garderen.as.client.common.AttributeFilter;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.IAttributeFilter;
import com.garderen.as.client.common.LabelDomainFilter;
import com.garderen.as.client.common.LabelFilter;
import com.garderen.as.client.common.LanguageFilter;
import com.garderen.as.client.common.ObjectIdFilter;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchFilterSet;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.common.SearchOperator;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.common.SearchResultMetaData;
import com.garderen.as.client.common.StringFilter;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.common.pluggable.CommonPluggableMsg;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.logic.search.SearchResults;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.as.server.pluggable.search.AbstractSearchQuery;
import com.garderen.as.server.pluggable.search.ISearchAttributeMapper;
import com.garderen.as.server.pluggable.search.ISearchQuery;
import com.garderen.as.server.pluggable.search.ISearchQueryConvertor;
import com.garderen.cms.client.common.CMSException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.search.solr.SolrClient;
import com.garderen.util.ArrayUtil;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.response.QueryResponse;
import org.apache.solr.client.solrj.util.ClientUtils;
import org.apache.solr.common.SolrDocument;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.SolrException;

public class SolrQuery extends AbstractSearchQuery<SolrProperties> implements
		ISearchQuery
{
	private static ContextLogger logger = LoggingManager
			.getContextLogger(SolrQuery.class);

	public SolrQuery(SolrProperties props)
	{
		super(props);
	}

	/**
	 * Every query built here is reported as cacheable, whatever its contents.
	 */
	public boolean isCacheable()
	{
		return true;
	}

	/**
	 * Created on the first getClient call and reused by every later query on this instance.
	 */
	private SolrClient client = null;

	protected static final String DOUBLE_QUOTES = "\"";

	/**
	 * Fields carrying this prefix get a type prefix from formatKey before use in range, number and
	 * sort clauses, and can receive the "ns_" prefix when stemming applies.
	 */
	protected static final String CII_FIELD_PREFIX = "vcmUsr-";

	/**
	 * Name of the metadata entry that carries each hit's Solr score as a Double.
	 */
	private static final String METADATA_DOCWEIGHT = "DocWeight";

	/**
	 * Name of the metadata entry that carries the total match count, repeated on every hit.
	 */
	private static final String METADATA_TOTAL_HITS = "TotalResults";

	public static final String BR_ST = "(";

	public static final String BR_END = ")";

	public static final String NBSP = " ";

	public static final String QT_DEFAULT_VALUE = "dismax";

	/**
	 * Map key for the main query string; it is not sent under this name, because executeQuery
	 * joins its values with " AND " and passes the result to setQuery.
	 */
	public static final String PARAM_QUERY_TEXT = "queryText";

	/**
	 * The remaining keys match SolrJ parameter names, and executeQuery copies each one found in
	 * the map onto the request.
	 */
	protected static final String PARAM_SORT = "sort";

	protected static final String PARAM_FIELD_LIST = "fl";

	protected static final String PARAM_PHRASE_FIELD = "pf";

	protected static final String PARAM_QUERY_FIELD = "qf";

	protected static final String PARAM_QUERY_TYPE = "qt";

	protected static final String PARAM_FILTER_QUERY = "fq";

	protected SolrClient getClient()
	{
		if (client == null)
		{
			client = new SolrClient(getProperties());
		}
		return client;
	}

	@Override
	protected StringBuilder newQuery()
	{
		return new StringBuilder();
	}

	/**
	 * The query object must be the map produced by translateFilterSetQuery or assembleQuery; any
	 * other type fails this unchecked cast with a ClassCastException.
	 */
	private HashMap<String, String[]> getQuery(Object queryObject) {

		return (HashMap<String, String[]>) queryObject;
	}

	@Override
	protected String getDefaultMapperClass()
	{
		return "SolrAttributeMapper";
	}

	@Override
	protected ISearchAttributeMapper getAttributeMapper()
	{
		return new SolrAttributeMapper(getProperties());
	}

	@Override
	protected String getDefaultConvertorClass()
	{
		return "SolrQueryConvertor";
	}

	@Override
	protected ISearchQueryConvertor getQueryConvertor()
	{
		return new SolrQueryConvertor(getProperties());
	}

	@Override
	protected Object translateFilterSetQuery(SearchQueryData data,
			RequestParameters parms) throws ValidationException,
			ApplicationException {
		if (logger.isDebugEnabled())
		{
			logger.debug("Running in filter set mode: Number of Filter Sets are > "
					+ data.getFilterSet().length);
		}
		// Rejects object-label filter sets mixed with other search types before any mapper or
		// convertor is loaded.
		validateFilterSet(data);
		SearchFilterSet[] filterSet = data.getFilterSet();

        ISearchQueryConvertor conv = null;
        // The arrays get one slot more than there are filter sets; the loop fills only the first
        // filterSet.length slots, so the last one stays null.
        int filterSetSlots = (filterSet.length + 1);
        String[] fieldTextArray = new String[filterSetSlots];
        String[] sortTextArray = new String[filterSetSlots];
        String[] keyWordArray = new String[filterSetSlots];
        String[] languageTextArray = new String[filterSetSlots];
        // With several sets, the OR-joined field and language groups are wrapped in parentheses so
        // that the AND between them binds to whole groups.
        boolean hasMultiFilterSets = filterSet.length > 1;
        int finalType = this.getSearchTypeForQuery(filterSet);
        // Each filter set may carry at most one sort filter; more than one in any set ends the
        // translation with INVALID_PARAMETER.
        if (!hasValidSortFilters(filterSet)) {
            MsgObject mo = ServerPluggableMsg.getMsgObject("86");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }
        // Collects fq and label query parameters from every filter set; merge concatenates the
        // values when sets produce the same key.
        Map<String, String[]> filterQueryMap = new HashMap<String, String[]>();
        for (int i = 0; i < filterSet.length; i++) {
            SearchFilterSet cur = filterSet[i];
            String mapperClass = cur.getAttributeMapperClassName();
            String convClass = cur.getQueryConvertorClassName();
            // Records which lookup is in progress, so the error message names the mapper interface
            // or the convertor interface, whichever failed to load.
            String interfaceName = "ISearchAttributeMapper";

            ISearchAttributeMapper mapper;

                try {
                    mapper = (ISearchAttributeMapper) getInterfaceImpl(
                            mapperClass, getDefaultMapperClass());
                    interfaceName = "ISearchQueryConvertor";
                    conv = (ISearchQueryConvertor) getInterfaceImpl(convClass,
                            getDefaultConvertorClass());
                } catch (Exception e) {
                    MsgObject mo = CommonPluggableMsg.getMsgObject("1", interfaceName);
                    throw ApplicationException.getOne(ASErrorCode.CLASS_NOT_FOUND_ERROR,
                            SolrQuery.class, mo, e);
                }

                // Each branch returns four strings in a fixed order: field text, keyword data,
                // sort text and language text.
                String[] query;
                if (cur.isCiFilterSet()) {
                    query = mapAndConvertContentFilter(cur, mapper, conv, finalType, hasMultiFilterSets);
                } else if (cur.isSfFilterSet()) {
                    query = mapAndConvertSFFilterSet(cur, mapper, conv, finalType);
                } else {
                    query = mapAndConvertAllContentSet(cur, mapper, conv, finalType);
                }
                fieldTextArray[i] = query[0];
                keyWordArray[i] = query[1];
                sortTextArray[i] = query[2];
                languageTextArray[i] = query[3];
            // An AuthorizationException raised while building filter queries is rethrown as a
            // SEARCH ApplicationException.
            try
            {
                filterQueryMap = merge(filterQueryMap, getFilterQuerySpecifiers(
                        cur, conv));
            }
            catch (AuthorizationException e)
            {
                throw ApplicationException.getOne(ASErrorCode.SEARCH, e);
            }
        }

        String keyWord = data.getQueryText();

        // conv still holds the convertor of the last filter set, and it supplies the OR operator
        // text used for both joins.
        String[] fieldLangTextArray = new String[2];
        fieldLangTextArray[0] = StringUtil.stringTokens(fieldTextArray,
                SearchOperator.OR.getQuery(conv));

        // The joined sort text is only used to test whether any set has a sort; the map later
        // stores sortTextArray itself, which executeQuery joins with commas.
        String sortText = StringUtil.stringTokens(sortTextArray, "+");
        fieldLangTextArray[1] = StringUtil.stringTokens(languageTextArray,
                SearchOperator.OR.getQuery(conv));

        StringBuilder fieldTextBuffer = new StringBuilder();

        // Example: two sets giving field texts A and B and language texts L1 and L2 yield "(A OR
        // B) AND (L1 OR L2)", where OR and AND are the convertor's operator strings.
        if (hasMultiFilterSets) {
            fieldTextBuffer.append("(");
            fieldTextBuffer.append(fieldLangTextArray[0]);
            fieldTextBuffer.append(")");
        } else {
            fieldTextBuffer.append(fieldLangTextArray[0]);
        }

        if (!StringUtil.isEmpty(fieldLangTextArray[0])
                && !StringUtil.isEmpty(fieldLangTextArray[1])) {
            fieldTextBuffer.append(NBSP).append(
                    SearchOperator.AND.getQuery(conv)).append(NBSP);
        }

        if (!StringUtil.isEmpty(fieldLangTextArray[1])) {
            if (hasMultiFilterSets) {
                fieldTextBuffer.append("(");
                fieldTextBuffer.append(fieldLangTextArray[1]);
                fieldTextBuffer.append(")");
            } else {
                fieldTextBuffer.append(fieldLangTextArray[1]);
            }
        }
        String fieldText = fieldTextBuffer.toString();
        if (logger.isDebugEnabled()) {
            logger.debug("Query being submitted to search engine isText= "
                    + keyWord + " FieldText= " + fieldLangTextArray[0]
                    + " Sort = " + sortText + " LanguageFields = "
                    + fieldLangTextArray[1]);
        }

        // With neither keyword nor field text there is nothing to search, and null tells the
        // caller that no query was built.
        if (((keyWord == null) || (keyWord.trim().length() == 0))
                && (!isValid(fieldText))) {
            logger.debug("No search criteria has been specified.");
            return null;
        }

        StringBuilder query = new StringBuilder();
        // A blank keyword becomes null, so the checks below only have to test for null.
        if ((keyWord != null) && (keyWord.trim().length() == 0)) {
            keyWord = null;
        }
        if (keyWord != null) {
            // Keywords that contain a wildcard are lowercased, the same treatment
            // convertTextSpecifier and getStringFieldSpecifier apply.
            if (keyWord.indexOf("*") > -1) {
                keyWord = keyWord.toLowerCase();
            }
        }
        // in case the the keyword is * and some facets are applied, then we have to exclude the first condition.
		/*Solr does not like * query */
        if (((keyWord != null) && (!keyWord.trim().equals("*")))
                || (!isValid(fieldText))) {
			// The branch is entered with a non-null keyword, because a null keyword together with
			// empty field text already returned above; a lone "*" is added only when there is no
			// field text.
			keyWord = getValidTerm(keyWord);
			// Negated terms, a bare "*" and one-character terms are added as they are; anything
			// else is wrapped, so "cat dog" becomes "(cat dog)".
			if (keyWord.startsWith("-") || keyWord.startsWith(" -") || keyWord.equals("*") || keyWord.length()==1)
			{
				query.append(keyWord);
			}
			else
			{
				query.append(BR_ST + keyWord + BR_END);
			}
		}
		if (isValid(fieldText))
		{
			fieldText = fieldText.trim();
			// append AND with free text query only if search text field is not
			// blank and is not non-modified wild character
			if ((keyWord != null) && (!keyWord.equals("*")))
            {
				query.append(" AND ");
			}
			// Field text that already starts with "(" or a negation is appended unchanged, and
			// otherwise it is wrapped. For example, keyword "cat" and field text "a:1" give "(cat)
			// AND (a:1)".
			if (fieldText.startsWith(BR_ST) || fieldText.startsWith("-"))
			{
				query.append(fieldText);
			}
			else
			{
				query.append(BR_ST + fieldText + BR_END);
			}
		}
        Map<String, String[]> queryMap = new HashMap<String, String[]>();
        queryMap.put(PARAM_QUERY_TEXT, new String[]{query.toString()});
        if (isValid(sortText)) {
            // The per-set sort array is stored as it is, null slots included, rather than the
            // joined text.
            queryMap.put(PARAM_SORT, sortTextArray);
        }
        // Adds the fq and label parameters gathered from every filter set to the query text and
        // sort entries.
        queryMap = merge(queryMap, filterQueryMap);
        return queryMap;
    }

    /**
     * Returns false as soon as any set has more than one sort filter; an empty filter-set array
     * counts as valid.
     */
    private boolean hasValidSortFilters(SearchFilterSet[] filterSets) {
        boolean valid = true;
        int count = 0;
        for (int i = 0; i < filterSets.length; i++) {
            count = filterSets[i].getSortFilters().length;
            if (count > 1)
            {
                valid = false;
                break;
            }
        }
        return valid;

    }

    /**
     * This method pre-processes the term to escape any illegal characters and
     * to ensure that any logical operators in the term are solr compliant.
     */
    private String getValidTerm(String term)
    {
        // Example: "cats & dogs not fish" becomes "cats   dogs NOT fish" and then "cats   dogs
        // -fish"; lowercase operators are only recognised when a space stands on both sides.
        String keyword = escapeStringValue(term.trim().replaceAll("&", " "));
        keyword = keyword.replaceAll(" not ", " NOT ");
        keyword = keyword.replaceAll(" and ", " AND ");
        keyword = keyword.replaceAll(" or ", " OR ");
        //If the query does not start with a 'NOT', then convert all occurrences of ' NOT ' to ' -'
        if (!keyword.startsWith("NOT "))
        {
            // A query that starts with "NOT " keeps every inner " NOT " as a word operator,
            // because the rewrite to " -" is skipped for the whole string.
            keyword = keyword.replaceAll(" NOT ", " -");
        }
        return keyword;
	}

	@Override
	protected String summarizeQuery(Object q)
	{
		// The summary is the queryText values joined with " AND ", the same string executeQuery
		// sends.
		HashMap<String, String[]> queryMap = getQuery(q);
		String[] queryTexts = queryMap.get(PARAM_QUERY_TEXT);
		return StringUtil.stringTokens(queryTexts, getANDOperator());
	}

	@Override
	public SearchResults executeQuery(Object q, RequestParameters parms,
			HashSet returnMetaData, Set<String> cores, SearchQueryData data)
			throws UnsupportedEncodingException, IOException, ApplicationException,
			ValidationException {
		HashMap<String, String[]> queryMap = getQuery(q);
		String[] queryTexts = queryMap.get(PARAM_QUERY_TEXT);
		String queryText = StringUtil
				.stringTokens(queryTexts, getANDOperator());

		long time1 = 0;
		if (logger.isDebugEnabled())
		{
			time1 = System.currentTimeMillis();
			logger.debug("Executing Query : " + queryText);
		}

        org.apache.solr.client.solrj.SolrQuery solrQuery = new org.apache.solr.client.solrj.SolrQuery();
        // A query of only "*" is rewritten to Solr's match-all form "*:*".
        solrQuery.setQuery(queryText.equals("*") ? "*:*" : queryText);

        String[] sortFields = queryMap.get(PARAM_SORT);
        if (sortFields != null && sortFields.length > 0) {
            // Example: ["sort_title asc", "sort_date desc"] becomes the single sort parameter
            // "sort_title asc,sort_date desc".
            String sortText = StringUtil.stringTokens(sortFields, ",");
            solrQuery.setParam(PARAM_SORT, sortText);
        }
        if (queryMap.containsKey(PARAM_FIELD_LIST)) {
            String[] outFields = queryMap.get(PARAM_FIELD_LIST);
            if (outFields != null) {
                solrQuery.setFields(outFields);
            }
        }
        if (queryMap.containsKey(PARAM_PHRASE_FIELD)) {
            String[] phraseFields = queryMap.get(PARAM_PHRASE_FIELD);
            if (phraseFields != null) {
                // Phrase fields, like the query fields below, are sent as one space-separated
                // value.
                solrQuery.setParam(PARAM_PHRASE_FIELD,
                        StringUtil.stringTokens(phraseFields, NBSP));
            }
        }
        // The first query type given in the query map selects the request handler.
        if (queryMap.containsKey(PARAM_QUERY_TYPE)) {
            String[] queryType = queryMap.get(PARAM_QUERY_TYPE);
            if (queryType != null && queryType.length > 0) {
                solrQuery.setRequestHandler(queryType[0]);
            }
        }
        if (queryMap.containsKey(PARAM_QUERY_FIELD)) {
            String[] queryFields = queryMap.get(PARAM_QUERY_FIELD);
            if (queryFields != null) {
                solrQuery.setParam(PARAM_QUERY_FIELD,
                        StringUtil.stringTokens(queryFields, NBSP));
            }
        }
        if (queryMap.containsKey(PARAM_FILTER_QUERY)) {
            String[] filterQueries = queryMap.get(PARAM_FILTER_QUERY);
            if (filterQueries != null) {
                solrQuery.setFilterQueries(filterQueries);
            }
        }
		// validatePageSize may return a different RequestParameters, so the indices are read only
		// after this call.
		parms = validatePageSize(parms);

		int beginIndex = parms.getBeginListIndex();
		int endIndex = parms.getEndListIndex();
		// The begin and end indices are inclusive: begin 0 and end 9 ask for 10 rows starting at
		// row 0.
		int gofor = endIndex - beginIndex + 1;
		solrQuery.setRows(gofor);
		solrQuery.setStart(beginIndex);

		QueryResponse res = null;
		// The default query core is used unless exactly one core is given; with several cores the
		// request still goes to the default core, carrying a shards list built from all of them.
		String coreName = getProperties()
				.getSolrCore(SolrClient.RequestType.QUERY)
				.getDefaultCoreName();
		if (cores.size() == 1) {
			coreName = cores.iterator().next();
		} else {
			solrQuery.setParam("shards", getShardsText(cores));
		}

		try
		{
			res = getClient().query(coreName, solrQuery);
		} catch (VgnRuntimeException e)
		{
			// Only SolrServerException and SolrException causes are logged with their stack trace
			// and turned into a SEARCH ApplicationException; any other wrapped runtime exception
			// is rethrown unchanged.
			if (e.getCausedByException() instanceof SolrServerException
					|| e.getCausedByException() instanceof SolrException)
			{
				Throwable causedByException = e.getCausedByException();
				MsgObject mo = ServerPluggableMsg.getMsgObject("88",
						new String[] { getStackTrace(causedByException) });
				logger.error(mo);

				MsgObject fail = SolrMsg.getMsgObject("9");
				throw ApplicationException.getOne(ASErrorCode.SEARCH, this,
						fail);
			} else
			{
				throw e;
			}
		}

		long time2 = 0;
		if (logger.isDebugEnabled())
		{
			time2 = System.currentTimeMillis();
			logger.debug("Query execution time : " + (time2 - time1)
					+ " milliseconds to complete");
		}
		ArrayList<SearchResult> resultList = new ArrayList<SearchResult>();
		if (res != null)
		{
			if (logger.isDebugEnabled())
			{
				logger.debug(" Result = " + res.getResponse().toString());
			}
			SolrDocumentList results = res.getResults();
			// numFound is the total number of matches in the index, not the rows returned, and is
			// narrowed to an int.
			int hits = Long.valueOf(res.getResults().getNumFound()).intValue();
			if (logger.isDebugEnabled())
			{
				logger.debug(" Total Hits = " + hits);
			}
			if (hits==0)
			{
				// With no matches, an empty SearchResults is returned without the paging
				// parameters.
				SearchResults searchResults = new SearchResults();
				return searchResults;
			}
			for (SolrDocument result : results) {
				// Each document must carry the vcmSys-identifier field and a Float score field;
				// the score is turned into text and parsed back into a Double below.
				String vcmid = (String) result.getFirstValue("vcmSys-identifier");
				String score = Float.toString((Float)result.getFirstValue("score")) ;

				if (logger.isDebugEnabled())
				{
					logger.debug("vcmid = " + vcmid + " and score = "
							+ score);
				}
				// A hit whose identifier yields no ref is skipped, though it still counts in the
				// total-hits value.
				ManagedObjectVCMRef ref = getHitVCMRecordId(vcmid);
				if (ref == null)
				{
					continue;
				}
				SearchResult searchResult = new SearchResult();
				searchResult.setManagedObjectRef(ref);
				Double docWeight = new Double(score);

				if (docWeight != null)
				{
					SearchResultMetaData weight = new SearchResultMetaData();
					weight.setName(METADATA_DOCWEIGHT);
					weight.setValue(docWeight);
					searchResult.addMetaData(weight);
				}

				SearchResultMetaData totalhits = new SearchResultMetaData();
				totalhits.setName(METADATA_TOTAL_HITS);
				totalhits.setValue(hits);
				searchResult.addMetaData(totalhits);

				// Stored fields are copied only when the caller asked for metadata; addMetaData
				// then picks the requested ones from the full field map.
				if (returnMetaData != null && returnMetaData.size() > 0)
				{
					// retrieve the stored fields from the solr document
					Map fieldMap = retrieveFields(result);
					addMetaData(fieldMap, returnMetaData, searchResult);
				}
				resultList.add(searchResult);
			}
			// Label ids are attached by a second search once the whole page of hits is built.
			if (data.isReturnsLabelIds()) {
                updateResultsForLabelRefs(resultList);
            }
			SearchResult[] hitResults = resultList
					.toArray(new SearchResult[resultList.size()]);
			// The total comes from numFound, so it can be larger than the number of results on
			// this page.
			SearchResults searchResults = new SearchResults(hitResults, hits,
					parms);
			return searchResults;
		} else
		{
			// A null response is logged and reported as a SEARCH ApplicationException.
			MsgObject mo = ServerPluggableMsg.getMsgObject("88",
					new String[] { "The QueryResponse is NULL." });
			logger.error(mo);

			MsgObject fail = SolrMsg.getMsgObject("10");
			throw ApplicationException.getOne(ASErrorCode.SEARCH, this, fail);
		}
	}

	/**
	 * Create the shards parameter from the query host, port and context and
	 * the respective cores that we want to query from.
	 */
	private String getShardsText(Set<String> cores)
	{
		// Example: host "h", port "p", context "/solr" and cores {en, fr} give
		// "h:p/solr/en,h:p/solr/fr,"; the order follows the iteration order of the set.
		StringBuilder shardText = new StringBuilder();
		String host = getProperties().getQueryHost();
		String port = getProperties().getQueryPort();
		String context = getProperties().getQueryContext();
		for (String core : cores) {
			shardText.append(host).append(":").append(port).append(context)
					.append("/").append(core).append(",");
		}
		if (logger.isDebugEnabled())
		{
			logger.debug("SHARDS parameter: " + shardText.toString());
		}
		return shardText.toString();
	}

	@Override
	protected String[] mapAndConvertMultiTypeSet(SearchFilterSet cur,
			ISearchAttributeMapper mapper, ISearchQueryConvertor conv,
			int finalType, boolean hasMultipleFilterSets)
			throws ValidationException, ApplicationException
	{
		// Every named object type must exist; the first unknown name ends the call with
		// INVALID_PARAMETER.
		String[] cTypeName = cur.getObjectType();

		ObjectType[] cType = new ObjectType[cTypeName.length];
		String[] query = new String[4];

		for (int i = 0; i < cTypeName.length; i++)
		{
			cType[i] = ObjectType.findByName(cTypeName[i]);
			if (cType[i] == null)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("24",
						new String[] { cTypeName[i] });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
						this, mo);
			}
		}

		mapper.initialize(cType, SearchTypeEnum.CONTENT);

		//here we need to map filter attrSrchName to db name
		IAttributeFilter[] filters = cur.getAttributeFilters();
		// Attribute search names are mapped to index field names on cur's own filters before the
		// clone below is taken.
		for (int j = 0; j < filters.length; ++j)
		{
			filters[j].mapAttributes(mapper);
		}
		// create ObjectIdFilter, if there are passed in object types
		GUID[] cTypeGuids = new GUID[cTypeName.length];
		for (int i = 0; i < cType.length; i++) {
			cTypeGuids[i] = cType[i].getId();
		}
		SearchFilterSet clone = cur;
		// The extra type filter is added to a clone, so cur itself does not receive it. Given
		// types become an equalsAny on vcmSys-type; with no types, an open "*" to "*" range
		// matches documents of any type.
		if (cTypeName.length != 0)
		{
			// add objectIdFilter
			ObjectIdFilter objIdFilter = new ObjectIdFilter("vcmSys-type");
			objIdFilter.equalsAny(cTypeGuids);
			clone = (SearchFilterSet) cur.clone();
			clone.addSearchAttributeFilter(objIdFilter, SearchOperator.AND);
		}
		else
		{
			// do not specify any passing object types, add String filter (query
			// all)
			clone = (SearchFilterSet) cur.clone();
			clone.addSearchAttributeFilter(new StringFilter("vcmSys-type",
					StringFilter.QueryOp.valueOf("ARANGE"), new String[] { "*",
							"*" }));
		}

		// The convertor is set up for content search with no object types before it renders the
		// clone.
		conv.initialize(null, SearchTypeEnum.CONTENT);
		query[0] = clone.getQuery(conv);
		query[1] = conv.getData();
		// Sort and language specifiers are read from cur, not from the clone, because the added
		// type filter has no bearing on them.
		query[2] = getSortSpecifiers(cur, conv);
		query[3] = getLanguageSpecifiers(cur, conv);

		return query;
	}

	@Override
	protected Object assembleQuery(SearchTypeEnum searchType,
			String[][] textSpecifiers, String[][] fieldSpecifiers,
			String[] sortSpecifiers,
			String[] printSpecifiers, RequestParameters parms)
			throws ApplicationException, ValidationException {
		StringBuilder query = new StringBuilder();
        // With neither text nor field specifiers, null tells the caller that no query was built.
        if (textSpecifiers.length == 0 && fieldSpecifiers.length == 0) {
            logger.debug("No search criteria has been specified.");
            return null;
        } else {
            String queryText = "*";
            int lookForCount = 1;

            if (textSpecifiers.length > 0) {

                queryText = createSpecifierLogicalExpr(textSpecifiers);
                // A text expression of "*" is dropped when field specifiers exist, so the field
                // clauses alone restrict the results.
                if (!queryText.equals("*") || fieldSpecifiers.length <= 0) {
                    queryText = getValidTerm(queryText);
                    if (queryText.startsWith("-") || queryText.startsWith(" -") || queryText.equals("*") || queryText.length()==1)
                    {
                        query.append(queryText);
                    }
                    else
                    {
                        query.append(BR_ST + queryText + BR_END);
                    }
                }
            }

            String fieldText = "";
            if (fieldSpecifiers.length > 0) {
                fieldText = createSpecifierLogicalExpr(fieldSpecifiers);
                if (isValid(fieldText)) {
                    // queryText stays "*" when there are no text specifiers, so " AND " is added
                    // only when real text precedes the field clause; unlike
                    // translateFilterSetQuery, the field text is appended without being wrapped.
                    if (!queryText.equals("*")) {
                        query.append(" AND ");
                    }
                    query.append(fieldText);
                }
            }
            HashMap<String, String[]> queryMap = new HashMap<String, String[]>();
            queryMap.put(PARAM_QUERY_TEXT, new String[]{query.toString()});
            if (sortSpecifiers.length > 0) {
                queryMap.put(PARAM_SORT, sortSpecifiers);
            }
        return queryMap;
		}
	}

	/**
	 * Creates the fl and other parameters for the query.
	 */
	@Override
	protected Object assembleQuery(SearchTypeEnum searchType,
			String[] printFields, Map<String, String[]> queryMap)
			throws ApplicationException, ValidationException {
		// Works on a copy, so the caller's map is left unchanged.
		HashMap<String, String[]> returnQueryMap = new HashMap<String, String[]>();
		if (queryMap != null && !queryMap.isEmpty()) {
			returnQueryMap.putAll(queryMap);
		}
		// Example: print fields [a, b] and an existing fl of [b, c] become {a, b, c} after
		// de-duplication through a HashSet, whose order is not kept. Without an existing fl, the
		// print fields are stored as given.
		if (returnQueryMap.containsKey(PARAM_FIELD_LIST)) {
			String[] printFields2 = returnQueryMap.get(PARAM_FIELD_LIST);
			printFields = ArrayUtil.combine(printFields, printFields2);
			Set<String> set = new HashSet<String>();
			set.addAll(Arrays.asList(printFields));
			printFields = set.toArray(new String[set.size()]);
		}
		returnQueryMap.put(PARAM_FIELD_LIST, printFields);
		return returnQueryMap;
	}

	private Map retrieveFields(SolrDocument solrDocument)
	{
		// Maps every stored field name to its value from getFieldValue; for a multi-valued field
		// in SolrJ, that value is the collection of its values.
		Map<String, Object> retMap = new HashMap<String, Object>();
		for (String fieldName : solrDocument.getFieldNames()) {
			retMap.put(fieldName, solrDocument.getFieldValue(fieldName));
		}
		return retMap;
	}

	@Override
	protected Set getLanguageIndexes(SearchQueryData data)
	{
		// The set holds core names, one per language index to query, with duplicates collapsed.
		Set<String> languages = new HashSet<String>();
		SolrCore core = getProperties().getSolrCore(
				SolrClient.RequestType.QUERY);

		SearchTypeEnum searchType = data.getSearchType();
		// Object-label searches go only to the suggest core.
		if (searchType != null
				&& searchType.getType() == SearchTypeEnum.OBJECTLABEL_TYPE)
		{
			// Suggest requests are answered from the suggest core.
			languages.add(core.getSuggestCoreName());
		} else
		{
			boolean filterSets = data.getFilterSet().length > 0;
			if (filterSets)
			{
				SearchFilterSet[] filterSet = data.getFilterSet();
				for (int i = 0; i < filterSet.length; i++)
				{
					SearchFilterSet cur = filterSet[i];
					LanguageFilter[] languageFilters = cur.getLanguageFilters();
					if (languageFilters.length > 0)
					{
						for (int j = 0; j < languageFilters.length; j++)
						{
							LanguageFilter languageFilter = languageFilters[j];
							if (LanguageFilter.QueryOp.NO_LOCALE
									.equals(languageFilter.getSpecifier()))
							{
								// A NO_LOCALE filter selects the default core.
								languages.add(core.getDefaultCoreName());
							} else
							{
								AsLocaleRef[] localeRefs = languageFilter
										.getValues();
								// An empty locale list, or a NOTEQUAL filter, selects every core
								// except the suggest core.
								if (localeRefs.length == 0
										|| LanguageFilter.QueryOp.NOTEQUAL.equals(languageFilter.getSpecifier()))
								{
									// no locale given or locales excluded:
									// search all non-suggest cores
									for (SolrCore.Core sCore : core.getCores())
									{
										if (!core.getSuggestCoreName().equals(
												sCore.getName()))
										{
											languages.add(sCore.getName());
										}
									}
								} else
								{
									for (AsLocaleRef locale : localeRefs)
									{
										// The key is Locale.toString(), for example "en_US"; a
										// locale with no core of that name falls back to the
										// default core.
										languages.add(getCoreName(core,
												locale.getJavaLocale().toString()));
									}
								}
							}
						}
					} else
					{
						/*
						 * If there is no language filter, then we have to
						 * search across all cores
						 */
						for (SolrCore.Core sCore : core.getCores())
						{
							if (!core.getSuggestCoreName().equals(
									sCore.getName()))
							{
								languages.add(sCore.getName());
							}
						}
					}
				}
			} else
			{
				// With no filter sets at all, every core except the suggest core is searched.
				for (SolrCore.Core sCore : core.getCores())
				{
					if (!core.getSuggestCoreName().equals(sCore.getName()))
					{
						languages.add(sCore.getName());
					}
				}
			}
		}
		if (logger.isDebugEnabled())
		{
			logger.debug("The language cores against which the query is going to be executed."
					+ languages);
		}
		return languages;
	}

	private String getCoreName(SolrCore core, String language)
	{
		// Returns the core registered under the language key, or the default core name when there
		// is none.
		if (core.getCore(language) != null)
		{
			return core.getCore(language).getName();
		} else
		{
			return core.getDefaultCoreName();
		}
	}

	protected String getPagingParams(RequestParameters parms)
	{

		// Converts zero-based inclusive indices to one-based ones, leaving Integer.MAX_VALUE as it
		// is so adding 1 cannot overflow. Example: begin 0 and end 9 give "&startat=1&gofor=10".
		int beginIndex = parms.getBeginListIndex();
		int endIndex = parms.getEndListIndex();
		int start = (beginIndex == Integer.MAX_VALUE) ? beginIndex
				: (beginIndex + 1);
		int maxResults = (endIndex == Integer.MAX_VALUE) ? endIndex
				: (endIndex + 1);
		int gofor = maxResults - start + 1;

		return "&startat=" + start + "&gofor=" + gofor;
	}

	@Override
	protected String[] getDateFieldSpecifier(String field, Date date1,
			Date date2) throws ValidationException
	{

		// A user field gets the "long_" prefix through formatKey, because date1 is a Date.
		if (field.startsWith(CII_FIELD_PREFIX))
		{
			field = formatKey(field, date1);
		}
		StringBuilder query = new StringBuilder(128);
		// A single date gives "(field:d)"; two dates give the inclusive range "(field:[d1 TO
		// d2])".
		if (date2 == null)
		{
			query.append(BR_ST).append(escapeString(field)).append(":")
					.append(encode(date1)).append(BR_END);
		} else
		{
			query.append(BR_ST).append(escapeString(field)).append(":")
			.append("[").append(encode(date1)).append(" TO ").append(encode(date2)).append("]").append(BR_END);
		}
		return new String[] { query.toString() };
	}

	@Override
	protected String[] getNumberFieldSpecifier(String field, Number number1,
			Number number2) throws ValidationException
	{

		// A user field is prefixed from number1's type: int_ for Integer, double_ for Double or
		// Float, long_ for Long.
		if (field.startsWith(CII_FIELD_PREFIX))
		{
			field = formatKey(field, number1);
		}
		if (number2 == null)
		{
			// Delegates with stemming off, so the encoded number passes through the tokenising and
			// escaping of getStringFieldSpecifier.
			return getStringFieldSpecifier(field, encode(number1), null, false);
		}
		return getStringFieldSpecifier(field, encode(number1),
				encode(number2), false);

	}

	@Override
	protected String[] getGUIDFieldSpecifier(String field, GUID id1, GUID id2)
			throws ValidationException
	{

		StringBuilder query = new StringBuilder(128);
		// Two ids are OR'd, "(f:a OR f:b)", rather than forming a range as the date and string
		// forms do.
		if (id2 == null)
		{
			query.append(BR_ST).append(escapeString(field)).append(":")
					.append(encode(id1)).append(BR_END);
		} else
		{
			query.append(BR_ST).append(escapeString(field)).append(":")
					.append(encode(id1)).append(" OR ")
					.append(escapeString(field)).append(":").append(encode(id2))
					.append(BR_END);

		}
		return new String[] { query.toString() };
	}

	/**
	 * Call escapeStringValue on all strings coming into this class
	 */
	@Override
	protected String[] getStringFieldSpecifier(String field,
			String firstValue, String secondValue, boolean applyStemming)
			throws ValidationException
	{
		StringBuilder query = new StringBuilder();
		String specifiers[] = null;
		// Without a second value, the first is split into tokens that are OR'd together; without
		// any tokens the call fails with INVALID_PARAMETER.
		if (secondValue == null)
		{
			String tokens[] = StringUtil.tokenize(firstValue);
			if (tokens.length == 0)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("18");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
						this, mo);
			}
			// Multiple values, therefore add applicable parentheses
			int termsCount = tokens.length;
			for (int i = 0; (i < termsCount); ++i)
			{
				String value = escapeStringValue(tokens[i]);

				// wildcard terms are lowercased
				if (value.indexOf('*') > -1)
				{
					value = value.toLowerCase();
				}

				field = escapeString(field);

				// With stemming on and no wildcard, the token is sent as a quoted phrase, and
				// default searchable fields or user fields switch to their "ns_" variant.
				if (applyStemming && value.indexOf('*') == -1) {
					if (SearchMgmtAttr.getDefaultSearchableList()
							.contains(field)
							|| field.startsWith(CII_FIELD_PREFIX)) {

						field = "ns_" + field;
					}
					query.append(BR_ST).append(field).append(":")
					.append(DOUBLE_QUOTES).append(value).append(DOUBLE_QUOTES)
					.append(BR_END);
				} else {
					query.append(BR_ST).append(field).append(":")
					.append(value).append(BR_END);
				}
				if (i != (termsCount - 1))
				{
					query.append(" OR ");
				}
			}
			// Example: field "title" with "red car" and no stemming gives "((title:red) OR
			// (title:car))", while a single token is left without the outer parentheses.
			if (termsCount > 1)
			{
				specifiers = new String[] { BR_ST + query.toString() + BR_END };
			} else
			{
				specifiers = new String[] { query.toString() };
			}
		}
        else
		{
			// A range needs both bounds non-blank; for example "*" and "*" on vcmSys-type give
			// "(vcmSys-type:[* TO *])", because '*' is not escaped.
			if (firstValue.trim().length() == 0)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("18");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
						this, mo);
			}
			if (secondValue.trim().length() == 0)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("18");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
						this, mo);
			}
			// Range query
			query.append(BR_ST).append(escapeString(field)).append(":")
					.append("[")
					.append(escapeStringValue(firstValue))
					.append(" TO ").append(escapeStringValue(secondValue)).
					append("]").append(BR_END);
			specifiers = new String[] { query.toString() };
		}
		return specifiers;
	}

	@Override
	protected String getSortText(DataType dataType, boolean descending,
			String sortField, boolean arrayField)
	{
		// Example: user field "vcmUsr-x" of an int data type becomes "int_vcmUsr-x", then
		// "sort_int_vcmUsr-x asc"; with case-insensitive sorting on, a plain "title" becomes
		// "sort_ci_title desc".
		String sortType = (descending == true) ? "desc" : "asc";
		if (sortField.startsWith(CII_FIELD_PREFIX))
		{
			sortField = formatKey(sortField, dataType);
		}
		sortField = getSolrSortFieldName(sortField);
		return escapeString(sortField) + " " + sortType;
	}

	@Override
	protected String escapeString(String text)
	{
		try
		{
			// Round-trips the text through UTF-8 bytes and applies no Solr escaping, so field
			// names keep characters such as ':' or '-'.
			return new String(text.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException ue)
		{
			MsgObject msg = ServerPluggableMsg.getMsgObject("90");
			// If UTF-8 cannot be used, the failure is logged and the input is returned as given.
			logger.error(msg, ue);
			return text;
		}
	}

	@Override
	protected String getSuggestTextSpecifier(String queryText)
	{

		// Each token is escaped with SolrJ's escapeQueryChars, and a token that is a bare operator
		// word gets a backslash, so "cats and dogs" becomes "cats \and dogs".
		String tokens[] = StringUtil.tokenize(queryText);
		int i=0;
		for(String token : tokens) {
			token = ClientUtils.escapeQueryChars(token);
			token = escapeOperator(token);
			tokens[i++] = token;
		}

		return StringUtil.stringTokens(tokens, getListSeparator());
	}

	/**
	 * Ensure that characters that make up the solr syntax are escaped here.
	 */
	protected String escapeStringValue(String value)
	{
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < value.length(); ++i)
		{
			char ch = value.charAt(i);
			switch (ch)
			{
			case '\\':
			case '+':
			case ':':
			case '/':
			case '{':
			case '}':
			case '[':
			case ']':
			case '!':
			case '~':
			case '^':
				// the escape character itself is escaped too
				if (logger.isDebugEnabled())
				{
					logger.debug("Encountered the character [" + Character.toString(ch) + "] will be escaped");
				}
				// Characters outside this list pass through, among them '*', '?', '-', '"', '&',
				// '|' and parentheses, so wildcards, negation and grouping still work. Example:
				// "a:b" becomes "a\:b".
				buf.append("\\" + ch);
				break;
			default:
				buf.append(ch);
			}
		}

		return buf.toString();
	}

	private String getSolrSortFieldName(String sortFieldName)
	{
		// Numeric typed fields keep the plain "sort_" prefix even when case-insensitive sorting is
		// on, because only text fields have a "sort_ci_" variant chosen here.
		if (getProperties().getCaseInsensitiveSortOrder()
				&& !sortFieldName.startsWith("int_")
				&& !sortFieldName.startsWith("long_")
				&& !sortFieldName.startsWith("double_"))
		{
			sortFieldName = "sort_ci_" + sortFieldName;
		} else
		{
			sortFieldName = "sort_" + sortFieldName;
		}
		return sortFieldName;
	}

	@Override
	protected String toArrayField(String field)
	{
		// Array fields use the same name as single-valued fields in this index.
		return field;
	}

	@Override
	protected String getListSeparator()
	{
		// Separator used when getSuggestTextSpecifier joins the escaped tokens.
		return " ";
	}

	@Override
	protected String getOROperator()
	{
		return " OR ";
	}

	@Override
	protected String getANDOperator()
	{
		return " AND ";
	}

	/**
	 * We need to escape the strings specified in the search text. Tokens
	 * containing * are lowercased; with contentOnly the tokens are restricted
	 * to the content field.
	 */
	@Override
	protected String[] convertTextSpecifier(String[] tokens, boolean contentOnly)
	{
		// The array is changed in place and the same array is returned. Lowercasing happens before
		// escaping, so "Foo*" with contentOnly becomes "content:foo*".
		for (int i = 0; i < tokens.length; ++i)
		{
			if (tokens[i].indexOf('*') > -1)
			{
				tokens[i] = tokens[i].toLowerCase();
			}
			tokens[i] = escapeStringValue(tokens[i]);
			if (contentOnly) {
				tokens[i] = "content:" + tokens[i];
			}
		}
		return tokens;
	}

	@Override
	protected void onStaticFileWithoutObjectType(ArrayList fieldTextList)
			throws ValidationException {
		// Adds "(vcmSys-typeName:StaticFile)" when static files are searched without a named
		// object type.
		fieldTextList.add(getStringFieldSpecifier("vcmSys-typeName", "StaticFile", null,
				false));
	}

	@Override
	protected void onContentTypeWithoutObjectType(ArrayList fieldTextList)
			throws ValidationException
	{
		// query all
		fieldTextList.add(getStringFieldSpecifier("vcmSys-type", "*", "*", false));
	}


	@Override
	protected String getLanguageSpecifiers(SearchFilterSet cur,
			ISearchQueryConvertor conv)
	{
		// Build the query strings of all the filters in one OR separated string,
		// useful in case of multiple filter of same objectType
		LanguageFilter[] languageFilters = cur.getLanguageFilters();
		int filtersCount = languageFilters.length;
		int valuesCount = 0;
		String[] languageTexts = new String[languageFilters.length];
		for (int j = 0; j < languageFilters.length; j++)
		{
			valuesCount = languageFilters[j].getValues().length;
			languageTexts[j] = languageFilters[j].getQuery(conv);
		}
		// Parentheses are added only when the OR list can hold more than one alternative; with a
		// single filter of at most one value, the text is returned bare.
		if (filtersCount <= 1 && valuesCount <= 1) {
			return StringUtil.stringTokens(languageTexts, " OR ");
		} else {
			return BR_ST
					+ StringUtil.stringTokens(languageTexts, " OR ")
					+ BR_END;
		}
	}

	@Override
	protected Map<String, String[]> getFilterQuerySpecifiers(SearchFilterSet cur,
                                                     ISearchQueryConvertor conv) throws AuthorizationException, ApplicationException,
                    ValidationException
    {
        Map<String, String[]> queryMap = new HashMap<String, String[]>();

        List<AttributeFilter> fqFilters = cur.getFilterQueryFilters();

        // A null filter list yields an empty map; otherwise an fq entry is always written, even
        // when it is empty because every filter was a LabelFilter.
        if (fqFilters != null) {
            Set<String> filterQueries = new HashSet<String>();
            for (AttributeFilter fqFilter : fqFilters) {
                if (fqFilter instanceof LabelFilter) {
                    // Label filters supply their own parameter map, which is merged in; all other
                    // filters become fq strings gathered in a set, so duplicate clauses collapse
                    // and their order is not kept.
                    Map<String, String[]> fqs = ((LabelFilter) fqFilter).getQueryMap(conv);
                    queryMap = merge(queryMap, fqs);
                } else {
                    filterQueries.add(fqFilter.getQuery(conv));
                }
            }
            Map<String, String[]> temp = new HashMap<String, String[]>(1);
            temp.put(PARAM_FILTER_QUERY, filterQueries.toArray(new String[filterQueries.size()]));
            queryMap = merge(queryMap, temp);
        }

        return queryMap;
    }

	/**
	 * Prefixes a user field key with long_, int_ or double_ according to the
	 * type of the value.
	 */
	protected String formatKey(String key, Object value)
	{
		// Array elements are applied in turn, but once a prefix is added the key no longer starts
		// with the user prefix; so [ "", 5, 2.0 ] gives "int_vcmUsr-x", decided by the first
		// non-empty typed element.
		if (value instanceof Object[])
		{
			Object[] objectArray = (Object[]) value;
			for (int i = 0; (i < objectArray.length); ++i)
			{
				key = formatKey(key, objectArray[i]);
			}
		} else if (value.equals(""))
		{
			// skip
		} else if (key.startsWith(CII_FIELD_PREFIX))
		{
			if (value instanceof Date)
			{
				key = "long_" + key;
			} else if (value instanceof Integer)
			{
				key = "int_" + key;
			} else if (value instanceof Double)
			{
				key = "double_" + key;
			} else if (value instanceof Float)
			{
				key = "double_" + key;
			} else if (value instanceof Long)
			{
				key = "long_" + key;
			} else if (value instanceof DataType)
			{

				DataType dType = (DataType) value;
				if (dType.isDate())
				{
					key = "long_" + key;
				} else if (dType.isDecimal())
				{
					key = "double_" + key;
				} else if (dType.isInt())
				{
					key = "int_" + key;
				}
			}
		}
		return key;
	}

	@Override
	protected void addField(String fieldName, Object fieldValue,
			boolean isDateField, SearchResult searchResult)
			throws ValidationException
	{
		SearchResultMetaData srmObject = new SearchResultMetaData();
		srmObject.setName(fieldName);
		// For a date field the value must be a Long holding epoch milliseconds, which becomes a
		// Date.
		if(fieldValue != null)
		{
			if (isDateField)
				srmObject.setValue(new Date(((Long)fieldValue).longValue()));
			else
				srmObject.setValue(fieldValue);
		}
		else
		{
			// A null ContentType is renamed to "StaticFile" when the hit's id is a static file; a
			// null value is added to the result without a value whichever branch runs.
			if(fieldName.equals("ContentType"))
			{
				try {
					if(ObjectIdUtil.isStaticFile(((ManagedObjectVCMRef)searchResult.getManagedObjectRef()).getId()))
						srmObject.setName("StaticFile");
				} catch (CMSException e) {
					// A CMSException from the static-file check is rethrown as a
					// ValidationException with CMS_ERROR.
					throw ValidationException.getOne(ASErrorCode.CMS_ERROR, SolrQuery.class, e);
				}
			}
			else if (logger.isDebugEnabled())
			{
				logger.debug(" Null value returned from solr for the field " + fieldName + " of ManagedObjectVCMRef : " +
						((ManagedObjectVCMRef)searchResult.getManagedObjectRef()).getId());
			}
		}
		searchResult.addMetaData(srmObject);
	}

	public static String getStackTrace(Throwable ex) {
		StringWriter sw = new StringWriter();
		// Captures the full stack trace as text for the error message logged in executeQuery.
		ex.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	@Override
	protected void onObjectLabelWithoutObjectType(ArrayList fieldTextList)
			throws ValidationException
	{
		// Adds "(vcmSys-typeName:ObjectLabel)" when labels are searched without a named object
		// type.
		fieldTextList.add(getStringFieldSpecifier("vcmSys-typeName", "ObjectLabel",
				null, false));
	}

    protected void validateFilterSet(SearchQueryData data) throws ValidationException {
        SearchFilterSet[] filterSets = data.getFilterSet();
        SearchTypeEnum searchType = data.getSearchType();
        // An object-label search requires every filter set to be an object-label set, and a null
        // set type is rejected there; other searches accept null set types but reject object-label
        // sets.
        for (SearchFilterSet searchFilterSet : filterSets) {
            SearchTypeEnum filterSetType = searchFilterSet.getFilterSetType();
            if (searchType != null && searchType.getType() == SearchTypeEnum.OBJECTLABEL_TYPE) {
                if (filterSetType == null || (filterSetType.getType() != SearchTypeEnum.OBJECTLABEL_TYPE)) {
                    MsgObject mo = SolrMsg.getMsgObject("11");
                    throw ValidationException.getOne(ASErrorCode.SEARCH, this,
                            mo);
                }
            } else {
                if ((filterSetType != null)
                        && ((filterSetType.getType() == SearchTypeEnum.OBJECTLABEL_TYPE))) {
                    MsgObject mo = SolrMsg.getMsgObject("11");
                    throw ValidationException.getOne(ASErrorCode.SEARCH, this,
                            mo);
                }
            }
        }
    }

    /**
     * Compared in lower case by escapeOperator, so "AND", "Or" and "not" are all escaped as well.
     */
    private static List<String> solrTermsList = Arrays.asList(new String[]{"and", "or", "not", "&&", "||"});
	private String escapeOperator(String term)
	{
		if (solrTermsList.contains(term.toLowerCase()))
		{
			return "\\" + term;
		}
		return term;
	}

	private Map<String, String[]> merge(Map<String, String[]> source1, Map<String, String[]> source2) {
		// A null map on either side returns the other map itself; with both present, a new map is
		// built and neither input map is changed.
		if (source1 == null) {
			return (source2 == null) ? null : source2;
		} else if (source2 == null) {
			return source1;
		}
		Map<String, String[]> result = new HashMap<String, String[]>();

		result.putAll(source1);
		Set<String> keys = source2.keySet();
		for (String key : keys) {
			String[] value = source2.get(key);
			// For a key present in both maps, the existing and the new arrays are passed in that
			// order to ArrayUtil.combine; for example {fq:[a]} merged with {fq:[b], qt:[x]} has fq
			// combined from [a] and [b] and qt [x].
			if (result.containsKey(key)) {
				String[] existingValues = result.get(key);
				value = ArrayUtil.combine(existingValues, value);
			}
			result.put(key, value);
		}

		return result;
	}

	protected String getNOTOperator() {
		return " NOT ";
	}

	protected void updateResultsForLabelRefs(List<SearchResult> searchResults) throws ValidationException, ApplicationException {
        // Runs one extra object-label search, loaded from the search engine, that asks for label
        // member ids and matches labels whose member ids include any id on this page.
        SearchQuery searchQuery = new SearchQuery();
        searchQuery.getData().setSearchType(SearchTypeEnum.OBJECTLABEL);
        searchQuery.getData().setLoadFromSearchEngine(true);
        searchQuery.getData().addReturnsLabelMemberIds();

        SearchFilterSet searchFilterSet = SearchFilterSet.asObjectLabelFilterSet();
        ObjectIdFilter objectIdFilter = new ObjectIdFilter(SearchMgmtAttr.LABEL_MEMBER_IDS);
        objectIdFilter.equalsAny(getResultIds(searchResults));
        searchFilterSet.addSearchAttributeFilter(objectIdFilter);
        searchFilterSet.addSearchAttributeFilter(new LabelDomainFilter());
        searchQuery.getData().addFilterSet(searchFilterSet);
        List labels = searchQuery.execute().asList();
        //For each contentVCMRef, find labels associated and add them.
        for (SearchResult content : searchResults) {
            String contentId = ((ManagedObjectVCMRef) content.getManagedObjectRef()).getId();
            for (Object labelObject : labels) {
                SearchResult labelResult = (SearchResult) labelObject;
                if (isMember(contentId, labelResult)) {
                    addLabelToContent(content, (ManagedObjectVCMRef) labelResult.getManagedObjectRef());
                }
            }
        }
	}

    private String[] getResultIds(List<SearchResult> searchResultList){
        List<String> ids = new ArrayList<String>();
        for (SearchResult searchResult : searchResultList) {
            // Every result must carry a ManagedObjectVCMRef, or this cast fails.
            ids.add(((ManagedObjectVCMRef) searchResult.getManagedObjectRef()).getId());
        }
        return ids.toArray(new String[ids.size()]);
    }

    private boolean isMember(String memberId, SearchResult labelResult) {
        // The member ids may come back as a single String or a String[]; any other value type
        // counts as not a member.
        SearchResultMetaData metaData = labelResult.getMetaData("vcmSys-label-memberIds");
        if (metaData != null) {
            Object value = metaData.getValue();
            if (value instanceof String) {
                return value.equals(memberId);
            } else if (value instanceof String[]) {
                return Arrays.asList((String[]) value).contains(memberId);
            }
        }
        return false;
    }

    private void addLabelToContent(SearchResult content, ManagedObjectVCMRef labelVCMRef) {
        // The ObjectLabelIds entry is created with an empty list on the first label, and each
        // later label appends an ObjectLabelRef to that same list.
        SearchResultMetaData metaData = content.getMetaData("ObjectLabelIds");
        if (metaData == null) {
            metaData = new SearchResultMetaData();
            metaData.setName("ObjectLabelIds");
            metaData.setValue(new ArrayList());
            content.addMetaData(metaData);
        }
        ((List)metaData.getValue()).add(new ObjectLabelRef(labelVCMRef.getId()));
    }
}
