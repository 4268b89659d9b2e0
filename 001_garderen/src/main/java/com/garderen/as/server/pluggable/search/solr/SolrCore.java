package com.garderen.as.server.pluggable.search.solr;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.search.solr.SolrClient;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Level;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The data object for the contents of the solr-core.xml file.
 */

public class SolrCore implements org.xml.sax.ErrorHandler, org.xml.sax.EntityResolver {
	private static final ContextLogger log = LoggingManager.getContextLogger (SolrCore.class);

   /**
    * The constructor that parses the supplied <code>config</code> parameter and
    * store the <code>core</code> element information as an internal list of
    * <code>Core</code> objects.
    *
    * @param schema the input source of the <code>xsd</code> file.
    * @param config the input source of the <code>xml</code> file.
    * @throws ValidationException if parsing or validating the configuration fails.
    */
    public SolrCore(InputSource schema, InputSource config, SolrProperties props, SolrClient.RequestType requestType) throws ValidationException {
        // Any exception thrown in this block ends in the ValidationException of the catch below.
        // That includes runtime ones from isValidLocale and parseLocale and a null element lookup.
        // The schema is stored before parsing because resolveEntity hands it back to the parser
        // during parse.
        try {
            // Set the xsd.
            setSchema(schema);

            // Create a factory.
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Validation reports go to error and fatalError below, which rethrow, so a document
            // that breaks the schema stops the parse instead of being read in part.
            dbf.setValidating(true);
            dbf.setNamespaceAware(true);
            // External general and parameter entities are switched off, so the configuration can
            // not pull other files into the document.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setAttribute ("http://apache.org/xml/features/validation/schema", Boolean.TRUE);
            dbf.setAttribute ("http://apache.org/xml/features/validation/schema-full-checking", Boolean.TRUE);

            // Create a builder.
            DocumentBuilder db = dbf.newDocumentBuilder();
            // Lets resolveEntity supply the stored schema for any reference ending in
            // solr-core.xsd.
            db.setEntityResolver(this);
            db.setErrorHandler(this);

            // Parse the config to get the document.
            Document doc = db.parse(config);
            Element root = doc.getDocumentElement();

            // For each language element, add a core to the list and set the language attribute of the core. For
            // the default cores, if there are no parent languages configured, then add the core as a default core. Otherwise,
            // add a core to the list for each of the parent languages.
            NodeList coresElementNodeList = root.getElementsByTagName(CORES);
            // Anything but exactly one cores element leaves the core list empty, the default core
            // name at its initial value and the suggest core name null, with no exception.
            if (coresElementNodeList != null && coresElementNodeList.getLength() == 1) {
                List<Core> cores = new ArrayList<Core>();
                Element coresElement = (Element)coresElementNodeList.item(0);

                // For the default cores, test to make sure that the default core that is configured is valid. If the default core
                // is valid, get the configured parent locales.
                Element defaultCoreElement = (Element)coresElement.getElementsByTagName(DEFAULT).item(0);
                // getElementsByTagName searches all descendants by tag name, not only children. A
                // missing default or suggest element makes item(0) return null, and the following
                // getAttribute fails into the ValidationException.
                String defCoreName = defaultCoreElement.getAttribute(NAME);
                // When the default core is not configured, no locale core is added either, since
                // the core loop sits inside this branch; only the suggest core may still be added.
                if (isValidCore(props, defCoreName, requestType)) {
                    setDefaultCoreName (defCoreName);

                    // If the default core has a parent list, then create a Core object for each configured parent locale.
                    NodeList defLangElements = defaultCoreElement.getElementsByTagName(LOCALE);
                    // A default core without locale children gets one entry with a null language,
                    // which getCore never matches by language.
                    if (defLangElements.getLength() == 0) {
                        // If the default core does not have any parent locales specified, just create a default Core.
                        Core defaultCore = new Core(defCoreName, null);
                        cores.add(defaultCore);
                    } else {
                        for (int k = 0; k < defLangElements.getLength(); k++) {
                            Element langElement = (Element)defLangElements.item(k);
                            String localeStr = langElement.getAttribute(NAME);
                            // isValidLocale never returns false; an unknown locale throws, so one
                            // bad locale rejects the whole file rather than being skipped.
                            if (isValidLocale(localeStr)) {
                                // Core.NAME equals NAME, so the stored language is the same string
                                // as localeStr.
                                Core core = new Core(defCoreName, langElement.getAttribute(Core.NAME));
                                cores.add(core);
                            }
                        }
                    }

                    // Order matters: default core locales are added before these and getCore
                    // returns the first match, so a locale listed under both goes to the default
                    // core.
                    NodeList coreElements = coresElement.getElementsByTagName(CORE);
                    for (int i = 0; i < coreElements.getLength(); i++) {
                        Element coreElement = (Element)coreElements.item(i);
                        String coreName = coreElement.getAttribute(NAME);
                        // A core not configured for the request type is skipped along with all its
                        // locales.
                        if (isValidCore(props, coreName, requestType)) {
                            NodeList langElements = coreElement.getElementsByTagName(LOCALE);
                            for (int k = 0; k < langElements.getLength(); k++) {
                                Element langElement = (Element)langElements.item(k);
                                String localeStr = langElement.getAttribute(NAME);
                                if (isValidLocale(localeStr)) {
                                    Core core = new Core(coreName, langElement.getAttribute(Core.NAME));
                                    cores.add(core);
                                }
                            }
                        }
                    }
                }

                // Set the suggest core, if it is valid.
                Element suggestCoreElement = (Element)coresElement.getElementsByTagName(SUGGEST).item(0);
                // The suggest core is added last with a null language, so getCore never returns it
                // by language.
                String suggestCoreName = suggestCoreElement.getAttribute(NAME);
                if (isValidSuggestCore(props, suggestCoreName, requestType)) {
                    setSuggestCoreName(suggestCoreName);
                    Core suggestCore = new Core(suggestCoreName, null);
                    cores.add(suggestCore);
                }
                // Reached only with exactly one cores element; otherwise the empty list from the
                // field stays.
                setCores(cores);
            }
        } catch (Exception e) {
            // Every failure, schema or lookup, gets the same XSD_VALIDATION code; the cause is
            // passed along.
            MsgObject msg = SolrMsg.getMsgObject(SolrMsg.SOLR_CORE_VALIDATION);
             throw ValidationException.getOne(ASErrorCode.XSD_VALIDATION, this, msg, e);
        }
    }



	/**
	 * This method inputs a locale, and returns 'true' if its a valid locale,
	 * else throws a VgnRuntimeException.
	 *
	 */

    private boolean isValidLocale(String localeStr) {
        //check if the locale is in the list of available locales, if not then throw an
        //exception, else return true;
        Locale locale = parseLocale(localeStr);
        // Locale equality compares language, country and variant, so only that exact combination
        // among the JVM's locales passes. The Locale constructors lowercase the language and
        // uppercase the country, so "EN_us" matches as en_US.
        if(getAvailableLocaleList().contains(locale))
            return true;
        else {
            MsgObject msg = SolrMsg.getMsgObject(SolrMsg.ERR_FINDING_LOCALE, localeStr);
            throw new VgnRuntimeException(ASErrorCode.FINDER_ERROR, msg);
        }

    }

    private List availableLocaleList = null;

    /**
     * Filled on first use and then reused by this object; Arrays.asList gives a fixed-size list.
     */
    private List getAvailableLocaleList() {
        if(availableLocaleList == null) {
            availableLocaleList = Arrays.asList (Locale.getAvailableLocales ());
        }
        return availableLocaleList;
    }

    /**
     * Example: "en" gives one part, "en_US" two, "en_US_POSIX" three; four or more parts throw
     * IllegalArgumentException. split drops trailing empty parts, so "en_" is read as "en".
     */
    private Locale parseLocale(String locale) {
        String[] parts = locale.split("_");
        switch(parts.length) {
            case 1:
                return new Locale(parts[0]);
            case 2:
                return new Locale(parts[0], parts[1]);
            case 3:
                return new Locale(parts[0], parts[1], parts[2]);
            default:
                throw new IllegalArgumentException ("Invalid locale: " + locale);
        }
    }

	/**
	 * This method inputs a core name, and returns 'true' if its a configured core, else 'false'.
	 * Without a request type, the core must be configured for both indexing and querying.
	 */
    private boolean isValidCore(SolrProperties props, String coreName, SolrClient.RequestType requestType) {
        // A new SolrClient is built for each check.
        SolrClient solrClient = new SolrClient(props);
        if(requestType == null) {
            return (solrClient.isSolrCoreConfigured (coreName, SolrClient.RequestType.INDEX) && solrClient.isSolrCoreConfigured (coreName, SolrClient.RequestType.QUERY));
        }
        return solrClient.isSolrCoreConfigured (coreName, requestType);        
    }

    /**
     * This method inputs a core name, and returns <code>true</code> if its a valid suggester core.
     *
     * @param props Solr search properties configured for the web space.
     * @param coreName the core name of the suggester core that you want to check is available.
     * @param requestType the request type to check, or <code>null</code> to check both indexing and querying.
     * @return <code>true</code> means that <code>coreName</code> is a valid suggester core.
     */
    private boolean isValidSuggestCore(SolrProperties props, String coreName, SolrClient.RequestType requestType) {
        SolrClient solrClient = new SolrClient(props);
        if(requestType == null) {
            return (solrClient.isValidSuggestCore(coreName, SolrClient.RequestType.INDEX) && solrClient.isValidSuggestCore(coreName, SolrClient.RequestType.QUERY));
        }
        return solrClient.isValidSuggestCore(coreName, requestType);
    }

	/**
	 * Equality and hash code use the name only, so entries for one core with different languages
	 * count as equal in a Set or in contains.
	 */
	public class Core {
       /**
        * The string literal for the attribute name "name".
        */
       public static final String NAME = "name";
       /**
        * The string literal for the attribute name "locale".
        */
       public static final String LOCALE = "locale";
       /**
        * The name of the core.
        */
       private String name;
       /**
        * The language of the core.
        */
       private String language;

       /**
        * Constructor.
        *
        * @param name the name of the core. Must not be <code>null</code>.
        * @param language the language of the core. Can be <code>null</code>.
        */
       public Core(String name, String language) {
           setName(name);
           setLanguage(language);
       }

       /**
        * Sets the name of the core.
        *
        * @param name The name of the core.
        */
       protected void setName(String name) {
           this.name = name;
       }

       /**
        * Gets the core name.
        *
        * @return The name of the core.
        */
       public String getName() {
           return name;
       }

       /**
        * Sets the language.
        *
        * @param language The language.
        */
       protected void setLanguage(String language) {
           this.language = language;
       }

       /**
        * Gets the language of the core.
        *
        * @return The language of the core.
        */
       public String getLanguage() {
           return language;
       }

       /**
        * Returns the core element as xml.
        *
        * @return A core element as xml.
        */
       @Override
       public String toString() {
           StringBuilder sb = new StringBuilder();
           sb.append('<').append(SolrCore.CORE).append(' ');
           sb.append(NAME).append('=').append('"').append(getName()).append('"').append(' ');
           sb.append(LOCALE).append('=').append('"').append(getLanguage()).append('"').append(' ');
           sb.append("/>");
           return sb.toString();
       }

       /**
        * Indicates if this object is equal to another.
        * @param that the other object
        * @return <code>true</code> if the name of this and the other Core object is equal.
        */
       @Override
       public boolean equals(Object that) {
           if (that == null) {
               return false;
           }

           if (!(that instanceof Core)) {
               return false;
           }

           // Language is ignored here, matching hashCode; a null name throws NullPointerException
           // in both.
           return ((Core)that).getName().equals(this.getName());
       }

       /**
        * Returns the hashCode for this object.
        *
        * @return The hashCode for this object where the core name is used.
        */
       @Override
       public int hashCode() {
           return getName().hashCode();
       }
   }

	private InputSource schema;

	public InputSource getSchema() {
		return schema;
  	}

  	protected void setSchema(InputSource schema) {
  		this.schema = schema;
  	}

  	/**
       * The name of the parent element.
       */
      public static final String SOLR_CORE = "solr-core";
      /**
       * The name of the configuration file.
       */
      public static final String SOLR_CORE_XML_FILENAME = "solr-core.xml";
      /**
       * The name of the schema file.
       */
      public static final String SOLR_CORE_XSD_FILENAME = "solr-core.xsd";
      /**
       * The list of <code>core</code> elements.
       */
      public static final String CORES = "cores";
      /**
       * The name of the <code>core</code> element.
       */
      public static final String CORE = "core";
      /**
       * The name of the <code>locale</code> element.
       */
      public static final String LOCALE = "locale";
      /**
       * The name of the <code>default</code> element.
       */
      public static final String DEFAULT = "default";
      /**
       * The string literal for the attribute name "name".
       */
      public static final String NAME = "name";
      /**
      * The name of the suggester core.
      */
     public static final String SUGGEST = "suggest";

  	/**
  	 * The list of cores.
  	 */
  	private List<Core> cores = new ArrayList<Core>();

  	public List<Core> getCores() {
  		return cores;
  	}

  	protected void setCores(List<Core> cores) {
  		this.cores = cores;
  	}
     /**
      * Keeps this initial value when the default core is not configured.
      */
     private String defaultCoreName = new String();
     /**
      * Stays null when no valid suggest core is configured.
      */
     private String suggestCoreName;


  	public String getDefaultCoreName() {
          return defaultCoreName;
      }

      protected void setDefaultCoreName(String defaultCoreName) {
          this.defaultCoreName = defaultCoreName;
      }

      public String getSuggestCoreName() {
         return suggestCoreName;
      }

     protected void setSuggestCoreName(String suggestCoreName) {
         this.suggestCoreName = suggestCoreName;
     }

     /**
      * In order to get a document from the core, find the core for the language (orig),
      * by going up the hierarchy. If you still don't find the core, return a default core.
      *
      * @param orig - the input language, eg: en
      * @return The core for the input language
     */
     public Core getCore(String orig) {
          // The fallback is the last core whose name equals the configured default core name; with
          // no such core the method returns null.
          Core defaultCore = null;
          for (Core core : getCores()) {
              if (core.getName().equals(getDefaultCoreName())) {
                   defaultCore = core;
               }
               if (core.getLanguage() != null) {
                   String languageFromCore = core.getLanguage();
                   //return the core, if a match is found for the input language
                   if (orig.equals(languageFromCore)) {
                       return core;
                  }

               }
           }

          // At this point, we haven't been able to find a core for the input
          // language. So, let's traverse down the hierarchy.
          String language = orig;
          // Example for "de_CH_x": the exact match is tried first, then "de_CH", then "de"; each
          // step drops the part after the last underscore. Matching is exact and case-sensitive.
          while (language.lastIndexOf("_") != -1) {
              language = language.substring(0, language.lastIndexOf("_"));
              for (Core core : getCores()) {
                  if (core.getLanguage() != null) {
                      String languageFromCore = core.getLanguage();
                      //return the core, if a match is found for the input language
                      if (language.equals(languageFromCore)) {
                          return core;
                      }
                  }
              }
          }
        //return the default core, if no core could be found for the language(orig), after looking down the hierarchy
        return defaultCore;
    }

    /**
     * Directs XML parsing to use the supplied schema for <code>solr-core.xsd</code>.
     *
     * @param publicId the public identifier of the entity or <code>null</code>.
     * @param systemId the system identifier of the entity.
     * @return a schema source if the entity is resolved or <code>null</code> if the default behavior should occur.
     */
    @Override
    public InputSource resolveEntity(String publicId, String systemId) {
        // Any other entity, or one with a null system id, returns null so the parser resolves it
        // by its default behavior.
        if ((systemId != null) && (systemId.endsWith(SOLR_CORE_XSD_FILENAME))) {
            if (log.isDebugEnabled()) {
                log.debug("resolveEntity(" + publicId + ", " + systemId + ")");
            }
            return getSchema();
        }
        return null;
    }

    /**
     * A warning notification.
     *
     * @param exception the <code>SAXParseException</code> to process.
     * @throws SAXException if there is an exception within the <code>ErrorHandler</code>.
     */
    @Override
    public void warning(SAXParseException exception) throws SAXException {
        // Warnings are only logged; parsing continues.
        if (log.isWarnEnabled()) {
            log.log(exception.getMessage(), Level.WARN, null, exception);
        }
    }

    /**
     * An error notification.
     *
     * @param exception the <code>SAXParseException</code> to process.
     * @throws SAXException if there is an exception within the <code>ErrorHandler</code>.
     */
    @Override
    public void error(SAXParseException exception) throws SAXException {
        if (log.isErrorEnabled()) {
            log.log(exception.getMessage(), Level.ERROR, null, exception);
        }
        // Rethrowing aborts the parse, and the constructor turns the failure into a
        // ValidationException.
        throw exception;
    }

    /**
     * A fatal error notification.
     *
     * @param exception the <code>SAXParseException</code> to process.
     * @throws SAXException if there is an exception within the <code>ErrorHandler</code>.
     */
    @Override
    public void fatalError(SAXParseException exception) throws SAXException {
        if (log.isErrorEnabled()) {
            log.log(exception.getMessage(), Level.FATAL, null, exception);
        }
        throw exception;
    }

    /**
     * Returns the <code>solr-core</code> element as xml.
     *
     * @return A <code>solr-core</code> element as xml.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append('<').append(SolrCore.SOLR_CORE);
        sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        sb.append(" xmlns=\"http://www.garderen.com/xmlschemas/solr-core\"");
        sb.append(" xsi:schemaLocation=\"http://www.garderen.com/xmlschemas/solr-core solr-core.xsd\"");
        sb.append('>');
        // An empty list omits the cores element entirely. Default and suggest cores are written
        // only as plain core elements, not under their own element names.
        if (!getCores().isEmpty()) {
            sb.append('<').append(CORES).append('>');
            for (Core core : getCores()) {
                sb.append(core);
            }
            sb.append("</").append(CORES).append('>');
        }
        sb.append("</").append(SolrCore.SOLR_CORE).append('>');
        return sb.toString();
    }
}
