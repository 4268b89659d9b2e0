/*
 * Backs a property sheet for an existing channel. On init it reads the channel id from the page,
 * loads the templating page bound to that channel, and looks up the id of the site that controls
 * the channel. When no page exists yet but the session holds a template id left by a hierarchy
 * browser, it creates a page for the channel from that template and removes the session entry. The
 * channel id, page and site id stay in fields for the sheet's view to read; for a new channel none
 * is set and all stay null.
 */
package com.garderen.ext.templating.ui.page;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.spf.SPFBasePropertySheet;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ChannelTemplatingSheet extends SPFBasePropertySheet {

    /**
     * Set from the page attribute consolePropertyObjectId during init; null when the channel is
     * new.
     */
    private String channelVCMId = null;

    /**
     * Either found by channel id or created from a hierarchy-browser selection; null when neither
     * happened.
     */
    private Page   channelPage  = null;

    /** The siteVCMId variable stores which site id is related with this channel **/
    private String siteVCMId    = null;

    /**
     * Initialize the sheet.
     */
    public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
                                                                                                         throws ApplicationException,
                                                                                                         AuthorizationException,
                                                                                                         ValidationException {

        super.doInit(mapping, page, request, errors);

        // A channel that is not yet saved has no id to look up, so every lookup below is skipped
        // for it.
        if (!isChannelNew()) {
            setChannelVCMId((String) page.getAttribute("consolePropertyObjectId"));
            setChannelPage(Page.findById(getChannelVCMId()));

            // Check if we got back from a Hierarchy browser
            if (getChannelPage() == null) {
                // The plain session may hold a template id chosen in the hierarchy browser; it is
                // read only when the channel has no page yet.
                VgnSession session = VgnSessionMgr.getSession(request, false);
                String templateId = (String) session.getAttribute("hb_results");
                if (templateId != null) {
                    // The session value is resolved as a managed-object id, and the result is cast
                    // to Template.
                    Template tpl = (Template) ContentUtil.getManagedObject(new ManagedObjectVCMRef(templateId));

                    // Removed before the lookup result is checked, so an id that resolves to
                    // nothing is not tried again on the next init.
                    session.removeAttribute("hb_results");
                    if (tpl != null) {
                        // Creates a page that binds this channel to the chosen template.
                        Page newPage = Page.create(getChannelVCMId(), tpl.getId());
                        setChannelPage(newPage);
                    }
                }
            }

            // Runs whether or not a page was found, because the site id depends only on the
            // channel id.
            setSiteVCMId(getChannelVCMId());
        }
    }

    /**
     * Check if channel is new.
     */
    public boolean isChannelNew() throws ApplicationException {
        // doInit relies on this to skip every lookup for a channel that is not yet saved.
        return getPropertyPage().isNewObject();
    }

    /**
     * Return channel id.
     */
    public String getChannelVCMId() {
        return channelVCMId;
    }

    /**
     * set channel id.
     */
    private void setChannelVCMId(String id) {
        channelVCMId = id;
    }

    /**
     * Return whether the channel has a page.
     */
    public boolean hasPage() {
        // True after init when a page was found or created from a template; always false for a new
        // channel.
        return getChannelPage() != null;
    }

    /**
     * Return the page of the channel.
     */
    public Page getChannelPage() {
        return channelPage;
    }

    /**
     * set the page of the channel.
     */
    private void setChannelPage(Page page) {
        channelPage = page;
    }

    /**
     * Return site id of the selected channel
     */
    public String getSiteVCMId() {
        return siteVCMId;
    }

    /**
     * set site id of the currently created channel.
     * @throws ValidationException 
     * @throws ApplicationException 
     */
    @SuppressWarnings ("deprecation")
    private void setSiteVCMId(String id) throws ApplicationException, ValidationException {

        // A null or empty id leaves siteVCMId unchanged, which is null on a fresh sheet.
        if (id != null && id.length() > 0) {

            // we now lookup the site via channel controlling site relationship
            Channel channel;
            try {
                channel = (Channel) Channel.findByContentManagementId(new ManagedObjectVCMRef(id),
                                                            new RequestParameters(true));

                // If no channel is found, siteVCMId stays unset and no error is raised.
                if (channel != null) {
                    ChannelData channelData = channel.getData();
                    SiteRef siteRef = channelData.getSiteRef();
                    Site site = siteRef.getSite();
                    // Walks from the channel data to its site reference and then to the site
                    // without null checks, so the channel must have a site reference that
                    // resolves.
                    siteVCMId = site.getContentManagementId().toString();
                }
            } catch (RemoteException e) {
                // could not lookup sites vcmid throw exception
                throw SysUtil.getApplicationException(this, e);
            }
        }
    }
}
