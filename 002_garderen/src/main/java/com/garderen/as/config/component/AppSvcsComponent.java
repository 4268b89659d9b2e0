package com.garderen.as.config.component;

import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.config.component.CDSComponent;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.CMSGlobalComponent;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.config.component.DAComponent;
import com.garderen.cms.config.component.GenericResourceComponent;
import com.garderen.cms.config.component.RegResourceTypeComponent;
import com.garderen.cms.config.component.RootComponent;
import com.garderen.cms.config.component.StageComponent;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.CSAgentComponent;
import com.garderen.config.client.component.CSComponent;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JNDIComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

/**
* This class provides access to the AppSvcs configuration component
*
*/

public class AppSvcsComponent extends ASBaseComponent
{

    // Logger
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(AppSvcsComponent.class.getName());
    /**
     * The default resource name used by the no-argument getStaticFilePlacementPath.
     */
    public static final String APPSVCS_RESOURCE_MNEMONIC = "AppSvcs Resource";
    public static final String TYPE_STR = "as";

    /**
    * AppSvcs config node type
    */
    public static final String AS_CONFIG_NODE = "as";

    public static final String AS_SCRIPT_PREFIX = "vgnas";

    // Names of AS Variables
    public static final String CONTAINER_TYPE = "CONTAINER_TYPE";
    public static final String HAS_DATASOURCE = "HAS_DATASOURCE";
    public static final String IN_MGMT_CDS = "IN_MGMT_CDS";
    public static final String WORKING_DIRECTORY = "WORKING_DIRECTORY";
    public static final String BULK_ACTION_CHUNK_SIZE = "BULK_ACTION_CHUNK_SIZE";
    /**
     * This string and the int below must hold the same number, since both serve as the default
     * chunk size.
     */
    public static final String DEFAULT_BULK_ACTION_CHUNK_SIZE = "500";
    public static final int DEFAULT_BULK_ACTION_CHUNK_SIZE_INT = 500;
    public static final String CASCADE_CHANNEL_ACTIVATION_CHANGES = "CASCADE_CHANNEL_ACTIVATION_CHANGES";
    private String mConfigId = null;

    // Cached VMC component
    private VMCComponent mVMCComponent = null;

    public AppSvcsComponent(String configId, IConfigSpaceCS configSpace)
    {
      super(configId, AS_CONFIG_NODE, configSpace, "appsvcs.");
      mConfigId = configId;
    }
    
    public MsgObject getLabelMsgObj() {
        return ConfigComponentMsg.getMsgObject("3");
    }

    public String getVariableValue(String varName) throws ConfigException {
        if(ConfigUtil.StandaloneMode.isInternalMode())
        {
            // Only CONTAINER_TYPE is overridden in internal mode; every other variable is still
            // read from the configuration.
            if(varName.equals(CONTAINER_TYPE))
            {// Embedded mode, container type should always be servlet
                return "Servlet";
            }
        }
        return super.getVariableValue(varName);
    }
    /**
     * Return JNDIComponent of the config server component
     * 
     * @return JNDIComponent
     */
    public JNDIComponent getVCMSvrJNDIComponent() throws ConfigException {
        try
        {
            // Any failure, whether unchecked or from the configuration service, is reported as
            // CREATE_ERROR with message "16".
            CSComponent csComp = CSComponent.getCSComponent(getIConfigSpace());
            return csComp.getJNDIComponent();
        }
        catch(Exception ex)
        {
            MsgObject mo = ConfigComponentMsg.getMsgObject("16");
            throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
        }        
    }
    
    /**
     * Return ProviderURL from JNDIComponent of the config server component
     * @return String
     */
    public String getVCMSvrProviderURL() throws ConfigException {
        return getVCMSvrJNDIComponent().getProviderURL();
    }

    /**
     * <P>
     * Get the VMCComponent, cached after the first lookup
     * </P>
     * 
     * @return VMCComponent
     */
    public VMCComponent getVMCComponent() 
            throws ConfigException
    {
        // The component is stored only after a successful lookup. A failed lookup stores nothing,
        // so every later call tries again.
        if (mVMCComponent != null) {
            logger.debug(" Returning cached VMC component");
            return mVMCComponent;
        }
        logger.debug(" Creating new VMC component");
        try
        {
            CMSComponent cmsComp =getCDSComponent().getCMSComponent();
            CMSProduct cmsProd   = cmsComp.getCMSProduct();
            CMSProduct.ContentMgmtSvcs cmSvcs = cmsProd.getCMServices();
            String [] parent = getIConfigSpace().getNodePathsRelatedTo(cmSvcs.getConfigId(), 
                    "vmc", ConfigRelation.LOGICAL_INCLUSION, true);
            // An empty result means no VMC is included by the content management services node.
            if (parent.length < 1)
            {
                // Component not found
                MsgObject mo = ConfigComponentMsg.getMsgObject("19");
                // This NOT_FOUND is thrown inside the try, so the catch below rewraps it. Callers
                // see CREATE_ERROR with message "16", and the NOT_FOUND exception is kept as the
                // cause.
                throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);        
            }
            // The first related VMC path is used when there are several.
            mVMCComponent = new VMCComponent(parent[0], getIConfigSpace());
            return mVMCComponent;
        }
        catch(Exception ex)
        {
            MsgObject mo = ConfigComponentMsg.getMsgObject("16");
            throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
        }        
    }
    
    /**
     * Obtain the PAS container type
     * @return  the container type
     * @throws ConfigException
     */
    public String getContainerType() throws ConfigException
    {
        // This goes through the override above, so internal mode always yields "Servlet" whatever
        // is configured.
        return getVariableValue(CONTAINER_TYPE);
    }
    
    /**
     * Does AppSvcs contain Database Datasource
     * @return  true/false
     * @throws ConfigException
     */
    public boolean hasDataSource() throws ConfigException
    {
        // Only the exact string "1" counts as true; values such as "true" or "yes" give false.
        return getVariableValue(HAS_DATASOURCE).equals("1");
    }
    
    /**
     * Is AppSvcs in the management CDS
     * @return  true/false
     * @throws ConfigException
     */
    public boolean inMgmtCDS() throws ConfigException
    {
        // Only the exact string "1" counts as true.
        return getVariableValue(IN_MGMT_CDS).equals("1");
    }

    /**
     * Get the attached Castor component if any
     * @return CastorComponent
     * @throws ConfigException
     */
    public CastorComponent getCastorComponent() throws ConfigException
    {
        String parentId = getParentComponentId("as.castor", 
                "29");
        return new CastorComponent(parentId, getIConfigSpace());        
    }

    /**
     * Get the attached EventContainerComponent component if any
     * @return EventContainerComponent
     * @throws ConfigException
     */
    public EventContainerComponent getEventContainerComponent() throws ConfigException
    {
        String parentId = getParentComponentId("as.ec", 
                "30");
        return new EventContainerComponent(parentId, getIConfigSpace());        
    }

    /**
     * Get the context logging config for AS
     */
    public LoggingComponent getLoggingComponent()
        throws ConfigException {
            String parentId = getParentComponentId("common.logging", "21");
            // The logging component is wrapped, reusing its config id and configuration space.
            com.garderen.logging.config.component.LoggingComponent realComp = new com.garderen.logging.config.component.LoggingComponent(parentId, getIConfigSpace());
            return new LoggingComponent(realComp.getConfigId(), realComp.getIConfigSpace(), realComp);
    }

    /**
    * Get a pointer to the MonitorTypeComponent component.
    */
   public MonitorTypeComponent getMonitorTypeComponent() throws ConfigException
   {
      String parentId = getParentComponentId(MonitorTypeComponent.TYPE_STR, 
              "31");
      // The monitor type component is wrapped in the same way, with its own id and space.
      com.garderen.monitor.config.MonitorTypeComponent realComp =
         new com.garderen.monitor.config.MonitorTypeComponent(parentId, getIConfigSpace());
      return new MonitorTypeComponent(
         realComp.getConfigId(), realComp.getIConfigSpace(), realComp);
   }

    /**
     * Get the pluggable component
     * @return PluggableComponent
     * @throws ConfigException
     */
    public PluggableComponent getPluggableComponent() throws ConfigException
    {
        String parentId = getParentComponentId("as.pluggable", 
                "32");
        return new PluggableComponent(parentId, getIConfigSpace());        
    }


    /**
     * Obtain the Stage components
     * @return StageComponent objects
     * @throws ConfigException
     */
    public StageComponent[] getStageComponents() throws ConfigException
    {
        CMSComponent cmsComp;

    // validate the current state of the configspace
    if ( getIConfigSpace() == null )
        {
        // Configuration Manager Service not yet attached
        MsgObject mo = ConfigComponentMsg.getMsgObject("18");
        throw new ConfigException( ConfigErrorCode.NOT_FOUND, mo, null);
        }

    // Get the CMS Component
    try
        {
        // Any failure while resolving the CDS or CMS component is reported as NOT_FOUND with
        // message "26", and the original exception is kept as the cause.
        cmsComp = getCDSComponent().getCMSComponent();
        }
    catch ( Exception e )
        {
        MsgObject mo = ConfigComponentMsg.getMsgObject("26");
        throw new ConfigException( ConfigErrorCode.NOT_FOUND, mo, e );
        }

    // Go from the CMS Component to the CD Component (child)
    CMSProduct cmsProd = cmsComp.getCMSProduct();
    CMSProduct.ContentDeliverySvcs cdSvcs = cmsProd.getCDServices();
    // Now, find the stage component(s) logically included in the
    // cd services component
    String [] parent = getIConfigSpace().getNodePathsRelatedTo(cdSvcs.getConfigId(),
                             StageComponent.TYPE_STR,  ConfigRelation.LOGICAL_INCLUSION, true);

    ArrayList list = new ArrayList();
    // No stage components yield an empty array, not an exception, unlike most lookups in this
    // class.
    for (int i = 0; i < parent.length; i++)
        {
        StageComponent stageComp = new StageComponent(parent[i], getIConfigSpace());
        list.add(stageComp);
        }

    StageComponent [] stageComps = new StageComponent[list.size()];
    // Passing a typed array makes toArray return StageComponent[], so the cast is valid.
    stageComps = (StageComponent[])list.toArray(stageComps);
    return stageComps;
    }



    /**
     * Get the TaxonomyComponent component
     * @return TaxonomyComponent
     * @throws ConfigException
     */
    public TaxonomyComponent getTaxonomyComponent() throws ConfigException
    {
        String parentId = getParentComponentId("as.taxonomy", 
                "34");
        return new TaxonomyComponent(parentId, getIConfigSpace());        
    }

    /**
     * Get the Workflow Component
     * @return WorkflowComponent
     * @throws ConfigException
     */
    public WorkflowComponent getWorkflowComponent() throws ConfigException
    {
        String parentId = getParentComponentId("as.workflow", "36");
        return new WorkflowComponent(parentId, getIConfigSpace());        
    }

    /**
     * Get the Event Logging Component
     * @return EventLoggingComponent
     * @throws ConfigException
     */
    public EventLoggingComponent getEventLoggingComponent() throws ConfigException
    {
        String parentId = getParentComponentId("as.eventlogging", "58");
        return new EventLoggingComponent(parentId, getIConfigSpace());        
    }

    /**
     * Obtain the AppSvcsComponent associated with the given CDSComponent
     * @param  cdsComp the CDSComponent
     * @return AppSvcsComponent
     * @throws ConfigException
     */
    public static AppSvcsComponent getAppSvcsComponent(CDSComponent cdsComp)
        throws ConfigException
    {
        if ( cdsComp == null )
        {
            MsgObject mo = ConfigComponentMsg.getMsgObject("15", cdsComp);
            ConfigException ce = new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
            throw ce;
        }

        // Get the configuration space handle
        IConfigSpaceCS cs = cdsComp.getIConfigSpace();
        if ( cs == null )
        {
            // Configuration Manager Service not yet attached
            MsgObject mo = ConfigComponentMsg.getMsgObject("18");
            throw new ConfigException( ConfigErrorCode.NOT_FOUND, mo, null);
        }

        // If the CDS includes several AppSvcs nodes, only the first returned path is used.
        String [] child = cs.getNodePathsRelatedTo(cdsComp.getConfigId(), 
                AppSvcsComponent.TYPE_STR,  
                ConfigRelation.LOGICAL_INCLUSION, true);
        // A CDS with no AppSvcs node is reported as NOT_FOUND with message "38".
        if ( child.length < 1 )
        {
            MsgObject mo = ConfigComponentMsg.getMsgObject("38");
            throw new ConfigException( ConfigErrorCode.NOT_FOUND, mo, null);
        }
        AppSvcsComponent  asComp = new AppSvcsComponent(child[0], cs);
        return asComp;
    }


    /**
     * Obtain the CDSComponent associated with the given AppSvcsComponent
     * @return CDSComponent
     * @throws ConfigException
     */
      public CDSComponent getCDSComponent() throws ConfigException
      {
          // Get the configuration space handle
          if ( getIConfigSpace() == null )
          {
              // Configuration Manager Service not yet attached
              MsgObject mo = ConfigComponentMsg.getMsgObject("18");
              throw new ConfigException( ConfigErrorCode.NOT_FOUND, mo, null);
          }

          // This searches in the "from" direction, finding the CDS node that includes this
          // component rather than nodes this component includes. The first match is used.
          String [] parent = getIConfigSpace().getNodePathsRelatedFrom(getConfigId(),
                          CDSComponent.TYPE_STR, 
                          ConfigRelation.LOGICAL_INCLUSION, true);
          if ( parent.length < 1 )
          {
              // Component not found
              MsgObject mo = ConfigComponentMsg.getMsgObject("20");
              throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
          }
          return new CDSComponent(parent[0], getIConfigSpace());
      }

    /**
     * Get Data Source Component from CDSComponent
     * @param   resourceName    name of the data source resource
     * @return DataSourceComponent
     * @throws ConfigException
     */
    public DataSourceComponent getDataSourceComponent(String resourceName) 
            throws ConfigException 
    {
        GenericResourceComponent realComp = null;
        DataSourceComponent      dsComp   = null;
        // A null or empty name is rejected before the CDS component is resolved.
        if ( resourceName == null || resourceName.length() == 0)
        {
            MsgObject mo = ConfigComponentMsg.getMsgObject("15", resourceName);
            ConfigException ce = new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
            throw ce; 
        }
        // Get the CDSComponent
        CDSComponent cdsComp = getCDSComponent();
        
        // Look up the named generic resource in the CDSComponent
        try
        {
            // The cast is inside the try, so a resource of another class raises a
            // ClassCastException that is reported as CREATE_ERROR. This is distinct from the
            // NOT_FOUND thrown when the lookup returns null.
            realComp= (GenericResourceComponent) cdsComp.getResource(
                    GenericResourceComponent.NODE_NAME, resourceName);
        }
        catch(Exception ex)
        {
            MsgObject mo = ConfigComponentMsg.getMsgObject("16");
            throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
        }
        // Now look up to see if we can find the resource as a component
        if(realComp != null)
        {
            dsComp = new DataSourceComponent(
                   realComp.getConfigId(), realComp.getIConfigSpace(), realComp);
            return dsComp;
        }
        // Component not found
        MsgObject mo = null; 
        mo = ConfigComponentMsg.getMsgObject("17", resourceName);
        throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);

    }
    
    /**
     * Get JDBC Component from CDSComponent
     * @param   resourceName    name of the database resource
     * @return JDBCComponent
     * @throws ConfigException
     */
    public JDBCComponent getJDBCComponent(String resourceName) 
            throws ConfigException 
    {
        com.garderen.config.client.component.JDBCComponent    realComp = null;
        JDBCComponent    jdbcComp = null;
        // The same null or empty name check as getDataSourceComponent, run before any
        // configuration lookup.
        if ( resourceName == null || resourceName.length() == 0)
        {
            MsgObject mo = ConfigComponentMsg.getMsgObject("15", resourceName);
            throw new ConfigException(ConfigErrorCode.INVALID_PARAMETER, mo, null);
        }
        // Get the CDSComponent
        CDSComponent cdsComp = getCDSComponent();
        
        // Look up the named database resource in the CDSComponent
        try
        {
            // Lookup failures, including a failed cast, become CREATE_ERROR carrying the resource
            // name. A null result falls through to NOT_FOUND below.
            realComp = (com.garderen.config.client.component.JDBCComponent) cdsComp.getResource(
                    RegResourceTypeComponent.DB_RESOURCETYPE, resourceName);
        }
        catch(Exception ex)
        {
            MsgObject mo = ConfigComponentMsg.getMsgObject("16", resourceName);
            throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, ex);
        }
        // Now look up to see if we can find the resource as a component
        if(realComp != null)
        {
            jdbcComp = new JDBCComponent(realComp.getConfigId(), 
                realComp.getIConfigSpace(), realComp, resourceName);
            return jdbcComp;
        }
        // Component not found
        MsgObject mo = ConfigComponentMsg.getMsgObject("17", resourceName);
        throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
    }
    /**
     * Get CSAgent if configured
     * @return the first associated CSAgentComponent, or null if none
     * @throws ConfigException
     */
    public CSAgentComponent getConfigAgent() throws ConfigException
    {
        String [] agentIds;
        try {
            agentIds = getIConfigSpace().getNodePathsRelatedTo(
                    getConfigId(), "config.cfa", ConfigRelation.LOGICAL_ASSOCIATION, false);
            // Only the first related agent id is used: the loop returns on its first pass. An
            // empty array skips the loop, so the method returns null instead of throwing.
            for (int i=0;i<agentIds.length;i++) {
                return new CSAgentComponent(agentIds[i], getIConfigSpace());
            }
        } catch (Exception ex) {
            throw new ConfigException(ConfigErrorCode.CREATE_ERROR, 
                    ConfigComponentMsg.getMsgObject("53"), ex);
        }
        return null;
    }

    /**
     * Obtain the set of Placement Directories
     * @return DAComponent
     * @throws ConfigException
     */
    public DAComponent getDAComponent() throws ConfigException
    {
        // Get the configuration space handle
        if ( getIConfigSpace() == null )
        {
            // Configuration Manager Service not yet attached
            MsgObject mo = ConfigComponentMsg.getMsgObject("18");
            throw new ConfigException( ConfigErrorCode.NOT_FOUND, mo, null);
        }
        // Now, find the DA component(s) physically associated with
        // the AppSvcs component
        String [] daConfigIds = getPhysicallyAssociatedComponentIds(DAComponent.VCM_DA_TYPE_STR);
        if ( daConfigIds.length < 1 )
        {
            MsgObject mo = ConfigComponentMsg.getMsgObject("54");
            throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
        }
        // When several DA components are associated, only the first returned id is used.
        return new DAComponent(daConfigIds[0],  getIConfigSpace());
    }
    
    public String getStaticFilePlacementPath() throws ConfigException {
        return getStaticFilePlacementPath(AppSvcsComponent.APPSVCS_RESOURCE_MNEMONIC);
    }
    
    public String getStaticFilePlacementPath(final String resourceName ) throws ConfigException {
        
        // Look up the directory resource explicitly through the DA component

        try {
            DAComponent daComp = getDAComponent();

            ConfigComponent rcomp = daComp.getResource(
                    RegResourceTypeComponent.DIR_RESOURCETYPE,resourceName);            
            
            // instanceof is also false for null, so both a missing resource and one of another
            // type return null.
            if ( ! (rcomp instanceof RootComponent) ) {
                return null;
            }
            RootComponent fileComp = (RootComponent) rcomp;
            return fileComp.getDestinationDirectory();
        } catch (Exception e) {
            // Every failure is wrapped here, including the NOT_FOUND from getDAComponent and any
            // ConfigException thrown by the lookup.
            throw new ConfigException(e);
        }
    }
    /**
     * Obtain the working directory
     * @return the working directory
     * @throws ConfigException
     */
    public String getWorkingDirectory() throws ConfigException
    {
        // This calls the base class directly, skipping the internal-mode override. The result is
        // the same because the override only changes CONTAINER_TYPE.
        return super.getVariableValue(WORKING_DIRECTORY);
    }
    /**
     * Obtain the config id of the Preview node
     * @return  preview id pointing to Preview component
     * @throws ConfigException
     */

    public String getPreviewCfgId() throws ConfigException
    {
        // Worked example: a config id of "/as/1" gives "/as/1/Preview".
        return getConfigId() + "/" + "Preview";    
    }

    /**
     * Obtain list of preview ids
     * @return  preview array
     * @throws  ConfigException
     */

    public String[] getPreviewIds() throws ConfigException
    {
        String [] previewIds = getIConfigSpace().getNodePathsRelatedTo(getPreviewCfgId(),"as.preview.instance",ConfigRelation.PHYSICAL_INCLUSION,true);
        return previewIds;
    }

     /**
     * return true in case of multiple preview instance is configured; 
     * false otherwise
     * @return true if any preview instance is configured
     * @throws ConfigException
     */
    public boolean isMultiplePreviewInstanceConfigured() throws ConfigException{
        // Despite the name, a single configured instance is enough to return true.
        if(getPreviewIds().length > 0){
            return true;
        }
        return false;
    }

    /**
     * Obtain Preview Instance based on type
     * @return HashMap <ApplcationInstances>
     * @throws ConfigException
     */
    public HashMap getPreviewInstances(String type) throws ConfigException
    {

        // Only the exact, case-sensitive strings "vap70" and "jsp" are recognised. Null, empty or
        // any other type returns null rather than an empty map, even though the PRESENTATION_TYPE
        // check further down ignores case.
        if(type != null && type.length() > 0){
            if(type.equals("vap70")){
                return getPreviewInstancesbyTypes(true);
            }
            else if(type.equals("jsp")){
                return getPreviewInstancesbyTypes(false);
            }
        }

        return null;
    }
    

    /**
     * Obtain all Preview Instances
     * @return HashMap <ApplcationInstances>
     * @throws ConfigException
     */
    public HashMap getPreviewInstances() throws ConfigException{

        IConfigSpaceCS cSpace = getIConfigSpace();
        String[] ids = getPreviewIds();

        HashMap previewMap = new HashMap();

        // Add Default into it.
        previewMap.put("default","default");

        for(int i=0;i<ids.length;i++)
        {
            ConfigVariable varAppName =cSpace.getVariable(ids[i]+ "/"+"PREVIEW_INSTANCE_NAME", true);
            ConfigVariable varDispName =cSpace.getVariable(ids[i]+ "/"+"PREVIEW_DISPLAY_NAME", true);

            String dispNameValue =  varDispName != null ? varDispName.getRunValue() : null;

            // An instance is listed only if both variables exist and are non-null and the display
            // name is non-empty. Instances failing this are skipped silently.
            if((varAppName != null && !varAppName.isNull() && varDispName != null && !varDispName.isNull()) && (dispNameValue != null && dispNameValue.length()>0))
            {
                // Duplicate instance names collapse into one key, and the later id's display name
                // wins.
                previewMap.put(varAppName.getRunValue(),dispNameValue);
            }
        }

        return previewMap;
    }

    /**
     * Obtain Preview Instance based on type
     * @return HashMap <ApplcationInstances>
     * @throws ConfigException
     */
    private HashMap getPreviewInstancesbyTypes(boolean DPM) throws ConfigException{

        IConfigSpaceCS cSpace = getIConfigSpace();
        String[] ids = getPreviewIds();
        HashMap previewMap = new HashMap();

        String deliveryType = "";
        if(DPM){
            deliveryType = "vap70";
        }else{
            deliveryType = "jsp";
        }

        boolean isConfiguredDelivery = isDefaultPreviewType(deliveryType);

        // The "default" entry is added only when the templating resource's delivery type matches.
        // The no-argument getPreviewInstances adds it unconditionally.
        if(isConfiguredDelivery)
            previewMap.put("default","default");

        for(int i=0;i<ids.length;i++)
        {

            // presentation type of the instance, compared with the delivery type

            ConfigVariable var =cSpace.getVariable(ids[i] + "/" + "PRESENTATION_TYPE" , true);
            // The presentation type is matched against the delivery type ignoring case, so "JSP"
            // is accepted for "jsp".
            if (var != null && !var.isNull() && var.getRunValue().equalsIgnoreCase(deliveryType)){

                ConfigVariable varAppName =cSpace.getVariable(ids[i] + "/"+
                                             "PREVIEW_INSTANCE_NAME", true);
                ConfigVariable varDispName =cSpace.getVariable(ids[i] + "/"+
                                             "PREVIEW_DISPLAY_NAME", true);

                String dispNameValue =  varDispName != null ? varDispName.getRunValue() : null;

                if((varAppName != null && !varAppName.isNull() && varDispName != null && !varDispName.isNull()) && (dispNameValue != null && dispNameValue.length()>0))
                {
                    previewMap.put(varAppName.getRunValue(),dispNameValue);
                }
            }

        }
        return previewMap;
    }

    /**
     * Check that the named preview instance has a viewer host,
     * a numeric viewer port and a display name
     * @return true if valid
     * @throws ConfigException
     */
    public boolean isPreviewInstanceComponentValid(String instanceName) throws ConfigException
    {
        IConfigSpaceCS cSpace = getIConfigSpace();
        String[] ids = getPreviewIds();
        for(int i=0;i<ids.length;i++)
        {
            MultiInstanceComponent multiComp = new MultiInstanceComponent(ids[i] ,cSpace);
            // Instance names are compared case-insensitively. A matching instance that lacks a
            // host, port or display name does not end the search; the loop goes on to later ids.
            if ( multiComp != null && multiComp.getApplicationInstanceName().equalsIgnoreCase(instanceName)) {

                String viewerHost = multiComp.getViewerHost();
                String viewPort   = multiComp.getViewerPort();
                String dispName = multiComp.getDisplayName();
                if(  (viewerHost != null && viewerHost.length()> 0) &&
                        (viewPort != null && viewPort.length() > 0) &&
                        (dispName!= null && dispName.length() >0)) {
                    try{
                        // The port only has to parse as an int; its range is not checked. For
                        // example, "8080" and "-1" both pass, while "80a" returns false.
                        Integer.parseInt(viewPort);
                        return true;
                    }catch (NumberFormatException ex){
                        return false;
                    }
                }
            }
        } // for
        return false;
    }


    /**
     * return MultiInstanceComponent
     * @return MultiInstanceComponent
     * @throws ConfigException
     */
    public MultiInstanceComponent getPreviewInstanceComponent(String instanceName) throws ConfigException
    {
        MultiInstanceComponent previewComp = null;
        IConfigSpaceCS cSpace = getIConfigSpace();
        // This looks up the instance by its node path under the Preview node, not by
        // PREVIEW_INSTANCE_NAME. It does not do the case-insensitive name match used in
        // isPreviewInstanceComponentValid.
        ConfigNode node = getIConfigSpace().getNode( getPreviewCfgId() + "/"+instanceName);
        if ( node != null && ! node.isNull() ) {
            previewComp  =  new MultiInstanceComponent( getPreviewCfgId() + "/"+instanceName , cSpace);
            return previewComp;
        }
        // Reached only when the node is absent or null, so previewComp is still null here.
        return previewComp;
    }

    /**
     * Returns bulk action chunk size or default in case of exception
     * @return bulk action chunk size
     * @throws ConfigException
     */
    public int getBulkActionChunkSize()
    throws ConfigException
    {
        try
        {
            // Integer.parseInt throws NumberFormatException for null, empty and non-numeric
            // values, so an unset or bad variable gives 500. Zero and negative numbers are
            // returned unchanged.
            return Integer.parseInt(getVariableValue(BULK_ACTION_CHUNK_SIZE));
        }
        catch (NumberFormatException e)
        {
            return DEFAULT_BULK_ACTION_CHUNK_SIZE_INT;
        }        
    }
    /**
     * Is the given type the delivery type of the templating resource
     * @return  true/false
     * @throws ConfigException
     */
    public boolean isDefaultPreviewType(String type)  throws ConfigException
    {
        String resType = "";

        GenericResourceComponent resComp =    (GenericResourceComponent)getCDSComponent().getResource
                                              (GenericResourceComponent.NODE_NAME,"VgnExtTemplating Resource");

        if(resComp != null){
            Properties resProps = ConfigComponent.stringToProps(resComp.getData());
            resType =  resProps.getProperty("delivery.type", "");
        }

        // If the templating resource is absent, resType stays "" and the result is false for any
        // non-empty type.
        return resType.equalsIgnoreCase(type);

    }

    public CMSGlobalComponent getCMSGlobalComponent() throws ConfigException {

           String [] ids = getPhysicallyAssociatedComponentIds("global");
           // Exactly one "global" component must be associated. Zero or several both fail with
           // CREATE_ERROR.
           if  ( ids.length != 1 ) {
               MsgObject mo = ConfigComponentMsg.getMsgObject("16");
               throw new ConfigException(ConfigErrorCode.CREATE_ERROR, mo, null);
           }
           return new CMSGlobalComponent(ids[0], getIConfigSpace());            
    }

    /**
     * Looks in Pluggable component to see if a recognized 
     * search interface is plugged in or not.
     * @return boolean true if recognized. false otherwise.
     * @throws ConfigException
     */
    public boolean isSearchConfigured() 
            throws ConfigException {
        
           String className = getPluggableComponent().getSearchComponent().getPluggableClass();
           // Whether the plugged class counts as a search interface is decided entirely by
           // PluggableInterfaceFactory.
           return PluggableInterfaceFactory.isSearchFactory(className);
    }
    
    /**
     * Whether channel activation changes are cascaded; defaults to true
     * @return the configured value, or true if not set
     * @throws ConfigException
     */
    public boolean getCascadeChannelActivationChanges()
    throws ConfigException
    {
        String s = getVariableValue(CASCADE_CHANNEL_ACTIVATION_CHANGES);
        if (s != null && s.length() > 0)
        {
            // Boolean.parseBoolean gives true only for "true" in any letter case. Any other
            // non-empty value, such as "yes" or "1", gives false. Only a null or empty value falls
            // through to the default of true.
            return Boolean.parseBoolean(s);
        }
        return true;        
    }

    /**
     * Return true if an archive component is configured
     * to hold the archive name
     * @return true if an archive name is configured
     * @throws ConfigException
     */
    public boolean isArchiveConfigured() throws ConfigException
    {
        try
        {
            // Any exception here, including ConfigException, is logged and treated as "not
            // configured" instead of being thrown.
            if (! getPluggableComponent().hasArchiveComponent())
            {
                return false;
            }
            // The pluggable component is fetched a second time here, and a configured archive
            // requires a non-null archive name.
            return (getPluggableComponent().getArchiveComponent().getArchiveName() != null);
        }
        catch(Exception other)
        {
            logger.error(other);
            return false;
        }
    }
}
