/*
 * Prepares the paste-options page for copying a channel under another channel. The source channel
 * ID comes from the session key "VCM-selected-object" and the target parent comes from the
 * currentChannelId parameter. After checking that the two channels' sites allow copying, doPerform
 * loads the source page's region components and formats and works out which registered formats the
 * page lacks. It exposes these as request attributes and fills the form, including a copy name
 * that is unique among the parent's subchannels. getActionForward then reads the NO_PAGE_TO_COPY
 * flag set by doPerform to choose between the noCopy and pastePageOptions forwards.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ChannelPagePasteOptionsForm;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  Prepares the window in which the user chooses the options for
 *  pasting a copy of the selected channel: its name, its formats
 *  and the regions of its page.
 */
public class ChannelPagePasteOptionsAction extends SPFAction
{
    /**
     * The first three are forward names looked up in the mapping; NO_PAGE_TO_COPY is a request
     * attribute key shared between doPerform and getActionForward.
     */
    private static final String NO_COPY             = "noCopy";
    private static final String PASTE_PAGE_ERROR    = "pastePageError";
    private static final String PASTE_PAGE_OPTIONS  = "pastePageOptions";
    private static final String NO_PAGE_TO_COPY     = "noPageToCopy";
    /**
     * Request attribute keys under which doPerform publishes data for the options page.
     */
    public static final String COMPONENTS_MAP       = "componentsMap";
    public static final String FORMATS              = "formats";
    public static final String SOURCE_BREAD_CRUMB_PATH   = "sourceBreadCrumbPath";
    public static final String CURRENT_BREAD_CRUMB_PATH   = "currentBreadCrumbPath";
    public static final String UNASSIGNED_FORMATS   = "unAssignedFormats";

    public void doPerform(ActionMapping mapping,
						  ActionForm   form,
						  HttpServletRequest  request,
						  HttpServletResponse response,
						  ActionErrors errors)
    throws ApplicationException, ValidationException,
           AuthorizationException, IOException, ServletException
    {
        VgnSession session = VgnSessionMgr.getDefaultSession(request, false);
        String sourceChannelId = (String) session
                .getAttribute("VCM-selected-object");
        // With nothing selected, the flag is set and getActionForward returns the noCopy forward.
        if (sourceChannelId != null) {
            // Get ManagedObject from session attribute
            ManagedObjectVCMRef moRef = new ManagedObjectVCMRef(
                    sourceChannelId);
            ManagedObject mo = ContentUtil.findManagedObjectByVCMRef(moRef);
            // Only a Channel can be copied; any other managed object type also sets
            // NO_PAGE_TO_COPY.
            if (mo instanceof Channel) {
                // Get current channel object
                String currentChannelId = request
                        .getParameter("currentChannelId");
                Channel parentChannel = (Channel) ContentUtil
                        .findManagedObjectByVCMRef(new ManagedObjectVCMRef(
                                currentChannelId));
                Channel sourceChannel = (Channel) ContentUtil
                        .findManagedObjectByVCMRef(new ManagedObjectVCMRef(
                                sourceChannelId));
                // Do not allow copy/paste from a vap70 site to jsp site and vice versa
                ChannelData sourceChannelData = sourceChannel.getData();
                Site sourceSite = sourceChannelData.getSiteRef().getSite();
                String sourceAppInstance = sourceSite.getData()
                        .getAppInstanceName();
                String sourceDeliveryType = SysUtil.getAppInstanceValue(
                        sourceAppInstance, "delivery.type");

                ChannelData parentChannelData = parentChannel.getData();
                Site parentSite = parentChannelData.getSiteRef().getSite();
                String parentAppInstance = parentSite.getData()
                        .getAppInstanceName();
                String parentDeliveryType = SysUtil.getAppInstanceValue(
                        parentAppInstance, "delivery.type");

                // Same site: always allowed, whatever the delivery type. Different sites: allowed
                // only when both are "jsp" (case-insensitive); both "vap70" throws message 257,
                // and any other mix, including a missing type, throws message 258. Example: source
                // "jsp", parent "vap70" gives 258.
                if (sourceSite.equals(parentSite)) {
                    // We can allow copy/paste in this case
                }
                else {
                    // Sites are different: copy/paste across vap70 sites is not allowed, only across jsp sites
                    if ("vap70".equalsIgnoreCase(sourceDeliveryType)
                            && "vap70".equalsIgnoreCase(parentDeliveryType)) {
                        MsgObject msg = CustomerMsg
                                .getMsgObject(
                                        "com.garderen.ext.templating.TemplatingJavaMsgs",
                                        "257");
                        throw ValidationException.getOne(
                                ASErrorCode.WF_USER_ERROR, this, msg);
                    }
                    else if ("jsp".equalsIgnoreCase(sourceDeliveryType)
                            && "jsp".equalsIgnoreCase(parentDeliveryType)) {
                        // We can allow copy/paste in this case
                    }
                    else {
                        MsgObject msg = CustomerMsg
                                .getMsgObject(
                                        "com.garderen.ext.templating.TemplatingJavaMsgs",
                                        "258");
                        throw ValidationException.getOne(
                                ASErrorCode.WF_USER_ERROR, this, msg);
                    }
                }
                // Otherwise, allow copy/paste
                Page sourcePage = Page.findById(sourceChannel
                        .getContentManagementId().getId());
                Map legacyAndV8Components = sourcePage
                        .getAllRegionContentComponents();
				// The map's keys are the region names; they become the form's region IDs.
				Iterator regionNameIter = legacyAndV8Components.keySet().iterator();
                
                Format [] formats = sourcePage.getFormats();
                String [] formatNames = new String[formats.length];
                // regionIds is sized to the map and filled in the map's key iteration order by the
                // loop below.
                String [] regionIds = new String[legacyAndV8Components.size()];

                for (int i = 0; i < formats.length; i++) {
                    formatNames[i] = formats[i].getName();
                }
                for (int i = 0; regionNameIter.hasNext(); i++) {
                    regionIds[i] = (String) regionNameIter.next();
                }
                                
                // Build a list of formats not chosen for source page
                // to display on the picker window
                String[] registeredFormats = LinkBuilder.getRegisteredFormats();
                // Starts from all registered formats and removes each one the page already uses,
                // removing the first occurrence only. Example: registered {html, pdf, xml} and
                // page formats {html} leave {pdf, xml}.
                ArrayList unAssignedFormats = new ArrayList();
                for (int j = 0; j < registeredFormats.length; j++) {
                    unAssignedFormats.add(registeredFormats[j]);
                }
                for (int j = 0; j < formatNames.length; j++) {
                    if (unAssignedFormats.contains(formatNames[j])) {
                        unAssignedFormats.remove(formatNames[j]);
                    }
                }
                
                // Set the components and formats objects as request attributes for the jsp to retrieve
                request.setAttribute(COMPONENTS_MAP, legacyAndV8Components);
                request.setAttribute(FORMATS, formats);
                request.setAttribute(SOURCE_BREAD_CRUMB_PATH,sourceChannel.getBreadcrumbNamePath(true));
                request.setAttribute(CURRENT_BREAD_CRUMB_PATH,parentChannel.getBreadcrumbNamePath(true));
                request.setAttribute(UNASSIGNED_FORMATS,unAssignedFormats);

                // Populate the form fields
                ChannelPagePasteOptionsForm pasteOptionsForm = (ChannelPagePasteOptionsForm) form;
                pasteOptionsForm.setSourceChannelId(sourceChannelId);
                pasteOptionsForm.setCurrentChannelId(currentChannelId);
                // The suggested name uses the request's locale and is checked against the parent's
                // existing subchannels by getCloneName.
                pasteOptionsForm.setNewChannelName(getCloneName(sourceChannel,
                        parentChannel, request.getLocale()));
                pasteOptionsForm.setFormats(formatNames);
                pasteOptionsForm.setRegionIds(regionIds);

            }
            else {
                // Only type channel is valid for clone/copy page
                request.setAttribute(NO_PAGE_TO_COPY, Boolean.TRUE);
            }
        }
        else {
            // No page is selected
            request.setAttribute(NO_PAGE_TO_COPY, Boolean.TRUE);
        }

    }

    public ActionForward getActionForward(ActionMapping mapping,
											    ActionForm form,
											    HttpServletRequest request,
											    HttpServletResponse response)
    {
		Boolean noPageToCopy = (Boolean) request.getAttribute(NO_PAGE_TO_COPY);
		// The flag is only ever set to TRUE, so its presence decides the forward.
		if (noPageToCopy != null && Boolean.TRUE.equals(noPageToCopy)) {
			return mapping.findForward(NO_COPY);
		}
        return mapping.findForward(PASTE_PAGE_OPTIONS);
    }


    public ActionForward getErrorActionForward(ActionForward afCurrent,
            ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors actionErrors) 
    {
        // Always uses the pastePageError forward, ignoring the current forward and the errors
        // passed in.
        return mapping.findForward(PASTE_PAGE_ERROR);
    }
    
	private String getCloneName(Channel sourceChannel, Channel parentChannel,Locale locale)
		   throws ValidationException, ApplicationException
	{
        // Looks up the parent's subchannels once; every candidate name is checked against this
        // array.
        Channel[] siblings = parentChannel.getAllSubchannels();
		String sourceName = sourceChannel.getData().getName();
		MsgObject msgCopyOf = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "402");
		// The first candidate is message 402, localized, then a space and the source name. With a
		// prefix P and source "News" it is "P News".
		String copyName = msgCopyOf.localize(locale) + " " + sourceName;
		int nameCount = 1;
        // While a sibling already has the candidate name, the count goes up from 2 and the name is
        // rebuilt from message 401 with that count. The first unused candidate is returned.
        while(channelNameExists(copyName, siblings)) {
            nameCount++;
            MsgObject msgCopyNameCount = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "401", Integer.toString(nameCount));
            copyName = msgCopyNameCount.localize(locale) + " " + sourceName;
        }
        
        return copyName; 
	}

    /** Checking if name exists for at least one sibling on current level */
    private static boolean channelNameExists(String name, Channel[] siblings)
            throws ValidationException, ApplicationException {
        // Linear scan with case-sensitive equals; an empty sibling array returns false, so the
        // first candidate is used.
        for (int i = 0; i < siblings.length; i++) {
            String siblingName = siblings[i].getData().getName();
            if (siblingName.equals(name))
                return true;
        }
        return false;
    }

}
