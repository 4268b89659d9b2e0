/*
 * Specializes the search manager with two hooks. One is a permission check that passes a result's
 * template only when the template's navigation item appears in the permitted list. The other
 * builds the result URL through the link builder, using the portal context. Errors in either hook
 * are logged with a localized customer message and turned into false or null instead of being
 * thrown.
 */
package com.garderen.ext.templating.search;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.util.List;

public class DPMSearchManager extends CPSSearchManager {

    private static final ContextLogger LOG = LoggingManager.getContextLogger(DPMSearchManager.class);

    @Override
    protected boolean isUserAuthorisedToViewCI(Template template, List PermittedNavItems) {
        try {
            // Only templates of type 1 are checked against the list; a null template or any other
            // type returns false at once.
            if (template != null && template.getType() == 1) {
                String uriMenuItem = template.getURIOrMenuItem();
                if (LOG.isDebugEnabled()) {
                    LOG.debug("Checking whether the Nav Item " + uriMenuItem + " associated to the Template "
                            + template.getContentManagementId().getId() + " is Authorised to view or not");
                }

                // indexOf matches entries with equals; a type-1 template whose item is absent
                // falls through to the final return false.
                if (PermittedNavItems.indexOf(uriMenuItem) != -1) {
                    return true;
                }
            }
            else {
                return false;
            }
        }
        catch (ApplicationException e) {
            // Reading template here cannot hit null, because the exception can only come after the
            // type check has run on a non-null template.
            MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "231", template
                    .getContentManagementId().getId());
            LOG.error(msg.localize(), e);
            return false;
        }
        return false;
    }

    @Override
    protected String getContextualUrl(String moid, Site currentSite, Template template, String formatname,
            String channelId) {
        String dpmUrl = null;
        try {
            LinkSpec linkSpec = new LinkSpec();
            linkSpec.setContext(SysUtil.getVAPPortalContext());
            linkSpec.setOid(moid);
            linkSpec.setCurrentSite(currentSite);
            linkSpec.setTemplateType(template.getType());
            linkSpec.setFormat(formatname);
            linkSpec.setChannelId(channelId);

            // If building fails with ApplicationException, dpmUrl stays null and the caller
            // receives null.
            dpmUrl = LinkBuilder.buildLink(linkSpec, false, true);
            if (LOG.isDebugEnabled()) {
                LOG.debug("Url generated with the moid-> " + moid + " is " + dpmUrl);
            }
        }
        catch (ApplicationException e) {
            MsgObject msg = CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "232", moid);
            LOG.error(msg.localize(), e);
        }
        return dpmUrl;
    }

}
