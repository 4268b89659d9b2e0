/*
 * Adds nothing to ConfigFileBase; its static helpers can be called under this name.
 */
package com.garderen.config.server.dao;

public class ConfigFileDao extends ConfigFileBase
{
}
