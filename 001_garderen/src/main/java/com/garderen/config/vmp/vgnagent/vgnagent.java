/*
 * Runs the agent process: main reads -c (config file) and -i (config id), checks the file, and
 * then drives the singleton through initialize and start. initialize loads the configuration,
 * optionally sets up a VMP child with a shutdown thread, and creates and initializes each
 * configured aglet in ordinal order, failing if any one fails. start calls startAglet on the
 * loaded aglets in that order, then blocks in waitForAgletShutdown on each in reverse order.
 * shutdown runs at most once and signals aglets in reverse load order; start and shutdown share
 * the instance lock and the mShutdown flag.
 */
package com.garderen.config.vmp.vgnagent;

import com.garderen.config.vmp.VMPChild;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GetOpt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;

/**
 * Main class of the Vgnagent. vgnagent is responsible for reading the 
 * command line arguments. It is also responsible to start the agent. vgnagent turns 
 * itself as a child for Vignette Management Proxy as well. This class also provides
 * main();
 *
 */
public final class vgnagent {
    private static vgnagent mInstance                          = new vgnagent();
    private ShutdownHandler mShutdownHandler                   = new ShutdownHandler();
    
    private VgnAgentConfig mConfig                     = new VgnAgentConfig();
    private
    VMPChild mVmpChild          			   = null;
    /**
     * Holds only aglets whose initialize returned true, in ordinal order; start and shutdown walk
     * it forwards and backwards.
     */
    private List<IVgnAglet> mLoadedAglets          	   = new ArrayList<IVgnAglet>(); 
    private boolean mIgnoreVMPChild                    = false;
    /**
     * Set by the first shutdown call and never cleared, so later calls return at once, and start
     * refuses to begin any aglet once it is set.
     */
    private boolean mShutdown                          = false;

    private static ContextLogger logger = LoggingManager.getContextLogger(vgnagent.class);

    /**
     * Handed to VMPChild; when run, it calls shutdown on the singleton from its own thread.
     */
    private class ShutdownHandler extends Thread {
        public void run() {
            if (logger.isDebugEnabled()) {
                logger.debug(" starting shutdown of vgnagent components...");
            }
            vgnagent.getInstance().shutdown();
            if (logger.isDebugEnabled()) {
                logger.debug(" done invoking shutdown of vgnagent components.");
            }
        }
    }

    private vgnagent() {
    }
    //////////////////////////////////////////////////////////////////////////
    //
    //  vgnagent Private Methods
    // 	The AgletClass provided through the VgnAgletComponent is instantiated
    //  The class instance returned should implement the IVgnAglet interface
    //  This method will not attempt to initialize or start the aglet
    // 
    private IVgnAglet createAgletFromClassName(String agletClassName) {
        IVgnAglet aglet = null;
        try {        	
            Class clazz = Class.forName(agletClassName);
            // newInstance needs an accessible no-argument constructor; a missing one, an unknown
            // class or a failing constructor lands in the catch and yields null.
            Object obj  = clazz.newInstance();  //Each aglet must define a constructor of no args
            // A class that loads but does not implement IVgnAglet is rejected here instead of
            // failing later with a ClassCastException.
            if (!(obj instanceof IVgnAglet)) {
            	if (logger.isDebugEnabled()) {
            		logger.debug(agletClassName + " is an Invalid VgnAglet.");
            	}
                return null;
            }
            aglet = (IVgnAglet) obj;
        } catch (Throwable t) {
			if (logger.isDebugEnabled()) {
				logger.debug(t, t);
			}
			aglet = null;
        }
        return aglet;
    }

    /**
     * Returns a ready aglet or null. Null covers an empty class name, a failed creation,
     * initialize returning false and initialize throwing, so the caller needs only one check.
     */
    private IVgnAglet initializeAglet(IVgnAgletConfig agletConfig) {

        boolean result  = false;
        String agletClassName = agletConfig.getAgletClassName();
        if (logger.isDebugEnabled()) {
            logger.debug("Initializing Aglet: " + agletClassName);
        }    
        if (agletClassName == null || agletClassName.length() == 0) {
        	if (logger.isDebugEnabled()) {
        		logger.debug("Unable to initialize VgnAglet: " + agletClassName);
        	}
            return null;
        }
        IVgnAglet aglet         = createAgletFromClassName(agletClassName);
        if (aglet == null) {
            
            if (logger.isDebugEnabled()) {
                logger.debug("Unable to create instance of aglet : " + agletClassName);
            }

            return null;
        } else {                 	
            try {
                // Every aglet receives the same mConfig, which is how they share attributes.
                result  = aglet.initialize(mConfig, agletConfig);            
                if (!result) {
                    aglet = null; // set it to null
                    if (logger.isDebugEnabled()) {
                        logger.debug("Failed to initialize aglet: " + agletClassName);
                    }
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug("Successfully initialized aglet: " + agletClassName);
                    }
                }
                return aglet;
            } catch (Throwable t) {                    
                if (logger.isDebugEnabled()) {
                    logger.debug("Failed to initialize aglet: " + agletConfig.getAgletClassName(),t); 
                }
                return null;
            } //try
        } //if aglet is null
    }
    
    /////////////////////////////////////////////////////////////////////////////
    // 
    //  initializeAglets method
    //  responsible for initializing all the aglets
    private boolean initializeAglets() {
        // An empty aglet list leaves status false, so the finally block shuts down and agent
        // initialization fails when no aglets are configured.
        boolean status   = false;
        
    	
    
        IVgnAgletConfig[] agletConfig   = null;            
        try {
			if (logger.isDebugEnabled()) {
				logger.debug("Initializing Aglets");
			}
            agletConfig  = mConfig.getAgletConfigs();
            if (agletConfig == null || agletConfig.length == 0) {
                if (logger.isDebugEnabled()) {
                    logger.debug("No Aglets Configured.");
                }
                return status;
            }
            for (IVgnAgletConfig anAgletConfig : agletConfig) {
                IVgnAglet aglet = initializeAglet(anAgletConfig);
                if (aglet != null) {
                    mLoadedAglets.add(aglet);
                } else {
                	// Stops at the first aglet that cannot be initialized; aglets already in
                	// mLoadedAglets stay there and receive shutdownAglet from the finally block.
                	status = false;
                	return status;
                }
            }
            status   = true;                
        } finally {
			if (logger.isDebugEnabled()) {
				logger.debug("Done initializing aglet : " + status);
			}             
            // Runs on every false path, including the early return for no aglets, and sets
            // mShutdown, so a later start will not start any aglet.
            if (!status && mLoadedAglets != null) {
            	shutdown();
            }
        }
    
        return status;
    }

    /**
     * Only has an effect if called before initialize, since initialize is where the flag is read.
     */
    public void ignoreVMPParent() {
        mIgnoreVMPChild = true;
    }

    ///////////////////////////////////////////////////////////////
    //
    //  vgnagent starup
    //  
    public synchronized boolean initialize(String configFile, String configId) {
		if (logger.isDebugEnabled()) {
			logger.debug("Initializing vgnagent ... ");
		}
        try {        
            // 1. Config Component Initialization time
           
            mConfig.initialize(configFile, configId);            

            // 2. VMP child initialization
            if (!mIgnoreVMPChild) {
                if (logger.isDebugEnabled()) {
                	logger.debug(" Initializing vmpchild...");                	
                }
                // The VMP child gets the same file and id plus the shutdown thread; if it fails to
                // start, no aglet is created.
                mVmpChild = new VMPChild(configFile, configId, mShutdownHandler);
                if (logger.isDebugEnabled()) {
                    logger.debug(" Starting vmp child ...");
                }
                if (!mVmpChild.start()) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(" Failed to initialize VMP Child: " + mVmpChild.geterror());
                    }
                    return false;
                }
            }
            // 3.  Initialize the Aglets
            if (!initializeAglets()) {
                return false;
            }
            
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
		return true;
    }

    /**
     * Blocks until every loaded aglet has shut down; main calls it only after initialize has
     * succeeded.
     */
    private void start() {
        boolean startup  = true;
        int     numAglets   = 0;
        // Starting under the lock makes a concurrent shutdown wait until all aglets are started or
        // starting has stopped, so shutdown never overlaps a startAglet call.
        synchronized (this) {
    		// Catches a shutdown that ran between initialize and start, such as a call from the
    		// shutdown handler thread.
    		if (mShutdown) { // checking for shutdown during initialization process
    			if (logger.isDebugEnabled()) {
    				logger.debug("Shutdown sequence started before starting aglets.");
    			}
    			startup = false;
    		}
        	else {
    	        if (mLoadedAglets != null) {
    				numAglets = mLoadedAglets.size();
    	    		for (int index = 0; index < numAglets ; index++ ) {
    	    			IVgnAglet aglet = mLoadedAglets.get(index);
    	    			if (aglet != null) {
    						if (logger.isDebugEnabled()) {
    							logger.debug("vgnagent starting aglet: " + aglet.getClass().getName());
    						}
    	                    try {
    	                        // A false return or an exception ends the loop, so later aglets
    	                        // are never started; shutdown below then signals every loaded
    	                        // aglet, started or not.
    	                        if (!aglet.startAglet()) {
    	                            startup = false;
    	                            break;
    	                        }
    	                    } catch (Throwable t) {
    	                        if (logger.isDebugEnabled()) {
    	                            logger.debug("Exception While Starting aglet: " + aglet.getClass().getName() );
    	                        }
    	                        startup = false;
    	                        break;
    	                    }
    	               }
    	    		}
    			} 
    		}
        }        	
        try {
            if (!startup){
                shutdown();
            }
    		// The aglet needs to return from waitForShutdown() if they receive a 
    		// shutdown request
    		numAglets = mLoadedAglets.size();
    		// Waiting happens outside the synchronized block, so shutdown can take the lock and
    		// signal aglets while this thread is blocked; aglets are waited on in reverse load
    		// order, the same order shutdown signals them in.
    		for (int index = numAglets - 1; index >= 0 ; index-- ) {
    			IVgnAglet aglet = mLoadedAglets.get(index);
				if (aglet != null) {
					if (logger.isDebugEnabled()) {
						logger.debug("Waiting for aglet to shutdown: " + aglet.getClass().getName());
					}
	                try {
						// An exception from one aglet is logged and the loop goes on, so one
						// failing aglet does not stop the wait for the rest.
						aglet.waitForAgletShutdown();
						if (logger.isDebugEnabled()) {
							logger.debug("Aglet: " + aglet.getClass().getName() + " shutdown"); 
						}
	                } catch (Throwable t) {
						if (logger.isDebugEnabled()) {
							logger.debug("Exception while shutting down aglet: " + aglet.getClass().getName());
							logger.debug(t,t); 
						}
	                
	               }
    			}
    		}
            if (logger.isDebugEnabled()) {
              logger.debug("VgnAgent Shutdown.");                              
            }
        } catch (Throwable t) {
    			if (logger.isDebugEnabled()) {
    				logger.debug(t, t);
    			}
        } 
            
    }
    /**
     * Only signals aglets through shutdownAglet and does not wait for them; the waiting is done in
     * start.
     */
    public synchronized void shutdown() {
        if (mShutdown) {
    		logger.debug("Shutdown already initiated");
        	return;
        }
    	mShutdown = true;
    	
    	synchronized (this) {
    	    // Aglets should be shutdown in the reverse order they were started.
    		int numAglets = mLoadedAglets.size();
    		// With aglets loaded as A, B, C, C is signalled first and A last.
    		for (int index = numAglets - 1; index >= 0 ; index-- ) {
    			IVgnAglet aglet = mLoadedAglets.get(index);
				if (aglet != null) {
                    try {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Shutdown initiated for aglet: " + aglet.getClass().getName());
                        }    				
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
   
    public static vgnagent getInstance() {
        return mInstance;
    }

    public static void main(String[] argv)  {
        boolean result  = false;
        char    opt     = 0;
        String  configFile   = null;
        String  configId     = null;
        try {
            // Options c and i each take a value; any other option character falls to the default
            // branch and is ignored, and a repeated option keeps its last value.
            GetOpt getopt = new GetOpt(argv, "i:c:");
            while ((opt = getopt.nextArg()) != 0) {
                switch (opt) {
                    case 'c' :
                        configFile = getopt.optArg();
                        break;
                    case 'i' :
                        configId = getopt.optArg();
                        break;
                    default :
                } // switch
            } // while getopt loop
            System.out.println("ConfigId: " + configId);
            System.out.println("ConfigFile: " + configFile);
            // Only the exact value "true" of this system property skips the VMP child setup, and
            // it has to take effect before initialize runs.
            String ignoreVMP = System.getProperty("VgnIgnoreVMPChild");
            if (ignoreVMP != null && ignoreVMP.equals("true")) {
                System.out.println("Not setting up as VMP Child.");
                vgnagent.getInstance().ignoreVMPParent();
            }
            // System.exit ends the process here, so the finally block, with its message and
            // LoggingManager.shutdown, does not run on these paths.
            if (configId == null) {
                System.err.println("Error: Configuration Identifier not specified");
                System.exit(1);
            }
    
            if (configFile == null || configFile.length() == 0) {
                System.err.println("Error: Configuration File not specified");
                System.exit(1);
            }
    
            File confFile = new File(configFile);
    
            // A path that is missing, names a directory or cannot be read is rejected before any
            // configuration is loaded.
            if (!confFile.exists() || !confFile.isFile() || !confFile.canRead()) {
                System.err.println("Error: Invalid Configuration file '" + configFile + "'");
                System.exit(1);
            }
            if (vgnagent.getInstance().initialize(configFile, configId)) {	    
                result   = true;	    
                // start blocks until every aglet has shut down, so main does not reach the finally
                // block while the agent is running.
                vgnagent.getInstance().start();
            }
		} catch (Throwable t) {
			if (logger.isDebugEnabled()) {
				logger.debug(t, t);
			}
           
        } finally {
            // result turns true as soon as initialize succeeds, even if start later fails, so this
            // message appears only when initialize returned false or something threw before that
            // point.
            if (!result) {
                System.err.println("Unable to initialize Vgnagent.");
            }
            if (logger.isDebugEnabled()) {
                logger.debug("logger shutting down.");
            }
            LoggingManager.shutdown();
        }
    } // main()

}
