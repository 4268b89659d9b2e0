package com.garderen.config.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.translate.ITranslatableJavaBean;

import java.io.File;
import java.io.Serializable;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.IllformedLocaleException;
import java.util.Locale;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.validation.SchemaFactory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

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

  /**
   * Builds the exception reporting that the value of the named property is not valid.
   */
  public static ValidationException invalid(String name, String value, Throwable cause) {
    return ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, PropertyValidator.class,
        CComMsg.getMsgObject(CComMsg.CONFIGURATION_PROPERTY_INVALID, name, value), cause);
  }

  /**
   * The validators below accept a null or empty value: whether a value must be present is the
   * REQUIRED type's concern, not the validator's.
   */
  private static boolean isEmpty(String value) {
    return value == null || value.length() == 0;
  }

  /** Accepts "true" or "false" in any case. */
  public static PropertyValidator getBooleanValidator() {
    return new BooleanValidator();
  }

  public static PropertyValidator getIntegerValidator() {
    return new NumberValidator(Integer.MIN_VALUE, Integer.MAX_VALUE);
  }

  public static PropertyValidator getLongValidator() {
    return new NumberValidator(Long.MIN_VALUE, Long.MAX_VALUE);
  }

  /** Accepts a TCP port number, 1 to 65535. */
  public static PropertyValidator getPortValidator() {
    return new NumberValidator(1, 65535);
  }

  /** Accepts "http", "https" or "both" in any case. */
  public static PropertyValidator getProtocolValidator() {
    return new ProtocolValidator();
  }

  /** Accepts an absolute URL. */
  public static PropertyValidator getUrlValidator() {
    return new UrlValidator();
  }

  /** Accepts a locale written as a language tag ("en-US") or in Java form ("en_US"). */
  public static PropertyValidator getLocaleTagValidator() {
    return new LocaleTagValidator();
  }

  /** Accepts an XML document whose root is rootElement and that is valid against the schema file. */
  public static PropertyValidator getXsdValidator(File schema, String rootElement) {
    return new XsdValidator(schema, rootElement);
  }

  private static class BooleanValidator extends PropertyValidator {
    public void validate(String value) throws ValidationException {
      if (!isEmpty(value) && !value.equalsIgnoreCase("true") && !value.equalsIgnoreCase("false"))
        throw invalid(null, value, null);
    }
  }

  private static class NumberValidator extends PropertyValidator {
    private final long min;
    private final long max;

    NumberValidator(long min, long max) {
      this.min = min;
      this.max = max;
    }

    public void validate(String value) throws ValidationException {
      if (isEmpty(value))
        return;
      long number;
      try {
        number = Long.parseLong(value);
      } catch (NumberFormatException e) {
        throw invalid(null, value, e);
      }
      if (number < min || number > max)
        throw invalid(null, value, null);
    }
  }

  private static class ProtocolValidator extends PropertyValidator {
    public void validate(String value) throws ValidationException {
      if (!isEmpty(value) && !value.equalsIgnoreCase("http") && !value.equalsIgnoreCase("https")
          && !value.equalsIgnoreCase("both"))
        throw invalid(null, value, null);
    }
  }

  private static class UrlValidator extends PropertyValidator {
    public void validate(String value) throws ValidationException {
      if (isEmpty(value))
        return;
      try {
        new URL(value);
      } catch (MalformedURLException e) {
        throw invalid(null, value, e);
      }
    }
  }

  private static class LocaleTagValidator extends PropertyValidator {
    public void validate(String value) throws ValidationException {
      if (isEmpty(value))
        return;
      try {
        new Locale.Builder().setLanguageTag(value.replace('_', '-'));
      } catch (IllformedLocaleException e) {
        throw invalid(null, value, e);
      }
    }
  }

  private static class XsdValidator extends PropertyValidator {
    private final File schema;
    private final String rootElement;

    XsdValidator(File schema, String rootElement) {
      this.schema = schema;
      this.rootElement = rootElement;
    }

    public void validate(String value) throws ValidationException {
      if (isEmpty(value))
        return;
      try {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(value)));
        String root = doc.getDocumentElement().getLocalName();
        if (!rootElement.equals(root != null ? root : doc.getDocumentElement().getTagName()))
          throw invalid(null, value, null);
        SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(schema)
            .newValidator().validate(new DOMSource(doc));
      } catch (ValidationException e) {
        throw e;
      } catch (Exception e) {
        throw invalid(null, value, e);
      }
    }
  }
}
