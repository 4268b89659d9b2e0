/*
 * Exposes a VgnCounterMonitor through JMX as a DynamicMBean with one read-only int attribute,
 * "value". Every read goes straight to the monitor. Built MBeanInfo is cached per locale string
 * through the base class. The public constructor links the monitor and then registers with the
 * MBean server. The no-argument constructor always throws, so JMX cannot create an instance that
 * has no monitor. invoke supports two actions: fetching localized info and resetting the monitor.
 */
package com.garderen.monitor.mbean;

import com.garderen.monitor.MonitorUtils;
import com.garderen.monitor.VgnCounterMonitor;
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

public class VgnCounterMBean extends VgnBaseMBean implements DynamicMBean {

    /**
     * The same name is used by getAttribute and in the MBeanAttributeInfo, so the two must match.
     */
    private static final String VALUE = "value";

    private VgnCounterMonitor _monitor;

    /*
     * Dynamic creation is rejected to ensure that a monitor instance is associated with the MBean.
     * 
     * @throws MBeanException
     */
    public VgnCounterMBean() throws MBeanException {
        throw new MBeanException(null, "Dynamic creation of " + this.getClass() + " is not permitted.");
    } // VgnCounterMBean()

    public VgnCounterMBean(VgnCounterMonitor monitor) {
        super(monitor);
        // The monitor is set before registration, so that anything reading attributes after the
        // bean is published finds it in place.
        _monitor = monitor;
        registerWithMBeanServer();
    } // VgnCounterMBean(VgnCounterMonitor)

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.management.DynamicMBean#getAttribute(java.lang.String)
     */
    public Object getAttribute(String attributeName) throws AttributeNotFoundException, MBeanException,
            ReflectionException {
        if (attributeName == null) {
            throw new AttributeNotFoundException("Attribute name is null.");
        }

        // The match is exact and case-sensitive, so "Value" is rejected.
        if (!attributeName.equals(VALUE)) {
            throw new AttributeNotFoundException("Cannot get: " + attributeName + ". Only attribute is: " + VALUE);
        }

        // The value is boxed as an Integer to match the int type declared in the attribute info.
        Object objValue = new Integer(_monitor.getValue());
        return objValue;
    }

    public int getValue() {
        return _monitor.getValue();
    } // getValue

    public AttributeList getAttributes(String[] attributeNames) {
        if (attributeNames == null) {
            return null;
        }

        // if empty array is passed in, return empty array
        AttributeList attrList = new AttributeList(attributeNames.length);

        // Each name is handled on its own: a failing name is paired with the exception message in
        // place of a value. For example, {"value","x"} gives [value=42, x="Cannot get: x. Only
        // attribute is: value"].
        for (int c = 0; c < attributeNames.length; c++) {
            try {
                Object objValue = getAttribute(attributeNames[c]);
                attrList.add(new Attribute(attributeNames[c], objValue));
            }
            catch (Exception e) {
                attrList.add(new Attribute(attributeNames[c], e.getMessage()));
            }
        }

        return attrList;
    } // getAttributes(String[])

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.management.DynamicMBean#getMBeanInfo()
     */
    public MBeanInfo getMBeanInfo() {
        // "" is the cache key for the default locale, and null also maps to it.
        return getLocalizedMBeanInfo("");
    }

    public VgnMBeanInfo getLocalizedMBeanInfo(String locale) {
        if (locale == null) {
            locale = "";
        }

        // The first call for a given locale string builds the info and stores it; later calls
        // return the stored copy.
        VgnMBeanInfo vgnMBeanInfo = getStoredMBeanInfo(locale);
        if (vgnMBeanInfo != null)
            return vgnMBeanInfo;

        MBeanAttributeInfo[] attributesInfo = new MBeanAttributeInfo[1];
        Locale locObj = MonitorUtils.getLocale(locale);
        String des = _monitor.getDescription(locObj);

        try {
            // The flags mark the attribute as readable, not writable, and not an "is" getter.
            attributesInfo[0] = new MBeanAttributeInfo(VALUE, int.class.getName(), des, true, false, false);
        }

        catch (Exception ee) {
            // If this fails, the slot stays null, but the info is still built and cached.
            ee.printStackTrace();
        }

        vgnMBeanInfo = new VgnMBeanInfo( //
                this.getClass().getName(), // class name
                des, // description of monitor
                _monitor.getName(locObj), // name of the monitor
                attributesInfo, // attributes
                null, // constructors
                null, // operations
                null);// notifications

        storeMBeanInfo(locale, vgnMBeanInfo);

        return vgnMBeanInfo;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.management.DynamicMBean#invoke(java.lang.String, java.lang.Object[], java.lang.String[])
     */
    public Object invoke(String actionName, Object params[], String signature[]) {
        if (actionName.equals("getLocalizedMBeanInfo")) {
            // params[0] must be a String or null; null falls back to the default locale.
            VgnMBeanInfo info = getLocalizedMBeanInfo((String) params[0]);
            return info;
        }
        else if (actionName.equals("resetMBean")) {
            // The effect on later values depends on the monitor's reset.
            _monitor.reset();
            return "reset successful";
        }

        // Unknown actions return a message instead of throwing.
        return "Action not supported on this object.: " + actionName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.management.DynamicMBean#setAttribute(javax.management.Attribute)
     */
    public void setAttribute(Attribute attribute) {
        // Writes are ignored, and setAttributes returns null.
        return;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.management.DynamicMBean#setAttributes(javax.management.AttributeList)
     */
    public AttributeList setAttributes(AttributeList attributes) {
        return null;
    }

} // VgnCounterMBean
