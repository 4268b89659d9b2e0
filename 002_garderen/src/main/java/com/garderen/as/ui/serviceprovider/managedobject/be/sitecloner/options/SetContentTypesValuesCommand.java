/*
 * Applies the copy and path options from the request to the selected content-type rows of the site
 * clone options. SetValuesCommand.handle passes in the rows whose relation ids matched the
 * request. This method normalizes the two options, checks the site's default path when "explicit"
 * is chosen, and resolves a per-type default path for "ct". It then writes copyoption, cloneoption
 * and targetprjid onto each row. Problems are added to errors rather than thrown.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.SiteCloneUtils;
import com.garderen.util.CustomerMsg;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class SetContentTypesValuesCommand extends SetValuesCommand
{
  public SetContentTypesValuesCommand()
  {
  }

  protected void processRows(PropertyPage page, HttpServletRequest request, AttributedObject[] aoArray, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException
  {
    // get the selected parameter
    String copyOption = request.getParameter("copyOption");
    String pathOption = request.getParameter("pathOption");
    // collect the default path from the site
    SiteCloneOptions ci = (SiteCloneOptions)page.getAttribute("vignette.coe.ContentInstance");
    // The site-wide default path held in the clone options, used as the target for the "explicit"
    // path option.
    String pathId = (String)ci.getAttributeValue("defaultprjid");
    // only accept pathOption and pathId = "" unless copyOption == "clone"
    if (!"clone".equals(copyOption))
    {
      pathOption = "";
      pathId = "";
    }
    // validate pathId if pathOption == explicit, otherwise clear it
    if ("explicit".equals(pathOption))
    {
      // check pathId value
      if (pathId == null || pathId.length() != 40)
      {
        // Returns before any row is changed, so a missing or malformed default path leaves all
        // rows as they were.
        errors.add(ValidationException.class.getName(), new VgnActionError(CustomerMsg.getMsgObject("No Default Path Specified.")));
        return;
      }
    }
    else
    {
      // Every path option other than "explicit" starts from an empty target; only "ct" can fill it
      // per row below.
      pathId = "";
    }
    // walk the rows and add appropriate settings
    for (int i = 0; i < aoArray.length; i++)
    {
      // per object, must reset this value
      String targetPathId = pathId;
      // targetPathId starts again from the shared pathId for each row, so a content-type path
      // found for one row does not carry over to the next.
      String ctId = (String)aoArray[i].getAttributeValue("ctid");
      // Rows without a 40-character ctid are skipped and keep their values.
      if (ctId != null && ctId.length() == 40)
      {
        if ("ct".equals(pathOption))
        {
        	// collect the default path from the content type
          ContentType ct = ContentType.findByContentManagementId(new ManagedObjectVCMRef(ctId), new RequestParameters(true));
          String ctPathId = null;
          if (ct != null)
          {
            // get the path id
            String path = ct.getData().getDefaultLogicalPath();
            // The content type's default logical path is mapped to a project, and that project's
            // id becomes the row's target.
            Project p = Project.findProjectByPath(path);
            if (p != null)
              ctPathId = p.getProjectData().getId().getId();
            // When no project is found, an error is recorded but the row is still written below,
            // with the empty shared target.
            if (ctPathId != null)
              // override pathId for this object
              targetPathId = ctPathId;
            else
              errors.add(ValidationException.class.getName(), new VgnActionError(CustomerMsg.getMsgObject("No Default Path for Content Type " + ct.getData().getDisplayName())));
          }
        }       
        // descriptors cannot be referenced, report an error instead
        if ("ref".equals(copyOption) && SiteCloneUtils.isDescriptor(ctId))
        {
          // A descriptor row under "ref" gets an error and keeps its old values, while the other
          // rows are still updated.
          errors.add(ValidationException.class.getName(), new VgnActionError(CustomerMsg.getMsgObject("Invalid Action specified: Descriptor Content Instances must be cloned.")));
        }
        else
        {                    
          // All three attributes are written together, so a row's copy option, path option and
          // target always come from the same request.
          aoArray[i].setAttributeValue("copyoption", copyOption);
          aoArray[i].setAttributeValue("cloneoption", pathOption);
          aoArray[i].setAttributeValue("targetprjid", targetPathId);
        }
      }
    }    
  }
}
