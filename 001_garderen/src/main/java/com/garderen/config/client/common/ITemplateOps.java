package com.garderen.config.client.common;

/**
 * @exclude
 */
public interface ITemplateOps {
	
	/**
	 * Template Operations
	 * @param fullTemplateName - The fully qualified name of the template.
	 * @param sObj - The ITemplateSupportObj which contains all the
	 * variable substitution values that are not accessible through
	 * the ConfigSpaceCS or through System Properties.
	 * @return CfgTemplateResult - The result object containing error codes
	 * and the completed template String.
	 */
	public CfgTemplateResult processTemplate(String fullTemplateName, ITemplateSupportObj sObj) throws ConfigException;
	
	/**
	 * Sets the IConfigSpaceCS used by this object.
	 */
	public void setIConfigSpace(IConfigSpaceCS cfgSpaceCS);
}
