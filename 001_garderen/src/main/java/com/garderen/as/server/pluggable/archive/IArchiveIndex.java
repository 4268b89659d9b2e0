package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.event.AsDeploymentEvent;

/**
 * Indexer side of an archive provider. Each call carries the properties of the deployment event
 * that triggered it. Other object types may arrive, and only ContentItems, EventItems and
 * StaticFiles need handling.
 */
public interface IArchiveIndex {

	/** Publish the ManagedObject to the index. Only ContentItems, EventItems and StaticFiles need to be published. */
	public void publish(ManagedObject managedObject, AsDeploymentEvent.DeploymentProperties properties) throws AuthorizationException, ApplicationException, ValidationException;

	/** Republish the ManagedObject to the index. Only ContentItems, EventItems and StaticFiles need to be
	 * republished. */
	public void republish(ManagedObject managedObject, AsDeploymentEvent.DeploymentProperties properties) throws AuthorizationException, ApplicationException, ValidationException;

	/** Unpublish the ManagedObject to the index. Only ContentItems, EventItems and StaticFiles need to be
	 * unpublished. */
	public void unpublish(ManagedObject managedObject, AsDeploymentEvent.DeploymentProperties properties) throws AuthorizationException, ApplicationException, ValidationException;
}
