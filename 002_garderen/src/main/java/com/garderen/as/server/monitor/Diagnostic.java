/*
 * Groups a set of metrics under one name and turns them into an overall alarm level, a list of
 * Alarm objects, and an XML snapshot. evaluate() and getAlarms() both walk getMetrics() and ask
 * each metric for its level. getAlarms() attaches the toXml() snapshot, as message bytes, to each
 * alarm it creates. The alarm source is SYSTEM unless the two-argument constructor sets another.
 */
package com.garderen.as.server.monitor;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.Audit;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.OutputFormat;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.CustomerMsg;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public abstract class Diagnostic
  implements IDiagnostic
{
  private static final ContextLogger log = LoggingManager.getContextLogger(Diagnostic.class);
  private String name;
  
  public String getName()
  {
    return this.name;
  }
  
  protected void setName(String name)
  {
    this.name = name;
  }
  
  private AlarmSource alarmSource = AlarmSource.SYSTEM;
  
  public AlarmSource getAlarmSource()
  {
    return this.alarmSource;
  }
  
  protected void setAlarmSource(AlarmSource alarmSource)
  {
    this.alarmSource = alarmSource;
  }
  
  public Diagnostic(String name)
  {
    setName(name);
  }
  
  public Diagnostic(AlarmSource alarmSource, String name)
  {
    setAlarmSource(alarmSource);
    setName(name);
  }
  
  public AlarmLevel evaluate()
    throws AuthorizationException, ApplicationException, ValidationException
  {
    // Returns the highest metric level, starting from INACTIVE, so a diagnostic with no metrics
    // stays INACTIVE. Each metric that raises the level has evaluate() called twice, once to
    // compare and once to store.
    AlarmLevel level = AlarmLevel.INACTIVE;
    for (IMetric m : getMetrics()) {
      if (m.evaluate().exceeds(level)) {
        level = m.evaluate();
      }
    }
    return level;
  }
  
  public List<Alarm> getAlarms(AlarmLevel level)
    throws AuthorizationException, ApplicationException, ValidationException
  {
    List<Alarm> alarms = new ArrayList();
    
    String xml = null;
    for (IMetric m : getMetrics())
    {
      AlarmLevel metricLevel = m.evaluate();
      // A metric qualifies when AlarmLevel.compare ranks its level at or above the requested
      // level.
      if (metricLevel.compare(level) >= 0)
      {
        // The XML is built at most once per call, and only when some metric qualifies; with none,
        // toXml() never runs and an empty list is returned.
        if (xml == null) {
          xml = toXml();
        }
        // The alarm message arguments are the diagnostic name, the metric name and the metric's
        // display value, in that order.
        String[] args = { getName(), m.getName(), m.getDisplayValue() };
        Alarm alarm = new Alarm(metricLevel, getAlarmSource(), m.getAlarmKey(), args);
        alarm.setData(Audit.getByteArray(CustomerMsg.getMsgObject(xml)));
        alarms.add(alarm);
      }
    }
    return alarms;
  }
  
  public String toXml()
    throws AuthorizationException, ApplicationException, ValidationException
  {
    String xml = "<metrics/>";
    
    String data = null;
    try
    {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      DocumentBuilder parser = dbf.newDocumentBuilder();
      Document document = parser.parse(new InputSource(new StringReader(xml)));
      
      Node propertiesElement = document.getElementsByTagName("metrics").item(0);
      for (IMetric property : getMetrics())
      {
        // Each metric name becomes an element name, so a name that is not a legal XML name makes
        // createElement throw, and the whole method falls into the catch below.
        Element element = document.createElement(property.getName());
        
        Node elementValue = document.createTextNode(property.getDisplayValue());
        element.appendChild(elementValue);
        
        propertiesElement.appendChild(element);
      }
      OutputFormat outputFormat = new OutputFormat(document, null, true);
      
      StringWriter xmlWriter = new StringWriter();
      XMLSerializer xmlSerializer = new XMLSerializer(xmlWriter, outputFormat);
      
      xmlSerializer.serialize(document.getDocumentElement());
      
      xmlWriter.flush();
      
      data = xmlWriter.toString();
    }
    catch (Exception e)
    {
      if (log.isDebugEnabled()) {
        log.debug("toXml() exception", e);
      }
      // Any failure yields an empty string, and it is logged only when debug is enabled.
      data = new String();
    }
    return data;
  }
  
  /**
   * Parses text as a decimal int and returns defaultValue, logging an error, when parsing fails,
   * null included: intValue("42", 5) gives 42, while intValue("4x", 5) gives 5.
   */
  protected static int intValue(String text, int defaultValue)
  {
    try
    {
      return Integer.valueOf(text).intValue();
    }
    catch (NumberFormatException e)
    {
      log.error(ClientCommonMsg.getMsgObject("134", text, "int"), e);
    }
    return defaultValue;
  }
}
