/*
 * Opens, or creates first, the format map for one site-content type association. doPerform
 * resolves the spfRP context object and the spfAId selected object and takes one as the Site and
 * the other as the ContentType. It then finds the SiteCTFormatMap for that pair, or creates one
 * from the saved association data, and stores its id in the siteFormatMapId request attribute.
 * getActionForward reads that attribute and redirects to the map's property page, or closes the
 * window when the attribute is absent. Errors also lead to the window-close page.
 */
package com.garderen.as.ui.serviceprovider.sitexct.struts.action;

import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.sitexct.struts.logic.SiteXCTAssetTableUserObject;
import com.garderen.ext.templating.client.javabean.SiteCTFormatMap;
import com.garderen.util.CustomerMsg;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Returns a vgnActionForward that either closes the SPF window or opens the Site-Content Type Format Map Property page.
 */
public class OpenSiteCTFormatMapAction extends SPFAction
{
    public OpenSiteCTFormatMapAction()
    {
    }

    /**
     * On errors the only course of action offered is to close the window.
     */
    protected ActionForward getDefaultErrorActionForward()
    {
        // The error forward only closes the window and offers no retry path.
        VgnActionForward af = new VgnActionForward();
        af.setContext("/AppConsole");
        af.setPath("/secure/common/windowClose.jsp");
        return af;
    }

    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response)
    {
        // This attribute is set only by doPerform in the same request, so it is null whenever
        // doPerform stored no map id.
        String siteFormatMapId = (String) request.getAttribute("siteFormatMapId");
        String spfMask = request.getParameter("spfMask");
        VgnActionForward vaf = new VgnActionForward();
        vaf.setContext("/AppConsole");
        StringBuffer sb = new StringBuffer();
        if (siteFormatMapId != null)
        {
            sb.append("/secure/cmaViewer.do");
            sb.append("?spfAId=").append(siteFormatMapId);
            // The incoming spfMask is replaced by a fixed value whenever the format-map page is
            // opened.
            spfMask = "000010^refresh";
            sb.append("&spfMask=").append(spfMask);
        }
        else
        {
            // Without a map id there is nothing to show, so the window is simply closed.
            sb.append("/secure/common/windowClose.jsp");
        }
        vaf.setPath(sb.toString());
        vaf.setRedirect(true);
        return vaf;
    }

    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors)
        throws ApplicationException,ValidationException,AuthorizationException,java.io.IOException,javax.servlet.ServletException
    {
        String spfRP = request.getParameter("spfRP");
        String spfAId = request.getParameter("spfAId");
        // Work starts only when spfRP is exactly 40 characters long and spfAId is present; any
        // other input goes to the else branch and throws.
        if (spfRP != null && spfRP.length() == 40 && spfAId != null)
        {
            // Both ids are resolved as content-management references to managed objects of any
            // type.
            ManagedObject contextMo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(spfRP));
            ManagedObject selectedMo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(spfAId));
            // If either lookup finds nothing, no attribute is set, and getActionForward then
            // closes the window.
            if (contextMo != null && selectedMo != null)
            {
                ContentType ct = null;
                Site site = null;
                // extract the ContentType and Site
                if (contextMo instanceof ContentType)
                {
                    // The context object fills at most one of the two slots; the selected object
                    // may fill the other.
                    ct = (ContentType) contextMo;
                }
                else if (contextMo instanceof Site)
                {
                    site = (Site) contextMo;
                }

                // The selected object is checked second, so it wins when both objects have the
                // same type. For example, two content types leave ct as the selected one and site
                // null, which throws below.
                if (selectedMo instanceof ContentType)
                {
                    ct = (ContentType) selectedMo;
                }
                else if (selectedMo instanceof Site)
                {
                    site = (Site) selectedMo;
                }

                // A format map needs one Site and one ContentType, so a missing slot is reported
                // as an unsaved object.
                if (ct == null || site == null)
                {
                    String msg =
                        "Please save the current object before trying to define a Format for the site-content type association.";
                    throw ValidationException.getOne(
                            this,
                            CustomerMsg.getMsgObject(msg),
                            new Exception(msg));
                }

                // get the SiteCTFormatMap for the Site-ContentType association
                SiteCTFormatMap fm = SiteCTFormatMap.findSiteCTFormatMapBySiteCT(site.getId().getId(), ct.getId().getId());
                // An existing map is reused, and only its content-management id is passed on to
                // getActionForward.
                if (fm != null)
                {
                    request.setAttribute("siteFormatMapId", fm.getContentManagementId().getId());
                }
                else
                {
                    // if one doesn't exist, get the SiteContentTypeAssocData object
                    ContentTypeRef ctRef = new ContentTypeRef(ct);
                    // The site's content-type associations are searched for the association that
                    // matches ct.
                    SiteContentType siteContentType = SiteContentType.findBySite(new SiteRef(site));
                    SiteContentTypeAssocData sctad =
                        SiteXCTAssetTableUserObject.getSiteContentTypeAssocData(siteContentType, ctRef);

                    // A null result means the association does not yet exist in saved data, so no
                    // map can be created for it.
                    if (sctad == null)
                    {
                        // then throw an error
                        String msg =
                            "Please save the current Object before defining a Format for the Site-Content Type association.";
                        throw ValidationException.getOne(
                                this,
                                CustomerMsg.getMsgObject(msg),
                                new Exception(msg));
                    }
                    else
                    {
                        // ... and create the one that doesn't exist
                        fm = SiteCTFormatMap.create(sctad.getId().getId());
                        // The id of the newly created map is stored exactly as in the existing-map
                        // case, so getActionForward treats both cases the same way.
                        request.setAttribute("siteFormatMapId", fm.getContentManagementId().getId());
                    }
                }
            }
        }
        else
        {
            String msg =
                "Please save the current object before trying to define a Format for the site-content type association.";
            // Reached on a bad spfRP length or a missing spfAId, and reported with the same
            // save-first message as above.
            throw ValidationException.getOne(
                    this,
                    CustomerMsg.getMsgObject(msg),
                    new Exception(msg));
        }
    }
}
