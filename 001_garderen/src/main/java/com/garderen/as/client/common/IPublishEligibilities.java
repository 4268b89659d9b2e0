package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.Date;

/**
 * Decides from a managed object whether and when it may be published to a stage: its approval
 * status, its publish and unpublish dates, and whether these have changed.
 */
public interface IPublishEligibilities {

    public boolean isStatusApproved(ManagedObject mo, String stageName) throws ApplicationException;

    public boolean hasStatusChanged(ManagedObject mo, String stageName) throws ApplicationException;

    public Date getPublishDate(ManagedObject mo, String stageName) throws ApplicationException;

    public boolean hasPublishDateChanged(ManagedObject mo, String stageName) throws ApplicationException;

    public Date getUnpublishDate(ManagedObject mo, String stageName) throws ApplicationException;

    public boolean hasUnpublishDateChanged(ManagedObject mo, String stageName) throws ApplicationException;
}
