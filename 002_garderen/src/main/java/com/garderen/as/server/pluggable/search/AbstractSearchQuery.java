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
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.logic.search.SearchResults;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.as.server.pluggable.search.opentext.OpenTextQuery;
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
import java.util.Map;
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
 * Base for engine-specific search queries. It validates SearchQueryData and turns it into
 * specifier strings, either from filter sets or from flat filters and sort orders. Subclasses
 * supply the engine syntax (operators, field, text and sort specifiers), query assembly and
 * execution.
 */
public abstract class AbstractSearchQuery<T extends SearchProperties>
	extends AbstractSearchBase<T>
	implements ISearchQuery
{

	public AbstractSearchQuery(T properties)
	{
		super(properties);
	}

	protected abstract Object newQuery();

	protected abstract String getDefaultMapperClass();

	protected abstract String getDefaultConvertorClass();

	protected abstract ISearchAttributeMapper getAttributeMapper();

	protected abstract ISearchQueryConvertor getQueryConvertor();

	private static ContextLogger log = LoggingManager
		.getContextLogger(AbstractSearchQuery.class);

	// Autonomy specific field names
	protected static final String CONTENT_TYPE_FNAME = "vcmSys-type";

	protected static final String METADATA_DOCWEIGHT = "DocWeight";

	protected static final String METADATA_TOTAL_HITS = "TotalResults";

	/**
	 * Translate the <code>SearchQueryData</code> into the search engine's
	 * query and execute the query. Build the <code>SearchResults</code>.
	 * 
	 * @param query The search query, as passed in from the declaring object.
	 * @param parms Request parameters, including paging.
	 * 
	 * @return results of the passed search query.
	 */
	public SearchResults execute(SearchQuery query, RequestParameters parms)
		throws ApplicationException, ValidationException
	{

		// request parameter could be null
		if (parms == null)
			parms = new RequestParameters();

		// Check query object. validation will be done in subclass.
		Object q = null;
		boolean filterSets = query.getData().getFilterSet().length > 0;
		boolean filters = query.getData().getFilter().length > 0
			|| query.getData().getSortOrder().length > 0;
		// A query may use filter sets or flat filters and sort orders, but not both. Mixing them
		// is rejected with message "62" before any translation runs.
		if (filterSets && filters)
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("62");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
				this, mo);
		}
		if (filterSets)
		{
			q = translateFilterSetQuery(query.getData(), parms);
		}
		else
			q = translateQuery(query.getData(), parms);

		// translateQuery runs before this call and adds "vcmSys-identifier" and "Score" to a
		// non-null return-attribute set, so executeQuery sees those entries too. A null query
		// object yields an empty SearchResults rather than a call to the engine.
		try
		{
			//calling overloaded execute with added return metaattribute params
			return q != null ? executeQuery(q, parms, query.getData()
				.getReturnAttributes()) : new SearchResults();
		}
		catch (Exception e)
		{
			// ApplicationException passes through unchanged. VgnRuntimeException is wrapped with
			// message "89". Anything else is wrapped as a plain SEARCH error with the cause kept.
			if (e instanceof ApplicationException)
				throw (ApplicationException) e;
			else if(e instanceof VgnRuntimeException)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("89");
				throw ApplicationException.getOne(
	    				   ASErrorCode.SEARCH, this, mo, e);
			}
			else
				throw ApplicationException.getOne(
					ASErrorCode.SEARCH, e);
		}

	}

	/**
	 * Translate a query with filter_sets into the proper request
	 * 
	 * @param data Query data
	 * @param parms Request parameters
	 * @return Autonomy query object
	 * @throws ValidationException if the query data is invalid
	 * @throws ApplicationException on application errors
	 */
	protected abstract Object translateFilterSetQuery(SearchQueryData data,
		RequestParameters parms) throws ValidationException,
		ApplicationException;
	
	/**
	 * Takes an array of filterset objects as input and compares their types.
	 * Returns the common filter set type if all filter sets have the same type,
	 * otherwise returns 2.
	 * @param filterSets filter sets of the query
	 * @return the search type for the whole query
	 */
	protected int getSearchTypeForQuery(SearchFilterSet[] filterSets)
	{
		//Default filterSetType type
		int filterSetType = filterSets[0].getFilterSetType().getType();
		// filterSets must hold at least one element, because element 0 is read unconditionally.
		// Any mismatch gives 2: types {0,0,1} give 2, while {1,1} give 1.
		for (int i = 1; i < filterSets.length; i++)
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
	 * Maps, sorts, converts all content types in ALLCONTENT Filter sets
	 * @param cur SearchFilterSet being translated
	 * @param mapper ISearchAttributeMapper object
	 * @param conv   ISearchQueryConvertor object
	 * @param finalType SearchTypeEnum value
	 * @return String[] of search specifiers. Same format as the rest of the functions in this class
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	protected String[] mapAndConvertAllContentSet(SearchFilterSet cur,
		ISearchAttributeMapper mapper, ISearchQueryConvertor conv,
		int finalType) throws ValidationException, ApplicationException
	{
		// All mapAndConvert methods return three entries: [0] the filter-set query text, [1] the
		// converter data, [2] the joined sort specifiers.
		String[] query = new String[3];
		ObjectType objectType = null;

		// Attributes are mapped on cur's own filters before cloning and before the converter is
		// initialized, so the clone and the query text both carry the mapped attributes.
		mapper.initialize(null, SearchTypeEnum.CONTENT_PLUS_STATICFILE);
		IAttributeFilter[] filters = cur.getAttributeFilters();
		for (int j = 0; j < filters.length; j++)
			filters[j].mapAttributes(mapper);

		// The query is built from a clone, so cur keeps its original shape.
		SearchFilterSet clone = (SearchFilterSet) cur.clone();
		conv.initialize(objectType, SearchTypeEnum.CONTENT_PLUS_STATICFILE);
		query[0] = clone.getQuery(conv);
		// conv.getData() is read after getQuery(conv) has run against the same converter; keep
		// this order.
		query[1] = conv.getData();

		// Sort text comes from cur. The clone differs from cur only by the restriction filter
		// added to it, where there is one.
		query[2] = getSortSpecifiers(cur, conv);
		return query;
	}

	protected String getSortSpecifiers(SearchFilterSet cur,
		ISearchQueryConvertor conv)
	{
		// Each sort filter is rendered by the converter, and the results are joined with "+" in
		// sort-filter order.
		SortFilter[] sortFilters = cur.getSortFilters();
		String[] sortTexts = new String[sortFilters.length];
		for (int j = 0; j < sortFilters.length; j++)
		{
			sortTexts[j] = sortFilters[j].getQuery(conv);
		}
		return StringUtil.stringTokens(sortTexts, "+");

	}

	/**
	 * Maps, sorts, converts all static file filter sets
	 * @param cur SearchFilterSet being translated
	 * @param mapper ISearchAttributeMapper object
	 * @param conv   ISearchQueryConvertor object
	 * @param finalType SearchTypeEnum value
	 * @return String[] of search specifiers. Same format as the rest of the functions in this class
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	protected String[] mapAndConvertSFFilterSet(SearchFilterSet cur,
		ISearchAttributeMapper mapper, ISearchQueryConvertor conv,
		int finalType) throws ValidationException, ApplicationException
	{
		String[] query = new String[3];
		ObjectType objectType = StaticFile.getTypeObjectTypeRef()
			.getObjectType();

		//Add static file filter set
		mapper.initialize(new ObjectType[] { objectType },
			SearchTypeEnum.STATICFILE);
		IAttributeFilter[] filters = cur.getAttributeFilters();
		for (int j = 0; j < filters.length; j++)
		{
			filters[j].mapAttributes(mapper);
		}
		//Restrict the query to static files
		StringFilter sfFilter = new StringFilter(CONTENT_TYPE_FNAME + "Name",
			StringFilter.QueryOp.valueOf("MATCH"), new String[] { "StaticFile" });
		// The filter added to the clone matches the field "vcmSys-typeName" against "StaticFile",
		// so only static files are returned. cur itself gets no extra filter.
		SearchFilterSet cloned = (SearchFilterSet) cur.clone();
		cloned.addSearchAttributeFilter(sfFilter, SearchOperator.AND);
		conv.initialize(objectType, SearchTypeEnum.STATICFILE);
		query[0] = cloned.getQuery(conv);
		query[1] = conv.getData();
		query[2] = getSortSpecifiers(cur, conv);
		return query;
	}

	/**
	 * If the filter set does not name exactly one object type, mapAndConvertMultiTypeSet is called.
	 * Otherwise this function validates the content type and translates all its attributes.
	 * @param cur SearchFilterSet being translated
	 * @param mapper ISearchAttributeMapper object
	 * @param conv   ISearchQueryConvertor object
	 * @param finalType SearchTypeEnum value
	 * @return String[] of search specifiers. Same format as the rest of the functions in this class
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	protected String[] mapAndConvertContentFilter(SearchFilterSet cur,
		ISearchAttributeMapper mapper, ISearchQueryConvertor conv,
		int finalType, boolean hasMultipleFilterSets)
		throws ValidationException, ApplicationException
	{
		// Handling multi object types
		if (cur.getObjectType().length != 1)
		{
			// This branch covers both zero and several object types. Only exactly one name takes
			// the single-type path below.
			return mapAndConvertMultiTypeSet(cur, mapper, conv, finalType,
				hasMultipleFilterSets);
		}

		ContentType cType = null;
		String[] query = new String[3];
		String cTypeName = cur.getObjectType()[0];
		if (cTypeName != null)
		{
			// The name must resolve to a content type; an unknown name is rejected with message
			// "24".
			cType = (ContentType) ContentType.findByName(cTypeName);
			if (cType == null)
			{
				// invalid content type: unable to find object from input value
				MsgObject mo = ServerPluggableMsg.getMsgObject("24",
					new String[] { cTypeName });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, mo);
			}
		}

		mapper.initialize(new ObjectType[] { cType }, SearchTypeEnum.CONTENT);
		IAttributeFilter[] filters = cur.getAttributeFilters();
		for (int j = 0; j < filters.length; j++)
		{
			filters[j].mapAttributes(mapper);
		}

		//Restrict the query to the content type
		ObjectIdFilter objIdFilter = new ObjectIdFilter(CONTENT_TYPE_FNAME);
		// The clone is restricted to hits whose "vcmSys-type" field equals this content type's
		// GUID.
		objIdFilter.equalsAny(new GUID[] { new GUID(cType.getId()) });
		SearchFilterSet clone = (SearchFilterSet) cur.clone();
		clone.addSearchAttributeFilter(objIdFilter, SearchOperator.AND);
		conv.initialize(cType, SearchTypeEnum.CONTENT);
		query[0] = clone.getQuery(conv);
		query[1] = conv.getData();

		query[2] = getSortSpecifiers(cur, conv);
		return query;
	}

	/**
	 * If the object type list does not have exactly 1 member, call into this method
	 * @param cur SearchFilterSet being translated
	 * @param mapper ISearchAttributeMapper object
	 * @param conv   ISearchQueryConvertor object
	 * @param finalType SearchTypeEnum value
	 * @return String[] of search specifiers. Same format as the rest of the functions in this class
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	protected String[] mapAndConvertMultiTypeSet(SearchFilterSet cur,
		ISearchAttributeMapper mapper, ISearchQueryConvertor conv,
		int finalType, boolean hasMultipleFilterSets)
		throws ValidationException, ApplicationException
	{
		String[] cTypeName = cur.getObjectType();
		ContentType[] cType = new ContentType[cTypeName.length];
		String[] query = new String[3];
		for (int i = 0; i < cTypeName.length; i++)
		{
			// Every listed name must resolve. The first unknown one aborts the whole filter set
			// with message "24".
			cType[i] = (ContentType) ContentType.findByName(cTypeName[i]);
			if (cType[i] == null)
			{
				// invalid content type: NULL or unable to find object from input value
				MsgObject mo = ServerPluggableMsg.getMsgObject("24",
					new String[] { cTypeName[i] });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, mo);
			}
		}
		mapper.initialize(cType, SearchTypeEnum.CONTENT);
		IAttributeFilter[] filters = cur.getAttributeFilters();
		for (int j = 0; j < filters.length; j++)
		{
			filters[j].mapAttributes(mapper);
		}
		GUID[] cTypeGuids = new GUID[cTypeName.length];
		for (int i = 0; i < cType.length; i++)
			cTypeGuids[i] = cType[i].getId();

		SearchFilterSet clone = cur;

		//Restrict the query to the content types, or to any content type if none given
		if (cTypeName.length != 0)
		{
			// Several types are combined with equalsAny, so a hit of any listed type matches.
			ObjectIdFilter objIdFilter = new ObjectIdFilter(CONTENT_TYPE_FNAME);
			objIdFilter.equalsAny(cTypeGuids);
			clone = (SearchFilterSet) cur.clone();
			clone.addSearchAttributeFilter(objIdFilter, SearchOperator.AND);
		}
		else
		{
			// With no types listed, "vcmSys-type" is matched against "*", so any content type
			// qualifies.
			clone = (SearchFilterSet) cur.clone();
			clone.addSearchAttributeFilter(new StringFilter(CONTENT_TYPE_FNAME,
				StringFilter.QueryOp.valueOf("MATCH"), new String[] { "*" }));
		}

		// The converter gets no single object type here, because the set may span several.
		conv.initialize(null, SearchTypeEnum.CONTENT);
		query[0] = clone.getQuery(conv);
		query[1] = conv.getData();

		query[2] = getSortSpecifiers(cur, conv);
		return query;
	}

	/**
	 * Does the string have any actual content?
	 * @param param String to check.
	 * @return true if the string has content.
	 */
	protected boolean isValid(String param)
	{
		// Returns false for null, blank text and a lone "*". For example "  " and "*" give false,
		// while "a*" gives true.
		return param != null && param.trim().length() != 0
			&& !param.equals("*");
	}

	/** Does the query contain any SearchFilter or SortOrder objects? **/
	protected boolean needSearchFilterQuery(SearchQueryData data,
		RequestParameters params)
	{
		// Do we have any filter or sort order objects?
		if (data.getSortOrder().length > 0 || data.getFilter().length > 0)
			return true;

		return false;
	}

	protected Object getInterfaceImpl(String classToLoad, String defaultclass)
		throws Exception
	{

		Object obj = null;
		if (classToLoad == null)
			classToLoad = defaultclass;

		// A non-default class is loaded by reflection and needs a public no-argument constructor.
		// Loading and instantiation failures propagate to the caller.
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
			// Default classes are not instantiated. The mapper default returns
			// getAttributeMapper(); any other default name returns getQueryConvertor().
			if (defaultclass.equals(getDefaultMapperClass()))
				obj = getAttributeMapper();
			else
				obj = getQueryConvertor();
		}
		return obj;
	}

	/**
	 * Translate a filter set free query into the proper data structure.
	 *
	 * @param query search query
	 * @param parms request parameter.
	 * @return the assembled query object.
	 * @exception ApplicationException wraps all application errors.
	 * @exception ValidationException if the query data is invalid.
	 */
	protected Object translateQuery(SearchQueryData query,
		RequestParameters parms) throws ApplicationException,
		ValidationException
	{
		ContentType contentType = null;
		ArrayList userFilterList = new ArrayList(); // for free objects
		ArrayList userSortOrderList = new ArrayList();
		ArrayList queryTextList = new ArrayList();
		ArrayList fieldTextList = new ArrayList();
		ArrayList sortTextList = new ArrayList();

		// A search type is required. 0 is content, 1 is static files, and 2 rejects user
		// attributes further down.
		SearchTypeEnum searchType = query.getSearchType();
		if (searchType == null)
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("7");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
				this, mo);
		}

		String queryText = query.getQueryText();
		if (queryText != null && queryText.trim().length() > 0)
		{
			try
			{
				// Query text that cannot be tokenized is re-reported as message "22", with the
				// original error as cause.
				queryTextList.add(getTextSpecifier(queryText, false));
			}
			catch (ValidationException vde)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("22");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, mo, vde);
			}
		}

		String objTypeName = query.getObjectType();
		// search type 1: static files
		if (searchType.getType() == 1)
		{
			// Static-file searches accept no object type name or the static-file type's own name;
			// any other name is rejected with message "31".
			if (objTypeName != null
				&& !objTypeName.equals(StaticFile.getTypeObjectTypeRef()
					.getObjectType().getName()))
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("31",
					new String[] { objTypeName, searchType.toString() });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, mo);
			}
			// restrict search to static file w/o checking name
			onStaticFileWithoutObjectType(fieldTextList);
			// Cleared so the content-type branch below does not run for static-file searches.
			objTypeName = null;
		}
		if (objTypeName != null && objTypeName.trim().length() > 0)
		{
			// search type 0: content
			if (searchType.getType() != 0)
			{
				// A named object type is only allowed for content searches (type 0).
				MsgObject mo = ServerPluggableMsg.getMsgObject("31",
					new String[] { objTypeName, searchType.toString() });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, mo);
			}
			// The name must resolve to a ContentType; other object types are rejected like unknown
			// names.
			ObjectType objType = ObjectType.findByName(objTypeName);
			if (objType == null || !(objType instanceof ContentType))
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("24",
					new String[] { objTypeName });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, mo);
			}
			contentType = (ContentType) objType;
			fieldTextList.add(getGUIDFieldSpecifier(CONTENT_TYPE_FNAME,
				contentType.getId(), null));

		}
		else if (searchType.getType() == 0)
		{
			// Hook for content searches without a type; the default adds nothing to fieldTextList.
			onContentTypeWithoutObjectType(fieldTextList);
		}

		SearchFilter[] filters = query.getFilter();
		for (int i = 0; i < filters.length; i++)
		{
			String attrName = filters[i].getAttr();
			if (attrName == null || attrName.trim().length() == 0)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("25");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, mo);
			}
			// Management attributes are translated directly into field specifiers. Other
			// attributes are collected and checked against the type's attribute definitions below.
			SearchMgmtAttr mgmtAttr = SearchMgmtAttr.getInstance(attrName);
			if (mgmtAttr != null)
			{
				fieldTextList.add(translateSearchFilter(mgmtAttr, filters[i]));
			}
			else
			{
				userFilterList.add(filters[i]);
			}
		}

		SortOrder[] sortOrders = query.getSortOrder();
		for (int i = 0; i < sortOrders.length; i++)
		{
			String attrName = sortOrders[i].getAttr();
			if (attrName == null || attrName.trim().length() == 0)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("26");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, mo);
			}
			SearchMgmtAttr mgmtAttr = SearchMgmtAttr.getInstance(attrName);
			if (mgmtAttr != null)
			{
				sortTextList.add(translateSortOrder(mgmtAttr, sortOrders[i]));
			}
			else
			{
				userSortOrderList.add(sortOrders[i]);
			}
		}

		// Translate the filters and sort orders on user defined attributes
		SearchFilter[] userFilters = (SearchFilter[]) userFilterList
			.toArray(new SearchFilter[userFilterList.size()]);
		SortOrder[] userSortOrders = (SortOrder[]) userSortOrderList
			.toArray(new SortOrder[userSortOrderList.size()]);
		if (userFilters.length > 0 || userSortOrders.length > 0)
		{

			// search type 2: user attributes are not allowed
			if (searchType.getType() == 2)
			{
				// Type 2 allows no user attributes. Only the first offending filter, or failing
				// that the first sort order, is reported.
				if (userFilters.length > 0)
				{
					MsgObject mo = ServerPluggableMsg
						.getMsgObject("9", new String[] {
							userFilters[0].getAttr(), searchType.toString() });
					throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, mo);
				}
				else if (userSortOrders.length > 0)
				{
					MsgObject mo = ServerPluggableMsg
						.getMsgObject("10", new String[] {
							userSortOrders[0].getAttr(), searchType.toString() });
					throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, mo);
				}
			}

			// if we do not know the content type and yet have user filters
			if (contentType == null
				&& searchType.getType() == 0)
			{
				// User attributes need a known content type, because their definitions and
				// mappings are looked up per type.
				if (userFilters.length > 0)
				{
					MsgObject mo = ServerPluggableMsg.getMsgObject("11",
						new String[] { userFilters[0].getAttr() });
					throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, mo);
				}
				else if (userSortOrders.length > 0)
				{
					MsgObject mo = ServerPluggableMsg.getMsgObject("12",
						new String[] { userSortOrders[0].getAttr() });
					throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, mo);
				}
			}

			Hashtable attrTable = null;
			Hashtable mappingTbl = null;
			if (searchType.getType() == 1)
			{
				// Static-file searches take attributes and mappings from the static-file object
				// type. Its name is also used in error messages.
				ObjectType ObjType = StaticFile.getTypeObjectTypeRef()
					.getObjectType();
				attrTable = SearchQuery
					.getUserSearchableAttributeDefinitionHashtable(ObjType);
				objTypeName = ObjType.getName();
				mappingTbl = AutonomyContentTypeMap
					.findAttrDefMappingHashtableByObjectType(new ObjectTypeRef(
						ObjType));
			}
			else
			{
				attrTable = SearchQuery
					.getUserSearchableAttributeDefinitionHashtable(contentType);
				ContentTypeRef contentTypeRef = new ContentTypeRef(contentType);
				mappingTbl = AutonomyContentTypeMap
					.findAttrDefMappingHashtableByObjectType(contentTypeRef);
			}

			for (int i = 0; i < userFilters.length; i++)
			{
				String attrName = userFilters[i].getAttr();
				// Attributes are looked up by name in the user-searchable definitions. A missing
				// name gives message "13" (or "14" for sort orders).
				if (!attrTable.containsKey(attrName))
				{
					MsgObject mo = ServerPluggableMsg.getMsgObject("13",
						new String[] { attrName, objTypeName });
					throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, mo);
				}

				FQAttributeDefinitionData attrDef = (FQAttributeDefinitionData) attrTable
					.get(attrName);
				String attrDefIdPath = attrDef.getIdPath();
				// The attribute must also have a mapping keyed by its definition id path. Without
				// one it fails with message "15" (or "16" for sort orders).
				if (mappingTbl == null ||!mappingTbl.containsKey(attrDefIdPath))
				{
					MsgObject mo = ServerPluggableMsg.getMsgObject("15",
						new String[] { attrName });
					throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, mo);
				}

				// do the translation
				AutonomyAttrDefMapData mapping = (AutonomyAttrDefMapData) mappingTbl
					.get(attrDefIdPath);
				String[][] results = translateSearchFilter(attrDef, mapping,
					userFilters[i]);

				// Now add the specifiers to the query text or field text list
				String[] textSpecifiers = results[0];
				String[] fieldSpecifiers = results[1];
				// When both kinds exist they become one query-text group, text specifiers first.
				// For example 2 text and 1 field specifier give a group of 3 with the field
				// specifier at index 2. Field-only results go to the field-text list instead.
				if (textSpecifiers.length > 0 && fieldSpecifiers.length > 0)
				{
					String[] newSpecifiers = new String[textSpecifiers.length
						+ fieldSpecifiers.length];
					for (int j = 0; j < textSpecifiers.length; j++)
					{
						newSpecifiers[j] = textSpecifiers[j];
					}
					for (int k = 0; k < fieldSpecifiers.length; k++)
					{
						newSpecifiers[textSpecifiers.length + k] = fieldSpecifiers[k];
					}
					queryTextList.add(newSpecifiers);
				}
				else if (textSpecifiers.length > 0)
				{
					queryTextList.add(textSpecifiers);
				}
				else if (fieldSpecifiers.length > 0)
					fieldTextList.add(fieldSpecifiers);
			}

			// Sortorders
			for (int i = 0; i < userSortOrders.length; i++)
			{
				String attrName = userSortOrders[i].getAttr();
				if (!attrTable.containsKey(attrName))
				{
					MsgObject mo = ServerPluggableMsg.getMsgObject("14",
						new String[] { attrName, objTypeName });
					throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, mo);
				}

				FQAttributeDefinitionData attrDef = (FQAttributeDefinitionData) attrTable
					.get(attrName);
				String attrDefIdPath = attrDef.getIdPath();

				if (mappingTbl == null || !mappingTbl.containsKey(attrDefIdPath))
				{
					MsgObject mo = ServerPluggableMsg.getMsgObject("16",
						new String[] { attrName });
					throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, mo);
				}

				AutonomyAttrDefMapData mapping = (AutonomyAttrDefMapData) mappingTbl
					.get(attrDefIdPath);
				sortTextList.add(translateSortOrder(attrDef, mapping,
					userSortOrders[i]));
			}
		}

		// This adds "vcmSys-identifier" and "Score" to the query's return-attribute set when that
		// set is non-null.
		String[] printTextArray = translatePrintFieldArray(query);

		// assemble sub-queries into a single query object
		Object q = assembleQuery(searchType,
			(String[][]) queryTextList
				.toArray(new String[queryTextList.size()][]),
			(String[][]) fieldTextList.toArray(new String[fieldTextList.size()][]),
			(String[]) sortTextList.toArray(new String[sortTextList.size()]),
			printTextArray, parms);
		return q;
	}

	protected void onStaticFileWithoutObjectType(ArrayList fieldTextList)
		throws ValidationException
	{
		// do nothing, indifferent
	}

	protected void onContentTypeWithoutObjectType(ArrayList fieldTextList)
		throws ValidationException
	{
		// do nothing, indifferent
	}

	protected abstract Object assembleQuery(SearchTypeEnum searchType,
		String[][] queryText, String[][] fieldText, String[] sortText,
		String[] printText, RequestParameters parms)
		throws ApplicationException, ValidationException;

	/**
	 * Execute a query.
	 *
	 * @param q the query to execute.
	 * @param parms request parameters, including paging.
	 * @return the search results.
	 * @exception UnsupportedEncodingException on encoding errors.
	 * @exception IOException on communication errors.
	 */
	protected abstract SearchResults executeQuery(Object q,
		RequestParameters parms, HashSet returnAttributes)
		throws UnsupportedEncodingException, IOException,
			ApplicationException, ValidationException;

	/**
	 * Returns null, and logs at debug level, when the id is null or cannot be turned into a
	 * reference; no exception escapes.
	 */
	protected static ManagedObjectVCMRef getHitVCMRecordId(String id)
	{

		ManagedObjectVCMRef ref = null;

		if (id != null)
		{
			try
			{
				ref = new ManagedObjectVCMRef(id);
			}
			catch (Exception e)
			{
				log.debug("Cannot construct a managed object vcm reference from id "
					+ id);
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
	 * URL-encodes the input string as UTF-8.
	 * @param inputString string to encode
	 * @param handlePlus if true, encoded spaces are written as %20 instead of +
	 * @return the encoded string, or null if the input is null
	 */
	public static String escapifyNonData(String inputString, boolean handlePlus)
	{
		String encoded = inputString;
		try
		{
			if (encoded == null)
				return null;

			// URLEncoder writes a space as "+" and a literal plus as "%2B", so the replacement
			// below only touches spaces. For example "a b+c" becomes "a+b%2Bc", then "a%20b%2Bc".
			encoded = URLEncoder.encode(encoded, "UTF-8");
			//URLEncoder encodes white space to a plus sign. Change it to %20
			if (handlePlus)
			encoded = encoded.replaceAll("\\+", "%20");
		}
		catch (UnsupportedEncodingException uee)
		{
			uee.printStackTrace();
		}
		return encoded;
	}

	public static Document parse(InputSource in)
	{
		/* Step 1: create a DocumentBuilderFactory */
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		/* Step 2: create a DocumentBuilder */
		Document doc = null;
		// Entity settings must be made on the factory before newDocumentBuilder, since builders
		// take the factory's settings when created. Any parse, I/O or configuration failure is
		// printed and yields null, so callers must handle a null Document.
		try
		{
			// do not resolve external entities
			factory.setFeature(
				"http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature(
				"http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();

			/* Step 3: parse the input file to get a Document object */
			doc = builder.parse(in);
		}
		catch (org.xml.sax.SAXParseException ex)
		{
			System.out.println("SAXParseException at line "
				+ ex.getLineNumber() + " in uri " + ex.getSystemId());
			System.out.println(ex.getMessage());
			if (ex.getException() != null)
			{
				ex.getException().printStackTrace();
			}
			else
			{
				ex.printStackTrace();
			}
		}
		catch (org.xml.sax.SAXException ex)
		{
			if (ex.getException() != null)
			{
				ex.getException().printStackTrace();
			}
			else
			{
				ex.printStackTrace();
			}
		}
		catch (javax.xml.parsers.ParserConfigurationException ex)
		{
			ex.printStackTrace();
		}
		catch (java.io.IOException ex)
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
	 * Only direct children are examined, with element nodes matched on the exact node name. A null
	 * element gives an empty array, never null.
	 */
	public static Element[] getChildren(Element elem, String elemName)
	{
		if (elem == null)
			return new Element[] {};
		NodeList nodeList = elem.getChildNodes();
		Vector vect = new Vector();

		for (int i = 0; i < nodeList.getLength(); i++)
		{
			Node n = nodeList.item(i);
			if ((n.getNodeType() == Node.ELEMENT_NODE)
				&& n.getNodeName().equals(elemName))
			{
				vect.addElement(n);
			}

		}
		return ((Element[]) AbstractSearchQuery.toArray(vect, Element.class));
	}

	public static Element getChild(Element elem, String elemName)
	{
		Element[] children = getChildren(elem, elemName);
		// Returns the first matching direct child, or null if there is none.
		return children == null || children.length == 0 ? null : children[0];
	}

	/**
	 * A null vector gives an empty array of the given type. Each element must be assignable to
	 * type, or Array.set throws IllegalArgumentException.
	 */
	public static Object toArray(Vector vect, Class type)
	{
		if (vect == null)
			vect = new Vector();
		Object res = Array.newInstance(type, vect.size());
		for (int ai = 0; ai < vect.size(); ai++)
		{
			Array.set(res, ai, vect.elementAt(ai));
		}
		return res;
	}

	public static String getChildText(Element elem, String elemName,
		String defaultValue, boolean emptyAllowed)
	{
		String str = getChildText(elem, elemName, true);
		// The three-argument call returns "" for a missing child, so with emptyAllowed true a
		// missing child yields "" rather than defaultValue. A child with no child nodes gives null
		// and always falls back to defaultValue.
		if (str == null || !emptyAllowed && str.length() == 0)
		{
			str = defaultValue;
		}
		return str;
	}

	public static String getChildText(Element elem, String elemName,
		boolean nullAllowed)
	{
		Element child = getChild(elem, elemName);
		// A missing child gives "" when nullAllowed is true and null when it is false.
		return child == null
			? (nullAllowed ? "" : (String) null)
			: getText(child);
	}

	public static String getText(Node parent)
	{
		if (parent == null)
		{
			return null;
		}
		if (!parent.hasChildNodes())
		{
			return null;
		}
		// Only the first child node's value is returned. For <a>x<b/>y</a> that is "x"; if the
		// first child is an element, the DOM node value is null.
		return parent.getFirstChild().getNodeValue();
	}

	/**
	 * Builds a mapping for every entry of userAttrTbl, keyed by attribute id path, with each field
	 * marked searchable and non-array.
	 */
	protected Hashtable getStaticFileObjTypeMapping(Hashtable userAttrTbl)
	{

		AutonomyAttrDefMapData attrDefMap = null;
		AttrDefBreadCrumbPathData attrDefBreadCrumbPath = null;

		Hashtable mappingTbl = new Hashtable();

		// assume all static file object type attributes are searchable 
		Enumeration keys = userAttrTbl.keys();
		while (keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			FQAttributeDefinitionData fqAttrDef = (FQAttributeDefinitionData) userAttrTbl
				.get(key);

			attrDefMap = new AutonomyAttrDefMapData();

			attrDefBreadCrumbPath = new AttrDefBreadCrumbPathData(fqAttrDef);

			attrDefMap.setAttrDefBreadCrumbPath(attrDefBreadCrumbPath);
			attrDefMap.setFieldName(fqAttrDef.getAttributeDefinition()
				.getName());
			attrDefMap.setArrayField(false);
			attrDefMap.setSearchableField(true);
			attrDefMap.setDefaultLabelField(false);

			// BLOB attributes go to the content area with an empty field name.
			// translateSearchFilter then treats them as unmapped, so they cannot take range
			// filters ("27"), and sort orders on them fail ("29").
			if (fqAttrDef.getAttributeDefinition().getDataType().isBLOB())
			{
				attrDefMap.setContentArea(true);
				attrDefMap.setFieldName("");
			}
			else
			{
				attrDefMap.setContentArea(false);
				attrDefMap
					.setFieldName(fqAttrDef.getAttributeDefinition().getName());
			}

			// Entries without an id path are left out, since lookups use the id path as key.
			if (fqAttrDef.getIdPath() != null)
				mappingTbl.put(fqAttrDef.getIdPath(), attrDefMap);
		}

		return mappingTbl;
	}

	protected Map retrieveFields(Element searchHit)
	{
		
		Map retMap = new HashMap();

		// "*" returns all descendant elements, not just direct children. A parent's text content
		// includes its children's text, and later elements with the same name overwrite earlier
		// ones.
		NodeList elements = searchHit.getElementsByTagName("*");
		for (int k = 0; k < elements.getLength(); k++)
		{
			Node node = elements.item(k);
			String key = node.getNodeName();
			String val = node.getTextContent();
			if (val != null)
			{
				val = val.replace('\n', ' ');
				val = val.trim();

				if (val.trim().length() > 0)
				{
					if (key.equalsIgnoreCase("vcmSys-channel")
						|| key.equalsIgnoreCase("vcmSys-site")
						|| key.equalsIgnoreCase("vcmSys-taxonomy"))
					{
						// Multi-valued fields arrive as "<>a</><>b</>". Splitting on "</><>" gives
						// "<>a" and "b</>", and stripping the markers leaves "a" and "b".
						String[] values = val.split("</><>");
						for (int i = 0; i < values.length; i++)
						{
							values[i] =values[i].replaceAll("<>", "");
							values[i] =values[i].replaceAll("</>", "");							
						}
						//process <>val1</>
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

	protected void addMetaData(Map fieldMap, HashSet expectedFields,
		SearchResult searchResult) throws ValidationException
	{
		Iterator iter = expectedFields.iterator();
		String strField = null;
		Object livelinkValues = null;

		while (iter.hasNext())
		{
			strField = (String) iter.next();
			// "ContentType" is read from the "vcmSys-type" field but reported under the name
			// "ContentType".
			if (strField.equals("ContentType"))
			{
				livelinkValues = fieldMap.get(CONTENT_TYPE_FNAME);
				addField(strField, livelinkValues, false, searchResult);
			}
			else
			{
				livelinkValues = fieldMap.get(strField);
				// Array values are added as-is, without date decoding. "Score" is only skipped
				// when its value is not an array.
				if (livelinkValues instanceof String[])
				{
					addField(strField, livelinkValues, false, searchResult);
				}
				else
				{
					//shouldn't show the score. Reserving this for ranking
					if (!strField.equalsIgnoreCase("Score"))
						addField(strField, livelinkValues,
							getDataType(SearchMgmtAttr.getInstance(strField))
								.isDate(), searchResult);
				}
			}
		}
	}

	protected void addField(String fieldName, Object fieldValue,
		boolean isDateField, SearchResult searchResult)
		throws ValidationException
	{
		SearchResultMetaData srmObject = new SearchResultMetaData();
		srmObject.setName(fieldName);

		if (fieldValue != null)
		{
			if (isDateField)
			{
				// Date values must arrive as String here, since the cast fails on other types.
				String strValue = (String) fieldValue;
				srmObject.setValue(decode(strValue, Date.class));
			}
			else
			{
				srmObject.setValue(fieldValue);
			}
		}
		else if (fieldName.equals("ContentType"))
		{
			// With no value, a ContentType entry for a static-file hit is renamed "StaticFile".
			// CMS lookup failures become a CMS_ERROR validation error.
			try
			{
				if (ObjectIdUtil
					.isStaticFile(((ManagedObjectVCMRef) searchResult
						.getManagedObjectRef()).getId()))
				{
					srmObject.setName("StaticFile");
				}

			}
			catch (CMSException e)
			{
				throw ValidationException.getOne(ASErrorCode.CMS_ERROR,
					OpenTextQuery.class, e);
			}
		}
		else
		{
			if (log.isDebugEnabled())
				log.debug(" Null value returned from livelink for the field "
					+ fieldName + " of ManagedObjectVCMRef : "
					+ ((ManagedObjectVCMRef) searchResult
						.getManagedObjectRef()).getId());
		}
		// An entry is added in every branch, even when no value was found.
		searchResult.addMetaData(srmObject);
	}	

	/**
	 * Translate the return metadata fieldnames
	 * @param data Query data
	 * @return Dashboard livelink/autonomy query return metadata print fieldnames
	 */
	protected String translatePrintFields(SearchQueryData data)
	{
		int count = 1;
		String dispProp = "&dspRegion";
		StringBuilder printFields = new StringBuilder(256);

		HashSet returnMetaData = data.getReturnAttributes();
		String strField = "";

		// With no requested attributes, only the identifier and the score are printed.
		if (returnMetaData == null || returnMetaData.size() <= 0)
			return "&dspRegion1=vcmSys-identifier&dspRegion2=Score";

		// Mutates the query's return-attribute set; "Score" is added every time, as a set entry.
		if (!returnMetaData.contains("vcmSys-identifier"))
			returnMetaData.add("vcmSys-identifier");
		returnMetaData.add("Score");

		// HashSet order decides the numbering, so "dspRegionN" numbers do not follow the order in
		// which attributes were requested.
		Iterator it = returnMetaData.iterator();
		while (it.hasNext())
		{
			strField = (String) it.next();
			if (strField.equals("ContentType"))
				strField = CONTENT_TYPE_FNAME;
			printFields.append(dispProp).append(count).append("=").append(
				escapeString(strField));
			count++;
		}
		return printFields.toString();
	}

	/**
	 * Translate the return metadata fieldnames
	 * @param data Query data
	 * @return Dashboard livelink/autonomy query return metadata print fieldnames
	 */
	protected String[] translatePrintFieldArray(SearchQueryData data)
	{
		HashSet returnMetaData = data.getReturnAttributes();
		ArrayList printFieldsList = new ArrayList();

		//First check if the return attribute contains the vcm id and if not add it
		if (returnMetaData == null)
			returnMetaData = new HashSet();
		// Mutates a non-null return-attribute set of the query. A null set is replaced only
		// locally, and the query keeps null.
		if (!returnMetaData.contains("vcmSys-identifier"))
			returnMetaData.add("vcmSys-identifier");
		if (!returnMetaData.contains("Score"))
			returnMetaData.add("Score");

		// Build a display region entry for each returned field
		int count = 1;
		// Entries are numbered from 1 in set order. For example {"Title"} plus the two added
		// fields gives dspRegion1 to dspRegion3.
		for (Iterator i = returnMetaData.iterator(); i.hasNext();)
		{
			String printField = (String) i.next();
			if (printField.equals("ContentType"))
				printField = CONTENT_TYPE_FNAME;

			StringBuilder sb = new StringBuilder(256);
			sb.append("dspRegion").append(count).append("=").append(
				escapeString(printField));
			printFieldsList.add(sb.toString());

			count++;
		}
		return (String[]) printFieldsList.toArray(new String[printFieldsList
			.size()]);
	}

	/**
	 * Translate standard search filters into livelink compatible specifiers.
	 * @param filter Search filter data.
	 * @param attr Predefined mgmt attributes passed from the caller.
	 * @return livelink specifiers.
	 * @exception ValidationException when translation failed.
	 */
	protected String[] translateSearchFilter(SearchMgmtAttr attr,
		SearchFilter filter) throws ValidationException
	{

		DataType dataType;
		// The seven time attributes are DATE; taxonomy, channel, site, project and VCM id are
		// GUID; everything else is STRING.
		if (attr.isCreationTime() || attr.isLastModTime() || attr.isLockTime()
			|| attr.isPublishDate() || attr.isUnpublishDate()
			|| attr.isLastPublishDate() || attr.isLastUnpublishDate())
			dataType = DataType.DATE;
		else if (attr.isTaxonomy() || attr.isChannel() || attr.isSite()
			|| attr.isProject() || attr.isVCMID())
			dataType = DataType.GUID;
		else
			dataType = DataType.STRING;
		boolean arrayField = isArrayField(attr);

		try
		{
			return getFieldSpecifier(attr.toString(), dataType, arrayField,
				filter.getValue1(), filter.getValue2());
		}
		catch (ValidationException vde)
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("23",
				new String[] { attr.toString() });
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
				this, mo, vde);
		}
	}

	protected String[][] translateSearchFilter(FQAttributeDefinitionData attr,
		AutonomyAttrDefMapData attrMap, SearchFilter filter)
		throws ValidationException
	{
		String[] textSpecifiers = new String[0];
		String[] fieldSpecifiers = new String[0];
		Object val1 = filter.getValue1();
		Object val2 = filter.getValue2();
		// A filter is a range when value2 is set; value1 is then the lower bound and value2 the
		// upper.
		boolean rangeFilter = val2 != null;

		boolean mappedToContentArea = attrMap.getContentArea();
		String field = attrMap.getFieldName();
		boolean mappedToField = field != null && field.trim().length() > 0;
		// Without a field name only a content-area text search is possible, and that cannot
		// express a range.
		if (!mappedToField)
		{
			if (rangeFilter)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("27",
					new String[] { attr.getAttributeDefinition().getName() });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, mo);
			}
		}

		// Content-area text search only applies to non-range filters.
		if (mappedToContentArea && !rangeFilter)
		{
			try
			{
				textSpecifiers = getTextSpecifier(val1 == null
					? null
					: val1.toString(), true);
			}
			catch (ValidationException vde)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("23",
					new String[] { attr.getAttributeDefinition().getName() });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, mo, vde);
			}
		}
		if (mappedToField)
		{
			try
			{
				fieldSpecifiers = getFieldSpecifier(field, attr
					.getAttributeDefinition().getDataType(), attrMap
					.getArrayField(), val1, val2);
			}
			catch (ValidationException vde)
			{
				// A failed field specifier is tolerated when a text specifier already exists;
				// otherwise it is re-reported as message "23".
				if (textSpecifiers.length == 0)
				{
					MsgObject mo = ServerPluggableMsg.getMsgObject("23",
						new String[] { attr.getAttributeDefinition()
							.getName() });
					throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, mo, vde);
				}
				else
				{
					// if field search fails but we have a valid text serach
					// ignore the error and print a debug message
					log
						.debug("Failed to create livelink field/region specifiers with the following error message "
							+ vde.getMessage());				
				}
			}
		}

		// finally make sure we have a field/text to do a search query
		if (textSpecifiers.length == 0 && fieldSpecifiers.length == 0)
		{
			// Reached, for example, for a non-range filter on an attribute with no field name and
			// no content area.
			MsgObject mo = ServerPluggableMsg.getMsgObject("28",
				new String[] { attr.getAttributeDefinition().getName() });
			throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, mo);
		}
		// Both entries are non-null arrays, possibly empty: [0] text specifiers, [1] field
		// specifiers.
		String[][] results = new String[2][];
		results[0] = textSpecifiers;
		results[1] = fieldSpecifiers;
		return results;
	}

	/**
	 * Translate standard sort orders into livelink compatible specifiers.
	 * @param sortOrder the sort order to translate
	 * @param attr the management attribute to sort on
	 * @return livelink specifiers.
	 */
	protected String translateSortOrder(SearchMgmtAttr attr, SortOrder sortOrder)
	{

		DataType dataType = getDataType(attr);
		boolean arrayField = isArrayField(attr);
		return getSortSpecifier(attr.toString(), dataType, arrayField,
			sortOrder.getDescending());
	}

	protected String translateSortOrder(FQAttributeDefinitionData attr,
		AutonomyAttrDefMapData attrMap, SortOrder sortOrder)
		throws ValidationException
	{

		String field = attrMap.getFieldName();
		boolean mappedToField = field != null && field.trim().length() > 0;
		// Sorting needs a field name; content-area-only attributes cannot be sorted.
		if (!mappedToField)
		{
			// error
			MsgObject mo = ServerPluggableMsg.getMsgObject("29",
				new String[] { attr.getAttributeDefinition().getName() });
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
				this, mo);
		}

		return getSortSpecifier(field, attr.getAttributeDefinition()
			.getDataType(), attrMap.getArrayField(), sortOrder
			.getDescending());
	}

	protected String[] getTextSpecifier(String text, boolean contentOnly)
		throws ValidationException
	{

		// Null text is rejected with message "20". Text that yields no tokens is rejected with
		// message "21".
		if (text == null)
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("20");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
				this, mo);
		}

		String[] tokens = StringUtil.tokenize(text); // tokenize the text string
		if (tokens.length == 0)
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("21");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
				this, mo);
		}
		return convertTextSpecifier(tokens, contentOnly);
	}

	protected abstract String[] convertTextSpecifier(String[] tokens,
		boolean contentOnly);

	protected String[] getFieldSpecifier(String field, DataType dataType,
		boolean arrayField, Object value1, Object value2)
		throws ValidationException
	{

		// value1 is required; value2 is optional and makes the filter a range.
		if (value1 == null)
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("17");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
				this, mo);
		}
		// The field is renamed for array fields before any type-specific handling.
		if (arrayField)
			field = toArrayField(field);

		// Checked in the order date, numeric, GUID; everything else is treated as a strict string
		// match using toString().
		if (dataType.isDate())
		{
			Date date1 = convertDate(value1);
			Date date2 = null;
			if (value2 != null)
				date2 = convertDate(value2);
			return getDateFieldSpecifier(field, date1, date2);
		}
		else if (dataType.isNumerical())
		{
			Number number1 = convertNumber(value1);
			Number number2 = null;
			if (value2 != null)
				number2 = convertNumber(value2);
			return getNumberFieldSpecifier(field, number1, number2);
		}
		else if (dataType.isGUID())
		{
			GUID id1 = convertGUID(value1);
			GUID id2 = null;
			if (value2 != null)
				id2 = convertGUID(value2);
			return getGUIDFieldSpecifier(field, id1, id2);
		}
		else
		{
			return getStringFieldSpecifier(field, value1.toString(),
				value2 == null ? null : value2.toString(), true);
		}
	}

	protected abstract String toArrayField(String field);

	protected abstract String[] getDateFieldSpecifier(String field,
		Date date1, Date date2) throws ValidationException;

	protected abstract String[] getNumberFieldSpecifier(String field,
		Number number1, Number number2) throws ValidationException;

	protected abstract String[] getGUIDFieldSpecifier(String field, GUID id1,
		GUID id2) throws ValidationException;

	protected abstract String[] getStringFieldSpecifier(String field,
		String value1, String value2, boolean strict)
		throws ValidationException;

	protected Date convertDate(Object value) throws ValidationException
	{
		Date date;
		if (value instanceof Date)
		{
			date = (Date) value;
		}
		else if (value instanceof String)
		{
			// Uses the JVM's default locale and default date-time style, so accepted text depends
			// on the locale and a date-only string fails to parse.
			DateFormat dateFormat = DateFormat.getDateTimeInstance();
			try
			{
				date = dateFormat.parse((String) value);
			}
			catch (ParseException pse)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("19",
					new String[] { value.toString(), "java.lang.Date" });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, mo, pse);
			}
		}
		else
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] {
				value.toString(), "java.lang.Date" });
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
				this, mo);
		}
		return date;
	}

	protected Number convertNumber(Object value) throws ValidationException
	{
		Number number;
		if (value instanceof Number)
		{
			number = (Number) value;
		}
		else if (value instanceof String)
		{
			try
			{
				// Strings always become Double, so "5" becomes 5.0 and "1e3" becomes 1000.0.
				// Number instances keep their own type.
				number = new Double(Double.parseDouble((String) value));
			}
			catch (NumberFormatException nfe)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("19",
					new String[] { value.toString(), "java.lang.Number" });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, mo, nfe);
			}
		}
		else
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] {
				value.toString(), "java.lang.Number" });
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
				this, mo);
		}
		return number;
	}

	protected GUID convertGUID(Object value) throws ValidationException
	{
		GUID id;
		if (value instanceof GUID)
		{
			id = (GUID) value;
		}
		else if (value instanceof ManagedObjectVCMRef)
		{
			// A VCM reference contributes its object id.
			id = ((ManagedObjectVCMRef) value).getObjectId();
		}
		else if (value instanceof String)
		{
			try
			{
				id = new GUID((String) value);
			}
			catch (VgnIllegalArgumentException ile)
			{
				MsgObject mo = ServerPluggableMsg.getMsgObject("19",
					new String[] { value.toString(), "com.garderen.util.GUID" });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, mo, ile);
			}
		}
		else
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] {
				value.toString(), "com.garderen.util.GUID" });
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
				this, mo);
		}
		return id;
	}

	protected String getSortSpecifier(String field, DataType dataType,
		boolean arrayField, boolean descending)
	{

		return getSortText(dataType, descending, field, arrayField);
	}

	protected abstract String getSortText(DataType dataType,
		boolean descending, String field, boolean arrayField);

	// given a 2D array of specifier, convert it into one big logical expression string  
	protected String createSpecifierLogicalExpr(String[][] specifiers)
		throws ValidationException
	{
		// Inner groups are ORed and the groups are ANDed. For example {{a,b},{c}} gives "(a OR b)
		// AND c" using the subclass operators. The outer array and every group must be non-empty,
		// or message "30" is thrown.
		if (specifiers.length == 0)
		{
			// empty specifier array
			MsgObject mo = ServerPluggableMsg.getMsgObject("30");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
				this, mo);
		}
		else if (specifiers.length == 1)
		{
			// A single group is joined with getListSeparator() rather than the OR operator, and
			// gets no parentheses.
			if (specifiers[0].length == 0)
			{
				// empty specifier array
				MsgObject mo = ServerPluggableMsg.getMsgObject("30");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
					this, mo);
			}
			// only one specifier
			return escapeString(StringUtil.stringTokens(specifiers[0],
				getListSeparator()));
		}
		else
		{
			String[] exprTokens = new String[specifiers.length];
			for (int i = 0; i < specifiers.length; i++)
			{
				if (specifiers[i].length == 0)
				{
					// empty specifier array
					MsgObject mo = ServerPluggableMsg.getMsgObject("30");
					throw ValidationException.getOne(
						ASErrorCode.INVALID_PARAMETER, this, mo);
				}
				// specifiers in the inner array is OR'ed together
				String exprToken = escapeString(StringUtil.stringTokens(
					specifiers[i], getOROperator())); // step 1

				// Parentheses are added only around groups with more than one specifier.
				if (specifiers[i].length > 1)
					exprTokens[i] = "(" + exprToken + ")"; // step 2
				else
					// don't do the extra parens (Step2) if there is only 1 expression
					exprTokens[i] = exprToken;
			}
			// escapeString is applied to each group and again to the joined result, so an override
			// receives text it has already escaped.
			String finalExpr = escapeString(StringUtil.stringTokens(exprTokens,
				getANDOperator())); // step 3
			return finalExpr;
		}
	}

	protected RequestParameters validatePageSize(RequestParameters rp)
		throws ValidationException
	{
		// reset request to empty if null
		if (rp == null)
		{
			rp = new RequestParameters();
		}

		// check default page size, and correct to the max page size if exceeds it
		int defaultPageSize = getProperties().getSearchDefaultPageSize();
		int maxPageSize = getProperties().getSearchMaxPageSize();
		// The configured default page size is capped at the maximum. For example, a default of 50
		// with a maximum of 20 uses 20.
		if (defaultPageSize > maxPageSize)
		{
			defaultPageSize = maxPageSize;
		}

		// modify offset based on incoming pagesize setting
		int beginIndex = rp.getBeginListIndex();
		int endIndex = rp.getEndListIndex();
		// A page size is considered unset when both indexes still equal a fresh RequestParameters'
		// values.
		int pageSize = endIndex - beginIndex;

		// check if the begin/end index have been set; if not, the user has not set the pagesize 
		boolean pageSizeUnset = (beginIndex == new RequestParameters()
			.getBeginListIndex() && endIndex == new RequestParameters()
			.getEndListIndex());

		// if request page size is unset, use the default value from config
		if (pageSizeUnset)
		{
			if (log.isDebugEnabled())
				log.debug("Limiting search query pagesize to default "
					+ defaultPageSize);

			// An unset request gets the default size starting at its current begin index.
			rp.setBeginEndIndex(beginIndex, beginIndex + defaultPageSize);
		}
		else
		// if the set page size is larger than the max, reset it to the max page size
		if (pageSize > maxPageSize)
		{
			if (log.isDebugEnabled())
				log.debug("Limiting search query pagesize to maximum "
					+ maxPageSize);

			// An oversized request keeps its begin index and is cut to the maximum: begin 0, end
			// 100, maximum 20 gives 0 to 20. Sizes at or below the maximum are left as they are.
			rp.setBeginEndIndex(beginIndex, beginIndex + maxPageSize);
		}

		return rp;
	}

	protected abstract String getListSeparator();

	protected abstract String getOROperator();

	protected abstract String getANDOperator();

	//Default noop. Override as required.
	protected String escapeString(String s)
	{
		return s;
	}

}
