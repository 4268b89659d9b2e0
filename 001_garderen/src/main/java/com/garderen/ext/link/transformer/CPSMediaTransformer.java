/*
 * Media transformer whose object, embed and img mappings all have empty bodies, so each call
 * returns at once without touching the attribute map or throwing.
 */
package com.garderen.ext.link.transformer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

public class CPSMediaTransformer extends MediaTransformer {

	private static final long serialVersionUID = -5846761489809771640L;

	@Override
	public void mapObjectTag(Map<String, Object> attributeMap, String Tag) throws ApplicationException,
			ValidationException {
		
	}

	@Override
	public void mapEmbedTag(Map<String, Object> attributeMap, String Tag) throws ApplicationException,
			ValidationException {

	}

	@Override
	public void mapImgTag(Map<String, Object> attributeMap, String Tag) throws ApplicationException,
			ValidationException {
	}

}
