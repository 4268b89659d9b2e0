package com.garderen.as.ui.common.util;

/**
 * Marks an object that is carried along when a console session is transferred between web
 * contexts (see ContextUtils.getTransferables). It declares no members.
 */
public interface Transferable
{
}
