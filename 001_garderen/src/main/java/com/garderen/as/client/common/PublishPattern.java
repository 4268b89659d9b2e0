package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The settings of a publish: republish, fail-fast and expansion flags,
 * and the approval policy.
 */
public interface PublishPattern {

    /*
    @return True if any one selected object would be republished
    @return False if every selected object would be replaced in the target(s)
    */
    static final boolean REPUBLISH_DEFAULT = true;

    /*
    @return True if the first error returned by the target(s) ends the processing
    @return False if any additional errors are suppressed
    */
    static final boolean FAIL_FAST_DEFAULT = true;

    /*
    @return True if the primary expansion is performed
    @return False if the primary expansion is skipped
    */
    static final boolean EXPAND_PRIMARIES_DEFAULT = true;

    /*
    @return True if the secondary expansion is performed
    @return False if the secondary expansion is skipped
    */
    static final boolean EXPAND_SECONDARIES_DEFAULT = true;

    /*
    @return True if the label expansion is performed
    @return False if the label expansion is skipped
    */
    static final boolean EXPAND_LABELS_DEFAULT  = true;

    /**
    * Convenience method to get the value of republish.
    *
    * @return True if any one selected object would be republished
    * @return False if every selected object would be replaced in the target(s)
    */
    boolean isRepublish();


    /**
    * Convenience method to get the value of failFast.
    *
    * @return True if the first error returned by the target(s) ends the processing
    * @return False if any additional errors are suppressed
    */
    boolean isFailFast();


    /**
    * Convenience method to get the value of expandPrimaries.
    *
    * @return True if the primary expansion is performed
    * @return False if the primary expansion is skipped
    */
    boolean isExpandPrimaries();


    /**
    * Convenience method to get the value of expandSecondaries.
    *
    * @return True if the secondary expansion is performed
    * @return False if the secondary expansion is skipped
    */
    boolean isExpandSecondaries();


    /**
    * Convenience method to get the value of expandLabels.
    *
    * @return True if the label expansion is performed
    * @return False if the label expansion is skipped
    */
    boolean isExpandLabels();


    /**
    * Returns the approval policy.
    */
    ApprovalPolicy getApprovalPolicy();


    /**
    * Item is the interface for an item that is subject to a publish. It describes
    * a managed object without its actions.
    */
    interface Item {

        /**
        * Returns the MO's reference.
        *
        * @return the contentManagementID.
        */
        ManagedObjectVCMRef getContentManagementId();


        /**
        * Returns the MO's name.
        *
        * @return the name.
        */
        String getName();


        /**
        * Returns the MO's typeID.
        *
        * @return the typeID.
        */
        ObjectTypeRef getObjectTypeId();


        /**
        * Returns the MO's publish status.
        *
        * @return the publishStatus.
        */
        PublishStatus getPublishStatus();


        /**
        * Returns the MO's versioning status.
        *
        * @return the managedObjectStatus.
        */
        ManagedObjectStatus getManagedObjectStatus();


        /**
        * Returns the MO's publishDate.
        *
        * @return the publishDate.
        */
        Date getPublishDate();


        /**
        * Returns the MO's unpublishDate.
        *
        * @return the unpublishDate.
        */
        Date getUnpublishDate();


        /**
        * Returns the items referenced by this MO.
        *
        * @return the references.
        */
        List<Item> getReferences();


        /**
        * Returns the MO's values in a map.
        *
        * @return the data.
        */
        Map<String, Object> getData();

    }
}
