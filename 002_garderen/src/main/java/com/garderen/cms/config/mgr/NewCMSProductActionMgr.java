/*
 * Installs and configures one content management server instance through the configuration
 * framework's action-manager base class. Most ids and paths are derived on demand from the
 * InstanceName and AgentId properties, so those must be set before the id, directory or step
 * methods are called. getActionStepMgr adds four steps in this order: config-space work that
 * processes XML templates and then the contained JDBC and PWS managers, local directory and
 * properties-file work on the agent host, a commit that pushes config files, and table creation.
 * The JDBC and PWS managers are cached in fields and shared between the config-space step and
 * getContainedActionMgrs. A table step that does not return an error sets the flag that
 * getComponentUpdates reads.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.config.client.agent.IFileOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.csconfig.NewJDBCActionMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.component.LoggingComponent;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.config.component.PWSComponent;
import com.garderen.pws.config.mgr.NewPWSActionMgr;
import com.garderen.util.License;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Property storage, config space access, template processing and the local agent context all come
 * from ActionMgrBase. This class supplies the product's property list, its derived ids and paths,
 * and its install steps.
 */
public class NewCMSProductActionMgr extends ActionMgrBase
{
   /**
    * Property names: these keys are passed to getPropertyValue and setPropertyValue and are the
    * names listed by getProperties. INSTANCE_NAME feeds every product id and path, and AGENT_ID
    * selects the agent component used for host and directory lookups.
    */
   public static final String INSTANCE_NAME= "InstanceName";
   public static final String LICENSE_KEY = "LicenseKey";
   public static final String SERIAL_NUMBER = "SerialNumber";
   public static final String AGENT_ID = "AgentId";
   public static final String WEBLOGIC_TARGET = "VgnVCMServer";

   public static final String BEAHOME_DIRECTORY = "BEAHomeDirectory";
   public static final String JAVA_DIRECTORY = "JavaDirectory";
   public static final String WEBLOGIC_ADMINPORT = "WebLogicAdminPort";
   public static final String WEBLOGIC_ADMINNAME = "WebLogicAdminName";
   public static final String WEBLOGIC_ADMINPASSWORD= "WebLogicAdminPassword";
   public static final String WEBLOGIC_ADMINSERVER = "WebLogicAdminServer";
   public static final String DEFAULT_FILESOURCE_DIR = "DefaultFileSourceDirectory";

   /**
    * YES and NO are the two options offered for IsMemberOfCluster in getProperties.
    */
   public static final String YES= "YES";
   public static final String NO = "NO";
   public static final String SKIP = "SKIP";

   public static final String VCM_PORT="VCMPort";
   public static final String VCM_SSL_PORT="VCMSSLPort";
   public static final String MULTICAST_IP_ADDRESS="MulticastIPAddress";
   public static final String NODE_MANAGER="NodeMgr";
   public static final String IS_MEMBER_OF_CLUSTER="IsMemberOfCluster";
   public static final String CLUSTER_NAME="ClusterName";

   public static final String DEBUG_ENABLE = "DebugEnable";
   public static final String DEBUG_SUSPEND = "DebugSuspend";
   public static final String DEBUG_PORT = "DebugPort";

   public static final String WF_ADAPTER_CLASSNAME = "WfAdapterClassname";
   public static final String WF_EVENT_LISTENER_CLASSNAMES = "WfEventListenerClassnames";
   /**
    * Resource paths of XML templates handed to the template processor. The product, CMS and global
    * templates are the ones getTemplateNames reports, and doConfigSpaceOperations processes them
    * before the three DA registration templates.
    */
   public static final String PROD_TEMPLATE_NAME = "/com/garderen/cms/config/template/cmsprod_cfg.xml";
   public static final String GLOBAL_TEMPLATE_NAME = "/com/garderen/cms/config/template/cmsglobal_cfg.xml";
   public static final String CMS_TEMPLATE_NAME = "/com/garderen/cms/config/template/cms_cfg.xml";
   public static final String PATCH7305_CMS_TEMPLATE_NAME = "/com/garderen/cms/config/template/patch7305_cms_cfg.xml";
   public static final String DA_RTYPE_TEMPLATE_NAME = "/com/garderen/cms/config/template/da_resourcetype_reg.xml";
   public static final String DA_CTYPE_TEMPLATE_NAME = "/com/garderen/cms/config/template/da_contenttype_reg.xml";
   public static final String DA_HTYPE_TEMPLATE_NAME = "/com/garderen/cms/config/template/da_handlertype_reg.xml";
   public static final String WF_NOTIFIER_CLASSNAME = "WfNotifierClassname";

   public static final String ASSIGNMENT_EMAIL_ENABLE = "AssignmentEmailEnable";
   public static final String COMPLETION_EMAIL_ENABLE = "CompletionEmailEnable";
   public static final String  ESCALATION_EMAIL_ENABLE = "EscalationEmailEnable";
   public static final String ASSIGNMENT_EMAIL_URI = "AssigmentEmailUri";
   public static final String  COMPLETION_EMAIL_URI = "CompletionEmailUri";
   public static final String  ESCALATION_EMAIL_URI = "EscalationEmailUri";
   public static final String  JOB_SUSPEND_EMAIL_URI = "JobSuspendEmailUri";

   public static final String AUTOPUBLISH_ADVISORY_EMAIL_URI = "AutopublishAdvisoryEmailUri";
   public static final String AUTOPUBLISH_UNPUBLISH_EMAIL_URI = "AutopublishUnpublishEmailUri";

   public static final String EMAIL_DISPLAY_NAME = "EmailDisplayName";

   public static final String MONITOR_ARCHIVE_INTERVAL = "MonitorArchiveInterval";
   public static final String DEFAULT_MONITOR_ARCHIVE_INTERVAL = "60";

   public static final String MONITOR_SEARCH_INTERVAL = "MonitorSearchInterval";
   public static final String DEFAULT_MONITOR_SEARCH_INTERVAL = "60";

   public static final String MONITOR_DP_JOB_INTERVAL = "MonitorDpJobInterval";
   public static final String DEFAULT_MONITOR_DP_JOB_INTERVAL = "60";

   public static final String MONITOR_DP_ENDPOINT_INTERVAL = "MonitorDpEndpointInterval";
   public static final String DEFAULT_MONITOR_DP_ENDPOINT_INTERVAL = "60";

   public static final String MONITOR_DP_ENDPOINT_HEARTRATE = "MonitorDpEndpointHeartrate";
   public static final String DEFAULT_MONITOR_DP_ENDPOINT_HEARTRATE = "300";

   public static final String MONITOR_DP_RESOURCE_INTERVAL = "MonitorDpResourceInterval";
   public static final String DEFAULT_MONITOR_DP_RESOURCE_INTERVAL = "86400";

   public static final String MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD = "MonitorDpResourceJobGCThreshold";
   public static final String DEFAULT_MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD = "100";

   public static final String MONITOR_DP_RESOURCE_SNAPSHOT_GC_THRESHOLD = "MonitorDpResourceSnapshotGCThreshold";
   public static final String DEFAULT_MONITOR_DP_RESOURCE_SNAPSHOT_GC_THRESHOLD = "86400";

   public static final String MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE = "MonitorDpResourceSnapshotGCChunkSize";
   public static final String DEFAULT_MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE = "20";

   public static final String ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL = "ECDPollingInterval";
   public static final String DEFAULT_ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL = "2";
   public static final String DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT = "DMIECDTimeout";
   public static final String DEFAULT_DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT = "20";
   public static final String DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT = "DMUECDTimeout";
   public static final String DEFAULT_DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT = "120";
   public static final String DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT = "DMCECDTimeout";
   public static final String DEFAULT_DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT = "20";
   public static final String GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT = "GORECDTimeout";
   public static final String DEFAULT_GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT = "120";
   public static final String RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT = "RMOECDTimeout";
   public static final String DEFAULT_RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT = "300";

   // Deprecated
   public static final String ASSIGN_EMAIL_SUBJECT = "AssignEmailSubject";
   public static final String ASSIGN_EMAIL_BODY = "AssignEmailBody";

   public static final String WF_CHECKPOINT_START_TIME = "WfCheckpointStartTime";
   public static final String WF_CHECKPOINT_END_TIME = "WfCheckpointEndTime";
   public static final String WF_CHECKPOINT_INTERVAL = "WfCheckpointInterval";
   public static final String WF_CHECKPOINT_INTERVAL_TYPE = "WfCheckpointIntervalType";
   public static final String WF_CHECKPOINT_PURGE_AUDIT = "WfCheckpointPurgeAudit";

   public static final String WF_CHECKPOINT_PURGE_MAX = "WfCheckpointPurgeMax";
   public static final String DEFAULT_WF_CHECKPOINT_PURGE_MAX = "1000";

   /**
    * Shared logger: verifyInstance writes debug lines to it, and each properties-file writer logs
    * an info line after writing.
    */
   static ContextLogger cat = LoggingManager.getContextLogger(NewCMSProductActionMgr.class.getName());

   /**
    * Set only by InstallTables after a table install that is not an error; getComponentUpdates
    * returns null until then.
    */
   private boolean mCreated=false;
   /**
    * Cached sub-managers built on first use by their getters. setPropertyValue drops the JDBC one
    * when an admin or agent property changes, so the next getter call rebuilds it.
    */
   private NewJDBCActionMgr mNewJDBCActionMgr;
   private NewPWSActionMgr mNewPWSActionMgr;

   public NewCMSProductActionMgr()
    {
    }

   /**
    * Lazily builds the JDBC manager from the current environment, the local agent context and the
    * CMS config id. Because the config id depends on InstanceName, that property must be set
    * first. The same instance is then returned to doConfigSpaceOperations and
    * getContainedActionMgrs.
    */
   public NewJDBCActionMgr getNewJDBCActionMgr() throws ConfigException
   {
      if (mNewJDBCActionMgr == null)
         mNewJDBCActionMgr = new NewJDBCActionMgr(getActionMgrEnv(), getLocalAgentContext(), getCMSConfigId());
      return mNewJDBCActionMgr;
   }

   /**
    * Same lazy pattern for the PWS manager, without the local agent context; setPropertyValue does
    * not reset this field.
    */
   public NewPWSActionMgr getPWSActionMgr() throws ConfigException
   {
      if (mNewPWSActionMgr == null)
         mNewPWSActionMgr = new NewPWSActionMgr(getActionMgrEnv(), getCMSConfigId());
      return mNewPWSActionMgr;
   }


   public String getCMSType()
   {
      return CMSComponent.TYPE_STR;
   }

   /**
    * Returns the same string as getProductId: the fixed prefix followed by InstanceName.
    */
   public String getMyCfgId() throws ConfigException
   {
      return "/vcm-" + getPropertyValue(INSTANCE_NAME);
   }


    /**
     * Gets the Content Management Services config id for this product (ie
     * "MyConfigId/cmsvcs").
     * @return string representing the config id for this product's Content
     * Management Services.
     */
    public String getCMSvcsId() throws ConfigException
    {
        // For a product id /P this gives /P/cmsvcs; getCDSvcsId builds /P/cdsvcs the same way.
        return getMyCfgId() + "/" + "cmsvcs";
    }

    /**
     * Gets the Content Management Services type.
     * @return string representing the type of the Content Management Services.
     */
    public String getCMSvcsType() throws ConfigException
    {
        return "vcm.cm.svcs";
    }

    /**
     * Gets the Content Deployment Services config id for this product (ie
     * "MyConfigId/cdsvcs").
     * @return string representing the config id for this product's Content
     * Deployment Services.
     */
    public String getCDSvcsId() throws ConfigException
    {
        return getMyCfgId() + "/" + "cdsvcs";
    }

    /**
     * Gets the Content Deployment Services type.
     * @return string representing the type of the Content Deployment Services.
     */
    public String getCDSvcsType() throws ConfigException
    {
        return "vcm.cd.svcs";
    }

   /**
    * Gets the system user for this installation.
    */
   public String getVCMSystemUser() throws ConfigException
   {
      // The admin name property also serves as the system user; createTables passes it to the
      // table install.
      return getPropertyValue(WEBLOGIC_ADMINNAME);
   }

   /**
    * Gets the system password for this installation.
    */
   public String getVCMSystemPass() throws ConfigException
   {
      return getPropertyValue(WEBLOGIC_ADMINPASSWORD);
   }

   // Accessors for the workflow properties.
   public String getWfEngineAdapterClassname()
   {
      // These workflow getters delegate to static getters on CMSProduct; no state of this manager
      // is passed to them.
      return CMSProduct.getWfEngineAdapterClassname();
   }

   public String getWfAssignmentEmailUri()
   {
      return CMSProduct.getWfAssignmentEmailUri();
   }

   public String getAutopublishAdvisoryEmailUri()
   {
      return CMSProduct.getAutopublishAdvisoryEmailUri();
   }

   public String getAutopublishUnpublishEmailUri()
   {
      return CMSProduct.getAutopublishUnpublishEmailUri();
   }

   public String getWfEmailDisplayName()
   {
      return CMSProduct.getWfEmailDisplayName();
   }

   public String getWfProcessCompletionUri()
   {
      return CMSProduct.getWfProcessCompletionUri();
   }

   public String getWfEscalationEmailUri()
   {
      return CMSProduct.getWfEscalationEmailUri();
   }

   public String getJobSuspendEmailUri()
   {
      return CMSProduct.getJobSuspendEmailUri();
   }

   public String getWfEventListenerClassnames()
   {
      return CMSProduct.getWfEventListenerClassnames();
   }

   public String getWfNotifierClassname()
   {
      return CMSProduct.getWfNotifierClassname();
   }

   public String getWfAssignmentEmailEnable()
   {
      // The three email enable flags and the purge-audit flag are fixed to the string true; no
      // property is read.
      return Boolean.TRUE.toString();
   }

   public String getWfCompletionEmailEnable()
   {
      return Boolean.TRUE.toString();
   }

   public String getWfEscalationEmailEnable()
   {
      return Boolean.TRUE.toString();
   }

   public String getWfCheckpointPurgeAudit()
   {
      return Boolean.TRUE.toString();
   }

   public String getWfAssignEmailSubject()
   {
      // this is deprecated
      return "Workflow Task Assignment";
   }

   /**
    * The ${...} placeholders are returned as literal text.
    */
   public String getWfAssignEmailBody()
   {
      // this is deprecated
      return "Task \"${taskName}\" (id=${taskId}) assigned at ${taskAssignmentTime}.";
   }

   /**
   * Get the Default File Source directory.
   * @return the directory for the file source
   */
   public String getDefaultFileSourceDirectory() throws ConfigException
   {
      // Uses the property when it is set. A null or empty value falls back to the staticfiles
      // folder under the working directory, so a working directory W gives W/staticfiles once
      // normalized.
      String dir = getPropertyValue(DEFAULT_FILESOURCE_DIR);
      if (dir == null || dir.length() == 0)
         dir = normalizePath(getWorkingDirectory() + "/staticfiles");
      return dir;
   }


   /**
    * Get the working directory for this product
    * @return the working directory for this product
    */
   public String getWorkingDirectory() throws ConfigException
   {
      // The CMS config id already begins with a slash, because the product id starts with one.
      // Appending it to the agent working directory without a separator therefore still gives a
      // path: agent directory /opt/agent and config id /P/N give /opt/agent/P/N/working before
      // normalizePath adapts it to the host.
      return normalizePath(getAgentWorkingDirectory() + getCMSConfigId() + "/working");
   }


   /**
    * Get the temporary/scratch directory for this product
    * @return the temporary/scratch directory for this product
    */
   public String getTempDirectory() throws ConfigException
   {
      return normalizePath(getWorkingDirectory() + "/temp");
   }

   /**
    * Get the Id for the CMS component.
    * @return the Id for the CMS component
    */
   public String getCMSConfigId() throws ConfigException
   {
      // Product id followed by the CMS component's node name. The conf, working, temp and imports
      // paths are all built under this root.
      String cmsConfigId = getProductId() + "/" + CMSComponent.getNodeName();
      return cmsConfigId;
   }

   /**
    * Get the Id for the PWS component.
    * @return the Id for the PWS component
    */
   public String getPWSConfigId() throws ConfigException
   {
      // The PWS node sits under the CMS node: node names N and W under product /P give /P/N/W.
      String pwsConfigId = getCMSConfigId() + "/" + PWSComponent.getNodeName();
      return pwsConfigId;
   }

   /**
    * Get the relative location of the configuration properties file
    * @return the relative path
    */
   public String getRelativeConfigFile() throws ConfigException
   {
      // The CMS config file is relative to the agent working directory.
      return getCMSConfigId() + "/conf/cms.cfg";
   }

   /**
    * Get the CMS product name.
    * @return the CMS product name.
    */
   public String getCMSProductName() throws ConfigException
   {
      String productName = getProductId();
      // The product id always starts with a slash, so substring(1) strips only that character; /P
      // becomes P.
      productName = productName.substring(1, productName.length());

      return productName;
   }

   /**
    * Callers must handle a null result, unlike getAgentComponent, which throws.
    */
   public String getActiveConfigAgentId()
   {
      try
      {
         return getPropertyValue(AGENT_ID);
      }
      catch(Exception ex)
      {
         // Do not propagate; report no agent id instead.
         return null;
      }
   }

   public String[] getTemplateNames()
   {
      // Lists the three main templates in the order doConfigSpaceOperations processes them; a new
      // array is built on each call.
      String[] templates = new String[] {
            PROD_TEMPLATE_NAME,
            CMS_TEMPLATE_NAME,
            GLOBAL_TEMPLATE_NAME
      };
      return templates;
   }

   /**
    * Sets a property value.
    * @param propertyName - the name of the property to set
    * @param value - the value to set it to
    */
   public void setPropertyValue(String propertyName, String value) throws ConfigException
   {
      // propertyName must not be null, since equals is called on it. Changing any of these four
      // properties discards the cached JDBC manager so it is rebuilt from fresh values on next
      // use. The base class stores the value in every case.
      if (propertyName.equals(WEBLOGIC_ADMINPORT) ||
          propertyName.equals(WEBLOGIC_ADMINNAME) ||
          propertyName.equals(WEBLOGIC_ADMINPASSWORD) ||
          propertyName.equals(AGENT_ID))
      {
         mNewJDBCActionMgr = null;
      }
      super.setPropertyValue(propertyName, value);
   }

   /**
    * Gets the properties for this ActionMgr.
    * @return an array of configProperties.
    */
   public ConfigProperty[] getProperties()
   {
      // Builds the full list on each call: the CMS properties in the order below, then the JDBC
      // manager's, then the PWS manager's. Names are not checked for repeats.
      ArrayList list = new ArrayList();
      ConfigProperty prop = new ConfigProperty(INSTANCE_NAME, "Name of the instance");
      list.add(prop);

      prop = new ConfigProperty(AGENT_ID, "ConfigId of the Agent for this instance.");
      list.add(prop);

      prop = new ConfigProperty(LICENSE_KEY, "Valid unexpired Content Management Server license key.");
      list.add(prop);

      prop = new ConfigProperty(SERIAL_NUMBER, "Serial number of this product. Make sure license key is valid for this serial number.");
      list.add(prop);

      prop = new ConfigProperty(BEAHOME_DIRECTORY, "The bea home directory");
      list.add(prop);

      prop = new ConfigProperty(JAVA_DIRECTORY, "The Java directory to use when starting the server");
      list.add(prop);

      prop = new ConfigProperty(DEFAULT_FILESOURCE_DIR, "The directory to use for the default filesource");
      list.add(prop);

      prop = new ConfigProperty(WEBLOGIC_ADMINSERVER, "The host of the WebLogic Administration Server");
      list.add(prop);

      prop = new ConfigProperty(WEBLOGIC_ADMINPORT, "The port the WebLogic Server is listening on");
      // Only the admin port is given a value here, 7001; no other property below gets one.
      prop.setValue("7001");
      list.add(prop);

      prop = new ConfigProperty(VCM_PORT, "The port to use for the Content Management Server");
      list.add(prop);

      prop = new ConfigProperty(VCM_SSL_PORT, "The SSL port to use for the Content Management Server");
      list.add(prop);

      prop = new ConfigProperty(MULTICAST_IP_ADDRESS, "The multicast address for Content Management Server");
      list.add(prop);

      prop = new ConfigProperty(NODE_MANAGER, "The Node Manager for Content Management Server");
      list.add(prop);

      prop = new ConfigProperty(IS_MEMBER_OF_CLUSTER, "Whether this Content Management Server is a member of a cluster.");
      String[] isClusterMemberOption = { YES, NO };
      prop.setOptions(isClusterMemberOption);
      list.add(prop);

      prop = new ConfigProperty(CLUSTER_NAME, "The name of the cluster that this Content Management Server is member of.");
      list.add(prop);

      prop = new ConfigProperty(WEBLOGIC_ADMINNAME, "The administrator name for the WebLogic server");
      list.add(prop);

      prop = new ConfigProperty(WEBLOGIC_ADMINPASSWORD, "The administrator password for the WebLogic server");
      list.add(prop);

      prop = new ConfigProperty(WF_ADAPTER_CLASSNAME, "The classname for the workflow engine adapter");
      list.add(prop);

      prop = new ConfigProperty(WF_EVENT_LISTENER_CLASSNAMES, "The classname(s) for the workflow event listeners");
      list.add(prop);

      prop = new ConfigProperty(WF_NOTIFIER_CLASSNAME, "The classname for the workflow notifier");
      list.add(prop);

      prop = new ConfigProperty(ASSIGNMENT_EMAIL_URI, "The workflow assignment uri used to generate assignment emails");
      list.add(prop);

      prop = new ConfigProperty(AUTOPUBLISH_ADVISORY_EMAIL_URI, "The uri used to generate autopublish advisory emails");
      list.add(prop);

      prop = new ConfigProperty(AUTOPUBLISH_UNPUBLISH_EMAIL_URI, "The uri used to generate autopublish unpublish emails");
      list.add(prop);

      prop = new ConfigProperty(JOB_SUSPEND_EMAIL_URI, "The job suspend uri used to generate job suspend emails");
      list.add(prop);

      prop = new ConfigProperty(EMAIL_DISPLAY_NAME, "The friendly display name used in email notifications");
      list.add(prop);

      prop = new ConfigProperty(COMPLETION_EMAIL_URI, "The uri used to generate the body for completion emails");
      list.add(prop);

      prop = new ConfigProperty(ESCALATION_EMAIL_URI, "The uri used to generate the body for escalation emails");
      list.add(prop);

      prop = new ConfigProperty(ASSIGNMENT_EMAIL_ENABLE, "Enablement for workflow assignment notification email");
      list.add(prop);

      prop = new ConfigProperty(COMPLETION_EMAIL_ENABLE, "Enablement for workflow completion notification email");
      list.add(prop);

      prop = new ConfigProperty(ESCALATION_EMAIL_ENABLE, "Enablement for workflow escalation notification email");
      list.add(prop);

      prop = new ConfigProperty(ASSIGN_EMAIL_SUBJECT, "Deprecated");
      list.add(prop);

      prop = new ConfigProperty(ASSIGN_EMAIL_BODY, "Deprecated");
      list.add(prop);

      prop = new ConfigProperty(MONITOR_ARCHIVE_INTERVAL, "Monitor archive execution interval");
      list.add(prop);

      prop = new ConfigProperty(MONITOR_SEARCH_INTERVAL, "Monitor search execution interval");
      list.add(prop);

      prop = new ConfigProperty(MONITOR_DP_JOB_INTERVAL, "Monitor deployment job execution interval");
      list.add(prop);

      prop = new ConfigProperty(MONITOR_DP_ENDPOINT_INTERVAL, "Monitor deployment endpoint execution interval");
      list.add(prop);

      prop = new ConfigProperty(MONITOR_DP_ENDPOINT_HEARTRATE, "Monitor deployment endpoint heartrate");
      list.add(prop);

      prop = new ConfigProperty(MONITOR_DP_RESOURCE_INTERVAL, "Monitor deployment resource execution interval");
      list.add(prop);

      prop = new ConfigProperty(MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD, "Monitor deployment resource job garbage collection threshold");
      list.add(prop);

      prop = new ConfigProperty(MONITOR_DP_RESOURCE_SNAPSHOT_GC_THRESHOLD, "Monitor deployment resource snapshot garbage collection threshold");
      list.add(prop);

      prop = new ConfigProperty(MONITOR_DP_RESOURCE_SNAPSHOT_GC_CHUNK_SIZE, "Monitor deployment resource snapshot garbage collection chunk size");
      list.add(prop);

      prop = new ConfigProperty(ENDPOINT_COMMAND_DEFINITION_POLLING_INTERVAL, "Endpoint command definition polling interval");
      list.add(prop);

      prop = new ConfigProperty(DMI_ENDPOINT_COMMAND_DEFINITION_TIMEOUT, "DMI endpoint command definition timeout");
      list.add(prop);

      prop = new ConfigProperty(DMU_ENDPOINT_COMMAND_DEFINITION_TIMEOUT, "DMU endpoint command definition timeout");
      list.add(prop);

      prop = new ConfigProperty(DMC_ENDPOINT_COMMAND_DEFINITION_TIMEOUT, "DMC endpoint command definition timeout");
      list.add(prop);

      prop = new ConfigProperty(GOR_ENDPOINT_COMMAND_DEFINITION_TIMEOUT, "Get Orphaned Object Report endpoint command definition timeout");
      list.add(prop);

      prop = new ConfigProperty(RMO_ENDPOINT_COMMAND_DEFINITION_TIMEOUT, "Remove Orphaned Objects endpoint command definition timeout");
      list.add(prop);

      prop = new ConfigProperty(DEBUG_ENABLE, "Whether to start the managed server in debug mode");
      list.add(prop);

      prop = new ConfigProperty(DEBUG_SUSPEND, "Whether to start the managed server in debug suspend mode");
      list.add(prop);

      prop = new ConfigProperty(DEBUG_PORT, "Port for debugging");
      list.add(prop);

      prop = new ConfigProperty(WF_CHECKPOINT_START_TIME, "Workflow start time for purge of old payloads and audit data");
      list.add(prop);

      prop = new ConfigProperty(WF_CHECKPOINT_END_TIME, "Workflow end time for purge of old payloads and audit data");
      list.add(prop);

      prop = new ConfigProperty(WF_CHECKPOINT_INTERVAL, "Interval for scheduled purge operation of old payloads and audit data");
      list.add(prop);

      prop = new ConfigProperty(WF_CHECKPOINT_INTERVAL_TYPE, "Interval type for scheduled purge operation of old payloads and audit data");
      list.add(prop);

      prop = new ConfigProperty(WF_CHECKPOINT_PURGE_AUDIT, "Enablement for inclusion of audit data in checkpoint/purge operation.");
      list.add(prop);

      prop = new ConfigProperty(WF_CHECKPOINT_PURGE_MAX, "Maximum number of instances to purge per invocation.");
      list.add(prop);

      // These managers are built with no-arg constructors only to read their property definitions,
      // and are separate from the cached fields.
      NewJDBCActionMgr jdbcMgr = new NewJDBCActionMgr();
      ConfigProperty[] dsProps = jdbcMgr.getProperties();
      for (int i =0; i<dsProps.length; i++)
      {
           list.add(dsProps[i]);
      }

      NewPWSActionMgr pwsMgr = new NewPWSActionMgr();
      ConfigProperty[] pwsProps = pwsMgr.getProperties();
      for (int i =0; i<pwsProps.length; i++)
      {
           list.add(pwsProps[i]);
      }

      ConfigProperty[] propArray = new ConfigProperty[list.size()];
      propArray = (ConfigProperty[]) list.toArray(propArray);
      return propArray;
  }

  /* Validate Properties before allowing product installation.
   */
   public ConfigStatus validateProperties()
   {
      try {
         // The instance check runs before the license check. Any status other than OK, including a
         // warning, is returned at once, and an exception from either check becomes a message-198
         // error.
         ConfigStatus status = verifyInstance();
         if (status.getConfigStatusCode() != ConfigStatusCode.OK)
            return status;

         status = verifyLicense();
         if (status.getConfigStatusCode() != ConfigStatusCode.OK)
            return status;
      } catch (Exception e) {
         return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("198", e));
      }
      return ConfigStatus.getOK();
   }


   /**
    * Gets the action step manager for the product.
    * @return the action step manager for the product
    */
   public ActionStepMgr getActionStepMgr()
   {
        // Steps are added in this order: config-space templates, local files, commit, then tables.
        ActionStepMgr mgr = new ActionStepMgr(4);
        mgr.addStep(new ProductCSActionStep());
        mgr.addStep(new ProductLocalActionStep());
        mgr.addStep(new CommitStep());
        mgr.addStep(new InstallTables());
        return mgr;
   }

   /**
    * Gets the component updates for this product.
    * @return an array of ComponentUpdates, or null if the product was not created
    */
   public ComponentUpdate[] getComponentUpdates()
   {
      // Returns null until InstallTables has succeeded, and afterwards a one-element array for the
      // product id. An exception goes to ConfigException.getOne and the method still returns, with
      // updates holding whatever was assigned before the failure.
      ComponentUpdate[] updates = null;
      try
      {
          if (mCreated)
          {
              updates = new ComponentUpdate[1];
                updates[0] = new ComponentUpdate(getProductId(), 4);
          }
      }
      catch(Exception ex)
      {
         ConfigException.getOne(this, ex); // include 'this' in caught exceptions
      }
      return updates;
   }

    /**
     * Config-space step. doStep delegates to the outer doConfigSpaceOperations, and undoStep
     * reverts the config space, reporting a failed revert only as a warning.
     */
    class ProductCSActionStep extends CSActionStep
   {
      /**
       * Constructor.
       */
      public ProductCSActionStep()
      {
         super("Creating configuration variables");
      }

      /**
       * Performs the necessary steps to create the product object in
       * the repository.
       * @return the status from this step
       */
      public ConfigStatus doStep()
      {         
          return NewCMSProductActionMgr.this.doConfigSpaceOperations();
      }


      /**
       * Undo
       * @return a ConfigStatus
      */
      public ConfigStatus undoStep()
      {
        try
        {
            NewCMSProductActionMgr.this.getIConfigSpace().revert();
        }
        catch(Exception ex)
        {
            return ConfigStatus.createWarning(ex);
        }
        return ConfigStatus.getOK();
      }
   }

    /**
     * Local step for directories and properties files; it overrides no undo here.
     */
    class ProductLocalActionStep extends LocalActionStep
   {
      public ProductLocalActionStep()
      {
      super("Performing local operations");
   }

      public ConfigStatus doStep()
      {
         return NewCMSProductActionMgr.this.doLocalOperations();
      }
   }

    /**
     * Commit step: any exception from pushAllConfigFiles is returned as an error status instead of
     * being thrown.
     */
    class CommitStep extends CSActionStep
   {
      public CommitStep()
      {
         super("Committing the Config space");
      }

      public ConfigStatus doStep()
      {
         try
         {
            NewCMSProductActionMgr.this.pushAllConfigFiles();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ex);
        }
        return ConfigStatus.getOK();
      }
   }


   /**
    * Gets the agent component that represents the agent maintained in the config space.
    * @return the agent component
    */
   public CSAgentComponent getAgentComponent() throws ConfigException
   {
      // A new component is built on each call from the AgentId property and the current config
      // space. The host, installation-directory and agent working-directory getters all go through
      // it.
      return new CSAgentComponent(getPropertyValue(AGENT_ID), getIConfigSpace());
   }

   /**
     * Get the CMS host from the agent component
     * @return the CMS host
     */
   public String getCMSHost() throws ConfigException
   {
      // Each call looks up the agent component again, so a changed AgentId takes effect at once.
      return getAgentComponent().getHost();
   }

   /**
     * Get the CMS port from the VCM port property
     * @return the CMS port
     */
   public String getCMSPort() throws ConfigException
   {
      // Read straight from the VCMPort property; unlike getCMSHost it needs no config space
      // lookup.
      return getPropertyValue(VCM_PORT);
   }


   /**
    * Gets the installation directory for the agent.
    * @return the installation directory
    */
     private String getInstallDir() throws ConfigException
   {
      return getAgentComponent().getInstallationDirectory();
   }

   /**
    * Create the local directories for this product
    */
     private ConfigStatus createDirectories() throws ConfigException
   {
      // Creates the working, conf, temp, file source and imports directories first, so the imports
      // directory exists when the agent's imports are copied into it. Exceptions propagate to
      // doLocalOperations; otherwise the result is OK.
      IFileOps fileOps = getLocalAgentContext().getFileOps();
      String[] directories = { getWorkingDirectory(),
                               getConfigDirectory(),
                               getTempDirectory(),
                               getDefaultFileSourceDirectory(),
                               getImportsDirectory() };
      fileOps.createDirectories(directories);
      // Copy the agent's imports over to the imports directory under the product's working directory.
      fileOps.copyFiles(getImportsSourcePath(), getImportsDirectory());


      return ConfigStatus.getOK();
   }

  /**
    * Perform any local operations for this component
    */
   public ConfigStatus doLocalOperations()
   {
      // status accumulates every sub-result through mergeStatus. Directory creation must be fully
      // OK to continue, while the two properties-file steps stop only on an error, so their
      // warnings are carried into the returned status. Any exception becomes an error.
      ConfigStatus tempStatus = ConfigStatus.getOK();
      ConfigStatus status = ConfigStatus.getOK();

      try
      {
         tempStatus = createDirectories();
         status.mergeStatus(tempStatus);
         if (status.getConfigStatusCode() != ConfigStatusCode.OK)
            return status;

         tempStatus = createPropertyFileEntries();
         status.mergeStatus(tempStatus);
         if (status.getConfigStatusCode() == ConfigStatusCode.ERROR)
            return status;

         tempStatus = createLogDefaultsFile();
         status.mergeStatus(tempStatus);
         if (status.getConfigStatusCode() == ConfigStatusCode.ERROR)
            return status;
      }
      catch(Exception ex)
      {
         return ConfigStatus.createError(ex);
      }
      return status;
   }

   public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
   {
      // Returns the same cached JDBC and PWS managers used by doConfigSpaceOperations, creating
      // them if needed, with the JDBC one first.
      ActionMgrBase [] containedMgrs = new ActionMgrBase[2];
      containedMgrs[0] = (ActionMgrBase)getNewJDBCActionMgr();
      containedMgrs[1] = (ActionMgrBase)getPWSActionMgr();
      return containedMgrs;
    }


    /**
  * Get the config server id
  */
  public String getCfgSvrId() throws ConfigException
  {
      CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
      return csComp.getConfigId();
  }


    /**
    * Get the content management services config id
    */
  public String getCMSvcsConfigId() throws ConfigException
  {
    // Casts the base class's config component to CMSProduct; a component of another type throws
    // ClassCastException, which is not a ConfigException.
    CMSProduct cmsProdComp = (CMSProduct) getConfigComponent();
    return cmsProdComp.getContentMgmtSvcsId();
  }

  /**
   * Get the product type.
   * @return the product type.
   */
  public String getProductType() throws ConfigException
  {
      return "vcm";
  }

  /*
   * Get the vcm namespace.
   * @return the namespace.
  */
  public String getCM() throws ConfigException
  {
    return  "vcm";
  }

  public CMSComponent getCMSComponent() throws ConfigException
  {
      // A new component object is made on each call here and in getPWSComponent; nothing is
      // cached.
      CMSComponent cmsComp = new CMSComponent(getCMSConfigId(), getIConfigSpace());
      return cmsComp;
  }

  public PWSComponent getPWSComponent() throws ConfigException
  {
      PWSComponent pwsComp = new PWSComponent(getPWSConfigId(), getIConfigSpace());
      return pwsComp;
  }

  /**
   * Get the location of the Content Management configuration properties file.
   * @return the location of the Content Management configuration properties file.
   */
  public String getConfigFile() throws ConfigException
  {
    // Adds an absolute path to the config file name
    return normalizePath(getAgentWorkingDirectory() + getRelativeConfigFile());
  }

  /**
   * Get the config directory for this product.  It is different from the
   * config file specified in getConfigFile.
   */
  public String getConfigDirectory() throws ConfigException
  {
      // Same base as getWorkingDirectory but ending in /conf. createDirectories creates it
      // alongside the working directory.
      return normalizePath(getAgentWorkingDirectory() + getCMSConfigId() + "/conf");
  }

  /**
    * Get the imports directory for the source location.
    * @return location for the imports directory
    */
  public String getImportsSourcePath() throws ConfigException
  {
    // Unlike the other paths, this one is joined with the host's separator character and is not
    // passed through normalizePath.
    char fs = getLocalAgentContext().getOSInfo().getFileSeparatorChar();
    // The imports source lives in the agent's installation directory.
    String importsSource = getInstallDir() + fs + "imports";
    return importsSource;
  }

  /**
   * Get the imports directory specific to this installation.
   * @return the imports directory
   */
    public String getImportsDirectory() throws ConfigException
  {
      // Target of the copy in createDirectories: working directory W gives W/imports.
      return normalizePath(getWorkingDirectory() + "/imports");
  }

    public String normalizePath(String path) throws ConfigException
  {
      // Product paths are built with forward slashes and then handed to the local agent context's
      // OS info for normalizing.
      return getLocalAgentContext().getOSInfo().getNormalizedPath(path);
  }
  /**
   * Get the working directory of the agent.
   * @return the working directory
   */
    public String getAgentWorkingDirectory() throws ConfigException
  {
      return getAgentComponent().getWorkingDirectory();
  }

  public String getProductId() throws ConfigException
  {
    // Fixed prefix plus InstanceName; a null property still yields a string, since Java
    // concatenates null as the text null. verifyInstance checks the name before looking up this
    // node.
    String	productId = "/vcm-" + getPropertyValue(INSTANCE_NAME);

    return productId;
  }

  public ConfigStatus createPropertyFileEntries()
  {
     try
     {
         // Writes two entries, the CMS config id and the absolute config file path, into a
         // properties file in the config server component's working directory. Any failure becomes
         // an error status.
         IFileOps fileOps = getLocalAgentContext().getFileOps();
         String configId = getCMSConfigId();
         String configFile = getConfigFile();

         String configIdProp = "vignette.cms.configId";
         String configFileProp = "vignette.cms.configFile";

         CSComponent cscomp = CSComponent.getCSComponent(getIConfigSpace());
         // Joined with a forward slash, while createLogDefaultsFile joins its path with
         // java.io.File.separatorChar.
         String propFileName = cscomp.getWorkingDirectory() + "/vgncfg.properties";

         Properties p = new Properties();
         p.setProperty(configIdProp, configId);
         p.setProperty(configFileProp, configFile);

         fileOps.addProperties(propFileName, p);
         if ( cat.isInfoEnabled() )
            cat.info( ConfigMgrMsg.getMsgObject("269", propFileName) );
     }
     catch (Exception ex)
     {
         return ConfigStatus.createError(ex);
     }
     return ConfigStatus.getOK();
   }

   public ConfigStatus createLogDefaultsFile()
   {
      try
      {

          // Copies the logging component's settings into logDefaults.properties under the config
          // server's conf directory. The path uses java.io.File.separatorChar, the separator of
          // the JVM running this code, rather than the agent OS info used elsewhere.
          IFileOps fileOps = getLocalAgentContext().getFileOps();

          CSComponent cscomp = CSComponent.getCSComponent(getIConfigSpace());
          LoggingComponent logComp = cscomp.getLoggingComponent();

          String propFileName = cscomp.getWorkingDirectory() +
               java.io.File.separatorChar + "conf" +
               java.io.File.separatorChar + "logDefaults.properties";

          Properties p = new Properties();

          // "${com.garderen.jvmid}" is written literally into the file. Only LOG_NAME is resolved
          // now. For example, LOG_NAME "cms" gives "${com.garderen.jvmid}-cms".
          String logName = "${com.garderen.jvmid}" + "-" + logComp.getVariableValue("LOG_NAME");
          p.setProperty("com.garderen.logName", logName);
          p.setProperty("com.garderen.logTemplate", logComp.getLoggingTemplate());
          p.setProperty("com.garderen.logDir", logComp.getLogDir());
          p.setProperty("com.garderen.logLevel", logComp.getLogLevel());
          p.setProperty("com.garderen.logSize", logComp.getLogSize());

           p.setProperty("com.garderen.logBackupCount", logComp.getLogBackupCount());

          // The OS log appender is fixed to the log4j SyslogAppender class name; only its
          // facility, host and level come from the logging component.
          p.setProperty("com.garderen.OSLogAppender", "org.apache.log4j.net.SyslogAppender");
          p.setProperty("com.garderen.OSAppenderSourceAttribute", logComp.getOSLogFacility());
          p.setProperty("com.garderen.OSLogHost", logComp.getOSLogHost());
          p.setProperty("com.garderen.OSLogLevel", logComp.getOSLogLevel());

          // The same key set is passed to deleteProperties before addProperties, whereas
          // createPropertyFileEntries calls only addProperties.
          fileOps.deleteProperties(propFileName, p);
          fileOps.addProperties(propFileName, p);
          if ( cat.isInfoEnabled() )
            cat.info( ConfigMgrMsg.getMsgObject("269", propFileName) );
      }
      catch (Exception ex)
      {
          return ConfigStatus.createError(ex);
        }
        return ConfigStatus.getOK();
   }

    public ConfigStatus doConfigSpaceOperations()
    {
    // Each step's status is merged into status, and the method returns at the first error;
    // warnings do not stop it and stay in the result. Order: product, global and CMS templates,
    // then the resource, content and handler type registrations, then the JDBC and PWS managers.
    // Each template is processed with this manager as the second argument.
    ConfigStatus status = ConfigStatus.getOK();
    ConfigStatus tempStatus = ConfigStatus.getOK();
    try
    {
        ITemplateOps processor = getTemplateOps();

        // Prod template for a cms product
        tempStatus = processor.processTemplate(PROD_TEMPLATE_NAME, this).getConfigStatus();
        status.mergeStatus(tempStatus);
        if (status.isError()) return status;

        // Global template for a cms product
        tempStatus = processor.processTemplate(GLOBAL_TEMPLATE_NAME, this).getConfigStatus();
        status.mergeStatus(tempStatus);
        if (status.isError()) return status;

        // CMS template for a cms instance
        tempStatus = processor.processTemplate(CMS_TEMPLATE_NAME, this).getConfigStatus();
        status.mergeStatus(tempStatus);
        if (status.isError()) return status;

        // DA_RTYPE_TEMPLATE registers resource types
        tempStatus = processor.processTemplate(DA_RTYPE_TEMPLATE_NAME, this).getConfigStatus();
        status.mergeStatus(tempStatus);
        if (status.isError()) return status;

        // DA_CTYPE_TEMPLATE registers content types
        tempStatus = processor.processTemplate(DA_CTYPE_TEMPLATE_NAME, this).getConfigStatus();
        status.mergeStatus(tempStatus);
        if (status.isError()) return status;

        // DA_HTYPE_TEMPLATE registers handler types
        tempStatus = processor.processTemplate(DA_HTYPE_TEMPLATE_NAME, this).getConfigStatus();
        status.mergeStatus(tempStatus);
        if (status.isError()) return status;

        // Uses the cached sub-managers, so getContainedActionMgrs later returns these same
        // objects.
        tempStatus = getNewJDBCActionMgr().doConfigSpaceOperations();
        status.mergeStatus(tempStatus);
        if (status.isError()) return status;

        tempStatus = getPWSActionMgr().doConfigSpaceOperations();
        status.mergeStatus(tempStatus);
        if (status.isError()) return status;

    }
    catch (Exception ex)
    {
            return ConfigStatus.createError(ex);
    }
    // Returns the merged status, including any warnings.
    return status;
    }


    public ConfigStatus verifyInstance() throws ConfigException
   {
     String instanceName = null;
     try
     {
       // VerifyUtil.verifyIdentifier runs first. A failure there, or in any later step, is caught
       // below and reported as message 203 naming the instance.
       instanceName = getPropertyValue(INSTANCE_NAME);
       VerifyUtil.verifyIdentifier(instanceName);
       // Build an instance id from up to 10 alphanumeric characters; at least one is required
       StringBuffer instanceId = new StringBuffer();
       char[] charArray = instanceName.toCharArray();
       // The loop stops once 10 letters or digits are gathered or the name runs out, and skips
       // every other character. For example, -a_b-c gives abc, while a name made only of
       // punctuation gives an empty id and the exception below.
       for ( int i = 0; instanceId.length() < 10 && i < charArray.length; i++ )
       {
           if ( Character.isLetterOrDigit( charArray[i] ))
           {
               instanceId.append(charArray[i]);
           }
       }

       if ( instanceId.length() == 0 )
       {
           throw new ConfigException("Instance id must contain one alpha-numeric character in the first 10 characters");
       }

       String npath = getProductId();
       cat.debug("Verifying if " + npath + " exists");

       // A node that exists and is not a null node means the name is taken, giving message 275; an
       // absent or null node passes.
       ConfigNode node = getIConfigSpace().getNode(npath);
       if ( node != null && node.isNull() == false )
       {
          return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("275", instanceName));
       }
       cat.debug(npath + " is valid.");
     }
     catch (Exception ex)
     {
        return ConfigStatus.createError( ConfigMgrMsg.getMsgObject("203", instanceName), ex );
     }
     return ConfigStatus.getOK();
    }

    public ConfigStatus verifyLicense() throws ConfigException
    {
           String license_value = null;
           try
           {
               // Checks run in order: product name, serial number, then expiry, and the first
               // failure returns its own message. Catching Throwable means any failure, including
               // one in the License constructor or a property lookup, becomes message 266 rather
               // than an exception.
               license_value = getPropertyValue(LICENSE_KEY);
               License license = new License(license_value);

               String serialNumber = getPropertyValue(SERIAL_NUMBER);

               if(!license.checkProductName("VCM"))
               {
                   return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("267"));
               }

               if(!license.checkSerialNumber(serialNumber))
               {
                   return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("265"));
               }

               if( license.hasExpired() )
               {
                   return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("268", license.getExpirationDate()));
               }
           }
           catch(Throwable ex)
           {
               return ConfigStatus.createError( ConfigMgrMsg.getMsgObject("266") );
           }

           return ConfigStatus.getOK();
	  }

    public ConfigStatus createTables()
    {

        try
        {
            // A fresh CMSAgent is used on each call. install receives the system user and the
            // default file source directory, its status is returned unchanged, and any exception
            // becomes an error.
            CMSAgent cmsAgent = new CMSAgent();
            // uninstall first to drop and re-create tables.
            cmsAgent.uninstall(false);
            return cmsAgent.install(getVCMSystemUser(), getDefaultFileSourceDirectory());
         }
         catch(Exception ex)
         {
                 return ConfigStatus.createError(ex);
         }
     }

    /**
     * Final step: any status that is not an error, warnings included, marks the product created,
     * which makes getComponentUpdates report it.
     */
    class InstallTables extends LocalActionStep
    {
        public InstallTables()
        {
            super("Creating the Content Management Server Tables");
        }

        public ConfigStatus doStep()
        {
           ConfigStatus status = NewCMSProductActionMgr.this.createTables();
           if (!status.isError())
              mCreated = true;
           return status;
        }
    }
}
