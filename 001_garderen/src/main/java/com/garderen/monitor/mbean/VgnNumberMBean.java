/*
 * Exposes a VgnNumberMonitor's integer reading to JMX as a dynamic MBean with one read-only
 * attribute, value. The monitor-taking constructor stores the monitor and then registers the bean.
 * Attribute reads query the monitor afresh on each call. getMBeanInfo and invoke both go through
 * getLocalizedMBeanInfo, which builds metadata once per locale key and caches it through the base
 * class.
 */
package com.garderen.monitor.mbean;

import com.garderen.monitor.MonitorUtils;
import com.garderen.monitor.VgnNumberMonitor;
import com.garderen.monitor.framework.VgnMBeanInfo;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.ReflectionException;

public class VgnNumberMBean extends VgnBaseMBean implements 
    DynamicMBean {

    private static final String VALUE = "value";

    private VgnNumberMonitor _monitor;

    public VgnNumberMBean() throws javax.management.MBeanException {
        super();
        // Always throws after super(), so any reflective no-argument creation fails and no bean
        // exists without a monitor.
        throw new javax.management.MBeanException(null,
            "Dynamic creation of "+getClass()+" is not permitted.");
    }

    public VgnNumberMBean(VgnNumberMonitor monitor) {
        super(monitor);
        _monitor = monitor;
        // Runs only after _monitor is assigned, so the monitor is already in place when the bean
        // is registered.
        registerWithMBeanServer();
    }

    public int getValue() {
        return _monitor.getValue();
    }

    public Object getAttribute(String attribute)
        throws AttributeNotFoundException,
        MBeanException,
        ReflectionException {
        if (attribute == null) {
            throw new AttributeNotFoundException("Attribute name is null.");
        }

        if (attribute.equals(VALUE)) {
            // Boxes the live int because DynamicMBean returns Object.
            return new Integer(getValue());
        } else {
            throw new AttributeNotFoundException("Unknown attribute: " 
                    + attribute);
        }
    }


    public AttributeList getAttributes(String attributes[]) {
        if (attributes == null)
            return null;
        
        // Gives one entry per requested name, in order. A failing name is kept with its exception
        // message as the value. For example, {"value","x"} yields the current Integer, then
        // "Unknown attribute: x".
        AttributeList attributeList = new AttributeList(attributes.length);
        Object value;
        for (int i=0; i < attributes.length; i++) {
            try {
                value = getAttribute(attributes[i]);
                attributeList.add(new Attribute(attributes[i], value));
            } catch(Exception e) {
                attributeList.add(new Attribute(attributes[i], e.getMessage()));
            }
        }

        return attributeList;
    }

    public MBeanInfo getMBeanInfo() {
        return getLocalizedMBeanInfo("");
    }


    /**
     * Gets the appropriate localized MBeanInfo.
     */
    public VgnMBeanInfo getLocalizedMBeanInfo(String locale) {
        // Folds null into the empty key, so it shares the cached entry that getMBeanInfo uses.
        if (locale == null) 
            locale = "";
        VgnMBeanInfo mBeanInfo = getStoredMBeanInfo(locale);
        if (mBeanInfo != null) 
            return mBeanInfo;

        MBeanAttributeInfo[] attributes = new MBeanAttributeInfo[1];
        java.util.Locale loc = MonitorUtils.getLocale(locale);
        String desc = _monitor.getDescription(loc);
        try {
            // Declares the attribute readable, not writable and not an is-getter, with type name
            // "int". If this throws, the slot stays null, and the info is still built and cached.
            attributes[0] = new MBeanAttributeInfo(VALUE, java.lang.Integer.TYPE.getName(), 
                    desc, true, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        mBeanInfo = new VgnMBeanInfo(this.getClass().getName(),
                desc, _monitor.getName(loc), attributes,
                null, null, null);
        storeMBeanInfo(locale, mBeanInfo);
        return mBeanInfo;
    }

    public Object invoke(String actionName,
                         Object[] params,
                         String[] signature) {

        // Handles only this action, taking the locale from params[0]. Any other name gets a
        // message string back instead of an exception.
        if (actionName.equals("getLocalizedMBeanInfo")) {
            return getLocalizedMBeanInfo((String) params[0]);
        }
        return "Action not supported on this object.: " + actionName;
    }
    
    public void setAttribute(javax.management.Attribute attribute) {
    }
    
    public AttributeList setAttributes(javax.management.AttributeList attributes) {
        return null;
    }
   
}
