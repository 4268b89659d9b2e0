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
 * This class implements a dynamic MBean. You can construct this MBean for a
 * VgnFileMonitor so that you can see the value in the MBean. The attribute is store
 * in the attribute called "value". The mbean supports the getLocalizedMBeanInfo
 * to return the localized information of the MBean.
 * 
 */
public class VgnFileMBean extends VgnBaseMBean implements DynamicMBean
{
  /**
   * The constant for name of the attribute.
   */
  private static final String VALUE = "value";

  /**
   * The reference to the monitor object.
   */
  private VgnFileMonitor _monitor;

  /**
   * ERROR. The default constructor is not allowed.
   */
  public VgnFileMBean() throws MBeanException
  {
    // The no-arg constructor always throws, so an MBean server cannot create this class
    // reflectively; instances come only from the monitor constructor.
    throw new MBeanException(null, "Dynamic creation of " + getClass() + " is not permitted.");
  }

  /**
   * Construct the MBean for VgnFileMonitor and register it with MBeanServer.
   */
  public VgnFileMBean(VgnFileMonitor monitor)
  {
    super(monitor);
    _monitor = monitor;

    // Registration runs after _monitor is assigned, because every getter and the MBean info
    // dereference _monitor.
    registerWithMBeanServer();
  }

  /**
   * Return attribute value for the given number of lines.
   * @param index the number of lines.
   * @return the value requested.
   */
  public String getValue(Integer index)
  {
    // Unboxing a null index throws NullPointerException; through invoke, params[0] must be an
    // Integer.
    return _monitor.getValue(index.intValue());
  }

  /**
   * Get the value for the attribute determined by the String attribute. 
   * @throws MBeanException wrapped Exception can be thrown during execution in the getter.
   * @throws ReflectionException wrapped java.lang.Exception can be thrown when trying to invoke the getter.
   * @throws AttributeNotFoundException  throws when no matching attribute found.
   */
  public Object getAttribute(String attribute)
    throws AttributeNotFoundException, MBeanException, ReflectionException
  {
    if (attribute == null)
    {
      throw new AttributeNotFoundException("Attribute name is null.");
    }

    // Only the exact, case-sensitive name "value" is accepted.
    if (attribute.equals(VALUE) == false)
    {
      throw new AttributeNotFoundException("Cannot get: " + attribute + ". Only attribute is: " + VALUE);
    }
    
    // Returns the monitor's current value without a line count, the same as getValue().
    return _monitor.getValue();
  }

  /**
   * Return the current value of the attribute.
   * @see com.garderen.monitor.VgnFileMonitor#getValue()
   */
  public String getValue()
  {
    return _monitor.getValue();
  }

  /**
   * Get a list of attributes. If attribute is not found, the error messages
   * are saved in the Attribute object.
   * @return a list of attributes determined by the attributes array.
   */
  public AttributeList getAttributes(String[] attributes)
  {
    // A null request array yields null, not an empty list.
    if (attributes == null) return null;

    AttributeList attributeList = new AttributeList(attributes.length);
    for (int i = 0; i < attributes.length; i++)
    {
      try
      {
        // A failure for one name does not stop the loop; each requested name gets exactly one
        // entry, in input order.
        Object value = getAttribute((String) attributes[i]);
        attributeList.add(new Attribute(attributes[i], value));
      }
      catch (Exception e)
      {
        // put the error message as the value
        attributeList.add(new Attribute(attributes[i], e.getMessage()));
      }
    }
    return attributeList;
  }

  /**
   * Return the default MBean info.
   * @see #getLocalizedMBeanInfo(String)
   */
  public MBeanInfo getMBeanInfo()
  {
    // The empty key is also what a null key becomes, so getMBeanInfo and
    // getLocalizedMBeanInfo(null) share one stored entry.
    return getLocalizedMBeanInfo("");
  }

  /**
   * Return the localized meta information for this MBean object.
   */
  @Override
  public VgnMBeanInfo getLocalizedMBeanInfo(String key)
  {
    if (key == null) key = "";

    // if we have already constructed VgnMBeanInfo, just return
    //  it from perviously stored information.
    VgnMBeanInfo mbeanInfo = getStoredMBeanInfo(key);
    // Description and name are read from the monitor only the first time a key is seen; later
    // changes in the monitor do not reach the stored info.
    if (mbeanInfo != null) return mbeanInfo;

    // construct a new VgnMBeanInfo and store it.
    MBeanAttributeInfo[] attributes = new MBeanAttributeInfo[1];
    Locale locale = MonitorUtils.getLocale(key);

    // The VgnFileMBean does not support remote reconfiguration. Only get
    // operation is supported.
    String description = _monitor.getDescription(locale);
    try
    {
      // Readable, not writable, not an "is" getter, which matches setAttribute ignoring writes.
      attributes[0] = new MBeanAttributeInfo(VALUE, "java.lang.String",
        description, true, false, false);
    }
    catch (Exception e) { e.printStackTrace(); }

    // build the VgnMBeanInfo
    mbeanInfo = new VgnMBeanInfo(
      getClass().getName(), description, _monitor.getName(locale),
      attributes, null, null, null);

    // store it for later use and return it.
    storeMBeanInfo(key, mbeanInfo);
    return mbeanInfo;
  }

  /**
   * Execute the operation designed by actionName.
   * @param actionName the method name to execute. The supported names are: getLocalizedMBeanInfo, getValue
   * @param params the parameters for the method.
   * @param sig the signatures for the method.
   * @return the object returned from the execution.
   */
  public Object invoke(String actionName, Object[] params, String[] sig)
  {
    // Dispatch is by exact name and does not check sig. A null actionName throws
    // NullPointerException, and params[0] must be a String here and an Integer for getValue.
    if (actionName.equals("getLocalizedMBeanInfo"))
    {
      return getLocalizedMBeanInfo((String) params[0]);
    }
    else if (actionName.equals("getValue"))
    {
      return getValue((Integer) params[0]);
    }    

    // An unknown action returns this message instead of throwing, so callers see a String result
    // rather than an error.
    return "Action not supported on this object.: " + actionName;
  }

  /**
   * The method is not supported and the request is just ignored.
   */
  public void setAttribute(Attribute attribute)
  {
    // not supported
  }

  /**
   * The method is not supported and returns null.
   */
  public AttributeList setAttributes(AttributeList list)
  {
    // not supported
    return null;
  }
}
