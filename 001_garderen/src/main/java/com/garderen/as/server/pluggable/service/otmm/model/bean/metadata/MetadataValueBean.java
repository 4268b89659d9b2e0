/*
 * Holds one metadata value with flags marking it as a domain value or a cascading domain value. It
 * also turns loosely parsed map data into typed domain value beans. The static converters expect a
 * LinkedHashMap of JSON keys and check its type entry against a fixed string. They then copy the
 * known keys into DomainValueBean objects through populateDomainValueBean.
 */
package com.garderen.as.server.pluggable.service.otmm.model.bean.metadata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonProperty;

public class MetadataValueBean {


	private Object value;
	private boolean domain_value = false;
	private boolean cascading_domain_value = false;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
	
	@JsonProperty (value="domain_value")
	public boolean isDomainValue() {
		return domain_value;
	}
	@JsonProperty (value="domain_value")
	public void setDomainValue(boolean domain_value) {
		this.domain_value = domain_value;
	}
	@JsonProperty (value="cascading_domain_value")
	public boolean isCascadingDomainValue() {
		return cascading_domain_value;
	}
	@JsonProperty (value="cascading_domain_value")
	public void setCascadingDomainValue(boolean cascading_domain_value) {
		this.cascading_domain_value = cascading_domain_value;
	}

	

	/**
	 * Returns null for null input and an empty bean for anything that is not a LinkedHashMap.
	 * Otherwise it reads element_values.entry as a list of key/value maps, so an entry with key
	 * "2" becomes map key 2 holding the converted domain value. A different type string throws
	 * Exception, and a non-numeric key throws NumberFormatException.
	 */
	public static CascadingDomainValueBean getCascadingDomainValueBean(Object value) throws Exception {
		if(value == null)
			return null;
		CascadingDomainValueBean valueBean = new CascadingDomainValueBean();
		Map<Integer, DomainValueBean> elementValues = valueBean.getElementValues();
		if(value instanceof LinkedHashMap) {
			LinkedHashMap linkedvalueBean = (LinkedHashMap) value;
			Object type = linkedvalueBean.get("type");
			if(!type.equals("com.artesia.metadata.CascadingDomainValue")) {
				throw new Exception("This is not a cascasedDomainValue Bean");
			}
			Object element_values = linkedvalueBean.get("element_values");
			LinkedHashMap elementLinkedMap = (LinkedHashMap)element_values;
			Object entryListObj = elementLinkedMap.get("entry");
			// An entry object that is not an ArrayList, or an empty list, leaves the element map
			// empty.
			if(entryListObj instanceof ArrayList) {
				ArrayList entryList = (ArrayList) entryListObj;
				if(!entryList.isEmpty()) {
					for(int i =0;i<entryList.size();i++) {
						Map entry = (Map) entryList.get(i);
						Object key = entry.get("key");
						Map dv = (Map) entry.get("value");
						DomainValueBean vBean = new DomainValueBean();
						populateDomainValueBean(dv, vBean);
						elementValues.put(Integer.parseInt(key.toString()),vBean);
					}
				}
			}
	 	}
		return valueBean;
	}

	/**
	 * Follows the cascading converter: null gives null, a non-LinkedHashMap gives an empty
	 * DomainValueBean, and a map with a different type string throws.
	 */
	public static DomainValueBean getDomainValueBean(Object value) throws Exception {
		if(value == null)
			return null;
		DomainValueBean valueBean = new DomainValueBean();
		if(value instanceof LinkedHashMap) {
			LinkedHashMap linkedvalueBean = (LinkedHashMap) value;
			Object type = linkedvalueBean.get("type");
			if(!type.equals("com.artesia.metadata.DomainValue")) {
				throw new Exception("This is not a DomainValue Bean");
			}
			populateDomainValueBean(linkedvalueBean, valueBean);
		}
		return valueBean;
	}
	/**
	 * Copies the four keys only when the map has entries; an empty map leaves every bean field
	 * untouched.
	 */
	private static void populateDomainValueBean(Map dv, DomainValueBean vBean) {
		if(!dv.isEmpty()) {
			vBean.setActiveFrom(convertToString(dv.get("active_from")));
			vBean.setActiveTo(convertToString(dv.get("active_to")));
			vBean.setDisplayValue(convertToString(dv.get("display_value")));
			vBean.setFieldValue(convertToString(dv.get("field_value")));
		}
	}

	/**
	 * Missing keys become empty strings, so a map without active_to sets activeTo to "" rather
	 * than null.
	 */
	private static String convertToString(Object object) {
		return object != null ? object.toString() : "";
	}

	
}
