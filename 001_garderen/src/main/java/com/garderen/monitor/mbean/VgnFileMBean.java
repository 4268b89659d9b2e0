package com.garderen.monitor.mbean;

import com.garderen.monitor.MonitorUtils;
import com.garderen.monitor.VgnFileMonitor;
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
 * JMX view of a VgnFileMonitor with one read-only String attribute, "value", and a getValue
 * operation that takes a line count. The instance registers itself when constructed.
 */
public class VgnFileMBean extends VgnBaseMBean implements DynamicMBean {

	private static final String VALUE = "value";

	private VgnFileMonitor _monitor;

	/**
	 * The no-argument constructor always throws, so the MBean server cannot create one without a
	 * monitor behind it.
	 */
	public VgnFileMBean() throws MBeanException {
		throw new MBeanException(null, "Dynamic creation of " + this.getClass() + " is not permitted.");
	}

	public VgnFileMBean(VgnFileMonitor monitor) {
		super(monitor);

		this._monitor = monitor;

		// Registration runs after _monitor is set, because the server may read this bean's info
		// during registration. The result is not checked.
		registerWithMBeanServer();
	}

	/*
	 * Returns the value of this monitor for the given number of lines
	 * @param lines - the number of lines to read from the file
	 * @return  the value of the monitor for that number of lines
	 *
	 */
	public String getValue(Integer lines) {
		return _monitor.getValue(lines.intValue());
	}

	/* 
	 * This getAttribute method is part of the DynamicMBean interface
	 * Returns the value argument corresponding the attribute passed in.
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

		if (attribute.equals(VgnFileMBean.VALUE)) {
			// Reading the attribute uses the monitor's no-argument value. A specific line count is
			// only reachable through invoke.
			return _monitor.getValue();
		} else {
			throw new AttributeNotFoundException("Cannot get: " + attribute + ". " + "Only attribute is: "
					+ VgnFileMBean.VALUE);
		}

	}

	/**
	 *  Returns the current value of this monitor.
	 *
	 * @return  The value requested for this monitor
	 */
	public String getValue() {
		return _monitor.getValue();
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
		return getLocalizedMBeanInfo("");
	}

	/**
	 * Info is built once per locale string and cached. A null locale shares the "" entry that
	 * getMBeanInfo uses.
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
			// Only the attribute is described here; the getValue operation does not appear in this
			// info.
			attributes[0] = new MBeanAttributeInfo(VALUE, String.class.getName(), desc, true, false, false);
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
	public Object invoke(String actionName, Object parms[], String sig[]) {
		if (actionName.equals("getLocalizedMBeanInfo")) {
			return getLocalizedMBeanInfo((String)parms[0]);
		} else if (actionName.equals("getValue")) {
			// parms[0] must be a non-null Integer. A null fails at unboxing, and any other type
			// fails the cast.
			return getValue((Integer)parms[0]);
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
