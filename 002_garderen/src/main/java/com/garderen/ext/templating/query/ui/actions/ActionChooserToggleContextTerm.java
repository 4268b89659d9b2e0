/*
 * Rebuilds the chooser page through ActionChooser, with the stack push suppressed, when the
 * context-term toggle is used. It then clears the single and multi value attributes, so the page
 * opens with no preset value.
 */
package com.garderen.ext.templating.query.ui.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.ui.UIAction;
import com.garderen.ext.templating.util.RequestContext;

import javax.servlet.http.HttpServletRequest;

public class ActionChooserToggleContextTerm implements UIAction
{

  public String invoke(RequestContext context)
    throws ApplicationException
  {
    HttpServletRequest request = context.getRequest();
    ActionChooser action = new ActionChooser();
    request.setAttribute("com.garderen.chooser.suppress.uri.push", Boolean.TRUE);

    String uri = action.invoke(context);

    //now clear the values returned since they weren't for this page load
    request.setAttribute("com.garderen.chooser.value", null);
    request.setAttribute("com.garderen.chooser.multi.value", null);

    return uri;
  }
}
