/*
 * Defines a configuration action manager for PWS settings. It publishes a fixed list of named
 * properties with descriptions, fills in defaults for properties left empty, checks the workflow
 * mail settings, and applies one XML template. The framework can call getProperties to learn the
 * keys and validateProperties to check mail host, sender address and SMTP port in that order.
 * doConfigSpaceOperations must run setProperties before it processes TEMPLATE, so the template
 * sees filled values; the template result's status is returned. The parent configuration id comes
 * only from the two-argument constructor, and the step manager, component updates and contained
 * managers are all reported as null.
 */
package com.garderen.pws.config.mgr;

import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

/**
 * NewPWSActionMgr is a Action Manager containing configuration management for
 * new PWS.
 * 
 */
public class NewPWSActionMgr extends ActionMgrBase
{
    /** attribute for bulk remove size */
    public static String BULK_REMOVE_SIZE = "BulkRemoveSize";
    /** default value for bulk remove size */
    public static String DEFAULT_BULK_REMOVE_SIZE = "50";
    /** External jar URLs */
    public static String EXTENSION_JAR_URLS = "ExtensionJarURLs";
    public static String DEFAULT_EXTENSION_JAR_URLS = "";
    /** Priority maximum */
    public static String PRIORITY_MAX = "PriorityMax";
    /**
     * Read together with the description given in getProperties, the default of 1 makes the
     * allowed priority range -1 to 1.
     */
    public static String DEFAULT_PRIORITY_MAX = "1";
    /** Command line model executor */
    public static String CMD_EXECUTOR_CLASS = "CMDExecutorClass";
    /**
     * The executor and importer defaults are fully qualified class names stored as plain strings;
     * nothing in this class loads or checks them, so a typo here only shows up wherever the value
     * is later used.
     */
    public static String DEFAULT_CMD_EXECUTOR_CLASS = "com.garderen.pws.programhost.cmdservice.CMDExecutor";
    /** Command line importer */
    public static String CMD_SERVICE_DEF_IMPORTER_CLASS = "CMDServiceDefImporterClass";
    public static String DEFAULT_CMD_SERVICE_DEF_IMPORTER_CLASS = "com.garderen.pws.programhost.cmdservice.CMDServiceDefImporter";
    /** Command line model program character encoding */
    public static String CMD_ENCODING = "CMDEncoding";
    public static String DEFAULT_CMD_ENCODING = "";
    /** EJB model executor */
    public static String EJB_EXECUTOR_CLASS = "EJBExecutorClass";
    public static String DEFAULT_EJB_EXECUTOR_CLASS = "com.garderen.pws.programhost.ejbservice.EJBExecutor";
    public static String DEFAULT_EJB_EXECUTOR_CLASS_WAS = "com.garderen.pws.programhost.ejbservice.EJBExecutorProxy";
    /** EJB IO importer */
    public static String EJB_SERVICE_DEF_IMPORTER_CLASS = "EJBServiceDefImporterClass";
    public static String DEFAULT_EJB_SERVICE_DEF_IMPORTER_CLASS = "com.garderen.pws.programhost.ejbservice.EJBServiceDefImporter";
    /** Workflow executor */
    public static String WF_EXECUTOR_CLASS = "WFExecutorClass";
    public static String DEFAULT_WF_EXECUTOR_CLASS = "com.garderen.pws.programhost.wfservice.WFExecutor";
    /** Workflow importer */
    public static String WF_SERVICE_DEF_IMPORTER_CLASS = "WFServiceDefImporterClass";
    public static String DEFAULT_WF_SERVICE_DEF_IMPORTER_CLASS = "com.garderen.pws.programhost.wfservice.WFServiceDefImporter";
    /** Java executor */
    public static String JAVA_EXECUTOR_CLASS = "JavaExecutorClass";
    public static String DEFAULT_JAVA_EXECUTOR_CLASS = "com.garderen.pws.programhost.javaservice.JavaExecutor";
    /** Java importer */
    public static String JAVA_SERVICE_DEF_IMPORTER_CLASS = "JavaServiceDefImporterClass";
    public static String DEFAULT_JAVA_SERVICE_DEF_IMPORTER_CLASS = "com.garderen.pws.programhost.javaservice.JavaServiceDefImporter";
    /** WS executor */
    public static String WS_EXECUTOR_CLASS = "WSExecutorClass";
    public static String DEFAULT_WS_EXECUTOR_CLASS = "com.garderen.pws.programhost.wsservice.WSExecutor";
    /** WS importer */
    public static String WS_SERVICE_DEF_IMPORTER_CLASS = "WSServiceDefImporterClass";
    public static String DEFAULT_WS_SERVICE_DEF_IMPORTER_CLASS = "com.garderen.pws.programhost.wsservice.WSServiceDefImporter";
    /** WS call timeout [in milliseconds] */
    public static String WS_CALL_TIMEOUT = "WSCallTimeout";
    /**
     * The default of 300000 milliseconds is 300 seconds, which is five minutes.
     */
    public static String DEFAULT_WS_CALL_TIMEOUT = "300000";
    /** Xml parser validation [true/false] */
    public static String XML_PARSER_VALIDATE = "XMLParserValidate";
    public static String DEFAULT_XML_PARSER_VALIDATE = "false";
    /** Xml schema directory [String] */
    public static String XML_PARSER_SCHEMADIR = "XMLParserSchemaDir";
    public static String DEFAULT_XML_PARSER_SCHEMADIR = "";
    /** Xml schema forced noNamespaceSchema for IO - URL, path or filename [String] */
    public static String XML_PARSER_NONAMESPACESCHEMA = "XMLParserNoNamespaceSchema";
    public static String DEFAULT_XML_PARSER_NONAMESPACESCHEMA = "";
    /** Xml schema baseURL - prepend to filename [String] */
    public static String XML_PARSER_SCHEMABASEURL = "XMLParserSchemaBaseURL";
    public static String DEFAULT_XML_PARSER_SCHEMABASEURL = "";
    /** Xml parser init - with or without schema resolver [true/false] */
    public static String XML_PARSER_TRYNOSCHEMARESOLVE = "XMLParserTryNoSchemaResolve";
    /**
     * Together with XML_PARSER_TRYNOFORCEDSCHEMA these are stored as the text "true" or "false";
     * setProperties does not check that a given value is one of the two.
     */
    public static String DEFAULT_XML_PARSER_TRYNOSCHEMARESOLVE = "false";
    /** Xml parser first attempt to validate/load file w/o forced schema [true/false] */
    public static String XML_PARSER_TRYNOFORCEDSCHEMA = "XMLParserTryNoForcedSchema";
    public static String DEFAULT_XML_PARSER_TRYNOFORCEDSCHEMA = "true";
    /** App server - preset HTTPS protocol [true/false] */
    public static String APP_SERVER_SECURE_CONNECTION = "AppServerSecureConnection";
    public static String DEFAULT_APP_SERVER_SECURE_CONNECTION = "false";
    /** App server - preset HTTP port */
    public static String APP_SERVER_HTTP_PORT = "AppServerHttpPort";
    public static String DEFAULT_APP_SERVER_HTTP_PORT = "";
    /** App server platform designation [namely WebLogic vs. WebSphere] */
    public static String APP_SERVER_PLATFORM = "AppServerPlatform";
    /**
     * Only weblogic or websphere is described as a valid value, but setProperties fills the
     * default without checking any value the user already gave.
     */
    public static String DEFAULT_APP_SERVER_PLATFORM = "weblogic"; // or websphere
    /** Workflow email settings: mail host, mail from and SMTP port */
    public static String WF_MAIL_HOST = "WorkflowMailHost";
    /**
     * Mail host and mail from have no default and are not filled by setProperties, so
     * validateProperties rejects them while they are empty.
     */
    public static String WF_MAIL_FROM = "WorkflowMailFrom";
    public static String WF_MAIL_SMTP_PORT = "WorkflowMailSMTPPort";
    public static String DEFAULT_WF_MAIL_SMTP_PORT = "25";
    /** Workflow monitor interval. default is 30 seconds */
    public static String WF_MONITOR_INTERVAL_SECS = "WorkflowMonitorIntervalSeconds";
    /**
     * The key constant has the WF_ prefix but its default does not; setProperties pairs
     * WF_MONITOR_INTERVAL_SECS with DEFAULT_MONITOR_INTERVAL_SECS.
     */
    public static String DEFAULT_MONITOR_INTERVAL_SECS = "30";
    /** Workflow task notifier implementation class */
    public static String WF_TASK_NOTIFIER_IMPL_CLASS = "WorkflowTaskNotifierImplClass";
    public static String DEFAULT_WF_TASK_NOTIFIER_IMPL_CLASS = "com.garderen.cms.server.wf.pws.PWSAssignmentNotifier";
    /** Workflow escalation notification handler */
    public static String NOTIFICATION_ESCALATE_DFLT_HANDLER = "WorkflowEscalationDefaultHandler";
    /**
     * Both default handlers name the same class, while the plain handler keys below default to
     * empty.
     */
    public static String DEFAULT_NOTIFICATION_ESCALATE_DFLT_HANDLER = "com.garderen.cms.server.wf.pws.PWSEventHandler";
    public static String NOTIFICATION_ESCALATE_HANDLER = "WorkflowEscalationHandler";
    public static String DEFAULT_NOTIFICATION_ESCALATE_HANDLER = "";
    /** Model audit notification handler */
    public static String NOTIFICATION_AUDIT_DFLT_HANDLER = "NotificationAuditDefaultHandler";
    public static String DEFAULT_NOTIFICATION_AUDIT_DFLT_HANDLER = "com.garderen.cms.server.wf.pws.PWSEventHandler";
    public static String NOTIFICATION_AUDIT_HANDLER = "NotificationAuditHandler";
    public static String DEFAULT_NOTIFICATION_AUDIT_HANDLER = "";
    /** Default action for versioning */
    public static String VERSION_DFLT_ACTION = "VersionDefaultAction";
    public static String DEFAULT_VERSION_DFLT_ACTION = "RETIRE";
    /** Path separator used for process engine component names */
    public static String MODEL_PATH_SEPARATOR = "ModelPathSeparator";
    public static String DEFAULT_MODEL_PATH_SEPARATOR = "/";

    /**
     * Set only by the two-argument constructor; after the no-argument constructor it stays null
     * and getParentConfigId returns null.
     */
    private String mParentConfigId;


    /**
     * Sets neither an environment nor a parent id, so any later call that relies on the
     * environment set through setActionMgrEnv depends on the caller supplying one some other way.
     */
    public NewPWSActionMgr() {
    }

     /**
     *
     * @param env IActionMgrEnv
     * @param parentConfigId String
     */
    public NewPWSActionMgr(IActionMgrEnv env, String parentConfigId) {
        // Hands the environment to the base class, where the property and template operations used
        // by the other methods are expected to come from.
        setActionMgrEnv(env);
        mParentConfigId = parentConfigId;
    }

    /**
     * @return ConfigProperty[]
     */
    public ConfigProperty[] getProperties() {
        // Properties are added in a fixed order and the returned array keeps that order; each
        // entry pairs a key constant with the description shown for it.
        ArrayList list = new ArrayList();
        ConfigProperty prop = new ConfigProperty(BULK_REMOVE_SIZE, "Maximum number of process instance to be removed in one bulk operation");
        list.add(prop);
        prop = new ConfigProperty(EXTENSION_JAR_URLS, "URLs of additional JARs used by (or containing) various PWS extensions");
        list.add(prop);
        prop = new ConfigProperty(PRIORITY_MAX, "Priority maximum. The priority is integer within the interval <-MAX,MAX>");
        list.add(prop);
        prop = new ConfigProperty(CMD_EXECUTOR_CLASS, "Command line executor class name");
        list.add(prop);
        prop = new ConfigProperty(CMD_SERVICE_DEF_IMPORTER_CLASS, "Command line service definition importer class name");
        list.add(prop);
        prop = new ConfigProperty(CMD_ENCODING, "Command line program character encoding");
        list.add(prop);
        prop = new ConfigProperty(EJB_EXECUTOR_CLASS, "EJB executor class name");
        list.add(prop);
        prop = new ConfigProperty(EJB_SERVICE_DEF_IMPORTER_CLASS, "EJB service definition importer class name");
        list.add(prop);
        prop = new ConfigProperty(WF_EXECUTOR_CLASS, "Workflow executor class name");
        list.add(prop);
        prop = new ConfigProperty(WF_SERVICE_DEF_IMPORTER_CLASS, "Workflow service definition importer class name");
        list.add(prop);
        prop = new ConfigProperty(JAVA_EXECUTOR_CLASS, "Java object executor class name");
        list.add(prop);
        prop = new ConfigProperty(JAVA_SERVICE_DEF_IMPORTER_CLASS, "Java class service definition importer class name");
        list.add(prop);
        prop = new ConfigProperty(WS_EXECUTOR_CLASS, "WS executor class name");
        list.add(prop);
        prop = new ConfigProperty(WS_SERVICE_DEF_IMPORTER_CLASS, "WS service definition importer class name");
        list.add(prop);
        prop = new ConfigProperty(WS_CALL_TIMEOUT, "Timeout (milliseconds) for webservice call");
        list.add(prop);
        prop = new ConfigProperty(XML_PARSER_VALIDATE, "Indicates that parser should validate (true/false)");
        list.add(prop);
        prop = new ConfigProperty(XML_PARSER_SCHEMADIR, "XML schema directory");
        list.add(prop);
        prop = new ConfigProperty(XML_PARSER_NONAMESPACESCHEMA, "Forced noNamespaceSchema for XML parsing (URL, path or filename)");
        list.add(prop);
        prop = new ConfigProperty(XML_PARSER_SCHEMABASEURL, "Path or URL to prepend to the Schema filename");
        list.add(prop);
        prop = new ConfigProperty(XML_PARSER_TRYNOSCHEMARESOLVE, "Try import XML first without Schema Resolver (true/false)");
        list.add(prop);
        prop = new ConfigProperty(XML_PARSER_TRYNOFORCEDSCHEMA, "Try import XML first without forced schema (true/false)");
        list.add(prop);
        prop = new ConfigProperty(APP_SERVER_SECURE_CONNECTION, "App server secure connection");
        list.add(prop);
        prop = new ConfigProperty(APP_SERVER_HTTP_PORT, "HTTP port number");
        list.add(prop);
        prop = new ConfigProperty(APP_SERVER_PLATFORM, "Application server platform (weblogic or websphere)");
        list.add(prop);
        prop = new ConfigProperty(WF_MAIL_HOST, "SMTP server hostname.");
        list.add(prop);
        prop = new ConfigProperty(WF_MAIL_FROM, "Email address of workflow email notifier.");
        list.add(prop);
        prop = new ConfigProperty(WF_MAIL_SMTP_PORT, "SMTP server port number.");
        list.add(prop);
        prop = new ConfigProperty(WF_MONITOR_INTERVAL_SECS, "Workflow monitor interval in seconds.");
        list.add(prop);
        prop = new ConfigProperty(WF_TASK_NOTIFIER_IMPL_CLASS, "Classname for sending workflow assignment email notification.");
        list.add(prop);
        // The plain escalation handler is listed before its default handler; the audit pair below
        // follows the same order.
        prop = new ConfigProperty(NOTIFICATION_ESCALATE_HANDLER, "Escalation notification handler");
        list.add(prop);
        prop = new ConfigProperty(NOTIFICATION_ESCALATE_DFLT_HANDLER, "Escalation notification default handler");
        list.add(prop);
        prop = new ConfigProperty(NOTIFICATION_AUDIT_HANDLER, "Audit notification handler");
        list.add(prop);
        prop = new ConfigProperty(NOTIFICATION_AUDIT_DFLT_HANDLER, "Audit notification default handler");
        list.add(prop);
        prop = new ConfigProperty(VERSION_DFLT_ACTION, "Default action for versioning");
        list.add(prop);
        prop = new ConfigProperty(MODEL_PATH_SEPARATOR, "Path separator for process engine component names");
        list.add(prop);

        // The list holds 35 entries, so the array is sized to exactly 35; because it is large
        // enough, toArray fills and returns this same array.
        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[])list.toArray(propArray);

        return propArray;
    }

    /**
     * @return ActionStepMgr
     */
    public ActionStepMgr getActionStepMgr() {
        // Returns null, meaning this manager supplies no step manager.
        return null;
    }

    /**
     * @return ComponentUpdate[]
     */
    public ComponentUpdate[] getComponentUpdates() {
        // Returns null, meaning no component updates are reported.
        return null;
    }

    /**
     * @return String[]
     */
    public String[] getTemplateNames() {
        // The only template is TEMPLATE, the same path that doConfigSpaceOperations processes.
        String[] templates = new String[1];
        templates[0] = TEMPLATE;
        return templates;
    }

    /**
     * @return ConfigStatus
     * @throws ConfigException
     */
    public ConfigStatus doConfigSpaceOperations() throws ConfigException {
        // Defaults must be written before the template runs; if this step came later, the template
        // would read null or empty values for any property the user left blank.
        setProperties();
        // The template operations come from the base class and receive this manager, presumably so
        // the template can read the property values just filled in.
        CfgTemplateResult result = getTemplateOps().processTemplate(TEMPLATE, this);
        // The template's status is returned unchanged; validateProperties is not called on this
        // path.
        ConfigStatus status = result.getConfigStatus();
        return status;
    }

    /**
     * @return ActionMgrBase[]
     * @throws ConfigException
     */
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException {
        // The method ends up returning null, which tells the caller there are no contained action
        // managers.
        ActionMgrBase[] containedMgrs = new ActionMgrBase[1];
        containedMgrs = null;
        return containedMgrs;
    }

    /**
     *
     * @return String
     * @throws ConfigException
     */
    public String getParentConfigId() throws ConfigException {
        return mParentConfigId;
    }

    /**
     * Check that mail host property is set.
     *
     * @return ConfigStatus status
     */
    public ConfigStatus verifyMailHost() throws ConfigException {
        // Null and the empty string are treated alike; either one yields the error for this check
        // instead of OK.
        String mailHost = this.getPropertyValue(WF_MAIL_HOST);
        if (mailHost == null || mailHost.length() == 0) {
            return ConfigStatus.createError(PwsConfigMgrMsg.getMsgObject("4"));
        }
        return ConfigStatus.getOK();
    }

    /**
     * Verify the mail from address.
     *
     * @return ConfigStatus
     */
    public ConfigStatus verifyMailFromAddress()
            throws ConfigException {
        String mailFrom = getPropertyValue(WF_MAIL_FROM);
        if (mailFrom == null || mailFrom.length() == 0) {
            return ConfigStatus.createError(PwsConfigMgrMsg.getMsgObject("3"));
        }
        // Only the presence of '@' is checked: "ops@host" passes and "ops" fails, and a value of
        // just "@" also passes.
        if (mailFrom.indexOf('@') == -1) {
            return ConfigStatus.createError(PwsConfigMgrMsg.getMsgObject("3"));
        }
        return ConfigStatus.getOK();
    }

    /**
     * Verify the SMTP port property.
     *
     * @return ConfigStatus
     */
    public ConfigStatus verifySMTPPort() throws ConfigException {
        // No default is written for this key in setProperties, so a blank port fails here even
        // though a default constant exists.
        String smtpPort = getPropertyValue(WF_MAIL_SMTP_PORT);
        if (smtpPort == null || smtpPort.length() == 0) {
            return ConfigStatus.createError(PwsConfigMgrMsg.getMsgObject("5"));
        }
        try
        {
            // The text is parsed as a signed decimal integer and unboxed. For example "25" passes,
            // while "0" and "-5" fail the check below. "abc", " 25" and values beyond the int
            // range such as "99999999999" throw NumberFormatException and are caught. There is no
            // upper bound, so "70000" is accepted.
            int port = new Integer(smtpPort);        
            if (port < 1){
                return ConfigStatus.createError(PwsConfigMgrMsg.getMsgObject("5"));
            }            
        }
        catch(NumberFormatException nfe)
        {
            return ConfigStatus.createError(PwsConfigMgrMsg.getMsgObject("5"));
        }
        
        return ConfigStatus.getOK();
    }

    /**
     * @return ConfigStatus
     */
    public ConfigStatus validateProperties() {
        // The checks run in the fixed order host, sender, port, and the first ERROR status is
        // returned. The port status is returned as it is, OK or not.
        try {
            ConfigStatus status = verifyMailHost();
            // Only the ERROR code stops the chain here; any other status code lets the next check
            // run.
            if (status.getConfigStatusCode() == ConfigStatusCode.ERROR) {
                return status;
            }

            status = verifyMailFromAddress();
            if (status.getConfigStatusCode() == ConfigStatusCode.ERROR) {
                return status;
            }
            status = verifySMTPPort();
            return status;
        } catch (Exception e) {
            s_logCat.debug("Got Exception:", e);
            return ConfigStatus.createError(PwsConfigMgrMsg.getMsgObject("2"));
        }
    }

    /**
     * Each step reads one property and writes its default only when the value is null or empty. A
     * non-empty value the user set is never overwritten, and running the method twice changes
     * nothing the second time.
     */
    private void setProperties() throws ConfigException {
        String value = getPropertyValue(BULK_REMOVE_SIZE);
        if (value == null || value.length() == 0) {
            setPropertyValue(BULK_REMOVE_SIZE, DEFAULT_BULK_REMOVE_SIZE);
        }

        value = getPropertyValue(EXTENSION_JAR_URLS);
        // The statements below have no braces, so each if guards only the single setPropertyValue
        // call after it.
        if (value == null || value.length() == 0)
        	setPropertyValue(EXTENSION_JAR_URLS, DEFAULT_EXTENSION_JAR_URLS);

        value = getPropertyValue(PRIORITY_MAX);
        if (value == null || value.length() == 0)
        	setPropertyValue(PRIORITY_MAX, DEFAULT_PRIORITY_MAX);
        
        value = getPropertyValue(CMD_EXECUTOR_CLASS);
        if (value == null || value.length() == 0)
        	setPropertyValue(CMD_EXECUTOR_CLASS, DEFAULT_CMD_EXECUTOR_CLASS);
        
        value = getPropertyValue(CMD_SERVICE_DEF_IMPORTER_CLASS);
        if (value == null || value.length() == 0)
        	setPropertyValue(CMD_SERVICE_DEF_IMPORTER_CLASS, DEFAULT_CMD_SERVICE_DEF_IMPORTER_CLASS);
        
        value = getPropertyValue(CMD_ENCODING);
        if (value == null || value.length() == 0)
        	setPropertyValue(CMD_ENCODING, DEFAULT_CMD_ENCODING);
        
        value = getPropertyValue(EJB_EXECUTOR_CLASS);
        if (value == null || value.length() == 0)
        	setPropertyValue(EJB_EXECUTOR_CLASS, DEFAULT_EJB_EXECUTOR_CLASS);
        
        value = getPropertyValue(EJB_SERVICE_DEF_IMPORTER_CLASS);
        if (value == null || value.length() == 0)
        	setPropertyValue(EJB_SERVICE_DEF_IMPORTER_CLASS, DEFAULT_EJB_SERVICE_DEF_IMPORTER_CLASS);
        
        value = getPropertyValue(WF_EXECUTOR_CLASS);
        if (value == null || value.length() == 0)
        	setPropertyValue(WF_EXECUTOR_CLASS, DEFAULT_WF_EXECUTOR_CLASS);
        
        value = getPropertyValue(WF_SERVICE_DEF_IMPORTER_CLASS);
        if (value == null || value.length() == 0)
        	setPropertyValue(WF_SERVICE_DEF_IMPORTER_CLASS, DEFAULT_WF_SERVICE_DEF_IMPORTER_CLASS);
        
        value = getPropertyValue(JAVA_EXECUTOR_CLASS);
        if (value == null || value.length() == 0)
        	setPropertyValue(JAVA_EXECUTOR_CLASS, DEFAULT_JAVA_EXECUTOR_CLASS);
        
        value = getPropertyValue(JAVA_SERVICE_DEF_IMPORTER_CLASS);
        if (value == null || value.length() == 0)
        	setPropertyValue(JAVA_SERVICE_DEF_IMPORTER_CLASS, DEFAULT_JAVA_SERVICE_DEF_IMPORTER_CLASS);
         
        value = getPropertyValue(WS_EXECUTOR_CLASS);
        if (value == null || value.length() == 0)
        	setPropertyValue(WS_EXECUTOR_CLASS, DEFAULT_WS_EXECUTOR_CLASS);
        
        value = getPropertyValue(WS_SERVICE_DEF_IMPORTER_CLASS);
        if (value == null || value.length() == 0)
        	setPropertyValue(WS_SERVICE_DEF_IMPORTER_CLASS, DEFAULT_WS_SERVICE_DEF_IMPORTER_CLASS);
        
        value = getPropertyValue(WS_CALL_TIMEOUT);
        if (value == null || value.length() == 0)
        	setPropertyValue(WS_CALL_TIMEOUT, DEFAULT_WS_CALL_TIMEOUT);
        
        value = getPropertyValue(XML_PARSER_VALIDATE);
        if (value == null || value.length() == 0)
        	setPropertyValue(XML_PARSER_VALIDATE, DEFAULT_XML_PARSER_VALIDATE);
        
        value = getPropertyValue(XML_PARSER_SCHEMADIR);
        if (value == null || value.length() == 0)
        	setPropertyValue(XML_PARSER_SCHEMADIR, DEFAULT_XML_PARSER_SCHEMADIR);
        
        value = getPropertyValue(XML_PARSER_NONAMESPACESCHEMA);
        // This key and XML_PARSER_SCHEMABASEURL are checked for null only: a null value is
        // replaced with the default, and an empty value is kept as given.
        if (value == null)
        	setPropertyValue(XML_PARSER_NONAMESPACESCHEMA, DEFAULT_XML_PARSER_NONAMESPACESCHEMA);
        
        value = getPropertyValue(XML_PARSER_SCHEMABASEURL);
        if (value == null)
        	setPropertyValue(XML_PARSER_SCHEMABASEURL, DEFAULT_XML_PARSER_SCHEMABASEURL);
        
        value = getPropertyValue(XML_PARSER_TRYNOSCHEMARESOLVE);
        if (value == null || value.length() == 0)
        	setPropertyValue(XML_PARSER_TRYNOSCHEMARESOLVE, DEFAULT_XML_PARSER_TRYNOSCHEMARESOLVE);
        
        value = getPropertyValue(XML_PARSER_TRYNOFORCEDSCHEMA);
        if (value == null || value.length() == 0)
        	setPropertyValue(XML_PARSER_TRYNOFORCEDSCHEMA, DEFAULT_XML_PARSER_TRYNOFORCEDSCHEMA);
        
        value = getPropertyValue(APP_SERVER_SECURE_CONNECTION);
        if (value == null || value.length() == 0)
        	setPropertyValue(APP_SERVER_SECURE_CONNECTION, DEFAULT_APP_SERVER_SECURE_CONNECTION);
        
        value = getPropertyValue(APP_SERVER_HTTP_PORT);
        if (value == null || value.length() == 0)
        	setPropertyValue(APP_SERVER_HTTP_PORT, DEFAULT_APP_SERVER_HTTP_PORT);
        
        value = getPropertyValue(APP_SERVER_PLATFORM);
        if (value == null || value.length() == 0)
        	setPropertyValue(APP_SERVER_PLATFORM, DEFAULT_APP_SERVER_PLATFORM);
        
        // The default handler is filled before the plain handler, but each pair is independent;
        // neither value is derived from the other.
        value = getPropertyValue(NOTIFICATION_ESCALATE_DFLT_HANDLER);
        if (value == null || value.length() == 0)
        	setPropertyValue(NOTIFICATION_ESCALATE_DFLT_HANDLER, DEFAULT_NOTIFICATION_ESCALATE_DFLT_HANDLER);
        
        value = getPropertyValue(NOTIFICATION_ESCALATE_HANDLER);
        if (value == null || value.length() == 0)
        	setPropertyValue(NOTIFICATION_ESCALATE_HANDLER, DEFAULT_NOTIFICATION_ESCALATE_HANDLER);
        
        value = getPropertyValue(NOTIFICATION_AUDIT_DFLT_HANDLER);
        if (value == null || value.length() == 0)
        	setPropertyValue(NOTIFICATION_AUDIT_DFLT_HANDLER, DEFAULT_NOTIFICATION_AUDIT_DFLT_HANDLER);
        
        value = getPropertyValue(NOTIFICATION_AUDIT_HANDLER);
        if (value == null || value.length() == 0)
        	setPropertyValue(NOTIFICATION_AUDIT_HANDLER, DEFAULT_NOTIFICATION_AUDIT_HANDLER);
        
        value = getPropertyValue(VERSION_DFLT_ACTION);
        if (value == null || value.length() == 0)
        	setPropertyValue(VERSION_DFLT_ACTION, DEFAULT_VERSION_DFLT_ACTION);
        
        value = getPropertyValue(MODEL_PATH_SEPARATOR);
        if (value == null || value.length() == 0)
        	setPropertyValue(MODEL_PATH_SEPARATOR, DEFAULT_MODEL_PATH_SEPARATOR);

        // Mail host, mail from and SMTP port are not among the properties filled here, so they
        // keep whatever value the user supplied.
        value = getPropertyValue(WF_MONITOR_INTERVAL_SECS);
        if (value == null || value.length() == 0)
        	setPropertyValue(WF_MONITOR_INTERVAL_SECS, DEFAULT_MONITOR_INTERVAL_SECS);
        
        value = getPropertyValue(WF_TASK_NOTIFIER_IMPL_CLASS);
        if (value == null || value.length() == 0)
        	setPropertyValue(WF_TASK_NOTIFIER_IMPL_CLASS, DEFAULT_WF_TASK_NOTIFIER_IMPL_CLASS);
    }

    /**
     * Static logger used only by the catch block in validateProperties; it is declared after the
     * other fields but is initialized when the class loads, before any instance method can run.
     */
    static ContextLogger s_logCat = LoggingManager.getContextLogger(NewPWSActionMgr.class.getName());
    /**
     * Classpath-style resource path of the configuration template; getTemplateNames and
     * doConfigSpaceOperations both use this constant, so the reported template and the processed
     * one stay the same.
     */
    public static final String TEMPLATE =
            "/com/garderen/pws/config/template/pwscomp_cfg.xml";
}
