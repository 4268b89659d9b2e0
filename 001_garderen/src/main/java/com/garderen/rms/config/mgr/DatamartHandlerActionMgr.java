package com.garderen.rms.config.mgr;

import com.garderen.cms.config.mgr.DBHandlerConfig;

/**
 * Action manager for the datamart database handler; all behaviour comes
 * from DBHandlerConfig.
 * 
 */
public class DatamartHandlerActionMgr extends DBHandlerConfig 
{
}
