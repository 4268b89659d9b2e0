package com.garderen.util;

import java.util.Date;

/**
 * Interface that defines the Version informationn for a subsystem
 *
 */
public interface IVersionInfo
{

    public String getMajorVersion();
    public String getMinorVersion();
    public String getRevision();
    public String getFullVersion();
    public Date getBuildTime();
    
 }
