/*
 * Tags log4j messages on the current thread with a pseudo id for the active JTA transaction and
 * writes start and end markers around it. setTransactionId puts the id into the thread's MDC under
 * TXID and registers a Synchronization carrying the same id. When the transaction completes, that
 * synchronization logs the end marker and removes TXID. The app server lookup is cached in a
 * static field.
 */
package com.garderen.logging;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.logging.context.ContextLogger;

import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;

import org.apache.log4j.MDC;

/**
 * TransactionLogging allows for global tagging
 * of log4j messages with the associated
 * JTA Transaction Id.  Upon transaction completion,
 * a transaction marker is written to the log.
 */
public class TransactionLogging {
    
  private static final ContextLogger log = ContextLogger.getLogger(TransactionLogging.class);
    
  /**
   * The MDC(transaction id) name, value will be the transaction id or null.
   */
  public static final  String TXID = "TXID";
  
  /**
   * The transaction opening tag.
   */
  public static final  String STARTTX = "=== START TX ===";
  
  /**
   * The transaction closing tag.
   */
  public static final  String ENDTX   = "=== END TX ===";
  
  
  /**
   * Holds the id that setTransactionId put into the MDC, so completion can match it against the
   * current tag.
   */
  private static class TransactionLoggingSynchronization implements Synchronization {

    private Integer txid = null;
    
    public TransactionLoggingSynchronization(final Integer txid) {
      this.txid = txid;
    }

    public void	beforeCompletion(){
    }
    
    /**
     * Runs after the transaction finishes. It logs ENDTX if the MDC id matches, otherwise a
     * mismatch warning.
     */
    public void	afterCompletion(final int status){
      try {
        Integer txid = (Integer)MDC.get(TXID);
        if (txid != null && txid == this.txid) {
        
          if (log.isTraceEnabled()) {
            log.trace(ENDTX);
          }

        } else {
          final StringBuilder sb = new StringBuilder();
          sb.append("TXID mismatch afterCompletion");
          sb.append(", this.txid=" + this.txid);
          sb.append(", that.txid=" + txid);
          log.warn(sb.toString());
        }
      } catch (final Throwable t) {
        log.error("TransactionLoggingSynchronization.afterCompletion exceptiom", t);
      } finally {
        try {
          // Runs in finally, so TXID is cleared even when logging throws and later messages on
          // this thread are untagged.
          MDC.remove(TXID);
        } catch (final Throwable ignore) {
        }
      }
    }
  }
    
  private TransactionLogging() {
  }
  
  private static IAppServerSpecifics	_appServer = null;
    
  private static IAppServerSpecifics	getAppServer() {
	if (_appServer == null) {  
      _appServer = AppServerSpecificsFactory.getAppServerSpecifics();    
	}
    return _appServer;
  }
  
  static void		setTransactionId() {
	try {  
	  // A thread that already has a tag keeps it, so no second synchronization is registered.
	  if (MDC.get(TXID) != null) {
	    return;
      }
      
      final Transaction tx = getAppServer().getTransaction();
      if (tx == null) {
        return; // No transaction tracking for this application server.
      }
      
      final int     status = tx.getStatus();
      // Only preparing or active transactions are tagged; any other status, such as committed,
      // returns untouched.
      if (status != Status.STATUS_PREPARING && status != Status.STATUS_ACTIVE) {
        return;
      }
	  
	  final Integer txid = tx.hashCode();	// Pseudo transaction Id 
      
      // Registration comes before MDC.put, so a failure here leaves no tag without a matching
      // cleanup.
      tx.registerSynchronization(new TransactionLoggingSynchronization(txid));
      MDC.put(TXID, txid);
    
      if (log.isTraceEnabled()) {
	    log.trace(STARTTX);
      }
      
	} catch (final Throwable t) {
      // Any failure clears a partial tag; it is reported only at debug level, so logging itself
      // goes on.
      try {
        MDC.remove(TXID);  
      } catch (final Throwable ignore) {
      }
      if (log.isDebugEnabled()) {
        log.debug("setTransactionId exception", t);
      }
	}
  }
} /* TransactionLogging */
