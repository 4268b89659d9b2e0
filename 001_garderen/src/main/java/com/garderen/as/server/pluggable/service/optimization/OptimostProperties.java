/*
 * Declares the provider settings: a required account number, a required protocol defaulting to
 * https, and two internal URL patterns, one per protocol, each containing the ${ACCOUNT_NUMBER}
 * token. The constructor registers all four metadata entries plus the localization bundle name,
 * and the getters read them back through the same metadata. OptimostProvider.getGlobalInclude
 * picks a pattern by protocol and substitutes the account number.
 */
package com.garderen.as.server.pluggable.service.optimization;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.pluggable.service.AbstractSessionOrientedProvider;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.util.CustomerMsg;

import java.io.File;

public class OptimostProperties
  extends AbstractSessionOrientedProvider.Properties
  implements OptimostProvider.Properties
{
  public static final Code DEFAULT_CODE = new Code(20);
  public static final String ACCOUNT_NUMBER_PROPERTY = "ACCOUNT_NUMBER";
  /**
   * Required metadata with no default, so the account number must be supplied; its value replaces
   * the token in whichever URL pattern is chosen.
   */
  public static PropertyMetadata ACCOUNT_NUMBER = new PropertyMetadata("ACCOUNT_NUMBER", 
    CustomerMsg.getMsgObject("Account number"), 
    CustomerMsg.getMsgObject("The Optimost account number"), 
    PropertyMetadata.Type.REQUIRED);
  public static final String PROTOCOL_PROPERTY = "PROTOCOL";
  public static final String PROTOCOL_PROPERTY_DEFAULT = "https";
  /**
   * Required with a default of https; the provider compares it case-insensitively to https and
   * uses the HTTP pattern for any other value.
   */
  public static PropertyMetadata PROTOCOL = new PropertyMetadata("PROTOCOL", 
    CustomerMsg.getMsgObject("The Optimost Protocol (\"http\" or \"https\""), 
    CustomerMsg.getMsgObject("The Optimost protocol for global script"), 
    "https", PropertyMetadata.Type.REQUIRED);
  public static final String HTTP_URL_PATTERN_PROPERTY = "HTTP_URL_PATTERN";
  public static final String HTTP_URL_PROPERTY_DEFAULT = "http://by.marketinghub.opentext.com/es/${ACCOUNT_NUMBER}/c/0/u/optimostSetup.js";
  /**
   * Internal metadata whose default equals HTTP_URL_PROPERTY_DEFAULT; the token stays in place
   * here and is filled in on each call by the provider.
   */
  public static PropertyMetadata HTTP_URL_PATTERN = new PropertyMetadata("HTTP_URL_PATTERN", 
    CustomerMsg.getMsgObject("The Optimost URL for the http Protocol"), 
    CustomerMsg.getMsgObject("The Optimost url used for http protocol"), 
    "http://by.marketinghub.opentext.com/es/${ACCOUNT_NUMBER}/c/0/u/optimostSetup.js", PropertyMetadata.Type.INTERNAL);
  public static final String HTTPS_URL_PATTERN_PROPERTY = "HTTPS_URL_PATTERN";
  public static final String HTTPS_URL_PROPERTY_DEFAULT = "https://secure.marketinghub.opentext.com/es/${ACCOUNT_NUMBER}/c/0/u/optimostSetup.js";
  /**
   * Same as the HTTP pattern but chosen when the protocol is https.
   */
  public static PropertyMetadata HTTPS_URL_PATTERN = new PropertyMetadata("HTTPS_URL_PATTERN", 
    CustomerMsg.getMsgObject("The Optimost Url used for the https protocol"), 
    CustomerMsg.getMsgObject("The Optimost url used for https protocol"), 
    "https://secure.marketinghub.opentext.com/es/${ACCOUNT_NUMBER}/c/0/u/optimostSetup.js", PropertyMetadata.Type.INTERNAL);
  public static final String DEFAULT_LOCALIZATION_BUNDLE = OptimostProvider.class.getName();
  
  public OptimostProperties()
  {
    setProperty(ACCOUNT_NUMBER);
    setProperty(PROTOCOL);
    setProperty(HTTP_URL_PATTERN);
    setProperty(HTTPS_URL_PATTERN);
    // The bundle name defaults to the provider class name, which is the base name
    // OptimostProvider.getBundle loads for the context locale.
    setProperty(Service.Properties.LOCALIZATION_BUNDLE, DEFAULT_LOCALIZATION_BUNDLE);
  }
  
  public String getAccountNumber()
  {
    return getProperty(ACCOUNT_NUMBER);
  }
  
  public String getProtocol()
  {
    return getProperty(PROTOCOL);
  }
  
  public String getHttpUrlPattern()
  {
    return getProperty(HTTP_URL_PATTERN);
  }
  
  public String getHttpsUrlPattern()
  {
    return getProperty(HTTPS_URL_PATTERN);
  }
  
  public String getLocalizationBundle()
  {
    return getProperty(Service.Properties.LOCALIZATION_BUNDLE);
  }
  
  protected File getSchema()
  {
    return new File(getXmlSchemasDir(), "integration-config.xsd");
  }
  
  /**
   * Adds no checks of its own; validation is whatever the parent class performs for the registered
   * metadata.
   */
  @Override
  public void validate()
    throws ValidationException
  {
    super.validate();
  }
}
