/*
 * Renders one page of a service provider container's children as a sortable list, with toolbar
 * buttons whose access is checked per asset, by filling a ListViewBean and including a render JSP.
 * doStartLogic first takes the bean from the page context or builds it from the tag attributes,
 * then applies request reset flags and sorting. Next it turns label paths into id paths and walks
 * the id path from the provider to the target container, collecting breadcrumbs on the way. It
 * then slices the children into a page, builds asset beans and button matrices, localizes the bean
 * and publishes it as a request attribute. The fields listViewBean, container, breadCrumbPath and
 * the three path buffers are scratch state for one doStartLogic call, cleared in its finally
 * block, so the private helpers are only meaningful while that call is running.
 */
package com.garderen.as.ui.console.taglib;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.console.AssetBean;
import com.garderen.as.ui.console.AssetButtonURLMap;
import com.garderen.as.ui.console.BreadCrumbBean;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.as.ui.console.ListViewBean;
import com.garderen.as.ui.console.UIUtils;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.registry.ViewTemplateSpecification;
import com.garderen.as.ui.serviceprovider.managedobject.ContentInstanceAssociationAsset;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.IContainer;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.IAuthzOps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Tag attributes arrive through the setters below and are held in fields; a bean found through
 * listViewBeanAttributeName replaces most of them, but the root and logical id and label paths are
 * always read from these fields.
 */
public class ListViewTag extends ListViewSupport {
	/**
	 * The spf* constants are request parameter and attribute names; resetListViewTag and
	 * doStartLogic use the same strings as literals rather than through these constants.
	 */
	public static final String ACTION_FORWARD_REQUEST_PARAM = "spfForwardUrl";
	public static final String ACTION_FORWARD_CONTEXT_REQUEST_PARAM = "spfForwardContext";
	public static final String REDIRECT_NAV_LINKS_REQUEST_PARAM = "spfRedirect";
	public static final String ROOT_PATH_REQUEST_PARAM = "spfRP";
	public static final String LOGICAL_PATH_REQUEST_PARAM = "spfLP";
	public static final String LOGICAL_PATH_BY_LABEL_REQUEST_PARAM = "spfLPL";
	public static final String ROOT_PATH_BY_LABEL_REQUEST_PARAM = "spfRPL";
	public static final String SORT_ORDER_REQUEST_PARAM = "spfSO";
	public static final String SORT_COLUMN_REQUEST_PARAM = "spfSC";
	public static final String CURRENT_PAGE_REQUEST_PARAM = "spfCP";
	public static final String PAGE_SIZE_REQUEST_PARAM = "spfPS";
	public static final String SERVICE_PROVIDER_REQUEST_PARAM = "spfSPId";
	public static final String SELECTED_OBJECTS_INPUT = "spfSOs";
	public static final String ASSET_ID_REQUEST_PARAM = "spfAId";
	public static final String OBJECT_TYPE_REQUEST_PARAM = "spfOT";
	public static final String NAME_REQUEST_PARAM = "spfIN";
	public static final String ACTION_REQUEST_PARAM = "spfAct";
	public static final String CONTEXT_REQUEST_PARAM = "spfCtx";
	public static final String LIST_VIEW_SELECTION_ID_REQUEST_PARAM = "spfSAId";
	public static final String PATH_DELIMITER = "/";
	public static final String CONSOLE_BASE_LIST_VIEW_NAME = "VignConsoleForm";
	public static final String RT_RESET_TAG = "spfResetView";
	public static final String RT_RESET_PAGINATION = "spfResetPagination";
	public static final String RT_RESET_SORTING = "spfResetSorting";
	public static final String HORIZONTAL_SCROLL_REQUEST_PARAM = "spfHS";
	public static final String VERTICAL_SCROLL_REQUEST_PARAM = "spfVS";
	public static final String NO_FRAME_REQUEST_PARAM = "spfNF";
	/**
	 * Same value as the pageSize field default and the fallback in setPageSize(String).
	 */
	public static final int PAGE_SIZE = 50;
	public static final int START_PAGE = 0;
	public static final int TOTAL_PAGES = 1;
	public static final String SORT_ASC = "asc";
	public static final String SORT_DESC = "desc";
	/**
	 * The height and width constants carry the same values as the defaultHeight, minimumHeight,
	 * maximumHeight, minimumWidth and maximumWidth field defaults.
	 */
	public static final int DEFAULT_HEIGHT = 0;
	public static final int MINIMUM_HEIGHT = 100;
	public static final int MAXIMUM_HEIGHT = 0;
	public static final int MINIMUM_WIDTH = 300;
	public static final int MAXIMUM_WIDTH = 0;
	/**
	 * Same path that getRenderJSP returns; subclasses change the rendered page by overriding that
	 * method.
	 */
	private static final String SPF_RENDER_JSP = "/secure/common/spf/renderListView.jsp";
	/**
	 * Same name as the request attribute set just before the render JSP is included.
	 */
	private static final String LISTVIEWBEAN_REQUEST_PARAM = "listViewBean";
	private String name = "";
	private String sortColumn = "";
	private String sortOrder = "";
	/**
	 * Copied into the bean as the service provider id; null or empty skips every provider lookup,
	 * so the list renders with no assets and one total page.
	 */
	private String service = null;
	private boolean toolbar = false;
	private boolean multiselect = true;
	private boolean includeForm = true;
	private boolean displayPath = true;
	private boolean displayToolbar = true;
	private boolean displayPagination = true;
	private boolean displayIcons = true;
	private boolean displaySelectors = true;
	private boolean enableContainerSelectors = true;
	private boolean enableAssetSelectors = true;
	private boolean displayAssets = true;
	private boolean linkAssets = true;
	private boolean autoHideSelectorsAndToolbar = false;
	private int defaultHeight = 0;
	private int minimumHeight = 100;
	private int maximumHeight = 0;
	private int minimumWidth = 300;
	private int maximumWidth = 0;
	/**
	 * Names a page-context attribute holding a prepared RequestParameters; when null or unresolved
	 * a fresh instance is used.
	 */
	private String requestParametersAttributeName = null;
	/**
	 * Names a page-context attribute holding a prepared ListViewBean; when it resolves, the bean's
	 * own settings are used instead of this tag's display and paging attributes.
	 */
	private String listViewBeanAttributeName = null;
	/**
	 * When null, the request's locale is used for that call only.
	 */
	private Locale locale = null;
	private int pageSize = 50;
	private int currentPage = 0;
	private String rootPath = "/";
	private String logicalPath = "/";
	/**
	 * Target container whose children are listed; set by createBreadCrumbPath while walking the
	 * path, or set to the provider itself, and nulled in finally. Subclasses overriding
	 * getAssetButtons can read it.
	 */
	protected IContainer container = null;
	private String listTitle = "";
	private String onSelectionChange = "";
	/**
	 * Label paths have the same slash-separated shape as the id paths but hold display names;
	 * doStartLogic turns them into id paths through convertLabelPath.
	 */
	private String rootLabelPath = "/";
	private String logicalLabelPath = "/";
	private boolean horizontalScroll = true;
	private boolean verticalScroll = true;
	private boolean noFrame = false;
	private boolean embedded = false;
	private boolean redirectNavLinks = false;
	/**
	 * Filled by createBreadCrumbPath in root-to-leaf order, handed to the bean, then nulled in
	 * finally.
	 */
	private ArrayList breadCrumbPath = null;
	/**
	 * These buffers grow while the breadcrumb walk runs and are emptied in finally, so a reused
	 * handler starts the next call with empty paths.
	 */
	private StringBuffer currentLogicalPath = new StringBuffer();
	private StringBuffer currentLogicalLabelPath = new StringBuffer();
	private StringBuffer currentRootLabelPath = new StringBuffer();
	protected ListViewBean listViewBean = null;

	public String getRootLabelPath() {
		return rootLabelPath;
	}

	public void setRootLabelPath(String rootLabelPath) {
		this.rootLabelPath = rootLabelPath;
	}

	public String getLogicalLabelPath() {
		return logicalLabelPath;
	}

	public void setLogicalLabelPath(String logicalLabelPath) {
		this.logicalLabelPath = logicalLabelPath;
	}

	public boolean isVerticalScroll() {
		return verticalScroll;
	}

	public void setVerticalScroll(boolean v_scroll) {
		verticalScroll = v_scroll;
	}

	public boolean isHorizontalScroll() {
		return horizontalScroll;
	}

	public void setHorizontalScroll(boolean h_scroll) {
		horizontalScroll = h_scroll;
	}

	public boolean isNoFrame() {
		return noFrame;
	}

	public void setNoFrame(boolean noFrame) {
		this.noFrame = noFrame;
	}

	public String getOnSelectionChange() {
		return onSelectionChange;
	}

	public void setOnSelectionChange(String onSelectionChange) {
		this.onSelectionChange = onSelectionChange;
	}

	public String getListTitle() {
		return listTitle;
	}

	public void setListTitle(String listTitle) {
		this.listTitle = listTitle;
	}

	public String getRequestParametersAttributeName() {
		return requestParametersAttributeName;
	}

	public void setRequestParametersAttributeName(String name) {
		requestParametersAttributeName = name;
	}

	public String getListViewBeanAttributeName() {
		return listViewBeanAttributeName;
	}

	public void setListViewBeanAttributeName(String listViewBeanAttributeName) {
		this.listViewBeanAttributeName = listViewBeanAttributeName;
	}

	public String getLogicalPath() {
		return logicalPath;
	}

	public void setLogicalPath(String logicalPath) {
		this.logicalPath = logicalPath;
	}

	public String getRootPath() {
		return rootPath;
	}

	public void setRootPath(String rootPath) {
		this.rootPath = rootPath;
	}

	public boolean isToolbar() {
		return toolbar;
	}

	public void setToolbar(boolean toolbar) {
		this.toolbar = toolbar;
	}

	public boolean isDisplayToolbar() {
		return displayToolbar;
	}

	public void setDisplayToolbar(boolean displayToolbar) {
		this.displayToolbar = displayToolbar;
	}

	public boolean isDisplayPath() {
		return displayPath;
	}

	public void setDisplayPath(boolean displayPath) {
		this.displayPath = displayPath;
	}

	public boolean isDisplayIcons() {
		return displayIcons;
	}

	public void setDisplayIcons(boolean displayIcons) {
		this.displayIcons = displayIcons;
	}

	public boolean isDisplaySelectors() {
		return displaySelectors;
	}

	public void setDisplaySelectors(boolean displaySelectors) {
		this.displaySelectors = displaySelectors;
	}

	public boolean isEnableContainerSelectors() {
		return enableContainerSelectors;
	}

	public void setEnableContainerSelectors(boolean enableContainerSelectors) {
		this.enableContainerSelectors = enableContainerSelectors;
	}

	public boolean isEnableAssetSelectors() {
		return enableAssetSelectors;
	}

	public void setEnableAssetSelectors(boolean enableAssetSelectors) {
		this.enableAssetSelectors = enableAssetSelectors;
	}

	public void setLinkAssets(boolean linkAssets) {
		this.linkAssets = linkAssets;
	}

	public boolean isLinkAssets() {
		return linkAssets;
	}

	public void setDisplayAssets(boolean displayAssets) {
		this.displayAssets = displayAssets;
	}

	public boolean isDisplayAssets() {
		return displayAssets;
	}

	public void setDisplayPagination(boolean displayPagination) {
		this.displayPagination = displayPagination;
	}

	public boolean isDisplayPagination() {
		return displayPagination;
	}

	public boolean isMultiselect() {
		return multiselect;
	}

	public void setMultiselect(boolean multiselect) {
		this.multiselect = multiselect;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getSortColumn() {
		return sortColumn;
	}

	public void setSortColumn(String sortColumn) {
		this.sortColumn = sortColumn;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	/**
	 * Only the exact lowercase strings asc and desc are kept; null, ASC or anything else stores an
	 * empty string, which doStartLogic treats as ascending.
	 */
	public void setSortOrder(String sortOrder) {
		this.sortOrder = "";
		if (sortOrder != null && ("asc".equals(sortOrder) || "desc".equals(sortOrder)))
			this.sortOrder = sortOrder;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public void setCurrentPage(int page) {
		currentPage = page;
	}

	/**
	 * An empty string means page 0; otherwise the text must parse as an int or Integer.parseInt
	 * throws NumberFormatException. Pages are zero-based.
	 */
	public void setCurrentPage(String currentPage) {
		if (currentPage.length() != 0)
			this.currentPage = Integer.parseInt(currentPage);
		else
			this.currentPage = 0;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * Must be positive, because doStartLogic divides and takes remainders by the page size when it
	 * splits children into pages.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * An empty string falls back to 50, the same value as PAGE_SIZE.
	 */
	public void setPageSize(String pageSize) {
		if (pageSize.length() != 0)
			this.pageSize = Integer.parseInt(pageSize);
		else
			this.pageSize = 50;
	}

	public int getPageSize() {
		return pageSize;
	}

	public boolean isIncludeForm() {
		return includeForm;
	}

	public void setIncludeForm(boolean includeForm) {
		this.includeForm = includeForm;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getDefaultHeight() {
		return defaultHeight;
	}

	public void setDefaultHeight(int defaultHeight) {
		this.defaultHeight = defaultHeight;
	}

	public int getMinimumHeight() {
		return minimumHeight;
	}

	public void setMinimumHeight(int minimumHeight) {
		this.minimumHeight = minimumHeight;
	}

	public int getMaximumHeight() {
		return maximumHeight;
	}

	public void setMaximumHeight(int maximumHeight) {
		this.maximumHeight = maximumHeight;
	}

	public int getMinimumWidth() {
		return minimumWidth;
	}

	public void setMinimumWidth(int minimumWidth) {
		this.minimumWidth = minimumWidth;
	}

	public int getMaximumWidth() {
		return maximumWidth;
	}

	public void setMaximumWidth(int maximumWidth) {
		this.maximumWidth = maximumWidth;
	}

	public boolean isEmbedded() {
		return embedded;
	}

	public void setEmbedded(boolean embedded) {
		this.embedded = embedded;
	}

	public boolean isRedirectNavLinks() {
		return redirectNavLinks;
	}

	public void setRedirectNavLinks(boolean redirectNavLinks) {
		this.redirectNavLinks = redirectNavLinks;
	}

	/**
	 * Builds and renders the list in one pass, then returns 0, or throws a deferred
	 * ValidationException after rendering when the breadcrumb walk hit an object-not-found error.
	 * Checked failures from servlets, the provider framework, configuration, class loading and
	 * authorization are all wrapped into ApplicationException with message 50.
	 */
	@Override
	public int doStartLogic(com.garderen.as.ui.common.VgnActionErrors errors)
			throws AuthorizationException, ValidationException, ApplicationException {
		// Set when an object-not-found error is swallowed during the breadcrumb walk, so the page
		// still renders with what was found and the error is thrown only after the finally
		// cleanup.
		boolean createValidationException = false;
		// Stays 1 when no provider id is given or the container has no children.
		int totalPages = 1;
		javax.servlet.ServletRequest request = pageContext.getRequest();
		breadCrumbPath = new ArrayList();
		// The request's locale is not kept in the field, so a reused handler serves each user's own.
		Locale locale = (getLocale() != null) ? getLocale() : request.getLocale();
		try {
			// A named bean in the page context takes priority; when the name is null or resolves
			// to nothing, a bean is built from this tag's attributes.
			if (listViewBeanAttributeName != null)
				listViewBean = (ListViewBean) UIUtils.getObjectFromPageContext(pageContext,
						getListViewBeanAttributeName());
			if (listViewBean == null)
				repopulateListViewBeanFromParameters(locale);
			// Hiding pagination puts everything on one page: with 120 children, 120 % MAX_VALUE is
			// nonzero, so totalPages is 0 + 1 = 1, and the clamp below selects indexes 0 to 119 as
			// page 0.
			if (!listViewBean.isDisplayPagination())
				listViewBean.setPageSize(Integer.MAX_VALUE);
			RequestParameters requestParameters = null;
			if (requestParametersAttributeName != null)
				requestParameters = UIUtils.getRequestParametersFromPageContext(pageContext,
						requestParametersAttributeName);
			if (requestParameters == null)
				requestParameters = new RequestParameters();
			// Every later provider call and the localization at the end read the locale from these
			// parameters.
			requestParameters.setLocale(locale);
			// Must run after the bean is resolved and before the sort criterion is copied, so
			// reset flags clear the sort before it reaches the provider.
			resetListViewTag(request);
			requestParameters.setSortCriterion(listViewBean.getSortColumn());
			boolean sortAscending = true;
			String sortOrder = listViewBean.getSortOrder();
			// Ascending is the default; only the exact value desc reverses it.
			if (sortOrder != null && sortOrder.equals("desc"))
				sortAscending = false;
			requestParameters.setSortAscending(sortAscending);
			com.garderen.as.ui.spf.IServiceProvider serviceProvider = null;
			String serviceProviderID = "";
			String listViewBeanServiceProviderId = listViewBean.getServiceProviderId();
			// Providers are looked up for the current authorized user; an unknown id throws
			// ApplicationException with message 7.
			if (listViewBeanServiceProviderId != null && !listViewBeanServiceProviderId.equals("")) {
				IAuthzOps azOps = ConfigUtil.getAuthzOps();
				com.garderen.as.ui.spf.ServiceProviderAuthn spa = new com.garderen.as.ui.spf.ServiceProviderAuthn(
						azOps.getCurrentUser());
				com.garderen.as.ui.spf.ServiceProviderManager spm = com.garderen.as.ui.spf.ServiceProviderManager
						.create(spa, listViewBean.getLocale());
				serviceProvider = spm.getServiceProviderById(listViewBeanServiceProviderId);
				if (serviceProvider == null)
					throw ApplicationException.getOne(null, null, ConsoleMsg.getMsgObject("7"), null);
				serviceProviderID = serviceProvider.getId();
				// If both the root id path and root label path are given, they must have the same
				// number of segments; otherwise the label path is dropped on the tag and the bean,
				// so the id path wins. For example, rootPath /a/b with rootLabelPath /X gives 2
				// against 1 and clears the label path.
				if (!rootLabelPath.equals("/")) {
					if (!rootPath.equals("/")) {
						StringTokenizer rootPathTokenizer = new StringTokenizer(rootPath, "/");
						StringTokenizer rootLabelPathTokenizer = new StringTokenizer(rootLabelPath, "/");
						if (rootPathTokenizer.countTokens() != rootLabelPathTokenizer.countTokens()) {
							rootLabelPath = null;
							listViewBean.setRootLabelPath(null);
						}
					} else {
						// With no root id path, the label path is used: the logical label path is
						// prefixed with the root label path joined by one slash. Sites plus News
						// gives Sites/News, and /Sites/ plus /News trims the root to /Sites and
						// gives /Sites/News.
						if (!rootLabelPath.endsWith("/") && !logicalLabelPath.startsWith("/"))
							logicalLabelPath = (new StringBuilder()).append(rootLabelPath).append("/")
									.append(logicalLabelPath).toString();
						else if (rootLabelPath.endsWith("/") && logicalLabelPath.startsWith("/")) {
							rootLabelPath = rootLabelPath.substring(0, rootLabelPath.length() - 1);
							logicalLabelPath = (new StringBuilder()).append(rootLabelPath).append(logicalLabelPath)
									.toString();
						} else {
							logicalLabelPath = (new StringBuilder()).append(rootLabelPath).append(logicalLabelPath)
									.toString();
						}
						// The root label path becomes the bean's root id path; null means even the
						// trimmed prefixes failed, which raises message 71. The tag's rootPath
						// field is left unchanged.
						String st = convertLabelPath(rootLabelPath, spm, serviceProviderID, requestParameters);
						if (st == null)
							throw ApplicationException.getOne(null, null, ConsoleMsg.getMsgObject("71"), null);
						listViewBean.setRootPath(st);
					}
				}
				// Unlike the root case, a segment count mismatch between the logical id path and
				// the logical label path is an error, not a silent drop.
				if (!logicalLabelPath.equals("/")) {
					if (!logicalPath.equals("/")) {
						StringTokenizer logicalPathTokenizer = new StringTokenizer(logicalPath, "/");
						StringTokenizer logicalLabelPathTokenizer = new StringTokenizer(logicalLabelPath, "/");
						if (logicalPathTokenizer.countTokens() != logicalLabelPathTokenizer.countTokens())
							throw ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this,
									ConsoleMsg.getMsgObject("65"));
					} else {
						// The last label segment is dropped when there is more than one:
						// /Sites/News/Item becomes /Sites/News, while /Sites is kept because its
						// only slash is at index 0.
						int idx = logicalLabelPath.lastIndexOf("/");
						if (idx > 0)
							logicalLabelPath = logicalLabelPath.substring(0, idx);
						// The converted full path is cut by the length of the rootPath field. With
						// rootPath / and a result of /12/34, the bean's logical path becomes
						// 12/34, which getPath later joins back to /12/34.
						String st = convertLabelPath(getFullLabelPath(), spm, serviceProviderID, requestParameters);
						if (st == null)
							throw ApplicationException.getOne(null, null, ConsoleMsg.getMsgObject("71"), null);
						listViewBean.setLogicalPath(st.substring(rootPath.length()));
					}
				}
				if (serviceProvider != null) {
					try {
						// Walks to the target container and fills the breadcrumb list and path
						// buffers before the bean's paths are overwritten from them below.
						createBreadCrumbPath(serviceProvider, requestParameters);
					} catch (SPFException e) {
						boolean rethrow = true;
						com.garderen.util.IVgnErrorCode errorCode = e.getErrorCode();
						// When the SPFException wraps an ApplicationException, the wrapped error
						// code decides. Only OBJECT_NOT_FOUND is deferred; any other code is
						// rethrown and then wrapped with message 50 by the outer catch.
						if (e.getCausedByException() instanceof ApplicationException)
							errorCode = ((ASException) e.getCausedByException()).getErrorCode();
						if (errorCode.equals(ASErrorCode.OBJECT_NOT_FOUND_ERROR)) {
							createValidationException = true;
							rethrow = false;
						}
						if (rethrow)
							throw e;
					}
					// The bean's paths are replaced with the ones the walk actually reached, so a
					// walk that stopped early leaves the bean pointing at the last container
					// found.
					listViewBean.setLogicalPath(currentLogicalPath.toString());
					listViewBean.setLogicalLabelPath(currentLogicalLabelPath.toString());
					listViewBean.setRootLabelPath(currentRootLabelPath.toString());
					listViewBean.setBreadCrumbPath(breadCrumbPath);
					// When all four paths are / the walk is skipped and the provider itself is the
					// listed container.
					if (container == null)
						container = serviceProvider;
					if (listViewBean.isDisplayToolbar() || listViewBean.isAutoHideSelectorsAndToolbar())
						getContainerButtons(requestParameters);
					com.garderen.as.client.javabean.IPagingList children = null;
					if (null != container) {
						// Reads this tag's own displayAssets field, not the bean's: true lists
						// every child, false only child containers.
						children = isDisplayAssets() ? container.getAllChildren(requestParameters)
								: container.getContainerChildren(requestParameters);
					}
					int childrenSize = 0;
					if (children != null)
						childrenSize = children.size();
					// An empty container resets to page 0 and clears the sort column; no asset
					// beans are added, so the bean is later flagged as an empty container.
					if (children == null || childrenSize <= 0) {
						listViewBean.setCurrentPage(0);
						listViewBean.setSortColumn("");
					} else {
						int listViewBeanPageSize = listViewBean.getPageSize();
						// Ceiling division: 120 children at 50 per page gives 2 + 1 = 3 pages,
						// while 100 gives exactly 2.
						if (childrenSize % listViewBeanPageSize == 0)
							totalPages = childrenSize / listViewBeanPageSize;
						else
							totalPages = childrenSize / listViewBeanPageSize + 1;
						java.util.List page = null;
						int pageStartIdx = 0;
						int pageEndIdx = 0;
						int listViewBeanCurrentPage = listViewBean.getCurrentPage();
						// A requested page at or past the end is clamped to the last page
						if (listViewBeanCurrentPage + 1 < totalPages) {
							// Requested page 0 of 3 with 120 children gives indexes 0 to 49.
							pageStartIdx = listViewBeanCurrentPage * listViewBeanPageSize;
							pageEndIdx = (listViewBeanCurrentPage * listViewBeanPageSize
									+ listViewBeanPageSize) - 1;
						} else if (childrenSize % listViewBeanPageSize != 0) {
							// A requested page 5 with 120 children falls here: 120 % 50 = 20, so
							// the start is 100, the end is 119, and the current page is stored as
							// 2.
							pageStartIdx = childrenSize - childrenSize % listViewBeanPageSize;
							pageEndIdx = childrenSize - 1;
							listViewBean.setCurrentPage(childrenSize / listViewBeanPageSize);
						} else {
							// With 100 children and requested page 3, the last full page is used:
							// start 50, end 99, current page 1.
							pageStartIdx = childrenSize - listViewBeanPageSize;
							pageEndIdx = childrenSize - 1;
							listViewBean.setCurrentPage(childrenSize / listViewBeanPageSize - 1);
						}
						page = children.subList(pageStartIdx, pageEndIdx);
						if (childrenSize > 0) {
							// Start and end are stored one-based for display, so indexes 100 to
							// 119 show as 101 to 120.
							listViewBean.setListStartIndex(pageStartIdx + 1);
							listViewBean.setListEndIndex(pageEndIdx + 1);
						}
						listViewBean.setListTotalSize(childrenSize);
						// The attribute columns are worked out across the items of this page only,
						// and become the column set for every asset bean.
						com.garderen.as.ui.spf.ExtendedAttribute commonAttributes[] = com.garderen.as.ui.spf.ExtendedAttribute
								.getExtendedAttributes(page, requestParameters);
						listViewBean.setCommonAttributes(commonAttributes);
						boolean sortColFound = false;
						if (commonAttributes != null) {
							for (int i = 0; i < commonAttributes.length; i++)
								if (commonAttributes[i].getName().equals(getSortColumn())) {
									sortColFound = true;
									break;
								}

						}
						if (listViewBean.isDisplayToolbar() || listViewBean.isAutoHideSelectorsAndToolbar()) {
							// Buttons gathered from the container and all page items are grouped
							// by toolbar templates and stored on the bean.
							HashMap commonButtons = com.garderen.as.ui.spf.ButtonURLAction.getAllButtons(container,
									page, requestParameters);
							mapButtons(commonButtons, listViewBean, container, requestParameters);
						}
						HashMap titles = new HashMap();
						boolean isFirstTitleColumnSortable = true;
						// Each page item becomes an AssetBean with its row attributes and child
						// paths, added to the bean in page order.
						for (java.util.Iterator it = page.iterator(); it.hasNext();) {
							com.garderen.as.ui.spf.IServiceProviderAsset asset = (com.garderen.as.ui.spf.IServiceProviderAsset) it
									.next();
							com.garderen.as.ui.console.AssetBean assetBean = getAssetBean(asset, serviceProvider,
									requestParameters);
							setAssetBeanCommonAttributes(assetBean, asset, commonAttributes, requestParameters);
							setAssetBeanPaths(assetBean, asset, requestParameters);
							listViewBean.addAsset(assetBean);
							com.garderen.as.ui.spf.ExtendedAttribute labelAttr = asset
									.getLabelAttribute(requestParameters);
							if (labelAttr != null) {
								// Sortability latches off: once one label attribute is not
								// sortable, it and every later one are marked unsortable. Sortable
								// flags true, false, true become true, false, false. Titles are
								// keyed by attribute name, so a repeated name keeps the last one
								// seen.
								if (!labelAttr.isSortable())
									isFirstTitleColumnSortable = false;
								labelAttr.setSortable(isFirstTitleColumnSortable);
								titles.put(labelAttr.getName(), labelAttr);
							}
						}

						// The title column is set only when every item shares a single label
						// attribute name; mixed names leave the title unset and only record the
						// latched sortable flag.
						if (titles.size() == 1) {
							java.util.Collection values = titles.values();
							com.garderen.as.ui.spf.ExtendedAttribute titleColumn = (com.garderen.as.ui.spf.ExtendedAttribute) values
									.iterator().next();
							listViewBean.setTitle(titleColumn.getName());
							listViewBean.setTitleSortable(titleColumn.isSortable());
						} else {
							listViewBean.setTitleSortable(isFirstTitleColumnSortable);
						}
						// A sort column that is neither an attribute column nor the title column
						// is cleared, so a stale sort never reaches the render step.
						if (!sortColFound && listViewBean.getTitle().equals(getSortColumn()))
							sortColFound = true;
						if (!sortColFound)
							listViewBean.setSortColumn("");
					}
				}
			}
			// Runs even when no provider was used; in that case the asset list is empty and the
			// matrices come out empty.
			ArrayList listViewBeanAssets = listViewBean.getAssets();
			ArrayList listViewBeanCommonKeyButtons = listViewBean.getCommonKeyButtons();
			HashMap listViewBeanContainerButtons = listViewBean.getContainerButtons();
			// The old asset list is kept in a local variable, so the empty flag below reflects the
			// beans added above, even though the matrix drops beans that have no authorizor.
			listViewBean.setAssets(
					createAssetButtonMatrix(listViewBeanCommonKeyButtons, listViewBeanAssets, requestParameters));
			if (listViewBeanAssets.size() == 0)
				listViewBean.setEmptyContainer(true);
			// The container is cast to IAuthorized for checking access to the container buttons; a
			// null container makes every container button unauthorized.
			listViewBean.setContainerButtonMatrix(createContainerButtonMatrix(listViewBeanCommonKeyButtons,
					listViewBeanContainerButtons, (com.garderen.as.ui.spf.IAuthorized) container));
			listViewBean.setServiceProviderId(serviceProviderID);
			listViewBean.setTotalPages(totalPages);
			listViewBean.setParentLogicalPath(getParentLogicalPath());
			listViewBean.setParentLogicalLabelPath(getParentLogicalLabelPath());
			listViewBean.setAuthorizor((com.garderen.as.ui.spf.IAuthorized) container);
			// At the top of the logical path the bean disables upward navigation; the parent paths
			// computed above are / there.
			if (listViewBean.getLogicalPath().equals("/"))
				listViewBean.setEnableUpwardNavigation(false);
			// Localizes the bean's own fields from the ServiceProviderCommonMsg bundle with
			// recursion turned off.
			com.garderen.as.common.util.JavaBeanLocalizer jbl = new com.garderen.as.common.util.JavaBeanLocalizer(
					com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg.class.getName());
			jbl.setRecursive(false);
			jbl.localizeJavaBean(listViewBean, requestParameters.getLocale());
			// The bean is published under listViewBean before the include so the included page can
			// read it.
			request.setAttribute("listViewBean", listViewBean);
			// Empty hook here; subclasses can add their own request attributes right before
			// rendering.
			addAttributesToRequest();
			pageContext.include(getRenderJSP());
		} catch (javax.servlet.ServletException ex) {
			com.garderen.util.MsgObject msg = ConsoleMsg.getMsgObject("50", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} catch (java.io.IOException ex) {
			com.garderen.util.MsgObject msg = ConsoleMsg.getMsgObject("50", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} catch (com.garderen.as.ui.spf.SPFException ex) {
			com.garderen.util.MsgObject msg = ConsoleMsg.getMsgObject("50", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} catch (com.garderen.config.client.common.ConfigException ex) {
			com.garderen.util.MsgObject msg = ConsoleMsg.getMsgObject("50", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} catch (ClassNotFoundException ex) {
			com.garderen.util.MsgObject msg = ConsoleMsg.getMsgObject("50", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} catch (com.garderen.authz.client.AuthzException ex) {
			com.garderen.util.MsgObject msg = ConsoleMsg.getMsgObject("50", ex.getMessage());
			throw ApplicationException.getOne(this, msg, ex);
		} finally {
			// The bean can still be referenced from the request or page context, so its asset
			// beans are dropped before the field is cleared; all per-call fields are reset whether
			// rendering succeeded or threw.
			if (listViewBean != null)
				listViewBean.setAssets(new ArrayList());
			listViewBean = null;
			container = null;
			currentLogicalPath.setLength(0);
			currentLogicalLabelPath.setLength(0);
			currentRootLabelPath.setLength(0);
			breadCrumbPath = null;
		}
		// Thrown only after rendering and cleanup, with message 52 and OBJECT_NOT_FOUND as its
		// code.
		if (createValidationException) {
			com.garderen.util.MsgObject msg = ConsoleMsg.getMsgObject("52");
			throw ValidationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, this, msg);
		} else {
			return 0;
		}
	}

	/**
	 * Called right before the include in doStartLogic; the base implementation adds nothing.
	 */
	protected void addAttributesToRequest() {
	}

	/**
	 * Maps the container's own buttons through the toolbar templates, which sets the bean's common
	 * buttons, then copies those into the bean's container buttons. Requires container and
	 * listViewBean to be set, so it only works during doStartLogic.
	 */
	protected HashMap getContainerButtons(RequestParameters requestParameters) throws SPFException {
		HashMap commonButtons = ButtonURLAction.getContainerButtons(container, requestParameters);
		mapButtons(commonButtons, listViewBean, container, requestParameters);
		listViewBean.setContainerButtons(listViewBean.getCommonButtons());
		return commonButtons;
	}

	/**
	 * Override point for the included render page; the path matches SPF_RENDER_JSP.
	 */
	protected String getRenderJSP() {
		return "/secure/common/spf/renderListView.jsp";
	}

	// Resolves a label path to an id path, trimming trailing segments until a match is found
	private String convertLabelPath(String labelPath, com.garderen.as.ui.spf.ServiceProviderManager sp, String id,
			RequestParameters req) throws ApplicationException {
		try {
			String idPath = sp.getIdPathFromLabelPath(id, labelPath, req);
			if (idPath != null)
				return idPath;
			int index = labelPath.lastIndexOf("/");
			if (index == -1) {
				return null;
			} else {
				String subPath = labelPath.substring(0, index);
				return convertLabelPath(subPath, sp, id, req);
			}
		} catch (com.garderen.as.ui.spf.SPFException e) {
			throw ApplicationException.getOne(this, e);
		}
	}

	private void createBreadCrumbPath(com.garderen.as.ui.spf.IServiceProvider serviceProvider,
			RequestParameters requestParameters) throws com.garderen.as.ui.spf.SPFException, ApplicationException {
		// Skipped entirely when all four bean paths are /. Otherwise the root and logical id paths
		// are joined and walked one segment at a time from the provider, and a null child throws
		// ApplicationException with message 8.
		if (!listViewBean.getLogicalPath().equals("/") || !listViewBean.getRootPath().equals("/")
				|| !listViewBean.getLogicalLabelPath().equals("/") || !listViewBean.getRootLabelPath().equals("/")) {
			String path = getPath(listViewBean.getRootPath(), listViewBean.getLogicalPath());
			StringTokenizer pathTokenizer = new StringTokenizer(path, "/");
			String id = pathTokenizer.nextToken();
			StringBuffer currentPath = new StringBuffer();
			currentPath.append("/");
			currentPath.append(id);
			container = serviceProvider.getContainerChildById(id, requestParameters);
			if (container == null)
				throw ApplicationException.getOne(null, null, ConsoleMsg.getMsgObject("8"), null);
			// A segment whose accumulated path starts with the root path becomes a breadcrumb;
			// segments above the root only add their names to the root label path. With root /a/b
			// and path /a/b/c, /a adds its name to the root label path, /a/b is a crumb at logical
			// /, and /a/b/c is a crumb at logical /c.
			if (currentPath.toString().startsWith(listViewBean.getRootPath()))
				breadCrumbPath.add(createBreadCrumb(currentPath,
						((com.garderen.as.ui.spf.IServiceProviderAsset) container).getId(),
						getAssetName((com.garderen.as.ui.spf.IServiceProviderAsset) container, requestParameters)));
			else
				currentRootLabelPath.append("/").append(
						getAssetName((com.garderen.as.ui.spf.IServiceProviderAsset) container, requestParameters));
			while (pathTokenizer.hasMoreTokens()) {
				id = pathTokenizer.nextToken();
				try {
					// An SPFException while descending ends the walk quietly, leaving container at
					// the last child found and the path buffers as far as they got.
					container = container.getContainerChildById(id, requestParameters);
				} catch (com.garderen.as.ui.spf.SPFException e) {
					return;
				}
				if (container == null)
					throw ApplicationException.getOne(null, null, ConsoleMsg.getMsgObject("8"), null);
				currentPath.append("/");
				currentPath.append(id);
				if (currentPath.toString().startsWith(listViewBean.getRootPath()))
					breadCrumbPath.add(createBreadCrumb(currentPath,
							((com.garderen.as.ui.spf.IServiceProviderAsset) container).getId(),
							getAssetName((com.garderen.as.ui.spf.IServiceProviderAsset) container,
									requestParameters)));
				else
					currentRootLabelPath.append("/").append(getAssetName(
							(com.garderen.as.ui.spf.IServiceProviderAsset) container, requestParameters));
			}
		}
	}

	/**
	 * The crumb for the root itself gets logical paths of / and adds its name to the root label
	 * path; crumbs below the root extend the logical id and label buffers and record their running
	 * values.
	 */
	private BreadCrumbBean createBreadCrumb(StringBuffer currentPath, String id, String name) {
		BreadCrumbBean breadCrumb = new BreadCrumbBean();
		breadCrumb.setName(name);
		breadCrumb.setId(id);
		if (!currentPath.toString().equals(listViewBean.getRootPath())) {
			currentLogicalPath.append("/");
			currentLogicalPath.append(id);
			currentLogicalLabelPath.append("/");
			currentLogicalLabelPath.append(name);
			breadCrumb.setLogicalPath(currentLogicalPath.toString());
			breadCrumb.setLogicalLabelPath(currentLogicalLabelPath.toString());
		} else {
			currentRootLabelPath.append("/");
			currentRootLabelPath.append(name);
			breadCrumb.setLogicalPath("/");
			breadCrumb.setLogicalLabelPath("/");
		}
		return breadCrumb;
	}

	/**
	 * Joins the two paths with a single slash: /a/ and /c give /a/c, / and /c give /c, and /a and
	 * /c simply concatenate to /a/c.
	 */
	private String getPath(String rootPath, String logicalPath) {
		String path = "";
		if (rootPath.endsWith("/") && logicalPath.startsWith("/")) {
			if (!rootPath.equals("/"))
				path = (new StringBuilder()).append(rootPath.substring(0, rootPath.length() - 1)).append(logicalPath)
						.toString();
			else
				path = logicalPath;
		} else {
			path = (new StringBuilder()).append(rootPath).append(logicalPath).toString();
		}
		return path;
	}

	/**
	 * Walks the logical path segment by segment from the provider and throws ApplicationException
	 * with message 8 at the first missing child, returning the deepest container reached.
	 */
	private IContainer lookupContainer(com.garderen.as.ui.spf.IServiceProvider serviceProvider, String logPath,
			RequestParameters requestParameters) throws com.garderen.as.ui.spf.SPFException, ApplicationException {
		StringTokenizer logPathTokenizer = new StringTokenizer(logPath, "/");
		String id = logPathTokenizer.nextToken();
		IContainer myContainer = serviceProvider.getContainerChildById(id, requestParameters);
		if (myContainer == null)
			throw ApplicationException.getOne(null, null, ConsoleMsg.getMsgObject("8"), null);
		while (logPathTokenizer.hasMoreTokens()) {
			id = logPathTokenizer.nextToken();
			myContainer = myContainer.getContainerChildById(id, requestParameters);
			if (myContainer == null)
				throw ApplicationException.getOne(null, null, ConsoleMsg.getMsgObject("8"), null);
		}

		return myContainer;
	}

	/**
	 * Returns the segment at the zero-based position, the last segment when the position is past
	 * the end, or null when there are no segments. For /A/B/C, position 1 gives B and position 5
	 * gives C.
	 */
	private String getNameFromLabelPath(String labelPath, int position) {
		String name = null;
		StringTokenizer tokenizer = new StringTokenizer(labelPath, "/");
		for (int index = 0; tokenizer.hasMoreTokens(); index++) {
			name = tokenizer.nextToken();
			if (index == position)
				break;
		}

		return name;
	}

	/**
	 * Drops the last segment of the bean's logical path: /a/b/c gives /a/b. A single segment such
	 * as /a, a null path or / all give /.
	 */
	private String getParentLogicalPath() {
		String parentLogicalPath = "/";
		if (listViewBean.getLogicalPath() != null && !listViewBean.getLogicalPath().equals("/")) {
			StringBuffer buffer = new StringBuffer();
			StringTokenizer tokenizer = new StringTokenizer(listViewBean.getLogicalPath(), "/");
			if (tokenizer.countTokens() > 1) {
				while (tokenizer.hasMoreTokens()) {
					String token = tokenizer.nextToken();
					if (tokenizer.hasMoreTokens()) {
						buffer.append("/");
						buffer.append(token);
					}
				}

				parentLogicalPath = buffer.toString();
			}
		}
		return parentLogicalPath;
	}

	/**
	 * Same trimming as getParentLogicalPath but on the label path: /Sites/News gives /Sites.
	 */
	private String getParentLogicalLabelPath() {
		String parentLogicalLabelPath = "/";
		if (listViewBean.getLogicalLabelPath() != null && !listViewBean.getLogicalLabelPath().equals("/")) {
			StringBuffer buffer = new StringBuffer();
			StringTokenizer tokenizer = new StringTokenizer(listViewBean.getLogicalLabelPath(), "/");
			if (tokenizer.countTokens() > 1) {
				while (tokenizer.hasMoreTokens()) {
					String token = tokenizer.nextToken();
					if (tokenizer.hasMoreTokens()) {
						buffer.append("/");
						buffer.append(token);
					}
				}

				parentLogicalLabelPath = buffer.toString();
			}
		}
		return parentLogicalLabelPath;
	}

	private void setAssetBeanCommonAttributes(AssetBean assetBean,
			com.garderen.as.ui.spf.IServiceProviderAsset asset,
			com.garderen.as.ui.spf.ExtendedAttribute commonAttributeNames[], RequestParameters requestParameters)
			throws com.garderen.as.ui.spf.SPFException {
		// Builds an array aligned by index with the column array, so every row has one cell per
		// column; an attribute the asset lacks becomes an empty-valued attribute with the column's
		// name.
		com.garderen.as.ui.spf.ExtendedAttribute commonAttributes[] = new com.garderen.as.ui.spf.ExtendedAttribute[commonAttributeNames.length];
		for (int i = 0; i < commonAttributeNames.length; i++) {
			com.garderen.as.ui.spf.ExtendedAttribute commonAttribute = commonAttributeNames[i];
			com.garderen.as.ui.spf.ExtendedAttribute obj = asset
					.getExtendedAttribute(commonAttribute.getName(), requestParameters);
			commonAttributes[i] = obj == null ? new com.garderen.as.ui.spf.ExtendedAttribute(commonAttribute.getName(), "")
					: obj;
		}

		assetBean.setCommonAttributes(commonAttributes);
	}

	private void setAssetBeanPaths(AssetBean assetBean, com.garderen.as.ui.spf.IServiceProviderAsset asset,
			RequestParameters requestParameters) throws com.garderen.as.ui.spf.SPFException {
		// Child paths extend the bean's current path with the asset id and name: logical path /a
		// with id c gives /a/c, and at the top it is just /c.
		if (listViewBean.getLogicalPath() != null && !listViewBean.getLogicalPath().equals("/"))
			assetBean.setLogicalPath((new StringBuilder()).append(listViewBean.getLogicalPath())
					.append("/").append(asset.getId()).toString());
		else
			assetBean
					.setLogicalPath((new StringBuilder()).append("/").append(asset.getId()).toString());
		if (listViewBean.getLogicalLabelPath() != null && !listViewBean.getLogicalLabelPath().equals("/"))
			assetBean.setLogicalLabelPath((new StringBuilder()).append(listViewBean.getLogicalLabelPath())
					.append("/")
					.append(getAssetName(asset, requestParameters))
					.toString());
		else
			assetBean.setLogicalLabelPath((new StringBuilder()).append("/")
					.append(getAssetName(asset, requestParameters))
					.toString());
	}

	/**
	 * Builds a new map keyed in list order, with only the listed keys; a key missing from the
	 * original map gets an empty action list.
	 */
	private HashMap rebuildButtons(HashMap commonButtons, ArrayList buttonMap) {
		HashMap newMap = new HashMap();
		for (java.util.Iterator i = buttonMap.iterator(); i.hasNext();) {
			com.garderen.as.ui.spf.ButtonURLAction key = (com.garderen.as.ui.spf.ButtonURLAction) i.next();
			ArrayList list = (ArrayList) commonButtons.get(key);
			if (list == null)
				list = new ArrayList();
			newMap.put(key, list);
		}

		return newMap;
	}

	private void mapButtons(HashMap commonButtons, ListViewBean listViewBean, IContainer container,
			RequestParameters requestParameters) throws com.garderen.as.ui.spf.SPFException {
		HashMap buttonMap = new HashMap();
		buttonMap.put("templateItems", new ArrayList());
		buttonMap.put("overflowItems", new ArrayList());
		buttonMap.put("underflowItems", new ArrayList());
		ArrayList buttons = new ArrayList(commonButtons.keySet());
		ViewTemplateSpecification viewTemplates[] = container.getToolbarTemplateSpecifications(requestParameters);
		// Each template sees only the buttons the previous template left as overflow; the loop
		// ends early once nothing is left.
		for (int i = 0; i < viewTemplates.length && buttons.size() != 0; i++) {
			buttonMap = mergeButtonMaps(buttonMap,
					com.garderen.as.ui.spf.AssetBrowser.applyTemplate(buttons, viewTemplates[i], requestParameters));
			// An overflow policy equal to the localized OVERFLOW_REMOVE value discards that
			// template's overflow, so later templates get no buttons.
			if (viewTemplates[i] != null && viewTemplates[i].getOverflowPolicy()
					.equals(com.garderen.as.ui.spf.ViewTemplateManager.OVERFLOW_REMOVE.localize()))
				buttonMap.put("overflowItems", new ArrayList());
			buttons = (ArrayList) buttonMap.get("overflowItems");
			buttonMap.put("overflowItems", new ArrayList());
		}

		// Buttons no template placed are kept as overflow. With no templates at all, every button
		// ends up here and the template list is empty.
		buttonMap.put("overflowItems", buttons);
		// newButtons is the templateItems list itself, so appending the overflow also changes the
		// list passed to getButtonGroups below. The key button order is template items first, then
		// overflow.
		ArrayList newButtons = (ArrayList) buttonMap.get("templateItems");
		newButtons.addAll((ArrayList) buttonMap.get("overflowItems"));
		commonButtons = rebuildButtons(commonButtons, newButtons);
		listViewBean.setCommonKeyButtons(newButtons);
		listViewBean.setCommonButtons(commonButtons);
		listViewBean.setOverflowButtons((ArrayList) buttonMap.get("overflowItems"));
		listViewBean.setUnderflowButtons((ArrayList) buttonMap.get("underflowItems"));
		listViewBean.setButtonGroupButtons(com.garderen.as.ui.spf.AssetBrowser.getButtonGroupButtons(newButtons,
				com.garderen.as.ui.spf.AssetBrowser.getButtonGroups((ArrayList) buttonMap.get("templateItems"))));
	}

	/**
	 * Appends each of the three lists from the second map onto the first, creating missing lists,
	 * and returns the first map after changing it in place.
	 */
	private HashMap mergeButtonMaps(HashMap buttonMap1, HashMap buttonMap2) {
		String itemsToMerge[] = { "templateItems", "overflowItems", "underflowItems" };
		for (int i = 0; i < itemsToMerge.length; i++) {
			ArrayList items = (ArrayList) buttonMap1.get(itemsToMerge[i]);
			if (items == null)
				items = new ArrayList();
			ArrayList itemsToAdd = (ArrayList) buttonMap2.get(itemsToMerge[i]);
			if (itemsToAdd == null)
				itemsToAdd = new ArrayList();
			items.addAll(itemsToAdd);
			buttonMap1.put(itemsToMerge[i], items);
		}

		return buttonMap1;
	}

	/**
	 * Keeps the key buttons that the container offers, in key order, and asks the container once
	 * for all of them. Answers are matched by index, so isAuthorized must return one answer per
	 * action in order. A null container gives a fresh boolean array, so every button is
	 * unauthorized. Null key buttons give an empty list.
	 */
	private ArrayList createContainerButtonMatrix(ArrayList commonKeyButtons, HashMap containerButtons,
			com.garderen.as.ui.spf.IAuthorized authContainer) throws com.garderen.as.ui.spf.SPFException {
		ArrayList containerButtonList = new ArrayList();
		ArrayList urlActions = new ArrayList();
		if (commonKeyButtons != null) {
			for (int j = 0; j < commonKeyButtons.size(); j++) {
				com.garderen.as.ui.spf.ButtonURLAction buttonAction = (com.garderen.as.ui.spf.ButtonURLAction) commonKeyButtons
						.get(j);
				if (containerButtons.containsKey(buttonAction)) {
					AssetButtonURLMap containerButtonMap = new AssetButtonURLMap();
					urlActions.add(buttonAction);
					containerButtonMap.setButtonAction(buttonAction);
					containerButtonList.add(containerButtonMap);
				}
			}

			boolean authzResponses[] = null;
			int len = urlActions.size();
			if (authContainer == null)
				authzResponses = new boolean[len];
			else
				authzResponses = authContainer.isAuthorized(
						(com.garderen.as.ui.spf.URLAction[]) urlActions.toArray(new com.garderen.as.ui.spf.URLAction[0]));
			for (int i = 0; i < containerButtonList.size(); i++) {
				AssetButtonURLMap containerButtonMap = (AssetButtonURLMap) containerButtonList.get(i);
				containerButtonMap.setAuthorized(authzResponses[i]);
			}

		}
		return containerButtonList;
	}

	/**
	 * Assets whose authorizor is null are left out of the result. For each kept asset, the default
	 * action's label replaces the bean name, and its URL is the location, when present, followed
	 * by the action.
	 */
	private ArrayList createAssetButtonMatrix(ArrayList commonKeyButtons, ArrayList assets,
			RequestParameters requestParameters) throws com.garderen.as.ui.spf.SPFException {
		ArrayList assetList = new ArrayList();
		if (assets != null) {
			for (int i = 0; i < assets.size(); i++) {
				ArrayList assetButtonList = new ArrayList();
				com.garderen.as.ui.console.AssetBean assetBean = (com.garderen.as.ui.console.AssetBean) assets.get(i);
				com.garderen.as.ui.spf.IServiceProviderAsset asset = (com.garderen.as.ui.spf.IServiceProviderAsset) assetBean
						.getAuthorizor();
				if (asset != null) {
					com.garderen.as.ui.spf.URLAction defaultAction = asset.getDefaultAction(requestParameters);
					StringBuffer url = new StringBuffer();
					if (defaultAction != null) {
						assetBean.setName(defaultAction.getTextLabel());
						if (asset instanceof ServiceProviderAssetTypeSpecificationBackedAsset) {
							ServiceProviderAssetTypeSpecificationBackedAsset spatsba = (ServiceProviderAssetTypeSpecificationBackedAsset) asset;
							assetBean.setDefaultActionWindowWidth(spatsba.getDefaultActionWindowWidth());
							assetBean.setDefaultActionWindowHeight(spatsba.getDefaultActionWindowHeight());
						}
						if (defaultAction.getLocation() != null)
							url.append(defaultAction.getLocation());
						url.append(defaultAction.getAction());
					}
					assetBean.setDefaultActionURL(url.toString());
					com.garderen.as.ui.spf.ButtonURLAction assetButtons[] = getAssetButtons(asset, requestParameters,
							assetBean);
					// One cell per key button keeps every row aligned with the toolbar columns;
					// where the asset lacks a button, an empty ButtonURLAction takes its place so
					// the batch check still has one entry per column.
					if (commonKeyButtons != null) {
						ArrayList urlActions = new ArrayList();
						for (int j = 0; j < commonKeyButtons.size(); j++) {
							AssetButtonURLMap assetButtonMap = new AssetButtonURLMap();
							com.garderen.as.ui.spf.ButtonURLAction buttonAction = (com.garderen.as.ui.spf.ButtonURLAction) commonKeyButtons
									.get(j);
							com.garderen.as.ui.spf.ButtonURLAction assetButton = containsButtonURLAction(assetButtons,
									buttonAction);
							if (assetButton == null)
								assetButton = new ButtonURLAction();
							urlActions.add(assetButton);
							assetButtonMap.setButtonAction(assetButton);
							assetButtonList.add(assetButtonMap);
						}

						boolean authzResponses[] = asset.isAuthorizedForObject(
								(com.garderen.as.ui.spf.URLAction[]) urlActions.toArray(new com.garderen.as.ui.spf.URLAction[0]));
						for (int k = 0; k < authzResponses.length; k++) {
							AssetButtonURLMap assetButtonMap = (AssetButtonURLMap) assetButtonList.get(k);
							// A properties button is always denied when the asset is not readable,
							// whatever the batch check returned.
							if (!assetBean.isAuthorizedForRead()
									&& (urlActions.get(k) instanceof com.garderen.as.ui.spf.PropertiesButtonURLAction)) {
								assetButtonMap.setAuthorized(false);
							} else {
								assetButtonMap.setAuthorized(authzResponses[k]);
							}
						}

					}
					assetBean.setAssetButtonMap(assetButtonList);
					assetList.add(assetBean);
				}
			}

		}
		return assetList;
	}

	protected com.garderen.as.ui.spf.ButtonURLAction[] getAssetButtons(
			com.garderen.as.ui.spf.IServiceProviderAsset asset, RequestParameters requestParameters,
			AssetBean assetBean) throws com.garderen.as.ui.spf.SPFException {
		// When the container shows property page buttons, the shared properties button is added.
		// The HashSet removes duplicates by equals and hashCode, and the resulting array order is
		// not fixed.
		com.garderen.as.ui.spf.ButtonURLAction assetButtons[] = asset.getButtons(requestParameters);
		if (container.isPropertyPageButtonVisible()) {
			java.util.HashSet tmpAssetButtonList = new java.util.HashSet();
			if (assetButtons != null)
				tmpAssetButtonList.addAll(Arrays.asList(assetButtons));
			com.garderen.as.ui.spf.ButtonURLAction propertiesButton = com.garderen.as.ui.spf.AssetBrowser
					.getPropertiesButton(requestParameters);
			if (asset instanceof ServiceProviderAssetTypeSpecificationBackedAsset) {
				// The properties window takes the asset's default action size;
				// ContentInstanceAssociationAsset also gets its action from message 114.
				com.garderen.as.ui.spf.TargetWindow targetWindow = propertiesButton.getTargetWindow();
				targetWindow.setHeight(
						((ServiceProviderAssetTypeSpecificationBackedAsset) asset).getDefaultActionWindowHeight());
				targetWindow.setWidth(
						((ServiceProviderAssetTypeSpecificationBackedAsset) asset).getDefaultActionWindowWidth());
				if (asset instanceof ContentInstanceAssociationAsset)
					propertiesButton.setAction(ServiceProviderCommonMsg.getMsgObject("114").localize());
			}
			tmpAssetButtonList.add(propertiesButton);
			assetButtons = (com.garderen.as.ui.spf.ButtonURLAction[]) tmpAssetButtonList
					.toArray(new com.garderen.as.ui.spf.ButtonURLAction[0]);
		}
		return assetButtons;
	}

	/**
	 * Returns the asset's own instance equal to the key button, not the key itself, or null when
	 * none matches or the array is null.
	 */
	private com.garderen.as.ui.spf.ButtonURLAction containsButtonURLAction(
			com.garderen.as.ui.spf.ButtonURLAction assetButtons[], com.garderen.as.ui.spf.ButtonURLAction button) {
		if (assetButtons != null) {
			for (int i = 0; i < assetButtons.length; i++)
				if (assetButtons[i].equals(button))
					return assetButtons[i];

		}
		return null;
	}

	/**
	 * Builds a fresh bean from every tag attribute, including the already filtered sort order, and
	 * starts it with an empty asset list.
	 */
	private void repopulateListViewBeanFromParameters(Locale locale) {
		listViewBean = new ListViewBean(locale);
		listViewBean.setServiceProviderId(service);
		listViewBean.setCurrentPage(currentPage);
		listViewBean.setPageSize(pageSize);
		listViewBean.setSortColumn(sortColumn);
		listViewBean.setSortOrder(sortOrder);
		listViewBean.setLogicalPath(logicalPath);
		listViewBean.setLogicalLabelPath(logicalLabelPath);
		listViewBean.setRootPath(rootPath);
		listViewBean.setRootLabelPath(rootLabelPath);
		listViewBean.setListTitle(listTitle);
		listViewBean.setOnSelectionChange(onSelectionChange);
		listViewBean.setDisplayToolbar(displayToolbar);
		listViewBean.setDisplayPagination(displayPagination);
		listViewBean.setDisplayPath(displayPath);
		listViewBean.setDisplayAssets(displayAssets);
		listViewBean.setDisplaySelectors(displaySelectors);
		listViewBean.setAutoHideSelectorsAndToolbar(autoHideSelectorsAndToolbar);
		listViewBean.setDefaultHeight(defaultHeight);
		listViewBean.setMinimumHeight(minimumHeight);
		listViewBean.setMaximumHeight(maximumHeight);
		listViewBean.setMinimumWidth(minimumWidth);
		listViewBean.setMaximumWidth(maximumWidth);
		listViewBean.setEnableContainerSelectors(enableContainerSelectors);
		listViewBean.setEnableAssetSelectors(enableAssetSelectors);
		listViewBean.setDisplayIcons(displayIcons);
		listViewBean.setLinkAssets(linkAssets);
		listViewBean.setMultiselect(multiselect);
		listViewBean.setName(name);
		listViewBean.setIncludeForm(includeForm);
		listViewBean.setHorizontalScroll(horizontalScroll);
		listViewBean.setVerticalScroll(verticalScroll);
		listViewBean.setNoFrame(noFrame);
		listViewBean.setEmbedded(embedded);
		listViewBean.setRedirectNavLinks(redirectNavLinks);
		listViewBean.setAssets(new ArrayList());
	}

	/**
	 * Joins the root and logical label paths with one slash: /Sites/ and News give /Sites/News.
	 */
	private String getFullLabelPath() {
		String tmpRootLabelPath = rootLabelPath;
		String tmpLogicalLabelPath = logicalLabelPath;
		if (tmpLogicalLabelPath != null && tmpLogicalLabelPath.length() != 0 && !tmpLogicalLabelPath.startsWith("/"))
			tmpLogicalLabelPath = (new StringBuilder()).append("/").append(tmpLogicalLabelPath).toString();
		if (tmpRootLabelPath != null && tmpRootLabelPath.length() != 0 && tmpRootLabelPath.endsWith("/"))
			tmpRootLabelPath = tmpRootLabelPath.substring(0, tmpRootLabelPath.length() - 1);
		return (new StringBuilder()).append(tmpRootLabelPath).append(tmpLogicalLabelPath).toString();
	}

	/**
	 * Reads Boolean request attributes, not parameters. spfResetView clears both sort and paging,
	 * spfResetSorting only the sort column and order, and spfResetPagination only the page, which
	 * goes back to 0.
	 */
	private void resetListViewTag(javax.servlet.ServletRequest request) {
		java.lang.Boolean rtResetTag = (java.lang.Boolean) request.getAttribute("spfResetView");
		java.lang.Boolean rtResetPagination = (java.lang.Boolean) request.getAttribute("spfResetPagination");
		java.lang.Boolean rtResetSorting = (java.lang.Boolean) request.getAttribute("spfResetSorting");
		if ((rtResetTag != null && rtResetTag.equals(Boolean.TRUE))
				|| (rtResetSorting != null && rtResetSorting.equals(Boolean.TRUE))) {
			listViewBean.setSortColumn("");
			listViewBean.setSortOrder("");
		}
		if ((rtResetTag != null && rtResetTag.equals(Boolean.TRUE))
				|| (rtResetPagination != null && rtResetPagination.equals(Boolean.TRUE)))
			listViewBean.setCurrentPage(0);
	}

	public boolean isAutoHideSelectorsAndToolbar() {
		return autoHideSelectorsAndToolbar;
	}

	public void setAutoHideSelectorsAndToolbar(boolean autoHideSelectorsAndToolbar) {
		this.autoHideSelectorsAndToolbar = autoHideSelectorsAndToolbar;
	}
}
