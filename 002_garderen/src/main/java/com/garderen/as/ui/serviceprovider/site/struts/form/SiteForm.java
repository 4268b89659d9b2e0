/*
 * Struts form bean behind a site property sheet that loads, holds and checks a site's editable
 * fields. On its first doInit call it looks up the site by the console object id and copies its
 * name, description, URL, application instance and template flag into the fields. It also resolves
 * the stored thumbnail, template, theme and layout references to display names, and it records the
 * site and its content type on the page. Later doInit calls only refresh the thumbnail from an
 * upload recorded in the session. doPopulate fixes the template checkbox value, and validateSubmit
 * checks the name and description of the SiteForm sheet held by a session-stored page.
 */
package com.garderen.as.ui.serviceprovider.site.struts.form;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.ObjectBasedSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.common.widgets.FileTransformingWidget;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.site.struts.logic.SiteLogic;
import com.garderen.authz.client.Capability;
import com.garderen.config.client.common.ConfigException;
import com.garderen.ext.templating.client.javabean.PageLayout;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.client.javabean.Theme;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * A form bean to display site property sheet fields.
 */


public class SiteForm extends BasePropertySheet implements Serializable, ObjectBasedSheet {
	
    /**
     * One logger shared by every instance; it is used only to log validation and lookup failures.
     */
    private static ContextLogger log =
            LoggingManager.getContextLogger(
                    SiteForm.class.getName());

	/**
	 * Text fields start as empty strings, so a new site shows blanks rather than nulls.
	 * appInstanceName alone starts as null, and doInit treats null as "not chosen yet" when
	 * deciding whether to fill in "default".
	 */
	private String siteName = "";
	private String id = "";
    private String siteDescription = "";
    private String siteUrl = "";
    private String appInstanceName;
    private boolean template = false;
    private String thumbnailId = "";
    private String thumbnailPath = "";
    private String thumbnailName = "";
    private String themeId = "";
    private String themeName = "";
    private String templateId = "";
    private String templateName = "";
    private String defaultLayoutId = "";
    private String defaultLayoutName = "";
	/**
	 * Inclusive limits for validateName and validateDescription: a 1-character name passes, a
	 * 76-character name fails, and a 256-character description fails.
	 */
	private static int MIN_NAME = 1;
    private static int MAX_NAME = 75;
    private static int MAX_DESCRIPTION = 255;
    /**
     * Guards the full load in doInit so it runs once per form instance. Without it, every later
     * request would reload the stored site and overwrite the values the user has edited.
     */
    private boolean beenInitialized = false;

    public void doInit(
            ActionMapping mapping,
            PropertyPage page,
            HttpServletRequest request,
            ActionErrors errors)
            throws
            ApplicationException,
            AuthorizationException,
            ValidationException {
        // The base class initialises first, so the page and errors it prepares exist before this
        // sheet reads page attributes.
        super.doInit(mapping, page, request, errors);
        if (!beenInitialized) {
            beenInitialized = true;
            // A blank content type goes on the page before any lookup. An existing site that has
            // no stored content type then reuses this same instance, and a new site keeps it as
            // is.
            SiteContentType siteContentType = SiteContentType.newInstance();
            page.setAttribute("SiteContentType", siteContentType);

            id = (String) page.getAttribute("consolePropertyObjectId");
            SiteData data = null;

            try {
                if (!page.isNewObject()) {
                    // existing object
                    SiteLogic slogic = new SiteLogic();
                    // If no site is found, data stays null, every field keeps its default, and
                    // only the application-instance step below still runs.
                    Site site = slogic.findSiteByCMId(id, errors);
                    if (site != null) {
                        // Retrieve the Site Content Type data
                        siteContentType = SiteContentType.findBySite(new SiteRef(site));
                        if (siteContentType == null) {
                            // The site has no content type yet, so the blank one placed on the
                            // page earlier is bound to this site through a SiteRef.
                            siteContentType = (SiteContentType) page.getAttribute("SiteContentType");
                            SiteContentTypeData sctData = siteContentType.getData();
                            sctData.setSiteId(new SiteRef(site));
                            }

                        data = site.getData();
                        // Both objects are stored under fixed attribute names so other code
                        // working with this page can reach the loaded site and its content type.
                        page.setAttribute("VgnSite", (Site) site);
                        page.setAttribute("SiteContentType", (SiteContentType) siteContentType);
                    }
                } else {
                    // new object
                    MsgObject tmp =
                            ServiceProviderSiteFormMsg.getMsgObject("8");
                    // A new site has no stored name, so the page title comes from message "8",
                    // localised to the request's locale.
                    page.setObjectName(tmp.localize(request.getLocale()));
                }

                if (data != null) {
                    siteName = data.getName();
                    siteDescription = data.getDescription();
                    siteUrl = data.getSiteUrl();
                    appInstanceName = data.getAppInstanceName();
                    template = data.getTemplate();
                    // A thumbnail reference is only resolved when its id is exactly 40 characters
                    // long. If the lookup finds nothing or finds something other than a
                    // StaticFile, all three thumbnail fields are reset to "" so no half-filled
                    // reference remains.
                    if (data.getThumbnail() != null && data.getThumbnail().getId().length() == 40) {
	                    this.thumbnailId = data.getThumbnail().getId();
	                    ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(this.thumbnailId), new RequestParameters(true));
	                    if (mo != null && mo instanceof StaticFile) {
	                        thumbnailPath = ((StaticFile)mo).getPlacementPath();
	                        thumbnailName = mo.getName();
	                    } else {
	                        this.thumbnailId = "";
	                        thumbnailPath = "";
	                        thumbnailName = "";
	                    }	
                    }
                    
                    // check if the Templating platform is installed
                    if (ObjectType.findByName("VgnExtTemplate") != null) {
                    	// Each of the three blocks below uses the thumbnail pattern: a
                    	// 40-character id is kept only if it resolves to an object of the expected
                    	// class (Template, Theme, PageLayout). Otherwise both the id and the name
                    	// are cleared.
                    	if (data.getDefaultTemplate() != null && data.getDefaultTemplate().getId().length() == 40) {
                    		setTemplateId(data.getDefaultTemplate().getId());
        	                ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(getTemplateId()), new RequestParameters(true));
        	                if (mo != null && mo instanceof Template) {
        	                	setTemplateName(mo.getName());
        	                } else {
        	                	setTemplateId("");
        	                	setTemplateName("");
        	                }
                    	}
                    	
                    	if (data.getDefaultTheme() != null && data.getDefaultTheme().getId().length() == 40) {
                    		setThemeId(data.getDefaultTheme().getId());
        	                ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(getThemeId()), new RequestParameters(true));
        	                if (mo != null && mo instanceof Theme) {
        	                	setThemeName(mo.getName());
        	                } else {
        	                	setThemeId("");
        	                	setThemeName("");
        	                }
                    	}
                    	
                    	if (data.getDefaultLayout() != null && data.getDefaultLayout().getId().length() == 40) {
                    		setDefaultLayoutId(data.getDefaultLayout().getId());
        	                ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(getDefaultLayoutId()), new RequestParameters(true));
        	                if (mo != null && mo instanceof PageLayout) {
        	                	setDefaultLayoutName(mo.getName());
        	                } else {
        	                	setDefaultLayoutId("");
        	                	setDefaultLayoutName("");
        	                }
                    	}
                    	
                    	// populate the default project cmids here
                    	Project p = Project.findProjectByPath("/VgnExtTemplating/Templates");
                    	if (p != null) {
                    		// The project ids come from fixed repository paths. A path that does
                    		// not resolve leaves its field as "".
                    		setDefaultTemplateProject(p.getProjectData().getId().getId());
                    	}
                        p = Project.findProjectByPath("/VgnExtTemplating/System/Themes");
                        if (p != null) {
                            setDefaultThemeProject(p.getProjectData().getId().getId());
                        }
                        p = Project.findProjectByPath("/VgnExtTemplating/System/PageLayouts");
                        if (p != null) {
                            setDefaultLayoutProject(p.getProjectData().getId().getId());
                        }
                    }
                    
                    // From here on, id holds the stored site's own id rather than the console
                    // attribute value.
                    id = (data.getId()).toString();
                }

                // only allow the appinstance to be set to default if the resource exists.
                try {
                	// This also runs for new objects and for sites whose data had no instance
                	// name. In both cases the value becomes "default" only when the generic
                	// resource is configured. A ConfigException leaves it null.
                	if (appInstanceName == null && ConfigUtil.getGenericResourceValue("Properties", "VgnExtTemplating Resource") != null) {
                		appInstanceName = "default";
                	}
                } catch (ConfigException ce) {
                	// ignore the error
                }
                
            } catch (RemoteException e) {
				// A remote failure anywhere in the load adds message "32" under the
				// ApplicationException key. Fields that were already assigned before the failure
				// keep their values.
				MsgObject tmp = ServiceProviderSiteMsg
						.getMsgObject("32");
				errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(tmp));
                if (log.isInfoEnabled()) {
				    log.debug("Error Remote Exception: " + tmp.localize());
                }		
			}
        } else {
            // try to get the thumbnailId from the browser session.
            VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
            // This local variable shadows the field of the same name; the field changes only
            // through the setters below.
            String thumbnailId = null;
            if (vgnSession != null) {
                thumbnailId = (String) vgnSession.getAttribute(FileTransformingWidget.getUploadSessionKey("thumbnailId"));
            }
            if (thumbnailId == null) {
                thumbnailId = getThumbnailId();
            }
            // Only a 40-character id is looked up. A found file fills all three fields, and a
            // missing one clears them all.
            if (thumbnailId != null && thumbnailId.length() == 40) {
                StaticFile sf = (StaticFile) StaticFile.findByContentManagementId(new ManagedObjectVCMRef(thumbnailId), new RequestParameters(true));
                if (sf != null) {
                    setThumbnailPath(sf.getPlacementPath());
                    setThumbnailId(thumbnailId);
                    setThumbnailName(sf.getName());
                } else {
                    setThumbnailPath("");
                    setThumbnailId("");
                    setThumbnailName("");
                }
                // Clear out the thumbnailId in the session
                if (vgnSession != null) {
                    // The session entry is removed only after a 40-character id was processed, so
                    // a later request does not apply the same upload again. An id of any other
                    // length is left in the session.
                    vgnSession.removeAttribute(FileTransformingWidget.getUploadSessionKey("thumbnailId"));
                }
            }
        }
    }

    /**
     * Populate the SiteForm object with the user inputs.
     *
     * @param page The property page
     * @param request The servlet request we are processing
     * @param errors The errors
     */
    public void doPopulate(
            PropertyPage page,
            HttpServletRequest request,
            ActionErrors errors)
            throws
            ApplicationException,
            AuthorizationException,
            ValidationException {
        super.doPopulate(page, request, errors);
        // A checkbox sends no parameter when it is unchecked, so the flag is true exactly when the
        // "template" parameter is present with any value. It is set after the base populate so
        // this value wins.
        setTemplate(request.getParameter("template") != null);
    }

	/**
	 * The fields checked are those of the page named by the "sitePropertyBeanName" parameter, not
	 * this instance. The returned list is empty when that parameter, the session or the stored
	 * page is missing.
	 */
	public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request) {
		
		ActionErrors errors=new ActionErrors();
		String siteBeanName=request.getParameter("sitePropertyBeanName");
		if(siteBeanName!=null){
			VgnSession session = VgnSessionMgr.getSession(request, false);
			
			if(session != null){
				PropertyPage sitePropertyPage = (PropertyPage)session.getAttribute(siteBeanName);
				if (sitePropertyPage != null) {
					validateName(sitePropertyPage,errors);
					validateDescription(sitePropertyPage,errors);
				}
			}
		}
		return errors;
	}

	/**
	 * Gets the siteName
	 * @return Returns a String
	 */
	public String getSiteName() {
		return siteName;
	}

	/**
	 * Sets the siteName
	 * @param aName The siteName to set
	 */
	public void setSiteName(String aName) {
		siteName = aName;
	}

	protected void validateName(PropertyPage sitePropertyPage,ActionErrors errors){
		// The sheet is read from the given page, so the checks apply to whatever SiteForm that
		// page holds.
		SiteForm sf = (SiteForm)sitePropertyPage.getSheet(SiteForm.class);
        String tempName = sf.getSiteName();
		// A null name, an empty name, or one longer than 75 characters adds message "1".
		if (tempName == null || tempName.length() < MIN_NAME || tempName.length() > MAX_NAME) {
			MsgObject tmp =
                    ServiceProviderSiteFormMsg.getMsgObject("1");
			errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(tmp));
            if (log.isInfoEnabled()) {
                log.debug("Site Name failed validation with error: " + tmp.localize());
            }		}
        // Any forward slash or backslash in the name adds message "12". These checks are
        // independent, so one name can collect several errors; for example, " a/b" gets both "12"
        // and "9".
        if (tempName != null && (tempName.indexOf("/") != -1 || tempName.indexOf("\\") != -1)) {
            MsgObject tmp =
                    ServiceProviderSiteFormMsg.getMsgObject("12");
            errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(tmp));
            if (log.isInfoEnabled()) {
                log.debug("Site Name failed validation with error: " + tmp.localize());
            }
        }
        
        // A name with leading or trailing whitespace fails because trimming changes its length.
        // For example, " Home" has length 5 but trims to 4, which adds message "9".
        if (tempName != null && tempName.length() != tempName.trim().length()) {
            MsgObject tmp = ServiceProviderSiteFormMsg.getMsgObject("9");
            errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(tmp));
            if (log.isInfoEnabled()) {
                log.debug("Site Name failed validation with error: " + tmp.localize());
            }
        }
	}

	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return true if the site is a template
	 */
	public boolean getTemplate() {
		return template;
	}
	/**
	 * @param isTemplate Controls the template state of the site
	 */
	public void setTemplate(boolean isTemplate) {
		template = isTemplate;
	}

    /**
	 * @return the selectable values "true" and "false"
	 */
	public String[] getActiveValues() {
		// Fixed options for a true/false selector; a new array is built on each call.
		return new String[] { "true", "false" };
	}

    public String getSiteDescription() {
		return siteDescription;
	}

	/**
	 * Sets the siteDescription
	 * @param desc The siteDescription to set
	 */
	public void setSiteDescription(String desc) {
		siteDescription = desc;
	}

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String s) {
        siteUrl = s;
    }

    public String getAppInstanceName() {
        return appInstanceName;
    }

    public void setAppInstanceName(String appInstanceName) {
        this.appInstanceName = appInstanceName;
    }

	protected void validateDescription(PropertyPage sitePropertyPage,
			ActionErrors errors) {
		SiteForm sf = (SiteForm)sitePropertyPage.getSheet(SiteForm.class);
	    String tempDescription = sf.getSiteDescription();
	    // A null description passes. Only text longer than 255 characters adds message "2".
	    if (tempDescription != null && tempDescription.length() > MAX_DESCRIPTION) {
            MsgObject tmp =  ServiceProviderSiteFormMsg.getMsgObject("2");
            errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(tmp));
            if (log.isInfoEnabled()) {
                log.debug("Site description failed validation with error: " + tmp.localize());
            }
        }
	}

    /**
     * The required capabilities depend on whether the page from the base class is creating a new
     * object or editing one.
     */
    public Capability[] getRequiredCapabilities() {
        return CapabilityLogic.buildObjectCapabilities(
                2,
                _page.isNewObject());
    }

    public Object getObject()
            throws
            ApplicationException,
            ValidationException,
            AuthorizationException {
        // Each call returns a new, unsaved Site instance rather than the site loaded in doInit.
        return Site.newInstance();
    }
	public String getThumbnailId() {
		return thumbnailId;
	}
	public void setThumbnailId(String thumbnailId) {
		this.thumbnailId = thumbnailId;
	}
	public String getThumbnailPath() {
		return thumbnailPath;
	}
	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}
	public String getThumbnailName() {
		return thumbnailName;
	}
	public void setThumbnailName(String thumbnailName) {
		this.thumbnailName = thumbnailName;
	}
	public String getThemeId() {
		return themeId;
	}
	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}
	public String getThemeName() {
		return themeName;
	}
	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}
	public String getDefaultLayoutId() {
		return defaultLayoutId;
	}
	public void setDefaultLayoutId(String defaultLayoutId) {
		this.defaultLayoutId = defaultLayoutId;
	}
	public String getDefaultLayoutName() {
		return defaultLayoutName;
	}
	public void setDefaultLayoutName(String defaultLayoutName) {
		this.defaultLayoutName = defaultLayoutName;
	}
	public String getTemplateId() {
		return templateId;
	}
	public void setTemplateId(String templateId) {
		this.templateId = templateId;
	}
	public String getTemplateName() {
		return templateName;
	}
	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

    /**
     * The three project ids are filled only by doInit's templating branch and only when the
     * matching project path exists; otherwise they stay "".
     */
    private String defaultTemplateProject = "";
    private String defaultThemeProject = "";
    private String defaultLayoutProject = "";
    /**
     * doInit never assigns this field, so it remains null until the setter is called.
     */
    private String defaultPreviewContext;
    
	public String getDefaultTemplateProject() {
		return defaultTemplateProject;
	}
	public void setDefaultTemplateProject(String defaultTemplateProject) {
		this.defaultTemplateProject = defaultTemplateProject;
	}
	public String getDefaultThemeProject() {
		return defaultThemeProject;
	}
	public void setDefaultThemeProject(String defaultThemeProject) {
		this.defaultThemeProject = defaultThemeProject;
	}

	public String getDefaultLayoutProject() {
		return defaultLayoutProject;
	}
	public void setDefaultLayoutProject(String defaultLayoutProject) {
		this.defaultLayoutProject = defaultLayoutProject;
	}
    public String getDefaultPreviewContext() {
        return defaultPreviewContext;
    }
    public void setDefaultPreviewContext(String defaultPreviewContext)
    {
        this.defaultPreviewContext = defaultPreviewContext;
    }
	
}
