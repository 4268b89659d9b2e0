package com.garderen.config.vmp;

import com.garderen.config.client.cachefile.ConfigSpaceLocal;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.VMPComponent;
import com.garderen.logging.config.component.LoggingComponent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Holds an exclusive lock on the configured lock file and watches the configured event file. Once
 * that file appears, or the monitor is interrupted, it closes the redirected streams and runs the
 * shutdown handler.
 */
public class VMPChild
{
	public VMPChild(String configfile, String configid, Thread shutdownhandler)
	{
		m_configFile      = configfile;
		m_configId        = configid;
		m_lockPath        = null;
		m_eventPath       = null;
		m_errorStr        = "";
		m_shutdownHandler = shutdownhandler;
		m_shutdownMonitor = null;
	}

	/**
	 * Returns false with geterror() text set on any failure. Returns true only once the lock is
	 * held and the monitor thread is running.
	 */
	public boolean start()
	{
		//
		//	Attempt to open the config space.
		//
		IConfigSpaceCS cfgSpace = null;

		try
		{
			cfgSpace = new ConfigSpaceLocal(m_configFile);
		}
		catch(ConfigException e)
		{
			m_errorStr = "[" + m_configId + "] Error opening config space in config file (" + m_configFile + ") error: " + e.getMessage();

			return false;
		}

		//
		//	Attempt to create the vmp component wrapper.
		//
		VMPComponent vmpComponent = new VMPComponent(m_configId + "/vmp", cfgSpace);

		//
		//	Try to get redirect output boolean.
		//
		boolean redirectOutput = true;

		// Redirection stays on when the setting cannot be read.
		try
		{
			redirectOutput = vmpComponent.getRedirectOutput();
		}
		catch(Exception e)
		{}

		//
		//	Try to redirect stdout and stderr if necessary.
		//
		String logPath = null;

		if(redirectOutput == true)
		{
			try
			{
				//
				//	Get the log dir.
				//
				LoggingComponent logcomponent = new LoggingComponent(m_configId + "/common.logging", cfgSpace);

				logPath = logcomponent.getLogDir();
			}
			catch(Exception e)
			{}

			if(logPath != null && logPath.length() > 0)
			{
				try
				{
					// The log dir is joined to the file names as is, so it must end with a
					// separator: "logs/" gives "logs/stdout.log".
					m_stdout = new BufferedOutputStream(new FileOutputStream(logPath + "stdout.log"));
					m_stderr = new BufferedOutputStream(new FileOutputStream(logPath + "stderr.log"));

					// Both streams are replaced only after both files opened. If either open
					// fails, the original streams stay in use.
					System.setOut(new PrintStream(m_stdout));
					System.setErr(new PrintStream(m_stderr));

					System.out.println("Initialized stdout to stdout.log for the config component " + m_configId + ".");
					System.err.println("Initialized stderr to stderr.log for the config component " + m_configId + ".");
				}
				catch(FileNotFoundException e)
				{
					System.err.println("[" + m_configId + "] Error redirecting output to log dir (" + logPath + ") error: " + e.getMessage());

					try
					{
						if(m_stdout != null)
						{
							m_stdout.close();
						}
					}
					catch(IOException ce)
					{}

					m_stdout = null;
					m_stderr = null;
				}
			}
		}

		//
		//	Attempt to get the lock file path.
		//
		try
		{
			m_lockPath = vmpComponent.getLockFile();

			if(m_lockPath == null || m_lockPath.length() == 0)
			{
				throw new Exception("zero length");
			}
		}
		catch(Exception e)
		{
			m_errorStr = "[" + m_configId + "] Error getting lock file config info: " + e.getMessage();
	
			return false;
		}

		//
		//	Attempt to get the event file path.
		//
		try
		{
			m_eventPath = vmpComponent.getEventFile();

			if(m_eventPath == null || m_eventPath.length() == 0)
			{
				throw new Exception("zero length");
			}
		}
		catch(Exception e)
		{
			m_errorStr = "[" + m_configId + "] Error getting event file config info: " + e.getMessage();
	
			return false;
		}

		//
		//	Attempt to create a zero length file at the path.
		//
		VMPFileLock lockfile = new VMPFileLock(m_lockPath);

		try
		{
			// An existing file is reused. Ownership comes from the lock, not from creating the
			// file.
			if(lockfile.exists() == false)
			{
				lockfile.createNewFile();
			}
		}
		catch(IOException e)
		{
			m_errorStr = "[" + m_configId + "] Error creating lock file (" + m_lockPath + ").";

			return false;
		}

		//
		//	Attempt to acquire the exclusive non-blocking file lock.
		//
		if(lockfile.tryacquire() == false)
		{
			m_errorStr = "[" + m_configId + "] Error acquiring lock file (" + m_lockPath + ").";

			return false;
		}

		// Kept referenced so the held lock is not released by garbage collection.
		m_lockFile = lockfile;

		// Registered only after the lock is held, so a failed acquire never schedules deletion of
		// a file another holder is using.
		lockfile.deleteOnExit();

		//
		//	Run thread to monitor existance of the event file.
		//
		m_shutdownMonitor = new ShutdownMonitor();
		// As a daemon, the monitor does not keep the JVM alive on its own.
		m_shutdownMonitor.setDaemon(true);
		m_shutdownMonitor.start();

		return true;
	}

	public String geterror()
	{
		return m_errorStr;
	}

	private class ShutdownMonitor extends Thread
	{
		/**
		 * The shutdown handler is run directly on this monitor thread, not started as a separate
		 * thread.
		 */
		public void run()
		{
			//
			//	Delete preexisting event file.
			//
			File eventfile = new File(m_eventPath);

			// A leftover event file is removed first so it cannot trigger an immediate shutdown.
			if(eventfile.exists() == true)
			{
				eventfile.delete();
			}

			//
			//	Spin ... waiting for event file.
			//
			while(true)
			{
				if(eventfile.exists() == true)
				{
					eventfile.delete();

					break;
				}

				try
				{
					// Flushing on each 500 ms poll keeps the log files current while the process
					// runs.
					if(m_stdout != null)
					{
						m_stdout.flush();
					}

					if(m_stderr != null)
					{
						m_stderr.flush();
					}
				}
				catch(IOException e)
				{}

				try
				{
					Thread.sleep(500);
				}
				catch (InterruptedException e)
				{
					// An interrupt also ends the wait and goes on to close the streams and run the
					// shutdown handler.
					break;
				}
			}

			//
			//	Shutdown and close naughty streams.
			//
			try
			{
				if(m_stdout != null)
				{
					m_stdout.close();
				}

				if(m_stderr != null)
				{
					m_stderr.close();
				}
			}
			catch(IOException e)
			{}

			//
			//	Call shutdown handler.
			//
			m_shutdownHandler.run();
		}
	}

	//
	//	Attributes.
	//
	private String          m_configFile      = null;
	private String          m_configId        = null;
	private String          m_lockPath        = null;
	private String          m_eventPath       = null;
	private Thread          m_shutdownHandler = null;
	private Thread          m_shutdownMonitor = null;
	private String          m_errorStr        = null;
	private BufferedOutputStream m_stdout     = null;
	private BufferedOutputStream m_stderr     = null;
	private VMPFileLock     m_lockFile        = null;
}
