/*
 * Serves as the command-line entry point of the config agent. It either talks to an already
 * running agent over HTTP, or starts a new agent in this process. The remote actions (start or
 * stop a VMP process, request shutdown, ping) all go through doGet, which builds a localhost URL
 * from the agent's HTTPComponent port and SSL flag. To start an agent, main first takes an
 * exclusive lock file in a "working" directory beside the config directory, then creates the
 * ConfigAgent, assigns the logger, starts AgentHttpServer and sleeps forever. Most failures print
 * to stderr or stdout and end the process with System.exit.
 */
package com.garderen.config.agent;

import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.vmp.VMPFileLock;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.http.server.action.builtin.axis.CommonsSocketFactory;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GetOpt;
import com.garderen.util.HttpClientHelper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;

public class Agent 
{
  /**
   * Stays null until main assigns it after the ConfigAgent is created, or until
   * shutdownCfgAgentService assigns it.
   */
  static ContextLogger cat;
  
  // The name of the agent's working directory (will end up a directory call (e.g.) $VIGNETTE_INSTALL_DIR/working)
  private static String WORKING_DIR = "working"; 

  // The name of the Config Agent's lock file.
  private static String LOCK_FILE_NAME = "cfa.lck"; 
  
  /**
   * @param cfgFile
   * @return A directory which the agent can use for its work.
   */
  public static String getWorkingDir(String cfgFile) {
	  
	  // Here's some recipe for the parent so that we know where to put the "working" directory (e.g. $VIGNETTE_INSTALL_DIR)
	  File parent = new File(cfgFile);
	  // getParentFile returns null for a bare file name such as "agent.cfg", so the working
	  // directory cannot be placed and the process exits with status 1.
	  parent = parent.getParentFile(); 		// e.g. $VIGNETTE_INSTALL_DIR/config
	  if (parent == null){
	      System.err.println("Unable to parse cfg file path for lock file: " + cfgFile);
		  System.exit(1);
	  }
	  // The working directory sits beside the config directory: "/opt/app/config/agent.cfg" gives
	  // parent "/opt/app/config", whose absolute parent "/opt/app" yields "/opt/app/working".
	  File workingDir = new File(parent.getAbsoluteFile().getParent() + File.separatorChar + Agent.WORKING_DIR); // e.g. $VIGNETTE_INSTALL_DIR/working
	  // Create the working directory if necessary
	  if (!workingDir.exists()) {
		  if(! workingDir.mkdirs()){
			  System.err.println("Unable to create working directory: " + workingDir);
			  System.exit(1);
		  }
	  }
	  // The trailing separator lets callers append a file name directly, as getAgentLock does with
	  // LOCK_FILE_NAME.
	  return(workingDir.getPath() + File.separatorChar);  
  }
  
  /**
   * This method will create the Config Agent's lock file
   * and then try to acquire a lock on this file.  If it 
   * fails to acquire such a lock, then another started
   * Config Agent owns the lock.
   */
  private static void getAgentLock(String cfgFile) {
	  // The lock file path is "<working dir>/cfa.lck", so agents sharing one install directory
	  // compete for the same file.
	  VMPFileLock lockFile = new VMPFileLock(getWorkingDir(cfgFile) + LOCK_FILE_NAME);

	  // Create lockFile on disk if it doesn't exist
	  if (!lockFile.exists()) {
		  try {
			  lockFile.createNewFile();
		  }
		  catch (Exception e) {
			  System.err.println("Unable to create lock file: " + lockFile);
			  System.exit(1);
		  }
	  }
	  
	  // Try to acquire it
	  if (!lockFile.tryacquire()) {
		  // A failed acquire ends this process with status 1 before any agent state is created.
		  System.err.println("This config agent is already running.");
	      System.err.println("Could not acquire lock on: " + lockFile);
		  System.exit(1);
	  }
  }

  /**
   * Sends one GET to the local agent and releases the connection in every case. squashOutput skips
   * reading the body, and squashException turns failures into a printed hint instead of throwing.
   */
  public static void doGet(HTTPComponent httpComp, String uriStr, boolean squashException, boolean squashOutput)
	  	  throws Exception
  {
		GetMethod httpget = null;
	 	try {
	 		String httpHost = "localhost";
	 		int httpPort = httpComp.getPort();
	 		boolean enableSSL = httpComp.getEnableSSL();
	 		String httpProtocol = "http" + (enableSSL ? "s" : "");
	 		URL httpUrl = new URL(httpProtocol, httpHost, httpPort, uriStr);
	 		
	 		ProtocolSocketFactory socketFactory = null;
	 		if (enableSSL) socketFactory = new CommonsSocketFactory(null, httpComp);
	 		else  socketFactory = new com.garderen.http.server.action.builtin.axis.CommonsSocketFactory();
	 		
	 		// Registration is global to commons-httpclient and replaces any earlier entry for this
	 		// scheme, so each call re-registers with the current port and socket factory.
	 		Protocol.registerProtocol(httpProtocol,
	 				new org.apache.commons.httpclient.protocol.Protocol(httpProtocol,
	 						socketFactory, httpPort));  
	 		
	 		httpget = new GetMethod(httpUrl.toString());
	 		HttpClient httpclient = HttpClientHelper.getHttpClient();
	 		httpclient.executeMethod(httpget);
	 		InputStream response = httpget.getResponseBodyAsStream();
	 		if (!squashOutput) {
	 			String responseBodyStr = HttpClientHelper.getStringFromInputStream(response, httpget.getResponseCharSet());
	 			System.out.println(responseBodyStr);
	 		}
	 	} catch (Exception ex) {
	 		if (squashException) {
	 			// String.valueOf turns a null message into "null", so indexOf never throws here.
	 			int val = String.valueOf(ex.getMessage()).indexOf("Connection refused");
	 			if (val != -1)
	 				System.out.println("Connection to process refused. Probably the process is not running.");
	 			else 
	 				System.out.println("Exception: Probably the process is not running.");
	 		} else {
	 			throw ex;
	 		}
	 	} finally {
	 		// Runs on success and failure alike, so a connection is never left checked out.
	 		if (httpget != null) httpget.releaseConnection();
        }	 	
 	}

	 public static void startVMP(HTTPComponent httpComp, String cfgId) {

	 	try {
	 		// The VMP config id is appended raw as the whole query string; connection failures are
	 		// reported on stdout by doGet.
	 		doGet(httpComp, "/vmpstart?" + cfgId, true, false);
	 	} catch(Exception ex) {
	 	 	ex.printStackTrace();
	 	}
	 }

	 public static void stopVMP(HTTPComponent httpComp, String cfgId) {

		try {
		 	doGet(httpComp, "/vmpstop?" + cfgId, true, false);
	 	} catch(Exception ex) {
	 	 	ex.printStackTrace();
	 	}
	 }

	 public static void stopConfigAgent(HTTPComponent httpComp) {
	 	try {
	 		doGet(httpComp, "/shutdown", true, false);
	 	} catch(Exception ex) {
	 	 	ex.printStackTrace();
	 	}
	 }


	 /**
	  * Loads the config file only to find the agent's HTTP component, then sends /shutdown; a
	  * config error is just printed.
	  */
	 public static void stopConfigAgent(String configFile, String agentId) {
			
				try {
					ConfigSpaceLocal configSpace = 
		            	new ConfigSpaceLocal(configFile);
					CSAgentComponent mAgent = 
		        		new CSAgentComponent(agentId, configSpace );
					HTTPComponent httpComp = mAgent.getHTTPComponent();
					stopConfigAgent(httpComp);	
				} catch(ConfigException ex) {
					 ex.printStackTrace();
				}
	 }

  //send a ping to the config agent without printing its reply.
	 public static void pingConfigAgent(String configFile, String agentId) throws Exception {
		
				// squashException is false, so any connection failure reaches the caller, which
				// lets the ping work as a liveness check.
				ConfigSpaceLocal configSpace = 
	            	new ConfigSpaceLocal(configFile);
				CSAgentComponent mAgent = 
	        		new CSAgentComponent(agentId, configSpace );
				doGet(mAgent.getHTTPComponent(), "/echo", false, true);
	 }

  /*cfgagent -c configFile -i agentId [-h | -s] */
  public static void main(String args[])
   {
	 
    try 
    {
    	
      String configFile = null;
      String agentId = null;
      boolean stopConfigAgent = false;
      String vmpId = null;
      String vmpAction = null;
      boolean shutdownConfigAgent = false;
      
      // c, i, v and a read a value through optArg; s and k are flags; h is accepted but has no
      // effect here.
      GetOpt opt = new GetOpt(args, "sc:i:v:a:hk?");	      
      char arg = opt.nextArg();
      while (arg != '\0') {
	  switch (arg) {
		case 's' :			shutdownConfigAgent = true;
							    	break;
		case 'a':			vmpAction = opt.optArg();
							break;
		case 'c':			configFile = opt.optArg();
							break;
		case 'k':			stopConfigAgent = true;
							break;
		case 'h':			break;
		case 'i':			agentId = opt.optArg();
							break;
	        case 'v':			vmpId = opt.optArg();
							break;
	        // "-?" prints usage and exits with status 0; an unknown option exits with status 1
	        // through the default branch.
	        case '?':			printUsage(null);
						System.exit(0);
			                        break;
	        default:			printUsageErrorAndExit("Invalid option " + arg,1);
	  }
	  arg = opt.nextArg();
      }
      
      // Every mode, including -a, -k and -s, needs both -c and -i, because the agent's HTTP port
      // comes from the config space.
      if ( configFile == null || agentId == null) {
	  System.out.println("Missing command line parameter: config file or agent id is null");
	  printUsage(null);
	  System.exit(-1);
      }
    
      ConfigSpaceLocal configSpace = new ConfigSpaceLocal(configFile);
      CSAgentComponent mAgent = new CSAgentComponent(agentId, configSpace );
      HTTPComponent httpComp = mAgent.getHTTPComponent();

      // This string is used only in the -k message below.
      String httpPort = Integer.toString(httpComp.getPort());
      							    
      // Modes are checked in a fixed order, -a, then -k, then -s, and each ends the process, so
      // only the first one given takes effect.
      if (vmpAction != null) {
	  if(vmpId == null) {
	    System.out.println("Missing command line parameter: vmpId is null");
	    printUsage(null);
	    System.exit(-1);
      	   }
     	 // The match is exact and case-sensitive; any other value, e.g. "Start" or "restart",
     	 // stops the VMP process.
     	 if(vmpAction.equals("start"))
	     startVMP(httpComp, vmpId);	
	 else
	      stopVMP(httpComp, vmpId);
	
	 System.exit(0);
      }

      if(stopConfigAgent) {
	
	  System.out.print("Shutdown has been requested for Config Agent(id:");
	  System.out.print(agentId);
	  System.out.print(") on port ");
	  System.out.print(httpPort);
	  System.out.println(". ");
	  
	  //Call shutdown on config agent http service.
	  stopConfigAgent(httpComp);	
	  
	  System.exit(0);
      }
  
      // Unlike -k, this makes no HTTP request; it acts on the ConfigAgent returned in this
      // process.
      if (shutdownConfigAgent) {
    	  shutdownCfgAgentService(agentId);
    	  System.exit(0);
      }
      
      // The lock is taken before the agent is built, so a second instance exits before it
      // initializes anything.
      getAgentLock(configFile);
      AgentShutdownNotifier.setAgentIsShuttingDown(false);
 
      ConfigAgent.getConfigAgent(configFile, agentId);
      Agent.cat = ContextLogger.getLogger(Agent.class.getName());
      if (cat.isDebugEnabled()) {
        // args[1] is whatever followed the first option; with "-c a.cfg -i ag1" it logs "a.cfg".
        cat.debug("Starting config agent (" + args[1] + ")");
        cat.debug("Starting HTTP server");
      }
      
      AgentHttpServer server = new AgentHttpServer();
      server.startHttpServer(configFile, agentId );
            
      if (cat.isDebugEnabled()) {
        cat.debug("The config agent " + agentId +" is now running.");
      }
      // Keeps the main thread alive, waking every 6,000,000 ms (100 minutes); only an exception
      // leaves the loop.
      while (true) {
        Thread.sleep(100 * 60 * 1000);
      } 
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  } 
      
  /**
   * Only -i is recognized; any other option prints usage and exits with status 1. It logs through
   * Agent.cat, which main must already have assigned.
   */
  public static void shutdownService(String args[])
   {
	  String agentId = null;
	  
	  GetOpt opt = new GetOpt(args, "c:i:v:p:a:h?" );
      char arg = opt.nextArg();
      while (arg != '\0') {
	  	switch (arg) {
		case 'i':
			agentId = opt.optArg();
			break;
		default  :
			printUsageErrorAndExit("Invalid option " + arg,1);
	    }
	  arg = opt.nextArg();
      }
      
      if (Agent.cat.isDebugEnabled()) {
        cat.debug("Shuting down config agent: " + agentId);
      }
      
      ConfigAgent agent = ConfigAgent.getConfigAgent();
      if (agent == null) {
        if (Agent.cat.isDebugEnabled()) {
          cat.debug("The config agent " + agentId +" is not found for shutdown.");
        }
      } else {
    	  // The flag is set before shutdown() so that code checking AgentShutdownNotifier during
    	  // shutdown sees it.
    	  AgentShutdownNotifier.setAgentIsShuttingDown(true);
    	  agent.shutdown();
      }
   }
  
  public static void shutdownCfgAgentService(String agentId) {
	  // The -s path in main exits before main would assign cat, so it is assigned here.
	  Agent.cat = ContextLogger.getLogger(Agent.class.getName());
      System.out.println("Shuting down config agent: " + agentId);
      
      ConfigAgent agent = ConfigAgent.getConfigAgent();
      if (agent == null) {
        if (Agent.cat.isDebugEnabled()) {
          cat.debug("The config agent " + agentId +" is not found for shutdown.");
        }
      } else {
    	System.out.println("Calling shutdown() method");
     	AgentShutdownNotifier.setAgentIsShuttingDown(true);
        agent.shutdown();
        System.out.println("Done Calling shutdown() method");
      }
  }
  
  /**
   * Everything goes to stderr; a non-null error is printed first, followed by a blank line.
   */
  public static void printUsage(String error) {
	  String usage = "Usage:\n";
	  usage += "cfgagent -c configFile -i agentId [-h]\n\n";
	  usage += " Options:\n";
	  usage += " -c configFile     Specifies the name of the config agent config file.\n";
	  usage += " -h                If present, starts the internal http server in the config agent\n";
	  usage += " -i agentId        Specifies the id of the config agent\n";
	  
	  if (error != null) {
		  System.err.println(error);
		  System.err.println();
	  }
	  System.err.println(usage);
  }

  /**
   * A null or empty message becomes a generic one, and the process exits with errorCode.
   */
  public static void printUsageErrorAndExit(String error, int errorCode) {
	  if ((error == null) || (error.length() == 0)) {
		  error = "Unknown error has occurred";
	  }
	  printUsage("Error: " + error);
	  System.exit(errorCode);
  }
}
