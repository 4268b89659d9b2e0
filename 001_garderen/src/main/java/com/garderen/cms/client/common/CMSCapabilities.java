/*
 * Supplies exact role name strings for CMS, workflow and PWS roles, spaces and capitalization
 * included; a comparison against these matches only names spelled identically.
 */
package com.garderen.cms.client.common;

public class CMSCapabilities
{
	//CMS Roles
    public static final String CMS_ADMINISTRATOR_ROLE = "VCM Administrator";
    public static final String CMS_USER_ROLE          = "VCM User";
    public static final String CMS_CONTRIBUTOR_ROLE   = "VCM Contributor";

	//Workflow Roles
    public static final String WF_ADMINISTRATOR_ROLE  = "VCM Workflow Administrator";
    public static final String WF_REQUESTER_ROLE      = "VCM Workflow Requester";    
    public static final String WF_PARTICIPANT_ROLE    = "VCM Workflow Participant";
    public static final String WF_AUTHOR_ROLE         = "VCM Workflow Author";    

    //PWS Roles	
    public static final String PWS_ADMINISTRATOR_ROLE = "PWS Administrator";	
    
    /**
     * Private constructor keeps this constants-only class from being instantiated.
     */
    private CMSCapabilities() {};
}
