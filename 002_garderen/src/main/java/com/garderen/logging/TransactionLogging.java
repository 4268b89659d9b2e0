package com.garderen.logging;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.logging.context.ContextLogger;

import javax.transaction.Synchronization;
import javax.transaction.Transaction;

import org.apache.log4j.MDC;

/**
 * Perform initialization for the current transaction.
 */
public class TransactionLogging
{
   /**
    * Shared by every transaction, so the START and END lines share one logger category.
    */
   private static final ContextLogger log = ContextLogger.getLogger(TransactionLogging.class);

   /**
    * MDC key for TXID variable (TXID)
    */
   public static final String TXID = "TXID";
   
   /**
    * Constant string to print when a new transaction is started (=== START TX ===)
    */
   public static final String STARTTX = "=== START TX ===";

   /**
    * Constant string to print when a transaction ends (=== END TX ===)
    */
   public static final String ENDTX = "=== END TX ===";

   private TransactionLogging() {
   }

   private static IAppServerSpecifics _appServer = null;
   
   private static IAppServerSpecifics getAppServer() 
   {
      // Resolved on first use and then cached for all later calls.
      if (_appServer == null)
         _appServer = AppServerSpecificsFactory.getAppServerSpecifics();
      return _appServer;
   }

   /**
    * Check to see if there is an active transaction.  If so, put it into the diagnostic context and then add a Synchronization
    */
   static void setTransactionId() 
   {       
      try 
      {
          // A TXID already in the context means this transaction was set up earlier, so no second
          // synchronization or START line is added.
          if (MDC.get(TXID) != null)
              return;

          Transaction tx = getAppServer().getTransaction();
          if (tx == null)
          return;

          // The id is the transaction's hash code, boxed once; the same instance goes to the MDC
          // and to the synchronization.
          Integer txid = new Integer(tx.hashCode());
          MDC.put(TXID, txid);

          //register TransactionLoggingSynchronization with the current transaction
          //notice that TransactionLoggingSynchronization has a reference to txid and unregisters the MDC
          boolean registered = false;
          try
          {
             tx.registerSynchronization(new TransactionLoggingSynchronization(txid));
             registered = true;
          }
          finally
          {
             if (!registered)
                MDC.remove(TXID);
          }
          log.info(STARTTX);
      } 
      catch (Throwable t) 
      {
         // Every failure stays here, so logging setup never breaks the caller's transaction work.
         if (log.isErrorEnabled()) 
             log.error("setTransactionId exception",t);
      }
   }
   /**
    * Used to unregister the transaction id variable
    */
   private static class TransactionLoggingSynchronization implements Synchronization 
   {
     private Integer txid = null;
     
     /**
      * default ctor disabled
      */
     public TransactionLoggingSynchronization(Integer txid) {
        this.txid = txid;
     }
     
     public void beforeCompletion() {}
     
     public void afterCompletion(int status) {
        try{
          Integer txid = (Integer)MDC.get(TXID);
          // Identity comparison: this matches only the exact Integer instance put into the MDC at
          // start, not an equal value from elsewhere.
          if (txid != null && txid == this.txid) 
          {
             log.info(ENDTX);
          } 
          else 
          {
             StringBuilder sb = new StringBuilder();
             sb.append("TXID mismatch afterCompletion"); 
             sb.append(", this.txid=" + this.txid);
             sb.append(", that.txid=" + txid);
             log.warn(sb.toString());
          }
        } 
        catch (Throwable t) 
        {
            log.error("TransactionLoggingSynchronization.afterCompletion exceptiom",t);
        } 
        finally 
        {
           // Runs on match, mismatch or error alike, so a finished transaction's id is not left in
           // the context.
           try{MDC.remove(TXID);}catch(Throwable ignore){}
        }
     }
   }
}
