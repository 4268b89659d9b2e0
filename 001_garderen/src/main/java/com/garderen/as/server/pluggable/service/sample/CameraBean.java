/*
 * Camera product bean that adds getters for camera-specific child elements of the parsed element,
 * looked up by tag name. Most getters read nested fields, which hold children that have their own
 * text-bearing children. A few read simple fields, which hold text-only children. newInstance
 * returns a CameraBean, so getBean on a camera bean builds camera beans.
 */
package com.garderen.as.server.pluggable.service.sample;

import java.util.Map;

/**
 * CameraBean
 */
public class CameraBean
	extends EcommerceBean
{
	/**
	 * Each constant is the literal XML tag name; lookups are case-sensitive and exact.
	 */
	public static final String MEMORY = "memory";
	public static final String DISPLAY = "display";
	public static final String AUDIO = "audio";
	public static final String LENS_SYSTEM = "lens-system";
	public static final String ENERGY_MANAGEMENT = "energy-management";
	public static final String VIDEO = "video";
	public static final String IMAGE_SENSOR = "image-sensor";
	public static final String FOCUSING = "focusing";
	public static final String FLASH = "flash";
	public static final String OPERATING_SYSTEM_AND_SOFTWARE = "operating-system-and-software";
	public static final String LIGHT_METERING = "light-metering";
	public static final String EXPOSURE_MODES = "exposure-modes";
	public static final String PHOTO_EFFECTS = "photo-effects";
	/**
	 * The capital S means that only a tag spelled "System-requirements" matches;
	 * "system-requirements" does not.
	 */
	public static final String SYSTEM_REQUIREMENTS = "System-requirements";
	public static final String TECHNICAL_DETAILS = "technical-details";
	public static final String PROCESSOR = "processor";
	public static final String PICTURE_MODE = "picture-mode";
	/**
	 * Also capitalized, so only "Sharpness" matches, not "sharpness".
	 */
	public static final String SHARPNESS = "Sharpness";
	public static final String CONNECTIVITY = "connectivity";
	public static final String LIGHT_EXPOSURE = "light-exposure";
	public static final String PICTURE_QUALITY = "picture-quality";
	public static final String ENVIRONMENTAL_CONDITIONS = "environmental-conditions";
	public static final String VIEWFINDER = "viewfinder";
	public static final String CAMERA = "camera";
	public static final String IMAGE_EDITING_AND_PLAYBACK = "image-editing-and-playback";
	
	/**
	 * Returns null when the tag is missing, and also when it holds plain text. For example,
	 * <memory>32MB</memory> goes into the simple fields, so this getter finds nothing.
	 */
	public Map<String, String> getMemory() {
		return getNestedFields().get(MEMORY);
	}

	public Map<String, String> getDisplay() {
		return getNestedFields().get(DISPLAY);
	}

	public Map<String, String> getAudio() {
		return getNestedFields().get(AUDIO);
	}

	public Map<String, String> getLensSystem() {
		return getNestedFields().get(LENS_SYSTEM);
	}

	public Map<String, String> getEnergyManagement() {
		return getNestedFields().get(ENERGY_MANAGEMENT);
	}

	public Map<String, String> getVideo() {
		return getNestedFields().get(VIDEO);
	}

	public Map<String, String> getImageSensor() {
		return getNestedFields().get(IMAGE_SENSOR);
	}

	public Map<String, String> getFocusing() {
		return getNestedFields().get(FOCUSING);
	}

	public Map<String, String> getFlash() {
		return getNestedFields().get(FLASH);
	}

	public Map<String, String> getOperatingSystemAndSoftware() {
		return getNestedFields().get(OPERATING_SYSTEM_AND_SOFTWARE);
	}

	/**
	 * Reads the simple fields; if light-metering has child elements instead of text, it is in the
	 * nested map and this returns null.
	 */
	public String getLightMetering() {
		return getSimpleFields().get(LIGHT_METERING);
	}

	public String getExposureModes() {
		return getSimpleFields().get(EXPOSURE_MODES);
	}

	public String getPhotoEffects() {
		return getSimpleFields().get(PHOTO_EFFECTS);
	}

	public Map<String, String> getSystemRequirements() {
		return getNestedFields().get(SYSTEM_REQUIREMENTS);
	}

	public Map<String, String> getTechnicalDetails() {
		return getNestedFields().get(TECHNICAL_DETAILS);
	}

	/**
	 * A processor element with child elements is stored as a nested field, so this getter returns
	 * null for it.
	 */
	public String getProcessor() {
		return getSimpleFields().get(PROCESSOR);
	}

	public String getPictureMode() {
		return getSimpleFields().get(PICTURE_MODE);
	}

	public String getSharpness() {
		return getSimpleFields().get(SHARPNESS);
	}

	public Map<String, String> getConnectivity() {
		return getNestedFields().get(CONNECTIVITY);
	}

	public Map<String, String> getLightExposure() {
		return getNestedFields().get(LIGHT_EXPOSURE);
	}

	public Map<String, String> getPictureQuality() {
		return getNestedFields().get(PICTURE_QUALITY);
	}

	public Map<String, String> getEnvironmentalConditions() {
		return getNestedFields().get(ENVIRONMENTAL_CONDITIONS);
	}

	public Map<String, String> getViewfinder() {
		return getNestedFields().get(VIEWFINDER);
	}

	public Map<String, String> getCamera() {
		return getNestedFields().get(CAMERA);
	}

	/**
	 * Simple field, unlike most camera sections, so the element is expected to contain only text.
	 */
	public String getImageEditingAndPlayback() {
		return getSimpleFields().get(IMAGE_EDITING_AND_PLAYBACK);
	}

	/**
	 * Because Bean's type parameter is fixed to EcommerceBean higher up, getBean on a CameraBean
	 * still has the static type EcommerceBean; callers cast to reach these getters.
	 */
	@Override
	protected CameraBean newInstance() {
		return new CameraBean();
	}
}
