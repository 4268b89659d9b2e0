package com.garderen.as.server.pluggable.service.contentserver.model.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * This class corresponds to a category and its fields in the response JSON.
 */
public class CSCategoryBean {

	@JsonProperty("id")
	private String categoryId;

	@JsonProperty("name")
	private String categoryName;

	@JsonProperty("data")
	private List<CSCategoryFieldBean> fieldBeanList;

	/**
	 * @return the categoryId
	 */
	public String getCategoryId() {
		return categoryId;
	}

	/**
	 * @param categoryId
	 *            the categoryId to set
	 */
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	/**
	 * @return the categoryName
	 */
	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * @param categoryName
	 *            the categoryName to set
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * @return the fieldBeanList
	 */
	public List<CSCategoryFieldBean> getFieldBeanList() {
		return fieldBeanList;
	}

	/**
	 * @param fieldBeanList
	 *            the fieldBeanList to set
	 */
	public void setFieldBeanList(List<CSCategoryFieldBean> fieldBeanList) {
		this.fieldBeanList = fieldBeanList;
	}

	/**
	 * @param fieldBean
	 * @return boolean if fieldBean has been added to the list.
	 */
	public boolean addToFieldBeanList(CSCategoryFieldBean fieldBean) {
		// The list is created on the first add, so a bean built by hand needs no list set
		// beforehand. ArrayList.add then always returns true.
		if (null == this.fieldBeanList) {
			fieldBeanList = new ArrayList<CSCategoryFieldBean>();
		}
		return fieldBeanList.add(fieldBean);
	}

	@Override
	public String toString() {
		return "CSCategoryBean{" + "categoryId='" + categoryId + '\''
				+ ", categoryName='" + categoryName + '\'' + ", fieldBeanList="
				+ fieldBeanList + '}';
	}

	/**
	 * This method returns the mapping from "categoryName#fieldName" to the
	 * field value for the specified list of category beans.
	 * 
	 * @param  categoryBeanList
	 * @return HashMap<String, String>, or null for a null or empty list
	 */
	public static HashMap<String, String> getCategoryMap(List<CSCategoryBean> categoryBeanList) {
		// A null or empty list yields null rather than an empty map, so callers must check for
		// null.
		if (null != categoryBeanList && !categoryBeanList.isEmpty()) {
			HashMap<String, String> categoryMap = new HashMap<String, String>();
			for (CSCategoryBean categoryBean : categoryBeanList) {
				if (null == categoryBean.getFieldBeanList()) {
					continue;
				}
				for (CSCategoryFieldBean fieldBean : categoryBean.getFieldBeanList()) {
					// Keys join the category name and field name with "#". For example, category
					// "Doc", field "Owner" and value 5 give "Doc#Owner" -> "5". A repeated key
					// keeps the last value.
					categoryMap.put(categoryBean.getCategoryName() + "#"
							+ fieldBean.getName(), String.valueOf(fieldBean.getValue()));
				}
			}
			return categoryMap;
		}
		return null;
	}

}
