package com.garderen.as.client.common;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;

/**
 * This class provides a common method to apply order by rules to queries.
 * 
 * 
 */
public class OrderByTricks 
{
	private static ContextLogger LOG = LoggingManager.getContextLogger(OrderByTricks.class);
	/**
	 * This method adds a sort by to the query depending on the prop type. 
	 * The following are the ordering rules: 
	 * <ul>
	 * <li>ManagedObjectQueryProp can never be sorted on.</li>
	 * <li>ManagedObjectAttributeProp can only be sorted on in a
	 * ContentInstanceDBQuery.</li>
	 * <li>StaticFileProp can only be sorted on in a StaticFileDBQuery.</li>
	 * </ul>
	 * Unsupported combinations are logged and ignored.
	 * @param query the query on which sort by needs to be applied.
	 * @param prop the sort by property
	 * @param asc ascending or descending
	 * @param name field name
	 */
	public static void addOrderBy(Query query, IObjectProp prop, boolean asc, String name)
	{
		// Rejections are only logged; the query is left unchanged and the caller gets no error.
		// ManagedObjectQueryProp is tested first, so it is refused for every query type.
		if (prop instanceof ManagedObjectQueryProp)
		{
			LOG.error("Cannot oder by field: " + name);
		}
		else if (prop instanceof ManagedObjectAttributeProp && !(query instanceof ContentInstanceDBQuery))
		{
			LOG.error("Cannot oder by field: " + name);
		}
		else if(prop instanceof StaticFileProp && !(query instanceof StaticFileDBQuery))
		{
			LOG.error("Cannot oder by field: " + name);
		}
		else
		{
			// Any prop type not named in the checks above is passed through with no check.
			query.addOrderBy(prop, asc);
		}
	} // addOrderBy
} // OrderByTricks
