package com.garderen.as.ui.serviceprovider.role.struts.logic;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.config.ConfigUtil;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.config.client.common.ConfigException;

/**
 * Wraps one IAuthzOps for capability queries. The ops object is either supplied to the constructor
 * or fetched lazily through ConfigUtil on the first query, then reused by this instance.
 */
public class CapabilityLogic
{
    /**
     * Shared role capabilities built once by name through CapabilityDefinition. GroupLogic puts
     * them into its required-capability arrays.
     */
    public static final Capability ROLE_READ =
        CapabilityDefinition.createInstance("ROLE_READ");

    public static final Capability ROLE_WRITE =
        CapabilityDefinition.createInstance("ROLE_WRITE");

    public static final Capability ROLE_DELETE =
        CapabilityDefinition.createInstance("ROLE_DELETE");


    ///////////////////////////////////////////////////////////////////////////
    //  METHOD: fromString(String capability)
    //
    //  PURPOSE:
    //    This static method parses capabilities.  A capability has two
    //    components: a namespace and a capability name, separated by a
    //    single colon.  This method parses the caller’s input string and
    //    returns a new capability instance.
    //  INPUT
    //    capability - string in the format <namespace>:<capability name>
    //  RETURNS
    //    new capability instance
    ///////////////////////////////////////////////////////////////////////////
    public static Capability
        fromString(String capability)
    {
        // The string is split at the first colon, so "a:b:c" gives namespace "a" and name "b:c".
        // Input must contain a colon: without one, indexOf gives -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        String appName = capability.substring(0, capability.indexOf(':'));
        String capName = capability.substring(capability.indexOf(':') + 1);
        return new Capability(appName, capName);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  PRIVATE MEMBERS
    ///////////////////////////////////////////////////////////////////////////
    private IAuthzOps mAuthzOps = null;

    ///////////////////////////////////////////////////////////////////////////
    //  NULL CONSTRUCTOR - instantiate an authzOps instance using the init()
    //    method if the logic caller did not supply one. Cache the authzOps
    //    for future use.
    ///////////////////////////////////////////////////////////////////////////
    public CapabilityLogic(){}
    ///////////////////////////////////////////////////////////////////////////
    //  OVERLOADED CONSTRUCTOR(IAuthzOps authzOps)
    //    Cache the supplied authzOps for future use.
    //    See NULL constructor comments for more on this object.
    //
    ///////////////////////////////////////////////////////////////////////////
    public CapabilityLogic(IAuthzOps authzOps)
    {
        // Passing the caller's ops object avoids a second ConfigUtil lookup. If null is passed,
        // init() fetches one on first use as with the null constructor.
        mAuthzOps = authzOps;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  METHOD: getCapabilities()
    //
    //  PURPOSE:
    //    This getter method gets a list of all capabilities defined
    //    in the authorization engine.
    //  INPUT
    //    None
    //  RETURNS
    //    List of all capabilities
    ///////////////////////////////////////////////////////////////////////////
    public Capability[] getCapabilities()
        throws ApplicationException
    {
        // Initialize the IAuthzOps if not already initialized
        if (mAuthzOps == null)
        {
            // If init fails it throws, so the engine call below is not reached without an ops
            // object. mAuthzOps stays null then, and the next call tries again.
            init();
        }

        // Prepare the rest of the return objects
        Capability[] allCaps = new Capability[0];

        // Engine failures are rethrown as ApplicationException, so callers only handle the
        // declared exception type.
        try
        {   // call the authzOps to get an array of valid capabilities and
            // return that array
            allCaps = mAuthzOps.getCapabilities();
        }
        catch (AuthzException ae)
        {   // trans to appl exception
            throw ApplicationException.getOne(this, ae);
        }

        return allCaps;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  METHOD: hasCapability(Capability capability)
    //
    //  PURPOSE:
    //    This method returns TRUE or FALSE depending on whether or not the
    //    user of this process possesses a single capability.
    //  INPUT
    //    capability - the capability to check
    //  RETURNS
    //    TRUE or FALSE - user has or does not have the capability
    ///////////////////////////////////////////////////////////////////////////
    public boolean hasCapability(Capability capability)
        throws ApplicationException
    {
        // Initialize the IAuthzOps if not already initialized
        if (mAuthzOps == null)
        {
            init();
        }

        // Prepare the rest of the return objects
        boolean hasCapability = false;
        AuthzResult result = null;

        // The engine's verdict comes back as an AuthzResult. Only isOk() decides the boolean, and
        // any AuthzException propagates instead of yielding false.
        try
        {
            // instantiate the result by asking authzOps about
            // the single capability
            result = mAuthzOps.hasCapability(capability);
        }
        catch (AuthzException ae)
        {   // trans to appl exception
            throw ApplicationException.getOne(this, ae);
        }

        // at this point we have a valid result object.
        hasCapability = result.isOk();
        return hasCapability;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  METHOD: hasCapabilities(Capability[] capabilities)
    //
    //  PURPOSE:
    //     This method returns TRUE or FALSE depending on whether or not the
    //     users of this process posses an array of capabilities.
    //   INPUT
    //     capabilities - Capabilty[] where each capability has a Name 
    //                    property.
    //  RETURNS
    //    TRUE or FALSE - user has or does not have the named capability
    ///////////////////////////////////////////////////////////////////////////
    public boolean hasCapabilities(Capability[] capabilities)
        throws ApplicationException
    {
        // Initialize the IAuthzOps if not already initialized
        if (mAuthzOps == null)
        {
            init();
        }

        // Prepare the rest of the return objects
        boolean hasCapabilities = false;
        AuthzResult result = null;

        // The whole array is checked in one engine call, and one result covers all entries.
        // GroupLogic relies on false meaning the user may not proceed.
        try
        {
            // instantiate the result by asking authzOps about the capabilities
            result = mAuthzOps.hasCapabilities(capabilities);
        }
        catch (AuthzException ae)
        {   // trans to appl exception
            throw ApplicationException.getOne(this, ae);
        }

        // at this point we have a valid result object.
        hasCapabilities = result.isOk();
        return hasCapabilities;
    }

    ///////////////////////////////////////////////////////////////////////////
    //  METHOD: init()
    //
    //  PURPOSE:
    //    Init method will initialize IAuthzOps object
    //  INPUT
    //    void
    //  RETURNS
    //    void
    ///////////////////////////////////////////////////////////////////////////
    private void init()
        throws ApplicationException
    {
        try {
            // get the authzOps from the config util
            mAuthzOps = ConfigUtil.getAuthzOps();
        }
        catch (ConfigException ce)
        {
            // failed to get the authzOps from the config util
            // package an application exception and throw it

            Throwable t = ce.getCausedByException();

            // The ConfigException's underlying cause is attached rather than the ConfigException
            // itself, with EJB_ERROR and message "2".
            throw ApplicationException.getOne(
                ASErrorCode.EJB_ERROR,
                this,
                ServiceProviderRoleLogicMsg.getMsgObject("2"),
                t);
        }
    }
}
