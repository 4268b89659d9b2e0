package com.garderen.ext.templating.util;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.PageLayout;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.Theme;
import com.garderen.ext.templating.segment.TargetingRuleEvalResult;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.servlet.jsp.PageContext;

/**
 * The 'default' RequestContext implementation.
 * 
 */
public class DefaultRequestContext extends RequestContext implements Serializable
{
  /**
   * State for a single request. Fields such as theme, pageLayout, requestTime and locale are
   * declared in RequestContext.
   */
  private ManagedObject primaryRequestedObject;
  private Channel requestedChannel;
  private Site currentSite;
  private Template cachedTemplate;
  private String vapMenuItemId;
  private String segmentProfileId;
  private Set<TargetingRuleEvalResult> targetingRuleEvalResultSet;
  private List<String> hiddenChannelsList;

  private static ContextLogger LOG = LoggingManager.getContextLogger(DefaultRequestContext.class);

  /**
   * Constructs an empty instance.
   */
  protected DefaultRequestContext()
  {
  }

  /**
   * Constructs an initial instance.
   * 
   * @param pageContext the current JSP page context
   */
  DefaultRequestContext(PageContext pageContext)
  {
    // This logs before the page context is set.
    if (LOG.isDebugEnabled())
      LOG.debug("New RequestContext created: " + this);
    setPageContext(pageContext);
    requestTime = new Date();
  }

  /**
   * Constructs an initial instance using the specified objects.
   * 
   * @param out a writer to use instead of the page writer
   * @param requestTime current date and time to use for the request
   * @param locale locale to use for the request
   */
  DefaultRequestContext(PrintWriter out, Date requestTime, Locale locale)
  {
    // With no page context, output goes to altWriter. A null requestTime falls back to the current
    // time. Only this constructor calls initProfile.
    this.pageContext = null;
    altWriter = out;
    this.requestTime = (requestTime != null ? requestTime : new Date());
    this.locale = locale;
    initProfile();
  }

  /**
   * Returns the primary requested ManagedObject.
   * 
   * @return primary requested ManagedObject set
   */
  public ManagedObject getPrimaryRequestedObject() throws ApplicationException
  {
    return primaryRequestedObject;
  }

  /**
   * Sets the primary requested ManagedObject. If null is passed, no rendering dependencies are added.
   * 
   * @param mo the primary requested ManagedObject to be set
   */
  public void setPrimaryRequestedObject(ManagedObject mo) throws ApplicationException
  {
    // The field is assigned before the null check, so passing null clears the previous object
    // without adding dependencies.
    primaryRequestedObject = mo;
    if (mo == null)
    {
      return;
    }
    if (mo.getContentManagementId() != null)
    {
      String primaryRequestedObjectID = mo.getContentManagementId().getId();
      addRenderingDependency(primaryRequestedObjectID);
      if (LOG.isDebugEnabled())
        LOG.debug("Setting primary requested object: " + primaryRequestedObjectID);
    }
    // Adds the object type's id as a dependency too, whether or not the object has its own id.
    // Assumes getObjectType() is non-null.
    if (mo.getObjectType().getContentManagementId() != null)
    {
      addRenderingDependency(mo.getObjectType().getContentManagementId().getId());
    }
  }

  /**
   * Sets the current Site.
   * 
   * @param site the current Site.
   * @throws ApplicationException
   */
  public void setCurrentSite(Site site) throws ApplicationException
  {
    currentSite = site;
    if (site != null)
    {
      if ((site.getContentManagementId() != null) && (LOG.isDebugEnabled()))
        LOG.debug("Setting site: " + site.getContentManagementId().getId());
      // A rendering dependency on the site is added only for render requests.
      if (isRenderRequest() && (site.getContentManagementId() != null))
        addRenderingDependency(site.getContentManagementId().getId());

      // The session name and HPD defaults are set for every non-null site, render request or not.
      setCurrentSiteInSession(site);
      setSiteHPDDefaults(site);
    }
  }

  protected void setCurrentSiteInSession(Site currentSite) throws ApplicationException
  {
    if (currentSite != null)
    {
      if (LOG.isDebugEnabled())
      {
        LOG.debug("Entering setCurrentSiteInSession. currentSite name=" + currentSite.getName());
        // This comparison runs only for debug logging; the session value is overwritten either
        // way.
        if (!currentSite.getName().equals(getRequest().getSession().getAttribute("com.garderen.siteinfo.currentsite")))
        {
          LOG.debug("Overriding site name in session with new value. current value=" + getRequest().getSession().getAttribute("com.garderen.siteinfo.currentsite"));
        }
      }
      // Store the current site name in the session
      getRequest().getSession().setAttribute("com.garderen.siteinfo.currentsite", currentSite.getName());

    }
  }

  /**
   * Return the Template for this request.
   * 
   * @return the Template set for this request
   * @throws ApplicationException if there is a problem accessing the Template
   */
  public Template getTemplateForRequest() throws ApplicationException
  {
    return cachedTemplate;
  }

  /**
   * Sets the Template to use for this request.
   * 
   * @param template the Template to use.
   */
  public void setTemplateForRequest(Template template)
  {
    if (LOG.isDebugEnabled() && (template != null) && (template.getContentManagementId() != null))
    {
      LOG.debug("Setting template: " + template.getContentManagementId().getId());
    }
    // The template is cached before the attribute read, so it stays set even if that read fails.
    cachedTemplate = template;

    try
    {
      // type 1 is a JSP template
      if (template != null && 1 == template.getType())
      {
        vapMenuItemId = (String) template.getAttributeValue("JSPURIVAPMenuItem");
      }
    }
    catch (ApplicationException e)
    {
      if (LOG.isErrorEnabled())
      {
        LOG.error(" An error occured while getting vapMenuItemId ");
      }
      // On failure the menu item id is cleared rather than left from an earlier template.
      vapMenuItemId = null;

    }
    
  }

  /**
   * returns the VAP MenuItemId
   * 
   * @return the VAP MenuItemId
   */
  public String getVapMenuItemId()
  {
    return vapMenuItemId;
  }

  /**
   * Sets the viewed OID for this request.
   */
  public void setRequestOIDString(String oid)
  {
    requestedOid = oid;
  }

  /**
   * Sets the request path for this request.
   */
  public void setRequestPath(String path)
  {
    if (LOG.isDebugEnabled())
      LOG.debug("Setting request path: " + path);
    requestedPath = path;
  }

  /**
   * Returns the requested Channel.
   */
  public Channel getRequestedChannel() throws ApplicationException
  {
    return requestedChannel;
  }

  /**
   * Returns the current Site.
   */
  public Site getCurrentSite() throws ApplicationException
  {
    return currentSite;
  }

  /**
   * Sets the requested Channel.
   */
  public void setRequestedChannel(Channel c)
  {
    requestedChannel = c;
    // A null channel, or one without an id, is still stored but adds no dependency.
    if ((c != null) && (c.getContentManagementId() != null))
    {
      addRenderingDependency(c.getContentManagementId().getId());
      if (LOG.isDebugEnabled())
        LOG.debug("Setting requested channel: " + c.getContentManagementId().getId());
    }
    else if (LOG.isDebugEnabled())
    {
      LOG.debug("Setting requested channel: null");
    }
  }

  /**
   * Sets the requested channel Id.
   * 
   * @param channelId
   */
  public void setRequestedChannelId(ManagedObjectVCMRef channelId)
  {
    requestedChannelId = channelId;
    if (LOG.isDebugEnabled())
      LOG.debug("Setting channelId: " + channelId.getId());
  }

  /**
   * Updates this RequestContext using the information from the other. For example, if the other's 'noCache' setting is true, this context's 'noCache' is set to true. Another example, if the other has dependencies
   * specifed, the same are added to this RequestContext.
   * 
   * @param other the other RequestContext to update from
   */
  public void update(RequestContext other)
  {
    // Updating from itself is a no-op, so its own region dependencies are not added twice.
    if (other == this)
      return;
    if (LOG.isDebugEnabled())
      LOG.debug("Updating using: " + other);
    // update() can only turn noCache on, never off.
    if (other.isNoCache())
      setNoCache(true);
    // Only noCache and region dependencies are merged; all other fields are left as they are.
    List otherCurRegionDeps = other.getRegionDependencies();
    if ((otherCurRegionDeps != null) && (otherCurRegionDeps.size() > 0))
      addRegionDependencies(otherCurRegionDeps);

  }

  /**
   * Retrieves the current Theme.
   * 
   * @return theme
   */
  public Theme getTheme() throws ApplicationException
  {
    return theme;
  }

  /**
   * Sets the current Theme.
   * 
   * @param theme the Theme to set.
   */
  public void setTheme(Theme theme)
  {
    this.theme = theme;
    if ((LOG.isDebugEnabled()) && (theme != null) && (theme.getContentManagementId() != null))
      LOG.debug("Setting theme: " + theme.getContentManagementId().getId());
  }

  /**
   * Retrieves the PageLayout.
   * 
   * @return pageLayout
   */
  public PageLayout getPageLayout() throws ApplicationException
  {
    return pageLayout;
  }

  /**
   * Sets the PageLayout.
   * 
   * @param pageLayout the pageLayout to set.
   */
  public void setPageLayout(PageLayout pageLayout)
  {
    this.pageLayout = pageLayout;
    if ((LOG.isDebugEnabled()) && (pageLayout != null) && (pageLayout.getContentManagementId() != null))
      LOG.debug("Setting page layout: " + pageLayout.getContentManagementId().getId());
  }

  /**
   * Returns the segment profile id
   * 
   * @return the segment profile id
   */
  public String getSegmentProfileId()
  {
    return segmentProfileId;
  }

  /**
   * Sets the segment profile id
   */
  public void setSegmentProfileId(String segmentProfileId)
  {
    this.segmentProfileId = segmentProfileId;
  }

  /**
   * Returns the targeted goal segment set
   * 
   * @return the Set containing TargetingRuleEvalResult instances
   */
  public Set<TargetingRuleEvalResult> getTargetingRuleEvalResultSet()
  {
    return this.targetingRuleEvalResultSet;
  }

  /**
   * Sets the targeted goal segment set
   * 
   * @param result the Set contains TargetingRuleEvalResult instances
   */
  public void setTargetingRuleEvalResultSet(Set<TargetingRuleEvalResult> result)
  {
    // Stores the caller's set itself, so later changes to it show through the getter.
    targetingRuleEvalResultSet = result;
  }

  /**
   * Returns the List of hidden channels
   * 
   * @return List of hidden channels
   */
  public List<String> getHiddenChannelEvalResult()
  {
    return this.hiddenChannelsList;
  }

  /**
   * Sets the List of hidden channels in the context.
   * 
   * @param hiddenChannelsList the List of hidden channels
   */
  public void setHiddenChannelEvalResult(List<String> hiddenChannelsList)
  {
    // Stores the caller's list itself, so later changes to it show through the getter.
    this.hiddenChannelsList = hiddenChannelsList;
  }
}
