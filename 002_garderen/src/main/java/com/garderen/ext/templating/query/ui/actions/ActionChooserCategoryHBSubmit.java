/*
 * Handles the return from the category browser. It reruns ActionChooser with the stack push
 * suppressed, so the chooser page is rebuilt without pushing the builder page again. It then reads
 * the category id that the browser left in the session under "hb_results" and looks the category
 * up through TaxonomyOpsLogic. The category's path goes to chooser.jsp as the chosen value, and
 * the multi-values already posted are passed through unchanged.
 */
package com.garderen.ext.templating.query.ui.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.ext.templating.ui.UIAction;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

import javax.servlet.http.HttpServletRequest;

public class ActionChooserCategoryHBSubmit implements UIAction
{
  public String invoke(RequestContext context)
    throws ApplicationException
  {
    HttpServletRequest request = context.getRequest();
    ActionChooser action = new ActionChooser();
    request.setAttribute("com.garderen.chooser.suppress.uri.push", Boolean.TRUE);

    String uri = action.invoke(context);

    //After hb browser submits back to us,
    //we set the value returned so the chooser.jsp will use it
    VgnSession session = VgnSessionMgr.getSession(request, false);
    try
    {
      String categoryId = (String)session.getAttribute("hb_results");

      TaxonomyOpsLogic taxOps = TaxonomyOpsLogic.getInstance();

      // A null or empty id sets the value attribute to null, so chooser.jsp gets no preset value.
      if (categoryId != null && !categoryId.equals(""))
      {
        TaxonomyCategory tcat = taxOps.getTaxonomyCategory(new ObjectId(categoryId));
        String categoryPath = tcat.getPath();
        request.setAttribute("com.garderen.chooser.value", categoryPath);
      }
      else
      {
        request.setAttribute("com.garderen.chooser.value", null);
      }
    }
    catch (ValidationException validationException)
    {
      // Both checked lookup failures are rethrown as an ApplicationException that SysUtil builds
      // with this action as the source.
      throw SysUtil.getApplicationException(this, validationException);
    }
    catch (AuthorizationException authzException)
    {
      throw SysUtil.getApplicationException(this, authzException);
    }

    // The multi-value list is handed back as posted, so entries chosen earlier are kept across the
    // round trip.
    String values[] = request.getParameterValues("chooserFormMultiValue");
    request.setAttribute("com.garderen.chooser.multi.value", values);

    return uri;
  }
}
