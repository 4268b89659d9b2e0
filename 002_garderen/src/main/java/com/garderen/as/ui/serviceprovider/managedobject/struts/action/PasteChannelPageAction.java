/*
 * Pastes a copy of a channel by cloning the source channel under the current channel with a new
 * name. It then copies the source presentation page, limited to the chosen formats and region
 * components, and puts the new channel id and its site's application instance name on the request.
 * Form input flows from ChannelPagePasteOptionsForm through doPerform into the clone utilities. On
 * failure, setRequestAttributes refills the request with whatever channel data was found before
 * the error is rethrown, and the default error forward closes the window.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ChannelPagePasteOptionsForm;
import com.garderen.ext.templating.client.javabean.Format;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.util.CloneUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PasteChannelPageAction extends SPFAction {

    /** The next page in the management tool that is shown when an error happened */
    private static final String PASTE_PAGE_ERROR = "pastePageError";

    /** The next page in the management tool that is shown when the page were pasted sucessfully */
    private static final String PASTE_PAGE_SUCCESS = "pastePageSuccess";

    /** The id of newly created channel. */
    public static final String NEW_CHANNEL_ID = "newChannelId";

    /**
     * The application instance name of the new channel's site.
     */
    public static final String APPINSTANCE_NAME = "appInstanceName";

    /**
     * Separates the region name from the component id in each form region entry, as in
     * "main::c42". String.split reads it as a regular expression, but two colons have no special
     * meaning there.
     */
    public static final String SEPEARATOR = "::";

    /**
     * @see SPFAction#doPerform(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse,
     *   ActionErrors)
     */
    @Override
    public void doPerform(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors)
        throws ApplicationException,
        ValidationException,
        AuthorizationException,
        IOException,
        ServletException
    {
        // The mapping must supply a ChannelPagePasteOptionsForm; any other form type makes this
        // cast fail.
        ChannelPagePasteOptionsForm pasteOptionsForm = (ChannelPagePasteOptionsForm) form;

        String sourceChannelId = pasteOptionsForm.getSourceChannelId();
        String currentChannelId = pasteOptionsForm.getCurrentChannelId();
        String newChannelName = pasteOptionsForm.getNewChannelName();
        String[] formats = pasteOptionsForm.getFormats();
        String[] regionNameAndCompIds = pasteOptionsForm.getRegionIds();

        // Missing selections become empty arrays, so the later loop and clone calls never see null
        // formats or region ids.
        if (formats == null)
        {
            formats = new String[0];
        }
        if (regionNameAndCompIds == null)
        {
            regionNameAndCompIds = new String[0];
        }

        // These are declared outside the try so the catch blocks can pass whichever channels were
        // already found. A channel stays null if its lookup, or an earlier one, threw.
        Channel newChannel = null;
        Channel currentChannel = null;
        Channel sourceChannel = null;
        try
        {
            ManagedObjectVCMRef moRef = new ManagedObjectVCMRef(sourceChannelId);
            ManagedObject mo = ContentUtil.findManagedObjectByVCMRef(moRef);
            sourceChannel = (Channel) mo;
            currentChannel = (Channel) ContentUtil.findManagedObjectByVCMRef(new ManagedObjectVCMRef(currentChannelId));

            // The new channel is created under the current channel and named from the form, and
            // the page content is copied separately below.
            newChannel = CloneUtil.cloneChannel(sourceChannel, currentChannel, newChannelName, true);

            // Group the selected component ids by region name ("regionName::compId").
            HashMap<String, List<String>> regionComponents = new HashMap<String, List<String>>();
            if (regionNameAndCompIds != null)
            {
                for (String regionNameAndCompId : regionNameAndCompIds)
                {
                    // An entry must split into exactly two parts. "main::c42" adds c42 to the list
                    // for main. "main::a::b" gives three parts, and "main::" gives one because
                    // split drops trailing empty strings, so both are skipped.
                    String[] regionAndCompIdArr = regionNameAndCompId.split(SEPEARATOR);

                    if (regionAndCompIdArr != null && regionAndCompIdArr.length == 2)
                    {
                        String regionName = regionAndCompIdArr[0];
                        String compId = regionAndCompIdArr[1];
                        List regionCmps = regionComponents.get(regionName);
                        // The first component seen for a region creates that region's list and
                        // later ones append to it, which keeps form order within each region.
                        if (regionCmps == null)
                        {
                            regionCmps = new ArrayList<String>();
                            regionComponents.put(regionName, regionCmps);
                        }
                        regionCmps.add(compId);

                    }
                }
            }

            // The page copy receives the chosen format names and the components grouped by region
            // name.
            CloneUtil.clonePresentationPage(sourceChannel, newChannel, formats, regionComponents);
            Site site =
                (Site) ContentUtil.getManagedObject(newChannel
                    .getData()
                    .getSiteRef());
            // The application instance name comes from the new channel's site, which is looked up
            // through the site reference on the channel's data.
            String appInstanceName = SysUtil.getDefaultAppInstanceNameIfNull(site);

            /*
             * We supply the newly created channelId and the app instance name via the request.
             */
            request.setAttribute(NEW_CHANNEL_ID, newChannel.getContentManagementId().getId());
            request.setAttribute(APPINSTANCE_NAME, appInstanceName);

        }
        catch (ApplicationException e)
        {
            // All three exception types are handled the same way. The request is refilled with
            // source and current channel data, and then the error is rethrown wrapped in a
            // ValidationException.
            setRequestAttributes(request, sourceChannel, currentChannel);
            throw ValidationException.getOne(this, e);
        }
        catch (ValidationException e)
        {
            setRequestAttributes(request, sourceChannel, currentChannel);
            throw ValidationException.getOne(this, e);
        }
        catch (AuthorizationException e)
        {
            setRequestAttributes(request, sourceChannel, currentChannel);
            throw ValidationException.getOne(this, e);
        }

    }

    /**
     * @see SPFAction#getActionForward(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
     */
    @Override
    public ActionForward getActionForward(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
    {
        // Always resolves pastePageSuccess, whatever request attributes doPerform set.
        return mapping.findForward(PASTE_PAGE_SUCCESS);
    }

    /**
     * Redirects to a window close operation on exceptions that escape from {@link #doPerform}.
     *
     * @see SPFAction#getErrorActionForward(ActionForward, ActionMapping, ActionForm, HttpServletRequest,
     *   HttpServletResponse, ActionErrors)
     */
    @Override
    protected ActionForward getDefaultErrorActionForward()
    {

        // The forward is built from a fixed context and JSP path rather than taken from the
        // mapping, so it does not depend on the Struts configuration.
        VgnActionForward af = new VgnActionForward();
        af.setContext("/AppConsole");
        af.setPath("/secure/common/windowClose.jsp");
        return af;

    }

    /**
     * Puts the source page's components map, its formats, the registered formats the page does not
     * use, and both breadcrumb paths on the request. Data for a channel that is null is left out.
     */
    private void setRequestAttributes(
        HttpServletRequest request,
        Channel sourceChannel,
        Channel parentChannel)
        throws ValidationException,
        ApplicationException,
        AuthorizationException
    {
        // The two channels are handled independently because either can be null, depending on
        // where doPerform failed. The current breadcrumb needs only the current channel, and the
        // rest needs only the source channel.
        if (parentChannel != null)
        {
            request.setAttribute("currentBreadCrumbPath", parentChannel.getBreadcrumbNamePath(true));
        }
        if (sourceChannel == null)
        {
            return;
        }

        // The source page is found by the source channel's content management id, the same kind of
        // id doPerform puts on the request for the new channel.
        Page sourcePage = Page.findById(sourceChannel.getContentManagementId().getId());
        Map components = sourcePage.getContentComponents();
        Iterator componentsIter = components.keySet().iterator();

        Format[] formats = sourcePage.getFormats();
        String[] formatNames = new String[formats.length];
        String[] regionIds = new String[components.size()];

        for (int i = 0; i < formats.length; i++)
        {
            formatNames[i] = formats[i].getName();
        }

        for (int i = 0; componentsIter.hasNext(); i++)
        {
            regionIds[i] = (String) componentsIter.next();
        }

        // Unassigned formats are the registered formats minus those the source page uses. For
        // example, registered html, pdf and rss with page format html give pdf and rss.
        String[] registeredFormats = LinkBuilder.getRegisteredFormats();
        ArrayList unAssignedFormats = new ArrayList();
        for (int j = 0; j < registeredFormats.length; j++)
        {
            unAssignedFormats.add(registeredFormats[j]);
        }
        for (int j = 0; j < formatNames.length; j++)
        {
            // List.remove takes out only the first matching entry, so a format registered twice
            // would keep one copy.
            if (unAssignedFormats.contains(formatNames[j]))
            {
                unAssignedFormats.remove(formatNames[j]);
            }
        }

        request.setAttribute("componentsMap", components);
        request.setAttribute("formats", formats);
        request.setAttribute("sourceBreadCrumbPath", sourceChannel.getBreadcrumbNamePath(true));
        request.setAttribute("unAssignedFormats", unAssignedFormats);

    }

}
