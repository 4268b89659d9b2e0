package com.garderen.as.common.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.PagingList;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Takes an array of java Objects and defines a PagingList that is backed up by the array.
 * 
 *         
 */


public class ArrayPagingList extends PagingList
{
    private Object[] objects;
    
    /**
     * Shared by every instance built from null. With no elements, nothing can be written into it.
     */
    private static final Object[] EMPTY_OBJECT_ARRAY = new Object[]{};

    /**
     * Consturct an ArrayPagingList.  Uses <code>objects</code> as
     * its backing store.
     * @param objects If null, will default to zero-length array.
     */
    public ArrayPagingList(Object[] objects)
    {
        super();
        setObjects(objects);
    }    

    /**
     * After this, objects is never null, so size() is 0 for null input.
     */
    private void setObjects(Object[] objects)
    {
        // Make sure objects is never null to remove any further NPEs when 
        // accessing objects.lenght or objects[].
        if (objects == null)
        {
            objects = EMPTY_OBJECT_ARRAY;
        }
        // The caller's array is kept by reference, not copied. Later changes to it show through
        // this list.
        this.objects = objects;
    }

    /** List is END-POINT INCLUSIVE.  Unlike normal java subList() calls!
     * @see com.garderen.as.client.javabean.IPagingList#subList(int, int)
     */
    public List subList(int beginIndex, int endIndex) throws ApplicationException 
    {
        try
        { 
            // Only endIndex is clamped; beginIndex is used as given. With 7 elements, subList(1,
            // 9) becomes indexes 1 to 6.
            if (endIndex >= this.size())
            {
                endIndex = this.size() - 1; // cannot exceed the maximum index of the list
            }
            // Build up a new ArrayList, by iterating through the objects[] array.
            int pageSize = endIndex - beginIndex + 1;
            // Bounds are inclusive: subList(1, 4) holds 4 elements. If beginIndex exceeds
            // endIndex, pageSize is negative and the constructor throws. For example, subList(100,
            // 110) on 7 elements clamps endIndex to 6, giving pageSize -93. On an empty array,
            // subList(0, n) gives an empty list.
            ArrayList retList = new ArrayList(pageSize); // set initial length at creation for efficiency.
            for ( int i = beginIndex; i <= endIndex; i++)
            {
                retList.add(objects[i]);
            }
            return retList;
        }
        catch (Exception e)
        {
            // Any runtime failure, such as a negative size or an index out of range, is rethrown
            // as ApplicationException with ERR_SUBLIST and the cause attached.
            MsgObject msg = CommonUtilMsg.getMsgObject(CommonUtilMsg.ERR_SUBLIST);
            throw ApplicationException.getOne(this,msg,e);
        }
    }
    /**
     * @see com.garderen.as.client.javabean.IPagingList#size()
     */
    public int size() 
    {
        return objects.length;
    }    

    // For testing only.
    public static void main(String[] args)
    {            
        try
        {
            ArrayPagingList apl = 
                    new ArrayPagingList(new String[]{"Austin", "Boston", "San Jose", "San Francisco", "Denver", "Boulder", "DC"});
    
            System.out.println("The last element is " + apl.get(apl.size()-1));
            List oneThroughFour = apl.subList(1,4);

            for (Iterator it = oneThroughFour.iterator(); it.hasNext(); )
            {
                System.out.print(it.next() + " ");
            }
            System.out.println();
    
            int  pageNum = 1;        
            for (Iterator pages = apl.pageIterator(2); pages.hasNext(); pageNum++)
            {
                List page = (List) pages.next();
                System.out.print("Page " + pageNum + ": [ ");
                for (Iterator it = page.iterator(); it.hasNext(); )
                {
                    System.out.print(it.next() + " ");
                }
                System.out.println("]");
            }    
            try
            {
                // Index -1 passes the clamp (endIndex becomes 6), so objects[-1] throws.
                oneThroughFour = apl.subList(-1,9);
            }
            catch (Exception e)
            {
                e.printStackTrace(System.err);
            }
            try
            {
                oneThroughFour = apl.subList(100,110);
            }
            catch (Exception e)
            {
                e.printStackTrace(System.err);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace(System.err);
            System.exit(1);
        }
        System.exit(0);
    }
}
