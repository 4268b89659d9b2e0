package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

/**
 * The three-argument form uses the RequestContext given; the two-argument form leaves the choice
 * of context to the implementation.
 */
public interface LinkPrinter
{
  /**
   * Same utility as the <code>printLink</code> methods in 
   * {@link LinkUtil}, but dictates to <code>LinkPrinter</code>
   * to use the <code>RequestContext</code> passed in.
   * @param ls
   * @param rc
   * @param absolute
   * @return
   * @throws ApplicationException
   */
  public String printLink(LinkSpec ls, RequestContext rc, boolean absolute) throws ApplicationException;
  
  /**
   * Same utility as the <code>printLink</code> methods in 
   * {@link LinkUtil}, but allows one non-default 
   * <code>RequestContext</code> to be populated. 
   * @param ls
   * @param absolute
   * @return
   * @throws ApplicationException
   */
  public String printLink(LinkSpec ls, boolean absolute) throws ApplicationException;
}
