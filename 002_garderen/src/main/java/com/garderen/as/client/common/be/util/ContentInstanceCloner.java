/*
 * Copies a content instance by building a content instance initializer from a configured class
 * name and by rewriting channel ids inside saved queries. One translation registry maps source ids
 * to target ids. The cloner holds it, uses it directly when rewriting queries, and hands the same
 * map object to the initializer it creates. Calling setTranslationRegistry after
 * initContentInstanceInitializer changes only the cloner's map, so an initializer already created
 * keeps the previous one.
 */
package com.garderen.as.client.common.be.util;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContentInstanceCloner
    extends com.garderen.as.common.util.clone.ContentInstanceCloner
{
  private static ContextLogger logger = 
    LoggingManager.getContextLogger(ContentInstanceCloner.class);

  /**
   * Keys are source ids and values are target ids. translateChannelReferences reads it, and
   * initContentInstanceInitializer passes it to the initializer.
   */
  private Map translationRegistry = new HashMap();
  private String initializerClassName;

  private static final String START_TAG = "<term type=\"constant\">";
  private static final String END_TAG = "</term>";

  public String getInitializerClassName()
  {
    return this.initializerClassName;
  }

  public void setInitializerClassName(String initializerClassName)
  {
    this.initializerClassName = initializerClassName;
  }

  public Map getTranslationRegistry()
  {
    return this.translationRegistry;
  }

  public void setTranslationRegistry(Map translationRegistry)
  {
    this.translationRegistry = translationRegistry;
  }

  public ContentInstanceCloner(String initializerClassName, ContentType contentType, ContentInstance targetContentInstance)
  {
    super(contentType, targetContentInstance);
    this.initializerClassName = initializerClassName;
  }

  /**
   * The configured name must denote a class with an accessible no-argument constructor whose
   * instances are ContentInstanceInitializer. The registry is attached before the initializer is
   * stored in the inherited field and before init runs, so init already sees the registry.
   */
  protected void initContentInstanceInitializer(Locale locale, boolean topRelationOnly)
    throws ApplicationException
  {
    ContentInstanceInitializer initializer;
    try
    {
		Class initializerClass = Class.forName(getInitializerClassName());
		initializer = (ContentInstanceInitializer)initializerClass.newInstance();
    }
    catch (ClassNotFoundException e)
    {
		// Each reflection failure is rethrown as an ApplicationException carrying the original
		// message and cause.
		throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
    }
    catch (IllegalAccessException e)
    {
		throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
    }
    catch (InstantiationException e)
    {
		throw ApplicationException.getOne(this, CustomerMsg.getMsgObject(e.getMessage()), e);
    }
    
    initializer.setTranslationRegistry(getTranslationRegistry());

    this.contentInstanceInitializer = initializer;

    this.contentInstanceInitializer.init(locale, topRelationOnly);
  }

  public void translateChannelReferences(ContentComponent component)
    throws ApplicationException
  {
    // Only query components are examined, and only when they hold a non-null "saved-query"
    // attribute. Any other component is left untouched.
    if ((component instanceof QueryContentComponent))
    {
      QueryContentComponent queryComponent = (QueryContentComponent)component;

      String savedQuery = null;
      savedQuery = (String)queryComponent.getAttributeValue("saved-query");
      
      if (savedQuery != null)
      {
        List results = new ArrayList();
        findChannelIds(results, savedQuery);
        String targetQuery = savedQuery;
        for (Iterator iter = results.iterator(); iter.hasNext(); ) {
          String sourceChannelId = (String)iter.next();
          String targetChannelId = (String)getTranslationRegistry().get(sourceChannelId);
          if (targetChannelId != null)
          {
            // replaceAll reads the source id as a regular expression and replaces every match in
            // the whole query text, not only the match inside the term tag.
            targetQuery = targetQuery.replaceAll(sourceChannelId, targetChannelId);
            logger.info(CustomerMsg.getMsgObject("replacing reference to "+sourceChannelId+" into "+targetChannelId));
          }
          else 
          {
         	logger.info(CustomerMsg.getMsgObject("correspondence not found for id " + sourceChannelId));
          }
        }

        // The attribute is written back only when at least one replacement changed the text, so
        // queries with no registered ids keep their original value.
        if (!savedQuery.equals(targetQuery))
        {
          component.setAttributeValue("saved-query", targetQuery);
          logger.info(CustomerMsg.getMsgObject("replacing query from "+savedQuery+" into "+targetQuery));
        }
      }
    }
  }

  // collects every 40-character constant term value found in the query
  protected void findChannelIds(List results, String savedQuery)
  {
    if (savedQuery != null)
    {
      // Each call looks at the first constant term tag and then recurses on the text after that
      // tag. For a query with two constant terms, the first call collects the first value and the
      // recursive call collects the second. Values that appear twice are added twice.
      int start = savedQuery.indexOf("<term type=\"constant\">");

      if (start != -1)
      {
        String subString = savedQuery.substring(start + "<term type=\"constant\">".length());
        int length = subString.indexOf("</term>");
        // length is the number of characters between the start tag and the next end tag. A value
        // of any other length is skipped, and so is a tag with no end tag, where indexOf gives -1.
        if (length == 40)
        {
          results.add(subString.substring(0, 40));
        }
        // The remaining text always starts past the current start tag, so it gets shorter on each
        // call and the recursion stops once no start tag is left. The depth of recursion grows
        // with the number of constant terms.
        findChannelIds(results, subString);
      }
    }
  }
  
  /**
   * Resolves the id through the content management lookup, using the immutable full-relation
   * request parameters.
   */
  protected ContentInstance lookupSourceContentInstance(String id)
    throws ApplicationException, ValidationException
  {
    return (ContentInstance)ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(id), RequestParameters.getImmutableInstanceFullRelation());
  }
}
