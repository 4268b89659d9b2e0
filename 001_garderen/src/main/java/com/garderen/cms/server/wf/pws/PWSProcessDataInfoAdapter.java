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

/**
 * Adapter describing the process data identifiers (names, types, defaults) of a
 * process instance (WfInstance).
 */

public class PWSProcessDataInfoAdapter
        extends PWSWfSessionAdapter
        implements IProcessDataInfoAdapter, Serializable
{
    private static final ContextLogger log = LoggingManager.getContextLogger(PWSProcessDataInfoAdapter.class);
    /**
     * Entries are IParameterDef or IProgramInterfaceArgument. The field is null until load().
     */
    private Object[] mInfo;

    /**
     * Load any context related to the process data identifier information.
     */
    @Override
    public void load(Object x) throws CMSException
    {
        // Keeps the wrapper's array itself, so later changes to that array show through here. Any
        // other argument is rejected.
        if (x instanceof PWSProcessDataInfoWrapper)
        mInfo = ((PWSProcessDataInfoWrapper)x).info;
        else {
            MsgObject mo = SWfPWSMsg.getMsgObject("5", x.getClass().getName());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    }

    /**
     * Returns a String[] of defined identifiers.
     *
     * @return String array of all identifiers specified for WfInstance.
     */
    @Override
    public String[] getNames() throws CMSException
    {
        ArrayList names = new ArrayList(mInfo.length);
        try
        {
            for (int i=0; i < mInfo.length; i++)
            {
                // An entry that is not an IParameterDef is cast to IProgramInterfaceArgument. Any
                // other type fails the cast and is rethrown as CMSException.
                if (mInfo[i] instanceof IParameterDef)
                    names.add(((IParameterDef)mInfo[i]).getName());
                else    // IProgramInterfaceArgument
                    names.add(((IProgramInterfaceArgument)mInfo[i]).getName());
            }
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
        return (String[])names.toArray(new String[mInfo.length]);
    }

    /**
     * Verify that the identifier is a member of the specification's meta-data.
     *
     * @param name Identifier name whose membership in the current specification
     *             is to be verified.
     * @return True if identifier exists in the specification; False otherwise.
     */
    @Override
    public boolean exists(String name)
            throws CMSException
    {
        return this.getInfo(name) != null;
    }

    /**
     * Description of specified identifier.
     *
     * @param name Identifier name.
     * @return Description as specified for the identifier's meta-data.
     */
    @Override
    public String getDescription(String name)
            throws CMSException
    {
        try
        {
            Object info = this.getInfo(name);
            if (info == null)
            return null;
            if (info instanceof IParameterDef)
                return ((IParameterDef)info).getDescription();
            else    // IProgramInterfaceArgument
                return ((IProgramInterfaceArgument)info).getDescription();
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Data type associated with the named identifier.
     *
     * @param name Identifier name whose type is to be retrieved.
     * @return Type associated with identifier's meta-data.
     */
    @Override
    public WfDataType getType(String name)
            throws CMSException
    {
        final WfDataType DEFAULT = WfDataType.STRING_TYPE;
        try
        {
            // Lookup order is the explicit datatype property, then the resource subtype, then
            // STRING_TYPE with a warning. An unknown name gives null, not the default.
            Object info = this.getInfo(name);
            if (info == null)
                return null;
            Properties props = null;
            if (info instanceof IParameterDef)
                props = ((IParameterDef)info).getProperties();
            else    // IProgramInterfaceArgument
                if (info instanceof IProgramInterfaceArgument)
                    props = ((IProgramInterfaceArgument)info).getProperties();
            if (props == null)
            {
                if (log.isWarnEnabled())
                {
                    MsgObject mo = SWfPWSMsg.getMsgObject("46", "com.garderen.cms.wf.datatype");
                    log.warn(mo);
                }
                return DEFAULT;
            }
            String datatype = props.getProperty("com.garderen.cms.wf.datatype");
            if (datatype != null)
                return WfDataType.getInstance(datatype);

            String resource = props.getProperty("vgnResourceSubType");
            if (resource != null)
            {
                // Compared case-sensitively. Any other subtype falls through to the default.
                if (resource.equals("HUMAN"))
                    return WfDataType.USER_TYPE;
                else if (resource.equals("ORGANIZATIONAL_UNIT"))
                    return WfDataType.GROUP_TYPE;
                else if (resource.equals("ROLE"))
                    return WfDataType.ROLE_TYPE;
            }
            if (log.isWarnEnabled())
            {
                MsgObject mo = SWfPWSMsg.getMsgObject("46", "com.garderen.cms.wf.datatype");
                log.warn(mo);
            }

            return DEFAULT;
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Default value associated with the specified identifier.
     *
     * @param name Identifier name whose default value is to be retrieved.
     * @return Value used by the process engine if the identifier belonging
     *         to this data-info context is left un-set by the implementation.
     */
    @Override
    public Object getDefault(String name)
            throws CMSException
    {
        try
        {
            Object info = this.getInfo(name);
            if (info == null)
            return null;
            IDataValue idv = null;
            if (info instanceof IParameterDef)
                idv = ((IParameterDef)info).getDefaultValue();
            else if (info instanceof IProgramInterfaceArgument)
                idv = ((IProgramInterfaceArgument)info).getDefaultValue();
            return this.getValue(idv);
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Implementation-specific test that will influence EJB-level
     * required and optional identifier mapping.
     *
     * @param name Identifier name whose required status is to be retrieved.
     * @return True if the identifier is required (from the process-engine's
     *         perspective); False otherwise.
     */
    @Override
    public boolean isRequired(String name)
            throws CMSException
    {
        // Required status depends only on whether the name is present.
        Object info = this.getInfo(name);
        if (info == null)
            return false;
        // every known identifier is treated as required
        return true;
    }

    /**
     * @see IProcessDataInfoAdapter#size()
     */
    @Override
    public int size()
            throws CMSException
    {
        // Counts every entry, including entries that share a name.
        return this.mInfo.length;
    }

    /*
     * Get the actual objects (IParameterDef or IProgramInterfaceArgument) from the parameter for the name
     */
    private Object getInfo(String name)
            throws CMSException
    {
        try
        {
            // The first match wins, so a later entry with the same name is never returned. An
            // entry of neither type throws only when it is reached before a match.
            for (int i=0; i < this.mInfo.length; i++)
            {
                if (this.mInfo[i] instanceof IParameterDef)
                {
                    if (name.equals(((IParameterDef)this.mInfo[i]).getName()))
                        return this.mInfo[i];
                }
                else
                {
                    if (!(this.mInfo[i] instanceof IProgramInterfaceArgument))
                    {
                        MsgObject mo = SWfPWSMsg.getMsgObject("3", this.mInfo[i].getClass().getName());
                        throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                    }
                    if (name.equals(((IProgramInterfaceArgument)this.mInfo[i]).getName()))
                        return this.mInfo[i];
                }
            }
            return null;
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * @see IAdapter#init(Object)
     */
    @Override
    public void init(Object x) throws CMSException
    {
        // Same as load(), so the same argument rules apply.
        load(x);
    }

    /**
     * No action just due to the  requirements of the interface
     * @see com.garderen.cms.server.wf.IProcessDataInfoAdapter#remove()
     */
    @Override
    public void remove() throws CMSException {}
}
