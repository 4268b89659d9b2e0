// Stand-in for WebLogic's weblogic.management.runtime.ServerRuntimeMBean: a running server's listen
// address and ports.
package weblogic.management.runtime;

import weblogic.management.WebLogicMBean;

public interface ServerRuntimeMBean extends WebLogicMBean
{
   String getListenAddress();

   int getListenPort();

   int getSSLListenPort();
}
