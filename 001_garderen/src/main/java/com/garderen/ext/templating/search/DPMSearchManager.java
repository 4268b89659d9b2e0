/*
 * Supplies two protected methods to the CPSSearchManager it extends. One decides whether a
 * template's navigation item is among those a user may view. The other builds a URL for a managed
 * object through LinkBuilder. Both catch ApplicationException, log a localized message from
 * TemplatingJavaMsgs, and fall back to false or null.
 */
package com.garderen.ext.templating.search;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.util.List;

public class DPMSearchManager extends CPSSearchManager {

    private static final ContextLogger LOG = LoggingManager.getContextLogger(DPMSearchManager.class);

    /**
     * Public no-argument constructor, which DPMSearchServiceImpl needs because it creates the
     * configured manager class by reflection with newInstance.
     */
    public DPMSearchManager() {
        super();
    }

    protected boolean isUserAuthorisedToViewCI(Template template, List PermittedNavItems) {
        try {
            // only templates of type 1 are checked against the permitted nav items
            if (template == null || template.getType() != RenderUtil.TEMPLATE_TYPE_VAP) {
                // Null templates and templates of any other type are refused outright.
                return false;
            }
            String uriMenuItem = template.getURIOrMenuItem();
            if (LOG.isDebugEnabled()) {
                LOG.debug("Checking whether the Nav Item " + uriMenuItem
                        + " associated to the Template " + template.getContentManagementId().getId()
                        + " is Authorised to view or not");
            }
            // Membership is tested with indexOf, which compares with equals on each list entry. A
            // null URI-or-menu item matches only a null entry.
            return (PermittedNavItems.indexOf(uriMenuItem) != -1);
        } catch (ApplicationException e) {
            MsgObject msg = CustomerMsg.getMsgObject(
                    "com.garderen.ext.templating.TemplatingJavaMsgs", "231",
                    template.getContentManagementId().getId());
            LOG.error(msg.localize(), e);
        }
        return false;
    }

    protected String getContextualUrl(String moid, Site currentSite, Template template, String formatname, String channelId) {
        String dpmUrl = null;
        try {
            LinkSpec linkSpec = new LinkSpec();
            linkSpec.setOid(moid);
            linkSpec.setCurrentSite(currentSite);
            linkSpec.setTemplateType(template.getType());
            linkSpec.setFormat(formatname);
            linkSpec.setChannelId(channelId);
            dpmUrl = LinkBuilder.buildLink(linkSpec, false, true);
            if (LOG.isDebugEnabled()) {
                LOG.debug("Url generated with the moid-> " + moid + " is " + dpmUrl);
            }
        } catch (ApplicationException e) {
            MsgObject msg = CustomerMsg.getMsgObject(
                    "com.garderen.ext.templating.TemplatingJavaMsgs", "232", moid);
            LOG.error(msg.localize(), e);
        }
        // Stays null when building the link throws ApplicationException, so callers receive null
        // rather than an exception.
        return dpmUrl;
    }
}
