/*
 * Presents an array of paging lists as one list with continuous zero-based indexes, so index 4
 * over two four-element segments is index 0 of the second. subList maps a global inclusive range
 * onto the segments in turn and gathers the pieces. size sums the segment sizes once and caches
 * the total. Element access and page iteration are inherited from PagingList.
 */
package com.garderen.as.common.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.PagingList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A paging list that spans several segment lists as if they were one list.
 */
public class SpanningPagingList extends PagingList
{
  private IPagingList [] segments;
  /**
   * Minus one means the total is not computed yet. size() fills it on its first call and reuses it
   * afterwards, so later changes in segment sizes are not seen.
   */
  private int size = -1;

  
  public SpanningPagingList(IPagingList [] segments)
  {
    this.segments = segments;
  }


  /**
   * Returns the elements from beginIndex through endIndex (inclusive),
   * collected across the segments. Returns an empty list when the range is
   * empty or there are no segments.
   */
  public List subList(int beginIndex, int endIndex)
              throws ApplicationException
  {
    //endIndex is an end-index, not a length
    int length = endIndex - beginIndex + 1; 
 
    // An endIndex one below beginIndex gives length 0 and an empty list. This runs before the
    // range check, so size() is not consulted.
    if(length == 0 || segments.length == 0)
      return new ArrayList(0);
      
    // Negative starts, reversed ranges and starts at or past the total throw; for example
    // subList(100, 10) has length -89.
    if(beginIndex < 0 || length < 0 || beginIndex >= size())
      throw new IllegalArgumentException();
      
    ArrayList spanningPage = new ArrayList(length);
    
    int virtualBegin = 0;
    int virtualEnd = 0;
    int absoluteBegin = 0;
    int absoluteEnd = 0;
    int segmentSize;
    
    for(int i = 0; i < segments.length; i++)
    {
      segmentSize = segments[i].size();
      
      // virtualBegin and virtualEnd are the global indexes of this segment's first and last
      // elements.
      virtualEnd = virtualBegin + segmentSize - 1; //want to keep it zero-based
        
      
      if(virtualBegin <= beginIndex && beginIndex <= virtualEnd)
      {
        // From the start segment, takes what each segment can give, resetting absoluteBegin to 0
        // for the next, until length elements are gathered or segments run out. For subList(3, 5)
        // over two four-element segments: length 3, one element at index 3, then indexes 0 to 1 of
        // the second segment.
        absoluteBegin = beginIndex - virtualBegin;
        
        while(i < segments.length && spanningPage.size() != length)
        {
          int available = segmentSize - absoluteBegin;
          int needed = length - spanningPage.size();
            
          int take = Math.min(available, needed);
            
          if(take > 0)
          {
            absoluteEnd = absoluteBegin + take - 1;
            // Segment subList gets an inclusive end index, the same convention as this method.
            spanningPage.addAll(segments[i].subList(absoluteBegin, absoluteEnd));
          }
          
          if(++i < segments.length)
          {
            segmentSize = segments[i].size();
            absoluteBegin = 0;
          }
        }
      }
      else
      {
        // Only segments before the start segment advance virtualBegin.
        virtualBegin += segmentSize;
      }
    }
    
    return spanningPage;
  }

  public synchronized int size()
              throws ApplicationException
  {
    if(size == -1)
    {
      size = 0;
    
      for(int i = 0; i < segments.length; i++)
      {
        size += segments[i].size();
      }
    }
    
    return size;
  }


  public static void main(String [] args)
  {
    try
    {
      SpanningPagingList spl
               = new SpanningPagingList(new ArrayPagingList [] {
                    new ArrayPagingList(new String [] {"Austin", "Dallas", "Houston", "San Antonio"}),
                    new ArrayPagingList(new String [] {"Nashville", "Memphis", "Knoxville", "Chattanooga"})
                 });
  
      System.out.println("The first element is " + spl.get(0));
      System.out.println("The last element is " + spl.get(spl.size() - 1));

      List oneThroughFour = spl.subList(0, 3);
    
      Iterator it = oneThroughFour.iterator();
    
      while(it.hasNext())
      {
        System.out.print(it.next() + " ");
      }
    
      System.out.println();
    
      List fourThroughSix = spl.subList(3, 5);
    
      it = fourThroughSix.iterator();
    
      while(it.hasNext())
      {
        System.out.print(it.next() + " ");
      }
    
      System.out.println();
    
      List page;
      int pageNum = 1;
    
    
      Iterator pages = spl.pageIterator(3);
    
      while(pages.hasNext())
      {
        page = (List) pages.next();
      
        System.out.print("Page " + pageNum + ": [ ");
        it = page.iterator();
        while(it.hasNext())
        {
          System.out.print(it.next() + " ");
        }
      
        System.out.println("]");
      
        pageNum++;
      }
    
      try
      {
        // The negative beginIndex throws IllegalArgumentException, which is printed here so the
        // run continues.
        oneThroughFour = spl.subList(-1, 10);
      }
      catch(Exception e)
      {
        e.printStackTrace(System.err);
      }
    
      try
      {
        oneThroughFour = spl.subList(100, 10);
      }
      catch(Exception e)
      {
        e.printStackTrace(System.err);
      }
     }
     catch(Exception e)
     {
       e.printStackTrace(System.err);
       System.exit(1);
     }
  
     System.exit(0);
  }
}
