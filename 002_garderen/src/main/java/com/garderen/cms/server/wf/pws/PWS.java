/*
 * Connects the content-management workflow layer to a process engine reached over JNDI, and
 * converts between the engine's types and the workflow client types. Static helpers obtain the
 * engine, starting it when its state reads 0, and cache its data manager. They also look up task
 * and task-assignment entity beans through local homes. Instance helpers look up the CMS and query
 * services and classify activities into categories. Values cross in both directions: getDataValue
 * wraps Java objects as scalar values, and getValue turns scalars back into Java objects while
 * masking credential strings. Integer engine states are mapped onto WfState, engine bundles onto
 * WfActivityBundle, and access control lists travel as hex strings; nearly every failure is
 * rethrown as a CMSException.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityCategory;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.IQueryOps;
import com.garderen.cms.client.ejb.IQueryOpsRemote;
import com.garderen.cms.client.ejb.IWfOps;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.CMSObjectDao;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.data.IDataManager;
import com.garderen.pws.client.data.IDataValue;
import com.garderen.pws.client.data.IScalarValue;
import com.garderen.pws.client.processengine.ActivityInst;
import com.garderen.pws.client.processengine.IActivityDef;
import com.garderen.pws.client.processengine.IProcessEngine;
import com.garderen.pws.client.processengine.IProcessEngineRemote;
import com.garderen.pws.client.processengine.IProgramActivityDef;
import com.garderen.pws.client.processengine.PWSActivityBundle;
import com.garderen.pws.client.program.IProgramInterfaceMethod;
import com.garderen.pws.client.workflow.Task;
import com.garderen.pws.client.workflow.TaskAssignment;
import com.garderen.pws.client.workflow.TaskAssignmentHome;
import com.garderen.pws.client.workflow.TaskAssignmentPK;
import com.garderen.pws.client.workflow.TaskHome;
import com.garderen.pws.client.workflow.TaskPK;
import com.garderen.util.HomeFactory;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.naming.Context;

public class PWS {
    static final String PROPERTY_PRIORITY = "com.garderen.cms.wf.priority";
    static final String PROPERTY_REQUESTER = "com.garderen.cms.wf.requester";
    static final String PROPERTY_ESCALATION_HANDLER = "com.garderen.cms.wf.escalationHandler";
    static final String PROPERTY_DATATYPE = "com.garderen.cms.wf.datatype";
    /**
     * Property name looked up in a scalar value's properties by getValue; when its value is
     * "USERCRED", getValue returns the string masked with asterisks.
     */
    static final String PROP_WFDATATYPE = "vgnWfDataType";

    static final String PROPERTY_PAYLOAD_ACCESS = "com.garderen.cms.wf.payloadAccess";
    static final String PROPERTY_VALUE_READ_ONLY = "readonly";
    static final String PROPERTY_VALUE_READ_WRITE = "readwrite";

    public static final String PROPERTY_WFDEF_ID = "com.garderen.cms.wf.DefId";
    public static final String PROPERTY_ACL = "com.garderen.cms.wf.ACL";

    /**
     * Key read from a bundle's definition properties in map to fill the activity bundle's HTTP
     * URL.
     */
    static final String PROPERTY_HTTP_URL = "com.garderen.cms.wf.httpUrl";

    static final String PROPERTY_MAILHOST = "com.garderen.pws.workflow.mail.host";
    static final String PROPERTY_MAILPORT = "com.garderen.pws.workflow.mail.smtp_port";
    /**
     * Default paired with the PROPERTY_MAILPORT key; 25 is the standard SMTP port.
     */
    public static final int PROPERTY_MAILPORT_DEFAULT = 25;
    static final String PROPERTY_MAILFROM = "com.garderen.pws.workflow.mail.from";

    /**
     * Assigned in the static initializer at the end of the class, which runs during class
     * initialisation before any method here can log.
     */
    private static final ContextLogger log;
    /**
     * Filled lazily by getDataManager and shared by every caller of this class. It stays null
     * until a fetch succeeds, so a failed fetch is simply retried on the next call.
     */
    private static IDataManager mDataManager = null;

    /**
     * Each call performs a fresh JNDI lookup of the remote engine and then initialises it. No
     * engine reference is kept, so isStarted, isStopped and PWS() each repeat this work.
     */
    protected static IProcessEngine getProcessEngine() throws CMSException
    {
        // Lookup jndi object.
        try {
        HomeFactory factory = CMSServerHomeFactory.getInstance();
        Context ctx = factory.getJNDIContext();
        IProcessEngine pe = (IProcessEngineRemote)ctx.lookup(IProcessEngineRemote.JNDI);

        // Init PE.
        pe.init(CMSLocalData.getCMSComp().getPWSComponent().getConfigPWS(),
                new PWSConfigCommon());

        return pe;
        }
        catch (Exception e)
        {
            throw CMSException.getOne(PWS.class, e);
        }
    }

    /**
     * Like isStopped below, this obtains a newly initialised engine through getProcessEngine
     * before reading its state code.
     */
    private static boolean isStarted() throws CMSException {
        return getProcessEngine().getState() == 1;
    }

    private static boolean isStopped() throws CMSException {
        return getProcessEngine().getState() == 0;
    }

    /**
     * Entry point used by getDataManager and getMethod. It calls startup only when isStopped sees
     * state 0; in any other state the engine is returned without a startup attempt.
     */
    public static IProcessEngine PWS()
        throws CMSException {

        if (isStopped()) {
            try {
                if(log.isDebugEnabled())log.debug("PWS(): Calling startup...");

                // A startup failure is wrapped as a CMSException. isStopped can also throw a
                // CMSException before this point is reached.
                getProcessEngine().startup();
            } catch (Exception e) {
                throw CMSException.getOne(PWS.class, e);
            }
        }
        // The engine returned here comes from another lookup and init, not from the reference that
        // was used for startup.
        return getProcessEngine();
    }


    protected static IDataManager getDataManager()
        throws CMSException {
        if (mDataManager == null) {
            try {
                // Because this goes through PWS(), the first data-manager fetch may start the
                // engine.
                mDataManager = PWS().getDataManager();
            } catch (Exception e) {
                throw CMSException.getOne(PWS.class, e);
            }
        }
        return mDataManager;
    }


    /**
     * Finds the task bean whose primary key is the activity's ID. A FinderException, which
     * includes ObjectNotFoundException, means there is no task and yields null; getCategory relies
     * on that null to drop manual activities that have no task yet. Any other failure, including a
     * null activity, becomes a CMSException.
     */
    protected static Task getTask(ActivityInst activity)
        throws CMSException {
        Task ejb = null;
        try {
            if(log.isDebugEnabled())log.debug("getTask(activity="+activity.getID()+")");
            TaskPK pk = new TaskPK(activity.getID());
            HomeFactory factory = CMSServerHomeFactory.getInstance();
            TaskHome ejbHome = null;
            ejbHome = (TaskHome)factory.getLocalHome("vignette.ejb.pws.Task", TaskHome.class);
            ejb = ejbHome.findByPrimaryKey(pk);
        } catch (FinderException e) {
            if(log.isDebugEnabled())log.debug("getTask not found.");
        } catch (Exception e) {
            throw CMSException.getOne(PWS.class, e);
        }
        return ejb;
    }


    /**
     * Looks up one assignment by key. Only ObjectNotFoundException counts as absent and gives
     * null; any other FinderException or lookup failure becomes a CMSException.
     */
    protected static TaskAssignment getAssignment(TaskAssignmentPK pk)
        throws CMSException {
        if(log.isDebugEnabled())log.debug("getAssignment()");
        TaskAssignment ejb = null;
        try {
            HomeFactory factory = CMSServerHomeFactory.getInstance();
            TaskAssignmentHome ejbHome = (TaskAssignmentHome)factory.getLocalHome(
                    "vignette.ejb.pws.TaskAssignment", TaskAssignmentHome.class);
            ejb = ejbHome.findByPrimaryKey(pk);
        } catch (ObjectNotFoundException e) {
            ejb = null;
        } catch (Exception e) {
            throw CMSException.getOne(PWS.class, e);
        }

        // A found assignment in any state other than 1 or 2 is reported as null, exactly like a
        // missing one.
        if (ejb != null) {
            // only assignments in state 1 or 2 are accepted
            int state = ejb.getState();
            if (state != 1 &&
                state != 2)
                ejb = null;
        }

        return ejb;
    }


    /**
     * Returns every assignment of the task whose state is 1 or 2. The finder runs first, and the
     * state filter is applied afterwards in memory.
     */
    protected static TaskAssignment[] getAssignments(Task task)
        throws CMSException {

        ArrayList ejbs = new ArrayList();
        Collection assignments = null;

        try {
            HomeFactory factory = CMSServerHomeFactory.getInstance();
            TaskAssignmentHome ejbHome = (TaskAssignmentHome)factory.getLocalHome("vignette.ejb.pws.TaskAssignment", TaskAssignmentHome.class);
            assignments = ejbHome.findByTask(task);
        } catch (Exception e) {
            throw CMSException.getOne(PWS.class, e);
        }

        // only assignments in state 1 or 2 are accepted
        Iterator i = assignments.iterator();
        while (i.hasNext()) {
            TaskAssignment ejb = (TaskAssignment)i.next();
            if (ejb != null) {
                int state = ejb.getState();
                if (state == 1 ||
                    state == 2) {
                    ejbs.add(ejb);
                }
            }
        }

        return (TaskAssignment[])ejbs.toArray(new TaskAssignment[ejbs.size()]);
    }


    /**
     * Collects the primary-key ID of each assignment found for the resource name. Unlike
     * getAssignments, no state filter is applied, so assignments in every state contribute an ID,
     * and repeated IDs are kept.
     */
    protected static String[] getTaskIds(String userName)
        throws CMSException {


        ArrayList ids = new ArrayList();
        Collection assignments = null;

        try {
            HomeFactory factory = CMSServerHomeFactory.getInstance();
            TaskAssignmentHome ejbHome = (TaskAssignmentHome)factory.getLocalHome("vignette.ejb.pws.TaskAssignment", TaskAssignmentHome.class);
            assignments = ejbHome.findByResource(userName);
        } catch (Exception e) {
            throw CMSException.getOne(PWS.class, e);
        }

        Iterator i = assignments.iterator();
        while (i.hasNext()) {
            TaskAssignment ta = (TaskAssignment)i.next();
            String id = ((TaskAssignmentPK)ta.getPrimaryKey()).getId();
            ids.add(id);
        }

        return (String[])ids.toArray(new String[ids.size()]);
    }


    /**
     * Wraps a Java object in a new scalar value from the data manager, choosing the setter by
     * runtime type. Null yields a scalar with no setter called, and a WfId is stored as its
     * toString() text. A String is encrypted through setStringEncrypt only when type equals
     * USERCRED_TYPE; type is ignored for every other class.
     */
    protected static IDataValue getDataValue(Object o, WfDataType type)
        throws CMSException {

        IDataValue value = null;

        try {
            if (o == null) {
                value = getDataManager().createScalarValue();
            }
            else if (o instanceof String) {
                value = getDataManager().createScalarValue();
                // If this is a USERCRED, we will encrypt it
                if (type != null && type.equals(WfDataType.USERCRED_TYPE)) {
                    ((IScalarValue)value).setStringEncrypt((String)o);
                } else {
                    ((IScalarValue)value).setString((String)o);
                }
            }
            else if (o instanceof Integer) {
                value = getDataManager().createScalarValue();
                ((IScalarValue)value).setInt(((Integer)o).intValue());
            }
            else if (o instanceof Long) {
                value = getDataManager().createScalarValue();
                ((IScalarValue)value).setLong(((Long)o).longValue());
            }
            else if (o instanceof Float) {
                value = getDataManager().createScalarValue();
                ((IScalarValue)value).setFloat(((Float)o).floatValue());
            }
            else if (o instanceof Boolean) {
                value = getDataManager().createScalarValue();
                ((IScalarValue)value).setBoolean(((Boolean)o).booleanValue());
            }
            else if (o instanceof Date) {
                value = getDataManager().createScalarValue();
                ((IScalarValue)value).setDateTime((Date)o);
            }
            else if (o instanceof WfId) {
                value = getDataManager().createScalarValue();
                ((IScalarValue)value).setString(((WfId)o).toString());
            }
            else {
                MsgObject mo = SWfPWSMsg.getMsgObject("3", o.getClass().getName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, PWS.class, mo);
            }
        } catch (Exception e) {
            throw CMSException.getOne(PWS.class, e);
        }

        return value;
    }


    // DataReader / DataWriter
    //
    // Java    PWS       Java    Note
    // ------  --------  ------  ----------
    // Date    DateTime  Date
    //
    protected static Object getValue(IDataValue value) throws CMSException {
        // Reverses getDataValue for scalar values, and unlike it has no catch, so exceptions from
        // the scalar calls propagate as they are. Null gives null, and the scalar type code picks
        // the Java type: 0 and 1 give null, 16, 19 and 20 give an Integer via getInt, 32 to 34
        // give a Float, and 48 gives a Date. Any unlisted code raises INVALID_PARAMETER carrying
        // the code.
        if(log.isDebugEnabled())log.debug("getValue(value="+value+")");

        if (value == null) {
            return null;
        }

        // Only scalar values are supported; any other IDataValue raises INVALID_PARAMETER naming
        // its class.
        if (!(value instanceof IScalarValue)) {
            // Should never get compound data
            MsgObject mo = SWfPWSMsg.getMsgObject("6", value.getClass().getName());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, PWS.class, mo);
        }

        Object object = null;
        IScalarValue scalar = (IScalarValue)value;
        switch (scalar.getScalarType()) {
            case 0:
            case 1:
                object = null;
                break;
            case 2:
                object = new Boolean(scalar.getBoolean());
                break;
            case 3:
                object = new String(scalar.getString());

                // A string that WfId.isSerialized accepts is returned as a WfId, and the break
                // skips the credential masking below.
                if (WfId.isSerialized((String)object)) {
                    object = WfId.deserialize((String)object);
                    break;
                }

                // For USERCRED type, want to return '*'
                Properties props = scalar.getProperties();
                // Masking keeps the length, so a 6-character credential comes back as "******".
                // With no properties, no vgnWfDataType entry, or any other type name, the text is
                // returned unchanged.
                if (props != null)
                {
                    String typeStr = props.getProperty(PROP_WFDATATYPE);
                    if (typeStr != null)
                    {
                        if (typeStr.equals("USERCRED"))
                        {
                            // Get the length
                            int length = ((String)object).length();
                            StringBuffer buffer = new StringBuffer(length);
                            for (int i=0; i< length; i++)
                            {
                                buffer.append('*');
                            }
                            object = buffer.toString();
                        }
                    }
                }


                break;
            // Handled like case 3 but without the WfId check, so a string here is never turned
            // into a WfId. The two debug lines record why no masking happened and are written
            // without an isDebugEnabled guard.
            case 51:
                object = new String(scalar.getString());

                // For USERCRED type, want to return '*'
                Properties props1 = scalar.getProperties();
                if (props1 != null)
                {
                    String typeStr = props1.getProperty(PROP_WFDATATYPE);
                    if (typeStr != null && typeStr.equals("USERCRED"))
                    {
                        // Get the length
                        int length = ((String)object).length();
                        StringBuffer buffer = new StringBuffer(length);
                        for (int i=0; i< length; i++)
                        {
                            buffer.append('*');
                        }
                        object = buffer.toString();
                    }
                    else
                    {
                        log.debug("TYPE_ENCRTYPTED_STRING: no USERCRED");
                    }
                }
                else
                {
                    log.debug("TYPE_ENCRTYPTED_STRING: no props");
                }
                break;

            case 16:
            case 19:
            case 20:
                object = new Integer(scalar.getInt());
                break;
            case 32:
            case 33:
            case 34:
                object = new Float(scalar.getFloat());
                break;
            case 48:
                // A new Date is built from the millisecond value, so the caller receives a
                // separate object from the one the scalar returned.
                object = new Date((scalar.getDateTime()).getTime());
                break;
            default:
                // The unknown type code is boxed so that it can be passed as the message
                // parameter.
                Integer iParam = new Integer(scalar.getScalarType());
                MsgObject mo = SWfPWSMsg.getMsgObject("3", iParam);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, PWS.class, mo);
        }

        return object;
    }


    /**
     * Translates an engine activity state code to WfState; for example, 4 gives OPEN_RUNNING and
     * 11 gives OPEN_NOT_RUNNING_SUSPENDED. Code 1 and every unlisted code both give UNDEFINED, and
     * only the unlisted ones are logged.
     */
    public static WfState mapActivityState(int pwsState) {

        switch (pwsState) {
            case 1:
                return WfState.UNDEFINED;
            case 2:
                return WfState.OPEN_NOT_RUNNING_NOT_STARTED;
            case 11:
                return WfState.OPEN_NOT_RUNNING_SUSPENDED;
            case 4:
                return WfState.OPEN_RUNNING;
            case 6:
                return WfState.CLOSED_COMPLETED;
            case 10:
                return WfState.CLOSED_ABORTED;
            case 12:
                return WfState.CLOSED_TERMINATED;
            default:
                if(log.isDebugEnabled())log.debug("mapActivityState("+pwsState+") undefined");
                return WfState.UNDEFINED;
        }
    }


    /**
     * Uses the same code table as mapActivityState but is a separate method, so editing one table
     * leaves the other unchanged.
     */
    public static WfState mapProcessState(int pwsState) {

        switch (pwsState) {
            case 1:
                return WfState.UNDEFINED;
            case 2:
                return WfState.OPEN_NOT_RUNNING_NOT_STARTED;
            case 11:
                return WfState.OPEN_NOT_RUNNING_SUSPENDED;
            case 4:
                return WfState.OPEN_RUNNING;
            case 6:
                return WfState.CLOSED_COMPLETED;
            case 10:
                return WfState.CLOSED_ABORTED;
            case 12:
                return WfState.CLOSED_TERMINATED;
            default:
                if(log.isDebugEnabled())log.debug("mapProcessState("+pwsState+") undefined");
                return WfState.UNDEFINED;
        }
    }


    /**
     * Task codes have their own table: 0, 1 and 2 all collapse to OPEN_NOT_RUNNING_NOT_STARTED, 3
     * gives OPEN_RUNNING, 4 gives CLOSED_COMPLETED and 5 gives CLOSED_TERMINATED. Anything else
     * gives UNDEFINED with a debug log; map applies this to a bundle's task state.
     */
    public static WfState mapTaskState(int pwsState) throws CMSException {

        switch (pwsState) {
            case 0:
                return WfState.OPEN_NOT_RUNNING_NOT_STARTED;
            case 1:
                return WfState.OPEN_NOT_RUNNING_NOT_STARTED;
            case 2:
                return WfState.OPEN_NOT_RUNNING_NOT_STARTED;
            case 3:
                return WfState.OPEN_RUNNING;
            case 4:
                return WfState.CLOSED_COMPLETED;
            case 5:
                return WfState.CLOSED_TERMINATED;
            default:
                if(log.isDebugEnabled())log.debug("mapTaskState("+pwsState+") undefined");
                return WfState.UNDEFINED;
        }
    }

    /**
     * Performs a fresh JNDI lookup of the remote CMS operations on every call, and getWfOps
     * repeats it each time. Failures are wrapped with this instance as the source.
     */
    protected ICMSOps getCMSOps()
        throws CMSException {
        try {
            HomeFactory hf = CMSServerHomeFactory.getInstance();
            ICMSOps cmsOps = (ICMSOpsRemote)hf.getJNDIContext()
                    .lookup(ICMSOpsRemote.JNDI);
            return cmsOps;
        } catch (Exception e) {

            throw CMSException.getOne(this, e);
        }
    }

    protected IWfOps getWfOps()
        throws CMSException {
        try {
            return getCMSOps().getWfOps();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Like getCMSOps, this looks up the remote query operations anew on each call and keeps no
     * reference.
     */
    protected IQueryOps getQueryOps()
        throws CMSException {
        IQueryOps queryOps = null;
        try {
            HomeFactory factory = CMSServerHomeFactory.getInstance();
            queryOps = (IQueryOpsRemote)factory.getJNDIContext().lookup(
                    IQueryOpsRemote.JNDI);
        } catch (Exception ex) {
            throw CMSException.getOne(this, ex);
        }
       return queryOps;
    }
    /**
     * Maps the activity's type to a workflow activity category.
     *
     * @param activity ActivityInst
     * @return WfActivityCategory
     */

    public WfActivityCategory getCategory(ActivityInst activity)
        throws CMSException {

        WfActivityCategory category = null;

        try {
            // Type 7 is a subprocess and types 3, 4 and 5 are system activities. Type 2 needs the
            // program interface method, whose category text, compared ignoring case, decides
            // between automated and manual.
            switch (activity.getType()) {
                case 7:
                    category = WfActivityCategory.SUBPROCESS;
                    break;

                case 2:
                    IProgramInterfaceMethod method = getMethod(activity);

                    if (method.getCategory().equalsIgnoreCase( /*NLS*/"Automated")) {
                        category = WfActivityCategory.AUTOMATED;
                    }
                    else if (method.getCategory().equalsIgnoreCase( /*NLS*/"Manual")) {
                        // A manual activity without an associated task is
                        // not treated as manual.
                        try {
                            // A null task and a CMSException from getTask both leave the category
                            // null, so the caller receives null instead of MANUAL or an exception.
                            Task task = getTask(activity);
                            if (task != null) {
                                category = WfActivityCategory.MANUAL;
                            } else {
                                category = null;
                                if (log.isDebugEnabled()) {
                                    log.debug("getCategory(activity="+activity.getID()+"): nascent task discarded.");
                                }
                            }
                        } catch (CMSException ce) {
                            if (log.isDebugEnabled()) {
                                log.debug("getCategory(activity="+activity.getID()+"): nascent task discarded.");
                            }
                            category = null;
                        }
                    }
                    else {
                        // A method category other than Automated or Manual raises NOT_FOUND, as
                        // does an unlisted activity type. The outer catch hands that exception to
                        // CMSException.getOne again before it reaches the caller.
                        MsgObject mo = SWfPWSMsg.getMsgObject("9",
                                method.getCategory());
                        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this,
                                mo);
                    }

                    break;

                case 3:
                case 4:
                case 5:
                    category = WfActivityCategory.SYSTEM;
                    break;

                default:
                    if (log.isDebugEnabled()) {
                        log.debug("getCategory(activity="+activity.getID()+"): unknown type = "+activity.getType());
                    }
                    MsgObject mo = SWfPWSMsg.getMsgObject("9",
                            String.valueOf(activity.getType()));
                    throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
            }

            return category;
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Resolves the program interface method, trying up to MAXTRY times. Each attempt first takes
     * the method attached to the activity, then looks it up by the definition's interface method
     * name through PWS(). Each null lookup sleeps DELAY ms, so a method that never appears costs
     * about ten seconds before NOT_FOUND is raised.
     */
    private IProgramInterfaceMethod getMethod(ActivityInst activity)
            throws CMSException {

        final int   MAXTRY = 10;
        final long  DELAY = 1000;

        IProgramInterfaceMethod method = null;

        int i = 0;
        String programName = null;
        while (i < MAXTRY) {
            try {
                method = activity.getProgramInterfaceMethod();

                // found it
                if (method != null)
                    return method;

                // get program activity name
                IActivityDef actDef = activity.getDefinition();
                // The cast assumes a program activity definition. Any other definition type fails
                // with ClassCastException, which the catch turns into a CMSException at once,
                // ending the retries.
                IProgramActivityDef programActivityDef =
                    (IProgramActivityDef)actDef;
                programName = programActivityDef.getInterfaceMethodName();
                // lookup program activity method by name
                method = PWS().getProgramInterfaceMethodByName(programName);

                if (method == null) {
                    if(log.isDebugEnabled())log.debug("getCategory("+activity.getID()+") attempt ("+i+") is null");
                    // retry
                    Thread.sleep(DELAY);
                }
                else {
                    // found it
                    return method;
                }

                i++;
            } catch (Exception e) {
               throw CMSException.getOne(this, e);
            }
        }

        // Reached only after every attempt returned null; programName holds the name read on the
        // last attempt.
        MsgObject mo = SWfPWSMsg.getMsgObject("8", programName);
        throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
    }

    /**
     * Maps the bundle's activity type to a category; other types give null.
     * @param bundle PWSActivityBundle
     * @return WfActivityCategory
     * @throws CMSException*/
    protected WfActivityCategory getCategory(PWSActivityBundle bundle)
        throws CMSException {
        WfActivityCategory category = null;

        try {
            // Unlike the ActivityInst overload, this needs no lookups and never throws for an
            // unknown type. Program activity type 1 gives MANUAL and 0 gives AUTOMATED. Any other
            // program type leaves null, as does every activity type besides 2 and 7, including 3
            // to 5.
            switch (bundle.getActivityType()) {
                case 7:
                    category = WfActivityCategory.SUBPROCESS;
                    break;

                case 2:
                    if (bundle.getProgramActivityType() ==
                        1) {
                        category = WfActivityCategory.MANUAL;
                    }
                    else if (bundle.getProgramActivityType() ==
                        0) {
                        category = WfActivityCategory.AUTOMATED;
                    }

                    break;

                default:
                    if(log.isDebugEnabled())log.debug("getCategory(bundle.type="+bundle.getActivityType()+"): discarded.");
            }

            return category;
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }


    /**
     * Copies an engine bundle into a new WfActivityBundle; a null input gives null. The ID is
     * built from the task ID rather than the activity, the category comes from the bundle overload
     * of getCategory and may be null, and the state comes from mapTaskState.
     */
    protected WfActivityBundle map(PWSActivityBundle pwsBundle)
        throws CMSException {
        if (pwsBundle == null)
            return null;

        try {
            WfActivityBundle vcmBundle = new WfActivityBundle();

            vcmBundle.setId(new WfId(pwsBundle.getTaskId()));
            vcmBundle.setCategory(getCategory(pwsBundle));
            vcmBundle.setName(pwsBundle.getActivityInstName());
            vcmBundle.setProcessId(new WfId(pwsBundle.getProcessInstId()));
            vcmBundle.setProcessName(pwsBundle.getProcessInstName());
            vcmBundle.setDescription(pwsBundle.getDescription());
            vcmBundle.setStartTime(pwsBundle.getStartTime());
            vcmBundle.setTimeoutTime(pwsBundle.getTimeoutTime());
            vcmBundle.setEffectiveTimeoutTime(pwsBundle.getEffectiveTimeoutTime());
            vcmBundle.setEndTime(pwsBundle.getEndTime());
            vcmBundle.setState(mapTaskState(pwsBundle.getTaskState()));
            vcmBundle.setAssigneeName(pwsBundle.getTaskResource());
            vcmBundle.setPriority(WfPriority.getInstance(pwsBundle.getPriority()));

            // Set HTTP URL
            Properties taskProperties = pwsBundle.getDefinitionProperties();
            // getProperty gives null when the key is absent. A null properties object makes this
            // call fail, and the catch turns that into a CMSException.
            vcmBundle.setHttpUrl(taskProperties.getProperty(PROPERTY_HTTP_URL));

            return vcmBundle;
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }


    /**
     * Reverses encodeACL: the hex text becomes bytes again, and CMSObjectDao rebuilds the list
     * from them. A non-hex character makes hexStringToBytes throw NumberFormatException, which
     * propagates unchecked rather than as a CMSException.
     */
    protected AccessControlList decodeACL(String hexString) throws CMSException {
        byte[] aclBytes = hexStringToBytes(hexString);
        AccessControlList acl = CMSObjectDao.getACLFromBytes(aclBytes);
        return acl;
    }

    /**
     * Serialises the list through CMSObjectDao and writes the bytes as lowercase hex, two
     * characters per byte, so the ACL can be carried as a plain string.
     */
    protected String encodeACL(AccessControlList acl) throws CMSException {
        byte[] aclBytes = CMSObjectDao.getBytesFromACL(acl);
        return bytesToHexString(aclBytes);
    }

    protected String bytesToHexString(byte[] bytes) {
        StringBuffer buf = new StringBuffer(bytes.length * 2);

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff maps negative bytes into 0 to 255, so byte -1 gives 255 and prints
            // as "ff". Values below 16 get a leading zero, so byte 10 gives "0a" and every byte
            // takes exactly two characters.
            int x = bytes[i] & 0xff;

            if (x < 16)
                buf.append(/*NLS*/"0");

            String val = Integer.toHexString(x);
            buf.append(val);
        }

        return buf.toString();
    }

    /**
     * Reads the string two characters at a time; "0aff" gives bytes 10 and -1, because 255 cast to
     * byte wraps to -1. Upper-case digits parse too. With an odd length the last character is
     * ignored, since the count is length / 2, and an empty string yields an empty array.
     */
    protected byte[] hexStringToBytes(String hexString) {
        byte[] bytes = new byte[hexString.length() / 2];

        for (int i = 0; i < hexString.length() / 2; i++) {
            String val = hexString.substring(i * 2, (i * 2) + 2);
            int valInt = Integer.parseInt(val, 16);
            bytes[i] = (byte)valInt;
        }

        return bytes;
    }

    static {
        // Runs during class initialisation, after mDataManager is set to null, so log is assigned
        // before any method of the class executes.
        log = LoggingManager.getContextLogger(PWS.class);
    }
}
