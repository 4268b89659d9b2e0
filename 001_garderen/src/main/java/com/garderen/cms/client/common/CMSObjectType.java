package com.garderen.cms.client.common;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.translate.ITranslatableROJavaBean;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The type of a CMS object: its JNDI name, the JNDI name of the type it extends (null for none)
 * and the four-character type code that ends the ids of its objects. Types are registered once
 * each; a registered type is shared, so registered types compare with ==. A type not yet known
 * is asked for from the type list provider (the server), when one is set.
 */
public class CMSObjectType implements ITranslatableROJavaBean, Serializable
{
    private static final long serialVersionUID = 1L;

    private static final ContextLogger logger = LoggingManager.getContextLogger(CMSObjectType.class);

    private static final Map<String, CMSObjectType> byName = new HashMap<String, CMSObjectType>();
    private static final Map<String, CMSObjectType> byCode = new HashMap<String, CMSObjectType>();
    private static ICMSObjectTypeListProvider provider;

    private String jndiName;
    private String baseJndiName;
    private String typeCode;

    public CMSObjectType()
    {
    }

    public CMSObjectType(String jndiName, String baseJndiName, String typeCode)
    {
        this.jndiName = jndiName;
        this.baseJndiName = baseJndiName;
        this.typeCode = typeCode;
    }

    /**
     * The registered type of that JNDI name; a new one is registered if none is.
     */
    public static CMSObjectType registerInstance(String jndiName, String baseJndiName, String typeCode)
    {
        return registerInstance(new CMSObjectType(jndiName, baseJndiName, typeCode));
    }

    /**
     * Registers the type unless a type of the same JNDI name is registered; returns the
     * registered one.
     */
    public static CMSObjectType registerInstance(CMSObjectType type)
    {
        synchronized (byName) {
            CMSObjectType known = byName.get(type.jndiName);
            if (known != null) {
                return known;
            }
            byName.put(type.jndiName, type);
            if (type.typeCode != null) {
                byCode.put(type.typeCode, type);
            }
            return type;
        }
    }

    public static void registerInstances(CMSObjectType[] types)
    {
        for (int i = 0; i < types.length; i++) {
            registerInstance(types[i]);
        }
    }

    /**
     * Sets where types not yet registered are fetched from.
     */
    public static void setTypeListProvider(ICMSObjectTypeListProvider p)
    {
        provider = p;
    }

    /**
     * @throws CMSException NOT_FOUND if no type has the JNDI name
     */
    public static CMSObjectType getInstance(String jndiName) throws CMSException
    {
        CMSObjectType type = find(byName, jndiName);
        if (type == null) {
            MsgObject mo = VgnUtilMsg.getMsgObject(VgnUtilMsg.ILLEGAL_ARGUMENT, jndiName);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CMSObjectType.class, mo);
        }
        return type;
    }

    /**
     * @throws CMSException NOT_FOUND if no type has the type code
     */
    public static CMSObjectType getInstanceByTypeCode(String typeCode) throws CMSException
    {
        CMSObjectType type = findByTypeCode(typeCode);
        if (type == null) {
            MsgObject mo = VgnUtilMsg.getMsgObject(VgnUtilMsg.ILLEGAL_ARGUMENT, typeCode);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, CMSObjectType.class, mo);
        }
        return type;
    }

    /** The type of the type code, or null. */
    static CMSObjectType findByTypeCode(String typeCode)
    {
        return find(byCode, typeCode);
    }

    private static CMSObjectType find(Map<String, CMSObjectType> map, String key)
    {
        synchronized (byName) {
            CMSObjectType type = map.get(key);
            if (type != null || provider == null) {
                return type;
            }
        }
        try {
            registerInstances(provider.getObjectTypes(false));
        } catch (Exception e) {
            if (logger.isDebugEnabled()) {
                logger.debug("getObjectTypes failed", e);
            }
        }
        synchronized (byName) {
            return map.get(key);
        }
    }

    public String getJNDIName()
    {
        return jndiName;
    }

    public String getBaseJNDIName()
    {
        return baseJndiName;
    }

    public String getTypeCode()
    {
        return typeCode;
    }

    /**
     * The name of the type: the last part of its JNDI name (for example "StaticFile").
     */
    public String getTypeName()
    {
        return (jndiName == null) ? null : jndiName.substring(jndiName.lastIndexOf('.') + 1);
    }

    /** The code that ends the ids of objects of this type (the type code). */
    public String getIdCode()
    {
        return typeCode;
    }

    /**
     * Whether this type is the given type or extends it, directly or through its base types.
     */
    public boolean isInstanceOf(CMSObjectType type)
    {
        CMSObjectType t = this;
        for (int i = 0; t != null && i <= byName.size(); i++) {
            if (t.equals(type)) {
                return true;
            }
            t = (t.baseJndiName == null) ? null : find(byName, t.baseJndiName);
        }
        return false;
    }

    /**
     * A read copy becomes the registered type of its JNDI name.
     */
    public Object readResolve() throws ObjectStreamException
    {
        return (jndiName == null) ? this : registerInstance(this);
    }

    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CMSObjectType)) {
            return false;
        }
        String name = ((CMSObjectType) obj).jndiName;
        return (jndiName == null) ? name == null : jndiName.equals(name);
    }

    public int hashCode()
    {
        return (jndiName == null) ? 0 : jndiName.hashCode();
    }

    public String toString()
    {
        return jndiName;
    }
}
