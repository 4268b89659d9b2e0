package com.garderen.ext.ecm.api.otmm;

/**
 * The kinds of OTMM object.
 */
public class OtmmObject {

	public enum Type {
		OTMM_FOLDER, OTMM_ASSET
	}
}
