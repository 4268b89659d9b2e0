package com.garderen.as.client.javabean;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * This class provides a basic implementation of the
 * <code>IPagingList</code>
 * interface to minimize the effort required to implement these
 * interfaces.
 * To implement an immutable paging list,
 * the programmer needs only to extend this class and implement
 * the <code>size()</code> and
 * <code>subList(int beginListIndex, int endListIndex)</code> methods.
 * 
 */
public abstract class PagingList
    implements IPagingList
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(PagingList.class);

    /**
     * Returns a <code>java.util.List</code> containing all elements of this IPagingList.
     * Large lists are fetched in chunks of the configured bulk action chunk size.
     * 
     * {@inheritDoc}
     */
    public List asList() throws ApplicationException
    {
    	List retList = null;

        // This fallback is used in external standalone mode, or when the config value cannot be
        // read.
        int chunkSize =  500;

        try 
        {
            if (! ConfigUtil.StandaloneMode.isExternalMode())
            {
                // The value must be positive. A value of 0 or less sends every non-empty list to
                // pageIterator, which rejects it.
                chunkSize  = ConfigUtil.getASComponent().getBulkActionChunkSize();
            }
        }
        catch (Exception e)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("PagingList.asList() - unable to get BULK_ACTION_CHUNK_SIZE - setting chunkSize to " +chunkSize,e);
            }

        }

        int listSize = this.size();

        if (listSize == 0)
        {
        	// Handles the empty case separately so that subList is never called with an end index
        	// of -1.
        	retList = new ArrayList(0);

        }
        else if (listSize <= chunkSize)
        {

      		// The end index is inclusive, so listSize - 1 takes every element. For example, size 3
      		// gives subList(0, 2).
      		retList = subList(0,(listSize - 1));
        }
        else
        {
        	// Presized for the whole list, with pages appended in index order.
        	retList = new ArrayList(listSize);

            if (logger.isDebugEnabled())
            {
                logger.debug("PagingList.asList() chunking behavior --- BEGIN ---");
            }
            Iterator pi = pageIterator(chunkSize);
            int chunkIndex = 1;
            while (pi.hasNext())
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Chunk: "+chunkIndex);
                }
                List pl = (List)pi.next();
                retList.addAll(pl);
                chunkIndex++;

                if (logger.isDebugEnabled())
                {
                    logger.debug("Return list size: " + retList.size());
                }

            }

            if (logger.isDebugEnabled())
            {
                logger.debug("PagingList.asList() chunking behavior --- END ---");
            }

        }
      return retList;
    }

    /**
     * Returns an <code>java.util.List</code> containing the elements of this PagingList
     * between the specified
     * <code>beginListIndex</code> and
     * <code>endListIndex</code>, inclusive.
     * 
     * This method is a convenience method to
     * <code>subList(int beginListIndex, int endListIndex)</code>
     * 
     * so that callers don't have to keep checking to see if the RequestParameters contains values.
     * 
     * {@inheritDoc}
     */
    public List subList(RequestParameters requestParameters) throws ApplicationException
    {
        return this.subList(requestParameters.getBeginListIndex(), requestParameters.getEndListIndex());
    }

    /**
     * Returns the element at the specified position in this list.
     * 
     * {@inheritDoc}
     */
    public Object get(int index) throws ApplicationException
    {
    	// Uses an inclusive range of one element, so subList(index, index) returns a single item.
    	return subList(index,index).get(0);
    }

    /**
     * Returns an Iterator over pages (of the given pageSize) of the elements in the
     * this paging list.
     * <p>
     * The elements returned by the iterator are lists of
     * objects which, in turn, <strong>might store transactional state</strong>.
     * Therefore this method shall be used with caution in a client
     * application that operates on remote datastore beans of type
     * <code> TypeOps </code>
     * 
     * {@inheritDoc}
     */
    public Iterator pageIterator(int pageSize) throws ApplicationException
    {
    	if (pageSize <= 0)
        {
            // Rejected here because a page size of zero would divide by zero in PageIterator.
            throw new IllegalArgumentException(ClientJavaBeanMsg.getMsgObject("14").
				localize());
        }

        else
        {
            return new PageIterator(this, pageSize);
        }
    }

    private static final class PageIterator
        implements Iterator
    {
        private IPagingList pagingList;

        private int pageSize;

        private int excess;

        private int numPages;

        private int pageNum;

        public PageIterator(IPagingList pagingList, int pageSize) throws ApplicationException
        {
			this.pageNum  = 0;

            // The size is read once. Later changes to the list's size are not seen by this
            // iterator.
            int size = pagingList.size();

            this.pagingList = pagingList;
            this.pageSize = pageSize;
            this.excess = size % pageSize;
            // For size 1050 and pageSize 500, excess is 50 and numPages is 3. The pages cover
            // 0-499, 500-999 and 1000-1049.
            this.numPages = (size / pageSize) + (this.excess == 0 ? 0 : 1);
        }

        public boolean hasNext()
        {
            return this.pageNum < this.numPages;
        }

        public Object next()
        {
            try
            {
                int beginIndex;
                int endIndex;

                beginIndex = this.pageNum * this.pageSize;

                // the last page holds only the remaining elements
                if ((++this.pageNum == this.numPages) && (this.excess != 0))
                {
                    endIndex = beginIndex + this.excess - 1;
                }

                else
                {
                    endIndex = beginIndex + this.pageSize - 1;
                }

                return this.pagingList.subList(beginIndex, endIndex);
            }

            catch (ApplicationException e)
            {
                // Iterator.next cannot throw checked exceptions, so only the message is carried
                // over into NoSuchElementException.
                throw new NoSuchElementException(e.getMessage());
            }
        }

        public void remove()
        {
            // Pages are read-only views, so removal is not supported.
            throw new UnsupportedOperationException();
        }
    }

}
