/*
 * Holds one named monitoring value with a localized display name and description, and grades it as
 * an AlarmLevel. setValue checks each value against getType before storing it; subclasses narrow
 * that type and override evaluate(Object) to grade ordinary values. Null and Throwable values skip
 * both the type check and the subclass grading, and come out as INACTIVE and WARNING. getAlarmKey
 * hands out the stored key only while the value is non-null and of the accepted type.
 */
package com.garderen.as.server.monitor;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

public abstract class Metric
    implements IMetric
{
    private static final ContextLogger log = LoggingManager.getContextLogger(Metric.class);

    private String   name;

    public String getName()
    {
        return name;
    }

    private void setName(String name)
    {
        this.name = name;
    }

    private MsgObject displayName;

    public MsgObject getDisplayName()
    {
        return displayName;
    }

    private void setDisplayName(MsgObject displayName)
    {
        this.displayName = displayName;
    }

    private MsgObject description;

    public MsgObject getDescription()
    {
        return description;
    }

    private void setDescription(MsgObject description)
    {
        this.description = description;
    }

    /**
     * Subclasses override this to narrow what setValue accepts and what isValid reports; returning
     * Object lets any non-null value through.
     */
    protected Class getType()
    {
        // we don't validate assignability of Object
        return Object.class;
    }

    private Object value;

    public Object getValue()
    {
        return value;
    }

    public void setValue(Object value)
    {
        // Validation runs before the assignment, so a rejected value throws and leaves the
        // previous value in place.
        assertAssignable(value);

        this.value = value;
    }
    /**
     * Get alarm code as string.
     */
    public String getAlarmKey()
    {
    		// The stored key is returned only while isValid holds; a null value, or a Throwable
    		// held by a subclass whose type excludes it, yields the fixed fallback key instead.
    		return(isValid() ? alarmKey : "60");
    }

    /**
     * Set alarm code.
     * @param alarmKey the alarm code
     */
    private void setAlarmKey(String alarmKey){
    		this.alarmKey = alarmKey;
    }
    
    /**
     * Default used by the three-argument constructor; the four-argument constructor overwrites it.
     */
    private String alarmKey = "57";
    

    public String getDisplayValue()
    {
        if (getValue() == null)
        {
            return "unavailable";
        }
        if (getValue() instanceof Throwable)
        {
            return ((Throwable)getValue()).getLocalizedMessage();
        }
        else
        {
            return getValue().toString();
        }
    }

    public Metric(String name, MsgObject displayName, MsgObject description)
    {
        setName(name);
        setDisplayName(displayName);
        setDescription(description);
    }
    
    public Metric(String name, MsgObject displayName, MsgObject description,String alarmKey)
    {
        setName(name);
        setDisplayName(displayName);
        setDescription(description);
        setAlarmKey(alarmKey);
    }

    public boolean isValid()
    {
        return getValue() != null &&
                     getType().isAssignableFrom(getValue().getClass());
    }

    /**
     * Null and Throwable are tested first, so evaluate(Object) only ever sees values that
     * assertAssignable matched against getType.
     */
    public AlarmLevel evaluate()
    {
        if (getValue() == null)
        {
            return AlarmLevel.INACTIVE;
        }
        else if (getValue() instanceof Throwable)
        {
            return AlarmLevel.WARNING;
        }
        else
        {
            return evaluate(getValue());
        }
    }

    protected AlarmLevel evaluate(Object value)
    {
        return AlarmLevel.INFORMATION;
    }


    /**
     * Null and Throwable pass whatever getType is, so a metric can hold absence or a failure;
     * anything else must be an instance of getType or the call throws INVALID_PARAMETER naming the
     * value's class and the metric.
     */
    protected void assertAssignable(Object o)
    {
        if (o == null)
        {
            return;
        }
        else if (o instanceof Throwable)
        {
            return;
        }
        else if (getType().isAssignableFrom(o.getClass()))
        {
            return;
        }
        else
        {
            String[] args = {o.getClass().getName(), getName()};
            MsgObject msg = ClientCommonMsg.getMsgObject(
                                         "133", args);
            throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER,
                                         msg);
        }
    }

}
