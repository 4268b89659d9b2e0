package com.garderen.as.apps.contentscan;

import com.garderen.as.apps.contentscan.castor.ScanTarget;
import com.garderen.as.apps.contentscan.castor.User;
import com.garderen.as.apps.contentscan.castor.VgnContentScanOptions;
import com.garderen.util.GetOpt;

import java.io.File;
import java.io.FileReader;

/**
 * Class to hold the options for contentscan.
**/

public final class ContentScanOptions
{
    /** 
     * The object representation of the options configuration across AppsSvcs.
    **/
    private VgnContentScanOptions mOptions = null;

    /**
     * User name
    **/
    private String mUserName = null;

    /**
     * Password
    **/
    private String mPassword = null;

    /**
     * Flag: whether the usage should be shown
    **/
    private boolean mShowUsage = false;
    
    /**
     * Flag: whether the version should be shown
    **/
    private boolean mShowVersion = false;
    
    /**
     * These letters must stay in step with getExpectedArgStr. The switch in processArgs matches on
     * the same constants.
     */
    private static final char OPT_USER_NAME = 'u';
    private static final char OPT_PASSWORD = 'w'; 
    private static final char OPT_OPTS_FILE = 'x';
    private static final char OPT_USAGE = '?'; 
    private static final char OPT_VERSION = 'v'; 

    /**
     * Process the command-line arguments
     * Usage:   ContentScan -u USER_NAME  -w PASSWORD -x  OPTS_FILE [-v|-?]
     * 
     * @param args the command-line arguments
     * @return a boolean indicating if the processing was successful
    **/
    public boolean processArgs(String[] args)
    {
        // file name for the options file
        String optsFilename = null;

        try
        {
            // Invalid options are detected when GetOpt is built, before any option is read, so one
            // bad option rejects the whole command line.
            GetOpt opt = new GetOpt(args, getExpectedArgStr());
            
            if ( opt.getInvalidArgFound() )
            {
                logError(
                    ContentScanMsg.getMsgObject(ContentScanMsg.BAD_OPTION,
                        (Object) opt.getInvalidArg()).localize());
                
                return(false);
            }

            // nextArg returns 0 when no options are left. A repeated option keeps its last value,
            // and letters not in the switch are ignored.
            char ch = opt.nextArg();
            while ( ch != 0 )
            {
                switch ( ch )
                {
                case OPT_USER_NAME: // -u
                    this.mUserName = opt.optArg();
                    break;
                case OPT_PASSWORD: // -w
                    this.mPassword = opt.optArg();
                    break;
                case OPT_OPTS_FILE: // -x
                    optsFilename = opt.optArg();
                    break;
                case OPT_USAGE: // -?
                    mShowUsage = true;
                    break;
                case OPT_VERSION: // -v
                    mShowVersion = true;
                    break;
                }

                ch = opt.nextArg();
            }
        }
        catch ( ArrayIndexOutOfBoundsException ex )
        {
            // This is treated as an option given without its value, as the NO_OPTION_ARG message
            // states.
            logError(ContentScanMsg.getMsgObject(
                ContentScanMsg.NO_OPTION_ARG).localize());
            return(false);
        }
        
        // With -? or -v, the file is not read and mOptions stays null, so none of the getters that
        // read mOptions may be called in that case.
        if ( !mShowUsage && !mShowVersion )
        {
            // no file specified
            if ( optsFilename == null )
            {
                logError(ContentScanMsg.getMsgObject(
                    ContentScanMsg.NO_INPUT_FILE).localize());

                return(false);
            }

            // opts file does not exist or is a directory
            File inputFile = new File(optsFilename);
            if ( !inputFile.exists() || !inputFile.isFile() )
            {
                logError(ContentScanMsg.getMsgObject(
                    ContentScanMsg.INPUT_FILE_NOT_EXIST, 
                    optsFilename).localize());
                
                return(false);
            }

            // The finally block closes the reader on both success and failure; an error while
            // closing is ignored.
            FileReader reader = null;
            try
            {
                // create reader
                reader = new FileReader(inputFile);

                // read file
                this.mOptions = VgnContentScanOptions.unmarshal(reader);

                // validate
                this.mOptions.validate();
            }
            catch ( Exception ex )
            {
                logError(ContentScanMsg.getMsgObject(
                    ContentScanMsg.EXCEPTION_OCCURRED, 
                    ex.getMessage()).localize());

                return(false);
            }
            finally
            {
                // close reader
                if ( reader != null )
                {
                    try
                    {
                        reader.close();
                    }
                    catch ( Exception ex )
                    {
                        // do not need to do anything here;
                    }
                }
            }

            // A user element in the file is required only when the command line leaves out the
            // name or the password.
            User vcmUser = this.mOptions.getUser();
            if ( vcmUser == null && 
                (this.mUserName == null || this.mPassword == null) )
            {
                logError(ContentScanMsg.getMsgObject(
                    ContentScanMsg.NO_USER_NAME_PASSWORD).localize());

                return(false);
            }

            // use user name and password of the xml file 
            // if not set in the command-line
            if ( vcmUser != null && this.mUserName == null )
            {
                // Command-line values take precedence; the file fills only what is still null. For
                // example, -u given without -w takes the password from the file.
                this.mUserName = vcmUser.getName();
            }
            if ( vcmUser != null && this.mPassword == null )
            {
                this.mPassword = vcmUser.getPassword().trim();
            }
            // The check runs after the merge, so an empty name from either source is rejected
            // here.
            if ( this.mUserName == null || this.mUserName.length() == 0 )
            {
                logError(ContentScanMsg.getMsgObject(
                    ContentScanMsg.INVALID_USER_NAME).localize());
                return(false);
            }
            if ( this.mPassword == null || this.mPassword.length() == 0 )
            {
                logError(ContentScanMsg.getMsgObject(
                    ContentScanMsg.INVALID_PASSWORD).localize());
                return(false);
            }
        }

        return(true);
    }
    
    /** 
     * Check if usage should be shown
     * 
     * @return a boolean indicating if the usage should be shown
    **/
    public boolean showUsage()
    {
        return(this.mShowUsage);
    }

    /** 
     * Check if version should be shown
     * 
     * @return a boolean indicating if the version should be shown
    **/
    public boolean showVersion()
    {
        return(this.mShowVersion);
    }

    /** 
     * Get the user name
     * 
     * @return the user name
    **/
    public String getUserName()
    {
        // The name is trimmed on every call. This is valid only after processArgs has set it.
        return(this.mUserName.trim());
    }
       
    /** 
     * Get the password
     * 
     * @return the password
    **/
    public String getPassword()
    {
        return(this.mPassword.trim());
    }

    /** 
     * Get the chunk size
     * 
     * @return the chunk size
    **/
    public int getChunkSize()
    {
        // A chunk size of 0, meaning unset, is replaced by the default. For example, 0 gives 1 and
        // 50 stays 50.
        return((this.mOptions.getChunkSize() == 0) ? 
            ContentScanMain.DEFAULT_CHUNK_SIZE : this.mOptions.getChunkSize());
    }

    /** 
     * Get the sleep interval
     * 
     * @return the sleep interval
    **/
    public int getSleepInterval()
    {
        return(this.mOptions.getSleepInterval());
    }

    /** 
     * Get the thread pool size
     * 
     * @return the thread pool size
    **/
    public int getThreadPoolSize()
    {
        return((this.mOptions.getThreadPoolSize() == 0) ? 
           ContentScanMain.DEFAULT_CHUNK_SIZE : 
               this.mOptions.getThreadPoolSize());
    }

    /** 
     * Get the scan targets
     * 
     * @return the array of scan targets
    **/
    public ScanTarget[] getScanTargets()
    {
        return(this.mOptions.getScanTarget());
    }

    /** 
     * Returns the configuration directory
     * 
     * @return a string stands for name of the configuration directory
    **/
    public String getAppsvcsCfgDir()
    {
        return this.mOptions.getAppsvcsCfgDir().trim();
    }

    /**
     * Returns log level
     *
     * @return log level
    **/
    public String getLogLevel()
    {
        return this.mOptions.getLog().getLogLevel().toString();
    }

    /**
     * Returns log directory
     * 
     * @return log directory
    **/
    public String getLogDir()
    {
        return this.mOptions.getLog().getLogDir().trim();
    }

    /**
     * Returns log name
     *
     * @return log name
    **/
    public String getLogName()
    {
        return this.mOptions.getLog().getLogName().trim();
    }

    /**
     * Returns log template
     *
     * @return log template
    **/
    public String getLogTemplate()
    {
        return this.mOptions.getLog().getLogTemplate().trim();
    }

    /**
     * Returns the log size
     *
     * @return the log size
    **/
    public String getLogSize()
    {
        // Size and count are turned into strings because ILoggingConfig returns String values.
        return "" + this.mOptions.getLog().getLogSize();
    }

    /**
     * Returns the log backup count
     * 
     * @return the log backup count
    **/
    public String getLogBackupCount()
    {
        return "" + this.mOptions.getLog().getLogBackupCount();
    }

    /**
     * Get expected arguments
     * 
     * @return a string holding expected arguments
    **/
    private String getExpectedArgStr()
    {
        // A colon after a letter marks an option that takes a value, so the result is "u:w:x:?v".
        final char COLON = ':';
       
        // construct argument string
        StringBuffer argBuf = new StringBuffer();
        argBuf.append(OPT_USER_NAME).append(COLON); 
        argBuf.append(OPT_PASSWORD).append(COLON);
        argBuf.append(OPT_OPTS_FILE).append(COLON);
        argBuf.append(OPT_USAGE);
        argBuf.append(OPT_VERSION);
        return(argBuf.toString());
    }
    
    /**
     * Prints an error message to standard error.
     * @param msg the message
     */
    private void logError(String msg)
    {
        System.err.println(msg);
    }
}
