package com.garderen.cms.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Sub wizard to add a new scan to a give file source using
 * the File Source Name
 */
public class NewFileSrcScanActionMgr extends ActionMgrBase
{
    /**
     * Also used on its own, but when contained in NewFileSrcActionMgr it is driven by
     * doConfigSpaceOperations, not by action steps.
     */
    static ContextLogger    cat = LoggingManager.getContextLogger(NewFileSrcScanActionMgr.class.getName());

    /** Max number of project names to display in the wizard */
    public static final int     MAX_FS_PROJECTS_DISPLAY = 100;

    // Wizard
    public static final String             FS_SCAN_WIZARD = "/com/garderen/cms/config/wizard/newfs_scan.xml";

    public static final String    SCAN_TYPE = "ScanType";             // active or passive
    public static final String    FILES_PER_SCAN = "FilesPerTask";    // Number of files to be checked per task
    public static final String    DELAY_SCAN = "Delay";               // Delay in ms between scan tasks
    public static final String    SCAN_TIME_TYPE = "ScanTimeType";    // Scan time type (Calender types - DAY, HOUR, MINUTE, SECOND, MONTH)
    public static final String    SCAN_TIME = "ScanTime";             // Frequency for the scan runs (based on the scan time type)
    public static final String     SCAN_RATE = "ScanRate";
    public static final String    MAX_SCAN_FILES = "MaxScanFiles";
    public static final String    ACTIVE_PROJECT_PATH = "ProjPath";           // Project path where new files found during active scans are to be placed in
    public static final String    PASSIVE_EXCL_PATHS = "ExclPaths";           // Passive paths to exclude
    public static final String    PASSIVE_EXCL_EXTNS = "ExclExtns";           // Passive extensions to exclude

    // Scan Types
    public static final String    ACTIVE_SCAN = "ACTIVE_SCAN";

    // Calender types
    public static final String    CAL_SECOND = "SECOND";
    public static final String    CAL_MINUTE = "MINUTE";
    public static final String    CAL_HOUR = "HOUR";
    public static final String    CAL_DATE = "DAY";
    public static final String    CAL_MONTH = "MONTH";

    private ICMSOpsAgent mCmsClient = null;
    private String mFileSrcName;
    private boolean mShowConfirmation = true;

    /**
     * default constructor.
     */
    public NewFileSrcScanActionMgr()
    {
    }

    /**
     * Create a action manager
     *
     * @param env
     * @param cmsClient
     * @param showConfirmationPanel
     */
    public NewFileSrcScanActionMgr(IActionMgrEnv env, ICMSOpsAgent cmsClient, boolean showConfirmationPanel)
    {
        // Only instances made with this constructor hold an agent; the no-argument one leaves
        // mCmsClient null, so the agent calls below would fail on it.
        super(env);
        mCmsClient = cmsClient;
        mShowConfirmation = showConfirmationPanel;
    }

    /**
     * Set the name of the file source the scan is added to
     *
     * @param fsname
     */
    public void setFileSourceName(String fsname)
    {
        mFileSrcName = fsname;
    }

    /**
     * Return the command-line arguments for this wizard
     *
     * @return ConfigProperty[] Array of arguments
     */
    @Override
    public ConfigProperty[] getProperties()
    {
        ArrayList list = new ArrayList();

        ConfigProperty prop = new ConfigProperty(SCAN_TYPE, "The type of scan being created. Your choices are ACTIVE_SCAN/PASSIVE_SCAN");
        list.add(prop);

        prop = new ConfigProperty(FILES_PER_SCAN, "Number of files to be checked per task.");
        list.add(prop);

        prop = new ConfigProperty(DELAY_SCAN, "The time (in milliseconds) between scan tasks. Any value less than the minimum of 1000 msec is reset to be 1000 msec (1 second).");
        list.add(prop);

        prop = new ConfigProperty(SCAN_RATE, "Rate at which files are expected to be scanned");
        list.add(prop);
        prop = new ConfigProperty(MAX_SCAN_FILES, "Expected maxinum number of files in the directory being scanned");
        list.add(prop);

        prop = new ConfigProperty(SCAN_TIME_TYPE, "The type of time period between scans. Must be one of the following java.util.Calendar types: (SECOND, MINUTE, HOUR, DATE, MONTH). Ignored if the period is less than or equal to zero.");
        list.add(prop);

        prop = new ConfigProperty(SCAN_TIME, "The time between scans. If negative or zero, only one scan will be performed.");
        list.add(prop);

        prop = new ConfigProperty(ACTIVE_PROJECT_PATH, "Only for Active Scan. The default root project for new Static Files created during an active scan. New projects (reflecting the file system hierarchy) are created as needed. Ignored for a passive scan.");
        list.add(prop);

        prop = new ConfigProperty(PASSIVE_EXCL_PATHS, "Only for Passive Scan. A comma separated list of file or directory paths (relative to the mount path) that are to be ignored by an active scan. If the value is null, all files and directories under the mountPath for the file source will be checked.");
        list.add(prop);

        prop = new ConfigProperty(PASSIVE_EXCL_EXTNS, "Only for Passive Scan. A list of files with names where the trailing characters of the name match one of these values will be ignored by an active scan when it is looking for new files. Note that this is a case-insensitive comparison, so if an entry in this list is .HTM, it would match a file named index.htm. The list entries must be separated by whitespace characters. (This list will be automatically amended to add VCMS system-generated file extensions.)");
        list.add(prop);

        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);

        return propArray;
    }

    /**
     * Validate all the args
     *
     * @return ConfigStatus
     */
    @Override
    public ConfigStatus validateProperties()
    {
        return ConfigStatus.getOK();
    }

    /**
     * Return the steps to update the config space
     *
     * @return ActionStepMgr
     */
    @Override
    public ActionStepMgr getActionStepMgr()
    {
        // No action steps; the scan is created by doConfigSpaceOperations, which the owning
        // manager calls.
        return null;
    }

    /**
     * Return any component updates that we need to run action steps
     *
     * @return ComponentUpdate[]
     */
    @Override
    public ComponentUpdate[] getComponentUpdates()
    {
        return null;
    }

    /**
     * Return the wizard to be used for this action manager
     *
     * @return String
     */
    @Override
    public String getWizardName()
    {
        return FS_SCAN_WIZARD;
    }

    /**
     * Return the names of the templates to be used for this action manager
     *
     * @return String[]
     */
    @Override
    public String[] getTemplateNames()
    {
        String[] templates = new String[0];
        return templates;
    }

    /**
     * Execute any config space operations in the remote agents
     *
     * @return ConfigStatus
     */
    public ConfigStatus doConfigSpaceOperations()
    {
        // Every getter below parses or reads a property; a parse failure, a null value or a
        // missing agent is caught here and reported as error 398 with the source name.
        try
        {
            log("Going to create file source scan for " + mFileSrcName);

            mCmsClient.createStaticFileSourceScan(
                mFileSrcName,
                getPeriod(),
                getPeriodType(),
                getDelay(),
                getProjectPath(),
                getIsActive(),
                getFilesPerTask(),
                getExcludePaths(),
                getExcludeExts());
            log("done creating file source scan for " + mFileSrcName);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return ConfigStatus.createError(ConfigMsg.getMsgObject("398", mFileSrcName, ex));
        }
        return ConfigStatus.getOK();
    }

    /**
     * Debug logging
     *
     * @param message
     */
    public static void log(String message)
    {
        if (cat.isDebugEnabled())
            cat.debug(message);
    }

    /**
     * Return a list of time calener types (DAY, HOUR, MINUTE, MONTH, SECOND)
     *
     * @return String[]
     */
    public String[] getCalenderTypes()
    {
        // Order matches the if-chain in getPeriodType; these strings must stay in step with the
        // CAL_ constants.
        String[] list = new String[5];
        list[0] = CAL_SECOND;
        list[1] = CAL_MINUTE;
        list[2] = CAL_HOUR;
        list[3] = CAL_DATE;
        list[4] = CAL_MONTH;
        return list;
    }

    /**
     * Returns the period (No of scan intervals) for the scan
     *
     * @return Integer - scan interval time
     */
    private Integer getPeriod() throws ConfigException
    {
        // The value may have been filled in by computeScanPeriod; null or non-numeric text throws
        // NumberFormatException.
        String varVal = getPropertyValue(SCAN_TIME);
        log("Period : " + varVal);
        return new Integer(varVal);
    }

    /**
     * Get the Calender type (SECOND, MINUTE, HOUR, DAY, MONTH)
     *
     * @return Integer - Calender type
     */
    private Integer getPeriodType() throws ConfigException
    {
        // Matching is exact and case-sensitive; any other value yields 0, and null throws
        // NullPointerException.
        String varVal = getPropertyValue(SCAN_TIME_TYPE);
        log("PeriodType(Calender type) : " + varVal);
        int res = 0;
        GregorianCalendar cal = new GregorianCalendar();
        if (varVal.equals(CAL_SECOND))
            res = Calendar.SECOND;
        else if (varVal.equals(CAL_MINUTE))
            res = Calendar.MINUTE;
        else if (varVal.equals(CAL_HOUR))
            res = Calendar.HOUR;
        else if (varVal.equals(CAL_DATE))
            res = Calendar.DATE;
        else if (varVal.equals(CAL_MONTH))
            res = Calendar.MONTH;
        log("Returning period type(calender type) as int :" + res);
        return new Integer(res);
    }

    /**
     * Delay time between scan tasks
     *
     * @return Long
     */
    private Long getDelay() throws ConfigException
    {
        String varVal = getPropertyValue(DELAY_SCAN);
        log("Delay : " + varVal);
        // Null or non-numeric text throws NumberFormatException, which verifyFilesPerTask relies
        // on to detect bad input.
        return new Long(varVal);
    }

    /**
     * Get the project path for an active scan
     *
     * @return String - project path
     */
    private String getProjectPath() throws ConfigException
    {
        String varVal = getPropertyValue(ACTIVE_PROJECT_PATH);
        // The result always starts with "/", so an empty value becomes "/".
        if (varVal == null || varVal.length() == 0)
            {varVal = new String();}
        if (!varVal.startsWith("/"))
            {varVal = "/" + varVal;}
        log("Project path: " + varVal);
        return varVal;
    }

    /**
     * If the type is an Active scan
     *
     * @return Boolean - Active scan
     */
    private Boolean getIsActive() throws ConfigException
    {
        String varVal = getPropertyValue(SCAN_TYPE);
        // Exact, case-sensitive match on ACTIVE_SCAN; every other value means passive, and null
        // throws NullPointerException.
        if (varVal.equals(ACTIVE_SCAN))
        {
            log("Active scan=true");
            return new Boolean(true);
        }
        else
        {
            log("Active scan=false");
            return new Boolean(false);
        }
    }

    /**
     * Get number of files per task from wizard
     *
     * @return Integer - number of files per task
     */
    private Integer getFilesPerTask() throws ConfigException
    {
        String varVal = getPropertyValue(FILES_PER_SCAN);
        log("Number files per task : " + varVal);
        return new Integer(varVal);
    }

    /**
     * Return the paths to exclude for a passive scan type
     *
     * @return String[]
     */
    private String[] getExcludePaths() throws ConfigException
    {
        // Never returns null: with no value the result is a one-element array holding an empty
        // string.
        String[] list = null;
        int listLength = 0;
        String varVal = getPropertyValue(PASSIVE_EXCL_PATHS);
        if (varVal != null && varVal.trim().length() > 0)
        {
            // StringTokenizer drops empty fields, so "a,,b" yields two entries; each entry is
            // trimmed, and "a, ,b" keeps a blank middle entry.
            StringTokenizer tok = new StringTokenizer(varVal, ",");
            listLength = tok.countTokens();
            list = new String[listLength];
            for (int i = 0; tok.hasMoreTokens(); i++)
            {
                list[i] = tok.nextToken().trim();
            }
        }
        else
        {
            list = new String[]{""};
        }
        // Logs only the count, which stays 0 for the single-empty-entry case.
        log("Excluded paths = "+ listLength);
        return list;

    }

    /**
     * Returns the extensions to exclude for a passive scan
     *
     * @return String
     */
    private String getExcludeExts() throws ConfigException
    {
        String varVal = getPropertyValue(PASSIVE_EXCL_EXTNS);

        // Null becomes an empty string; the whitespace-separated list is passed on unparsed.
        if (varVal == null || varVal.length() == 0)
            {varVal = new String();}

        log("Excluded extensions : " + varVal);
        return varVal;
    }

    /**
     * Returns a cumulative list of project names of all the projects which are created the server,
     * leaving out the /System projects.
     * These names are returned to the project path drop down in the file source scan wizard
     * @return String[] - array of project names
     */
    public String[] getProjectNames() throws ConfigException
    {
        String[] list = new String[0];
        Vector vList = new Vector();             // To store the project names in
        try
        {
            log("Obtaining existing projects names from VCM server ");
            list = mCmsClient.getProjectPathList();
            if (list == null || list.length == 0)
            {
                // This exception is caught below and rewrapped, so callers see the outer message
                // with this one as cause.
                throw new ConfigException("Project path list from VCM server is empty. Please make sure a project is created in the VCM server.");
            }

            for (int i=0; i < list.length; i++)
            {
                // Drops "/System" and everything under "/System/", but keeps a sibling such as
                // "/Systems".
                if (!list[i].toString().equals("/System") && !list[i].toString().startsWith("/System/"))
                {
                    vList.add(list[i]);
                }
            }
            list = new String[vList.size()];
            vList.toArray(list);
        }
        catch (Exception ex)
        {
            throw new ConfigException("Error obtaining existing projects names from VCM server ", ex);
        }
        // Sorted so the wizard drop-down lists projects alphabetically.
        Arrays.sort(list);
        return list;
    }

    /**
     * Validator to validate the chosen project name
     */
    public ConfigStatus verifyProjectName() throws ConfigException
    {
        try
        {
            String name = getProjectPath();
            if (name.length() == 0)
            {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("399", name));
            }
            log("Verify chosen project path exists: " + name);
            if (mCmsClient.projectPathExists(name))
            {
                return ConfigStatus.getOK();
            }
            return ConfigStatus.createError(ConfigMsg.getMsgObject("400", name));
        }
        catch (Exception ex)
        {
            throw new ConfigException(ConfigMsg.getMsgObject("401", ex));
        }
    }

    /**
     * Get the number of projects existing on the server
     *
     * @return int - number of projects existing in the server
     */
    public int getProjectCount() throws ConfigException
    {
        // Any negative count from the agent is treated as a failure.
        int count = -1;
        try
        {
            log("Obtaining the number of project names from VCM server ");
            count = mCmsClient.getProjectPathCount();
            if (count < 0)
            {
                throw new ConfigException("Unable to obtain the number of project names from the VCM server.");
            }

        }
        catch (Exception ex)
        {
            throw new ConfigException("Error obtaining the number of project names from VCM server ", ex);
        }
        return count;
    }

    /**
     * Check if we need to display an entry field instead of a choice list
     *
     * @return boolean -  false = displays the list, true = displays a field
     */
    public boolean moreThanMaxProjectsDisplay() throws ConfigException
    {
        // Asks the server on every call; exactly 100 projects still shows the choice list.
        if (getProjectCount() > MAX_FS_PROJECTS_DISPLAY)
            {return true;}
        return false;
    }

    /**
     * Check if we need to display a choice list instead of an entry field
     *
     * @return boolean -  true = displays the list, false = displays a field
     */
    public boolean lessThanMaxProjectsDisplay() throws ConfigException
    {
        return ! this.moreThanMaxProjectsDisplay();
    }

    /**
     * Verify the files per task and delay properties
     *
     * @return ConfigStatus
     */
    public ConfigStatus verifyFilesPerTask() throws ConfigException
    {
        // Only checks that the values parse; zero or negative numbers pass, and null fails as
        // NumberFormatException.
        try
        {
            int filesPerTask = getFilesPerTask();
        }
        catch (NumberFormatException ex)
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("402", FILES_PER_SCAN));
        }

        try
        {
            long delay = getDelay();
        }
        catch (NumberFormatException ex)
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("402", DELAY_SCAN));
        }

        return ConfigStatus.getOK();
    }

    /**
     * Verify the arguments sent from the scan rate wizard panel
     *
     * @return ConfigStatus
     */
    public ConfigStatus verifyScanTimeArgs() throws ConfigException
    {
        String varVal = null;

        // Only parse-ability is checked here; zero values pass and make computeScanPeriod fail
        // later.
        try
        {
            varVal = getPropertyValue(MAX_SCAN_FILES);
            Integer maxScanFiles = new Integer(varVal);
        }
        catch (NumberFormatException ex)
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("402", MAX_SCAN_FILES));
        }

        try
        {
            varVal = getPropertyValue(SCAN_RATE);
            Integer filesPerSecond = new Integer(varVal);
        }
        catch (NumberFormatException ex)
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("402", SCAN_RATE));
        }

        return ConfigStatus.getOK();
    }

    /**
     * Compute the scan period using the files per task, maximum files in the directory, and the expected scan rate
     *
     * @return ConfigStatus
     */
    public ConfigStatus computeScanPeriod()
    {
        try
        {
            String varVal = getPropertyValue(MAX_SCAN_FILES);
            int maxScanFiles = new Integer(varVal).intValue();

            varVal = getPropertyValue(SCAN_RATE);
            int scanRate = new Integer(varVal).intValue();

            int filesPerTask = getFilesPerTask().intValue();

            int timeDelay = getDelay().intValue();

            // Computed over a single common denominator and rounded up. Example: 10000 max files,
            // 100 per task, rate 50, delay 2000 ms gives (10000/100) * ((100/50) + (2000/1000)) =
            // 100 * (2 + 2) = 400. A fractional result is rounded up, and a zero files-per-task
            // or rate throws ArithmeticException, which is caught below.
            long periodDenom = (long) filesPerTask * scanRate * 1000;
            int period = (int) (((long) maxScanFiles * ((long) filesPerTask * 1000 + (long) timeDelay * scanRate) + periodDenom - 1) / periodDenom);

            Integer scanPeriod = new Integer(period);

            // Overwrites any ScanTime the user entered; getPeriod later reads this value.
            setPropertyValue(SCAN_TIME, scanPeriod.toString());
        }
        catch (Exception ex)
        {
            // A non-numeric input, a zero divisor or a failed property write are all reported as
            // error 403.
            return ConfigStatus.createError(ConfigMsg.getMsgObject("403", SCAN_TIME, ex));
        }

        return ConfigStatus.getOK();
    }

    /**
     *  Check if the confirmation panel should be shown
     *
     *  @return boolean
     */
    public boolean showConfirmPanel()
    {
        return mShowConfirmation;
    }

}
