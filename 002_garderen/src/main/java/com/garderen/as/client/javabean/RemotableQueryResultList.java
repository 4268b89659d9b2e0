/*
 * A read-only, random-access list over a query's results that fetches data lazily from the query
 * manager bean. get and subList both go through validateRange first, which keeps exactly one
 * cached page (_page) and its start index (_pageOffset) and refetches only when the requested
 * range falls outside it. size is not cached and calls the server each time. List methods cannot
 * declare checked exceptions, so server failures are rethrown as ASRuntimeException.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.ejb.IQueryManagerOps;
import com.garderen.as.client.ejb.IQueryManagerOpsLocal;
import com.garderen.as.client.exception.ASRuntimeException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

import javax.ejb.EJB;

/**
 * A read-only list over the result of a query. Elements are loaded from the server
 * on first access, one page of at least <code>PAGE_SIZE</code> entries at a time;
 * the size is queried from the server on every call to <code>size()</code>.
 */
public class RemotableQueryResultList extends AbstractList implements RandomAccess, Serializable {
  
  private static final ContextLogger log = LoggingManager.getContextLogger(RemotableQueryResultList.class);
        
  public static final int PAGE_SIZE = 50;

  /**
   * Query and request parameters are sent unchanged with every size and page request.
   */
  private Query _query;
  private AsObjectRequestParameters _params;
  private List _page;
  /**
   * Index in the full result list of _page's first element; list index i maps to _page.get(i -
   * _pageOffset).
   */
  private int _pageOffset = 0;

  public RemotableQueryResultList( Query query, AsObjectRequestParameters params ) {
    _query = query;
    if( params != null ) {
      // Keeps a clone rather than the caller's object, so a later change to the passed parameters
      // is not applied to this list.
      _params = (AsObjectRequestParameters)params.clone();
    } else {
      // With no parameters given, the query supplies its own defaults.
      _params = _query.createRequestParameters();
    }
  }

  public int size()
  {
    return getSize();
  }

  public Object get( int index )
  {
    validateRange( index, index + 1 );
    return _page.get( index - _pageOffset );
  }

  public List subList( int fromIndex, int toIndex )
  {
    validateRange( fromIndex, toIndex );
    return _page.subList( fromIndex - _pageOffset, toIndex - _pageOffset );
  }

 /**
  * provide a human-readable content description for diagnostic purposes
  * @return a string describing the content of this RemotableQueryResultList instance
  */ 
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("[RemotableQueryResultList: (");
    buf.append( (_query==null ? "null" : _query.toString()) );
    buf.append("), Params: ("); 
    buf.append( (_params==null ? "null" : _params.toString()) );
    buf.append(")]");
    return buf.toString();
  }

  /** Reloads the cached page when the requested range is not covered by it. */
  private void validateRange( int fromIndex, int toIndex )
  {
    if( fromIndex < 0 ) throw new IndexOutOfBoundsException( Integer.toString( fromIndex ) );
    if( fromIndex > toIndex ) throw new IndexOutOfBoundsException( Integer.toString( fromIndex ) + ">" + Integer.toString( toIndex ) );
    // Reload when nothing is cached yet, or when the range starts before the page or ends past it.
    if ((_page == null ) ||
        ( ( fromIndex - _pageOffset < 0 ) || ( toIndex - _pageOffset > _page.size() ) ) )
    {
      // Fetches at least PAGE_SIZE entries starting at fromIndex; e.g. page 0..50 cached, get(120)
      // reloads 120..max(121,170)=170, while subList(10,200) reloads 10..200. If the server
      // returns fewer entries, the following _page access throws IndexOutOfBoundsException.
      _page = getSubList( fromIndex, Math.max( toIndex, fromIndex + PAGE_SIZE ) );
      _pageOffset = fromIndex;
      if( log.isDebugEnabled() == true ) log.debug( "validateRange(" + fromIndex + "," + toIndex + ") reloads _page[" + _pageOffset + ".." + ( _pageOffset + _page.size() ) + "]" );
    }
  }

  private int getSize()
  {
    try
    {
      return getLocalOps().size( _query, _params );
    }
    catch( VgnException e )
    {
      throw ASRuntimeException.getOne( e.getErrorCode(), this, e.getMsgObject(), e );
    }
  }

  private List getSubList( int fromIndex, int toIndex )
  {
    try
    {
      return getLocalOps().subList( _query, _params, fromIndex, toIndex );
    }
    catch( VgnException e )
    {
      throw ASRuntimeException.getOne( e.getErrorCode(), this, e.getMsgObject(), e );
    }
  }
  
  private static IQueryManagerOps getLocalOps() throws ApplicationException
  {
      return (IQueryManagerOps) new QueryManagerOpsBeanHelper().getBean();
  }
  
  private static class QueryManagerOpsBeanHelper {
      @EJB
      private IQueryManagerOpsLocal _opsLocal;
      
      public IQueryManagerOps getBean() throws ApplicationException {
          // A container-injected local bean is used when present; otherwise the ops instance comes
          // from OpsFactory.
          if( _opsLocal != null ) return _opsLocal;
          return (IQueryManagerOps) OpsFactory.create(IQueryManagerOps.class);
      }
  }

}
