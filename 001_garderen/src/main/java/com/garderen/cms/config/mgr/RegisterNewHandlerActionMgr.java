/*
 * Registers a new content handler in the configuration space from wizard properties, checks that
 * its description is unique, and commits the new handler node. A single action step calls
 * doConfigSpaceOperations. That method copies the property values into fields through the setters,
 * derives the handler's instance id, and runs the registration template with this manager as its
 * argument. When the content type is AllTypes, it then links the new handler to every registered
 * content type before committing. verifyInstance and the action step share one cached instance id
 * in mHandlerCfgId. The two ListItem methods supply the wizard's content-type and resource-type
 * choices.
 */
package com.garderen.cms.config.mgr;

import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.config.component.RegHandlerComponent;
import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.CSActionStep;
import com.garderen.config.client.mgr.NodeIdGenerator;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;

public class RegisterNewHandlerActionMgr extends ActionMgrBase
{

  /**
   * These constants are both the names declared in getProperties and the keys that
   * doConfigSpaceOperations passes to getPropertyValue, so renaming one changes both.
   */
  public static final String RESOURCETYPECFGID="ResourceTypeName";
  public static final String CONTENTTYPENAME="ContentTypeName";
  public static final String HTYPE="HandlerType";
  public static final String HTYPEDESC="HandlerTypeDesc";
  public static final String HTYPECLASS="HandlerClassname";
  public static final String HTYPEARGS="HandlerArgs";
  public static final String HTYPECFGCLASS="HandlerCfgClassname";
  private String  mVCMSCfgId;
  private String  mParentId;

  private String  mHandlerClassname   = "";
  private String  mHandlerArgs   = "";
  private String  mHandlerConfigClass   = "";
  private String  mHandlerType        = "";
  private String  mHandlerTypeDesc        = "";
  /**
   * Stays "NP" unless doConfigSpaceOperations overwrites it, either with the non-primary constant
   * for AllTypes or with the HandlerType property.
   */
  private String  mHandlerFlags       = "NP";
  /**
   * This default can be replaced by an empty property value; getHandlerCfgClassname restores it in
   * that case.
   */
  private String  mHandlerCfgClassname       = RegHandlerComponent.CFG_MGR_NAME;
  /**
   * Caches the generated instance id; while it is non-empty, generateHandlerInstanceCfgId returns
   * OK without repeating its checks.
   */
  private String  mHandlerCfgId       ;
  private String mContentCfgId=null;
  private String mResourceCfgId=null;

  static ContextLogger cat = LoggingManager.getContextLogger(RegisterNewHandlerActionMgr.class.getName());

  /**
   * Builds the seven wizard properties in a fixed order and copies them into a typed array.
   */
  public ConfigProperty[] getProperties() {
    ArrayList list = new ArrayList();

    ConfigProperty prop = new ConfigProperty(RESOURCETYPECFGID, "Registered Resource Type Config Id.");
    list.add(prop);

    prop = new ConfigProperty(CONTENTTYPENAME, "Registered Content Type Config Name. Use AllTypes to register for All Content");
    list.add(prop);


    prop = new ConfigProperty(HTYPE, "Registered handler type. Choices are P(primary handler) or NP(Non-primary handler)");
    list.add(prop);

    prop = new ConfigProperty(HTYPEDESC, "Registered handler type description.");
    list.add(prop);

    prop = new ConfigProperty(HTYPECLASS, "Handler classname.");
    list.add(prop);

    prop = new ConfigProperty(HTYPEARGS, "Default arguments for this handler");
    list.add(prop);

    prop = new ConfigProperty(HTYPECFGCLASS, "Handler config classname.");
    list.add(prop);

    ConfigProperty[] propArray = new ConfigProperty[list.size()];
    propArray = (ConfigProperty[])list.toArray(propArray);
    return (propArray);
  }

  public ConfigStatus validateProperties() {
    return ConfigStatus.getOK();
  }

  public ComponentUpdate[] getComponentUpdates() {
    return null;
  }

  public String[] getTemplateNames() {
   String[] templates = new String[0];
   return templates;
  }

  public String getWizardName() {
    return "/com/garderen/cms/config/wizard/reghandler.xml";
  }

  /**
   * A single step is registered, so the whole registration and commit happen inside
   * StepProcessTemplate.doStep.
   */
  public ActionStepMgr getActionStepMgr(){
    ActionStepMgr mgr = new ActionStepMgr(1);
	StepProcessTemplate stepProcessTemplate= new StepProcessTemplate();
    mgr.addStep(stepProcessTemplate);
    return mgr;
  }

  class StepProcessTemplate extends CSActionStep {
    public StepProcessTemplate() {
      super("Creating Registered Handler Config Space");
    }
    public ConfigStatus doStep(){
	  return doConfigSpaceOperations();
  
    }
  
    /**
     * Undo discards uncommitted config space changes; a failure to revert is downgraded to a
     * warning rather than an error.
     */
    public ConfigStatus undoStep(){
      try {
           getIConfigSpace().revert();
      } catch (Exception ex ) {
	   return ConfigStatus.createWarning(ex);	
      }
      return ConfigStatus.getOK();
    }
  
  }
   
  //Get the list of the registered content types from the all content handler registry.
  public ListItem[] getSupportedContentTypes() throws ConfigException
  {
    CMSComponent cmscomp=(CMSComponent)getConfigComponent();
    String[] icontents=cmscomp.getRegisteredContentTypes();
    //an extra one for All Types
    ListItem[] clist=new ListItem[icontents.length+1];
    // i is declared outside the loop so that afterwards it equals icontents.length, the extra
    // slot; with two registered types, the types fill 0 and 1 and AllTypes goes to 2.
    int i=0;
    for(i=0;i<icontents.length;i++)
    {
      log("Registered content type config id" + icontents[i]);
      ConfigNodePath nodePath = new ConfigNodePath(icontents[i]);
      clist[i]=new ListItem();
      clist[i].setLabel(nodePath.getLastPathComponent());
      //anything beyond the relative path under the content registry node won't be handled.
      //make sure that the content is registered under the Content Registry.
      clist[i].setValue(nodePath.getLastPathComponent());
    }
    //Add one for All Types
    clist[i]=new ListItem();
    // Label and value are both the AllTypes constant, which doConfigSpaceOperations and
    // ifContentTypeOnly compare against.
    clist[i].setLabel(RegHandlerComponent.ALLTYPE);
    clist[i].setValue(RegHandlerComponent.ALLTYPE);
    return clist;
  }
  //Get the list of the registered resource types.
  public ListItem[] getSupportedResourceTypes() throws ConfigException
  {
    CMSComponent cmscomp=(CMSComponent)getConfigComponent();
    String[] icontents=cmscomp.getRegisteredResourceTypes();
    // Unlike the content type list, this list has no AllTypes entry and its values are full config
    // ids, not last path components.
    ListItem[] clist=new ListItem[icontents.length];
    int i=0;
    for(i=0;i<icontents.length;i++)
    {
      log("Registered resource type config id" + icontents[i]);
      ConfigNodePath nodePath = new ConfigNodePath(icontents[i]);
      clist[i]=new ListItem();
      clist[i].setLabel(nodePath.getLastPathComponent());
      //setting the config id of the registered item.
      clist[i].setValue(icontents[i]);
      
    }
    return clist;
  }

  public boolean ifContentTypeOnly() throws ConfigException
  {
    // Returns false only when the chosen content type is exactly AllTypes.
    if(getPropertyValue(CONTENTTYPENAME).equals(RegHandlerComponent.ALLTYPE))
    { return false;
    }
    return true;
  }

  public  ConfigStatus verifyInstance() throws ConfigException {
    String currDesc=null;
    try
    {
     currDesc=getPropertyValue(HTYPEDESC);
     // Clearing the cached id forces generateHandlerInstanceCfgId to recheck uniqueness and
     // regenerate the id instead of returning OK at once.
     mHandlerCfgId=null;
     return generateHandlerInstanceCfgId();
    }
    catch(Exception ex){
    return ConfigStatus.createError(
    ConfigMgrMsg.getMsgObject("318", currDesc), ex);
    }
  }

  public ConfigStatus generateHandlerInstanceCfgId() throws ConfigException
  {
   // A non-empty cached id means the checks already passed, so doConfigSpaceOperations reuses the
   // id from an earlier verifyInstance.
   if(mHandlerCfgId!=null && mHandlerCfgId.length()>0)
   {
     return ConfigStatus.getOK();
   }
    String currDesc=null;
    try
    {
     currDesc=getPropertyValue(HTYPEDESC);
     CMSComponent cmscomp=(CMSComponent)getConfigComponent();
     String pid = cmscomp.getHandlerRegistryCfgId();
     //Verify for unique description.
     String[] ihids =cmscomp.getRegisteredHandlerTypes();
     // Each registered handler's NAME variable is compared with the new description; handlers with
     // a missing or null NAME are skipped.
     for(int i=0;i<ihids.length;i++)
     {
       String id=ihids[i];
       ConfigVariable var = getIConfigSpace().getVariable(id + "/" + RegHandlerComponent.NAME, true);
      if (var!= null && (!var.isNull()) )
       {
         String existingDesc=var.getRunValue();
         log("Handler description  :"+ existingDesc + ", handler node id " + id);
         // For example, if an existing handler's NAME is "Image Handler" and the new description
         // is also "Image Handler", error 305 is returned and no id is generated.
         if(existingDesc.equals(currDesc))
         {
           return ConfigStatus.createError(
	                    ConfigMgrMsg.getMsgObject("305", currDesc));
	   
         }
       }
     }
 
     // The instance name is derived from the description under the handler registry node; it is
     // cached before the existence check, so it stays set even when 306 is returned.
     mHandlerCfgId=NodeIdGenerator.generateNodeInstanceName(getIConfigSpace(),pid,null, getPropertyValue(HTYPEDESC));
     log("Generated instance name = " + mHandlerCfgId);
     String npath=pid+"/"+mHandlerCfgId;
     log("Verifying if " + npath + " exists");
     ConfigNode node= getIConfigSpace().getNode(npath);
     // A generated name that matches an existing node under the registry is rejected with error
     // 306.
     if(node!=null && (!node.isNull())){
        return ConfigStatus.createError(
	                    ConfigMgrMsg.getMsgObject("306", mHandlerCfgId));
     }
     else
     {
       log(npath + " is valid");
       return ConfigStatus.getOK();
     }
    }//try end
    catch(Exception ex){
     return ConfigStatus.createError(
      	                    ConfigMgrMsg.getMsgObject("318", currDesc), ex);
    }
      
  }

  /**
  * Do the actual template processing
  */
  public ConfigStatus doConfigSpaceOperations(){
  ConfigStatus status = ConfigStatus.getOK();
  try
  {
    CMSComponent cmscomp=(CMSComponent)getConfigComponent();
    String ctype= getPropertyValue(CONTENTTYPENAME);
    //First handle the AllTypes case
    log("******************Registered handler details*************");
    if(ctype.equals(RegHandlerComponent.ALLTYPE))
    {
      // For AllTypes, the handler is tied to the component's own config id and forced to be
      // non-primary, ignoring the HandlerType property.
      setContentTypeCfgId(cmscomp.getConfigId());
      setHandlerFlags(RegHandlerComponent.NONPRIMARY_HANDLER_TYPE);
      log("Associating this handler to vcm id for all content : " + getContentTypeCfgId());
      log("Handler Type :" + RegHandlerComponent.NONPRIMARY_HANDLER_TYPE);
    }
    else
    {
      // Otherwise the content type id is built as the content type registry id plus "/" plus the
      // chosen name from the wizard list.
      String id=cmscomp.getContentTypeRegistryCfgId() 
      + "/"+ getPropertyValue(CONTENTTYPENAME);
      setContentTypeCfgId(id);
      setHandlerFlags(getPropertyValue(HTYPE));
      log("Associating this handler to content type id: "+id);
      log("Handler Type :" + getPropertyValue(HTYPE));
    }
    setVCMConfigId(cmscomp.getConfigId());
   setParentId((cmscomp.getHandlerRegistryCfgId()));
   setHandlerArgs(getPropertyValue(HTYPEARGS));
   setHandlerTypeDescription(getPropertyValue(HTYPEDESC));
   setHandlerClassname(getPropertyValue(HTYPECLASS));
   setHandlerCfgClassname(getPropertyValue(HTYPECFGCLASS));
   setResourceTypeCfgId(getPropertyValue(RESOURCETYPECFGID));
   // The returned status is not checked here; the call only fills mHandlerCfgId when it is not
   // already cached.
   generateHandlerInstanceCfgId();
   // The handler type field holds the generated instance id, so getParentId() + "/" +
   // getHandlerType() later equals the npath checked in generateHandlerInstanceCfgId.
   setHandlerType(mHandlerCfgId);
   log("Handler Component Parent Id :" + getParentId());
   log("Handler Cfg Id :" + mHandlerCfgId);
   log("Handler for ResourceType CfgId: " + getResourceTypeCfgId());
   log("Handler for Content Type CfgId: " + getContentTypeCfgId());
   log("Handler Description: " + getPropertyValue(HTYPEDESC));
   log("Handler Classname: " + getPropertyValue(HTYPECLASS));
   log("Handler Args: " + getPropertyValue(HTYPEARGS));
   log("Handler Config Classname: " + getPropertyValue(HTYPECFGCLASS));

    log("******************end of details*************");
    log("Going to process Template: " + RegHandlerComponent.TEMPLATE);
    // The template receives this manager, and every setter above runs before it.
    CfgTemplateResult result = getTemplateOps().processTemplate(RegHandlerComponent.TEMPLATE,this);
    status = result.getConfigStatus();
    // On a template error it returns before creating associations and before the commit, leaving
    // the uncommitted changes for undoStep to revert.
    if (status.getConfigStatusCode() == ConfigStatusCode.ERROR) {
	 //do nothing and return status.
	return status;
    }
    //establish associations with the content types
    //if your registering AllTypes, then associate to all the existing content types.
    if(ctype.equals(RegHandlerComponent.ALLTYPE))
     {
      String thisId = getParentId()+"/"+ getHandlerType();
      String[] icontents=cmscomp.getRegisteredContentTypes();
      for(int i=0;i<icontents.length;i++)
      {
        log("Registered content type config id" + icontents[i]);
        ConfigNodePath nodePath = new ConfigNodePath(icontents[i]);
	// Each association target is rebuilt under the content type registry from the last path
	// component, matching the values that getSupportedContentTypes offers.
	String ctid= cmscomp.getContentTypeRegistryCfgId() + "/" +  nodePath.getLastPathComponent();
        getIConfigSpace().createAssociation(thisId, ctid, ConfigRelation.PHYSICAL_ASSOCIATION);
        log("Associating "+thisId +" handler with " + ctid + " for AllTypes handler registration");
        
      }
    }
  //commit the operations here.
  getIConfigSpace().commit(false);
  }//try end
  catch (Exception ex) {
      // Any exception, including one from commit, becomes error 314 and skips the normal status
      // return.
      return ConfigStatus.createError(
			              ConfigMgrMsg.getMsgObject("314", "/com/garderen/cms/config/template/da_handler_cfg.xml"), ex);
   }
   return status;
  }


    public String getVCMConfigId() {
	log("VCM server Component CfgId : "+mVCMSCfgId);
	return mVCMSCfgId;
    }

    public void setVCMConfigId(String cfgid) {
	log("Setting VCM server Component CfgId : "+cfgid);
	mVCMSCfgId = cfgid;
    }

    public String getParentId() {
	log("Handler Component Parent CfgId : "+mParentId);
	return mParentId;
    }

    public void setParentId(String parentConfigId) {
	mParentId = parentConfigId;
    }

    public String getHandlerArgs()  throws ConfigException{
	log("Handler Args : "+mHandlerArgs);
	return mHandlerArgs;
    }

    public void setHandlerArgs(String value)  throws ConfigException{
	mHandlerArgs = value;
    }

    public String getHandlerConfigClass()  throws ConfigException{
	log("Handler Config Class : "+mHandlerConfigClass);
	return mHandlerConfigClass;
    }

    public void setHandlerConfigClass(String value)  throws ConfigException{
	mHandlerConfigClass = value;
    }

    public String getHandlerType()  throws ConfigException{
	log("Handler Type : "+mHandlerType);
	return mHandlerType;
    }

    public void setHandlerType(String value)  throws ConfigException{
	mHandlerType = value;
    }

    public String getHandlerTypeDescription() throws ConfigException {
	log("Handler Type Description : "+mHandlerTypeDesc);
       return mHandlerTypeDesc;
    }

    public void setHandlerTypeDescription(String value) throws ConfigException {
       mHandlerTypeDesc=value;
   }

    public String getHandlerClassname()  throws ConfigException{
	log("Handler Classname : "+mHandlerClassname);
	return mHandlerClassname;
    }

    public void setHandlerClassname(String value)  throws ConfigException{
	mHandlerClassname = value;
    }

    public String getHandlerFlags()  throws ConfigException{
	log("Handler Flags : "+mHandlerFlags);
	return mHandlerFlags;
    }

    public void setHandlerFlags(String value)  throws ConfigException{
	mHandlerFlags = value;
    }
  public String getHandlerCfgClassname()  throws ConfigException
  {
    log("Handler Flags : "+mHandlerCfgClassname);
    // An empty or null value, for example a blank HandlerCfgClassname property, falls back to the
    // default config manager class.
    if(mHandlerCfgClassname==null || mHandlerCfgClassname.length()==0)
    {
      mHandlerCfgClassname=RegHandlerComponent.CFG_MGR_NAME;
    }
    return mHandlerCfgClassname;
  }
  public void setHandlerCfgClassname(String value)  throws ConfigException
  {
    mHandlerCfgClassname=value;
  }
  
  public String getResourceTypeCfgId() throws ConfigException
  {
    log("Registered Resource Type CfgId  : "+mResourceCfgId);
    return mResourceCfgId;
  }
  public void setResourceTypeCfgId(String value) throws ConfigException
  {
    mResourceCfgId=value;
  }

  public String getContentTypeCfgId() throws ConfigException
  {
     log("Registered Content Type CfgId  : "+mContentCfgId);
    return mContentCfgId;
  }
  public void setContentTypeCfgId(String value) throws ConfigException
  {
    mContentCfgId=value;
  }
  
  static public  void log(String message)
  {
   // Messages are only built into the log when debug is enabled; the string concatenation at call
   // sites still happens.
   if(cat.isDebugEnabled())
   {
      cat.debug(message);
   }
  }
  public boolean customConfigClass()
  {
    try
    {
     String cfgclass=getPropertyValue(HTYPECFGCLASS);
     // True only for a non-empty class name that differs from the default config manager class.
     if(cfgclass!=null && cfgclass.length()>0 && ! cfgclass.equals(RegHandlerComponent.CFG_MGR_NAME))
     { return true;
     }
     else
     {
      return false;
     }
    }
    catch(Exception e)
    {
	// Any failure reading the property is treated as "no custom class".
	return false;
    }
  }

}
