/*
 * Wraps one setting as a row in a service-provider listing, exposing three extended attributes: a
 * sortable HTML link label, the description and the value, each titled with a localized message.
 * The constructor that takes a SettingBean builds the link text by URL-encoding the name, escaping
 * it for a JavaScript string, and HTML-escaping the visible text. The request-only constructor
 * fills in just the titles, so getId and getSetting then return null. The nested comparators order
 * assets by setting name with a collator, and the descending one reverses the ascending one by
 * swapping its arguments.
 */
package com.garderen.as.ui.serviceprovider.setting;

import com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset;
import com.garderen.as.ui.serviceprovider.setting.struts.form.SettingBean;
import com.garderen.as.ui.spf.ExtendedAttribute;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.util.MsgObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.Collator;
import java.util.Comparator;

/**
 * The asset facade.
 */
public class SettingAsset extends ServiceProviderAssetTypeSpecificationBackedAsset {
  public static final String TYPE_NAME = "Setting";
  /**
   * The order is fixed and relied on by getLabelAttribute and by callers of getExtendedAttributes:
   * index 0 is the link label, 1 the description and 2 the value. The same array is handed out on
   * every call.
   */
  private ExtendedAttribute[] attributes = new ExtendedAttribute[3];
  /**
   * Stays null when the request-only constructor is used, which is why getId and the comparators
   * check for null.
   */
  private SettingBean _setting = null;

  /**
   * Instantiates a new setting asset.
   *
   * @param requestParameters the request parameters
   */
  public SettingAsset(RequestParameters requestParameters) {
    super(null);
    MsgObject name = SettingAsset.LABEL_ATTRIBUTE_NAME;
    // With no setting, every attribute value is null and only the localized titles are filled in.
    attributes[0] = new ExtendedAttribute(name.localize(requestParameters.getLocale()), null);
    attributes[0].setRawHTML(true); // will be a link
    attributes[0].setSortable(true);

    MsgObject description = SettingMsg.getMsgObject("14");
    attributes[1] = new ExtendedAttribute(description.localize(requestParameters.getLocale()), null);

    MsgObject value = SettingMsg.getMsgObject("16");
    attributes[2] = new ExtendedAttribute(value.localize(requestParameters.getLocale()), null);
  }

  /**
   * Instantiates a new setting asset.
   *
   * @param requestParameters the request parameters
   * @param setting the setting
   */
  public SettingAsset(RequestParameters requestParameters, SettingBean setting) {
    super(null);
    MsgObject name = SettingAsset.LABEL_ATTRIBUTE_NAME;

    _setting = setting;
    
    // String.valueOf turns a null name into the text "null", so the link, the popup title and the
    // id parameter all show "null" instead of failing here.
    String settingName = String.valueOf(setting.getName());
    StringBuffer sb = new StringBuffer(150);
    sb.append("<a href=\"#\" onClick=\"javascript:SimplePopwin('");
    sb.append("/AppConsole/secure/properties.do");
    // The order matters. URL-encoding first makes the name a valid query value, so "a b&c" becomes
    // "a+b%26c". escapeJsString then keeps %, + and letters unchanged, so the parameter reaches
    // the popup URL intact.
    sb.append("?spfAId=").append(escapeJsString(encodeUrlParam(settingName)));
    sb.append("&propertiesClose=false");
    sb.append("&spfSPId=").append("com.garderen.as.ui.serviceprovider.setting.SettingServiceProvider");
    sb.append("',");
    sb.append("'").append(escapeJsString(settingName)).append("',");
    sb.append("'','700','500',false, true)\">");
    // The visible text sits between tags rather than inside the script, so it gets HTML escaping
    // instead of JavaScript escaping.
    sb.append(escapeHtml(settingName)).append("</a>");
    String label = sb.toString();
    
    attributes[0] = new ExtendedAttribute(name.localize(requestParameters.getLocale()), label);
    attributes[0].setRawHTML(true); // will be a link
    attributes[0].setSortable(true);

    MsgObject description = SettingMsg.getMsgObject("14");
    attributes[1] = new ExtendedAttribute(description.localize(requestParameters.getLocale()),
    		setting.getDescription());

    MsgObject value = SettingMsg.getMsgObject("16");
    attributes[2] = new ExtendedAttribute(value.localize(requestParameters.getLocale()),
    		setting.getValue());
  }

  public ExtendedAttribute getLabelAttribute(RequestParameters requestParameters) throws SPFException {
    return attributes[0];
  }

  private static String encodeUrlParam(String value) {
    try {
      return URLEncoder.encode(value, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      // Every Java platform must support UTF-8, so this branch is not expected to run; it is
      // rethrown unchecked so callers need not declare it.
      throw new IllegalStateException(e.getMessage());
    }
  }

  private static String escapeJsString(String value) {
    StringBuffer out = new StringBuffer(value.length() + 16);
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if (Character.isLetterOrDigit(c) || c == ' ' || c == '.' || c == '_' || c == '-'
          || c == '%' || c == '+' || c == '*') {
        out.append(c);
      } else {
        String hex = Integer.toHexString(c);
        out.append("\\u");
        for (int j = hex.length(); j < 4; j++) {
          out.append('0');
        }
        out.append(hex);
      }
    }
    return out.toString();
  }

  /**
   * This is a single pass, so an existing entity is escaped again: "&amp;" becomes "&amp;amp;".
   */
  private static String escapeHtml(String value) {
    StringBuffer out = new StringBuffer(value.length() + 16);
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '&': out.append("&amp;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }

  /**
   * Returns the setting name, or null for an asset built without a setting.
   */
  public String getId() throws SPFException {
	  String ret = null;
	  if (_setting != null) {
	    ret =  _setting.getName();
	  }
      return ret;
  }

  /**
   * Gets the setting.
   *
   * @return the setting
   */
  public SettingBean getSetting() {
	return _setting;
  }
  
  public ExtendedAttribute[] getExtendedAttributes(RequestParameters requestParameters) {
    return attributes;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.garderen.as.ui.serviceprovider.common.ServiceProviderAssetTypeSpecificationBackedAsset#getTypeName(com.garderen.as.ui.spf.RequestParameters)
   */
  protected String getTypeName(RequestParameters requestParameters) throws SPFException {
    return TYPE_NAME;
  }
  
  /**
   * The Class NameAscendingComparator.
   */
  public static class NameAscendingComparator implements Comparator {
    
    /*
     * (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2) {
  	  SettingAsset asset1 = (SettingAsset)o1;
  	  SettingAsset asset2 = (SettingAsset)o2;
  	  
      // An asset without a setting sorts as the empty string, so it comes before named ones in
      // ascending order.
      String name1 = "";
      if (asset1.getSetting() != null) {
      	name1 = asset1.getSetting().getName();
      }
      
      String name2 = "";
      if (asset2.getSetting() != null) {
    	name2 = asset2.getSetting().getName();
      }
      
      // A default-locale collator is created on every call, and its ordering, not
      // String.compareTo, decides where accented or differently cased names fall.
      Collator collator = Collator.getInstance(); // for locale sensitive ordering
      return collator.compare(name1, name2);
    }
  }

  /**
   * The Class NameDescendingComparator.
   */
  public static class NameDescendingComparator implements Comparator {

    /*
     * (non-Javadoc)
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object o1, Object o2) {
      // Swapping the arguments of the ascending comparator reverses the order while keeping the
      // same handling of ties and missing settings.
      NameAscendingComparator comparator = new NameAscendingComparator();
      return comparator.compare(o2, o1);
    }
  }  
}
