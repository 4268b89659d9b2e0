/*
 * A read-only, random-access list over the results of a Query, whose rows are fetched from the
 * server through IQueryManagerOps obtained from OpsFactory. It keeps one cached page of rows
 * together with the absolute index of that page's first row. Both get and subList go through
 * validateRange, which fetches a new page starting at the requested index whenever the range falls
 * outside the cached one. size is not cached, so it asks the server on every call. VgnException
 * failures from the server calls are rethrown as ASRuntimeException.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.ejb.IQueryManagerOps;
import com.garderen.as.client.exception.ASRuntimeException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/**
 * <b>This class is meant for internal use only.</b>
 * <BR><BR>
 * The RemotableQueryResultList provides remote pages read, loading
 * at least PAGE_SIZE elements per page.
 *
 */
public class RemotableQueryResultList
    extends AbstractList
    implements RandomAccess, Serializable {

    // logger initialization
    private static final ContextLogger log = LoggingManager.getContextLogger(RemotableQueryResultList.class);

    // default page size
    public static final int PAGE_SIZE = 50;


    private Query _query;
    private AsObjectRequestParameters _params;
    
    /**
     * Null until the first get or subList; _pageOffset is the absolute list index of _page.get(0).
     */
    private List _page;
    private int _pageOffset = 0;


    /**
     * A non-null params is cloned, so the caller's object is not the one stored; with null params,
     * the query creates its own request parameters.
     */
    public RemotableQueryResultList(Query query, AsObjectRequestParameters params) {
        _query = query;
        if (params != null) {
            _params = (AsObjectRequestParameters) params.clone();
        }
        else {
            _params = _query.createRequestParameters();
        }
    }


    /** @see AbstractList#size() */
    public int size() {
        return getSize();
    }


    /** @see AbstractList#get(int) */
    public Object get(int index) {
        validateRange(index, index + 1);

        // Translates the absolute index into a page index; for example, get(120) with _pageOffset
        // 100 reads _page.get(20).
        return _page.get(index - _pageOffset);
    }


    /** @see AbstractList#subList(int, int) */
    public List subList(int fromIndex, int toIndex) {
        validateRange(fromIndex, toIndex);
        
        // The end is clamped because a page fetched near the end of the results can hold fewer
        // rows than asked for. For example, with 130 results, subList(100,150) fetches rows from
        // 100, gets 30 back and returns _page.subList(0, min(50,30)).
        return _page.subList(fromIndex - _pageOffset,
                             Math.min(toIndex - _pageOffset, _page.size()));
    }


    public String toString() {
        StringBuffer buf = new StringBuffer();
        buf.append("[RemotableQueryResultList: (");
        buf.append(_query == null ? "null" : _query.toString());
        buf.append("), Params: (");
        buf.append(_params == null ? "null" : _params.toString());
        buf.append(")]");
        return buf.toString();
    }


    /**
     * This method will load up, if necessary, the proper page to handle
     * the requested range.
     */
    private void validateRange(int fromIndex, int toIndex) {
        // Invalid ranges are rejected with IndexOutOfBoundsException.
        if (fromIndex < 0) {
            // Bad ranges are rejected before any server call is made.
            throw new IndexOutOfBoundsException(Integer.toString(fromIndex));
        }
        if (fromIndex > toIndex) {
            throw new IndexOutOfBoundsException(Integer.toString(fromIndex) + ">" + Integer.toString(toIndex));
        }

        // If we're out of the range of the current page, we need to load a new page
        if (_page == null || fromIndex - _pageOffset < 0 || toIndex - _pageOffset > _page.size()) {
            
            // At least PAGE_SIZE rows are requested from fromIndex, so later nearby get calls are
            // served from the cache; for example, get(7) requests rows 7 to 57. The offset is set
            // only after the fetch returns.
            _page = getSubList(fromIndex, Math.max(toIndex, fromIndex + PAGE_SIZE));
            _pageOffset = fromIndex;

            if (log.isDebugEnabled()) {
                log.debug("validateRange(" + fromIndex + "," + toIndex + 
                          ") reloads _page[" + _pageOffset + ".." + (_pageOffset + _page.size()) + "]");
            }
        }
    }





    /*******************
     * EJB Invocations *
     *******************/
    
    private int getSize() {
        try {
            // Each call makes a server trip with the current query and parameters.
            return getLocalOps().size(_query, _params);
        }
        catch (VgnException e) {
            throw ASRuntimeException.getOne(e.getErrorCode(), this, e.getMsgObject(), e);
        }
    }

    private List getSubList(int fromIndex, int toIndex) { 
            try {
                return getLocalOps().subList(_query, _params, fromIndex, toIndex);
            }
            catch (VgnException e) {
                throw ASRuntimeException.getOne(e.getErrorCode(), this, e.getMsgObject(), e);
            }                
    }

    /**
     * A new ops reference is obtained from the factory on each call.
     */
    private static IQueryManagerOps getLocalOps() throws ApplicationException {
        return (IQueryManagerOps)OpsFactory.create(IQueryManagerOps.class);
    }


}
