// Stand-in for WebLogic's weblogic.management.WebLogicMBean: the common type of the MBeans that
// MBeanHome hands out (none of its own members are called).
package weblogic.management;

public interface WebLogicMBean
{
}
