/*
 * Holds the form state of a workflow process property sheet: ids, name, description, owner, state,
 * priority, start and timeout dates, definition details, and the option lists for a priority
 * select control. Dates are formatted and parsed with DateSelectorUtil formats for the locale
 * field, which stays null until setLocale is called. Subclasses call loadDefinitionData to fill
 * the definition name, description and, if unset, the definition id from a process manager.
 * getRequestParametersForHistoryTasks turns the current process id into a task filter. Only the
 * setters for process id, definition id and process name mark the sheet dirty.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.selectors.datetime.DateSelectorUtil;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfProcessMgrBundle;
import com.garderen.cms.client.common.WfProcessMgrBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.javabean.WfProcessMgr;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public abstract class WfProcessPropertyBase extends BasePropertySheet  {

    /**
     * Public key names for the history and current task request parameters; nothing in this class
     * reads them.
     */
    public static final String    HISTORY_TASKS_REQ_PARMS         = "HISTORY_TASKS_REQ_PARMS";
    public static final String    CURRENT_TASKS_REQ_PARMS         = "CURRENT_TASKS_REQ_PARMS";
    public static final String    NEW_PROCESS = "NEW_PROCESS"; // marker id indicating a new process
    protected String         processId           = null;
    protected String         definitionId        = null;
    protected String         processName         = "";
    protected String         desc                = "";
    protected String         owner               = "";
    /**
     * Stays null until a subclass sets it; a null state makes getStateString return an empty
     * string and makes an existing process non-editable.
     */
    protected WfState        state               = null;
    /**
     * Kept as text and starts as "0", so getPriority returns "0" until setPriority is called.
     */
    private String         priority        = Integer.toString(0);
    protected Date           started             = null;
    protected Date           timeout             = null;
    
    protected String         defName             = "";
    protected String         defDesc             = "";
    protected String         group               = "";
    protected Date           locked              = null;
    protected Date           modified            = null;
    
    // flag used by subclass to determine whether this persistent
    // property sheet is representing a new process
    private boolean            isNew               = false;
    
    //used for priority select list.
    protected ArrayList      priorityOptions      = new ArrayList();
    protected ArrayList      priorityOptionsLabels   = new ArrayList();
    
    // Locale is used to get correct date choosers
    private Locale locale = null;

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }
    
    /**
     * The new-process flag is fixed here; no setter changes it later.
     */
    public WfProcessPropertyBase(boolean isNew){
        this.isNew = isNew;
    }

    public String getProcessName() {
        return processName;
    }
    
    public String getDescription() {
        return desc;
    }
    
    public String getGroup() {
        return group;
    }
    
    public void setGroup(String s) {
        group = s;
    }
    
    public String getOwner() {
        return owner;
    }
    
    public String getStateString() {
        return (state == null)? "" : state.toString();
    }
    
    public String getPriority() {
        return priority;
    }
    
    public String getDefinitionDescription() {
        return defDesc;
    }
    
    public String getProcessId() {
        return processId;
    }
    
    /*
     * Returns the process id, or an empty string for a new process.
     */
    public String getProcessIdString() {
        // A null id and the NEW_PROCESS marker both give an empty string, so "NEW_PROCESS" yields
        // "" while "42" yields "42".
        return (processId != null && ! processId.equals(NEW_PROCESS))? processId : "";
    }
    
    public String getDefinitionId() {
        return definitionId;
    }
    
    public boolean isNew() {
        return isNew;
    }
    
    /**
     * A new process is always editable; an existing one only when its state reports open and
     * running, and never while its state is still null.
     */
    public boolean isAtEditableState() {
        if (isNew)
            return true;
        
        if (state == null)
            return false;
            
        return state.isOpenRunning();
    }
    
    public String getDefinitionName() {
        return defName;
    }
    
    public Date getStartedTime() {
        return started;
    }
    
    /**
     * Uses the date-and-time format, and a null start date gives an empty string.
     */
    public String getStartedTimeFormatted() {
        if(null == started)
            return "";
        return DateSelectorUtil.getDateTimeFormat(locale)
            .format(started);
    }
    
    public Date getTimeoutTime() {
        return timeout;
    }
    
    public void setTimeoutTime(Date d) {
        timeout = d;
    }

    public String getTimeoutDateTimeFormatted() {
        if(null == timeout)
            return "";
        return DateSelectorUtil.getDateTimeFormat(locale)
        .format(timeout);
    }
    
    /**
     * Parses with the date-only format, unlike setTimeoutDateTimeFormatted; null or empty text
     * clears the timeout, and text that does not parse throws ParseException and leaves the old
     * timeout in place.
     */
    public void setTimeoutDateFormatted(String s) throws ParseException {
        if(null == s || s.length() == 0) {
            timeout = null;
        }
        else {
            DateFormat df = DateSelectorUtil.getDateFormat(locale); 
            timeout = df.parse(s);
        }
    }
    
    /**
     * Date-and-time counterpart of setTimeoutDateFormatted, with the same clearing and failure
     * rules.
     */
    public void setTimeoutDateTimeFormatted(String s) throws ParseException {
        if(null == s || s.length() == 0) {
            timeout = null;
        }
        else {
            DateFormat df = DateSelectorUtil.getDateTimeFormat(locale); 
            timeout = df.parse(s);
        }
    }
    
    /**
     * Formats only the date part, so a timeout set with a time of day loses that time on display.
     */
    public String getTimeoutDateFormatted() {
        if(null == timeout)
            return "";
        else
            return DateSelectorUtil.getDateFormat(locale)
            .format(timeout);
    }
    
    public void setProcessId(String s) {
        processId = s;
        // Changing the process id counts as an edit; setDescription, setGroup, setPriority and the
        // timeout setters do not set the dirty flag.
        setDirty(true);
    }
    
    public void setDefinitionId(String s) {
        definitionId = s;
        setDirty(true);
    }
    
    public void setDescription(String s) {
        desc = s;
    }
    
    public void setProcessName(String s) {
        processName = s;
        setDirty(true);
    }
    
    /**
     * Returns null, so this sheet declares no capabilities.
     */
    public Capability[] getRequiredCapabilities() {
        return null;
    }
    
    protected RequestParameters 
        getRequestParametersForHistoryTasks()
        throws SPFException
    {
        RequestParameters rp = new RequestParameters();
        // The filter holds two criteria: PROCESS_ID equal to the current process id and TASK_STATE
        // set to ALL_TASKS; a null process id goes in as a one-element array holding null.
        FilterCriterion pidFC = 
            new FilterCriterion("PROCESS_ID", new String[] { processId});
        FilterCriterion taskType = 
                new FilterCriterion("TASK_STATE", 
                        new String[] {"ALL_TASKS"});
        Filter f = new Filter();
        f.addFilterCriterion(pidFC);
        f.addFilterCriterion(taskType);
        rp.setFilter(f);
       
        return rp;
    }

    protected void 
    loadDefinitionData(WfProcessMgr mr)
    throws RemoteException, CMSException
    {
        // get process manager description
        WfProcessMgrBundleFlags wef = new WfProcessMgrBundleFlags();
        // Requests only the description field in the bundle fetched from the process manager.
        wef.setDescription();
        WfProcessMgrBundle mb = (WfProcessMgrBundle)
                                    mr.getBundle(wef);
        defDesc = mb.getDescription();
        
        // get the definition name and id
        WfDefinitionBundleFlags f = new WfDefinitionBundleFlags();
        // Only name and id are requested from the definition bundle.
        f.setName();
        f.setId();
        WfDefinitionBundle b = (WfDefinitionBundle)
            mr.getDefinition().getBundle(f);
        defName = b.getName();
        // An id already set, for example through setDefinitionId, is kept; the definition's id is
        // used only when none is set.
        if (definitionId == null)
            definitionId = b.getId().toString();
    }

    /**
     * Gets the priorityOptions.
     * @return priorityOptions the priorityOptions.
     */
    public ArrayList getPriorityOptions() {
        return this.priorityOptions;
    }

    /**
     * Sets the priorityOptions.
     * @param priorityOptions 
     *             the priorityOptions to set.
     */
    public void setPriorityOptions(ArrayList priorityOptions) {
        this.priorityOptions = priorityOptions;
    }

    /**
     * Gets the priorityOptionsLabels.
     * @return priorityOptionsLabels the priorityOptionsLabels.
     */
    public ArrayList getPriorityOptionsLabels() {
        return this.priorityOptionsLabels;
    }

    /**
     * Sets the priorityOptionsLabels.
     * @param priorityOptionsLabels 
     *             the priorityOptionsLabels to set.
     */
    public void setPriorityOptionsLabels(ArrayList priorityOptionsLabels) {
        this.priorityOptionsLabels = priorityOptionsLabels;
    }
    
    public void setPriority(String priority) {
        this.priority = priority;
    }
}
