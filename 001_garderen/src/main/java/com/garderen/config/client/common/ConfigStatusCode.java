package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;

/**
 *  Status code for remote Config methods.
 */
public final class ConfigStatusCode extends EnumObject
    implements ITranslatableConst
{
    // Define status codes.
    /** The operation was completely successful. */
    public final static int OK_VAL      = 1;
    /** The operation was completely successful, but some exceptions occured during the successful operation. */
    public final static int INFO_VAL      = 2;
    /** The operation encountered problems but was able to suceed and continue. */
    public final static int WARNING_VAL = 3;
    /** The operation encountered a failure and could not be completed.  This could mean
     *  that an action _did_ take place but could not be completed. */
    public final static int ERROR_VAL = 4;

    // Define string versions of the status codes.
    public final static String OK_STR      = "OK";
    /**
     * These names are what toString returns and what getInstance(String) accepts; they must stay
     * in step.
     */
    public final static String INFO_STR      = "INFO";
    public final static String WARNING_STR = "WARNING";
    public final static String ERROR_STR = "ERROR";

    // Define actual status code objects that re-use the value of the
    // int status codes.
    /** The operation was completely successful. */
    public final static ConfigStatusCode OK = new ConfigStatusCode(OK_VAL);
    /** The operation was completely successful, but some exceptions occured during the successful operation. */
    public final static ConfigStatusCode INFO             = new ConfigStatusCode(INFO_VAL);
    /** The operation encountered problems but was able to suceed and continue. */
    public final static ConfigStatusCode WARNING = new ConfigStatusCode(WARNING_VAL);
    /** The operation encountered a failure and could not be completed.  This could mean
     *  that an action _did_ take place but could not be completed. */
    public final static ConfigStatusCode ERROR = new ConfigStatusCode(ERROR_VAL);

    /**
     *  Return an instance of StatusCode given the integer value of the status code.
     */
    public static ConfigStatusCode getInstance(int val)
        throws IllegalArgumentException
    {
        // Only values 1 to 4 map to a code; any other value throws IllegalArgumentException.
        switch(val)
        {
            case OK_VAL:
                return OK;
            case INFO_VAL:
                return INFO;
            case WARNING_VAL:
                return WARNING;
            case ERROR_VAL:
                return ERROR;
            default:
                throw new IllegalArgumentException("Invalid value: " + val);
        }
    }

    /**
     *  Return an instance of StatusCode given the string value of the status code.
     */
    public static ConfigStatusCode getInstance(String val)
        throws IllegalArgumentException
    {
        // Matching is exact and case-sensitive; a null argument throws NullPointerException.
        if (val.equals(OK_STR))
            return OK;
        else if (val.equals(INFO_STR))
            return INFO;
        else if (val.equals(WARNING_STR))
            return WARNING;
        else if (val.equals(ERROR_STR))
            return ERROR;
        else
            throw new IllegalArgumentException("Invalid value: " + val);
    }

    // Don't allow constructor to be called from outside this class.
    private ConfigStatusCode(int val)
    {
        super(val);
    }

    @Override
    public Object readResolve()
        throws ObjectStreamException
    {
        // Replaces a deserialized copy with the shared constant, so code that compares codes with
        // == still works after a status crosses a remote call.
        return getInstance(_val);
    }

    /**
     *  Return the code name.
     */
    public String toString()
    {
        switch(_val)
        {
            case OK_VAL:
                return OK_STR;
            case INFO_VAL:
                return INFO_STR;
            case WARNING_VAL:
                return WARNING_STR;
            case ERROR_VAL:
                return ERROR_STR;
            default:
                throw new IllegalArgumentException("Invalid value: " + _val);
        }
    }

    /**
     *  Return the localized code name.
     */
    public String toLocalizedString()
    {
        // Each case localizes the matching ConfigStatusMsg key; any value outside 1 to 4 throws.
        switch(_val)
        {
            case OK_VAL:
                return ConfigStatusMsg.getMsgObject(ConfigStatusMsg.OK).localize();
            case INFO_VAL:
                return ConfigStatusMsg.getMsgObject(ConfigStatusMsg.INFO).localize();
            case WARNING_VAL:
                return ConfigStatusMsg.getMsgObject(ConfigStatusMsg.WARNING).localize();
            case ERROR_VAL:
                return ConfigStatusMsg.getMsgObject(ConfigStatusMsg.ERROR).localize();
            default:
                throw new IllegalArgumentException("Invalid value: " + _val);
        }
    }

    /** Compare this ConfigStatusCode with the passed in value.
     *  This comparison is based on the value of the status code,
     *  and not the order in which the codes are defined.
     * return -1 means this ConfigStatusCode is less severe than code
     * return 0 means this ConfigStatusCode is equal in severity to code
     * return 1 means this ConfigStatusCode is more severe than code
     */
    public int compare(ConfigStatusCode code)
    {
        int retVal;

        // Compares by numeric value: WARNING.compare(ERROR) gives -1 and ERROR.compare(OK) gives
        // 1. A null code throws NullPointerException.
        if(code.getValue() == this.getValue())
            retVal = 0;
        else if(code.getValue() > this.getValue())
            retVal = -1;
        else
            retVal = 1;

        return retVal;
    }

} //-- ConfigStatusCode
