/*
 * Builds a VgnDateTimeTagBean from the tag's attributes and publishes it on the request under
 * DATE_TIME_BEAN, then includes RENDER_JSP, which reads that bean to draw the pickers. Each tag on
 * the same request replaces the previous bean but carries a running count, so the included page
 * can tell the instances apart. Include failures are wrapped in ApplicationException, which
 * VgnTagSupport.doStartTag catches and routes through its error handling.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.console.ConsoleMsg;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Renders a complete set of date/time pickers.
 */
public class VgnDateTimeTag extends VgnTagSupport {

  private static final String RENDER_JSP = "/secure/common/selectors/datetime/renderDateTimeSelector.jsp";
  
  /**
   * Zero means unset; getMinYear then substitutes its default and stores it here.
   */
  private int _minYear = 0;

  /**
   * Zero means unset; getMaxYear then computes a default from the current year and stores it here.
   */
  private int _maxYear = 0;

  public static final String DATE_TIME_BEAN = "vgnDateTimeBean";
  
  private String _inputPrefix = "";
  
  private long _initialValue;

  /**
   * Null or empty makes doStartLogic fall back to a localized default message.
   */
  private String _clearMsg = "";
  
  public VgnDateTimeTag() {
    super();
  }
  
  public String getInputPrefix() {
    return _inputPrefix;
  }

  public void setInputPrefix(String inputPrefix) {
    _inputPrefix = inputPrefix;
  }

  public long getInitialValue() {
    return _initialValue;
  }

  public void setInitialValue(long initialValue) {
    _initialValue = initialValue;
  }

  public int getMinYear() {
    // The default is written back to the field, so later calls return 2004 without checking again.
    if (_minYear == 0) {
      _minYear = 2004;
    }
    return _minYear;
  }
  
  public void setMinYear(int minYear) {
    _minYear = minYear;
  }

  public void setMaxYear(int maxYear) {
    _maxYear = maxYear;
  }
  
  /**
   * Defaults to twenty years after the current year when not set.
   */
  public int getMaxYear() {
    // The computed year is cached on the instance, so a current year Y gives Y+20 here and on
    // every later call to this instance.
    if (_maxYear == 0) {
      Calendar curDate = new GregorianCalendar();
      int tmpMaxYear = curDate.get(Calendar.YEAR);
      tmpMaxYear += 20;
      _maxYear = tmpMaxYear;
    }
    return _maxYear;
  }
  
  public String getClearMsg() {
    return _clearMsg;
  }

  public void setClearMsg(String clearMsg) {
    _clearMsg = clearMsg;
  }
  
  public int doStartLogic(ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {
    ServletRequest request = pageContext.getRequest();
    
    VgnDateTimeTagBean bean = new VgnDateTimeTagBean();
    // The bean is filled through the getters, so unset year bounds reach the JSP as their
    // defaults.
    bean.setDisplayYears(getDisplayYears());
    bean.setInputPrefix(getInputPrefix());
    bean.setInitialValue(getInitialValue());
    // The bounds go to the bean as strings, for example 2004 becomes "2004".
    bean.setMinYears(String.valueOf(getMinYear()));
    bean.setMaxYears(String.valueOf(getMaxYear()));
    
    // Both null and empty fall through to the localized default.
    if (_clearMsg != null && _clearMsg.length() > 0) {
      bean.setClearMsg(_clearMsg);
    } else {
      bean.setClearMsg(TaglibMsg.getMsgObject("20").localize());
    }
    
    // Store an attribute about this bean on the request,
    // but make sure that you keep track of how many times
    // this bean gets put on since there can be multiples..
    VgnDateTimeTagBean existingBean = (VgnDateTimeTagBean)request.getAttribute(DATE_TIME_BEAN);
    int count;
    if (existingBean != null) {
      // Only the latest bean stays on the request, holding the running count; the third tag on a
      // page finds 2 here and stores 3.
      count = existingBean.getNumTagsOnPage().intValue() + 1;
    } else {
      count = 1;
    }
    bean.setNumTagsOnPage(new Integer(count));
    // This must be set before the include so the rendering JSP sees this tag's bean and not an
    // earlier one.
    request.setAttribute(DATE_TIME_BEAN, bean);
    
    try {
      // Call the JSP that will render us..
      pageContext.include(RENDER_JSP);
    } catch (IOException ex) {
      MsgObject msg = ConsoleMsg.getMsgObject("50", ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    } catch (ServletException ex) {
      MsgObject msg = ConsoleMsg.getMsgObject("50", ex.getMessage());
      throw ApplicationException.getOne(this, msg, ex);
    }
    
    // This is Tag.SKIP_BODY, so the tag's body is never evaluated.
    return 0;
  }
  
  public Collection getDisplayYears() {
    int minYear = getMinYear();
    int maxYear = getMaxYear();
    
    int numYears = maxYear-minYear;
    
    ArrayList years = new ArrayList(numYears);
    // Both ends are inclusive: min 2004 and max 2010 give seven Integers, 2004 through 2010.
    for (int i=minYear; i <= maxYear; i++) {
      years.add( new Integer(i) );
    }
    
    return years;
  }
  
  /**
   * This data structure gets added to the request and can be picked and used by other
   * tags so that they can know about what's going on with the current VgnDateTimeTag.
   */
  public class VgnDateTimeTagBean {
    
    private Collection _displayYears;
    
    private String _maxYears;
    
    private String _minYears;
    
    private String _inputPrefix;
    
    /**
     * Set from the running count in doStartLogic; 1 for the first tag on the request.
     */
    private Integer _numTagsOnPage;

    private long _initialValue;
    
    private String _clearMsg;
    
    public VgnDateTimeTagBean() {
    }

    public Collection getDisplayYears() {
      return _displayYears;
    }

    public void setDisplayYears(Collection displayYears) {
      _displayYears = displayYears;
    }

    public String getMaxYears() {
      return _maxYears;
    }

    public void setMaxYears(String maxYears) {
      _maxYears = maxYears;
    }

    public String getMinYears() {
      return _minYears;
    }

    public void setMinYears(String minYears) {
      _minYears = minYears;
    }

    public String getInputPrefix() {
      return _inputPrefix;
    }

    public void setInputPrefix(String inputPrefix) {
      _inputPrefix = inputPrefix;
    }
    
    public Integer getNumTagsOnPage() {
      return _numTagsOnPage;
    }

    public void setNumTagsOnPage(Integer numTagsOnPage) {
      _numTagsOnPage = numTagsOnPage;
    }

    public long getInitialValue() {
      return _initialValue;
    }

    public void setInitialValue(long initialValue) {
      _initialValue = initialValue;
    }

    public String getClearMsg() {
      return _clearMsg;
    }

    public void setClearMsg(String clearMsg) {
      _clearMsg = clearMsg;
    }
  }
  
}
