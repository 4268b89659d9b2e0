package com.garderen.as.client.common;

import com.garderen.as.client.ejb.IAlarmOps;
import com.garderen.as.client.ejb.IAlarmOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.ejb.EJB;

/**
 * Alarms are identified by level, source, message key and arguments. Creation time, raise count,
 * ObjectId and data are not part of that identity (see equals). Alarms are persisted and queried
 * through the IAlarmOps bean.
 */
public class Alarm implements Serializable {

    //--------------------------------------------------------------------------------
    // static
    //--------------------------------------------------------------------------------

    /**
     * Stores the logger instance
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(Alarm.class);

    /**
     *  Constant that defines the maximum number of
     *  arguments permitted in alarm message bundle
     */
    public static final int MAX_ARGUMENTS           = 3;


    //--------------------------------------------------------------------------------
    // private
    //--------------------------------------------------------------------------------

    /**
     *  The time the alarm was created.
     */
    protected java.util.Date                time;

    /**
     *  The number of times this alarm has been raised since
     *  it was first turned on or reset.
     */
    protected int                           count;

    /**
     *  The alarm level (INACTIVE, INFORMATION, WARNING, ERROR).
     */
    protected AlarmLevel                    level;

    /**
     *  The alarm source (SYSTEM, APPLICATION, PUBLISH,
     *  ENDPOINT, ...). Identifies the alarm source for filtering.
     */
    protected AlarmSource                   source;

    /**
     *  An optional ObjectId that is related to the alarm.
     */
    protected ObjectId                      object;

    /**
     *  The key to the message bundle for the alarm. This can be
     *  utilized in conjunction with the AlarmMsg class (rather
     *  than setting the description explicitly) to define the
     *  description using key values.
     */
    protected String                        key;

    /**
     *  The optional arguments for the message bundle associated
     *  with the alarm message.
     */
    protected String[]                      args;

    /**
     * The optional byte[] that is associated with the alarm.
     * This can be utilized to transport additional alarm
     * information (that cannot be captured by the alarm message)
     * from the source to the consumer.
     */
    protected byte[]                        data;


    /**
     * Stores the caller's array itself, so later changes the caller makes to it show through this
     * alarm.
     */
    public void setData(byte[] inData) {
         data = inData;
    }

    public byte[] getData() {
        return(data);
    }
    /**
     *  Sets the fields for the Alarm. This unifies the
     *  implementation for all constructors.
     *
     *  @param  level   The level of the alarm.
     *  @param  source  The source of the alarm.
     *  @param  object  The id of the object the alarm is associated with.
     *  @param  key     The message key for the alarm description.
     *  @param  args    The arguments for the message description.
     *
     *  @throws ApplicationException If an error occurs.
     */
    private void set(AlarmLevel level, AlarmSource source, ObjectId object, String key, String[] args)
        throws ApplicationException {

        // handle null object id
        if (object == null)
            object = new ObjectId();

        // handle null arguments array
        if (args == null)
            args = new String[0];

        // copy non null arguments
        // ... note that we copy non null arguments vs. simply throwing an
        // ... exception. This is done to allow you to use a few arguments
        // ... with the 3 argument alarm message without having to build
        // ... a 3 entry array.
        List<String> argslist = new ArrayList<String>(args.length);
        // Null entries are dropped and the rest move left, so positions change. For example {"a",
        // null, "c"} becomes {"a", "c"}, and "c" fills the second placeholder of the message.
        for (String arg : args) {
        	if(arg != null) { argslist.add(arg); }
        }
        // From here on args has no null entries, which equals relies on when it compares elements.
        args = argslist.toArray(new String[argslist.size()]);

        // check only level
        if (level == null) {
            // All checks come before any field is assigned, so a failing check leaves every field
            // of this instance untouched.
            MsgObject mo = ClientCommonMsg.getMsgObject("87","level");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, Alarm.class, mo);
        }

        // check only source
        if (source == null) {
            MsgObject mo = ClientCommonMsg.getMsgObject("87","source");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, Alarm.class, mo);
        }

        // check only key
        if (key == null) {
            MsgObject mo = ClientCommonMsg.getMsgObject("87","key");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, Alarm.class, mo);
        }

        // check only number of arguments
        if (args.length > MAX_ARGUMENTS) {
            // The count is taken after nulls are dropped. {"a", null, null, null, "b"} has 2
            // entries and passes, while 4 non-null entries fail.
            MsgObject mo = ClientCommonMsg.getMsgObject("94",new Integer(args.length), new Integer(MAX_ARGUMENTS));
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, Alarm.class, mo);
        }

        // set remaining fields
        time = new Date();
        // A new alarm starts with zero raises. Nothing in this class increments the count.
        count = 0;

        // set arguments
        this.level  = level;
        this.source = source;
        // Never null for alarms built by the public constructors. findByObject depends on this
        // when it calls equals on the stored id. Alarms from the protected constructor have no
        // fields set until a subclass assigns them.
        this.object = object;
        this.key    = key;
        this.args   = args;
    }

    // --------------------------------------------------------------------------
    // constructors
    // --------------------------------------------------------------------------

    /**
     *  Creates an alarm without an ObjectId.
     *
     *  @param  level   The level of the alarm.
     *  @param  source  The source of the alarm.
     *  @param  key     The message key for the alarm description.
     *  @param  args    The arguments for the message description.
     *
     *  @throws ApplicationException If an error occurs.
     */
    public Alarm(AlarmLevel level, AlarmSource source, String key, String[] args)
        throws ApplicationException {
        set(level,source,null,key,args);
    }

    /**
     *  Creates an alarm that is associated with an ObjectId.
     *
     *  @param  level   The level of the alarm.
     *  @param  source  The source of the alarm.
     *  @param  object  The id of the object the alarm is associated with.
     *  @param  key     The message key for the alarm description.
     *  @param  args    The arguments for the message description.
     *
     *  @throws ApplicationException If an error occurs.
     */
    public Alarm(AlarmLevel level, AlarmSource source, ObjectId object, String key, String[] args)
        throws ApplicationException {
        set(level,source,object,key,args);
    }

    // --------------------------------------------------------------------------
    // package access
    // --------------------------------------------------------------------------

    /**
     *  Creates an empty instance of the class for use by
     *  subclasses and classes within this package.
     */
    protected Alarm() {
    }

    // --------------------------------------------------------------------------
    // public instance methods
    // --------------------------------------------------------------------------

    /**
     *  Returns the time the alarm was created.
     */
    public Date getTime() {
        return(time);
    }

    /**
     *  Returns the number of times this alarm has been raised since
     *  it was first turned on or reset.
     */
    public int getCount() {
        return(count);
    }

    /**
     *  Returns the level of the alarm.
     */
    public AlarmLevel getLevel() {
        return(level);
    }

    /**
     *  Returns the source of the alarm.
     */
    public AlarmSource getSource() {
        return(source);
    }

    /**
     *  Returns the id of the object that the alarm is raised for.
     *  If the object is not set, an empty ObjectId is returned.
     */
    public ObjectId getObject() {
        // Alarms created without an ObjectId return the empty ObjectId put in by set, not null.
        return(object);
    }

    /**
     *  Returns the key to the alarm description.
     */
    public String getKey() {
        return(key);
    }

    /**
     *  Returns the arguments associated with the alarm
     *  description.
     */
    public String[] getArgs() {
        // Returns the stored array itself. Changing its entries changes how this alarm compares in
        // equals.
        return(args);
    }

    /**
     *  Returns a MsgObject representation of the alarm.
     */
    public MsgObject getMsgObject() {
        // The key and at most MAX_ARGUMENTS arguments are formatted from the AlarmMsg bundle.
        return(AlarmMsg.getMsgObject(key,args));
    }

    /**
     *  Returns true if the alarm is existing, false otherwise.
     *
     *  @throws ApplicationException If an error occurs.
     */
    public boolean exists()
        throws ApplicationException {
        // Every instance operation goes to the shared IAlarmOps bean, which is looked up on the
        // first call.
        return(getOps().exists(this));
    }

    /**
     *  Adds the alarm to the list of existing alarms. If the alarm
     *  already exists, the current entry is set to the Alarm instance
     *  that is being raised. If not, it is added as a new entry.
     *
     *  @throws ApplicationException If an error occurs.
     */
    public void issue()
    throws ApplicationException {
        getOps().issue(this);
    }

    /**
     *  Logs the Alarm using the AlarmMsg MsgObject
     *  and the level associated with the alarm.
     */
    public void log() {
        // The level must be set, or this line throws NullPointerException. The log level is
        // derived from the alarm level.
        log.log(getLevel().getLogLevel().toLog4J(),getMsgObject());
    }

    /**
     *  Removes the alarm if it exists in the alarm system, no-op otherwise.
     *
     *  @throws ApplicationException If an error occurs.
     */
    public void remove()
        throws ApplicationException {
        getOps().remove(this);
    }

    /**
     *  Returns all of the alarms that have the level specified, or
     *  an empty array if zero (0) alarms exist for the specified
     *  alarm level.
     */
    public static Alarm[] findByLevel(AlarmLevel level)
        throws ApplicationException {

        // store alarms
        Alarm[] alarms = findAll();

        // store result
        List<Alarm> result = new ArrayList<Alarm>(alarms.length);

        // Filtering happens on the client over every alarm from findAll. Level must match exactly,
        // unlike findBySource.
        for (Alarm alarm:alarms) {
            if (alarm.getLevel().equals(level))
                result.add(alarm);
        }

        // return alarms
        return(result.toArray(new Alarm[result.size()]));
    }

    /**
     *  Returns all of the alarms that have the source specified, or
     *  an empty array if zero (0) alarms exist for the specified
     *  alarm source.
     */
    public static Alarm[] findBySource(AlarmSource source)
        throws ApplicationException {

        // store alarms
        Alarm[] alarms = findAll();

        // store result
        List<Alarm> result = new ArrayList<Alarm>(alarms.length);

        for (Alarm alarm:alarms) {
            // isa also matches derived sources. findBySource(PUBLISH) returns ENDPOINT, JOB,
            // RESOURCE and AUTOPUBLISH alarms too, but findBySource(ENDPOINT) returns no PUBLISH
            // alarms.
            if (alarm.getSource().isa(source))
                result.add(alarm);
        }

        // return alarms
        return(result.toArray(new Alarm[result.size()]));
    }

    /**
     *  Returns all of the alarms that have the ObjectId specified, or
     *  an empty array if zero (0) alarms exist for the specified
     *  alarm ObjectId.
     */
    public static Alarm[] findByObject(ObjectId id)
        throws ApplicationException {

        // store alarms
        Alarm[] alarms = findAll();

        // store result
        List<Alarm> result = new ArrayList<Alarm>(alarms.length);

        for (Alarm alarm:alarms) {
            // Exact ObjectId equality. Alarms created without an id hold an empty ObjectId, not
            // null.
            if (alarm.getObject().equals(id))
                result.add(alarm);
        }

        // return alarms
        return(result.toArray(new Alarm[result.size()]));
    }

    /**
     *  Returns an array of all of the alarms that currently exist.
     *  An empty array is returned if zero (0) alarms exist.
     */
    public static Alarm[] findAll()
        throws ApplicationException {
        return(getOps().findAll());
    }

    /**
     *  Removes all of the alarms for the specified alarm source.
     */
    public static void removeBySource(AlarmSource source)
        throws ApplicationException {
        getOps().removeBySource(source);
    }

    /**
     *  Removes all of the alarms for the specified ObjectId.
     */
    public static void removeByObject(ObjectId object)
        throws ApplicationException {
        getOps().removeByObject(object);
    }

    /**
     *  Removes all of the alarms for the specified alarm level.
     */
    public static void removeByLevel(AlarmLevel level)
        throws ApplicationException {
        getOps().removeByLevel(level);
    }

    /**
     *  Removes all of the alarms from the system.
     */
    public static void removeAll()
        throws ApplicationException {
        getOps().removeAll();
    }

    /**
     *  Expires (removes) all of the alarms that match the source and
     *  the time specified. This method will remove all of the alarms
     *  that were issued prior to the specified date, relative to the
     *  specified source. The purpose of this method is to provide
     *  a facility for removing alarms that are no longer valid.
     *
     *  @param  source  The source of the alarms to expire.
     *  @param  date    The date to expire the alarms for.
     *
     *  @throws ApplicationException If an error occurs.
     */
    public static void expire(AlarmSource source, Date date)
        throws ApplicationException {
        // Only alarms of this source that were issued before the given date are removed. The
        // matching itself is done by the bean.
        getOps().expire(source,date);
    }

    /**
     *  Expires (removes) all of the alarms that match the object
     *  and the time specified. This method will remove all of the
     *  alarms that were issued prior to the specified date, relative
     *  to the specified ObjectId. The purpose of this method is to
     *  provide a facility for removing alarms that are no longer
     *  valid.
     *
     *  @param  object  The ObjectId of the alarms to expire.
     *  @param  date    The date to expire the alarms for.
     *
     *  @throws ApplicationException If an error occurs.
     */
    public static void expire(ObjectId object, Date date)
        throws ApplicationException {
        getOps().expire(object,date);
    }

    /**
     *  Performs content based equality testing for the
     *  Alarm class. Specifically, it validates that
     *  level, source, key and arguments are identical.
     *  It ignores the timestamp and count. This enables
     *  you to do things like test if the alarm list
     *  contains a specific alarm or to test if an alarm
     *  is being raised a second time.
     */
    public boolean equals(Alarm that) {
       // Overloads equals with an Alarm parameter. The comparison checks level, source, key and
       // arguments only.
       if (that == null) {
       	   return(false);
       }
       if(!this.getLevel().equals(that.getLevel())) {
       	   return(false);
       }
       if(!this.getSource().equals(that.getSource())) {
       	   return(false);
       }
       if(!this.getKey().equals(that.getKey())) {
       	   return(false);
       }
       // Argument order matters: {"a", "b"} and {"b", "a"} are different alarms.
       if (this.getArgs().length != that.getArgs().length) {
       	   return(false);
       }
       for (int i = 0; i < this.getArgs().length; i++) {
           // Entries cannot be null for alarms built by the public constructors, because set drops
           // nulls.
           if (!this.getArgs()[i].equals(that.getArgs()[i])) {
           	   return(false);
           }
       }
       // Two alarms for different ObjectIds, or with different data, are equal when level, source,
       // key and arguments match.
       return(true);
    }

    /**
     *  Content based equality used by collections. Delegates to
     *  equals(Alarm) when the other object is an Alarm.
     */
    @Override
    public boolean equals(Object that) {
        return (that instanceof Alarm) && equals((Alarm) that);
    }

    /**
     *  Hash code over level, source, key and arguments,
     *  consistent with equals.
     */
    @Override
    public int hashCode() {
        int h = (level == null) ? 0 : level.hashCode();
        h = 31 * h + ((source == null) ? 0 : source.hashCode());
        h = 31 * h + ((key == null) ? 0 : key.hashCode());
        h = 31 * h + Arrays.hashCode(args);
        return(h);
    }

    //--------------------------------------------------------------------------
    // static utility methods
    //--------------------------------------------------------------------------

    /**
     *  Returns the alarm level for the specified alarm key.
     *
     *  @param  key                 The key to the alarm with the specified level.
     *
     *  @throws ApplicationException If an error occurs.
     */
    public static AlarmLevel getLevel(String key)
        throws ApplicationException {
        // This static lookup by key returns the level the bean has configured for that key. It is
        // separate from the instance getLevel().
        return(getOps().getLevel(key));
    }

    // --------------------------------------------------------------------------
    // overrides
    // --------------------------------------------------------------------------

    /**
     *  Returns a string representation of the alarm.
     */
    public String toString() {

        // get message object
        String msg = null;
        // toString must not fail. If the message cannot be built, the error text is shown in its
        // place, giving for example
        // {alarmTime=...,alarmCount=0,alarmLevel=...,alarmSource=Publish,Message=Unavailable
        // (...)}.
        try {
            // ... this will fail if the MsgCat for the Alarm
            // ... is not properly installed, enabling debugging
            // ... of this conditions
            msg         = getMsgObject().toString();
        }
        catch(Exception e) {
            msg = "Unavailable (" + e.getMessage() + ")";
        }

        // assemble string
        return(

            // start
            "{"
            +

            // add the alarm time
            "alarmTime"
            +
            "="
            +
            getTime()
            +
            ","
            +

            // add the alarm count
            "alarmCount"
            +
            "="
            +
            getCount()
            +
            ","
            +

            // add the alarm level
            "alarmLevel"
            +
            "="
            +
            getLevel()
            +
            ","
            +

            // add the alarm source
            "alarmSource"
            +
            "="
            +
            getSource()
            +
            ","
            +

            // add the alarm message
            "Message"
            +
            "="
            +
            msg
            +

            // end
            "}"
        );

    }

    // --------------------------------------------------------------------------
    // private static methods
    // --------------------------------------------------------------------------

    /**
     *  Stores the bean.
     */
    private static IAlarmOps _ops = null;

    /**
     *  Returns the IAlarmOps bean, creating it if
     *  it has not been created.
     */
    private static IAlarmOps getOps()
        throws ApplicationException {

        // lazy create
        if (_ops == null) {
            // Created once and then shared by every Alarm through this static field.
            _ops = (new AlarmOpsBeanHelper()).getBean();
        }

        // return
        return _ops;
    }

    private static class AlarmOpsBeanHelper {

        /**
         * Stores the interface if exposed as an EJB.
         */
        @EJB
        private IAlarmOpsLocal _opsLocal;

        /**
         * Returns the injected local interface, or one created
         * by the OpsFactory if none was injected.
         */
        public IAlarmOps getBean()
            throws ApplicationException {
            // get bean
            IAlarmOps bean = (_opsLocal != null)
                ? _opsLocal
                : (IAlarmOps) OpsFactory.create(IAlarmOps.class);
            // return
            return bean;
        }

    }

}
