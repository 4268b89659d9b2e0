/*
 * Expires cached content after persistence events. When a content instance page is created, its
 * content instance is expired at once on the caller's thread, while updates and deletes of any
 * managed object are handed to a shared fixed thread pool that expires the object in the
 * background. The pool is created lazily once, through double-checked locking on a volatile flag,
 * and is kept for the life of the class.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.event.AsEvent;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.IAsEventListener;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ContentUpdateListener implements IAsEventListener
{

    private static final ContextLogger logger =
    	LoggingManager.getContextLogger(ContentUpdateListener.class);
    
    private static volatile boolean isInitialized = false;
    
    private static ExecutorService threadPool = null;
    
    private static final int DEFAULT_THREAD_COUNT = 5;
    
    private static final String PROP_INVALIDATION_THREAD_COUNT = "invalidation.thread.count";
    
    private static Object mLock = new Object();
    
    public static void initialize()
    {
    	// The pool size is always DEFAULT_THREAD_COUNT, so 5 threads.
    	int threadCount = DEFAULT_THREAD_COUNT;
        if (!isInitialized)
        {
        	synchronized(mLock)
        	{
        		// The second check under the lock means two threads that both passed the first
        		// check create only one pool. Writing the volatile flag after threadPool makes the
        		// pool visible to any thread that later reads the flag as true.
        		if (!isInitialized)
        		{
    				threadPool = Executors.newFixedThreadPool(threadCount);
    				isInitialized = true;
        		}
        	}
        }
    }
    
    public void consume(AsEvent event) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        if (event instanceof AsPostPersistenceEvent)
        {
            // The pool is created on the first post-persistence event, so earlier events of other
            // kinds never start it.
            if (!isInitialized)
            {
            	initialize();
            }
            AsPostPersistenceEvent ppe = (AsPostPersistenceEvent) event;
            ManagedObject mo = ppe.getManagedObject();

            // When a content instance page is created, expire its content
            // instance from the cache.
            if (mo instanceof ContentInstancePage && 
            		ppe.getType().equals("PostPersistence.Create")) {
                // This runs on the event thread and does not replace the update/delete handling
                // below; the two checks are independent.
                ContentUtil.expireFromCache(new ManagedObjectVCMRef(((ContentInstancePage)mo).getContentInstanceId()));
            }
            
            if(ppe.getType().equals("PostPersistence.Update") ||
                    ppe.getType().equals("PostPersistence.Delete"))
            {
                if(logger.isDebugEnabled())
                {
                    logger.debug(" ************ ContentUpdateListener.consume(): Received update or delete event for "
                                            + mo.getContentManagementId().toString() + ".  Expiring associated " +
                                            "entries from cache.******* ");
                }
                // execute returns at once and the expiry runs later on a pool thread, so the cache
                // can briefly still hold the old entry after consume returns.
                threadPool.execute(new ExpireManagedObjectCacheWorker(mo, mo.getName(), ppe.getType()));
			}
        }
    }
    
    public int getPriority()
    {
        return 1000;
    }
    
    /**
     * Carries the changed object to a pool thread; name and operation are kept only for the log
     * line.
     */
    static class ExpireManagedObjectCacheWorker implements Runnable
    {
    	private ManagedObject mo = null;
    	
    	private String name = null;
    	
    	private String operation = null;
    	
    	public String getName() {
			return name;
		}    	
    	
    	public String getOperation() {
			return operation;
		}

    	public ExpireManagedObjectCacheWorker(ManagedObject mo, String name, String opType)
    	{
    		this.mo = mo;
    		this.name = name;
    		this.operation = opType;
    	}
    	
      	public void run(){
      		try {
      			logger.debug(" ******** working on the object: "+getName()+
      					" performing operation : "+getOperation()+
      					" by thread: "+ Thread.currentThread().getName() +
      					"***********");
      			ContentUtil.expireFromCache(mo);
          } catch(Throwable th){
              logger.debug(SysUtil.convertExceptionToString(th));
          }      		
      	}
    }
}
