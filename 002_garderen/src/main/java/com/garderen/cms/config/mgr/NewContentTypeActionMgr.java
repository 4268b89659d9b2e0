/*
 * Subscribes a deployment agent to one content type. It supplies the wizard's properties and
 * choice lists, checks that the subscription node does not exist yet, and returns an ordered list
 * of action steps. The config-space steps process XML templates for the content type, for each
 * chosen deployment type, for the handler, for the type-specific deployer manager and for an
 * all-types node. The local steps then stop the agent process and push config files, send
 * subscription messages through the server-side agent, and start the process again if it had been
 * running. The steps share state through instance fields, and the server bundle, deployment-type
 * table, JNDI name, registry component and content-type manager are each fetched once and then
 * reused.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.agent.client.EPInfoBundle;
import com.garderen.cms.config.agent.client.ICMSOpsAgent;
import com.garderen.cms.config.agent.client.VCTDInfoBundle;
import com.garderen.cms.config.agent.server.CMSAgent;
import com.garderen.cms.config.agent.server.CMSOpsAgent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.ContentTypeComponent;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.DeploymentTypeComponent;
import com.garderen.cms.config.component.RegContentTypeComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.ResourceComponent;
import com.garderen.config.client.agent.IRemoteVMPOps;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ITemplateOps;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.LocalActionStep;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.http.config.component.HTTPComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Property access, the config space, template processing, config file pushing and the action
 * environment used below are all inherited from ActionMgrBase.
 */
public class NewContentTypeActionMgr extends ActionMgrBase
{
    /**
     * Shared by all instances; log() writes to it only when debug output is enabled.
     */
    static ContextLogger cat = LoggingManager
            .getContextLogger(NewContentTypeActionMgr.class.getName());

    /**
     * Holds the selected content type name, which is also the last segment of the node id built by
     * getContentTypeId and validateProperties.
     */
    public static final String NAME          = "ContentType";

    /**
     * Holds the resource config id; it is handed to the content-type manager as its EP mapping id.
     */
    public static final String ENDPOINT_MAPPING = "ResourceCfgId";

    /**
     * Its value is compared, ignoring case, with ContentTypeComponent.INCLUDEALL in
     * subscribedToAll.
     */
    public static final String INCLUDEALL    = "IncludeAll";
    /**
     * A multi-valued property; processSubscriptions and StepResyncEP iterate its values as
     * deployment type names.
     */
    public static final String SUBTYPE       = "DeploymentType";
    /**
     * processContentTypeTemplate defaults it to "No"; StepResyncEP restarts the endpoint only for
     * "yes" or "true" in any case.
     */
    public static final String RESTARTEP     = "RestartEP";
    /**
     * Processed once by the first step, and the only name returned by getTemplateNames.
     */
    private static final String CONTENT_TYPE_TEMPLATE = "/com/garderen/cms/config/template/da_contenttype_cfg.xml";
    /**
     * Processed once for each explicitly chosen deployment type that is not preconfigured.
     */
    private static final String DEPLOYMENT_TYPE_TEMPLATE = "/com/garderen/cms/config/template/da_deploymenttype_cfg.xml";
    /**
     * Processed once by createAllDTConfigSpace, with the name and id fields both set to
     * ALL_DTTYPE_TAG.
     */
    private static final String ALLDT_TYPE_TEMPLATE = "/com/garderen/cms/config/template/da_alldt_cfg.xml";
    /**
     * mDeploymentTypeName and mDeploymentTypeId are overwritten before every deployment-type
     * template run. After createAllDTConfigSpace they hold ALL_DTTYPE_TAG.
     */
    private String           mDeploymentTypeName;
    private String           mDeploymentTypeId;
    /**
     * Filled on the first getVCTDInfoBundle call and reused after that.
     */
    private VCTDInfoBundle   mVCTDInfoBundle      = null;
    /**
     * Cache for getRegContentTypeComponent; ifMappingExists clears it so that the next lookup uses
     * the current NAME value.
     */
    private RegContentTypeComponent mSelectedContentType = null;
    /**
     * Set by StepStopDA and read by StepStartDA, so the process is started again only if it was
     * alive before the stop.
     */
    private boolean            mWasRunning       = false;
    /**
     * Looked up by the NAME value on first use, then returned from this field.
     */
    private String             mContentJNDIName;
    /**
     * Becomes true only after StepStopDA pushes the config files; getComponentUpdates returns null
     * until then.
     */
    private boolean mCreated = false;
    /**
     * Rebuilt on each ifMappingExists call and returned by getEndpointList; it is null before the
     * first call.
     */
    private ListItem[]            mEPList      = null;
    /**
     * NAME value seen by the previous initContentTypeMgr call; a different value causes mCTMgr to
     * be dropped.
     */
    private String             mPrevContentType = null;

    /**
     * Deployment type name to id for the selected content type; it is filled once by
     * getDeploymentTypeList.
     */
    private java.util.Hashtable mDeploymentTypeIds = null;

    /**
     * Content-type specific manager, loaded by class name in getContentTypeActionMgr.
     */
    private IContentTypeConfig mCTMgr           = null;

    /**
     * Assumes the configured component is a DAComponent; any other type raises ClassCastException.
     */
    public DAComponent getDAComponent()
    {
        return (DAComponent) getConfigComponent();
    }

    /**
     * Master-script templates, chosen by getMasterScriptsTemplate from the agent's OS.
     */
    private static final String NT_MSCRIPTS = "/com/garderen/cms/config/template/da_ms_cfg.xml";
    private static final String SOL_MSCRIPTS = "/com/garderen/cms/config/template/da_ms_sol_cfg.xml";

    /**
     * Returns SOL_MSCRIPTS when the agent's OS is not Windows, otherwise NT_MSCRIPTS. Any
     * exception, including the one getAgent throws when no config agent is set, also yields
     * NT_MSCRIPTS.
     */
    public String getMasterScriptsTemplate()
    {
        try
        {
        CSAgentComponent agent = getAgent();
	     	if (!(agent.getAgentContext().getOSInfo().isWin()))
             	return SOL_MSCRIPTS;
		else
		     	return NT_MSCRIPTS;
        }
        catch (Exception ex)
        {
     		// default to NT
     		return NT_MSCRIPTS;
        }

    }

    /**
     * Builds the five properties of this action, then appends every property of a new
     * TaxonomyDeployerConfigMgr so that one wizard run collects both sets. Only RESTARTEP is given
     * the fixed Yes/No options.
     */
    public ConfigProperty[] getProperties()
    {
        ArrayList list = new ArrayList();

        String[] booleanOptions = new String[2];
        booleanOptions[0] = "Yes";
        booleanOptions[1] = "No";

        ConfigProperty prop = new ConfigProperty(NAME, "Content Type name. Deployment " +
                                                       "agent is being subscribed to this " +
                                                       "particular content type.");
        list.add(prop);
        prop = new ConfigProperty(ENDPOINT_MAPPING, "Resource config id. This resource node id " +
                                                    "must exist in config space.");
        list.add(prop);
        prop = new ConfigProperty(INCLUDEALL, "Subscribe to all deployment types?. Values are " +
                                              "YES/NO.");
        list.add(prop);
        prop = new ConfigProperty(SUBTYPE, "If adding explicit subscriptions(INCLUDEALL=NO), " +
                                           "specify a comma separated list of deployment types.");
        list.add(prop);

        prop = new ConfigProperty(RESTARTEP,
                "Do you wish to take the Deloyment Agent online after adding " +
                "subscriptions. You may want to take the Deployment Agent online only "+
                "if you are done adding/removing subscriptions.");
        prop.setOptions(booleanOptions);
        list.add(prop);
        TaxonomyDeployerConfigMgr taxDep = new TaxonomyDeployerConfigMgr();
        ConfigProperty[] tdProps = taxDep.getProperties();
        for (int i = 0; i < tdProps.length; i++)
        {
            list.add(tdProps[i]);
        }

        // Passing a typed array to toArray makes the result castable to ConfigProperty[].
        ConfigProperty[] propArray = new ConfigProperty[list.size()];
        propArray = (ConfigProperty[]) list.toArray(propArray);
        return propArray;
    }

    public String getWizardName()
    {
        return "/com/garderen/cms/config/wizard/newcontenttype.xml";
    }

    /**
     * Returns true when the INCLUDEALL value equals ContentTypeComponent.INCLUDEALL, ignoring
     * case. A null value throws NullPointerException, which the calling steps catch and turn into
     * an error status.
     */
    private boolean subscribedToAll() throws ConfigException
    {
        String ret = getPropertyValue(INCLUDEALL);

        if (ret.equalsIgnoreCase(ContentTypeComponent.INCLUDEALL))
            return true;
        else
            return false;
    }

    /**
     * Returns the instance name taken from the part after the last hyphen of the DA config id.
     */
    public String getVctdInstanceId() throws ConfigException
    {
        // Takes the text after the last hyphen of the final path component. For example, a
        // component "agent-01" yields "01". With no hyphen, or a hyphen only at index 0, the whole
        // config id is returned, not just its last component.
        String id = getDAComponent().getConfigId();
        ConfigNodePath nodepath = new ConfigNodePath(id);
        String lastpath = nodepath.getLastPathComponent();
        int lastHiphen = lastpath.lastIndexOf("-");
        String instName = id;
        if (lastHiphen > 0)
        {
            instName = lastpath.substring(lastHiphen + 1, lastpath.length());
        }

        return instName;
    }

    public String[] getTemplateNames()
    {
        String[] templates = new String[1];
        templates[0] = CONTENT_TYPE_TEMPLATE;
        return templates;
    }

    /**
     * Returns null until mCreated is set. After that it returns two updates for the content type
     * node id, with codes 4 then 3. Any exception is swallowed.
     */
    public ComponentUpdate[] getComponentUpdates()
    {
        ComponentUpdate[] updates = null;

        try
        {
            if (mCreated)
            {
                updates = new ComponentUpdate[2];
                updates[0] = new ComponentUpdate(getContentTypeId(), 4);
                updates[1] = new ComponentUpdate(getContentTypeId(), 3);
                log("Will send CREATED component update");
            }
        }
        catch (Exception ex)
        {
            // ignore
        }
        return updates;
    }

    public CMSComponent getCMSComponent() throws ConfigException
    {
        // Reaches the CMS component through the CS component of this config space and its CMS
        // product.
        return CSComponent.getCSComponent(getIConfigSpace()).getCMSProduct().getCMSComponent();
    }

    /**
     * The first call asks a new CMSOpsAgent for all types and caches the bundle. A null result is
     * not cached, so the next call asks again.
     */
    private VCTDInfoBundle getVCTDInfoBundle() throws ConfigException
    {
        if (mVCTDInfoBundle == null)
        {
            ICMSOpsAgent cmsClient = new CMSOpsAgent();
            mVCTDInfoBundle = cmsClient.getAlltypes();
        }
        return mVCTDInfoBundle;
    }

    /**
     * This method return the list of registered content types that is being supported by VCM
     * product
     *
     * @throws ConfigException
     */
    private String[] getSupportedContentTypes() throws ConfigException
    {
        mVCTDInfoBundle = getVCTDInfoBundle();
        if (mVCTDInfoBundle == null)
        {
            throw new ConfigException(ConfigMgrMsg.getMsgObject("231"));
        }

        // Maps friendly content type names to JNDI names. A null table ends the lookup with an
        // error.
        Hashtable unfiltered = mVCTDInfoBundle.getAssetType();
        if (unfiltered == null)
        {
            throw new ConfigException(ConfigMgrMsg.getMsgObject("232"));
        }

        // A registered type is kept only if the table gives it a non-empty JNDI name. For example,
        // registered types A and B with only A mapped yields [A].
        String[] icontents = getCMSComponent().getRegisteredContentTypes();
        ArrayList alist = new ArrayList();
        for (int i = 0; i < icontents.length; i++)
        {
            RegContentTypeComponent iasset = new RegContentTypeComponent(icontents[i], getIConfigSpace());
            String friendlyName = iasset.getName();
            String jndiName = (String) unfiltered.get(friendlyName);
            if (jndiName != null && jndiName.length() > 0)
            {
                alist.add(friendlyName);
            }
        }

        String[] values = new String[alist.size()];
        return (String[]) alist.toArray(values);
    }

    /**
     * This method returns the list of endpoints that has been mapped to this content type
     */
    public ListItem[] getEndpointList() throws ConfigException
    {
        // Built by ifMappingExists; call that method first to get a current list.
        return mEPList;
    }

    /**
     * Content types that has been implemented by this Deployment agent and registered with VCM
     * server
     *
     * @throws ConfigException
     */
    public ListItem[] getAssettypeListValues() throws ConfigException
    {
        ListItem[] items = new ListItem[0];
        StringBuffer msg = new StringBuffer();
        try
        {
            // Supported types minus those already present as content-type children of this DA
            // node. For example, supported [A, B] with an existing child ".../A" yields [B].
            String[] tempList = getSupportedContentTypes();
            String[] assetIds = getIConfigSpace().getNodePathsRelatedTo(getConfigComponent()
                    .getConfigId(), ContentTypeComponent.TYPE_STR,
                                                                        ConfigRelation.PHYSICAL_INCLUSION,
                                                                        true);
            String[] flist = getNewTypes(tempList, assetIds);
            DAComponent vctdComp = getDAComponent();
            // When nothing is left, the message lists every supported type and is thrown after the
            // catch block, so it is not rewrapped as the generic CREATE_ERROR.
            if (flist.length == 0)
            {
                String name = vctdComp.getName();
                for (int i = 0; i < tempList.length; i++)
                {
                    msg.append(tempList[i] + ", ");
                }

                msg.append(" are the supported deployable content types. ");
                msg.append(name + " is already subscribed to the available content types.");
            }

            items = new ListItem[flist.length];
            for (int i = 0; i < flist.length; i++)
            {
                items[i] = new ListItem();
                items[i].setLabel(flist[i]);
                items[i].setValue(flist[i]);
            }
        }
        catch (Exception ex)
        {
            // Every failure inside the try, whether from the server lookup or from the config
            // space, is reported as CREATE_ERROR with the cause attached.
            log("Exception in getAsssettypeListValues. May be VCM Server couldn't be contacted.");
            throw new ConfigException(ConfigErrorCode.CREATE_ERROR, "Error obtaining deployable " +
                                                                    "content types from VCM Server",
                                      ex);
        }

        if (msg.toString().length() > 0)
        {
            log(msg.toString());
            throw new ConfigException(ConfigMgrMsg.getMsgObject("233", msg.toString()));
        }

        return items;
    }

    /**
     * Filled on the first call for the NAME value at that moment and returned unchanged
     * afterwards. A missing content type key, a null bundle or any other failure is rethrown as
     * message 186 with the cause.
     */
    public java.util.Hashtable getDeploymentTypeList() throws ConfigException
    {
        String asset = null;
        try
        {
            if (mDeploymentTypeIds == null)
            {
                asset = getPropertyValue(NAME);
                log("Obtaining deployment type list for content type: " + asset);
                VCTDInfoBundle data = getVCTDInfoBundle();
                if (data == null)
                    throw new ConfigException(ConfigMgrMsg.getMsgObject("184"));
                Hashtable alltypes = data.getDeploymentTypeIds();

                if (!alltypes.containsKey(asset))
                {
                    throw new ConfigException(ConfigMgrMsg.getMsgObject("185", asset));
                }

                // The bundle's table is keyed by content type; each value is itself a table from
                // deployment type name to id.
                mDeploymentTypeIds = (Hashtable) alltypes.get(asset);
            }
        }
        catch (Exception ex)
        {
            throw new ConfigException(ConfigMgrMsg.getMsgObject("186", asset), ex);
        }

        return mDeploymentTypeIds;
    }

    /**
     * Offers the deployment type names of the selected content type, minus the VGNSCRIPT tag and
     * minus the subtypes already under the content type node. For example, keys [X, Y, tag] with
     * existing ".../X" yield [Y]. An empty result raises message 242 outside the try.
     */
    public ListItem[] getSubtypeListValues() throws ConfigException
    {
        String asset = null;
        ListItem[] dtypeList = new ListItem[0];
        try
        {
            asset = getPropertyValue(NAME);
            Hashtable dtypes = getDeploymentTypeList();
            Object[] stypes = dtypes.keySet().toArray();
            String[] existing = new String[1];
            existing[0] = DeploymentTypeComponent.VGNSCRIPT_SUBTYPE_TAG;
            // filter out vgnscripts
            String tempList[] = getNewTypes(stypes, existing);
            // Existing subtype nodes of the content type node, compared by their last path
            // component in getNewTypes.
            String[] subIds = getIConfigSpace().getNodePathsRelatedTo(getContentTypeId(),
                                                                      DeploymentTypeComponent.SUBTYPE_STR,
                                                                      ConfigRelation.PHYSICAL_INCLUSION,
                                                                      true);
            // filter out deployment types that has already been added
            // and return it
            String[] dnamelist = getNewTypes(tempList, subIds);
            dtypeList = new ListItem[dnamelist.length];
            for (int i = 0; i < dnamelist.length; i++)
            {
                dtypeList[i] = new ListItem();
                dtypeList[i].setLabel(dnamelist[i]);
                dtypeList[i].setValue(dnamelist[i]);
            }
        }
        catch (Exception ex)
        {
            throw new ConfigException(ConfigMgrMsg.getMsgObject("186", asset), ex);
        }

        if (dtypeList.length == 0)
        {
            throw new ConfigException(ConfigMgrMsg.getMsgObject("242", asset));
        }

        return dtypeList;
    }

    /**
     * Keeps each entry of completeList, in order, whose text differs from the last path component
     * of every entry in currList. Duplicates in completeList are kept. Each element must be a
     * String, or the cast fails.
     */
    private String[] getNewTypes(Object[] completeList, String[] currList)
    {
        ArrayList alist = new ArrayList();
        for (int i = 0; i < completeList.length; i++)
        {
            String stype = (String) completeList[i];
            boolean addtoList = true;
            for (int j = 0; j < currList.length; j++)
            {
                ConfigNodePath path = new ConfigNodePath(currList[j]);
                String curr = path.getLastPathComponent();
                if (curr.equals(stype))
                {
                    addtoList = false;
                    break;
                }
            }

            if (addtoList)
                alist.add(stype);
        }

        String[] values = new String[alist.size()];
        return (String[]) alist.toArray(values);
    }

    ///////////////////////
    // Nodes,Node ids
    ///////////////////////
    public String getParentId() throws ConfigException
    {
        // Parent node for the content type node: the DA component's own config id.
        return getDAComponent().getConfigId();
    }

    public String getContentTypeName() throws ConfigException
    {
        return getPropertyValue(NAME);
    }

    public String getContentJNDIName() throws ConfigException
    {
        if (mContentJNDIName == null)
        {
            VCTDInfoBundle data = getVCTDInfoBundle();
            if (data == null)
                throw new ConfigException(ConfigMgrMsg.getMsgObject("184"));

            Hashtable list = data.getAssetType();
            if (list == null)
            {
                throw new ConfigException(ConfigMgrMsg.getMsgObject("240"));
            }
            mContentJNDIName = (String) list.get(getPropertyValue(NAME));
        }

        return mContentJNDIName;
    }

    /**
     * Concatenates the DA id and the NAME value; for example "/x/da" and "Docs" give "/x/da/Docs".
     * validateProperties checks the same path.
     */
    public String getContentTypeId() throws ConfigException
    {
        return getDAComponent().getConfigId() + "/" + getPropertyValue(NAME);
    }

    public String getDeploymentTypeName()
    {
        return mDeploymentTypeName;
    }

    public String getDeploymentTypeId()
    {
        return mDeploymentTypeId;
    }

    public String getEPMappingCfgId() throws ConfigException
    {
        return getPropertyValue(ENDPOINT_MAPPING);
    }

    /**
     * Cached after the first call. It points at the node named after NAME under the DA's
     * content-type registry id.
     */
    private RegContentTypeComponent getRegContentTypeComponent() throws ConfigException
    {
        if (mSelectedContentType != null)
            return mSelectedContentType;

        String name = getPropertyValue(NAME);
        DAComponent vctdComp = getDAComponent();
        String iaid = vctdComp.getContentTypeRegistryCfgId() + "/" + name;
        mSelectedContentType = new RegContentTypeComponent(iaid, getIConfigSpace());

        return mSelectedContentType;
    }

    /**
     * Throws with the DA config id when no config agent is attached, so callers never receive
     * null.
     */
    private CSAgentComponent getAgent() throws ConfigException
    {
        DAComponent vctdComp = getDAComponent();
        CSAgentComponent agent = vctdComp.getConfigAgent();
        if (agent == null)
        {
            throw new ConfigException(ConfigMgrMsg.getMsgObject("234", vctdComp.getConfigId()));
        }
        return agent;
    }

    /**
     * Defines the steps that need to be performed in order to add a content type to the
     * deployment agent
     *
     * @return the populated action step manager
     */
    public ActionStepMgr getActionStepMgr()
    {
        // Order matters. The config-space steps run first, and StepStopDA then pushes their result
        // and sets mWasRunning. StepResyncEP sends subscriptions only after the files are pushed,
        // and StepStartDA needs the flag set by StepStopDA.
        ActionStepMgr mgr = new ActionStepMgr(1);
        mgr.addStep(new StepProcessContentTypeTemplate());
        mgr.addStep(new StepProcessContentTypeSubscription());
        mgr.addStep(new StepProcessContentTypeHandler());
        mgr.addStep(new StepProcessContentTypeDeployerConfig());
        mgr.addStep(new StepCreateAllConfigNode());
        mgr.addStep(new StepStopDA());
        mgr.addStep(new StepResyncEP());
        mgr.addStep(new StepStartDA());
        return mgr;
    }

    /**
     * Drops mCTMgr only when NAME differs from the previous call, so getContentTypeActionMgr loads
     * a manager for the new type. The first call only records the name.
     */
    public ConfigStatus initContentTypeMgr() throws ConfigException
    {
        // drop the content type config manager when the selected content type changed,
        // so that it gets re-initialized for the new type
        if (mPrevContentType != null && !mPrevContentType.equals(getPropertyValue(NAME)))
        {
            mCTMgr = null;
            log("Changing type from " + mPrevContentType);
        }

        mPrevContentType = getPropertyValue(NAME);
        log("init content type mgr instance(setting to null) for " + mPrevContentType);
        return ConfigStatus.getOK();
    }

    /**
     * Each call builds a new bundle from the DA name, the DA's agent component id and HTTP
     * parameters from the current config. A null HTTP component raises NullPointerException, which
     * this catch does not handle; it reaches the caller's catch instead.
     */
    private EPInfoBundle initEPInfo() throws ConfigException
    {
        EPInfoBundle epInfo = new EPInfoBundle();
        try
        {
            log("Initializing EPInfoBundle for EndPoint");
            DAComponent daComp = getDAComponent();
            epInfo.setEPName(daComp.getName());
            epInfo.setEPCfgId(daComp.getVgnAgentComponent().getConfigId());
            HTTPComponent httpComp = getHTTPComponent();
            Integer port = new Integer(httpComp.getPort());
            boolean enableSSL = httpComp.getEnableSSL();
            String protocol = "http";
            // The protocol follows the HTTP component's SSL flag: "https" when it is enabled,
            // "http" otherwise.
            if (enableSSL)
            {
                protocol = "https";
            }
            Map params = new HashMap();
            params.put("HOST", daComp.getConfigAgent().getHost());
            params.put("PORT", port.toString());
            params.put("PROTOCOL", protocol);
            params.put("EPCLASSNAME", "com.garderen.cms.deployment.epproxy.daproxy.DAProxy");
            log("DA HOST PARAMS " + daComp.getConfigAgent().getHost());
            log("DA Port " + port.toString());
            log("DA Protocol " + protocol);
            log("EP Name " + epInfo.getEPName());
            log("EP Config Id " + epInfo.getEPCfgId());

            epInfo.setParams(params);
            log("Done Initializing EPInfoBundle for Endpoint");
            return epInfo;
        }
        catch (ConfigException e)
        {
            // Rethrows a new ConfigException that carries only the original message object.
            throw new ConfigException(e.getMsgObject());
        }
    }

    /**
     * Returns the first aglet component that includes "common.http", wrapped as an HTTPComponent,
     * or null if no aglet does.
     */
    public HTTPComponent getHTTPComponent() throws ConfigException
    {
        DAComponent daComp = getDAComponent();
        VgnAgletComponent[] vgnAglets = daComp.getVgnAgentComponent().getVgnAgletComponents();
        for (int i = 0; i < vgnAglets.length; i++)
        {
            String cfgId = vgnAglets[i].getIncludedComponentConfigID("common.http");
            if (cfgId != null && cfgId.length() > 0)
            {
                log("ConfigId for HTTPComponent " + cfgId);
                HTTPComponent httpComp = new HTTPComponent(cfgId, getIConfigSpace());
                return httpComp;
            }
        }

        return null;
    }

    class StepResyncEP extends LocalActionStep
    {

        public StepResyncEP()
        {
            super("Sending Resync messages to Deployment Agent");
        }

        public ConfigStatus doStep()
        {
            try
            {
                CMSAgent cmsAgent = new CMSAgent();
                // This first bundle is used for the all-types subscription and, when no later
                // bundle replaces it, for the restart call.
                EPInfoBundle epInfo = initEPInfo();
                ConfigStatus status = ConfigStatus.getOK();
                java.util.Hashtable dttable = getDeploymentTypeList();
                // subscribe per deployment type unless all deployment types are included
                if (!subscribedToAll())
                {
                    // Explicit mode subscribes each chosen type that is not preconfigured.
                    // Preconfigured types are subscribed by the loop after this block in both
                    // modes, so they are sent only once.
                    ConfigProperty subProp = getProperty(SUBTYPE);
                    Iterator valIter = subProp.getValueIterator();

                    while (valIter.hasNext())
                    {
                        String subtypeName = (String) valIter.next();
                        // Gives null if the chosen name is not in the deployment type table; the
                        // null is passed on as the deployment type.
                        String dtid = (String) dttable.get(subtypeName);

                        // preconfigured deployment types are subscribed below
                        ArrayList alist = getRegContentTypeComponent().getPreconfiguredDeploymentTypes();
                        if (alist.isEmpty() || !alist.contains(subtypeName))
                        {
                            log("Sending resync to deployment type:" + subtypeName + " with its id:" +
                                dtid);
                            if (cat.isInfoEnabled() )
                            {
                                MsgObject msgObj = ConfigMgrMsg.getMsgObject("131", subtypeName, dtid);
                                if(msgObj!= null)
                                {
                                    cat.info(msgObj);
                                }
                            }
                            // Each subscription gets its own bundle, so a deployment type set for
                            // one does not carry over to the next.
                            epInfo = new EPInfoBundle();
                            epInfo = initEPInfo();
                            epInfo.setDepType(dtid);
                            epInfo.setContentType(getContentJNDIName());
                            log("Adding subscription for ContentType: " + getContentJNDIName()
                                + " and DeploymentTypeId: " + dtid);
                            status = cmsAgent.addSubscription(epInfo);
                            // The first failed subscription ends the step; subscriptions already
                            // sent are kept.
                            if (status.isError())
                            {
                                return ConfigStatus.createError(status.getMessageObject());
                            }
                        }
                    }
                }
                else
                {
                    String ctName = getContentJNDIName();
                    log("Subscribing to all Deployment Types for Content type: " + ctName);
                    epInfo.setContentType(ctName);
                    // In the branch that logs subscribing to all deployment types, one
                    // subscription is sent with deployment type "-1".
                    epInfo.setDepType("-1");
                    status = cmsAgent.addSubscription(epInfo);
                    if (status.isError())
                    {
                        return ConfigStatus.createError(status.getMessageObject());
                    }
                }

                // Preconfigured deployment types of the registered content type are always
                // subscribed here, whatever INCLUDEALL says. For example, two preconfigured names
                // give two addSubscription calls.
                ArrayList tokens = getRegContentTypeComponent().getPreconfiguredDeploymentTypes();
                log("Predefined deployment types to send resync " + tokens.size());

                String[] tlist = new String[tokens.size()];
                tokens.toArray(tlist);

                for (int i = 0; i < tlist.length; i++)
                {
                    String dtid = (String) dttable.get(tlist[i]);
                    log("add subscription for deployment type:" + tlist[i] + " with its id:" + dtid);
                    if (cat.isInfoEnabled() )
                    {
                        MsgObject msgObj = ConfigMgrMsg.getMsgObject("131", tlist[i], dtid);
                        if(msgObj!= null)
                        {
                            cat.info(msgObj);
                        }
                    }
                    epInfo = new EPInfoBundle();
                    epInfo = initEPInfo();
                    epInfo.setDepType(dtid);
                    epInfo.setContentType(getContentJNDIName());
                    status = cmsAgent.addSubscription(epInfo);
                    if (status.isError())
                    {
                        return ConfigStatus.createError(status.getMessageObject());
                    }
                }

                
                // Restarts with the last bundle assigned to epInfo, which is the last
                // subscription's bundle or the first one if none was built.
                String restartEp = getPropertyValue(RESTARTEP);
                if((restartEp != null) && (restartEp.length() > 0) && 
					((restartEp.equalsIgnoreCase("yes")) || (restartEp.equalsIgnoreCase("true"))))
                {
                	log("calling restart EP to bring EP online after adding subscriptions");
                	status = cmsAgent.restartEP(epInfo);
                	if (status.isError())
                	{
                    	return ConfigStatus.createError(status.getMessageObject());
                	}
                }

            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("235"), ex);
            }
            return ConfigStatus.getOK();
        }

        /**
         * Undo does nothing; subscriptions already sent stay in place.
         */
        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }
    }

    class StepProcessContentTypeTemplate extends CSActionStep
    {
        public StepProcessContentTypeTemplate()
        {
            super("Performing ConfigSpace operations for Content Type");
        }

        public ConfigStatus doStep()
        {
            return processContentTypeTemplate();
        }

        /**
         * Reverts the config space and pushes the files again.
         */
        public ConfigStatus undoStep()
        {
            try
            {
                getIConfigSpace().revert();
                pushAllConfigFiles();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createWarning(ex);
            }
            return ConfigStatus.getOK();
        }
    }

    public ConfigStatus processContentTypeTemplate()
    {
        try
        {
        	// Defaulting RESTARTEP before the template runs means later reads see "No" instead of
        	// an empty value.
        	String value = this.getPropertyValue(RESTARTEP);
          	if((value == null) || (value.length() == 0))
           		this.setPropertyValue(RESTARTEP, "No");

            ITemplateOps processor = getTemplateOps();
            log("Going to process Template: " + CONTENT_TYPE_TEMPLATE);
            // The manager passes itself, so the template processor runs against this action's
            // values.
            processor.processTemplate(CONTENT_TYPE_TEMPLATE, this);
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("241"), ex);
        }
        return ConfigStatus.getOK();
    }

    class StepProcessContentTypeSubscription extends CSActionStep
    {
        public StepProcessContentTypeSubscription()
        {
            super("Creating subscriptions for Deployment Types");
        }

        public ConfigStatus doStep()
        {
            return processSubscriptions();
        }

        /**
         * Reverts the config space.
         */
        public ConfigStatus undoStep()
        {
            try
            {
                getIConfigSpace().revert();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createWarning(ex);
            }
            return ConfigStatus.getOK();
        }
    }

    /**
     * Does nothing when all deployment types are included. Otherwise it runs
     * DEPLOYMENT_TYPE_TEMPLATE once per chosen type that is not preconfigured. For example, chosen
     * [X, P] with P preconfigured runs it for X only.
     */
    public ConfigStatus processSubscriptions()
    {
        try
        {
            ITemplateOps processor = getTemplateOps();
            if (!subscribedToAll())
            {
                ConfigProperty subProp = getProperty(SUBTYPE);
                Iterator valIter = subProp.getValueIterator();
                Hashtable dttable = getDeploymentTypeList();
                while (valIter.hasNext())
                {
                    // Both fields are set before each run, because the template is processed with
                    // this manager.
                    mDeploymentTypeName = (String) valIter.next();
                    mDeploymentTypeId = (String) dttable.get(mDeploymentTypeName);

                    // preconfigured deployment types are skipped
                    ArrayList alist = getRegContentTypeComponent().getPreconfiguredDeploymentTypes();
                    if (alist.isEmpty() || !alist.contains(mDeploymentTypeName))
                    {
                        log("Value of deployment type:" + mDeploymentTypeName + " with id: " +
                            mDeploymentTypeId);
                        log("Going to process Template: " + DEPLOYMENT_TYPE_TEMPLATE);
                        processor.processTemplate(DEPLOYMENT_TYPE_TEMPLATE, this);
                        log("Subscribed to :" + mDeploymentTypeName);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("236"), ex);
        }
        return ConfigStatus.getOK();
    }

    class StepProcessContentTypeHandler extends CSActionStep
    {
        public StepProcessContentTypeHandler()
        {
            super("Setting Content Type deployer");
        }

        public ConfigStatus doStep()
        {
            return processContentTypeHandlerTemplate();
        }

        public ConfigStatus undoStep()
        {
            try
            {
                getIConfigSpace().revert();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createWarning(ex);
            }
            return ConfigStatus.getOK();
        }
    }

    /**
     * Process the handler component for this content type
     */
    public ConfigStatus processContentTypeHandlerTemplate()
    {
        try
        {
            // Copies the registry's default handler (class, args, type, flags) into a
            // NewHandlerCompActionMgr rooted at the content type node, then returns that manager's
            // config-space status unchanged.
            RegHandlerComponent ih = getRegContentTypeComponent()
                        .getRegHandlerComponent(RegHandlerComponent.HANDLER_TYPE_DEFAULT);
            String args = ih.getArgs();
            // Null args become an empty string before they are set on the handler manager.
            if (args == null)
            {
                args = "";
            }

            log("Returning Handler Args as " + args);

            NewHandlerCompActionMgr hMgr = new NewHandlerCompActionMgr(getActionMgrEnv(),
                                                                       getContentTypeId());

            hMgr.setHandler(ih.getClassname());
            hMgr.setHandlerArgs(args);
            hMgr.setHandlerType(ih.getHandlerType());
            hMgr.setHandlerFlags(ih.getHandlerFlags());

            log("Invoking doConfigSpaceOperations on " + hMgr);

            return hMgr.doConfigSpaceOperations();
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("248"), ex);
        }
    }

    class StepProcessContentTypeDeployerConfig extends CSActionStep
    {
        public StepProcessContentTypeDeployerConfig()
        {
            super("Setting Deployment Type Processor");
        }

        public ConfigStatus doStep()
        {
            try
            {
                ConfigStatus status = ConfigStatus.getOK();
                // Loads and caches mCTMgr. A loading failure throws, and the catch turns it into
                // message 246.
                getContentTypeActionMgr();
                if (mCTMgr == null)
                {
                    throw new ConfigException(ConfigMgrMsg.getMsgObject("247"));
                }
                log("...calling...doconfig space on mCTMgr..." + mCTMgr);
                status = mCTMgr.doConfigSpaceOperations();
                log("..done calling..");
                return status;
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("246"), ex);
            }
        }

        public ConfigStatus undoStep()
        {
            try
            {
                getIConfigSpace().revert();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createWarning(ex);
            }
            return ConfigStatus.getOK();
        }
    }

    /**
     * Records whether the agent process is alive, stops it if so, then pushes the config files.
     * mCreated is set only when the push succeeds. Undo does nothing, so a stopped process stays
     * stopped if a later step fails.
     */
    class StepStopDA extends LocalActionStep
    {
        public StepStopDA()
        {
            super("Committing the ConfigSpace and Stopping Deployment Agent");
        }

        public ConfigStatus doStep()
        {
            try
            {
                DAComponent vctdComp = getDAComponent();
                String vgnagentId = vctdComp.getVgnAgentComponent().getConfigId();
                CSAgentComponent agentComp = vctdComp.getConfigAgent();
                IRemoteVMPOps vmpOps = agentComp.getAgentContext().getRemoteVMPOps();
                mWasRunning = vmpOps.isAlive(vgnagentId);
                if (mWasRunning)
                {
                    log("Stopping DA: " + vgnagentId);
                    vmpOps.stopProcess(vgnagentId);
                }

                log("Push updated cache file for " + vgnagentId);
                // A false push result yields error 244 with the agent id, and mCreated stays
                // false.
                if (!pushAllConfigFiles())
                {
                    return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("244", vgnagentId));
                }
                log("Will send CREATED component update");
                mCreated = true;
                return ConfigStatus.getOK();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("245"), ex);
            }
        }

        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }
    }

    class StepStartDA extends LocalActionStep
    {
        public StepStartDA()
        {
            super("Starting Deployment Agent");
        }

        /**
         * Starts the process only if StepStopDA found it alive; otherwise the step succeeds
         * without doing anything.
         */
        public ConfigStatus doStep()
        {
            try
            {
                if (mWasRunning)
                {
                    DAComponent vctdComp = getDAComponent();
                    String vgnagentId = vctdComp.getVgnAgentComponent().getConfigId();
                    log("Starting Vignette Agent: " + vgnagentId);
                    vctdComp.getConfigAgent().getAgentContext().getRemoteVMPOps().startProcess(
                            vgnagentId);
                }
                return ConfigStatus.getOK();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("243"), ex);
            }
        }

        public ConfigStatus undoStep()
        {
            return ConfigStatus.getOK();
        }
    }

    /**
     * Returns the content-type manager as the single contained manager. The loaded class must also
     * extend ActionMgrBase, or the cast throws ClassCastException.
     */
    public ActionMgrBase[] getContainedActionMgrs() throws ConfigException
    {
        ActionMgrBase[] containedMgrs = new ActionMgrBase[1];
        containedMgrs[0] = (ActionMgrBase) getContentTypeActionMgr();
        return containedMgrs;
    }

    /**
     * Instantiates the class named in the registry only to check that its wizard name is
     * non-empty. The instance is not kept, and any failure, such as a missing class or a null
     * name, gives false.
     */
    public boolean hasIncludedMgr()
    {
        try
        {
            String iaid = getDAComponent().getContentTypeRegistryCfgId() + "/" +
                          getPropertyValue(NAME);
            RegContentTypeComponent iasset = new RegContentTypeComponent(iaid, getIConfigSpace());
            String cfgClassname = iasset.getConfigMgrClassname();
            log("Found classname to load:" + cfgClassname + " under config component id: " + iaid);
            if (cfgClassname != null && cfgClassname.length() > 0)
            {
                Object obj = Class.forName(cfgClassname).newInstance();
                IContentTypeConfig ctmgr = (IContentTypeConfig) obj;
                String wname = ctmgr.getWizardName();
                if (wname != null && wname.length() > 0)
                {
                    return true;
                }
            }
        }
        catch (Exception ex)
        {
            // return false
        }

        return false;
    }

    /**
     * Loaded once until initContentTypeMgr clears it. If the server bundle is not cached yet, it
     * is fetched through getAssettypeListValues, which also throws when no unsubscribed type
     * remains. Every failure is wrapped as message 239.
     */
    public IContentTypeConfig getContentTypeActionMgr() throws ConfigException
    {
        try
        {
            if (mCTMgr == null)
            {
                log("content type mgr instance being initialized");
                if (mVCTDInfoBundle == null)
                {
                    getAssettypeListValues();
                }
                String iaid = getDAComponent().getContentTypeRegistryCfgId() + "/" +
                              getPropertyValue(NAME);
                RegContentTypeComponent iasset = new RegContentTypeComponent(iaid, getIConfigSpace());
                String cfgClassname = iasset.getConfigMgrClassname();
                log("Found classname to load:" + cfgClassname + " under config component id: " +
                    iaid);
                // A null or unknown class name throws, and the catch reports it as message 239.
                Object obj = Class.forName(cfgClassname).newInstance();
                mCTMgr = (IContentTypeConfig) obj;
                // The environment is set before init, and the EP mapping id and deployment type
                // table are set after it.
                mCTMgr.setActionMgrEnv(getActionMgrEnv());
                log("Content type JNDI name: " + getContentJNDIName());
                mCTMgr.init(getAgent().getAgentContext(), getDAComponent().getConfigId(),
                            getPropertyValue(NAME), true);
                mCTMgr.setEPMappingCfgId(getPropertyValue(ENDPOINT_MAPPING));
                mCTMgr.setDeploymentTypeTable(getDeploymentTypeList());
                mCTMgr.setDeploymentTypeTable(getMasterScriptsTemplate());
            }
        }
        catch (Exception ex)
        {
            throw new ConfigException(ConfigMgrMsg.getMsgObject("239"), ex);
        }
        return mCTMgr;
    }

    public static void log(String message)
    {
        if (cat.isDebugEnabled())
        {
            cat.debug(message);   
        }
    }

    /**
     * Verifies that this deployment agent is not yet subscribed to the selected content type.
     *
     * @return ConfigStatus
    */
    public ConfigStatus validateProperties()
    {
        String daName = null;
        String ctName = null;
        ConfigStatus status = ConfigStatus.getOK();
        try
        {

            // Fails with message 238, naming the DA and the content type, when the node DA id +
            // "/" + NAME already exists. Other failures give message 198.
            ctName = getPropertyValue(NAME);
            log("Going to verify if another this da is already subcribed to " + ctName);
            String instanceName = getDAComponent().getConfigId() + "/" + ctName;
            daName = getDAComponent().getName();
            log("Generated Content type config id is " + instanceName);
            log("Verifying if " + instanceName + " exists");
            ConfigNode node = getIConfigSpace().getNode(instanceName);
            if (node != null && !node.isNull())
            {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("238", daName, ctName));
            }

            log(instanceName + " can be created now");
        }
        catch (Exception e)
        {
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("198"), e);
        }

        return status;
    }

    /**
     * Returns null instead of throwing when the agent is missing or the lookup fails.
     */
    public String getActiveConfigAgentId()
    {
        try
        {
            return getAgent().getConfigId();
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    public ConfigStatus ifMappingExists()
    {
        String resourceTypeNodeName = null;
        // Reset first, so a failed call leaves an empty list instead of the previous one.
        mEPList = new ListItem[0];

        try
        {
            // Clearing the cache makes getRegContentTypeComponent use the current NAME value.
            mSelectedContentType = null;
            RegContentTypeComponent regCt = getRegContentTypeComponent();
            RegHandlerComponent regH = regCt.getRegHandlerComponent(RegHandlerComponent.HANDLER_TYPE_DEFAULT);
            RegResourceTypeComponent resourceType = regH.getRegResourceTypeComponent();
            resourceTypeNodeName = resourceType.getResourceTypeName();
            // Three roots are searched in order: the CDS stage resources, the CDS resources and
            // the DA resources, each followed by the handler's resource type name.
            String[] resources = new String[3];
            resources[0] = getDAComponent().getCDSComponent().getStageComponent()
                    .getResourcesCfgId() + "/" + resourceTypeNodeName;
            resources[1] = getDAComponent().getCDSComponent().getResourcesCfgId() + "/" +
                           resourceTypeNodeName;
            resources[2] = getDAComponent().getResourcesCfgId() + "/" + resourceTypeNodeName;
            Hashtable resourceIdTable = new Hashtable();

            for (int i = 0; i < resources.length; i++)
            {
                String resourceId = resources[i];

                ConfigNode node = getIConfigSpace().getNode(resourceId);
                if (node != null && !node.isNull())
                {
                    String[] mappingIds = getIConfigSpace()
                            .getNodePathsRelatedTo(resourceId, ResourceComponent.TYPE_STR,
                                                   ConfigRelation.PHYSICAL_INCLUSION, true);

                    for (int j = 0; j < mappingIds.length; j++)
                    {
                        ConfigVariable var = getIConfigSpace().getVariable(
                                mappingIds[j] + "/" + ResourceComponent.RESOURCE_NAME, true);

                        if (var != null && !var.isNull())
                        {
                            String name = var.getRunValue();
                            String value = mappingIds[j];
                            // Keyed by the RESOURCE_NAME run value. A name found under a later
                            // root replaces the same name from an earlier root, so the DA-level
                            // entry wins.
                            resourceIdTable.put(name, value);
                        }
                    }
                }
            }

            // Error 188 names the resource type when no root gives any named resource.
            if (resourceIdTable.size() == 0)
            {
                return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("188", resourceTypeNodeName));
            }

            // The list order follows the Hashtable's key enumeration, not the search order.
            mEPList = new ListItem[resourceIdTable.size()];
            int j = 0;
            Enumeration e = resourceIdTable.keys();
            while (e.hasMoreElements())
            {
                String key = (String) e.nextElement();
                String value = (String) resourceIdTable.get(key);

                mEPList[j] = new ListItem();
                mEPList[j].setLabel(key);
                mEPList[j].setValue(value);
                j++;
            }
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("237"), ex);
        }
        if (mEPList.length == 0)
        {
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("190", resourceTypeNodeName));
        }
        return ConfigStatus.getOK();
    }

    class StepCreateAllConfigNode extends CSActionStep
    {
        public StepCreateAllConfigNode()
        {
            super("Creating Default Handlers for this Content Type");
        }

        public ConfigStatus doStep()
        {
            return createAllDTConfigSpace();
        }

        /**
         * Reverts the config space.
         */
        public ConfigStatus undoStep()
        {
            try
            {
                getIConfigSpace().revert();
            }
            catch (Exception ex)
            {
                return ConfigStatus.createWarning(ex);
            }
            return ConfigStatus.getOK();
        }
    }

    /**
     * Sets the name and id fields to ALL_DTTYPE_TAG, then runs ALLDT_TYPE_TEMPLATE with this
     * manager. A failure reports the same message 236 as processSubscriptions.
     */
    public ConfigStatus createAllDTConfigSpace()
    {
        try
        {
            ITemplateOps processor = getTemplateOps();
            mDeploymentTypeName = DeploymentTypeComponent.ALL_DTTYPE_TAG;
            mDeploymentTypeId = DeploymentTypeComponent.ALL_DTTYPE_TAG;
            log("Value of deployment type:" + mDeploymentTypeName + " with id: " + mDeploymentTypeId);
            log("Going to process Template: " + ALLDT_TYPE_TEMPLATE);
            log("Creating * node for this content type");
            processor.processTemplate(ALLDT_TYPE_TEMPLATE, this);
        }
        catch (Exception ex)
        {
            return ConfigStatus.createError(ConfigMgrMsg.getMsgObject("236"), ex);
        }
        return ConfigStatus.getOK();
    }
}
