/*
 * Picks the sub-queries that answer a container-item query from the request's contained-results
 * mode: only the leaf-item query, only the sub-container query, or both. The query is read as a
 * ContainerItemDBQuery, which supplies both sub-queries and the ascending-order flag, and each
 * sub-query is built with the same request parameters.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ContainerItemDBQuery;
import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.ArrayList;

public class ContainerItemQueryImpl extends AsObjectPartitionedQueryBaseImpl {

    protected static ContainerItemQueryImpl newInstance(Query query,
			AsObjectRequestParameters params) throws ApplicationException,
			ValidationException
	{
		ContainerItemQueryImpl q = new ContainerItemQueryImpl(query, params);
		// The factory runs initialize with the same query and parameters right after construction,
		// so callers receive an instance that is already set up.
		q.initialize(query, params);
		return q;
	}

	protected ContainerItemQueryImpl(Query query,
			AsObjectRequestParameters params) {
		super(query, params);
	}

	protected ContainerItemDBQuery getQuery() {
		return (ContainerItemDBQuery) super.getQuery();
	}

	protected boolean isSubQueryOrderAscending()
	{
		return getQuery().isSubQueryOrderAscending();
	}

	protected ArrayList<AsObjectQueryImplBase> getSubQueries()
			throws ApplicationException, ValidationException
	{
		ArrayList<AsObjectQueryImplBase> subQueries =
			new ArrayList<AsObjectQueryImplBase>();

		// The parameters must be ContainerItemRequestParameters or the cast throws
		// ClassCastException; a mode no case matches adds nothing and the method returns an empty
		// list.
		switch (((ContainerItemRequestParameters) getParameters()).getContainedResultsMode())
		{
			case LEAF_ITEMS_ONLY:
				subQueries.add(
						getInstance(getQuery().getLeafItemQuery(),
								getParameters()));
				break;

			case SUB_CONTAINERS_ONLY:
				subQueries.add(
						getInstance(getQuery().getSubContainerQuery(),
								getParameters()));
				break;

			// In ALL mode the sub-container query is added before the leaf-item query, so the list
			// order is containers first, then leaves.
			case ALL:
				subQueries.add(
						getInstance(getQuery().getSubContainerQuery(),
								getParameters()));
				subQueries.add(
						getInstance(getQuery().getLeafItemQuery(),
								getParameters()));
				break;
		}

		return subQueries;
	}

}
