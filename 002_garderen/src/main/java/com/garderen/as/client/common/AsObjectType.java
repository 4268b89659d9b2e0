/*
 * Defines a fixed set of managed-object type constants and converts between their integer values,
 * display names, 40-character ids, bean classes, class names, repository paths and a second family
 * of "RSID" strings. Each constant is built once by the private constructor. The static blocks
 * then fill lookup maps keyed each way, which the static getInstance overloads read to turn
 * outside input back into the shared constants. Lookups that miss fall back to UNDEFINED or
 * CONTENTINSTANCE rather than returning null, except for the class, path and RSID maps. A separate
 * set marks eight of the types as managed-object types, which filters getInstance(String) and
 * newManagedObjectRefInstance.
 */
package com.garderen.as.client.common;

public final class AsObjectType extends com.garderen.util.EnumObject
    implements com.garderen.translate.ITranslatableConst
{
    public static final int UNDEFINED_VAL = 0;
    public static final AsObjectType UNDEFINED = new AsObjectType(UNDEFINED_VAL);
    /**
     * Key for UNDEFINED in the id maps; getAllTypesInstance matches ids case-insensitively, so its
     * case does not matter to lookups.
     */
    public static final String UNDEFINED_ID = "------------------------------------NULL";
    public static final String UNDEFINED_STR = "Undefined";
    /**
     * Because the base ManagedObject class is registered for UNDEFINED,
     * getInstance(ManagedObject.class) yields UNDEFINED rather than a concrete type.
     */
    public static final Class UNDEFINED_CLASS = com.garderen.as.client.javabean.ManagedObject.class;
    /**
     * The *_CLASSNAME values come from Class.getName, so they are fully qualified names, and
     * classNameObjMap is keyed on exactly those strings.
     */
    public static final String UNDEFINED_CLASSNAME = UNDEFINED_CLASS.getName();

    public static final int OBJECTTYPE_VAL = 1;
    public static final AsObjectType OBJECTTYPE = new AsObjectType(OBJECTTYPE_VAL);
    public static final String OBJECTTYPE_ID = "OBJECTTYPE00000000000000000000000000TYPE";
    public static final String OBJECTTYPE_STR = "ObjectType";
    public static final Class OBJECTTYPE_CLASS = com.garderen.as.client.javabean.ObjectType.class;
    public static final String OBJECTTYPE_CLASSNAME = OBJECTTYPE_CLASS.getName();

    public static final int CONTENTTYPE_VAL = 2;
    public static final AsObjectType CONTENTTYPE = new AsObjectType(CONTENTTYPE_VAL);
    public static final String CONTENTTYPE_ID = "CONTENTTYPE0000000000000000000000000TYPE";
    public static final String CONTENTTYPE_STR = "ContentType";
    public static final Class CONTENTTYPE_CLASS = com.garderen.as.client.javabean.ContentType.class;
    public static final String CONTENTTYPE_CLASSNAME = CONTENTTYPE_CLASS.getName();

    public static final int CONTENTINSTANCE_VAL = 3;
    public static final AsObjectType CONTENTINSTANCE = new AsObjectType(CONTENTINSTANCE_VAL);
    public static final String CONTENTINSTANCE_ID = "000000000000000000000000000000000000____";
    public static final String CONTENTINSTANCE_STR = "ContentInstance";
    public static final Class CONTENTINSTANCE_CLASS = com.garderen.as.client.javabean.ContentInstance.class;
    public static final String CONTENTINSTANCE_CLASSNAME = CONTENTINSTANCE_CLASS.getName();

    public static final int STATICFILE_VAL = 4;
    public static final AsObjectType STATICFILE = new AsObjectType(STATICFILE_VAL);
    public static final String STATICFILE_ID = "STATICFILE00000000000000000000000000TYPE";
    public static final String STATICFILE_STR = "StaticFile";
    public static final Class STATICFILE_CLASS = com.garderen.as.client.javabean.StaticFile.class;
    public static final String STATICFILE_CLASSNAME = STATICFILE_CLASS.getName();
    /**
     * The only entry of strPathMap, so getRootProjectPath returns this root for "StaticFile" in
     * any case instead of building a path under the object-types folder.
     */
    public static final String STATICFILE_PATH = "/";

    public static final int SITE_VAL = 5;
    public static final AsObjectType SITE = new AsObjectType(SITE_VAL);
    public static final String SITE_ID = "SITE00000000000000000000000000000000TYPE";
    public static final String SITE_STR = "Site";
    public static final Class SITE_CLASS = com.garderen.as.client.javabean.Site.class;
    public static final String SITE_CLASSNAME = SITE_CLASS.getName();

    public static final int CHANNEL_VAL = 6;
    public static final AsObjectType CHANNEL = new AsObjectType(CHANNEL_VAL);
    public static final String CHANNEL_ID = "CHANNEL00000000000000000000000000000TYPE";
    public static final String CHANNEL_STR = "Channel";
    public static final Class CHANNEL_CLASS = com.garderen.as.client.javabean.Channel.class;
    public static final String CHANNEL_CLASSNAME = CHANNEL_CLASS.getName();

    public static final int SITECONTENTTYPE_VAL = 7;
    public static final AsObjectType SITECONTENTTYPE = new AsObjectType(SITECONTENTTYPE_VAL);
    public static final String SITECONTENTTYPE_ID = "SITECONTENTTYPE000000000000000000000TYPE";
    public static final String SITECONTENTTYPE_STR = "SiteContentType";
    public static final Class SITECONTENTTYPE_CLASS = com.garderen.as.client.javabean.SiteContentType.class;
    public static final String SITECONTENTTYPE_CLASSNAME = SITECONTENTTYPE_CLASS.getName();

    public static final int SITEBUSINESS_VAL = 8;
    public static final AsObjectType SITEBUSINESS = new AsObjectType(SITEBUSINESS_VAL);
    public static final String SITEBUSINESS_ID = "SITEBUSINESS000000000000000000000000TYPE";
    public static final String SITEBUSINESS_STR = "SiteBusiness";
    public static final Class SITEBUSINESS_CLASS = com.garderen.as.client.javabean.SiteBusiness.class;
    public static final String SITEBUSINESS_CLASSNAME = SITEBUSINESS_CLASS.getName();

    public static final int PROJECT_VAL = 9;
    public static final AsObjectType PROJECT = new AsObjectType(PROJECT_VAL);
    public static final String PROJECT_ID = "PROJECT00000000000000000000000000000TYPE";
    public static final String PROJECT_STR = "Project";
    public static final Class PROJECT_CLASS = com.garderen.as.client.javabean.Project.class;
    public static final String PROJECT_CLASSNAME = PROJECT_CLASS.getName();

    public static final int CATEGORY_VAL = 10;
    public static final AsObjectType CATEGORY = new AsObjectType(CATEGORY_VAL);
    public static final String CATEGORY_ID = "CATEGORY0000000000000000000000000000TYPE";
    public static final String CATEGORY_STR = "Category";

    public static final int WORKFLOW_TASK_VAL = 11;
    public static final AsObjectType WORKFLOW_TASK = new AsObjectType(WORKFLOW_TASK_VAL);
    public static final String WORKFLOW_TASK_ID = "WORKFLOWTASK000000000000000000000000TYPE";
    public static final String WORKFLOW_TASK_STR = "WorkflowTask";

    /**
     * Used only as the initial capacity of the lookup maps and the set below; it equals the twelve
     * constants defined above.
     */
    protected static final int PROP_COUNT = 12; //Current property count for AsObjectType.

    // Enumeration Maps:
    private static java.util.HashMap valStrMap = new java.util.HashMap(PROP_COUNT);
    /**
     * Every map below is filled once in the static block that follows and is never written again
     * in this class.
     */
    private static java.util.HashMap valIdMap = new java.util.HashMap(PROP_COUNT);
    private static java.util.HashMap valClassMap = new java.util.HashMap(PROP_COUNT);
    /**
     * The canonical value-to-constant table; both getInstance(int) and readResolve go through it,
     * so it must hold an entry for every constant.
     */
    private static java.util.HashMap valObjMap = new java.util.HashMap(PROP_COUNT);
    /**
     * Keyed on upper-cased display names so that name lookups ignore case, for example "site" and
     * "SITE" both reach SITE.
     */
    private static java.util.HashMap strObjMap = new java.util.HashMap(PROP_COUNT);
    private static java.util.HashMap idObjMap = new java.util.HashMap(PROP_COUNT);
    private static java.util.HashMap classObjMap = new java.util.HashMap(PROP_COUNT);
    /**
     * Unlike the name and id maps, keys here keep their case, so a class name must match exactly.
     */
    private static java.util.HashMap classNameObjMap = new java.util.HashMap(PROP_COUNT);
    private static java.util.HashMap strPathMap = new java.util.HashMap(PROP_COUNT);

    /**
     * Holds the eight types that count as managed-object types; UNDEFINED, PROJECT, CATEGORY and
     * WORKFLOW_TASK are not in it.
     */
    private static java.util.HashSet isMoType = new java.util.HashSet(PROP_COUNT);

    // Static Initialization
    static
    {
        // Keys are boxed Integers; later lookups box again with new Integer, which still match
        // because Integer equality and hashing go by value.
        valStrMap.put(new Integer(UNDEFINED_VAL), UNDEFINED_STR);
        valStrMap.put(new Integer(OBJECTTYPE_VAL), OBJECTTYPE_STR);
        valStrMap.put(new Integer(CONTENTTYPE_VAL), CONTENTTYPE_STR);
        valStrMap.put(new Integer(CONTENTINSTANCE_VAL), CONTENTINSTANCE_STR);
        valStrMap.put(new Integer(STATICFILE_VAL), STATICFILE_STR);
        valStrMap.put(new Integer(SITE_VAL), SITE_STR);
        valStrMap.put(new Integer(CHANNEL_VAL), CHANNEL_STR);
        valStrMap.put(new Integer(SITECONTENTTYPE_VAL), SITECONTENTTYPE_STR);
        valStrMap.put(new Integer(SITEBUSINESS_VAL), SITEBUSINESS_STR);
        valStrMap.put(new Integer(PROJECT_VAL), PROJECT_STR);
        valStrMap.put(new Integer(CATEGORY_VAL), CATEGORY_STR);
        valStrMap.put(new Integer(WORKFLOW_TASK_VAL), WORKFLOW_TASK_STR);


        valIdMap.put(new Integer(UNDEFINED_VAL), UNDEFINED_ID);
        valIdMap.put(new Integer(OBJECTTYPE_VAL), OBJECTTYPE_ID);
        valIdMap.put(new Integer(CONTENTTYPE_VAL), CONTENTTYPE_ID);
        valIdMap.put(new Integer(CONTENTINSTANCE_VAL), CONTENTINSTANCE_ID);
        valIdMap.put(new Integer(STATICFILE_VAL), STATICFILE_ID);
        valIdMap.put(new Integer(SITE_VAL), SITE_ID);
        valIdMap.put(new Integer(CHANNEL_VAL), CHANNEL_ID);
        valIdMap.put(new Integer(SITECONTENTTYPE_VAL), SITECONTENTTYPE_ID);
        valIdMap.put(new Integer(SITEBUSINESS_VAL), SITEBUSINESS_ID);
        valIdMap.put(new Integer(PROJECT_VAL), PROJECT_ID);
        valIdMap.put(new Integer(CATEGORY_VAL), CATEGORY_ID);
        valIdMap.put(new Integer(WORKFLOW_TASK_VAL), WORKFLOW_TASK_ID);

        // Category and WorkflowTask get no class entry here or in the class maps, so getBaseClass
        // returns null for them and their classes cannot be looked up.
        valClassMap.put(new Integer(UNDEFINED_VAL), UNDEFINED_CLASS);
        valClassMap.put(new Integer(OBJECTTYPE_VAL), OBJECTTYPE_CLASS);
        valClassMap.put(new Integer(CONTENTTYPE_VAL), CONTENTTYPE_CLASS);
        valClassMap.put(new Integer(CONTENTINSTANCE_VAL), CONTENTINSTANCE_CLASS);
        valClassMap.put(new Integer(STATICFILE_VAL), STATICFILE_CLASS);
        valClassMap.put(new Integer(SITE_VAL), SITE_CLASS);
        valClassMap.put(new Integer(CHANNEL_VAL), CHANNEL_CLASS);
        valClassMap.put(new Integer(SITECONTENTTYPE_VAL), SITECONTENTTYPE_CLASS);
        valClassMap.put(new Integer(SITEBUSINESS_VAL), SITEBUSINESS_CLASS);
        valClassMap.put(new Integer(PROJECT_VAL), PROJECT_CLASS);

        valObjMap.put(new Integer(UNDEFINED_VAL), UNDEFINED);
        valObjMap.put(new Integer(OBJECTTYPE_VAL), OBJECTTYPE);
        valObjMap.put(new Integer(CONTENTTYPE_VAL), CONTENTTYPE);
        valObjMap.put(new Integer(CONTENTINSTANCE_VAL), CONTENTINSTANCE);
        valObjMap.put(new Integer(STATICFILE_VAL), STATICFILE);
        valObjMap.put(new Integer(SITE_VAL), SITE);
        valObjMap.put(new Integer(CHANNEL_VAL), CHANNEL);
        valObjMap.put(new Integer(SITECONTENTTYPE_VAL), SITECONTENTTYPE);
        valObjMap.put(new Integer(SITEBUSINESS_VAL), SITEBUSINESS);
        valObjMap.put(new Integer(PROJECT_VAL), PROJECT);
        valObjMap.put(new Integer(CATEGORY_VAL), CATEGORY);
        valObjMap.put(new Integer(WORKFLOW_TASK_VAL), WORKFLOW_TASK);

        // Display names are stored upper-cased to pair with the upper-casing in
        // getAllTypesInstance.
        strObjMap.put(UNDEFINED_STR.toUpperCase(), UNDEFINED);
        strObjMap.put(OBJECTTYPE_STR.toUpperCase(), OBJECTTYPE);
        strObjMap.put(CONTENTTYPE_STR.toUpperCase(), CONTENTTYPE);
        strObjMap.put(CONTENTINSTANCE_STR.toUpperCase(), CONTENTINSTANCE);
        strObjMap.put(STATICFILE_STR.toUpperCase(), STATICFILE);
        strObjMap.put(SITE_STR.toUpperCase(), SITE);
        strObjMap.put(CHANNEL_STR.toUpperCase(), CHANNEL);
        strObjMap.put(SITECONTENTTYPE_STR.toUpperCase(), SITECONTENTTYPE);
        strObjMap.put(SITEBUSINESS_STR.toUpperCase(), SITEBUSINESS);
        strObjMap.put(PROJECT_STR.toUpperCase(), PROJECT);
        strObjMap.put(CATEGORY_STR.toUpperCase(), CATEGORY);
        strObjMap.put(WORKFLOW_TASK_STR.toUpperCase(), WORKFLOW_TASK);

        // Ids are stored upper-cased as well, so the id lookup in getAllTypesInstance is
        // case-insensitive.
        idObjMap.put(UNDEFINED_ID.toUpperCase(), UNDEFINED);
        idObjMap.put(OBJECTTYPE_ID.toUpperCase(), OBJECTTYPE);
        idObjMap.put(CONTENTTYPE_ID.toUpperCase(), CONTENTTYPE);
        idObjMap.put(CONTENTINSTANCE_ID.toUpperCase(), CONTENTINSTANCE);
        idObjMap.put(STATICFILE_ID.toUpperCase(), STATICFILE);
        idObjMap.put(SITE_ID.toUpperCase(), SITE);
        idObjMap.put(CHANNEL_ID.toUpperCase(), CHANNEL);
        idObjMap.put(SITECONTENTTYPE_ID.toUpperCase(), SITECONTENTTYPE);
        idObjMap.put(SITEBUSINESS_ID.toUpperCase(), SITEBUSINESS);
        idObjMap.put(PROJECT_ID.toUpperCase(), PROJECT);
        idObjMap.put(CATEGORY_ID.toUpperCase(), CATEGORY);
        idObjMap.put(WORKFLOW_TASK_ID.toUpperCase(), WORKFLOW_TASK);

        classObjMap.put(UNDEFINED_CLASS, UNDEFINED);
        classObjMap.put(OBJECTTYPE_CLASS, OBJECTTYPE);
        classObjMap.put(CONTENTTYPE_CLASS, CONTENTTYPE);
        classObjMap.put(CONTENTINSTANCE_CLASS, CONTENTINSTANCE);
        classObjMap.put(STATICFILE_CLASS, STATICFILE);
        classObjMap.put(SITE_CLASS, SITE);
        classObjMap.put(CHANNEL_CLASS, CHANNEL);
        classObjMap.put(SITECONTENTTYPE_CLASS, SITECONTENTTYPE);
        classObjMap.put(SITEBUSINESS_CLASS, SITEBUSINESS);
        classObjMap.put(PROJECT_CLASS, PROJECT);

        classNameObjMap.put(UNDEFINED_CLASSNAME, UNDEFINED);
        classNameObjMap.put(OBJECTTYPE_CLASSNAME, OBJECTTYPE);
        classNameObjMap.put(CONTENTTYPE_CLASSNAME, CONTENTTYPE);
        classNameObjMap.put(CONTENTINSTANCE_CLASSNAME, CONTENTINSTANCE);
        classNameObjMap.put(STATICFILE_CLASSNAME, STATICFILE);
        classNameObjMap.put(SITE_CLASSNAME, SITE);
        classNameObjMap.put(CHANNEL_CLASSNAME, CHANNEL);
        classNameObjMap.put(SITECONTENTTYPE_CLASSNAME, SITECONTENTTYPE);
        classNameObjMap.put(SITEBUSINESS_CLASSNAME, SITEBUSINESS);
        classNameObjMap.put(PROJECT_CLASSNAME, PROJECT);

        // Paths are keyed on upper-cased names to match the upper-casing in getRootProjectPath.
        strPathMap.put(STATICFILE_STR.toUpperCase(), STATICFILE_PATH);

        // Membership here drives isMoType, which decides what getInstance(String) may return and
        // whether newManagedObjectRefInstance builds a reference.
        isMoType.add(OBJECTTYPE);
        isMoType.add(CONTENTTYPE);
        isMoType.add(CONTENTINSTANCE);
        isMoType.add(STATICFILE);
        isMoType.add(SITE);
        isMoType.add(CHANNEL);
        isMoType.add(SITECONTENTTYPE);
        isMoType.add(SITEBUSINESS);
    }

    /**
     * Private, so the constants above are the only instances built in code; deserialized copies
     * are swapped for them by readResolve.
     */
    private AsObjectType(int val)
    {
        super(val);
    }

    public Object readResolve() throws java.io.ObjectStreamException
    {
        // Swaps a freshly deserialized copy for the shared constant with the same value, so
        // comparisons and set lookups meet the canonical objects; an unknown value turns into
        // UNDEFINED.
        return AsObjectType.getInstance(getValue());
    }

    public static AsObjectType getInstance(int val)
    {
        // Any int without a constant, such as 12 or -1, misses the map and yields UNDEFINED
        // instead of null.
        AsObjectType type = (AsObjectType) valObjMap.get(new Integer(val));
        if (type != null)
            return type;

        return UNDEFINED;
    }


    public static AsObjectType getInstance(String val)
    {
        AsObjectType aot = AsObjectType.getAllTypesInstance(val);

        // Narrows the broad lookup to managed-object types: "Project" resolves to PROJECT, which
        // is not in the set, so CONTENTINSTANCE is returned; "Site" stays SITE, and null stays
        // UNDEFINED.
        return (aot.isMoType() || aot.isUndefined()) ? aot :
                CONTENTINSTANCE;
    }

    public static AsObjectType getAllTypesInstance(String val)
    {
        // A null argument is the only input that yields UNDEFINED from a miss; every other
        // unmatched string ends as CONTENTINSTANCE.
        if (val == null) return UNDEFINED;

        // First tries the display name, ignoring case.
        AsObjectType type = (AsObjectType) strObjMap.get(val.toUpperCase());
        if (type != null)
            return type;

        // Then tries the 40-character id, also ignoring case.
        type = (AsObjectType) idObjMap.get(val.toUpperCase());
        if (type != null)
            return type;

        // Finally tries a fully qualified class name, which must match exactly because that map
        // keeps case.
        type = (AsObjectType) classNameObjMap.get(val);
        if (type != null)
            return type;

        // Any other string, such as an id not among the constants, is taken to be a content
        // instance.
        return CONTENTINSTANCE;
    }

    public static AsObjectType getInstance(com.garderen.as.client.common.ref.ObjectTypeRef id)
    {
        // A missing reference is read as the OBJECTTYPE type itself, not as UNDEFINED.
        if (id == null)
            return OBJECTTYPE;

        if (!id.isValid())
            return UNDEFINED;

        // Resolves the reference's id string through getInstance(String), so an unlisted id
        // becomes CONTENTINSTANCE.
        return getInstance(id.getId());
    }

    public static AsObjectType getInstance(com.garderen.as.client.javabean.ManagedObject mo)
    {
        if (mo == null)
            return UNDEFINED;

        // Reads the object's type reference from its metadata; a non-null reference decides the
        // answer through getInstance(ObjectTypeRef).
        com.garderen.as.client.common.ref.ObjectTypeRef otr
                = com.garderen.as.client.javabean.ObjectOpener.getMap(mo).getMetaData().getObjectTypeId();

        if (otr != null)
            return getInstance(otr);

        // With no type reference in the metadata, only ObjectType beans are recognized by class;
        // every other bean gives UNDEFINED.
        if (mo instanceof com.garderen.as.client.javabean.ObjectType)
        {
            return OBJECTTYPE;
        }
        else
            return UNDEFINED;
    }

    public static AsObjectType getInstance(Class c)
    {
        // HashMap lookup on Class uses exact class equality, so a subclass of a registered bean
        // class is not found and yields UNDEFINED.
        AsObjectType type = (AsObjectType) classObjMap.get(c);
        if (type != null)
            return type;

        return UNDEFINED;
    }
    public static com.garderen.as.client.common.ref.ObjectTypeRef asObjectTypeRef(String objectTypeId)
    {
        AsObjectType aot = getInstance(objectTypeId);

        // Picks the reference kind from the resolved type: an unlisted id resolves to
        // CONTENTINSTANCE and is wrapped in a ContentTypeRef, while "Site" resolves to SITE and
        // gets an ObjectTypeRef.
        return (aot.isContentInstance())
                ? new com.garderen.as.client.common.ref.ContentTypeRef(objectTypeId)
                : new com.garderen.as.client.common.ref.ObjectTypeRef(objectTypeId);
    }

    public boolean isUndefined()
    {
        // All the isXxx checks rely on the equality inherited from EnumObject against the shared
        // constants.
        return this.equals(UNDEFINED);
    }

    public boolean isObjectType()
    {
        return this.equals(OBJECTTYPE);
    }

    public boolean isContentType()
    {
        return this.equals(CONTENTTYPE);
    }

    public boolean isContentInstance()
    {
        return this.equals(CONTENTINSTANCE);
    }

    public boolean isStaticFile()
    {
        return this.equals(STATICFILE);
    }

    public boolean isSite()
    {
        return this.equals(SITE);
    }

    public boolean isChannel()
    {
        return this.equals(CHANNEL);
    }

    public boolean isSiteContentType()
    {
        return this.equals(SITECONTENTTYPE);
    }

    public boolean isSiteBusiness()
    {
        return this.equals(SITEBUSINESS);
    }

    public boolean isProject()
    {
        return this.equals(PROJECT);
    }

    public boolean isCategory()
    {
        return this.equals(CATEGORY);
    }

    public boolean isWorkflowTask()
    {
        return this.equals(WORKFLOW_TASK);
    }

    public boolean isMoType()
    {
        // Uses the inherited equals and hashCode to test membership in the eight-type set.
        return isMoType.contains(this);
    }

    public String toString()
    {
        // Returns the display name for this value; every constant has an entry, so it is non-null
        // for each of them.
        return (String) valStrMap.get(new Integer(getValue()));
    }

    public String getName()
    {
        // Same text as toString.
        return this.toString();
    }

    public String toId()
    {
        // Returns the 40-character id in its declared case, not the upper-cased form used as a
        // lookup key.
        return (String) valIdMap.get(new Integer(getValue()));
    }

    public Class getBaseClass()
    {
        // Returns null for CATEGORY and WORKFLOW_TASK, which have no class entry.
        return (Class) valClassMap.get(new Integer(getValue()));
    }

    public static String getRootProjectPath(String otName)
    {
        // A null name gives a null key, which HashMap.get accepts and simply misses.
        String key = (otName == null) ? null : otName.toUpperCase();

        // Only "StaticFile", in any case, has a stored path; it returns "/" directly.
        String path = (String) strPathMap.get(key);
        if (path != null)
            return path;

        // All other names are placed under the object-types folder.
        StringBuffer sb = new StringBuffer();
        sb.append("/System/AppSvcs/ObjectTypes");

        // A null or empty name gives the bare folder; "Site" gives
        // "/System/AppSvcs/ObjectTypes/Site", keeping the caller's case.
        if ((otName != null) && (otName.length() > 0))
        {
            sb.append("/");
            sb.append(otName);
        }

        return sb.toString();
    }

    public static com.garderen.as.client.common.ref.ManagedObjectRef newManagedObjectRefInstance(AsObjectType type)
    {
        // Only managed-object types get a reference; null, UNDEFINED, PROJECT, CATEGORY and
        // WORKFLOW_TASK fall through to null.
        if (type != null && type.isMoType())
        {
            switch (type.getValue())
            {
                case OBJECTTYPE_VAL:
                    return new com.garderen.as.client.common.ref.ObjectTypeRef();
                case CONTENTTYPE_VAL:
                    return new com.garderen.as.client.common.ref.ContentTypeRef();
                // Content instances get the generic ManagedObjectRef rather than a typed subclass.
                case CONTENTINSTANCE_VAL:
                    return new com.garderen.as.client.common.ref.ManagedObjectRef();
                case STATICFILE_VAL:
                    return new com.garderen.as.client.common.ref.StaticFileRef();
                case SITE_VAL:
                    return new com.garderen.as.client.common.ref.SiteRef();
                case CHANNEL_VAL:
                    return new com.garderen.as.client.common.ref.ChannelRef();
                case SITECONTENTTYPE_VAL:
                    return new com.garderen.as.client.common.ref.SiteContentTypeRef();
                case SITEBUSINESS_VAL:
                    return new com.garderen.as.client.common.ref.SiteBusinessRef();
                default:
                    return new com.garderen.as.client.common.ref.ManagedObjectRef();
            }
        }
        // Callers must handle null here for any type outside the managed-object set.
        return null;
    }

    /**
     * The two maps below are inverses of each other and are filled together in the second static
     * block.
     */
    private static final java.util.HashMap RSID_TO_BUILTIN_OTNAME_MAP;
    private static final java.util.HashMap BUILTIN_OTNAME_TO_RSID_MAP;

    /**
     * These fields are declared above the static block that reads them, so they are already set
     * when that block runs.
     */
    private static String SITE_RSID = "Site470688a5ee00470688a5ee009a09130aRCSR";
    private static String CHANNEL_RSID = "Channel688a5ee00470688a5ee009a09130aRCSR";
    private static String SITEBUSINESS_RSID = "SiteBusinessee00470688a5ee009a09130aRCSR";
    private static String SITECONTENTTYPE_RSID = "SiteContentType0470688a5ee009a09130aRCSR";
    private static String STATICFILE_RSID = "StaticFile058e00470688a5ee009a09130aRCSR";
    private static String OBJECTTYPE_RSID = "ObjectTypea5ee00470688a5ee009a09130aRCSR";
    private static String CONTENTTYPE_RSID = "ContentType5ee00470688a5ee009a09130aRCSR";
    /**
     * Report has no AsObjectType constant; its name exists only in the two maps below.
     */
    private static String REPORT_RSID = "Report0688a5ee00470688a5ee009a09130aRCSR";

    static
    {
        // Each map is built in a local variable and only then assigned to its final field.
        java.util.HashMap tmpMap = new java.util.HashMap(8);

        tmpMap.put(SITE_STR, SITE_RSID);
        tmpMap.put(CHANNEL_STR, CHANNEL_RSID);
        tmpMap.put(SITEBUSINESS_STR, SITEBUSINESS_RSID);
        tmpMap.put(SITECONTENTTYPE_STR, SITECONTENTTYPE_RSID);
        tmpMap.put(STATICFILE_STR, STATICFILE_RSID);
        tmpMap.put(OBJECTTYPE_STR, OBJECTTYPE_RSID);
        tmpMap.put(CONTENTTYPE_STR, CONTENTTYPE_RSID);
        // The literal "Report" here must match the literal used in the reverse map.
        tmpMap.put("Report", REPORT_RSID);

        // Keys are the display names in their declared case, so "site" will not match "Site".
        BUILTIN_OTNAME_TO_RSID_MAP = tmpMap;

        tmpMap = new java.util.HashMap(8);

        tmpMap.put(SITE_RSID, SITE_STR);
        tmpMap.put(CHANNEL_RSID, CHANNEL_STR);
        tmpMap.put(SITEBUSINESS_RSID, SITEBUSINESS_STR);
        tmpMap.put(SITECONTENTTYPE_RSID, SITECONTENTTYPE_STR);
        tmpMap.put(STATICFILE_RSID, STATICFILE_STR);
        tmpMap.put(OBJECTTYPE_RSID, OBJECTTYPE_STR);
        tmpMap.put(CONTENTTYPE_RSID, CONTENTTYPE_STR);
        tmpMap.put(REPORT_RSID, "Report");

        RSID_TO_BUILTIN_OTNAME_MAP = tmpMap;
    }

    public static String mapBuiltinOTNameToRSId(String otName)
    {
        // Exact-case lookup that returns null for any name outside the eight built-in entries, for
        // example "Project".
        return (String) BUILTIN_OTNAME_TO_RSID_MAP.get(otName);
    }

    public static String mapRSIdToBuiltinOTName(String rsId)
    {
        // Returns null for any string that is not one of the eight listed values.
        return (String) RSID_TO_BUILTIN_OTNAME_MAP.get(rsId);
    }

}
