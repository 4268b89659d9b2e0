/*
 * Builds a new translation object from an existing managed object for a target locale. The static
 * factory resolves the source's object type and picks a subclass for content instances or static
 * files; any other type is rejected with a ValidationException. The chosen instance then gets a
 * builder from BuilderFactory, clones the source through it, and hands the clone to setProperties,
 * whose steps subclasses extend. The locale ref, cached locale, source ref and builder are
 * instance state filled in during buildTranslation and read by the steps, so the steps only work
 * while that state is set.
 */
package com.garderen.as.common.util.mlc;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ITranslationPathAssigner;
import com.garderen.as.client.common.MlSetFolderType;
import com.garderen.as.client.common.builder.BuilderFactory;
import com.garderen.as.client.common.builder.ManagedObjectBuilder;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.ReflectionUtil;

public abstract class ManagedObjectTranslationBuilder {

    /*
     * Factory method.  Constructs and invokes managed object builder with builder specific to object type.
     */
    public static ManagedObject buildTranslation(ManagedObjectVCMRef sourceRef, 
                                                 AsLocaleRef locale)
    throws ApplicationException,
           AuthorizationException,
           ValidationException
    {
        // findObjectTypeRef maps the source ref to its type ref; a null from getInstance means the
        // type is not one AsObjectType knows, which is reported with its own message below.
        AsObjectType aot = AsObjectType.getInstance(ObjectType.findObjectTypeRef(sourceRef));
        if (aot == null) {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
                                             ManagedObjectTranslationBuilder.class, 
                                             TranslationBuilderMsg.getMsgObject(
                                                TranslationBuilderMsg.UNKNOWN_SOURCE_TRANSLATION_OBJECT_TYPE,
                                                sourceRef));
        }
        
        ManagedObjectTranslationBuilder builder = null;
        // Only two type values get a builder; any other recognised type leaves builder null and
        // fails with the not-supported message rather than the unknown-type one.
        switch (aot.getValue()) {
            case AsObjectType.CONTENTINSTANCE_VAL:
                builder = new ContentInstanceTranslationBuilder();
                break;
            case AsObjectType.STATICFILE_VAL:
                builder = new StaticFileTranslationBuilder();
                break;
            default:
                break;
        }
        
        if (builder == null) {
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, 
                                             ManagedObjectTranslationBuilder.class, 
                                             TranslationBuilderMsg.getMsgObject(
                                                TranslationBuilderMsg.NEW_TRANSLATIONS_FOR_OBJECT_TYPE_NOT_SUPPORTED,
                                                aot.getName()));
        }
        
        // The source ref must be set before buildTranslation, because it passes getSourceRef to
        // BuilderFactory to get the cloning builder.
        builder.setSourceRef(sourceRef);
        return builder.buildTranslation(locale);
    }

    /**
     * Target locale ref for the build in progress; set at the start of buildTranslation and reset
     * to null when it ends.
     */
    private AsLocaleRef _localeRef = null;    
    /**
     * Resolved lazily from _localeRef by getLocale, and reset whenever the ref changes so it never
     * belongs to an older ref.
     */
    private AsLocale _locale = null;
    private ManagedObjectVCMRef _sourceRef = null;    
    /**
     * Builder that cloned the source; getSourceManagedObject and getSourceObjectType delegate to
     * it, so both throw NullPointerException if called before it is set.
     */
    private ManagedObjectBuilder _builder = null;

    /*
     * Get/Set and Get material for the source object to build a translation for.
     */          
    public void setSourceRef(ManagedObjectVCMRef sourceRef) {
        _sourceRef = sourceRef;
    }

    public ManagedObjectVCMRef getSourceRef() {
        return _sourceRef;
    }

    public ManagedObject getSourceManagedObject() throws ApplicationException,
                                                         ValidationException
    {
        return getManagedObjectBuilder().getSourceManagedObject();
        
    }

    public ObjectType getSourceObjectType() throws ApplicationException,
                                                   ValidationException
    {
        return getManagedObjectBuilder().getObjectType();        
    }

    
    /*
     * Get/Set Locale material for the target translation object.
     */          
    protected void setLocaleRef(AsLocaleRef localeRef) {
        _localeRef = localeRef;
        _locale = null;
    }
    
    protected AsLocaleRef getLocaleRef() {
        return _localeRef;
    }
    
    /**
     * Resolves the ref only once and caches the result. It returns null when no ref is set; if
     * getAsLocale itself returns null, nothing is cached and the lookup is retried on the next
     * call.
     */
    protected AsLocale getLocale() throws ApplicationException {
        if (_locale == null && _localeRef != null) {
            _locale = _localeRef.getAsLocale();
        }
        return _locale;
    }

    /*
     * Get/Set the ManagedObjectBuilder used to build the translation.
     */      
    protected ManagedObjectBuilder getManagedObjectBuilder() {
        return _builder;
    }    
    public void setManagedObjectBuilder(ManagedObjectBuilder builder) {
         _builder = builder;
    }

    
    /*
     * Use ManagedObjectBuilder to clone source object's properties into new translation object and
     * then initialize the properties.
     */
    public ManagedObject buildTranslation(AsLocaleRef localeRef)
    throws ApplicationException,
           AuthorizationException,
           ValidationException
    {
        ManagedObject translation = null;
        
        try {
            /*
             * The locale and builder must be set before calling setProperties.
             */
            setLocaleRef(localeRef);
            // Unlike the locale, the builder is not cleared in the finally block, so it stays on
            // this instance after the method returns.
            ManagedObjectBuilder builder = BuilderFactory.getInstance(getSourceRef());
            setManagedObjectBuilder(builder);
            
            // build() yields the clone of the source; a null clone becomes an ApplicationException
            // instead of reaching setProperties.
            translation = builder.build();
            if (translation == null) {
                throw ApplicationException.getOne(ASErrorCode.UNKNOWN, 
                                                  this, 
                                                  TranslationBuilderMsg.getMsgObject(
                                                    TranslationBuilderMsg.FAILED_TO_CLONE_SOURCE_FOR_TRANSLATION,
                                                    getSourceRef()));
            }
            
            setProperties(translation);
            }
        finally {
            // Clearing the locale in finally means neither a finished nor a failed build leaves
            // its locale behind for the next call on this instance; getLocale returns null
            // afterwards.
            setLocaleRef(null);
        }
            
        
        return translation;
    }

    /*
     * Primary initialization of managed object properties after builder has cloned properties from source. 
     */
    protected void setProperties(ManagedObject translation)
    throws ApplicationException,
           AuthorizationException,
           ValidationException
    {
        // The steps run in this order. setLogicalPath builds on the logical path the clone copied
        // from the source, and both shown subclasses call this method first and then add their own
        // steps.
        setLocale(translation);
        setSharableTranslation(translation);
        setLogicalPath(translation);
        setAssetExternalIdentifier(translation);
        setAssetExternalModDate(translation);
        setPublishDate(translation);
        setUnpublishDate(translation);
    }

    protected void setLocale(ManagedObject translation) {
         translation.setLocale(getLocaleRef());
    }

    protected void setSharableTranslation(ManagedObject translation) {
        // Every new translation starts as not sharable, whatever the source's flag was.
        translation.setSharableTranslation(false);
    }

    protected void setLogicalPath(ManagedObject translation) 
    throws ApplicationException,
           AuthorizationException,
           ValidationException
    {
        ObjectType ot = getSourceObjectType();
        // The folder type comes from the source's object type. A null folder type, or a value
        // other than 2 or 3 (the switch has no default), leaves the path cloned from the source
        // unchanged.
        MlSetFolderType setFolderType = ot.getData().getMlSetFolderType();

        if (setFolderType == null) return;
        
        switch (setFolderType.getValue()) {

            // The target locale code is appended as a subfolder: a cloned path P with a locale
            // whose code formats as C becomes P/C. Without a target locale the path stays as
            // cloned.
            case 2: {
                
                AsLocale locale = getLocale();               
                if (locale == null) return;
                
                StringBuilder logicalPathSB = new StringBuilder(translation.getLogicalPath());
                logicalPathSB.append("/");
                logicalPathSB.append(locale.formatLocaleCode(false));
                
                translation.setLogicalPath(logicalPathSB.toString());
                break;
            }
            
            case 3: {
                
                // A configured assigner class name is required; each of the three failures below
                // throws a ValidationException with its own error code and message key.
                String customFolderClassName = ot.getData().getMlCustomFolderClassName();
                if (customFolderClassName == null) {
                    throw ValidationException.
                            getOne(ASErrorCode.INVALID_STATE,
                                   this,
                                   TranslationBuilderMsg.getMsgObject(
                                    TranslationBuilderMsg.OT_CUSTOM_FOLDER_WITH_NO_PATH_ASSIGNER, 
                                    ot.getName()));
                }

                // The class is created by reflection from the name on the object type and must
                // implement ITranslationPathAssigner; a null result counts as failure to
                // instantiate.
                ITranslationPathAssigner pathAssigner = (ITranslationPathAssigner)
                                ReflectionUtil.newInstance(customFolderClassName, 
                                                           ITranslationPathAssigner.class);          
                if (pathAssigner == null) {
                    throw ValidationException.
                                getOne(ASErrorCode.INSTANTIATION_ERROR,
                                       this,
                                       TranslationBuilderMsg.getMsgObject(
                                        TranslationBuilderMsg.FAILED_TO_INSTANTIATE_PATH_ASSIGNER, 
                                        ot.getName()));
                }
                    
                // The assigner sees the source object, the partly initialised translation and the
                // target locale ref. Its non-null result replaces the logical path outright,
                // rather than being appended to it.
                String logicalPath = pathAssigner.getLogicalPath(getSourceManagedObject(), 
                                                                 translation, 
                                                                 getLocaleRef());
                if (logicalPath == null) {
                    throw ValidationException.
                                getOne(ASErrorCode.INVALID_PARAMETER,
                                       this,
                                       TranslationBuilderMsg.getMsgObject(
                                        TranslationBuilderMsg.PATH_ASSIGNER_RETURNED_NULL, 
                                        ot.getName()));
                }
                             
                translation.setLogicalPath(logicalPath);
                            
                break;
            }
        }
    }

    protected void setAssetExternalIdentifier(ManagedObject translation) {
        // Translations never inherit an external identifier from the source; each one starts
        // without one.
        translation.setAssetExternalIdentifier(null);
    }

    protected void setAssetExternalModDate(ManagedObject translation)
    throws ValidationException
    {
        // The external modification date is cleared for the same reason as the identifier.
        translation.setAssetExternalModDate(null);
    }

    protected void setPublishDate(ManagedObject translation) 
    throws ApplicationException,
           ValidationException
    {
        ObjectType ot = getSourceObjectType();
        // Publish dates are kept only when the object type shares schedules; otherwise the clone's
        // date is cleared. setUnpublishDate applies the same flag to the unpublish date.
        if (! ot.getData().getMlShareSchedules()) {
            translation.setPublishDate(null);
        }
    }
    
    protected void setUnpublishDate(ManagedObject translation) 
    throws ApplicationException,
           ValidationException
    {
        ObjectType ot = getSourceObjectType();
        if (! ot.getData().getMlShareSchedules()) {
            translation.setUnpublishDate(null);
        }
    }
}
