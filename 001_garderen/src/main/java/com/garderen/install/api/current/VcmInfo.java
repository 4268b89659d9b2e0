package com.garderen.install.api.current;

/**
 * The vcm-info element of the install parameters.
 */
public class VcmInfo extends VcmInfoType
{
}
