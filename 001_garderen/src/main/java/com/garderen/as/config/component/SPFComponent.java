/*
 * Wraps one service provider framework node in the configuration space as an ASBaseComponent and
 * gives its label plus navigation to related components. getVMCComponent follows a
 * physical-inclusion relation to a "vmc" node, while the three registry getters resolve a parent
 * id through the inherited getParentComponentId and wrap it. Every getter builds a fresh wrapper
 * on the same IConfigSpaceCS, so no state is kept here beyond the config id and space passed to
 * the base class.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public class SPFComponent
  extends ASBaseComponent
{
  private static final ContextLogger LOGGER = LoggingManager.getContextLogger(SPFComponent.class.getName());
  public static final String TYPE_STR = "vmc.spf";
  public static String SPF_STR = "spf";
  /**
   * The three data keys below hold string values identical to their own constant names, so the
   * constant and the literal text are interchangeable.
   */
  public static final String SERVICE_PROVIDER_CONFIG_DATA_KEY = "SERVICE_PROVIDER_CONFIG_DATA_KEY";
  public static final String TYPE_SPEC_CONFIG_DATA_KEY = "TYPE_SPEC_CONFIG_DATA_KEY";
  public static final String VIEW_TEMPLATE_CONFIG_DATA_KEY = "VIEW_TEMPLATE_CONFIG_DATA_KEY";
  /**
   * Human-readable labels in three prefixed groups (SP_, TS_, VT_). The same text repeats across
   * groups, e.g. "Job Report" is the value of SP_JOB_REPORT_DISPLAY_NAME,
   * TS_JOB_REPORT_DISPLAY_NAME and VT_JOB_REPORT_DISPLAY_NAME, so a label alone cannot tell which
   * group it came from; look labels up by constant, not by value.
   */
  public static final String SP_ACCESS_CONTROL_DISPLAY_NAME = "Access Control";
  public static final String SP_ADVANCED_ACCESS_CONTROL_DISPLAY_NAME = "Advanced Access Control";
  public static final String SP_CONTENT_REPOSITORY_DISPLAY_NAME = "Content Repository";
  public static final String SP_JOB_MANAGER_DISPLAY_NAME = "Job Manager";
  public static final String SP_JOB_REPORT_DISPLAY_NAME = "Job Report";
  public static final String SP_PROGRAM_TASK_DISPLAY_NAME = "Program Task";
  public static final String SP_MANAGED_OBJECT_DISPLAY_NAME = "Managed Object";
  public static final String SP_ROLE_AUTHORIZATION_DISPLAY_NAME = "Role Authorization";
  public static final String SP_ROLE_MANAGER_DISPLAY_NAME = "Role Manager";
  public static final String SP_SEARCH_DISPLAY_NAME = "Search";
  public static final String SP_STATUS_DISPLAY_NAME = "Status";
  public static final String SP_SITE_DISPLAY_NAME = "Site";
  public static final String SP_SITE_SUPPORT_DISPLAY_NAME = "Site Support";
  public static final String SP_TASK_DISPLAY_NAME = "Task";
  public static final String SP_TASK_PAYLOAD_DISPLAY_NAME = "Task Payload";
  public static final String SP_TAXONOMY_DISPLAY_NAME = "Taxonomy";
  public static final String SP_TAXONOMY_ASSOCIATIONS_DISPLAY_NAME = "Taxonomy Associations";
  public static final String SP_VERSION_DISPLAY_NAME = "Version";
  public static final String SP_WORKFLOW_DISPLAY_NAME = "Workflow";
  public static final String TS_CHANNEL_DISPLAY_NAME = "Channel";
  public static final String TS_CMS_OBJECT_DISPLAY_NAME = "CMS Object";
  public static final String TS_CONTENT_INSTANCE_DISPLAY_NAME = "Content Instance";
  public static final String TS_CONTENT_INSTANCE_ASSOCIATION_DISPLAY_NAME = "Content Instance Association";
  public static final String TS_CONTENT_TYPE_DISPLAY_NAME = "Content Type";
  public static final String TS_CRSP_PROJECT_DISPLAY_NAME = "CRSP Project";
  public static final String TS_JOB_REPORT_DISPLAY_NAME = "Job Report";
  public static final String TS_MANAGED_OBJECT_DISPLAY_NAME = "Managed Object";
  public static final String TS_MOSP_PROJECT_DISPLAY_NAME = "MOSP Project";
  public static final String TS_OBJECT_TYPE_DISPLAY_NAME = "Object Type";
  public static final String TS_OBJECT_TYPE_BASE_DISPLAY_NAME = "Object Type Base";
  public static final String TS_PROGRAM_TASK_DEFINITION_DISPLAY_NAME = "Program Task Definition";
  public static final String TS_PROJECT_DISPLAY_NAME = "Project";
  public static final String TS_PROJECT_ITEM_DISPLAY_NAME = "Project Item";
  public static final String TS_RECORD_DISPLAY_NAME = "Record";
  public static final String TS_ROOT_CHANNEL_DISPLAY_NAME = "Root Channel";
  public static final String TS_SITE_DISPLAY_NAME = "Site";
  public static final String TS_SITE_AFFINITY_DISPLAY_NAME = "Site Affinity";
  public static final String TS_SITE_BUSINESS_DISPLAY_NAME = "Site Business";
  public static final String TS_SITE_BUSINESS_TYPES_DISPLAY_NAME = "Site Business Types";
  public static final String TS_SITE_CONTENT_TYPE_DISPLAY_NAME = "Site Content Type";
  public static final String TS_SITE_STAGE_DISPLAY_NAME = "Site Stage";
  public static final String TS_STATIC_FILE_DISPLAY_NAME = "Static File";
  public static final String TS_STATIC_FILE_ASSOCIATION_DISPLAY_NAME = "Static File Association";
  public static final String TS_TAXONOMY_ASSOCIATION_DISPLAY_NAME = "Taxonomy Association";
  public static final String TS_TAXONOMY_CATEGORY_DISPLAY_NAME = "Taxonomy Category";
  public static final String TS_VERSION_DISPLAY_NAME = "Version";
  public static final String TS_WORKFLOW_DEFINITION_DISPLAY_NAME = "Workflow Definition";
  public static final String TS_WORKFLOW_PROCESS_DISPLAY_NAME = "Workflow Process";
  public static final String TS_TASK_DISPLAY_NAME = "Task";
  public static final String VT_ASSOCIATIONS_DISPLAY_NAME = "Associations";
  public static final String VT_CLASSIFICATIONS_DISPLAY_NAME = "Classifications";
  public static final String VT_CONTENT_DISPLAY_NAME = "Content";
  public static final String VT_HIERARCHIAL_BROWSER_DISPLAY_NAME = "Hierarchial Browser";
  public static final String VT_INTERACTIONS_DISPLAY_NAME = "Interactions";
  public static final String VT_JOB_REPORT_DISPLAY_NAME = "Job Report";
  public static final String VT_MENUBAR_DISPLAY_NAME = "Menubar";
  public static final String VT_OBJECT_TYPE_DISPLAY_NAME = "Object Type";
  public static final String VT_PROGRAM_TASKS_DISPLAY_NAME = "Program Tasks";
  public static final String VT_ROLES_DISPLAY_NAME = "Roles";
  public static final String VT_ROOT_CHANNEL_DISPLAY_NAME = "Root Channel";
  public static final String VT_SITES_DISPLAY_NAME = "Sites";
  public static final String VT_STANDARD_DISPLAY_NAME = "Standard";
  public static final String VT_TASK_DISPLAY_NAME = "Task";
  public static final String VT_TASK_SHEET_DISPLAY_NAME = "Task Sheet";
  public static final String VT_VERSION_DISPLAY_NAME = "Version";
  public static final String VT_WORKFLOW_DISPLAY_NAME = "Workflow";
  public static final String VT_WORKFLOW_TASK_DISPLAY_NAME = "Workflow Task";
  
  /**
   * The first literal equals TYPE_STR, and the same text with a trailing dot is passed as the last
   * base-class argument; changing one without the others would make them disagree.
   */
  public SPFComponent(String configId, IConfigSpaceCS configSpace)
  {
    super(configId, "vmc.spf", configSpace, "vmc.spf.");
  }
  
  /**
   * The label is the localized message under key "39"; nothing is read from the node itself.
   */
  public MsgObject getLabelMsgObj()
  {
    return ConfigComponentMsg.getMsgObject("39");
  }
  
  /**
   * Finds the enclosing node by asking the config space for nodes of type "vmc" related to this id
   * by physical inclusion, then wraps the first path returned. With two results, e.g. {"/a/vmc1",
   * "/a/vmc2"}, only "/a/vmc1" is used; with none, a NOT_FOUND ConfigException carrying message
   * "19" is thrown, so callers never get null.
   */
  public VMCComponent getVMCComponent()
    throws ConfigException
  {
    String vmcId = null;
    String[] vmcIds = getIConfigSpace().getNodePathsRelatedFrom(getConfigId(), "vmc", ConfigRelation.PHYSICAL_INCLUSION, true);
    if (vmcIds.length < 1)
    {
      MsgObject mo = ConfigComponentMsg.getMsgObject("19");
      
      throw new ConfigException(ConfigErrorCode.NOT_FOUND, mo, null);
    }
    vmcId = vmcIds[0];
    return new VMCComponent(vmcId, getIConfigSpace());
  }
  
  /**
   * Resolves the parent of type "vmc.spr" through the inherited lookup, passing "44" alongside it,
   * and wraps that id in a new registry component on every call.
   */
  public ServiceProviderRegistryComponent getServiceProviderRegistryComponent()
    throws ConfigException
  {
    String parentId = getParentComponentId("vmc.spr", "44");
    
    return new ServiceProviderRegistryComponent(parentId, getIConfigSpace());
  }
  
  /**
   * Same pattern as the service provider registry getter, using the registry class's own TYPE_STR
   * and "45"; a new wrapper is built on every call.
   */
  public TypeSpecificationRegistryComponent getTypeSpecificationRegistryComponent()
    throws ConfigException
  {
    String parentId = getParentComponentId(TypeSpecificationRegistryComponent.TYPE_STR, "45");
    
    return new TypeSpecificationRegistryComponent(parentId, getIConfigSpace());
  }
  
  /**
   * Same pattern again, with the view template registry's TYPE_STR and "46".
   */
  public ViewTemplateRegistryComponent getViewTemplateRegistryComponent()
    throws ConfigException
  {
    String parentId = getParentComponentId(ViewTemplateRegistryComponent.TYPE_STR, "46");
    
    return new ViewTemplateRegistryComponent(parentId, getIConfigSpace());
  }
}
