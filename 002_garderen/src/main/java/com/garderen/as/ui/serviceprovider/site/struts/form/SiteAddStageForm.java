package com.garderen.as.ui.serviceprovider.site.struts.form;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Struts form holding the site id, the stage names offered for selection, and the stage the user
 * chose.
 */
public class SiteAddStageForm extends ActionForm {

	// Holds the names of all the stages
	private List stageNames;

	// Holds the Site Id
	private String siteId;

	// Current selected Stage
	private String selectedStage;

	private String sitePropertyBeanName;

	/**
	 * Method getStageNames.
	 * @return List
	 */
	public List getStageNames() {
		// Returned as stored, so it is null until set.
		return stageNames;
	}

	/**
	 * Method setStageNames.
	 * @param stageNames List
	 */
	public void setStageNames(List stageNames) {
		this.stageNames = stageNames;
	}

	/**
	 * Method getSiteId.
	 * @return String
	 */
	public String getSiteId() {
		return siteId;
	}

	/**
	 * Method setSiteId.
	 * @param siteId String
	 */
	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	/**
	 * Method getSelectedStage.
	 * @return String
	 */
	public String getSelectedStage() {
		return selectedStage;
	}

	/**
	 * Method setSelectedStage.
	 * @param selectedStage String
	 */
	public void setSelectedStage(String selectedStage) {
		this.selectedStage = selectedStage;
	}

	/**
	 * Method getSitePropertyBeanName.
	 * @return String
	 */
	public String getSitePropertyBeanName() {
		return sitePropertyBeanName;
	}

	/**
	 * Method setSitePropertyBeanName.
	 * @param sitePropertyBeanName String
	 */
	public void setSitePropertyBeanName(String sitePropertyBeanName) {
		this.sitePropertyBeanName = sitePropertyBeanName;
	}
}
