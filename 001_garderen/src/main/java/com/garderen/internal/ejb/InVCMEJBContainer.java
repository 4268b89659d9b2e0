package com.garderen.internal.ejb;

/**
 * Marker class: it is on the class path of the server (the jar garderen-server.jar that the server's
 * start command and the server test load) and of no other program, so code that can load it runs
 * inside the server. VgnSystemProps.isInsideVCMEAR() tests for it by name.
 */
public final class InVCMEJBContainer
{
	private InVCMEJBContainer()
	{
	}
}
