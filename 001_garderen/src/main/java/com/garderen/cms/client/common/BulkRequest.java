package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.FlagSet;
import com.garderen.util.ObjectQueryOp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * {@code BulkRequest} holds the settings, state, listeners and results
 * of a bulk request.
 */
public class BulkRequest implements Serializable, ITranslatableJavaBean
{
  /** Default chunk size is 500 */
  public static final int DEFAULT_CHUNK_SIZE = 500;

  /** Default remote calls timeout in seconds is 600 */
  public static final int DEFAULT_TIMEOUT = 600;
  
  /** Bit set flag  */
  private FlagSet flags;
  
  /** Chunk size to get items from the database */
  private int chunkSize;
  
  /** Timeout on remote calls in seconds */
  private int timeout;
  
  
  /** Object to return */
  private Object returnArray = null;
  
  /** Error that occurred during the request */
  private Exception exception = null;
  
  /** List of registered BulkRequestListeners */
  private ArrayList listenerList;
 
  /** Initial Query */
  private CMSObjectQuery initialQuery;
  
  /** List of ObjectTypes to exclude in cascaded delete. */
  private ArrayList excludedTypesList;
  
  /** Constructor */
  public BulkRequest()
  {
    // The FlagSet is sized from BulkRequestFlag.getFlagCount(), so every flag value from 0 to 4
    // has a slot. A new flag only needs the count raised there.
    flags = new FlagSet(BulkRequestFlag.getFlagCount(), 0);
    chunkSize = DEFAULT_CHUNK_SIZE;
    timeout = DEFAULT_TIMEOUT;
  }
  
  /**
   * Sets the chunk size of the objects to be retrieved
   *  from the database
   * 
   * @param size the chunk size to set
   */
  public void setChunkSize(int size)
  {
    // Zero or a negative size falls back to DEFAULT_CHUNK_SIZE. For example, setChunkSize(0)
    // leaves a chunk size of 500.
    if (size <= 0)
      chunkSize = DEFAULT_CHUNK_SIZE;
    else
      chunkSize = size;
  }

  /**
   * Gets the chunk size of the objects to be retrieved
   *  from the database
   * 
   * @return the chunk size
   */
  public int getChunkSize()
  {
    return chunkSize;
  }
  
  /**
   * Sets the timeout
   *
   * @param timeout timeout to set
   */
  public void setTimeout(int timeout)
  {
    // Unlike the chunk size, this value is stored unchecked, so zero or a negative value is kept
    // as given.
    this.timeout = timeout;
  }

  /**
   * Gets the timeout
   *  
   * @return timeout
   */
  public int getTimeout()
  {
    return timeout;
  }

  /**
   * Returns the object in the form to be returned
   * 
   * @return object in the form to be returned
   */
  public synchronized Object getReturnArray()
  {
    return returnArray;
  }
  
  /**
   * Sets the returned object
   * 
   * @param array object to be returned
   */
  public synchronized void setReturnArray(Object array)
  {
    this.returnArray = array;
  }
  
  /**
   * Register a BulkRequestListener with this BulkRequest instance.
   *
   * @param listener BulkRequestListener instance to
   * be registered.
   */
  public synchronized void addListener(BulkRequestListener listener)
  {
    // The list is created on the first add. Until then it stays null, which the notify methods and
    // getListeners() must allow for.
    if (this.listenerList == null)
      this.listenerList = new ArrayList();
      
    // Duplicates are not filtered. A listener added twice is notified twice, and removeListener
    // removes only one entry.
    this.listenerList.add(listener);
  }
  
  /**
   * Remove a BulkRequestListener from this BulkRequest instance.
   *
   * @param listener BulkRequestListener instance to
   * be removed.
   */
  public synchronized void removeListener(BulkRequestListener listener)
  {
    if (listenerList != null)
      listenerList.remove(listener);
  }

  /**
   * Returns a copy of the registered listeners taken under the lock.
   *
   * @return copy of the listeners, or {@code null} if none was ever added
   */
  private synchronized ArrayList copyListeners()
  {
    return listenerList == null ? null : new ArrayList(listenerList);
  }
 
 
  /**
   * Adds an object types to be excluded in cascaded delete.
   * @param type Object type to be excluded.
   */
  public synchronized void addExcludedType(CMSObjectType type)
  {
    if (excludedTypesList == null)
      excludedTypesList = new ArrayList();
    
    // Duplicates are ignored through equals(), so one removeExcludedType call always clears the
    // type.
    if (!excludedTypesList.contains(type))
      excludedTypesList.add(type);
  }
  
  
  /**
   * Removes an object types to be excluded in cascaded delete.
   * 
   * @param type Object type to be included.
   */
  public synchronized void removeExcludedType(CMSObjectType type)
  {
    if (excludedTypesList != null)
      excludedTypesList.remove(type);
  }
  
  /**
   * Search for an object types to be excluded in cascaded delete.
   * 
   * @param type Object type to be searched.
   * @return true if found
   */
  public synchronized boolean isExcluded(CMSObjectType type)
  {
    if (excludedTypesList != null)
      return excludedTypesList.contains(type);
    
    return false;
  }

  
  
  /**
   * Marks the BulkRequest to be asynchronous
   * or synchronous
   * 
   * @param val The value to set:
   *  <ul>
   *  <li>{@code true}: the request is asynchronous</li>
   *  <li>{@code false}: the request is synchronous</li>
   *  </ul>
   */
  public synchronized void setAsynchronous(boolean val)
  {
    flags.setFlag(BulkRequestFlag.ASYNCHRONOUS, val);
  }
  
  /**
   * Verifies whether the BulkRequest is asynchronous
   * or synchronous
   * 
   * @return {@code true}: the request is asynchronous<br>
   * {@code false}: the request is synchronous<br>
   */  
  public synchronized boolean getAsynchronous()
  {
    return flags.getFlag(BulkRequestFlag.ASYNCHRONOUS);
  }

  /**
   * Sets whether the BulkRequest has been canceled
   * 
   * @param val The value to set:
   *  <ul>
   *  <li>{@code true}: the request has been canceled</li>
   *  <li>{@code false}: the request has not been canceled</li>
   *  </ul>
   */
  public synchronized void setCanceled(boolean val)
  {
    flags.setFlag(BulkRequestFlag.CANCELED, val);
  }
  
  /**
   * Verifies whether the BulkRequest has been canceled
   * 
   * @return {@code true}: the request has been canceled<br>
   * {@code false}: the request has not been canceled<br>
   */  
  public synchronized boolean getCanceled()
  {
    return flags.getFlag(BulkRequestFlag.CANCELED);
  }

  /**
   * Sets whether the BulkRequest has completed
   * 
   * @param val The value to set:
   *  <ul>
   *  <li>{@code true}: the request has completed</li>
   *  <li>{@code false}: the request hasn't completed yet</li>
   *  </ul>
   */
  public synchronized void setCompleted(boolean val)
  {
    flags.setFlag(BulkRequestFlag.COMPLETED, val);
  }
  
  /**
   * Verifies whether the BulkRequest has completed
   * 
   * @return {@code true}: the request has completed<br>
   * {@code false}: the request hasn't completed yet<br>
   */  
  public synchronized boolean getCompleted()
  {
    return flags.getFlag(BulkRequestFlag.COMPLETED);
  }
  

  /**
   * Sets whether the BulkRequest is in use
   * 
   * @param val The value to set:
   *  <ul>
   *  <li>{@code true}: the request is currently in use</li>
   *  <li>{@code false}: the request isn't used at all</li>
   *  </ul>
   */
  public synchronized void setInUse(boolean val)
  {
    flags.setFlag(BulkRequestFlag.IN_USE, val);
  }
  
  /**
   * Verifies whether the BulkRequest is in use
   * 
   * @return {@code true}: the request is currently in use<br>
   * {@code false}: the request isn't used at all<br>
   */  
  public synchronized boolean getInUse()
  {
    return flags.getFlag(BulkRequestFlag.IN_USE);
  }
  
  /**
   * Sets whether the BulkRequest applies to descendants
   * 
   * @param val The value to set:
   *  <ul>
   *  <li>{@code true}: the request applies to descendants</li>
   *  <li>{@code false}: the request applies only to roots</li>
   *  </ul>
   */
  public synchronized void setRecurse(boolean val)
  {
    flags.setFlag(BulkRequestFlag.RECURSE, val);
  }
  
  /**
   * Verifies whether the BulkRequest applies to descendants
   * 
   * @return {@code true}: the request applies to descendants<br>
   * {@code false}: the request applies only to roots<br>
   */  
  public synchronized boolean getRecurse()
  {
    return flags.getFlag(BulkRequestFlag.RECURSE);
  }
  
 
  /**
   * Notifies the listeners of the number of items
   * that have completed.
   * 
   * @param pCurCount Item count that
   * has completed
   */
  public void itemsCompleted(int pCurCount)
  {
    // Get the listeners to communicate the current completed count.
    ArrayList listeners = copyListeners();
    if (listeners != null)
      for (Iterator iter = listeners.iterator(); iter.hasNext(); )
      {
        BulkRequestListener listener = (BulkRequestListener) iter.next();
        listener.itemsCompleted(this, pCurCount);
      }    
  }
  
  /**
   * Notifies the listeners of the number of items
   * that are to be processed.
   * 
   * @param pTotal Total count
   */
  public void updateItemCount(int pTotal)
  {
    ArrayList listeners = copyListeners();
    if (listeners != null)
      for (Iterator iter = listeners.iterator(); iter.hasNext(); )
      {
        BulkRequestListener listener = (BulkRequestListener) iter.next();
        listener.updateItemCount(this, pTotal);
      }        
  } 
  
  /**
   * Communicates that an error occurred during the bulk request call.
   * 
   * @param pEx Exception that occurred. 
   */
  public void error(Exception pEx)
  {
    // The exception is stored before the listeners are called, so a listener that calls getError()
    // or hasError() sees it. A later error replaces an earlier one.
    exception = pEx;
    ArrayList listeners = copyListeners();
    if (listeners != null)
      for (Iterator iter = listeners.iterator(); iter.hasNext(); )
      {
        BulkRequestListener listener = (BulkRequestListener) iter.next();
        listener.error(this, pEx);
      }        
  } 
  
  /**
   * Returns the exception that occurred during
   * the bulk request.
   * 
   * @return Exception that occurred, or {@code null} if none
   */
  public Exception getError()
  {
    return exception;
  }
  
  /**
   * Returns the existence of an exception during
   * the bulk request.
   * 
   * @return true if an exception occurred,
   * false otherwise.
   */
  public boolean hasError()
  {
    return exception != null;
  }
  
  /**
   * Gets the listeners that are currently registered
   * on the BulkRequest
   * 
   * @return Listeners registered on this BulkRequest
   * object
   */
  public ArrayList getListeners()
  {
    // Returns the internal list itself, not a copy. It is null if no listener was ever added.
    return listenerList;
  }
  
  /**
   * Resets the structure for reuse.
   */ 
  public void reset()
  {
    // Clear return values.
    returnArray = null;
    // Only the results and the in-use, canceled and completed state are cleared. The asynchronous
    // and recurse flags, chunk size, timeout, excluded types, initial query and listeners are kept
    // for the next use.
    exception = null;
    
    // Reset listeners
    ArrayList listeners = copyListeners();
    if (listeners != null)
      for (Iterator iter = listeners.iterator(); iter.hasNext(); )
      {
        BulkRequestListener listener = (BulkRequestListener) iter.next();
        listener.reset();
      }  
    
    // The listeners are reset before the flags are cleared.
    setCanceled(false);
    setInUse(false);
    setCompleted(false);
  }
  
  
  /**
   * Sets the initial query.
   *  
   * @param query Query of type {@code ProjectContentsQuery} or
   * {@code CMSObjectQuery}.
   */
  public void setInitialQuery(CMSObjectQuery query)
  {
    initialQuery = query;
  }
  
  /**
   * Gets the initial query.
   * 
   * @return the initial query.
   */
  public CMSObjectQuery getInitialQuery()
  {
    return initialQuery;
  }
  
  /**
   * Generate a recursion query based on the
   * object type of the given parent id.
   *   
   * @param pId Parent id to build the query for.
   * @return Subsequent query, or {@code null} if the type is not
   * a project, file source or record source.
   */
  public CMSObjectQuery getRecursionQuery(ObjectId pId) throws CMSException
  {
    CMSObjectQuery query = null;
    // pId must not be null. Types are compared by identity with the constants, so only those exact
    // instances match.
    CMSObjectType type = pId.getObjectType();
    
    if (type == CMSConstantsBase.Project.TYPE)
    {
      // This branch returns a project contents query that returns item ids, filtered on the parent
      // project. A nested record query asks for each record's record source id.
      ProjectContentsQuery pcQuery = new ProjectContentsQuery();
      ProjectItemBundleFlags piFlags = new ProjectItemBundleFlags();
      piFlags.setId();
      pcQuery.setReturns(piFlags);      
      
      ProjectItemWhereClause piClause = new ProjectItemWhereClause();
      piClause.checkParentProjectId(ObjectQueryOp.EQUAL, pId);
      pcQuery.setWhereClause(piClause);
      
      // Record related requirements
      RecordQuery rcQuery = new RecordQuery();
      RecordBundleFlags rcFlags = new RecordBundleFlags();
      rcFlags.setRecordSourceId();
      rcQuery.setReturns(rcFlags);
      pcQuery.addQuery(rcQuery);
      
      return pcQuery;
    }
    else if (type == CMSConstantsBase.FileSource.TYPE)
    {
      // No returns are set on this query. Only the where clause on the file source id is added.
      FileItemWhereClause clause = new FileItemWhereClause();
      clause.checkFileSourceId(ObjectQueryOp.EQUAL, pId);
      query = new FileItemQuery();
      query.setWhereClause(clause);      
    }
    else if (type == CMSConstantsBase.RecordSource.TYPE)
    {
      query = new RecordQuery();
      
      RecordBundleFlags retFlags = new RecordBundleFlags();      
      retFlags.setId();
      retFlags.setRecordSourceId();

      query.setReturns(retFlags);
      
      RecordWhereClause clause = new RecordWhereClause();
      clause.checkRecordSourceId(ObjectQueryOp.EQUAL, pId);

      query.setWhereClause(clause);
    }

    // This is null for any type other than project, file source or record source, and callers must
    // treat that as having nothing to recurse into.
    return query;
  }
}
