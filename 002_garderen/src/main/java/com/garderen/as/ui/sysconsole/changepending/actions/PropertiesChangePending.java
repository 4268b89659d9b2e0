/*
 * Resolves the changePendingId request parameter to one record source and exposes its
 * change-pending details as the request attribute changePendingBean for the properties page that
 * getActionForward names. The id is wrapped as a content-management reference to find the object
 * type, then the CMS record source with that type's name, then a bundle of id, name, change date
 * and change-pending. A missing id, type or record source leaves the attribute null, and remote
 * and CMS errors become ApplicationException.
 */
package com.garderen.as.ui.sysconsole.changepending.actions;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.sysconsole.actions.SysConsoleAction;
import com.garderen.as.ui.sysconsole.changepending.beans.ChangePendingBean;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.javabean.RecordSource;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PropertiesChangePending extends SysConsoleAction {

    private static final ContextLogger log = LoggingManager.getContextLogger(PropertiesChangePending.class);
    
    private static final String FORWARD_URL = "/secure/changepending/propertiesChangePending.jsp";
        
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        String changePendingId = request.getParameter("changePendingId");
        // The attribute is set even when the lookup returns null, so the page can receive a null
        // bean.
        request.setAttribute("changePendingBean", findChangePending(changePendingId, request.getLocale()));
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return new ActionForward(FORWARD_URL);
    }
    
    /**
     * Returns null at each step that finds nothing instead of throwing, so an unknown id is not
     * treated as an error.
     */
    private ChangePendingBean findChangePending(String id, Locale locale) throws ApplicationException {
        if (id == null) {
            return null;
        }
        
        try { 
            // The lookup runs from id to object type to record source by name, the same name-based
            // link the list action uses.
            ObjectType ct = ObjectType.findByContentManagementId(new ManagedObjectVCMRef(id));
            if (ct == null) {
                return null;
            }
            RecordSource rs = (RecordSource) ConfigUtil.getCMS().findObjectByName(ct.getData().getName(), RecordSource.TYPE);
            if (rs == null) {
                return null;
            }

            // These are the same four fields the list action asks for, but no isNone filter
            // follows, so a source without a pending change still yields a bean.
            RecordSourceBundleFlags flags = new RecordSourceBundleFlags();
            flags.setId();
            flags.setName();
            flags.setChangeDate();
            flags.setChangePending();

            RecordSourceBundle bundle = (RecordSourceBundle)rs.getBundle(flags);
            return new ChangePendingBean(bundle, locale);
            
        } catch (RemoteException e) {
            // Errors are mapped as in the list action: key 4 for remote failures, and a direct
            // wrap for CMS errors.
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("4");
            throw ApplicationException.getOne(this, mo, e);
        } catch (VgnException e) {
            throw ApplicationException.getOne(this, e);
        }
    }

}
