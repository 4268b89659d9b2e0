/*
 * Builds static files by routing every property setter to a StaticFileCreator. After the base
 * update step, it can also rename the built file and its placement path. Each rename either asks
 * NameUtil for a unique value or, when a naming suffix is present, inserts "-" plus the suffix
 * before the extension.
 */
package com.garderen.as.client.common.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.common.util.clone.NameUtil;

import java.io.InputStream;

/**
 * Builder for static files.
 * Extends ContentItemBuilder
 *
 */
public class StaticFileBuilder extends ContentItemBuilder implements
		IStaticFileInitializer {
	
	private static final long serialVersionUID = -5464230116358488521L;
	/**
	 * Both default to false, so update leaves the name and placement path untouched until
	 * setUpdateFileName is called.
	 */
	protected boolean updateName = false;
	protected boolean updatePlacementPath = false;
	
	public void setUpdateFileName(boolean updateName, boolean updatePlacementPath) {
		this.updateName = updateName;
		this.updatePlacementPath = updatePlacementPath;
	}
	
	@Override
	public StaticFile build() throws ApplicationException, AuthorizationException, ValidationException {
		return (StaticFile) super.build();
	}
	
	@Override
	protected StaticFile update(ManagedObject mo)
			throws ApplicationException, AuthorizationException,
			ValidationException {
		StaticFile sf = (StaticFile) super.update(mo);
		String logicalPath = sf.getLogicalPath();
		// The name changes only when the file has a logical path and updateName is set.
		if (logicalPath != null && updateName) {
			String fileName = sf.getName();
			String newFileName;
			if (StringUtil.isEmpty(getNamingSuffix())) {
				newFileName = NameUtil.getUniqueFileName(fileName, logicalPath, getUserLocale());
			} else {
				// With suffix copy, logo.png becomes logo-copy.png and README becomes README-copy.
				int lastIndex = fileName.lastIndexOf(".");
				if (lastIndex > -1) {
					newFileName = fileName.substring(0, lastIndex) + "-" + getNamingSuffix() + fileName.substring(lastIndex);
				} else {
					newFileName = fileName + "-" + getNamingSuffix();
				}
			}
			sf.setName(newFileName);
		}
		// Unlike the name, the placement path gets no logical path check, and in the suffix branch
		// it must be non-null.
		if (updatePlacementPath) {
			String placementPath = sf.getPlacementPath();
			String newPlacementPath;
			if (StringUtil.isEmpty(getNamingSuffix())) {
				newPlacementPath = NameUtil.getUniquePlacementPath(placementPath, getUserLocale());
			} else {
				// A dot counts as an extension only when it follows the last slash. So
				// /img.v2/logo becomes /img.v2/logo-copy, and /img/logo.png becomes
				// /img/logo-copy.png.
				int lastIndex = placementPath.lastIndexOf(".");
				if (lastIndex > placementPath.lastIndexOf("/")) {
					newPlacementPath = placementPath.substring(0, lastIndex) + "-" + getNamingSuffix() + placementPath.substring(lastIndex);
				} else {
					newPlacementPath = placementPath + "-" + getNamingSuffix();
				}
			}
			sf.setPlacementPath(newPlacementPath);
		}
		return sf;
	}
	
	public StaticFile getSourceManagedObject() throws ApplicationException, ValidationException {
		return (StaticFile) getObjectCreator().getSourceManagedObject();
	}
	
	@Override
	protected ManagedObjectCreator constructObjectCreator() {
		return new StaticFileCreator();
	}
	
	@Override
	protected StaticFileCreator getObjectCreator() {
		// The cast holds as long as the creator came from constructObjectCreator, which returns a
		// StaticFileCreator.
		return (StaticFileCreator) super.getObjectCreator();
	}

	@Override
	public void setDeploymentType(String deploymentType) {
		// The builder keeps no state for these setters; the creator records each value together
		// with its set flag.
		getObjectCreator().setDeploymentType(deploymentType);
	}

	@Override
	public void setDescription(String description) {
		getObjectCreator().setDescription(description);
	}

	@Override
	public void setFileContents(InputStream fileContents) {
		getObjectCreator().setFileContents(fileContents);
	}

	@Override
	public void setFileSourceName(String fileSourceName) {
		getObjectCreator().setFileSourceName(fileSourceName);
	}

	@Override
	public void setName(String name) {
		getObjectCreator().setName(name);
	}

	@Override
	public void setPlacementPath(String placementPath) {
		getObjectCreator().setPlacementPath(placementPath);
	}
	
	@Override
	protected boolean getCloneChannelAssociationsDefault() {
		// Boolean.getBoolean reads a JVM system property and is true only when that property
		// exists and equals true, ignoring case, so the default is false.
		return Boolean.getBoolean("com.garderen.cloner.userTypes.cloneChannelAssociationsDefault");
	}
}
