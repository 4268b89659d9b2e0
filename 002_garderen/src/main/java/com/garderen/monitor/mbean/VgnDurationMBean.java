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
 * A DynamicMBean that exposes four read-only figures from the wrapped VgnDurationMonitor (avgms,
 * maxms, minms and countValue), plus a resetMBean operation.
 */
public class VgnDurationMBean extends VgnBaseMBean implements DynamicMBean {

    /**
     * These constants serve both as attribute names in getAttribute and as names in the MBean
     * info, so a change here affects both together.
     */
    public static String AVG_SUFFIX = "avgms";
    public static String MAX_SUFFIX = "maxms";
    public static String MIN_SUFFIX = "minms";
    public static String NUM_SUFFIX = "countValue";

    private VgnDurationMonitor _monitor;

    /*
     * Dynamic creation is rejected to ensure that a monitor instance is associated with the MBean.
     * 
     * @throws MBeanException
     */
    public VgnDurationMBean() throws MBeanException {
        // The no-arg constructor always throws, so this MBean can never exist without a monitor.
        throw new MBeanException(null, "Dynamic creation of " + this.getClass() + " is not permitted.");
    } // VgnDurationMBean()

    public VgnDurationMBean(VgnDurationMonitor monitor) {
        super(monitor);
        _monitor = monitor;

        // Registration comes last, after _monitor is assigned, so reads arriving through the MBean
        // server already find the monitor.
        registerWithMBeanServer();
    } // VgnDurationMBean(VgnDurationMonitor)

    public long getAvgms() {
        return _monitor.getAverage();
    } // getAvgms

    public long getMaxms() {
        return _monitor.getMaximum();
    } // getMaxms()

    public long getMinms() {
        return _monitor.getMinimum();
    } // getMinms()

    public int getCountValue() {
        return _monitor.getNumEvents();
    } // getCountValue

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

        if (attributeName.equals(AVG_SUFFIX)) {
            // The average is not guarded by the sentinel check, so before any recording it returns
            // whatever getAverage() yields.
            return new Long(getAvgms());
        }

        // a minimum of Long.MAX_VALUE means no durations have been recorded yet
        else if (attributeName.equals(MAX_SUFFIX)) {
            // The maximum is tested against the minimum's sentinel rather than its own value, so
            // before any event both maxms and minms read 0.
            if ((getMinms() == Long.MAX_VALUE)) {
                return new Long(0);
            }
            else {
                return new Long(getMaxms());
            }
        }

        else if (attributeName.equals(MIN_SUFFIX)) {
            if ((getMinms() == Long.MAX_VALUE)) {
                return new Long(0);
            }
            else {
                return new Long(getMinms());
            }
        }

        else if (attributeName.equals(NUM_SUFFIX)) {
            // The count is boxed as an Integer, while the other three figures are boxed as Long.
            // This matches the int and long types declared in the info.
            return new Integer(getCountValue());
        }

        else {
            // Unknown names are also written to standard error before the exception is thrown.
            System.err.println("Unknown: " + attributeName);
            throw new AttributeNotFoundException("Unknown Attribute: " + attributeName);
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
        return getLocalizedMBeanInfo("");
    }

    public VgnMBeanInfo getLocalizedMBeanInfo(String locale) {
        if (locale == null) {
            locale = "";
        }
        // Info is cached per locale string, with null mapped to the "" key that getMBeanInfo uses.
        // The attribute descriptions below are the same English text for every locale.
        VgnMBeanInfo vgnMBeanInfo;
        vgnMBeanInfo = getStoredMBeanInfo(locale);
        if (vgnMBeanInfo != null)
            return vgnMBeanInfo;

        /*
         * Attribute names and descriptions; the entries correspond to the same indices in the attrTypes array.
         */
        String[][] attrTable = {{AVG_SUFFIX, "The average number of milliseconds for this event"},
                {MAX_SUFFIX, "The maximum number of milliseconds for this event"},
                {MIN_SUFFIX, "The minimum number of milliseconds for this event"},
                {NUM_SUFFIX, "The total number of durations recorded"}};
        // These are long for the three millisecond figures and int for the count, in the row order
        // of attrTable.
        Class[] attrTypes = new Class[]{long.class, long.class, long.class, int.class};

        MBeanAttributeInfo[] attributesInfo = new MBeanAttributeInfo[attrTable.length];
        for (int i = 0; i < attrTable.length; i++) {
            try {
                // If one entry fails, its slot stays null and the error is logged. The remaining
                // entries are still built, and the info is cached as it stands.
                attributesInfo[i] = new MBeanAttributeInfo(attrTable[i][0], attrTypes[i].getName(), attrTable[i][1],
                        true, false, false);
            }
            catch (Exception e) {
                System.err.println("Error creating attribute info for " + attrTable[i][0] + " description is "
                        + attrTable[i][1]);
                e.printStackTrace();
            }
        }

        // The monitor's own name and description are localized through the Locale object, whereas
        // the attribute descriptions above are not localized.
        Locale locObj = MonitorUtils.getLocale(locale);
        vgnMBeanInfo = new VgnMBeanInfo( //
                this.getClass().getName(), // class name
                _monitor.getDescription(locObj), // description of monitor
                _monitor.getName(locObj), // name of the monitor
                attributesInfo, // attributes
                null, // constructors
                null, // operations
                null); // notifications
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
        // Expects a String locale in params[0].
        if (actionName.equals("getLocalizedMBeanInfo")) {
            VgnMBeanInfo info = getLocalizedMBeanInfo((String) params[0]);
            return info;
        }
        else if (actionName.equals("resetMBean")) {
            // resetMBean ignores params, delegates to the monitor's reset() and returns a
            // confirmation string.
            _monitor.reset();
            return "reset successful";
        } // if

        // Unknown actions return text instead of throwing, so callers must inspect the result to
        // detect them.
        return "Action not supported on this object.: " + actionName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * javax.management.DynamicMBean#setAttribute(javax.management.Attribute)
     */
    public void setAttribute(Attribute attribute) {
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

} // VgnDurationMBean
