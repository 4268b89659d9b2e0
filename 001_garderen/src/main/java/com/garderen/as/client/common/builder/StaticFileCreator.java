/*
 * Holds optional static file properties and copies them onto a target StaticFile, preferring each
 * value set here over the source file's. Setters raise an isSet flag along with the value.
 * initProperties runs the base copy first and then one init method per property. File contents are
 * not handed over directly: the chosen stream is read into a new StreamOps, and the target gets a
 * fresh stream over it.
 */
package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.StreamOpsInputStream;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public class StaticFileCreator extends ContentItemCreator implements
		IStaticFileInitializer {
	
	private static final long serialVersionUID = -2728010511097201777L;
	/**
	 * The flags tell a property set to null apart from one never set; only unset properties fall
	 * back to the source.
	 */
	private boolean isSetDeploymentType = false;
	private boolean isSetFileContents = false;
	private boolean isSetFileSourceName = false;
	private boolean isSetPlacementPath = false;
	private String deploymentType = null;
	private InputStream fileContents = null;
	private String fileSourceName = null;
	private String placementPath = null;

	public void setDeploymentType(String deploymentType) {
		this.isSetDeploymentType = true;
		this.deploymentType = deploymentType;
	}
	
	public void setFileContents(InputStream fileContents) {
		this.isSetFileContents = true;
		this.fileContents = fileContents;
	}
	
	public void setFileSourceName(String fileSourceName) {
		this.isSetFileSourceName = true;
		this.fileSourceName = fileSourceName;
	}
	
	public void setPlacementPath(String placementPath) {
		this.isSetPlacementPath = true;
		this.placementPath = placementPath;
	}
	
	public ObjectType getObjectType() throws ApplicationException, ValidationException {
		// Stores the type found under the name StaticFile on every call, replacing any earlier
		// setObjectType, before the base getter runs.
		setObjectType(ObjectType.findByName("StaticFile"));
		return super.getObjectType();
	}
	
	/**
	 * Used to initialize the properties of the target object with those from the
	 * given source object.
	 *
	 * @param source
	 *            The source from which to clone properties, a type of
	 *            StaticFile.
	 * @param target
	 *            The object to clone the properties, a type of StaticFile.
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 */
	protected void initProperties(ManagedObject source, ManagedObject target) 
		throws ApplicationException, AuthorizationException, ValidationException {
		super.initProperties(source, target);
		// Both objects must be StaticFile or the casts throw. The source may be null, in which
		// case every property takes this creator's value; the target must not be null.
		StaticFile sourceSF = (StaticFile) source;
		StaticFile targetSF = (StaticFile) target;
		initName(sourceSF, targetSF);
		initDeploymentType(sourceSF, targetSF);
		initDescription(sourceSF, targetSF);
		initFileContents(sourceSF, targetSF);
		initFileSourceName(sourceSF, targetSF);
		initPlacementPath(sourceSF, targetSF);
	}

	protected void initDeploymentType(StaticFile source, 
		StaticFile target) {
		target
			.setDeploymentType(!isSetDeploymentType && source != null ? source
				.getDeploymentType()
				: this.deploymentType);
	}

	protected void initDescription(StaticFile source, 
		StaticFile target) {
		target.setDescription(!isSetDescription && source != null ? source
			.getDescription() : this.description);
	}
	
	protected void initFileContents(StaticFile source, 
		StaticFile target) throws ApplicationException, ValidationException {
		InputStream sourceContents = null;
		InputStream cloneContents = null;
		try {
			// Picks the stream by the same rule as the other properties: this creator's stream
			// once set, otherwise the source's.
			sourceContents = !isSetFileContents && source != null ? source.getFileContents() : this.fileContents;
			if (sourceContents != null) {
				// The stream is uploaded into a new StreamOps, so the target does not share the
				// chosen stream, which is closed below.
				StreamOps streamOps = new StreamOps();
				streamOps.uploadStream(sourceContents);
				cloneContents = new StreamOpsInputStream(streamOps);
			}
			// A null choice leaves the target with null contents.
			target.setFileContents(cloneContents);
		} finally {
			// Runs even if the upload throws. It also closes a stream given to setFileContents, so
			// that stream cannot be read again by a later initProperties call.
			IOUtils.closeQuietly(sourceContents);
		}
	}
	
	protected void initFileSourceName(StaticFile source, 
		StaticFile target) {
		target.setFileSourceName(!isSetFileSourceName && source != null ? source
			.getFileSourceName()
			: this.fileSourceName);
	}

	protected void initName(StaticFile source, 
		StaticFile target) throws ApplicationException {
		// Uses the inherited isSetName and name, as initDescription does with its inherited pair.
		target.setName(!isSetName && source != null ? source.getName() : this.name);
	}
	
	protected void initPlacementPath(StaticFile source, 
		StaticFile target) {
		target
			.setPlacementPath(!isSetPlacementPath && source != null ? source
				.getPlacementPath()
				: this.placementPath);
	}
	
}
