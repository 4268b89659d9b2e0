package com.garderen.monitor.mbean;

import com.garderen.monitor.MonitorUtils;
import com.garderen.monitor.VgnBooleanMonitor;
import com.garderen.monitor.framework.VgnMBeanInfo;

import java.util.Locale;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.ReflectionException;

/**
 * Read-only JMX view of a VgnBooleanMonitor with one boolean attribute, "value". The instance
 * registers itself when constructed.
 */
public class VgnBooleanMBean extends VgnBaseMBean implements DynamicMBean {

	private static final String VALUE = "value";

	private VgnBooleanMonitor _monitor;

	/**
	 * The no-argument constructor always throws, so the MBean server cannot create one without a
	 * monitor behind it.
	 */
	public VgnBooleanMBean() throws MBeanException {
		throw new MBeanException(null, "Dynamic creation of " + this.getClass() + " is not permitted.");
	}

	public VgnBooleanMBean(VgnBooleanMonitor monitor) {
		super(monitor);

		this._monitor = monitor;

		// Registration comes after _monitor is set, so the info and value getters work while the
		// server registers the bean. The result is not checked; on failure isRegistered() stays
		// false.
		registerWithMBeanServer();
	}

	/*
	 * Returns the current value of this monitor
	 */
	public boolean getValue() {
		return _monitor.getValue();
	}

	/* 
	 * This getAttribute method is part of the DynamicMBean interface
	 * Returns the value argument corresponding to the attribute.
	 * The only attribute supported in this MBean is "value".
	 *
	 * @param attribute - The name of the attribute.
	 * @return  The value of the attribute corresponding to the attribute passed in.
	 *
	 */
	public Object getAttribute(String attribute) throws AttributeNotFoundException, MBeanException,
			ReflectionException {

		if (attribute == null) {
			throw new AttributeNotFoundException("Attribute name is null.");
		}

		if (attribute.equals(VgnBooleanMBean.VALUE)) {
			// Attribute values travel as Objects, so the primitive is boxed into a Boolean.
			return getValue() ? Boolean.TRUE : Boolean.FALSE;
		} else {
			throw new AttributeNotFoundException("Unknown attribute: " + attribute);
		}

	}

	/*  
	 * This getAttributes method is part of the DynamicMBean interface
	 * Returns an AttributeList of the value corresponding to the attribute array passed in.
	 * Attributes that cannot be read get the error message as their value.
	 *
	 * @param   attributes = The array containing the attribute names.
	 * @return  AttributeList for the attribute names passed in
	 *
	 */
	public AttributeList getAttributes(String[] attributes) {
		if (attributes == null) {
			// A null name array gives null, not an empty list.
			return (null);
		}

		AttributeList resultList = new AttributeList(attributes.length);

		for (int i = 0; i < attributes.length; i++) {
			try {
				Object value = getAttribute(attributes[i]);
				resultList.add(new Attribute(attributes[i], value));
			} catch (Exception e) {
				resultList.add(new Attribute(attributes[i], e.getMessage()));
			}
		}

		return (resultList);
	}

	/*  
	 * This getMBeanInfo method is part of the DynamicMBean interface
	 * Returns a MBeanInfo instance containing information specific for this class
	 * making this class a managed bean.  It delegates to "getLocalizedMBeanInfo"
	 * with the default locale; the info is built once per locale and cached.
	 *
	 * @param   none.
	 * @return  MBeanInfo for this class.
	 *
	 */
	public MBeanInfo getMBeanInfo() {
		// The default request uses the empty locale string, which is the same cache key a null
		// locale maps to.
		return getLocalizedMBeanInfo("");
	}

	/**
	 * Builds the info once per locale string and caches it, so later calls return the same
	 * instance. The cache key is the raw string: "en" and "en_US" are separate entries even if
	 * they resolve to one Locale.
	 */
	public VgnMBeanInfo getLocalizedMBeanInfo(String locale) {
		if (locale == null) {
			locale = "";
		}

		VgnMBeanInfo mbeanInfo = getStoredMBeanInfo(locale);
		if (mbeanInfo != null) {
			return mbeanInfo;
		}
		MBeanAttributeInfo[] attributes = new MBeanAttributeInfo[1];

		Locale loc = MonitorUtils.getLocale(locale);

		String desc = _monitor.getDescription(loc);
		try {
			// Readable, not writable, and not an "is" getter. The type name is the primitive
			// "boolean".
			attributes[0] = new MBeanAttributeInfo(VgnBooleanMBean.VALUE, Boolean.TYPE.getName(), desc, true, false,
					false);
		} catch (Exception err) {
			err.printStackTrace();
		}

		mbeanInfo = new VgnMBeanInfo(this.getClass().getName(), desc, _monitor.getName(loc), attributes, null, null, null);
		storeMBeanInfo(locale, mbeanInfo);
		return mbeanInfo;

	}

	/*
	 * This invoke method is part of the DynamicMBean interface
	 * Processes an action request on this MBean.
	 *
	 * @param actionName - The name of the action to be invoked.
	 * @param params     - An array containing the parameters to be set when the operation
	 *                     is invoked.
	 * @param signature  - An array containing the signature of the operation.
	 * @return The object returned by the operation, or a message if the action
	 * is not supported.
	 */
	public Object invoke(String actionName, Object parms[], String signature[]) {
		// getLocalizedMBeanInfo is the only operation, and its locale comes from parms[0]. Any
		// other name returns a message string instead of throwing.
		if (actionName.equals("getLocalizedMBeanInfo")) {
			return getLocalizedMBeanInfo((String)parms[0]);
		}
		return ("Action not supported on this object.: " + actionName);
	}

	/*
	 * Set the attribute for this monitor.  This method is not implemented
	 * because we don't have any attributes that can be set.  This method
	 * is part of the DynamicMBean interface.
	 * @param attribute name of the attribute to be set
	 *
	 */
	public void setAttribute(Attribute attribute) {
	}

	/*
	 * Set the attributes for this monitor.  This method is not implemented
	 * because we don't have any attributes that can be set.  This method
	 * is part of the DynamicMBean interface.
	 * @param attributes name list of the attributes to be set
	 * @return null
	 *
	 */
	public AttributeList setAttributes(AttributeList attributes) {
		return null;
	}

}
