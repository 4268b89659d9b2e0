/*
 * Expires cache entries for a managed object after it is persisted. consume acts only on
 * post-persistence events. On Create or Update it expires, at once, any content-instance,
 * enrichment-item and external-item-page entries tied to the object, and on Update of a Page it
 * expires the page entry. On Update or Delete it hands an ExpireManagedObjectCacheWorker to an
 * executor. Inside the VCM EAR that executor is a local CacheExpirationExecutorBean; otherwise it
 * is this listener, whose execute lazily builds one static pool of daemon threads that every
 * instance shares.
 */
package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.event.AsEvent;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.IAsEventListener;
import com.garderen.ext.templating.client.javabean.ContentInstancePage;
import com.garderen.ext.templating.client.javabean.ExternalItemPage;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.server.ejb.CacheExpirationExecutorBean;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ContentUpdateListener implements IAsEventListener, Executor {

   private static final ContextLogger logger = LoggingManager.getContextLogger(ContentUpdateListener.class);

   /**
    * Volatile, so a thread that sees true through the unlocked check in initialize also sees the
    * assigned threadPool.
    */
   private static volatile boolean isInitialized = false;
   private static ThreadGroup threadGroup;
   private static ExecutorService threadPool = null;
   /**
    * The pool size initialize uses on every call, giving five worker threads.
    */
   private static final int DEFAULT_THREAD_COUNT = 5;
   /**
    * Numbers pool threads in creation order, giving names such as ContentUpdateListener-Thread-0,
    * then -1.
    */
   private static final AtomicInteger THREAD_COUNTER = new AtomicInteger(0);
   private static final String PROP_INVALIDATION_THREAD_COUNT = "invalidation.thread.count";
   private static Object mLock = new Object();

   /**
    * Double-checked locking. The outer check avoids the lock once setup is done, and the inner
    * check stops two racing callers from each building a pool.
    */
   public static void initialize() {
      if (!isInitialized) {
         synchronized (mLock) {
            if (!isInitialized) {
               int threadCount = DEFAULT_THREAD_COUNT;

               threadGroup = new ThreadGroup("ContentUpdateListener-ThreadGroup");
               // The group and each thread are daemons, so pool threads never keep the JVM from
               // exiting.
               threadGroup.setDaemon(true);

               threadPool = Executors.newFixedThreadPool(threadCount, new ThreadFactory() {
                  public Thread newThread(Runnable r) {
                     Thread result = new Thread(threadGroup, r, "ContentUpdateListener-Thread-" + THREAD_COUNTER.getAndIncrement());
                     result.setDaemon(true);
                     return result;
                  }
               });

               // On JVM exit the pool stops accepting tasks; shutdown does not wait for queued
               // tasks to finish.
               Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {

                  public void run() {
                     if (!threadPool.isShutdown()) {
                        threadPool.shutdown();
                     }
                  }
               }, "ContentUpdateListener-ShutdownHook"));

               // Set only after the pool and hook exist, so no caller passing the unlocked check
               // can reach a null threadPool.
               isInitialized = true;
            }
         }
      }
   }

   public void consume(AsEvent event) throws ApplicationException, AuthorizationException, ValidationException {
   
      SysUtil.logString(" -- In Consume event of the Content Update Listener --");
      // Any other event type falls through and nothing is expired.
      if ((event instanceof AsPostPersistenceEvent)) {

         AsPostPersistenceEvent ppe = (AsPostPersistenceEvent)event;
         ManagedObject mo = ppe.getManagedObject();
         String eventType = ppe.getType();

         // invalidate cache entries associated with the
         // managed object that was just updated
         if ("PostPersistence.Create".equals(eventType) || "PostPersistence.Update".equals(eventType)) {
            // expire logic specific to content instance object begin   
            if (mo instanceof ContentInstancePage) {
               // A content instance page is expired under its content instance id wrapped as a VCM
               // ref, not under the page's own id.
               ContentUtil.expireFromCache(new ManagedObjectVCMRef(((ContentInstancePage)mo).getContentInstanceId()));
            }
            // expire logic specific to content instance object end
            // If a asset external identifier is attached to the item being saved, the external item's
            // enrichment content may be cached. Hence, it should be flushed out from cache on create/update
            if(mo != null) {
               String assetExtId = mo.getAssetExternalIdentifier();
               // A null or empty external identifier skips the enrichment expiry.
               if(!StringUtil.isEmpty(assetExtId)) {
                  if(logger.isDebugEnabled()) {
                     logger.debug(" Expiring enrichment item cache for the external item which is having assetExternalId" + assetExtId);
                  }
                  ContentUtil.expireFromCache(ContentUtil.getEnrichmentItemCacheKey(assetExtId));
               }
            }
            
            if(mo instanceof ExternalItemPage) {
               ExternalItemPage eiPage = (ExternalItemPage)mo;
               if(logger.isDebugEnabled()) {
                  logger.debug(" Expiring external item page from cache for site id : " + eiPage.getSiteId()  + " and external item id : " + eiPage.getItemId());
               }
               // The key combines site id and item id, so the same item under two sites has
               // separate entries.
               ContentUtil.expireFromCache(ContentUtil.getEIPageCacheKey(eiPage.getSiteId(),eiPage.getItemId()));
            }
         }
         
         // Only Update expires a Page by its own id here; Create skips this branch.
         if (mo instanceof Page) {
            if("PostPersistence.Update".equals(eventType)) {
               ContentUtil.expireFromCache(new ManagedObjectVCMRef(((Page)mo).getId()));
            }
         }
         
         // An Update event runs this branch as well as both synchronous branches above, so one
         // update can trigger several expiries.
         if ("PostPersistence.Update".equals(eventType) || "PostPersistence.Delete".equals(eventType)) {
            if (logger.isDebugEnabled()) {
               logger.debug(" ************ ContentUpdateListener.consume(): Received update or delete event for " + mo.getContentManagementId().toString()
                  + ".  Expiring associated entries from cache.******* ");
            }

            // expire the managed object asynchronously
            Executor executor = null;
            if (ConfigUtil.isInsideVCMEAR()) {
               executor = (Executor)OpsFactory.createLocalOps(CacheExpirationExecutorBean.class);
            } else {
               executor = this;
            }
            // The name is read now, when the event arrives, and kept for the worker's log lines.
            executor.execute(new ExpireManagedObjectCacheWorker(mo, mo.getName(), eventType));
         }

      }
   }

   public int getPriority() {
      return 1000;
   }

   /**
    * Holds the object, its name and the event type so that a pool thread can run the expiry and
    * log it later.
    */
   static class ExpireManagedObjectCacheWorker implements Runnable {

      private ManagedObject mo = null;
      private String name = null;
      private String operation = null;

      public String getName() {
         return name;
      }

      public String getOperation() {
         return operation;
      }

      public ExpireManagedObjectCacheWorker(ManagedObject mo, String name, String opType) {
         this.mo = mo;
         this.name = name;
         this.operation = opType;
      }

      /**
       * Any failure is caught and logged at error level, so it never reaches the pool or the
       * event caller.
       */
      public void run() {
         try {
            logger.debug(" ******** working on the object: " + getName() + " performing operation : " + getOperation() + " by thread: "
               + Thread.currentThread().getName() + "***********");
            // Expires by the managed object itself, unlike the ref- and key-based calls made in
            // consume.
            ContentUtil.expireFromCache(mo);
         } catch (Throwable th) {
            logger.error(" Failed to expire cache entries for object: " + getName() + " operation: " + getOperation() + " : "
               + SysUtil.convertExceptionToString(th));
         }

      }
   }

   /**
    * Initializes lazily on the first task, so callers never have to call initialize first.
    */
   public void execute(Runnable task) {
      if (!isInitialized) {
         initialize();
      }
      // A fixed pool queues tasks without bound while all threads are busy; once the shutdown hook
      // has run, this call throws RejectedExecutionException.
      threadPool.execute(task);
   }

}
