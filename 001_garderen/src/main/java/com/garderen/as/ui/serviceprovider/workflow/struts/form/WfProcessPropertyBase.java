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

/**
 * This represents the base property object for workflow process property sheet.
 * It contains the properties of the particular workflow process.
 */
public abstract class WfProcessPropertyBase extends BasePropertySheet
{
    /**
     * The key to store history request parameters for task list tab.
     */
    public final static String HISTORY_TASKS_REQ_PARMS = "HISTORY_TASKS_REQ_PARMS";

    /**
     * The key to store current request parameters for task list tab.
     */
    public final static String CURRENT_TASKS_REQ_PARMS = "CURRENT_TASKS_REQ_PARMS";

    /**
     * Constant String to indicate a new process.
     */
    public static final String NEW_PROCESS = "NEW_PROCESS";
    /**
     * the workflow process ojbect id.
     */
    protected String  processId = null;

    /**
     *  the workflow definition object id.
     */
    protected String  definitionId = null;

    /**
     * the workflow process name.
     */
    protected String  processName = "";

    /**
     * the workflow process description.
     */
    protected String  desc = "";

    /**
     * the workflow process owner name.
     */
    protected String  owner = "";

    /**
     * the workflow process state.
     */
    protected WfState state = null;

    /**
     * the workflow process priority.
     */
    private String priority = Integer.toString(0);

    /**
     * the workflow process start time.
     */
    protected Date   started = null;

    /**
     * the workflow process timeout time.
     */
    protected Date   timeout = null;

    /**
     * the workflow process manager name.
     */
    protected String  defName = "";

    /**
     * the workflow process manager description.
     */
    protected String  defDesc = "";

    /**
     * the content group in the process
     */
    protected String  group = "";

    /**
     * the content group locked in the process
     */
    protected Date locked = null;


    /**
     * the modified time of process instance
     */
    protected Date modified = null;

    /**
     * flag of new process
     */
    private boolean   isNew = false;

    /**
     *
     * the collection of options for the priority field
     */
    protected ArrayList priorityOptions = new ArrayList();


    /**
     *
     * the collection of options label for the priority field
     */
    protected ArrayList priorityOptionsLabels = new ArrayList();

    /**
     * Stays null until setLocale is called, and every date formatting and parsing method below
     * passes it to DateSelectorUtil as is, so set it before formatting or parsing.
     */
    private Locale locale = null;

    /**
     * Gets the current locale.
     * @return the locale setting for this state
     */
    public Locale getLocale()
    {
        return locale;
    }

    /**
     * Sets the current locale.
     * @param l the desired locale for this state
     */
    public void setLocale( Locale l )
    {
        this.locale = l;
    }

    /**
     * The constructor of this object. It accepts indication telling whether
     * it's a new object.
     * @param isNew indicates whether this is a new process or old process
     */
    public WfProcessPropertyBase ( boolean isNew )
    {
        // The new flag is fixed here and has no setter. A sheet built with true stays editable
        // whatever its state holds.
        this.isNew = isNew;
    }


    /**
     * Gets the name of the process.
     *
     * @return the process name
     */
    public String getProcessName()
    {
        return processName;
    }

    /**
     * Gets the description of the process.
     * @return the process description
     */

    public String getDescription()
    {
        return desc;
    }
    /**
     * Gets the name of the process owner.
     * @return the process owner
     */

    public String getOwner()
    {
        return owner;
    }

    /**
     * Gets the state of the process.
     * @return the process state
     */

    public String getStateString() {
        // A missing state gives an empty string, so a page can show this value without a null
        // check.
        return (state==null)? "": state.toString();
    }

    /**
     * Gets the content group of the process.
     * @return the content group
     */
    public String getGroup()
    {
        return this.group;
    }

    /**
     * Sets the content group of the process.
     * @param group the content group to set
     */
    public void setGroup( String group )
    {
        this.group = group;
    }

    /**
     * Gets the description of the process.
     * @return the process description.
     */
    public String getDefinitionDescription() {
        return this.defDesc;
    }
    /**
     * Gets the id of the process.
     * @return the process id.
     */

    public String getProcessId()
    {
        return processId;
    }


    /**
     * Gets the id of the process.
     * @return the process id.
     */

    public String getProcessIdString()
    {
        // Both null and the NEW_PROCESS marker show as empty, so the marker never appears as an
        // id. getProcessId returns the raw value.
        return (processId == null || processId.equals(NEW_PROCESS)) ? "" : processId;
    }

    /**
     * Gets the id of the workflow definition.
     * @return the definition id of the process.
     */

    public String getDefinitionId()
    {
        return definitionId;
    }

    /**
     * Gets the flag of whether a new process.
     * @return the new process flag.
     */

    public boolean isNew()
    {
        return isNew;
    }

    /**
     * Gets the flag of whether this process can be edited.
     * @return the edit process flag.
     */
    public boolean isAtEditableState()
    {
        // The order matters. A new process is editable before it has any state, a loaded process
        // without a state is not editable, and otherwise only an open running state allows edits.
        if (isNew) return true;
        if (state == null) return false;
        return state.isOpenRunning();
    }

    /**
     * Gets the name of the workflow definition.
     * @return the definition name of the process.
     */

    public String getDefinitionName()
    {
        return defName;
    }


    /**
     * Gets the start time of the process.
     * @return the start time of the process.
     */

    public Date getStartedTime()
    {
        return started;
    }


     /**
     * Gets the start time of the process.
     * @return the formatted start time of the process.
     */
    public String getStartedTimeFormatted(){
        if (started == null)
            return "";
        return DateSelectorUtil.getDateTimeFormat(locale).format(started);
    }

    /**
     * Gets the timeout time of the process.
     * @return the timeout time of the process.
     */

    public Date getTimeoutTime()
    {
        return timeout;
    }


    /**
     * Sets the timeout date of the process with the form of Date object.
     * @param d the date value to set
     */

    public void setTimeoutTime(Date d)
    {
         timeout = d;
    }


    /**
     * Gets the timeout date and time of the process with the form of String object.
     * @return the formatted timeout time of the process.
     */
    public String getTimeoutDateTimeFormatted(){
        // Without a timeout the field shows blank.
        if (timeout == null)
            return "";
        return DateSelectorUtil.getDateTimeFormat(locale).format(timeout);
    }


    /**
     * Sets the timeout date of the process with the form of String object.
     * @param s the date value to set
     */


    public void setTimeoutDateFormatted(String s) throws ParseException
    {
        // Null or empty input clears the timeout instead of parsing. If parsing fails,
        // ParseException is thrown before the assignment, so the old timeout is kept.
        if ( s==null || s.length()==0 ) {
            timeout = null;
            return;
        }
        // Date-only pattern: the parsed value replaces the whole timeout, so any time of day the
        // old value had is not kept.
        DateFormat df = DateSelectorUtil.getDateFormat(locale);
        timeout = df.parse(s);

    }
    /**
     * Sets the timeout date of the process with the form of String object.
     * @param s the date value to set
     */


    public void setTimeoutDateTimeFormatted(String s) throws ParseException
    {
        if ( s==null || s.length()==0 ) {
            timeout = null;
            return;
        }
        // Date-and-time pattern, matching getTimeoutDateTimeFormatted, so a value shown by that
        // getter parses back here.
        DateFormat df = DateSelectorUtil.getDateTimeFormat(locale);
        timeout = df.parse(s);

    }
    /**
     * Gets the timeout date of the process with the form of String object.
     * @return the formatted timeout date of the process.
     */

    public String getTimeoutDateFormatted()
    {
        if (timeout == null)
            return "";
        else
            return DateSelectorUtil.getDateFormat(locale).format(timeout);
    }




    /**
     * Sets the id of the process.
     * @param s the process id to be set.
     */

    public void setProcessId( String s )
    {
        processId = s;
        // Changing the id marks the sheet dirty. The same is true for the definition id and the
        // process name.
        setDirty(true);
    }


    /**
     * Sets the id of the workflow definition.
     * @param s the definition id of the process to set.
     */


    public void setDefinitionId( String s )
    {
        definitionId = s;
        setDirty(true);
    }

    /**
     * Sets the description of the process.
     * @param s the description of the process to set.
     */

    public void setDescription( String s )
    {
        // Unlike setProcessId, setDefinitionId and setProcessName, this does not mark the sheet
        // dirty.
        desc = s;
    }


    /**
     * Sets the name of the process.
     * @param s the name of the process to set.
     */

    public void setProcessName( String s )
    {
        processName = s;
        setDirty(true);
    }


    /**
     * Gets all the capabilities required to get the object represented by
     * this Property Page.
     */

    public Capability[] getRequiredCapabilities()
    {
        // No capabilities are listed, and the result is null rather than an empty array.
        return null;
    }

    /**
     * Create a RequestParameters to get all tasks of the process.
     */
    protected  RequestParameters getRequestParametersForHistoryTasks()
        throws SPFException
    {
        // processId is copied into the criterion when the request is built, so it must be set
        // first. Changing it later does not change this request.
        RequestParameters rp = new RequestParameters();

        // set filter for Process Id
        FilterCriterion pidFC = new FilterCriterion("PROCESS_ID", new String[] {processId});

        // set filter for Task Type
        FilterCriterion taskType = new FilterCriterion(
            "TASK_STATE", new String[] {"ALL_TASKS"});

        // Both criteria go into one Filter: tasks of this process id, with the task state value
        // ALL_TASKS.
        Filter f = new Filter();
        f.addFilterCriterion(pidFC);
        f.addFilterCriterion(taskType);
        rp.setFilter(f);
        return rp;
    }

    /**
    * Load the Definition information for this process.
    */
    protected void loadDefinitionData(WfProcessMgr mr)
        throws RemoteException, CMSException {

        // Only the description flag is set, so the manager bundle is requested with just that
        // field.
        WfProcessMgrBundleFlags wef = new WfProcessMgrBundleFlags();

        wef.setDescription();
        WfProcessMgrBundle mb = mr.getBundle(wef);

        defDesc = mb.getDescription();
        // Name and id are requested from the definition reached through the manager. The id is
        // needed only when definitionId is still unset.
        WfDefinitionBundleFlags f = new WfDefinitionBundleFlags();
        f.setName();
        f.setId();
        WfDefinitionBundle b = (WfDefinitionBundle)(mr.getDefinition()).getBundle(f);
        defName = b.getName();
        // An existing definitionId wins, and the definition's id only fills a null one. This
        // assignment does not mark the sheet dirty.
        if (this.definitionId == null)
            definitionId = b.getId().toString();
    }

    /**
     * Gets the all priority options information.
     * @return priority options
     */
    public ArrayList getPriorityOptions()
    {
        // Returns the list itself, not a copy, so callers that change it change this sheet's
        // options.
        return priorityOptions;
    }

    /**
     * Sets the all priority options information
     * @param priorityOptions priority options
     */

    public void setPriorityOptions(ArrayList priorityOptions)
    {
        // Keeps the caller's list by reference.
        this.priorityOptions = priorityOptions;
    }

    /**
     * Gets the all priority options label information.
     * @return priority options label
     */
    public ArrayList getPriorityOptionsLabels()
    {
        return priorityOptionsLabels;
    }

    /**
     * Sets the all priority options label information
     * @param priorityOptionsLabels priority options label
     */

    public void setPriorityOptionsLabels(ArrayList priorityOptionsLabels)
    {
        this.priorityOptionsLabels = priorityOptionsLabels;
    }

    /**
     * Gets the priority information.
     * @return priority
     */
    public String getPriority()
    {
        // Kept as a string that starts at "0". Nothing here checks that it is numeric or one of
        // priorityOptions.
        return priority;
    }

    /**
     * Sets the priority information
     * @param priority
     */

    public void setPriority(String priority)
    {
        this.priority = priority;
    }

}
