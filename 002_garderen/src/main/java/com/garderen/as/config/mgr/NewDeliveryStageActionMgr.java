/*
 * Wizard action manager that creates a delivery stage under the CMS product's content delivery
 * services node, then a CDS inside that stage, and then runs the steps of a contained
 * NewASActionMgr. The wizard offers the stage-name property plus the contained manager's
 * properties. Validation checks the name's format and its uniqueness, both by stage name and by
 * the generated node path. getActionStepMgr fixes the order: CreateStage, then CreateCDS, then the
 * appended steps. That order matters because doCreateStage stores the name and stage config id
 * that doCreateCDS reads, and doCreateCDS passes the CDS id to the contained manager before its
 * steps run. Each create method gets its own config-ops bean and removes it in a finally block.
 */
package com.garderen.as.config.mgr;

import com.garderen.as.config.ConfigMsg;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.cms.config.mgr.VerifyUtil;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigOps;
import com.garderen.config.client.common.IConfigOpsLocal;
import com.garderen.config.client.common.IConfigOpsRemote;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStep;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.NodeIdGenerator;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Iterator;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class NewDeliveryStageActionMgr extends ActionMgrBase
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(NewDeliveryStageActionMgr.class.getName());

	/**
	 * Wizard property name for the Delivery Instance Identifier used to name the Delivery Stage instance.
	 */
	public static final String STAGE_INSTANCE_NAME = "StageInstanceIdentifier";	

	/**
	 * Set only when doCreateStage receives at least one component update; until then
	 * getComponentUpdates returns null.
	 */
	private boolean mCreated = false;
	/**
	 * Config id of the stage made by doCreateStage; doCreateCDS uses it as the parent of its batch
	 * action.
	 */
	private String mStageConfigId = null;
	/**
	 * Config id of the new CDS, taken from the first update in doCreateCDS and also handed to the
	 * contained NewASActionMgr.
	 */
	private String mCDSConfigId = null;
 		
	public static final String WIZARD_NAME = "/com/garderen/as/config/wizard/newdeliverystage.xml";
    /**
     * Stage name read in doCreateStage and reused by doCreateCDS as the CDS identifier, HTTP host
     * and DA identifier.
     */
    private String mStageDescription = null;
    
	/**
	 * Created lazily and shared by getProperties, getActionStepMgr, getContainedActionMgrs and
	 * doCreateCDS, so all of them work on the same instance and see the same CDS config id.
	 */
	private NewASActionMgr mNewASActionMgr;

	/**
	 * On first call, creates the contained manager and gives it this manager's action environment;
	 * any failure is wrapped in a ConfigException.
	 */
	public NewASActionMgr getNewASActionMgr() throws ConfigException
	{
		try {
			if (mNewASActionMgr == null)
			{
				mNewASActionMgr = new NewASActionMgr();
				mNewASActionMgr.setActionMgrEnv(getActionMgrEnv());
			}
			return mNewASActionMgr;
		}
		catch (Exception ex) {
			throw new ConfigException(ex);
		}
	}

    public CMSComponent getCMSComponent() throws ConfigException
    {
        // The cast requires this manager to be bound to a content delivery services component; any
        // other component type throws ClassCastException.
        CMSProduct.ContentDeliverySvcs sv = (CMSProduct.ContentDeliverySvcs) getConfigComponent();
        CMSProduct prod = sv.getCMSProduct();
        return prod.getCMSComponent();
    }

	public String getParentPath() throws ConfigException
	{
		// Content delivery services id; stage nodes are created under this path and looked up
		// there.
		return getCMSComponent().getCMSProduct().getContentDeliverySvcsId();
	}

	/**
	 * Walks every existing stage and compares its name case-sensitively with instanceName,
	 * returning true on the first match.
	 */
	private boolean Exists(String instanceName) throws ConfigException
	{
		String[] ids = getCMSComponent().getStageIds();
		for (int i = 0; i < ids.length; i ++)
		{
			StageComponent scomp = new StageComponent(ids[i],getIConfigSpace());
       		String name = scomp.getName();
			if (name.equals(instanceName)) return true;
		}
		return false;
	}

	/**
	 * Verification function for the Stage Identifier that composes the Stage
	 * instance name.
	 *
	 * @throws ConfigException
	 */
	public ConfigStatus verifyIdentifier() throws ConfigException
	{
		String name = getPropertyValue(STAGE_INSTANCE_NAME);
		try
		{
			// The format check runs first; if it throws, the catch turns the exception into error
			// 64.
			VerifyUtil.verifyIdentifier(name);

	        logger.debug("Going to verify if another stage with same name exists..");
			// An existing stage with the same name gives error 63.
			if (Exists(name))
				return ConfigStatus.createError(ConfigMsg.getMsgObject("63", name));

			// Second check: even without a name clash, the node built from the generated id may
			// already exist, e.g. parent P and generated id X give the path P/ + STAGE_STR + -X.
			String instanceId = NodeIdGenerator.generateNodeInstanceName(getIConfigSpace(), getParentPath(), StageComponent.STAGE_STR, name);
			logger.debug("Generated instance name = " + instanceId );
			String npath = getParentPath() + "/" + StageComponent.STAGE_STR + "-" + instanceId;
			logger.debug( "Verifying if " + npath + " exists");
			ConfigNode node = getIConfigSpace().getNode(npath);
			// A node counts as existing only when it is non-null and not a null node.
			if (node != null && !node.isNull())
				return ConfigStatus.createError(ConfigMsg.getMsgObject("63", name));

			logger.debug( npath + " is valid");

		}
		catch (Exception ex)
		{
			return ConfigStatus.createError(ConfigMsg.getMsgObject("64", name), ex);
		}
		return ConfigStatus.getOK();
	}

	public String getWizardName()
	{
		return WIZARD_NAME;
	}

    public String[] getTemplateNames()
    {
       // Empty array: the stage and the CDS are made through batch actions, not through template
       // processing.
       String[] templates = new String[0];
       return templates;
    }

	public ConfigProperty[] getProperties()
	{
		ArrayList<ConfigProperty> list = new ArrayList<ConfigProperty>();
		// Stays empty if there is no environment or the contained manager fails, so only the
		// stage-name property is returned.
		ConfigProperty [] asProps = new ConfigProperty[0];

		ConfigProperty prop = new ConfigProperty(STAGE_INSTANCE_NAME, "Delivery stage name.");
		list.add(prop);

		//Be sure to initialize the env for the NewASActionMgr
		if (getActionMgrEnv() != null)
		{
			// Failures are logged at debug level only; the stage-name property is still returned.
			try {
             asProps = getNewASActionMgr().getProperties();
          }
          catch (Exception e) {
				logger.debug("Exception obtaining properties from the appsvcs action manager");
          }

			for (int i = 0; i < asProps.length; i ++)
			{
				list.add(asProps[i]);
			}
		}

		ConfigProperty[] propArray = new ConfigProperty[list.size()];
		propArray = list.toArray(propArray);
		return propArray;
	}

    /**
	 * Validation of properties in admin.
	 */
	public ConfigStatus validateProperties()
    {
       try
       {
       	logger.debug("Verify for valid Stage instance name.");
           // Only the stage name is checked here; this method does not validate the contained
           // manager's properties.
           return verifyIdentifier();
       }
		catch (Exception e) {
         // Reached only for exceptions that verifyIdentifier throws, such as a ConfigException
         // from reading the property before its own try block.
         return ConfigStatus.createError(ConfigMsg.getMsgObject("66"), e);
      }
    }

	public ActionStepMgr getActionStepMgr()
   {
		ActionStepMgr mgr = new ActionStepMgr(4);
		// The order of steps matters: CreateCDS reads the stage id set by CreateStage, and the
		// appended appsvcs steps rely on the CDS id that CreateCDS passes on.
		mgr.addStep(new CreateStage());
      mgr.addStep(new CreateCDS());

		try {
			ArrayList appsvcsSteps = null;
			// Steps from the contained manager are appended after the two local ones; if fetching
			// them fails, a warning is logged and only the stage and CDS steps remain.
			ActionStepMgr asmgr = getNewASActionMgr().getActionStepMgr();
			appsvcsSteps = asmgr.getActionSteps();

			if (appsvcsSteps != null)
			{
				Iterator iter = appsvcsSteps.iterator();

				while (iter.hasNext())
				{
					ActionStep step = (ActionStep)iter.next();
					mgr.addStep(step);
				}
			}
		}
		catch (Exception e) {
			logger.warn("Exception obtaining action steps from the appsvcs action manager", e);
		}

		return mgr;

   }
   /**
      returns a list of all component types that have
      been updated or created since the wizard execution
      at the time of the call, returns the parent component
      in the case of the template action mgr
   */
    public ComponentUpdate[] getComponentUpdates()
    {
			// Stays null, not an empty array, until a stage has been created; exceptions are
			// swallowed and also give null.
			ComponentUpdate[] updates = null;
			try
			{
 				if (mCreated)
 				{
 					updates = new ComponentUpdate[1];
            updates[0] = new ComponentUpdate(getStageConfigId(), 4);
			  }
			}
			catch (Exception ex) { }
    		return updates;
    }

    /**
     * Each step delegates to the outer manager, so fields set by doCreateStage are visible to
     * doCreateCDS.
     */
    class CreateStage extends CSActionStep
	 {
	 		public CreateStage() { super( ConfigMsg.getMsgObject("84")); }
       public ConfigStatus doStep() { return doCreateStage();}
    }

	 class CreateCDS extends CSActionStep
	 {
       public CreateCDS() { super( ConfigMsg.getMsgObject("85")); }
       public ConfigStatus doStep() { return doCreateCDS(); }
    }

   public com.garderen.config.client.mgr.ActionMgrBase[] getContainedActionMgrs() throws ConfigException
   {
		// The single contained manager is the lazily created NewASActionMgr, the same instance
		// whose steps are appended in getActionStepMgr.
		ActionMgrBase[] containedMgrs = new ActionMgrBase[1];
		containedMgrs[0] = getNewASActionMgr();
		return containedMgrs;
   }

	public ConfigStatus doCreateStage()
   {
        IConfigOps ops = null;
        ConfigActionResult result = null;

        try {
       	logger.debug("Delivery Stage " + mStageDescription + " being created");
       	// A fresh ops bean for each call; the finally block removes it.
       	ops = new ConfigOpsBeanHelper().getBean();

			// The name is read at step time, not at validation time, and is stored for
			// doCreateCDS.
			mStageDescription = getPropertyValue(STAGE_INSTANCE_NAME);

			ConfigProperty[] props = null;
			props = new ConfigProperty[2];
			props[0] = new ConfigProperty(STAGE_INSTANCE_NAME);
			props[0].setValue(mStageDescription);
			// The description property receives the same value as the name.
			props[1] = new ConfigProperty("DGInstanceDescription");
			props[1].setValue(mStageDescription);

            String stageParent = getCMSComponent().getCMSProduct().getContentDeliverySvcsId();
	    	// Batch action on the content delivery services node; the new stage's id is expected
	    	// as the first component update.
	    	result = ops.doBatchAction(stageParent, "CREATE_STAGE", null, props, true);

			if (result.getConfigStatus().isError()) return result.getConfigStatus();

			ComponentUpdate[] updates = result.getComponentUpdates();
			// An OK result with no updates is treated as failure (error 57) and leaves mCreated
			// false.
			if (updates.length > 0)
			{
			   mStageConfigId = updates[0].getConfigId();
				mCreated = true;
				return ConfigStatus.getOK();
			}
			else
    			return ConfigStatus.createError(ConfigMsg.getMsgObject("57"));
       }
       catch (Exception ex) { return ConfigStatus.createError(ConfigException.getOne(this, ex)); }
       finally {
          // Errors from removing the bean are ignored, so they never replace the status being
          // returned.
          if (ops != null) try { ops.remove(); } catch(Exception ignore){}
      }
   }


	public String getStageConfigId() throws ConfigException
 	{
 		return mStageConfigId;
 	}

	/**
	 * Requires doCreateStage to have succeeded first: it uses mStageConfigId as the parent and
	 * mStageDescription for the values.
	 */
	public ConfigStatus doCreateCDS()
   {

        IConfigOps ops = null;
        ConfigActionResult result = null;

        try {
		logger.debug("Delivery CDS " + mStageDescription + " being created");
       	ops = new ConfigOpsBeanHelper().getBean();

			ConfigProperty[] props = null;
			// Seven fixed properties: the CDS id, HTTP host and DA id all take the stage name, the
			// port is 4000, SSL is off and DA creation is disabled.
			props = new ConfigProperty[7];
			props[0] = new ConfigProperty("CDSInstanceIdentifier");
			props[0].setValue(mStageDescription);
			props[1] = new ConfigProperty("DisableDACreation");
			props[1].setValue("yes");
			props[2] = new ConfigProperty("AgentId");
			props[2].setValue("notused");
			props[3] = new ConfigProperty("HttpHost");
			props[3].setValue(mStageDescription);
			props[4] = new ConfigProperty("HttpPort");
			props[4].setValue("4000");
			props[5] = new ConfigProperty("HttpEnableSSL");
			props[5].setValue("no");
			props[6] = new ConfigProperty("DAInstanceIdentifier");
			props[6].setValue(mStageDescription);

	    	result = ops.doBatchAction(mStageConfigId, "CREATE_CDS", null, props, true);

			if (result.getConfigStatus().isError()) return result.getConfigStatus();

			ComponentUpdate[] updates = result.getComponentUpdates();
			if (updates.length > 0)
			{
			   mCDSConfigId = updates[0].getConfigId();
				// Gives the CDS id to the contained manager before its appended steps run.
				getNewASActionMgr().setCDSConfigId(mCDSConfigId);
				logger.debug("Set CDSConfig Id for appsvcs as " + mCDSConfigId);
			}
			else
    			return ConfigStatus.createError(ConfigMsg.getMsgObject("59"));
       }
       catch (Exception ex) { return ConfigStatus.createError(ConfigException.getOne(this, ex)); }
       finally {
          if (ops != null) try { ops.remove(); } catch(Exception ignore){}
      }
		// Reached only when an update was returned and no exception occurred.
		return ConfigStatus.getOK();
   }

	public String getActiveConfigAgentId()
	{
		try
		{
			// Any exception, including failure to create the contained manager, yields null.
			return getNewASActionMgr().getActiveConfigAgentId();
		} catch(Exception ex) { return null; }
	}

	/**
    * Sets the default name to 'Production' for the first Delivery Stage instance
    */
   public ConfigStatus initDefaultName() throws ConfigException
   {
      // Proposes Production only when no existing stage reports itself as a production stage; with
      // zero stages the loop does not run and the name is set.
      String[] ids = getCMSComponent().getStageIds();
      boolean firstProductionStage = true;
      for (int i = 0; i < ids.length; i ++)
      {
          StageComponent scomp = new StageComponent(ids[i],getIConfigSpace());
          if (scomp.isProductionStage())
          {
              firstProductionStage = false;
              break;
          }
      }

      // Otherwise the property is left unchanged, and the status is OK either way.
      if (firstProductionStage)
          setPropertyValue(STAGE_INSTANCE_NAME, "Production");

      return ConfigStatus.getOK();
   }

	public String getCDSConfigId()
	{
		return mCDSConfigId;
	}
	
	/**
	 * Resolve the config operations helper bean may be local or remote depending
	 * upon the context in which this code is executing.
	 */
	private static class ConfigOpsBeanHelper
	{
		/**
		 * If this field is non-null, getBean returns the local interface; otherwise each call does
		 * a fresh JNDI lookup for the remote interface.
		 */
		@EJB
		private IConfigOpsLocal _opsLocal;
		public IConfigOps getBean() throws NamingException
		{
			if (_opsLocal != null) {
				return _opsLocal;
			}
			return (IConfigOpsRemote)new InitialContext().lookup(IConfigOpsRemote.JNDI);
		}
	}

}
