package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.ObjectLabelLocalizedData;
import com.garderen.as.client.common.ObjectLabelMemberData;
import com.garderen.as.client.common.ObjectLabelPropertyData;
import com.garderen.as.client.common.ref.ObjectLabelRef;

/**
 * Provides methods for setting of a new ObjectLabel's attributes.
 *
 */
public interface IObjectLabelInitializer extends IManagedObjectInitializer {
    /**
     * Sets a description for new ObjectLabel.
     * @param description {@code String} containing the description for the new ObjectLabel.
     */
    public void setDescription(String description);
    
    /**
     * Sets a name for new ObjectLabel.
     * @param name {@code String} containing the name for the new ObjectLabel.
     */
    public void setName(String name);
    
    /**
     * Sets a member data for the parent ObjectLabel for the new ObjectLabel.
     * @param memberData {@code array} containing the memeber data.
     */
    public void setMemberData(ObjectLabelMemberData[] memberData);
    
    /**
     * Sets a reference data for the parent ObjectLabel for the new ObjectLabel.
     * @param parentLabel {@code ObjectLabelRef} containing the reference data to a label object.
     */
    public void setParentLabel(ObjectLabelRef parentLabel);
    
    /**
     * Sets a localized data for the ObjectLabel.
     * @param localizedData {@code array} containing the localized data.
     */
    public void setLocalizedData(ObjectLabelLocalizedData[] localizedData);
    
    /**
     * Sets property data for the ObjectLabel.
     * @param propertyData {@code array} containing the property data.
     */
    public void setPropertyData(ObjectLabelPropertyData[] propertyData);
}
