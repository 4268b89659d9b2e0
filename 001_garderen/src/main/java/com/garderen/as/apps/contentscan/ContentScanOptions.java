/*
 * Parses the content scan tool's command line, loads its XML-bound options file and serves the
 * resulting settings through getters. processArgs strips any SSL switch and reads -u, -w, -x, -?
 * and -v through GetOpt. It then unmarshals and validates the file named by -x into a
 * VgnContentScanOptions and settles the user name and password from the command line or the file.
 * Errors are printed to standard error as localized ContentScanMsg texts and signalled by a false
 * return. The file-backed getters read mOptions, so they need an earlier successful processArgs
 * call that did not ask for usage or version.
 */
package com.garderen.as.apps.contentscan;

import com.garderen.as.apps.contentscan.castor.ScanTarget;
import com.garderen.as.apps.contentscan.castor.User;
import com.garderen.as.apps.contentscan.castor.VgnContentScanOptions;
import com.garderen.util.GetOpt;

import java.io.File;
import java.io.FileReader;

public final class ContentScanOptions
{
    /**
     * Stays null until the options file has been unmarshalled, and validate() runs on it before
     * processArgs can return true.
     */
    private VgnContentScanOptions mOptions = null;

    /**
     * Command-line credentials. When given, they take precedence over the user recorded in the
     * options file.
     */
    private String mUserName = null;
    private String mPassword = null;

    // Info options
    private boolean mShowUsage = false;
    private boolean mShowVersion = false;

    /**
     * Set only by spotting the SSL switch in the raw arguments, not through GetOpt.
     */
    private boolean mUseSSL = false;

    /**
     * Option letters; getExpectedArgStr turns them into the spec string given to GetOpt.
     */
    private static final char OPT_USER_NAME        = 'u';
    private static final char OPT_PASSWORD         = 'w';
    private static final char OPT_OPTS_FILE        = 'x';
    private static final char OPT_USAGE            = '?';
    private static final char OPT_VERSION          = 'v';

    public ContentScanOptions()
    {
    }

    public boolean processArgs(String[] args)
    {
        String optsFilename = null;
        try
        {
            // The SSL switch is removed first, so GetOpt parses only the remaining options.
            if (GetOpt.isUsingSSL(args))
            {
                setUseSSL(true);
                args = GetOpt.excludeUseSSLArgs(args);
            }

            GetOpt opt = new GetOpt(args, getExpectedArgStr());

            // An unknown option is rejected before any flag is applied, so on this path no field
            // changes except the SSL flag.
            if (opt.getInvalidArgFound())
            {
                logError(
                    ContentScanMsg.getMsgObject(ContentScanMsg.BAD_OPTION,
                                                opt.getInvalidArg()).localize());

                return false;
            }

            // nextArg returns 0 once the options are used up. A repeated option simply overwrites
            // the earlier value.
            char flag = opt.nextArg();
            while (flag != 0)
            {
                switch (flag)
                {
                case OPT_USER_NAME:
                    mUserName = opt.optArg();
                    break;

                case OPT_PASSWORD:
                    mPassword = opt.optArg();
                    break;

                case OPT_OPTS_FILE:
                    optsFilename = opt.optArg();
                    break;

                case OPT_USAGE:
                    mShowUsage = true;
                    break;

                case OPT_VERSION:
                    mShowVersion = true;
                    break;
                }

                flag = opt.nextArg();
            }
        }
        catch (ArrayIndexOutOfBoundsException aiobex)
        {
            // An out-of-range index thrown while parsing is reported as a missing option argument.
            logError(
                ContentScanMsg.getMsgObject(ContentScanMsg.NO_OPTION_ARG).localize());

            return false;
        }

        // Only process the actions if the usage and version are false
        if (mShowUsage || mShowVersion)
        {
            // Usage and version requests succeed without an options file, which leaves mOptions
            // null.
            return true;
        }

        if (optsFilename == null)
        {
            logError(ContentScanMsg.getMsgObject(
                ContentScanMsg.NO_INPUT_FILE).localize());

            return false;
        }

        File inputFile = new File(optsFilename);
        // A path that exists but is a directory takes the INPUT_FILE_NOT_EXIST branch below, just
        // like a missing path.
        if (inputFile.exists() && inputFile.isFile())
        {
            FileReader reader = null;

            try
            {
                reader = new FileReader(inputFile);
                mOptions = VgnContentScanOptions.unmarshal(reader);

                // Any unmarshal or validation failure, including an unreadable file, is caught
                // below and becomes a false return.
                mOptions.validate();
            }
            catch (Exception ex)
            {
                logError(ContentScanMsg.getMsgObject(
                    ContentScanMsg.EXCEPTION_OCCURRED,
                    ex.getMessage()).localize());

                return false;
            }
            finally
            {
                // The reader is closed on every path. A failure while closing is swallowed, so it
                // cannot replace the result already decided.
                if (reader != null)
                {
                    try
                    {
                        reader.close();
                    }
                    catch (Exception ex)
                    {
                        // Ignore
                    }
                }
            }

            // Check the user name and password
            User vcmUser = mOptions.getUser();
            // With no user in the file, both -u and -w must be given. For example, -u alone with a
            // file that has no user fails here, while a file user fills in whichever value the
            // command line left out.
            if ((vcmUser == null) && (mUserName == null || mPassword == null))
            {
                logError(ContentScanMsg.getMsgObject(
                    ContentScanMsg.NO_USER_NAME_PASSWORD).localize());

                return false;
            }
            else if (vcmUser != null && mUserName == null)
            {
                mUserName = vcmUser.getName();
            }

            if (vcmUser != null && mPassword == null)
            {
                // A password taken from the file is trimmed at once; a command-line password is
                // trimmed only by getPassword.
                mPassword = vcmUser.getPassword().trim();
            }

            // Catches empty values, for example -u "" or an empty name in the file.
            if (mUserName == null || mUserName.length() == 0)
            {
                logError(ContentScanMsg.getMsgObject(
                    ContentScanMsg.INVALID_USER_NAME).localize());

                return false;
            }

            if (mPassword == null || mPassword.length() == 0)
            {
                logError(ContentScanMsg.getMsgObject(
                    ContentScanMsg.INVALID_PASSWORD).localize());

                return false;
            }

        }
        else
        {
            logError(ContentScanMsg.getMsgObject(
                ContentScanMsg.INPUT_FILE_NOT_EXIST, optsFilename).localize());

            return false;
        }

        return true;
    }

    public boolean showUsage()
    {
        return mShowUsage;
    }

    public boolean showVersion()
    {
        return mShowVersion;
    }

    /**
     * Trims on every call and relies on processArgs having set the name.
     */
    public String getUserName()
    {
        return mUserName.trim();
    }

    public String getPassword()
    {
        return mPassword.trim();
    }

    public void setUseSSL(boolean useSSL)
    {
        mUseSSL = useSSL;
    }

    public boolean getUseSSL()
    {
        return mUseSSL;
    }

    /**
     * A chunk size of 0 in the file becomes 1; any other value is returned as stored.
     */
    public int getChunkSize()
    {
        return
            mOptions.getChunkSize() == 0 ?
                1 : mOptions.getChunkSize();
    }

    public int getSleepInterval()
    {
        return mOptions.getSleepInterval();
    }

    /**
     * Same rule as the chunk size: 0 becomes a pool of one thread.
     */
    public int getThreadPoolSize()
    {
        return
            mOptions.getThreadPoolSize() == 0 ?
                1 : mOptions.getThreadPoolSize();
    }

    public ScanTarget[] getScanTargets()
    {
        return mOptions.getScanTarget();
    }

    public String getAppsvcsCfgDir()
    {
        return mOptions.getAppsvcsCfgDir().trim();
    }

    public String getLogLevel()
    {
        return mOptions.getLog().getLogLevel().toString();
    }

    /**
     * Guarantees a trailing separator so a file name can be appended directly. For example, "logs"
     * becomes "logs/", while "C:\logs\" is left as it is.
     */
    public String getLogDir()
    {
        String logDir = mOptions.getLog().getLogDir().trim();
        if (!logDir.endsWith("/") && !logDir.endsWith("\\"))
        {
            logDir += "/";
        }

        return logDir;
    }

    public String getLogName()
    {
        return mOptions.getLog().getLogName().trim();
    }

    public String getLogTemplate()
    {
        return mOptions.getLog().getLogTemplate().trim();
    }

    /**
     * Numeric log settings come back as strings by concatenation with an empty string.
     */
    public String getLogSize()
    {
        return mOptions.getLog().getLogSize() + "";
    }

    public String getLogBackupCount()
    {
        return mOptions.getLog().getLogBackupCount() + "";
    }

    /**
     * Builds "u:w:x:?v". The colon after u, w and x marks the options that take a value, while ?
     * and v are bare switches.
     */
    private String getExpectedArgStr()
    {
        final char COLON = ':';

        StringBuffer argBuf = new StringBuffer();

        argBuf.append(OPT_USER_NAME);
        argBuf.append(COLON);

        argBuf.append(OPT_PASSWORD);
        argBuf.append(COLON);

        argBuf.append(OPT_OPTS_FILE);
        argBuf.append(COLON);

        argBuf.append(OPT_USAGE);
        argBuf.append(OPT_VERSION);

        return argBuf.toString();
    }

    private void logError(String msg)
    {
        System.err.println(msg);
    }
}
