package com.garderen.monitor.mbean;

import com.garderen.monitor.MonitorUtils;
import com.garderen.monitor.VgnDateTimeMonitor;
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
 * A DynamicMBean that exposes the wrapped VgnDateTimeMonitor's value as one read-only String
 * attribute, "value".
 */
public class VgnDateTimeMBean extends VgnBaseMBean implements DynamicMBean {

    private static final String VALUE = "value";

    private VgnDateTimeMonitor _monitor;

    /**
     * Dynamic creation is rejected to ensure that a monitor instance is associated with the MBean.
     * 
     * @throws MBeanException
     */
    public VgnDateTimeMBean() throws MBeanException {
        // The no-arg constructor always throws, so this MBean can never exist without a monitor.
        throw new MBeanException(null, "Dynamic creation of " + this.getClass() + " is not permitted.");
    }

    /**
     * Constructs a new VgnDateTimeMBean using the given VgnDateTimeMonitor
     */
    public VgnDateTimeMBean(VgnDateTimeMonitor monitor) {
        super(monitor);
        _monitor = monitor;
        // Registration comes last, after _monitor is assigned, so reads arriving through the MBean
        // server already find the monitor.
        registerWithMBeanServer();
    }

    /**
     * @return the current string value from the monitor
     */
    public String getValue() {
        return _monitor.getValue();
    }

    public Object getAttribute(String attributeName) throws AttributeNotFoundException, MBeanException,
            ReflectionException {
        if (attributeName == null) {
            throw new AttributeNotFoundException("Attribute name is null.");
        }

        // The match is exact and case-sensitive. The String is returned without boxing or
        // conversion.
        if (attributeName.equals(VALUE)) {
            return getValue();
        }
        else {
            throw new AttributeNotFoundException("Unknown attribute: " + attributeName);
        }
    }

    public AttributeList getAttributes(String[] attributeNames) {
        if (attributeNames == null) {
            return null;
        }

        // if empty array is passed in, return empty array
        AttributeList attrList = new AttributeList(attributeNames.length);

        // A failing name does not abort the batch. Its entry carries the exception message as its
        // value, and the remaining names are still read.
        for (int c = 0; c < attributeNames.length; c++) {
            try {
                Object objValue = getAttribute(attributeNames[c]);
                attrList.add(new Attribute(attributeNames[c], objValue));
            }
            catch (Exception e) {
                attrList.add(new Attribute(attributeNames[c], e.getMessage()));
            } // try-catch
        } // for

        return attrList;
    }

    public MBeanInfo getMBeanInfo() {
        return getLocalizedMBeanInfo("");
    }

    /**
     * Info is built once per locale string and cached. A null locale maps to the "" key that
     * getMBeanInfo uses.
     */
    public VgnMBeanInfo getLocalizedMBeanInfo(String locale) {
        if (locale == null) {
            locale = "";
        }

        // check the cache
        VgnMBeanInfo vgnMBeanInfo = getStoredMBeanInfo(locale);
        if (vgnMBeanInfo != null)
            return vgnMBeanInfo;

        MBeanAttributeInfo[] attributesInfo = new MBeanAttributeInfo[1];

        Locale locObj = MonitorUtils.getLocale(locale);
        String des = _monitor.getDescription(locObj);

        try {
            // "java.lang.String" is the same name String.class.getName() gives, matching the type
            // getAttribute returns.
            attributesInfo[0] = new MBeanAttributeInfo(VALUE, "java.lang.String", des, true, false, false);
        }

        catch (Exception ee) {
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

    public Object invoke(String actionName, Object params[], String signature[]) { 
        // Only getLocalizedMBeanInfo is handled, and it expects a String locale in params[0]. Any
        // other action returns a message string instead of throwing.
        if (actionName.equals("getLocalizedMBeanInfo")) {
            VgnMBeanInfo info = getLocalizedMBeanInfo((String) params[0]);
            return info;
        }

        return "Action not supported on this object.: " + actionName;
    }

    /**
     * This method implementation is empty because Monitors do not currently support setting attributes. This method
     * will do nothing.
     */
    public void setAttribute(Attribute attribute) {
        return;
    }

    /**
     * This method implementation is empty because Monitors do not currently support setting attributes. This method
     * will return null.
     */
    public AttributeList setAttributes(AttributeList attributes) {
        return null;
    }

}
