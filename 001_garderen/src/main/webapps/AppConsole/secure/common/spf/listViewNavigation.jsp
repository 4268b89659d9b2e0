<%-- List view navigation (paging, sorting, moving up): keeps the list view's state from the spf* parameters and
     dispatches to spfForwardUrl (ListViewNavigationTag). --%><%@ taglib uri="garderen-console" prefix="console" %><console:listViewNavigation/>
