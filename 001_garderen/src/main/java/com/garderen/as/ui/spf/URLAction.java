/*
 * Describes one action a UI link can trigger: a required non-empty label and action string, an
 * optional location and target window, the number of selected items it needs, an optional
 * confirmation prompt and whether the main window refreshes afterwards. Static helpers read the
 * provider id, selected ids and path from spf request parameters and attributes without needing an
 * instance.
 */
package com.garderen.as.ui.spf;

import java.util.Arrays;
import java.util.HashSet;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

public abstract class URLAction {
	private static final String[] EMPTY_STRING_ARRAY = new String[0];
	public static final String ENABLED_ALWAYS = "ENABLED_ALWAYS";
	public static final String ENABLED_SINGLE_SELECT = "ENABLED_SINGLE_SELECT";
	public static final String ENABLED_MULTI_SELECT = "ENABLED_MULTI_SELECT";
	private String textLabel = "";
	private String action;
	private String location;
	private TargetWindow target;
	/**
	 * Default upper bound for maxSelectionRequired; with the default minimum of 1, an action needs
	 * at least one selection and has no practical cap. The setters do not check that the minimum
	 * stays at or below the maximum.
	 */
	public static final int MAX_SELECTION = Integer.MAX_VALUE;

	public String getLocation() {
		return this.location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	private int minSelectionRequired = 1;

	public int getMinSelectionRequired() {
		return this.minSelectionRequired;
	}

	public void setMinSelectionRequired(int minSelectionRequired) {
		this.minSelectionRequired = minSelectionRequired;
	}

	private int maxSelectionRequired = MAX_SELECTION;
	private boolean showConfirmation;
	private String confirmationMessage;

	public int getMaxSelectionRequired() {
		return this.maxSelectionRequired;
	}

	public void setMaxSelectionRequired(int maxSelectionRequired) {
		this.maxSelectionRequired = maxSelectionRequired;
	}

	public boolean isShowConfirmation() {
		return this.showConfirmation;
	}

	public void setShowConfirmation(boolean showConfirmation) {
		this.showConfirmation = showConfirmation;
	}

	public String getConfirmationMessage() {
		return this.confirmationMessage;
	}

	public void setConfirmationMessage(String confirmationMessage) {
		this.confirmationMessage = confirmationMessage;
	}

	private boolean refreshMainWindow = false;

	public boolean isRefreshMainWindow() {
		return this.refreshMainWindow;
	}

	public void setRefreshMainWindow(boolean refreshMainWindow) {
		this.refreshMainWindow = refreshMainWindow;
	}

	/**
	 * Rejects null and empty labels with the localized key 51 message; before any call the label
	 * is the empty string, while action stays null until setAction succeeds.
	 */
	public void setTextLabel(String textLabel) {
		if ((textLabel == null) || (textLabel.length() == 0)) {
			throw new IllegalArgumentException(SpfMsg.getMsgObject("51").localize());
		}

		this.textLabel = textLabel;
	}

	public void setAction(String action) {
		if ((action == null) || (action.length() == 0)) {
			throw new IllegalArgumentException(SpfMsg.getMsgObject("52").localize());
		}

		this.action = action;
	}

	public void setTargetWindow(TargetWindow target) {
		this.target = target;
	}

	public String getTextLabel() {
		return this.textLabel;
	}

	public String getAction() {
		return this.action;
	}

	public TargetWindow getTargetWindow() {
		return this.target;
	}

	/**
	 * The request parameter wins over the request attribute; null when neither is present.
	 */
	public static String getServiceProviderIdFromRequest(HttpServletRequest request) {
		String id = request.getParameter("spfSPId");
		if (id == null) {
			id = (String) request.getAttribute("spfSPId");
		}

		return id;
	}

	/**
	 * Never returns null. Duplicates are removed through a HashSet, which loses the request's
	 * order: values a, b, a become two ids in no fixed order.
	 */
	public static String[] getSelectedIdsFromRequest(HttpServletRequest request) {
		String[] idList = request.getParameterValues("spfSOs");
		if (idList == null) {
			idList = EMPTY_STRING_ARRAY;
		} else {
			HashSet uniqueIdList = new HashSet(Arrays.asList(idList));
			idList = (String[]) uniqueIdList.toArray(new String[uniqueIdList.size()]);
		}

		return idList;
	}

	/**
	 * A non-empty spfAId wins; otherwise the first raw spfSOs value (not deduplicated), else the
	 * empty string.
	 */
	public static String getSelectedIdFromRequest(HttpServletRequest request) {
		String id = "";

		String assetId = request.getParameter("spfAId");
		if ((assetId != null) && (assetId.length() != 0)) {
			id = assetId;
		} else {
			String[] idList = request.getParameterValues("spfSOs");
			if ((idList != null) && (idList.length > 0)) {
				id = idList[0];
			}
		}

		return id;
	}

	/**
	 * Attributes take precedence over parameters here, the reverse of the provider-id helper. Root
	 * and logical path are joined with no separator and split on slashes, dropping empty pieces:
	 * root /a/b with logical /c gives [a, b, c], root /a with logical b gives [ab]. If either part
	 * is missing the result is an empty array.
	 */
	public static String[] getPathFromRequest(HttpServletRequest request) {
		String rootPath = (String) request.getAttribute("spfRP");
		if (rootPath == null) {
			rootPath = request.getParameter("spfRP");
		}

		String logicalPath = (String) request.getAttribute("spfLP");
		if (logicalPath == null) {
			logicalPath = request.getParameter("spfLP");
		}

		String[] pathArray = new String[0];
		if ((rootPath != null) && (logicalPath != null)) {
			StringTokenizer st = new StringTokenizer(rootPath + logicalPath, "/");
			pathArray = new String[st.countTokens()];
			for (int i = 0; st.hasMoreElements(); i++) {
				pathArray[i] = st.nextToken();
			}
		}

		return pathArray;
	}
}
