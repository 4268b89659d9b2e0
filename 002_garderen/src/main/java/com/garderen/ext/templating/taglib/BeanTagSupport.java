/*
 * JSP tag that fetches the managed object for the oid attribute, turns it into a bean with the
 * platform BeanFactory and stores it under the var name in the chosen scope, which defaults to
 * page because 1 is the value of PageContext.PAGE_SCOPE.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.api.bean.BeanFactoryFactory;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class BeanTagSupport extends TagUtil {

  private static final ContextLogger logger = LoggingManager.getContextLogger(BeanTagSupport.class);

  private String oid = null;
  private String varName = null;
  private int varScope =  1;

  /**
   * var and oid reject null or empty values when they are set, so a name that has been set is
   * never empty.
   */
  public void setVar(String name) throws JspException  {
    if(name == null || "".equals(name)) {
      throw new JspException("The value specified for the var attribute is invalid");
    }
    this.varName = name;
  }

  public void setOid(String oid) throws JspException {
    if(oid == null || "".equals(oid)) {
	throw new JspException("The value specified for the oid attribute is invalid");
     }
    this.oid = oid;
  }

  /**
   * Names are matched ignoring case, and anything other than the four JSP scopes is rejected.
   */
  public void setScope(String scope) throws JspException {
	 if (scope.equalsIgnoreCase("page")) {
	     this.varScope = PageContext.PAGE_SCOPE;
	 } else if (scope.equalsIgnoreCase("request")){
	     this.varScope = PageContext.REQUEST_SCOPE;
	 } else if(scope.equalsIgnoreCase("session")){
	     this.varScope = PageContext.SESSION_SCOPE;
	 } else if (scope.equalsIgnoreCase("application")){
	     this.varScope = PageContext.APPLICATION_SCOPE;
	 } else {
	    throw new JspException("Invalid scope: " + scope);
	 }
  }

  public int doStartTag() throws JspException {
    try {
      // get the managed object
      ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(oid));

      Object bean = null;
      // create the bean
      if(varName != null && mo != null) {
		 BeanFactory beanFactory = BeanFactoryFactory.getFactory();
		 bean = beanFactory.createBean(mo);
          if (bean != null) {
              pageContext.setAttribute(varName, bean, varScope);
          } else {
              // A null bean clears the attribute in the target scope, so the page does not see an
              // earlier bean.
              pageContext.removeAttribute(varName, varScope);
          }
      }

      return SKIP_BODY;
    } catch (Throwable t) {
      logger.error("Error occured while creating bean", t);
      throw new JspException("Error occured while creating bean");
    }
  }

}
