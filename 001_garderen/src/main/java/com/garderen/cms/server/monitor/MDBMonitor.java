package com.garderen.cms.server.monitor;

import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.appservers.IAppServerSpecifics;
import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpParamBundle;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.server.bm.MDBMessage;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.SchedOpData;
import com.garderen.cms.server.objdata.SchedOpDb;
import com.garderen.cms.server.timer.JMSDestType;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.common.IConfigSpaceCSLocal;
import com.garderen.config.client.component.CSComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;

/**
 * Abstract class for performing monitoring operation asynchronously. Subclass for each type
 * of asynchronous operation that is needed. Each runs on its own scheduled timer.
 */
public abstract class MDBMonitor extends MDBMessage {
    private static final ContextLogger logger = LoggingManager.getContextLogger(MDBMonitor.class);

    protected MDBMonitor(String name) {
        super(name);
    }

    /**
     * Pads the name with '0' to GUID.ID_LENGTH, or cuts it to that length. With a length of 20,
     * "MDBMonitorArchive" would become "MDBMonitorArchive000". The same name always gives the same
     * id, so the timer can be found and replaced; names sharing their first ID_LENGTH characters
     * would collide.
     */
    public ObjectId getId() {
        StringBuffer id = new StringBuffer(getName());
        for (int i = id.length(); i < GUID.ID_LENGTH; i++) {
            id.append("0");
        }
        return new ObjectId(id.toString().substring(0, GUID.ID_LENGTH));
    }

    public String getName() {
        return getMsgType();
    }

    public AlarmSource getAlarmSource() {
        return AlarmSource.SYSTEM;
    }

    public abstract int getInterval() throws CMSException;

    public String getDestinationQueueName() {
        return (CMSProduct.getScheduledOperationsQueue().getENCLookupName());
    }

    /**
     * Passed as the lockable flag when the timer's scheduled operation is created.
     */
    protected boolean bLockable() {
        return false;
    }

    /**
     * Starts the MDB timer, replacing any existing one.
     * 
     * @param env The environment
     * @throws CMSException
     */
    public void start(Environ env, int delay) throws CMSException {
        // Retries exactly once on CMSException; a second failure propagates. The retry is
        // repeatable because _start first removes any existing operation with this id.
        try {
            _start(env, delay);
        }
        catch (CMSException retry) {
            if (logger.isDebugEnabled()) {
                logger.debug("Retrying " + getName() + " initialization.", retry);
            }

            _start(env, delay);
        }
    }

    private void _start(Environ env, int delay) throws CMSException {
        logger.info(SMonMsg.getMsgObject("32", getName(), Integer.toString(getInterval())));
        try {
            // Removing the existing operation with the same id is what makes start replace the
            // timer instead of adding a second one.
            if (SchedOpDb.exists(env, getId())) {
                SchedOpData data = SchedOpDb.find(env, getId());
                data.remove(env);
            }
            // The first fire is at now + (interval + delay) seconds, e.g. (300 + 35) * 1000 =
            // 335,000 ms. The product is computed in int, so the sum must stay below 2,147,483
            // seconds.
            SchedOpDb.create(env,
                             this.getId(),
                             this.getName(),
                             this.getDestinationQueueName(),
                             JMSDestType.QUEUE,
                             new Date(
                                 System.currentTimeMillis() + ((getInterval() + delay) * 1000)),
                             null,
                             getInterval(),
                             13,
                             null,
                             new SchedOpParamBundle[0],
                             bLockable());
        }
        catch (Exception _e) {
            MsgObject mo = SMonMsg.getMsgObject("32", getName(), Integer.toString(getInterval()));
            throw CMSException.getOne(CMSMonitors.class, mo, _e);
        }
    }

    /**
     * Stops the MDB timer from running if it is currently active.
     * 
     * @param env The environment
     * @throws CMSException
     */
    public void stop(Environ env) throws CMSException {
        logger.info(SMonMsg.getMsgObject("41", this.getName()));
        try {
            if (SchedOpDb.exists(env, this.getId())) {
                SchedOpData data = SchedOpDb.find(env, this.getId());
                data.remove(env);
            }
        }
        catch (Exception _e) {
            MsgObject mo = SMonMsg.getMsgObject("41", this.getName());
            throw CMSException.getOne(CMSMonitors.class, mo, _e);
        }
    }

    /**
     * Dispatches the MDB so it will be run as soon as possible. The timer remains
     * unaffected.
     */
    public ObjectId dispatch(Environ env) throws CMSException {
        // Creates a separate one-shot operation, due in one second with interval 0. It always
        // targets the scheduled operations queue, even when a subclass overrides
        // getDestinationQueueName.
        logger.info(SMonMsg.getMsgObject("40", this.getName()));
        try {
            SchedOpData data =
                SchedOpDb.create(env,
                                 null,
                                 getName(),
                                 (CMSProduct.getScheduledOperationsQueue().getENCLookupName()),
                                 JMSDestType.QUEUE,
                                 new Date(System.currentTimeMillis() + 1000L),
                                 null,
                                 0,
                                 0,
                                 null,
                                 new SchedOpParamBundle[0],
                                 false);
            return data.getOpId();
        }
        catch (Exception _e) {
            MsgObject mo = SMonMsg.getMsgObject("40", this.getName());
            throw CMSException.getOne(CMSMonitors.class, mo, _e);
        }
    }

    /**
     * startTime is taken before monitoring. Alarms of this source older than it are expired even
     * when monitoring fails. Monitor failures become an undetermined alarm and expiry failures are
     * ignored, so run does not propagate either.
     */
    protected void run(Environ env) throws CMSException {
        Date startTime = new Date();
        try {
            try {
                monitor(env, startTime);
            }
            catch (Exception _e) {
                diagnosticUndetermined(getName(), _e);
            }
        }
        finally {
            try {
                expireAlarms(env, startTime);
            }
            catch (Exception ignore) {}
        }
    }

    protected abstract void monitor(Environ env, Date startTime) throws Exception;

    protected void expireAlarms(Environ env, Date startTime) throws Exception {
        Alarm.expire(getAlarmSource(), startTime);
    }

    /**
     * The last alarm level of each alarm source and instance. This is a static member of
     * the class thus is global for all instances.
     */
    private static Map<String, AlarmLevel> status = Collections.synchronizedMap(new HashMap<String, AlarmLevel>());

    /**
     * Set the error level of the monitor
     * 
     * @param instance The monitored instance
     * @param level The level to set on the monitor
     */
    private void setStatus(String instance, AlarmLevel level) {
        // The key is the source text joined directly to the instance name with no separator.
        String key = getAlarmSource().toString() + instance;
        status.put(key, level);
    }

    /**
     * Get the current status of the monitor
     * 
     * @param instance The monitored instance
     * @return The error state of the monitor
     */
    private AlarmLevel getStatus(String instance) {
        String key = getAlarmSource().toString() + instance;
        AlarmLevel level = status.get(key);
        // An instance never seen before counts as INACTIVE.
        if (level == null) {
            level = AlarmLevel.INACTIVE;
        }
        return level;
    }

    /**
     * Report the diagnostic.
     * 
     * @param diagnostic The diagnostic to report.
     * @throws Exception
     */
    protected void report(IDiagnostic diagnostic) throws Exception {
        // Logging first records the evaluated level. A reported alarm then overwrites it with that
        // alarm's level.
        log(diagnostic);

        Alarm report = null;
        // Keeps the first alarm unless a later one strictly exceeds it; alarms not exceeding the
        // current pick are only logged. A pick that is later replaced is logged.
        for (Alarm alarm : diagnostic.getAlarms(AlarmLevel.WARNING)) {
            if (report != null && alarm.getLevel().exceeds(report.getLevel()) == false) {
                alarm.log();
            }
            else {
                if (report != null) {
                    report.log();
                }
                report = alarm;
            }
        }
        if (report != null) {
            report.issue();
            setStatus(diagnostic.getName(), report.getLevel());
        }
    }

    /**
     * Log a diagnostic and issue an audit when it returns to an information level.
     * 
     * @param diagnostic
     * @throws Exception
     */
    protected void log(IDiagnostic diagnostic) throws Exception {
        final AlarmSource source = diagnostic.getAlarmSource();
        final String instance = diagnostic.getName();
        final String args[] = new String[] {
            source.toString(),instance,diagnostic.toXml()};
        MsgObject msg = SMonMsg.getMsgObject("46", args);
        logger.debug(msg);

        final AlarmLevel last = getStatus(instance);
        final AlarmLevel next = diagnostic.evaluate();
        // An audit is issued only on the step into an information level from a level that is not
        // one.
        final boolean isAudit = next.isInformation() && last.isInformation() == false;
        setStatus(instance, next);
        if (isAudit == false) {
            return;
        }

        final String args2[] = new String[] {instance};
        final byte[] details = Audit.getByteArray(CustomerMsg.getMsgObject(diagnostic.toXml()));
        // evaluate() is called again here rather than reusing next.
        final Audit audit = new Audit(diagnostic.evaluate(), source, "61", args2, details);
        audit.issue();
    }

    /**
     * Send an alarm indicating this diagnostic cannot be generated.
     * 
     * @param instance
     * @param e
     */
    protected void diagnosticUndetermined(String instance, Exception e) {
        // Never throws. If issuing the alarm fails, that failure and the original exception are
        // logged at debug.
        try {
            final String[] args = new String[] {instance};
            final Alarm alarm = new Alarm(AlarmLevel.ERROR, getAlarmSource(), "59", args);
            alarm.setData(Audit.getByteArray(CustomerMsg.getMsgObject(getStackTrace(e))));
            alarm.issue();
            setStatus(instance, alarm.getLevel());
        }
        catch (Exception ex) {
            logger.debug("Diagnostic undetermined exception", ex);
            logger.debug("Diagnostic undetermined monitor exception", e);
        }
    }

    /**
     * Returns null for a null exception or if printing fails.
     */
    private String getStackTrace(Exception e) {
        if (e == null) {
            return null;
        }

        ByteArrayOutputStream os = null;

        try {
            os = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(os);
            e.printStackTrace(ps);
            return os.toString();
        }
        catch (Exception ignore) {
            return null;
        }
        finally {
            try {
                // os is always set by this point because ByteArrayOutputStream's constructor does
                // not throw. Closing it has no effect on the bytes already read.
                os.close();
            }
            catch (Exception ignore) {}
        }
    }

    /**
     * One cached value for all monitors, read from the app server once.
     */
    private static Long _jta = null;

    /**
     * The default time to wait until jta times out.
     */
    private static final long JTA_TIMEOUT_DEFAULT = 5 * 60 * 1000; // 5 minutes

    /**
     * Gets the default jta timeout value in milliseconds. This is defined on the app server.
     * 
     * @return The jta timeout in milliseconds
     */
    protected long getJTA() {
        if (_jta == null) {
            try {
                IAppServerSpecifics as = AppServerSpecificsFactory.getAppServerSpecifics();
                int jtaTimeoutSeconds = as.getTransactionTimeout();
                // Converts seconds to milliseconds in int, e.g. 300 s gives 300,000 ms. Values
                // above 2,147,483 seconds would overflow.
                _jta = new Long(jtaTimeoutSeconds * 1000);
            }
            catch (Exception e) {
                // fall back to the default when the timeout cannot be read
                _jta = new Long(JTA_TIMEOUT_DEFAULT);
            }
        }
        return _jta;
    }

    /**
     * Describes a monitor operation plugin.
     */
    protected abstract static class Pluggable<O, P> {
        /**
         * Pairs a plugin's operations object with the properties it is called with.
         */
        private O ops;
        private P properties;

        Pluggable(O ops, P properties) {
            setOps(ops);
            setProperties(properties);
        }

        protected void setOps(O ops) {
            this.ops = ops;
        }

        public O getOps() {
            return (ops);
        }

        protected void setProperties(P properties) {
            this.properties = properties;
        }

        public P getProperties() {
            return (properties);
        }

        /**
         * Gets plugins from a particular component type.
         */
        abstract static class Helper<T extends Pluggable> {
            abstract List<T> getPluggables(AppSvcsComponent config) throws Exception;
        }
    }

    /**
     * Gets all the plugins for a type of component.
     */
    protected <T extends Pluggable> List<T> getPluggables(Pluggable.Helper<T> helper)
        throws Exception {
        // A new config space bean is looked up on every call and removed in the finally block,
        // even on failure.
        IConfigSpaceCS cs = null;
        try {
            cs =
                (IConfigSpaceCS) new InitialContext()
                    .lookup(IConfigSpaceCSLocal.JNDI);
            List<T> pluggables = new ArrayList<T>();
            CSComponent csComp = CSComponent.getCSComponent(cs);
            CMSProduct prod = csComp.getCMSProduct();
            CMSComponent cmsc = prod.getCMSComponent();
            String[] stageNames = cmsc.getStageIds();
            // Walks every stage, then every CDS of that stage, and asks the helper only for CDSs
            // that are app services. The result is empty when none match.
            for (String stageName : stageNames) {
                StageComponent stage = new StageComponent(stageName, cs);
                String[] cdsNames = stage.getCDSIds();
                for (String cdsName : cdsNames) {
                    CDSComponent cds = new CDSComponent(cdsName, cs);
                    if (cds.isAppSvcs()) {
                        AppSvcsComponent as = AppSvcsComponent.getAppSvcsComponent(cds);
                        pluggables.addAll(helper.getPluggables(as));
                    }
                }
            }
            return (pluggables);
        }
        finally {
            try {
                if (cs != null) {
                    // A failed removal is ignored so it cannot replace the result or the original
                    // exception.
                    cs.remove();
                }
            }
            catch (Exception ignore) {}
        }
    }
}
