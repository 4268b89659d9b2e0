package com.garderen.config.client.common;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;

/**
 * This class provides a basic validator implementation that other validators
 * can inherit from or use directly.  This implementation simply does nothing.
 *
 * As part of implementing i18n, classes implementing this interface are
 * candidates to be translated by the Vignette Translation Service.
 */
public class PropertyValidator implements Serializable,
                                          ITranslatableJavaBean {
  /**
   * Accepts every value, null and empty included, and never throws; subclasses reject a value by
   * throwing ValidationException.
   */
  public void validate(String value) throws ValidationException {
    // This is the default implementation, which is a NOOP.
    // Classes that need to do validation should override this method.
  }
}
