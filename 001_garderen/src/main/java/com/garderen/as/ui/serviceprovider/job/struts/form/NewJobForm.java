package com.garderen.as.ui.serviceprovider.job.struts.form;

import com.garderen.as.client.javabean.Site;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * This class stores the data shared between the view and controller(action) in
 * the MVC. It is basically a basic JavaBean.
 */
public class NewJobForm extends ActionForm {

	/**
	 * The constants are the literal lookup keys. Code that uses the literal text instead must
	 * change together with them.
	 */
	public static final String FORM_SESSION_KEY = "vgnPublishFormSession";

	public static final String FORM_KEY = "vgnPublishForm";
	
    /**
     * Flat copy of JobGeneralSheet, built by JobPersistor.convertSheetToJobForm to feed
     * PublishUtils.createJobDefinition. The sheet's typeOfContent is stored here as contentType.
     */
    private String jobName = null;

    private String jobDescription = null;

    /**
     * The array of selected object ids from the console.
     */
    private String[] selectedIds = null;

    /**
     * The site id.
     */
    private String siteId = null;

    /**
     * The channel id.
     */
    private String channelId = null;

    /**
     * The type of content.
     */
    private String contentType = null;

    /**
     * The action.
     */
    private String action = null;

    private Site site;

    private List inputMap;

    /**
     * Get the selected ids.
     * 
     * @return The string[] containing the selected ids.
     */
    public String[] getSelectedIds() {
        return selectedIds;
    }

    /**
     * @return Returns the siteId.
     */
    public String getSiteId() {
        return siteId;
    }

    /**
     * @param pSiteId
     *            The siteId to set.
     */
    public void setSiteId(String pSiteId) {
        siteId = pSiteId;
    }

    /**
     * @param pTypeOfContent
     *            The contentType to set.
     */
    public void setContentType(String pTypeOfContent) {
        contentType = pTypeOfContent;
    }

    /**
     * @return Returns the contentType.
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * @param pAction
     *            The action to set.
     */
    public void setAction(String pAction) {
        action = pAction;
    }

    /**
     * @return Returns the action.
     */
    public String getAction() {
        return action;
    }

    /**
     * @return Returns the jobName.
     */
    public String getJobName() {
        return jobName;
    }

    /**
     * @param pJobName
     *            The jobName to set.
     */
    public void setJobName(String pJobName) {
        jobName = pJobName;
    }

    /**
     * @return Returns the jobDescription.
     */
    public String getJobDescription() {
        return jobDescription;
    }

    /**
     * @param pJobDescription
     *            The jobDescription to set.
     */
    public void setJobDescription(String pJobDescription) {
        jobDescription = pJobDescription;
    }

    /**
     * @return Returns the channelId.
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * @param channelId
     *            The channelId to set.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * @return Returns the site.
     */
    public Site getSite() {
        return site;
    }

    /**
     * @param site
     *            The site to set.
     */
    public void setSite(Site site) {
        this.site = site;
    }

    /**
     * @return Returns the inputMap.
     */
    public List getInputMap() {
        return inputMap;
    }

    /**
     * @param inputMap
     *            The inputMap to set.
     */
    public void setInputMap(List inputMap) {
        this.inputMap = inputMap;
    }
    
    /**
     * This form has a setter for selectedIds, unlike the sheet, so the converter can copy the ids
     * across.
     */
    public void setSelectedIds(String[] selectedIds) {
        this.selectedIds = selectedIds;
    }
}
