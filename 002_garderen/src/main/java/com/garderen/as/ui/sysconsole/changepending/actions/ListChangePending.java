/*
 * Builds the list of record sources that have a pending change. It walks the object types, finds
 * the CMS record source named after each type, and fetches a bundle holding only id, name,
 * change-pending and change-date. It keeps only those whose change-pending value is present and
 * not none. The beans, in object-type order, are stored as changePendingList for the list page
 * that getActionForward names, and remote and CMS failures become ApplicationException.
 */
package com.garderen.as.ui.sysconsole.changepending.actions;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.sysconsole.actions.SysConsoleAction;
import com.garderen.as.ui.sysconsole.changepending.beans.ChangePendingBean;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.RecordSourceBundle;
import com.garderen.cms.client.common.RecordSourceBundleFlags;
import com.garderen.cms.client.javabean.CMSObject;
import com.garderen.cms.client.javabean.RecordSource;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ListChangePending extends SysConsoleAction {
    
    private static final String FORWARD_URL = "/secure/changepending/listChangePending.jsp";
    
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
        // The list is rebuilt on every request; when no record source qualifies, an empty list is
        // stored, not null.
        request.setAttribute("changePendingList", findAllChangePending(request.getLocale()));
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return new ActionForward(FORWARD_URL);
    }

    private List<ChangePendingBean> findAllChangePending(Locale locale) throws ApplicationException {
        try {
            List<ChangePendingBean> beans = new ArrayList<ChangePendingBean>();
            // Only the top relation is requested, through the shared immutable parameter instance;
            // the loop reads nothing from each type but its name.
            IPagingList ipl = ObjectType.findAll(RequestParameters.getImmutableInstanceTopRelationOnly());
            Iterator i = ipl.asList().iterator();
            while (i.hasNext()) {
                ObjectType ot = (ObjectType)i.next();
                // The record source is matched by the type's name, so a type with no record source
                // of that name yields null here.
                CMSObject cmsObject = ConfigUtil.getCMS().findObjectByName(ot.getData().getName(), CMSConstants.RecordSource.TYPE);
                // The instanceof test rejects both null and CMS objects of another class before
                // the cast.
                if (cmsObject != null && (cmsObject instanceof RecordSource)) {
                    RecordSource rs = (RecordSource)cmsObject;

                    // The flags choose which fields the bundle carries: the filter below reads
                    // only change-pending, and the bean is built from these four.
                    RecordSourceBundleFlags flags = new RecordSourceBundleFlags();
                    flags.setId();
                    flags.setName();
                    flags.setChangePending();
                    flags.setChangeDate();

                    RecordSourceBundle bundle = (RecordSourceBundle)rs.getBundle(flags);
                    
                    // A source is listed only if hasChangePending is true and the pending value is
                    // not none; failing either test skips it without error.
                    if (bundle.hasChangePending() && !bundle.getChangePending().isNone()) {
                        beans.add(new ChangePendingBean(bundle, locale));
                    }
                }
            }
            return beans;
        } catch (RemoteException e) {
            // Remote failures get the message object looked up by key 4 and keep the cause; other
            // CMS errors are wrapped directly.
            MsgObject mo = ClientJavaBeanMsg.getMsgObject("4");
            throw ApplicationException.getOne(this, mo, e);
        } catch (VgnException e) {
            throw ApplicationException.getOne(this, e);
        }
    }

}
