/*
 * Gives IPagingList implementations shared behaviour built only on size() and ranged subList
 * calls: copying the whole list, fetching one element, and walking the list in fixed-size pages.
 * Every range is passed with an inclusive end index, so a page of 500 starting at 0 asks for 0 to
 * 499. asList reads its chunk size from configuration and, for a list larger than one chunk,
 * drains a PageIterator into a single ArrayList.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class PagingList
  implements IPagingList
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(PagingList.class);
  
  public List asList()
    throws ApplicationException
  {
    List retList = null;
    
    // 500 is kept when the configured size cannot be read. A configured value of zero or below
    // sends any non-empty list to pageIterator, which throws IllegalArgumentException.
    int chunkSize = 500;
    try
    {
      chunkSize = ConfigUtil.getASComponent().getBulkActionChunkSize();
    }
    catch (ConfigException ce)
    {
      if (logger.isDebugEnabled()) {
        logger.debug(new StringBuilder().append("PagingList.asList() - unable to get BULK_ACTION_CHUNK_SIZE - setting chunkSize to ").append(chunkSize).toString());
      }
    }
    if (logger.isDebugEnabled()) {
      logger.debug(new StringBuilder().append("PagingList.asList() chunkSize = ").append(chunkSize).toString());
    }
    int listSize = size();
    if (listSize == 0)
    {
      retList = new ArrayList(0);
    }
    else if (listSize <= chunkSize)
    {
      // A list no larger than one chunk is fetched in one call; the end index is listSize - 1
      // because ranges here are inclusive.
      retList = subList(0, listSize - 1);
    }
    else
    {
      retList = new ArrayList(listSize);
      if (logger.isDebugEnabled()) {
        logger.debug("PagingList.asList() chunking behavior --- BEGIN ---");
      }
      // Example with 1234 items and chunk size 500: three pages covering 0–499, 500–999 and
      // 1000–1233 are appended in order to the presized list.
      Iterator pi = pageIterator(chunkSize);
      int chunkIndex = 1;
      while (pi.hasNext())
      {
        if (logger.isDebugEnabled()) {
          logger.debug(new StringBuilder().append("Chunk: ").append(chunkIndex).toString());
        }
        List pl = (List)pi.next();
        retList.addAll(pl);
        
        chunkIndex++;
        if (logger.isDebugEnabled()) {
          logger.debug(new StringBuilder().append("Return list size: ").append(retList.size()).toString());
        }
      }
      if (logger.isDebugEnabled()) {
        logger.debug("PagingList.asList() chunking behavior --- END ---");
      }
    }
    return retList;
  }
  
  public List subList(RequestParameters requestParameters)
    throws ApplicationException
  {
    return subList(requestParameters.getBeginListIndex(), requestParameters.getEndListIndex());
  }
  
  public Object get(int index)
    throws ApplicationException
  {
    // Asks for the one-element range from index to index and returns its only entry.
    return subList(index, index).get(0);
  }
  
  public Iterator pageIterator(int pageSize)
    throws ApplicationException
  {
    if (pageSize <= 0) {
      throw new IllegalArgumentException(ClientJavaBeanMsg.getMsgObject("14").localize());
    }
    return new PageIterator(this, pageSize);
  }
  
  private static final class PageIterator
    implements Iterator
  {
    private IPagingList pagingList;
    private int pageSize;
    private int excess;
    private int numPages;
    private int pageNum = 0;
    
    public PageIterator(IPagingList pagingList, int pageSize)
      throws ApplicationException
    {
      int size = pagingList.size();
      
      this.pagingList = pagingList;
      this.pageSize = pageSize;
      // Example: size 1234 and pageSize 500 give excess 234 and numPages 2 + 1 = 3, while 1000
      // items give excess 0 and 2 pages. With size 0, numPages is 0 and hasNext is false from the
      // start.
      this.excess = (size % pageSize);
      this.numPages = (size / pageSize + (this.excess == 0 ? 0 : 1));
    }
    
    public boolean hasNext()
    {
      return this.pageNum < this.numPages;
    }
    
    public Object next()
    {
      try
      {
        int endIndex;
        int beginIndex = this.pageNum * this.pageSize;
        // pageNum is advanced before the comparison, so this test is true only while producing the
        // last page, and only that page is cut to excess items. next does not check hasNext
        // itself, so callers must.
        if ((++this.pageNum == this.numPages) && (this.excess != 0)) {
          endIndex = beginIndex + this.excess - 1;
        } else {
          endIndex = beginIndex + this.pageSize - 1;
        }
        return this.pagingList.subList(beginIndex, endIndex);
      }
      catch (ApplicationException e)
      {
        // Iterator.next cannot throw the checked ApplicationException, so the failure is rethrown
        // as NoSuchElementException with the same message.
        throw new NoSuchElementException(e.getMessage());
      }
    }
    
    public void remove()
    {
      throw new UnsupportedOperationException();
    }
  }
}
