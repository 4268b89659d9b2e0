/*
 * Turns a search query into an Autonomy ACI "Query" command, sends it to the DRE host named in
 * configuration and turns the returned hits into search results. execute drives the path.
 * translateQuery validates the query and splits its text, filters and sort orders into text, field
 * and sort specifier groups. assembleAciQuery joins those groups into the Text, FieldText and Sort
 * parameters and adds paging and database selection. executeCommand opens a connection, runs the
 * command and reads each hit through processHit. Invalid input is reported as a
 * ValidationException with a numbered message, and configuration or DRE failures become
 * ApplicationExceptions.
 */
package com.garderen.as.server.pluggable;

import com.autonomy.client.aciObject;
import com.autonomy.client.client;
import com.garderen.as.client.common.AutonomyAttrDefMapData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.FQAttributeDefinitionData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchFilter;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SearchResult;
import com.garderen.as.client.common.SearchResultMetaData;
import com.garderen.as.client.common.SortOrder;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.types.SearchTypeEnum;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.AutonomyComponent;
import com.garderen.as.server.logic.search.SearchResults;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

/**
 * Translates search queries into Autonomy ACI query commands and executes
 * them against the configured DRE.
 */
public class AutonomyQuery implements ISearchQuery {
	/**
	 * Shared by all instances; used only for debug messages about empty queries, skipped hits and
	 * tolerated field-specifier failures.
	 */
	private static Category logger = Category.getInstance(AutonomyQuery.class);

	/**
	 * Autonomy hit element
	 */
	private static final String AUTN_HIT = "autn:hit";

	/**
	 * Autonomy hit reference element
	 */
	private static final String AUTN_REFERENCE = "autn:reference";

	/**
	 * DRE content area to represent vcm record
	 */
	private static final String AUTN_DREREFERENCE = "DREREFERENCE";

	/**
	 * DRE DB name
	 */
	private static final String DRE_DB_NAME = "DREDBNAME";

	/**
	 * Autonomy hit weight element
	 */
	private static final String AUTN_DOCWEIGHT = "autn:weight";

	/**
	 * Autonomy total count for query
	 */
	private static final String AUTN_TOTAL_HITS = "autn:totalhits";

	/**
	 * Document weight meta data
	 */
	final static String METADATA_DOCWEIGHT = "DocWeight";

	/**
	 * The only instance state. It is used solely as a factory for the command object (type 2) and
	 * the connection object (type 1) built for each query.
	 */
	private client aci;

	/**
	 * Each AutonomyQuery gets its own ACI client, so instances share nothing mutable except the
	 * static logger.
	 */
	public AutonomyQuery() {
		super();

		aci = new client();
	}

	/**
	 * Executes the query against the DRE databases selected by its search type:
	 * content only, static files only, or content and static files.
	 */
	public SearchResults execute(SearchQuery query, RequestParameters parms) throws ApplicationException, ValidationException {
		// A default RequestParameters is substituted so that later paging reads
		// (getBeginListIndex, getEndListIndex) and the SearchResults constructor always receive an
		// object.
		if (parms == null)
			parms = new RequestParameters();

		// translate the SearchQuery to an ACI object for an autonomy query
		aciObject aciQuery = translateQuery(query.getData(), parms);

		// execute an autonomy query to find the search results that match the vcm guids
		if (aciQuery != null)
			return executeCommand(aciQuery, parms);

		// Reached when translateQuery returns null, which happens when there is neither free text
		// nor any filter. A query with only sort orders therefore yields an empty result without
		// contacting the DRE.
		return new SearchResults();
	}

	/**
	 * This could include the following 2 types of QUERY
	 * <UL>
	 * <LI>A plain text-based query (including, if desired, wildcards) for terms
	 * in your documents.
	 * <LI>A field query searching the contents of metadata fields within your
	 * documents.
	 * </UL>
	 *
	 * This translation may fail if some of the mapping cannot be successful
	 *
	 * @param query
	 *            SearchQuery
	 * @param parms
	 *            RequestParameters
	 * @return the ACI query command, or null if no search criteria were given
	 */
	protected aciObject translateQuery(SearchQueryData query, RequestParameters parms) throws ApplicationException, ValidationException {
		// Set only when a valid object type is named. User-attribute filters and sort orders later
		// require it to be non-null.
		ContentType contentType = null;
		// Filters and sort orders on attributes that are not built-in management attributes are
		// collected here and resolved after all built-in ones.
		ArrayList userFilterList = new ArrayList();
		ArrayList userSortOrderList = new ArrayList();
		// Each list element is one group of specifiers (a String[]). createSpecifierLogicalExpr
		// later joins each group internally with "+" and ANDs the groups together.
		ArrayList queryTextList = new ArrayList();
		ArrayList fieldTextList = new ArrayList();
		// Holds one finished sort string per sort order, kept in the order the caller gave them.
		ArrayList sortTextList = new ArrayList();

		SearchTypeEnum searchType = query.getSearchType();
		// The search type is mandatory because it later selects the DRE database(s) and decides
		// whether object types and user attributes are allowed.
		if (searchType == null) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("7");
			throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
		}

		// translate the free text query
		String queryText = query.getQueryText();
		// Blank or whitespace-only text is ignored rather than rejected, so a query may consist of
		// filters alone.
		if (queryText != null && queryText.trim().length() > 0) {
			try {
				String[] textSpecifier = getTextSpecifier(queryText, false);
				queryTextList.add(textSpecifier);
			} catch (ValidationException vde) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("22");
				throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, vde));
			}
		}

		// validate object type
		String objTypeName = query.getObjectType();
		if (objTypeName != null && objTypeName.trim().length() > 0) {
			if (searchType.getType() != SearchTypeEnum.CONTENT_TYPE) {
				// an object type is only accepted for content-only searches
				MsgObject mo = ServerPluggableMsg.getMsgObject("31", new String[] { objTypeName,
						searchType.toString() });
				throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));

			}

			// The name must resolve to a ContentType specifically. Any other ObjectType, or an
			// unknown name, is rejected with message 24.
			ObjectType objType = ObjectType.findByName(objTypeName);
			if (objType != null && objType instanceof ContentType)
				contentType = (ContentType) objType;
			else {
				MsgObject mo = ServerPluggableMsg.getMsgObject("24", new String[] { objTypeName });
				throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
			}

			// NOTE: We don't support sub types in Autonomy, so we use the exact type match
			String[] contentTypeSpecifier = getGUIDFieldSpecifier(
					"CONTENT_TYPE",
					contentType.getId(),
					null);
			// The content-type restriction becomes its own single-element field group, so it is
			// ANDed with every other field condition.
			fieldTextList.add(contentTypeSpecifier);

		}


		SearchFilter[] filters = query.getFilter();

		// A filter is treated as built-in when SearchMgmtAttr.getInstance recognises its name.
		// Built-in filters are translated immediately into field groups, and all others are
		// deferred to the user-attribute pass below.
		for (int i = 0; i < filters.length; i++) {
			String attrName = filters[i].getAttr();
			if (attrName == null || attrName.trim().length() == 0) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("25");
				throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
			}
			SearchMgmtAttr mgmtAttr = SearchMgmtAttr.getInstance(attrName);
			if (mgmtAttr != null) {
				String[] fieldSpecifier = translateSearchFilter(mgmtAttr, filters[i]);
				fieldTextList.add(fieldSpecifier);
			} else
				userFilterList.add(filters[i]);
		}

		SortOrder[] sortOrders = query.getSortOrder();

		// Sort orders are split the same way as filters. Built-in ones produce a sort string now,
		// and user-defined ones wait for the content-type mapping.
		for (int i = 0; i < sortOrders.length; i++) {
			String attrName = sortOrders[i].getAttr();
			if (attrName == null || attrName.trim().length() == 0) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("26");
				throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
			}
			SearchMgmtAttr mgmtAttr = SearchMgmtAttr.getInstance(attrName);
			if (mgmtAttr != null) {
				String sortSpecifier = translateSortOrder(mgmtAttr, sortOrders[i]);
				sortTextList.add(sortSpecifier);
			} else
				userSortOrderList.add(sortOrders[i]);
		}

		SearchFilter[] userFilters = (SearchFilter[]) userFilterList.toArray(new SearchFilter[userFilterList.size()]);
		SortOrder[] userSortOrders = (SortOrder[]) userSortOrderList.toArray(new SortOrder[userSortOrderList.size()]);

		// Both checks below report only the first offending attribute, and a filter takes
		// precedence over a sort order in the message chosen.
		if (userFilters.length > 0 || userSortOrders.length > 0) {
			// user filters and sort orders are only supported for content-only searches with a content type

			if (searchType.getType() != SearchTypeEnum.CONTENT_TYPE) {
				// not a content-only search
				if (userFilters.length > 0) {
					// if filters are not accepted
					MsgObject mo = ServerPluggableMsg.getMsgObject("9", new String[] {
							userFilters[0].getAttr(), searchType.toString() });
					throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
				} else if (userSortOrders.length > 0) {
					// if sort orders are not accepted
					MsgObject mo = ServerPluggableMsg.getMsgObject("10", new String[] {
							userSortOrders[0].getAttr(), searchType.toString() });
					throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
				}
			}

			// sanity check...
			if (contentType == null) {
				if (userFilters.length > 0) {
					// if filters are not accepted
					MsgObject mo = ServerPluggableMsg.getMsgObject("11", new String[] { userFilters[0].getAttr() });
					throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
				} else if (userSortOrders.length > 0) {
					// if sort orders are not accepted
					MsgObject mo = ServerPluggableMsg.getMsgObject("12", new String[] { userSortOrders[0].getAttr() });
					throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
				}
			}

			// The two tables use different keys. userAttrTbl maps attribute names to definitions,
			// and mappingTbl maps each definition's id path to its Autonomy mapping, so each user
			// attribute needs two lookups.
			Hashtable userAttrTbl = SearchQuery.getUserSearchableAttributeDefinitionHashtable(contentType);

			ContentTypeRef contentTypeRef = new ContentTypeRef(contentType);

			Hashtable mappingTbl = AutonomyContentTypeMap.findAttrDefMappingHashtableByObjectType(contentTypeRef);

			for (int i = 0; i < userFilters.length; i++) {
				String attrName = userFilters[i].getAttr();
				if (userAttrTbl.containsKey(attrName) == false) {
					MsgObject mo = ServerPluggableMsg.getMsgObject("13", new String[] { attrName,
							objTypeName });
					throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
				}

				FQAttributeDefinitionData attrDef = (FQAttributeDefinitionData) userAttrTbl.get(attrName);

				String attrDefIdPath = attrDef.getIdPath();
				// A null mapping table (no mapping configured for the content type) is treated
				// like a missing entry and raises message 15.
				if (mappingTbl != null && mappingTbl.containsKey(attrDefIdPath)) {
					AutonomyAttrDefMapData mapping = (AutonomyAttrDefMapData) mappingTbl.get(attrDefIdPath);
					String[][] results = translateSearchFilter(attrDef, mapping, userFilters[i]);

					String[] textSpecifiers = results[0];
					String[] fieldSpecifiers = results[1];

					// When an attribute maps to both the content area and a field, its text and
					// field specifiers are merged into one group in the Text expression rather
					// than FieldText. For example, text {a:DRECONTENT} and field {a:F, TERM{a}:F}
					// become one group of three.
					if (textSpecifiers.length > 0 && fieldSpecifiers.length > 0) {
						String[] newSpecifiers = new String[textSpecifiers.length + fieldSpecifiers.length];
						for (int j = 0; j < textSpecifiers.length; j++)
							newSpecifiers[j] = textSpecifiers[j];

						for (int k = 0; k < fieldSpecifiers.length; k++)
							newSpecifiers[textSpecifiers.length + k] = fieldSpecifiers[k];

						queryTextList.add(newSpecifiers);
					} else if (textSpecifiers.length > 0 && fieldSpecifiers.length == 0)
						queryTextList.add(textSpecifiers);
					else if (textSpecifiers.length == 0 && fieldSpecifiers.length > 0)
						fieldTextList.add(fieldSpecifiers);
				} else {
					MsgObject mo = ServerPluggableMsg.getMsgObject("15", new String[] { attrName });
					throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
				}
			}

			for (int i = 0; i < userSortOrders.length; i++) {
				String attrName = userSortOrders[i].getAttr();
				if (userAttrTbl.containsKey(attrName) == false) {
					MsgObject mo = ServerPluggableMsg.getMsgObject("14", new String[] { attrName,
							objTypeName });
					throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
				}
				FQAttributeDefinitionData attrDef = (FQAttributeDefinitionData) userAttrTbl.get(attrName);

				String attrDefIdPath = attrDef.getIdPath();
				// Sorting on a user attribute needs a field mapping. translateSortOrder
				// additionally rejects mappings that lack a field name.
				if (mappingTbl != null && mappingTbl.containsKey(attrDefIdPath)) {
					AutonomyAttrDefMapData mapping = (AutonomyAttrDefMapData) mappingTbl.get(attrDefIdPath);
					String sortSpecifier = translateSortOrder(attrDef, mapping, userSortOrders[i]);
					sortTextList.add(sortSpecifier);
				} else {
					MsgObject mo = ServerPluggableMsg.getMsgObject("16", new String[] { attrName });
					throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
				}
			}
		}

		// assemble the autonomy xml query (AKA the aciObject that stores the query)
		aciObject aciCommand = assembleAciQuery(
				searchType,
				(String[][]) queryTextList.toArray(new String[queryTextList.size()][]),
				(String[][]) fieldTextList.toArray(new String[fieldTextList.size()][]),
				(String[]) sortTextList.toArray(new String[sortTextList.size()]), parms);

		return aciCommand;
	}

	/**
	 * Builds the ACI Query command from the specifier groups. It returns null only when there is
	 * neither a text nor a field group, and callers treat that as "no search".
	 */
	protected aciObject assembleAciQuery(SearchTypeEnum searchType, String[][] textSpecifiers, String[][] fieldSpecifiers, String[] sortSpecifiers, RequestParameters parms)
			throws ApplicationException, ValidationException {
		if (textSpecifiers.length == 0 && fieldSpecifiers.length == 0) {
			logger.debug("No search criteria has been specified.");
			return null;
		}


		// 2 creates a command object
		aciObject acioCommand = aci.aciObjectCreate(2);
		acioCommand.paramSetBool("ACIO METHOD", true);
		acioCommand.paramSetString("ACIO COMMAND", "Query");

		// With only field conditions, Text is set to "*" so the query is driven purely by
		// FieldText.
		String queryText = "*";
		if (textSpecifiers.length > 0) {
			// assemble autonomy text query specifier logical expression
			queryText = createSpecifierLogicalExpr(textSpecifiers);
		}

		acioCommand.paramSetString("Text", queryText);


		if (fieldSpecifiers.length > 0) {
			// create autonomy field query specifier logical expression
			String fieldText = createSpecifierLogicalExpr(fieldSpecifiers);
			acioCommand.paramSetString("FieldText", fieldText);
		}

		if (sortSpecifiers.length > 0) {
			// convert user's sort expression to autonomy sort expression
			String sortText = StringUtil.stringTokens(sortSpecifiers, "+");
			acioCommand.paramSetString("Sort", sortText);
		}

		// set the min query term length to 1 so that one-character queries work
		acioCommand.paramSetString("MINTERMLENGTH", "1");

        // tell DRE to return the total result
        acioCommand.paramSetBool("TotalResults", true);
        
		// tell DRE to combine hits on the DREREFERENCE field
		acioCommand.paramSetString("Combine", AutonomyQuery.AUTN_DREREFERENCE);
		
		// Indices are shifted up by one, so begin 0 and end 9 send Start 1 and MaxResults 10.
		// Integer.MAX_VALUE means "unlimited" and is passed through unchanged, because adding one
		// would wrap it to Integer.MIN_VALUE.
		int beginIndex = parms.getBeginListIndex();
		int endIndex = parms.getEndListIndex();
		// if there's no limiting parameters to the query, tell Autonomy
		// that as well
		int start = (beginIndex == Integer.MAX_VALUE)? beginIndex : (beginIndex + 1);
		int maxResults = (endIndex == Integer.MAX_VALUE)? endIndex : (endIndex + 1);
		acioCommand.paramSetInt("Start", start);
		acioCommand.paramSetInt("MaxResults", maxResults);

		try {
			AutonomyComponent autnConfig = ConfigUtil.getASAutonomyComponent();

			// The numeric search type picks the DATABASEMATCH value. For the combined case, the
			// two configured database names are joined with a single space.
			switch (searchType.getType()) {
				case 0 :
					// content only
					acioCommand.paramSetString("DATABASEMATCH", autnConfig.getContentDB());
					break;

				case 1 :
					// static files only
					acioCommand.paramSetString("DATABASEMATCH", autnConfig.getStaticFileDB());
					break;

				case 2 :
					// content and static files
					acioCommand.paramSetString("DATABASEMATCH", autnConfig.getContentDB() + " " + autnConfig.getStaticFileDB());
					break;

				// Any other type value is a validation error, raised inside the try; only
				// ConfigException is converted below.
				default :
					MsgObject mo = ServerPluggableMsg.getMsgObject("8");
					throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
			}

		} catch (ConfigException cfe) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("3");
			throw (ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, cfe));
		}
		return acioCommand;
	}

	/**
	 * Opens a fresh connection per call, using host, port and timeout read from configuration each
	 * time, so configuration changes apply to the next query. An unreachable DRE or a null
	 * response raises message 2.
	 */
	protected SearchResults executeCommand(aciObject acioCommand, RequestParameters parms) throws ApplicationException, ValidationException {
		// execute the Autonomy query
		ArrayList resultList = new ArrayList();
		int totalHits = 0;

		try {
			// 1 creates a connection object
			aciObject acioConnection = aci.aciObjectCreate(1);
			acioConnection.paramSetString("ACIO SENDENCODING", "utf-8");
			acioConnection.paramSetString("ACIO ENCODING", "utf-8");

			AutonomyComponent autnConfig = ConfigUtil.getASAutonomyComponent();

			acioConnection.paramSetString("ACIO HOST", autnConfig.getDREHost());
			acioConnection.paramSetString("ACIO PORT", autnConfig.getACIPort());
			// The timeout is configured as a string and parsed here; a value that is not an
			// integer throws NumberFormatException from this method.
			acioConnection.paramSetInt("ACIO TIMEOUT", Integer.parseInt(autnConfig.getCxnTimeOut()));

			if (logger.isDebugEnabled()) {
				logger.debug("Executing autonomy query: " + acioCommand.toString());
			}
			
			if (acioConnection.isAlive() == false) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("2");
				throw (ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, mo, null));
			}
			aciObject acioResults = acioConnection.aciObjectExecute(acioCommand);
			if (acioResults == null) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("2");
				throw (ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, mo, null));
			}
			// A response that does not report success produces an empty result set with a total of
			// 0 rather than an exception.
			if (acioResults.checkForSuccess()) {
				// get the total hits returned from DRE
				totalHits = getTotalHits(acioResults);
	     		// loop through each result that matches the vcm vgnContentGuids
				for (aciObject acioHit = acioResults.findFirstOccurrence(AutonomyQuery.AUTN_HIT); acioHit != null; acioHit = acioHit.aciObjectNextEntry()) {
					// select the meta data we want from the resulting Autonomy query document
					SearchResult searchResult = processHit(acioHit);
					if (searchResult != null)
						resultList.add(searchResult);
				}
			} else {
				// autonomy queries return 0 results rather than a failure if no results exist
				logger.debug("Autonomy query was not executed successfully.");
			}

		} catch (ConfigException cfe) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("3");
			throw (ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo, cfe));
		}

		SearchResult[] results = (SearchResult[]) resultList.toArray(new SearchResult[resultList.size()]);
		// The total comes from the DRE's own count, not from results.length, so it can exceed the
		// number of results in this page.
		SearchResults searchResults = new SearchResults(results, totalHits, parms);

		return searchResults;
	}

	/**
	 * Returns null when the hit's reference cannot be turned into a ManagedObjectVCMRef. Otherwise
	 * it returns a result with a DocWeight metadata entry whenever the hit carries a weight.
	 */
	protected SearchResult processHit(aciObject acioHit) throws ApplicationException {
		SearchResult searchResult = null;

		ManagedObjectVCMRef ref = getHitVCMRecordId(acioHit);
		if (ref != null) {
			searchResult = new SearchResult();
			searchResult.setManagedObjectRef(ref);

			// attach the document weight as meta data
			Double docWeight = getHitDocWeight(acioHit);
			if (docWeight != null) {
				SearchResultMetaData weight = new SearchResultMetaData();
				weight.setName(METADATA_DOCWEIGHT);
				weight.setValue(docWeight);
				searchResult.addMetaData(weight);
			}

		}
		return searchResult;
	}

	/**
	 * Reads the text of the hit's autn:reference element. Any exception while building the
	 * reference is logged and turned into null, so one malformed hit never fails the whole query.
	 */
	protected ManagedObjectVCMRef getHitVCMRecordId(aciObject acioHit) throws ApplicationException {
		ManagedObjectVCMRef ref = null;

		// get the vcm vgnContentGuid from the hit reference
		aciObject acioHitVCMRecordId = acioHit.findFirstOccurrence(AutonomyQuery.AUTN_REFERENCE);
		if (acioHitVCMRecordId != null) {
			String id = acioHitVCMRecordId.paramGetString("ACIO NODE VALUE");
			if (id != null) {
				try {
					ref = new ManagedObjectVCMRef(id);
				} catch (Exception e) {
					logger.debug("Cannot construct a managed object vcm reference from id " + id);
					ref = null;
				}
			} else {
				logger.debug("This dre hit contains no DREREFERENCE field");
			}
		} else {
			logger.debug("This dre hit contains no DREREFERENCE field");
		}
		return ref;
	}

	/**
	 * Returns null when the hit has no autn:weight element, in which case processHit adds no
	 * weight metadata.
	 */
	protected Double getHitDocWeight(aciObject acioHit) {
		Double docWeight = null;

		aciObject acioHitWeight = acioHit.findFirstOccurrence(AutonomyQuery.AUTN_DOCWEIGHT);
		if (acioHitWeight != null) {
			docWeight = new Double(acioHitWeight.paramGetDouble("ACIO NODE VALUE"));
		}
		return docWeight;
	}

	/**
	 * The count is read as an int from the node value. A missing element raises an AUTONOMY_ERROR
	 * (message 32) instead of defaulting to zero.
	 */
	protected int getTotalHits(aciObject acioResults) throws ApplicationException {
		aciObject acioTotalHits = acioResults.findFirstOccurrence(AutonomyQuery.AUTN_TOTAL_HITS);
	    if (acioTotalHits != null) {
	    	int totalHits = acioTotalHits.paramGetInt("ACIO NODE VALUE");
	    	return totalHits;
	    } else {
	        MsgObject mo = ServerPluggableMsg.getMsgObject("32");
	        throw ApplicationException.getOne(ASErrorCode.AUTONOMY_ERROR, this, mo, null);	        
	    }
	}

	/**
	 * Picks the data type from the kind of management attribute and uses the attribute's string
	 * form as the field name. Channel, taxonomy and site are array fields, while project is a GUID
	 * but not an array field.
	 */
	protected String[] translateSearchFilter(SearchMgmtAttr attr, SearchFilter filter) throws ValidationException {
		DataType dataType = null;

		if (attr.isCreationTime() || attr.isLastModTime() || attr.isLockTime() || attr.isPublishDate() || attr.isUnpublishDate())
			dataType = DataType.DATE;
		else if (attr.isTaxonomy() || attr.isChannel() || attr.isSite() || attr.isProject())
			dataType = DataType.GUID;
		else
			dataType = DataType.STRING;

		boolean arrayField = attr.isChannel() || attr.isTaxonomy() || attr.isSite();
		try {
			return getFieldSpecifier(attr.toString(), dataType, arrayField, filter.getValue1(), filter.getValue2());
		} catch (ValidationException vde) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("23", new String[] { attr.toString() });
			throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, vde));
		}
	}

	/**
	 * Returns two arrays: [0] holds text specifiers for a content-area mapping and [0] is empty
	 * otherwise; [1] holds field specifiers for a field mapping. At least one array is non-empty
	 * on return. A range filter (value2 set) never produces text specifiers.
	 */
	protected String[][] translateSearchFilter(FQAttributeDefinitionData attr, AutonomyAttrDefMapData attrMap, SearchFilter filter)
			throws ValidationException {
		String[] textSpecifiers = new String[] {};
		String[] fieldSpecifiers = new String[] {};

		Object val1 = filter.getValue1();
		Object val2 = filter.getValue2();
		boolean rangeFilter = (val2 != null) ? true : false;

		boolean mappedToContentArea = attrMap.getContentArea();
		String field = attrMap.getFieldName();
		boolean mappedToField = (field != null && field.trim().length() > 0) ? true : false;

		// Without a field name, the only possible target is the content area, and free-text terms
		// cannot express a range, so message 27 is raised.
		if (mappedToField == false) { // must be content area mapping only
			if (rangeFilter) {
				// does not support range filter
				MsgObject mo = ServerPluggableMsg.getMsgObject("27", new String[] { attr.getAttributeDefinition().getName() });
				throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
			}
		}

		if (mappedToContentArea && rangeFilter == false) {
			try {
				textSpecifiers = getTextSpecifier(val1 == null ? null : val1.toString(), true);
			} catch (ValidationException vde) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("23", new String[] { attr.getAttributeDefinition().getName() });
				throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, vde));
			}
		}

		if (mappedToField) {
			try {
				fieldSpecifiers = getFieldSpecifier(field, attr.getAttributeDefinition().getDataType(), attrMap.getArrayField(), val1, val2);
			} catch (ValidationException vde) {
				// A failed field translation is tolerated only when content-area text specifiers
				// already exist; it is then logged and the filter searches the content area alone.
				if (textSpecifiers.length == 0) {
					MsgObject mo = ServerPluggableMsg.getMsgObject("23", new String[] { attr.getAttributeDefinition().getName() });
					throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, vde));
				}

				logger.debug("Failed to create autonomy field specifiers with the following error message " + vde.getMessage());
			}
		}

		// Reached when the mapping has neither a content area nor a field name, for a non-range
		// filter.
		if (textSpecifiers.length == 0 && fieldSpecifiers.length == 0) {

			MsgObject mo = ServerPluggableMsg.getMsgObject("28", new String[] { attr.getAttributeDefinition().getName() });
			throw (ValidationException.getOne(ASErrorCode.UNKNOWN, this, mo));
		}

		String[][] results = new String[2][];
		results[0] = textSpecifiers;
		results[1] = fieldSpecifiers;

		return results;
	}

	/**
	 * Uses the same field naming and array rules as the filter translation, but only the three
	 * time attributes are sorted as dates.
	 */
	protected String translateSortOrder(SearchMgmtAttr attr, SortOrder sortOrder) {
		DataType dataType = null;

		if (attr.isCreationTime() || attr.isLastModTime() || attr.isLockTime())
			dataType = DataType.DATE;
		else if (attr.isTaxonomy() || attr.isChannel() || attr.isSite())
			dataType = DataType.GUID;
		else
			dataType = DataType.STRING;

		boolean arrayField = attr.isChannel() || attr.isTaxonomy() || attr.isSite();
		return getSortSpecifier(attr.toString(), dataType, arrayField, sortOrder.getDescending());
	}

	/**
	 * Only the field mapping matters for sorting, because content-area text cannot be sorted; a
	 * mapping without a field name raises message 29.
	 */
	protected String translateSortOrder(FQAttributeDefinitionData attr, AutonomyAttrDefMapData attrMap, SortOrder sortOrder) throws ValidationException {
		attrMap.getContentArea();
		String field = attrMap.getFieldName();
		boolean mappedToField = (field != null && field.trim().length() > 0) ? true : false;

		if (!mappedToField) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("29", new String[] { attr.getAttributeDefinition().getName() });
			throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
		}

		return getSortSpecifier(field, attr.getAttributeDefinition().getDataType(), attrMap.getArrayField(), sortOrder.getDescending());
	}

	/**
	 * Rejects null text (message 20) and text that tokenizes to nothing (message 21). With
	 * dreContentOnly, each token is restricted to DRECONTENT, so tokens red and car become
	 * "red:DRECONTENT" and "car:DRECONTENT".
	 */
	protected String[] getTextSpecifier(String text, boolean dreContentOnly) throws ValidationException {
		if (text == null) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("20");
			throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
		}

		String[] tokens = StringUtil.tokenize(text);
		if (tokens.length == 0) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("21");
			throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
		}

		if (dreContentOnly) {
			// restrict each term to the DRECONTENT area
			for (int i = 0; i < tokens.length; i++) {
				tokens[i] = tokens[i] + ":" + "DRECONTENT";
			}

		}

		return tokens;
	}

	/**
	 * Dispatches on the data type to build the specifier. value2, when present, turns an exact
	 * match into a range, and both values are converted to the same type first.
	 */
	private String[] getFieldSpecifier(String field, DataType dataType, boolean arrayField, Object value1, Object value2) throws ValidationException {
		if (value1 == null) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("17");
			throw (ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo));
		}

		// array fields have indexes appended to the field name (attr_0, attr_1, ...)
		String fieldName;
		// The "_*" suffix lets a filter match the value at any index of an array field.
		if (arrayField)
			fieldName = field + "_*";
		else
			fieldName = field;
		// get the appropriate autonomy data type
		if (dataType.isDate() == true) {
			Date date1 = convertDate(value1);
			Date date2 = null;
			if (value2 != null)
				date2 = convertDate(value2);
			return getDateFieldSpecifier(fieldName, date1, date2);
		} else if (dataType.isNumerical() == true) {
			Number number1 = convertNumber(value1);
			Number number2 = null;
			if (value2 != null)
				number2 = convertNumber(value2);
			return getNumberFieldSpecifier(fieldName, number1, number2);
		} else if (dataType.isGUID() == true) {
			GUID id1 = convertGUID(value1);
			GUID id2 = null;
			if (value2 != null)
				id2 = convertGUID(value2);
			return getGUIDFieldSpecifier(fieldName, id1, id2);
		} else {
			// create the appropriate autonomy field specifier (and logical expression if needed)
			return getStringFieldSpecifier(fieldName, value1.toString(), value2 == null ? null : value2.toString());
		}
	}

	/**
	 * Dates are compared as epoch milliseconds. A date whose getTime() is 1000 on field F gives
	 * "EQUAL{1000}:F", and adding a second date 2000 gives "NRANGE{1000,2000}:F".
	 */
	protected String[] getDateFieldSpecifier(String field, Date date1, Date date2) {
		String specifier;
		if (date2 == null)
			specifier = "EQUAL{" + date1.getTime() + "}" + ":" + field;
		else
			specifier = "NRANGE{" + date1.getTime() + "," + date2.getTime() + "}" + ":" + field;

		return new String[] { specifier };
	}

	/**
	 * The number's toString is used as is. A string "5" converted by convertNumber becomes a
	 * Double, giving "EQUAL{5.0}:F", and "1" to "9" gives "NRANGE{1.0,9.0}:F".
	 */
	protected String[] getNumberFieldSpecifier(String field, Number number1, Number number2) {
		String specifier;
		if (number2 == null)
			specifier = "EQUAL{" + number1 + "}" + ":" + field;
		else
			specifier = "NRANGE{" + number1 + "," + number2 + "}" + ":" + field;
		return new String[] { specifier };
	}

	/**
	 * A single GUID gives "MATCH{id}:F", and two GUIDs give an "ARANGE{id1,id2}:F" range over the
	 * GUID strings.
	 */
	protected String[] getGUIDFieldSpecifier(String field, GUID id1, GUID id2) {
		String specifier;
		if (id2 == null)
			specifier = "MATCH{" + id1.getId() + "}" + ":" + field;
		else
			specifier = "ARANGE{" + id1.getId() + "," + id2.getId() + "}" + ":" + field;
		return new String[] { specifier };
	}

	protected String[] getStringFieldSpecifier(String field, String value1, String value2) throws ValidationException {
		String[] specifiers;
		if (value2 == null) {
			// one specifier per token, plus a TERM specifier over all tokens
			String[] tokens = StringUtil.tokenize(value1);
			if (tokens.length == 0) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("18");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
			}

			specifiers = new String[tokens.length + 1];
			for (int i = 0; i < tokens.length; i++)
				specifiers[i] = tokens[i] + ":" + field;

			// If value1 tokenizes to red and car with field COLOR, the result is "red:COLOR",
			// "car:COLOR" and "TERM{red,car}:COLOR".
			specifiers[tokens.length] = "TERM" + "{" + StringUtil.stringTokens(tokens, ",") + "}" + ":" + field;
		} else {
			// For a range, both bounds must be non-blank after trimming, but they are inserted
			// untrimmed. For example, "a" and "m" on field F give "ARANGE{a,m}:F".
			if (value1.trim().length() == 0) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("18");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
			} else if (value2.trim().length() == 0) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("18");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
			}
			specifiers = new String[] { "ARANGE{" + value1 + "," + value2 + "}" + ":" + field };
		}
		return specifiers;
	}

	/**
	 * Accepts a Date as is, or a String parsed with the default-locale date-time format from
	 * DateFormat.getDateTimeInstance. A date-only string or any other type raises message 19.
	 */
	protected Date convertDate(Object value) throws ValidationException {
		Date date;
		if (value instanceof Date) {
			date = (Date) value;
		} else if (value instanceof String) {
			DateFormat dateFormat = DateFormat.getDateTimeInstance();
			try {
				date = dateFormat.parse((String) value);
			} catch (ParseException pse) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] { value.toString(), "java.lang.Date" });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, pse);
			}
		} else {
			MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] { value.toString(), "java.lang.Date" });
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}
		return date;
	}

	/**
	 * Numeric strings are always parsed as Double, so "5" becomes 5.0. Number instances keep their
	 * own type and string form.
	 */
	protected Number convertNumber(Object value) throws ValidationException {
		Number number;
		if (value instanceof Number) {
			number = (Number) value;
		} else if (value instanceof String) {
			try {
				number = new Double(Double.parseDouble((String) value));
			} catch (NumberFormatException nfe) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] { value.toString(), Number.class.getName() });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, nfe);
			}
		} else {
			MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] { value.toString(), Number.class.getName() });
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}
		return number;
	}

	/**
	 * A ManagedObjectVCMRef is reduced to its object id, and strings must parse as a GUID or
	 * message 19 is raised.
	 */
	protected GUID convertGUID(Object value) throws ValidationException {
		GUID guid;
		if (value instanceof GUID)
			guid = (GUID) value;
		else if (value instanceof ManagedObjectVCMRef)
			guid = ((ManagedObjectVCMRef) value).getObjectId();
		else if (value instanceof String) {
			try {
				guid = new GUID((String) value);
			} catch (VgnIllegalArgumentException ile) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] { value.toString(), GUID.class.getName() });
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, ile);
			}
		} else {
			MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] { value.toString(), GUID.class.getName() });
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}
		return guid;
	}

	/**
	 * Array fields sort on index 0 only, whereas filters match every index. For example, field F,
	 * array, numerical, descending gives "F_0:numberdecreasing", and a non-array string ascending
	 * gives "F:alphabetical".
	 */
	protected String getSortSpecifier(String field, DataType dataType, boolean arrayField, boolean descending) {
		// array fields have indexes appended to the field name (attr_0, attr_1, ...)
		String sortField;
		if (arrayField)
			sortField = field + "_" + 0;
		else
			sortField = field;

		String sortType;
		if (dataType.isNumerical() || dataType.isDate())
			sortType = (descending) ? "numberdecreasing" : "numberincreasing";
		else
			sortType = (descending) ? "reversealphabetical" : "alphabetical";

		return sortField + ":" + sortType;
	}

	/**
	 * Each group must be non-empty (message 30). A single group is returned as its members joined
	 * with "+", without parentheses. With several groups, multi-member groups are parenthesised
	 * and the groups are joined with "+AND+". For example, [[red:C, car:C], [MATCH{g}:T]] gives
	 * "(red:C+car:C)+AND+MATCH{g}:T".
	 */
	protected String createSpecifierLogicalExpr(String[][] specifiers) throws ValidationException {
		String finalExpr = null;

		if (specifiers.length == 0) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("30");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}

		if (specifiers.length == 1) {
			if (specifiers[0].length == 0) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("30");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
			}

			finalExpr = StringUtil.stringTokens(specifiers[0], "+");
			return finalExpr;
		}

		String[] exprTokens = new String[specifiers.length];
		for (int i = 0; i < specifiers.length; i++) {
			if (specifiers[i].length == 0) {
				MsgObject mo = ServerPluggableMsg.getMsgObject("30");
				throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
			}

			String exprToken = StringUtil.stringTokens(specifiers[i], "+");
			if (specifiers[i].length > 1)
				exprTokens[i] = "(" + exprToken + ")";
			else
				exprTokens[i] = exprToken;
		}

		finalExpr = StringUtil.stringTokens(exprTokens, "+AND+");

		return finalExpr;
	}

}
