/*
 * Runs the config agent from the command line, and sends one-shot commands to an agent already
 * running on this host. main parses the options, reads the agent's HTTP settings from the local
 * config space, and then takes one path: a VMP start or stop request, a remote shutdown, an
 * in-process shutdown, or a full start. All remote commands go through doGet, which issues a GET
 * to localhost on the configured port. A full start first takes an exclusive lock file under the
 * working directory, then initializes ConfigAgent and the HTTP server, and keeps the main thread
 * asleep.
 */
package com.garderen.config.agent;

import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.vmp.VMPFileLock;
import com.garderen.http.client.HttpClientFactory;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.http.server.action.builtin.axis.HttpConnectionSocketFactory;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GetOpt;
import com.garderen.util.HttpClientHelper;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

public class Agent
{
	/**
	 * Stays null until main has initialized the agent or shutdownCfgAgentService assigns it.
	 */
	static ContextLogger cat;
	private static String LOCK_FILE_NAME = "cfa.lck";
	/**
	 * Name of the directory, beside the config file's own directory, that holds the lock file.
	 */
	private static String WORKING_DIR = "working";
	// Kept referenced so the held lock is not released by garbage collection.
	private static VMPFileLock agentLock;

	/**
	 * Returns a working directory that can be used for lock files
	 */
	public static String getWorkingDir(String cfgFile)
	{
		File dir = new File(cfgFile);
		dir = dir.getParentFile();
		// A bare file name such as agent.cfg has no parent, so the process exits with status 1
		// rather than return a path.
		if (dir == null)
		{
            System.err.println("Unable to parse cfg file path for lock file: " + cfgFile);
			System.exit(1);
		}
		
		// Example: for /opt/app/conf/agent.cfg the parent is /opt/app/conf and its parent is
		// /opt/app, so the result is /opt/app/working/, with a trailing separator ready for a file
		// name to be appended.
		dir= new File(dir.getAbsoluteFile().getParent()+File.separatorChar+WORKING_DIR);
		// An existing directory is reused; the process exits only if the directory is missing and
		// cannot be created.
		if (!dir.exists() && !dir.mkdirs())
		{
			System.err.println("Unable to create working directory: " + dir);
			System.exit(1);
		}
		
		return dir.getPath()+File.separatorChar;
	}


	/**
	* Creates a cfa.lck file in the config agent working directory; if it
	* cannot acquire an exclusive lock on this file, it stops itself.
	*/
	private static void getAgentLock(String cfgFile)
	{
		// The lock path is the working directory plus cfa.lck, so agents whose config directories
		// share a parent also share one lock file.
		VMPFileLock lockFile= new VMPFileLock(getWorkingDir(cfgFile) + LOCK_FILE_NAME);
		if (!lockFile.exists())
		{
			try
			{
				lockFile.createNewFile();
			}
			catch (Exception e)
			{
				System.err.println("Unable to create lock file: " + lockFile);
				System.exit(1);
			}
		}
			
		// A failed tryacquire is treated as another agent already running, so this process exits
		// with status 1 instead of running alongside it.
		if (!lockFile.tryacquire())
		{
            System.err.println("This config agent is already running.");
            System.err.println("Could not acquire lock on: " + lockFile);
			System.exit(1);
		}
		agentLock= lockFile;
	}


	/**
	 * Sends a GET for uriStr to this host, on the port given by httpComp. With squashException
	 * set, an error is reported on stdout instead of being thrown; with squashOutput set, the
	 * response body is not printed.
	 */
	public static void doGet(HTTPComponent httpComp, String uriStr, boolean squashException, boolean squashOutput) throws Exception
	{
		CloseableHttpClient   httpClient   = null;
		CloseableHttpResponse httpResponse = null;
		boolean internalHttpClient  = false;
		
		try
		{	
			String   httpHost     = "localhost";
			int      httpPort  = httpComp.getPort();
			boolean  enableSSL = httpComp.getEnableSSL();
			String   httpProtocol = "http" + (enableSSL ? "s" : "");
			URL      httpUrl      = new URL(httpProtocol, httpHost, httpPort, uriStr);
			
			HttpConnectionSocketFactory factory = null;
			
			if(enableSSL)
			{
				factory = new HttpConnectionSocketFactory(null, httpComp);
			}
			
			// With SSL, a dedicated client is built whose registry maps the https scheme to the
			// socket factory made from httpComp, and internalHttpClient marks it for closing in
			// finally; the client from HttpClientHelper is not closed here.
			if (enableSSL)
			{
				Registry<ConnectionSocketFactory> socketFactoryRegistry = RegistryBuilder.<ConnectionSocketFactory>create()
				        .register(httpProtocol, factory)
				        .build();
				httpClient = HttpClientFactory.getClient(socketFactoryRegistry);
				internalHttpClient = true;
			}
			else
			{
				httpClient = HttpClientHelper.getHttpClient();
			}
	
			HttpGet   httpGet = new HttpGet(httpUrl.toString());
			httpResponse      = httpClient.execute(httpGet);
			
			if(!squashOutput)
			{
				HttpEntity    entity = httpResponse.getEntity();
				if (entity != null)
				{
					String responseBodyStr = EntityUtils.toString(entity);
					System.out.println(responseBodyStr);
					EntityUtils.consumeQuietly(entity);
				}
			}
			
		}
		catch(Exception ex)
		{
			if(squashException)
			{
				String message = ex.getMessage();
				// A null message is mapped to -1, so it falls through to the generic text instead
				// of reaching indexOf.
				int val = message == null ? -1 : message.indexOf("Connection refused");
				if (val != -1)
				{
					System.out.println("Connection to process refused. Probably the process is not running.");
				}
				else
				{
					System.out.println("Exception: Probably the process is not running.");
				}
			}
			else
			{
				throw ex;
			}
		}
		finally
		{
			// Close errors are ignored so they cannot replace the outcome of the request.
			if(httpResponse != null)
			{
				try
				{
					httpResponse.close();
				}
				catch(IOException ignore) {}
			}
			
			if(internalHttpClient && httpClient != null)
			{
				try
				{
					// Since httpClient in this case is an internal use only httpClient - dispose of it when finished
					httpClient.close();
				}
				catch(IOException ignore)  {}
			}
		}
	}

	public static void startVMP(HTTPComponent httpComp, String cfgId)
	{
		try
		{
			// The VMP id is the whole query string, so cfgId vmp1 requests /vmpstart?vmp1; with
			// squashException set, doGet reports request errors itself.
			doGet(httpComp, "/vmpstart?" + cfgId, true, false);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static void stopVMP(HTTPComponent httpComp, String cfgId)
	{
		try
		{
			doGet(httpComp, "/vmpstop?" + cfgId, true, false);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static void stopConfigAgent(HTTPComponent httpComp)
	{
		try
		{
			doGet(httpComp, "/shutdown", true, false);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static void stopConfigAgent(String configFile, String agentId)
	{
		try
		{
			// Loads the agent's HTTP settings from the config file, so the shutdown is sent to the
			// port that agent listens on.
			ConfigSpaceLocal configSpace = new ConfigSpaceLocal(configFile);
			CSAgentComponent mAgent = new CSAgentComponent(agentId, configSpace);
			HTTPComponent httpComp = mAgent.getHTTPComponent();
			stopConfigAgent(httpComp);
		}
		catch (ConfigException ex)
		{
			ex.printStackTrace();
		}
	}

	public static void pingConfigAgent(String configFile, String agentId) throws Exception
	{
		ConfigSpaceLocal configSpace = new ConfigSpaceLocal(configFile);
		CSAgentComponent mAgent = new CSAgentComponent(agentId, configSpace);
		// squashException is false and squashOutput is true, so a reachable agent produces no
		// output and any failure is thrown to the caller.
		doGet(mAgent.getHTTPComponent(), "/echo", false, true);
	}

	public static void main(String[] args)
	{
		try
		{

			String configFile = null;
			String agentId = null;

			boolean stopConfigAgent = false;
			String vmpId= null;
			String vmpAction= null;

			HTTPComponent httpComp = null;

			boolean shutdownConfigAgent = false;
			
			// Get any command line parameters
			GetOpt opt = new GetOpt(args, "sc:i:v:a:hk?");
			// In the option string a letter followed by a colon takes a value (-c, -i, -v, -a);
			// -s, -h, -k and -? are flags.
			for (char arg = opt.nextArg(); arg != '\0'; arg = opt.nextArg())
			{
				switch (arg)
				{
					case 'c':
						configFile = opt.optArg();
						break;
					case 'i':
						agentId= opt.optArg();
						break;
					case 's':
						shutdownConfigAgent = true;
						break;
					case 'v':
						vmpId= opt.optArg();
						break;
					case 'a':
						vmpAction= opt.optArg();
						break;
					case 'k':
						stopConfigAgent= true;
						break;
					// -h is accepted but has no effect here.
					case 'h':
						break;
					case '?':
						// -? prints the usage and exits with status 0, so no break is needed.
						Agent.printUsage(null);
						System.exit(0);
					default:
						// Any other letter prints the usage and exits with status 1.
						printUsageErrorAndExit("Invalid option " + arg, 1);
				}
			}

			// Check if we have the required arguments
			if(configFile==null || agentId==null)
			{
                System.err.println(
                    "Missing command line parameter: config file is " + configFile + ", agentId is " + agentId);
				Agent.printUsage(null);
				System.exit(-1);
			}

			ConfigSpaceLocal configSpace= new ConfigSpaceLocal(configFile);
			CSAgentComponent mAgent= new CSAgentComponent(agentId, configSpace);
			httpComp= mAgent.getHTTPComponent();
			// Used only in the shutdown message below.
			String httpPort= new Integer(httpComp.getPort()).toString();

			// if receiving an action instruction, send the action and terminate
			if (vmpAction != null)
			{
				if (vmpId == null)
				{
					System.out.println("Missing command line parameter: vmpId is null");
					Agent.printUsage(null);
					System.exit(-1);
				}
				// Any action other than start, for example -a restart, is sent as a stop.
				if (vmpAction.equals("start"))
				{
					startVMP(httpComp, vmpId);
				}
				else
				{
					stopVMP(httpComp, vmpId);
				}
				System.exit(0);
			}
			
			if (stopConfigAgent)
			{
				System.out.println("Shutdown has been requested for Config Agent(id:" + agentId + ") on port " + httpPort + ". ");
				stopConfigAgent(httpComp);
				System.exit(0);
			}

			if(shutdownConfigAgent)
			{
				// Unlike -k, which asks the running agent over HTTP, -s calls shutdown on the
				// ConfigAgent instance obtained within this process.
				Agent.shutdownCfgAgentService( agentId );
				System.exit(0);
	   		}					

			// try to acquire an exclusive lock on a file in the working directory.  
			// This prevents multiple config agents from running on top of each other.
			getAgentLock(configFile);

			// Reached only in start mode, after every command path has exited, so one-shot
			// commands never try to take the lock a running agent holds; the shutting-down flag is
			// cleared before the agent is initialized.
			AgentShutdownNotifier.setAgentIsShuttingDown( false );
			
			// Initialize the config agent
            ConfigAgent.getConfigAgent(configFile, agentId);
			// The logger is fetched only after ConfigAgent is initialized, so cat is null before
			// this point.
			cat = ContextLogger.getLogger(Agent.class.getName());

			if (cat.isDebugEnabled())
			{
				cat.debug("Starting config agent (" + agentId + ")");
				cat.debug("Starting HTTP server");
			}

            AgentHttpServer server= new AgentHttpServer();
			server.startHttpServer(configFile, agentId);

       		if( cat.isDebugEnabled())
       		{
				cat.debug("The config agent " + agentId + " is now running.");
			}

			// Keeps the main thread alive; each sleep lasts 6,000,000 ms, that is 100 minutes, and
			// the loop never ends by itself.
			while (true)
			{
				Thread.sleep(6000000);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static void shutdownService(String[] args)
	{

	    String agentId = null;
	    com.garderen.config.agent.ConfigAgent agent;

		// Get any command line parameters
		GetOpt opt = new GetOpt(args, "c:i:v:p:a:h?");
		// Only -i is handled; any other option, including others in the option string such as -c,
		// exits with status 1.
		for (char arg = opt.nextArg(); arg != '\0'; arg = opt.nextArg())
		{
			switch (arg)
			{
				case 'i':
					agentId= opt.optArg();
					break;
				default:
					printUsageErrorAndExit("Invalid option " + arg, 1);
			}
		}

   		// cat must already be assigned, by main or by shutdownCfgAgentService, before this runs.
   		if( cat.isDebugEnabled())
   		{
			cat.debug("Shuting down config agent: " + agentId);
		}

		agent = ConfigAgent.getConfigAgent();
		if ( agent == null)
		{
       		if( cat.isDebugEnabled())
       		{
          		cat.debug("The config agent " + agentId + " is not found for shutdown.");
       		}
       		return;
   		}
		// The flag is set only when an agent exists, and it is set before shutdown is called on
		// that agent.
		AgentShutdownNotifier.setAgentIsShuttingDown( true );
   		agent.shutdown();

   }

   public static void shutdownCfgAgentService(String agentId)
	{
    	// Assigns the logger itself, so this works on the -s path, where main never reaches the
    	// point that sets cat.
    	cat = ContextLogger.getLogger(Agent.class.getName());
		System.out.println("Shuting down config agent: " + agentId);

	    	com.garderen.config.agent.ConfigAgent agent = ConfigAgent.getConfigAgent();
		if ( agent == null)
		{
       		if( cat.isDebugEnabled())
       		{
          			cat.debug("The config agent " + agentId + " is not found for shutdown.");
       		}
		}
		else
		{
		System.out.println("Calling shutdown() method");
		AgentShutdownNotifier.setAgentIsShuttingDown( true );
   		agent.shutdown();
		System.out.println("Done Calling shutdown() method");
	}
	}

	/**
	* Displays the given error, if any, followed by the usage text.
	*/
	public static void printUsage(String error)
	{
		String usage = "Usage:\n";
		usage =	usage
			+ "cfgagent -c configFile -i agentId [-h]\n\n";
		usage = usage + " Options:\n";
		usage =
			usage + " -c configFile     Specifies the name of the config agent config file.\n";
		usage =
			usage + " -h                If present, starts the internal http server in the config agent\n";
		usage =
			usage + " -i agentId        Specifies the id of the config agent\n";

		if (error != null)
		{
			System.err.println(error);
			System.err.println();
		}
		System.err.println(usage);
	}

	public static void printUsageErrorAndExit(String error, int errorCode)
	{
		// A null or empty error is replaced with a generic text, so the usage is always preceded
		// by a line starting with "Error: ".
		if (error == null || error.length() == 0)
		{
			error = "Unknown error has occurred";
		}
		printUsage("Error: "+error);
		System.exit(errorCode);
	}
}
