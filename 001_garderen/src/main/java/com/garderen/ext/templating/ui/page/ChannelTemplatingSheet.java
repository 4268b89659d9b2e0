/*
 * Property sheet for a channel's templating settings. For an existing channel, init reads the
 * channel's id from the page attribute "consolePropertyObjectId" and loads its Page. When there is
 * no Page and the session holds a template id under "hb_results", init removes that attribute and
 * creates the channel's Page from the template. It then resolves the id of the site the channel
 * belongs to. For a new channel all three fields stay null.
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

    public ChannelTemplatingSheet() {
        super();
    }

    public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException {
        // The base initialization runs before the checks below, which read the property page
        // through isChannelNew.
        super.doInit(mapping, page, request, errors);

        if(!isChannelNew()){
            setChannelVCMId((String)page.getAttribute("consolePropertyObjectId"));
            setChannelPage(Page.findById(getChannelVCMId()));

            if(getChannelPage()==null){
                //check for newly selected template...
                VgnSession session = VgnSessionMgr.getSession(request);
                // A template id left in the session by a prior selection step, if any.
                String templateVCMId = (String)session.getAttribute("hb_results");
                if(templateVCMId!=null){
                    Template template = (Template)ContentUtil.getManagedObject(new ManagedObjectVCMRef(templateVCMId));
                    // The attribute is removed as soon as it is read, even when the template
                    // lookup returns null, so one selection is used at most once.
                    session.removeAttribute("hb_results");
                    if(template!=null){
                        // create the page for this channel from the selected template
                        Page channelPage = Page.create(getChannelVCMId(), template.getId());
                        setChannelPage(channelPage);
                    }
                }
            }

            // The site is resolved from the channel id whether or not a Page was found or created.
            setSiteVCMId(getChannelVCMId());
        }
    }

    public boolean isChannelNew()
        throws ApplicationException
    {
	      return getPropertyPage().isNewObject();
	}

    public String getChannelVCMId() {
        return channelVCMId;
    }

    private void setChannelVCMId(String value) {
        this.channelVCMId = value;
    }

    /**
     * False for new channels and for existing ones with no Page and no pending template selection.
     */
    public boolean hasPage() {
        return getChannelPage()!=null;
    }

    public Page getChannelPage() {
        return channelPage;
    }

    private void setChannelPage(Page value) {
        this.channelPage = value;
    }

    public String getSiteVCMId() {
        return siteVCMId;
    }

    /**
     * A null or empty id, or a channel that cannot be found, leaves siteVCMId unchanged; a
     * RemoteException becomes an ApplicationException.
     */
    private void setSiteVCMId(String channelVCMId) throws ApplicationException, ValidationException {
      //resolve the site of the given channel
      if (channelVCMId != null && channelVCMId.length() > 0)
      {
        try {
          Channel channel = Channel.findByContentManagementId(new ManagedObjectVCMRef(channelVCMId), new RequestParameters(true));
          if(channel!=null){

            ChannelData channelData = channel.getData();
            SiteRef siteRef = channelData.getSiteRef();
            // The site is reached through the channel's data and its site reference.
            Site site = siteRef.getSite();
            // this should be the site VCMId
            siteVCMId = site.getContentManagementId().toString();
          }
        }
        catch (RemoteException e) {
          throw SysUtil.getApplicationException(this, e);
        }
      }
    }

    /**
     * These three fields are set only from doInit and its helpers; the getters return null until
     * then.
     */
    private String channelVCMId = null;
    private Page channelPage = null;
    private String siteVCMId = null;
}
