/*
 * Builds the data for a site's cache settings summary screen and hands it to the view as request
 * attributes. doPerform resolves the selected id to a Site and stores both the id and the object.
 * Only when SysUtil.isCPSConfigured() is true does it also add two lists: the SiteCTFormatMap
 * content instances for the site, and the Template objects found in two channels. getTemplateList
 * looks up a channel named VgnExtTemplating under the application assets channel and the shared
 * templates channel, and passes each to getListOfTemplates, which keeps only Template
 * associations. Nothing is kept between requests.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ChannelDBQuery;
import com.garderen.as.client.common.ChannelWhereClause;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.ext.templating.client.javabean.SiteAssociationHelper;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class CacheSettingsSummaryAction extends SPFAction
{

    /**
     * Request attribute names that doPerform writes; the view must read the same keys.
     */
    public static final String SITE_ID = "siteID";

    public static final String SITE_OBJ = "siteObj";

    public static final String SITE_CT_FORMAT_MAP_LIST = "siteCTFormatMapList";

    public static final String TEMPLATE_LIST = "templateList";
    
    public static final String SUCCESS = "success";

    /**
     * Ignores its inputs and returns the mapping's "success" forward; Struts findForward gives
     * null if the mapping defines none.
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
    {
        return mapping.findForward(SUCCESS);
    }

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response, ActionErrors errors)
            throws ApplicationException, ValidationException, AuthorizationException, IOException,
            RemoteException, ServletException
    {

        // The selected id is treated as the VCM id of a managed object and cast to Site, so
        // selecting any other object type throws ClassCastException.
        String spfAId = URLAction.getSelectedIdFromRequest(request);
        ManagedObjectVCMRef moRef = new ManagedObjectVCMRef(spfAId);
        Site site = (Site) moRef.retrieveManagedObject();
        // siteRef.getId(), not the raw request id, is the value later matched against the SiteID
        // attribute.
        SiteRef siteRef = new SiteRef(site);

        request.setAttribute(SITE_ID, spfAId);
        request.setAttribute(SITE_OBJ, site);

        // Without CPS both list attributes stay unset, so the view has to cope with them being
        // absent.
        if (SysUtil.isCPSConfigured())
        {
            request.setAttribute(SITE_CT_FORMAT_MAP_LIST, getSiteCTFormatMapList(siteRef.getId()));
            request.setAttribute(TEMPLATE_LIST, getTemplateList(site));
        }
    }

    /**
     * Finds the "VgnExtTemplating" channel below the site's application assets channel.
     */
    private Channel getVgnExtTemplatingChannel(Site site) throws ApplicationException,
            ValidationException
    {
        ChannelDBQuery query = new ChannelDBQuery();
        RequestParameters rp = new RequestParameters();
        // Both system and user data return modes are set to IDENTITY for this lookup.
        rp.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        rp.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
        ChannelWhereClause wc = new ChannelWhereClause();
        try
        {
            // Restricts matches to direct children of the site's application assets channel; a
            // RemoteException from that getter is rewrapped as ApplicationException to fit the
            // declared exceptions.
            wc.checkParentChannelRef(ObjectQueryOp.EQUAL, new ChannelRef(
                    site.getApplicationAssetsChannel()));
        }
        catch (RemoteException re)
        {
            throw ApplicationException.getOne(CacheSettingsSummaryAction.class, re);
        }
        wc.checkName(StringQueryOp.EQUAL, "VgnExtTemplating");
        query.setWhereClause(wc);
        IPagingList results = QueryManager.execute((Query) query, (AsObjectRequestParameters) rp);
        // If several channels match, only the first in result order is used; no match returns
        // null, which getTemplateList treats as nothing to add.
        if (results.size() > 0)
            return (Channel) results.get(0);
        return null;
    }

    /**
     * Returns every SiteCTFormatMap content instance whose SiteID attribute equals siteID exactly,
     * in the order the query returns them.
     */
    public static List getSiteCTFormatMapList(String siteID) throws ApplicationException,
            ValidationException
    {
        final ContentInstanceDBQuery query = new ContentInstanceDBQuery(SiteCTFormatMap
                .getContentTypeRef());
        final ContentInstanceWhereClause wc = new ContentInstanceWhereClause();
        wc.checkAttribute("SiteID", StringQueryOp.EQUAL, siteID);
        query.setWhereClause(wc);
        final AsObjectRequestParameters rp = new RequestParameters(false);
        List siteCTFormatMapList = QueryManager.execute(query, rp).asList();
        return siteCTFormatMapList;
    }

    /**
     * Puts the VgnExtTemplating templates first, then the shared ones; a template associated with
     * both channels appears twice, and with neither channel found the list is empty.
     */
    private List getTemplateList(Site site) throws ApplicationException, ValidationException,
            AuthorizationException, RemoteException
    {
        Channel vgnExtTemplatingChannel = getVgnExtTemplatingChannel(site);
        Channel sharedPageTemplates = SiteAssociationHelper
                .getSharedTemplatesChannel(site, false);
        List templateList = new ArrayList();
        if (vgnExtTemplatingChannel != null)
            templateList.addAll(getListOfTemplates(vgnExtTemplatingChannel));
        if (sharedPageTemplates != null)
            templateList.addAll(getListOfTemplates(sharedPageTemplates));
        return templateList;
    }

    private List getListOfTemplates(Channel channel) throws ApplicationException,
            ValidationException, AuthorizationException
    {
        List templateList = new ArrayList();
        // A null association array counts as an empty channel.
        ManagedObjectVCMRef[] moRefs = channel.getContentAssociations();
        if (moRefs != null)
        {
            for (int i = 0; i < moRefs.length; i++)
            {
                // Each association is loaded one at a time; anything that is not a Template,
                // including a null result since instanceof is false for null, is skipped.
                ManagedObject mo = ContentUtil.getManagedObject(moRefs[i]);
                if (mo instanceof Template)
                    templateList.add(mo);
            }
        }
        return templateList;
    }
}
