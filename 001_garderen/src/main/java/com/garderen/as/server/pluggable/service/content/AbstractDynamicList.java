package com.garderen.as.server.pluggable.service.content;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

/**
 * <p>
 * Base class for dynamic lists.  Creates a list that provides its elements 
 * in sub-groups of a configurable size called pages, on an as-needed basis.  
 * <p>
 * Subtypes may set the {@code pageSize} property.
 * <P>
 * Subclasses must provide {@code size} and {@code getElements}.
 */

public abstract class AbstractDynamicList<E>
extends AbstractList<E>
implements RandomAccess, Serializable {

	private static final ContextLogger log = 
		LoggingManager.getContextLogger(AbstractDynamicList.class);

	/**
	 * Default page size constant.
	 */
	public static final int DEFAULT_PAGESIZE = 50;

	/**
	 * Subtypes report collection size.
	 * @return container data collection size.
	 */
	public abstract int size();

	/**
	 * Subtypes provides elements for a page.
	 * @param from start range.
	 * @param to   end range.
	 * @return list of elements ranging between {@code from} and {@code to}.
	 */
	protected abstract List<E> getElements(int from, int to);

	// Service: List record.

	private List<E> list;

	protected void setList(List<E> list) {
		this.list = list;
	}

	protected List<E> getList() {
		return this.list;
	}

	// Service: Running page range state.

	private int pageStart = 0;

	// encapsulate runtime parameters.
	private void setPageStart(int start) {
		pageStart = start;
	}

	private int getPageStart() {
		return pageStart;
	}

	private int pageSize = DEFAULT_PAGESIZE;

	protected void setPageSize(int size) {
		pageSize = size;
	}

	public int getPageSize() {
		return pageSize;
	}

	// Interface: AbstractList<E>

	/**
	 * <p>
	 * This dynamic list operates along requested range of elements providing
	 * just what is needed at the time.
	 */
	public E get(int index) {
		validateRange(index, index + 1);
		return getList().get(index - getPageStart());
	}

	/**
	 * <p>
	 * This dynamic list operates along requested range of elements providing
	 * just what is needed at the time.
	 */
	public List<E> subList(int fromIndex, int toIndex) {
		validateRange(fromIndex, toIndex);
		// The result is a view of the current page. A later page load swaps in a new list, so the
		// view keeps the old data.
		return getList().subList(fromIndex - getPageStart(), toIndex - getPageStart());
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("DynamicList(");
		sb.append("pageStart=").append(getPageStart()).append(",");
		sb.append("pageSize=")	.append(getPageSize()).append(",");
		sb.append("size=")		.append(size());
		sb.append(")");
		return sb.toString();
	}

	/**
	 * <p>
	 * Loads a new page when the requested range is outside the current page.
	 * 
	 * @param fromIndex start of element range
	 * @param toIndex   end of element range
	 */
	private void validateRange(int fromIndex, int toIndex) {
		if (fromIndex < 0) {
			throw new IndexOutOfBoundsException(Integer.toString(fromIndex));
		}
		// An empty range (fromIndex == toIndex) is allowed.
		if (fromIndex > toIndex) {
			throw new IndexOutOfBoundsException(Integer.toString(fromIndex) + ">"
			+ Integer.toString(toIndex));
		}
		// A new page is loaded when none is loaded yet or when the range leaves the loaded page.
		if ((getList() == null)
		|| (fromIndex 	< getPageStart())
		|| (toIndex		> (getPageStart() + getList().size()))) {
			// The page grows to at least pageSize and is capped at size(). For example, with
			// pageSize 50 and size 120, get(100) loads 100..119 and sets pageStart to 100. For
			// get(120) an empty page is loaded, and the page list's own bounds check throws.
			toIndex = Math.min(Math.max(toIndex, fromIndex + getPageSize()), size());
			// The page is copied, so it does not depend on the list that getElements returned.
			setList(new ArrayList<E>(getElements(fromIndex, toIndex)));
			setPageStart(fromIndex);
		}
	}
}
