/*
 * Starts a new publish job for a taxonomy by tagging the request and handing it to the inherited
 * doPerform.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.logging.Category;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class NewPublishTaxonomyJobAction extends NewJobAction
{
  private static final Category logger = Category.getInstance(NewPublishTaxonomyJobAction.class);

  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws com.garderen.as.client.exception.ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    // As with site jobs, the site id here is the single selected id in the request rather than a
    // path element.
    String id = URLAction.getSelectedIdFromRequest(request);
    // The site id, the type "taxonomy" and the action "publish" are placed on the request before
    // delegating, so the inherited doPerform can read them.
    request.setAttribute("SiteId", id);
    request.setAttribute(NewJobAction.TYPE, "taxonomy");
    request.setAttribute(NewJobAction.ACTION, "publish");
    super.doPerform(mapping, form, request, response, errors);
  }
}
