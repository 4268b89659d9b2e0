package com.garderen.config.csconfig;

import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.config.client.cachefile.CSLocalFactory;
import com.garderen.config.client.cachefile.CSLocalInfo;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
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

public class RepairVCMActionMgr extends ActionMgrBase
{
	static ContextLogger log = LoggingManager.getContextLogger(RepairVCMActionMgr.class.getName());
	public static final String REPAIR_OPERATION = "RepairOperation";
	public static final String WORKING_DIR = "WorkingDir";
	public static final String EARFILE_PATH = "EARFilePath";

	public static final String REDEPLOY_EAR = "REDEPLOY_EAR";

	public static final String CLUSTERNAME = "VgnCluster";

	public static final String CS_COMP = "cs";
	public static final String CMS_COMP = "cms";
	public static final String VGNCFG_PROPS = "vgncfg.properties";

	public RepairVCMActionMgr()
	{
	}

/**
   * Sub Class Constructor passing IActionMgrEnv object to the super class.
   */
  public RepairVCMActionMgr (IActionMgrEnv env) {
    super(env);
  }

	/**
	* Method to access the ActionStepMgr array object.
	*/
	public ActionStepMgr getActionStepMgr() {
		// This manager holds at most three steps: validation always, plus the lock check and
		// redeploy only for REDEPLOY_EAR.
		ActionStepMgr mgr = new ActionStepMgr(4);
		try
		{
		  mgr.addStep(new ValidateStep());

		  // The lock check is added before the redeploy, so a held configuration lock stops the
		  // run before the EAR is touched.
		  if (getPropertyValue(REPAIR_OPERATION).equalsIgnoreCase(REDEPLOY_EAR)) {
		    mgr.addStep(new CheckConfigLock());
		    mgr.addStep(new RedeployEar());
		  }
		}
		catch( ConfigException ex ) {}

		return (mgr);
	}


	class CheckConfigLock extends ActionStep
	{
		public CheckConfigLock()
		{
			super (1,"Check Configuration Status");
		}

		public ConfigStatus doStep()
		{
			return doCheckConfigLock();
		}
	}

	/**
	 * Step that redeploys the content services EAR.
	 */
	class RedeployEar extends ActionStep
	{
		public RedeployEar()
		{
			super (1, "Redeploy EAR");
		}

		public ConfigStatus doStep()
		{
			return doRedeployEar();
		}
	}

	/**
	 * This is were we validate the entry fields.
	 */
	class ValidateStep extends ActionStep
	{
		public ValidateStep()
		{
			super (1, "Validating Input");
		}

		public ConfigStatus doStep()
		{
			return validateProperties();
		}
	}

	/**
	* This is were we obtain the text name for the wizard that
	* contains the navigation flow.
	* @return The string that defines the repair wizard's name.
	*/
	public String getWizardName() {
		return "/com/garderen/config/csconfig/wizard/repairvcm.xml";
	}

	/**
	 * This sets the values for the process Operation field in the UI.
	 *
	 * @return The array of ListItem objects
	 * @exception ConfigException
	 */

	public ListItem[] getRepairOperations()  throws ConfigException {

		ListItem[] items = new ListItem[1];
		items[0] = new ListItem ();
		items[0].setLabel ("Redeploy EAR");
		items[0].setValue (REDEPLOY_EAR);
		return (items);
	}



	/**
	 * This action performs no component updates.
	 */
	public ComponentUpdate[] getComponentUpdates() {
		return null;
	}

	public boolean isDeployEar() throws ConfigException {
		if (getPropertyValue(REPAIR_OPERATION).equalsIgnoreCase(REDEPLOY_EAR)) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Properties to be set: RepairOperation, WorkingDir and EARFilePath.
	 *
	 * @return The array of ConfigProperty objects
	 */
	public ConfigProperty[] getProperties() {
		ArrayList list = new ArrayList();
		ConfigProperty prop = new ConfigProperty(REPAIR_OPERATION, "To redeploy the VCM ear, use RepairOperation="+REDEPLOY_EAR);
		list.add(prop);

		prop = new ConfigProperty(WORKING_DIR, "Absolute path of VCM working directory");
		list.add(prop);

		prop = new ConfigProperty(EARFILE_PATH, "If using deploy operation, provide absolute path to the EAR to deploy.");
		list.add(prop);


		// Convert list to ConfigProperty array
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		// toArray fills the presized array, so its length equals the three properties added above.
		propArray = (ConfigProperty[]) (ConfigProperty[])list.toArray(propArray);

		// Return array of ConfigProperty objects
		return propArray;

	}
public ConfigStatus validateProperties() {

	  ConfigStatus status = ConfigStatus.getOK();

	  try {
		  String repairOp = getPropertyValue(REPAIR_OPERATION);
		  // REDEPLOY_EAR is the only accepted operation, compared without regard to case. A
		  // property that cannot be read gives the same message 119.
		  if (!repairOp.equalsIgnoreCase(REDEPLOY_EAR)) {
		    return ConfigStatus.createError(CSConfigMsg.getMsgObject("119"));
		  }

		  status = verifyFileExists();
		  if (status.isError()) {
			  return status;
		  }
	  } catch (ConfigException ce) {
		  status = ConfigStatus.createError(CSConfigMsg.getMsgObject("119"));
		  return status;
	  }

	  return status;
  }
/**
* Any additional validation that we need to do
* <p>
* @return Config status representing the completion and validation of the
* action.
*/
public ConfigStatus verifyFileExists() {
	try {
		 if (log.isInfoEnabled()) {
			log.info(CSConfigMsg.getMsgObject("58"));
		 }
		 File earpath = null;
		 File workingDir = null;

		 String repairOp = getPropertyValue(REPAIR_OPERATION);
		 if (repairOp.equalsIgnoreCase(REDEPLOY_EAR)) {
		     workingDir = new File(getPropertyValue(WORKING_DIR));
	         // The vgncfg.properties check runs before the directory check, so a working directory
	         // that is missing or is a plain file reports message 148, not 149.
	         if (!(new File (workingDir, VGNCFG_PROPS)).exists()) {
		     	return ConfigStatus.createError(CSConfigMsg.getMsgObject("148", workingDir.getAbsolutePath()));
		     }

		     if (!workingDir.isDirectory()) {
		     	return ConfigStatus.createError(CSConfigMsg.getMsgObject("149", workingDir.getAbsolutePath()));
		     }

			earpath = new File(getPropertyValue(EARFILE_PATH));
			if (!earpath.exists()) {
				 return ConfigStatus.createError(CSConfigMsg.getMsgObject("56", earpath.getAbsolutePath()));
			} else if (earpath.isDirectory()) {
				 return ConfigStatus.createError(CSConfigMsg.getMsgObject("57", earpath.getAbsolutePath()));
			}

			// The EAR is opened as a jar, so a file that exists but is not a valid archive throws
			// and is reported through the catch below as message 60.
			JarFile ear = new JarFile(getPropertyValue(EARFILE_PATH));
			try {
			Enumeration e = ear.entries();
			String appXML = "META-INF/application.xml";
			boolean appXMLFound = false;

			while (e.hasMoreElements()) {
				JarEntry je = (JarEntry)e.nextElement();
				String name = je.getName();
				// Entry names are compared case-insensitively. The first matching application.xml
				// with the wrong display-name returns an error at once, without looking at later
				// entries.
				if (name.equalsIgnoreCase (appXML)) {
					appXMLFound = true;
					InputStream in = ear.getInputStream(je);

					// Parse with DOM
					DocumentBuilderFactory domFactory = DocumentBuilderFactory.newInstance();
					// Namespace awareness is off so the unprefixed XPath below can match elements
					// even when the descriptor declares a default namespace.
					domFactory.setNamespaceAware(false);
					// Do not resolve external entities or DTDs from the archive's descriptor
					domFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					domFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					domFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					DocumentBuilder builder = domFactory.newDocumentBuilder();
					org.w3c.dom.Document doc = builder.parse(in);
					XPathFactory fact = XPathFactory.newInstance();
					XPath xpath = fact.newXPath();

					if (log.isDebugEnabled()) {
						log.debug("Verifying display-name in application.xml is VgnContentSvcs");
					}

					// The display-name text must equal VgnContentSvcs exactly, so surrounding
					// whitespace or a different case fails the match and gives error 150.
					org.w3c.dom.Node node = (org.w3c.dom.Node) xpath.evaluate("/application/display-name[.='VgnContentSvcs']", doc, XPathConstants.NODE);

					if (node == null) {
						return ConfigStatus.createError(CSConfigMsg.getMsgObject("150", earpath.getAbsolutePath()));
					}
				}
			}

			// An archive with no application.xml is rejected with the same message as one whose
			// display-name does not match.
			if (appXMLFound == false) {
				return ConfigStatus.createError(CSConfigMsg.getMsgObject("150", earpath.getAbsolutePath()));
			}
			} finally {
				// Closing the jar also closes any entry stream opened from it
				ear.close();
			}
		 }

		 if (log.isInfoEnabled()) {
			log.info(CSConfigMsg.getMsgObject("59"));
		 }


	}catch(Exception ex){
		if (log.isEnabledFor(org.apache.log4j.Level.ERROR)) {
	       	log.error (CSConfigMsg.getMsgObject("60"), ex);
		}
		return ConfigStatus.createError (CSConfigMsg.getMsgObject("60"), ex);
	}
	return ConfigStatus.getOK();
}

	/**
	* Returns a CSLocalInfo objects based on the Component string object.
	* <p>
	* @param component		The component whose Local Data you would like.
	* @return A CSLocalInfo object representing the system you are running on.
	* @exception Exception Generic Exception object.
	*/
	private CSLocalInfo getCSLocalInfo(String component) throws Exception {
		String workingDir = getPropertyValue(WORKING_DIR);
		// This sets a JVM-wide system property, so it stays in effect for every later lookup in
		// the same process, not just this one.
		System.setProperty(CSLocalFactory.VGNWORKINGDIR, workingDir);
		return CSLocalFactory.getAppServerCSLocal(component);
	}

   /**
	  * Checks whether a user holds the configuration lock.
	  * If a user holds the lock an error is returned, otherwise
	  * the user can proceed
	  */
	private ConfigStatus doCheckConfigLock(){
	   ConfigStatus status = ConfigStatus.getOK();

	   try {
	        CSComponent csComp = CSComponent.getCSComponent(getCSLocalInfo(CS_COMP).getIConfigSpace());

		    JNDIComponent jndiComp = (csComp.getWLASComponent()).getJNDIComponent();
            
		    CMSLocalData cmsData = new CMSLocalData(getCSLocalInfo(CMS_COMP));
		    CMSComponent cmsComp = cmsData.getCMSComponent();

		    DeployerUtil deployUtil = new DeployerUtil(jndiComp.getProviderURL(), cmsComp.getWebLogicAdminName(), cmsComp.getWebLogicAdminPassword(), "VgnContentSvcs", CLUSTERNAME);
			String userId = deployUtil.getUserWithConfigLock();

			// A null user means nobody holds the lock. Any other value is named in error 154.
			if (userId == null) {
			 	return status;
		 	}
		 	else {
		 		return ConfigStatus.createError(CSConfigMsg.getMsgObject("154", userId));
		 	}
     }
     catch(Throwable e) {
	    if (log.isEnabledFor(org.apache.log4j.Level.ERROR)) {
	       log.error(CSConfigMsg.getMsgObject("155"),e);
	    }
	    return ConfigStatus.createError(CSConfigMsg.getMsgObject("155"),e);
     }
   }

   /**
	  * To deploy the VCM content services ear
	  * If any errors occur while redeploying then the detailed error will be reported
	  */
	private ConfigStatus doRedeployEar(){
		ConfigStatus status = ConfigStatus.getOK();

		try {

	        // for purposes of redeployment, some environment settings are needed. This code snippet
	        // helps in getting these environment settings
			CSComponent csComp = CSComponent.getCSComponent(getCSLocalInfo(CS_COMP).getIConfigSpace());

			String binDir = csComp.getInstallDirectory() + File.separatorChar + "bin";
			JNDIComponent jndiComp = (csComp.getWLASComponent()).getJNDIComponent();
	        String adminurl = jndiComp.getProviderURL();

	        CMSLocalData cmsData = new CMSLocalData(getCSLocalInfo(CMS_COMP));
		    CMSComponent cmsComp = cmsData.getCMSComponent();

  		    Properties cpf = new Properties();

   		    cpf.setProperty("adminurl", adminurl);
			logMessage("Runtime services admin url: "+adminurl);

	        // CLUSTERNAME is passed as the server name, the same value given as the cluster to
	        // DeployerUtil in the lock check.
	        cpf.setProperty("ServerName", CLUSTERNAME);
	        cpf.setProperty("ServerAdminName", cmsComp.getWebLogicAdminName());
   		    cpf.setProperty("ServerAdminPassword", cmsComp.getWebLogicAdminPassword());
   		    cpf.setProperty("ApplicationName", "VgnContentSvcs");
			logMessage("Runtime services deployment user: "+cmsComp.getWebLogicAdminName());

            File jarpath = new File(getPropertyValue(EARFILE_PATH));

            RegisterExtn extn = new RegisterExtn();
            extn.setBinDirectory(binDir);
   		    extn.setInstallDirectory(csComp.getInstallDirectory());
   		    extn.setWorkingDirectory(csComp.getWorkingDirectory());

			logMessage("Starting to prepare for redeployment. Creating the archive directory");
			logMessage("Username '"+cmsComp.getSystemUser()+"' being used for EAR modifications");
			// The EAR modifications run before extensions are copied and before the redeploy. Any
			// failure skips the remaining steps and returns error 36.
			extn.doEarModifications("VgnContentSvcs" , jarpath.getAbsolutePath(), cmsComp.getSystemUser());
			logMessage("Done creating the archive directory");

			File extDir = new File(extn.getCTSVCSExtnsDirectory());
			// Extensions are copied only if the extensions directory exists. Otherwise the EAR is
			// redeployed as modified.
			if (extDir.exists()) {
				extn.copyExtensions("VgnContentSvcs");
			}

			logMessage("Starting redeployment of VgnContentSvcs");
			extn.redeployEar(cpf);
			logMessage("Returned from redeployment of VgnContentSvcs");

            return status;
	    }
	    catch (Throwable e) {
	    	if (log.isEnabledFor(org.apache.log4j.Level.ERROR)) {
	       		log.error (CSConfigMsg.getMsgObject("36"), e);
	    	}
	    	return ConfigStatus.createError (CSConfigMsg.getMsgObject("36"), e);
	    }
	}

	/**
	 * Progress text, including the admin URL and user names, is written only at debug level.
	 */
	private void logMessage(String message) {
		if(log.isDebugEnabled()){
			log.debug(message);
		}
	}

}
