/*
 * Starts and stops the managed agent process that serves an endpoint, and tells the endpoint
 * monitor when the process state changes. Each public operation loads the endpoint row to get its
 * config id and gets the config-ops bean. It then checks whether the process is alive and acts
 * only if needed. After a start, the endpoint proxy is polled until a ping succeeds or the retries
 * run out. A stop logs a connection failure to the config agent rather than throwing it.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.deployment.epproxy.EPResult;
import com.garderen.cms.server.common.JobEngineConst;
import com.garderen.cms.server.dao.EpInfoDao;
import com.garderen.cms.server.dao.EpInfoRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.monitor.MDBMonitorDpEndpoint;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.HomeFactory;
import com.garderen.util.MsgObject;

import java.net.ConnectException;
import java.sql.SQLException;

import javax.ejb.EJB;
import javax.naming.NamingException;

public class EndpointUtil 
{
   private static final ContextLogger logger = LoggingManager.getContextLogger(
      JobEngineConst.JE_LOGGING_CONTEXT + ".EndpointUtil");
      
   /**
    * Returns true only when this call launched the process; false means it was already alive. The
    * bean lookup runs before the try, so its failure propagates directly. Any other failure,
    * including the INVALID_STATE error raised below, goes through CMSException.getOne in the
    * catch.
    */
   public static boolean startDA(Environ env, ObjectId epId) throws CMSException
   {
      IConfigOps cfgOps = getConfigOps();
      try
      {
         EpInfoRow row = new EpInfoRow();
         EpInfoDao.findById(env, row, epId);
         String configId = row.getConfigId();
         
         if ( !cfgOps.isManagedProcessAlive(configId) )
         {
            cfgOps.startManagedProcess(configId);
            
            // A launched process is not enough: the start fails unless the endpoint answers a ping
            // within the polling window.
            if ( !waitForHttpListener(env, epId) )
            {
               logger.debug(" could not establish http listener contact");

               // This second liveness check only adds a debug line that tells a dead process apart
               // from one that is alive but not listening.
               if ( !cfgOps.isManagedProcessAlive(configId) )
                  logger.debug(" agent process is not alive");

               MsgObject mo = SBmMsg.getMsgObject("393", epId.toString());
               throw CMSException.getOne(CMSErrorCode.INVALID_STATE, EndpointUtil.class, mo);
            }
            
            if ( logger.isInfoEnabled() )
            {
               MsgObject mo = SBmMsg.getMsgObject("392", row.getName(), "started");
               logger.info(mo);
            }
            
            // The monitor is notified only after a real state change, never when the process was
            // already running.
            notifyEndpointMonitor(env);
            
            return true;   // did start it
         }
         else
         {
            if ( logger.isDebugEnabled() )
               logger.debug("DA for endpoint "+configId+" is already started, so did not need to start it.");
            
            return false;  // did not start it
         }
      }
      catch (Exception ex) 
      { 
         throw CMSException.getOne(EndpointUtil.class, ex); 
      }
   }

   /**
    * Mirrors startDA without the readiness wait. A connection failure to the config agent is
    * logged as message 408 and the method returns false; a failed bean lookup still throws,
    * because it happens before the try.
    */
   public static boolean stopDA(Environ env, ObjectId epId) throws CMSException
   {
      IConfigOps cfgOps = getConfigOps();
      try
      {
         EpInfoRow row = new EpInfoRow();
         EpInfoDao.findById(env, row, epId);
         
         String configId = row.getConfigId();

         if ( cfgOps.isManagedProcessAlive(configId) )
         {
            cfgOps.stopManagedProcess(configId);
            
            if ( logger.isInfoEnabled() )
            {
               MsgObject mo = SBmMsg.getMsgObject("392", row.getName(), "stopped");
               logger.info(mo);
            }
            
            notifyEndpointMonitor(env);
            
            return true;   // did stop it
         }
         else
         {
            if ( logger.isDebugEnabled() )
               logger.debug("DA for endpoint "+configId+" is already stopped, so did not need to stop it.");
            
            return false;  // did not stop it
         }
      }
      catch (Exception ex) 
      { 
         // log unreachability of the config agent during stop EP, but do not throw exception
         if ( bConfigAgentUnreachable(ex) )
         {
            if ( logger.isInfoEnabled() )
            {
               MsgObject mo = SBmMsg.getMsgObject("408", epId.toString());
               logger.info(mo);
            }
         }
         else
            throw CMSException.getOne(EndpointUtil.class, ex); 
         
         return false;
      }
   }
   
   /**
    * Determines whether the config agent is unreachable.
    * @param ex exception thrown while contacting the config agent
    * @return true if the exception reflects a failed connection to the agent host
    */
   private static boolean bConfigAgentUnreachable(Exception ex)
   {
      // Only ConfigException is examined; any other exception counts as reachable, so stopDA
      // rethrows it.
      if ( ex instanceof ConfigException )
      {
         // determine whether nested exception refers to inability to connect to
         // agent host
         ConfigException cex = (ConfigException)ex;
         Throwable t = cex.getRootCause();
         if ( t != null )
         {
            if ( t instanceof ConnectException )
               return true;
         }
         else
         {
            // With no root cause attached, the check falls back to searching the message text for
            // the connect-exception class name.
            String msg = cex.getMessage();
            if ( msg != null && msg.indexOf("java.net.ConnectException") != -1 )
               return true;
         }
      }
      
      return false;
   }
   
   
   private static IConfigOps getConfigOps() throws CMSException 
   {
      try 
      { 
         return new ConfigOpsBeanHelper().getBean();
      }
      catch (Exception e) 
      { 
         throw CMSException.getOne(EndpointUtil.class, e); 
      }
   }
   
   /**
    * Returns the injected local bean when the field is set; otherwise it looks up the remote
    * interface by its JNDI name through a server-side HomeFactory.
    */
   private static class ConfigOpsBeanHelper
   {
      @EJB
      private IConfigOpsLocal _opsLocal;
      
      public IConfigOps getBean() throws NamingException
      {
         if ( _opsLocal != null )
            return _opsLocal;
         
         HomeFactory hf = new com.garderen.util.HomeFactory();
         hf.setIsEJB1_0(false);
         hf.setInServer(true);
         return (IConfigOpsRemote)hf.getJNDIContext().lookup(IConfigOpsRemote.JNDI);
      }
   }
   
   /**
    * Returns false at once when the endpoint has no proxy. Otherwise it waits 5 seconds, then
    * pings up to 80 times with 2 seconds after each failed ping. A never-ready endpoint therefore
    * gives up after about 5 + 80 × 2 = 165 seconds plus ping time.
    */
   private static boolean waitForHttpListener(Environ env, ObjectId epId)
      throws CMSException, SQLException
   {
  
      boolean bReady = false;
  	   EPWrapper epWrapper = EPFactory.getInstance().getProxy(env, epId);
  	   if ( epWrapper == null )
  	   {
   	   if ( logger.isDebugEnabled() )
   	      logger.debug("Could not get Proxy for Endpoint "+epId.toString());
   	   return bReady;
  	   }
  
      if ( logger.isDebugEnabled() )
   	   logger.debug("Waiting for Endpoint's http listener...");
   	   
   	// retry a limited number of times before concluding that agent startup has failed:
   	int retryCount = 80;
   	int interval = 2;  // seconds

   	sleep(5);          // give agent a chance to work

   	// retryCount-- > 0 tests before decrementing, so the body runs at most 80 times. An interrupt
   	// ends the loop early with false.
   	while ( !bReady && retryCount-- > 0 && !Thread.currentThread().isInterrupted() )
   	{
   		EPResult result = epWrapper.ping(env, epId);
   		if ( result.isSuccess() )
   			bReady = true;
   		else
   			sleep(interval);
   	}  
   	return bReady;
   }
      
   public static void notifyEndpointMonitor(Environ env)
      throws CMSException
   {
      MDBMonitorDpEndpoint.getInstance().dispatch(env);
   }
   
   /**
    * An interrupt cuts the sleep short and restores the thread's interrupt flag, which the polling
    * loop checks so it stops retrying.
    */
   private static void sleep(int numSecs)
   {
      try 
      {
         Thread.sleep(numSecs * 1000);
      }
      catch (InterruptedException e)
      {
         Thread.currentThread().interrupt();
      }
   }
}
