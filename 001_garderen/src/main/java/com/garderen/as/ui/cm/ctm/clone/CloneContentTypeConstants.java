/*
 * Holds one string constant naming the target content type attribute.
 */
package com.garderen.as.ui.cm.ctm.clone;

import java.io.Serializable;

public class CloneContentTypeConstants implements Serializable
{
   public static final String TARGET_CONTENT_TYPE_ATTR = "vgnTargetContentType";
}
