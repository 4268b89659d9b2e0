package com.garderen.pws.server;

import com.garderen.pws.client.data.IDataContainer;
import com.garderen.pws.client.data.IDataManager;
import com.garderen.pws.client.data.IScalarValue;

import java.io.Serializable;

/**
 * Creates the process data the engine takes (PWS caches the one the engine hands out).
 */
public class PwsDataManager implements IDataManager, Serializable
{
	private static final long serialVersionUID = 1L;

	public IDataContainer createDataContainer() { return new PwsDataContainer(); }

	public IScalarValue createScalarValue() { return new PwsScalarValue(); }
}
