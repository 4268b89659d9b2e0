package com.garderen.soap.server;

/**
 * Holds a capsule as a value in the session cache and
 * acts as the intermediary that caches and uncaches the
 * actual object stub.
 */
public interface ICachlet
{
   public ICapsule getCapsule();
   public void setCapsule( ICapsule capsule );
}
