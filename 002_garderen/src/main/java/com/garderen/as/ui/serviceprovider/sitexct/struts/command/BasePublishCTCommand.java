/*
 * Publishes the content type held on the page to every site picked in the request; subclasses
 * choose the action through getPublishAction. The content type must itself be approved. A
 * SiteXCTMap then gathers the objects to ship for each site. Any unapproved object among them
 * stops the run and raises a confirmation prompt instead of a job. Otherwise one publish job per
 * site is created, checked, and then either launched or released. Prompts and failures go into
 * errors, and every path ends in the inherited refresh.
 */
package com.garderen.as.ui.serviceprovider.sitexct.struts.command;

import com.garderen.as.client.common.ContentPattern;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.RandomPattern;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.sitexct.SiteXCTMap;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.CustomerMsg;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class BasePublishCTCommand extends RefreshCommand
{

   public ActionForward handle(String command,
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response,
      ActionErrors errors)
      throws AuthorizationException,
      ValidationException,
      com.garderen.as.client.exception.ApplicationException
   {
      // get selected site ids and publish asset to the selected sites
      String[] siteIdArray = URLAction.getSelectedIdsFromRequest(request);
      // An absent or empty selection does nothing but refresh.
      if (siteIdArray != null && siteIdArray.length > 0)
      {
         // Only the value "publish" leads to any work below. Any other value leaves errors
         // unchanged and falls through to the refresh.
         String publishAction = getPublishAction();

         PropertyPage page = (PropertyPage)form;
         // Precondition: the page holds a ContentType under this key. A null would throw at the
         // status check just below.
         ContentType ct = (ContentType)PropertyUtils.getAttribute(page, "vgnASContentType");
         if (ct.getManagedObjectStatus().isApproved())
         {
            List badSites = new ArrayList();

            if ("publish".equals(publishAction))
            {
               // build content pattern by finding all approved instances of content type
               SiteXCTMap siteXCTMap = new SiteXCTMap();
               // Each selected id is registered as a site and given the content type, so the map
               // can later hand back an asset list per site.
               for (int i=0;i<siteIdArray.length;i++)
               {
                  SiteRef siteRef = siteXCTMap.addSite(siteIdArray[i]);
                  siteXCTMap.addContentType(siteRef, ct);
               }

               ManagedObject[] unapprovedMOArray = siteXCTMap.getUnapprovedObjects();
               // A single unapproved object holds back the whole batch, and no job is created for
               // any site.
               if (unapprovedMOArray.length > 0)
               {
                  // prompt to retry
                  com.garderen.util.MsgObject msg = CustomerMsg.getMsgObject("Unapproved object(s) found.");
                  VgnActionError vae = new VgnActionError(msg);

                  // With unapproved objects named A and B, the text is the header, a blank line,
                  // "A", "B", a blank line and then the question.
                  StringBuffer sb = new StringBuffer("Unapproved object(s) found: \n\n");
                  for (int i=0;i<unapprovedMOArray.length;i++)
                  {
                     ManagedObject mo = unapprovedMOArray[i];
                     sb.append(mo.getName()).append("\n");
                  }
                  sb.append("\nDo you want to approve them and continue ?");
                  vae.setConfirmationMsg(CustomerMsg.getMsgObject(sb.toString()));
                  // Confirming the prompt is wired to the client-side submitCMD function with the
                  // arguments "doRetryPublish" and true.
                  vae.setJsName("submitCMD");
                  vae.addJsArg("doRetryPublish");
                  vae.addJsArg(Boolean.TRUE);

                  // set unapproved asset array in page
                  page.setAttribute("UnapprovedAssets", unapprovedMOArray);
                  errors.add(ValidationException.class.getName(), vae);
               }
               else
               {
                  // for each site, initiate publish job
                  Map siteMap = siteXCTMap.getSiteMap();
                  Iterator iter = siteMap.keySet().iterator();
                  while (iter.hasNext())
                  {
                     SiteRef siteRef = (SiteRef)iter.next();
                     String siteName = siteXCTMap.getSiteName(siteRef);
                     DeploymentClient dc = new DeploymentClient(siteRef);
                     ContentPattern pattern = new RandomPattern(siteXCTMap.getAssetList(siteRef));
                     // Job name is the content type name, a space, then the current time as
                     // Date.toString() prints it. For example, a type called News gives "News "
                     // followed by that time.
                     DeploymentJobDefinition djd = new DeploymentJobDefinition(ct.getName() + " " + (new Date()).toString(), JobType.PUBLISH);
                     djd.setContentPattern(pattern, false);
                     JobReport jobReport = dc.createJob2(djd);

                     // A job with fatal exclusions, or one its report marks invalid, is released
                     // and its site name noted. The loop goes on, so one bad site does not stop
                     // the others.
                     if (jobReport.hasFatalExclusions() || !jobReport.isJobValid())
                     {
                        dc.releaseJob(jobReport.getJobData().getId());
                        badSites.add(siteName);
                     }
                     else
                     {
                        //now lets launch the job
                        dc.launchJob(jobReport.getJobData().getId());
                     }
                  }

                  // Failed sites are listed one per line after the header. Failures on A and B add
                  // "A\n" and "B\n".
                  if (badSites.size() > 0)
                  {
                     StringBuffer sb = new StringBuffer();
                     sb.append("An internal error occurred while publishing to the following sites: \n\n");
                     iter = badSites.iterator();
                     while (iter.hasNext())
                     {
                        sb.append((String)iter.next()).append("\n");
                     }
                     com.garderen.util.MsgObject msg = CustomerMsg.getMsgObject(sb.toString());
                     errors.add(ValidationException.class.getName(), new VgnActionError(msg));
                  }
               }
            }
         }
         else
         {
            // Reached only when the content type itself is unapproved. No site is contacted.
            com.garderen.util.MsgObject msg = CustomerMsg.getMsgObject("The Content Type " + ct.getName() + " is not approved.");
            VgnActionError vae = new VgnActionError(msg);
            errors.add(ValidationException.class.getName(), vae);
         }
      }
      return super.handle(command, mapping, form, request, response, errors);
   }

   /**
    * The action name that handle checks; "publish" is the only value it acts on.
    */
   protected abstract String getPublishAction();
}
