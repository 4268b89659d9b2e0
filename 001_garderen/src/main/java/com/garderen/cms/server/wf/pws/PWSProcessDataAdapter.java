package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.common.WfGroupId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfRoleId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.persist.WfGroupPersistor;
import com.garderen.cms.server.persist.WfRolePersistor;
import com.garderen.cms.server.persist.WfUserPersistor;
import com.garderen.cms.server.wf.IProcessDataAdapter;
import com.garderen.cms.server.wf.IProcessDataInfoAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.data.IDataValue;
import com.garderen.pws.client.data.IScalarValue;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;

/**
 * Adapter supplied by the EJB or other "long-running" implementation of WfFactory and WfInstance. Used to contain
 * data requested/returned by external processes, implementations, and other clients acting on a process instance
 * (WfInstance).
 */

public class PWSProcessDataAdapter
        extends PWSWfSessionAdapter
        implements IProcessDataAdapter, Serializable
{
    private static final ContextLogger log = LoggingManager.getContextLogger(PWSProcessDataAdapter.class);
    /**
     * Holds the values set through this adapter. It is null until the constructor or DATA()
     * creates it, or until _put replaces it.
     */
    private IDataContainer mData;

    /**
     * Constructor for PWSProcessDataAdapter
     */
    public PWSProcessDataAdapter()
    {
        // A failure here is only logged at debug level. mData stays null and DATA() tries again on
        // first use.
        try
        {
            mData = DATA(); // create ahead-of-time
        }
        catch (Exception ex)
        {
            if (log.isDebugEnabled()) log.debug("PWSProcessDataAdapter exception", ex);
        }
    }

    /**
     * get the data container, creating it on first use
     * @return IDataContainer
     */
    protected IDataContainer DATA() throws CMSException
    {
        // Lazy creation covers a failed constructor attempt. After a failure, each call asks the
        // data manager again.
        if (mData == null)
        try
        {
            mData = PWSWfEngineAdapter.getDataManager().createDataContainer();
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
        return mData;
    }

    /**
     * @see IAdapter#_put(Object)
     */
    @Override
    public void _put(Object x) throws CMSException
    {
        // Replaces the container wholesale, so values set earlier are no longer reachable through
        // this adapter. Anything other than an IDataContainer is rejected.
        if (x instanceof IDataContainer)
        {
            mData = (IDataContainer)x;
        }
        else
        {
            MsgObject mo = SWfPWSMsg.getMsgObject("5", x.getClass().getName());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    }

    /**
     * @see IAdapter#_get()
     */
    @Override
    public Object _get() throws CMSException
    {
        // Returns the container itself, not a copy, so changes made through it are seen by this
        // adapter.
        return mData;
    }

    /**
     * @see IProcessDataAdapter#getNames()
     */
    @Override
    public String[] getNames() throws CMSException
    {
        // Every key must be a String because toArray is given a String[]. The size is read twice,
        // each time through DATA().
        ArrayList keys = new ArrayList(this.size());
        try
        {
            for (Iterator i = DATA().getKeys(); i.hasNext(); )
            keys.add(i.next());
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
        return (String[])keys.toArray(new String[this.size()]);
    }

    /**
     * @see IProcessDataAdapter#set(String, Object)
     */
    @Override
    public void set(String key, Object value) throws CMSException
    {
        // With no type the value is stored as given, without coercion, type tagging or encryption.
        this.set(key, null, value);
    }

    /**
     * @see IProcessDataAdapter#set(String, WfDataType, Object)
     */
    @Override
    public void set(String name, WfDataType type, Object value) throws CMSException
    {
        try
        {
            if (log.isDebugEnabled())
            {
                // Credential values are logged as one '*' per character, so this log line does not
                // carry the value.
                if (type != null && value != null && type.isUserCredType())
                {
                    // don't display passwords
                    int len = value.toString().length();
                    StringBuffer buf = new StringBuffer(len);
                    for (int i=0; i < len; i++)
                    buf.append('*');
                    log.debug("set(name=" + name + ", type=" + type + ", value=" + buf + ")");
                }
                else
                {
                    // OK to output value
                    log.debug("set(name=" + name + ", type=" + type + ", value=" + value + ")");
                }
            }

            // convert the value according to the specified type
            if (type != null)
            value = this.coerce(name, value, type);

            // build the data value, choosing the mutator by the value's runtime type
            IScalarValue data = 
                    PWSWfEngineAdapter.getDataManager().createScalarValue();
            // After coercion a typed value is always one of the classes below. With no type only
            // these classes are accepted, so a Long or a Double, for example, throws
            // INVALID_PARAMETER.
            if (value == null)
            {
                data.setNull();
            }
            else if (value instanceof Float)
            {
                data.setFloat(((Float)value).floatValue());
            }
            else if (value instanceof Integer)
            {
                data.setInt(((Integer)value).intValue());
            }
            else if (value instanceof Date)
            {
                data.setDateTime((Date)value, true);
            }
            else if (value instanceof Boolean)
            {
                data.setBoolean(((Boolean)value).booleanValue());
            }
            else if (value instanceof WfGroupId)
            {
                // The three id branches must stay ahead of the WfId branch, which would otherwise
                // catch any WfId subclass and store its serialized form instead of getId().
                WfGroupId groupId = (WfGroupId)value;
                data.setString(groupId.getId());
            }
            else if (value instanceof WfRoleId)
            {
                WfRoleId roleId = (WfRoleId)value;
                data.setString(roleId.getId());
            }
            else if (value instanceof WfUserId)
            {
                WfUserId userId = (WfUserId)value;
                data.setString(userId.getId());
            }
            else if (value instanceof WfId)
            {
              data.setString(WfId.serialize((WfId)value));
            }
            else if (value instanceof String)
            {
                // Credentials are stored encrypted.
                if (type != null && type.isUserCredType())
                    data.setStringEncrypt((String)value);
                else
                data.setString((String)value);
            }
            else // generate invalid parameter for illegal data type
            {
                MsgObject mo = SWfPWSMsg.getMsgObject("3", value.getClass().getName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }

            // create properties arglist and set properties data value
            if (type != null)
            {
                // The type name is stored with the value under vgnWfDataType. Untyped values carry
                // no properties.
                Properties props = new Properties();
                props.setProperty("vgnWfDataType", type.toString());
                data.setProperties(props);
            }

            // The container is written last, so a type or conversion failure above leaves any
            // earlier value under this name unchanged.
            DATA().setValueAt(name, data);
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Returns the value stored under the given key.
     */
    @Override
    public Object get(String key) throws CMSException
    {
        try
        {
            IDataValue idv = DATA().getValueAt(key);
            return getValue(idv);
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }

    }

    /**
     * Removes the value specified by the named-identifier.
     * @param key Name of the value to be removed.
     * @throws CMSException Thrown if the value cannot be removed.
     */
    @Override
    public void remove(String key) throws CMSException
    {
        try
        {
            DATA().removeKey(key);
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Returns the number of data values in this context
     *
     * @return Number of values in this context.
     */
    @Override
    public int size() throws CMSException
    {
        try
        {
            return (int)DATA().size();
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }

    }

    /**
    * Ensure all of the identifiers in context are defined by the specification.
    *
    * @param info Specification of the process identifiers expected within this context.
    * @throws CMSException Thrown if a specific context identifier is not defined by the
    *    specification, or if a value cannot be coerced to its specified type.
    */
    @Override
    public void validate(IProcessDataInfoAdapter info) throws CMSException
    {
        // Stops at the first name the specification lacks. Names before it have already been
        // rewritten in their coerced form.
        String[] names = getNames();
        // exists() is checked first, so getType returns non-null here, which coerce requires. set
        // coerces the result once more with the same type, so coerce must accept its own output.
        for (int i=0; i < names.length; i++)
        {
            // verify that this identifier exists in the specification
            if (!info.exists(names[i]))
            {
                MsgObject mo = SWfPWSMsg.getMsgObject("4", names[i]);
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
            set(names[i], info.getType(names[i]), coerce(names[i], get(names[i]), info.getType(names[i])));
        }

    }

    /**
     * Assign value of appropriate type according to the specified data type.
     *
     * @param id      Name of the identifier; used to provide detail error message.
     * @param value   Value to be inspected and converted to the appropriate object.
     * @param dataType Data type from which to derive the target value's type.
     * @return Object containing the converted value.
     * @throws CMSException Thrown if value cannot be coerced to the appropriate type.
     */
    private Object coerce(String id, Object value, WfDataType dataType)
            throws CMSException
    {
        if (log.isDebugEnabled())
        {
            if (dataType.isUserCredType())
            log.debug("coerce(id=" + id + ", dataType=" + dataType + ")");
            else
            log.debug("coerce(id=" + id + ", dataType=" + dataType + ", value=" + value + ")");
        }

        boolean error = false, notFound = false;
        String typeString = null, valueString = null;
        Object resultValue = null;

        // The type code picks the target class. A code not listed leaves resultValue null.
        switch (dataType.getValue())
        {
            // A String or any WfId is accepted unchanged, with no existence check.
            case WfDataType.STRING_TYPE_VAL :
            case WfDataType.USERCRED_TYPE_VAL :
            if (value instanceof String)
                resultValue = value;
            else if (value instanceof WfId)
            {
                resultValue = (WfId)value;
            }
            else
                error = true;
            break;

            case WfDataType.FLOAT_TYPE_VAL : // float
            // Other numbers are narrowed and may lose precision: Integer 16777217 becomes
            // 16777216.0f. A malformed string throws at once instead of setting error.
            if (value instanceof Float)
                resultValue = value;
            else if (value instanceof Number)
                resultValue = new Float(((Number)value).floatValue());
            else if (value instanceof String)
            {
                try
                {
                    resultValue = Float.valueOf((String)value);
                }
                catch (NumberFormatException nfe)
                {
                    MsgObject mo = SWfPWSMsg.getMsgObject("40", id, Float.class.getName(), (String)value);
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
            }
            else
                error = true;
            break;

            case WfDataType.INTEGER_TYPE_VAL : // integer
            // Other numbers are truncated: Double 3.9 gives 3 and Long 4294967297 gives 1. A
            // malformed string throws at once.
            if (value instanceof Integer)
                resultValue = value;
            else if (value instanceof Number)
                resultValue = new Integer(((Number)value).intValue());
            else if (value instanceof String)
            {
                try
                {
                    resultValue = Integer.valueOf((String)value);
                }
                catch (NumberFormatException nfe)
                {
                    MsgObject mo = SWfPWSMsg.getMsgObject("40", id, Integer.class.getName(), (String)value);
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
            }
            else
                error = true;
            break;

            case WfDataType.DATETIME_TYPE_VAL : // date/time
            // A Long is taken as milliseconds since the epoch, as java.util.Date reads it. Strings
            // are rejected.
            if (value instanceof Date)
                resultValue = value;
            else if (value instanceof Long)
                resultValue = new Date(((Long)value).longValue());
            else
                error = true;
            break;

            case WfDataType.BOOLEAN_TYPE_VAL : // boolean
            // Any string other than "true", ignoring case, gives false, so a string never fails
            // here.
            if (value instanceof Boolean)
                resultValue = value;
            else if (value instanceof String)
                resultValue = Boolean.valueOf((String)value);
            else
                error = true;
            break;

            case WfDataType.GROUP_TYPE_VAL : // group
            if (value instanceof WfGroupId)
            resultValue = value;
            else if (value instanceof WfId)
            resultValue = WfGroupId.getOne((WfId)value);
            else if (value instanceof String)
            resultValue = WfGroupId.getOne(new WfId(value));
            else
            error = true;
            // Evaluated even after a type mismatch. The error check below runs first, so a
            // mismatch is reported as such, not as not found. Each call goes to
            // WfGroupPersistor.exists.
            notFound = resultValue==null||!(WfGroupPersistor.exists(getEnv(), (WfGroupId)resultValue));
            break;

            case WfDataType.ROLE_TYPE_VAL : // role
            if (value instanceof WfRoleId)
            resultValue = value;
            else if (value instanceof WfId)
            resultValue = WfRoleId.getOne((WfId)value);
            else if (value instanceof String)
            resultValue = WfRoleId.getOne(new WfId(value));
            else
            error = true;
            // Same rules as the group case, checked against roles.
            notFound = resultValue==null||!(WfRolePersistor.exists(getEnv(), (WfRoleId)resultValue));
            break;

            case WfDataType.USER_TYPE_VAL : // user
            if (value instanceof WfUserId)
            resultValue = value;
            else if (value instanceof WfId)
            resultValue = WfUserId.getOne((WfId)value);
            else if (value instanceof String)
            resultValue = WfUserId.getOne(new WfId(value));
            else
            error = true;
            // Same rules as the group case, checked against users.
            notFound = resultValue==null||!(WfUserPersistor.exists(getEnv(), (WfUserId)resultValue));
            break;

            case WfDataType.NULL_TYPE_VAL : // only null is accepted
            if (value == null)
                resultValue = null;
            else
                error = true;
            break;

            default :
            break;
        }
        if (error)
        {
            // The mismatch message carries the value's class name. The not-found message below
            // carries the value's text.
            valueString = value == null ? null : value.getClass().getName();
            typeString = dataType == null ? null : dataType.toString();
            MsgObject mo = SWfPWSMsg.getMsgObject("37", id, valueString, typeString);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        if (notFound)
        {
            valueString = value == null ? null : value.toString();
            typeString = dataType == null ? null : dataType.toString();
            MsgObject mo = SWfPWSMsg.getMsgObject("39", id, typeString, valueString);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        return resultValue;
    }

    /**
     * No action just due to the  requirements of the interface
     * @see com.garderen.cms.server.wf.IProcessDataAdapter#remove()
     */
    @Override
    public void remove() throws CMSException {}


    /**
     * Returns the stored IDataValue without conversion, including the properties that set()
     * attached.
     */
    public IDataValue getDataValue(String key) throws CMSException
    {
        try
        {
            return DATA().getValueAt(key);
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }

    }
}
