package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ext.templating.client.builder.ContentComponentBuilder;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.VgnExtTemplatingObject;

/**
 * Factory for ManagedObjectBuilder instances.
 */
public class BuilderFactory {

    /**
     * Builder classes are looked up in CUSTOM_BUILDER_PACKAGE first, then in CPS_BUILDER_PACKAGE
     * for extended objects, and in BUILDER_PACKAGE only for types whose AsObjectType value is not
     * 3.
     */
    public final static String CUSTOM_BUILDER_PACKAGE = "com.garderen.ext.builder";
    public final static String BUILDER_PACKAGE = "com.garderen.as.client.common.builder";
    public final static String CPS_BUILDER_PACKAGE = "com.garderen.ext.templating.client.builder";

    /**
     * This class is loaded by name. If it is not on the classpath, the ClassNotFoundException
     * reaches getInstance and is wrapped in an ApplicationException.
     */
    public final static String WMM_DEFAULT_BUILDER_CLASS = "com.garderen.wmm.builder.DSXBuilder";
    private final static String BUILDER_CLASS_SUFFIX = "Builder";
    /**
     * These names are matched exactly against the XML name. They get WMM_DEFAULT_BUILDER_CLASS
     * only when no custom builder exists and the type is not an extended object.
     */
    private final static String WMM_IMAGE_CT = "DSX-MEDIA-IMAGE";
    private final static String WMM_PODCAST_CT = "DSX-MEDIA-PODCAST";
    private final static String WMM_RIA_CT = "DSX-MEDIA-RIACOMPONENT";
    private final static String WMM_VIDEO_CT = "DSX-MEDIA-VIDEO";

    /**
     * Returns a Builder for the given ObjectType.
     *
     * @param ot The ObjectType.
     * @return The Builder.
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static ManagedObjectBuilder getInstance(ObjectType ot) throws ApplicationException, ValidationException {
        // This stays null when ot is null, so callers get null rather than an exception.
        ManagedObjectBuilder moBuilder = null;
        if (ot != null) {
            try {

                // The builder class is resolved again on every call; nothing is cached.
                Class cls = getBuilderClass((ObjectTypeRef) ot.getManagedObjectRef());
                moBuilder = (ManagedObjectBuilder) cls.newInstance();
                // The object type can only be set after construction, because newInstance goes
                // through the no-arg constructor.
                moBuilder.setObjectType(ot);
            } catch (ClassNotFoundException cnfe) {
                throw ApplicationException.getOne(BuilderFactory.class, cnfe);

            } catch (InstantiationException ie) {
                throw ApplicationException.getOne(BuilderFactory.class, ie);

            } catch (IllegalAccessException iae) {
                throw ApplicationException.getOne(BuilderFactory.class, iae);

            }
        }
        return moBuilder;
    }

    /**
     * Returns a Builder for the given source Reference
     * for cloning an existing business object.
     *
     * @param sourceRef A reference.
     * @return A Builder.
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static ManagedObjectBuilder getInstance(ManagedObjectVCMRef sourceRef) throws ApplicationException, ValidationException {
        ManagedObjectBuilder moBuilder = null;
        if (sourceRef != null) {
            // This lookup sits outside the try, so its exceptions propagate unwrapped. A null
            // sourceRef returns null.
            ObjectTypeRef ref = ObjectType.findObjectTypeRef(sourceRef);
            try {
                Class cls = getBuilderClass(ref);
                moBuilder = (ManagedObjectBuilder) cls.newInstance();
                // Only the source ref is set here; no object type is passed to the builder.
                moBuilder.setSourceRef(sourceRef);

            } catch (ClassNotFoundException cnfe) {
                throw ApplicationException.getOne(BuilderFactory.class, cnfe);

            } catch (InstantiationException ie) {
                throw ApplicationException.getOne(BuilderFactory.class, ie);

            } catch (IllegalAccessException iae) {
                throw ApplicationException.getOne(BuilderFactory.class, iae);

            }
        }
        return moBuilder;
    }

    /**
     * Returns a Builder for the given source Reference
     * for cloning an existing business object.
     *
     * @param sourceRef    The source reference.
     * @param builderClass The custom builder class.
     * @return The builder.
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static ManagedObjectBuilder getInstance(Class builderClass, ManagedObjectVCMRef sourceRef) throws ApplicationException, ValidationException {
        try {
            // builderClass must be a ManagedObjectBuilder subtype with an accessible no-arg
            // constructor, or the cast throws ClassCastException. No ClassNotFoundException can
            // occur because the class is already given.
            ManagedObjectBuilder moBuilder = (ManagedObjectBuilder) builderClass.newInstance();
            moBuilder.setSourceRef(sourceRef);
            return moBuilder;

        } catch (InstantiationException ie) {
            throw ApplicationException.getOne(BuilderFactory.class, ie);

        } catch (IllegalAccessException iae) {
            throw ApplicationException.getOne(BuilderFactory.class, iae);

        }
    }

    /**
     * Returns a Builder for the given ObjectType.
     *
     * @param builderClass The custom builder class.
     * @param ot           The ObjectType.
     * @return The Builder.
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static ManagedObjectBuilder getInstance(Class builderClass, ObjectType ot) throws ApplicationException, ValidationException {
        try {
            ManagedObjectBuilder moBuilder = (ManagedObjectBuilder) builderClass.newInstance();
            moBuilder.setObjectType(ot);
            return moBuilder;

        } catch (InstantiationException ie) {
            throw ApplicationException.getOne(BuilderFactory.class, ie);

        } catch (IllegalAccessException iae) {
            throw ApplicationException.getOne(BuilderFactory.class, iae);

        }
    }

    /**
     * Returns a Builder for the given custom builder class.
     *
     * @param builderClass The custom builder class.
     * @return The Builder.
     * @throws ApplicationException
     * @throws ValidationException
     */
    public static ManagedObjectBuilder getInstance(Class builderClass) throws ApplicationException, ValidationException {
        try {
            // Neither a source ref nor an object type is set on the returned builder.
            return (ManagedObjectBuilder) builderClass.newInstance();

        } catch (InstantiationException ie) {
            throw ApplicationException.getOne(BuilderFactory.class, ie);

        } catch (IllegalAccessException iae) {
            throw ApplicationException.getOne(BuilderFactory.class, iae);

        }
    }

    /**
     * Get Builder Class from the object type Ref.
     */
    private static Class getBuilderClass(ObjectTypeRef otRef) throws ClassNotFoundException, ApplicationException, ValidationException {

        // The class name is the package, plus the converted XML name, plus "Builder". If the
        // converted name is Foo, the first lookup is com.garderen.ext.builder.FooBuilder.
        AsObjectType aot = AsObjectType.getInstance(otRef);
        ObjectType ot = ObjectType.findById(otRef);
        ObjectTypeData otData = ot.getData();
        String xmlName = otData.getName();

        // A custom builder overrides every other choice, for any object type. For non-content
        // types there is no default, so a missing built-in builder throws ClassNotFoundException.
        try {
            // first check if a custom builder is present for this object
            return Class.forName(CUSTOM_BUILDER_PACKAGE + "." + ObjectTypeData.convertXmlNameToJavaClassName(xmlName)
                    + BUILDER_CLASS_SUFFIX);

        } catch (ClassNotFoundException cnfe) {

            // object type value 3 denotes a content type
            if (3 == aot.getValue()) {
                // if custom builder not found, then check if an Extended Object
                ManagedObject mo = ot.newInstance();
                // This instance is created only to test its runtime type; it is never returned.
                if (VgnExtTemplatingObject.class.isInstance(mo)) {
                    try {
                        // A missing CPS builder falls back to ContentComponentBuilder or
                        // ContentInstanceBuilder, so this branch never throws
                        // ClassNotFoundException.
                        return Class.forName(CPS_BUILDER_PACKAGE + "."
                                + ObjectTypeData.convertXmlNameToJavaClassName(xmlName) + BUILDER_CLASS_SUFFIX);
                    } catch (ClassNotFoundException e) {
                        // If not found, then check if an Content Component
                        if (ContentComponent.class.isInstance(mo)) {
                            return ContentComponentBuilder.class;
                        } else { // return the default ContentInstanceBuilder for all other Extended CIs
                            return ContentInstanceBuilder.class;
                        }
                    }
                } else if (WMM_IMAGE_CT.equals(xmlName) 
                		|| WMM_PODCAST_CT.equals(xmlName) 
                		|| WMM_RIA_CT.equals(xmlName) 
                		|| WMM_VIDEO_CT.equals(xmlName)) {
                		return Class.forName(WMM_DEFAULT_BUILDER_CLASS);
                } else {
                    // if custom builder not found, then use default content instance builder
                    return ContentInstanceBuilder.class;
                }
            } else {
                // if object is neither content type nor a custom builder
                // use built-in builder
                return Class.forName(BUILDER_PACKAGE + "."
                        + ObjectTypeData.convertXmlNameToJavaClassName(xmlName) + BUILDER_CLASS_SUFFIX);
            }
        }
    }
}
