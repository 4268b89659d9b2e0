package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessMgrBundle;
import com.garderen.cms.client.common.WfProcessMgrBundleFlags;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

/*
 * WfDefinitionBean - this class represents a data holder(bean) that is HTML
 * specific for WfDefinition(JavaBean).
 */

/**
 * <P>
 * This class represents a data holder(bean) that is HTML specific for WfDefinition (JavaBean).
 * </P>
 */
public class WfDefinitionBean extends ProjectItemBean {
  /**
   * category for log.
   */
  private static Category log = Category.getInstance( WfDefinitionBean.class);

  /**
   * escalation handler identifier.
   */
  private String escalationHandlerId = "";

  /**
   * escalation handler wfhandler project path.
   */
  private String escalationHandlerProjectPath = "";

  /**
   * Get bundle flags.
   */
  private static WfDefinitionBundleFlags createBundleFlags() {
    // Static, so that it can build the flags inside the super(...) call before the instance
    // exists.
    WfDefinitionBundleFlags bundleFlags = new WfDefinitionBundleFlags();
    setBundleFlags( bundleFlags);

    return bundleFlags;

  }

  /**
   * Initializes the bundle flags.
   * 
   * @param bundleFlags
   */
  private static void setBundleFlags(WfDefinitionBundleFlags bundleFlags) {
    ProjectItemBean.setBundleFlags( bundleFlags);
  }

  /**
   * Constructor.
   */
  public WfDefinitionBean() {
  }
 
  /**
   * Constructor.
   * 
   * @param wfDefinitionID
   */
  public WfDefinitionBean(String wfDefinitionID, RequestParameters requestParameters)
      throws ApplicationException {
    // Any failure in the handler lookup below, including a default id that cannot be read, is
    // reported as a single ApplicationException with message 138.
    super( wfDefinitionID, createBundleFlags());

    try {
      WfOps ops = ConfigUtil.getWfOps();
      WfDefaultDefinitionBundle bundle = ops
          .getEscalationHandler( new ObjectId( wfDefinitionID));
      String defaultId = bundle.getDefaultId().toString();
      setEscalationHandlerId( defaultId, requestParameters);
    } catch (Exception e) {
      MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject(
          "138", wfDefinitionID);
      throw ApplicationException.getOne( this, mo, e);
    }
  }


  /**
   * Returns the display project path of the given escalation handler; paths
   * below the workflow definitions folder are shown relative to the localized
   * workflows project.
   * 
   * @param handlerId
   */
  private String getEscalationHandlerProjectPathForId(String handlerId, RequestParameters requestParameters)
      throws ApplicationException {
    if ( log.isDebugEnabled()) {
      log.debug( "enter getEscalationHandlerProjectPathForId.");
    }

    // An empty id means there is no handler, so no CMS lookup is made. handlerId must not be null,
    // because this check sits outside the try.
    if ( handlerId.length() == 0) { 
      return "";
    }

    // get the wfHandler project path
    try {
      ProjectItemBundleFlags bf = new ProjectItemBundleFlags();
      bf.setProjectPath();
      CMS cms = ConfigUtil.getCMS();
      ProjectItemBundle bundle = (ProjectItemBundle) cms.getBundle( new ObjectId( handlerId),
          bf);
      String vcmPath = bundle.getProjectPath();
      // Paths outside the workflow definitions folder are shown exactly as stored.
      if ( !vcmPath.startsWith( "/System/vgnworkflow/definitions"))
          return vcmPath;

      // For example, "/System/vgnworkflow/definitions/Esc" becomes label 21, "/", label 1, then
      // "/Esc"; the remainder keeps its leading slash.
      String path = ServiceProviderCommonMsg.getMsgObject( "21").localize( requestParameters.getLocale())
          + "/"
          + ServiceProviderWorkflowMsg.getMsgObject( "1").localize( requestParameters.getLocale())
          + vcmPath.substring( "/System/vgnworkflow/definitions".length());
      if ( log.isDebugEnabled()) {
        log.debug( "exit getEscalationHandlerProjectPathForId with path:" + path);
      }
      return path;
    } catch (Exception e) {
     // Any lookup failure is reported against the handler id with message 139.
     MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject(
          "139", handlerId);
      throw ApplicationException.getOne( this, mo, e);
    }
  }

  /**
   * Returns escalation handler wfhandler project path.
   */
  public String getEscalationHandlerProjectPath() {
    return escalationHandlerProjectPath;
  }

  /**
   * Sets the escalation handler wfhandler project path.
   * 
   * @param handlerId
   */
  private void setEscalationHandlerProjectPath(String handlerId) {
    // Receives the display path, despite the parameter name.
    escalationHandlerProjectPath = handlerId;
  }

  /**
   * Returns escalation handler identifier.
   */
  public String getEscalationHandlerId() {
    return escalationHandlerId;
  }

  /**
   * Set escalation handler identifier.
   * 
   * @param handlerId
   */
  public void setEscalationHandlerId(String handlerId, RequestParameters requestParameters)
      throws ApplicationException {
    // The id is stored before the path lookup, so if that lookup throws, the bean holds the new id
    // with the old path.
    escalationHandlerId = handlerId;

    setEscalationHandlerProjectPath( getEscalationHandlerProjectPathForId(
        getEscalationHandlerId(), requestParameters));
  }

  /**
   * Returns the definition's process manager's description.
   */
  public String getComment() {
    // Reads the definition's process manager id, then that manager's description.
    if ( log.isDebugEnabled()) {
      log.debug( "enter getComment.");
    }
    try {

      // Part I - get the definition's process manager id
      // get the definition
      CMS cms = ConfigUtil.getCMS();
      WfDefinitionBundleFlags defFlags = new WfDefinitionBundleFlags();
      defFlags.setProcessMgrId();
      WfDefinitionBundle defBundle = (WfDefinitionBundle) cms.getBundle( 
          new ObjectId( getId()), defFlags);
      WfId wpmId = new WfId( defBundle.getProcessMgrId());

      // Part II -get bundle and description of process manager
      WfOps wfOps = ConfigUtil.getWfOps();
      WfProcessMgr wpm = wfOps.getProcessMgr( wpmId);
      WfProcessMgrBundleFlags wpmFlags = new WfProcessMgrBundleFlags();
      wpmFlags.setDescription();
      WfProcessMgrBundle bundle = wpm.getBundle( wpmFlags);

      if ( log.isDebugEnabled()) {
        log.debug( "exit getComment.");
      }
      return bundle.getDescription();
    } catch (Exception e) {
      // Failures are logged and yield an empty string, so a page showing the comment still
      // renders.
      MsgObject msg = ServiceProviderWorkflowMsg.getMsgObject(
          "101");
      log.error( msg, e);

      return "";
    }
  }
}
