/*
 * Base action for dialogs that start a new publish or unpublish job. It supplies an empty JobAsset
 * as the new object. It defines the request-attribute keys and values that its subclasses set
 * before calling the inherited doPerform, and a helper that reads the site id from a URL path.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.ui.serviceprovider.common.struts.action.NewObjectAction;
import com.garderen.as.ui.serviceprovider.job.JobAsset;
import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;

import javax.servlet.http.HttpServletRequest;

public class NewJobAction
  extends NewObjectAction
{
  /**
   * Request-attribute key under which subclasses store the site id.
   */
  public static final String SITE_ID = "SiteId";

  public static final String SITE = "site";
  public static final String CHANNEL = "channel";
  public static final String CONTENT = "content";
  public static final String TAXONOMY = "taxonomy";
  public static final String BUSINESSOBJ = "businessobject";
  /**
   * Key for the content-type attribute. Its value is one of the five type strings above.
   */
  public static String TYPE = "type";

  public static final String PROMOTE = "publish";
  public static final String DEMOTE = "unpublish";
  /**
   * Key for the publish or unpublish attribute.
   */
  public static String ACTION = "action";

  public static String AUTOPRUNE = "autoPrune";
  public static String FORCEPUBLISH = "forcePublish";
  public static String EXPEDITE = "jobExpedite";

  /**
   * A new job starts as an empty JobAsset. Nothing from the request is copied into it here.
   */
  protected IServiceProviderAsset createAsset(HttpServletRequest request)
    throws SPFException
  {
      JobAsset emptyJob = new JobAsset();
      
      return emptyJob;
      
  }
  /**
   * Returns the second path element, e.g. {"root","s12","ch3"} gives "s12". It returns null for a
   * null path or for one with fewer than two elements.
   */
  protected String getSiteIdFromPath(String[] path)
  {
    if (path == null) {
      return null;
    }
    if (path.length < 2) {
      return null;
    }
    return path[1];
  }

}
