package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.WhereClause;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Runs a query in one pass when every filter can be applied directly. Otherwise the first pass
 * selects ids, or types, and a second pass loads the full objects by id in chunks, keeping the
 * first-pass order.
 */
public abstract class AsObjectMultiPassSqlQueryBase extends
		AsObjectSqlQueryBase {

	protected enum MultiPassQueryComponentId {
		SINGLE_PASS_QUERY,
		MULTI_PASS_COUNT_QUERY,
		ID_SELECT_QUERY,
		SELECT_BY_ID_QUERY
	};
	
	private static final ContextLogger logger = LoggingManager
	.getContextLogger(AsObjectMultiPassSqlQueryBase.class);

	/**
	 * Maximum number of ids per select-by-id query. For example, 120 ids run as 50, 50 and 20.
	 */
	protected static final int QUERY_BY_ID_CHUNK_SIZE = 50;

	private MultiPassQueryComponentId mMultiPassQueryComponentId = MultiPassQueryComponentId.SINGLE_PASS_QUERY;
	
	protected static AsObjectQueryImplBase getInstance(
			Query query, AsObjectRequestParameters parameters,
			MultiPassQueryComponentId multiPassQueryComponentId)
			throws ApplicationException, ValidationException {
		AsObjectQueryImplBase queryIntf = getInstance(query,parameters);
		// The component role is set only on multi-pass queries. Any other implementation is
		// returned as is.
		if (queryIntf instanceof AsObjectMultiPassSqlQueryBase) {
			((AsObjectMultiPassSqlQueryBase)queryIntf).setMultiPassQueryComponentId(multiPassQueryComponentId);
		}
		return queryIntf;
	}
	
	protected static int executeQueryCount(Query query,
			AsObjectRequestParameters params, MultiPassQueryComponentId multiPassQueryComponentId)
			throws ApplicationException, ValidationException {
		return getInstance(query, params, multiPassQueryComponentId).fetchQueryCount();
	}
	
	protected static List executeQuerySelect(Query query,
			AsObjectRequestParameters params, int fromIndex, int toIndex, MultiPassQueryComponentId multiPassQueryComponentId)
			throws ApplicationException, ValidationException {
		// Parameters are validated before a select. executeQueryCount skips this step.
		validateParameters(query, params);
		return getInstance(query, params, multiPassQueryComponentId).fetchQueryResults(
				fromIndex, toIndex);
	}
	
	protected AsObjectMultiPassSqlQueryBase(Query query, AsObjectRequestParameters params) {
		super(query,params);
	}
	
	protected void setMultiPassQueryComponentId(MultiPassQueryComponentId multiPassQueryComponentId) {
		mMultiPassQueryComponentId = multiPassQueryComponentId;
	}
	
	protected MultiPassQueryComponentId getMultiPassQueryComponentId() {
		return mMultiPassQueryComponentId;
	}
	
	/**
	 * Checks whether this query is acting as one of the component query of the multi-pass query.
	 * 
	 * @return True if the query is being used as a component query of multi-pass query. False otherwise.
	 */
	protected boolean isMultiPassQueryComponent() {
		return !MultiPassQueryComponentId.SINGLE_PASS_QUERY.equals(getMultiPassQueryComponentId());
	}
	
	protected boolean isLimitResults() {
		// The select-by-id pass is never limited, because the chunk of ids already bounds its
		// size. Other roles keep the superclass limit.
		return !MultiPassQueryComponentId.SELECT_BY_ID_QUERY.equals(getMultiPassQueryComponentId()) && super.isLimitResults();
	}
	
	protected List fetchQueryResults(int fromIndex, int toIndex)
			throws ApplicationException, ValidationException {

		
		// Component queries always take the single-pass path. This keeps an id or count sub-query
		// from starting another multi-pass run.
		if (isMultiPassQueryComponent() || isSinglePassQuery()) {
			return super.fetchQueryResults(fromIndex, toIndex);
		} else {
			/* The query is not acting as a component of multi-pass query and it is not possible to apply
			 * all the query filters in a single pass.
			 * Proceed with multi-pass execution.
			 */
			if (isHomogeneousQuery()) {
				return fetchHomogeneousResults(fromIndex, toIndex); 
			} else {
				return fetchHeterogeneousResults(fromIndex, toIndex);
			}
		}

	}
	
	/**
	 * Fetches the query results using the default multi-pass query model.
	 * @param fromIndex The index from where to start the fetch.
	 * @param toIndex the upper bound on the number of results to fetch.
	 * @return The list of query result objects.
	 * @throws ApplicationException If an error occurs executing the query.
	 * @throws ValidationException If an error occurs executing the query.
	 */
	protected List fetchHomogeneousResults(int fromIndex, int toIndex)
			throws ApplicationException, ValidationException {
		
		if (logger.isTraceEnabled()) {
			logger.trace("Fetching homogeneous multi-pass query results:" + getQuery() + " fromindex: " + fromIndex + " toIndex: " + toIndex);
		}
		
		Object[] rids = identifyResults(fromIndex, toIndex);
		return queryByResultIds(rids);
	}
	
	/**
	 * Fetches the query results using heterogeneous query model.
	 * @param fromIndex The index from where to start the fetch.
	 * @param toIndex the upper bound on the number of results to fetch.
	 * @return The list of query result objects.
	 * @throws ApplicationException If an error occurs executing the query.
	 * @throws ValidationException If an error occurs executing the query.
	 */
	protected List fetchHeterogeneousResults(int fromIndex, int toIndex) throws ApplicationException, ValidationException {
		
		if (logger.isTraceEnabled()) {
			logger.trace("Fetching heterogeneous multi-pass query results:" + getQuery() + " fromindex: " + fromIndex + " toIndex: " + toIndex);
		}

		List firstPassResults = fetchFirstPassResults(fromIndex, toIndex);
		return queryByResultTypes(firstPassResults);
	}
	
	/**
	 * Fetches the count of query results. 
	 * The query performed to determine the number of results may be
	 * different from the query executed to fetch the results.
	 * @return The count of query results
	 * @throws ApplicationException If an error occurs executing the query.
	 * @throws ValidationException If an error occurs executing the query.
	 */
	protected int fetchQueryCount() throws ApplicationException,
			ValidationException {

		
		if (isMultiPassQueryComponent() || isSinglePassQuery()) {
			return super.fetchQueryCount();
		} else {
			/* The query is not acting as a component of multi-pass query and it is not possible to apply
			 * all the query filters in a single pass.
			 * Get the count from the multi-pass query model.
			 */
			if (logger.isTraceEnabled()) {
				logger.trace("Executing multi-pass db query count:" + getQuery());
			}
			Query query = getFirstPassQuery();
			AsObjectRequestParameters params = getFirstPassParameters();

			// The count comes from the first-pass query, run in the count component role.
			return executeQueryCount(query, params, MultiPassQueryComponentId.MULTI_PASS_COUNT_QUERY);
		}
		
	}

	/**
	 * Checks whether the query can be executed in a single pass 
	 * without using the multi-pass query model.
	 * 
	 * @return True if the query need not be executed using the multi-pass query model. False otherwise.
	 */
	protected boolean isSinglePassQuery() {
		// Single pass needs a homogeneous query and top-level where terms only. It also needs
		// either no order-by on non-column properties or no multi-valued queries.
		return isHomogeneousQuery() && hasOnlyTopLevelWhereTerms() &&
			(!hasNonTableColumnOrderByTerms() || !hasMultiValuedQueries());
	}
	
	
	/**
	 * Checks whether the query selects data for a single type
	 * 
	 * @return True if data for only one type is selected, false otherwise.
	 */
	protected boolean isHomogeneousQuery() {
		return true;
	}
	
	/**
	 * Get the object properties that have their data sourced from 
	 * tables other than the table for the object itself.
	 * @param nonTopLevelProps The set of non-top-level properties
	 */
	protected abstract void getNonTopLevelProps(Set nonTopLevelProps);
	

	/**
	 * Check whether the where terms contains any where terms that 
	 * have an object property that does not have its data on the top-level table.
	 * 
	 * @return True if the where clause does not have any non-top-level props, false otherwise.
	 */
	protected boolean hasOnlyTopLevelWhereTerms() {
		Set nonTopLevelProps = new HashSet();
		getNonTopLevelProps(nonTopLevelProps);
		Query query = getQuery();
		WhereClause whereClause = query.getWhereClause();
        // Rebuilds the mWhereTerms field on every call. With no where clause it stays empty and
        // the method returns true.
        mWhereTerms = new ArrayList();

		if (whereClause != null) {
            whereClause.getWhereTerms(mWhereTerms);
		}
		
		for (Iterator iterator = mWhereTerms.iterator(); iterator.hasNext();) {
			WhereTerm term = (WhereTerm) iterator.next();
			IObjectProp prop = term.getProp();
			// One non-top-level where term is enough to force multi-pass.
			if (nonTopLevelProps.contains(prop)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Check whether the orderby list contains any orderby entries that 
	 * have an object property that does have its data not on the top-level table.
	 * 
	 * @return True if all the orderby entries correspond to the top level table, false otherwise.
	 */
	protected boolean hasOnlyTopLevelOrderByTerms() {
		HashSet nonTopLevelProps = new HashSet();
		getNonTopLevelProps(nonTopLevelProps);
		HashSet orderByProps = getQuery().getOrderByProperties();
		for (Iterator iterator = orderByProps.iterator(); iterator.hasNext();) {
			Object prop = iterator.next();
			if (nonTopLevelProps.contains(prop)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Get the object properties that does not have data in a table column.
	 * 
	 * @param nonTableColumnProps The set of properties that do not have data in a table column.
	 */
	protected abstract void getNonTableColumnProps(Set nonTableColumnProps);
	
	/**
	 * Check whether the orderby list contains any orderby entries that 
	 * have an object property that does not have its data in a table column.
	 * 
	 * @return True if the orderby clause contains any object properties data that are not in a table column, false otherwise.
	 */
	protected boolean hasNonTableColumnOrderByTerms() {
		Set nonTableColumnProps = new HashSet();
		getNonTableColumnProps(nonTableColumnProps);
		ArrayList orderByList = getQuery().getOrderByList();
		// A null order-by list counts as having no non-column terms.
		if (orderByList == null) {
			return false;
		}
		for (Iterator iterator = orderByList.iterator(); iterator.hasNext();) {
			Query.OrderByEntry orderbyTerm = (Query.OrderByEntry) iterator.next();
			if (nonTableColumnProps.contains(orderbyTerm.getProperty())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Get a list of the result ids of the objects selected by executing the first pass of multi-pass 
	 * query. This may be the actual ids of the result objects or some other static value as an order id. 
	 * 
	 * @param fromIndex The index from where to start the fetch.
	 * @param toIndex the upper bound on the number of results to fetch.
	 * @return The array of values containing the result ids of the retrieved results.
	 * @throws ApplicationException If an error occurs executing the query.
	 * @throws ValidationException If an error occurs executing the query.
	 */
	protected Object[] identifyResults(int fromIndex, int toIndex) throws ApplicationException, ValidationException {
		
		if (logger.isTraceEnabled()) {
			logger.trace("Identifying results - fromindex: " + fromIndex+ " toIndex: " +  toIndex);
		}
		
		List resultObjects = fetchFirstPassResults(fromIndex, toIndex);
		int numIds = resultObjects.size();
		// The subclass supplies the array so its element type matches the ids from getResultId.
		Object[] resultIds = getResultIdArray(numIds);
		for (int i = 0; i < numIds; i++) {
			resultIds[i] = getResultId(resultObjects.get(i));
		}
		return resultIds;
	}
	
	/**
	 * Executes the first query in the multi-pass query and fetches the results.
	 * @param fromIndex The index from where to start the fetch.
	 * @param toIndex the upper bound on the number of results to fetch.
	 * @return The list of query result objects.
	 * @throws ApplicationException If an error occurs executing the query.
	 * @throws ValidationException If an error occurs executing the query.
	 */
	protected List fetchFirstPassResults(int fromIndex, int toIndex) throws ApplicationException, ValidationException {
		
		if (logger.isTraceEnabled()) {
			logger.trace("Fetching first pass results - fromindex: " + fromIndex+ " toIndex: " +  toIndex);
		}
		

		Query query = getFirstPassQuery();
		AsObjectRequestParameters params = getFirstPassParameters();

		return executeQuerySelect(query, params, fromIndex, toIndex, MultiPassQueryComponentId.ID_SELECT_QUERY);
	}

	/**
	 * Get the query that is used in the first pass of the multi-pass query model. 
	 * @return The query to be executed in the first pass of multi-pass query execution
	 * @throws ValidationException If an error occurs initializing the query.
	 * @throws ApplicationException If an error occurs initializing the query.
	 */
	protected abstract Query getFirstPassQuery() throws ApplicationException, ValidationException;
	
	/**
	 * Get the parameters that are used in the first pass query of the multi-pass query model.
	 * @return The parameters for the query to be executed in the first pass.
	 * @throws ValidationException If an error occurs initializing the query.
	 * @throws ApplicationException If an error occurs initializing the query.
	 */
	protected abstract AsObjectRequestParameters getFirstPassParameters() throws ApplicationException, ValidationException;
	
	
	/**
	 * Get a list of result objects corresponding to the given result ids.
	 * 
	 * @param rids The array of values containing the ids of the result objects.
	 * This value could be a id of the objects as well as a static value.
	 * @return The list of results objects.
	 * @throws ApplicationException If an error occurs executing the query.
	 * @throws ValidationException If an error occurs executing the query.
	 */
	protected List queryByResultIds(Object[] rids) throws ApplicationException, ValidationException {
		
		if (rids == null || rids.length == 0) {
			// Returns a fixed-size empty list whose backing array has the result object class.
			return Arrays.asList((Object[])Array.newInstance(getResultObjectClass(), 0));
		}
		
		// The query and parameters are cloned so the caller's query is left unchanged. The where
		// clause is cleared because the id terms replace the original filters.
		Query idQuery = (Query) getQuery().clone();
		AsObjectRequestParameters idParams = (AsObjectRequestParameters) (getParameters().clone());
		idQuery.clearWhereClause();
		// Order-by is dropped when all order-by properties are top-level, since orderResults
		// restores the first-pass order anyway. Otherwise it is kept.
		if (hasOnlyTopLevelOrderByTerms()) {
			idQuery.clearOrderByList();
		}
		
		return queryByResultIds(idQuery, idParams, rids);
	}

	/**
	 * Execute heterogeneous multi-pass query model. 
	 * This just executes the query once for each type of the results.
	 * The results from each query execution are combined into a single list.
	 *  
	 * @param firstPassResults The list of results retrieved when executing the first pass query.
	 * @return The list of result objects.
	 * @throws ApplicationException If an error occurs executing the query.
	 * @throws ValidationException If an error occurs executing the query.
	 */
	protected List queryByResultTypes(List firstPassResults) throws ApplicationException, ValidationException {
		if (firstPassResults == null || firstPassResults.size() == 0) {
			return Arrays.asList((Object[])Array.newInstance(getResultObjectClass(), 0));
		}
		
		int numResults = firstPassResults.size();
		List<Object> resultOrder  = new ArrayList<Object>(numResults);
		// Ids are grouped by type for one query per type, while resultOrder keeps the first-pass
		// order across all types.
		Map<Object,List<Object>> resultTypeMap  = new HashMap<Object, List<Object>>(numResults);
		for (Iterator iterator = firstPassResults.iterator(); iterator
				.hasNext();) {
			Object result = iterator.next();
			Object type = getResultType(result);
			List<Object> typeList = resultTypeMap.get(type);
			if (typeList == null) {
				typeList = new ArrayList<Object>(numResults);
				resultTypeMap.put(type, typeList);
			}
			typeList.add(getResultId(result));
			resultOrder.add(getResultId(result));
		}
		
		
		// One parameter clone is shared by every type query.
		AsObjectRequestParameters idParams = (AsObjectRequestParameters) (getParameters().clone());
		
		Map<Object,Object> resultMap = new HashMap<Object,Object>(numResults);
		
		Set<Object> types = resultTypeMap.keySet();
		
		// HashMap key order is unspecified, so types are fetched in any order. The final loop
		// restores the first-pass order.
		for (Iterator<Object> iterator = types.iterator(); iterator.hasNext();) {
			Object type = iterator.next();
			
			Query typeQuery = getResultTypeQuery(type);
			List<Object> resultIds = resultTypeMap.get(type);
			
			List<Object> typeResults = queryByResultIds(typeQuery,idParams,resultIds.toArray(new Object[resultIds.size()]));
			for (Object typeResult : typeResults) {
				// Results of all types share one map keyed by id. If two types return the same id,
				// the later type's object replaces the earlier.
				resultMap.put(getResultId(typeResult), typeResult);
			}			
		}
		
		List<Object> resultList  = new ArrayList<Object>(numResults);

		for (Iterator<Object> iterator = resultOrder.iterator(); iterator
				.hasNext();) {
			Object resultId = iterator.next();
			Object result = resultMap.get(resultId);
			// Ids the second pass did not return are dropped, so the list can be shorter than the
			// first pass.
			if (result != null) {
				resultList.add(result);
			}
		}
		
		return resultList;
	}

	/**
	 * Get the results corresponding to the result ids by executing the given query.
	 * 
	 * @param idQuery The query to execute to retrieve the results for the given ids. 
	 * @param idParams The parameters to use when retrieving the results. 
	 * @param rids The array of values containing the ids of the result objects.
	 * This value could be a id of the objects as well as a static value.
	 * @return The list of results objects.
	 * @throws ApplicationException If an error occurs executing the query.
	 * @throws ValidationException If an error occurs executing the query.
	 */
	protected List<Object> queryByResultIds(Query idQuery, AsObjectRequestParameters idParams, Object[] rids) throws ApplicationException,
			ValidationException {
		if (rids == null || rids.length == 0) {
			return Arrays.asList((Object[])Array.newInstance(getResultObjectClass(), 0));
		}
		
		if (logger.isTraceEnabled()) {
			logger.trace("Query results by id - num results: " + rids.length);
		}
		
		List<Object> results = new ArrayList<Object>(rids.length);

		// Ceiling of ids / 50. For 120 ids, 120/50 = 2 plus 1 for the remainder of 20 gives 3
		// chunks.
		int numChunks = (rids.length/QUERY_BY_ID_CHUNK_SIZE);
		numChunks += (rids.length % QUERY_BY_ID_CHUNK_SIZE) > 0  ? 1 : 0;
		
		int idIndex = 0;
		for (int chunkIndex = 0; chunkIndex < numChunks; chunkIndex++) {
			// Every chunk is full except the last. For 120 ids, at idIndex 100 this gives 120 -
			// 100 = 20.
			int chunkSize = rids.length >= (idIndex + QUERY_BY_ID_CHUNK_SIZE) ? QUERY_BY_ID_CHUNK_SIZE : rids.length - idIndex;
			Object[] chunkRids = new Object[chunkSize];
			
			/*
			 * Set up the where clause to query the result objects by ids. 
			 */
			WhereClause clause = idQuery.createWhereClause();
			for (int chunkItemIndex = 0 ;  chunkItemIndex < chunkSize; chunkItemIndex++) {
				chunkRids[chunkItemIndex] = rids[idIndex++];
      
				addResultIdToWhereClause(clause, chunkRids[chunkItemIndex]);
				
				if (logger.isTraceEnabled()) {
					logger.trace("Querying for result: " + chunkRids[chunkItemIndex]);
				}
			}
			// The id terms are OR-ed, so a row matching any id in the chunk is returned.
			clause.setMatchAny(true);
			idQuery.setWhereClause(clause);
			
			// Each chunk is its own query, so the range is always 0 to chunkSize, not the caller's
			// page range.
			Object[] chunkResults = executeQuerySelect(idQuery, idParams, 0, chunkSize, MultiPassQueryComponentId.SELECT_BY_ID_QUERY).toArray(
				(Object[]) Array.newInstance(getResultObjectClass(), 0));
			/* Order the results according to the original ids. */
			chunkResults = orderResults(chunkRids,chunkResults);
			
			results.addAll(Arrays.asList(chunkResults));
			
		}
		// Leaves idQuery without the last chunk's id filter. queryByResultTypes relies on this to
		// reuse a type query.
		idQuery.clearWhereClause();
		
		return results;	
		
	}
	
	/**
	 * Add the specified result id to the given where clause to select the result of requested id.
	 * @param clause The where clause which is used to filter the query results.
	 * @param result The result id to add to the where clause.
	 */
	protected abstract void addResultIdToWhereClause(WhereClause clause, Object result);
		
	/**
	 * Order the results according to the ids in the result ids array. 
	 * Result ids that do not correspond to a result are skipped.
	 * @param rids The array of values containing the ids of the result objects.
	 * This value could be a id of the objects as well as a static value.
	 * @param results The array of result objects to sort. 
	 * @return The array of results sorted according to the original result ids.
	 * @throws ApplicationException If an error occurs executing the query.
	 */
	protected Object[] orderResults(Object[] rids, Object[] results) throws ApplicationException {
		// Null results are skipped. If two results share an id, the later one wins.
		Map<Object, Object> resultsMap = new HashMap<Object, Object>(results.length);
		
		for (int i = 0; i < results.length; i++) {
			if (results[i] != null) {
				resultsMap.put(getResultId(results[i]), results[i]);
			}
		}

		List<Object> resultsArray = new ArrayList<Object>(results.length);
		// Ids with no matching result are skipped, so the array can be shorter than rids. A
		// repeated id yields the same object twice.
		for (int j = 0; j < rids.length; j++) {
			Object result = resultsMap.get(rids[j]);
			if (result != null) {
				resultsArray.add(result);
			}
		}
		
		return resultsArray.toArray((Object[])Array.newInstance(getResultObjectClass(), 0));
	}
	
	/**
	 * Extract the result id from the given query result object. 
	 * This might be the actual result object id or a static value.
	 * @param result The result object to extract the id from.
	 * @return object containing the result id.
	 */
	protected abstract Object getResultId(Object result);

	/**
	 * Create an array of objects of the class used to refer to the results ids of the query results. 
	 * @param size The size of the array to create.
	 * @return The array containing the objects that correspond to the result ids.
	 */
	protected abstract Object[] getResultIdArray(int size);
		
	/**
	 * Get the type of the specified result object. This corresponds to the result id returned 
	 * by the first pass of the multi-pass query. 
	 * @param result The result object whose type is to be extracted.
	 * @return The id of the type corresponding to the given result.
	 * @throws ApplicationException If an error occurs executing the query.
	 */
	protected abstract Object getResultType(Object result) throws ApplicationException;
	
	/**
	 * Get the query for the specified result type.
	 * @param resultType The result id form the first pass of the multi-pass query corresponding to the type of result to get.
	 * @return The query to get the results of the specified type.
	 */
	protected abstract Query getResultTypeQuery(Object resultType);
	
}
