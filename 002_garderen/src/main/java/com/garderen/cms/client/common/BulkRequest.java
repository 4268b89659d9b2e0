package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.FlagSet;
import com.garderen.util.ObjectQueryOp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The base class for bulk operation request classes. The result of the bulk operation
 * is stored in the request object. The request also forwards notifications
 * from the operation to any registered {@link com.garderen.cms.client.common.BulkRequestListener BulkRequestListener}.
 */
public class BulkRequest implements Serializable, ITranslatableJavaBean
{
    public static final int DEFAULT_CHUNK_SIZE = 500;
    public static final int DEFAULT_TIMEOUT = 600;

    private FlagSet flags;
    private int chunkSize;
    private int timeout;
    private Object returnArray = null;
    private Exception exception = null;
    private ArrayList listenerList;
    private CMSObjectQuery initialQuery;
    private ArrayList excludedTypesList;

    public BulkRequest()
    {
        // The flag set is sized by BulkRequestFlag.getFlagCount().
        flags = new FlagSet(BulkRequestFlag.getFlagCount(), 0);
        chunkSize = DEFAULT_CHUNK_SIZE;
        timeout = DEFAULT_TIMEOUT;
    }

    /**
     * Sets the chunk size used. This defines how many objects are handled at a time during
     * a bulk operation. If set to 0 or less, a default value will be used.
     */
    public void setChunkSize(int size)
    {
        // Zero and negative sizes fall back to the default, so setChunkSize(0) or setChunkSize(-5)
        // both give 500.
        if (size <= 0)
        {
            chunkSize = DEFAULT_CHUNK_SIZE;
        }
        else
        {
            chunkSize = size;
        }
    }

    public int getChunkSize()
    {
        return chunkSize;
    }

    /**
     * Sets the timeout value for this particular bulk operation.
     */
    public void setTimeout(int timeout)
    {
        // Stored as given; unlike the chunk size there is no fallback for zero or negative values.
        this.timeout = timeout;
    }

    public int getTimeout()
    {
        return timeout;
    }

    public synchronized Object getReturnArray()
    {
        return returnArray;
    }

    public synchronized void setReturnArray(Object array)
    {
        this.returnArray = array;
    }

    /**
     * Adds a {@link com.garderen.cms.client.common.BulkRequestListener BulkRequestListener} to this request.
     * Multiple listeners may be added to a request.
     */
    public synchronized void addListener(BulkRequestListener listener)
    {
        if (listenerList == null)
        {
            listenerList = new ArrayList();
        }
        listenerList.add(listener);
    }

    /**
     * Removes a {@link com.garderen.cms.client.common.BulkRequestListener BulkRequestListener} from this request.
     */
    public synchronized void removeListener(BulkRequestListener listener)
    {
        if (listenerList != null)
        {
            listenerList.remove(listener);
        }
    }

    /**
     * Adds a type to be excluded from the results.
     */
    public synchronized void addExcludedType(CMSObjectType type)
    {
        if (excludedTypesList == null)
        {
            excludedTypesList = new ArrayList();
        }
        // Duplicates are ignored, using the list's equals-based contains.
        if (!excludedTypesList.contains(type))
        {
            excludedTypesList.add(type);
        }
    }

    /**
     * Removes a type from the excluded list.
     */
    public synchronized void removeExcludedType(CMSObjectType type)
    {
        if (excludedTypesList != null)
        {
            excludedTypesList.remove(type);
        }
    }

    /**
     * Is this type excluded from the results?
     */
    public synchronized boolean isExcluded(CMSObjectType type)
    {
        return (excludedTypesList != null) && (excludedTypesList.contains(type));
    }

    public synchronized void setAsynchronous(boolean val)
    {
        flags.setFlag(BulkRequestFlag.ASYNCHRONOUS, val);
    }

    public synchronized boolean getAsynchronous()
    {
        return flags.getFlag(BulkRequestFlag.ASYNCHRONOUS);
    }

    public synchronized void setCanceled(boolean val)
    {
        flags.setFlag(BulkRequestFlag.CANCELED, val);
    }

    public synchronized boolean getCanceled()
    {
        return flags.getFlag(BulkRequestFlag.CANCELED);
    }

    public synchronized void setCompleted(boolean val)
    {
        flags.setFlag(BulkRequestFlag.COMPLETED, val);
    }

    public synchronized boolean getCompleted()
    {
        return flags.getFlag(BulkRequestFlag.COMPLETED);
    }

    public synchronized void setInUse(boolean val)
    {
        flags.setFlag(BulkRequestFlag.IN_USE, val);
    }

    public synchronized boolean getInUse()
    {
        return flags.getFlag(BulkRequestFlag.IN_USE);
    }

    public synchronized void setRecurse(boolean val)
    {
        flags.setFlag(BulkRequestFlag.RECURSE, val);
    }

    public synchronized boolean getRecurse()
    {
        return flags.getFlag(BulkRequestFlag.RECURSE);
    }

    // Notifications forwarded to the registered listeners.

    private synchronized ArrayList copyListeners()
    {
        return (listenerList == null) ? null : new ArrayList(listenerList);
    }

    public void itemsCompleted(int itemCount)
    {
        // Listeners are called in the order they were added. Nothing happens when none has been
        // registered.
        ArrayList listeners = copyListeners();
        if (listeners != null)
        {
            Iterator iter = listeners.iterator();
            while (iter.hasNext())
            {
                BulkRequestListener listener = (BulkRequestListener) iter.next();
                listener.itemsCompleted(this, itemCount);
            }
        }
    }

    public void updateItemCount(int itemCount)
    {
        ArrayList listeners = copyListeners();
        if (listeners != null)
        {
            Iterator iter = listeners.iterator();
            while (iter.hasNext())
            {
                BulkRequestListener listener = (BulkRequestListener) iter.next();
                listener.updateItemCount(this, itemCount);
            }
        }
    }

    /**
     * Called when an error occurs during the bulk operation. This method should be called
     * during the error handling of the bulk operation.
     */
    public void error(Exception ex)
    {
        // The exception is stored before listeners are told, so a listener calling getError or
        // hasError already sees it.
        exception = ex;
        ArrayList listeners = copyListeners();
        if (listeners != null)
        {
            Iterator iter = listeners.iterator();
            while (iter.hasNext())
            {
                BulkRequestListener listener = (BulkRequestListener) iter.next();
                listener.error(this, ex);
            }
        }
    }

    /**
     * Returns the error that occured during the bulk operation, or null if there
     * was no error.
     */
    public Exception getError()
    {
        return exception;
    }

    public boolean hasError()
    {
        return (exception != null);
    }

    public ArrayList getListeners()
    {
        // Returns the live list, or null if no listener was ever added.
        return listenerList;
    }

    /**
     * Reset this request so it can be re-used for another operation. All return values
     * from the previous invocation are nulled out and the flags are reset.
     */
    public void reset()
    {
        // Reset clears the results, tells each listener to reset, and then clears the canceled,
        // in-use and completed flags. The asynchronous and recurse flags, listeners, excluded
        // types, chunk size, timeout and initial query are kept.
        returnArray = null;
        exception = null;

        if (listenerList != null)
        {
            Iterator iter = listenerList.iterator();
            while (iter.hasNext())
            {
                BulkRequestListener listener = (BulkRequestListener) iter.next();
                listener.reset();
            }
        }

        setCanceled(false);
        setInUse(false);
        setCompleted(false);
    }

    /**
     * Set the initial query for the first request.
     */
    public void setInitialQuery(CMSObjectQuery query)
    {
        initialQuery = query;
    }

    /**
     * Retrieve the initial query for the first request.
     */
    public CMSObjectQuery getInitialQuery()
    {
        return initialQuery;
    }

    /**
     * Return a query that will retrieve information necessary to use to recurse on a
     * specific ObjectId, or null if the object's type has no contents to recurse on.
     */
    public CMSObjectQuery getRecursionQuery(ObjectId id)
        throws CMSException
    {
        // Types other than Project, FileSource and RecordSource fall through and return null.
        CMSObjectQuery query = null;
        CMSObjectType type = id.getObjectType();
        // Types are compared by identity against the shared CMSConstants type objects.
        if( type == CMSConstants.Project.TYPE)
        {
            ProjectContentsQuery pcQuery = new ProjectContentsQuery();
            ProjectItemBundleFlags piFlags = new ProjectItemBundleFlags();
            piFlags.setId();
            pcQuery.setReturns(piFlags);
            ProjectItemWhereClause piClause = new ProjectItemWhereClause();
            piClause.checkParentProjectId(ObjectQueryOp.EQUAL, id);
            pcQuery.setWhereClause(piClause);
            RecordQuery rcQuery = new RecordQuery();
            RecordBundleFlags rcFlags = new RecordBundleFlags();
            rcFlags.setRecordSourceId();
            rcQuery.setReturns(rcFlags);
            // The nested record query returns each record's record source id along with the
            // project item ids. This is why the Project case returns directly rather than through
            // the common query variable.
            pcQuery.addQuery(rcQuery);
            return pcQuery;
        }
        else if( type == CMSConstants.FileSource.TYPE)
        {
            FileItemWhereClause clause = new FileItemWhereClause();
            clause.checkFileSourceId(ObjectQueryOp.EQUAL, id);
            query = new FileItemQuery();
            query.setWhereClause(clause);
        }
        else if( type == CMSConstants.RecordSource.TYPE)
        {
            query = new RecordQuery();
            RecordBundleFlags retFlags = new RecordBundleFlags();
            retFlags.setId();
            retFlags.setRecordSourceId();
            query.setReturns(retFlags);
            RecordWhereClause clause = new RecordWhereClause();
            clause.checkRecordSourceId(ObjectQueryOp.EQUAL, id);
            query.setWhereClause(clause);
        }
        return query;
    }

}
