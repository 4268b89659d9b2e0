package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;

/**
 * This class provides a basic normal implementation that other normalizers
 * can inherit from or use directly.  This implementation does nothing.
 * 
 * Objects that implement this interface can be translated by the Vignette
 * Translation framework.
 */
public class PropertyNormalizer implements Serializable,
                                   ITranslatableJavaBean {
  /**
   * Returns rawValue unchanged, null included, so a property that needs no normalization can use
   * this class directly.
   */
  public String normalize(String rawValue) {
    // this implementation merely returns the incoming value.
    // classes requiring normalization should override this method.
    return rawValue;
  }
}
