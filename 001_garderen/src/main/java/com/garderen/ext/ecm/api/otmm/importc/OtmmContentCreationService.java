package com.garderen.ext.ecm.api.otmm.importc;

import com.garderen.ext.ecm.api.common.importc.EcmContentCreationService;
import com.garderen.ext.ecm.api.otmm.ds.OtmmMetadataElements;

/**
 * The content creation service of an OTMM repository.
 */
public interface OtmmContentCreationService extends EcmContentCreationService {

	OtmmMetadataElements getMetadataElements();
}
