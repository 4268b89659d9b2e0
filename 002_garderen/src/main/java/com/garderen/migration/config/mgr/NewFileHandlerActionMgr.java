/*
 * Adds a migration file handler to a deployment agent's configuration as one rollback-capable
 * sequence of action steps. The steps ensure a "V6Templates" deployment type exists, stop the
 * agent process, and add a "V6 Resource" directory mapping plus a StaticFile subscription. They
 * then register and attach the migration handler, fill the CDS and handler config nodes from XML
 * templates, commit, and restart the agent. The steps share state through cached components and
 * the flags mDTCreated, mCTCreated and mCreated, which decide what rollback removes and whether a
 * component update is reported. Property validation of hosts and directories runs separately
 * through validateProperties.
 */
package com.garderen.migration.config.mgr;

import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DAServicesComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.HandlerComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.cms.config.mgr.CMSOpsAgentActionMgrBase;
import com.garderen.cms.config.mgr.NewDTActionMgr;
import com.garderen.cms.config.mgr.VerifyUtil;
import com.garderen.config.client.agent.IAgentContext;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlag;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.migration.config.component.V6Component;
import com.garderen.util.MsgObject;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Action manager driven by the wizard and by getActionStepMgr; most public getters expose ids that
 * the step methods build on.
 */
public class NewFileHandlerActionMgr extends CMSOpsAgentActionMgrBase
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(NewFileHandlerActionMgr.class.getName());

    /**
     * Handler description given at registration and the name later matched against each registered
     * handler's NAME variable.
     */
    public static final String MIG_FILE_HANDLER ="Migration File Handler";
    /**
     * Class name registered for the handler; getHandlerConfigId finds the attached handler by
     * comparing handler names with this value.
     */
    public static final String MIG_FILE_HANDLER_CLASSNAME ="com.garderen.migration.filehandler.MigrationFileHandler";
    public static final String DT_V6TEMPLATES = "V6Templates";
    /**
     * Mnemonic of the directory resource that addStaticFileSubscription creates and
     * getResourceCfgId looks up again.
     */
    public static final String FILEHANDLER_RESOURCE_MNEMONIC = "V6 Resource";
    /**
     * Appended to the DA services config directory to form the resource root; for a config
     * directory "/opt/da" the raw path is "/opt/da/v6dir" before normalization.
     */
    public static final String HANDLER_DOCROOT = "/v6dir";
    public static final String STATICFILE_STR = "StaticFile";
    public static final String HANDLER_CFG_CLASS = "com.garderen.migration.config.mgr.ConfigureFileHandler";

    /**
     * Classpath locations of the templates processed by doConfigSpaceOperations and
     * doHandlerConfigSpaceOperations.
     */
    public static final String TEMPLATE="/com/garderen/migration/config/template/v6cds_cfg.xml";
    public static final String HANDLER_TEMPLATE="/com/garderen/migration/config/template/handler_props_cfg.xml";
    /**
     * Keys of the wizard properties; getProperties declares them and the verify methods read them
     * back through getPropertyValue.
     */
    public final static String CM_HOSTPORT = "CMHostPort";
    public final static String ASP_NOTIFICATION_HOSTPORT = "AspNotificationHostPort";
    public final static String JSP_NOTIFICATION_HOSTPORT = "JspNotificationHostPort";
    public final static String TCL_DOCROOT = "TCLDocroot";
    public final static String ASP_DOCROOT = "ASPDocroot";
    public final static String JSP_DOCROOT = "JSPDocroot";
    public final static String METADIRECTORY = "MetaDirectory";
    public final static String POSTPROCESSINGARGS = "PostProcessingArgs";

    /**
     * Lazily resolved by getCMSComponent and reused for the life of this manager.
     */
    private CMSComponent mCMSComponent;

    /**
     * Lazily cached by getCSAgentComponent from the DA component's config agent.
     */
    private CSAgentComponent mAgentComponent;
    private NewDTActionMgr mNewDTActionMgr;
	/**
	 * Becomes true only after doConfigureFileHandler succeeds; getComponentUpdates reports a
	 * recursive change only then.
	 */
	private boolean mCreated = false;
	/**
	 * True only when addDeploymentType created V6Templates itself, so rollback never removes a
	 * deployment type that already existed.
	 */
	private boolean mDTCreated = false;
	/**
	 * True only when this manager added the StaticFile content type, so rollback leaves a
	 * pre-existing subscription in place.
	 */
	private boolean mCTCreated = false;
    // cache the resource's parent component id.
	private String mResourceCfgId = null;

    /*
     * Inherit Doc
     */
    public String getParentId() throws ConfigException
    {
        // Both this and getDeploymentTypeName return the id of the component being configured.
        return getConfigComponent().getConfigId();
    }
    /*
     * Inherit Doc
     */
	public ComponentUpdate[] getComponentUpdates()
	{
          // Stays null, meaning no update, when nothing was configured or the parent id lookup
          // throws.
          ComponentUpdate[] updates = null;
		 try
		   {
			     if (mCreated)
			     {
				       updates = new ComponentUpdate[1];
				       updates[0] =
					        new ComponentUpdate(getParentId(), ComponentUpdate.CHANGED_RECURSE);
				       log("Will send CHANGED_RECURSE component update");
			     }
           }
           catch (Exception ex)
           {
           }
         return updates;
    }

    /*
     * Inherit Doc
     */
    public ConfigStatus validateProperties()
	{
		// Runs the checks in order (hosts, docroots, metadata directory) and returns the first
		// status that is not OK, so later checks are skipped once one fails.
		try
		{
			ConfigStatus status = verifyHost();
			if (status.getConfigStatusCode() != ConfigStatusCode.OK)
			{
				return status;
			}
			status = verifyDocroot();
			if (status.getConfigStatusCode() != ConfigStatusCode.OK)
			{
				return status;
			}
			status = verifyMetaCache();
			if (status.getConfigStatusCode() != ConfigStatusCode.OK)
			{
				return status;
			}

		}
		catch (Exception e)
		{
			// Any exception from a check becomes an error status rather than propagating.
			StringMsgObject m = new StringMsgObject("Error validating properties");
            return ConfigStatus.createError(m,e);
		}
		return ConfigStatus.getOK();
	}

    /**
     * Checks three comma-separated "host:port" lists by resolving each host name; empty or unset
     * lists pass, and the first unresolvable host ends the check with an error.
     */
    public ConfigStatus verifyHost() throws ConfigException
	{
	    //First, verify CMHOSTS
	    String varVal = getPropertyValue(CM_HOSTPORT);
		log("Verifying if Cache Manager Host is valid");
	    if (varVal != null && varVal.trim().length() > 0)
		{
		    // Tokens are trimmed before parsing; for "cm1:8080, cm2:9090" the hosts resolved are
		    // "cm1" and "cm2".
		    StringTokenizer tok  = new StringTokenizer(varVal,",");
		    while (tok.hasMoreTokens())
		    {
		        String hostport = tok.nextToken().trim();
			    // lastIndexOf keeps everything before the final colon as the host; a token with no
			    // colon (-1) or with a leading colon (0) fails the test and is skipped without any
			    // check.
			    int extPos = hostport.lastIndexOf(":");
			    if (extPos > 0)
				{
					String host = hostport.substring(0,extPos);
					try
					{
						// Only resolvability matters; the returned address is discarded and the
						// port is never checked.
						InetAddress.getByName(host);
				    }
				    catch(UnknownHostException he)
				    {
					    MsgObject msg = new StringMsgObject("HostName " + host + " specified for the Cache Manager host is not valid");
					    return ConfigStatus.createError(msg);
				    }
				}
		    }
	    }

        //Second, verify ASP_NOTIFICATION_HOSTS
	    varVal = getPropertyValue(ASP_NOTIFICATION_HOSTPORT);
		log("Verifying if ASP Page Generator Host is valid");
	    if (varVal != null && varVal.trim().length() > 0)
		{
		    StringTokenizer tok  = new StringTokenizer(varVal,",");
		    while (tok.hasMoreTokens())
		    {
		        String hostport = tok.nextToken().trim();
			    int extPos = hostport.lastIndexOf(":");
			    if (extPos > 0)
				{
					String host = hostport.substring(0,extPos);
					try
					{
						InetAddress.getByName(host);
				    }
				    catch(UnknownHostException he)
				    {
					    MsgObject msg = new StringMsgObject("HostName " + host + " specified for the ASP Page Generator host is not valid");
					    return ConfigStatus.createError(msg);
				    }
				}
		    }
	    }

        //Third, verify JSP_NOTIFICATION_HOSTS
	    varVal = getPropertyValue(JSP_NOTIFICATION_HOSTPORT);
		log("Verifying if Notification Host is valid");
	    if (varVal != null && varVal.trim().length() > 0)
		{
		    StringTokenizer tok  = new StringTokenizer(varVal,",");
		    while (tok.hasMoreTokens())
		    {
		        String hostport = tok.nextToken().trim();
			    int extPos = hostport.lastIndexOf(":");
			    if (extPos > 0)
				{
					String host = hostport.substring(0,extPos);
					try
					{
						InetAddress.getByName(host);
				    }
				    catch(UnknownHostException he)
				    {
					    MsgObject msg = new StringMsgObject("HostName " + host + " specified for the JSP Page Generator Notification host is not valid");
					    return ConfigStatus.createError(msg);
				    }
				}
		    }
	    }
		return ConfigStatus.getOK();
	}

	/**
	 * Checks on the agent's machine that each non-empty docroot property names a directory; unset
	 * or empty docroots are skipped, and the first failure returns message "62" with the path.
	 */
	public ConfigStatus verifyDocroot() throws ConfigException
	{
		try
		{
             //Inorder to verify the docroots,
             // Get the activeAgent context
             IAgentContext context = getCSAgentComponent().getAgentContext();

				//  Verify Tcl Docroot
				String path = getPropertyValue(TCL_DOCROOT);
				if (path != null && path.length() > 0)
				{
					// The Boolean result is unboxed by the negation below.
					Boolean res = VerifyUtil.verifyDirectory(context, path);
					log("Verifying if Tcl Docroot is valid");
					if (!res)
					{
						  return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("62", path));
					}
			   }

               //  Verify Asp Docroot
				path = getPropertyValue(ASP_DOCROOT);
				if (path != null && path.length() > 0)
				{
					Boolean res = VerifyUtil.verifyDirectory(context, path);
					log("Verifying if Asp Docroot is valid");
					if (!res)
					{
						  return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("62",path));
					}
            	}

                //  Verify Jsp Docroot
				path = getPropertyValue(JSP_DOCROOT);
				if (path != null && path.length() > 0)
				{
					Boolean res = VerifyUtil.verifyDirectory(context, path);
					log("Verifying if Jsp Docroot is valid");
					if (!res)
					{
						  return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("62", path));
					}
				}

		 }
		 catch(Exception ex)
		 {
                      // Failures to reach the agent or check a path become an error status
                      // carrying the exception message.
                      MsgObject msgObject = new StringMsgObject(ex.getMessage());
			  return ConfigStatus.createError(msgObject);
         }
		return ConfigStatus.getOK();
	}

	/**
	 * Unlike the docroots, the metadata directory is checked even when the property is unset or
	 * empty.
	 */
	public ConfigStatus verifyMetaCache() throws ConfigException
	{
	   try
	   {
			String path = getPropertyValue(METADIRECTORY);
			Boolean res = VerifyUtil.verifyDirectory(getCSAgentComponent().getAgentContext(), path);
			log("Verifying if MetaCache Directory is valid");
			if (!res)
			{
			  	  return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("62",path));
			}
		 	return ConfigStatus.getOK();
		}
		catch (Exception ex)
		{
             MsgObject msgObject = new StringMsgObject(ex.getMessage());
			 return ConfigStatus.createError(msgObject);
		}

	}

    /*
     * Inherit Doc
     */
    public ActionStepMgr getActionStepMgr()
    {
	    // The order matters: the deployment type must exist before the subscription names it, the
	    // resource must exist before the destination points at it, and the handler must be
	    // registered before it is attached. Changes are made while the agent is stopped, are
	    // committed, and the agent is started last. The manager is built to roll back on failure
	    // through the steps' undoStep methods.
	    ActionStepMgr mgr = new ActionStepMgr(ActionStepMgr.ROLLBACK_ON_FAILURE);
		mgr.addStep(new AddDeploymentType());
		mgr.addStep(new StopDeploymentAgentStep());
		mgr.addStep(new AddStaticFileSubscription());
		mgr.addStep(new RegisterHandler());
		mgr.addStep(new ModifyDeploymentDestination());
		mgr.addStep(new ConfigSpaceOperations());
		mgr.addStep(new ConfigureFileHandler());
		mgr.addStep(new ConfigSpaceOperationsForHandler());
		mgr.addStep(new CommitStep());
		mgr.addStep(new StartDeploymentAgentStep());
        return mgr;
    }

	/**
	 * Undo removes the deployment type only if this run created it.
	 */
	class AddDeploymentType extends ActionStep
	{

		AddDeploymentType()
		{
			  super(1);
			  setDescription(MigConfigMgrMsg.getMsgObject("21"));
		}

        public ConfigStatus doStep()
        {
            return addDeploymentType();
        }

        public ConfigStatus undoStep()
        {
            return removeDeploymentType();
        }
	}

	/**
	 * Undo deletes the resource and, when this run added it, the StaticFile content type.
	 */
	class AddStaticFileSubscription extends ActionStep
	{

		AddStaticFileSubscription()
		{
			  super(1);
			  setDescription(MigConfigMgrMsg.getMsgObject("22"));
		}

        public ConfigStatus doStep()
        {
            return addStaticFileSubscription();
        }

        public ConfigStatus undoStep()
        {
            return removeStaticFileSubscription();
        }
	}

	/**
	 * Undo is a no-op, so a registration made here stays after a rollback.
	 */
	class RegisterHandler extends ActionStep
	{

		RegisterHandler()
		{
			  super(1);
			  setDescription(MigConfigMgrMsg.getMsgObject("23"));
		}

        public ConfigStatus doStep()
        {
            return registerFileHandler();
        }

        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }
	}

	/**
	 * Points the V6Templates deployment type at the resource mapping; undo does nothing.
	 */
	class ModifyDeploymentDestination extends ActionStep
	{

        ModifyDeploymentDestination()
        {
            super(1);
            setDescription(MigConfigMgrMsg.getMsgObject("64"));
        }

        public ConfigStatus doStep()
        {
            return modifyDeploymentDestination();
        }

        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }
	}

	/**
	 * Creates the V6 CDS custom-properties node from TEMPLATE when it is absent; undo does
	 * nothing.
	 */
	class ConfigSpaceOperations extends ActionStep
	{
        ConfigSpaceOperations()
        {
              super(1);
              setDescription(MigConfigMgrMsg.getMsgObject("33"));
        }

        public ConfigStatus doStep()
        {
            return doConfigSpaceOperations();
        }

        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }
	}

	/**
	 * Makes the registered migration handler the handler of the V6Templates deployment type and
	 * marks the manager as having changed the configuration.
	 */
	class ConfigureFileHandler extends ActionStep
	{
        ConfigureFileHandler()
         {
              super(1);
              setDescription(MigConfigMgrMsg.getMsgObject("24"));
          }
        public ConfigStatus doStep()
        {
            return doConfigureFileHandler();
        }

        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }
        }

    /**
     * Flags the DA as having a migration handler and applies the handler property template.
     */
    class ConfigSpaceOperationsForHandler extends ActionStep
	{
          ConfigSpaceOperationsForHandler()
          {
              super(1);
              setDescription(MigConfigMgrMsg.getMsgObject("34"));
          }
        public ConfigStatus doStep()
        {
            return doHandlerConfigSpaceOperations();
        }

        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }
	}

	/**
	 * Runs before any change so the agent process is not running while its configuration is
	 * edited.
	 */
	class StopDeploymentAgentStep extends ActionStep
	{
		public StopDeploymentAgentStep()
		{
			super(1);
			setDescription(MigConfigMgrMsg.getMsgObject("31"));
		}

        public ConfigStatus doStep()
        {
            return stopDeploymentAgent();
        }
	}

	/**
	 * Last step, run after the commit so the agent starts with the pushed configuration.
	 */
	class StartDeploymentAgentStep extends ActionStep
	{
		public StartDeploymentAgentStep()
		{
			super(1);
			setDescription(MigConfigMgrMsg.getMsgObject("32"));
		}

        public ConfigStatus doStep()
        {
            return startDeploymentAgent();
        }
	}

	/**
	 * Pushes every changed config file; its undo reverts the config space, discarding uncommitted
	 * edits made by earlier steps.
	 */
	class CommitStep extends ActionStep
	{
		public CommitStep()
		{
			super(1);
			setDescription(MigConfigMgrMsg.getMsgObject("35"));
		}

        public ConfigStatus doStep()
        {
            try
            {
                pushAllConfigFiles();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }

        public ConfigStatus undoStep()
        {
            try
            {
                getIConfigSpace().revert();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ex);
            }
            return ConfigStatus.getOK();
        }

	}

    /*
     * Inherit Doc
     */
	public String getActiveConfigAgentId()
	{
	   // Any failure to resolve the agent component yields null instead of an exception.
	   try
	   {
	     	return getCSAgentComponent().getConfigId();
	   }
	   catch ( Exception ex)
	   {
			// do nothing.
	   }
		return null;
	}

	public String getDAConfigId() throws ConfigException
	{
		String cfgId = getDAComponent().getConfigId();
		return cfgId;
	}

    /**
     * Resolved once through the DA component; later calls reuse the cached component even if the
     * DA changes.
     */
    private CSAgentComponent getCSAgentComponent() throws ConfigException
    {
        // cache the CSAgentComponent object
        if (mAgentComponent == null)
            mAgentComponent = getDAComponent().getConfigAgent();

        return mAgentComponent;
    }

    public String getDeploymentTypeName() throws ConfigException
    {
        return getConfigComponent().getConfigId();
    }


    /*
     * Inherit Doc
     */
	public String getWizardName()
	{
        return "/com/garderen/migration/config/wizard/newfilehandler.xml";
	}

   /*
    *Inherit Doc
    */
	public ConfigProperty[] getProperties()
	{
		// Eight properties in a fixed order, with keys that match the constants read by the verify
		// methods.
		ArrayList list = new ArrayList();
		ConfigProperty prop = new ConfigProperty(CM_HOSTPORT,"Cache Manager Host(s) and Port(s)");
		list.add(prop);
		prop = new ConfigProperty(ASP_NOTIFICATION_HOSTPORT,"ASP Page Generator Notification Host(s) and Port(s)");
		list.add(prop);
		prop = new ConfigProperty(JSP_NOTIFICATION_HOSTPORT,"JSP Page Generator Notification Host(s) and Port(s)");
		list.add(prop);
		prop = new ConfigProperty(TCL_DOCROOT,"TCL Page Generator Docroot");
		list.add(prop);
		prop = new ConfigProperty(ASP_DOCROOT,"ASP Page Generator Docroot");
		list.add(prop);
		prop = new ConfigProperty(JSP_DOCROOT,"JSP Page Generator Docroot");
		list.add(prop);
		prop = new ConfigProperty(METADIRECTORY,"MetaData Directory for the V6 CDS");
		list.add(prop);
		prop = new ConfigProperty(POSTPROCESSINGARGS,"Post Processing parameters for the V6 CDS configured with WebLogic 6.1");
		list.add(prop);
		ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);
		return propArray;
	}


    /**
     * Resolves the CMS component through the config space's CS component once, wrapping any
     * failure in a ConfigException with the localized message.
     */
    public CMSComponent getCMSComponent() throws ConfigException
    {
        if (mCMSComponent == null)
        {
            try
            {
                mCMSComponent = CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct().getCMSComponent();
            }
            catch ( Exception ex)
            {
                StringMsgObject m = new StringMsgObject(ex.getLocalizedMessage());
                throw new ConfigException(m,ex);
            }
        }
        return mCMSComponent;
    }

    public String normalizePath(String path) throws ConfigException
    {
        // Normalizes the path by the rules of the operating system where the config agent runs,
        // not where this code runs.
        return getCSAgentComponent().getAgentContext().getOSInfo().getNormalizedPath(path);
    }

    public DAComponent getDAComponent() throws ConfigException
    {
        // The cast requires the configured component to be a DAServicesComponent; any other type
        // throws ClassCastException.
        DAServicesComponent dasComp = (DAServicesComponent)getConfigComponent();
        return dasComp.getDAComponent();
    }

    public CDSComponent getCDSComponent() throws ConfigException
    {
        return getDAComponent().getCDSComponent();
    }

     public String getCDSCustomPropsConfigId() throws ConfigException
    {
        // Builds the CDS custom-properties node id as the CDS id, a slash, and the CDS
        // custom-properties prefix.
        String cfgId = getCDSComponent().getConfigId() + "/" + CDSComponent.CDS_CUSTOM_PROPS_PREFIX;
        return cfgId;
    }

    /**
     * Searches every deployment type of the DA's StaticFile content type for a primary deployment
     * handler whose name is MIG_FILE_HANDLER_CLASSNAME; returns the first match, or null when none
     * exists.
     */
    public String getHandlerConfigId() throws ConfigException
    {
        ContentTypeComponent ctComp = getDAComponent().getContentTypeComponent(STATICFILE_STR);

        DeploymentTypeComponent[] dtComps = ctComp.getDeploymentTypeComponents();
		if (dtComps.length > 0 )
		{
			for(int i =0; i< dtComps.length; i++)
			{
				HandlerComponent[] hComps = dtComps[i].getHandlerComponents();
		        if (hComps.length > 0 )
		        {
		            for (int j = 0; j< hComps.length; j++)
		            {
						String hName = hComps[j].getHandlerName();
                        if (hComps[j].isPrimaryDeploymentHandler() && hName.equals(MIG_FILE_HANDLER_CLASSNAME))
							return hComps[j].getConfigId();
					}
				}
            }
		}
		return null;
    }

	public String getMyConfigId() throws ConfigException
	{
        // Node checked by cdsCustPropsNodeExists and used as the target of the DA associations in
        // doConfigSpaceOperations.
        String myCfgId = getCDSCustomPropsConfigId() + "/" +  V6Component.PREFIX;
        return myCfgId;
    }

    public String getV6CDSType()
    {
        return V6Component.TYPE_STR;
    }

     public String getHandlerCPConfigId() throws ConfigException
  {
        return getHandlerConfigId() + "/" + HandlerComponent.CUSTOM_PROPS_PREFIX;
  }

   public String getHandlerCPType() throws ConfigException
   {
        return HandlerComponent.CUSTOM_PROPS_TYPE_STR;
   }

        public String getDAResourceId() throws ConfigException
        {
		return getDAComponent().getResourcesCfgId();
	}

        public String getDirResourceRegId() throws ConfigException
        {
          try {
                // Builds the registered directory resource type id as the CMS product id, then the
                // resource type node name, then the directory type, joined by slashes; failures
                // are wrapped in a ConfigException.
                CMSProduct cmsProd = getCMSComponent().getCMSProduct();
            	return cmsProd.getConfigId() + "/"+ RegResourceTypeComponent.NODE_NAME + "/" + RegResourceTypeComponent.DIR_RESOURCETYPE;
          } catch (Exception ex) {
		   StringMsgObject m = new StringMsgObject(ex.getLocalizedMessage());
                   throw new ConfigException(m, ex);
          }
	}

		/**
		 * Caches the parent id of the DA resource that has the directory type and the "V6
		 * Resource" mnemonic; it is usable only after addStaticFileSubscription has created that
		 * mapping.
		 */
		public String getResourceCfgId()
		{
			 MsgObject mMsgObject = null;
		   if(mResourceCfgId == null)
		   {
			   try
			   {
					// When the lookup throws, the cache stays null, so a later call tries again.
					mResourceCfgId = getDAComponent().getDAServicesComponent().getDAComponent().getResource(RegResourceTypeComponent.DIR_RESOURCETYPE, FILEHANDLER_RESOURCE_MNEMONIC).getParentId();

					// An empty id makes this call return null, but the empty value stays in the
					// field and a later call returns it as is.
					if (mResourceCfgId == null || mResourceCfgId.length()==0)
					{
						return null;
					}
			        if (logger.isDebugEnabled())
			        {
                        logger.debug(MigConfigMgrMsg.getMsgObject("45", mResourceCfgId));
					}
				    if (logger.isInfoEnabled() && mResourceCfgId != null && mResourceCfgId.length() > 0)
					{
				     	mMsgObject = MigConfigMgrMsg.getMsgObject("17", FILEHANDLER_RESOURCE_MNEMONIC);
				     	logger.info(mMsgObject);
				    }
			    }
			    catch (Exception ex)
			    {
                  //do nothing
			    }
			}
			return mResourceCfgId;
		}
	/**
	 * Finds the registered handler named handlerName. When cttype is not the primary handler type,
	 * it takes the first registered content type whose id ends with cttype. Non-empty hflags
	 * collect that type's handler ids for the flags; empty hflags return its no-handler entry at
	 * once. Otherwise it scans all DA handler ids. Matching compares each id's NAME run value, and
	 * null means no match.
	 */
	public String getRegisteredHandlerCfgId (String handlerName, String cttype, String hflags) throws ConfigException
        {
		 String[] icontents = null;
		 String[] handlerIds=null;
        if (cttype==null || !cttype.equals(RegHandlerComponent.PRIMARY_HANDLER_TYPE)) {
		 	 icontents = getCMSComponent().getRegisteredContentTypes();
		 	 for (int i = 0; i < icontents.length; i++)
		 	 {
				logger.debug(MigConfigMgrMsg.getMsgObject("46",cttype,icontents[i])) ;
				// Suffix match: with cttype "StaticFile" an id such as ".../StaticFile" is taken,
				// and the loop stops at the first such id once handler ids are collected.
				if(icontents[i].endsWith(cttype))
				{
					RegContentTypeComponent registeredCT = new RegContentTypeComponent(icontents[i],getIConfigSpace());
					if (hflags != null && hflags.length() > 0)
					{
				      handlerIds  = registeredCT.getHandlerCfgIds(hflags);
					  break;
					}
					else
					{
				      RegHandlerComponent rcomp = registeredCT.getRegHandlerComponent(RegHandlerComponent.HANDLER_TYPE_NOHANDLER);
				      return rcomp.getConfigId();
				     }
				}
				}
			}
			else {
				handlerIds = getCMSComponent().getDAAllHandlerIds();
			}
			for (int j = 0; j < handlerIds.length; j++)
			{
				// A missing or null NAME variable skips that handler instead of failing.
				ConfigVariable var = getIConfigSpace().getVariable(handlerIds[j]+"/"+RegHandlerComponent.NAME, true);
				if (var != null && !var.isNull())
				{
					if (handlerName.equals(var.getRunValue()))
					{
						return handlerIds[j];
					}
				}
			}
	        return null;
	}


	/**
	 * Initilize the parent NewDTActionMgr.
	 */
	public NewDTActionMgr getNewDTActionMgr()
	{
		// The helper is built once per manager and reuses this manager's environment. If building
		// it throws, the field stays null and the error is rethrown unchecked.
		if (mNewDTActionMgr == null){
			try{
				NewDTActionMgr dtMgr = new NewDTActionMgr();
                dtMgr.setActionMgrEnv(getActionMgrEnv());
                dtMgr.populateInfoPanel();
				mNewDTActionMgr = dtMgr;
			}catch (Exception ex){
				 throw new IllegalStateException(ex);
			}
		 }
		 return mNewDTActionMgr;
	 }

    /**
     * Creates the V6Templates deployment type for the static file object type unless it already
     * exists, going through a lazily built NewDTActionMgr.
     */
    public ConfigStatus addDeploymentType()
    {
        // create the 'V6Templates' deployment type into the reference manager.
        IConfigOps ops = null;
        ConfigStatus result = null;
        logger.info(MigConfigMgrMsg.getMsgObject("47"));
        try
        {

			logger.debug(MigConfigMgrMsg.getMsgObject("54"));
			// Object types must be loaded before getObjectTypeNames and getObjectTypeCode can be
			// used below.
			loadObjectTypes(true, false);

			String[] objectTypes = getObjectTypeNames();
			for ( int i = 0; i < objectTypes.length; i++){
				//check if the 'static file' objectType already exists.
				if(objectTypes[i].equals(getStaticFileTypeName())){
					//check if the 'V6Templates' deployment type exists in the reference manager
					loadDeploymentTypes(getObjectTypeCode(objectTypes[i]));
					String[] deploymentTypes = getDeploymentTypes();
					 for (int j = 0; j < deploymentTypes.length; j++){
							// An existing V6Templates returns OK without setting mDTCreated, so
							// undo leaves it in place.
							if(deploymentTypes[j].equals(DT_V6TEMPLATES))
							{
								logger.debug(MigConfigMgrMsg.getMsgObject("55"));
								return ConfigStatus.getOK();
							}
					 }
				}
			}

            if (logger.isInfoEnabled())
                logger.info(MigConfigMgrMsg.getMsgObject("47"));

            ops = (new ConfigOpsBeanHelper()).getBean();

			// create the properties array for add deploymentType action
           ConfigProperty[] props = new ConfigProperty[2];
           // Creation reads exactly these two properties: the object type name and the deployment
           // type name.
           props[0] = new ConfigProperty("DTObjectType");
           props[0].setValue(getStaticFileTypeName());
           props[1] = new ConfigProperty("DTName");
           props[1].setValue(DT_V6TEMPLATES);
		   getNewDTActionMgr().setPropertyValues(props);
           result =  getNewDTActionMgr().createDeploymentType();
           if ( result.isError() ){
			   return result;
		   }
           // Set only after a successful create, which lets removeDeploymentType know it may
           // delete the type.
           mDTCreated = true;
           return ConfigStatus.getOK();
        }
        catch (Exception ex)
        {
            StringMsgObject m = new StringMsgObject(ex.getLocalizedMessage());
            return ConfigStatus.createError(ConfigException.getOne(this,m,ex));
        }
        finally
        {
            if ( ops != null)
            {
                try
                {
                    ops.remove();
                }catch(Exception ignore){}
            }
        }
   }

   /**
    * Adds the "V6 Resource" directory mapping under the DA's resources node and then subscribes
    * the DA to StaticFile content with deployment type V6Templates. The subscription is skipped
    * when the DA already has a StaticFile content type.
    */
   public ConfigStatus addStaticFileSubscription()
    {
        IConfigOps ops = null;
        ConfigActionResult result = null;
        MsgObject mMsgObject = null;
        // Add The Resource and Static File subscription
        try
        {
         logger.debug(MigConfigMgrMsg.getMsgObject("48"));
         ops = (new ConfigOpsBeanHelper()).getBean();

         // Get the DAConfigId
         DAComponent dacomp = getDAComponent();
         if (dacomp == null)
         {
                 return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("20"));
	     }

		 // Add the resource
            // The EP Mapping name will be "V6 Resource"
            //The root directory will be in <DADir>/v6dir
                // this is all the props needed with the addResource ActionMgr.
            // plus the Normalized path of v6dir
            String staticFileDirectory = normalizePath(getDAComponent().getDAServicesComponent().getConfigDirectory() + HANDLER_DOCROOT);

            ConfigProperty[] sfprops = new ConfigProperty[3];
            sfprops[0] = new ConfigProperty("ResourceTypeCfgId");
            sfprops[0].setValue(getDirResourceRegId());
            sfprops[1] = new ConfigProperty("ResourceName");
            sfprops[1].setValue(FILEHANDLER_RESOURCE_MNEMONIC );
            sfprops[2] = new ConfigProperty("RootDirectory");
            sfprops[2].setValue(staticFileDirectory);

            // The mapping needs the registered directory resource type id, the mnemonic and the
            // root directory.
            result = ops.doBatchAction(dacomp.getResourcesCfgId(),"ADD_EP_MAPPING",null,sfprops,true);
            if (result.getConfigStatus().isError())
            {
             logger.debug(MigConfigMgrMsg.getMsgObject("49"));
            return result.getConfigStatus();
            }
		   if (logger.isInfoEnabled())
		   {
		      logger.info(MigConfigMgrMsg.getMsgObject("50"));
		    }

			ContentTypeComponent ctComp = getDAComponent().getContentTypeComponent(STATICFILE_STR);
		   // A StaticFile subscription already present ends the step with OK and leaves mCTCreated
		   // false.
		   if(ctComp != null){
             if (logger.isInfoEnabled())
             {
                 logger.info(MigConfigMgrMsg.getMsgObject("63"));
		    }

			   return ConfigStatus.getOK();
		   }
            // Add the StaticFile subscription.
		    // Get the resource cfgId added above.
		    // Deloyment type is V6Templates.
            sfprops = new ConfigProperty[4];
            sfprops[0] = new ConfigProperty("ContentType");
            sfprops[0].setValue(STATICFILE_STR);
            sfprops[1] = new ConfigProperty("ResourceCfgId");
          	// The resource mapping added above is looked up again to get the id the subscription
          	// points at.
          	if( getResourceCfgId() == null || getResourceCfgId().length()==0)
          	{
                 return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("18", FILEHANDLER_RESOURCE_MNEMONIC));
		  }
            sfprops[1].setValue(mResourceCfgId);
            sfprops[2] = new ConfigProperty("IncludeAll");
            // "NO" is passed as IncludeAll when subscribing to StaticFile content.
            sfprops[2].setValue("NO");
            sfprops[3] = new ConfigProperty("DeploymentType");
            sfprops[3].setValue(DT_V6TEMPLATES);
            result = ops.doBatchAction(dacomp.getConfigId(), "ADD_CONTENT_TYPE", null, sfprops, true);
            if (result.getConfigStatus().isError())
            {
               logger.debug(MigConfigMgrMsg.getMsgObject("51"));
               return result.getConfigStatus();
            }
             // Recorded so that rollback removes only a content type this step added.
             mCTCreated = true;
             logger.debug(MigConfigMgrMsg.getMsgObject("52"));
             if (logger.isInfoEnabled())
             {
                      mMsgObject = MigConfigMgrMsg.getMsgObject("19");
		     		    logger.info(mMsgObject);
             }
             return ConfigStatus.getOK();
         }
         catch(Exception ex)
         {
            StringMsgObject m = new StringMsgObject(ex.getLocalizedMessage());
            return ConfigStatus.createError(ConfigException.getOne(this,m,ex));
         }
         finally
         {
            if (ops != null)
            {
                 try
                 {
                        ops.remove();
                  } catch(Exception ignore){}
           }
        }
   }

   /**
    * Registers MIG_FILE_HANDLER with the CMS as the primary StaticFile handler for the directory
    * resource type, unless a handler with that name is already registered.
    */
   public ConfigStatus registerFileHandler()
    {
      IConfigOps ops = null;
	  ConfigActionResult result = null;
      logger.debug(MigConfigMgrMsg.getMsgObject("53"));

	  try
      {
		  // Register the File Handler.
		  String handlerId = getRegisteredHandlerCfgId(MIG_FILE_HANDLER,STATICFILE_STR,RegHandlerComponent.PRIMARY_HANDLER_TYPE);
		  if(handlerId != null && handlerId.length() >0)
		  {
			  logger.debug("File Handler is already registered");
			return ConfigStatus.getOK();
		  }
          if (logger.isInfoEnabled())
		  {
			     MsgObject mMsgObject = new StringMsgObject("Register search handler");
                 logger.info(mMsgObject);
	      }
	      ops = (new ConfigOpsBeanHelper()).getBean();
          // Seven registration properties: resource type, content type, handler type, description,
          // class name, empty arguments and the handler's configuration class.
          ConfigProperty[] props = new ConfigProperty[7];
          props[0] = new ConfigProperty("ResourceTypeName");
          props[0].setValue(getDirResourceRegId());
          props[1] = new ConfigProperty("ContentTypeName");
          props[1].setValue(STATICFILE_STR);
          props[2] = new ConfigProperty("HandlerType");
          props[2].setValue(RegHandlerComponent.PRIMARY_HANDLER_TYPE);
          props[3] = new ConfigProperty("HandlerTypeDesc");
          props[3].setValue(MIG_FILE_HANDLER);
          props[4] = new ConfigProperty("HandlerClassname");
          props[4].setValue(MIG_FILE_HANDLER_CLASSNAME);
          props[5] = new ConfigProperty("HandlerArgs");
          props[5].setValue("");
          props[6]  =new ConfigProperty("HandlerCfgClassname");
          props[6].setValue(HANDLER_CFG_CLASS);

          result = ops.doBatchAction(getCMSComponent().getConfigId(), "REGISTER_HANDLER", null, props, true);
          if (result.getConfigStatus().isError())
          {
               return result.getConfigStatus();
          }
         return ConfigStatus.getOK();
      } catch (Exception ex)
      {
            StringMsgObject m = new StringMsgObject(ex.getLocalizedMessage());
            return ConfigStatus.createError(ConfigException.getOne(this,m,ex));
      } finally
      {
              if (ops != null)
              {
                       try
                       {
                           ops.remove();
                       } catch(Exception ignore)
					{}
              }
      }
    }

	/**
	 * Returns the id of the V6Templates deployment type under the DA's StaticFile content type, or
	 * null when that content type has none by that name.
	 */
	public String getDeploymentTypeConfigId() throws ConfigException
	{
		ContentTypeComponent ctComp = getDAComponent().getContentTypeComponent(STATICFILE_STR);
		DeploymentTypeComponent[] dtComps = ctComp.getDeploymentTypeComponents();
		for (int i = 0; i < dtComps.length; i++ )
		{
			String dtName = dtComps[i].getDeploymentTypeName();
			if(dtName.equals(DT_V6TEMPLATES))
			{
				return dtComps[i].getConfigId();
			}
		}
		return null;
	}


   /**
    * Sends the V6Templates deployment type of the StaticFile content type to a new destination
    * bound to the "V6 Resource" mapping.
    */
   public ConfigStatus modifyDeploymentDestination()
    {
      IConfigOps ops = null;
	  ConfigActionResult result = null;
      logger.debug(MigConfigMgrMsg.getMsgObject("36"));
      try
      {
      ops = (new ConfigOpsBeanHelper()).getBean();
      // create an array of properties to pass into the action manager
      ConfigProperty[] props = new ConfigProperty[3];
      props[0] = new ConfigProperty("DeploymentType");
      props[0].setValue(DT_V6TEMPLATES);
      props[1] = new ConfigProperty("DestinationType");
      props[1].setValue("New Destination");
      props[2] = new ConfigProperty("EPMappingID");
      // Relies on addStaticFileSubscription having already created the resource mapping.
      props[2].setValue(getResourceCfgId());
      ContentTypeComponent ctComp = getDAComponent().getContentTypeComponent(STATICFILE_STR);
      result = ops.doBatchAction(ctComp.getConfigId(),"MODIFY_IND_DEPLOYMENT_TYPE",null,props,true);
      if (result.getConfigStatus().isError())
      {
         return result.getConfigStatus();
      }
      return ConfigStatus.getOK();

      }
      catch(Exception ex)
      {
            StringMsgObject m = new StringMsgObject(ex.getLocalizedMessage());
            return ConfigStatus.createError(ConfigException.getOne(this,m,ex));
       }
       finally
      {
            if (ops != null)
            {
               try
               {
                   ops.remove();
               } catch(Exception ignore){}
            }
        }
    }


   /**
    * Attaches the registered migration handler to the V6Templates deployment of StaticFile
    * content, with the "Specified Handler" preference and empty script settings.
    */
   public ConfigStatus doConfigureFileHandler()
   {
        IConfigOps ops = null;
        try
        {
          ops = (new ConfigOpsBeanHelper()).getBean();

		   // Get the DAConfigId
          DAComponent dacomp = getDAComponent();
          if (dacomp == null)
          {
             return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("20"));
          }

          // A missing registration ends the step with message "16", so RegisterHandler must have
          // run first.
          String fileHanldercfgId = getRegisteredHandlerCfgId (MIG_FILE_HANDLER,STATICFILE_STR,RegHandlerComponent.PRIMARY_HANDLER_TYPE);
		  if (fileHanldercfgId == null || fileHanldercfgId.length() == 0 )
          {
             return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("16"));
          }

          if (logger.isDebugEnabled())
          {
                 logger.debug(MigConfigMgrMsg.getMsgObject("37", fileHanldercfgId));
          }
		  ConfigProperty[] sfprops = new ConfigProperty[5];
                  //retrieve the static file contenttype component
		  ContentTypeComponent ctComp = dacomp.getContentTypeComponent(STATICFILE_STR);
		  sfprops[0]  = new ConfigProperty("HandlerID");
          // The handler id is looked up a second time here rather than reusing the value checked
          // above.
          sfprops[0].setValue(getRegisteredHandlerCfgId (MIG_FILE_HANDLER,STATICFILE_STR, RegHandlerComponent.PRIMARY_HANDLER_TYPE));
		  sfprops[1] = new ConfigProperty("HandlerPreference");
          sfprops[1].setValue("Specified Handler");
          sfprops[2] = new ConfigProperty("ScriptArgs");
          sfprops[2].setValue("");
          sfprops[3] = new ConfigProperty("ScriptType");
          sfprops[3].setValue("");
          sfprops[4] = new ConfigProperty("ScriptName");
          sfprops[4].setValue("");

		  ConfigActionResult result = ops.doBatchAction(ctComp.getConfigId(),"MODIFY_IND_DEPLOYMENT_TYPE_HANDLER",null,sfprops,true);
          if (result.getConfigStatus().isError())
          {
                  return result.getConfigStatus();
		  }
          // Set only after the handler is attached; from then on getComponentUpdates reports a
          // recursive change of the parent.
          mCreated = true;

          return ConfigStatus.getOK();
         }
         catch(Exception ex)
         {
           StringMsgObject m = new StringMsgObject(ex.getLocalizedMessage());
            return ConfigStatus.createError(ConfigException.getOne(this,m,ex));
         }
      finally
       {
            if (ops != null)
            {
               try
               {
                  ops.remove();
               } catch(Exception ignore){}
            }
        }
        }

    /**
     * Undo for AddDeploymentType; it does nothing unless this manager created V6Templates.
     */
    public ConfigStatus removeDeploymentType()
    {
         String objectTypeName = null;
         String name = null;
         if (!mDTCreated)
         {
             return ConfigStatus.getOK();
         }
         try
         {
              objectTypeName = getStaticFileTypeName();
              name = DT_V6TEMPLATES;

              logger.debug(MigConfigMgrMsg.getMsgObject("38", name, objectTypeName));

              String objectTypeCode = getObjectTypeCode(objectTypeName);
		      // An empty code means the static file object type was not found, which is reported
		      // as error "26".
		      if (objectTypeCode.length() == 0)
		      {
		          return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("26",objectTypeName));
		      }
              ICMSOpsAgent cmsClient = getCMSOpsAgent();
              cmsClient.removeDeploymentType(objectTypeCode,name);
          }
         catch (Exception ex)
         {
             return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("25",name,objectTypeName),ex);
         }
         return ConfigStatus.getOK();
   }


    /**
     * Undo for AddStaticFileSubscription. It deletes the "V6 Resource" mapping whether or not this
     * run created it, then removes the StaticFile content type only when mCTCreated is set.
     */
    public ConfigStatus removeStaticFileSubscription()
    {
	  IConfigOps ops = null;
	  ConfigActionResult result = null;
      try
      {
		/*
		 * First remove the file handler's resource.
		 */
		ConfigNodePath nodepath = new ConfigNodePath(getResourceCfgId());
		String mResourceParent = nodepath.getBasePath();

        logger.debug(MigConfigMgrMsg.getMsgObject("39",mResourceCfgId,mResourceParent));

		ResourceComponent resourceComp = new ResourceComponent(mResourceCfgId, getIConfigSpace());
		resourceComp.delete();
		logger.debug(MigConfigMgrMsg.getMsgObject("40"));

		/*
		 * Then remove the StaticFile content type, if this manager added it.
		 */
		if (!mCTCreated)
		{
			return ConfigStatus.getOK();
		}
		ops  = (new ConfigOpsBeanHelper()).getBean();
		// Removing the content type needs no properties, so an empty array is passed.
		ConfigProperty[] props = new ConfigProperty[0];
		String cfgId = getDAComponent().getContentTypeComponent(STATICFILE_STR).getConfigId();
		result = ops.doBatchAction(cfgId,"REMOVE_CONTENT_TYPE",null,props,true);
		if (result.getConfigStatus().isError())
        {
           return result.getConfigStatus();
        }
       }
       catch (Exception ex)
       {
             return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("41"),ex);
       }
       finally
       {
            if (ops != null)
            {
               try
               {
                   ops.remove();
               } catch(Exception ignore){}
            }
       }
        return ConfigStatus.getOK();
   }

    /**
     * Stops the deployment agent process only when it is running, so running it twice still
     * succeeds.
     */
    public ConfigStatus stopDeploymentAgent()
    {
	    MsgObject mMsgObject = null;
        try
        {
		// The process id is the config id of the DA services component's agent component.
		String vgnAgentId = getDAComponent().getDAServicesComponent().getVgnAgentComponent().getConfigId();

        if (logger.isInfoEnabled())
        {
		        mMsgObject = MigConfigMgrMsg.getMsgObject("28", vgnAgentId);
			    logger.info(mMsgObject);
         }

        IRemoteVMPOps vmpOps = getCSAgentComponent().getAgentContext().getRemoteVMPOps();
		Boolean res = vmpOps.isAlive(vgnAgentId);
		if(res)
		{
		 vmpOps.stopProcess(vgnAgentId);
		}

		if (logger.isInfoEnabled())
		{
			   mMsgObject = MigConfigMgrMsg.getMsgObject("30", vgnAgentId);
			   logger.info(mMsgObject);
		}
      }
	  catch(Exception ex)
      {
	            return ConfigStatus.createError(ex);
	  }
      return ConfigStatus.getOK();
      }


   /**
    * Starts the agent process only when it is not already alive, so an agent already running is
    * left as is.
    */
   public ConfigStatus startDeploymentAgent()
   {
	MsgObject mMsgObject = null;
        try
		{
		   String vgnAgentId = getDAComponent().getDAServicesComponent().getVgnAgentComponent().getConfigId();
		   IRemoteVMPOps vmpOps  = getCSAgentComponent().getAgentContext().getRemoteVMPOps();
		   if(!vmpOps.isAlive(vgnAgentId))
		   {
		      vmpOps.startProcess(vgnAgentId);
           }

		   if (logger.isInfoEnabled())
		   {
			  mMsgObject = MigConfigMgrMsg.getMsgObject("29", vgnAgentId);
			  logger.info(mMsgObject);
		    }

        }catch(Exception ex)
		{
            return ConfigStatus.createError(ex);
		}
		return ConfigStatus.getOK();
   }

    /**
     * Returns true when the V6 custom-properties node is missing or null, and false when it exists
     * or the lookup throws; doConfigSpaceOperations builds the node only on true.
     */
    public boolean cdsCustPropsNodeExists()
	{
		   try {
				ConfigNode node = getIConfigSpace().getNode(getMyConfigId());
				if ( node == null  ||  node.isNull())
				{
					  return true;
				}
            } catch (Exception ex) {	}
		   return false;
        }

   /**
    * When the V6 custom-properties node is missing, processes TEMPLATE with this manager as
    * context and links every DA of the CDS to the new node. An existing node returns OK with
    * nothing done.
    */
   public ConfigStatus doConfigSpaceOperations()
    {
       try
	   {
		 if(cdsCustPropsNodeExists())
		 {
            logger.debug(MigConfigMgrMsg.getMsgObject("42", TEMPLATE));
            CfgTemplateResult result = getTemplateOps().processTemplate(TEMPLATE, this);
			ConfigStatus status = result.getConfigStatus();
			// A failing template stops the step before any association is made.
			if(status.getConfigStatusCode() != ConfigStatusCode.OK)
			{
				  return status;
		    }
			//Create relationship between DAs and the CDS created
            CDSComponent cds = getCDSComponent();
			String[] daIds = cds.getDAIds();

		   for (int i =0; i< daIds.length; i++)
	       {
		       ConfigRelationFlags cFlags = new ConfigRelationFlags();
		       // Each association is physical and carries the INCLUDEALL flag.
		       cFlags.set(ConfigRelationFlag.INCLUDEALL);
			   getIConfigSpace().createAssociation(daIds[i], getMyConfigId(),ConfigRelation.PHYSICAL_ASSOCIATION, cFlags);
		    }
            return result.getConfigStatus();
          }
       } catch(Exception ex)
	   {
                return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("43",TEMPLATE),ex);
       }
		return ConfigStatus.getOK();
    }

	public ConfigStatus doHandlerConfigSpaceOperations()
	{
       try
	   {
            // Marks the DA node with HAS_MIGRATION_HANDLER set to "true"; canBeAdded reads this
            // variable to refuse a second handler.
            ConfigVariable var = new ConfigVariable();
            var.setNodePath(getDAComponent().getConfigId());
		    var.setName("HAS_MIGRATION_HANDLER");
            var.setValue("true",false);
		    getIConfigSpace().setVariable(var);

            logger.debug(MigConfigMgrMsg.getMsgObject("42", HANDLER_TEMPLATE));

            // The handler template's status becomes the step's status.
            return  getTemplateOps().processTemplate(HANDLER_TEMPLATE, this).getConfigStatus();

	   } catch (Exception ex)
	   {
                return ConfigStatus.createError(MigConfigMgrMsg.getMsgObject("43",HANDLER_TEMPLATE),ex);
	   }
	}

	/**
	 * Refuses to add a second handler when the DA's HAS_MIGRATION_HANDLER variable has default
	 * value "true"; a missing or null variable, or any other value, allows it.
	 */
	public ConfigStatus canBeAdded() throws ConfigException
	{
	   try
		{
			boolean bHasHandler = false;
			String cfgId = getDAComponent().getConfigId();
			ConfigVariable var = getIConfigSpace().getVariable(cfgId + "/HAS_MIGRATION_HANDLER",true);
			if( var != null && !var.isNull())
			{
			  if (var.getDefaultValue().equals("true"))
					bHasHandler = true;
				else bHasHandler = false;
			}
			if(bHasHandler)
			{
			 	StringMsgObject msg = new StringMsgObject("Migration File Handler already exists for the DA");
				return ConfigStatus.createError(msg);
			}
			}catch( Exception e )
			{
			 	StringMsgObject msg = new StringMsgObject("Error verifying if Migration File Handler already exists for the DA");
				return ConfigStatus.createError(msg,e);
			}
		return ConfigStatus.getOK();
	}
    /**
     * Supplies the config operations bean that each step method gets once and removes in its
     * finally block.
     */
    private static class ConfigOpsBeanHelper
    {
		@EJB
		private IConfigOpsLocal _opsLocal;

		public IConfigOps getBean() throws NamingException
        {

			// An injected local interface is preferred; otherwise the remote interface is looked
			// up by its JNDI name, and a failed lookup throws NamingException to the caller.
			if (_opsLocal != null)
			{
				return _opsLocal;
			}
			else
			{
				return (IConfigOpsRemote) new InitialContext().lookup(IConfigOpsRemote.JNDI);
			}
        }
    }

}
