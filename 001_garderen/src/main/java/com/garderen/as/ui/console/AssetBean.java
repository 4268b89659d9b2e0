package com.garderen.as.ui.console;

import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.IAuthorized;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Display and action data for one item in a console list.
 */
public class AssetBean {
    private IAuthorized auth = null;

    private String id = null;

    /**
     * The item's display label.
     */
    private String name = null;

    /**
     * Path and provider fields default to "" and never to null; id, name and the default action
     * fields start null.
     */
    private String logicalPath = "";
    private String logicalLabelPath = "";

    private String providerId = "";

    /**
     * URL for the asset image
     */
    private String imageURL = "";

    /**
     * URL of the default action
     */
    private String defaultActionURL = null;

    /**
     * Preferred popup window width for the default action URL
     */
    private Integer defaultActionWindowWidth = null;

    /**
     * Preferred popup window height for the default action URL
     */
    private Integer defaultActionWindowHeight = null;

    private boolean container = false;

    private boolean rawHTML = false;

    /**
     * Starts as an empty array, so callers can loop over it before any attributes are set.
     */
    private ExtendedAttribute[] commonAttributes = new ExtendedAttribute[0]; 
    
    /**
     * Puts into this map replace any earlier value stored under the same name.
     */
    private HashMap parameterMap = new HashMap();

    /**
     * A list of the popup and redirect URL action, for list view
     */
    private ArrayList commonActions = new ArrayList();

    /**
     * A list of all the actions for buttons
     */
    private ArrayList assetButtonMap = new ArrayList();

    /**
     * A list of just the actions which should be used for list view
     */
    private ArrayList assetButtonList = new ArrayList();

    /**
     * An item counts as readable until this is set false.
     */
    private boolean authorizedForRead = true;

    /**
     * Sets the assetButton Map
     * 
     * @param assetButtonMap
     */
    public void setAssetButtonMap(ArrayList assetButtonMap) {
        // Lists passed to these setters are kept as given, so later changes made by the caller
        // show through.
        this.assetButtonMap = assetButtonMap;
    }

    /**
     * Gets the assetButton Map
     * 
     * @return the asset button map
     */
    public ArrayList getAssetButtonMap() {
        return this.assetButtonMap;
    }

    /**
     * Gets the assetButton list
     * 
     * @return the asset button List
     */
    public ArrayList getAssetButtonList() {
        return this.assetButtonList;
    }

    /**
     * Sets the assetButton list
     * 
     * @param assetButtonList the asset button list
     */
    public void setAssetButtonList(ArrayList assetButtonList) {
        this.assetButtonList = assetButtonList;
    }

    /**
     * Gets the common actions
     * 
     * @return the common actions
     */
    public ArrayList getCommonActions() {
        return this.commonActions;
    }

    public void setCommonActions(ArrayList commonActions) {
        this.commonActions = commonActions;
    }

    public ExtendedAttribute[] getCommonAttributes() {
        return commonAttributes;
    }

    public void setCommonAttributes(ExtendedAttribute[] commonAttributes) {
        this.commonAttributes = commonAttributes;
    }

    public HashMap getParameterMap() {
        return parameterMap;
    }

    public void setParameterMap(HashMap parameterMap) {
        this.parameterMap = parameterMap;
    }
    
    public void addToParameterMap(String name, Object value) {
    	parameterMap.put(name, value);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isContainer() {
        return container;
    }

    public void setContainer(boolean container) {
        this.container = container;
    }
    
    public boolean isRawHTML() {
		return rawHTML;
	}

	public void setRawHTML(boolean rawHTML) {
		this.rawHTML = rawHTML;
	}

	public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogicalPath() {
        return logicalPath;
    }

    public void setLogicalPath(String logicalPath) {
        this.logicalPath = logicalPath;
    }

    public String getLogicalLabelPath() {
        return logicalLabelPath;
    }

    public void setLogicalLabelPath(String logicalLabelPath) {
        this.logicalLabelPath = logicalLabelPath;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public IAuthorized getAuthorizor() {
        return auth;
    }

    /**
     * The getter is spelled getAuthorizor and the setter setAuthorizer. Bean introspection
     * therefore sees them as two different properties.
     */
    public void setAuthorizer(IAuthorized auth) {
        this.auth = auth;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    /**
     * Equality and hashing use only id. id must be set before the bean goes into a hash collection
     * or is compared, or this throws NullPointerException.
     */
    public int hashCode() {
        return id.hashCode();
    }

    public boolean equals(Object other) {
        // Only compare with another AssetBean or null. Any other type fails this cast with
        // ClassCastException.
        AssetBean otherBean = (AssetBean) other;
        if (otherBean == null)
            return false;
        return this.id.equals(otherBean.getId());
    }

    public String getDefaultActionURL() {
        return defaultActionURL;
    }

    public void setDefaultActionURL(String defaultActionURL) {
        this.defaultActionURL = defaultActionURL;
    }

    /**
     * Returns the defaultActionWindowWidth.
     * 
     * @return Integer.
     */
    public Integer getDefaultActionWindowWidth() {
        return defaultActionWindowWidth;
    }

    /**
     * Sets the defaultActionWindowWidth.
     * 
     * @param defaultActionWindowWidth the defaultActionWindowWidth.
     */
    public void setDefaultActionWindowWidth(
            Integer defaultActionWindowWidth) {
        this.defaultActionWindowWidth = defaultActionWindowWidth;
    }

    /**
     * Returns the defaultActionWindowHeight.
     * 
     * @return Integer.
     */
    public Integer getDefaultActionWindowHeight() {
        return defaultActionWindowHeight;
    }

    /**
     * Sets the defaultActionWindowHeight.
     * 
     * @param defaultActionWindowHeight the defaultActionWindowHeight.
     */
    public void setDefaultActionWindowHeight(
            Integer defaultActionWindowHeight) {
        this.defaultActionWindowHeight = defaultActionWindowHeight;
    }

    public boolean isAuthorizedForRead() {
        return authorizedForRead;
    }

    public void setAuthorizedForRead(boolean authorized) {
        authorizedForRead = authorized;
    }

}
