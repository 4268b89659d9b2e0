package com.garderen.as.ui.common.util;

import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.cm.ctm.struts.form.CtmFormMsg;
import com.garderen.as.ui.common.VgnActionError;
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

import org.apache.struts.action.ActionErrors;

/**
 * Static helpers that turn object ids into display names. Lookup failures are either logged and
 * recorded in the request's ActionErrors, or rethrown as ApplicationException.
 */
public class NameLookupUtils
{

    private static final ContextLogger log
            = LoggingManager.getContextLogger(
                                     NameLookupUtils.class.getName());

    /**
    * Returns a content type name by a specific Id.
    *
    *
    * @param Id - the attribute's data id
    * @param errors - an ActionErrors object bound to the request.
    * @return the found name.Returns null if Id is empty, the name
    * cannot be found or the lookup fails.
    */
    public static String getContentTypeNameById(String Id, ActionErrors errors)
    {

            // Get content type name by Id.

            String  result = null;

            // Id must not be null, because length() is called on it. An empty Id skips the lookup
            // and returns null without recording an error.
            if (Id.length() > 0) {
                try {
                    ContentType ct = null;
                    ManagedObjectVCMRef vcmRef =
                         new ManagedObjectVCMRef(Id);
                    // A null result from the finder leaves the name null and records no error.
                    ct = (ContentType) ContentType.
                       findByContentManagementId(vcmRef, null);
                    if (ct != null) {
                        ContentTypeData ctd = (ContentTypeData) ct.getData();
                        result = ctd.getName();
                    }
                } catch (ApplicationException ae) {
                  // Both catch branches log message "14" and record it under the caught
                  // exception's class name, so the page can tell the two failure kinds apart.
                  MsgObject msg = CtmFormMsg.getMsgObject("14");
                  log.error(msg, ae);
                  errors.add("com.garderen.as.client.exception." +
                             "ApplicationException",
                                      new VgnActionError(msg));
                } catch (ValidationException e) {
                  MsgObject msg = CtmFormMsg.getMsgObject("14");
                  log.error(msg, e);
                  errors.add("com.garderen.as.client.exception." +
                             "ValidationException",
                                      new VgnActionError(msg));

                }
            }

            return result;

    }


    /**
    * Returns a VCM Object name by a specific Id.
    *
    *
    * @param Id - the attribute's data id
    * @param returnFullyQualifiedName - return full path to Object name if true
    *                                   or return just Object name if false.
    * @return the found name.Returns null if Id is empty.
    */
    public static String getVCMObjectNameById(String Id,
                                       boolean returnFullyQualifiedName)
                                       throws ApplicationException {


                // Get VCM Object Name by Id.

                String  result = null;

                // As above, Id must be non-null, and an empty Id returns null.
                if (Id.length() > 0) {
                    try {
                            ProjectItemBundleFlags flags =
                                                      new ProjectItemBundleFlags();

                            // Only the project path and the name are requested on the bundle, so
                            // these are the only two fields the branch below may read.
                            flags.setProjectPath();
                            flags.setName();

                            ProjectItemBundle bundle = (ProjectItemBundle)
                                    ConfigUtil.getCMS().getBundle(
                                        new ObjectId(Id), flags);

                            if (returnFullyQualifiedName) {
                                result = bundle.getProjectPath();

                            } else {
                                result = bundle.getName();

                            }

                    } catch (CMSException e)  {
                        // All three checked failures are logged and rethrown as one
                        // ApplicationException with key "14", so callers handle a single exception
                        // type.
                        MsgObject msg = CtmFormMsg.getMsgObject("14");
                        log.error(msg, e);
                        throw ApplicationException.getOne("14", msg, e);
                    } catch (RemoteException e)  {
                        MsgObject msg = CtmFormMsg.getMsgObject("14");
                        log.error(msg, e);
                        throw ApplicationException.getOne("14", msg, e);
                    } catch (ConfigException e)  {
                        MsgObject msg = CtmFormMsg.getMsgObject("14");
                        log.error(msg, e);
                        throw ApplicationException.getOne("14", msg, e);
                    }

                }

                return result;

    }


    /**
    * Returns a VCM Object name by a specific Id.
    *
    *
    * @param Id  - the attribute's data id
    * @param returnFullyQualifiedName - return full path to Object name if true
    *                                   or return just Object name if false.
    * @param errors - an ActionErrors object bound to the request.
    * @return the found name.Returns null if Id is empty or the lookup fails.
    */
    public static String getVCMObjectNameById(String Id,
                                              boolean returnFullyQualifiedName,
                                              ActionErrors errors){

            // Get VCM Object Name by Id.

            String  result = null;

            // The empty-Id check is left to the throwing overload. A failure yields null plus an
            // error stored under the ApplicationException class name.
            try {
                 result =
                     getVCMObjectNameById( Id,returnFullyQualifiedName);
            } catch (ApplicationException ae) {
              MsgObject msg = CtmFormMsg.getMsgObject("14");
              log.error(msg, ae);
              errors.add("com.garderen.as.client.exception.ApplicationException",
                       new VgnActionError(msg));

            }

            return result;

    }



    /**
    * Returns a workflowDefinition name by a specific Id.
    *
    * @param id - WorkflowDefinition Id
    * @return the found workflowDefinition name.Returns null if Id is empty.
    */
    public static String getWorkflowDefinitionNameById(String id)
                          throws ApplicationException {

        // Get workflowDefinition Name by Id.
        String result = null;

        // id must be non-null. An empty id returns null without contacting the CMS.
        if (id.length() > 0) {
                try {
                    // Only the name is requested on the bundle.
                    CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
                    flags.setName();
                    CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(
                                         new ObjectId(id), flags);
                    result = bundle.getName();

                } catch (CMSException e)  {
                    // These failures use message key "13", unlike the VCM lookups, which use "14".
                    MsgObject msg =
                             CtmFormMsg.getMsgObject("13");
                    log.error(msg, e);
                    throw ApplicationException.getOne("13", msg, e);
                } catch (RemoteException e)  {
                    MsgObject msg =
                             CtmFormMsg.getMsgObject("13");
                    log.error(msg, e);
                    throw ApplicationException.getOne("13", msg, e);
                } catch (ConfigException e)  {
                    MsgObject msg =
                             CtmFormMsg.getMsgObject("13");
                    log.error(msg, e);
                    throw ApplicationException.getOne("13", msg, e);
                }
            }

            return result;

    }

}
