/*
 * Turns the "ACL" member of a VCM object's JSON into an AccessControlList through a chain of
 * nested handlers. The object handler gives "ACL" to an ACL handler, which gives each "entries"
 * element to an entry handler, which gives each "grants" and "revokes" element to a capability
 * handler. Each handler overrides the per-key hooks: value type, array element type, child handler
 * and whether a key may be ignored. In populateWorkingObject it calls super first, then builds its
 * working object from its children's working objects. Subclasses receive the finished list through
 * setAcl, and bad agent types, agent names or capabilities raise ValidationException with
 * INVALID_PARAMETER.
 */
package com.garderen.as.server.persist.json;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzAgent;
import com.garderen.authz.client.Capability;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for handling VCM object JSON.
 *
 */
public abstract class VcmObjectHandler extends AsObjectHandler
{
    /**
     * Declares "ACL" as a JSON object, so its value is parsed by the handler from getJsonHandler
     * rather than read as a scalar; every other key keeps the superclass typing.
     */
    @Override
    protected JsonValueType getJsonValueType(String jsonKey)
    {
        switch (jsonKey)
        {
        case "ACL":
            return JsonValueType.Object;

        default:
            return super.getJsonValueType(jsonKey);
        }
    }

    /**
     * Supplies a fresh AccessControlListHandler for "ACL" on each call, so parse state is never
     * shared between objects; other keys fall through to the superclass.
     */
    @Override
    protected JsonHandler getJsonHandler(String jsonKey)
        throws ApplicationException, AuthorizationException, ValidationException
    {
        switch (jsonKey)
        {
        case "ACL":
            return new AccessControlListHandler();

        default:
            return super.getJsonHandler(jsonKey);
        }
    }

    /**
     * Runs the superclass population before touching "ACL", so any working object the superclass
     * sets up is in place before setAcl is called.
     */
    @Override
    protected void populateWorkingObject()
        throws ApplicationException, AuthorizationException, ValidationException
    {
        super.populateWorkingObject();

        if (hasJsonKey("ACL"))
        {
            JsonValue acl = getJsonValue("ACL");

            // An ignored ACL value skips setAcl entirely, so the subclass keeps whatever ACL it
            // already had instead of having it replaced or cleared.
            if (!acl.isIgnored())
            {
                AccessControlListHandler aclHandler = (AccessControlListHandler)acl.getValue();

                // A present but null ACL value yields a null handler, and setAcl(null) is called,
                // which is different from the key being absent or ignored.
                setAcl(aclHandler == null ? null : (AccessControlList)aclHandler.getWorkingObject());
            }
        }
    }

    /**
     * Receives the parsed list, or null for an explicit null; implementations decide how to store
     * it and may reject it with any of the declared exceptions.
     */
    protected abstract void setAcl(AccessControlList acl)
        throws ApplicationException, AuthorizationException, ValidationException;

    /**
     * Builds an AccessControlList from an object whose "entries" array holds access control entry
     * objects.
     */
    static class AccessControlListHandler extends DataObjectHandler
    {
        @Override
        protected Object newWorkingObject()
            throws ApplicationException, AuthorizationException, ValidationException
        {
            return new AccessControlList();
        }

        /**
         * "entries" is reported as not ignorable whatever the superclass would answer; other keys
         * keep the superclass rule.
         */
        @Override
        protected boolean canJsonKeyBeIgnored(String jsonKey)
        {
            switch (jsonKey)
            {
            case "entries":
                return false;

            default:
                return super.canJsonKeyBeIgnored(jsonKey);
            }
        }

        @Override
        protected JsonValueType getJsonValueType(String jsonKey)
        {
            switch (jsonKey)
            {
            case "entries":
                return JsonValueType.Array;

            default:
                return super.getJsonValueType(jsonKey);
            }
        }

        /**
         * Every element of "entries" is typed as an object, so each one is parsed by its own
         * AccessControlEntryHandler.
         */
        @Override
        protected JsonValueType getJsonArrayElementType(String jsonKey)
        {
            switch (jsonKey)
            {
            case "entries":
                return JsonValueType.Object;

            default:
                return super.getJsonArrayElementType(jsonKey);
            }
        }

        @Override
        protected JsonHandler getJsonHandler(String jsonKey)
            throws ApplicationException, AuthorizationException, ValidationException
        {
            switch (jsonKey)
            {
            case "entries":
                return new AccessControlEntryHandler();

            default:
                return super.getJsonHandler(jsonKey);
            }
        }

        @Override
        protected void populateWorkingObject()
            throws ApplicationException, AuthorizationException, ValidationException
        {
            super.populateWorkingObject();

            AccessControlList acl = (AccessControlList)getWorkingObject();

            if (hasJsonKey("entries"))
            {
                @SuppressWarnings("unchecked")
                List<JsonValue> entryValues = (List<JsonValue>)getJsonValue("entries").getValue();

                // A null "entries" value leaves the list's entries untouched rather than setting
                // an empty array.
                if (entryValues != null)
                {
                    List<AccessControlEntry> entries = new ArrayList<>(entryValues.size());

                    for (JsonValue entryValue : entryValues)
                    {
                        AccessControlEntryHandler entryHandler = (AccessControlEntryHandler)entryValue.getValue();

                        // Null elements are dropped, so the array can be shorter than the JSON:
                        // three elements with one null produce two entries, in their original
                        // order.
                        if (entryHandler == null)
                            continue;

                        entries.add((AccessControlEntry)entryHandler.getWorkingObject());
                    }

                    // The entries array replaces any entries the list held before, and an empty
                    // JSON array sets an empty, non-null array.
                    acl.setEntries(entries.toArray(new AccessControlEntry[entries.size()]));
                }
            }
        }

        /**
         * Builds one AccessControlEntry: "type" and "name" become its agent, and the "grants" and
         * "revokes" arrays become its granted and revoked capabilities.
         */
        static class AccessControlEntryHandler extends DataObjectHandler
        {
            @Override
            protected Object newWorkingObject()
                throws ApplicationException, AuthorizationException, ValidationException
            {
                return new AccessControlEntry();
            }

            /**
             * These four keys are reported as not ignorable, overriding the superclass answer for
             * them only.
             */
            @Override
            protected boolean canJsonKeyBeIgnored(String jsonKey)
            {
                switch (jsonKey)
                {
                case "type":
                case "name":
                case "grants":
                case "revokes":
                    return false;

                default:
                    return super.canJsonKeyBeIgnored(jsonKey);
                }
            }

            @Override
            protected JsonValueType getJsonValueType(String jsonKey)
            {
                switch (jsonKey)
                {
                case "grants":
                case "revokes":
                    return JsonValueType.Array;

                default:
                    return super.getJsonValueType(jsonKey);
                }
            }

            /**
             * Each element of "grants" and "revokes" is typed as an object and gets its own
             * CapabilityHandler from getJsonHandler.
             */
            @Override
            protected JsonValueType getJsonArrayElementType(String jsonKey)
            {
                switch (jsonKey)
                {
                case "grants":
                case "revokes":
                    return JsonValueType.Object;

                default:
                    return super.getJsonArrayElementType(jsonKey);
                }
            }

            @Override
            protected JsonHandler getJsonHandler(String jsonKey)
                throws ApplicationException, AuthorizationException, ValidationException
            {
                switch (jsonKey)
                {
                case "grants":
                case "revokes":
                    return new CapabilityHandler();

                default:
                    return super.getJsonHandler(jsonKey);
                }
            }

            @Override
            protected void populateWorkingObject()
                throws ApplicationException, AuthorizationException, ValidationException
            {
                super.populateWorkingObject();

                AccessControlEntry entry = (AccessControlEntry)getWorkingObject();
                String type;

                // The agent is set only when both "type" and "name" are present; with just one of
                // them the entry keeps the agent set by its no-argument constructor.
                if (hasJsonKey("type") && hasJsonKey("name"))
                {
                    type = (String)getJsonValue("type").getValue();
                    // A present but null type is rejected with message "147" before valueOf, which
                    // would otherwise throw NullPointerException.
                    if (type == null)
                        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("147"));

                    AuthzAgent.Type agentType = null;
                    try
                    {
                        // valueOf matches constant names exactly and is case-sensitive, so "USER"
                        // is accepted while "user" fails and is reported as message "148" with the
                        // given text.
                        agentType = AuthzAgent.Type.valueOf(type);
                    }
                    catch (IllegalArgumentException e)
                    {
                        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("148", type));
                    }

                    // The name is passed on unchanged, null included; an IllegalArgumentException
                    // from the agent factory becomes message "150" for users or "151" for groups.
                    String name = (String)getJsonValue("name").getValue();

                    switch (agentType)
                    {
                    case USER:
                        try
                        {
                            entry.setAgent(AuthzAgent.createAsUser(name));
                        }
                        catch (IllegalArgumentException e)
                        {
                            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("150", name));
                        }
                        break;

                    case GROUP:
                        try
                        {
                            entry.setAgent(AuthzAgent.createAsGroup(name));
                        }
                        catch (IllegalArgumentException e)
                        {
                            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("151", name));
                        }
                        break;

                    // A type that is a valid AuthzAgent.Type constant but neither USER nor GROUP
                    // is rejected here with message "149".
                    default:
                        throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("149", type));
                    }
                }

                // Same pattern as "entries": a null array leaves the grants untouched, null
                // elements are skipped, and the result replaces the previous granted capabilities.
                if (hasJsonKey("grants"))
                {
                    @SuppressWarnings("unchecked")
                    List<JsonValue> capValues = (List<JsonValue>)getJsonValue("grants").getValue();

                    if (capValues != null)
                    {
                        List<Capability> caps = new ArrayList<>(capValues.size());

                        for (JsonValue capValue : capValues)
                        {
                            CapabilityHandler capHandler = (CapabilityHandler)capValue.getValue();

                            if (capHandler == null)
                                continue;

                            caps.add((Capability)capHandler.getWorkingObject());
                        }

                        entry.setGrantedCapabilities(caps.toArray(new Capability[caps.size()]));
                    }
                }

                // Built exactly like grants, but stored as the revoked capabilities; the two lists
                // are independent and either may be absent.
                if (hasJsonKey("revokes"))
                {
                    @SuppressWarnings("unchecked")
                    List<JsonValue> capValues = (List<JsonValue>)getJsonValue("revokes").getValue();

                    if (capValues != null)
                    {
                        List<Capability> caps = new ArrayList<>(capValues.size());

                        for (JsonValue capValue : capValues)
                        {
                            CapabilityHandler capHandler = (CapabilityHandler)capValue.getValue();

                            if (capHandler == null)
                                continue;

                            caps.add((Capability)capHandler.getWorkingObject());
                        }

                        entry.setRevokedCapabilities(caps.toArray(new Capability[caps.size()]));
                    }
                }
            }
        }

        /**
         * Builds one Capability from its "application" and "name" members.
         */
        static class CapabilityHandler extends DataObjectHandler
        {
            @Override
            protected Object newWorkingObject()
                throws ApplicationException, AuthorizationException, ValidationException
            {
                return new Capability();
            }

            /**
             * "application" and "name" are reported as not ignorable, overriding the superclass
             * answer for them only.
             */
            @Override
            protected boolean canJsonKeyBeIgnored(String jsonKey)
            {
                switch (jsonKey)
                {
                case "application":
                case "name":
                    return false;

                default:
                    return super.canJsonKeyBeIgnored(jsonKey);
                }
            }

            @Override
            protected void populateWorkingObject()
                throws ApplicationException, AuthorizationException, ValidationException
            {
                super.populateWorkingObject();

                // An absent key leaves its value null, and that null goes to the Capability
                // constructor, which decides whether it is allowed.
                String application = null;
                if (hasJsonKey("application"))
                    application = (String)getJsonValue("application").getValue();

                String name = null;
                if (hasJsonKey("name"))
                    name = (String)getJsonValue("name").getValue();

                try
                {
                    // The capability built from the two strings replaces the working object made
                    // by newWorkingObject, so the parent handler reads this one through
                    // getWorkingObject.
                    setWorkingObject(new Capability(application, name), true);
                }
                catch (IllegalArgumentException e)
                {
                    // Constructor rejections are reported as message "152" with both the
                    // application and the name, so the caller sees the exact pair that failed.
                    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServerPersistMsg.getMsgObject("152", application, name));
                }
            }
        }
    }
}
