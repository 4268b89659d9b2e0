package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This class corresponds to the response JSON for a Categories resource.
 */
public class CSCategoriesCollectionRepresentationBean {
	/**
	 * @return the categoriesList
	 */
	public List<CSCategoryBean> getCategoriesList() {
		return categoriesList;
	}

	/**
	 * @param categoriesList the categoriesList to set
	 */
	public void setCategoriesList(List<CSCategoryBean> categoriesList) {
		this.categoriesList = categoriesList;
	}

	/**
	 * The annotation on this field binds it to the JSON key "data", even though it is declared
	 * after the accessors.
	 */
	@JsonProperty("data")
	private List<CSCategoryBean> categoriesList;

}
