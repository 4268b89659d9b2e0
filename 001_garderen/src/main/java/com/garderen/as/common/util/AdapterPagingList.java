package com.garderen.as.common.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.PagingList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A <code>PagingList</code> that works as a wrapper of an underlying <code>IPagingList</code>, where the objects that
 * collectively form the paging list are adapted to a desired form.
 * <p>
 * <b>Usage:</b>
 * <p>
 * Extend this class and implement the <code>adapt(Object)</code> method. Construct an instance of your subclass by
 * passing the <code>IPagingList</code> collection you want to adapt through the constructor. Your paging list will now
 * return adapted objects.
 * <p>
 * This class does not cache adapted results.
 * <p>
 * <b>Notes:</b>
 * <p>
 * If <code>adapt(Object)</code> returns <code>null</code> for an object, that object will be ignored.
 */
public abstract class AdapterPagingList extends PagingList {
    private IPagingList underlyingPagingList;
    private Object context;

    /**
     * Constructor.
     */
    public AdapterPagingList(IPagingList underlyingPagingList, Object context) {
        this.underlyingPagingList = underlyingPagingList;
        this.context = context;
    }

    /**
     * Constructor.
     */
    public AdapterPagingList(IPagingList underlyingPagingList) {
        this(underlyingPagingList, null);
    }

    /**
     * Return the underlying paging list that was passed through the constructor.
     */
    protected final IPagingList getUnderlyingPagingList() {
        return underlyingPagingList;
    }

    /**
     * Return the context that was passed through the constructor.
     */
    protected final Object getContext() {
        return context;
    }

    /**
     * Return a Java <code>List</code> with the <code>PagingList</code> items passed through the
     * <code>adapt()</code> method.
     */
    protected List adaptPage(List page) throws ApplicationException {
        // A new list is built on every call and nothing is cached, so adapt runs again each time
        // the same page is requested.
        ArrayList adaptedPage = new ArrayList();
        Iterator it = page.iterator();
        while (it.hasNext()) {
            Object adapted = this.adapt(it.next());
            if (adapted != null) {
                adaptedPage.add(adapted);
            }
        }
        return adaptedPage;
    }

    /**
     * Override this method to implement the adaption mechanism.
     *
     * @param object The object from the underlying paging list that is to be adapted.
     *
     * @return the adapted object, or null to not include this object to the paging list.
     */
    protected abstract Object adapt(Object object) throws ApplicationException;

    /**
     * @see com.garderen.as.client.javabean.PagingList#subList(int, int)
     */
    public final List subList(int beginIndex, int endIndex) throws ApplicationException {
        // Only the requested range is adapted. Items that adapt to null are dropped, so the
        // returned list can be shorter than the range asked for.
        return adaptPage(underlyingPagingList.subList(beginIndex, endIndex));
    }

    /**
     * @see com.garderen.as.client.javabean.PagingList#size()
     */
    public int size() throws ApplicationException {
        // The count comes from the underlying list, not the adapted one. When adapt returns null
        // for some items, size() can be larger than the number of items the pages actually return.
        return underlyingPagingList.size();
    }

    /**
     * Main() test code.
     */
    public static void main(String[] args) {
        try {
            AdapterPagingList cooked = new TestAdapterPagingList(new ArrayPagingList(new Integer[] { new Integer(10),
                    new Integer(20), new Integer(30), new Integer(40), new Integer(50), new Integer(60),
                    new Integer(70) }));

            // Seven items give a size of 7, so this asks for index 6, the item built from 70.
            System.out.println("The last element is " + cooked.get(cooked.size() - 1));

            // ArrayPagingList treats endIndex as inclusive, so this prints four items: "20y 30n
            // 40y 50n".
            List oneThroughFour = cooked.subList(1, 4);
            Iterator it = oneThroughFour.iterator();
            while (it.hasNext()) {
                System.out.print(it.next() + " ");
            }
            System.out.println();

            int pageNum = 1;
            // With a page size of 2, seven items should come out as three full pages and a last
            // page of one.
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

            // test invalid bindex endex
            try {
                // A negative beginIndex is rejected by the underlying ArrayPagingList before any
                // adapting happens.
                cooked.subList(-1, 10);
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
            // test invalid bindex endex
            try {
                // Here beginIndex exceeds endIndex, and that check runs before the size check.
                cooked.subList(100, 10);
            } catch (Exception e) {
                e.printStackTrace(System.err);
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
            // Exit status 1 marks a failure outside the two expected invalid-range cases, which
            // are caught and printed above.
            System.exit(1);
        }

        System.exit(0);
    }

    /*
     * Test class for main.
     */
    private static final class TestAdapterPagingList extends AdapterPagingList {
        public TestAdapterPagingList(IPagingList underlyingPagingList) {
            super(underlyingPagingList);
        }

        /**
         * Multiples of 20 get a "y" suffix and all others get "n", e.g. 40 becomes "40y" and 30
         * becomes "30n".
         */
        protected Object adapt(Object object) throws ApplicationException {
            Integer integer = (Integer) object;
            return integer.toString() + ((integer.intValue() % 20 == 0) ? "y" : "n");
        }
    }
}
