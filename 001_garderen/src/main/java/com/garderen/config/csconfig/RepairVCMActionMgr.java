/*
 * Repairs an installation by redeploying an EAR, which is the only operation it offers or accepts.
 * The RepairOperation, WorkingDir and EARFilePath properties drive the run. The step manager
 * always runs validation. It adds the redeploy step only when the operation equals REDEPLOY_EAR,
 * and a failure triggers rollback. Validation checks the working directory and that the EAR's
 * application.xml has the expected display name. Redeploying sets the working directory as a
 * system property, loads local config for the two components, gathers install paths and the admin
 * user, and passes these to RegisterExtn to modify the EAR and copy extensions. It then prints a
 * notice that the cluster nodes must be restarted.
 */
package com.garderen.config.csconfig;

import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.cachefile.CSLocalInfo;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Level;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RepairVCMActionMgr extends ActionMgrBase
{
    static ContextLogger log = LoggingManager.getContextLogger(RepairVCMActionMgr.class.getName());

    public static final String REPAIR_OPERATION = "RepairOperation";
    public static final String WORKING_DIR = "WorkingDir";
    public static final String EARFILE_PATH = "EARFilePath";
    /**
     * Compared case-insensitively everywhere, so "redeploy_ear" is accepted as well.
     */
    public static final String REDEPLOY_EAR = "REDEPLOY_EAR";
    /**
     * Used as the ServerName value in the deployment properties.
     */
    public static final String CLUSTERNAME = "VgnCluster";
    public static final String CS_COMP = "cs";
    public static final String CMS_COMP = "cms";
    /**
     * Must exist inside the working directory for validation to pass.
     */
    public static final String VGNCFG_PROPS = "vgncfg.properties";


    public RepairVCMActionMgr() {
    }

    public RepairVCMActionMgr(IActionMgrEnv env)  {
        super(env);
    }

    public com.garderen.config.client.mgr.ActionStepMgr getActionStepMgr()
    {
      // If the operation property cannot be read, the ConfigException is swallowed and the manager
      // holds only the validation step.
      ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);

      try  {
         mgr.addStep(new ValidateStep());
         if ( getPropertyValue(REPAIR_OPERATION).equalsIgnoreCase(REDEPLOY_EAR)) {
            mgr.addStep(new RedeployEar());
         }
      } catch(ConfigException ignore)  {
      }

      return mgr;
    }

    public String getWizardName() {
      // The actual name of the wizard
      return "/com/garderen/config/csconfig/wizard/repairvcm.xml";
    }

    /**
     * Offers exactly one choice, whose value is the REDEPLOY_EAR constant that validateProperties
     * requires.
     */
    public ListItem[] getRepairOperations() throws ConfigException {
        ListItem[] items = {
            new ListItem()
        };

        items[0].setLabel("Redeploy EAR");
        items[0].setValue(REDEPLOY_EAR);
        return items;
    }


    public com.garderen.config.client.common.ComponentUpdate[] getComponentUpdates()
    {
      return null;
    }

    /**
     * True only when the operation matches REDEPLOY_EAR, ignoring case.
     */
    public boolean isDeployEar() throws com.garderen.config.client.common.ConfigException
    {
      if ( getPropertyValue(RepairVCMActionMgr.REPAIR_OPERATION).equalsIgnoreCase(REDEPLOY_EAR)) {
        return true;
      }

      return false;
    }

    /**
     * Returns three properties; EARFilePath is only read when the operation is a redeploy.
     */
    public com.garderen.config.client.common.ConfigProperty[] getProperties()
    {
      ArrayList list = new ArrayList();
      com.garderen.config.client.common.ConfigProperty prop;

      prop = new com.garderen.config.client.common.ConfigProperty(REPAIR_OPERATION, "To redeploy the VCM ear, use RepairOperation=REDEPLOY_EAR");
      list.add(prop);

      prop = new com.garderen.config.client.common.ConfigProperty(WORKING_DIR, "Absolute path of VCM working directory");
      list.add(prop);

      prop = new com.garderen.config.client.common.ConfigProperty(EARFILE_PATH, "If using deploy operation, provide absolute path to the EAR to deploy.");
      list.add(prop);

      com.garderen.config.client.common.ConfigProperty[] propArray = new com.garderen.config.client.common.ConfigProperty[list.size()];
      propArray = (com.garderen.config.client.common.ConfigProperty[])list.toArray(propArray);

      return propArray;
    }


    /**
     * Checks the operation first, then the files. A ConfigException while reading properties is
     * reported with the same error as an unsupported operation.
     */
    public com.garderen.config.client.common.ConfigStatus validateProperties()
    {
        ConfigStatus status = ConfigStatus.getOK();
        try {
            // only the redeploy operation is supported
            String repairOp = getPropertyValue(REPAIR_OPERATION);
            if(!repairOp.equalsIgnoreCase(REDEPLOY_EAR)) {
                return ConfigStatus.createError(CSConfigMsg.getMsgObject("119"));
            }

            status = verifyFileExists();
            if(status.isError())  {
                return  status;
            }
        }
        catch(com.garderen.config.client.common.ConfigException ce) {
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("119"));
        }

        // return the status
        return status;
    }

     /**
      * Checks in order that the working directory contains vgncfg.properties, that it is a
      * directory, that the EAR path exists and is not a directory, and that the archive holds
      * META-INF/application.xml with display-name VgnContentSvcs. The first failing check returns
      * its own error. If the working directory is a plain file, the properties file cannot exist
      * under it, so the first check fails before the directory check. Any exception, such as the
      * archive not being a valid zip, is logged and returned as an error.
      */
     public ConfigStatus verifyFileExists()
     {
         try {
          if(log.isInfoEnabled()) {
                log.info(CSConfigMsg.getMsgObject("58"));
            }

            File earpath = null;
            File workingDir = null;
            String repairOp = getPropertyValue(REPAIR_OPERATION);
            if(repairOp.equalsIgnoreCase(REDEPLOY_EAR)) {
                workingDir = new File(this.getPropertyValue(WORKING_DIR));
                File vgnCfgPropFile = new File(workingDir, VGNCFG_PROPS);
                if(!vgnCfgPropFile.exists()) {
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("148", workingDir.getAbsolutePath()));
                }

                if(!workingDir.isDirectory()) {
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("149", workingDir.getAbsolutePath()));
                }

                earpath = new File(getPropertyValue(EARFILE_PATH));
                if(!earpath.exists()) {
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("56", earpath.getAbsolutePath()));
                }

                if(earpath.isDirectory()) {
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("57", earpath.getAbsolutePath()));
                }

                JarFile ear = new JarFile(getPropertyValue(EARFILE_PATH));
                try {
                String appXML = "META-INF/application.xml";
                // To see if an ear file is provided
                boolean appXMLFound = false;
                // Every entry is scanned, and the entry name is matched ignoring case. A matching
                // entry whose display name is wrong returns an error at once.
                for (Enumeration e=ear.entries(); e.hasMoreElements(); ) {
                    JarEntry je = (JarEntry)e.nextElement();
                    String name = je.getName();
                    if ( name.equalsIgnoreCase(appXML)) {
                        appXMLFound = true;
                        // Parse the xml to find out if its equal to VgnContentSvcs
                        InputStream in = ear.getInputStream(je);
                        DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
                        domFactory.setNamespaceAware(false);
                        // keep external entities and DTDs from being resolved
                        domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                        domFactory.setExpandEntityReferences(false);
                        DocumentBuilder builder = domFactory.newDocumentBuilder();
                        Document doc = builder.parse(in);
                        XPath xpath = XPathFactory.newInstance().newXPath();
                        if(log.isDebugEnabled()) {
                            log.debug("Verifying display-name in application.xml is VgnContentSvcs");
                        }

                        // The predicate compares the element's whole string value, so
                        // "VgnContentSvcs" with surrounding whitespace does not match and yields
                        // null.
                        Node node = (Node)xpath.evaluate("/application/display-name[.='VgnContentSvcs']", doc, XPathConstants.NODE);
                        if(node == null) {
                            return ConfigStatus.createError(CSConfigMsg.getMsgObject("150", earpath.getAbsolutePath()));
                        }
                    }
                }
                // An archive with no application.xml entry gets the same error as one with the
                // wrong display name.
                if ( !appXMLFound) {
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("150", earpath.getAbsolutePath()));
                }
                } finally {
                    // closing the jar also closes the entry stream opened from it
                    ear.close();
                }

            }
            if(log.isInfoEnabled()) {
                log.info(CSConfigMsg.getMsgObject("59"));
            }
        }
        catch (Exception ex) {
            if(log.isEnabledFor(Level.ERROR)) {
                log.error(CSConfigMsg.getMsgObject("60"), ex);
            }
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("60"), ex);
        }

        return ConfigStatus.getOK();
    }

    /**
     * Setting the system property changes it for the whole JVM; CSLocalFactory is given it before
     * the lookup by component name.
     */
    private CSLocalInfo getCSLocalInfo(String component) throws Exception
    {
        String workingDir = this.getPropertyValue("WorkingDir");

        // publish the working directory as a system property before looking up the local config
        System.setProperty(CSLocalFactory.VGNWORKINGDIR, workingDir);

        return CSLocalFactory.getAppServerCSLocal(component);

    }
    /**
     * Both component lookups use the same working directory. The bin directory is the install
     * directory plus separator plus "bin", for example "/opt/inst" gives "/opt/inst/bin". The EAR
     * is modified under the system user's name. Extensions are copied only if RegisterExtn's
     * extension directory exists. Any Throwable, not only exceptions, is logged and returned as an
     * error status.
     */
    private ConfigStatus doRedeployEar()
    {
        ConfigStatus status = ConfigStatus.getOK();
        try {
            CSComponent csComp = CSComponent.getCSComponent(getCSLocalInfo(CS_COMP).getIConfigSpace());

            String binDir = csComp.getInstallDirectory()+File.separatorChar+"bin";

            JNDIComponent jndiComp = csComp.getJNDIComponent();
            String adminurl = jndiComp.getProviderURL();
            CMSLocalData cmsData = new CMSLocalData(getCSLocalInfo(CMS_COMP));
            CMSComponent cmsComp = cmsData.getCMSComponent();

            Properties cpf = new Properties();
            cpf.setProperty("adminurl", adminurl);
            logMessage("Runtime services admin url: "+adminurl);
            cpf.setProperty("ServerName", CLUSTERNAME);
            cpf.setProperty("ServerAdminName", cmsComp.getWebLogicAdminName());
            cpf.setProperty("ServerAdminPassword", cmsComp.getWebLogicAdminPassword());
            cpf.setProperty("ApplicationName", "VgnContentSvcs");

            logMessage("Runtime services deployment user: "+cmsComp.getWebLogicAdminName());               

            File jarpath = new File(getPropertyValue("EARFilePath"));

            RegisterExtn extn = new RegisterExtn();
            extn.setBinDirectory(binDir);
            extn.setInstallDirectory(csComp.getInstallDirectory());
            extn.setWorkingDirectory(csComp.getWorkingDirectory());

            logMessage("Starting to prepare for redeployment. Creating the archive directory");

            logMessage ("Username '" + cmsComp.getSystemUser() + "' being used for EAR modifications");

            extn.doEarModifications("VgnContentSvcs", jarpath.getAbsolutePath(), cmsComp.getSystemUser());

            logMessage("Done creating the archive directory");

            //copy extensions into the extension dir in the ctsvcs ear
            File extDir = new File(extn.getCTSVCSExtnsDirectory());

            if(extDir.exists())
            {
                extn.copyExtensions("VgnContentSvcs");
            }

            // now that we are done let them know that the cluster nodes must be restarted
            // in order for this change to be reflected
            printRestartClusterNodesMsg();
        }
        catch (Throwable ex) {
            if(log.isEnabledFor(Level.ERROR)) {
                log.error(CSConfigMsg.getMsgObject("36"), ex);
            }
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("36"), ex);
        }

        return status;
    }

    class RedeployEar extends ActionStep
    {

        public RedeployEar()
        {
            // The label "Redeploy EAR" is this step's description; the count passed alongside it
            // goes to the ActionStep base.
            super(1, "Redeploy EAR");
        }

        public ConfigStatus doStep()
        {
            return doRedeployEar();
        }
    }

    class ValidateStep extends ActionStep
    {

        public ValidateStep()
        {
            // Runs the same validation again as the first step, so a run started without a prior
            // check still fails early.
            super(1, "Validating Input");
        }

        public ConfigStatus doStep()
        {
            return validateProperties();
        }

    }

    // Logs the message at debug level
    private void logMessage (String message) {
       if(log.isDebugEnabled()) {
         log.debug(message);
       }
    }

    /**
     * Logs and prints the message that the cluster nodes must be restarted.
     */
    private void printRestartClusterNodesMsg()
    {
        // Printed with print rather than println, so no line break follows the message; it is also
        // logged when info is enabled.
        MsgObject msg = CSConfigMsg.getMsgObject("178");
        if(log.isInfoEnabled()) {
            log.info(msg);
        }

        System.out.print(msg);

    }
}
