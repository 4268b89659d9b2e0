package com.garderen.ext.templating.cache;

import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.caching.ASConnection;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

/**
 * Background thread that polls the database and refreshes the channel children table.
 */
@Deprecated
public class ChannelChildrenSync extends Thread  {
   /**
    * Used as seconds: run() multiplies by 1000, so the default poll interval is 30 seconds.
    */
   private static final int defaultPollIntervalMillis = 30;
   protected int pollIntervalSeconds = defaultPollIntervalMillis;
   protected boolean keepRunning = true;

   // keeps track of CCT Id
   private static String channelChildrenTableId = null;

   // logger to use for all debugging in this class
   private static final ContextLogger logger = LoggingManager.getContextLogger(ChannelChildrenSync.class);
   private static final String colonSeperator = ":";

   /**
    * Loops until die() clears keepRunning. A failed poll is logged and the loop sleeps and
    * continues, so one bad poll does not end the thread.
    */
   public void run() {
      do {
         try {
            pollForEvents();
         } catch (Throwable ex) {
            logger.error(SysUtil.getMessage(Locale.getDefault(), "POLLING_DB_EXCEPTION") + SysUtil.convertExceptionToString(ex));
         }

         try {
            // An interrupt from die() cuts the sleep short. The loop then sees keepRunning false
            // and exits.
            Thread.sleep(pollIntervalSeconds * 1000);
         } catch (InterruptedException e) {
            logger.error("Thread Interrupted while polling for events" + e.getMessage());
         }
      } while (keepRunning);
   }

   /**
    * Starts the sync thread.
    */
   public void start() {
   	// Records the table id before deciding whether to start, so the first poll uses the current
   	// id.
   	channelChildrenTableId = ChannelChildrenTable.getCurrentCCTId();

   	// not running for D-As
      if (ConfigUtil.isCDA() == true && isDA() == false) {
   		// Polls only on a CDA that is not a DA. Every other node just invalidates the table once
   		// and never polls.
   		super.start();
   	} else {
         ChannelChildrenTable.getInstance().invalidate();
   	}
   }

   /**
    * Stops the background thread.
    */
   public void die() {
      // Clear the flag before interrupting, so the woken loop sees it and stops.
      keepRunning = false;
      interrupt();
   }

   /**
    * Polls the database for the current id and refreshes the channel children table with it.
    * 
    * @throws VgnException if an exception occurred while accessing the DB
    */
   protected void pollForEvents() throws VgnException {
   	
   	// check whether CCT got expires during the pooling interval
   	String cctID = ChannelChildrenTable.getCurrentCCTId();
   	// Tracks the latest table id, so getCurrentId builds its key from it.
   	if (channelChildrenTableId != cctID) {
   		channelChildrenTableId = cctID;
   	}

      String currentId = getCurrentId();
      
      // No row for this table's key yet means there is nothing to refresh this round.
      if (currentId != null) {
      	ChannelChildrenTable.getInstance().refresh(currentId);
      } else {
         if (logger.isDebugEnabled()) {
            logger.debug("skipping the channelchildren's refresh: currentId was null");
         }
      }
   }

   /**
    * Gets the current id from the vgnAsCacheSync table
    */
   static String getCurrentId() throws VgnException {
   	Connection connection = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      String currentId = null;

      try {
         connection = (Connection)(new ASConnection().getConnection());
         stmt = connection.prepareStatement("select id from vgnAsCacheSync where cacheName = ?");
         // The key is the ChannelChildrenTable class name, a colon, and the current table id.
         stmt.setString(1, ChannelChildrenTable.class.getName() + colonSeperator + channelChildrenTableId);
         rs = stmt.executeQuery();
         // Only the first matching row is read. With no row the result stays null.
         if (rs.next()) {
         	currentId = rs.getString("id");  
         }

      } catch (SQLException sqle) {
         throw new VgnException(SysUtil.getMessage("201"), sqle);
      } finally {
         // Each resource is closed in its own try, so a failure closing one still lets the others
         // close.
         try {
            if (rs != null) {
               rs.close();
            }
         } catch (Exception e) {
         }
      	try {
	         if (stmt != null) {
	            stmt.close();
	         }
	      } catch (Exception e) {
	      }
      	try {
	         if (connection != null) {
	            connection.close();
	         }
	      } catch (Exception e) {
	      }
      }
      return currentId;
   }

	/**
	 * True when the VgnStartupClass system property is set and non-empty.
	 */
	private boolean isDA() {
		boolean isDA = false;
        String vgnStartupClass = System.getProperty("VgnStartupClass");
        if (vgnStartupClass != null && vgnStartupClass.length() > 0) {
        	isDA = true;
        }
		return isDA;
	}
		
}
