/*
 * Exposes the static table operations inherited from WfPWSServiceFilesBase under a Dao name,
 * adding nothing of its own.
 */
package com.garderen.cms.server.dao;

public class WfPWSServiceFilesDao extends WfPWSServiceFilesBase
{
}
