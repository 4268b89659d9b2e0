/*
 * Turns a component type name or a config id into a ready-to-use component manager, and routes
 * configuration requests to that manager: bundles, included and associated children, actions,
 * batch actions, validation and property templates. For a config id, the id is looked up as a node
 * in the config space. The node's type is then found in a lazily built map from type name to
 * manager class name. The class is instantiated reflectively, wrapped as a ProductMgr or plain
 * ComponentMgr, and wired back to this object and the shared CSEnv before the request is
 * delegated. Both action methods look the action up and pass it through ConfigAuthHelper's
 * permission check before running it.
 */
package com.garderen.config.server.mgr;

import com.garderen.as.config.mgr.ASCompMgr;
import com.garderen.as.config.mgr.ArchiveCompMgr;
import com.garderen.as.config.mgr.AutonomyCompMgr;
import com.garderen.as.config.mgr.CastorCompMgr;
import com.garderen.as.config.mgr.EventCompMgr;
import com.garderen.as.config.mgr.EventContainerCompMgr;
import com.garderen.as.config.mgr.EventLoggingCompMgr;
import com.garderen.as.config.mgr.MimeTypeCompMgr;
import com.garderen.as.config.mgr.PluggableCompMgr;
import com.garderen.as.config.mgr.PublishingCompMgr;
import com.garderen.as.config.mgr.SPFCompMgr;
import com.garderen.as.config.mgr.SearchCompMgr;
import com.garderen.as.config.mgr.ServiceProviderCompMgr;
import com.garderen.as.config.mgr.ServiceProviderRegistryCompMgr;
import com.garderen.as.config.mgr.TaxonomyCompMgr;
import com.garderen.as.config.mgr.TypeSpecificationCompMgr;
import com.garderen.as.config.mgr.TypeSpecificationRegistryCompMgr;
import com.garderen.as.config.mgr.VMCCompMgr;
import com.garderen.as.config.mgr.ViewTemplateCompMgr;
import com.garderen.as.config.mgr.ViewTemplateRegistryCompMgr;
import com.garderen.as.config.mgr.WFCompMgr;
import com.garderen.as.config.mgr.WidgetCompMgr;
import com.garderen.as.config.mgr.WidgetContainerCompMgr;
import com.garderen.as.config.mgr.WorkflowUICompMgr;
import com.garderen.authz.config.mgr.AuthComponentMgr;
import com.garderen.cms.config.mgr.CDSComponentMgr;
import com.garderen.cms.config.mgr.CMSComponentMgr;
import com.garderen.cms.config.mgr.CMSProductMgr;
import com.garderen.cms.config.mgr.ContentTypeComponentMgr;
import com.garderen.cms.config.mgr.DAServicesCompMgr;
import com.garderen.cms.config.mgr.HandlerCompMgr;
import com.garderen.cms.config.mgr.StageComponentMgr;
import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ComponentMgrBundle;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.config.client.mgr.ProductMgrBase;
import com.garderen.config.csconfig.CSAgentMgr;
import com.garderen.config.csconfig.CSProductMgr;
import com.garderen.config.csconfig.ConfigServerMgr;
import com.garderen.config.csconfig.JDBCCompMgr;
import com.garderen.config.csconfig.JNDICompMgr;
import com.garderen.config.csconfig.SSLCompMgr;
import com.garderen.config.csconfig.VMPCompMgr;
import com.garderen.config.csconfig.VgnAgentCompMgr;
import com.garderen.config.csconfig.VgnAgletCompMgr;
import com.garderen.config.csconfig.WLASCompMgr;
import com.garderen.config.server.dao.ConfigNodeBase;
import com.garderen.http.config.HTTPCompMgr;
import com.garderen.http.config.JSSECompMgr;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.config.LoggingCompMgr;
import com.garderen.logging.context.ContextLogger;
import com.garderen.migration.config.mgr.V6CompMgr;
import com.garderen.monitor.config.MonitorTypeMgr;
import com.garderen.pws.config.mgr.PWSComponentMgr;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Holds only the environment and the type-to-class-name cache; every manager it hands out is a new
 * instance, so no manager state survives between calls.
 */
public class ComponentMgrOps
{
    /**
     * Used only for debug tracing of action requests, guarded by isDebugEnabled so the message
     * strings are not built when debug is off.
     */
    static ContextLogger cat = LoggingManager.getContextLogger(ComponentMgrOps.class.getName());

    /**
     * Supplies the config space used to resolve ids and the environ used for SQL node queries;
     * managers created after setCSEnv receive the new value, while managers already handed out
     * keep the one they were given.
     */
    private CSEnv mCSEnv;

    /**
     * Lazily built cache of getName() to class name. Volatile so a thread reading a non-null
     * reference also sees the entries that were put before the assignment. Two threads racing on
     * the first call may each build a map; both are built from the same class list, and whichever
     * is assigned last is kept.
     */
    private volatile HashMap mMgrMap;

    /**
     * Registry of every manager class this object can serve. Each entry must be loadable, have a
     * public no-argument constructor and be a ComponentMgrBase, or building the map fails for all
     * types. If two classes report the same getName(), the later entry in this array replaces the
     * earlier one in the map.
     */
    public static final String COMPONENT_MGR_CLASSNAMES[] = 
    { 
    	CSProductMgr.class.getName(), 
    	CMSProductMgr.class.getName(), 
    	ConfigServerMgr.class.getName(), 
    	CSAgentMgr.class.getName(), 
    	AuthComponentMgr.class.getName(), 
    	WLASCompMgr.class.getName(), 
    	CMSComponentMgr.class.getName(), 
    	StageComponentMgr.class.getName(), 
    	CDSComponentMgr.class.getName(), 
    	CDSComponentMgr.CDSCustomPropertiesCompMgr.class.getName(), 
    	CDSComponentMgr.DAContainerCompMgr.class.getName(), 
    	CMSProductMgr.DAComponentMgr.class.getName(), 
    	DAServicesCompMgr.class.getName(), 
    	ContentTypeComponentMgr.class.getName(), 
    	JNDICompMgr.class.getName(), 
    	VMPCompMgr.class.getName(), 
    	LoggingCompMgr.class.getName(), 
    	CMSProductMgr.RegContentTypeCompMgr.class.getName(), 
    	CMSProductMgr.RegHandlerCompMgr.class.getName(), 
    	CMSProductMgr.SubtypeCompMgr.class.getName(), 
    	HandlerCompMgr.class.getName(), 
    	HandlerCompMgr.HandlerCustomPropertiesCompMgr.class.getName(), 
    	CMSProductMgr.AllDTCompMgr.class.getName(), 
    	CMSProductMgr.DAAllCompMgr.class.getName(), 
    	CMSProductMgr.StaticFileDestinationCompMgr.class.getName(), 
    	CMSProductMgr.ScriptTypeCompMgr.class.getName(), 
    	CMSProductMgr.DefaultSubtypeCompMgr.class.getName(), 
    	HTTPCompMgr.class.getName(), 
    	JSSECompMgr.class.getName(), 
    	VgnAgentCompMgr.class.getName(), 
    	VgnAgletCompMgr.class.getName(), 
    	SSLCompMgr.class.getName(), 
    	JDBCCompMgr.class.getName(), 
    	CMSProductMgr.ResourceCompMgr.class.getName(), 
    	CMSProductMgr.PathPrefixResourceCompMgr.class.getName(), 
    	CMSProductMgr.GenericResourceCompMgr.class.getName(), 
    	CMSProductMgr.ResourceContainerCompMgr.class.getName(), 
    	CMSProductMgr.RegResourceTypeCompMgr.class.getName(), 
    	CMSProductMgr.CMSGlobalCompMgr.class.getName(), 
    	CMSProductMgr.ContentBeanCompMgr.class.getName(), 
    	CMSProductMgr.GlobalSearchCompMgr.class.getName(), 
    	CMSProductMgr.GlobalArchiveCompMgr.class.getName(), 
    	CMSProductMgr.PropertyCompMgr.class.getName(), 
    	MonitorTypeMgr.class.getName(), 
    	PWSComponentMgr.PWSMainCompMgr.class.getName(), 
    	PWSComponentMgr.ProgramHostCompMgr.class.getName(), 
    	PWSComponentMgr.WorkFlowCompMgr.class.getName(), 
    	PWSComponentMgr.XMLParserCompMgr.class.getName(), 
    	PWSComponentMgr.WSCompMgr.class.getName(), 
    	PWSComponentMgr.WFCompMgr.class.getName(), 
    	PWSComponentMgr.EJBCompMgr.class.getName(), 
    	PWSComponentMgr.JAVACompMgr.class.getName(), 
    	PWSComponentMgr.CMDCompMgr.class.getName(), 
    	PWSComponentMgr.MailCompMgr.class.getName(), 
    	PWSComponentMgr.AppServerCompMgr.class.getName(), 
    	PWSComponentMgr.AuditCompMgr.class.getName(), 
    	PWSComponentMgr.EscalateCompMgr.class.getName(), 
    	PWSComponentMgr.ModelCompMgr.class.getName(), 
    	PWSComponentMgr.VersionCompMgr.class.getName(), 
    	PWSComponentMgr.NotificationCompMgr.class.getName(), 
    	CMSProductMgr.CMServices.class.getName(), 
    	CMSProductMgr.CDServices.class.getName(), 
    	V6CompMgr.class.getName(), 
    	CMSProductMgr.TASCompMgr.class.getName(), 
    	ASCompMgr.class.getName(), 
    	ASCompMgr.MultiInstanceCompMgr.class.getName(), 
    	ASCompMgr.PreviewInstanceCompMgr.class.getName(), 
    	AutonomyCompMgr.class.getName(), 
    	CastorCompMgr.class.getName(), 
    	EventContainerCompMgr.class.getName(), 
    	EventCompMgr.class.getName(), 
    	PluggableCompMgr.class.getName(), 
    	SearchCompMgr.class.getName(), 
    	ArchiveCompMgr.class.getName(), 
    	PublishingCompMgr.class.getName(), 
    	WorkflowUICompMgr.class.getName(), 
    	MimeTypeCompMgr.class.getName(), 
    	TaxonomyCompMgr.class.getName(), 
    	VMCCompMgr.class.getName(), 
    	WFCompMgr.class.getName(), 
    	WidgetContainerCompMgr.class.getName(), 
    	WidgetContainerCompMgr.SystemWidgetContainerCompMgr.class.getName(), 
    	WidgetContainerCompMgr.ExtWidgetContainerCompMgr.class.getName(), 
    	WidgetContainerCompMgr.CustWidgetContainerCompMgr.class.getName(), 
    	WidgetCompMgr.class.getName(), 
    	SPFCompMgr.class.getName(), 
    	ServiceProviderRegistryCompMgr.class.getName(), 
    	ServiceProviderCompMgr.class.getName(), 
    	TypeSpecificationRegistryCompMgr.class.getName(), 
    	TypeSpecificationRegistryCompMgr.SystemTSRContainerCompMgr.class.getName(), 
    	TypeSpecificationRegistryCompMgr.ExtTSRContainerCompMgr.class.getName(), 
    	TypeSpecificationRegistryCompMgr.CustTSRContainerCompMgr.class.getName(), 
    	TypeSpecificationCompMgr.class.getName(), 
    	ViewTemplateRegistryCompMgr.class.getName(), 
    	ViewTemplateRegistryCompMgr.SystemVTRContainerCompMgr.class.getName(), 
    	ViewTemplateRegistryCompMgr.ExtVTRContainerCompMgr.class.getName(), 
    	ViewTemplateRegistryCompMgr.CustVTRContainerCompMgr.class.getName(), 
    	ViewTemplateCompMgr.class.getName(), 
    	EventLoggingCompMgr.class.getName()
    };

    /**
     * The type map is not built here; the first lookup builds it, so class loading errors surface
     * on first use rather than at construction.
     */
    public ComponentMgrOps(CSEnv csEnv)
    {
        mCSEnv = csEnv;
    }

    /**getCSEnv
     * @return CSEnv
     */
    public CSEnv getCSEnv()
    {
        return mCSEnv;
    }

    /**setCSEnv
     * @param csEnv
     */
    public void setCSEnv(CSEnv csEnv)
    {
        mCSEnv = csEnv;
    }

    /**getComponentMgrMap
     * @return HashMap - component type name to component manager class name
     */
    public HashMap getComponentMgrMap() throws ConfigException
    {
        // Fast path: once the map is assigned, later calls return it without instantiating
        // anything.
        if (mMgrMap == null)
        {
            HashMap map = new HashMap();

            ComponentMgrBase mgrbase;

            // Fills a local map first, so other threads never see a partly filled cache.
            for (int i = 0; i < COMPONENT_MGR_CLASSNAMES.length; i++)
            {
                String componentMgrClass = COMPONENT_MGR_CLASSNAMES[i];
                try
                {
                    // Each manager is instantiated only to ask its type name; the instance is then
                    // discarded. Any failure (class not found, no accessible constructor, wrong
                    // type) aborts the whole build as a ConfigException and leaves mMgrMap null,
                    // so the next call tries again.
                    mgrbase = (ComponentMgrBase) Class.forName(componentMgrClass).newInstance();
                    // Key is the manager's own name, which getComponentMgrForId later matches
                    // against a node's type; the value is the class name, not the instance.
                    map.put(mgrbase.getName(), componentMgrClass);
                }
                catch (Exception e)
                {
                    throw new ConfigException(e);
                }
            }
            // Published only after every class loaded, so the cache is either absent or complete.
            mMgrMap = map;
        }

        return mMgrMap;
    }

    /**
     * Get the component manager bundle for the Config Server
     *  
     */
    public ComponentMgrBundle getConfigServerMgrBundle() throws ConfigException
    {
        // Resolves the Config Server manager by its type constant; throws if no registered manager
        // reports that name.
        ComponentMgr mgr = getComponentMgr(CSComponent.TYPE_STR);
        return mgr.getBundle();
    }

    /**
     * Get the ComponentBundle for the Config Server - ONLY the CSComp (no children)
     * @return the ComponentBundle for the Config Server
     */
    public ComponentBundle getConfigServerBundle() throws ConfigException
    {
        // Get the component
        CSComponent csComp = new CSComponent(mCSEnv.getIConfigSpace());

        // Manufacture the ComponentMgr and bundle the data
        ComponentMgr mgr = getComponentMgr(CSComponent.TYPE_STR);
        // Builds the bundle for just the Config Server component; the null second argument is what
        // keeps children out of the result, per the method's contract.
        ComponentBundle bundle = mgr.getComponentBundle(csComp, null);
       
        return bundle;
    }

    /**
     * Get the ComponentBundle of the CMS product component
     */
    public ComponentBundle getProductBundle() throws ConfigException
    {
        // The product component is reached through the Config Server component, so this depends on
        // the config space already holding a Config Server node.
        CSComponent csComp = CSComponent.getCSComponent(mCSEnv.getIConfigSpace());
        ConfigComponent productComp = csComp.getCMSProduct();
        // The manager is chosen by the product component's own type, so whichever registered
        // manager reports that type name serves the bundle.
        ComponentMgr mgr = getComponentMgr(productComp.getType());
        return mgr.getComponentBundle(productComp, null);
    }

    /**getComponentMgrBundles
     * @return ComponentMgrBundle[]
     */
    public ComponentMgrBundle[] getComponentMgrBundles() throws ConfigException
    {
        ArrayList list = new ArrayList();

        // Iterates class names in HashMap order, so the returned array order is unrelated to
        // COMPONENT_MGR_CLASSNAMES, and classes that share a name appear once.
        Iterator iter = getComponentMgrMap().values().iterator();
        ComponentMgrBase mgrbase = null;
        ComponentMgr mgr = null;

        while (iter.hasNext())
        {
            // Load the class
            mgrbase = null;
            try
            {
                // A second reflective instantiation; the map holds only class names, so a fresh
                // base is needed for each bundle.
                mgrbase = (ComponentMgrBase) Class.forName((String) iter.next()).newInstance();
            }
            catch (Exception e)
            {
                throw new ConfigException(e);
            }
            // Reset each pass so a failure cannot leave the previous iteration's manager in place.
            mgr = null;

            // Instantiate the correct inherited Type- Config Product or a
            // normal
            // Config Mgr and bundle it.
            if (mgrbase instanceof ProductMgrBase)
            {
                // Product managers get the ProductMgr wrapper; every other base gets a plain
                // ComponentMgr. This mirrors getComponentMgr.
                mgr = new ProductMgr((ProductMgrBase) mgrbase);
            }
            else
                mgr = new ComponentMgr(mgrbase);

            // The wrapper receives this object and the environment before the base is bound to it,
            // so the base sees a fully configured wrapper when setComponentMgrEnv runs.
            mgr.setComponentMgrOps(this);
            mgr.setCSEnv(mCSEnv);
            mgrbase.setComponentMgrEnv(mgr);
            list.add(mgr.getBundle());
        }

        ComponentMgrBundle[] compBundles = new ComponentMgrBundle[list.size()];

        // Sized to the list, so toArray fills and returns this same array; an empty map yields a
        // zero-length array.
        compBundles = (ComponentMgrBundle[]) list.toArray(compBundles);

        return compBundles;
    }

    /**getIncludedComponentBundles
     * @param String parentConfigId
     * @return ComponentBundle[]
     */
    public ComponentBundle[] getIncludedComponentBundles(String parentConfigId) throws ConfigException
    {
        // Manufacture the appropriate ComponentMgr and delegate to its
        // delegate
        ComponentMgr mgr = getComponentMgrForId(parentConfigId);

        // The manager is picked by the parent's node type; the parent id is then passed on so that
        // manager finds its children.
        return mgr.getIncludedComponentBundles(parentConfigId);
    }

        /**getComponentBundlesByType
        * @param String componentType
        * @param properties
        * @return ComponentBundle[] - Array of componentBundles with the same ConfigType
        */
        public ComponentBundle[] getComponentBundlesByType(String componentType,ConfigProperty[] properties) throws ConfigException
        {
            try 
            {
                // Returns the node paths of every stored node of this type; an SQLException from
                // the query is rethrown as a ConfigException.
                String[] nodeNames = ConfigNodeBase.getNodePathsByType(getCSEnv().getEnviron(), componentType);
                // One manager serves all nodes of the type. An unregistered type throws before any
                // node is read.
                ComponentMgr mgr=getComponentMgr(componentType);
                ArrayList al=new ArrayList();
                // A property named exactly "All" (name case-sensitive) with value "true" in any
                // letter case short-circuits filtering: every node of the type is returned and all
                // other properties are ignored. For example, {All=TRUE, port=80} returns all nodes
                // regardless of port.
                for(int i=0; i<properties.length;i++){//"All" is a special case that returns all the components of the given type.
                    if(properties[i].getName().equals("All")&& properties[i].getValue().equalsIgnoreCase("true")){
                        for(int j=0;j<nodeNames.length;j++){
                            ComponentBundle cb=mgr.getComponentBundle(nodeNames[j]);
                            al.add(cb);
                        }
                        return (ComponentBundle[])al.toArray(new ComponentBundle[al.size()]);
                    }
                }
                // Filtering pass: a node is kept only if every non-"All" property matches its run
                // value. With an empty properties array every node is kept.
                for(int j=0;j<nodeNames.length;j++){
                        ComponentBundle cb=mgr.getComponentBundle(nodeNames[j]);
                        // The component is reloaded by the bundle's config id so its variables can
                        // be compared.
                        ConfigComponent configComponent=mgr.getComponentMgrBase().getComponent(cb.getConfigId());
                        // Declared outside the loop so its final value shows whether the loop ran
                        // to the end or stopped on a mismatch.
                        int i;
                        for(i=0;i<properties.length;i++){
                            
                            // An "All" entry whose value is not "true" is skipped here and does
                            // not affect matching.
                            if(!properties[i].getName().equals("All")){
                                // An unknown property name fails the whole call the first time any
                                // node is checked, discarding matches already collected, instead
                                // of just excluding the node.
                                if(configComponent.getVariable(properties[i].getName()).isNull()){
                                    throw new ConfigException("The property name, "+properties[i].getName()+", is not a valid property for the config component of type "+componentType+".");
                                }
                                // Exact, case-sensitive string comparison against the run value;
                                // the first mismatch stops checking that node.
                                if(!configComponent.getVariable(properties[i].getName()).getRunValue().equals(properties[i].getValue())){
                                    break;
                                }
                            }
                        }
                        // Example: properties {a=1, b=2}. A node with a=1, b=3 breaks at i=1, so 1
                        // != 2 and it is dropped; a node with a=1, b=2 finishes with i=2 and is
                        // added.
                        if(i==properties.length){ //In this case, all the property values we set matched
                            al.add(cb);
                        }
                    }
                return (ComponentBundle[])al.toArray(new ComponentBundle[al.size()]);
                
            }catch(SQLException e){
                throw new ConfigException(e);
            }
        }

        
    /**getAssociatedComponentBundles
     * @param String parentConfigId
     * @return ComponentBundle[]
     */
    public ComponentBundle[] getAssociatedComponentBundles(String parentConfigId) throws ConfigException
    {
        // Manufacture the appropriate ComponentMgr and delegate to its
        // delegate
        ComponentMgr mgr = getComponentMgrForId(parentConfigId);

        // Same dispatch as the included-bundle lookup: the parent's node type picks the manager,
        // which then resolves the associations.
        return mgr.getAssociatedComponentBundles(parentConfigId);
    }

    /**getComponentBundle
     * @param String configId
     * @return ComponentBundle
     */
    public ComponentBundle getComponentBundle(String configId) throws ConfigException
    {
        // Manufacture the appropriate ComponentMgr and delegate to its
        // delegate
        ComponentMgr mgr = getComponentMgrForId(configId);

        // Fails with ConfigException if the id has no node or its type has no registered manager.
        return mgr.getComponentBundle(configId);
    }

    /**doAction
     * @param ComponentBundle bundle
     * @param String actionId
     * @param String progressId
     * @return ConfigActionResult
     */
    public ConfigActionResult doAction(ComponentBundle bundle, String actionId, String progressId)
            throws ConfigException
    {
        // Only the bundle's config id is used; the manager, the component and the action are all
        // resolved from it.
        String componentId = bundle.getConfigId();
        if (cat.isDebugEnabled())
            cat.debug("Doing action:" + actionId + " on component " + componentId);
        // Manufacture the appropriate ComponentMgr and delegate to its
        // delegate
        ComponentMgr mgr = getComponentMgrForId(bundle.getConfigId());
        // Loaded before the action lookup, so an unloadable component fails even for an unknown
        // action id.
        ConfigComponent component = mgr.getComponentMgrBase().getComponent(bundle.getConfigId());

        // The action must be one the manager base declares; ActionMgr.getAction returns null when
        // the id is not among them.
        ConfigAction[] actionList = mgr.getComponentMgrBase().getAllActions();
        ConfigAction wizardAction = ActionMgr.getAction(actionList, actionId);
        if (wizardAction == null)
        {
            throw new ConfigException("Action " + actionId + " not found for component " + componentId);
        }
        // throw Exception if do not have permission - otherwise ok to
        // proceed...
        ConfigAuthHelper.checkActionPermission(wizardAction);

        // Runs only after the permission check passes. READ actions need no capability; MODIFY,
        // START, STOP, ENABLE, DISABLE, REMOVE, CREATE and CREATE_PRODUCT require CMS
        // administrator capability; any other type is rejected with a ConfigException.
        return mgr.doAction(component, actionId, progressId);
    }
    
    /**doBatchAction
     * @param String componentId
     * @param String actionId
     * @param String progressId
     * @return ConfigActionResult
     */
    public ConfigActionResult doBatchAction(
        String componentId,
        String actionId,
        String progressId,
        ConfigProperty[] properties,
        boolean cleanupFailures)
        throws ConfigException
    {
        if (cat.isDebugEnabled())
            cat.debug("Doing batch action:" + actionId + " on component " + componentId);
        // Manufacture the appropriate ComponentMgr and delegate to its
        // delegate
        ComponentMgr mgr = getComponentMgrForId(componentId);
        // Same resolve, lookup and permission sequence as doAction, but keyed by the component id
        // passed in rather than a bundle.
        ConfigComponent component = mgr.getComponentMgrBase().getComponent(componentId);

        ConfigAction[] actionList = mgr.getComponentMgrBase().getAllActions();
        ConfigAction wizardAction = ActionMgr.getAction(actionList, actionId);
        if (wizardAction == null)
        {
            throw new ConfigException("Action " + actionId + " not found for component " + componentId);
        }

        // throw Exception if do not have permission - otherwise ok to
        // proceed...
        ConfigAuthHelper.checkActionPermission(wizardAction);

        // The properties and the cleanupFailures flag go to the manager unchanged; this class does
        // not read them.
        return mgr.doBatchAction(component, actionId, progressId, properties, cleanupFailures);
    }    

    /**validateProperties
     * @param String componentId
     * @param String actionId 
     * @param ConfigProperty[] properties
     * @return ConfigStatus 
     */
    public ConfigStatus validateProperties(String componentId, String actionId, ConfigProperty[] properties)
            throws ConfigException
    {
        // Manufacture the appropriate ComponentMgr and delegate to its
        // delegate
        ComponentMgr mgr = getComponentMgrForId(componentId);
        ConfigComponent component = mgr.getComponentMgrBase().getComponent(componentId);
        // Goes straight to the manager; the action id is neither looked up nor permission-checked
        // here, so resolving it is left to the manager.
        return mgr.validateProperties(component, actionId, properties);
    }

    /**
     * getActionPropertyTemplate
     * 
     * @param String componentId
     * @param String actionId
     * @return String XML template for action and properties
     */
    public String getActionPropertyTemplate(String componentId, String actionId) throws ConfigException
    {
        // Manufacture the appropriate ComponentMgr and delegate to its
        // delegate
        ComponentMgr mgr = getComponentMgrForId(componentId);
        ConfigComponent component = mgr.getComponentMgrBase().getComponent(componentId);

        // The template is produced by the manager for the loaded component; an unknown component
        // id fails before the manager is asked.
        return mgr.getActionPropertyTemplate(component, actionId);
    }

    /**
     * getActionDynamicPropertyTemplate
     * 
     * @param String componentId
     * @param String actionId
     * @param String additionalArgs
     * @return String XML template for action and dynamic properties
     */
    public String getActionDynamicPropertyTemplate(String componentId, String actionId, String additionalArgs) throws ConfigException
    {
        ComponentMgr mgr = getComponentMgrForId(componentId);
        ConfigComponent component = mgr.getComponentMgrBase().getComponent(componentId);

        // additionalArgs is passed through unparsed; its meaning is defined by the manager that
        // serves this component type.
        return mgr.getActionDynamicPropertyTemplate(component, actionId, additionalArgs);
    }

    /**getActionMgr
     * @param ComponentBundle - ComponentBundle
     * @param String actionId
     * @return ActionMgr
     */
    public ActionMgr getActionMgr(ComponentBundle bundle, String actionId) throws ConfigException
    {
        ComponentMgr cmgr = getComponentMgrForId(bundle.getConfigId());
        // The bundle serves only to find the manager by its config id; the action id is resolved
        // by that manager.
        return cmgr.getActionMgr(actionId);
    }

    /**
     * Creates and returns the ComponentMgr
     */
    public ComponentMgr getComponentMgr(String mgrTypeName) throws ConfigException
    {
        // Load the class
        String mgrClassName = (String) getComponentMgrMap().get(mgrTypeName);
        // A null entry means no registered manager reports this name as its type.
        if (mgrClassName == null)
        {
            throw new ConfigException("Could not find component manager class name for component type: " + mgrTypeName
                    + " Invalid component name.");
        }

        ComponentMgrBase mgrbase = null;
        ComponentMgr mgr = null;
        try
        {
            // A new base is built on every call, so callers never share a manager instance or its
            // state.
            mgrbase = (ComponentMgrBase) Class.forName(mgrClassName).newInstance();
        }
        catch (Exception e)
        {
            throw new ConfigException(e);
        }

        // Instantiate the correct inherited Type- Config Product or a normal
        // Config Mgr.
        if (mgrbase instanceof ProductMgrBase)
        {
            // The wrapper choice and the wiring order below match getComponentMgrBundles.
            mgr = new ProductMgr((ProductMgrBase) mgrbase);
        }
        else
            mgr = new ComponentMgr(mgrbase);

        mgr.setComponentMgrOps(this);
        mgr.setCSEnv(mCSEnv);
        // Binds the base back to its wrapper last, after the wrapper holds this object and the
        // environment.
        mgrbase.setComponentMgrEnv(mgr);

        return mgr;
    }

    /**getComponentMgrForId
     * @param componentId
     * @return ComponentMgr
     */
    public ComponentMgr getComponentMgrForId(String componentId) throws ConfigException
    {
        // First get the ConfigNode so we can get the mgrclass to instantiate
        ConfigNode node = mCSEnv.getIConfigSpace().getNode(componentId);
        // getNode reports an absent id through a null-object node, so isNull() is checked rather
        // than a null reference.
        if (node.isNull())
            throw new ConfigException("Component not found:" + componentId);

        // The node type is the key that must equal a manager's getName() in the type map.
        String compType = node.getNodeType();

        ComponentMgr compMgr = getComponentMgr(compType);
        if (compMgr == null)
            throw new ConfigException("ComponentMgr class not found for component:" + componentId + "(" + compType
                    + ")");

        return compMgr;
    }

}
