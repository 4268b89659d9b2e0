package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.api.bean.BeanFactoryFactory;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * 
 * This class contains methods to support the BeanTagSupport tag.
 * 
 */
public class BeanTagSupport {

  private static final ContextLogger logger = LoggingManager.getContextLogger(BeanTagSupport.class);

  /**
   * Method to return the bean object for specified content oid.
   * 
   * @param requestContext
   * @param oid
   *          the OID of the object for which the bean should be returned.
   * @return deliveredObject the bean object
   */
  public static Object bean(RequestContext requestContext, String oid) throws ApplicationException {
    // Returns null when the oid resolves to nothing. An ApplicationException is logged and
    // rethrown unchanged. Any other Throwable, Errors included, is wrapped with the same message
    // "825".
    try {
      // Get the ManagedObject
      ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(oid));
      if (mo == null) {
        return null;
      }

      // Construct a bean
      BeanFactory beanFactory = BeanFactoryFactory.getFactory();
      // No request context is passed, unlike the calls in ContentItemTagSupport.
      Object bean = beanFactory.createBean(mo);

      // Return the deliverable object
      return bean;
    } catch (ApplicationException e) {
      if (logger.isErrorEnabled()) {
        logger.error(SysUtil.getMessage(requestContext.getLocale(), "825"), e);
      }
      throw e;
    } catch (Throwable e) {
      if (logger.isErrorEnabled()) {
        logger.error(SysUtil.getMessage(requestContext.getLocale(), "825"), e);
      }
      throw ApplicationException.getOne(SysUtil.getMessage(requestContext.getLocale(), "825"), e);
    }
  }

}
