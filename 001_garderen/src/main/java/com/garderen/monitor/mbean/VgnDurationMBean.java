package com.garderen.monitor.mbean;

import com.garderen.monitor.MonitorUtils;
import com.garderen.monitor.VgnDurationMonitor;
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
 * JMX view of a VgnDurationMonitor with four read-only attributes: avgms, maxms and minms as
 * longs, and countValue as an int. It also has a reset operation. The instance registers itself
 * when constructed.
 */
public class VgnDurationMBean extends VgnBaseMBean implements DynamicMBean {

	/**
	 * These constants are the attribute names. They are public and not final, so reassigning one
	 * changes the names that getAttribute answers to and the names in newly built info.
	 */
	public static String AVG_SUFFIX = "avgms";

	public static String MAX_SUFFIX = "maxms";

	public static String MIN_SUFFIX = "minms";

	public static String NUM_SUFFIX = "countValue";

	private VgnDurationMonitor _monitor;

	/**
	 * The no-argument constructor always throws, so the MBean server cannot create one without a
	 * monitor behind it.
	 */
	public VgnDurationMBean() throws MBeanException {
		throw new MBeanException(null, "Dynamic creation of " + this.getClass() + " is not permitted.");
	}

	public VgnDurationMBean(VgnDurationMonitor monitor) {
		super(monitor);

		this._monitor = monitor;

		// Registration comes last, so _monitor is set if the server reads the info while
		// registering. The result is not checked.
		registerWithMBeanServer();
	}

	/*
	 * Returns the current average duration for this monitor
	 */
	public long getAvgms() {
		return _monitor.getAverage();
	}

	/*
	 * Returns the current maximum duration for this monitor
	 */
	public long getMaxms() {
		return _monitor.getMaximum();
	}

	/*
	 * Returns the current minimum duration for this monitor
	 */
	public long getMinms() {
		return _monitor.getMinimum();
	}

	/*
	 * Returns the current number of events for this monitor
	 */
	public int getCountValue() {
		return _monitor.getNumEvents();
	}

	/* 
	 * This getAttribute method is part of the DynamicMBean interface
	 * Returns the value argument corresponding to one of the four attributes:
	 * average, maximum and minimum duration and the number of durations recorded.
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

		if (attribute.equals(AVG_SUFFIX)) {
			return new Long(getAvgms());
		} else if (attribute.equals(MAX_SUFFIX)) {
			// if the monitor hasn't had any events yet make the max value 0 instead of 
			// using the 1st time default min/max value. 
			if (getMinms() == Long.MAX_VALUE) {
				return new Long(0);
			} else {
				return new Long(getMaxms());
			}

		} else if (attribute.equals(MIN_SUFFIX)) {
			// This is the same no-event check as for the maximum. It reports 0 instead of
			// Long.MAX_VALUE.
			if (getMinms() == Long.MAX_VALUE) {
				return new Long(0);
			} else {
				return new Long(getMinms());
			}
		} else if (attribute.equals(NUM_SUFFIX)) {
			// Only the count is boxed as an Integer; the three durations are Longs, matching the
			// types array.
			return new Integer(getCountValue());
		} else {
			// Unlike the other monitor MBeans, an unknown name is also written to stderr before
			// throwing.
			System.err.println("Unknown: " + attribute);
			throw new AttributeNotFoundException("Unknown Attribute: " + attribute);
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
		return getLocalizedMBeanInfo("");
	}

	public VgnMBeanInfo getLocalizedMBeanInfo(String locale) {
		if (locale == null) {
			locale = "";
		}

		VgnMBeanInfo mbeanInfo = getStoredMBeanInfo(locale);
		if (mbeanInfo != null) {
			return mbeanInfo;
		}
		// Row i pairs a name with a description and lines up with types[i]. Keep both arrays in
		// the same order and length.
		String[][] attributeTable = {
				{ AVG_SUFFIX, "The average number of milliseconds for this event" },
				{ MAX_SUFFIX, "The maximum number of milliseconds for this event" },
				{ MIN_SUFFIX, "The minimum number of milliseconds for this event" },
				{ NUM_SUFFIX, "The total number of durations recorded" } };
		Class[] types = { Long.TYPE, Long.TYPE, Long.TYPE, Integer.TYPE };

		MBeanAttributeInfo[] attributes = new MBeanAttributeInfo[attributeTable.length];
		// If one entry fails, it is left null and the remaining entries are still built.
		for (int i = 0; i < attributeTable.length; ++i) {
			try {
				attributes[i] = new MBeanAttributeInfo(attributeTable[i][0], types[i].getName(),
						attributeTable[i][1], true, false, false);
			} catch (Exception err) {
				System.err.println("Error creating attribute info for " + attributeTable[i][0]
						+ " description is " + attributeTable[i][1]);
				err.printStackTrace();
			}
		}

		// The Locale is resolved here and used only for the bean-level description and name.
		Locale loc = MonitorUtils.getLocale(locale);

		mbeanInfo = new VgnMBeanInfo(this.getClass().getName(), _monitor.getDescription(loc), _monitor.getName(loc),
				attributes, null, null, null);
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
		} else if (actionName.equals("resetMBean")) {
			_monitor.reset();
			return ("reset successful");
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
