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

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

import org.apache.xml.utils.WrappedRuntimeException;

/**
 * This class provides utilities to perform XSL transformations on page or template data. This class
 * can be used for XSLT or XSLFO.
 */

public class XSLUtil
{

   private static final ContextLogger logger = LoggingManager.getContextLogger(XSLUtil.class);

   // system property to set the processor for javax.xml package
   private static final String TRANSFORMER_FACTORY_PROPERTY = "javax.xml.transform.TransformerFactory";

   /**
    * Serialises the temporary change to the process-wide TransformerFactory system property, so
    * overlapping overridden calls cannot restore each other's value mid-swap.
    */
   private static final Object mLock = new Object();

   /**
    * Transforms the given xml with the given xsl.
    * 
    * @param xml the xml source to be transformed
    * @param xsl the xsl source to transform the xml with
    * @param result the destination of the transformation
    * @param params the parameters to be passed to the xsl
    * @param actualXslUrl the URL of the xsl being used
    * @return the result with the transformed string in it
    * @throws TransformerConfigurationException in case of an error in the xsl transformer
    *            configuration
    * @throws TransformerException when transformation error occures
    * @throws MalformedURLException when url is malformed
    */
   public static Result transform(Source xml, Source xsl, Result result, Map params,
      String actualXslUrl) throws TransformerConfigurationException, TransformerException,
      MalformedURLException
   {

      // Parsed first, so a malformed actualXslUrl fails with MalformedURLException before any
      // factory is created. It becomes the base for relative stylesheet references.
      URL xslURL = new URL(actualXslUrl);

      TransformerFactory tFactory = null;

      // The override is on only when the config value is "true", in any case. It defaults to
      // "false".
      if ((SysUtil.getConfigVal("transformerfactory.impl.override", "false")).equalsIgnoreCase(
         "true"))
      {
         String originalSystemProp = System.getProperty("javax.xml.transform.TransformerFactory");
         synchronized (mLock)
         {
            // The Xalan factory is forced only when the property already has a value. With no
            // value set, newInstance uses its normal lookup. The original value is restored right
            // after newInstance, still under the lock.
            if (originalSystemProp != null)
            {
               System.setProperty("javax.xml.transform.TransformerFactory",
                  "org.apache.xalan.processor.TransformerFactoryImpl");
            }
            tFactory = TransformerFactory.newInstance();

            if (originalSystemProp != null)
               System.setProperty("javax.xml.transform.TransformerFactory", originalSystemProp);
         }

      }
      else
         tFactory = TransformerFactory.newInstance();

      // Set before newTransformer, because stylesheet imports and includes are resolved while the
      // stylesheet is compiled.
      tFactory.setURIResolver(new Resolver(xslURL));

      Transformer transformer = tFactory.newTransformer(xsl);

      // clear out the default parameters being used (if any)
      transformer.clearParameters();

      // set the parameters if any
      if (params != null)
      {
         // Keys must be Strings, otherwise the cast throws ClassCastException. Values are passed
         // to the transformer unchanged.
         Iterator it = params.keySet().iterator();
         String key;
         Object val;
         while (it.hasNext())
         {
            key = (String) it.next();
            val = params.get(key);
            transformer.setParameter(key, val);
         }
      }

      try
      {
         // Forces UTF-8 output, overriding any encoding declared by the stylesheet.
         transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
         transformer.transform(xml, result);
      }
      catch (org.apache.xml.utils.WrappedRuntimeException runTimeException)
      {

         // This may be caused by the fact that the content-handler is null. If something is found in
         // this field, then use it. If nothing is found in this field, then the exception gets
         // propagated.
         Properties props = transformer.getOutputProperties();
         // The transform is retried at most once. With no handler value, the original exception is
         // wrapped in a TransformerException. The retry's own failures propagate uncaught.
         String value = props.getProperty("{http://xml.apache.org/xslt}content-handler");
         if (value == null)
         {
            throw new TransformerException(SysUtil.getMessage("165"), runTimeException);
         }
         else
         {
            transformer.setOutputProperty("{http://xml.apache.org/xalan}content-handler", value);
            transformer.transform(xml, result);
         }    
      }

      return result;
   }

   /**
    * Transforms the given xml with the given xsl.
    * 
    * @param xml the xml source to be transformed
    * @param xsl the xsl source to transform the xml with
    * @param result the destination of the transformation
    * @param params the parameters to be passed to the xsl
    * @return the result with the transformed string in it
    * @throws TransformerConfigurationException in case of an error in the xsl transformer
    *            configuration
    * @throws TransformerException when transformation error occures
    * @throws MalformedURLException when url is malformed
    */
   public static Result transform(Source xml, Source xsl, Result result, Map params)
      throws TransformerConfigurationException, TransformerException, MalformedURLException
   {

      // Same flow as the overload above, but no URIResolver is installed, so stylesheet references
      // resolve by the factory's default behaviour.
      TransformerFactory tFactory = null;

      // if the override is enabled and a factory system property is set, temporarily
      // switch it to the xalan transformer factory implementation
      if ((SysUtil.getConfigVal("transformerfactory.impl.override", "false")).equalsIgnoreCase(
         "true"))
      {
         String originalSystemProp = System.getProperty("javax.xml.transform.TransformerFactory");
         synchronized (mLock)
         {
            if (originalSystemProp != null)
            {
               System.setProperty("javax.xml.transform.TransformerFactory",
                  "org.apache.xalan.processor.TransformerFactoryImpl");
            }
            tFactory = TransformerFactory.newInstance();

            if (originalSystemProp != null)
               System.setProperty("javax.xml.transform.TransformerFactory", originalSystemProp);
         }

      }
      else
         tFactory = TransformerFactory.newInstance();

      Transformer transformer = tFactory.newTransformer(xsl);

      // clear out the default parameters being used (if any)
      transformer.clearParameters();

      // set the parameters if any
      if (params != null)
      {
         Iterator it = params.keySet().iterator();
         String key;
         Object val;
         while (it.hasNext())
         {
            key = (String) it.next();
            val = params.get(key);
            transformer.setParameter(key, val);
         }
      }

      try
      {
         transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
         transformer.transform(xml, result);

      }
      catch (org.apache.xml.utils.WrappedRuntimeException runTimeException)
      {

         // This may be caused by the fact that the content-handler is null. If something is found in
         // this field, then use it. If nothing is found in this field, then the exception gets
         // propagated.
         Properties props = transformer.getOutputProperties();
         String value = props.getProperty("{http://xml.apache.org/xslt}content-handler");
         if (value == null)
         {
            throw new TransformerException(SysUtil.getMessage("165"), runTimeException);
         }
         else
         {
            transformer.setOutputProperty("{http://xml.apache.org/xalan}content-handler", value);
            transformer.transform(xml, result);
         }
      }

   
      return result;
   }

   /**
    * This is a URI resolver. It will resolve a relative URL to the correct URL based on the URL of
    * the parent.
    */
   private static class Resolver implements URIResolver
   {
      private URL m_baseURL;

      /**
       * Resolver Constructor
       * 
       * @param url the base URL that relative references are resolved against
       */
      public Resolver(URL url)
      {
         // All hrefs are resolved against this URL. The base passed in by the processor is
         // ignored.
         m_baseURL = url;
      }

      /**
       * Resolve the child URI based on the parent URI.
       * 
       * @param href the reference to resolve
       * @param base the base URI passed by the processor (not used)
       * @return javax.xml.transform.Source
       * @exception javax.xml.transform.TransformerException
       */
      public Source resolve(String href, String base) throws TransformerException
      {

         if (SysUtil.isLoggingDebug())
            logger.debug("XSLUtil.Resolver: Resolving URL - " + href + ", original URL is "
               + m_baseURL);

         URL newURL = null;
         try
         {
            // An absolute href replaces the base. A relative one is combined with it, for example
            // a base ending in /x/main.xsl with href inc.xsl gives /x/inc.xsl.
            newURL = new URL(m_baseURL, href);
         }
         catch (MalformedURLException e)
         {
            logger.error(SysUtil.getMessage("150", href) + e.getLocalizedMessage());
            // in case of error returning null rather than throwing exception to let the xslt
            // parser handle this error
            return null;
         }

         try
         {
            // The stream is opened here and handed to the processor inside the StreamSource. This
            // method does not close it.
            InputStream newStream = newURL.openStream();
            StreamSource newSource = new StreamSource(newStream);
            return newSource;
         }
         catch (IOException e)
         {
            logger.error(SysUtil.getMessage("151", newURL) + e.getLocalizedMessage());
            // in case of error returning null rather than throwing exception to let the xslt
            // parser handle this error
            return null;
         }

      }
   }

}
