package com.garderen.as.common.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.PagingList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract class for generating PagingLists that contain the
 * <em>adapted</em> (ie. transformed) data of some other
 * PagingList.
 * 
 * Some of the behavior of a PagingList is inherited,
 * such as page iteration. Therefore, it shares the characteristics
 * of the underlying paging list -- efficiency, memory consumption, etc.
 * The client of this class does not need to know anything about
 * the underlying paging list. 
 * 
 */
public abstract class AdapterPagingList extends PagingList {

	/**
	 * Only subList and size read from this list. Paging behaviour is inherited from PagingList.
	 */
	private IPagingList underlyingPagingList;
	private Object      context;

	/**
	 * The constructor that must be used.
	 *
	 * @param context is a generic object that does not get used within this class. You can pass in 
	 * whatever you want (maybe a transformer utility object or something) and your derived class
	 * can access the memory by using the getContext() accessor method.
	 */
  public AdapterPagingList(IPagingList underlyingPagingList, Object context) {
		this.underlyingPagingList = underlyingPagingList;
		this.context              = context;
	}

	/**
	 * The constructor that must be used when "context" is
	 * not needed. The "context" will be set to null.
	 */
	public AdapterPagingList(IPagingList underlyingPagingList) {
		this(underlyingPagingList, null);
	}

	/**
	 * Allows derived classes to access the underlying paging list.
	 */
	protected final IPagingList getUnderlyingPagingList() {
		return underlyingPagingList;
	}

	/**
	 * Allows derived classes to access the context object.
	 */
	protected final Object getContext() {
		return context;
	}

	/**
	 * The derived classes must implement this method to do the actual
	 * data adaption.
	 *
	 * Return null to ignore an object.
	 *
	 * Throws an ApplicationException.
	 */
	protected abstract Object adapt(Object object) throws ApplicationException;

	/**
	 * Returns a list of objects with the specified range [beginIndex, endIndex] in the
	 * the output of adapt() applied to the underlyingPagingList's elements.
	 * 
	 * @see com.garderen.as.client.javabean.PagingList#subList(int, int)
	 */
	public final List subList(int beginIndex, int endIndex) throws ApplicationException {
		// The range goes to the underlying list unchanged, so that list's bounds rules and errors
		// apply. Elements dropped by adapt() make the page shorter than the range.
		return adaptPage(underlyingPagingList.subList(beginIndex, endIndex));
	}

	/**
	 * Returns the size of the underlying list.
	 * @see com.garderen.as.client.javabean.IPagingList#size()
	 */
	public int size() throws ApplicationException {
		// Counts underlying elements, including ones adapt() drops. It can therefore exceed the
		// number of elements the pages actually return.
		return underlyingPagingList.size();
	}

	// For testing only.
	public static void main(String[] args) {
		try {
			AdapterPagingList cooked = new TestAdapterPagingList(new ArrayPagingList(new Integer[]{new Integer(10),
					new Integer(20), new Integer(30), new Integer(40), new Integer(50), new Integer(60),
					new Integer(70)}));
			System.out.println("The last element is " + cooked.get(cooked.size() - 1));
			List oneThroughFour = cooked.subList(1, 4);
			Iterator it = oneThroughFour.iterator();
			while (it.hasNext()) {
				System.out.print(it.next() + " ");
			}
			System.out.println();
			int pageNum = 1;
			Iterator pages = cooked.pageIterator(2);
			while (pages.hasNext()) {
				List page = (List) pages.next();
				System.out.print("Page " + pageNum + ": [ ");
				it = page.iterator();
				while (it.hasNext()) {
					System.out.print(it.next() + " ");
				}
				System.out.println("]");
				pageNum++;
			}
			try {
				// Out-of-range calls. Printed stack traces are the expected output here.
				cooked.subList(-1, 10);
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}
			try {
				cooked.subList(100, 10);
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
			System.exit(1);
		}
		System.exit(0);
	}

	// For testing only: marks multiples of 20 with "y", others with "n".
	private static final class TestAdapterPagingList extends AdapterPagingList 
	{
		public TestAdapterPagingList(IPagingList underlyingPagingList) {
			super(underlyingPagingList);
		}
		@Override
		protected Object adapt(Object object) throws ApplicationException {
			Integer integer = (Integer) object;
			// For example, 40 gives "40y" and 30 gives "30n".
			return integer.toString() + (integer.intValue() % 20 == 0? "y" : "n");
		}
	}
	  
	/**
	 * Adapts each object in the "page" (resulting from the call
	 * to underlyingPagingList.subList()) and return this list.
	 *
	 * If adapt() returns null for any of the objects in "page",
	 * then ignore that object.
	 *
	 */
	protected List adaptPage(List page) throws ApplicationException {
		// A new list is built on each call. adapt() runs on every element in page order, so an
		// exception from adapt() aborts the whole page.
		ArrayList adaptedPage = new ArrayList();
		 
		Iterator it           = page.iterator();
		while (it.hasNext()) {
			Object adapted      = adapt(it.next());
			if (adapted != null) {
				adaptedPage.add(adapted);
			}
		}
		return adaptedPage;
	}
}
