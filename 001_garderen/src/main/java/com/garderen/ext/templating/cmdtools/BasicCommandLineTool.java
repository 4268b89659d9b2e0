package com.garderen.ext.templating.cmdtools;

import com.garderen.as.apps.referencecheck.ReferenceCheckerMsg;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.appserver.AppServerClient;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GetOpt;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * Base class for all command line tools, handles commmon functionality for all command line tools.
 */

public class BasicCommandLineTool {
    
    // Options
    public static final char OPT_HELP = '?';
    /**
     * Single-letter option keys. getExpectedArgStr builds the GetOpt spec from them, and
     * processUtilityArgs switches on them.
     */
    public static final char OPT_VCM_HOST = 'h';   
    public static final char OPT_USER_NAME = 'u';  
    public static final char OPT_PASSWORD = 'p';
    public static final char OPT_WORKING_DIR = 'w';
    
    private static final String WORKING_DIR = "com.garderen.workingDir";
    /**
     * Relative path, so it resolves against the process's current directory. Used unless -w is
     * given.
     */
    private static final String DEFAULT_WORKING_DIR = "../../../vcm/inst-vgninst"; //default
    
    public static final char OPT_DEBUG_MODE = 'd'; // a switch
    
    private static final String TOMEE_JNDI_FACTORY = "org.apache.openejb.client.RemoteInitialContextFactory";
    private static final String TOMEE_PROTOCOL = "http";

    /**
     * Used when the -h value has no ":port" suffix.
     */
    private static final String DEFAULT_VCM_PORT = "27110";
    private static final String LINE_SEPERATOR = "--------------------------------------\n";
	
    private String mVCMHost = null;
    private String mVCMPort = DEFAULT_VCM_PORT;
    private String mUserName = null;
    private String mPassword = null;
    private boolean mUseSSL = false;
    
    /**
     * Static, so every tool instance in the JVM shares it.
     */
    public static String mSiteName=null;
    public String mWorkingDir = DEFAULT_WORKING_DIR;
    
    private static ContextLogger logger = LoggingManager.getContextLogger(BasicCommandLineTool.class);
    
    
    // Used to detect if help message was displayed.
    protected boolean helpShown = false; 
    
    public String getResourceBaseName(){
        return resourceBaseName;
    }
    
    /**
     * Get the resourceBaseName for the resource bundle of usages for the specified tool, 
     * including the basic command line tool itself.
     */
    private String resourceBaseName = "com.garderen.ext.templating.cmdtools.BasicCommandLineToolMsg";

    /**
     * Returns the usage message for the command line tool.
     * The subclass can override this method or add the msg to the related resource bundle.
     */
    public MsgObject getUsageMsg() {
        return USAGE_MSG;
    }

    /**
     * Returns the option message for the command line tool.
     * The subclass can override this method or add the mag to the related resource bundle.
     */
    public MsgObject getOptionMsg() {
        return OPTIONS_MSG;
    }    
    /**
     * Field initializers run in textual order, so resourceBaseName above is already set here. Keys
     * "3" and "2" are OPTIONS and USAGE in BasicCommandLineToolMsg.
     */
    private MsgObject OPTIONS_MSG = CustomerMsg.getMsgObject(resourceBaseName, "3");
    private MsgObject USAGE_MSG = CustomerMsg.getMsgObject(resourceBaseName, "2");

    public void performProcessing(String[] args) {
        // With no arguments, only the usage is printed and no connection is attempted.
        if (args.length == 0) {
            showHelp(false);
            return;
        }
                
        // debug mode breakpoint
        if (Arrays.asList(args).indexOf("-d") >= 0) {
            try {
                System.out.print("Press enter to continue...");
                System.in.read();
                System.out.println("    continuing...");
            }
            catch(IOException e) {
            }
        }  // end debug mode hook
        
        processArgs(args);
        
        // Runs before the helpShown check, so the property is set even when parsing ended in help.
        System.setProperty( WORKING_DIR, mWorkingDir );
        
        // processArgs sets helpShown on invalid, missing or incomplete options. Stop before
        // logging in.
        if(helpShown) {
            return;
        }
        if(!connectToVCM()) {
            MsgObject msg = CustomerMsg.getMsgObject(resourceBaseName, "1");  
            showMessage(msg);
            return;
        }
 
        MsgObject msg = CustomerMsg.getMsgObject(resourceBaseName,"5");  
        showMessage(msg);  
        
        // now that we have connected, check if we are in ASFE or full AS mode.
     
        if (ConfigUtil.StandaloneMode.isExternalMode()){
                showMessage(ReferenceCheckerMsg.getMsgObject("19"));
                showHelp(false);
        } else {
                long startTime = System.currentTimeMillis();
                processMethod();
                long endTime = System.currentTimeMillis();
                // Integer division truncates, e.g. 2999 ms gives 1 second.
                long secs = (endTime - startTime) / 1000;
                if (logger.isDebugEnabled())
                        logger.debug(" Total time taken for Changing Associations:: " + secs);
                msg = CustomerMsg.getMsgObject(resourceBaseName, "4");
                showMessage(msg);
        }
      
    }    
    
    /**
     * Subclasses override this with their actual work. The base version only logs.
     */
    public void processMethod() {
        if (logger.isDebugEnabled()) {
            logger.debug(" BasicCommandLineTool::Processing method ");
        }
    }    
    
    
    private void processArgs(String[] args) {
        GetOpt opt;
        char optKey;
        try
        {
            opt = new GetOpt(args, getExpectedArgStr());
            // An unknown option shows the usage without the options message.
            if (opt.getInvalidArgFound()){
                showHelp(false);
                return;
            }
            
            optKey = opt.nextArg();
            // nextArg returns '\0' once all options are consumed.
            while(optKey != '\0') {
                processUtilityArgs(optKey, opt);
                optKey = opt.nextArg();
            }
            logParameters();
            
            if( !validArguments() ) {
                showHelp(true);
            }
        }
        catch(ArrayIndexOutOfBoundsException ex)
        {
            showHelp(true);
        }
    }
 
    //hook for the children to add to when validating args 
    protected  Boolean validArguments(){
        if ((null != mVCMHost) && (null != mUserName) && (null != mPassword))
        {
            return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }
    
    // hook for the children
    protected void processUtilityArgs(char optKey, GetOpt opt) {
        StringTokenizer tokenizer = null;
        switch(optKey) {
                
            case OPT_HELP:
                    break;
                    
            //the hostname switch
            case OPT_VCM_HOST:
                mVCMHost = opt.optArg();
                if (null != mVCMHost) {

                    // "server:8080" gives host "server" and port "8080". Any further ":" segments
                    // are ignored.
                    tokenizer = new StringTokenizer(mVCMHost, ":");
                    mVCMHost = (String)tokenizer.nextElement();
                    if (tokenizer.hasMoreElements()) {
                        mVCMPort = (String)tokenizer.nextElement();
                    }
                }
                break; 
                
               
            case OPT_USER_NAME:
                mUserName = opt.optArg();
             break;
               
                
            case OPT_PASSWORD:
                mPassword = opt.optArg();
                break;
            case OPT_WORKING_DIR:
                mWorkingDir = opt.optArg();
                break;
        }
    }
    
    /**
     * Sets helpShown so performProcessing stops before connecting.
     */
    protected void showHelp(boolean optionsMissing) {
   // Print the usage and okay msg.
            if (optionsMissing) {
                showMessage(getOptionMsg());        
            }
            showMessage(getUsageMsg());
            
    		helpShown = true;
	}
        /**
         * A letter followed by ':' takes a value, e.g. "h:u:p:w:?d". '?' and 'd' are bare
         * switches.
         */
        protected String getExpectedArgStr(){
            
            final char COLON = ':';
            StringBuffer argBuf = new StringBuffer();
            argBuf.append(OPT_VCM_HOST).append(COLON);
            argBuf.append(OPT_USER_NAME).append(COLON);
            argBuf.append(OPT_PASSWORD).append(COLON);
            argBuf.append(OPT_WORKING_DIR).append(COLON);
            argBuf.append(OPT_HELP);
            //for debugging
            argBuf.append(OPT_DEBUG_MODE);
            return argBuf.toString();
        }
    private boolean connectToVCM() {
        
        if (logger.isDebugEnabled()) {
             logger.debug("Connecting to VCMS...");
        }
        boolean success = true;

        try {
            if (logger.isDebugEnabled()) {
                logger.debug(((("Attempting VCM Login at " + mVCMHost) + ":") + mVCMPort));
            }

            // Creating the client is the login, and the instance is not kept. A non-numeric port
            // makes parseInt throw NumberFormatException, which is reported as a failed login.
            new AppServerClient(mVCMHost, Integer.parseInt(mVCMPort), mUserName, mPassword, getUseSSL());
            
            if (logger.isDebugEnabled()) {
                logger.debug("Successfully connected to VCM.");
            }

        } catch (ConfigException ex) {
          
            // ConfigException and a non-numeric port are turned into a false result.
            MsgObject mo = ex.getMsgObject();
            logger.error(mo);
            success = false;
        } catch (NumberFormatException ex) {
            success = false;
        }
        return success;
    }

    public void setUseSSL(boolean useSSL) {
        mUseSSL = useSSL;
    }

    public boolean getUseSSL() {
        return mUseSSL;
    }

    /**
     * The password is not written to the log.
     */
    private void logParameters() {
        if (logger.isDebugEnabled()){
            logger.debug("User Parameters:");
            logger.debug("Hostname: " + mVCMHost);
            logger.debug("Username: " + mUserName);
            if (null != mWorkingDir) {
                logger.debug("Working Directory: " + mWorkingDir);
            }
        }
    }

    ///////////////////////////////////////
    // Methods regarding display/logging //
    ///////////////////////////////////////
    protected static void showMessage(MsgObject mo) {
        if (logger.isDebugEnabled()) {
           logger.debug(mo);
        }
        // Printed to stdout whatever the log level.
        System.out.println(mo.localize());
    }

    protected static void showError(MsgObject mo, ASException e){
        if (logger.isErrorEnabled()) {
            logger.error(mo,e);
        }
        System.out.println(mo.localize());
    }
}
