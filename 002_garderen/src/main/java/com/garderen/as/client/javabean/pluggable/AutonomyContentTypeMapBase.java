/*
 * Abstract base that hands a new AutonomyContentTypeMapData to UnmanagedObject, so each map starts
 * with its own data object.
 */
package com.garderen.as.client.javabean.pluggable;

import com.garderen.as.client.common.AutonomyContentTypeMapData;
import com.garderen.as.client.javabean.UnmanagedObject;

import java.io.Serializable;

public abstract class AutonomyContentTypeMapBase extends UnmanagedObject implements Serializable {

	public AutonomyContentTypeMapBase() {
		super(new AutonomyContentTypeMapData());
	}

}
