/*
 * Turns the scan answers of the file source wizard, all held as strings, into typed values and
 * passes them to the ICMSOpsAgent in one createStaticFileSourceScan call. It also offers parse
 * checks for the numeric answers, a project-path check and project count through the agent, and
 * computeScanPeriod, which derives ScanTime from the file count, rate, batch size and delay. The
 * three-argument constructor supplies the environment and agent, and setFileSourceName must run
 * before doConfigSpaceOperations. The no-argument constructor leaves the agent null and suits only
 * listing properties. getActionStepMgr returns null, so the caller drives the work.
 */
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
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

public class NewFileSrcScanActionMgr extends ActionMgrBase {
    
    static ContextLogger cat =
    LoggingManager.getContextLogger(NewFileSrcScanActionMgr.class.getName());
    
    public static final String FS_SCAN_WIZARD="/com/garderen/cms/config/wizard/newfs_scan.xml";
    public static final String SCAN_TYPE          = "ScanType";
    public static final String FILES_PER_SCAN     = "FilesPerTask";
    public static final String DELAY_SCAN         = "Delay";
    public static final String SCAN_TIME_TYPE     = "ScanTimeType";
    public static final String SCAN_TIME          = "ScanTime";
    public static final String SCAN_RATE          = "ScanRate";
    public static final String MAX_SCAN_FILES     = "MaxScanFiles";
    public static final String ACTIVE_PROJECT_PATH= "ProjPath";
    public static final String PASSIVE_EXCL_PATHS = "ExclPaths";
    public static final String PASSIVE_EXCL_EXTNS = "ExclExtns";
    /**
     * Only this exact value marks an active scan; getIsActive treats every other value as passive.
     */
    public static final String ACTIVE_SCAN        = "ACTIVE_SCAN";
    /**
     * Wizard names for the period type; getPeriodType maps each one to a java.util.Calendar field
     * constant.
     */
    public static final String CAL_SECOND        = "SECOND";
    public static final String CAL_MINUTE        = "MINUTE";
    public static final String CAL_HOUR          = "HOUR";
    public static final String CAL_DATE          = "DAY";
    public static final String CAL_MONTH         = "MONTH";
    
    /**
     * Null unless the three-argument constructor supplied it; every method that calls the agent
     * needs it set.
     */
    private ICMSOpsAgent mCmsClient = null;
    private String mFileSrcName;
    /**
     * True by default; NewFileSrcActionMgr builds this manager with false.
     */
    private boolean mShowConfirmation = true;
    
    public NewFileSrcScanActionMgr() {
        
    }
    
    public NewFileSrcScanActionMgr(IActionMgrEnv env, ICMSOpsAgent cmsClient, boolean showConfirmationPanel) {
        super(env);
        mCmsClient = cmsClient;
        mShowConfirmation = showConfirmationPanel;
    }
    
    /**
     * Must be called before doConfigSpaceOperations, which passes this name to the agent.
     */
    public void setFileSourceName(String fsname) {
        mFileSrcName = fsname;
    }
    
    /**
     * This order is the order in which NewFileSrcActionMgr appends these properties after its own
     * five.
     */
    public ConfigProperty[] getProperties(){
        ArrayList list = new ArrayList();        
        ConfigProperty prop =new ConfigProperty(SCAN_TYPE, "The type of scan being created. Your choices are ACTIVE_SCAN/PASSIVE_SCAN");
        list.add(prop);
        prop =new ConfigProperty(FILES_PER_SCAN, "Number of files to be checked per task.");
        list.add(prop);
        prop =new ConfigProperty(DELAY_SCAN, "The time (in milliseconds) between scan tasks. Any value less than the minimum of 1000 msec is reset to be 1000 msec (1 second).");
        list.add(prop);
        prop =new ConfigProperty(SCAN_RATE, "Rate at which files are expected to be scanned");
        list.add(prop);
        prop =new ConfigProperty(MAX_SCAN_FILES, "Expected maxinum number of files in the directory being scanned");
        list.add(prop);
        prop =new ConfigProperty(SCAN_TIME_TYPE, "The type of time period between scans. Must be one of the following java.util.Calendar types: (SECOND, MINUTE, HOUR, DATE, MONTH). Ignored if the period is less than or equal to zero.");
        list.add(prop);
        prop =new ConfigProperty(SCAN_TIME, "The time between scans. If negative or zero, only one scan will be performed.");
        list.add(prop);
        prop =new ConfigProperty(ACTIVE_PROJECT_PATH, "Only for Active Scan. The default root project for new Static Files created during an active scan. "+
        "New projects (reflecting the file system hierarchy) are created as needed. "+
        "Ignored for a passive scan.");
        list.add(prop);
        prop =new ConfigProperty(PASSIVE_EXCL_PATHS, "Only for Passive Scan. A comma separated list of file or directory paths (relative to the mount path) that are to be ignored by an active scan. If the value is null, all files and directories under the mountPath for the file source will be checked.");
        list.add(prop);
        prop =new ConfigProperty(PASSIVE_EXCL_EXTNS, "Only for Passive Scan. A list of files with names where the trailing characters of the name match one of these values will be ignored by an active scan when it is looking for new files. Note that this is a case-insensitive comparison, so if an entry in this list is .HTM, it would match a file named index.htm. The list entries must be separated by whitespace characters. (This list will be automatically amended to add VCMS system-generated file extensions.)");
        list.add(prop);
        
        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray=(ConfigProperty[])list.toArray(propArray);
        return propArray;
    }
    
    public ConfigStatus validateProperties(){
        return ConfigStatus.getOK();
    }
    
    /**
     * Returns null: this manager adds no steps, and NewFileSrcActionMgr calls
     * doConfigSpaceOperations from its own step instead.
     */
    public ActionStepMgr getActionStepMgr()
    {
        return null;
    }
    
    public ComponentUpdate[] getComponentUpdates(){
        return null;
    }

    public String getWizardName(){
        return FS_SCAN_WIZARD;
    }

    public String[] getTemplateNames(){
        String[] templates = new String[0];
        return templates;
    }
    
    /**
     * Arguments are evaluated left to right, so the first value that fails to parse stops the call
     * before the agent is reached. Any exception is printed and returned as error 398 with the
     * file source name.
     */
    public  ConfigStatus doConfigSpaceOperations()
    {
        try {
        	log("Going to create file source scan for " + mFileSrcName);
            mCmsClient.createStaticFileSourceScan(mFileSrcName, getPeriod(), 
                                                  getPeriodType(), getDelay(),
                                                  getProjectPath(), getIsActive(), 
                                                  getFilesPerTask(), getExcludePaths(), 
                                                  getExcludeExts());
            log("done creating file source scan for " + mFileSrcName);
        } catch (Exception ex) {
            ex.printStackTrace();
            return ConfigStatus.createError(ConfigMsg.getMsgObject("398", mFileSrcName, ex));
        }
        return ConfigStatus.getOK(); 
        
    }
    
    public static void log(String message)
    {
        if (cat.isDebugEnabled()) {
            cat.debug(message);
        }
    }
    
    /**
     * Returns the five wizard names from shortest to longest period, matching the strings
     * getPeriodType compares against.
     */
    public String[] getCalenderTypes()
    {
        String[] list = new String[5];
        list[0] = CAL_SECOND;
        list[1] = CAL_MINUTE;
        list[2] = CAL_HOUR;
        list[3] = CAL_DATE;
        list[4] = CAL_MONTH;
        return list;
    }
    
    /**
     * new Integer throws NumberFormatException for null or non-numeric text; for example 10 gives
     * 10, but 10s fails.
     */
    private Integer getPeriod() throws ConfigException
    {
        String varVal = getPropertyValue(SCAN_TIME);
        log("Period : " + varVal);
        return new Integer(varVal);
    }
    
    /**
     * The comparison is exact and case-sensitive, so only the five constants map to a field; any
     * other text, such as hour, leaves 0. A null value throws NullPointerException at the first
     * equals.
     */
    private Integer getPeriodType() throws ConfigException
    {   
        String varVal = getPropertyValue(SCAN_TIME_TYPE);
        log("PeriodType(Calender type) : " + varVal);
        
        int res = 0;
        Calendar cal = new GregorianCalendar();
        
        if(varVal.equals(CAL_SECOND)) {
            res = Calendar.SECOND;
        }
        else if(varVal.equals(CAL_MINUTE)) {
            res = Calendar.MINUTE;
        }
        else if(varVal.equals(CAL_HOUR)) {
            // Maps to Calendar.HOUR, the 12-hour field, not HOUR_OF_DAY.
            res = Calendar.HOUR;
        }    
        else if(varVal.equals(CAL_DATE)) {
            res = Calendar.DATE;
        }
        else if(varVal.equals(CAL_MONTH)) {
            res = Calendar.MONTH;
        }
        log("Returning period type(calender type) as int :"+res); 
        return new Integer(res);
        
    }
    
    /**
     * Parsed as a long; non-numeric or null text throws NumberFormatException, which
     * verifyFilesPerTask relies on.
     */
    private Long getDelay()   throws ConfigException
    {
        String varVal=getPropertyValue(DELAY_SCAN);
        log("Delay : " + varVal);
        return new Long(varVal);
    }
    
    /**
     * A null or empty value becomes /, and any value without a leading slash gains one; for
     * example docs/web becomes /docs/web.
     */
    private String getProjectPath() throws ConfigException
    {
        String varVal = getPropertyValue(ACTIVE_PROJECT_PATH);
        // if project path does not start with '/', prepend '/'
        if((varVal == null) || (varVal.length() == 0)) {
        	varVal = new String();
        }
        if (!varVal.startsWith("/")) {
            varVal = "/" + varVal;
        }
        log("Project path: "+ varVal);
        return varVal;
    }
    
    /**
     * Exact, case-sensitive match on ACTIVE_SCAN; anything else, including PASSIVE_SCAN or a
     * lowercase spelling, is passive.
     */
    private Boolean getIsActive() throws ConfigException
    {
        String varVal = getPropertyValue(SCAN_TYPE);
        if(varVal.equals(ACTIVE_SCAN))
        {
            log("Active scan=true");
            return new Boolean(true);
        }
        log("Active scan=false");
        return new Boolean(false);
    }
    
    private Integer getFilesPerTask() throws ConfigException
    {
        String varVal = getPropertyValue(FILES_PER_SCAN);
        log("Number files per task : " + varVal);
        return new Integer(varVal);
    }
    
    /**
     * Blank input yields a one-element array holding an empty string, not an empty array, and the
     * logged count stays 0. Otherwise the value is split on commas and each piece trimmed, so a,
     * b/c ,d gives a, b/c and d. StringTokenizer skips empty pieces, so a,,b gives two entries.
     */
    private String[] getExcludePaths() throws ConfigException
    {
        String[] list = null;
        int listLength = 0;
        String varVal = getPropertyValue(PASSIVE_EXCL_PATHS);
        if (varVal == null || varVal.trim().length() <=0) { //value passed as null
            list = new String[]{""};
        } else { //valid string specified
            StringTokenizer tok = new StringTokenizer(varVal, ",");
            listLength = tok.countTokens();
            list = new String[listLength];
            for (int i = 0; tok.hasMoreTokens(); i++)
            {
                list[i] = tok.nextToken().trim();
            }
        }
        log("Excluded paths = " + listLength);
        return list;
    }
    
    /**
     * Null becomes an empty string; the value is passed on unsplit as one whitespace-separated
     * string.
     */
    private String getExcludeExts() throws ConfigException
    {
        String varVal = getPropertyValue(PASSIVE_EXCL_EXTNS);
        if((varVal == null) || (varVal.length() == 0)) {
            varVal = new String();
        }
        log("Excluded extensions : " + varVal);
        return varVal;
    }
    
    /**
     * Normalises the path first, then asks the agent whether it exists (error 400 if not). Agent
     * failures are thrown as a ConfigException with message 401 rather than returned as a status.
     */
    public ConfigStatus verifyProjectName() throws ConfigException
    {
        
        try {
            String name = getProjectPath();
            if(name.length() == 0) {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("399", name));
            }
            log("Verify chosen project path exists: " + name);
            if (mCmsClient.projectPathExists(name)) {
                return ConfigStatus.getOK();
            } else {
                return ConfigStatus.createError(ConfigMsg.getMsgObject("400", name));
            }
        } catch (Exception ex) {
            throw new ConfigException(ConfigMsg.getMsgObject("401",ex));
        }
    }
    
    /**
     * A negative count throws inside the try, and the catch wraps it again, so every failure
     * reaches the caller with the outer message and the inner exception as cause.
     */
    public int getProjectCount() throws ConfigException
    {
        int count = -1;
        try
        {
            log("Obtaining the number of project names from VCM server ") ;
            count = mCmsClient.getProjectPathCount();
            if(count < 0)
            {
                throw new ConfigException("Unable to obtain the number of project names from the VCM server.");
            }
        } catch (Exception ex) {
            throw new ConfigException("Error obtaining the number of project names from VCM server ", ex);
        }
        return count;
    }
    
    /**
     * Only parse errors become status 402, naming the bad key. Files per task is checked before
     * delay, so only the first bad value is reported, and a ConfigException from reading a
     * property propagates.
     */
    public ConfigStatus verifyFilesPerTask() throws ConfigException
    {
        try
        {
            getFilesPerTask();
        }
        catch (NumberFormatException ex)
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("402", FILES_PER_SCAN));
        }
        
        try
        {
            // Check the delay parameter
            getDelay();
        }
        catch (NumberFormatException ex)
        {
            return ConfigStatus.createError(ConfigMsg.getMsgObject("402", DELAY_SCAN));
        }
        
        return ConfigStatus.getOK(); 
    }
    
    /**
     * The same parse-only check for MaxScanFiles and ScanRate; the parsed values are discarded,
     * and no range is enforced.
     */
    public ConfigStatus verifyScanTimeArgs() throws ConfigException
    {
        try
        {
            String varVal = getPropertyValue(MAX_SCAN_FILES);
            int files =  new Integer(varVal).intValue();
        }
        catch(NumberFormatException ex)
        {   
            return ConfigStatus.createError(ConfigMsg.getMsgObject("402", MAX_SCAN_FILES));
        }
        
        try
        {
            String varVal = getPropertyValue(SCAN_RATE);
            int rate = new Integer(varVal).intValue();
        }
        catch(NumberFormatException ex)
        {   
            return ConfigStatus.createError(ConfigMsg.getMsgObject("402", SCAN_RATE));
        }
        
        return ConfigStatus.getOK();
        
    }
    
    /**
     * Writes the result into ScanTime, computed over one common denominator and rounded up.
     */
    public ConfigStatus computeScanPeriod()
    {
        try
        {
            String varVal = getPropertyValue(MAX_SCAN_FILES);
            int maxScanFiles =  new Integer(varVal).intValue();
            
            varVal = getPropertyValue(SCAN_RATE);
            int scanRate = new Integer(varVal).intValue();
            
            int filesPerTask = getFilesPerTask().intValue();
            int timeDelay = getDelay().intValue();
            
            // For example, 10000 files, 100 per task, rate 10 and a 5000 ms delay give
            // (10000/100)*((100/10)+(5000/1000)) = 100*15 = 1500. A fractional result is rounded
            // up. A zero files per task or rate throws ArithmeticException, reported as error 403.
            long periodDenom = (long)filesPerTask*scanRate*1000;
            // The expression equals maxScanFiles/scanRate plus
            // maxScanFiles*delay/(filesPerTask*1000). Adding periodDenom - 1 before integer
            // division rounds up, so 7 over 2 becomes (7 + 1) / 2 = 4. The long products keep the
            // intermediate values wider than int until the final cast.
            int period = (int)(((long)maxScanFiles*((long)filesPerTask*1000 + (long)timeDelay*scanRate) + periodDenom - 1)/periodDenom);
            Integer scanPeriod = new Integer(period);
            // Written back as the ScanTime answer, so getPeriod later reads the computed value.
            setPropertyValue(SCAN_TIME, scanPeriod.toString());
        }
        catch(Exception ex)
        {
            // Any failure, including a parse error, a zero divisor or a failed property write,
            // returns error 403 naming ScanTime.
            return ConfigStatus.createError(ConfigMsg.getMsgObject("403", SCAN_TIME, ex));
        }
        return ConfigStatus.getOK();
    }
    
    /**
     * Tells the wizard whether to show the confirmation panel; false when this manager is
     * contained by NewFileSrcActionMgr.
     */
    public boolean showConfirmPanel()
    {
        return mShowConfirmation;
    }
}
