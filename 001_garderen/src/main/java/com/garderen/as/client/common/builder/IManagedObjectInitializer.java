package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.authz.client.AccessControlList;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * Provides methods for setting of a new managed object's attributes. These attributes
 * are common among all managed object types.
 *
 */
public interface IManagedObjectInitializer extends Serializable {
    /**
     * Sets Access Control List for a new Managed Object.
     *
     * @param ACL A list of ACEs to be associated with a new Managed Object.  
     * If the {@code ACL} isn't defined, the new object receives the default ACL from the
     *               System Administration configuration.
     */
    public void setACL(AccessControlList ACL);

    /**
     * Sets the Ad Hoc Reference map for a new Managed Object.
     *
     * @param adHocReferencesMap an instance of the Ad Hoc Reference map
     */
    public void setAdHocReferencesMap(Map<String, Set<AdhocMoReferenceInstance>> adHocReferencesMap);

    /**
     * Sets the external asset identifier for a new Managed Object.
     *
     * @param assetExternalIdentifier {@code String} that represents the external asset identifier.
     */
    public void setAssetExternalIdentifier(String assetExternalIdentifier);

    /**
     * Sets the external asset modification date
     * for a new Managed Object.
     *
     * @param assetExternalModDate a {@code Date} object representing the external asset modification date.
     */
    public void setAssetExternalModDate(Date assetExternalModDate);

    /**
     * Sets a FURL name for a new Managed Object instead 
     * of the name based on the creator object name.
     *
     * @param furlName A {@code String} containing the FURL name that will be used for the new Managed Object.
     * @see com.garderen.as.client.common.builder.ManagedObjectFurlPolicy
     */
    void setFurlName(String furlName);

    /**
     * Sets a {@code AsLocaleRef} with a value for a new Managed Object instead
     * of a value from associated Site Locale hierarchy.
     *
     * @param locale {@code AsLocaleRef} containing the locale.
     */
    void setLocale(AsLocaleRef locale);

    /**
     * Sets a logical path to the location where newly cloned Managed Object is to be stored.
     * The logical path should include folder paths and taxonomy node paths. 
     * @param logicalPath if set to null logical path is not used; otherwise {@code logicalPath} should have a valid format.
     * Uses {@code ClientUtil.createLogicalPath(String foldersPath, String taxonomiesPath)} to create logical path in a correct format 
     * with correct separators. 
     */
    public void setLogicalPath(String logicalPath);    
    
    /**
     * Sets the status to be assigned to a new Managed Object.
     * @param managedObjectStatus A {@code ManagedObjectStatus} containing representing the status that
     *                            is to be assigned to the new Managed Object.
     */
    public void setManagedObjectStatus(ManagedObjectStatus managedObjectStatus);

    /**
     * Sets whether or not new Managed Object cloned with source Managed Object should have 
     * independently created translations or not.
     * 
     * @param multilingual {@code boolean} containing the multilingual status.
     */
    public void setMultilingual(boolean multilingual);

    /**
     * Sets the publishing date for a new Managed Object.
     * @param publishDate A {@code Date} object representing the publishing date.
     */
    public void setPublishDate(Date publishDate);

    /**
     * Sets whether translations of a new Managed Object can be shared with other Managed Objects
     * cloned from the source object.
     * 
     * @param sharableTranslations {@code boolean} containing the sharable translations flag.
     */
    void setSharableTranslations(boolean sharableTranslations);

    /**
     * Sets targeting ruling for a new Managed Object.
     *
     * @param targetingRuleId {@code ManagedObjectVCMRef} that is a reference to a targeting ruling to be associated with the Managed Object.
     */
    public void setTargetingRuleId(ManagedObjectVCMRef targetingRuleId);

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
    void setTranslationGroupId(TranslationGroupRef translationGroupId);

    /**
     * Sets the unpublishing date for a new Managed Object.
     * @param unpublishDate A {@code Date} object representing the unpublishing date.
     */
    public void setUnpublishDate(Date unpublishDate);
}
