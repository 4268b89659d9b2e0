/*
 * Declares auto-publish queue operations on AutoPublishItem records: enlisting, delisting,
 * relisting, finding, resuming, recreating and bulk updating. Items link a managed object, an
 * AutoPublisher, a job ObjectId and an AutoPublishItemStatus, and the finders filter on each of
 * these. Every method declares ApplicationException, AuthorizationException and
 * ValidationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public interface IAutoPublishItemOps extends IOps
{

    public final static String MAPPED_NAME = "AutoPublishItemOps";

    /**
     * enlist is overloaded: this form takes and returns an AutoPublishItem, while the
     * ManagedObject form returns nothing.
     */
    public AutoPublishItem enlist(AutoPublishItem apItem)
        throws ApplicationException, AuthorizationException,
        ValidationException;

    /**
     * The batch form takes an array and returns an int instead of the items.
     */
    public int enlistBatch(AutoPublishItem[] apItems)
        throws ApplicationException, AuthorizationException,
        ValidationException;

    /**
     * delist is overloaded on what is removed by: an AutoPublishItem, a ManagedObject or an
     * AutoPublisher; delistAll takes no filter.
     */
    public void delist(AutoPublishItem apItem) throws ApplicationException,
        AuthorizationException, ValidationException;

    public void delist(ManagedObject obj) throws ApplicationException,
        AuthorizationException, ValidationException;

    public void delist(AutoPublisher apPublisher)
        throws ApplicationException, AuthorizationException,
        ValidationException;

    public void delistAll() throws ApplicationException,
        AuthorizationException, ValidationException;

    public void enlist(ManagedObject obj) throws ApplicationException,
        AuthorizationException, ValidationException;

    public void relist(ManagedObject obj) throws ApplicationException,
        AuthorizationException, ValidationException;

    /**
     * find takes an AutoPublishItem as the lookup value and returns one item, while findById looks
     * one up by its ObjectId.
     */
    public AutoPublishItem find(AutoPublishItem apItem)
        throws ApplicationException, AuthorizationException,
        ValidationException;

    public AutoPublishItem[] findAll() throws ApplicationException,
        AuthorizationException, ValidationException;

    /**
     * The finders by item, publisher, job and status each return an array rather than a single
     * item.
     */
    public AutoPublishItem[] findByItem(ManagedObjectVCMRef obj)
        throws ApplicationException, AuthorizationException,
        ValidationException;

    public AutoPublishItem[] findByPublisher(AutoPublisher apPublisher)
        throws ApplicationException, AuthorizationException,
        ValidationException;

    public AutoPublishItem[] findByJob(ObjectId job)
        throws ApplicationException, AuthorizationException,
        ValidationException;

    public AutoPublishItem[] findByStatus(AutoPublishItemStatus status)
        throws ApplicationException, AuthorizationException,
        ValidationException;

    public void resume(AutoPublishItem autoPublishItem)
        throws ApplicationException, AuthorizationException,
        ValidationException;

    public AutoPublishItem findById(ObjectId apItemId)
        throws ApplicationException, AuthorizationException,
        ValidationException;

    /**
     * recreate takes a publisher and a Date and returns the resulting items as an array.
     */
    public AutoPublishItem[] recreate(AutoPublisher apPublisher, Date date)
        throws ApplicationException, AuthorizationException,
        ValidationException;

    /**
     * Notifications are set from an array of items and read back per AutoPublisher and user name.
     */
    public void setUnpublishNotifications(AutoPublishItem[] autoPublishItems)
        throws ApplicationException, AuthorizationException,
        ValidationException;

    public AutoPublishItem[] getUnpublishNotifications(AutoPublisher apPublisher, String user)
        throws ApplicationException, AuthorizationException,
        ValidationException;

    /**
     * Bulk update over an array of document ObjectIds, carrying the JobType, publisher, a boxed
     * Boolean for continuing on veto, the job and the target status.
     */
    public void _update(ObjectId docSet[], JobType opType, AutoPublisher apPublisher,
        Boolean continueOnVeto, ObjectId job, AutoPublishItemStatus status)
        throws ApplicationException, AuthorizationException,
        ValidationException;

    /**
     * Implicitly public static final, naming the server class as plain text.
     */
    static final String AS_OPS_LOGIC_LOCAL =
        "com.garderen.as.server.logic.autopublish.AutoPublishItemOpsLogic";

}
