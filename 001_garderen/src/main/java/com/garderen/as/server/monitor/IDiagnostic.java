package com.garderen.as.server.monitor;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.io.Serializable;
import java.util.List;

/**
 * Interface to any classes that performs components or subsystem operations in
 * order to determine the system health condition.
 * 
 * Monitoring or diagnostic operations are exposed to external operations via
 * the methods defined in this interface.
 * <p>
 * The first required method is getName. This provides the Monitor Region a
 * unique key identification label.
 * </p>
 */
public interface IDiagnostic extends Serializable
{

    /**
     * Used to retrieve the name of the Diagnostic instance.
     * @return String
     * @exception AuthorizationException
     * @exception ApplicationException
     * @exception ValidationException
     */
    public String getName() throws AuthorizationException, ApplicationException,
        ValidationException;

    /**
     * Used to retrieve the Alarm Source of the Diagnostic
     *  instance.
     * @return AlarmSource
     * @exception AuthorizationException
     * @exception ApplicationException
     * @exception ValidationException
     */

    public AlarmSource getAlarmSource() throws AuthorizationException,
        ApplicationException, ValidationException;

    /**
     * Returns the max alarm level of the optional Metric collection associated
     * with this Diagnostic instance.
     *
     * @exception AuthorizationException
     * @exception ApplicationException
     * @exception ValidationException
     */

    public AlarmLevel evaluate() throws AuthorizationException,
        ApplicationException, ValidationException;

    /**
     * For those Diagnostics with an optional Metric collection, each Metric represents some
     * data point. An Alarm is created for each Metric whose alarm level is at least the
     * given level.
     *
     * @param  level the min AlarmLevel for which to generate an alarm
     * @return       a list of generated alarms or an empty list if no alarms
     *               were generated
     *
     * @exception AuthorizationException
     * @exception ApplicationException
     * @exception ValidationException
     */
    java.util.List<Alarm> getAlarms(AlarmLevel level) throws AuthorizationException,
        ApplicationException, ValidationException;

    /**
     * Returns the optional Metric collection associated with this Diagnostic instance.
     * 
     * @return List
     * @exception AuthorizationException
     * @exception ApplicationException
     * @exception ValidationException
     */
    java.util.List<IMetric> getMetrics() throws AuthorizationException,
        ApplicationException, ValidationException;

    /**
     * Returns the xml representation of the optional Metric collection associated with this
     * Diagnostic instance.
     * @return String a formatted xml String containing each metric.
     * @exception AuthorizationException
     * @exception ApplicationException
     * @exception ValidationException
     */
    String toXml() throws AuthorizationException, ApplicationException, ValidationException;

}
