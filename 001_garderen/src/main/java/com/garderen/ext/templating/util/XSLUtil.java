/*
 * Runs an XSLT stylesheet over an XML source into a Result the caller supplies, and hands that
 * same Result back. Both transform overloads build a TransformerFactory, which can be forced to
 * the Xalan implementation through the JAXP system property. Each then loads the stylesheet,
 * copies the parameter map onto the Transformer, forces UTF-8 output and transforms, retrying once
 * if Xalan wraps a runtime failure. The five-argument overload also installs Resolver, which
 * resolves relative stylesheet references against a base URL the caller gives.
 */
package com.garderen.ext.templating.util;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

import org.apache.xml.utils.WrappedRuntimeException;

public class XSLUtil
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(XSLUtil.class);
  private static final String TRANSFORMER_FACTORY_PROPERTY = "javax.xml.transform.TransformerFactory";
  /**
   * Guards the window in which the JAXP system property is swapped and then restored; it only
   * serializes callers inside this class, not other code that reads the same property.
   */
  private static final Object mLock = new Object();

  public static Result transform(Source xml, Source xsl, Result xmlPipe, Map params, String xslUrl)
    throws TransformerConfigurationException, TransformerException, MalformedURLException
  {
    // Parsing comes first, so a malformed xslUrl fails with MalformedURLException before any
    // factory or transformer is built; the parsed URL becomes the base for Resolver.
    URL xslURL = new URL(xslUrl);

    TransformerFactory tFactory = null;

    // The swap happens only when this config value is true, ignoring case, and the property
    // already has a value; with the property unset, the default JAXP lookup runs unchanged.
    // TransformerFactory.newInstance consults that property first, so naming the Xalan class there
    // selects Xalan for this one factory.
    if (SysUtil.getConfigVal("transformerfactory.impl.override", "false").equalsIgnoreCase("true")) {
      String originalSystemProp = System.getProperty(TRANSFORMER_FACTORY_PROPERTY);

      // Temporarily point the factory property at Xalan while the factory is created
      synchronized (mLock) {
          if (originalSystemProp != null) {
              System.setProperty(TRANSFORMER_FACTORY_PROPERTY, "org.apache.xalan.processor.TransformerFactoryImpl");
          }

          tFactory = TransformerFactory.newInstance();

          if (originalSystemProp != null) {
              System.setProperty(TRANSFORMER_FACTORY_PROPERTY, originalSystemProp);
          }
      }
    } else {
        tFactory = TransformerFactory.newInstance();
    }
    tFactory.setURIResolver(new Resolver(xslURL));

    Transformer transformer = tFactory.newTransformer(xsl);
    // Parameter keys must be Strings, and any other key type fails the cast with
    // ClassCastException; values are passed on as they are, and a null map sets no parameters.
    transformer.clearParameters();
    if (params != null)
    {
      for (Iterator it = params.keySet().iterator(); it.hasNext(); ) {
        String key = (String)it.next();
        Object val = params.get(key);
        transformer.setParameter(key, val);
      }
    }

    try
    {
      transformer.setOutputProperty("encoding", "UTF-8");
      transformer.transform(xml, xmlPipe);
    }
    catch (WrappedRuntimeException runTimeException)
    {
      // The content-handler output property is read under the xslt namespace; without it, the
      // failure becomes a TransformerException carrying message 165 with the original as its
      // cause. With it, the value is set under the xalan namespace and the transform runs a second
      // time, and any exception from that run propagates.
      Properties props = transformer.getOutputProperties();
      String value = props.getProperty("{http://xml.apache.org/xslt}content-handler");
      if (value == null) {
        throw new TransformerException(SysUtil.getMessage("165"), runTimeException);
      }

      transformer.setOutputProperty("{http://xml.apache.org/xalan}content-handler", value);
      transformer.transform(xml, xmlPipe);
    }

    return xmlPipe;
  }

  /**
   * Same flow as the five-argument overload but with no custom URIResolver, so relative references
   * in the stylesheet resolve by the factory's default rules.
   */
  public static Result transform(Source xml, Source xsl, Result xmlPipe, Map params) throws TransformerConfigurationException, TransformerException, MalformedURLException
  {
    TransformerFactory tFactory = null;

    if (SysUtil.getConfigVal("transformerfactory.impl.override", "false").equalsIgnoreCase("true")) {
        String originalSystemProp = System.getProperty(TRANSFORMER_FACTORY_PROPERTY);

        // Temporarily point the factory property at Xalan while the factory is created
        synchronized (mLock) {
          if (originalSystemProp != null) {
              System.setProperty(TRANSFORMER_FACTORY_PROPERTY, "org.apache.xalan.processor.TransformerFactoryImpl");
          }

          tFactory = TransformerFactory.newInstance();

          if (originalSystemProp != null) {
              System.setProperty(TRANSFORMER_FACTORY_PROPERTY, originalSystemProp);
          }
        }
      }
    else {
        tFactory = TransformerFactory.newInstance();
    }

    Transformer transformer = tFactory.newTransformer(xsl);
    transformer.clearParameters();
    if (params != null)
    {
      for (Iterator it = params.keySet().iterator(); it.hasNext(); ) {
        String key = (String)it.next();
        Object val = params.get(key);
        transformer.setParameter(key, val);
      }
    }

    try {
      transformer.setOutputProperty("encoding", "UTF-8");
      transformer.transform(xml, xmlPipe);
    }
    catch (WrappedRuntimeException runTimeException)
    {
      Properties props = transformer.getOutputProperties();
      String value = props.getProperty("{http://xml.apache.org/xslt}content-handler");
      if (value == null) {
        throw new TransformerException(SysUtil.getMessage("165"), runTimeException);
      }

      transformer.setOutputProperty("{http://xml.apache.org/xalan}content-handler", value);
      transformer.transform(xml, xmlPipe);
    }

    return xmlPipe;
  }

  /**
   * Resolves every href against the base URL fixed at construction; the base argument the
   * processor passes is not used.
   */
  private static class Resolver
    implements URIResolver
  {
    private URL m_baseURL;

    public Resolver(URL url)
    {
      this.m_baseURL = url;
    }

    public Source resolve(String href, String base)
      throws TransformerException
    {
      if (SysUtil.isLoggingDebug()) {
        XSLUtil.logger.debug("XSLUtil.Resolver: Resolving URL - " + href + ", original URL is " + this.m_baseURL);
      }

      URL newURL = null;
      try {
        newURL = new URL(this.m_baseURL, href);
      } catch (MalformedURLException e) {
        XSLUtil.logger.error(SysUtil.getMessage("150", href) + e.getLocalizedMessage());
        return null;
      }
      try {
        // The opened stream is handed to the StreamSource and is not closed here.
        InputStream newStream = newURL.openStream();
        StreamSource newSource = new StreamSource(newStream);
        return newSource;
      }
      catch (IOException e) {
        XSLUtil.logger.error(SysUtil.getMessage("151", newURL) + e.getLocalizedMessage());
        return null;
      }
    }
  }
}
