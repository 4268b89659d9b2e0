/*
 * Receives feature problems at three severities, each as either a ready VCMFeatureException or a
 * MsgObject; since every method may throw VCMFeatureException, the handler decides whether a
 * report stops the caller.
 */
package com.garderen.as.ui.cm.ctm.shared.features;

import com.garderen.util.MsgObject;

import java.io.Serializable;

public abstract interface IVCMXmlFeatureErrorHandler extends Serializable
{
  public abstract void warning(VCMFeatureException ex)
    throws VCMFeatureException;

  public abstract void warning(MsgObject msg)
    throws VCMFeatureException;

  public abstract void error(VCMFeatureException ex)
    throws VCMFeatureException;

  public abstract void error(MsgObject msg)
    throws VCMFeatureException;

  public abstract void fatalError(VCMFeatureException ex)
    throws VCMFeatureException;

  public abstract void fatalError(MsgObject msg)
    throws VCMFeatureException;
}
