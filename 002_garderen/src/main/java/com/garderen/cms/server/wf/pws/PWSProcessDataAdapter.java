/*
 * Holds a workflow process's named data values in a PWS data container and converts between Java
 * objects and the container's scalar values. The container is created lazily by DATA() and can be
 * replaced wholesale through _put, so every data operation goes through DATA() or the mData field.
 * Writes pass through set, which can coerce a value to a WfDataType with coerce, stores it as a
 * scalar and tags it with the type name; reads go back through the inherited getValue. validate
 * walks the stored names against an IProcessDataInfoAdapter and rewrites each value through coerce
 * and set.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfResource;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.wf.IProcessDataAdapter;
import com.garderen.cms.server.wf.IProcessDataInfoAdapter;
import com.garderen.cms.server.wf.WfEngine;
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

public class PWSProcessDataAdapter
    extends PWSWfSessionAdapter
    implements IProcessDataAdapter, Serializable
{
    private static final ContextLogger log = LoggingManager.getContextLogger(PWSProcessDataAdapter.class);
    /**
     * Backing container; stays null if creation failed in the constructor, and the next DATA()
     * call then tries again.
     */
    private IDataContainer mData;
    
    /**
     * Create a data adapter with an empty data container.
     */
    public PWSProcessDataAdapter() {
        // An Exception here is only logged at debug level, so construction goes on; the error
        // comes back as a CMSException from the first method that calls DATA().
        try {
            mData = DATA();
        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug("PWSProcessDataAdapter exception", e);
            }
        }
    }
    
    /**
     * Lazy accessor used by the data operations: it creates the container from the engine's data
     * manager on first need and wraps any creation failure in a CMSException.
     */
    protected IDataContainer DATA() throws CMSException
    {
        if (mData == null) {
            try {
                mData = PWSWfEngineAdapter.getDataManager().createDataContainer();
            } catch(Exception e) {
                throw CMSException.getOne(this, e);
            }
        }
        return mData;
    }

    //----- internal use only - for interaction between workflow adapters -----
    public void _put(Object x) throws CMSException
    {
        // Replaces the whole backing container, dropping any values set so far; any other object
        // is rejected with INVALID_PARAMETER.
        if (x instanceof IDataContainer)
            mData = (IDataContainer)x;
        else {
            MsgObject mo = SWfPWSMsg.getMsgObject("5", x.getClass().getName());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    }

    public Object _get() throws CMSException
    {
        // Returns the field directly, not through DATA(), so the result can be null if the
        // container was never created.
        return mData;
    }
    //--------------------------------------------------------------------------


    /**
     * returns an array of names of entries in this data collection, could be an empty array
     */
    public String[] getNames() throws CMSException
    {
        // Both the list capacity and the target array passed to toArray are sized by the
        // container's own size().
        ArrayList keys = new ArrayList(size());
        try {
            Iterator i = DATA().getKeys();
            while (i.hasNext())
                keys.add(i.next());
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
        return (String[])(String[])keys.toArray(new String[size()]);
    }

    /**
     * Same as set(String, WfDataType, Object) without a data type.
     */
    public void set(String key, Object value) throws CMSException
    {
        set(key, null, value);
    }

    /**
     * associates the object with key in this data collection - set value to null to 'unset' a name.
     * Instances of WfId and WfResource are supported.
     */
    public void set(String name, WfDataType type, Object value)
        throws CMSException
    {
        try {
            // With debug on and a user credential type, the value is logged as a run of asterisks
            // of the same length, e.g. a six-character value logs as ******, so its text never
            // reaches the log.
            if (log.isDebugEnabled()) {
                if (type != null && value != null && type.isUserCredType()) {
                    int len = value.toString().length();
                    StringBuffer buf = new StringBuffer(len);
                    for (int i = 0; i < len; i++) {
                        buf.append('*');
                    }
                    log.debug("set(name=" + name + ", type=" + type + ", value=" + buf + ")");
                } else {
                    log.debug("set(name=" + name + ", type=" + type + ", value=" + value + ")");
                }
            }
            // Coercion runs only when a type is given; with no type the value must already be one
            // of the classes handled in the chain below.
            if (type != null) {
                value = coerce(name, value, type);
            }
            IScalarValue data = PWSWfEngineAdapter.getDataManager().createScalarValue();
            // The instanceof chain maps the Java class to the matching scalar setter; a WfId is
            // stored as its serialized string and a WfResource by its name only, so these come
            // back as strings rather than the original objects. A null value stores an explicit
            // null entry; the key is not removed.
            if (value == null)
                data.setNull();
            else if (value instanceof Float)
                data.setFloat(((Float)value).floatValue());
            else if (value instanceof Integer)
                data.setInt(((Integer)value).intValue());
            else if (value instanceof Date)
                data.setDateTime((Date)value, true);
            else if (value instanceof Boolean)
                data.setBoolean(((Boolean)value).booleanValue());
            else if (value instanceof WfId)
                data.setString(WfId.serialize((WfId)value));
            else if (value instanceof WfResource)
                data.setString(((WfResource)value).getName());
            else if (value instanceof String) {
                // Strings of a user credential type go through the container's encrypting setter;
                // every other string is stored as plain text.
                if (type == null || !type.isUserCredType()) {
                    data.setString((String)value);
                } else {
                    data.setStringEncrypt((String)value);
                }
            }
            else  {
                // Reached for classes outside the chain, e.g. a Long passed with no type; with a
                // type of code 4, coerce would already have turned that Long into a Date.
                MsgObject mo = SWfPWSMsg.getMsgObject("3", value.getClass().getName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
            // add the data type to the properties object
            if (type != null) {
                // The type name is kept on the scalar under vgnWfDataType only when a type was
                // passed, so untyped values carry no properties.
                Properties props = new Properties();
                props.setProperty("vgnWfDataType", type.toString());
                data.setProperties(props);
            }
            DATA().setValueAt(name, data);
        } catch (Exception e) {
            // Every exception from the block, including the CMSException thrown above for an
            // unsupported class, is passed through CMSException.getOne with this adapter.
            throw CMSException.getOne(this, e);
        }
    }              

    /**
     * returns the object associated with key or null if not found
     */
    public Object get(String key) throws CMSException
    {
        try {
            IDataValue idv = DATA().getValueAt(key);
            // Conversion from the stored scalar back to a Java object is done by the inherited
            // getValue.
            return getValue(idv);
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * It removes the association, if any, for key in this data collection
     */
    public void remove(String key) throws CMSException
    {
        try {
            DATA().removeKey(key);
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * returns the number of entries in this data collection
     */
    public int size() throws CMSException
    {
        try {
            return (int)DATA().size();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }
    // This routine does two things:
    // it checks the data set for integrity -ie that they have all the data that they need and
    // it then coerces all of the properties values into the correct data type.
    public void validate(IProcessDataInfoAdapter info) throws CMSException
    {
        // Names are captured up front so the set calls in the loop run over a fixed list.
        String names[] = getNames();

        // Each stored value is coerced to the type info gives for its name and stored again with
        // that type attached. Only names already in the data are checked; fields described by info
        // but absent from the data are not examined. The first unknown name throws, leaving
        // earlier names already rewritten.
        for (int i = 0; i < names.length; i++){
            // coerce the property into the correct data type...

            if (info.exists(names[i])) {
                set(names[i], info.getType(names[i]), coerce(names[i], get(names[i]), info.getType(names[i])));
            } else {
                 MsgObject mo = SWfPWSMsg.getMsgObject("4", names[i]);
                 throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }

        }
    }

    // converts value to the Java type expected for the numeric data type code
    private Object coerce(String id, Object value, WfDataType dataType) throws CMSException {
        if (log.isDebugEnabled()) {
            if (dataType.isUserCredType()) {
                log.debug("coerce(id=" + id + ", dataType=" + dataType + ")");
            } else {
                log.debug("coerce(id=" + id + ", dataType=" + dataType + ", value=" + value +
                    ")");
            }
        }
        boolean error = false;
        boolean notFound = false;
        Object resultValue = null;
        // Branches on the data type's numeric code; each case either produces a converted value,
        // flags a class mismatch in error, or, for lookups, flags an unresolved id in notFound.
        // Codes outside the listed cases hit default and return null with no error.
        switch (dataType.getValue()) {
        // Code 0 accepts only null; any non-null value is a mismatch.
        case 0:
            if (value == null)
                resultValue = null;
            else
                error = true;
          break;
        // Codes 1 and 9 keep a String or WfId unchanged; set later serializes a WfId to a string.
        case 1:
        case 9:
            if (value instanceof String) {
                resultValue = value;
            } else if (value instanceof WfId) {
                resultValue = (WfId)value;
            } else
                error = true;
          break;
        // Code 2 yields a Float: any other Number is narrowed with floatValue and a String is
        // parsed, e.g. "2.5" gives 2.5f while "abc" throws with message 40 naming the id, the
        // target class and the text.
        case 2:
            if (value instanceof Float)
                resultValue = value;
            else if (value instanceof Number)
                resultValue = new Float(((Number)value).floatValue());
            else if (value instanceof String)
                try {
                    resultValue = Float.valueOf((String)value);
                } catch (NumberFormatException nfe) {
                    MsgObject mo = SWfPWSMsg.getMsgObject("40", id, Float.class.getName(), (String)value);
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
            else
                error = true;
          break;
        // Code 3 yields an Integer; other Numbers are truncated by intValue, e.g. a Float 3.9
        // becomes 3, and a string that does not parse throws with message 40.
        case 3:
            if (value instanceof Integer)
                resultValue = value;
            else if (value instanceof Number)
                resultValue = new Integer(((Number)value).intValue());
            else if (value instanceof String)
                try {
                    resultValue = Integer.valueOf((String)value);
                } catch (NumberFormatException nfe) {
                    MsgObject mo = SWfPWSMsg.getMsgObject("40", id, Integer.class.getName(), (String)value);
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
            else
                error = true;
          break;
        // Code 4 yields a Date; a Long is read as milliseconds since the epoch, so 0L becomes the
        // epoch instant. Strings are not parsed and count as a mismatch.
        case 4:
            if (value instanceof Date)
                resultValue = value;
            else if (value instanceof Long)
                resultValue = new Date(((Long)value).longValue());
            else
                error = true;
          break;
        // Code 5 yields a Boolean; Boolean.valueOf is true only for "true" in any case, so "yes"
        // becomes false rather than an error.
        case 5:
            if (value instanceof Boolean)
                resultValue = value;
            else if (value instanceof String)
                resultValue = Boolean.valueOf((String)value);
            else
                error = true;
          break;
        // Codes 6, 7 and 8 resolve a user, group or role through WfEngine from a WfId or from a
        // String wrapped in a new WfId, while an object already of the target class passes
        // through. A null lookup result sets notFound.
        case 6:
            if (value instanceof WfUser) {
                resultValue = value;
            } else if (value instanceof WfId) {
                resultValue = WfEngine.getUser((WfId)value);
            } else if (value instanceof String) {
                resultValue = WfEngine.getUser(new WfId((String)value));
            } else
                error = true;
            // Also true after a mismatch, but error is tested first, so the mismatch message is
            // the one thrown.
            notFound = resultValue == null;
          break;
        case 7:
            if (value instanceof WfGroup) {
                resultValue = value;
            } else if (value instanceof WfId) {
                resultValue = WfEngine.getGroup((WfId)value);
            } else if (value instanceof String) {
                resultValue = WfEngine.getGroup(new WfId((String)value));
            } else
                error = true;
            notFound = resultValue == null;
          break;
        case 8:
            if (value instanceof WfRole) {
                resultValue = value;
            } else if (value instanceof WfId) {
                resultValue = WfEngine.getRole((WfId)value);
            } else if (value instanceof String) {
                resultValue = WfEngine.getRole(new WfId((String)value));
            } else
                error = true;
            notFound = resultValue == null;
          break;
        default:
          break;
        }
        // A mismatch reports the value's class name (message 37) and an unresolved lookup reports
        // the value's text (message 39); both use INVALID_PARAMETER.
        if (error) {
            String valueString = (value == null) ? null : value.getClass().getName();
            String typeString = (dataType == null) ? null : dataType.toString();
            MsgObject mo = SWfPWSMsg.getMsgObject("37", id, valueString, typeString);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        } else if (notFound) {
            String valueString = (value == null) ? null : value.toString();
            String typeString = (dataType == null) ? null : dataType.toString();
            MsgObject mo = SWfPWSMsg.getMsgObject("39", id, typeString, valueString);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        } else {
            return resultValue;
        }
    }

    public void remove() throws CMSException {
    }
}
