package com.garderen.as.endpoints.search;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.VgnException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Timer;

/**
 * Process-wide singleton. Once started with a root directory, it re-queues saved search manifests
 * and runs index tasks either on one shared timer thread or inline on the caller, as
 * indexer.properties decides.
 */
public class SearchTaskRegistrar {

   private static ContextLogger logger;
   private static final int TASK_WAIT_TIME = 0;
   private static final boolean RUN_AS_DAEMON = true;
   protected static final String MANIFEST_DIR = "search";
   protected static final String PROPERTIES_FILENAME = "indexer.properties";
   /**
    * Built before the static block at the end sets logger, so the constructor must not log.
    */
   private static final SearchTaskRegistrar INSTANCE = new SearchTaskRegistrar();
   protected static String SEARCH_WORKING_DIR =  null;

   boolean started;

   private Timer timer;
   private boolean scheduleTasks;
   

   public static SearchTaskRegistrar getInstance()
   {
      return INSTANCE;
   }

   private SearchTaskRegistrar() {
      started = false;
      timer = null;
      scheduleTasks = true;
   }

   /**
    * Only the first call with a non-null directory takes effect. A null directory logs errors and
    * leaves the registrar unstarted, so a later call can still start it.
    */
   public synchronized void start(String workingDir) { 
      if(!started)
      {
         logDebug("Starting SearchTaskRegistrar");
         // then initialize the queue
         if(workingDir != null) {
            // Set before initialize because the custom-mapping updates go through the public
            // scheduleTask, which throws unless started.
            started = true;
            initialize(workingDir);
            logDebug("Successfully started SearchTaskRegistrar.");
         } else {
            logger.error(EndPointsSearchMsg.getMsgObject("12"));
            logger.error(EndPointsSearchMsg.getMsgObject("14"));
         }
      } else {
         logDebug("SearchTaskRegistrar already started.");
      }
   }

   // once started, we need to laod the existing queue and restart it
   private void initialize(String root) {
      // Order matters: the working path must be set before manifests and the properties file use
      // it. Properties must be read before any task is queued, because scheduleTasks chooses timer
      // or inline.
      initializeWorkingDir(root);
      SearchManifest.setWorkingDir(SEARCH_WORKING_DIR);
      initializeProperties();
      initializeTaskQueue();
   }

   private void initializeProperties() {
      Properties properties = new Properties();
      try
      {
         File propFile = new File(SEARCH_WORKING_DIR + File.separator + PROPERTIES_FILENAME);
         if(propFile.exists()) {
            FileInputStream in = new FileInputStream(propFile);
            try {
               properties.load(in);
            } finally {
               in.close();
            }
         } else {
            // if no file exists, we will turn on scheduling by default
            properties.setProperty("scheduleTasks", "true");
            // With no file, a default file with scheduling on is written so later starts read the
            // same setting.
            FileOutputStream out = new FileOutputStream(propFile);
            properties.store(out, "Default search indexer properties");
            out.close();
         }
      } catch(IOException e)
      {
         // On a read or write failure, scheduling stays on because of the default below.
         logger.error(EndPointsSearchMsg.getMsgObject("10"), e);
      }
      // A missing key gives "true". Any value other than "true", ignoring case (for example
      // "yes"), turns scheduling off.
      scheduleTasks = Boolean.valueOf(properties.getProperty("scheduleTasks", "true")).booleanValue();
   }

   private void initializeTaskQueue() {
      // first, schedule the updates of the custom mappings
      scheduleCustomMappingUpdates();

      // Every manifest found in the working directory is queued again; an empty list queues
      // nothing.
      List manifests = SearchManifest.getAllManifests();
      Iterator it = manifests.iterator();
      logDebug("Found " + manifests.size() + " search manifests to queue up");
      while(it.hasNext()) {
         SearchManifest manifest = (SearchManifest)it.next();
         // for now, we just look for and restart any we find here
         scheduleTask(manifest);
      }
   }

   /**
    * Takes the list of types to update and creates SearchIndexTasks to
    * update the custom indexing mapping for each type.
    */
   private void scheduleCustomMappingUpdates() {
      String[] otNames = CustomIndexSettings.getSettings().getTypesToUpdate();
      // The guard avoids joining the type names when info logging is off.
      if (logger.isInfoEnabled())
         logger.info(EndPointsSearchMsg.getMsgObject("16",
               StringUtil.stringTokens(otNames, ",")));
      for (String otName : otNames)
      {
         try
         {
            // get the vcmId for this object type
            ObjectType objectType = ObjectType.findByName(otName);
            // Names with no matching object type are skipped without logging.
            if (objectType != null)
            {
               // Each type gets a new job id, so each update is written to its own manifest.
               scheduleTask("CT", "U",
                     objectType.getContentManagementId().getId(), GUID.generate("IJOB").toString());
            }
         }
         catch (VgnException e)
         {
            // ignore errors & continue
            logger.debug("Exception while getting object type object using its xml name:" + otName);
         }
      }
   }

   /**
    * Used to schedule (or run in line, if so configured) an indexing task.
    * 
    * @throws ApplicationException If the registrar has not been started
    */
   public void scheduleTask(String type, String action, String vcmId, String jobId)
         throws ApplicationException {
      // Tasks given before a successful start are rejected, not held for later.
      if (started) {
         // first, write out a manifest file
         SearchManifest manifest = SearchManifest.createInstance(jobId);
         manifest.writeEntry(type, action, vcmId);
         
         scheduleTask(manifest);
      } else {
         // the task registrar isn't started - report an error
         // with the details of the rejected task
         throw ApplicationException.getOne(
                         ASErrorCode.TASK_INVALID_STATE,
                         this,
                         EndPointsSearchMsg.getMsgObject("12",
                               EndPointsSearchMsg.getMsgObject("13",
                                     type, action, vcmId)));

      }
   }

   /**
    * Schedules (or runs if configured) a search index task.
    *
    * @param   manifest  the SearchManifest to use
    */
   private void scheduleTask(SearchManifest manifest) {
      // puts it in the queue
      SearchIndexTask task = new SearchIndexTask(manifest);
      if(scheduleTasks)
      {
         // With zero delay, the single timer thread runs queued tasks one after another in the
         // order they were scheduled.
         getTimer().schedule(task, TASK_WAIT_TIME);
         logDebug("Scheduled task for jobManifest: " + manifest.filename);
      } else
      {
         logDebug("Scheduling turned off. Processing task for jobManifest: "
               + manifest.filename + " in line.");
         // This runs on the caller's thread, so the caller waits until indexing finishes.
         task.perform();
      }
   }

   /**
    * Returns the timer object (creating if needed).
    * 
    * @return Timer
    */
   private synchronized Timer getTimer() {
      if(timer == null)
      {
         // A daemon thread, so pending tasks do not keep the JVM alive. It is created only when
         // the first task is scheduled with scheduling on.
         timer = new Timer(RUN_AS_DAEMON);
      }
      return timer;
   }

   protected static void logDebug(Object debugMessage) {
      if(logger.isDebugEnabled())
      {
         logger.debug(debugMessage);
      }
   }

   protected static void logDebug(Object debugMessage, Throwable t) {
      if(logger.isDebugEnabled())
      {
         logger.debug(debugMessage, t);
      }
   }

   static {
      logger = LoggingManager.getContextLogger(SearchTaskRegistrar.class);
   }

   /**
    * @param root The path where temp directories can be created
    */
   public void initializeWorkingDir(String root) {
      // This overwrites the shared static path. For example, root "/var/app" gives "/var/app" +
      // separator + "search".
      SEARCH_WORKING_DIR = root + File.separator + MANIFEST_DIR;
      File workingDir = new File(SEARCH_WORKING_DIR);
      if(!workingDir.exists())
      {
         workingDir.mkdirs();
         logDebug("Successfully created WorkingDir: " + SEARCH_WORKING_DIR);
      }
   }

}
