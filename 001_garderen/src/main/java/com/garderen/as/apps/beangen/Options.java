package com.garderen.as.apps.beangen;

import com.garderen.util.GetOpt;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The Options class processes command line arguments and makes them available
 * to the application.
 * 
 */
public class Options
{
    /**
     * When an option repeats, the last value wins; null or false means the option was not given.
     */
    private String hostPort;
    private String user;
    private String password;
    private String jarFilePath;
    /**
     * Set only by processArgs after validation; afterwards at most one of jarFile and fileDir is
     * non-null.
     */
    private File jarFile;
    private String fileDirPath;
    private File fileDir;
    private String manifestPath;
    /**
     * Null when -m was not given; reads standard input when -m is "-".
     */
    private BufferedReader manifestReader;
    private boolean includeVgnExtCTs = false;
    private boolean includeExtendedOTs = false;
    private boolean verbose = false;
    private boolean usage = false;
    /**
     * Null until processArgs has run.
     */
    private String[] ctNames;

    /**
     * These letters build the GetOpt spec, select the switch cases and fill the error messages, so
     * changing one changes all three.
     */
    private static final char OPT_HOST_PORT = 'h';

    private static final char OPT_USER = 'u';

    private static final char OPT_PASSWORD = 'p';

    private static final char OPT_JAR_FILE = 'f';

    private static final char OPT_FILE_DIR = 'd';

    private static final char OPT_EXT_CTS = 'x';

    private static final char OPT_SYS_OTS = 's';

    private static final char OPT_VERBOSE = 'v';

    private static final char OPT_MANIFEST = 'm';

    private static final char OPT_USAGE = '?';

    /**
     * Returns the host port which is found at the required -h parameter. This
     * option is required.
     * 
     * @return The host and port that Bean Generator will connect to. 
     */
    public String getHostPort()
    {
        return this.hostPort;
    }

    /**
     * Returns the user name which is found at the required -u parameter. This
     * option is required.
     * 
     * @return The user name that Bean Generator will connect with. 
     */
    public String getUser()
    {
        return this.user;
    }

    /**
     * Returns the password which is found at the required -p parameter. This
     * option is required.
     * 
     * @return The password that Bean Generator will use with the user option.
     */
    public String getPassword()
    {
        return this.password;
    }

    /**
     * Returns the path to the jar file name which is found at -f parameter. This
     * option is required if -d has not been specified.
     * 
     * @return the path to the jarFileName.  
     */
    private String getJarFilePath()
    {
        return this.jarFilePath;
    }

    /**
     * Returns the jar File if the path specified in the -f parameter is valid
     * and writable. This property is required if the -d parameter has not been 
     * specified. Do not call this method prior to processing the command line.
     * 
     * @return The output JAR file the content models will be written to.
     */
    public File getJarFile()
    {
        return this.jarFile;
    }

    /**
     * Returns the file directory specified at the -d parameter. This option is
     * required if -f has not been specified. 
     * 
     * @return The file directory the content models will be written to.
     */
    private String getFileDirPath()
    {
        return this.fileDirPath;
    }

    /**
     * Returns the file directory specified at the -d parameter if it is a 
     * directory and is writable. This option is required if -f has not been
     * specified. Do not call this method prior to processing the command line.
     * 
     * @return The validated output directory the content models will be written to.
     */
    public File getFileDir()
    {
        return this.fileDir;
    }

    /**
     * Returns the manifest path specified at the -m parameter. This option is 
     * optional and can be specified with either -d or -f. 
     * 
     * @return The path to the manifest file.
     */
    private String getManifestPath()
    {
        return this.manifestPath;
    }

    /**
     * Returns a buffered reader to the manifest file if the file exists and
     * is readable. The reader is obtained from the system console when the -m 
     * parameter evaluates to "-". The manifest option is optional. Do not call
     * this method prior to processing the command line.
     * 
     * @return <code>BufferedReader</code> from the manifest
     */
    public BufferedReader getManifestReader()
    {
        return this.manifestReader;
    }

    /**
     * Returns true if the -x option was specified and false otherwise. This 
     * option is optional and false by default.
     * 
     * @return true if the -x option was specified and false otherwise
     */
    public boolean includeVgnExtCTs()
    {
        return this.includeVgnExtCTs;
    }

    /**
     * Returns true if the -s option was specified and false otherwise. This 
     * option is optional and false by default.
     * 
     * @return true if the -s option was specified and false otherwise
     */
    public boolean includeExtendedOTs()
    {
        return this.includeExtendedOTs;
    }

    /**
     * Returns true if the -v option was specified and false otherwise. This 
     * option is optional and false by default.
     * 
     * @return true if the -v option was specified and false otherwise
     */
    public boolean isVerbose()
    {
        return this.verbose;
    }

    /**
     * Returns true if the -? option was used to print the verbose usage of the
     * command line parameters. When the usage option is specified the 
     * application prints the verbose usage and then exits. 
     * 
     * @return true if the -? option was specified and false otherwise
     */
    public boolean getUsage()
    {
        return this.usage;
    }

    /**
     * Returns all the content type names specified on the command line. If the
     * length of the returned array is 0 then no content types were specified
     * and they should all be built. 
     * 
     * @return the content types that should be built or an empty array if
     * <code>String[].length == 0</code>
     */
    public String[] getCtNames()
    {
        return ctNames;
    }
    
    /**
     * A trailing colon marks an option that takes an argument, as in getopt; reqArg('h') gives
     * "h:".
     */
    private String reqArg(char arg)
    {
        return Character.toString(arg) + ":";
    }

    /**
     * Exits with status 1, so callers never continue past this call. Any '~' in the localized text
     * is printed as a space.
     */
    private void briefUsage()
    {
        MsgObject mo = BeanGenMsg.getMsgObject("21");
        String msg = mo.localize().replace('~', ' ');
        System.err.println(msg);
        System.exit(1);
    }

    private void verboseUsage()
    {
        MsgObject mo = BeanGenMsg.getMsgObject("22");
        String msg = mo.localize().replace('~', ' ');
        System.err.println(msg);
        System.exit(1);
    }

    /**
     * Prints the message, then the brief usage, and exits; every helper below therefore returns
     * only on success.
     */
    private void die(MsgObject mo)
    {
        System.err.println(mo.localize());
        briefUsage();
    }

    private void missingJarOrDirArg()
    {
        die(BeanGenMsg.getMsgObject("4", Character
                        .valueOf(OPT_JAR_FILE), Character.valueOf(OPT_FILE_DIR)));
    }

    private void conflictingArgs()
    {
        die(BeanGenMsg.getMsgObject("5", Character
                        .valueOf(OPT_JAR_FILE), Character.valueOf(OPT_FILE_DIR)));
    }

    private void missingArg(String msgCode)
    {
        die(BeanGenMsg.getMsgObject(msgCode));
    }

    private void existingDirectory(String dirName)
    {
        die(BeanGenMsg.getMsgObject("6", dirName));
    }

    private void fileNotWritable(String dirName)
    {
        die(BeanGenMsg.getMsgObject("7", dirName));
    }

    private void fileNotReadable(String path)
    {
        die(BeanGenMsg.getMsgObject("8", path));
    }

    private void cannotCreateDirectory(String dirName)
    {
        die(BeanGenMsg.getMsgObject("9", dirName));
    }

    private void notDirectory(String dirName)
    {
        die(BeanGenMsg.getMsgObject("11", dirName));
    }

    private void directoryNotWritable(String dirName)
    {
        die(BeanGenMsg.getMsgObject("10", dirName));
    }

    private void cannotReadManifest()
    {
        die(BeanGenMsg.getMsgObject("15",
                        getManifestPath()));
    }

    /**
     * Returns only for an existing, readable regular file.
     */
    private File validateInputFile(String path)
    {
        File f = new File(path);
        if (!f.exists() || !f.isFile() || !f.canRead())
        {
            fileNotReadable(path);
        }
        return f;
    }

    /**
     * The file need not exist yet; only an existing directory or an existing unwritable file is
     * rejected.
     */
    private File validateOutputFile(String path)
    {
        File f = new File(path);
        if (f.exists() && f.isDirectory())
        {
            existingDirectory(path);
        }
        if (f.exists() && !f.canWrite())
        {
            fileNotWritable(path);
        }
        return f;
    }

    private File validateOutputDir(String path)
    {
        File f = new File(path);
        // Creates missing parents too; each later check runs only if the earlier ones passed,
        // since a failure exits.
        if (!f.exists() && !f.mkdirs())
        {
            cannotCreateDirectory(path);
        }
        if (!f.isDirectory())
        {
            notDirectory(path);
        }
        if (!f.canWrite())
        {
            directoryNotWritable(path);
        }
        return f;
    }

    /**
     * Processes command line options.
     * 
     * @param args the command line options
     */
    public void processArgs(String[] args)
    {
        // With no arguments at all, only the brief usage is printed.
        if (args.length == 0)
        {
            briefUsage();
        }

        // The spec string is "h:u:p:f:d:m:xsv?": six options that take an argument and four flags.
        GetOpt opt = new GetOpt(args, reqArg(OPT_HOST_PORT) + reqArg(OPT_USER)
                        + reqArg(OPT_PASSWORD) + reqArg(OPT_JAR_FILE)
                        + reqArg(OPT_FILE_DIR) + reqArg(OPT_MANIFEST)
                        + OPT_EXT_CTS + OPT_SYS_OTS + OPT_VERBOSE + OPT_USAGE);

        // nextArg returns '\0' once the options are used up; letters not in the spec reach the
        // default case and are ignored.
        for (char c = opt.nextArg(); c != '\0'; c = opt.nextArg())
        {
            switch (c)
            {
                case OPT_HOST_PORT:
                {
                    hostPort = opt.optArg();
                    break;
                }

                case OPT_USER:
                {
                    user = opt.optArg();
                    break;
                }

                case OPT_PASSWORD:
                {
                    password = opt.optArg();
                    break;
                }

                case OPT_JAR_FILE:
                {
                    jarFilePath = opt.optArg();
                    break;
                }
                
                case OPT_FILE_DIR:
                {
                    fileDirPath = opt.optArg();
                    break;
                }

                case OPT_MANIFEST:
                {
                    manifestPath = opt.optArg();
                    break;
                }

                case OPT_EXT_CTS:
                {
                    includeVgnExtCTs = true;
                    break;
                }

                case OPT_SYS_OTS:
                {
                    includeExtendedOTs = true;
                    break;
                }

                case OPT_VERBOSE:
                {
                    verbose = true;
                    break;
                }
                
                case OPT_USAGE:
                {
                    usage = true;
                    break;
                }
                
                default:
                {
                    break;
                }
            }
        }

        // Checked before the required options, so -? prints the full usage even when -h, -u or -p
        // is missing.
        if (getUsage())
        {
            verboseUsage();
        }

        // Arguments left after the options are content type names; an empty array means all types
        // are built.
        ctNames = opt.getRemainingArgs();

        // required options
        if (getHostPort() == null)
        {
            // Checked in the order host, user, password; the first missing one ends the process.
            missingArg("3");
        }

        if (getUser() == null)
        {
            missingArg("1");
        }

        if (getPassword() == null)
        {
            missingArg("2");
        }

        String jf = getJarFilePath();
        String fd = getFileDirPath();
        String mf = getManifestPath();

        // Exactly one of -f and -d is allowed; a conflict is reported before a missing choice.
        if (jf != null && fd != null)
        {
            conflictingArgs();
        }

        if (jf == null && fd == null)
        {
            missingJarOrDirArg();
        }

        // validate the jar file argument if it is specified, otherwise
        // the directory argument
        if (jf != null)
        {
            jarFile = validateOutputFile(jf);
        }

        if (fd != null)
        {
            // Validation may create the directory, so it runs only after the -f and -d pair is
            // known to be consistent.
            fileDir = validateOutputDir(fd);
        }

        // parse manifest option
        if (mf != null)
        {
            // "-" reads the manifest from standard input instead of a file.
            if (mf.equals("-"))
            {
                manifestReader = new BufferedReader(new InputStreamReader(
                                System.in));
            }
            else
            {
                try
                {
                    // file path.
                    manifestReader = new BufferedReader(new FileReader(
                                    validateInputFile(mf)));
                }
                catch (FileNotFoundException ex)
                {
                    // This is not actually possible because of the existence
                    // check, plus any other checks for failure will also be
                    // caught by the call to new FileReader.
                }
                File f = new File(mf);
                if (!f.exists() || !f.isFile() || !f.canRead())
                {
                    cannotReadManifest();
                }
                try
                {
                    if (manifestReader != null)
                    {
                        manifestReader.close();
                    }
                    manifestReader = new BufferedReader(new FileReader(f));
                }
                catch (IOException ex)
                {
                    // This is not actually possible because of the existence
                    // check, plus any other checks for failure will also be
                    // caught by the call to new FileReader.
                    cannotReadManifest();
                }
            }
        }
    }
}
