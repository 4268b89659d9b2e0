/*
 * Handles the return from the channel browser. ActionChooser runs again with the stack push
 * suppressed, and then the id left in the session under "hb_results" is resolved to a managed
 * object. A channel is used directly; any other object is cast to a site, and that site's home
 * channel is used. The channel's id becomes the chooser value, and the posted multi-values are
 * copied back unchanged.
 */
package com.garderen.ext.templating.query.ui.actions;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.ext.templating.ui.UIAction;
import com.garderen.ext.templating.util.RequestContext;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

public class ActionChooserChannelHBSubmit implements UIAction
{

  public String invoke(RequestContext context)
    throws ApplicationException
  {
    HttpServletRequest request = context.getRequest();
    ActionChooser action = new ActionChooser();
    request.setAttribute("com.garderen.chooser.suppress.uri.push", Boolean.TRUE);

    String uri = action.invoke(context);

    //after hb browser submits back to us,
    //we set the value returned so the chooser.jsp will use it
    VgnSession session = VgnSessionMgr.getSession(request, false);
    try
    {
      String channelId = (String)session.getAttribute("hb_results");
      String categoryId = (String)session.getAttribute("hb_results");

      ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(channelId);
      Channel channel = null;
      ManagedObject mo = vcmRef.retrieveManagedObject();
      // If the reference resolves to nothing, channel stays null and no value attribute is set
      // here.
      if(mo != null){
        // check to see if mo is a channel or a site
        if(mo instanceof Channel){
          channel = (Channel) mo;
        }
        else {
          channel = ((Site) mo).getHomeChannel();
        }
      }
      if(channel != null){
        String value = channel.getId().getId();
        request.setAttribute("com.garderen.chooser.value", value);
      }
    }
    catch (RemoteException re) {}
    catch (ValidationException ve) {}

    String values[] = request.getParameterValues("chooserFormMultiValue");
    request.setAttribute("com.garderen.chooser.multi.value", values);

    return uri;
  }
}
