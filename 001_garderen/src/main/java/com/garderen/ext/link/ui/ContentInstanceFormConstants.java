/*
 * Holds the request parameter names for unstructured content forms, plus the separators used in
 * attribute strings.
 */
package com.garderen.ext.link.ui;

public class ContentInstanceFormConstants {
  public static final String PARAM_TRANSFORMER = "unstructuredContentTransformer";
  public static final String PARAM_FORM_NAME = "unstructuredContentFormName";
  public static final String PARAM_FORM_ID = "unstructuredContentFormId";
  public static final String PARAM_CONTENT = "unstructuredContent";
  public static final String PARAM_INIT_ATTRS = "initAttrs";
  public static final String ATTR_SEPARATOR = "^";
  public static final String VALUE_SEPARATOR = "~";
}
