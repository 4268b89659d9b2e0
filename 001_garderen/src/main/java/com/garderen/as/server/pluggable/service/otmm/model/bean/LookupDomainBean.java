package com.garderen.as.server.pluggable.service.otmm.model.bean;

import com.garderen.as.server.pluggable.service.otmm.model.bean.metadata.DomainValueBean;

import java.util.List;

/**
 * No annotations, so the keys come from the accessor names as written: "cacheable", "datatype",
 * "domainId" and "domainValues", all camelCase.
 */
public class LookupDomainBean {

	private boolean cacheable;

	private String datatype;

	private String domainId;

	/**
	 * Null when "domainValues" is absent. The setter keeps the given list, not a copy.
	 */
	private List<DomainValueBean> domainValues;

	/**
	 * @return the cacheable
	 */
	public boolean isCacheable() {
		return cacheable;
	}

	/**
	 * @param cacheable the cacheable to set
	 */
	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}

	/**
	 * @return the datatype
	 */
	public String getDatatype() {
		return datatype;
	}

	/**
	 * @param datatype the datatype to set
	 */
	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	/**
	 * @return the domainId
	 */
	public String getDomainId() {
		return domainId;
	}

	/**
	 * @param domainId the domainId to set
	 */
	public void setDomainId(String domainId) {
		this.domainId = domainId;
	}

	/**
	 * @return the domainValues
	 */
	public List<DomainValueBean> getDomainValues() {
		return domainValues;
	}

	/**
	 * @param domainValues the domainValues to set
	 */
	public void setDomainValues(List<DomainValueBean> domainValues) {
		this.domainValues = domainValues;
	}
}
