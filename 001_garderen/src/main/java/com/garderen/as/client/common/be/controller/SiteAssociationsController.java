package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A validation controller that handles traversing sites and spawns actions for
 * each item found. The controller executes a query with the request parameters
 * supplied by the subclass.
 */
public abstract class SiteAssociationsController extends
		VirtualActionController {

	private static final long serialVersionUID = -6359481887380078202L;

	/**
	 * Logger for this class
	 */
	private static ContextLogger logger = LoggingManager
			.getContextLogger(SiteAssociationsController.class);

	/**
	 * Indicates whether initialization was performed in the given execution environment.
	 */
	private boolean initDone = false;

	/**
	 * Indicates the maximum range of results the query will return.
	 * Currently set at a default of 100 elements
	 */
	private int DEFAULT_PAGE_SIZE = 100;

	/**
	 * Creates a new instance of this class with the specified parameters.
	 * 
	 * @param siteId
	 *            site for which the virtual action is created
	 * @param step
	 *            indicates the processing step in the validation cycle during
	 *            which to process the controller.
	 */
	public SiteAssociationsController(String siteId, VirtualActionStep step) {
		super(siteId, step);
	}

	// cached list of contentItem found
	private List<String> cachedResults = new ArrayList<String>();

	/**
	 * @see com.garderen.as.client.common.be.controller.VirtualActionController#getChunk(java.util.Map,
	 *      int)
	 */
	public List<VirtualAction> getChunk(Map<String, Object> parameterMap,
			int chunkSize) throws ApplicationException, ValidationException,
			AuthorizationException {
		// Runs only once per instance; the first call also stamps the timestamp if none is set
		// yet.
		init(parameterMap);
		if (logger.isTraceEnabled()) {
			logger.trace("Requesting a chunk of " + chunkSize + " elements.");
		}
		List<VirtualAction> chunk = new ArrayList<VirtualAction>();
		int cachedResultsSize = cachedResults.size();
		// The cache is refilled only when it holds fewer ids than requested. New ids are appended
		// after any ids still left in the cache.
		if (cachedResultsSize < chunkSize) {
			loadCachedResults(parameterMap);
			cachedResultsSize = cachedResults.size();
		}

		String id;
		VirtualAction va;
		// For example, if chunkSize is 10 and the cache holds 4 ids after a reload, maxIndex is 4
		// and the cache is emptied below.
		int maxIndex = Math.min(chunkSize, cachedResultsSize);
		for (int i = 0; i < maxIndex; i++) {
			id = cachedResults.get(i);
			// The id is excluded even when no action is built for it, so a skipped item still
			// counts as handled.
			addExcludedItemId(id);
			va = getContentItemAction(id);
			if (va != null)
				chunk.add(va);
		}

		// The remaining ids are copied into a new list rather than kept as a subList view of the
		// old one.
		if (maxIndex < cachedResultsSize) {
			cachedResults = new ArrayList<String>(cachedResults.subList(
					maxIndex, cachedResultsSize));
		} else {
			cachedResults = new ArrayList<String>();
		}

		if (logger.isTraceEnabled()) {
			logger.trace("Return a chunk of " + chunk.size() + " elements:");
			int size = chunk.size();
			for (int i = 0; i < size; i++) {
				va = chunk.get(i);
				logger.trace("- " + va.getClass().getSimpleName() + "("
						+ va.getObjectId() + ")");
			}
		}
		// Counts only the non-null actions actually returned.
		setCountSpawnedActions(getCountSpawnedActions() + chunk.size());
		return chunk;
	}

	/**
	 * Fetch the query result cache to avoid calling the query every time we need to expand a controller
	 */
	private void loadCachedResults(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {
		// With a null query the cache stays as it is and the excluded ids are not reset.
		Query query = getQuery(parameterMap);
		if (query != null) {
			RequestParameters rp = getRequestParameters(query, parameterMap);
			List results = QueryManager.executeListQuery(query, rp);
			int resultsSize = results.size();
			// At most DEFAULT_PAGE_SIZE ids are taken per query. For example, 250 results give 100
			// cached ids, so a larger chunk comes back short.
			List subList = results.subList(0, Math.min(resultsSize, DEFAULT_PAGE_SIZE));
			int size = subList.size();
			for (int i = 0; i < size; i++) {
				ContentItem ci = (ContentItem) subList.get(i);
				String id = ci.getContentManagementId().getId();
				if (!cachedResults.contains(id))
					cachedResults.add(id);
			}
			// Cleared only after the query has run, so getQuery and getRequestParameters still see
			// the ids handed out since the last load.
			resetExcludedItemIds();
		}
	}

	/**
	 * Stays null until the first id is added, and again after each reset, so getExcludedItemIds
	 * may return null.
	 */
	private Set<String> excludedItemIds = null;

	protected void addExcludedItemId(String id) {
		if (excludedItemIds == null)
			excludedItemIds = new HashSet<String>();
		excludedItemIds.add(id);
	}

	protected void resetExcludedItemIds() {
		excludedItemIds = null;
	}

	protected Set<String> getExcludedItemIds() {
		return excludedItemIds;
	}

	/**
	 * initialize this controller
	 * 
	 * @param parameterMap
	 *            the current parameters
	 * @throws ValidationException
	 *             if a problem occurred while creating the virtual actions that
	 *             will be executed
	 * @throws AuthorizationException
	 *             if the end user isn't authorized to execute the virtual
	 *             action
	 * @throws ApplicationException
	 *             if an application error occurred
	 */
	protected void init(Map<String, Object> parameterMap)
			throws ApplicationException, ValidationException,
			AuthorizationException {

		if (!initDone) {
			if (logger.isTraceEnabled()) {
				logger.trace("****** init " + getClass().getName() + "*****");
			}

			// Set before the timestamp check so that the block runs only once.
			initDone = true;

			if (getTimestamp() == null) {
				setTimestamp(new Date());
			}
		}

	}

	/**
	 * Creates a virtual action for the current item id.
	 * 
	 * @param id
	 *            id of the content item
	 * @return the virtual action, or null to skip the item
	 */
	protected abstract VirtualAction getContentItemAction(String id);

	/**
	 * The function {@link QueryManager#executeListQuery(Query, RequestParameters)}
	 * will be called using the query returned by this function.
	 * @param parameterMap param used in {@link com.garderen.as.client.common.be.controller.VirtualActionController#getChunk(java.util.Map, int)}
	 * @return null to skip running a query for this controller
	 */
	protected abstract Query getQuery(Map<String, Object> parameterMap) throws ApplicationException;
	
	/**
	 * The function {@link QueryManager#executeListQuery(Query, RequestParameters)}
	 * will be called using the request parameters returned by this function.
	 * @param query the client query
	 * @param parameterMap the parameters used in {@link com.garderen.as.client.common.be.controller.VirtualActionController#getChunk(java.util.Map, int)}
	 */
	protected abstract RequestParameters getRequestParameters(Query query, Map<String, Object> parameterMap);
	
}
