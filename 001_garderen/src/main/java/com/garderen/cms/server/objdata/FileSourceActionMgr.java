package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.env.as.AS;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.transaction.Status;
import javax.transaction.Synchronization;

/**
 * The Synchronization class will manage file resources for a file data source.
 */

public class FileSourceActionMgr implements Synchronization
{

	private static final ContextLogger logger = LoggingManager.getContextLogger(FileSourceActionMgr.class);

	/**
	 * Key of the transaction this instance was registered for, taken from the transaction's
	 * hashCode.
	 */
	protected Integer mXid = null;
    protected static int INITIAL_SIZE = 64;

	/**
	 * Shared by all transactions: one deque of actions per transaction key, kept in enlist order.
	 */
	protected static Map<Integer, Deque<FileSourceAction>> mActionMap = new ConcurrentHashMap<Integer, Deque<FileSourceAction>>(INITIAL_SIZE);

	/**
	 * Construct a new synchronization manager
	 */
    public FileSourceActionMgr(Integer xid)
    {
        mXid = xid;
    }
    
    /**
     * Add a synchronization callback associated with the current transaction
     * @throws CMSException
     */
    public static void addTransactionCallback(FileSourceAction sync) throws CMSException
    {
        // Actions for the same current transaction share one deque and one registered
        // synchronization.
        Integer xid = AS.getTransaction().hashCode();
        if (mActionMap.containsKey(xid))
        {
            Deque<FileSourceAction> stack = mActionMap.get(xid);
            stack.add(sync);
        }
        else
        {
            Deque<FileSourceAction> stack = new ArrayDeque<FileSourceAction>();
            stack.add(sync);
            mActionMap.put(xid, stack);
            FileSourceActionMgr mgr = new FileSourceActionMgr(xid);
            try {
            	// Registered only with the first action of each transaction.
            	AS.getTransaction().registerSynchronization( mgr );
            }
            catch ( Exception e )
            {
                logger.error("Exception during addTransactionCallback", e);
                // Undoes and drops the deque just created, so no entry is left for a transaction
                // that will never call back.
                mgr.rollback();
                throw CMSException.getOne(sync, e);
            }
        }
    }
    
    /**
     * Method which will call the after commit method for each enlisted sync object,
     * in the enlist order.
     */
    protected void commit()
    {
        Deque<FileSourceAction> stack = mActionMap.remove(mXid);
        // Enlist order. A failing action is logged and does not stop the remaining ones.
        for (FileSourceAction sync : stack)
        {
            try
            {
                sync.commit();
            }
            catch (SQLException e)
            {
                // The transaction has already committed, so the failure is reported as an error.
                logger.error("File action failed to commit after the transaction committed:", e);
            }
        }
    }

    /**
     * Method which will cause a rollback on each enlisted sync object.
     * Intended to execute in the reverse order of the enlist order.
     */
    protected void rollback()
    {
        Deque<FileSourceAction> stack = mActionMap.remove(mXid);
        // Reverse order, so later actions are undone before the earlier actions they may depend
        // on.
        Iterator<FileSourceAction> revIter = stack.descendingIterator();
        while (revIter.hasNext())
        {
            FileSourceAction sync = revIter.next();
            try
            {
                sync.rollback();
            }
            catch (SQLException e)
            {
                logger.debug("Exception during Synchronization.afterCompletion:", e);
            }
        }
    }
        
	/**
	 * File work runs only after the outcome is known, so there is nothing to do here.
	 */
	public void beforeCompletion()
	{
	}

	public void afterCompletion(int status)
	{
		// Every status other than committed, including rolled back and unknown, is handled as a
		// rollback.
		if (status == Status.STATUS_COMMITTED)
			commit();
		else
			rollback();
	}
}
