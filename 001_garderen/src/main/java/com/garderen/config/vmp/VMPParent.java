package com.garderen.config.vmp;

import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.VMPType;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.config.server.agent.FileOps;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.OSInfo;
import com.garderen.util.VgnSystemProps;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Properties;

/**
 * -------WARNING---------
 * This class is highly dependent on libVgnConfigVMP, so please make sure you are aware on the linked library  
 * before even modifying a single character in this class
 * -----------------------
 * 
 */
public class VMPParent extends Thread
{

   // // INSTANCE VARIABLES

   /**
    * Configuration space to use in resolving VMP settings and components.
    */
   private IConfigSpaceCS m_configSpace;

   /**
    * Configuration id of the VMP configuration component to be used (the given id plus "/vmp").
    */
   private String m_configId;

   /**
    * Configuration id as passed to the constructor.
    */
   private String m_savedConfigId;

   /**
    * Fully qualified pathname of the advisory process lock file.
    */
   private String m_lockPath;

   /**
    * Fully qualified pathname of the launcher app shutdown event file.
    */
   private String m_eventPath;

   /**
    * Fully qualified pathname of the process id (pid) file.
    */
   private String m_pidPath;

   /**
    * Fully qualified pathname of the environment variable settings file.
    */
   private String m_envPath;

   /**
    * launch command line
    */
   private String m_commandLine;

   /**
    * Environment variable settings.
    */
   private String[] m_envVars;

   /**
    * Execution failure count for the current launcher app process invocation.
    */
   private int m_failureCount;

   /**
    * Maximum number of execution failures allowed for the current launcher app process invocation.
    */
   private int m_maxFailures;

   /**
    * The minimum number of milliseconds a process must run to avoid being considered to have
    * failed.
    */
   private long m_failureInterval;

   /**
    * The last time the decider attempted to start the process.
    */
   private long m_lastStart;

   /**
    * Process Id of the child process, if running.
    */
   private long m_childPid;

   /**
    * Initialized flag used to track if this class instance is fully initialized and runnable.
    */
   private boolean m_initializedFlag;

   /**
    * Shutdown flag used to track if the launcher process is in the process of shutting down or if
    * it has decided to terminate.
    */
   private boolean m_shutdownFlag;

   /**
    * A simple monitor object used for coordinating shutdown of the launcher process.
    */
   private Object m_shutdownMutex;
   
   /**
    * Process type determined by whether or not the process is expected to terminate.
    */
   private VMPType m_processType;	
   
   /**
    * Event listener
    */
   private VMPParentListener m_listener;
   
   /**
    * Custom arguments
    */
   private String m_additionalArgs;
   
   /**
    * Max time in seconds to wait for friendly childprocess shutdown
    */
   private int m_shutdownInterval;
   
   /**
    * Max time in seconds to wait for childprocess startup
    */
   private int m_startupInterval;

   private String m_workingDir = null;
   /**
    * True if child process is shutting down
    */
   private boolean m_isShutdown;
   
   /**
    * Default minimum interval expected between process invocations.
    */
   private final static int DEFAULT_FAIL_INTERVAL = 60;

   /**
    * Default maximum number of execution failures allowed for a given launcher app process
    * invocation.
    */
   private final static int DEFAULT_MAX_FAILS = 5;
   
   private final static int DEFAULT_START_STOP_INTERVAL = 60;

   /**
    * Minimum number of milliseconds to wait before the launcher app gets killed for a given launcher app
    * process invocation.
    */
   private final static int MIN_SHUTDOWN_WAIT_MILLIS = 1000;

   static ContextLogger cat = LoggingManager.getContextLogger(VMPParent.class.getName());
   
   /**
    * Runs once, when the class initializes and before any instance exists, so the native methods
    * below are linked before run() can call them. A missing library fails class initialization
    * with UnsatisfiedLinkError.
    */
   static
   {
      // Get the OS info.
      OSInfo osInfo = OSInfo.getOSInfo();
      if (cat.isDebugEnabled())
      {
         cat.debug("java.library.path=" + System.getProperty("java.library.path"));
      }

      // System.loadLibrary maps names per platform, so "libVgnConfigVMP" becomes
      // libVgnConfigVMP.dll on Windows and "VgnConfigVMP" becomes libVgnConfigVMP.so on UNIX. Both
      // load the same base file name.
      if (osInfo.isWin())
      {
         // Load the Win32 native libraries.
         System.loadLibrary("libVgnConfigVMP");
      }
      else
      {
         // Load the UNIX native libraries.
         System.loadLibrary("VgnConfigVMP");
      }
   }

   // // CONSTRUCTORS

   /**
    * <p>
    * Constructor that takes the configuration id of the launcher app component to use.
    * </p>
    *
    *
    * @param configSpace the configuration space to use in resolving components and settings
    * @param configid config id of the component; the VMP subcomponent id is this id plus "/vmp"
    */
   public VMPParent(IConfigSpaceCS configSpace, String configid, String additionalArgs, VMPParentListener listener)
   {
		m_configSpace = configSpace;
		m_savedConfigId=configid;
		// The configured id is kept as given for getConfigId(); all VMP settings are read from the
		// "/vmp" subcomponent under it, e.g. "a/b" reads "a/b/vmp".
		m_configId = configid+"/vmp";
		m_lockPath = null;
		m_eventPath = null;
		m_pidPath = null;
		m_envPath = null;
		m_commandLine = null;
		m_additionalArgs=additionalArgs;
		
		// Set miscellaneous initial settings.
		m_envVars = new String[0];
		m_failureCount = 0;
		m_maxFailures = DEFAULT_MAX_FAILS;
		m_failureInterval = DEFAULT_FAIL_INTERVAL * 1000;
		// Set to now so a shutdown() before any start still honours the startup wait.
		m_lastStart = System.currentTimeMillis();
		m_childPid = 0;
		m_initializedFlag = false;
		m_shutdownFlag = false;
		m_shutdownMutex = new Object();
		m_processType = null;
		m_listener=listener;
		m_isShutdown = false;
		m_shutdownInterval=DEFAULT_START_STOP_INTERVAL;
		m_startupInterval=DEFAULT_START_STOP_INTERVAL;
   }

   // // PROTECTED METHODS

   /**
    * <p>
    * Main execution method.
    * </p>
    *
    */
   public void run()
   {
      // Only Exception is caught; the listener is notified after normal return or an Exception,
      // but not after an Error.
      try
      {
         // Go to the main run processing method.
         doRunProcessing();
      }
      catch (Exception e)
      {
         // Ignore all exceptions and always shutdown.
         if (cat.isDebugEnabled())
         {
            cat.debug("[" + m_configId + "] " +
                      "Caught unexpected exception: " + e.getMessage());
         }
      }
      
      // Called on this thread whether or not a child was ever started.
      if (m_listener != null)
      {
    	  m_listener.onVMPParentDone(this);
      }

      
   }
   
   private void doRunProcessing()
   {
      // Instantiate the subcomponent reader.
      VMPComponent vmpComponent = new VMPComponent(m_configId, m_configSpace);

      // Get some system info.
      OSInfo osInfo = OSInfo.getOSInfo();

      // Set up some useful local holders for subesquent component reads.
      String binaryArgs = "";
      String className = null;
      String classpathFile = null;
      String configFile = null;
      String configId = null;
      boolean debugOutput = false;
      String workingDir = null;
      
      try
      {
         // Read common VMP options.
    	  
    	 binaryArgs = vmpComponent.getBinaryArgs();
    	   
         // Any missing required setting returns before m_initializedFlag is set. No child is
         // started, and shutdown() then does nothing.
         className = vmpComponent.getClassName();
         if (className == null || className.length() == 0)
            throw new Exception("zero length class name");

         classpathFile = vmpComponent.getClassPathFile();
         if (classpathFile == null || classpathFile.length() == 0)
            throw new Exception("zero length classpath file");
         classpathFile = osInfo.getNormalizedPath(classpathFile);

         configFile = vmpComponent.getConfigFile();
         if (configFile == null || configFile.length() == 0)
            throw new Exception("zero length config file");
         configFile = osInfo.getNormalizedPath(configFile);

         configId = vmpComponent.getParentId();

         debugOutput = vmpComponent.getDebugOutput();

         // The environment file is optional, unlike the event, lock and pid files checked below.
         m_envPath = vmpComponent.getEnvFile();

         m_eventPath = vmpComponent.getEventFile();
         if (m_eventPath == null || m_eventPath.length() == 0)
            throw new Exception("zero length event file");

         m_lockPath = vmpComponent.getLockFile();
         if (m_lockPath == null || m_lockPath.length() == 0)
            throw new Exception("zero length lock file");

         m_pidPath = vmpComponent.getPIDFile();
         if (m_pidPath == null || m_pidPath.length() == 0)
            throw new Exception("zero length pid file");

         // Read decider and other settings.
         
         /*
          * The number of seconds a process must be running to be considered successful. If not
          * successful, the decide will increment a count of the number of consecutive failures.
          */
         int failureInterval = vmpComponent.getFailureInterval();
         // Negative values keep the defaults; 0 is accepted. A failure interval of 0 makes every
         // child exit count as a failure, and 30 becomes 30000 ms.
         if (failureInterval >= 0)
            m_failureInterval = failureInterval * 1000;
         
         /*
          * The maximum number of process failures allowed before the decider gives up on the
          * process and stops trying to start it.
          */
         int maxFailures = vmpComponent.getMaxFailures();
         // A value of 0 means the child is never restarted after its first exit.
         if (maxFailures >= 0)
            m_maxFailures = maxFailures;

         m_processType = vmpComponent.getProcessType();
         
         /**
          * The maximum number of seconds that are spent waiting for the child process to shutdown 
          */
         int shutdownInterval = vmpComponent.getShutdownInterval();
         // A shutdown interval of 0 skips the graceful wait in shutdown(), which goes straight to
         // native termination.
         if (shutdownInterval >= 0)
            m_shutdownInterval = shutdownInterval;
         
         /**
          * The maximum number of seconds that are spent waiting for the child process to startup
          */
         int startupInterval = vmpComponent.getStartupInterval();
         // A startup interval of 0 disables the pre-shutdown sleep.
         if (startupInterval >= 0)
            m_startupInterval = startupInterval;
         
         workingDir = vmpComponent.getWorkingDir();
         if (workingDir == null || workingDir.length() == 0)
             throw new Exception("zero length working dir");
         workingDir = osInfo.getNormalizedPath(workingDir);
      }
      catch (Exception e)
      {
         // Log a useful error message.
         if (cat.isDebugEnabled())
            cat.debug("[" + m_configId + "] " +
                      "Error reading VMP config info: " + e.getMessage());

         // Return.
         return;
      }
      
      // if the vgnlauncher jar is not in the CLASSPATH, set this flag
      // to true so we can prepend it on a by-request basis.
      boolean addLauncherToClasspath = true;

      // get the installdir
      String installDir = osInfo.getNormalizedPath(System.getProperty("com.garderen.installDir"));
      String launcherJar = osInfo.getNormalizedPath(installDir + "/lib/" + "vgnconfiglauncher.jar");

      // Load the environment variables, if any.
      if (m_envPath != null && m_envPath.length() > 0)
      {
         try
         {
            // Create an agent to process the file operations.
            IFileOps fileOps = new FileOps();

            // Read the environment variables.
            Properties envProps = fileOps.getProperties(m_envPath);

            cat.debug("Got env vars:");
            // Convert the environment properties into an array of strings.
            m_envVars = new String[envProps.size()];
            // The index n tracks the key iterator, so every array slot gets one "key=value" entry;
            // property order is not defined.
            Iterator iter = envProps.keySet().iterator();
            for (int n=0; iter.hasNext(); n++)
            {
               String key = (String)iter.next();
               String value = VgnSystemProps.
                     replacePlaceholders((String)envProps.get(key));
               // peek into the CLASSPATH (if defined) and add
               // the vgnlauncher if it isn't there
               if (key.equalsIgnoreCase("CLASSPATH"))
               {
                  // When CLASSPATH lacks the text "vgnlauncher", the jar is prepended there and
                  // the -classpath option is left off the command line. Otherwise the command line
                  // gets -classpath with the jar.
                  if (value.indexOf("vgnlauncher") == -1)
                  {
                     cat.debug("Dynamically adding the vgnlauncher to the CLASSPATH environment variable");
                     // Example: on UNIX "x.jar" becomes launcherJar + ":x.jar"; Windows uses ';'.
                     value = launcherJar + File.pathSeparatorChar + value;
                     addLauncherToClasspath = false;
                  }
               }
               m_envVars[n] = key + "=" + value;
               cat.debug(m_envVars[n]);
            }
         }
         catch (Exception e)
         {
            if (cat.isDebugEnabled())
            {
               cat.debug("[" + m_configId + "] " +
                     "Error parsing environment file (" + m_envPath +
                     ") error: " + e.getMessage());
            }
            // Any error in the environment file aborts like a config error, and no child is
            // started.
            return;
         }
      }

      // Create the launcher app command line.
      
      // create a properties object that we can use to make variable substitutions
      Properties systemProps = new Properties();
      
      // Paths are wrapped in double quotes only on Windows; elsewhere s is empty.
      String s = "";
      if (osInfo.isWin())
         s = "\"";
      
      m_commandLine = s + osInfo.getNormalizedPath(System.getProperty("java.home") + 
    		  "/bin/java" + (osInfo.isWin()?".exe":"")) + s;
      
      // add the vgnlauncher.jar, if needed
      if (addLauncherToClasspath)
         m_commandLine += " -classpath " + s + launcherJar + s;

      m_commandLine += " " + s + "-D" + "com.garderen.installDir" + "=" + installDir + s;
      // systemProps only feeds placeholder substitution in binaryArgs and the additional args; it
      // is not passed to the child as such.
      systemProps.setProperty("com.garderen.installDir", installDir);
      
      if (workingDir != null)
      {
    	  m_commandLine += " " + s + "-D" + "com.garderen.workingDir" + "=" + workingDir + s;
          systemProps.setProperty("com.garderen.workingDir", workingDir);
      }
      else
      {
    	  systemProps.setProperty("com.garderen.workingDir", "");
      }
             
      // add binary args
      m_commandLine += " " + VgnSystemProps.replacePlaceholders(binaryArgs, systemProps);
      
      m_commandLine += " " + "-DVgnStartupClass" + "=" + className;
 
      
      m_commandLine += " " + s + "-D" + "VgnClassPathFile" + "=" + classpathFile + s;
 
      
      m_commandLine += " " + "-DVgnLauncherDebug" + "=" + debugOutput;
      
      // Options before the main class go to the child JVM; everything after it is a program
      // argument for the launcher.
      m_commandLine += " " + "com.garderen.config.launcher.vgnlauncher"; 
       
      m_commandLine += " -c " + "\"" + configFile + "\"" + " -i " + configId;
    
       
      // The additional args must stay last on the command line.
      m_commandLine += (m_additionalArgs != null ? " "+VgnSystemProps.replacePlaceholders(m_additionalArgs, systemProps) : "");
       
      //Make sure AddtionalArgs is last on the commandline 
    
      // Remember that we've now initialized.
      m_initializedFlag = true;

      if (cat.isDebugEnabled() )
      {
         cat.debug("[" + m_configId + "] " +
                   "Starting.");
      }
      
      // Loop forever until asked to shutdown.
      while (!m_shutdownFlag)
      {
         // Check to see if a previous commander app instance is still running.
         if (!checklock())
         {
            // Read the pid for the (currently running) child process so it can be waited on.
            if (m_childPid <= 0)
               m_childPid = readpidfile();

            // Wait on the (currently running) child process.
            if (cat.isDebugEnabled())
               cat.debug("[" + m_configId + "] " +
                         "Waiting for orphaned child process to die (PID:" +
                         m_childPid + ").");
            // The wait takes no pid argument, so m_childPid must be filled in first; it comes from
            // the pid file when this instance did not start the child.
            if (!waitforprocess())
            {
               if (cat.isDebugEnabled())
                  cat.debug("[" + m_configId + "] " +
                            "Error waiting for orphaned child process (PID:" + m_childPid + ").");
               break;
            }
            
            // Lets a waiting shutdown() see that the child has exited.
            setIsShutdown(true);
            
            if (cat.isDebugEnabled())
               cat.debug("[" + m_configId + "] " +
                         "Orphaned child process died (PID:" + m_childPid + ").");
         }

         // Check to see it's OK to start a new commander process.
         synchronized (m_shutdownMutex)
         {
            // Checked again under the mutex. A shutdown() that finished after the loop test cannot
            // be followed by a fresh spawn. A shutdown() in progress blocks this block until it is
            // done.
            if (m_shutdownFlag)
               break;

            if (cat.isDebugEnabled() )
               cat.debug("[" + m_configId + "] " +
                         "Spawning child process (" + m_commandLine + ").");

            // Attempt to spawn a fresh commander app process.
            setIsShutdown(false);
            m_childPid = startprocess();

            // Check the child pid.
            if (m_childPid != 0)
            {
               // Write out the new pid file to indicate a process is now running.
               writepidfile(m_childPid);

               // Log a debug message.
               if (cat.isDebugEnabled() )
                  cat.debug("[" + m_configId + "] " +
                            "Child process started (PID:" + m_childPid + ").");

               // Remember when the process was started.
               m_lastStart = System.currentTimeMillis(); 
            }
            else
            {
               // Log a debug message.
               if (cat.isDebugEnabled())
                  cat.debug("[" + m_configId + "] " +
                            "Error spawning child process (" + m_commandLine + ").");

               // Stop the restart loop.
               break;
            }
         }

         // Wait on the child process pid.
         if (cat.isDebugEnabled())
            cat.debug("[" + m_configId + "] " +
                      "Waiting for child process to die (PID:" +
                      m_childPid + ").");
         if (!waitforprocess())
         {
            if (cat.isDebugEnabled())
               cat.debug("[" + m_configId + "] " +
                         "Error waiting for child process (PID:" + m_childPid + ").");
            break;
         }

         setIsShutdown(true);
         
         if (cat.isDebugEnabled())
            cat.debug("[" + m_configId + "] " +
                      "Child process died (PID:" + m_childPid + ").");

         // Check to see if a restart is warranted.
         if (!shouldstartprocess())
            break;
      }

      if (cat.isDebugEnabled())
         cat.debug("[" + m_configId + "] " +
                   "Shutdown.");

      // Remember that the commander app has shut down.
      synchronized (m_shutdownMutex)
      {
         // Later shutdown() calls become no-ops.
         m_shutdownFlag = true;
      }
   }

   /**
    * <p>
    * Shutdown method.
    * </p>
    *
    */
   public void shutdown()
   {
      synchronized (m_shutdownMutex)
      {
         // If we are initialized and have not shut down, go ahead and do it now.
         if (m_initializedFlag && !m_shutdownFlag)
         {
            // Read the pid for the child process, if not already set.
            if (m_childPid <= 0)
               m_childPid = readpidfile();
            
            if (cat.isDebugEnabled())
               cat.debug("[" + m_configId + "] " +
                         "Shutdown requested for child process (PID:" +
                         m_childPid + ").");

            // Sleep for the minimum amount of time if the interval that has elapsed since the
            // process started is less than that minimum amount.
            long runningForMillis = System.currentTimeMillis() - m_lastStart;
            // Example: with a startup interval of 60 and a child running for 20000 ms, this sleeps
            // 40000 ms before asking it to stop.
            if (runningForMillis < (m_startupInterval * 1000))
            {
               long sleepMillis = (m_startupInterval * 1000) - runningForMillis;
               if (cat.isDebugEnabled())
                  cat.debug("[" + m_configId + "] " +
                            "Sleeping for " + (sleepMillis / 1000) +
                            " seconds before shutting down child process (PID:" +
                            m_childPid + ").");
               try
               {   
                  Thread.sleep(sleepMillis);
               }
               catch (InterruptedException ex) { }
            }

            // If the shutdown event file is not yet present, create it.
            File eventfile = new File(m_eventPath);
            // The event file is the graceful stop request. An existing file is reused, and a
            // failure to create it is only logged before waiting and terminating.
            if (!eventfile.exists())
            {
               if (cat.isDebugEnabled())
                  cat.debug("[" + m_configId + "] " +
                            "Creating shutdown event file (" + m_eventPath +
                            ") for child process (PID:" + m_childPid + ").");
               try
               {
                  eventfile.createNewFile();
               }
               catch (Exception e)
               {
                  if (cat.isDebugEnabled())
                  {
                     cat.debug("[" + m_configId + "] " +
                               "Error creating shutdown event file (" + m_eventPath +
                               ") for child process (PID:" + m_childPid +
                               ") error: " + e.getMessage());
                  }
               }
            }
            
            int i = 0;
            if (cat.isDebugEnabled())
               cat.debug("[" + m_configId + "] " +
                         "Waiting up to " + m_shutdownInterval + 
                         " seconds for graceful shutdown before attempting to terminate child process (PID:" +
                         m_childPid + ").");                    
            
            //Wait for graceful shutdown of process
            for (;i < m_shutdownInterval; i++)
            {
               if (getIsShutdown())
              {
					if (cat.isDebugEnabled())
                       cat.debug("[" + m_configId + "] " +
                                 "Child process has been shutdown gracefully (PID:" +
                                  m_childPid + ").");
                       break;
               }
               else
               {
                   try
                   {
                	   Thread.sleep(1000);
                   }
                   catch (InterruptedException ex) { }
               }
            }
            
            //Loop exhausted so we couldn't shutdown gracefully
            if (i == m_shutdownInterval)
            {
               if (cat.isDebugEnabled())
                  cat.debug("[" + m_configId + "] " +
                            "Child process didn't shutdown gracefully in " + m_shutdownInterval + 
                            " seconds so invoking native process termination method (PID:" +
                            m_childPid + ").");
               if (!shutdownprocess())
               {
                  if (cat.isDebugEnabled())
                     cat.debug("[" + m_configId + "] " +
                               "Unable to terminate child process (PID:" +
                               m_childPid + ").");
               }
            }

            // Remember that we have shut down the commander process.
            m_shutdownFlag = true;
         }
      }
   }

   /**
    * <p>
    * Method to check whether the advisory lock file is free, i.e. no previous child process holds it.
    * </p>
    *
    *
    * @return true if the lock could be acquired (it is released again right away), false if not
    */
   private boolean checklock()
   {
      // Create a VMP file lock.
      VMPFileLock lockfile = new VMPFileLock(m_lockPath);

      // Log a debug message.
      if (cat.isDebugEnabled())
         cat.debug("[" + m_configId + "] " +
                   "Trying to acquire lock file (" + m_lockPath + ").");

      // Ensure the advisory lock file exists.
      try
      {
         if (!lockfile.exists())
            lockfile.createNewFile();
      }
      catch (Exception e)
      {
         if (cat.isDebugEnabled())
         {
            cat.debug("[" + m_configId + "] " +
                      "Error creating lock file (" + m_lockPath +
                      ") error: " + e.getMessage());
         }
         // A false result sends run() down the orphan-wait path, the same as a held lock.
         return false;
      }

      // A successful acquire is only a probe and is released at once. A lock still held means a
      // child from an earlier launcher is alive.
      boolean locked = lockfile.tryacquire();
      if (locked)
      {
         lockfile.release();
         if (cat.isDebugEnabled())
            cat.debug("[" + m_configId + "] " +
                      "Acquired and then released lock file (" + m_lockPath + ").");
         return true;
      }

      // Log that the lock could not be acquired.
      if (cat.isDebugEnabled())
         cat.debug("[" + m_configId + "] " +
                   "Unable to acquire lock file (" + m_lockPath + ").");

      return false;
   }

   /**
    * <p>
    * Method to write out the child process pid to a file.
    * </p>
    *
    *
    * @param pid the pid of the child process
    */
   private void writepidfile(long pid)
   {
      if (cat.isDebugEnabled())
         cat.debug("[" + m_configId + "] " +
                   "Attempting to write pid file (" + m_pidPath + ").");

      try
      {
         // Delete any existing pid file.
         File file = new File(m_pidPath);
         // Any old pid file is replaced; errors are only logged.
         if (file.exists())
            file.delete();
         file.createNewFile();

         // Write out the process id.
         FileOutputStream fos = new FileOutputStream(file);
         PrintWriter pw = new PrintWriter(fos);
         // Stored as decimal text plus a line separator, which readpidfile() trims.
         pw.println(pid);
         pw.close();
         fos.close();
         if (cat.isDebugEnabled())
            cat.debug("[" + m_configId + "] " +
                      "Successfully wrote pid file (" + m_pidPath + ").");
      }
      catch (Exception e)
      {
         if (cat.isDebugEnabled())
         {
            cat.debug("[" + m_configId + "] " +
                      "Error writing pid file (" + m_pidPath + ") error: " + e.getMessage());
         }
      }
   }

   /**
    * <p>
    * Method to read the child process pid from a file.
    * </p>
    *
    *
    * @return the pid of the child process
    */
   private long readpidfile()
   {
      if (cat.isDebugEnabled())
         cat.debug("[" + m_configId + "] " +
                   "Attempting to read pid file (" + m_pidPath + ").");

      // Returns 0 when the file is missing, unreadable or not a number.
      long pid = 0;
      try
      {
         // Read the pid from the pid file if it exists.
         File file = new File(m_pidPath);
         if (file.exists())
         {
            FileInputStream fis = new FileInputStream(m_pidPath);
            byte[] bt = new byte[fis.available()];
            fis.read(bt);
            fis.close();
            // Example: "1234\n" reads as 1234.
            pid = Long.parseLong(new String(bt).trim());
         }
    
         if (cat.isDebugEnabled())
            cat.debug("[" + m_configId + "] " +
                      "Successfully read pid file (" + m_pidPath + ").");
      }
      catch (Exception e)
      {
         if (cat.isDebugEnabled())
         {
            cat.debug("[" + m_configId + "] " +
                      "Error reading pid file (" + m_pidPath + ") error: " + e.getMessage());
         }
      }
       return pid;
   }

   /**
    * <p>
    * Method to determine if the child process decider should launch a new instance of the commander
    * app or shutdown.
    * </p>
    *
    *
    * @return true if a new commander app process should be launched, false if a shutdown should
    *         occur
    */
   private boolean shouldstartprocess()
   {
      // Example: with 5 max failures and a 60000 ms interval, the fifth consecutive child exit
      // within 60 s of its start gives up. A longer-lived child resets the count to 0.
      synchronized (m_shutdownMutex)
      {
         // Check to see if a shutdown has been requested.
         if (m_shutdownFlag)
            return false;
         
         // Ensure the process is not a batch process
         if (m_processType == VMPType.BATCH)
        	 return false;

         // Ensure non-zero restart settings.
         if (m_maxFailures < 1)
            return false;

         // Check to see if we've exceeded the wait interval.
         if (m_failureInterval > 0 &&
             (System.currentTimeMillis() - m_lastStart > m_failureInterval))
         {
            // Reset the failure count.
            m_failureCount = 0;
         }
         else
         {
            // Bump the failure count.
            m_failureCount++;
      
            // Check to see if we've had too many failures.
            if (m_failureCount >= m_maxFailures)
            {
               // Log the fact that we're giving up for due to too many failures.
               if (cat.isDebugEnabled())
                  cat.debug("[" + m_configId + "] " +
                            "Giving up on process after " + m_failureCount + " failures.");
               return false;
            }
         }
      }

      return true;
   }
   
   /**
    * Synchronized on this object, not on m_shutdownMutex. The run thread can therefore report a
    * child exit while shutdown() holds the mutex for its whole polling loop.
    */
   private synchronized boolean getIsShutdown()
   {
	   return m_isShutdown;
   }
   
   private synchronized void setIsShutdown(boolean shutdown)
   {
	   m_isShutdown = shutdown;
   }
   
   /**
    * Returns the id without the "/vmp" suffix.
    */
   public String getConfigId()
   {
	   return m_savedConfigId; 
   }
   
   /**
    * Covers the startup sleep plus the graceful wait in shutdown(), plus 5 s; 60 and 60 give
    * 125000 ms.
    */
   public long getMaxWaitMillis()
   {
	   //Add 5000 as a fudge
	   return ((m_startupInterval + m_shutdownInterval) * 1000) + 5000;
   }

   // // NATIVE METHODS

   /**
    * <p>
    * Method that attempts to launch a child process, specified as a command line to system exec.
    * </p>
    *
    *
    * @return the pid of the child process launched or 0 if child process could not be launched
    */
   private native long startprocess();

   /**
    * <p>
    * Method that waits for a child process to die.
    * </p>
    *
    *
    * @return true if the wait was ostensibly ok, false if not
    */
   private native boolean waitforprocess();

   /**
    * <p>
    * Method that requests a specific process to terminate.
    * </p>
    *
    *
    * @return return true if the process shutdown seems to have succeeded, false if it did not
    *         shutdown or a failure occurred
    */
   private native boolean shutdownprocess();
}
