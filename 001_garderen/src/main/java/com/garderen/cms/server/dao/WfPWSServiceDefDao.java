/*
 * Exposes the static table operations inherited from WfPWSServiceDefBase under a Dao name, adding
 * nothing of its own.
 */
package com.garderen.cms.server.dao;

public class WfPWSServiceDefDao extends WfPWSServiceDefBase
{
}
