package com.garderen.as.server.pluggable.service.content;

import com.garderen.ext.ecm.api.common.ds.EcmContext;

import java.util.Map;

/**
 * The result maps a type to that type's status entries.
 */
public interface IEcmProvider {

	/**
	 * Import the selected items
	 * @param ctx
	 * @param importable
	 * @return Map of Status by Type.
	 */
	Map<String, Map<String, String>> importSelectedItemsWithStatus(
			EcmContext ctx, Importable importable);
}
