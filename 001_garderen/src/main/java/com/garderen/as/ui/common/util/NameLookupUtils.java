package com.garderen.as.ui.common.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.cm.ctm.struts.form.CtmFormMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

/**
 * A collection of utility methods used for quick retrieval of friendly names and paths for
 * items and workflow definitions.
 */
public class NameLookupUtils
{

    private static final ContextLogger log = LoggingManager.getContextLogger(NameLookupUtils.class.getName());

    /**
     * Retrieves the name of the VCM item object (or any of its associated subinterfaces)
     * with the given id.
     * 
     * @param Id The id of the item to retrieve.
     * @param returnFullyQualifiedName True if the caller wants fully qualified name i.e,
     *            path.
     * @return A string representing the name of the VCM object specified by
     *         <code>Id</code>, or <code>null</code> if <code>Id</code> is empty.
     * @throws ApplicationException Thrown if there was an error loading the given item.
     */
    public static String getVCMObjectNameById(String Id, boolean returnFullyQualifiedName)
            throws ApplicationException
    {
        // An empty id returns null without contacting the CMS.
        String result = null;
        if (Id.length() > 0)
        {
            try
            {
                // Only the project path and the name are requested, the two values this method can
                // return.
                ProjectItemBundleFlags flags = new ProjectItemBundleFlags();
                flags.setProjectPath();
                flags.setName();
                // The result is cast to ProjectItemBundle, so the id must refer to a project item.
                ProjectItemBundle bundle = (ProjectItemBundle) ConfigUtil.getCMS().getBundle(new ObjectId(
                        Id), flags);
                // The flag picks the full project path over the bare name.
                if (returnFullyQualifiedName)
                {
                    result = bundle.getProjectPath();
                }
                else
                {
                    result = bundle.getName();
                }
            }
            catch (CMSException e)
            {
                // Each failure type is logged and rethrown with the same message id "14", keeping
                // the original cause.
                MsgObject msg = CtmFormMsg.getMsgObject("14");
                log.error(msg, e);
                throw ApplicationException.getOne("14", msg, e);
            }
            catch (RemoteException e)
            {
                MsgObject msg = CtmFormMsg.getMsgObject("14");
                log.error(msg, e);
                throw ApplicationException.getOne("14", msg, e);
            }
            catch (ConfigException e)
            {
                MsgObject msg = CtmFormMsg.getMsgObject("14");
                log.error(msg, e);
                throw ApplicationException.getOne("14", msg, e);
            }
        }
        return (result);
    }

    /**
     * Retrieves the name of the Workflow Definition with the given id.
     * 
     * @param id The id of the workflow definition to retrieve.
     * @return A string representing the name of the workflow specified by
     *         <code>id</code>, or <code>null</code> if <code>id</code> is empty.
     * @throws ApplicationException Thrown if there was an error loading the given item.
     */
    public static String getWorkflowDefinitionNameById(String id)
            throws ApplicationException
    {
        // Same empty-id rule as above: returns null with no lookup.
        String result = null;
        if (id.length() > 0)
        {
            try
            {
                // Only the name is requested.
                CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
                flags.setName();
                CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(new ObjectId(
                        id), flags);
                result = bundle.getName();
            }
            catch (CMSException e)
            {
                // All three failure types are logged and rethrown with message id "13" and the
                // original cause.
                MsgObject msg = CtmFormMsg.getMsgObject("13");
                log.error(msg, e);
                throw ApplicationException.getOne("13", msg, e);
            }
            catch (RemoteException e)
            {
                MsgObject msg = CtmFormMsg.getMsgObject("13");
                log.error(msg, e);
                throw ApplicationException.getOne("13", msg, e);
            }
            catch (ConfigException e)
            {
                MsgObject msg = CtmFormMsg.getMsgObject("13");
                log.error(msg, e);
                throw ApplicationException.getOne("13", msg, e);
            }
        }
        return (result);
    }
}
