package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.ComparatorChain;
import org.apache.commons.collections.comparators.NullComparator;

/**
 * Sorts a list of beans in place by one or more bean properties.
 */
public class SortTagSupport {

	// logger
	private static final ContextLogger logger = LoggingManager.getContextLogger(SortTagSupport.class);

	private static final String DESCENDING = "DESC";

	/**
	 * this method will create a sorted list using the sort criteria's
	 *
	 * @param pRequestContext
	 *            the request context
	 * @param list
	 *            the list to be sorted
	 * @param pSortBy
	 *            control how the list are sorted.
	 * @param pSortOrder
	 *            Sort order is 'descending' if the value is DESC
	 * @return collection of content instances i.e.collection of sorted objects
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static List sort(RequestContext pRequestContext, List list, String pSortBy, String pSortOrder)
			throws ApplicationException {

		try {
			boolean reverseOrder = false;
			// Any order starting with "DESC", in any case, e.g. "descending", reverses every key;
			// otherwise the sort is ascending.
			if (pSortOrder != null && pSortOrder.toUpperCase().startsWith(DESCENDING)) {
				reverseOrder = true;
			}
			if (pSortBy != null) {
				// "name, date" sorts by name, then by date to break ties; names are trimmed.
				String[] properties = pSortBy.split(",");

				if (properties.length > 0) {

					ComparatorChain chain = new ComparatorChain();
					for (int i = 0; i < properties.length; i++) {
						// Null property values sort after non-null ones in ascending order.
						Comparator comp = new BeanComparator(properties[i].trim(), new NullComparator(true));
						chain.addComparator(comp, reverseOrder);
					}
					// Sorts the passed list itself and returns it; a null pSortBy leaves it
					// unchanged.
					Collections.sort(list, chain);
				}
			}
			return list;
		} catch (Throwable e) {
			if (logger.isErrorEnabled()) {
				logger.error(SysUtil.getMessage(pRequestContext.getLocale(), "828"), e);
			}
			throw ApplicationException.getOne(SysUtil.getMessage(pRequestContext.getLocale(), "828"), e);
		}

	}

}
