/*
 * Drives creating a content instance in context through a hierarchy browser. setup reads the
 * creation parameters from the request and stores them as session variables keyed by hbId.
 * performAfterHierarchyBrowser later reads those variables back and removes them, normalizes them
 * against the chosen content type and redirects to a creation URL built from them, so setup must
 * run first for the same hbId. isChannelContextual caches a site id in the same session scope;
 * that site id then switches the service provider, root path, memory use, user object and target
 * project between site-based browsing and content-type browsing.
 */
package com.garderen.as.ui.console;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.as.ui.cm.coe.struts.action.NewInstanceSelectionAction;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorServiceProvider;
import com.garderen.as.ui.serviceprovider.common.assetselector.AssetSelectorUserObject;
import com.garderen.as.ui.serviceprovider.managedobject.ProjectBackedObjectTypeContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.SiteServiceProvider;
import com.garderen.as.ui.serviceprovider.site.CTXSiteUserObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.VgnException;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action creates a new content instance based on its Content Type Definition (CTD).
 * Parameters:
 *        spfOT - The MO id of the Content Type Definition to use
 *        spfChannelId - The caret separated MO ids of the channels. Optional.
 *        spfSiteId - The MO id of the site.
 *        spfTaxId - The caret separated MO ids of the taxonomy nodes. Optional.
 *        spfProjId - The MO id or the path of the project. Optional. Can be "useSourcePath" meaning use the source path
 *    spfRPath - The Resource path. Optional.
 *    spfLPath - The Content path. Optional
 *        spfJSName - The name of the javascript function. Optional.
 *        spfJSArgs - The javascript arguments. Optional.
 *        spfMask - Optional.
 *   spfAttributes - Optional.
 *   spfCustom - Optional.
 *   spfChannelUse - "none" or "source" drops spfChannelId when a source is given. Optional.
 *   spfTaxUse - "none" or "source" drops spfTaxId when a source is given. Optional.
 *   spfAttrUse - Optional.
 *        spfSourceId - The MO id of the content instance whose content type is used
 **/
public class ContentItemInContextCreatorAction extends NewInstanceSelectionAction
{
    /**
     * Context and action path used by getForwardingContext and getForwardingAction to build the
     * redirect at the end of performAfterHierarchyBrowser; subclasses can change the target by
     * overriding those getters rather than these constants.
     */
    private static final String FORWARDING_CONTEXT = "/AppConsole";
    private static final String FORWARDING_ACTION = "/secure/newInstanceInContextCreator.do";



    @Override
    protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors) throws com.garderen.as.ui.spf.SPFException
    {
        // The superclass runs first, and its return value is passed back unchanged at the end;
        // this override only adds session variables.
        boolean newSession = super.setup(request, hbId, forceCreate, errors);

        String spfOT = request.getParameter("spfOT");
        String spfChannelId = request.getParameter("spfChannelId");
        String spfTaxId = request.getParameter("spfTaxId");
        String spfProjId = request.getParameter("spfProjId");
        String spfRPath = request.getParameter("spfRPath");
        String spfLPath = request.getParameter("spfLPath");
        String spfJSName = request.getParameter("spfJSName");
        String spfJSArgs = request.getParameter("spfJSArgs");
        String spfMask = request.getParameter("spfMask");
        String spfAttributes = request.getParameter("spfAttributes");
        String spfSourceId = request.getParameter("spfSourceId");
        String spfChannelUse = request.getParameter("spfChannelUse");
        String spfTaxUse = request.getParameter("spfTaxUse");
        String spfAttrUse = request.getParameter("spfAttrUse");
        String spfCustom = request.getParameter("spfCustom");
        ContentType ct = null;
        // Only a 40-character spfSourceId triggers the source lookup; any other value skips it and
        // clears the three *Use flags, so those flags never reach the session without a source id.
        if (spfSourceId != null && spfSourceId.length()==40)
        {
            try
            {
                // If the lookup throws ApplicationException or ValidationException, the catches
                // below swallow it; ct stays null, spfOT keeps its request value, and the *Use
                // flags are not stored because the store calls below are skipped.
                ContentInstance ci = ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(spfSourceId));
                if (ci != null)
                {
                    ct = (ContentType)ci.getObjectType();
                    // A found source always overrides any spfOT given in the request with the id
                    // of the source's own content type.
                    spfOT = ct.getContentManagementId().getId();
                    setSessionVariable(request, hbId, "spfSourceId", spfSourceId);
                    // The literal "useSourcePath" is replaced by the source's logical path only
                    // here; without a found source it is kept as is and reaches normalizePath
                    // later.
                    if (spfProjId != null && spfProjId.equals("useSourcePath"))
                    {
                        spfProjId = ci.getLogicalPath();
                    }
                    // Only "none" or "source" drops the explicit channel list; any other value
                    // keeps spfChannelId from the request.
                    if (spfChannelUse != null && (spfChannelUse.equals("none") || spfChannelUse.equals("source")))
                    {
                        spfChannelId = null;
                    }
                    if (spfTaxUse != null && (spfTaxUse.equals("none") || spfTaxUse.equals("source")))
                    {
                        spfTaxId = null;
                    }
                }
                else
                {
                   // The id had the right length but matched no instance, so the *Use flags are
                   // treated as absent.
                   spfChannelUse = null;
                   spfTaxUse = null;
                   spfAttrUse = null;
                }
                // The *Use flags are stored only when non-empty, and only on this source path.
                if (spfChannelUse != null && spfChannelUse.length()>0)
                {
                    setSessionVariable(request, hbId, "spfChannelUse", spfChannelUse);
                }
                if (spfTaxUse != null && spfTaxUse.length()>0)
                {
                    setSessionVariable(request, hbId, "spfTaxUse", spfTaxUse);
                }
                if (spfAttrUse != null && spfAttrUse.length()>0)
                {
                    setSessionVariable(request, hbId, "spfAttrUse", spfAttrUse);
                }
            }
            catch (com.garderen.as.client.exception.ApplicationException ae)
            {
                // Nothing to do
            }
            catch (ValidationException ve)
            {
                // Nothing to do
            }
        }
        else
        {
            spfChannelUse = null;
            spfTaxUse = null;
            spfAttrUse = null;
        }


        // A content type taken from a source is already an id, so only a request-supplied spfOT is
        // normalized.
        if (ct == null)
        {
            spfOT = ContentItemInContextCreatorHelper.normalizeCTD(spfOT);
        }
        // spfOT is stored whenever it is non-null, even if empty, and its presence also sets the
        // bypass attribute.
        if (spfOT != null)
        {
            setSessionVariable(request, hbId, "spfOT", spfOT);
            //skip the hierarchy browser when the content type is already known
            request.setAttribute("SPFHBDA_BYPASS_BROWSER", "true");
        }
        // An explicit spfChannelId is stored as given, even when empty. Otherwise, when the
        // request came from the site service provider, the last element of the request path is
        // used as the channel. For example, path [root, site, chan] gives "chan", while
        // getSiteFromRequest takes "site" from index 1 of the same path.
        if (spfChannelId != null)
        {
            setSessionVariable(request, hbId, "spfChannelId", spfChannelId);
        }
        else if ( SiteServiceProvider.class.getName().equals( request.getParameter( "spfSPId" ) ) )
        {
          String[] pathArray = URLAction.getPathFromRequest( request );
          if (pathArray != null)
          {
            spfChannelId = pathArray[pathArray.length - 1];
            setSessionVariable( request, hbId, "spfChannelId", spfChannelId );
          }
        }
        // Each remaining parameter is stored only when it is non-null and non-empty, so blank
        // values disappear before performAfterHierarchyBrowser reads them.
        if (spfTaxId != null && spfTaxId.length()>0)
        {
            setSessionVariable(request, hbId, "spfTaxId", spfTaxId);
        }
        if (spfProjId != null && spfProjId.length()>0)
        {
            setSessionVariable(request, hbId, "spfProjId", spfProjId);
        }
        if (spfRPath != null && spfRPath.length()>0)
        {
            setSessionVariable(request, hbId, "spfRPath", spfRPath);
        }
        if (spfLPath != null && spfLPath.length()>0)
        {
            setSessionVariable(request, hbId, "spfLPath", spfLPath);
        }
        if (spfJSName != null && spfJSName.length()>0)
        {
            setSessionVariable(request, hbId, "spfJSName", spfJSName);
        }
        if (spfJSArgs != null && spfJSArgs.length()>0)
        {
            setSessionVariable(request, hbId, "spfJSArgs", spfJSArgs);
        }
        if (spfMask != null && spfMask.length()>0)
        {
            setSessionVariable(request, hbId, "spfMask", spfMask);
        }
        if (spfAttributes != null && spfAttributes.length()>0)
        {
            setSessionVariable(request, hbId, "spfAttributes", spfAttributes);
        }
        if (spfCustom != null && spfCustom.length()>0)
        {
            setSessionVariable(request, hbId, "spfCustom", spfCustom);
        }

        return newSession;
    }

    @Override
    public ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm actionForm,
                                     HttpServletRequest request, HttpServletResponse response,
                                     String hbId, ActionErrors errors)

        throws com.garderen.as.client.exception.ApplicationException,
               AuthorizationException,
               ValidationException

    {
        // All values are read before any of them is removed. Removing them afterwards means a
        // later run with the same hbId starts clean. spfSiteId is included here because
        // isChannelContextual caches it in the session.
        String spfChannelId = (String) getSessionVariable(request, hbId, "spfChannelId");
        String spfSiteId = (String) getSessionVariable(request, hbId, "spfSiteId");
        String spfTaxId = (String) getSessionVariable(request, hbId, "spfTaxId");
        String spfProjId = (String) getSessionVariable(request, hbId, "spfProjId");
        String spfRPath = (String) getSessionVariable(request, hbId, "spfRPath");
        String spfLPath = (String) getSessionVariable(request, hbId, "spfLPath");
        String spfOT = (String) getSessionVariable(request, hbId, "spfOT");
        String spfJSName = (String) getSessionVariable(request, hbId, "spfJSName");
        String spfJSArgs = (String) getSessionVariable(request, hbId, "spfJSArgs");
        String spfMask = (String) getSessionVariable(request, hbId, "spfMask");
        String spfAttributes = (String) getSessionVariable(request, hbId, "spfAttributes");
        String spfSourceId = (String) getSessionVariable(request, hbId, "spfSourceId");
        String spfCustom = (String) getSessionVariable(request, hbId, "spfCustom");
        String spfChannelUse = (String) getSessionVariable(request, hbId, "spfChannelUse");
        String spfTaxUse = (String) getSessionVariable(request, hbId, "spfTaxUse");
        String spfAttrUse = (String) getSessionVariable(request, hbId, "spfAttrUse");

        removeSessionVariable(request, hbId, "spfChannelId");
        removeSessionVariable(request, hbId, "spfSiteId");
        removeSessionVariable(request, hbId, "spfTaxId");
        removeSessionVariable(request, hbId, "spfProjId");
        removeSessionVariable(request, hbId, "spfRPath");
        removeSessionVariable(request, hbId, "spfLPath");
        removeSessionVariable(request, hbId, "spfOT");
        removeSessionVariable(request, hbId, "spfJSName");
        removeSessionVariable(request, hbId, "spfJSArgs");
        removeSessionVariable(request, hbId, "spfMask");
        removeSessionVariable(request, hbId, "spfAttributes");
        removeSessionVariable(request, hbId, "spfSourceId");
        removeSessionVariable(request, hbId, "spfCustom");
        removeSessionVariable(request, hbId, "spfChannelUse");
        removeSessionVariable(request, hbId, "spfTaxUse");
        removeSessionVariable(request, hbId, "spfAttrUse");
        if (spfOT == null)
        {
            // With no stored spfOT, the browser was not bypassed, so the type is taken from the
            // user's selection in the request.
            spfOT = URLAction.getSelectedIdFromRequest(request);
        }

        // Cleanup runs only after every needed session value has been copied into locals.
        cleanup(request, hbId);

        VgnActionForward af = new VgnActionForward();
        // With no content type, either given or selected, the response just closes the window.
        if (spfOT != null && spfOT.length()>0)
        {
            // verifyContentType is inherited and may throw before any lookup or URL building
            // happens.
            verifyContentType(spfOT);
            ContentType ct = ContentType.findByContentManagementId(new ManagedObjectVCMRef(spfOT));
            // Channels, taxonomies and paths are normalized only now that the content type is
            // known, because the channel and path normalizers take ct as an argument.
            spfChannelId = ContentItemInContextCreatorHelper.normalizeChannels(spfChannelId,ct);
            spfTaxId = ContentItemInContextCreatorHelper.normalizeTaxonomies(spfTaxId);
            spfProjId = ContentItemInContextCreatorHelper.normalizePath(spfProjId, ct);
            // A project path wins over the resource and content paths. For example, spfProjId "/p"
            // with spfRPath "/r" forwards only spfProjId.
            if (spfProjId != null)
            {
              spfRPath = null;
              spfLPath = null;
            }
            else
            {
              spfRPath = ContentItemInContextCreatorHelper.normalizePath(spfRPath, ct);
              spfLPath = ContentItemInContextCreatorHelper.normalizePath(spfLPath, ct);
            }
            StringBuffer sb = new StringBuffer();
            // The query string starts with the forwarding action and spfOT, for example
            // "/secure/newInstanceInContextCreator.do?spfOT=<id>". The helper then adds each
            // remaining parameter under its own name.
            sb.append(getForwardingAction()).append("?spfOT=").append(spfOT);
            ContentItemInContextCreatorHelper.addToPath(sb, spfChannelId, "spfChannelId");
            ContentItemInContextCreatorHelper.addToPath(sb, spfSiteId, "spfSiteId");
            ContentItemInContextCreatorHelper.addToPath(sb, spfTaxId, "spfTaxId");
            ContentItemInContextCreatorHelper.addToPath(sb, spfProjId, "spfProjId");
            ContentItemInContextCreatorHelper.addToPath(sb, spfRPath, "spfRPath");
            ContentItemInContextCreatorHelper.addToPath(sb, spfLPath, "spfLPath");
            ContentItemInContextCreatorHelper.addToPath(sb, spfJSName, "spfJSName");
            ContentItemInContextCreatorHelper.addToPath(sb, spfJSArgs, "spfJSArgs");
            ContentItemInContextCreatorHelper.addToPath(sb, spfMask, "spfMask");
            ContentItemInContextCreatorHelper.addToPath(sb, spfAttributes, "spfAttributes");
            ContentItemInContextCreatorHelper.addToPath(sb, spfSourceId, "spfSourceId");
            ContentItemInContextCreatorHelper.addToPath(sb, spfCustom, "spfCustom");
            ContentItemInContextCreatorHelper.addToPath(sb, spfChannelUse, "spfChannelUse");
            ContentItemInContextCreatorHelper.addToPath(sb, spfTaxUse, "spfTaxUse");
            ContentItemInContextCreatorHelper.addToPath(sb, spfAttrUse, "spfAttrUse");

            String path = sb.toString();
            af.setContext(getForwardingContext());
            af.setPath(path);
            // A redirect makes the browser issue a fresh request in the forwarding context,
            // carrying every value in the URL, since the session copies were removed above.
            af.setRedirect(true);
        }
        else
        {
            af.setContext(getForwardingContext());
            // The window-close page is reached in the same forwarding context without setting a
            // redirect.
            af.setPath("/secure/common/windowClose.jsp");
        }
        return af;
    }

    /**
     * Appends "&param=value" only when value is non-null; an empty string still yields "&param=".
     */
    private void addToPath(StringBuffer sb, String value, String param)
    {
        if (value != null)
        {
            sb.append("&").append(param).append("=").append(value);
        }
    }

    @Override
    protected String getTitle(HttpServletRequest request, Locale locale)
    {
        // The title is the localized message with key "4" from CoeActionMsg.
        return CoeActionMsg.getMsgObject("4").localize(locale);
    }

    protected String getForwardingAction()
    {
        return FORWARDING_ACTION;
    }

    protected String getForwardingContext()
    {
        return FORWARDING_CONTEXT;
    }

    @Override
    protected String getServiceProviderID(HttpServletRequest request, String hbId)
    {
        // By default the localized message "3" is used as the provider id; in a site context the
        // asset selector provider replaces it.
        String ret = CoeActionMsg.getMsgObject("3").localize(request.getLocale());

        if (isChannelContextual (request, hbId) != null)
        {
            ret = AssetSelectorServiceProvider.class.getName();
        }
        return ret;
    }

    @Override
    protected String getRootPath(HttpServletRequest request, String hbId) throws SPFException
    {
        // The superclass root path is computed first but replaced in both branches. In a site
        // context the root becomes "/" plus the site id. Otherwise it becomes the localized prefix
        // "21" plus "/" and the id of the content-type container.
        String ret = super.getRootPath(request, hbId);

        try{
          String siteId = isChannelContextual(request, hbId);
          if (siteId != null)
          {
            ret = "/"+siteId;
          }
          else
          {
            // Set the root path to the content type container
            ObjectType contentTypeObjectType = ObjectType.findByName("ContentType");
            ret = ServiceProviderCommonMsg.getMsgObject("21").localize(request.getLocale()) + "/"
                + (new ProjectBackedObjectTypeContainerAsset(null, contentTypeObjectType)).getId();
          }
        }
        catch (VgnException e){
          // Any VgnException raised while finding the object type or building the container is
          // rethrown as a fatal SPFException.
          throw SPFException.getOne( SPFErrorCode.FATAL_ERROR, this, e.getMsgObject(), e );
        }

        return ret;
    }

    @Override
    protected RequestParameters getRequestParameters(HttpServletRequest request, String hbId)
    {
        // In a site context the request parameters carry a site user object for the asset
        // selector. If the site lookup or user object creation fails, the parameters are returned
        // without one.
        RequestParameters reqParams = super.getRequestParameters(request, hbId);
        String siteId = isChannelContextual(request, hbId);
        if (siteId != null)
        {
            try
            {
                Site site = (Site)Site.findByContentManagementId(new ManagedObjectVCMRef(siteId));
                AssetSelectorUserObject asuo = CTXSiteUserObject.getUserObject(site, request.getLocale());
                reqParams.setUserObject(asuo);
            }
            catch (Exception e)
            {
                // Continue without a user object
            }
        }
        return reqParams;
    }

    @Override
    protected boolean isUseMemory(HttpServletRequest request, String hbId)
    {
        // Memory use is switched off whenever the browse is site-contextual; otherwise the
        // superclass decides.
        boolean ret = super.isUseMemory(request, hbId);
        if (isChannelContextual(request, hbId) != null)
        {
            ret = false;
        }
        return ret;
    }


    /**
     * Despite its name, this returns a site id or null and has a side effect. On the first call
     * for an hbId it computes the site with getSiteFromRequest and caches the result in the
     * session, including "" for "no site". That cached "" is non-null, so later calls skip the
     * recomputation and map it to null.
     */
    protected String isChannelContextual(HttpServletRequest request, String hbId)
    {
        String siteId = (String) getSessionVariable(request, hbId, "spfSiteId");
        if (siteId == null)
        {
            siteId = getSiteFromRequest(request);
            setSessionVariable(request, hbId, "spfSiteId", siteId);
        }
        if ("".equals(siteId))
        {
            siteId = null;
        }


        return siteId;
    }

    /**
     * Finds the site in priority order: element 1 of the request path when the site service
     * provider is named, then a 40-character spfSiteId, then the site of the first valid channel
     * in spfChannelId. If none applies, it returns "" rather than null.
     */
    protected String getSiteFromRequest(HttpServletRequest request)
    {
        String ret = "";
        String spfSPId = request.getParameter( "spfSPId" );
        String spfSiteId = request.getParameter("spfSiteId");
        String spfChannelId = request.getParameter("spfChannelId");
        if ( SiteServiceProvider.class.getName().equals( spfSPId ))
        {
          String[] pathArray = URLAction.getPathFromRequest( request );
          // The length check guarantees that index 1 exists. For example, a path [root, siteId]
          // yields siteId, while [root] yields "".
          if ( pathArray != null && pathArray.length > 1 )
          {
            ret = pathArray[1];
          }
        }
        else if (spfSiteId != null && spfSiteId.length()==40)
        {
            ret = spfSiteId;
        }
        else if (spfChannelId != null)
        {
            try
            {
                String channelId = ContentItemInContextCreatorHelper.getFirstValidChannelIdFromCaretSeparatedString(spfChannelId);
                if (channelId != null && channelId.length()==40)
                {
                    // Only a 40-character channel id is looked up. Any exception in the lookup or
                    // in resolving the site reference is caught below and leaves "".
                    Channel channel = Channel.findByContentManagementId(new ManagedObjectVCMRef(channelId),new com.garderen.as.client.common.RequestParameters(true));
                    if (channel != null)
                    {
                        ChannelData channelData = channel.getData();
                        SiteRef siteRef = channelData.getSiteRef();
                        ret = siteRef.asManagedObjectVCMRef().getId();
                    }
                }
            }
            catch (Exception e)
            {
                ret = "";
            }
        }
        return ret;
    }

    /**
     * Normalizes a caret separated list of channel ids.  Returns null if the
     * normalization fails.
     */
    protected String verifyChannelList(String spfChannelId)
    {
        // Normalizes the caret-separated channel list with no content type and maps a VgnException
        // to a null result.
        String ret = null;
        try
        {
            ret = ContentItemInContextCreatorHelper.normalizeChannels(spfChannelId,null);
        }
        catch (VgnException ve)
        {
            //Nothing to do
        }
        return ret;
    }

    @Override
    protected void verifyUserAuthorizationForProject(ObjectId destinationId)
        throws AuthorizationException, ApplicationException
    {
        // Adds nothing beyond the superclass check.
        super.verifyUserAuthorizationForProject(destinationId);
    }

    @Override
    protected String getTargetProjectId(HttpServletRequest request, String hbId) {
        // In a site context there is no target project (null); otherwise the superclass supplies
        // it.
        String ret = null;
        if (isChannelContextual(request, hbId) == null)
        {
           ret = super.getTargetProjectId(request, hbId);
        }
        return ret;
    }
}
