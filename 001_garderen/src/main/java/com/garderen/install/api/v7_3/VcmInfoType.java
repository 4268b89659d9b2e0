package com.garderen.install.api.v7_3;

/**
 * The vcm-info element of a 7.3 install: the same settings as the current one.
 */
public class VcmInfoType extends com.garderen.install.api.current.VcmInfoType
{
}
