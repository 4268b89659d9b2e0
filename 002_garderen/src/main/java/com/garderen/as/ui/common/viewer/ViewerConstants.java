package com.garderen.as.ui.common.viewer;

/**
 * Convenience class to hold all of the constants used in the versioning
 * operations.
 */
public class ViewerConstants
{

    public static final String MANAGED_OBJECT_ID_KEY = "moId";

    /**
     * ViewStaticFileServlet reads "vNum" and "vId" as literals rather than through these
     * constants, so a rename here must be repeated there.
     */
    public static final String VERSION_NUMBER_KEY    = "vNum";

    /**
     * Identifies a particular version of a static file.  The version id
     * overrides the version number ie both the version number and id cannot
     * be identified at the same time.  If both are identified the version# will
     * be ignored.
     */
    public static final String VERSION_ID_KEY = "vId";

    /**
     * Option name for forcing a download. A value kept apart from MANAGED_OBJECT_KEY's
     * "vignette.viewer." prefix must not be renamed into it, since these keys share one namespace.
     */
    public static final String VIEWER_FORCE_DOWNLOAD_OPTION = "forceDownload";

    /**
     * Holds a managed object itself, not its id. Keep it distinct from MANAGED_OBJECT_ID_KEY
     * ("moId"), which names the id parameter.
     */
    public static final String MANAGED_OBJECT_KEY       = "vignette.viewer.mObj";

	/**
	 * the name of the parameter for the target frame to show the viewed version details
	 */
    public static final String SELECT_VERSION_TARGET_FRAME_KEY = "targetFrame";
	/**
	 * the name of the frame to display the viewed version details
	 */
	public static final String SELECT_VERSION_FRAME_KEY = "versionsFrame";
	/**
	 * Field and attribute names of the select-version page. Producer and page must use the same
	 * strings, so change both together.
	 */
	public static final String SELECT_VERSION_COMMENT_KEY = "versionComment";
	public static final String SELECT_VERSION_NAME_KEY    = "versionName";
    /**
     * The singular key names one version number, and the plural keys hold the lists. These differ
     * only by a trailing "s", so take care when editing.
     */
    public static final String SELECT_VERSION_NUM_KEY     = "versionNumber";
    public static final String SELECT_VERSION_NUMBER_LIST_KEY   = "versionNumbers";
    public static final String SELECT_VERSION_LABEL_LIST_KEY   = "versionLabels";
    public static final String SELECT_VERSION_TYPE_KEY    = "versionType";
	public static final String SELECT_VERSION_CREATOR_KEY = "versionCreator";
	public static final String SELECT_VERSION_DATE_KEY    = "versionDate";
	public static final String SELECT_VERSION_LASTMOD_INFO = "versionLastModInfo";
    public static final String SELECT_VERSION_FORM_KEY = "selectVersionForm";

	/**
     * Key defining the forward for the cdaView.
	 */
    public static final String CDA_VIEWER_FORWARD_KEY    = "vignette.viewer.forward";

	/**
     * Key defining the forward for the selectVersion.
	 */
    public static final String SELECT_VERSION_FORWARD_KEY    = "vignette.selectVersion.forward";

    /**
     * Key in the servlet context defining the ignore moId param value.
     */
    public static final String IGNORE_MO_ID_PARAM_KEY = "vignette.viewer.ignoreMOIDParam";

	/**
	 * key defining where the viewer session key that holds specified parameters
     * so that MO resolution between this module and independant modules can be supported.
	 */
    public static final String SESSION_KEY = "vignette.viewer.sessionKey";

    /**
     * Parameter that is used to identify the page displayed.  It is used to clear any
     * session objects that are stored in the session for a particular page as you navigate
     * away from the page.
     */
    public static final String PAGE_KEY = "vignette.viewer.pageKey";

    /**
     * Short names of the three viewer operations. They must stay distinct from each other.
     */
    public static final String VIEW_STATIC_FILE = "viewStaticFile";
    public static final String VIEW_RENDERED_OBJECT = "viewRenderedObj";
	public static final String SELECT_VERSION = "selectVersion";

    // The StaticFileType must use the following attribute name to determine if
    // it's an XSLT file, and what the URI to the XSLT template is
    public static final String XSLT_URI_CT_ATTRIBUTE = "vign-viewer-xslt";

    /**
     * URI of servlet path that handles loading static files into the retrieve files window.
     */
    public static final String VIEW_STATIC_FILE_URI = "/secure/ViewStaticFile";

	/**
	 * URI of Struts action that handles selecting a version of content for viewing.
	 */
	public static final String SELECT_VERSION_URI = "/secure/selectVersion.do";

	/**
	 * URI of Struts action that handles viewing managed objects.
	 */
	public static final String CDA_VIEWER_ACTION_URI = "/secure/cdaViewer.do";


    /**
     * Default template to use for XSLT transformations
     */
    public static final String DEFAULT_XSL_TEMPLATE = "/common/xslt/defaultXSLTemplate.xsl";

    /**
     * Styled XSL Template
     */
    public static final String STYLED_XSL_TEMPLATE = "/common/xslt/styledXSLTemplate.xsl";

    /**
     * JSP to use for the frameset to display both view and comparisons windows
     */
    public static final String VIEW_FRAME_JSP = "/secure/common/viewer/viewFrame.jsp";

    /**
     * Version number used when no version number is given.
     */
    public static final String DEFAULT_VERSION_NUMBER = "0";
}
