/*
 * Presents an ordered array of paging lists as one continuous list whose indices run through each
 * segment in turn. size adds up the segment sizes once and caches the total. subList maps an
 * inclusive virtual range onto local ranges in one or more segments and concatenates the pieces.
 * Segment sizes are read at the first size call, so later changes to a segment's length are not
 * reflected in the total.
 */
package com.garderen.as.common.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.PagingList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SpanningPagingList extends PagingList
{

  private IPagingList[] segments;

  /**
   * Cached total size; -1 until computed.
   */
  private int size = -1;

  /**
   * Constructor.
   * @param inSegments The pages we're going to stitch together.
   */
  public SpanningPagingList(IPagingList[] inSegments)
  {
    segments = inSegments;
  }

  /**
   * @see java.util.List#subList(int, int)
   */
  @Override
  public List subList(int inBeginIndex, int inEndIndex) throws ApplicationException
  {
    // The end index is inclusive, so subList(0, 3) covers four elements. An end of begin minus one
    // gives length 0 and returns an empty list before the bounds check runs, even when begin is
    // out of range.
    int length = inEndIndex - inBeginIndex + 1;
    if (length == 0 || segments.length == 0)
    {
      return new ArrayList(0);
    }
    if (inBeginIndex < 0 || length < 0 || inBeginIndex >= size())
    {
      throw new IllegalArgumentException();
    }
    
    // Get the set of segments that span that range
    ArrayList spanningPage = new ArrayList(length);
    int virtualBegin = 0;
    int virtualEnd = 0;
    for (int i = 0; i < segments.length; i++)
    {
      int segmentSize = segments[i].size();
      virtualEnd = virtualBegin + segmentSize - 1;
      // A segment of size zero has virtualEnd below virtualBegin and never matches, so an empty
      // segment cannot be chosen as the start.
      if (virtualBegin <= inBeginIndex && inBeginIndex <= virtualEnd)
      {
        // Start building the list here. Figure out our local index
        int absoluteBegin = inBeginIndex - virtualBegin;
        // If the end index lies beyond the last segment, this loop stops when the segments run
        // out, and the result holds fewer than length elements.
        while (i < segments.length && spanningPage.size() != length)
        {
          // Example with two segments of four and subList(3, 5): length is 3, the start falls in
          // segment 0 at local index 3, and 1 element is taken there. Segment 1 then starts at
          // local 0 with available 4 and needed 2, so it takes 2 and the page is full.
          int available = segmentSize - absoluteBegin;
          int needed = length - spanningPage.size();
          // Don't take more than we can or we need
          int take = Math.min(available, needed);
          if (take > 0)
          {
            // otherwise, the subList call will panic
            int absoluteEnd = absoluteBegin + take - 1;
            spanningPage.addAll(segments[i].subList(absoluteBegin, absoluteEnd));
          }
          // prep the next job
          i++;
          if (i < segments.length)
          {
            segmentSize = segments[i].size();
            absoluteBegin = 0;
          }
        }
      }
      else
      {
        virtualBegin = virtualBegin + segmentSize;
      }
    }
    return spanningPage;
  }

  /**
   * @see java.util.List#size()
   */
  @Override
  public synchronized int size() throws ApplicationException
  {
    // Synchronized so that two first callers cannot both run the summing loop against the shared
    // field.
    if (size == -1)
    {
      size = 0;
      for (int i = 0; i < segments.length; i++)
      {
        size += segments[i].size();
      }
    }
    return size;
  }

  /**
   * Test method for development purposes.
   * @param inArgs No args are needed.
   */
  public static void main(String[] inArgs)
  {
    try
    {
      SpanningPagingList spl =
        new SpanningPagingList(
          new ArrayPagingList[]
          {
            new ArrayPagingList(
              new String[]
              { "Austin", "Dallas", "Houston", "San Antonio" }),
            new ArrayPagingList(
              new String[]
              { "Nashville", "Memphis", "Knoxville", "Chattanooga" }) });
  
      // Demo over eight city names in two segments of four. The element reads and the page walk
      // use operations inherited from PagingList, and the last two subList calls show rejected
      // ranges: a negative begin and a negative length.
      System.out.println("The first element is " + spl.get(0));
      System.out.println("The last element is " + spl.get(spl.size() - 1));
  
      List oneThroughFour = spl.subList(0, 3);
      Iterator it = oneThroughFour.iterator();
      while (it.hasNext())
      {
        System.out.print(it.next() + " ");
      }
      System.out.println();
  
      List fourThroughSix = spl.subList(3, 5);
      it = fourThroughSix.iterator();
      while (it.hasNext())
      {
        System.out.print(it.next() + " ");
      }
      System.out.println();
      
      int pageNum = 1;
      Iterator pages = spl.pageIterator(3);
      while (pages.hasNext())
      {
        List page = (List)pages.next();
        System.out.print("Page " + pageNum + ": [ ");
        it = page.iterator();
        while (it.hasNext())
        {
          System.out.print(it.next() + " ");
        }
        System.out.println("]");
        pageNum++;
      }
      
      try
      {
        spl.subList(-1, 10);
      }
      catch (Exception ex)
      {
        ex.printStackTrace(System.err);
      }
  
      try
      {
        spl.subList(100, 10);
      }
      catch (Exception ex)
      {
        ex.printStackTrace(System.err);
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace(System.err);
      System.exit(1);
    }
    System.exit(0);
  }

}
