/*
 * Drives the WebLogic deployment API and its JMX edit server to deploy, redeploy, undeploy, stop
 * and start one named application on one named server or cluster target. Each public operation
 * opens a WebLogicDeploymentManager from the host, port and credentials parsed in the constructor,
 * finds the target and module by exact name, and releases the manager in a finally block. Deploy,
 * redeploy and undeploy first make a short JMX connection to report whoever holds the
 * configuration edit lock. Every long-running call goes through waitForCompletion, which blocks
 * until the deployment reports a final state and records success in the shared taskCompleted
 * field.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.Serializable;
import java.net.URI;
import java.util.Date;

import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.shared.StateType;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.enterprise.deploy.spi.status.DeploymentStatus;
import javax.enterprise.deploy.spi.status.ProgressEvent;
import javax.enterprise.deploy.spi.status.ProgressListener;
import javax.enterprise.deploy.spi.status.ProgressObject;
import javax.management.ObjectName;

import weblogic.deploy.api.spi.DeploymentOptions;
import weblogic.deploy.api.spi.WebLogicDeploymentManager;
import weblogic.deploy.api.spi.WebLogicTargetModuleID;
import weblogic.deploy.api.tools.SessionHelper;

/**
 * Instances are not thread-safe for deployment calls: taskCompleted and the JMX connection fields
 * are per-instance state that each operation overwrites.
 */
public class DeployerUtil implements Serializable {
    // Category for logging
    private static final ContextLogger mCat = LoggingManager
            .getContextLogger(DeployerUtil.class);

    /**
     * Load order used when none is given; it is stored in loadorder but no deployment option here
     * reads it.
     */
    private static final int DEF_LOADORDER = 100;

    private String userid, password, url, host, port;
    private String name;
    private String source;
    private String destTarget;
    private int loadorder = DEF_LOADORDER;
    /**
     * 2*60*60*1000 = 7,200,000 ms, well inside int range; passed as the cluster deployment timeout
     * for every operation.
     */
    private int timeoutInMillis = 2*60*60*1000; // 2 hours
    /**
     * Written only by waitForCompletion and read by the log line that follows each wait, so it
     * reflects the most recent operation.
     */
    private boolean taskCompleted = false;
    /**
     * Opened lazily by openEditMBeanConnection and set back to null by closeEditMBeanConnection,
     * so a non-null value means a connection is currently open.
     */
    private javax.management.MBeanServerConnection  connection;
    private javax.management.remote.JMXConnector    connector;
    private int portNum;
    /**
     * Name of the edit service MBean, whose ConfigurationManager attribute leads to the
     * CurrentEditor of the configuration lock.
     */
    private static final ObjectName service;

    /**
     * ALL, RUNNING and STOPPED pick which deployment-manager query getModule uses; START and STOP
     * pick the call in changeModuleState.
     */
    private enum ModuleState { ALL, RUNNING, STOPPED };
    private enum ModuleAction { START, STOP };

    static {
        try {
            service = new ObjectName("com.bea:Name=EditService,Type=weblogic.management.mbeanservers.edit.EditServiceMBean");
        } catch (javax.management.MalformedObjectNameException e) {
            // The name is a constant, so a MalformedObjectNameException here can only come from
            // the literal itself; it is turned into an AssertionError so the class fails to load.
            throw new AssertionError(e.getMessage());
        }
    }

    /**
     * Passes a null source, so instances built this way suit the operations that work on an
     * already deployed application by name (redeploy, undeploy, stop, start).
     */
    public DeployerUtil(String url_arg, String userid_arg, String password_arg,
            String appname, String destination_arg) {

            this(url_arg, userid_arg, password_arg, appname, null, //source
                    destination_arg, DEF_LOADORDER);
    }


    public DeployerUtil(String url_arg, String userid_arg, String password_arg,
                        String appname, String source_arg, String destination_arg,
                        int loadorder_arg) {

        // Every argument except source is trimmed, so each must be non-null.
        url = url_arg.trim();
        userid = userid_arg.trim();
        password = password_arg.trim();
        name = appname.trim();
        source = (source_arg != null) ? source_arg.trim() : source_arg;
        destTarget = destination_arg.trim();
        loadorder = loadorder_arg;

        try {
            final URI uri = new URI (url);
            host = uri.getHost();
            portNum = uri.getPort();
            // URI.getPort returns -1 when the URL has no explicit port, so that case falls back to
            // 80.
            if(portNum == -1) {
                portNum = 80;
            }
            // The port is kept both as text for SessionHelper and as an int for the JMX service
            // URL.
            port = Integer.toString(portNum);
        } catch (java.net.URISyntaxException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Affects operations started after this call, since each builds its DeploymentOptions from the
     * current value.
     */
    public void setDeploymentTimeout(int timeInMillis) {
        timeoutInMillis = timeInMillis;
    }

    /**
     * Wraps the private deploy in a bounded retry loop and logs the elapsed time whether it
     * succeeds or throws.
     */
    public void deploy() throws ConfigException {

        // Zero when info logging is off; the finally block only reads it under the same check.
        long startMillis = mCat.isInfoEnabled() ? System.currentTimeMillis() : 0;

        try {
            // Upper bound on attempts; the loop stops either on success (break) or once attempt
            // reaches this count.
            int MAX_ATTEMPTS = 1;

            int attempt = 0;
            final long MAX_WAIT_TIME_BEFORE_TRYING = 30 * 1000L;
            long waitTimeBeforeTrying = 2 * 1000L;
            do {
                attempt++;
                try {
                    deploy(source, name, destTarget, host, port, userid, password);
                    break;
                } catch (ConfigException ce) {
                    // An INVALID_PARAMETER error, such as an unrecognised module type, is rethrown
                    // at once because another attempt cannot change the source file.
                    if (ConfigErrorCode.INVALID_PARAMETER.equals(ce.getErrorCode())) {
                        throw ce;
                    } else if (attempt == MAX_ATTEMPTS) {
                        throw ce;
                    }

                    if (mCat.isInfoEnabled()) {
                        mCat.info(CSConfigMsg.getMsgObject("79",
                                "Deployment failed for " + source + ". Attempt count: " +
                                Integer.toString(attempt) + " of " + Integer.toString(MAX_ATTEMPTS) + ". Will try again after " +
                                Long.toString(waitTimeBeforeTrying/1000) + " seconds."));
                    }

                    // InterruptedException is swallowed, so an interrupt only cuts the wait short
                    // and the next attempt still runs.
                    try {
                        // sleep for waitTimeBeforeTrying amount of time (milliseconds) with exponential backoff and then try to deploy again.
                        Thread.sleep(waitTimeBeforeTrying);
                    } catch (InterruptedException ignore) { }

                    // The wait doubles each round and is capped at 30 s: 2000, 4000, 8000, 16000,
                    // then 32000 is clamped to 30000.
                    waitTimeBeforeTrying = waitTimeBeforeTrying << 1; // same as waitTimeBeforeTrying *= 2;
                    if (waitTimeBeforeTrying > MAX_WAIT_TIME_BEFORE_TRYING) {
                        waitTimeBeforeTrying = MAX_WAIT_TIME_BEFORE_TRYING;
                    }
                } // end-try-catch
            } while (attempt < MAX_ATTEMPTS); // end-do-while
        } finally {
            if (mCat.isInfoEnabled()) {
                final long endMillis = System.currentTimeMillis();
                // Integer division truncates, so 61,500 ms is logged as "61 seconds" and exactly 1
                // s as "1 second".
                final long etSeconds = (endMillis - startMillis) / 1000;
                mCat.info(CSConfigMsg.getMsgObject("79",
                                                   "Elapsed Time: " + etSeconds
                                                   + " second" + (etSeconds == 1 ? "" : "s") ));
            }
        } // end-try-finally
    } // end-public void deploy

    // Deploy source application with name "name" to the target server or
    // cluster named dest_targets. Target names are case sensitive.
    private void deploy(String source, String name, String dest_targets,
            String server, String port, String user, String pass) throws ConfigException {
        // Both start null so the finally block can tell which resources were actually obtained
        // before a failure.
        WebLogicDeploymentManager dm = null;
        SessionHelper dm_session = null;

        try {
            if (mCat.isDebugEnabled()) {
                mCat.debug("Entered to perform deploy operation for " + source + " as " + name);
            }
            // Only reports a lock holder; it does not stop the deployment, but a failed JMX lookup
            // throws and aborts it.
            warnIfAnotherSessionInProgress();

            // First check if source to deploy exists. Just return if it doesn't
            File src_file = new File(source);
            // A missing source is logged and the method returns normally, so callers see no
            // exception and retries are not triggered.
            if (!src_file.exists()) {
                if (mCat.isEnabledFor(org.apache.log4j.Level.ERROR)) {
                    mCat.error(CSConfigMsg.getMsgObject("79", "Source " + source + " does not exist"));
                }
                return;
            }

            dm = SessionHelper.getDeploymentManager(server, port, user, pass);
            // An unknown target is also logged and treated as a normal return rather than an
            // error.
            Target dest_target = getTarget(dm, dest_targets);
            if(dest_target == null) {
                if (mCat.isEnabledFor(org.apache.log4j.Level.ERROR)) {
                    mCat.error(CSConfigMsg.getMsgObject("79", "Target " + dest_targets + " not found"));
                }
                return;
            }

            // getModuleType returns null for an unrecognised file extension or a path that is
            // neither a file nor a directory.
            ModuleType source_module_type = getModuleType(source);
            if (source_module_type == null) {
                throw ConfigException.getOne(ConfigErrorCode.INVALID_PARAMETER, DeployerUtil.class,
                                             CSConfigMsg.getMsgObject("79", "Invalid application type: " + source));
            }

            // Creating TargetModuleId based on name, module type and target.
            WebLogicTargetModuleID target_mod_id =
                dm.createTargetModuleID(name, source_module_type, dest_target);
            TargetModuleID[] target_mod_ids =  {target_mod_id};

            // The deployment is unversioned, uses the DDOnly security model and skips security
            // validation.
            DeploymentOptions options = new DeploymentOptions();
            options.setClusterDeploymentTimeout(timeoutInMillis);
            options.setNoVersion(true);
            options.setSecurityModel("DDOnly");
            options.setSecurityValidationEnabled(false);
            dm_session = SessionHelper.getInstance(dm);
            // The application root is the directory containing the source, e.g. /apps/shop.ear
            // gives /apps.
            dm_session.setApplication(src_file);
            dm_session.setApplicationRoot(src_file.getParentFile());
            if (mCat.isInfoEnabled()) {
                mCat.info(CSConfigMsg.getMsgObject("79", "Deployer: " + name + " is to be deployed."));
            }
            // The plan comes from the session; the call returns a ProgressObject at once and
            // waitForCompletion blocks on it.
            ProgressObject po_deploy = dm.deploy(target_mod_ids,
                                                 dm_session.getApplication(),
                                                 dm_session.getPlan(), options);
            waitForCompletion (po_deploy);
            if (mCat.isInfoEnabled()) {
                mCat.info(CSConfigMsg.getMsgObject("79", "Deployer: " + name + " deployment result: " + taskCompleted));
            }
        } catch(ConfigException ce) {
            // ConfigExceptions pass through unchanged so the public deploy can still see the
            // INVALID_PARAMETER code.
            throw ce;
        } catch (Exception dme) {
            // Any other failure, including deployment-manager and I/O errors, is wrapped with
            // message 76 and the application name.
            throw new ConfigException(CSConfigMsg.getMsgObject("76", name), dme);
        } finally {
            // The session is closed before the manager that created it is released.
            if (dm_session != null) dm_session.close();
            if(dm != null) dm.release();
        }
    }

    /**
     * Redeploys the already deployed application named in the constructor; it does not read the
     * source path.
     */
    public void redeploy(String[] files,
                         boolean delete_files) throws ConfigException {
        WebLogicDeploymentManager dm = null;

        long startMillis = mCat.isInfoEnabled() ? System.currentTimeMillis() : 0;

        try {
            if (mCat.isDebugEnabled()) {
                mCat.debug("Entered to perform redeploy operation for " + name);
            }
            warnIfAnotherSessionInProgress();

            dm = SessionHelper.getDeploymentManager(host, port, userid, password);
            // ALL matches the application whether or not it is running.
            TargetModuleID    module = getModule(dm, destTarget, name, ModuleState.ALL);

            if (module != null) {
                DeploymentOptions options = new DeploymentOptions();
                options.setClusterDeploymentTimeout(timeoutInMillis);
                if (mCat.isInfoEnabled()) {
                    mCat.info(CSConfigMsg.getMsgObject("79", "Deployer ready. Redeploy task is yet to be invoked."));
                }

                ProgressObject po = null;
                // A null file list redeploys the whole application from its existing location.
                if (files == null) {
                    po = dm.redeploy(new TargetModuleID[] {module}, null, (File)null, options);
                } else {
                    // If files to be updated are provided, only update those files.
                    options.setUndeployAllVersions(delete_files);
                    // Only with an explicit file list is setUndeployAllVersions applied, using
                    // delete_files.
                    po = dm.redeploy(new TargetModuleID[] {module}, null, files, options);
                }

                waitForCompletion (po);
                if (mCat.isInfoEnabled()) {
                    mCat.info(CSConfigMsg.getMsgObject("79", "Redeploy " + name + " result: " + taskCompleted));
                }
            } else {
                // A missing application is logged and the method returns normally.
                if (mCat.isEnabledFor(org.apache.log4j.Level.ERROR)) {
                    mCat.error(CSConfigMsg.getMsgObject("79", "Application " + name + " does not exist"));
                }
            }
        } catch(ConfigException ce) {
            throw ce;
        } catch (Exception dme) {
            throw new ConfigException(CSConfigMsg.getMsgObject("76", name), dme);
        } finally {
            if(dm != null) dm.release();
            if (mCat.isInfoEnabled()) {
                final long endMillis = System.currentTimeMillis();
                final long etSeconds = (endMillis - startMillis) / 1000;
                mCat.info(CSConfigMsg.getMsgObject("79",
                                                   "Elapsed Time: " + etSeconds
                                                   + " second" + (etSeconds == 1 ? "" : "s") ));
            }
        }
    }

    /**
     * Stops the application if it is running, then removes it from the target.
     */
    public void undeploy() throws ConfigException {
        WebLogicDeploymentManager dm = null;

        long startMillis = mCat.isInfoEnabled() ? System.currentTimeMillis() : 0;

        try {
            if (mCat.isDebugEnabled()) {
                mCat.debug("Entered to perform undeploy operation for " + name);
            }
            warnIfAnotherSessionInProgress();

            dm = SessionHelper.getDeploymentManager(host, port, userid, password);
            // Stop application if it is running
            TargetModuleID    module = getModule(dm, destTarget, name, ModuleState.RUNNING);
            changeModuleState(dm, module, ModuleAction.STOP);

            // The lookup is repeated with ALL because after stopping, the application is only
            // found among non-running modules.
            module = getModule(dm, destTarget, name, ModuleState.ALL);
            if (module != null) {
                DeploymentOptions options = new DeploymentOptions();
                options.setClusterDeploymentTimeout(timeoutInMillis);
                if (mCat.isInfoEnabled()) {
                    mCat.info(CSConfigMsg.getMsgObject("79", "Deployer ready. Undeploy task is yet to be invoked."));
                }

                ProgressObject po = dm.undeploy(new TargetModuleID[] {module}, options);
                waitForCompletion (po);
                if (mCat.isInfoEnabled()) {
                    mCat.info(CSConfigMsg.getMsgObject("79", "Undeploy " + name + " result: " + taskCompleted));
                }
            } else {
                if (mCat.isEnabledFor(org.apache.log4j.Level.ERROR)) {
                    mCat.error(CSConfigMsg.getMsgObject("79", "Application " + name + " does not exist"));
                }
            }
        } catch(ConfigException ce) {
            throw ce;
        } catch (Exception dme) {
            throw new ConfigException(CSConfigMsg.getMsgObject("76", name), dme);
        } finally {
            if(dm != null) dm.release();
            if (mCat.isInfoEnabled()) {
                final long endMillis = System.currentTimeMillis();
                final long etSeconds = (endMillis - startMillis) / 1000;
                mCat.info(CSConfigMsg.getMsgObject("79",
                                                   "Elapsed Time: " + etSeconds
                                                   + " second" + (etSeconds == 1 ? "" : "s") ));
            }
        }
    }

    /**
     * Does nothing beyond logging when the application is not currently running on the target.
     */
    public void stop() throws ConfigException {
        WebLogicDeploymentManager dm = null;

        long startMillis = mCat.isInfoEnabled() ? System.currentTimeMillis() : 0;

        try {
            if (mCat.isDebugEnabled()) {
                mCat.debug("Entered to perform stop operation for " + name);
            }

            dm = SessionHelper.getDeploymentManager(host, port, userid, password);
            TargetModuleID    module = getModule(dm, destTarget, name, ModuleState.RUNNING);
            if (module != null) {
                if (mCat.isInfoEnabled()) {
                    mCat.info(CSConfigMsg.getMsgObject("79", "Deployer ready. Stop task is yet to be invoked."));
                }
                changeModuleState(dm, module, ModuleAction.STOP);
            }
        } catch(ConfigException ce) {
            throw ce;
        } catch (Exception dme) {
            throw new ConfigException(CSConfigMsg.getMsgObject("76", name), dme);
        } finally {
            if(dm != null) dm.release();
            if (mCat.isInfoEnabled()) {
                final long endMillis = System.currentTimeMillis();
                final long etSeconds = (endMillis - startMillis) / 1000;
                mCat.info(CSConfigMsg.getMsgObject("79",
                                                   "Elapsed Time: " + etSeconds
                                                   + " second" + (etSeconds == 1 ? "" : "s") ));
            }
        }
    }

    /**
     * Acts only when the application is found among non-running modules; otherwise it returns
     * without starting anything.
     */
    public void start() throws Exception {
        WebLogicDeploymentManager dm = null;

        long startMillis = mCat.isInfoEnabled() ? System.currentTimeMillis() : 0;

        try {
            if (mCat.isDebugEnabled()) {
                mCat.debug("Entered to perform start operation for " + name);
            }

            dm = SessionHelper.getDeploymentManager(host, port, userid, password);
            TargetModuleID    module = getModule(dm, destTarget, name, ModuleState.STOPPED);
            if (module != null) {
                if (mCat.isInfoEnabled()) {
                    mCat.info(CSConfigMsg.getMsgObject("79", "Deployer ready. Start task is yet to be invoked."));
                }
                changeModuleState(dm, module, ModuleAction.START);
            }
        } catch(ConfigException ce) {
            throw ce;
        } catch (Exception dme) {
            throw new ConfigException(CSConfigMsg.getMsgObject("76", name), dme);
        } finally {
            if(dm != null) dm.release();
            if (mCat.isInfoEnabled()) {
                final long endMillis = System.currentTimeMillis();
                final long etSeconds = (endMillis - startMillis) / 1000;
                mCat.info(CSConfigMsg.getMsgObject("79",
                                                   "Elapsed Time: " + etSeconds
                                                   + " second" + (etSeconds == 1 ? "" : "s") ));
            }
        }
    }

    // Returns the user holding the configuration edit lock, or null if nobody holds it
    public synchronized String getUserWithConfigLock() throws ConfigException {
        // The outer try guarantees the JMX connection is closed whether the lookup succeeds,
        // returns null or throws.
        try {
            try {
                // The connection may still be open from an earlier call if closing was skipped, so
                // it is reused only when present.
                if (connection == null) openEditMBeanConnection();

                // The edit service exposes the configuration manager as an ObjectName, which is
                // then asked for CurrentEditor.
                final ObjectName cfgMgr = (ObjectName) connection.getAttribute(service, "ConfigurationManager");
                final String userWithLock = (String) connection.getAttribute(cfgMgr, "CurrentEditor");
                // A null CurrentEditor means no one holds the edit lock.
                if (userWithLock == null) return null;

                if (mCat.isInfoEnabled()) {
                    final MsgObject msgObj = CSConfigMsg.getMsgObject("125", userWithLock);
                    mCat.info(msgObj);
                }
                return userWithLock;

            } catch(Exception e) {
                throw new ConfigException(CSConfigMsg.getMsgObject("79", "Failed to determine whether configuration is locked"), e);
            }
        } finally {
            closeEditMBeanConnection();
        }
    }

    /**
     * Synchronised with getUserWithConfigLock because both share the connection and connector
     * fields and open and close them around each call.
     */
    private synchronized void warnIfAnotherSessionInProgress() throws ConfigException {
        try {
            if (connection == null) {
                openEditMBeanConnection();
            }

            final ObjectName cfgMgr = (ObjectName) connection.getAttribute(service, "ConfigurationManager");
            final String userWithLock = (String) connection.getAttribute(cfgMgr, "CurrentEditor");

            // The holder is printed to standard output with a timestamp as well as logged, so it
            // shows even when info logging is off.
            if (userWithLock != null) {
                final Date now = new Date();
                final MsgObject msgObj = CSConfigMsg.getMsgObject("125", userWithLock);
                System.out.println(now.toString() + ' ' + msgObj.localize());

                if (mCat.isInfoEnabled()) {
                    mCat.info(msgObj);
                }
            }
        } catch(Exception e) {
            // Any failure, including being unable to reach the edit server, becomes a
            // ConfigException, which aborts the deployment operation that called this.
            throw new ConfigException(CSConfigMsg.getMsgObject("76", name), e);
        } finally {
            closeEditMBeanConnection();
        }
    }

    /**
     * Builds a t3 JMX connection to the edit MBean server on the host and port parsed in the
     * constructor.
     */
    private void openEditMBeanConnection() throws java.io.IOException {
        final javax.management.remote.JMXServiceURL serviceURL = new javax.management.remote.JMXServiceURL("t3", host,
                portNum, "/jndi/weblogic.management.mbeanservers.edit");

        // Credentials are passed as the JNDI principal and credentials entries of the connector
        // environment.
        final java.util.Hashtable<String, String> h = new java.util.Hashtable<String, String>();
        h.put(javax.naming.Context.SECURITY_PRINCIPAL, userid);
        h.put(javax.naming.Context.SECURITY_CREDENTIALS, password);
        // The protocol provider package lets JMXConnectorFactory find the handler for the t3
        // protocol.
        h.put(javax.management.remote.JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES,
                "weblogic.management.remote");

        // The connector is kept as well as its connection so closeEditMBeanConnection can close
        // it.
        connector = javax.management.remote.JMXConnectorFactory.connect(serviceURL, h);
        connection = connector.getMBeanServerConnection();
    }

    private void closeEditMBeanConnection() {
        try {
            // The connection is cleared first so the next lock check reopens one even if closing
            // the connector fails.
            connection = null;
            if (connector != null) connector.close();

        } catch (java.io.IOException ioe) {
            // A failure to close is only logged at debug level and never reaches the caller.
            if (mCat.isDebugEnabled()) mCat.debug(CSConfigMsg.getMsgObject("79", ioe.getMessage()), ioe);
            
        } finally {
            // The connector is cleared in every case so a failed close is not retried on the next
            // call.
            connector = null;
        }
    }

    private void changeModuleState(WebLogicDeploymentManager dm, TargetModuleID module,
    		ModuleAction action) throws ConfigException {

        // A null module is a no-op, which lets undeploy call this without first checking whether
        // the application was running.
        if (module == null) return;

        DeploymentOptions options = new DeploymentOptions();
        options.setClusterDeploymentTimeout(timeoutInMillis);

        // Both branches act on a single-element module array and return a ProgressObject that is
        // then waited on.
        final ProgressObject po = (action == ModuleAction.START)
                ? dm.start(new TargetModuleID[] {module}, options)
                : dm.stop(new TargetModuleID[] {module}, options);

        waitForCompletion (po);
        if (mCat.isInfoEnabled()) {
            mCat.info(CSConfigMsg.getMsgObject("79", action.toString() + ' ' + name + " result: " + taskCompleted));
        }
    }

    /**
     * Returns the first module on the named target whose application name equals moduleName
     * exactly, or null.
     */
    private static TargetModuleID getModule(WebLogicDeploymentManager dm,
            String destTarget, String moduleName,
            ModuleState state) throws Exception {

        // Module types are tried in this order, so if names collide across types an EAR is matched
        // before a WAR, EJB, RAR or CAR.
        final ModuleType[] moduleTypes = {ModuleType.EAR, ModuleType.WAR, ModuleType.EJB,
                ModuleType.RAR, ModuleType.CAR};

        final Target [] target = {getTarget(dm, destTarget)};

        for(ModuleType type : moduleTypes) {
            TargetModuleID[] modules = null;
            // Each state maps to one deployment-manager query; the result for a type may be null,
            // which the check below skips.
            switch(state) {
                case ALL:
                    modules = dm.getAvailableModules(type, target);
                    break;
                case RUNNING:
                    modules = dm.getRunningModules(type, target);
                    break;
                case STOPPED:
                    modules = dm.getNonRunningModules(type, target);
                    break;
            }

            if (modules != null) {
                for (TargetModuleID tmid: modules) {
                    // The cast assumes the WebLogic manager returns WebLogicTargetModuleID
                    // instances, which carry the application name.
                    if (moduleName.equals(((WebLogicTargetModuleID)tmid).getApplicationName())) {
                        return(tmid);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Linear search of all targets known to the manager by case-sensitive name; returns null when
     * none matches.
     */
    private static Target getTarget(WebLogicDeploymentManager dm, String destTarget) {
        final Target [] allTargets = dm.getTargets();

        for (Target t:allTargets) {
            if(destTarget.equals(t.getName())) {
                return t;
            }
        }

        return null;
    }

    // Determine type of module based on the file extension or, for
    // directories, the appearance of WEB-INF, META-INF etc.
    private static ModuleType getModuleType(String moduleFileName) {
        ModuleType sourceModuleType = null;
        if (moduleFileName != null) {
            final File moduleFile = new File(moduleFileName);
            // For a file, the type comes from its extension, compared in lower case so "Shop.EAR"
            // is an EAR.
            if (moduleFile.isFile()) {

                String SOURCE_NAME_LOWER = moduleFileName.toLowerCase();
                if (SOURCE_NAME_LOWER.endsWith(".ear")) {
                    sourceModuleType = ModuleType.EAR;
                } else if (SOURCE_NAME_LOWER.endsWith(".war")) {
                    sourceModuleType = ModuleType.WAR;
                } else if (SOURCE_NAME_LOWER.endsWith(".ejb") || SOURCE_NAME_LOWER.endsWith(".jar")) {
                    sourceModuleType = ModuleType.EJB;
                } else if (SOURCE_NAME_LOWER.endsWith(".rar")) {
                    sourceModuleType = ModuleType.RAR;
                } else if (SOURCE_NAME_LOWER.endsWith(".car")) {
                    sourceModuleType = ModuleType.CAR;
                }
            } else if (moduleFile.isDirectory()) {

                // The upper-case directory is checked first and the lower-case name only when it
                // is absent.
                File webInfDir = new File(moduleFileName, "WEB-INF");
                // A WEB-INF directory counts as a WAR only when it holds web.xml or weblogic.xml;
                // otherwise the META-INF checks still run.
                if (!webInfDir.exists()) webInfDir = new File(moduleFileName, "web-inf");
                if (webInfDir.exists()) {
                    if (new File(webInfDir, "web.xml").exists()) {
                        sourceModuleType = ModuleType.WAR;
                    } else if (new File(webInfDir, "weblogic.xml").exists()) {
                        sourceModuleType = ModuleType.WAR;
                    }
                }

                // META-INF descriptors are checked in order: application descriptors mean EAR, EJB
                // descriptors mean EJB, resource adapter descriptors mean RAR.
                if (sourceModuleType == null) {
                    File metaInfDir = new File(moduleFileName, "META-INF");
                    if (!metaInfDir.exists()) metaInfDir = new File(moduleFileName, "meta-inf");
                    if (metaInfDir.exists()) {
                        if (new File(metaInfDir, "application.xml").exists()) {
                            sourceModuleType = ModuleType.EAR;
                        } else if (new File(metaInfDir, "weblogic-application.xml").exists()) {
                            sourceModuleType = ModuleType.EAR;
                        } else if (new File(metaInfDir, "ejb-jar.xml").exists()) {
                            sourceModuleType = ModuleType.EJB;
                        } else if (new File(metaInfDir, "weblogic-ejb-jar.xml").exists()) {
                            sourceModuleType = ModuleType.EJB;
                        } else if (new File(metaInfDir, "weblogic-cmp-rdbms-jar.xml").exists()) {
                            sourceModuleType = ModuleType.EJB;
                        } else if (new File(metaInfDir, "ra.xml").exists()) {
                            sourceModuleType = ModuleType.RAR;
                        } else if (new File(metaInfDir, "weblogic-ra.xml").exists()) {
                            sourceModuleType = ModuleType.RAR;
                        }
                    }

                    // Any directory matching none of the descriptor checks is treated as a client
                    // application (CAR), so directories never yield null.
                    if (sourceModuleType == null) {
                        sourceModuleType = ModuleType.CAR;
                    }
                }
            }
        }

        return sourceModuleType;
    }


    /**
     * Blocks until the ProgressObject reaches a final state, sets taskCompleted, and throws a
     * ConfigException when that state is FAILED or unknown.
     */
    private void waitForCompletion(ProgressObject po) throws ConfigException {

        ProgressHandler pl = null;
        try {
            // Fast path: an operation already finished needs no listener and is judged directly
            // from its status.
            if (!po.getDeploymentStatus().isRunning()) {
                taskCompleted = !po.getDeploymentStatus().isFailed();

                if(!taskCompleted) {
                    throw new ConfigException(CSConfigMsg.getMsgObject("79", "Deployment failed to run: " + po.getDeploymentStatus().getMessage()));
                }
                return;
            }

            // The listener is registered before the status is read again below.
            pl = new ProgressHandler();
            po.addProgressListener(pl);
            // Re-reading after registration covers an operation that finished between the first
            // check and addProgressListener, whose final event the listener would have missed.
            final DeploymentStatus current = po.getDeploymentStatus();
            if (!current.isRunning()) {
                pl.finalState = current.getState();
                pl.progressDone = true;
            }
            // The handler thread spins until progressDone, so joining it waits for the final
            // event.
            pl.start();
            // The loop ends once a final state is recorded, or after an interrupt when the handler
            // thread has already ended.
            for( ;; ) {
                if (pl.getCompletionState()==null) {
                    try {
                        pl.join ();
                        continue;
                    } catch (InterruptedException ie) {
                        // An interrupt with the thread still running just resumes the join, so
                        // interrupts cannot end the wait early.
                        if(!pl.isAlive()) {
                            break;
                        }
                        continue;
                    }
                }
                break;
            }

            final StateType s = pl.getCompletionState ();
            // Any recorded state other than FAILED counts as success, for example COMPLETED or
            // RELEASED; a null state counts as failure.
            taskCompleted = ((s != null) && (s.getValue() != StateType.FAILED.getValue()));

            if(!taskCompleted) {
                throw new ConfigException(CSConfigMsg.getMsgObject("79", "Deployment failed: " + po.getDeploymentStatus().getMessage()));
            }
        } catch (IllegalStateException ise) {
            // The deployment API throws IllegalStateException when its manager is disconnected,
            // reported here as a connection error.
            throw new ConfigException(CSConfigMsg.getMsgObject("79", "Error connecting to the Deployment Manager. " + ise.getMessage()), ise);
        } finally {
            // The listener is removed so it does not stay attached to the ProgressObject after
            // this wait.
            if (pl != null) {
                po.removeProgressListener(pl);
            }
        }
    }

    /**
     * Acts both as the progress listener fed by the deployment API and as the thread
     * waitForCompletion joins.
     */
    private class ProgressHandler extends Thread implements ProgressListener {

        /**
         * Both fields are volatile because the deployment event thread writes them while the
         * handler thread and the waiting thread read them.
         */
        volatile boolean progressDone = false;
        volatile StateType finalState = null;

        /**
         * Spins, yielding, until progressDone turns true; the thread ending is the signal join
         * waits for.
         */
        public void run() {
            while (!progressDone)
                Thread.yield();
        }
        /**
         * finalState is written before progressDone, so once a reader sees progressDone true the
         * state is already visible.
         */
        public void handleProgressEvent (ProgressEvent event) {
            DeploymentStatus ds = event.getDeploymentStatus();
            // Any state other than RUNNING is final; states are compared by their int values.
            if (ds.getState().getValue() != StateType.RUNNING.getValue()) {
                finalState = ds.getState();
                progressDone = true;
            }
        }
        /**
         * Returns null while the operation is still running.
         */
        public StateType getCompletionState () {
            return finalState;
        }
    }
}
