/*
 * Picks the publish, unpublish or failure forward for a channel or site asset, and rewrites it
 * into a redirect to that forward's path. The query carries the selected object, job type, content
 * type and location. doPerform stores the forward and the channel and site ids as request
 * attributes. getActionForward reads them, removes them and builds the final URL. For a channel c
 * in site s with publish, the query is spfSOs=c, vgnPubType=publish, vgnContentType=channel,
 * spfRP=/placeholder and spfLP=/s/c, joined by "&".
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Will create the ActionForward for publishing or unpublishing of a channel
 *
 */
public class JobChannelDispatcherAction extends SPFAction
{
    /**
     * Request attribute under which doPerform leaves the forward for getActionForward.
     */
    private static final String SHOW_CHANNEL_FORWARD = "PublichChannelForward";
    
    public JobChannelDispatcherAction()
    {
    }
    
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) 
            throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        String siteId = null;
        String spfAId = request.getParameter("spfAId");
        String publishAction = request.getParameter("publishAction");
        // Only a 40-character asset id is looked up; any other value, including a missing one,
        // selects the failure forward.
        if (spfAId != null && spfAId.length() == 40) {
            ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(spfAId), new RequestParameters(true));
            // A channel's site is found through its root channel's site reference. A site is its
            // own site id. Any other object type sets neither id.
            if (mo instanceof Channel) {
                request.setAttribute("channelId", spfAId);
                // get site ID
                Channel channel = (Channel)mo;
                Channel rootChannel = channel.getRootChannel();
                SiteRef siteRef = rootChannel.getData().getSiteRef();
                                
                siteId = siteRef.asManagedObjectVCMRef().getId();
                request.setAttribute("siteId", siteId);
            } else if (mo instanceof Site) {
                request.setAttribute("siteId", spfAId);
            }
            
            // Any publishAction other than "unpublish", including none, selects the publish
            // forward.
            if (publishAction != null && publishAction.equals("unpublish")) {
                request.setAttribute(SHOW_CHANNEL_FORWARD, mapping.findForward("unpublish"));
            } else {
                request.setAttribute(SHOW_CHANNEL_FORWARD, mapping.findForward("publish"));
            }
        } else {
            // response error page goes here
            request.setAttribute(SHOW_CHANNEL_FORWARD, mapping.findForward("failure"));
        }
    }
    
    @SuppressWarnings("deprecation")
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        ActionForward forward = (ActionForward)request.getAttribute(SHOW_CHANNEL_FORWARD);
        String channelId = (String)request.getAttribute("channelId");
        String siteId = (String)request.getAttribute("siteId");
        // The attributes are removed once read, so a second call on the same request finds no
        // forward and falls back to the error page.
        request.removeAttribute(SHOW_CHANNEL_FORWARD);
        request.removeAttribute("siteId");
        request.removeAttribute("channelId");
        // A forward with no name cannot be matched against publish or unpublish, so it also goes
        // to the error page.
        if (forward != null && forward.getName() != null) {
            String path = forward.getPath();
            // Keeps only the part before the first "?", so "/x.do?a=1" becomes "/x.do", and the
            // query below replaces any configured one.
            StringTokenizer st = new StringTokenizer(path, "?", false);
            path = st.nextToken();
            StringBuffer pathBuffer = new StringBuffer(path);
            // Both ids mean a channel job, located at /site/channel.
            if (channelId != null && siteId != null) {
                if (forward.getName().equals("publish")) {
                    pathBuffer.append("?" + 
                                        "spfSOs" + "=" + channelId + "&" + 
                                        "vgnPubType" + "=" + "publish" + "&" + 
                                        "vgnContentType" + "=" + "channel" + "&" + 
                                        "spfRP" + "=" + "/placeholder" + "&" + 
                                        "spfLP" + "=" + "/" + siteId + "/" + channelId);
                } else if (forward.getName().equals("unpublish")) {
                    pathBuffer.append("?" + 
                                        "spfSOs" + "=" + channelId + "&" + 
                                        "vgnPubType" + "=" + "unpublish" + "&" + 
                                        "vgnContentType" + "=" + "channel" + "&" + 
                                        "spfRP" + "=" + "/placeholder" + "&" + 
                                        "spfLP" + "=" + "/" + siteId + "/" + channelId);
                }
            } else if (channelId == null && siteId != null) {
                // A site id alone means a site job, whose object and location are the site itself.
                if (forward.getName().equals("publish")) {
                    pathBuffer.append("?" + 
                                        "spfSOs" + "=" + siteId + "&" + 
                                        "vgnPubType" + "=" + "publish" + "&" + 
                                        "vgnContentType" + "=" + "site" + "&" + 
                                        "spfRP" + "=" + "/placeholder" + "&" + 
                                        "spfLP" + "=" + "/" + siteId);
                } else if (forward.getName().equals("unpublish")) {
                    pathBuffer.append("?" + 
                                        "spfSOs" + "=" + siteId + "&" + 
                                        "vgnPubType" + "=" + "unpublish" + "&" + 
                                        "vgnContentType" + "=" + "site" + "&" + 
                                        "spfRP" + "=" + "/placeholder" + "&" + 
                                        "spfLP" + "=" + "/" + siteId);
                }
            }
            // The mask is added with "?" when no query was built, as for the failure forward or a
            // missing site id, and with "&" otherwise.
            String spfMask=request.getParameter("spfMask");
            if (spfMask!=null && spfMask.length()>0)
                pathBuffer.append(pathBuffer.indexOf("?") < 0 ? "?spfMask=" : "&spfMask=").append(spfMask);
            // The configured forward is shared by all requests, so a copy carries this request's
            // path; a VgnActionForward, such as failure, keeps its context.
            ActionForward pathForward = (forward instanceof VgnActionForward) ? new VgnActionForward() : new ActionForward();
            if (forward instanceof VgnActionForward)
                ((VgnActionForward) pathForward).setContext(((VgnActionForward) forward).getContext());
            pathForward.setName(forward.getName());
            pathForward.setPath(pathBuffer.toString());
            // Always a redirect, so the query reaches the target as request parameters.
            pathForward.setRedirect(true);
            return pathForward;
        } 

        // no usable forward, so redirect to the error page
        ActionForward af = new ActionForward();
        // Fallback used when doPerform stored no forward or the forward had no name.
        af.setPath("/secure/errorPage.jsp");
        af.setRedirect(true);
        return af;
    }
}
