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
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * This is the Abstract implementation of a Diagnostic. Diagnostic implementers
 * are required to reference this base class through their implementation of
 * the IDiagnostic iface.
 * 
 */

public abstract class Diagnostic implements IDiagnostic
{
    /**
     * the logger.
     */
    private static final ContextLogger log = LoggingManager.getContextLogger(Diagnostic.class);

    /**
     * the name of the diagnostic.
     */
    private String name;

    public String getName()
    {
        return name;
    }

    private void setName(String name)
    {
        this.name = name;
    }

    public AlarmSource getAlarmSource()
    {
        return alarmSource;
    }

    private void setAlarmSource(AlarmSource alarmSource)
    {
        this.alarmSource = alarmSource;
    }

    /**
     * Stays SYSTEM when the name-only constructor is used.
     */
    private AlarmSource alarmSource = AlarmSource.SYSTEM;

    /**
     * Constructs the diagnostic.
     * 
     * @param name
     *            the unique diagnostic name<br>
     *            Assigned to AlarmSource.SYSTEM.
     * 
     */
    public Diagnostic(String name)
    {
        setName(name);

    }

    /**
     * Constructs the diagnostic.
     * 
     * @param name
     *            the unique diagnostic name
     * @param alarmSource
     *            the alarm source
     * 
     */
    public Diagnostic(AlarmSource alarmSource, String name)
    {
        setAlarmSource(alarmSource);
        setName(name);

    }

    /**
     * Returns the max alarm level of all the metrics in this diagnostic.
     *
     * @return the max AlarmLevel of the metrics, or INACTIVE if none exceeds it
     */
    public AlarmLevel evaluate() throws AuthorizationException, ApplicationException,
        ValidationException
    {

        AlarmLevel level = AlarmLevel.INACTIVE;
        // iterate through the metrics, if metric's alarm level is greater than 
        // current alarm level, set current alarm level to the new level. 
        Iterator iter = getMetrics().iterator();
        while (iter.hasNext())
        {
            IMetric metric = (IMetric) iter.next();
            // Only a strictly higher level replaces the current one; with no metrics the result
            // stays INACTIVE.
            if (metric.evaluate().exceeds(level))
            {
                level = metric.evaluate();
            }
        }
        return level;
    }

    /**
     * Returns the alarms of the metrics in this diagnostic.
     *
     * @param alarmLevel the minimum AlarmLevel for which to generate an alarm
     * @return the list of alarms generated or an empty list if no alarms were generated
     */
    public java.util.List<Alarm> getAlarms(AlarmLevel alarmLevel) throws AuthorizationException,
        ApplicationException, ValidationException
    {
        java.util.List<Alarm> alarms = new ArrayList();
        // iterate through the metrics.
        String xml = null;
        for (IMetric metric : getMetrics())
        {
            // if we have an alarm that contains an alarm level >= this alarm level,
            // save the alarm key and the arguments
            AlarmLevel metricLevel = metric.evaluate();
            // compare >= 0 also includes metrics exactly at the given level.
            if (metricLevel.compare(alarmLevel) >= 0)
            {
                // The XML is built at most once per call, and only when some metric reaches the
                // level. Every alarm from this call carries the same snapshot.
                if (xml == null)

                {
                    xml = toXml();

                }

                // create the args
                String args[] = new String[3];
                // Argument order is diagnostic name, metric name, display value; reordering
                // changes what the alarm content receives in each position.
                args[0] = getName();
                args[1] = metric.getName();
                args[2] = metric.getDisplayValue();
                // create the alarm
                Alarm alarm = new Alarm(metricLevel, getAlarmSource(), metric.getAlarmKey(), args);
                // the xml is attached to the alarm as an unlocalized message
                alarm.setData(Audit.getByteArray(CustomerMsg.getMsgObject(xml)));
                alarms.add(alarm);

            }

        }

        return alarms;

    }

    /**
     * Returns the xml representation of the metrics in this diagnostic.
     * @return an xml document contained in a string, or an empty string on error.
     */
    public String toXml() throws AuthorizationException, ApplicationException, ValidationException
    {

        // set default response to be an empty metrics set
        String xml = "<metrics/>";
        // Parsing the default text gives a document whose root is the metrics element, so the
        // lookup below finds it.
        try

        {
            // get dom parser
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder parser = dbf.newDocumentBuilder();
            // create a new document and fill by parsing the default xml
            Document document = parser.parse(new InputSource(new StringReader(xml)));
            // get the metrics element
            Node propertiesElement = document.getElementsByTagName("metrics").item(0);
            for (IMetric metric : getMetrics())
            {

                // The metric name becomes the element tag, so a name that is not a valid XML name
                // throws here and the whole call returns an empty string.
                Element element = document.createElement(metric.getName());
                Node elementValue = document.createTextNode(metric.getDisplayValue());
                element.appendChild(elementValue);
                propertiesElement.appendChild(element);

            }

            // set the xml to be the serialized document
            OutputFormat format = new OutputFormat(document, null, true);
            StringWriter stringWriter = new StringWriter();
            XMLSerializer xmlSerializer = new XMLSerializer(stringWriter, format);
            // Only the root element is serialized, with indenting turned on by the third
            // OutputFormat argument.
            xmlSerializer.serialize(document.getDocumentElement());
            stringWriter.flush();
            xml = stringWriter.toString();

        }
        catch (Exception e)
        {
            // Unless debug logging is on, the failure leaves no trace.
            if (log.isDebugEnabled())

            {
                log.debug("toXml() exception", e);

            }

            // On error this returns an empty string, not the "<metrics/>" default.
            return new String();

        }

        return xml;

    }

    /**
     * Converts a String value to an int.
     * @param value the value to convert to an int
     * @param returnValueIfCannotConvert the value to return if the value cannot be converted.
     * @return an int value of the passed in String or returnValueIfCannotConvert if it cannot
     * be converted.
     */
    protected static int intValue(String value, int returnValueIfCannotConvert)
    {
        try

        {
            // Example: "42" gives 42, while "4.2", " 42", "" or null throw NumberFormatException
            // and return the fallback after an error log.
            return (Integer.valueOf(value)).intValue();

        }
        catch (NumberFormatException e)

        {
            log.error(ClientCommonMsg.getMsgObject("134", value, "int"), e);
            return returnValueIfCannotConvert;

        }

    }

}
