/*
 * Starts the database migration console from the command line. main strips an optional leading
 * -debug switch to pick the log level. The constructor then sets up logging, parses the remaining
 * switches into flags and loads the property file. It checks that the file names a working
 * directory and an instance name, and on a management stage also checks the RSCache directory; any
 * failed check prints a message and exits with status 1. go() then hands the flags and property
 * file path to a ConsoleControl and shows the top-level UpgradeCLIMenu. The logger and log level
 * are static shared state, so initLogging must run before anything logs.
 */
package com.garderen.as.apps.dbmigratetool;

import com.garderen.as.config.ConfigUtil;
import com.garderen.config.apps.console.ConsoleControl;
import com.garderen.config.apps.console.ConsoleMenu;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.ConfigLog;
import com.garderen.logging.context.ConsoleLoggerFactory;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GetOpt;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class UpgradeCLIConsole
{
  /**
   * Each of these four flags stays false unless its switch (-v, -p, -t, -a) is given, and go()
   * copies each one into the ConsoleControl.
   */
  private boolean mVerbose = false;
  private boolean mPropertyPrompt = false;
  private boolean mTesting = false;
  private boolean mDisplayAdvancedActions = false;
  /**
   * Set by -f; when the switch is absent the constructor falls back to UPGRADE_TOOL_PROPERTIES, so
   * it is never null once parsing has finished.
   */
  private String mPropertyFile;
  
  /**
   * Null until initLogging runs; printUsage and printPropUsage read it, so they rely on the
   * constructor having set up logging first.
   */
  private static ContextLogger mCat = null;
  
    /**
     * A relative path, so it is resolved against the directory the process was started in.
     */
    private static final String UPGRADE_TOOL_PROPERTIES = "./vgndbmigratetool.properties";
    
    /**
     * Used both as the key read from the property file and as the name of the system property set
     * from it.
     */
    private static final String WORKING_DIR = "com.garderen.workingDir";
    private static final String INSTANCE_NAME = "instanceName";

  
  private static boolean mLoggingInitialized = false;
  /**
   * main may change this to "debug" before construction; the constructor reads it once when it
   * calls initLogging.
   */
  private static String logLevelString = "info";

  /**
   * Logging has to be set up first, because mCat is read right after this call. mCat is the console
   * logger even if the log file cannot be set up.
   */
  public UpgradeCLIConsole(String[] argv)
  {
    initLogging( logLevelString );
    
    if( mCat.isDebugEnabled() )
    {
      mCat.debug("DB Migrate tool console started");
    }
    // Of the accepted switches only 'f' has its value read, through optArg(); the others set a
    // flag or print and exit.
    GetOpt opt = new GetOpt(argv, "f:avpty?");
    char arg;
    // index is the first argv entry GetOpt has not consumed, and nextSwitch holds argv[index]. That
    // way, when parsing stops, nextSwitch is the first entry not accounted for.
    int index = 0;
    String nextSwitch = null;
    if( argv.length != 0 )
    {
      nextSwitch = argv[index];
    }
    
    while ((arg = opt.nextArg()) != 0)
    {
      switch (arg)
      {
        case 'f':
          mPropertyFile = opt.optArg();
        break;
        case 'v':
          mVerbose = true;
        break;
        case '?':
          // Both -? and -y exit with status 0 before the property file is read or checked.
          printUsage( null );
          System.exit(0);  
        break;
        case 'y':
          printPropUsage();
          System.exit(0);
        break;
        case 'p':
          mPropertyPrompt = true;
        break;
        case 't':
          mTesting = true;
        break;
        case 'a':
          mDisplayAdvancedActions = true;
        break;
      }
      index = opt.getCurrentArgIndex();
      if( index < argv.length )
      {
        nextSwitch = argv[index];
      }
    } 
    // Parsing stopped with entries left over, so the leftover one is reported with message 7.
    if( arg == 0 && index < argv.length )
    {
      // Error
      MsgObject msgObj = DBMigrateToolMsg.getMsgObject("7",String.valueOf(nextSwitch) );
      printUsage (msgObj.localize());
      System.exit(1);
    }    
    
    if(mPropertyFile == null)
    {
      mPropertyFile = this.UPGRADE_TOOL_PROPERTIES;
    }
    	
    //load
    Properties props = this.load();
    
    try {
	    	   	
	    		// ensure com.garderen.workingDir is set
	    		String workingDir = props.getProperty(WORKING_DIR);
	    		// A value made only of whitespace counts as missing, the same as an absent key.
	    		if(workingDir == null || workingDir.trim().length() == 0)
	    		{
	    		   MsgObject msgObj = DBMigrateToolMsg.getMsgObject("16");
	    		   System.err.println(msgObj.localize());
	    		   System.exit(1);
	    		   return;
	    		}
	    		// set it.
	           System.setProperty(WORKING_DIR, workingDir);
	            
	            // ensure the instance name is set
	            String instanceName = props.getProperty(INSTANCE_NAME);
	    		if(instanceName == null || instanceName.trim().length() == 0)
	    		{
	    			// throw a msg saying instance name must be set
	    		   MsgObject msgObj = DBMigrateToolMsg.getMsgObject("17");
	    		   System.err.println(msgObj.localize());
	    		   System.exit(1);
	    		   return;
	    		}
	            
	            // get refs data dir and ensure it exists.
	    		if(ConfigUtil.isMgmtStage())
	    		{
		            String rsCacheDir = workingDir+ "/cfgagent/vcm-"+instanceName+"/cdsvcs/" +
		            		"stage-mgmt/cds-mgmt/cda-mgmt/working/RSCache";
		            
		            File dir = new File(rsCacheDir);
		            if((!dir.exists()) || (!dir.isDirectory()))
		            {
		              MsgObject msgObj = DBMigrateToolMsg.getMsgObject("15", rsCacheDir);
		              System.err.println(msgObj.localize());
		              System.exit(1);
		              return;
		            }
	    		}
            
    } catch(Exception e)
    {
    	// An exception thrown during these checks is printed and the constructor returns normally,
    	// so main still goes on to call go().
    	e.printStackTrace();
       	
    }
    	
  }

  /**
   * Message 4 goes both to the log through mCat and to standard output; the -y switch calls this
   * and then exits.
   */
  public void printPropUsage()
  {
    MsgObject msgObj = DBMigrateToolMsg.getMsgObject("4" );
    mCat.info(msgObj);
    System.out.println(msgObj.localize());
  }

  /**
   * Passes the parsed settings to a new ConsoleControl and shows the root menu, which has no
   * parent and has its back entry turned off.
   */
  public void go()
  {
    ConsoleControl cc = new ConsoleControl();
    cc.setVerbose(mVerbose);
    cc.setPropertyPrompt(mPropertyPrompt);
    cc.setTesting(mTesting);
    cc.setPropFile(mPropertyFile);
    cc.setDisplayAdvancedActions(mDisplayAdvancedActions);

    ConsoleMenu menu = new UpgradeCLIMenu(null, cc);
    menu.setShowBack(false);
    menu.display();
  }

  /**
   * An error text, when given, is printed before the usage message with a blank line between them.
   * All output goes to standard error, and the usage text is also logged at debug level.
   */
  public void printUsage(String error)
  {
      MsgObject msgObj = DBMigrateToolMsg.getMsgObject( "1" );
      if( mCat.isDebugEnabled() )
      {
        mCat.debug( msgObj.localize() ); 
      }
      
      if(error != null)
      {
        System.err.println(error);
        System.err.println();
      }

      System.err.println(msgObj.localize());
  }

  
  /**
   * -debug is recognised only as the first argument and is removed so GetOpt never sees it:
   * ["-debug","-f","x.properties"] sets the level to debug and leaves ["-f","x.properties"]. This
   * must happen before the constructor, which reads logLevelString.
   */
  public static void main(String argv[]) {
    
      try
      {
        if( argv.length > 0 )
        {
          if( argv[0].equals("-debug") )
          {
          	logLevelString = "debug";
            
            String[] newArgs = new String[argv.length-1];
            System.arraycopy(argv, 1, newArgs, 0, newArgs.length);
            argv = newArgs;
          }
        }
      }
      catch( Exception ex )
      {
        ex.printStackTrace();
      }
      
    UpgradeCLIConsole cc = new UpgradeCLIConsole(argv);
    cc.go();    
    
  }

  
  /**
   * Reads mPropertyFile into a new Properties. A missing file or a read error is printed rather
   * than thrown, leaving the result empty or partly filled. The finally block closes the stream
   * even when loading fails.
   */
  private Properties load()
  {
    Properties props = new Properties();
   
    try
    {
      File propFile = new File(mPropertyFile);
      if(! (propFile.exists()) )
      {
        throw new ConfigException ("Property file not found");
      }
      FileInputStream fin = new FileInputStream (propFile);
      try
      {
        props.load( fin );
      }
      finally
      {
        fin.close();
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    return props;
  }

  
	  private static void initLogging( String logLevel )
	  {
	    // Only the first successful call initialises logging. A failed attempt leaves the flag
	    // false; mCat is the console logger either way.
	    if( !mLoggingInitialized )
	    {
	      mCat = ConsoleLoggerFactory.getConsoleAppenderLogger( UpgradeCLIConsole.class.getName() );
	      try
	      {
	          ConfigLog.initializeLogging( "vgndbmigratetool.log", logLevel);
	          if( mCat.isDebugEnabled() )
	          {
	            mCat.debug( "DB Migration Started with log level " + logLevel );
	          }
	          mLoggingInitialized = true;
	      }
	      catch( Exception ex )
	      {
	        System.out.println( "error at initLogging() :" + ex );
	      }	    
	    }  
	  }
  
}
