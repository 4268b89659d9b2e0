/*
 * Builds the markup for a responsive img element from a delivery URL and the name of its width
 * parameter. It returns null instead of a tag when either input is empty. The tag starts with
 * width 1 in src and keeps the bare URL in data-src for the onload script.
 */
package com.garderen.ext.templating.commonlib;

import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * This class contains methods to support the AdaptiveMediaResponsiveImage tag.
 * 
 */
public class AdaptiveMediaResponsiveImageTagSupport {

  private static final ContextLogger logger = LoggingManager.getContextLogger(AdaptiveMediaResponsiveImageTagSupport.class);

  private static final String DPR_AUTO_STR = "auto";

  /**
   * Method to return the responsive image tag.
   * 
   * @param deliveryURL
   * @param widthParamName
   * @param dprValue
   * @return String
   */
  public static String getResponsiveImageTag(String deliveryURL, String widthParamName, String dprValue) {

    if (StringUtil.isEmpty(deliveryURL)) {
      if (logger.isDebugEnabled()) {
        logger.error("Delivery URL is not provided or Invalid.");
      }
      return null;
    }

    // Both inputs are required; an empty one stops here with null rather than producing a partial
    // tag.
    if (StringUtil.isEmpty(widthParamName)) {
      if (logger.isDebugEnabled()) {
        logger.error("Width parameter is not provided or Invalid.");
      }
      return null;
    }

    StringBuffer responsiveImageTag = new StringBuffer();
    responsiveImageTag.append("<img class=\"vui-preview-adaptive-media-responsive-image\"");
    responsiveImageTag.append(" data-width=\"" + widthParamName + "\"");

    // Only the exact string auto adds data-dpr; null or any other value leaves the attribute out.
    if (DPR_AUTO_STR.equals(dprValue)) {
      responsiveImageTag.append(" data-dpr=\"auto\"");
    }

    // Example: URL img?id=5 and width name w give src img?id=5&w=1, so the URL is expected to
    // carry a query string already.
    responsiveImageTag.append(" src=\"" + deliveryURL + '&' + widthParamName + "=1\"");
    responsiveImageTag.append(" onload=\"updateResponsiveImage(this)\"");
    responsiveImageTag.append(" data-src=\"" + deliveryURL + "\">");
    responsiveImageTag.append("</img>");

    return responsiveImageTag.toString();
  }

}
