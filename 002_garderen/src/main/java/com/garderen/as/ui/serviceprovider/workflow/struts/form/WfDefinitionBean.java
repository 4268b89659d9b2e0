/*
 * Holds the form state for an existing workflow definition. The constructor gives the parent the
 * definition id and flags that also request the editor style. It then asks the workflow ops for
 * the definition's escalation handler and stores the handler id together with a display path for
 * it. The path comes from the handler's CMS project path, with the workflow definitions prefix
 * replaced by localized labels. getComment is separate: it looks up the definition's process
 * manager on each call and returns that manager's description.
 */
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * The bean for the workflow definition
 */
public class WfDefinitionBean extends ProjectItemBean
{
    private static ContextLogger log = LoggingManager
            .getContextLogger(WfDefinitionBean.class);

    /**
     * An empty id means no handler is set, and getEscalationHandlerProjectPathForId then returns
     * an empty path without calling the CMS.
     */
    private String escalationHandlerId = "";
    private String escalationHandlerProjectPath = "";
    private String editorStyle = "";

    /**
     * Static because it is called inside the super(...) argument list, where no instance method
     * may run yet.
     */
    private static WfDefinitionBundleFlags createBundleFlags()
    {
        WfDefinitionBundleFlags bundleFlags = new WfDefinitionBundleFlags();
        setBundleFlags(bundleFlags);
        return bundleFlags;
    }

    /**
     * Adds the editor style to the flags the parent sets, so the bundle read at the cast in the
     * constructor carries it.
     */
    private static void setBundleFlags(WfDefinitionBundleFlags bundleFlags)
    {
        ProjectItemBean.setBundleFlags(bundleFlags);
        bundleFlags.setEditorStyle();
    }

    /*
     * Constructor
     */
    public WfDefinitionBean()
    {
        // empty
    }

    /**
     * Constructor used to create bean for existing definition
     * 
     * @param wfDefinitionID
     * @param requestParameters
     * @throws ApplicationException
     */
    public WfDefinitionBean(String wfDefinitionID,
            RequestParameters requestParameters) throws ApplicationException
    {
        // The cast to WfDefinitionBundle below relies on the parent holding a bundle fetched with
        // these flags.
        super(wfDefinitionID, createBundleFlags());
        try
        {
            WfOps ops = ConfigUtil.getWfOps();

            WfDefaultDefinitionBundle bundle = ops
                    .getEscalationHandler(new ObjectId(wfDefinitionID));
            String defaultId = bundle.getDefaultId().toString();
            // Runs after the parent has been built and uses the request locale, which the display
            // path needs for its labels.
            setEscalationHandlerId(defaultId, requestParameters);
            setEditorStyle(((WfDefinitionBundle) getBundle()).getEditorStyle());
        }
        catch (Exception e)
        {
            // Every failure is wrapped in one ApplicationException with message 138 and the
            // definition id, including one thrown by the path lookup.
            MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("138",
                    wfDefinitionID);
            throw ApplicationException.getOne(this, mo, e);
        }
    }

    /**
     * Get the display path 
     * @param handlerId
     * @param requestParameters
     * @throws ApplicationException
     */
    private String getEscalationHandlerProjectPathForId(String handlerId,
            RequestParameters requestParameters) throws ApplicationException
    {
        if (log.isDebugEnabled())
            log.debug("enter getEscalationHandlerProjectPathForId.");
        // handlerId must not be null; an empty id skips the lookup.
        if (handlerId.length() == 0)
        {
            return "";
        }

        try
        {
            ProjectItemBundleFlags bf = new ProjectItemBundleFlags();
            bf.setProjectPath();

            CMS cms = ConfigUtil.getCMS();
            ProjectItemBundle bundle = (ProjectItemBundle) cms
                    .getBundle(new ObjectId(handlerId), bf);
            String vcmPath = bundle.getProjectPath();
            // Format to end user friendly string
            if (!vcmPath.startsWith("/System/vgnworkflow/definitions"))
            {
                // Paths outside the workflow definitions prefix are shown unchanged.
                return vcmPath;
            }
            // The substring keeps the slash after the prefix, so ".../definitions/Foo" becomes
            // label21 + "/" + label1 + "/Foo".
            String path = ServiceProviderCommonMsg.getMsgObject("21")
                    .localize(requestParameters.getLocale())
                    + "/"
                    + ServiceProviderWorkflowMsg.getMsgObject("1").localize(
                            requestParameters.getLocale())
                    + vcmPath.substring("/System/vgnworkflow/definitions"
                            .length());
            if (log.isDebugEnabled())
            {
                log.debug("exit getEscalationHandlerProjectPathForId with path:"
                        + path);
            }
            return path;
        }
        catch (Exception e)
        {
            // Lookup and cast failures are wrapped with message 139 and the handler id.
            MsgObject mo = ServiceProviderWorkflowMsg.getMsgObject("139",
                    handlerId);
            throw ApplicationException.getOne(this, mo, e);
        }
    }

    public String getEscalationHandlerProjectPath()
    {
        return escalationHandlerProjectPath;
    }

    /**
     * Private, so the path changes only through setEscalationHandlerId, which keeps it in step
     * with the id.
     */
    private void setEscalationHandlerProjectPath(String handlerId)
    {
        escalationHandlerProjectPath = handlerId;
    }

    public String getEscalationHandlerId()
    {
        return escalationHandlerId;
    }

    public void setEscalationHandlerId(String handlerId,
            RequestParameters requestParameters) throws ApplicationException
    {
        // The id is stored before the lookup, so if the lookup throws, the new id stays while the
        // path keeps its old value.
        this.escalationHandlerId = handlerId;
        setEscalationHandlerProjectPath(getEscalationHandlerProjectPathForId(
                getEscalationHandlerId(), requestParameters));
    }

    /**
     * Makes two server round trips on every call and caches nothing. The first reads only the
     * definition's process manager id, and the second reads only that manager's description.
     */
    public String getComment()
    {
        if (log.isDebugEnabled())
        {
            log.debug("enter getComment.");
        }
        try
        {
            //lookup the definition to find the corresponding process manager
            CMS cms = ConfigUtil.getCMS();
            WfDefinitionBundleFlags defFlags = new WfDefinitionBundleFlags();
            defFlags.setProcessMgrId();
            WfDefinitionBundle defBundle = (WfDefinitionBundle) cms.getBundle(
                    new ObjectId(getId()), defFlags);
            WfId wpmId = new WfId(defBundle.getProcessMgrId());
            WfOps wfOps = ConfigUtil.getWfOps();
            WfProcessMgr wpm = wfOps.getProcessMgr(wpmId);

            WfProcessMgrBundleFlags wpmFlags = new WfProcessMgrBundleFlags();
            wpmFlags.setDescription();
            WfProcessMgrBundle bundle = (WfProcessMgrBundle) wpm
                    .getBundle(wpmFlags);
            if (log.isDebugEnabled())
            {
                log.debug("exit getComment.");
            }

            return bundle.getDescription();
        }
        catch (Exception e)
        {
            // Any failure is logged and turned into an empty string, so callers cannot tell a
            // failure from an empty description.
            MsgObject msg = ServiceProviderWorkflowMsg.getMsgObject("101");
            log.error(msg, e);
            return "";
        }
    }
    
    /**
     * Gets the style of the editor
     */
    public String getEditorStyle()
    {
        return editorStyle;
    }
    
    /**
     * Sets the editor style for the definition in the editor
     * 
     * @param editorStyle
     */
    public void setEditorStyle(String editorStyle)
    {
        this.editorStyle = editorStyle;
    }
}
