package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.common.util.mlc.TranslationBuilderMsg;
import com.garderen.authz.client.AccessControlList;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Represents a builder to construct custom managed objects with overwritten method
 * for object properties. The <code>ManagedObjectBuilder</code> is an abstract class
 * and all subclasses must implement <code>constructObjectCreator()</code> to provide
 * an object creator, which is used to create the custom managed object.   
 *
 */
public abstract class ManagedObjectBuilder implements IManagedObjectInitializer
{
    private static final long serialVersionUID = -675406016949011642L;
    
    /**
     * Built lazily by getObjectCreator. Every setter of this builder forwards to this one
     * instance, so all settings made before build() end up on the same creator.
     */
    private ManagedObjectCreator objectCreator;
    private Locale userLocale;
    /**
     * Becomes true once build() has committed a cloned targeting rule. That rule is already
     * persisted even if creating the main object fails later.
     */
    private boolean hasCommittedChildren = false;
    
    /**
     * By default the targeting rule is cloned and the external asset reference is not.
     */
    private boolean cloneTargetingRule = true;    
    private boolean cloneExternalAsset = false;
    
    /**
     * Sets the value of the flag indicating if the source object's targeting rule will be clone.
     *
     * @param cloneTargetingRule {@code boolean} value controlling if a targeting rule has to be cloned with the managed object. 
     */    
    public void setCloneTargetingRule(boolean cloneTargetingRule) {
        this.cloneTargetingRule = cloneTargetingRule;
    }
    
    /**
     * Sets the value of the flag indicating if the source object's external asset reference will be clone.
     *
     * @param cloneExternalAsset {@code boolean} value controlling if an external asset reference has to be cloned with the managed object.  
     */    
    public void setCloneExternalAsset(boolean cloneExternalAsset) {
        this.cloneExternalAsset = cloneExternalAsset;
    }    
 
    public boolean getHasCommittedChildren() {
        return hasCommittedChildren;
    }        
    public void setHasCommittedChildren(boolean hasCommittedChildren) {
        this.hasCommittedChildren = hasCommittedChildren;
    }    
    
    /**
     * Message locale used in one or application runtime or validation messages. 
     * @return User locale to be used for error and warning messages. 
     */
    public Locale getUserLocale() {
        return userLocale;
    }

    /** 
     * Sets the user locale for runtime and validation error locales.
     * @param userLocale locale to use for error and warning messages.
     */
    public void setUserLocale(Locale userLocale) {
        this.userLocale = userLocale;
    }    
    
    /**
     * Constructor. 
     */
    public ManagedObjectBuilder() {
        // Messages use the JVM default locale until setUserLocale replaces it.
        userLocale = Locale.getDefault();
    }
    
    /**
     * Constructs and returns an object creator which must be a subclass of {@code ManagedObjectCreator}. 
     * @return {@code ManagedObjectCreator}  
     */
    protected abstract ManagedObjectCreator constructObjectCreator();
    
    /**
     * Returns an existing object creator or constructs a new object creator. {@code constructObjectCreator} is used
     * to construct a new object creator.
     *
     * @return {@code ManagedObjectCreator}  
     */
    protected ManagedObjectCreator getObjectCreator() {
        // Creating the creator here rather than in the constructor means constructObjectCreator
        // runs on a fully constructed subclass instance.
        if (objectCreator==null) {            
            objectCreator = constructObjectCreator();   
        }
        return objectCreator;
    }

    /**
     * Sets the reference to object to be used as source for clone managed object.
     * 
     * @param sourceRef {@code ManagedObjectVCMRef} 
     */        
    public void setSourceRef(ManagedObjectVCMRef sourceRef) {
        getObjectCreator().setSourceRef(sourceRef);
    }
    
    /**
     * Gets the reference to the object that is used as a source for cloning managed object.    
     * 
     * @return {@code ManagedObjectVCMRef} 
     */    
    public ManagedObjectVCMRef getSourceRef() {
        return getObjectCreator().getSourceRef();
    }
    
    /**
     * Returns the source managed object.
     * @return the source {@code ManagedObject} to be cloned.
     * @throws ApplicationException If an application error occurred when getting the source object.
     * @throws ValidationException if data validation fails.
     */
    public ManagedObject getSourceManagedObject() throws ApplicationException, ValidationException {
        return getObjectCreator().getSourceManagedObject();
    }
    
    /**
     * Returns Object Type of the managed object being updated.
     * @return ObjectType value
     * @throws ApplicationException if unable to create object type.
     */
    public ObjectType getObjectType() throws ApplicationException, ValidationException {
        return getObjectCreator().getObjectType();
    }
    
    /**
     * Specifies an explicit object type to be used foe new managed object.
     * @param ot ObjectType
     */
    public void setObjectType(ObjectType ot) {
        getObjectCreator().setObjectType(ot);
    }
    
    /**
     * Builds a new {@code ManagedObject} object from a source {@code ManagedObject} object, 
     * reading property settings for a new {@code ManagedObject} object 
     * to be persisted from properties specified for the builder.
     * @return A {@code ManagedObject} object ready for persistence.
     * @throws ApplicationException If an application error occurred when getting the source object.
     * @throws ValidationException if data validation fails.
     * @throws AuthorizationException  
     */
    public ManagedObject build() throws ApplicationException, AuthorizationException, ValidationException {
        ManagedObject mo;
        ManagedObjectCreator creator = getObjectCreator();
        // The targeting rule is cloned and committed before the main object is created, because
        // the new object has to carry the committed rule's id.
        if (cloneTargetingRule) {         
            // A null source means nothing is cloned from an original, so there is no targeting
            // rule to copy.
            ManagedObject source = getSourceManagedObject();
            if (source!=null) {
                // clone targeting rule of the source object
                ManagedObjectVCMRef targetingRuleId = source.getTargetingRuleId();
                if (targetingRuleId!=null) {
                    // build before creating source clone so that we can reference its id
                    ManagedObjectBuilder trBuilder = BuilderFactory.getInstance(targetingRuleId);
                    // The rule gets its own builder from BuilderFactory, so its clone follows the
                    // same build() steps, including its own targeting rule handling.
                    ManagedObject tr = trBuilder.build();
                    tr.commit();
                    // This overwrites any targeting rule id set earlier through
                    // setTargetingRuleId, because both go to the same creator.
                    setTargetingRuleId(tr.getContentManagementId());
                    setHasCommittedChildren(true);
                } 
            }
        }
        // Clearing happens after all setters have run, so an external identifier or date set
        // explicitly on the builder is also dropped unless setCloneExternalAsset(true) was called.
        if (!cloneExternalAsset) {
            creator.setAssetExternalIdentifier(null);
            creator.setAssetExternalModDate(null);
        }
        // create a managed object with the first phase properties
        mo = creator.create();        
        // A null result from the creator is turned into an ApplicationException that carries the
        // source reference, so build() never returns null.
        if (mo==null) {
            throw ApplicationException.getOne(
                    ASErrorCode.UNKNOWN, this, TranslationBuilderMsg.getMsgObject(
                            "3", getSourceRef()));
        }
        // now update additional properties
        return update(mo);
    }     
    
    /**
     * Updates a new {@code ManagedObject}. Note that <code>build()</code> method calls <code>update</code> method to update the new
     * object before persisting it. Any custom updates that are added to the custom ManagedObject builder
     * should be made in the <code>update</code> method.
     * 
     * @param mo A {@code ManagedObject} to be updated.
     * @return A {@code ManagedObject} as the result of the update.
     * @throws ApplicationException if unable to set urls to mo.
     * @throws AuthorizationException  
     * @throws ValidationException if data validation fails.
     */
    protected ManagedObject update(ManagedObject mo) throws ApplicationException, AuthorizationException, ValidationException {
        // A new object may not reuse its source's FURL name. A matching name is cleared to null so
        // the creator's FURL policy can assign a fresh one.
        ManagedObject source = getSourceManagedObject();
        if (source!=null) {
            // clear furl name if it matches source
            String sourceFurlName = source.getFurlName();
            // A null or empty source FURL name cannot clash, so the comparison is skipped.
            if (!StringUtil.isEmpty(sourceFurlName)) {
                // If the new object has no FURL name, equals returns false and nothing changes.
                if (sourceFurlName.equals(mo.getFurlName()))
                    mo.setFurlName(null);
            }
        }  
        return mo;  
    }
    
    /**
     * Sets Access Control List for a new Managed Object.
     *
     * @param ACL A list of ACEs to be associated with a new Managed Object.  
     * If the {@code ACL} isn't defined, the new object receives the default ACL from the
     *               System Administration configuration.
     */
    public void setACL(AccessControlList ACL) {
        getObjectCreator().setACL(ACL);
    }

    /**
     * Sets the Ad Hoc Reference map for a new Managed Object.
     *
     * @param adHocReferencesMap an instance of the Ad Hoc Reference map
     */
    public void setAdHocReferencesMap(Map<String, Set<AdhocMoReferenceInstance>> adHocReferencesMap) {
        getObjectCreator().setAdHocReferencesMap(adHocReferencesMap);
    }

    /**
     * Sets the external asset identifier for a new Managed Object.
     *
     * @param assetExternalIdentifier {@code String} that represents the external asset identifier.
     */
    public void setAssetExternalIdentifier(String assetExternalIdentifier) {
        getObjectCreator().setAssetExternalIdentifier(assetExternalIdentifier);
    }

    /**
     * Sets the external asset modification date
     * for a new Managed Object.
     *
     * @param assetExternalModDate a {@code Date} object representing the external asset modification date.
     */
    public void setAssetExternalModDate(Date assetExternalModDate) {
        getObjectCreator().setAssetExternalModDate(assetExternalModDate);
    }

    /**
     * Sets a FURL name for a new Managed Object instead 
     * of the name based on the creator object name.
     *
     * @param furlName A {@code String} containing the FURL name that will be used for the new Managed Object.
     * @see com.garderen.as.client.common.builder.ManagedObjectFurlPolicy
     * @see #setObjectType(com.garderen.as.client.javabean.ObjectType)
     */
    public void setFurlName(String furlName) {
        getObjectCreator().setFurlName(furlName);
    }

    /**
     * Sets a {@code AsLocaleRef} with a value for a new Managed Object instead
     * of a value from associated Site Locale hierarchy.
     *
     * @param locale {@code AsLocaleRef} containing the locale.
     */
    public void setLocale(AsLocaleRef locale) {
        getObjectCreator().setLocale(locale);
    }    
    
    /**
     * Reports whether a logical path was explicitly given to the creator, as opposed to one taken
     * from the source.
     */
    public boolean isSetLogicalPath() {
        return getObjectCreator().isSetLogicalPath();
    }
    

    /**
     * Sets a logical path to the location where newly cloned Managed Object is to be stored.
     * The logical path should include folder paths and taxonomy node paths. 
     * @param logicalPath if set to null logical path is not used; otherwise {@code logicalPath} should have a valid format.
     * Uses {@code ClientUtil.createLogicalPath(String foldersPath, String taxonomiesPath)} to create logical path in a correct 
     * format with correct separators. 
     */
    public void setLogicalPath(String logicalPath) {
        getObjectCreator().setLogicalPath(logicalPath);
    }    

    
    /**
     * Sets the status to be assigned to a new Managed Object.
     * @param managedObjectStatus A {@code ManagedObjectStatus} containing representing the status that
     *                            is to be assigned to the new Managed Object.
     */
    public void setManagedObjectStatus(ManagedObjectStatus managedObjectStatus) {
        getObjectCreator().setManagedObjectStatus(managedObjectStatus);
    }

    /**
     * Sets whether or not new Managed Object cloned with source Managed Object should have 
     * independently created translations or not.
     * 
     * @param multilingual {@code boolean} containing the multilingual status.
     */
    public void setMultilingual(boolean multilingual) {
        getObjectCreator().setMultilingual(multilingual);
    }

    /**
     * Sets the publishing date for a new Managed Object.
     * @param publishDate A {@code Date} object representing the publishing date.
     */
    public void setPublishDate(Date publishDate){
        getObjectCreator().setPublishDate(publishDate);
    }

    /**
     * Sets whether translations of a new Managed Object can be shared with other Managed Objects
     * cloned from the source object.
     * 
     * @param sharableTranslations {@code boolean} containing the sharable translations flag.
     */
    public void setSharableTranslations(boolean sharableTranslations) {
        getObjectCreator().setSharableTranslations(sharableTranslations);
    }

    /**
     * Sets targeting ruling for a new Managed Object.
     *
     * @param targetingRuleId {@code ManagedObjectVCMRef} that is a reference to a targeting ruling to be associated with the Managed Object.
     */
    public void setTargetingRuleId(ManagedObjectVCMRef targetingRuleId){
        getObjectCreator().setTargetingRuleId(targetingRuleId);
    }

    /**
     * Sets translation group id for a new Managed Object.
     * Note that if you set the translation group id manually, afterwards you 
     * must call setSharableTranslations method to define the sharable translations flag 
     * of the new object. 
     * 
     * @param translationGroupId
     *            {@code TranslationGroupRef} that is reference to a translation
     *            group to be associated with the Managed Object.
     */
    public void setTranslationGroupId(TranslationGroupRef translationGroupId) {
        getObjectCreator().setTranslationGroupId(translationGroupId);
    }

    /**
     * Sets the unpublishing date for a new Managed Object.
     * @param unpublishDate A {@code Date} object representing the unpublishing date.
     */
    public void setUnpublishDate(Date unpublishDate) {
        getObjectCreator().setUnpublishDate(unpublishDate);
    }    
}
