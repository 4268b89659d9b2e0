/*
 * Loads diagnostic query definitions from an XML stream into an ordered list and runs them lazily
 * against an EpOps handle. read parses the stream with a SAX handler that builds one QuerySpec per
 * query element and appends it to the shared list; add appends directly. getQueryResults returns
 * an iterator whose next executes the following spec. Each pass over a new iterator therefore runs
 * the queries again.
 */
package com.garderen.as.ui.jobconsole.actions.diagnostics;

import com.garderen.cms.client.javabean.EpOps;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class QueryCollection
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(QueryCollection.class);
  /**
   * Shared by the parser, add and every result iterator. Insertion order is the order in which the
   * queries run.
   */
  private ArrayList querySpecs = new ArrayList();

  protected EpOps epOps;

  public QueryCollection(EpOps epOps)
  {
    this.epOps = epOps;
  }

  public void add(QuerySpec qs)
  {
    this.querySpecs.add(qs);
  }

  public Iterator getQueryResults()
  {
    return new QueryResultIterator();
  }

  public void read(InputStream stream)
  {
    try
    {
      // Any failure is caught below and only logged, including a malformed file or a non-numeric
      // max-rows value. Specs added before the error remain in the list.
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setValidating(false);
      factory.setNamespaceAware(false);
      // do not resolve external entities or load external DTDs
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      SAXParser parser = factory.newSAXParser();
      parser.parse(stream, new SAXHandler(this.querySpecs));
    }
    catch (Exception ex)
    {
      logger.error(new StringMsgObject("Error parsing diagnostic query file"), ex);
    }
  }

  /**
   * Collects character data per element and commits it to the current QuerySpec when the closing
   * tag arrives. A spec joins the list only when its query element ends.
   */
  protected class SAXHandler extends DefaultHandler
  {
    QuerySpec querySpec;
    private ArrayList queries;
    private StringBuffer buffer = new StringBuffer();
    private Locator locator;

    SAXHandler(ArrayList queries)
    {
      this.queries = queries;
    }

    public void setDocumentLocator(Locator locator)
    {
      this.locator = locator;
    }

    public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
      throws SAXException
    {
      // Without namespace awareness localName is usually empty, so the qualified name is used.
      // Lowercasing makes tag matching case-insensitive.
      String name = localName.equals("") ? qName : localName;
      name = name.toLowerCase();

      if (name.equals("query"))
        this.querySpec = new QuerySpec();
      // Clearing the buffer on every start tag means the text collected is only what follows the
      // most recently opened element.
      this.buffer.setLength(0);
    }

    public void endElement(String namespaceURI, String localName, String qName)
      throws SAXException
    {
      String name = localName.equals("") ? qName : localName;
      name = name.toLowerCase();
      if (name.equals("query"))
        this.queries.add(this.querySpec);
      else if (name.equals("title"))
      {
        this.querySpec.setTitle(this.buffer.toString());
        this.buffer.setLength(0);
      }
      else if (name.equals("text"))
      {
        this.querySpec.setQuery(this.buffer.toString());
        this.buffer.setLength(0);
      }
      else if (name.equals("max-rows"))
      {
        this.querySpec.setMaxRows(Integer.parseInt(this.buffer.toString()));
      }
      else if (!name.equals("queries")) {
        fatalError(new SAXParseException("Unexpected end for " + name + " element", this.locator));
      }
    }

    public void characters(char[] ch, int start, int length) throws SAXException
    {
      // The parser may deliver one text run across several calls, so text is appended rather than
      // assigned.
      this.buffer.append(ch, start, length);
    }

    /**
     * Rethrowing recoverable errors makes them stop the parse just as fatal ones do.
     */
    public void error(SAXParseException ex) throws SAXParseException
    {
      throw ex;
    }

    public void fatalError(SAXParseException ex) throws SAXParseException
    {
      throw ex;
    }
  }

  private class QueryResultIterator
    implements Iterator
  {
    private Iterator queryIterator;

    QueryResultIterator()
    {
      this.queryIterator = QueryCollection.this.querySpecs.iterator();
    }

    public void remove()
    {
      throw new UnsupportedOperationException();
    }

    public boolean hasNext()
    {
      return this.queryIterator.hasNext();
    }

    public Object next()
    {
      // Each call runs one query on the spot and nothing is cached. Calling next past the end
      // throws NoSuchElementException from the list iterator.
      QuerySpec spec = (QuerySpec)this.queryIterator.next();
      return spec.execute(QueryCollection.this.epOps);
    }
  }
}
