/*
 * Turns client search requests into engine-specific query objects and turns engine replies back
 * into search result metadata, while subclasses supply every piece of query syntax through
 * abstract hooks. execute picks one translation path: a suggest filter, filter sets, or plain
 * filters and sort orders. It rejects requests that mix them, fires an event and hands the built
 * query to executeQuery. The plain path checks the search type and object type, then splits
 * filters and sort orders into management attributes, translated directly, and user attributes,
 * resolved through attribute-definition and mapping tables. The text, field, sort and print
 * specifiers it collects go to assembleQuery. Static XML helpers and the retrieveFields,
 * addMetaData and addField methods read hit documents into field maps and copy them into
 * SearchResult objects.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.common.AttrDefBreadCrumbPathData;
import com.garderen.as.client.common.AutonomyAttrDefMapData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.IAttributeFilter;
import com.garderen.as.client.common.ObjectIdFilter;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchFilter;
import com.garderen.as.client.common.SearchFilterSet;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.common.SearchOperator;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.common.SearchResultMetaData;
import com.garderen.as.client.common.SortFilter;
import com.garderen.as.client.common.SortOrder;
import com.garderen.as.client.common.StringFilter;
import com.garderen.as.client.common.SuggestFilter;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.event.SearchQueryEvent;
import com.garderen.as.server.logic.search.SearchResults;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnRuntimeException;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Holds only the engine-neutral validation, routing and value conversion; the query object,
 * attribute mapper, query converter, operators and specifier formats all come from the subclass.
 */
public abstract class AbstractSearchQuery<T extends SearchProperties> extends AbstractSearchBase<T> implements ISearchQuery
{
	protected abstract Object newQuery();
	protected abstract String getDefaultMapperClass();
	protected abstract String getDefaultConvertorClass();

	/**
	 * getInterfaceImpl returns these two objects when the default class name is requested, and
	 * translateSuggestQuery takes its converter from getQueryConvertor.
	 */
	protected abstract ISearchAttributeMapper getAttributeMapper();
	protected abstract ISearchQueryConvertor getQueryConvertor();

	/**
	 * Static so that the static getHitVCMRecordId can log through it as well as the instance
	 * methods.
	 */
	private static ContextLogger log = LoggingManager.getContextLogger(AbstractSearchQuery.class);

	/**
	 * Field name that the content-type filters target; the "ContentType" return attribute is
	 * renamed to it for print fields and read from it in addMetaData.
	 */
	protected static final String CONTENT_TYPE_FNAME = "vcmSys-type";
	protected static final String METADATA_DOCWEIGHT = "DocWeight";
	protected static final String METADATA_TOTAL_HITS = "TotalResults";
	protected static final String CII_FIELD_PREFIX = "vcmUsr-";

	/**
	 * The properties are kept by the base class and read back through getProperties, for example
	 * by validatePageSize for the page size limits.
	 */
	public AbstractSearchQuery(T properties)
	{
		super(properties);
	}	

	public SearchResults execute(SearchQuery query, RequestParameters parms) throws ApplicationException, ValidationException
	{
		// Substitutes a default RequestParameters so the later getBeginListIndex and
		// getEndListIndex calls for the event have values to read.
		if (parms == null)
			parms = new RequestParameters();

		Object q = null;
		// Sort orders count as part of the plain filter shape, so a request with only sort orders
		// still takes the translateQuery path.
		boolean filterSets = query.getData().getFilterSet().length > 0;
		boolean filters = query.getData().getFilter().length > 0 || query.getData().getSortOrder().length > 0;
		// Counts how many request shapes are present; for example, filter sets plus a suggest
		// filter give 2 and the request is rejected before any translation.
		int filterCnt = (filterSets ? 1 : 0) + (filters ? 1 : 0) + (query.getData().getSuggestFilter() != null ? 1 : 0);
		if (filterCnt >= 2)
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("62");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}
		// At most one shape is present at this point, so the suggest check first only decides
		// between mutually exclusive branches; a request with none of them falls through to
		// translateQuery.
		if(query.getData().getSuggestFilter() != null)
		{
			q = translateSuggestQuery(query.getData(), parms);
		}
		else
		{
			if (filterSets)
				q = translateFilterSetQuery(query.getData(), parms);
			else
				q = translateQuery(query.getData(), parms);
		}

		try
		{
			// When translation yields no query object, an empty SearchResults is returned without
			// firing the event or calling executeQuery.
			if (q != null)
			{
				try
				{
					// A failure while summarising or firing the event is only logged, so event
					// handling never stops the search itself.
					AsEventManager.fireEvent(new SearchQueryEvent(SearchQueryEvent.Type.EXECUTE, getClass().getSimpleName(), summarizeQuery(q), parms.getBeginListIndex(), parms.getEndListIndex()));
				}
				catch (Exception e)
				{
					log.error("unable to fire event", e);
				}
				// The return attributes and the language indexes from getLanguageIndexes go with
				// the query so executeQuery can shape each hit.
				return executeQuery(q, parms, query.getData().getReturnAttributes(), getLanguageIndexes(query.getData()), query.getData());
			}
			else
			{
				return (new SearchResults());
			}
		}
		catch (Exception e)
		{
			// ApplicationException passes through unchanged, VgnRuntimeException is wrapped with a
			// search message, and any other exception, including ValidationException thrown inside
			// executeQuery, becomes a SEARCH ApplicationException.
			if (e instanceof ApplicationException)
				throw (ApplicationException)e;
			else if (e instanceof VgnRuntimeException)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("89");
				throw ApplicationException.getOne(ASErrorCode.SEARCH, this, mo, e);
			}
			else
				throw ApplicationException.getOne(ASErrorCode.SEARCH, e);
		}
	}


	protected abstract Object translateFilterSetQuery(SearchQueryData query, RequestParameters parms)
	throws ValidationException, ApplicationException;
	protected abstract Set<String> getLanguageIndexes(SearchQueryData query)
	throws ValidationException, ApplicationException;
	protected abstract String getLanguageSpecifiers(SearchFilterSet filterSet,ISearchQueryConvertor conv);
	protected abstract Map<String,String[]> getFilterQuerySpecifiers(SearchFilterSet filterSet,ISearchQueryConvertor conv)
	throws AuthorizationException, ApplicationException, ValidationException;

	/**
	 * Requires at least one filter set, since element 0 is read unguarded. Returns the common
	 * filter-set type when all sets agree and 2 as soon as any differs; for example, types [1, 1,
	 * 1] give 1 and [1, 0] give 2.
	 */
	protected int getSearchTypeForQuery(SearchFilterSet[] filterSets)
	{
		int filterSetType = filterSets[0].getFilterSetType().getType();
		for (int i =1;i<filterSets.length;i++)
		{
			int type = filterSets[i].getFilterSetType().getType();
			if (filterSetType != type)
			{
				filterSetType = 2;
				break;
			}
		}
		return filterSetType;

	}
	/**
	 * Builds the four query parts for a set that searches all content and static files, so both
	 * the mapper and the converter are initialised with no object type.
	 */
	protected String[] mapAndConvertAllContentSet(SearchFilterSet cur,ISearchAttributeMapper mapper,ISearchQueryConvertor conv,int finalType) throws ValidationException,ApplicationException
	{
		String[] query = new String[4];
		ObjectType objectType = null;
		mapper.initialize(null , SearchTypeEnum.CONTENT_PLUS_STATICFILE);
		IAttributeFilter[] filters = cur.getAttributeFilters();
		for (int j=0;j<filters.length;j++)
			filters[j].mapAttributes(mapper);

		// Attribute mapping runs on the original set's filters before the clone is taken, so the
		// clone carries the mapped attributes into getQuery.
		SearchFilterSet clone = (SearchFilterSet)cur.clone();
		conv.initialize(objectType,SearchTypeEnum.CONTENT_PLUS_STATICFILE );

		// Slot 0 holds the filter query, slot 1 the converter data read after getQuery has run,
		// slot 2 the sort specifiers and slot 3 the language specifiers; the other mapAndConvert
		// methods fill the same four slots.
		query[0] = clone.getQuery(conv);
		query[1] = conv.getData();
		query[2] = getSortSpecifiers(cur,conv);
		query[3] = getLanguageSpecifiers(cur,conv);

		return query;
	}
	/**
	 * Each sort filter is rendered by the converter and the pieces are joined with "+"; with no
	 * sort filters the input array is empty.
	 */
	protected String getSortSpecifiers(SearchFilterSet cur,ISearchQueryConvertor conv) 
	{
		SortFilter[] sortFilters = cur.getSortFilters();
		String[] sortTexts = new String[sortFilters.length];

		for (int j = 0; j < sortFilters.length; j++) {
			sortTexts[j] = sortFilters[j].getQuery(conv);
		}
		return StringUtil.stringTokens(sortTexts, "+");
	}
	/**
	 * Restricts the set to static files by mapping attributes against the StaticFile object type
	 * and ANDing a type-name match onto a clone, leaving the caller's set unchanged.
	 */
	protected String[] mapAndConvertSFFilterSet(SearchFilterSet cur,ISearchAttributeMapper mapper,ISearchQueryConvertor conv,int finalType) throws ValidationException,ApplicationException
	{
		String[] query = new String[4];
		ObjectType objectType = StaticFile.getTypeObjectTypeRef().getObjectType();
		mapper.initialize(new ObjectType[] { objectType},
				SearchTypeEnum.STATICFILE);
		IAttributeFilter[] filters = cur.getAttributeFilters();
		for (int j = 0; j < filters.length; j++) {
			filters[j].mapAttributes(mapper);
		}
		// This extra filter is added only to the clone, so the sort and language specifiers below,
		// taken from the original set, never see it.
		StringFilter sfFilter = new StringFilter(
				"vcmSys-typeName",
				StringFilter.QueryOp.valueOf("MATCH"),
				new String[] { "StaticFile" });
		SearchFilterSet cloned = (SearchFilterSet) cur.clone();
		cloned.addSearchAttributeFilter(sfFilter, SearchOperator.AND);
		conv.initialize(objectType,SearchTypeEnum.STATICFILE);
		query[0] = cloned.getQuery(conv);
		query[1] = conv.getData();
		query[2] = getSortSpecifiers(cur,conv);
		query[3]= getLanguageSpecifiers(cur,conv);
		return query;
	}
	/**
	 * Handles a set naming exactly one content type; any other count, including zero, goes to
	 * mapAndConvertMultiTypeSet.
	 */
	protected String[] mapAndConvertContentFilter(SearchFilterSet cur,ISearchAttributeMapper mapper,ISearchQueryConvertor conv,int finalType,boolean hasMultipleFilterSets) throws ValidationException,ApplicationException
	{
		if (cur.getObjectType().length != 1)
			return mapAndConvertMultiTypeSet(cur,mapper, conv,finalType,hasMultipleFilterSets);
		ObjectType cType = null;

		String[] query = new String[4];
		String cTypeName = cur.getObjectType()[0];
		// An unknown type name is rejected with a validation error before the mapper is touched.
		if (cTypeName != null) {
			cType = ObjectType.findByName(cTypeName);
			if (cType == null) {
				MsgObject mo = ServerPluggableMsg
						.getMsgObject("24",
								new String[] { cTypeName });
				throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, mo);
			}
		}
		mapper.initialize(new ObjectType[] { cType }, SearchTypeEnum.CONTENT);
		IAttributeFilter[] filters = cur.getAttributeFilters();
		for (int j = 0; j < filters.length; j++) {
			filters[j].mapAttributes(mapper);
		}

		// ANDs a filter that matches the content-type field against the one type id, so hits are
		// limited to that type.
		ObjectIdFilter objIdFilter = new ObjectIdFilter(CONTENT_TYPE_FNAME);
		objIdFilter.equalsAny(new GUID[] { new GUID(cType.getId()) });
		SearchFilterSet clone = (SearchFilterSet) cur.clone();
		clone.addSearchAttributeFilter(objIdFilter, SearchOperator.AND);
		conv.initialize(cType, SearchTypeEnum.CONTENT);

		query[0] = clone.getQuery(conv);
		query[1] = conv.getData();
		query[2] = getSortSpecifiers(cur,conv);
		query[3] = getLanguageSpecifiers(cur,conv);

		return query;
	}
	/**
	 * Every named type must resolve or the whole set is rejected; the mapper then sees all types
	 * together, and the converter is initialised with no single type.
	 */
	protected String[] mapAndConvertMultiTypeSet(SearchFilterSet cur,ISearchAttributeMapper mapper,ISearchQueryConvertor conv,int finalType,boolean hasMultipleFilterSets) throws ValidationException,ApplicationException
	{

		String[] cTypeName = cur.getObjectType();
		ObjectType[] cType = new ObjectType[cTypeName.length];

		String[] query = new String[4];
		for (int i = 0; i < cTypeName.length; i++) {
			cType[i] = ObjectType.findByName(cTypeName[i]);
			if (cType[i] == null) {
				MsgObject mo = ServerPluggableMsg
						.getMsgObject("24",
								new String[] { cTypeName[i]});
				throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, mo);
			}
		}
		mapper.initialize(cType, SearchTypeEnum.CONTENT);
		IAttributeFilter[] filters = cur.getAttributeFilters();
		for (int j = 0; j < filters.length; j++) {
			filters[j].mapAttributes(mapper);
		}
		// Collects the type ids so one equalsAny filter matches any of them; for example, types
		// ["A", "B"] yield a two-GUID filter on the content-type field.
		GUID[] cTypeGuids = new GUID[cTypeName.length];
		for (int i = 0; i < cType.length; i++) {
			cTypeGuids[i] = cType[i].getId();
		}

		SearchFilterSet clone = cur;
		// With an empty type list, a "*" match on the content-type field is ANDed instead, so the
		// query still requires that field to be present in some form.
		if (cTypeName.length != 0) {

			ObjectIdFilter objIdFilter = new ObjectIdFilter(CONTENT_TYPE_FNAME);
			objIdFilter.equalsAny(cTypeGuids);
			clone = (SearchFilterSet) cur.clone();
			clone.addSearchAttributeFilter(objIdFilter, SearchOperator.AND);

		} else {
			clone = (SearchFilterSet) cur.clone();
			clone.addSearchAttributeFilter(
					new StringFilter(
							CONTENT_TYPE_FNAME,
							StringFilter.QueryOp.valueOf("MATCH"),
							new String[] { "*"}));


		}

		conv.initialize(null, SearchTypeEnum.CONTENT);
		query[0] = clone.getQuery(conv);
		query[1] = conv.getData();
		query[2] = getSortSpecifiers(cur,conv);
		query[3]= getLanguageSpecifiers(cur,conv);

		return query;
	}

	/**
	 * True only for text that is non-blank and not the lone wildcard; for example, "abc" is valid
	 * while null, "  " and "*" are not.
	 */
	protected boolean isValid(String param)
	{
		return (param != null && param.trim().length() != 0 && !param.equals("*"));
	}

	/**
	 * True when the request carries any plain filter or sort order; the request parameters are not
	 * consulted.
	 */
	protected boolean needSearchFilterQuery(SearchQueryData data, RequestParameters params)
	{
		return data.getSortOrder().length > 0 || data.getFilter().length > 0;
	}


	/**
	 * Resolves a mapper or converter. A null class name means the default; a non-default name is
	 * loaded reflectively through its no-argument constructor, and any loading or instantiation
	 * failure propagates to the caller.
	 */
	protected Object getInterfaceImpl(String classToLoad,String defaultclass) throws Exception
	{
		Object obj = null;

		// Use the default mapper if none is provided
		if (classToLoad == null)
		{
			classToLoad = defaultclass;
		}

		// Determine whether to use the interface provided or the default
		if (!classToLoad.equals(defaultclass))
		{
			if (log.isDebugEnabled())
				log.debug("Attempting to load class: " + classToLoad);

			Class clazz = Class.forName(classToLoad);
			obj = clazz.newInstance();
		}
		else
		{
			if (log.isDebugEnabled())
				log.debug("Attempting to load class: " + defaultclass);

			// For the default name, no reflection is used: the mapper is returned when the default
			// is the mapper class, and the converter is returned for any other default.
			if(defaultclass.equals(getDefaultMapperClass()))
			{
				obj = getAttributeMapper();
			}
			else
			{
				obj = getQueryConvertor();
			}

		}

		return obj;
	}

	// Validates the query, checking for user provided and
	// mgmt attributes, etc, and then assembles the
	// search query.
	protected Object translateQuery(SearchQueryData query, RequestParameters parms) throws ApplicationException,ValidationException {
		        // queryTextList and fieldTextList hold one String[] of specifiers per criterion,
		        // while sortTextList holds one string per sort order; all three are passed to
		        // assembleQuery as arrays in the order they were filled.
		        ContentType contentType = null;
        ArrayList userFilterList = new ArrayList();
        ArrayList userSortOrderList = new ArrayList();
        ArrayList queryTextList = new ArrayList();
        ArrayList fieldTextList = new ArrayList();
        ArrayList sortTextList = new ArrayList();

        // get the query search type (must be specified)
        SearchTypeEnum searchType = query.getSearchType();

        // The search type drives every later branch, so it is checked before anything else.
        if (searchType == null) {
            MsgObject mo = ServerPluggableMsg.getMsgObject("7");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }

        // get the text query string (optional)
        String queryText = query.getQueryText();

        // Free text is tokenised into one specifier array; a tokenising failure is rethrown with
        // the query-text message attached as the cause.
        if (queryText != null && queryText.trim().length() > 0) {
            try {
                queryTextList.add(getTextSpecifier(queryText, false));

            } catch (ValidationException vde) {
                MsgObject mo = ServerPluggableMsg.getMsgObject("22");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, vde);
 }
        }

        // get the content type name (optional)
       String objTypeName = query.getObjectType();

        // For static-file and object-label searches, a given type name must equal that built-in
        // type's name. The subclass hook may add field specifiers, and the name is then cleared so
        // the content-type branch below is skipped.
        if (searchType.getType() == SearchTypeEnum.STATICFILE_TYPE) {
            if (objTypeName != null
                    && !objTypeName.equals(StaticFile.getTypeObjectTypeRef().getObjectType().getName())) {
                MsgObject mo = ServerPluggableMsg.getMsgObject("31", new String[] {
                        objTypeName,
                        searchType.toString() });
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            }
            onStaticFileWithoutObjectType(fieldTextList);
            objTypeName = null;
        } else if (searchType.getType() == SearchTypeEnum.OBJECTLABEL_TYPE) {
            if (objTypeName != null
                    && !
                            objTypeName.equals(ObjectLabel.getTypeObjectTypeRef().getObjectType().getName())) {

                MsgObject mo = ServerPluggableMsg.getMsgObject("31", new String[] {
                		objTypeName, searchType.toString() });
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            }
            onObjectLabelWithoutObjectType(fieldTextList);
            objTypeName = null;
        }

        // Naming a type is allowed only for CONTENT searches, and the name must resolve to a
        // ContentType; its id becomes a GUID field specifier that limits hits to that type.
        if (objTypeName != null && objTypeName.trim().length() > 0) {
            if (searchType.getType() != SearchTypeEnum.CONTENT_TYPE) {
                MsgObject mo = ServerPluggableMsg.getMsgObject("31", new String[] {
                		objTypeName, searchType.toString() });
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            }

            ObjectType objType = ObjectType.findByName(objTypeName);
            if (objType == null || !(objType instanceof com.garderen.as.client.javabean.ContentType))
            {
                MsgObject mo = ServerPluggableMsg.getMsgObject("24", new String[] { objTypeName });
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            }

            contentType = (ContentType) objType;
            fieldTextList.add(getGUIDFieldSpecifier(CONTENT_TYPE_FNAME, contentType.getId(), null));

        } else {
            // A CONTENT search without a type name leaves the restriction to the subclass hook.
            if (searchType.getType() == SearchTypeEnum.CONTENT_TYPE) {
                onContentTypeWithoutObjectType(fieldTextList);
            }
        }

        // get the query filters and separate them into sets based on
        // whether they are management attribute filters or not.
        SearchFilter[] filters = query.getFilter();

        // A filter needs a non-blank attribute name. Names that SearchMgmtAttr recognises are
        // translated now, and the rest wait until the object type is settled, because their lookup
        // tables depend on it.
        for (int i = 0; i < filters.length; i++) {
            String attrName = filters[i].getAttr();
            if (attrName == null || attrName.trim().length() == 0) {
               MsgObject mo = ServerPluggableMsg.getMsgObject("25");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            }
            SearchMgmtAttr mgmtAttr = SearchMgmtAttr.getInstance(attrName);
            if (mgmtAttr != null) {
                fieldTextList.add(translateSearchFilter(mgmtAttr, filters[i]));
            } else {
                // delay processing of user-provided filter
                // until we've looked at other query parameters
                userFilterList.add(filters[i]);
            }
        }

        // get the query sorting orders and separate them into sets based on
        // whether they are management attribute filters or not.
        SortOrder[] sortOrders = query.getSortOrder();
        // Sort orders are split the same way as filters, with their own error messages.
        for (int i = 0; i < sortOrders.length; i++) {
            String attrName = sortOrders[i].getAttr();
            if (attrName == null || attrName.trim().length() == 0) {
                MsgObject mo = ServerPluggableMsg.getMsgObject("26");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            }
            SearchMgmtAttr mgmtAttr = SearchMgmtAttr.getInstance(attrName);
            if (mgmtAttr != null) {
                sortTextList.add(translateSortOrder(mgmtAttr, sortOrders[i]));
            } else {
                // delay processing of user-provided filter
                // until we've looked at other query parameters
                userSortOrderList.add(sortOrders[i]);
            }
        }

        // convert userFilterList and sortOrderList to arrays
        SearchFilter[] userFilters = (SearchFilter[]) userFilterList.toArray(new SearchFilter[0]);
        SortOrder[] userSortOrders = (SortOrder[]) userSortOrderList.toArray(new SortOrder[0]);

        // User-attribute criteria need a concrete attribute table. CONTENT_PLUS_STATICFILE
        // searches reject them outright, and CONTENT searches reject them when no content type was
        // named; the first offending attribute is named in the error.
        if (userFilters.length > 0  || userSortOrders.length > 0) {

            // this search type does not support criteria or sorting on user attributes
            if (searchType.getType() == SearchTypeEnum.CONTENT_PLUS_STATICFILE_TYPE) {
                if (userFilters.length > 0) {
                    MsgObject mo = ServerPluggableMsg.getMsgObject("9",
                            new String[] {
                        		userFilters[0].getAttr(),
                            	searchType.toString() });
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
                } else if (userSortOrders.length > 0) {
                    MsgObject mo = ServerPluggableMsg.getMsgObject("10",
                            new String[] {
                		        userSortOrders[0].getAttr(),
                                searchType.toString() });
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
                }
            }

            if (contentType == null && searchType.getType() == SearchTypeEnum.CONTENT_TYPE) {
                if (userFilters.length > 0) {
                    MsgObject mo = ServerPluggableMsg.getMsgObject("11",
                    		new String[] { userFilters[0].getAttr() });
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);

                } else if (userSortOrders.length > 0) {
                    MsgObject mo = ServerPluggableMsg.getMsgObject("12", new String[] { userSortOrders[0].getAttr() });
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
                }
            }

            // get the attribute definition table
            Hashtable userAttrTbl = null;
            Hashtable mappingTbl = null;
            // Static-file and object-label searches use their built-in object types for both
            // tables and reset objTypeName so error messages name that type.
            if (searchType.getType() == SearchTypeEnum.STATICFILE_TYPE) {
                ObjectType ObjType = StaticFile.getTypeObjectTypeRef().getObjectType();
                userAttrTbl = SearchQuery.getUserSearchableAttributeDefinitionHashtable(ObjType);
                objTypeName = ObjType.getName();

                mappingTbl = AutonomyContentTypeMap.findAttrDefMappingHashtableByObjectType(
                        new ObjectTypeRef(ObjType));
            } else if (searchType.getType() == SearchTypeEnum.OBJECTLABEL_TYPE) {
                ObjectType ObjType = ObjectLabel.getTypeObjectTypeRef().getObjectType();
                userAttrTbl = SearchQuery.getUserSearchableAttributeDefinitionHashtable(ObjType);
                objTypeName = ObjType.getName();

                mappingTbl = AutonomyContentTypeMap.findAttrDefMappingHashtableByObjectType(
                        new ObjectTypeRef(ObjType));
            } else {
                // Any other search type reaching this point is a CONTENT search with a resolved
                // contentType, so its tables are looked up from that type.
                userAttrTbl = SearchQuery.getUserSearchableAttributeDefinitionHashtable(contentType);

                //get the attribute definition to field name mapping table
                ContentTypeRef contentTypeRef = new ContentTypeRef(contentType);
                mappingTbl = AutonomyContentTypeMap.findAttrDefMappingHashtableByObjectType(contentTypeRef);
            }

            // Each user filter must exist in the searchable-attribute table by name, and its
            // definition's id path must have an entry in the mapping table; either miss is a
            // validation error.
            for (int i = 0; i < userFilters.length; i++) {

                String attrName = userFilters[i].getAttr();

                if (!userAttrTbl.containsKey(attrName)) {
                    MsgObject mo = ServerPluggableMsg.getMsgObject("13", new String[] { attrName, objTypeName });
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
                }

                FQAttributeDefinitionData attrDef = (FQAttributeDefinitionData) userAttrTbl.get(attrName);
                String attrDefIdPath = attrDef.getIdPath();
                if (mappingTbl == null || !mappingTbl.containsKey(attrDefIdPath)) {
                    MsgObject mo = ServerPluggableMsg.getMsgObject("15", new String[] { attrName });
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
                }

                AutonomyAttrDefMapData mapping = (AutonomyAttrDefMapData) mappingTbl.get(attrDefIdPath);
                String[][] results = translateSearchFilter(attrDef, mapping, userFilters[i]);
                String[] textSpecifiers = results[0];
                String[] fieldSpecifiers = results[1];
                // When a filter yields both kinds of specifier, they are merged into one
                // query-text entry with text first; for example, text ["a", "b"] and field ["f"]
                // become ["a", "b", "f"].
                if (textSpecifiers.length > 0 && fieldSpecifiers.length > 0)
                {
                    // combine text and field specifiers into a single query text entry
                    String newSpecifiers[] = new String[textSpecifiers.length+fieldSpecifiers.length];
                    for (int j=0;j<textSpecifiers.length;j++)
                    	newSpecifiers[j] = textSpecifiers[j];
                    for (int k=0;k<fieldSpecifiers.length;k++)
                    	newSpecifiers[textSpecifiers.length+k] = fieldSpecifiers[k];
                    queryTextList.add(newSpecifiers);
                }
                else if (textSpecifiers.length > 0)
                    queryTextList.add(textSpecifiers);
                else if (fieldSpecifiers.length > 0)
                    fieldTextList.add(fieldSpecifiers);
            }

            // User sort orders pass the same two lookups as filters and must map to a named field,
            // which translateSortOrder enforces.
            for (int i = 0; i < userSortOrders.length; i++) {

                String attrName = userSortOrders[i].getAttr();

                if (!userAttrTbl.containsKey(attrName))
                {
                	MsgObject mo = ServerPluggableMsg.getMsgObject("14", new String[] { attrName, objTypeName });
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
                }

                FQAttributeDefinitionData attrDef = (FQAttributeDefinitionData) userAttrTbl.get(attrName);
                String attrDefIdPath = attrDef.getIdPath();
                if (mappingTbl == null || !mappingTbl.containsKey(attrDefIdPath))
                {
                	MsgObject mo = ServerPluggableMsg.getMsgObject("16", new String[] { attrName });
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
                }

                AutonomyAttrDefMapData mapping = (AutonomyAttrDefMapData) mappingTbl.get(attrDefIdPath);
                sortTextList.add(translateSortOrder(attrDef, mapping, userSortOrders[i]));
            }
        }

        // get the return attributes
        String[] printTextArray = translatePrintFieldArray(query);

        // The query texts, field texts, sort texts, print fields and parameters are handed to the
        // subclass, which builds the engine query object that execute will run.
        Object q = assembleQuery(searchType, (String[][])queryTextList.toArray(new String[queryTextList.size()][]),
					(String[][])fieldTextList.toArray(new String[fieldTextList.size()][]),
					(String[])sortTextList.toArray(new String[sortTextList.size()]),
             printTextArray,
             parms);

        return q;
	}

		/**
		 * These hooks do nothing by default; a subclass may add field specifiers that restrict a
		 * search when no explicit object type applies.
		 */
		protected void onStaticFileWithoutObjectType(ArrayList fieldTextList) throws ValidationException {}
		protected void onContentTypeWithoutObjectType(ArrayList fieldTextList) throws ValidationException {}
		protected void onObjectLabelWithoutObjectType(ArrayList fieldTextList) throws ValidationException {}
		/**
		 * Builds the query object for the plain translateQuery path from the collected specifier
		 * arrays.
		 */
		protected abstract Object assembleQuery(com.garderen.as.client.common.types.SearchTypeEnum searchType, String[][] queryTexts, String[][] fieldTexts, String[] sortTexts, String[] printFields, RequestParameters parms) throws ApplicationException, ValidationException;
	/**
	 * Builds the query object for suggest requests from the converter's query map.
	 */
	protected abstract Object assembleQuery(SearchTypeEnum searchType, String[] printTextArray, Map<String, String[]> queryStub)throws ApplicationException, ValidationException;
	/**
	 * Runs the assembled query and converts the engine's reply into SearchResults, using the
	 * return attributes and language indexes.
	 */
	protected abstract com.garderen.as.server.logic.search.SearchResults executeQuery(Object q, RequestParameters parms, HashSet returnMetaData, Set<String> languageIndexes ,SearchQueryData queryData)
			throws UnsupportedEncodingException, IOException, ApplicationException, ValidationException;

	/**
	 * Produces the text that execute puts into the EXECUTE SearchQueryEvent.
	 */
	protected abstract String summarizeQuery(Object obj);
	/**
	 * Returns null both for a null id and for an id that the ManagedObjectVCMRef constructor
	 * rejects, so callers must handle a null reference.
	 */
	protected static ManagedObjectVCMRef getHitVCMRecordId(String id)

	{
		ManagedObjectVCMRef ref = null;

		if(id != null)
		{
			try
			{
				ref = new ManagedObjectVCMRef(id);
			}
			catch(Exception e)
			{
				log.debug("Cannot construct a managed object vcm reference from id " + id);
				ref = null;
			}

		}
		else
		{
			log.debug("This search hit contains no valid vcm id.");
		}

		return ref;
	}
	/**
	 * Returns null for null input. With handlePlus, only encoded spaces become %20, because a
	 * literal '+' is encoded as %2B first; for example, "a b+c" becomes "a%20b%2Bc".
	 */
	public static String escapifyNonData(String inputString, boolean handlePlus)
	{
		String encoded = inputString;
		try
		{
			if ( encoded == null )
			{
				return null;
			}
			encoded =  URLEncoder.encode(encoded, "UTF-8");
			if (handlePlus)
			{
				// URLEncoder encodes spaces as '+'; use %20 instead

				encoded = encoded.replaceAll("\\+", "%20");

			}
		}
		catch(java.io.UnsupportedEncodingException uee)
		{
			// If UTF-8 were reported unsupported, the input would be returned unencoded.
			uee.printStackTrace();
		}
		return encoded;
	}
	/**
	 * XML Parsing related code.
	 */
	public static Document parse(InputSource in)
	{
		// The features disable external general and parameter entities and external DTD loading;
		// they are set on the factory before newDocumentBuilder, because a builder takes the
		// factory settings at creation.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try
		{
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException ex)
		{
			// parser does not support these features; continue with its defaults
		}

		Document doc = null;
		try
		{
			// Parsing errors are printed and swallowed, so callers get null instead of an
			// exception and must check the result.
			DocumentBuilder builder = factory.newDocumentBuilder();
			doc = builder.parse(in); 
		}
		catch (SAXParseException ex)
		{
			System.out.println("SAXParseException at line " + ex.getLineNumber()
					+ " in uri " + ex.getSystemId());
			System.out.println(ex.getMessage());
			if (ex.getException() != null)
				ex.getException().printStackTrace();
			else
				ex.printStackTrace();
		}
		catch (SAXException ex)
		{
			if (ex.getException() != null)
				ex.getException().printStackTrace();
			else
				ex.printStackTrace();
		}
		catch (ParserConfigurationException ex)
		{
			ex.printStackTrace();
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}

		return doc;
	}

	public static Document parseString(String x)
	{
		return parse(new InputSource(new StringReader(x))); 
	}
	/**
	 * Only direct children count, matched by exact, case-sensitive node name; a null element gives
	 * an empty array instead of null.
	 */
	public static Element[] getChildren(Element elem, String elemName)
	{
		if (elem == null)
			return new Element[0];

		NodeList nl = elem.getChildNodes();
		List<Element> vect = new ArrayList<Element>();

		for (int i = 0; i < nl.getLength(); i++)
		{
			Node n = nl.item(i);

			if ((n.getNodeType() == Node.ELEMENT_NODE) &&
					n.getNodeName().equals(elemName))
				vect.add((Element)n);
		}


		return vect.toArray(new Element[vect.size()]);
	}

	/**
	 * Returns the first matching direct child, or null when there is none.
	 */
	public static Element getChild(Element elem, String elemName)
	{
		Element[] children = getChildren(elem, elemName);

		return (children == null || children.length == 0 ? null : children[0]);
	}

	/**
	 * Builds a typed array reflectively; a null vector gives an empty array of the requested type,
	 * and an element not assignable to that type makes Array.set throw IllegalArgumentException.
	 */
	public static Object toArray(Vector vect, Class type)
	{
		if (vect == null)
			vect = new Vector();

		Object res = Array.newInstance(type, vect.size());

		for (int ai = 0; ai < vect.size(); ai++)
			Array.set(res, ai, vect.elementAt(ai));

		return res;
	}

	/**
	 * Because the lookup passes nullAllowed as true, a missing child yields "" here. With
	 * emptyAllowed true that "" is kept; otherwise it, or a null from a child without content, is
	 * replaced by defaultValue.
	 */
	public static String getChildText(Element elem, String elemName,
			String defaultValue, boolean emptyAllowed)
	{
		String str = getChildText(elem, elemName, true);

		if (str == null || (!emptyAllowed && str.length() == 0))
			str = defaultValue;

		return str;
	}

	/**
	 * A missing child yields "" when nullAllowed is true and null when it is false; a present
	 * child yields its first text as given by getText.
	 */
	public static String getChildText(Element elem, String elemName,
			boolean nullAllowed)
	{
		Element child = getChild(elem, elemName);

		return (child == null ?
				(nullAllowed ? "" : (String)null) :
					getText(child));
	}

	/**
	 * Returns only the first child node's value; for example, "<a>x<b/>y</a>" gives "x", and an
	 * element whose first child is itself an element gives null per DOM.
	 */
	public static String getText(Node parent)
	{
		if (parent == null)
			return null;
		else if (!parent.hasChildNodes())
			return null;

		return parent.getFirstChild().getNodeValue();
	}

	/**
	 * Return a mapping table from attribute definition id path to an
	 * AutonomyAttrDefMapData object (output field) for the given static file
	 * attributes.
	 */
	protected Hashtable getStaticFileObjTypeMapping(Hashtable userAttrTbl)
	{
		AutonomyAttrDefMapData attrDefMap = null;
		AttrDefBreadCrumbPathData attrDefBreadCrumbPath = null;
		// Builds a mapping entry for each static-file attribute, keyed by its definition id path.
		// No entry is an array field or a default label, and every entry is searchable.
		Hashtable mappingTbl = new Hashtable();
		Enumeration e = userAttrTbl.keys();
		while (e.hasMoreElements())
		{
			String key = (String) e.nextElement();
			FQAttributeDefinitionData fqAttrDef = (FQAttributeDefinitionData) userAttrTbl
					.get(key);
			attrDefMap = new AutonomyAttrDefMapData();
			attrDefBreadCrumbPath = new AttrDefBreadCrumbPathData(fqAttrDef);
			attrDefMap.setAttrDefBreadCrumbPath(attrDefBreadCrumbPath);
			attrDefMap.setFieldName(fqAttrDef.getAttributeDefinition().getName());
			attrDefMap.setArrayField(false);
			attrDefMap.setSearchableField(true);
			attrDefMap.setDefaultLabelField(false);

			// BLOB attributes map to the content area with an empty field name, so
			// translateSearchFilter treats them as text-only and rejects range filters and sorting
			// on them.
			if (fqAttrDef.getAttributeDefinition().getDataType().isBLOB())
			{
				attrDefMap.setContentArea(true);
				attrDefMap.setFieldName("");
			}
			else
			{
				attrDefMap.setContentArea(false);
				attrDefMap.setFieldName(fqAttrDef.getAttributeDefinition().getName());
			}
			// Definitions without an id path get no entry, so later lookups by id path for them
			// fail validation.
			if (fqAttrDef.getIdPath() != null)
			{
				mappingTbl.put(fqAttrDef.getIdPath(), attrDefMap);
			}
		}
		return mappingTbl;
	}

	/**
	 * Collects the text of every descendant element of the hit, keyed by element name, so a
	 * repeated name keeps only its last value.
	 */
	protected Map retrieveFields(Element searchHit)
	{
		Map retMap = new HashMap();

		// The "*" search walks all descendants in document order, so a parent element's text
		// content also includes the text of its nested elements.
		NodeList elements = searchHit.getElementsByTagName("*");
		for (int k = 0;k<elements.getLength(); k++)
		{
			Node node = elements.item(k);
			String key = node.getNodeName();
			String val = node.getTextContent();

			if (val != null)
			{
				// Newlines become spaces and values that are blank after trimming are dropped
				// entirely, so they never appear in the map.
				val = val.replace('\n', ' ').trim();

				if (val.trim().length() > 0)
				{

					if (key.equalsIgnoreCase("vcmSys-channel")
							||key.equalsIgnoreCase("vcmSys-site")
							||key.equalsIgnoreCase("vcmSys-taxonomy"))
					{
						// Multi-valued channel, site and taxonomy fields are split into arrays;
						// for example, "<>A</><>B</>" splits into "<>A" and "B</>", which the
						// marker removal then turns into ["A", "B"].
						String[] values = val.split("</><>");
						for (int i=0;i<values.length;i++)
							values[i] = values[i].replaceAll("<>", "").replaceAll("</>"	, "");
						retMap.put(key, values);
					}
					else
					{
						retMap.put(key, val);
					}
				}
			}

		}

		return retMap;
	}

	/**
	 * Adds one metadata entry per expected field, in the set's iteration order; "ContentType" is
	 * read from the content-type field and, like any array-valued field, is added without date
	 * conversion.
	 */
	protected void addMetaData(Map fieldMap, HashSet expectedFields, SearchResult searchResult) throws ValidationException
	{
		Iterator iter = expectedFields.iterator();
		String strField = null;
		Object livelinkValues = null;

		while (iter.hasNext())
		{
			strField = (String) iter.next();

			if (strField.equals("ContentType"))
			{
				livelinkValues = fieldMap.get(CONTENT_TYPE_FNAME);
				addField(strField, livelinkValues, false, searchResult);
			}
			else
			{
				// ArrayList values take the array path. Other fields, apart from any field named
				// "Score" in any case, are added with date handling chosen by the data type that
				// getDataType reports for the management attribute of that name.
				livelinkValues = fieldMap.get(strField);
				if (livelinkValues instanceof String[])
				{
					addField(strField, livelinkValues, false, searchResult);
				}
				else if (livelinkValues instanceof ArrayList)
				{
					addField(strField, livelinkValues, true, false, searchResult);
				}
				else if (!strField.equalsIgnoreCase("Score"))
				{
					addField(strField, livelinkValues, getDataType(SearchMgmtAttr.getInstance(strField)).isDate(), searchResult);
				}
			}
		}
	}

	/**
	 * Always adds a metadata entry, even when the value is null; date values are decoded from
	 * their string form by decode.
	 */
	protected void addField(String fieldName, Object fieldValue, boolean isDateField, SearchResult searchResult) throws ValidationException
	{

		SearchResultMetaData srmObject = new SearchResultMetaData();
		srmObject.setName(fieldName);

		if (fieldValue != null)
		{
			if (isDateField)
			{
				String strValue = (String) fieldValue;
				srmObject.setValue(decode(strValue, Date.class));
			}
			else
			{
				srmObject.setValue(fieldValue);
			}
		}
		else
		{
			// A missing content type on a static-file hit renames the entry to "StaticFile" and
			// leaves its value unset; a CMS failure while checking the id becomes a
			// ValidationException.
			if (fieldName.equals("ContentType"))
			{
				try
				{
					if (ObjectIdUtil.isStaticFile(((ManagedObjectVCMRef) searchResult.getManagedObjectRef()).getId()))
					{
						srmObject.setName("StaticFile");
					}
				}
				catch (CMSException e)
				{
					throw ValidationException.getOne(ASErrorCode.CMS_ERROR,
							this.getClass(), e);
				}
			}
			else
			{
				if (log.isDebugEnabled())
					log.debug(" Null value returned from livelink for the field "
							+ fieldName
							+ " of ManagedObjectVCMRef : "
							+ ((ManagedObjectVCMRef) searchResult
									.getManagedObjectRef()).getId());
			}
		}
		searchResult.addMetaData(srmObject);
	}

	/**
	 * Adds meta data to the Search result object. This method converts the
	 * returned date, string, and array values into standard Java objects
	 * (Date, String, String[]) and sets the meta data name and value on the
	 * Search Result Object.
	 * 
	 * @throws ValidationException
	 */
	protected void addField(String fieldName, Object fieldValue, boolean isArrayField, boolean isDateField, SearchResult searchResult) throws ValidationException
	{
		// The array check comes before the date check, so a value flagged as both is treated as an
		// array.
		SearchResultMetaData srmObject = new SearchResultMetaData();
		srmObject.setName(fieldName);
		if (fieldValue != null)
		{
			if (isArrayField)
			{

				ArrayList listValue = (ArrayList) fieldValue;
				srmObject.setValue((String[]) (listValue.toArray(new String[listValue.size()])));

			}
			else if (isDateField)
			{
				String strValue = (String) fieldValue;
				// Date strings here are epoch milliseconds; for example, "0" becomes the epoch
				// instant, and a non-numeric string throws NumberFormatException.
				srmObject.setValue(new java.util.Date(new Long(strValue).longValue()));

			}
			else
			{
				srmObject.setValue(fieldValue);
			}
		}
		else
		{

			if (fieldName.equals("ContentType"))
			{
				try
				{
					if (ObjectIdUtil.isStaticFile(((ManagedObjectVCMRef) searchResult.getManagedObjectRef()).getId()))
					{
						srmObject.setName("StaticFile");
					}
				}
				catch (CMSException e)
				{
					throw ValidationException.getOne(ASErrorCode.CMS_ERROR,
							AbstractSearchQuery.class, e);
				}
			}

			else
			{
				if (log.isDebugEnabled())
					log.debug(" Null value returned from Search for the field "
							+ fieldName
							+ " of ManagedObjectVCMRef : "
							+ ((ManagedObjectVCMRef) searchResult
									.getManagedObjectRef()).getId());
			}
		}
		searchResult.addMetaData(srmObject);

	}
	/**
	 * Translate the query's return attributes into a string of
	 * "dspRegion" parameters.
	 */
	protected String translatePrintFields(SearchQueryData data)
	{
		// Region numbers start at 1 and rise by one per field in the set's iteration order, so the
		// numbering of a given field is not fixed between requests.
		int count = 1;
		String dispProp = "&dspRegion";
		StringBuilder printFields = new StringBuilder(256);
		HashSet returnMetaData = data.getReturnAttributes();
		String strField = "";

		// if there isn't any return metadata, use the default regions
		if (returnMetaData != null && returnMetaData.size() > 0)
		{
			// The identifier and "Score" are added to the set that getReturnAttributes returns, so
			// each hit can always be identified and ranked.
			if (!returnMetaData.contains("vcmSys-identifier"))
				returnMetaData.add("vcmSys-identifier");
			returnMetaData.add("Score");

			Iterator it = returnMetaData.iterator();
			while (it.hasNext())
			{
				strField = (String) it.next();
				// "ContentType" is requested under the content-type field name; each field is
				// passed through escapeString.
				if (strField.equals("ContentType"))
					strField = CONTENT_TYPE_FNAME;
				printFields.append(dispProp).append(count).append("=").append(escapeString(strField));
				count++;
			}
			return printFields.toString();
		}
		// With no return attributes requested, only the identifier and score regions are asked
		// for.
		return  "&dspRegion1=vcmSys-identifier&dspRegion2=Score";
	}

	protected String[] translatePrintFieldArray(SearchQueryData data)
	{
		HashSet returnMetaData = data.getReturnAttributes();
		ArrayList printFieldsList = new ArrayList();
		// A null attribute set is replaced locally, so the identifier and "score" are still
		// requested.
		if (returnMetaData == null)
			returnMetaData = new HashSet();
		if (!returnMetaData.contains("vcmSys-identifier"))
			returnMetaData.add("vcmSys-identifier");
		if (!returnMetaData.contains("score"))
			returnMetaData.add("score");
			Iterator i = returnMetaData.iterator();
		while (i.hasNext()) {
			String printField = (String) i.next();
			// Like translatePrintFields, this renames "ContentType" and escapes each field, but it
			// returns the names as an array without region numbering.
			if (printField.equals("ContentType"))
				printField = CONTENT_TYPE_FNAME;
				printFieldsList.add(escapeString(printField));
		}
		return (String[]) printFieldsList.toArray(new String[printFieldsList.size()]);
	}

	/**
	 * Translate a query filter into a list containing the field texts parameter
	 * of a Java search criteria.
	 */
	protected String[] translateSearchFilter(SearchMgmtAttr attr, SearchFilter filter) throws ValidationException
	{
		// The data type is chosen by the kind of management attribute: time and date attributes
		// use DATE, taxonomy, channel, site, project and VCMID use GUID, and all others use
		// STRING.
		DataType dataType;
		if (attr.isCreationTime() || attr.isLastModTime() || attr.isLockTime()
				|| attr.isPublishDate() || attr.isUnpublishDate()
				|| attr.isLastPublishDate() || attr.isLastUnpublishDate()
				|| attr.isAssetExternalModDate()) {
			dataType = DataType.DATE;
		} else if (attr.isTaxonomy() || attr.isChannel() || attr.isSite()
				|| attr.isProject() || attr.isVCMID()) {
			dataType = DataType.GUID;
		} else {
			dataType = DataType.STRING;
		}

		boolean arrayField = isArrayField(attr);

		try {
			// A conversion failure is rethrown naming the attribute, with the original validation
			// error as the cause.
			return getFieldSpecifier(attr.toString(), dataType, arrayField,filter.getValue1(), filter.getValue2());

		} catch (ValidationException vde) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("23", new String[] { attr.toString() });
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, vde);
		}
	}

	/**
	 * Translate a query filter into a list containing the field texts parameter
	 * of a Java search criteria, using the attribute definition mapping.
	 */
	protected String[][] translateSearchFilter(FQAttributeDefinitionData attr, AutonomyAttrDefMapData attrMap, SearchFilter filter) throws ValidationException
	{
		// Returns a pair: element 0 holds the text specifiers and element 1 the field specifiers,
		// and either may be empty but never both.
		String[] textSpecifiers = new String[0];
		String[] fieldSpecifiers = new String[0];
		Object val1 = filter.getValue1();
		Object val2 = filter.getValue2();
		boolean rangeFilter = (val2 != null);
		boolean mappedToContentArea = attrMap.getContentArea();
		String field = attrMap.getFieldName();
		boolean mappedToField = (field != null && field.trim().length() > 0);

		// A second value makes this a range filter, which needs a real field; a content-area-only
		// mapping cannot express a range.
		if (!mappedToField && rangeFilter)
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("27", new String[] { attr.getAttributeDefinition().getName() });
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}

		// Content-area mappings with a single value search the value's tokens as text; a null
		// value is passed as null and rejected by getTextSpecifier.
		if (mappedToContentArea && !rangeFilter)
		{
			try
			{
				textSpecifiers = getTextSpecifier(val1 == null ? null : val1.toString(), true);
			}
			catch (ValidationException vde)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("23", new String[] { attr.getAttributeDefinition().getName() });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, vde);
			}
		}

		if (mappedToField)
		{
			try
			{
				fieldSpecifiers = getFieldSpecifier(field, attr.getAttributeDefinition().getDataType(), attrMap.getArrayField(), val1, val2);
			}
			catch (ValidationException vde)
			{
				// A field-specifier failure is tolerated only when text specifiers already exist,
				// in which case it is just logged at debug level.
				if (textSpecifiers.length == 0)
				{
					MsgObject mo = ServerPluggableMsg.getMsgObject("23", new String[] { attr.getAttributeDefinition().getName() });
					throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, vde);
				}
				else
				{
					log.debug("Failed to create livelink field/region specifiers with the following error message " + vde.getMessage());
				}
			}
		}

		// Ending with neither kind of specifier is an error, raised with the UNKNOWN code.
		if (textSpecifiers.length == 0 && fieldSpecifiers.length == 0)
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("28", new String[] { attr.getAttributeDefinition().getName() });
			throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, mo);
		}

		String[][] results = new String[2][];
		results[0] = textSpecifiers;
		results[1] = fieldSpecifiers;
		return results;
	}

	/**
	 * Translate a query sorting order into a single String containing the sort
	 * parameter of a Java search criteria.
	 */
	protected String translateSortOrder(SearchMgmtAttr attr, SortOrder sortOrder)
	{
		// Unlike translateSearchFilter, the data type comes from getDataType, and the attribute's
		// own name is used as the sort field.
		DataType dataType = getDataType(attr);
		boolean arrayField = isArrayField(attr);

		return getSortSpecifier(attr.toString(), dataType, arrayField, sortOrder.getDescending());
	}

	/**
	 * Translate a query sorting order into a single String containing the sort
	 * parameter of a Java search criteria, using the attribute definition
	 * mapping.
	 */
	protected String translateSortOrder(FQAttributeDefinitionData attr,
										AutonomyAttrDefMapData attrMap, SortOrder sortOrder) throws ValidationException {
		// Content-area-only mappings cannot be sorted on, so an empty field name is rejected.
		String field = attrMap.getFieldName();
		boolean mappedToField = field != null && field.trim().length() > 0;

		if (!mappedToField) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("29",
					new String[] { attr.getAttributeDefinition().getName() });
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}

		return getSortSpecifier(field,
				attr.getAttributeDefinition().getDataType(), attrMap
				.getArrayField(), sortOrder.getDescending());
	}

	/**
	 * Return text specifier(s) that can be used to construct a text filter
	 * parameter in a search criteria. If content only specifier is
	 * requested, the condition is being applied to the field that is
	 * mapped to content area. A ValidationException is thrown if the text is
	 * null or contains no tokens.
	 */
	protected String[] getTextSpecifier(String text, boolean contentOnly) throws ValidationException {
		// Null text is rejected, and so is text that StringUtil.tokenize splits into no tokens;
		// surviving tokens are formatted by the subclass.
		if (text == null) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("20");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}

		String[] tokens = StringUtil.tokenize(text);

		if (tokens.length == 0) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("21");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}

		return convertTextSpecifier(tokens, contentOnly);
	}



	/**
	 * Convert an array of text tokens into text specifiers that can be used to
	 * construct a text filter parameter in a search criteria.
	 */
	protected abstract String[] convertTextSpecifier(String[] tokens, boolean contentOnly);

	/**
	 * Return a field specifier that can be used to constructure a field/range
	 * filter parameter in a livelink search criteria
	 */
	protected String[] getFieldSpecifier(String field, DataType dataType, boolean arrayField, Object value1, Object value2) throws ValidationException {
		// The first value is required; a non-null second value turns the specifier into a range.
		if (value1 == null) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("17");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}

		// Array fields are renamed through the subclass before type dispatch, so every specifier
		// builder receives the array form of the name.
		if (arrayField) {
			field = toArrayField(field);
		}

		// Dispatch order is date, then numerical, then GUID, and anything else is matched as an
		// exact string using each value's toString.
		if (dataType.isDate()) {
			Date date1 = convertDate(value1);
			Date date2 = null;
			if (value2 != null) {
				date2 = convertDate(value2);
			}
			return getDateFieldSpecifier(field, date1, date2);
		} else if (dataType.isNumerical()) {
			Number number1 = convertNumber(value1);
			Number number2 = null;
			if (value2 != null) {
				number2 = convertNumber(value2);
			}
			return getNumberFieldSpecifier(field, number1, number2);
		} else if (dataType.isGUID()) {
			GUID id1 = convertGUID(value1);
			GUID id2 = null;
			if (value2 != null) {
				id2 = convertGUID(value2);
			}
			return getGUIDFieldSpecifier(field, id1, id2);
		} else {
			return getStringFieldSpecifier(field, value1.toString(), value2 == null ? null : value2.toString(), true);
		}
	}

	/**
	 * Converts the specified field name into an array field name
	 */
	protected abstract String toArrayField(String field);

	/**
	 * Convert date objects and a field name specifier that can be used to
	 * construct a field/range filter parameter in a livelink search criteria
	 */
	protected abstract String[] getDateFieldSpecifier(String field, Date date1,
			Date date2) throws ValidationException;

	/**
	 * Convert the given value and returns a field name specifier that can be
	 * used to construct a field/range filter parameter in a livelink search
	 * criteria
	 */
	protected abstract String[] getNumberFieldSpecifier(String field,Number number1, Number number2) throws ValidationException;

	/**
	 * Convert the given value and returns a field name specifier that can be
	 * used to construct a field/range filter parameter in a livelink search
	 * criteria
	 */
	protected abstract String[] getGUIDFieldSpecifier(String field, GUID id1, GUID id2) throws ValidationException;

	protected abstract String[] getStringFieldSpecifier(String field, String value1, String value2, boolean exactMatch) throws ValidationException;


	/**
	 * If specified object is a java date object, return it. If it is a
	 * String, parse it with the default DateFormat date-time instance and
	 * return it.
	 */
	protected Date convertDate(Object value) throws ValidationException
	{
		Date date;

		if (value instanceof Date)
		{
			date = (Date)value;
		}
		else if (value instanceof String)
		{
			// Strings are parsed with the default locale's default date-time style, so the
			// accepted format depends on the JVM locale; any parse failure becomes a validation
			// error.
			DateFormat dateFormat = DateFormat.getDateTimeInstance();

			try
			{
				date = dateFormat.parse((String)value);
			}
			catch (ParseException pse)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] { value.toString(), "java.lang.Date" });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, pse);
			}
		}
		else
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] { value.toString(), "java.lang.Date" });
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}

		return date;
	}

	/**
	 * If specified object is a valid Number object, return it. If it is a
	 * String object, parse it as a Double. If a given String object cannot be
	 * converted or if a given object is neither Number nor String, a
	 * ValidationException will be thrown.
	 */
	protected Number convertNumber(Object value) throws ValidationException
	{
		Number number;

		// Number instances pass through unchanged, while strings always become Double; for
		// example, "5" becomes 5.0.
		if (value instanceof Number)
		{
			number = (Number)value;
		}
		else if (value instanceof String)
		{
			try
			{
				number = new Double(Double.parseDouble((String)value));
			}
			catch (NumberFormatException nfe)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] { value.toString(), "java.lang.Number" });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,this, mo, nfe);
			}
		}
		else
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] { value.toString(), "java.lang.Number" });
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}

		return number;
	}

	/**
	 * Convert the given value into a GUID id and return it. If a given String
	 * object cannot be converted or if a given object is neither GUID,
	 * ManagedObjectVCMRef nor String, a ValidationException will be thrown.
	 */
	protected GUID convertGUID(Object value) throws ValidationException
	{
		GUID id;

		// Accepts a GUID, a ManagedObjectVCMRef, whose object id is used, or a string in GUID
		// form; every other type is rejected.
		if (value instanceof GUID)
		{
			id = (GUID)value;
		}
		else if (value instanceof ManagedObjectVCMRef)
		{
			id = ((ManagedObjectVCMRef)value).getObjectId();
		}
		else if (value instanceof String)
		{
			try
			{
				id = new GUID((String)value);
			}
			catch (VgnIllegalArgumentException ile)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] { value.toString(), "com.garderen.util.GUID" });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,mo, ile);
			}
		}
		else
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] { value.toString(), "com.garderen.util.GUID" });
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}

		return id;
	}

	/**
	 * Returns a sort specifier that can be used to construct a sort parameter
	 * in a livelink search criteria.
	 */
	protected String getSortSpecifier(String field, DataType dataType,
			boolean arrayField, boolean descending) {
		// Only reorders the arguments for the subclass's getSortText.
		return getSortText(dataType, descending, field, arrayField);
	}

	/**
	 * Renders one sort clause for a field in the subclass's engine syntax, given its data type,
	 * direction and whether it is an array field.
	 */
	protected abstract String getSortText(DataType dataType,
			boolean descending, String field, boolean arrayField);

	/**
	 * Combines a list of region specifiers into a valid Text Criteria.
	 * The specifiers of each set are joined with the OR operator and the sets
	 * are joined with the AND operator.
	 */
	protected String createSpecifierLogicalExpr(String[][] specifiers)
	throws ValidationException
	{
		// Every set must hold at least one specifier. For example, [["a", "b"], ["c"]] gives "(a
		// OR b) AND c" using the subclass's operators, and sets with more than one entry are
		// parenthesised.
		if (specifiers.length == 0)
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("30");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}

		if (specifiers.length == 1)
		{
			if (specifiers[0].length == 0)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("30");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
			}

			// A lone set is joined with the list separator rather than the OR operator.
			return (escapeString(StringUtil.stringTokens(specifiers[0], getListSeparator())));
		}

		String[] exprTokens = new String[specifiers.length];

		for (int i = 0; i < specifiers.length; i++)
		{
			if (specifiers[i].length == 0)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("30");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,	this, mo);
			}

			String exprToken = escapeString(StringUtil.stringTokens(specifiers[i], getOROperator()));

			if (specifiers[i].length > 1)
			{
				exprTokens[i] = "(" + exprToken + ")";
			}
			else
			{
				exprTokens[i] = exprToken;
			}
		}

		// escapeString is applied to each joined set and again to the combined expression.
		String finalExpr = escapeString(StringUtil.stringTokens(exprTokens,getANDOperator()));

		return finalExpr;
	}

	  protected RequestParameters validatePageSize(RequestParameters rp) throws ValidationException
	  {
		    if (rp == null)
		    {
		      rp = new RequestParameters();
		    }

		    // A default page size above the maximum is first clamped to the maximum; for example,
		    // default 50 with maximum 30 becomes 30.
		    int defaultPageSize = (((SearchProperties)getProperties()).getSearchDefaultPageSize());
			int maxPageSize = (((SearchProperties)getProperties()).getSearchMaxPageSize());

			if (defaultPageSize > maxPageSize)
			{
				defaultPageSize = maxPageSize;
			}

		    int beginIndex = rp.getBeginListIndex();
		    int endIndex = rp.getEndListIndex();

		    int pageSize = endIndex - beginIndex;

			// Paging counts as unset only when both indexes still equal a fresh RequestParameters'
			// defaults; then the end is set to begin plus the default size.
			boolean pageSizeUnset = beginIndex == (new RequestParameters()).getBeginListIndex() && endIndex == (new RequestParameters()).getEndListIndex();

			if (pageSizeUnset)
			{
				if (log.isDebugEnabled())
					log.debug("Limiting search query pagesize to default " + defaultPageSize);

				rp.setBeginEndIndex(beginIndex, beginIndex + defaultPageSize);
			}
		    else if (pageSize > maxPageSize)
		    {
		      if (log.isDebugEnabled())
		        log.debug("Limiting search query pagesize to maximum " + maxPageSize);

		      // An explicit page that is too large keeps its start and is shortened; for example,
		      // begin 10 and end 500 with maximum 100 become 10 to 110.
		      rp.setBeginEndIndex(beginIndex, beginIndex + maxPageSize);
		    }

		    return rp;
	  }

	  /**
	   * The list separator joins a lone specifier set, while the OR and AND operators combine
	   * several sets in createSpecifierLogicalExpr.
	   */
	  protected abstract String getListSeparator();

	  protected abstract String getOROperator();

	  protected abstract String getANDOperator();

	  /**
	   * Identity by default; subclasses can override it to escape print fields and logical
	   * expressions.
	   */
	  protected String escapeString(String s)
	  {
		    return s;
	  }



	  protected Object translateSuggestQuery(SearchQueryData data, RequestParameters parms) throws ApplicationException, ValidationException
	  {
		  SearchTypeEnum searchType = data.getSearchType();
		  if (searchType == null)
		  {
			  MsgObject mo = ServerPluggableMsg.getMsgObject("7");
			  throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		  }
		  SuggestFilter suggestFilter = data.getSuggestFilter();
		  // The suggest filter validates itself against the full request before any converter work
		  // starts.
		  suggestFilter.validate(data);
		  Map<String,String[]> queryStub;

		  // A converter is taken from getQueryConvertor and initialised with no object type for
		  // this search type before building the query map.
		  ISearchQueryConvertor conv = getQueryConvertor();
		  conv.initialize(null,searchType);
		  try
		  {
			  // An authorization failure while building the map is reported as a SEARCH
			  // ApplicationException.
			  queryStub = suggestFilter.getQueryMap(data, conv);
		  }
		  catch(AuthorizationException e)
		  {
			  throw ApplicationException.getOne(ASErrorCode.SEARCH, e);
		  }

		  // Print fields are computed as for plain queries and passed with the query map to the
		  // suggest form of assembleQuery.
		  String[] printTextArray = translatePrintFieldArray(data);
		  return assembleQuery(searchType, printTextArray, queryStub);

	  }


		/**
		 * Formats the text of a suggest query in the subclass's engine syntax.
		 */
		protected abstract String getSuggestTextSpecifier(String queryText);
}
