/*
 * Describes the expected fields of a workflow data set from an array of PWS parameter definitions
 * or program interface arguments supplied through a PWSProcessDataInfoWrapper. load, or init which
 * delegates to it, must run before any other method, since every query reads the array it sets.
 * Each per-name query goes through getInfo, a linear scan for the first element with a matching
 * name, then reads the name, description, properties or default from whichever of the two kinds
 * that element is.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.server.wf.IProcessDataInfoAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.data.IDataValue;
import com.garderen.pws.client.processengine.IParameterDef;
import com.garderen.pws.client.program.IProgramInterfaceArgument;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Properties;

public class PWSProcessDataInfoAdapter
    extends PWSWfSessionAdapter
    implements IProcessDataInfoAdapter, Serializable
{
    private static final ContextLogger log = LoggingManager.getContextLogger(PWSProcessDataInfoAdapter.class);
    /**
     * Elements are expected to be IParameterDef or IProgramInterfaceArgument; the array reference
     * is taken from the wrapper as is.
     */
    private Object[] mInfo;

    /**
     * Load needed data into the workflow adapter.  The data is contained
     * in the single argument object.
     *
     */
    public void load(Object x) throws CMSException
    {
        // Anything other than the wrapper is rejected with INVALID_PARAMETER and leaves the
        // current array in place.
        if (x instanceof PWSProcessDataInfoWrapper)
            mInfo = ((PWSProcessDataInfoWrapper)x).info;
        else {
            MsgObject mo = SWfPWSMsg.getMsgObject("5", x.getClass().getName());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    }

    /**
     * returns an array of names of the described fields, could be an empty array
     */
    public String[] getNames() throws CMSException
    {
        ArrayList names = new ArrayList(mInfo.length);
        try {
            // Elements that are not parameter definitions are cast to program arguments, so an
            // element of another class fails with a ClassCastException that the catch below wraps.
            for (int i = 0; i < mInfo.length; i++)
                if (mInfo[i] instanceof IParameterDef)
                    names.add(((IParameterDef)mInfo[i]).getName());
                else
                    names.add(((IProgramInterfaceArgument)mInfo[i]).getName());
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
        return (String[])names.toArray(new String[mInfo.length]);
    }

    /**
     * returns if this meta data collection contains a field with the given name.
     */
    public boolean exists(String name) throws CMSException
    {
        return getInfo(name) != null;
    }

    public String getDescription(String name) throws CMSException
    {
        try {
            Object info = getInfo(name);
            if (info == null)
                return null;
            else
                if (info instanceof IParameterDef)
                    return ((IParameterDef)info).getDescription();
                else
                    return ((IProgramInterfaceArgument)info).getDescription();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public WfDataType getType(String name) throws CMSException
    {
        // Resolution order: an unknown field gives null; no properties gives STRING_TYPE with a
        // warning; an explicit com.garderen.cms.wf.datatype property is parsed by
        // WfDataType.getInstance; otherwise vgnResourceSubType HUMAN, ORGANIZATIONAL_UNIT or ROLE
        // maps to the user, group or role type, e.g. properties holding only ROLE yield ROLE_TYPE;
        // anything else falls back to STRING_TYPE with the same warning.
        final WfDataType DEFAULT = WfDataType.STRING_TYPE;
        String datatype, resource;
        Properties props;

        try {
            Object info = getInfo(name);
            if (info == null)
                return null;
            else {
                props = null;
                if (info instanceof IParameterDef) {
                    props = ((IParameterDef)info).getProperties();
                } else if (info instanceof IProgramInterfaceArgument) {
                    props = ((IProgramInterfaceArgument)info).getProperties();
                }
            }
            if (props == null) {
                if (log.isWarnEnabled()) {
                    MsgObject mo = SWfPWSMsg.getMsgObject("46", "com.garderen.cms.wf.datatype");
                    log.warn(mo);
                }
                return DEFAULT;
            }
            // extract the data type from the properties object
            datatype = props.getProperty("com.garderen.cms.wf.datatype");
            if (datatype != null) {
                return WfDataType.getInstance(datatype);
            }
            // see if this is a user, group or role resource
            resource = props.getProperty("vgnResourceSubType");
            if (resource != null) {
                if (resource.equals("HUMAN")) {
                    return WfDataType.USER_TYPE;
                } else if (resource.equals("ORGANIZATIONAL_UNIT")) {
                    return WfDataType.GROUP_TYPE;
                } else if (resource.equals("ROLE")) {
                    return WfDataType.ROLE_TYPE;
                }
            }
            if (log.isWarnEnabled()) {
                MsgObject mo = SWfPWSMsg.getMsgObject("46", "com.garderen.cms.wf.datatype");
                log.warn(mo);
            }
            return DEFAULT;
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public Object getDefault(String name) throws CMSException
    {
        try {
            Object info = getInfo(name);
            if (info == null)
                return null;
            else {
                IDataValue idv = null;
                if (info instanceof IParameterDef)
                    idv = ((IParameterDef)info).getDefaultValue();
                else if (info instanceof IProgramInterfaceArgument)
                    idv = ((IProgramInterfaceArgument)info).getDefaultValue();
                // The definition's default value is converted by the inherited getValue, the same
                // conversion PWSProcessDataAdapter.get uses for stored values.
                return getValue(idv);
            }
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public boolean isRequired(String name) throws CMSException
    {
        // Returns true for every described field, so this answers the same as exists.
        Object info = getInfo(name);
        if (info == null)
            return false;
        else
            return true;
    }

    public int size() throws CMSException
    {
        return mInfo.length;
    }

    private Object getInfo(String name) throws CMSException
    {
        try {
            // The first match wins if two elements share a name; an element of any other class
            // stops the scan with message 3, which the catch below wraps again.
            for (int i = 0; i < mInfo.length; i++) {
                if (mInfo[i] instanceof IParameterDef) {
                    if (name.equals(((IParameterDef)mInfo[i]).getName()))
                        return mInfo[i];
                } else if (mInfo[i] instanceof IProgramInterfaceArgument) {
                    if (name.equals(((IProgramInterfaceArgument)mInfo[i]).getName()))
                        return mInfo[i];
                } else {
                    MsgObject mo = SWfPWSMsg.getMsgObject("3", mInfo[i].getClass().getName());
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
            }
            return null;  // if we get here, it's not found
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public void init(Object x) throws CMSException
    {
        load(x);
    }

    public void remove() throws CMSException
    {
    }
}
