/*
 * Runs an agent process that loads pluggable aglets from configuration and keeps them running
 * until shutdown. main reads the config file and id from the command line and calls initialize on
 * the singleton. initialize loads the configuration, optionally starts a VMP child with a shutdown
 * handler, and creates and initializes each aglet in ordinal order. start then starts the aglets
 * in that order and blocks while waiting for each one, last to first. shutdown can be reached from
 * a failed start, a failed initialization or the handler thread; it sets a flag once and asks each
 * loaded aglet to stop, last loaded first.
 */
package com.garderen.config.vmp.vgnagent;

import com.garderen.config.vmp.VMPChild;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GetOpt;

import java.io.File;
import java.util.Vector;

import org.apache.log4j.Level;

public final class vgnagent {
   /**
    * Eager singleton created when the class loads; main and ShutdownHandler reach the agent only
    * through getInstance.
    */
   private static vgnagent mInstance = new vgnagent();
   private vgnagent.ShutdownHandler mShutdownHandler = new vgnagent.ShutdownHandler();
   private VgnAgentConfig mConfig = new VgnAgentConfig();
   private VMPChild mVmpChild = null;
   /**
    * Aglets in load order; start walks this list forward, while shutdown and the waiting loop walk
    * it backward.
    */
   private Vector mLoadedAglets = new Vector();
   /**
    * Set by ignoreVMPParent before initialize to skip creating the VMPChild.
    */
   private boolean mIgnoreVMPChild = false;
   /**
    * Makes shutdown act once, and lets start skip starting aglets once shutdown has begun.
    */
   private boolean mShutdown = false;
   private static ContextLogger logger;

   private vgnagent() {
   }

   /**
    * Instantiates the class through its no-arg constructor. Returns null when the class does not
    * implement IVgnAglet or when loading or construction throws.
    */
   private IVgnAglet createAgletFromClassName(String agletClassName) {
      IVgnAglet aglet = null;

      try {
         Class t = Class.forName(agletClassName);
         Object obj = t.newInstance();
         if (!(obj instanceof IVgnAglet)) {
            if (logger.isDebugEnabled()) {
               logger.debug(agletClassName + " is an Invalid VgnAglet.");
            }

            return null;
         }

         aglet = (IVgnAglet)obj;
      } catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(t, t);
         }

         aglet = null;
      }

      return aglet;
   }

   /**
    * Returns null for a blank class name, an instance that can't be created, an initialize that
    * answers false, or one that throws. Each aglet receives the shared agent config and its own
    * aglet config.
    */
   private IVgnAglet initializeAglet(IVgnAgletConfig agletConfig) {
      String agletClassName = agletConfig.getAgletClassName();
      if (logger.isDebugEnabled()) {
         logger.debug("Initializing Aglet: " + agletClassName);
      }

      if (agletClassName != null && agletClassName.length() != 0) {
         IVgnAglet aglet = this.createAgletFromClassName(agletClassName);
         if (aglet == null) {
            if (logger.isDebugEnabled()) {
               logger.debug("Unable to create instance of aglet : " + agletClassName);
            }

            return null;
         } else {
            try {
               if (!aglet.initialize(this.mConfig, agletConfig)) {
                  aglet = null;
                  if (logger.isDebugEnabled()) {
                     logger.debug("Failed to initialize aglet: " + agletClassName);
                  }
               } else if (logger.isDebugEnabled()) {
                  logger.debug("Sucessfully  initialized aglet: " + agletClassName);
               }

               return aglet;
            } catch (Throwable t) {
               if (logger.isDebugEnabled()) {
                  logger.debug("Failed to initialize aglet: " + agletConfig.getAgletClassName(), t);
               }

               return null;
            }
         }
      } else {
         if (logger.isDebugEnabled()) {
            logger.debug("Unable to initialize VgnAglet: " + agletClassName);
         }

         return null;
      }
   }

   private boolean initializeAglets() {
      boolean status = false;

      try {
         if (logger.isDebugEnabled()) {
            logger.debug("Initializing Aglets");
         }

         // Configs arrive sorted by ordinal, so aglets are loaded, and later started, in that
         // order.
         IVgnAgletConfig[] agletConfig = this.mConfig.getAgletConfigs();
         if (agletConfig != null && agletConfig.length != 0) {
            for(int index = 0; index < agletConfig.length; ++index) {
               IVgnAglet aglet = this.initializeAglet(agletConfig[index]);
               // The first aglet that fails ends the loop; aglets already in mLoadedAglets are
               // then shut down in the finally block.
               if (aglet == null) {
                  status = false;
                  return status;
               }

               this.mLoadedAglets.addElement(aglet);
            }

            status = true;
            return status;
         }

         if (logger.isDebugEnabled()) {
            logger.debug("No Aglets Configured.");
         }

         return status;
      } finally {
         if (logger.isDebugEnabled()) {
            logger.debug("Done initializing aglet : " + status);
         }

         // Shut down whatever was already loaded when initialization did not succeed
         if (!status && this.mLoadedAglets != null) {
            // With no aglets configured, status also stays false, so this path runs and initialize
            // reports failure.
            this.shutdown();
         }

      }
   }

   public void ignoreVMPParent() {
      this.mIgnoreVMPChild = true;
   }

   /**
    * Returns false when the VMP child fails to start, when aglet initialization fails, or when
    * anything throws.
    */
   public synchronized boolean initialize(String configFile, String configId) {
      if (logger.isDebugEnabled()) {
         logger.debug("Initializing vgnagent ... ");
      }

      try {
         this.mConfig.initialize(configFile, configId);
         if (!this.mIgnoreVMPChild) {
            if (logger.isDebugEnabled()) {
               logger.debug(" Initializing vmpchild...");
            }

            // Passes the child the ShutdownHandler thread, whose run calls shutdown on the
            // singleton.
            this.mVmpChild = new VMPChild(configFile, configId, this.mShutdownHandler);
            if (logger.isDebugEnabled()) {
               logger.debug(" Starting vmp child ...");
            }

            if (!this.mVmpChild.start()) {
               if (logger.isDebugEnabled()) {
                  logger.debug(" Failed to initialize VMP Child: " + this.mVmpChild.geterror());
               }

               return false;
            }
         }

         return this.initializeAglets();
      } catch (Throwable t) {
         t.printStackTrace();
         if (logger.isEnabledFor(Level.ERROR)) {
            logger.error("Error starting up vgnagent");
         }

         if (logger.isDebugEnabled()) {
            logger.debug(t, t);
         }

         return false;
      }
   }

   /**
    * Starting happens under the agent lock so it can't interleave with shutdown. Waiting happens
    * after the lock is released, so a synchronized shutdown call from another thread can proceed
    * while this thread blocks.
    */
   private void start() {
      boolean startup = true;
      synchronized(this) {
         int numAglets = 0;
         if (this.mShutdown) {
            if (logger.isDebugEnabled()) {
               logger.debug("Shutdown sequence started before starting aglets.");
            }

            startup = false;
         } else {
            if (this.mLoadedAglets != null) {
               numAglets = this.mLoadedAglets.size();
            }

            for(int index = 0; index < numAglets; ++index) {
               IVgnAglet aglet = (IVgnAglet)this.mLoadedAglets.elementAt(index);
               if (aglet != null) {
                  if (logger.isDebugEnabled()) {
                     logger.debug("vgnagent starting aglet: " + aglet.getClass().getName());
                  }

                  try {
                     // The first aglet that returns false or throws stops startup, and later
                     // aglets are not started.
                     if (!aglet.startAglet()) {
                        startup = false;
                        break;
                     }
                  } catch (Throwable t) {
                     if (logger.isDebugEnabled()) {
                        logger.debug("Exception While Starting aglet: " + aglet.getClass().getName());
                     }

                     startup = false;
                     break;
                  }
               }
            }
         }
      }

      try {
         if (!startup) {
            // A failed startup stops the loaded aglets, then falls through to wait on them as a
            // normal run does.
            this.shutdown();
         }

         int numAglets = this.mLoadedAglets.size();

         // Returns only after each loaded aglet's wait call has returned or thrown, working from
         // last to first.
         for(int index = numAglets - 1; index >= 0; --index) {
            IVgnAglet aglet = (IVgnAglet)this.mLoadedAglets.elementAt(index);
            if (aglet != null) {
               if (logger.isDebugEnabled()) {
                  logger.debug("Waiting for aglet to shutdown: " + aglet.getClass().getName());
               }

               try {
                  aglet.waitForAgletShutdown();
                  if (logger.isDebugEnabled()) {
                     logger.debug("Aglet: " + aglet.getClass().getName() + " shutdown");
                  }
               } catch (Throwable t) {
                  if (logger.isDebugEnabled()) {
                     logger.debug("Exception while shutting down aglet: " + aglet.getClass().getName());
                     logger.debug(t, t);
                  }
               }
            }
         }

         if (!logger.isDebugEnabled()) {
            return;
         }

         logger.debug("VgnAgent Shutdown.");
      } catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(t, t);
         }
      }

   }

   public synchronized void shutdown() {
      // A second call only logs, so the handler thread and a failing start can both call this
      // without stopping aglets twice.
      if (this.mShutdown) {
         logger.debug("Shutdown already initiated");
      } else {
         this.mShutdown = true;
         synchronized(this) {
            int numAglets = this.mLoadedAglets.size();

            for(int index = numAglets - 1; index >= 0; --index) {
               IVgnAglet aglet = (IVgnAglet)this.mLoadedAglets.elementAt(index);
               if (aglet != null) {
                  try {
                     if (logger.isDebugEnabled()) {
                        logger.debug("Shutdown initiated for aglet: " + aglet.getClass().getName());
                     }

                     // An exception from one aglet is logged and swallowed, so the remaining
                     // aglets still get shut down.
                     aglet.shutdownAglet();
                  } catch (Throwable t) {
                     if (logger.isDebugEnabled()) {
                        logger.debug("Exception while invoking shutdown of aglet: ", t);
                     }
                  }
               }
            }
         }
      }

   }

   public static vgnagent getInstance() {
      return mInstance;
   }

   public static void main(String[] argv) {
      boolean initialized = false;

      try {
         String configFile = null;
         String configId = null;
         // The option string follows getopt style: -i takes the config id and -c the config file.
         // Other letters are ignored by the switch, and the loop ends when nextArg returns 0.
         GetOpt opt = new GetOpt(argv, "i:c:");

         char arg;
         for(arg = opt.nextArg(); arg != 0; arg = opt.nextArg()) {
            switch (arg) {
               case 'c':
                  configFile = opt.optArg();
                  break;
               case 'i':
                  configId = opt.optArg();
            }
         }

         System.out.println("ConfigId: " + configId);
         System.out.println("ConfigFile: " + configFile);
         // Setting the system property VgnIgnoreVMPChild to exactly true runs the agent without a
         // VMP child.
         String ignoreVMP = System.getProperty("VgnIgnoreVMPChild");
         if (ignoreVMP != null && ignoreVMP.equals("true")) {
            System.out.println("Not setting up as VMP Child.");
            getInstance().ignoreVMPParent();
         }

         // A missing id, a missing or empty file path, or a path that isn't a readable regular
         // file makes the process exit with status 1.
         if (configId == null) {
            System.err.println("Error: Configuration Identifier not specified");
            System.exit(1);
         }

         if (configFile == null || configFile.length() == 0) {
            System.err.println("Error: Configuration File not specified");
            System.exit(1);
         }

         File confFile = new File(configFile);
         if (confFile.exists() && confFile.isFile() && confFile.canRead()) {
            if (getInstance().initialize(configFile, configId)) {
               initialized = true;
               // start blocks until the aglets have shut down, so main continues only after the
               // agent stops.
               getInstance().start();
            }
         } else {
            System.err.println("Error: Invalid Configuration file '" + configFile + "'");
            System.exit(1);
         }
      } catch (Throwable t) {
         if (logger.isDebugEnabled()) {
            logger.debug(t, t);
         }
      } finally {
         if (!initialized) {
            System.err.println("Unable to initialize Vgnagent.");
         }

         if (logger.isDebugEnabled()) {
            logger.debug("logger shutting down.");
         }

         // Shuts logging down last, after start has returned or initialization has failed.
         LoggingManager.shutdown();
      }

   }

   static {
      logger = LoggingManager.getContextLogger(vgnagent.class);
   }

   /**
    * Thread whose run asks the singleton to shut down; initialize hands it to VMPChild.
    */
   private class ShutdownHandler extends Thread {
      public void run() {
         if (vgnagent.logger.isDebugEnabled()) {
            vgnagent.logger.debug(" starting shutdown of vgnagent components...");
         }

         vgnagent.getInstance().shutdown();
         if (vgnagent.logger.isDebugEnabled()) {
            vgnagent.logger.debug(" done invoking shutdown of vgnagent components.");
         }

      }
   }
}
