/*
 * Drives one configuration action that registers content-services extensions or standalone modules
 * (deploy, redeploy or undeploy), or rebuilds and redeploys the application archive.
 * getActionStepMgr reads the properties and lines up a validation step, a configuration-lock check
 * and at most one work step; each inner step class delegates to a private method of the outer
 * instance. validateProperties checks the property combination and the files on disk. For a
 * multi-extension registration it also reads the include file into the extensionList field, which
 * the multi-extension steps later read, so validation must run first on the same instance. Each
 * work method builds a Properties set of admin URL, cluster, admin credentials and application
 * name and hands it to RegisterExtn. Failures come back as ConfigStatus errors rather than thrown
 * exceptions.
 */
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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Properties;

import org.apache.log4j.Level;

public class NewUpdateCSActionMgr extends ActionMgrBase
{
	// log4j logger config
	static ContextLogger log = LoggingManager.getContextLogger(NewUpdateCSActionMgr.class.getName());

	/**
	 * Property keys from here through EXTENSIONS_INCLUDE_FILEPATH are read with getPropertyValue
	 * and described to the user by getProperties; DEPLOY_APPTYPE is read only on the UPDATE_EAR
	 * path of doLocalOperations.
	 */
	public static final String MANAGE_APPTYPE = "ManageAppType";

    public static final String DEPLOY_APPTYPE = "AppType";

	public static final String OPERATION_TYPE = "OperationType";

	public static final String DEPLOY_TYPE = "DeployType";

	public static final String EXTN_TYPE = "ExtnType";
    
    public static final String STANDALONE_TYPE = "StandaloneType";

	public static final String JARFILE_PATH = "JARFilePath";

	public static final String EXTENSIONS_INCLUDE_FILEPATH = "ExtensionsIncludeFilePath";

	/**
	 * Accepted OperationType values; getActionStepMgr and doLocalOperations treat deploy and
	 * redeploy alike, while the is*Deploy query methods recognise only redeploy.
	 */
	public static final String DEPLOY_OPERATION = "deploy";
    
    public static final String UNDEPLOY_OPERATION = "undeploy";
    
    public static final String REDEPLOY_OPERATION = "redeploy";
    
    /**
     * ExtnType values offered by getExtnTypes; only multiextn routes to the multi-extension steps,
     * the other two go through ModifyEar.
     */
    public static final String JAREXT_TYPE = "jarext";
    
    public static final String WAREXT_TYPE = "warext";
    
    /**
     * StandaloneType values offered by getStandaloneTypes; in doLocalOperations both name the
     * deployed application after the archive's file name.
     */
    public static final String EJBAPP_TYPE = "ejbapp";
    
    public static final String WEBAPP_TYPE = "webapp";
    
    public static final String MULTI_EXT_TYPE = "multiextn";

    /**
     * ManageAppType values; validateProperties rejects any other value before any file or server
     * work is done.
     */
    public static final String UPDATE_EAR = "UPDATE_EAR";

    public static final String REGISTER_EXTN = "REGISTER_EXTN";

    /**
     * Cluster name given to DeployerUtil by the lock check; the operation methods put the same
     * literal into the ServerName property directly.
     */
    public static final String CLUSTERNAME = "VgnCluster";
    
    /**
     * Suffixes required of each include-file entry when deploying; the match is case-sensitive, so
     * a.JAR is rejected.
     */
    public static final String JAR_EXT = ".jar";
    
    public static final String WAR_EXT = ".war";
    
    /**
     * DeployType values; a DeployType matching neither passes validation, but getActionStepMgr
     * then adds no work step.
     */
    public static final String EXTENSION_DEPLOY_TYPE = "extension";
    
    public static final String STANDALONE_DEPLOY_TYPE = "standalone";
    
    /**
     * Component keys handed to CSLocalFactory: cms for the admin-credentials lookup, cs for
     * locating this component's config space during undo and multi-extension undeploy.
     */
    public static final String CMS_COMP = "cms";
    
    public static final String CS_COMP = "cs";
    
    /**
     * Fallback passed to every two-argument getPropertyValue call in this class.
     */
    private static final String defaultPropertyValue = "";
    
    /**
     * Raw include-file entries (paths when deploying, names when undeploying) filled by
     * verifyAndPopulateExtensionList; it stays null until validateProperties handles a multiextn
     * registration on this same instance, and the multi-extension steps read it afterwards.
     */
    private ArrayList extensionList;

	public NewUpdateCSActionMgr()
    {}

    public NewUpdateCSActionMgr(IActionMgrEnv env)
    {
        super(env);
    }
    
    /**
     * Builds the steps for one run from the current properties: validation and the lock check
     * always, then at most one work step. Example: ManageAppType=REGISTER_EXTN,
     * DeployType=extension, ExtnType=multiextn, OperationType=undeploy gives ValidateStep,
     * CheckConfigLock, UndeployExtns; the same with ExtnType=jarext gives ModifyEar instead. A
     * ConfigException while reading properties is swallowed, returning whatever steps were added
     * before it.
     */
    public ActionStepMgr getActionStepMgr()
    {
        ActionStepMgr mgr = new ActionStepMgr(4);
        try
        {
            // Validation comes first because it fills extensionList, which DeployExtns and
            // UndeployExtns read; the lock check is placed ahead of any work step that changes the
            // server.
            mgr.addStep(new ValidateStep());
            mgr.addStep(new CheckConfigLock());
            // UPDATE_EAR takes priority over DeployType: any run with it gets ModifyEar, whose
            // doLocalOperations then takes the archive-rebuild branch.
            if(getPropertyValue(MANAGE_APPTYPE,defaultPropertyValue).equalsIgnoreCase(UPDATE_EAR))
                mgr.addStep(new ModifyEar());
            else if(getPropertyValue(DEPLOY_TYPE,defaultPropertyValue).equalsIgnoreCase(EXTENSION_DEPLOY_TYPE))
            {
                // multiple extensions are deployed or undeployed in a single step,
                // a single extension goes through ModifyEar.
                if(isMultiExtModule())
                {
                    // An operation other than deploy, redeploy or undeploy leaves the
                    // multi-extension case with no work step at all.
                    String operation = getPropertyValue(OPERATION_TYPE,defaultPropertyValue);
                	if((operation.equalsIgnoreCase(DEPLOY_OPERATION))
                		|| (operation.equalsIgnoreCase(REDEPLOY_OPERATION)))
                    mgr.addStep(new DeployExtns());
                else if(operation.equalsIgnoreCase(UNDEPLOY_OPERATION))
                    mgr.addStep(new UndeployExtns());
                }
            else if(isNotMultiExtModule())
                mgr.addStep(new ModifyEar());
        }
        else if(getPropertyValue(DEPLOY_TYPE,defaultPropertyValue).equalsIgnoreCase(STANDALONE_DEPLOY_TYPE))
        mgr.addStep(new ModifyEar());
        }
        catch(ConfigException e)
        {}
        return mgr;
    }

    /**
     * Single choice offered for AppType; its value is the application name that doLocalOperations
     * passes as ApplicationName on the UPDATE_EAR path.
     */
    public ListItem[] getAppTypes()
        throws ConfigException
    {
        ListItem items[] = new ListItem[1];
        items[0] = new ListItem();
        items[0].setLabel("Content Services");
        items[0].setValue("VgnContentSvcs");
        return items;
    }

    /**
     * Declares no component updates, returning null rather than an empty array.
     */
    public ComponentUpdate[] getComponentUpdates()
    {
        return null;
    }

    /**
     * True only for ExtnType=jarext with OperationType=redeploy; OperationType=deploy returns
     * false even though getActionStepMgr and doLocalOperations treat deploy like redeploy. The
     * other is*Deploy and is*UnDeploy methods follow the same pattern with their own type and
     * operation.
     */
    public boolean isJARExtensionDeploy()
        throws ConfigException
    {
        String ext = getPropertyValue(EXTN_TYPE,defaultPropertyValue);
        if(ext.equalsIgnoreCase(JAREXT_TYPE) && getPropertyValue(OPERATION_TYPE,defaultPropertyValue).equalsIgnoreCase(REDEPLOY_OPERATION))
            return true;
        else
            return false;
    }

    public boolean isJARExtensionUnDeploy()
        throws ConfigException
    {
        String ext = getPropertyValue(EXTN_TYPE,defaultPropertyValue);
        if(ext.equalsIgnoreCase(JAREXT_TYPE) && getPropertyValue(OPERATION_TYPE,defaultPropertyValue).equalsIgnoreCase(UNDEPLOY_OPERATION))
            return true;
        else
            return false;
    }

    /**
     * Keys on DeployType=standalone rather than on StandaloneType, so webapp and ejbapp redeploys
     * both return true.
     */
    public boolean isModuleDeploy()
        throws ConfigException
    {
        String type = getPropertyValue(DEPLOY_TYPE,defaultPropertyValue);
        if(type.equalsIgnoreCase(STANDALONE_DEPLOY_TYPE) && getPropertyValue(OPERATION_TYPE,defaultPropertyValue).equalsIgnoreCase(REDEPLOY_OPERATION))
            return true;
        else
            return false;
    }

    public boolean isModuleUnDeploy()
        throws ConfigException
    {
        String type = getPropertyValue(DEPLOY_TYPE,defaultPropertyValue);
        if(type.equalsIgnoreCase(STANDALONE_DEPLOY_TYPE) && getPropertyValue(OPERATION_TYPE,defaultPropertyValue).equalsIgnoreCase(UNDEPLOY_OPERATION))
            return true;
        else
            return false;
    }

    /**
     * Choices for ExtnType; each value is one of the three that validateProperties accepts for an
     * extension deployment.
     */
    public ListItem[] getExtnTypes()
        throws ConfigException
    {
        ListItem items[] = new ListItem[3];
        items[0] = new ListItem();
        items[0].setLabel("JAR Extension Module");
        items[0].setValue(JAREXT_TYPE);
        items[1] = new ListItem();
        items[1].setLabel("WAR Extension Module");
        items[1].setValue(WAREXT_TYPE);
        items[2] = new ListItem();
        items[2].setLabel("Multiple Extension Modules - can include both JAR and WAR files");
        items[2].setValue(MULTI_EXT_TYPE);
        return items;
    }
    
    /**
     * Choices for StandaloneType; each value is one of the two that validateProperties accepts for
     * a standalone deployment.
     */
    public ListItem[] getStandaloneTypes()
    	throws ConfigException
    {
        ListItem items[] = new ListItem[2];
        items[0] = new ListItem();
        items[0].setLabel("WAR Module");
        items[0].setValue(WEBAPP_TYPE);
        items[1] = new ListItem();
        items[1].setLabel("EJB Module");
        items[1].setValue(EJBAPP_TYPE);
        return items;
    }

    public boolean isMultiExtDeploy()
        throws ConfigException
    {
        String ext = getPropertyValue(EXTN_TYPE,defaultPropertyValue);
        if(ext.equalsIgnoreCase(MULTI_EXT_TYPE) && getPropertyValue(OPERATION_TYPE,defaultPropertyValue).equalsIgnoreCase(REDEPLOY_OPERATION))
            return true;
        else
            return false;
    }

    /**
     * Tests only ExtnType, ignoring DeployType and OperationType; getActionStepMgr consults it
     * only after confirming DeployType=extension.
     */
    public boolean isMultiExtModule()
        throws ConfigException
    {
        if(getPropertyValue(EXTN_TYPE,defaultPropertyValue).equalsIgnoreCase(MULTI_EXT_TYPE))
            return true;
        else
            return false;
    }

    public boolean isMultiExtUndeploy()
        throws ConfigException
    {
        String ext = getPropertyValue(EXTN_TYPE,defaultPropertyValue);
        if(ext.equalsIgnoreCase(MULTI_EXT_TYPE) && getPropertyValue(OPERATION_TYPE,defaultPropertyValue).equalsIgnoreCase(UNDEPLOY_OPERATION))
            return true;
        else
            return false;
    }

    /**
     * Complement of isMultiExtModule; in getActionStepMgr it is reached only after
     * isMultiExtModule returned false.
     */
    public boolean isNotMultiExtModule()
        throws ConfigException
    {
        return !isMultiExtModule();
    }

    /**
     * Describes each of the eight keys the action reads as a name and help-text pair, in a fixed
     * order; the help texts list the valid values that validateProperties enforces.
     */
    public ConfigProperty[] getProperties()
    {
        ArrayList<ConfigProperty> list = new ArrayList<ConfigProperty>();
        ConfigProperty prop = new ConfigProperty(MANAGE_APPTYPE, "To register extension use ManageAppType=REGISTER_EXTN. To redeploy vignette application use ManageAppType=UPDATE_EAR");
        list.add(prop);

        prop = new ConfigProperty(OPERATION_TYPE, "Operation being performed. Use OperationType=redeploy to deploy (internally uses redeploy) an app. Use OperationType=undeploy to undeploy an app.");
        list.add(prop);

        prop = new ConfigProperty(EXTN_TYPE, "Type of extension being deployed. Valid values are: jarext, warext, multiextn");
        list.add(prop);

        prop = new ConfigProperty(STANDALONE_TYPE, "Type of app being deployed. Valid values are: webapp, ejbapp");
        list.add(prop);
        
        prop = new ConfigProperty(JARFILE_PATH, "If using deploy operation, provide absolute path to the jar (or war) to deploy. If using undeploy, provide archive name to undeploy.");
        list.add(prop);
        
        prop = new ConfigProperty(EXTENSIONS_INCLUDE_FILEPATH, "This is applicable only for ExtnType=multiextn. If using deploy or undeploy operation, provide absolute path to the Extensions Include file that contains list of Extension Modules. Note that one extension module entry per line should be specified in the file.");
        list.add(prop);

        prop = new ConfigProperty(DEPLOY_APPTYPE, "Used when performing ManageAppType=UPDATE_EAR only. To redeploy content services application use AppType=VgnContentSvcs");
        list.add(prop);

        prop = new ConfigProperty(DEPLOY_TYPE, "Type of deployment. Valid values are: extension, standalone");
        list.add(prop);

       
        // Sizing the array to the list lets toArray fill it in place instead of allocating another
        // one.
        ConfigProperty propArray[] = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);
        return propArray;
    }

    public boolean isWARExtensionDeploy()
        throws ConfigException
    {
        if(getPropertyValue(EXTN_TYPE,defaultPropertyValue).equalsIgnoreCase(WAREXT_TYPE) && getPropertyValue(OPERATION_TYPE,defaultPropertyValue).equalsIgnoreCase(REDEPLOY_OPERATION))
            return true;
        else
            return false;
    }

    public boolean isWARExtensionUnDeploy()
        throws ConfigException
    {
        if(getPropertyValue(EXTN_TYPE,defaultPropertyValue).equalsIgnoreCase(WAREXT_TYPE) && getPropertyValue(OPERATION_TYPE,defaultPropertyValue).equalsIgnoreCase(UNDEPLOY_OPERATION))
            return true;
        else
            return false;
    }

    /**
     * Classpath resource path of the wizard definition for this action.
     */
    public String getWizardName()
    {
        return "/com/garderen/config/csconfig/wizard/updatecs.xml";
    }


    /**
     * Checks run in a fixed order and stop at the first failure: ManageAppType, then for
     * REGISTER_EXTN the operation, DeployType and its subtype, then the files on disk, and last
     * the multi-extension include file. A ConfigException from any property read becomes an error
     * status instead of propagating.
     */
    public ConfigStatus validateProperties()
    {
        ConfigStatus status = ConfigStatus.getOK();
        try
        {
            String manageApp = getPropertyValue(MANAGE_APPTYPE,defaultPropertyValue);
            if(!manageApp.equalsIgnoreCase("REGISTER_EXTN") && !manageApp.equalsIgnoreCase("UPDATE_EAR"))
                return ConfigStatus.createError(CSConfigMsg.getMsgObject("119"));

			// Only registration needs an operation and a deploy type; UPDATE_EAR goes straight to
			// the file check.
			if(manageApp.equalsIgnoreCase("REGISTER_EXTN")) {
            String operation = getPropertyValue(OPERATION_TYPE,defaultPropertyValue);
            if(!operation.equalsIgnoreCase(DEPLOY_OPERATION) && !operation.equalsIgnoreCase(REDEPLOY_OPERATION)
            		&& !operation.equalsIgnoreCase(UNDEPLOY_OPERATION))
                return ConfigStatus.createError(CSConfigMsg.getMsgObject("119"));
            
            String deployType = getPropertyValue(DEPLOY_TYPE,defaultPropertyValue);
            if("".equals(deployType))
            	return ConfigStatus.createError(CSConfigMsg.getMsgObject("161"));
                
            	// Only the subtype matching the deploy type is checked, so StandaloneType is
            	// ignored for extensions and ExtnType for standalone modules.
            	if(deployType.equalsIgnoreCase(EXTENSION_DEPLOY_TYPE))
                {
                	String extn = getPropertyValue(EXTN_TYPE,defaultPropertyValue);
                	if(!extn.equalsIgnoreCase(MULTI_EXT_TYPE) && !extn.equalsIgnoreCase(JAREXT_TYPE)
                		&& !extn.equalsIgnoreCase(WAREXT_TYPE))
                    	return ConfigStatus.createError(CSConfigMsg.getMsgObject("119"));
                }
            	else if(deployType.equalsIgnoreCase(STANDALONE_DEPLOY_TYPE))
                {
                	String standalone = getPropertyValue(STANDALONE_TYPE,defaultPropertyValue);
                	if(!standalone.equalsIgnoreCase(EJBAPP_TYPE) && !standalone.equalsIgnoreCase(WEBAPP_TYPE))
                    	return ConfigStatus.createError(CSConfigMsg.getMsgObject("119"));
                }
            }
            // Runs for both ManageAppType values; it picks which path property to check from the
            // same properties validated above.
            status = verifyFileExists();
            if(status.isError())
                return status;
            if((manageApp.equalsIgnoreCase("REGISTER_EXTN")) && (getPropertyValue(DEPLOY_TYPE,defaultPropertyValue).equalsIgnoreCase(EXTENSION_DEPLOY_TYPE)) &&
                (getPropertyValue(EXTN_TYPE,defaultPropertyValue).equalsIgnoreCase(MULTI_EXT_TYPE)))
            {
                // A fresh list on each validation keeps entries from an earlier run on this
                // instance from being deployed again.
                extensionList = new ArrayList();
                // Either way the include-file status becomes the method's result.
                status = verifyAndPopulateExtensionList();
                if(!status.isError())
                    return status;
            }
        }
        catch(ConfigException ce)
        {
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("119"));
        }
        return status;
    }

    /**
     * Checks that the path named by the properties exists and is not a directory, choosing the
     * property by case: UPDATE_EAR needs JARFilePath; a multiextn registration needs
     * ExtensionsIncludeFilePath; other registrations need JARFilePath unless they undeploy. Each
     * missing, absent or directory path gets its own error naming the absolute path.
     */
    public ConfigStatus verifyFileExists()
    {
        try
        {
            if(log.isInfoEnabled()) {
                log.info(CSConfigMsg.getMsgObject("58"));
            }
            File jarpath = null;
            String appType = getPropertyValue(MANAGE_APPTYPE,defaultPropertyValue);
            if(appType.equalsIgnoreCase(UPDATE_EAR))
            {
                if("".equals(getPropertyValue(JARFILE_PATH,defaultPropertyValue)))
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("158"));
                jarpath = new File(getPropertyValue(JARFILE_PATH,defaultPropertyValue));
                if(!jarpath.exists())
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("56", jarpath.getAbsolutePath()));
                if(jarpath.isDirectory())
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("57", jarpath.getAbsolutePath()));
            }
            else if(appType.equalsIgnoreCase("REGISTER_EXTN"))
            {
                if(getPropertyValue(DEPLOY_TYPE,defaultPropertyValue).equalsIgnoreCase(EXTENSION_DEPLOY_TYPE))
                {
                    if(getPropertyValue(EXTN_TYPE,defaultPropertyValue).equalsIgnoreCase(MULTI_EXT_TYPE))
                    {
                        if("".equals(getPropertyValue(EXTENSIONS_INCLUDE_FILEPATH,defaultPropertyValue)))
                            return ConfigStatus.createError(CSConfigMsg.getMsgObject("159"));
                        jarpath = new File(getPropertyValue(EXTENSIONS_INCLUDE_FILEPATH,defaultPropertyValue));
                        if(!jarpath.exists())
                            return ConfigStatus.createError(CSConfigMsg.getMsgObject("117", jarpath.getAbsolutePath()));
                        if(jarpath.isDirectory())
                            return ConfigStatus.createError(CSConfigMsg.getMsgObject("118", jarpath.getAbsolutePath()));
                    }
                    else
                    {
                        // When undeploying, JARFilePath holds only the archive name, as its help
                        // text says, so there is no file to check.
                        if(!getPropertyValue(OPERATION_TYPE,defaultPropertyValue).equalsIgnoreCase(UNDEPLOY_OPERATION))
                        {
                            if("".equals(getPropertyValue(JARFILE_PATH,defaultPropertyValue)))
                                return ConfigStatus.createError(CSConfigMsg.getMsgObject("158"));
                            jarpath = new File(getPropertyValue(JARFILE_PATH,defaultPropertyValue));
                            if(!jarpath.exists())
                                return ConfigStatus.createError(CSConfigMsg.getMsgObject("56", jarpath.getAbsolutePath()));
                            if(jarpath.isDirectory())
                                return ConfigStatus.createError(CSConfigMsg.getMsgObject("57", jarpath.getAbsolutePath()));
                        }
                    }
                }
            	else if(getPropertyValue(DEPLOY_TYPE,defaultPropertyValue).equalsIgnoreCase(STANDALONE_DEPLOY_TYPE)) {
            	    // Same rule for standalone modules: an undeploy names a deployed module, not a
            	    // file on disk.
            	    if(!(getPropertyValue(OPERATION_TYPE,defaultPropertyValue).equalsIgnoreCase(UNDEPLOY_OPERATION))) {
            	        if("".equals(getPropertyValue(JARFILE_PATH,defaultPropertyValue)))
            	            return ConfigStatus.createError(CSConfigMsg.getMsgObject("158"));
                        jarpath = new File(getPropertyValue(JARFILE_PATH,defaultPropertyValue));
                        if(!jarpath.exists())
                            return ConfigStatus.createError(CSConfigMsg.getMsgObject("56", jarpath.getAbsolutePath()));
                        if(jarpath.isDirectory())
                            return ConfigStatus.createError(CSConfigMsg.getMsgObject("57", jarpath.getAbsolutePath()));
            	    }
            	}
            }
            if(log.isInfoEnabled())
                log.info(CSConfigMsg.getMsgObject("59"));
        }
        catch(ConfigException ex)
        {
            if(log.isEnabledFor(Level.ERROR))
                log.error(CSConfigMsg.getMsgObject("60"), ex);
            // A failed property read is logged and returned as an error status carrying the
            // exception.
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("60"), ex);
        }
        return ConfigStatus.getOK();
    }

    /**
     * Reads the include file one entry per line into extensionList and returns OK only if at least
     * one entry was kept. Example: lines "# list", "", " /opt/ext/a.jar ", "/opt/ext/b.war" with
     * both files present keep /opt/ext/a.jar and /opt/ext/b.war; a further line /opt/ext/c.zip
     * stops the read with an error for c.zip, leaving the earlier entries in the list. Requires
     * extensionList to be non-null, as validateProperties ensures.
     */
    public ConfigStatus verifyAndPopulateExtensionList()
    {
        boolean isUnDeploy;
        FileInputStream fis;
        BufferedReader br;
        br = null;
        ConfigStatus configstatus;
        try
        {
            isUnDeploy = getPropertyValue(OPERATION_TYPE,defaultPropertyValue).equalsIgnoreCase(UNDEPLOY_OPERATION);
            fis = new FileInputStream(getPropertyValue(EXTENSIONS_INCLUDE_FILEPATH,defaultPropertyValue));
            br = new BufferedReader(new InputStreamReader(fis));
            // Lines whose first non-blank character is one of these are comments; the same
            // character later in a line stays part of the entry.
            String allowedCommentChars = "#@!";
            String extnPath;
            do
            {
                if((extnPath = br.readLine()) == null)
                    break;
                // Trimming lets indented entries and indented comment lines be recognised, and
                // strips trailing spaces from paths.
                extnPath = extnPath.trim();
                if(extnPath.length() > 0 && allowedCommentChars.indexOf(extnPath.charAt(0)) == -1)
                {
                    // Undeploy entries are archive names rather than files, so they are kept
                    // without the suffix and existence checks.
                    if(isUnDeploy)
                    {
                        extensionList.add(extnPath);
                    } else
                    {
                        File extFile = new File(extnPath);
                        // The suffix is checked before existence, so a missing file with a wrong
                        // suffix reports the suffix error.
                        if(!extFile.getName().endsWith(JAR_EXT) && !extFile.getName().endsWith(WAR_EXT))
                            return ConfigStatus.createError(CSConfigMsg.getMsgObject("123", extFile.getAbsolutePath()));
                        if(!extFile.exists())
                            return ConfigStatus.createError(CSConfigMsg.getMsgObject("56", extFile.getAbsolutePath()));
                        extensionList.add(extnPath);
                    }
                }
            } while(true);
        } catch(Exception ex)
        {
            // Any read failure, including a missing include file or a null extensionList, becomes
            // an error status carrying the exception.
            return ConfigStatus.createError(ex);
        } finally
        {
            // Closing the reader also closes the wrapped stream; a return from this finally block
            // replaces any status the try block returned.
            try
            {
                if(br != null)
                    br.close();
            }
            catch(Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
        }
        // An include file holding only blank or comment lines is read without error but fails
        // here.
        if(extensionList != null && extensionList.size() > 0)
            return ConfigStatus.getOK();
        configstatus = ConfigStatus.createError(CSConfigMsg.getMsgObject("120"));
        return configstatus;
    }

    /**
     * Returns the text after the last forward or backward slash, so both path styles work.
     * Example: C:\ext\a.jar gives a.jar, /opt/ext/b.war gives b.war, and c.jar has no separator
     * and is returned whole.
     */
    protected static String getExtensionName(String fileName)
    {
        int forwardSlashIndex = fileName.lastIndexOf("/");
        int backwardSlashIndex = fileName.lastIndexOf("\\");
        // Taking the larger index picks whichever separator appears last, which also handles mixed
        // paths such as C:\ext/a.jar.
        int index = forwardSlashIndex > backwardSlashIndex ? forwardSlashIndex : backwardSlashIndex;

        if(index < 0)
            return fileName;
        return fileName.substring(index + 1, fileName.length());
    }

    /**
     * Applies the same last-separator rule as getExtensionName to each element's toString and
     * keeps the input order.
     */
    private ArrayList getExtensionNamesList(ArrayList fileNames)
    {
        ArrayList extensionNamesList = new ArrayList();
        for(int i = 0; i < fileNames.size(); i++)
        {
            String fileName = fileNames.get(i).toString();
            int forwardSlashIndex = fileName.lastIndexOf("/");
            int backwardSlashIndex = fileName.lastIndexOf("\\");
            int index = forwardSlashIndex > backwardSlashIndex ? forwardSlashIndex : backwardSlashIndex;
            if(index < 0)
                extensionNamesList.add(fileName);
            else
                extensionNamesList.add(fileName.substring(index + 1, fileName.length()));
        }

        return extensionNamesList;
    }

    /**
     * Returns the shared field itself, so callers see the list validateProperties built, or null
     * if it never handled a multiextn registration.
     */
    private ArrayList getExtensionsList()
        throws ConfigException
    {
        return extensionList;
    }

    /**
     * Keeps entries ending in .jar, compared case-sensitively, in their original order.
     */
    private ArrayList getJARExentionsList(ArrayList extensionList)
    {
        ArrayList extnList = new ArrayList();
        for(int count = 0; count < extensionList.size(); count++)
            if(extensionList.get(count).toString().endsWith(".jar"))
                extnList.add(extensionList.get(count));

        return extnList;
    }

    /**
     * Keeps entries ending in .war, compared case-sensitively, in their original order.
     */
    private ArrayList getWARExentionsList(ArrayList extensionList)
    {
        ArrayList extnList = new ArrayList();
        for(int count = 0; count < extensionList.size(); count++)
            if(extensionList.get(count).toString().endsWith(".war"))
                extnList.add(extensionList.get(count));

        return extnList;
    }

    /**
     * The working directory is a JVM-wide system property: an existing non-empty value is kept,
     * and only an unset or empty one is replaced by the given directory before the factory is
     * asked for the component's local info.
     */
    private CSLocalInfo getCSLocalInfo(String workingDir, String component)
        throws Exception
    {
        String dir = System.getProperty(CSLocalFactory.VGNWORKINGDIR);
        if(dir == null || dir.length() == 0)
            System.setProperty(CSLocalFactory.VGNWORKINGDIR, workingDir);
        return CSLocalFactory.getAppServerCSLocal(component);
    }

    /**
     * Builds the server connection properties from the CS and CMS components and hands
     * RegisterExtn the full list of include-file paths at once; a null or empty list gives the
     * same error verifyAndPopulateExtensionList gives for an include file with no entries.
     */
    private ConfigStatus deployMultipleExtensions()
    {
        ConfigStatus status = ConfigStatus.getOK();
        try
        {
        	CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
        	String binDir = csComp.getInstallDirectory()+File.separatorChar+"bin";
            JNDIComponent jndiComp = csComp.getWLASComponent().getJNDIComponent();
            String 	adminurl = jndiComp.getProviderURL();
            // The admin name and password come from the CMS component's local data, located under
            // the CS working directory.
            CMSLocalData cmsData = new CMSLocalData(getCSLocalInfo(csComp.getWorkingDirectory(),"cms"));
            CMSComponent cmsComp = cmsData.getCMSComponent();
            Properties cpf = new Properties();
            cpf.setProperty("adminurl", adminurl);
            cpf.setProperty("ServerName", "VgnCluster");
            cpf.setProperty("ServerAdminPassword", cmsComp.getWebLogicAdminPassword());
            cpf.setProperty("ServerAdminName", cmsComp.getWebLogicAdminName());
            cpf.setProperty("ApplicationName", "VgnContentSvcs");

        	RegisterExtn extn = new RegisterExtn();
            extn.setBinDirectory(binDir);
            extn.setWorkingDirectory(csComp.getWorkingDirectory());
            // This local variable shadows the field; it holds the same list returned by
            // getExtensionsList.
            ArrayList extensionList = getExtensionsList();
            if(extensionList != null && extensionList.size() > 0)
			{
                extn.deployMultipleExtensions(cpf, extensionList);
                return status;
            }
            else
			{
                return ConfigStatus.createError(CSConfigMsg.getMsgObject("120"));
            }
        }
        catch(ConfigException ex)
        {
            if(log.isEnabledFor(Level.ERROR))
                log.error(CSConfigMsg.getMsgObject("61"), ex);
            // ConfigException and any other Throwable are logged and reported with the same error,
            // so the step never throws.
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
        }
        catch(Throwable ex)
        {
            if(log.isEnabledFor(Level.ERROR))
                log.error(CSConfigMsg.getMsgObject("61"), ex);
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
        }
	}

    /**
    * Does all the local operations for managing applications.
      This does the following:
     * If ManageAppType is UPDATE_EAR, it prepares the archive, copies extensions and redeploys the application
     * If ManageAppType is REGISTER_EXTN then, it performs product extension registration
     *   (deploy or undeploy of an extension or a standalone module)
     * Return the corresponding error codes if operation fails, else return successful status
    */
    private ConfigStatus doLocalOperations()
    {
        // The connection properties built first are shared by both branches; ApplicationName is
        // added later because its value depends on the branch.
        ConfigStatus status = ConfigStatus.getOK();
        try
        {
        	logMessage("Enter local operations for manage applications.");
            CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
        	String binDir = csComp.getInstallDirectory()+File.separatorChar+"bin";
            JNDIComponent jndiComp = csComp.getWLASComponent().getJNDIComponent();
            String 	adminurl = jndiComp.getProviderURL();
            CMSLocalData cmsData = new CMSLocalData(getCSLocalInfo(csComp.getWorkingDirectory(), CMS_COMP));
            CMSComponent cmsComp = cmsData.getCMSComponent();
            Properties cpf = new Properties();
            cpf.setProperty("adminurl", adminurl);
            cpf.setProperty("ServerName", "VgnCluster");
            cpf.setProperty("ServerAdminPassword", cmsComp.getWebLogicAdminPassword());
            cpf.setProperty("ServerAdminName", cmsComp.getWebLogicAdminName());
		    String manageapp_type = getPropertyValue(MANAGE_APPTYPE,defaultPropertyValue);
		    // Rebuild path: the archive for AppType is modified with the given jar and the CMS
		    // system user, extensions are copied into it, and only then is redeployEar called with
		    // the connection properties.
		    if(manageapp_type.equalsIgnoreCase("UPDATE_EAR"))
		    {
		        logMessage("Performing update runtime services application redeployment.");
                String apptype = getPropertyValue(DEPLOY_APPTYPE,defaultPropertyValue);
                // AppType is required here although validateProperties does not check it, so a
                // blank value is first caught at this point.
                if("".equals(apptype))
                	return ConfigStatus.createError(CSConfigMsg.getMsgObject("160"));
                cpf.setProperty("ApplicationName", apptype);
                if("".equals(getPropertyValue(JARFILE_PATH,defaultPropertyValue)))
                    return ConfigStatus.createError(CSConfigMsg.getMsgObject("158"));
                File jarpath = new File(getPropertyValue(JARFILE_PATH,defaultPropertyValue));
                RegisterExtn extn = new RegisterExtn();
                extn.setBinDirectory(binDir);
                extn.setInstallDirectory(csComp.getInstallDirectory());
			    extn.setWorkingDirectory(csComp.getWorkingDirectory());

                logMessage("Starting to prepare for redeployment. Creating the archive directory");
                extn.doEarModifications(apptype, jarpath.getAbsolutePath(), cmsComp.getSystemUser());
                logMessage("Done creating the archive directory");
                extn.copyExtensions(apptype);
                logMessage("Starting redeployment of " + apptype);
                extn.redeployEar(cpf);
                
                logMessage("Returned from redeployment of " + apptype);
                return status;
            }
            logMessage("Performing product extension registration ");
            String operation = getPropertyValue(OPERATION_TYPE,defaultPropertyValue);
		    String exttype = getPropertyValue(EXTN_TYPE,defaultPropertyValue);
            String apptype = getPropertyValue(STANDALONE_TYPE,defaultPropertyValue);
		    String deployType = getPropertyValue(DEPLOY_TYPE,defaultPropertyValue);
            // Registration also requires JARFilePath, including undeploys, where it holds the
            // archive name rather than a file.
            if("".equals(getPropertyValue(JARFILE_PATH,defaultPropertyValue)))
                return ConfigStatus.createError(CSConfigMsg.getMsgObject("158"));
		    File newjar = new File(getPropertyValue(JARFILE_PATH,defaultPropertyValue));
		    // ApplicationName depends on the deploy type: extensions target VgnContentSvcs, while
		    // a standalone module is named after its archive, so /opt/apps/orders.war becomes
		    // orders.war. A WAR extension also passes its file name as ExtnWarName.
		    if(deployType.equalsIgnoreCase(EXTENSION_DEPLOY_TYPE))
			{
			    cpf.setProperty("ApplicationName", "VgnContentSvcs");
			    if(exttype.equalsIgnoreCase(WAREXT_TYPE))
			        cpf.setProperty("ExtnWarName", newjar.getName());
			    logMessage("Extn type = " + exttype + ", app name = " + cpf.getProperty("ApplicationName") + ", operation = " + operation);
            }
            else if(deployType.equalsIgnoreCase(STANDALONE_DEPLOY_TYPE))
            {
                if(apptype.equalsIgnoreCase(EJBAPP_TYPE))
                	cpf.setProperty("ApplicationName", newjar.getName());
                else if(apptype.equalsIgnoreCase(WEBAPP_TYPE))
                	cpf.setProperty("ApplicationName", newjar.getName());
            }
            RegisterExtn extn = new RegisterExtn();
            extn.setBinDirectory(binDir);
		    extn.setWorkingDirectory(csComp.getWorkingDirectory());
		    // Deploy and redeploy take the same route and pass the absolute archive path as both
		    // ExtnJarPath and EarFilePath; an operation matching none of the three returns OK
		    // without calling RegisterExtn.
		    if((operation.equalsIgnoreCase(DEPLOY_OPERATION)) || (operation.equalsIgnoreCase(REDEPLOY_OPERATION)))
		    {
		        String jarpath = newjar.getAbsolutePath();
		        cpf.setProperty("ExtnJarPath", jarpath);
                if(deployType.equalsIgnoreCase(EXTENSION_DEPLOY_TYPE))
			{
			    if(exttype.equalsIgnoreCase(JAREXT_TYPE))
			    {
                    logMessage("Deploying extension " + jarpath);
                    cpf.setProperty("EarFilePath", jarpath);
                    extn.deployExtn(cpf);
                    logMessage("Done deploying extension " + jarpath);
                }
                else if(exttype.equalsIgnoreCase(WAREXT_TYPE))
                {
                    logMessage("Deploying extension " + jarpath);
                    cpf.setProperty("EarFilePath", jarpath);
                    extn.deployWARExtn(cpf);
                    logMessage("Done deploying extension " + jarpath);
                }
            }
        	else if(deployType.equalsIgnoreCase(STANDALONE_DEPLOY_TYPE))
        	{
			    if(apptype.equalsIgnoreCase(WEBAPP_TYPE))
			    {
			    	logMessage("Deploying web application " + jarpath);
			        cpf.setProperty("EarFilePath", jarpath);
			        extn.deployWebApp(cpf);
			        logMessage("Done deploying web-app " + jarpath);
			    }
			    else if(apptype.equalsIgnoreCase(EJBAPP_TYPE))
			    {
			    	logMessage("Deploying EJB application " + jarpath);
			        cpf.setProperty("EarFilePath", jarpath);
			        extn.deployEJBApp(cpf);
			        logMessage("Done deploying web-app " + jarpath);
			    }
        	}
                
            }
		    else if(operation.equalsIgnoreCase(UNDEPLOY_OPERATION))
			{
		        // Undeploy passes only the last path segment as ExtnJarPath, so lib\my.jar becomes
		        // my.jar, while EarFilePath keeps the value as entered.
		        String jarpath = getPropertyValue(JARFILE_PATH,defaultPropertyValue);
                String extensionName = getExtensionName(jarpath);
                cpf.setProperty("ExtnJarPath", extensionName);
                if(deployType.equalsIgnoreCase(EXTENSION_DEPLOY_TYPE))
			{
			    if(exttype.equalsIgnoreCase(JAREXT_TYPE))
			    {
                    logMessage("Undeploying application extension");
                    cpf.setProperty("EarFilePath", jarpath);
                    extn.undeployExtn(cpf);
                    logMessage("Done with undeploying application extension");
                }
                else if(exttype.equalsIgnoreCase(WAREXT_TYPE))
                {
                    logMessage("Undeploying application extension");
                    cpf.setProperty("EarFilePath", jarpath);
                    extn.undeployWARExtn(cpf);
                    logMessage("Done with undeploying application extension");
                }
            }
        	else if(deployType.equalsIgnoreCase(STANDALONE_DEPLOY_TYPE))
        	{
			    if(apptype.equalsIgnoreCase(WEBAPP_TYPE))
			    {
			        logMessage("Undeploying web-app " + jarpath);
			        cpf.setProperty("EarFilePath", jarpath);
			        extn.undeployWebApp(cpf);
			        logMessage("Done undeploying web-app " + jarpath);
			    }
			    else if(apptype.equalsIgnoreCase(EJBAPP_TYPE))
			    {
			    	logMessage("Undeploying EJB application " + jarpath);
			        cpf.setProperty("EarFilePath", jarpath);
			        extn.undeployEJBApp(cpf);
			        logMessage("Done deploying web-app " + jarpath);
			    }
        	}
            }
        }
        catch(ConfigException ex)
        {
            if(log.isEnabledFor(Level.ERROR))
                log.error(CSConfigMsg.getMsgObject("61"), ex);
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
        }
        // NullPointerException will be caught here as well
        catch(Throwable ex)
        {
            if(log.isEnabledFor(Level.ERROR))
                log.error(CSConfigMsg.getMsgObject("61"), ex);
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
		}
		return status;
	}

    /**
     * Reverses a ModifyEar step by undeploying whatever the properties name, regardless of the
     * requested operation; the config space comes from CSLocalFactory for the cs component rather
     * than from getIConfigSpace.
     */
    private ConfigStatus undoLocalOperations()
    {
        logMessage("Entering undoLocalOperations");
        ConfigStatus status = ConfigStatus.getOK();
        try
        {
            CSLocalInfo csLocalInfo = CSLocalFactory.getAppServerCSLocal(CS_COMP);
            CSComponent csComp = CSComponent.getCSComponent(csLocalInfo.getIConfigSpace());
            String binDir = csComp.getInstallDirectory()+File.separatorChar+"bin";
            JNDIComponent jndiComp = csComp.getWLASComponent().getJNDIComponent();
            String adminurl = jndiComp.getProviderURL();
            CMSLocalData cmsData = new CMSLocalData(getCSLocalInfo(csComp.getWorkingDirectory(), CMS_COMP));
            CMSComponent cmsComp = cmsData.getCMSComponent();
            Properties cpf = new Properties();
            cpf.setProperty("adminurl", adminurl);
            cpf.setProperty("ServerName", "VgnCluster");
            cpf.setProperty("ServerAdminPassword", cmsComp.getWebLogicAdminPassword());
            cpf.setProperty("ServerAdminName", cmsComp.getWebLogicAdminName());
            getPropertyValue(MANAGE_APPTYPE);
            String exttype = getPropertyValue(EXTN_TYPE);
            String apptype = getPropertyValue(STANDALONE_TYPE);
            String deployType = getPropertyValue(DEPLOY_TYPE);
            // Properties here are read through the one-argument getPropertyValue, without the
            // fallback the other methods pass.
            File newjar = new File(getPropertyValue(JARFILE_PATH));
		    if(deployType.equalsIgnoreCase(EXTENSION_DEPLOY_TYPE))
			{
			    cpf.setProperty("ApplicationName", "VgnContentSvcs");
			    if(exttype.equalsIgnoreCase(WAREXT_TYPE))
			        cpf.setProperty("ExtnWarName", newjar.getName());
            }
            else if(deployType.equalsIgnoreCase(STANDALONE_DEPLOY_TYPE))
            {
                if(apptype.equalsIgnoreCase(EJBAPP_TYPE))
                    cpf.setProperty("ApplicationName", newjar.getName());
                else if(apptype.equalsIgnoreCase(WEBAPP_TYPE))
                    cpf.setProperty("ApplicationName", newjar.getName());
            }

            RegisterExtn extn = new RegisterExtn();
            extn.setBinDirectory(binDir);
			extn.setWorkingDirectory(csComp.getWorkingDirectory());
			// Same naming as the undeploy branch of doLocalOperations: ExtnJarPath gets the last
			// path segment, EarFilePath the raw value.
			String jarpath = getPropertyValue(JARFILE_PATH);
			String extensionName = getExtensionName(jarpath);
			cpf.setProperty("ExtnJarPath", extensionName);
			if(deployType.equalsIgnoreCase(EXTENSION_DEPLOY_TYPE))
			{
                if(exttype.equalsIgnoreCase(JAREXT_TYPE))
				{
                    logMessage("Undeploying application extension");
                    cpf.setProperty("EarFilePath", jarpath);
                    extn.undeployExtn(cpf);
                    logMessage("Done with undeploying application extension");
                }
			    else if(exttype.equalsIgnoreCase(WAREXT_TYPE))
                {
                    logMessage("Undeploying application extension");
                    cpf.setProperty("EarFilePath", jarpath);
                    extn.undeployWARExtn(cpf);
                    logMessage("Done with undeploying application extension");
                }
            }
            else if(deployType.equalsIgnoreCase(STANDALONE_DEPLOY_TYPE))
            {
                if(apptype.equalsIgnoreCase(WEBAPP_TYPE))
                {
                    logMessage("Undeploying web-app " + jarpath);
                    cpf.setProperty("EarFilePath", jarpath);
                    extn.undeployWebApp(cpf);
                    logMessage("Done undeploying web-app " + jarpath);
                }
                else if(apptype.equalsIgnoreCase(EJBAPP_TYPE))
                {
                    logMessage("Undeploying EJB application " + jarpath);
                    cpf.setProperty("EarFilePath", jarpath);
                    extn.undeployEJBApp(cpf);
                    logMessage("Done deploying web-app " + jarpath);
                }
            }
        }
        catch(ConfigException ex)
        {
            if(log.isEnabledFor(Level.ERROR))
                log.error(CSConfigMsg.getMsgObject("61"), ex);
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
        }
        // NullPointerException will be caught here
        catch(Throwable ex)
        {
            if(log.isEnabledFor(Level.ERROR))
                log.error(CSConfigMsg.getMsgObject("61"), ex);
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
        }
        return status;
    }

    /**
     * Messages are written only at debug level, and only when that level is enabled.
     */
    private void logMessage(String message)
    {
        if(log.isDebugEnabled())
            log.debug(message);
    }
    
    /**
     * Serves both as the undo of DeployExtns and as the work of UndeployExtns; RegisterExtn
     * receives bare file names, so /opt/ext/a.jar and b.war are passed as a.jar and b.war.
     */
    private ConfigStatus unDeployMultipleExtensions()
    {
        logMessage("Entering unDeployMultipleExtensions");
        ConfigStatus status = ConfigStatus.getOK();
        try
        {
            // Like undoLocalOperations, this locates the CS config space through CSLocalFactory
            // instead of getIConfigSpace.
            CSLocalInfo csLocalInfo = CSLocalFactory.getAppServerCSLocal(CS_COMP);
            CSComponent csComp = CSComponent.getCSComponent(csLocalInfo.getIConfigSpace());
            String binDir = csComp.getInstallDirectory()+File.separatorChar+"bin";
            JNDIComponent jndiComp = csComp.getWLASComponent().getJNDIComponent();
            String adminurl = jndiComp.getProviderURL();
            CMSLocalData cmsData = new CMSLocalData(getCSLocalInfo(csComp.getWorkingDirectory(), CMS_COMP));
            CMSComponent cmsComp = cmsData.getCMSComponent();
            Properties cpf = new Properties();
            cpf.setProperty("adminurl", adminurl);
            cpf.setProperty("ServerName", "VgnCluster");
            cpf.setProperty("ServerAdminPassword", cmsComp.getWebLogicAdminPassword());
            cpf.setProperty("ServerAdminName", cmsComp.getWebLogicAdminName());
            cpf.setProperty("ApplicationName", "VgnContentSvcs");
            RegisterExtn extn = new RegisterExtn();
            extn.setBinDirectory(binDir);
            extn.setWorkingDirectory(csComp.getWorkingDirectory());
            logMessage("Undeploying application extensions");
            extn.undeployMultipleExtensions(cpf, getExtensionNamesList(getExtensionsList()));
            logMessage("Done with undeploying application extensions");
        }
        catch(ConfigException ex)
        {
            if(log.isEnabledFor(Level.ERROR))
                log.error(CSConfigMsg.getMsgObject("61"), ex);
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
        }
        // NullPointerException will be caught here as well
        catch(Throwable ex)
        {
            if(log.isEnabledFor(Level.ERROR))
                log.error(CSConfigMsg.getMsgObject("61"), ex);
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("61"), ex);
        }
        return status;
    }
    
    /**
     * Asks the server which user holds the configuration lock for VgnContentSvcs on the cluster:
     * no holder means OK, a holder gives an error naming that user, and any failure while
     * connecting or querying gives a separate error.
     */
    private ConfigStatus doCheckConfigLock() {
    	ConfigStatus status = ConfigStatus.getOK();
        try {
        	// Get the associated CS Component-specific Config Space
        	CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
     
        	// get the JNDIComponent
			JNDIComponent jndiComp = csComp.getWLASComponent().getJNDIComponent();
			// get the CMSComponent for the weblogic admin name and password
            CMSLocalData cmsData = new CMSLocalData(getCSLocalInfo(csComp.getWorkingDirectory(), "cms"));
            CMSComponent cmsComp = cmsData.getCMSComponent();
			 
        	DeployerUtil du = new DeployerUtil(
				jndiComp.getProviderURL(),
				cmsComp.getWebLogicAdminName(),
				cmsComp.getWebLogicAdminPassword(),
				"VgnContentSvcs",
				CLUSTERNAME);

			// Find the user holding the configuration lock, if any.
			String uid = du.getUserWithConfigLock();

        	if (uid == null) {
        		return status;
        	} else {
        		return ConfigStatus.createError(CSConfigMsg.getMsgObject("154", uid));
        	}
        	
        } catch (Throwable ex) {
            if(log.isEnabledFor(Level.ERROR))
            	log.error(CSConfigMsg.getMsgObject("155"), ex);
            return ConfigStatus.createError(CSConfigMsg.getMsgObject("155"), ex);
        }
    }
    
    /**
     * Wraps validateProperties as the first step; it defines no undo.
     */
    class ValidateStep extends ActionStep
    {
        public ValidateStep()
        {
            super(1, "Validating Input");
        }

        public ConfigStatus doStep()
        {
            return validateProperties();
        }

    }

    /**
     * Work step for UPDATE_EAR and for single-extension or standalone registration; its undo
     * undeploys through undoLocalOperations.
     */
    class ModifyEar extends ActionStep
    {

        public ModifyEar()
        {
            super(1, "Updating Application");
        }

        public ConfigStatus doStep()
        {
            return doLocalOperations();
        }

        public ConfigStatus undoStep()
        {
            return undoLocalOperations();
        }

    }

    /**
     * Deploys every entry of extensionList in one call; its undo undeploys the same list by file
     * name.
     */
    class DeployExtns extends ActionStep
    {

        public DeployExtns()
        {
            super(1, "Deploying Multiple Extensions");
        }

        public ConfigStatus doStep()
        {
            return deployMultipleExtensions();
        }

        public ConfigStatus undoStep()
        {
            return unDeployMultipleExtensions();
        }

    }

    /**
     * Undeploys the listed extensions by file name; it defines no undo.
     */
    class UndeployExtns extends ActionStep
    {

        public UndeployExtns()
        {
            super(1, "Undeploying Multiple Extensions");
        }

        public ConfigStatus doStep()
        {
            return unDeployMultipleExtensions();
        }

    }
    
    /**
     * Gate step that fails while another user holds the configuration lock; it defines no undo.
     */
    class CheckConfigLock extends ActionStep
    {
        public CheckConfigLock()
        {
            super(1, "Check Configuration Status");
        }

        public ConfigStatus doStep()
        {
            return doCheckConfigLock();
        }

    }
}
