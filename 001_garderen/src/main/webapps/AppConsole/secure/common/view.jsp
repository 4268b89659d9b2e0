<%-- A page of another console context, included from it (the console's other generic pages are form.jsp and
     property/sheet.jsp): the errors of the context's last action (errors.jsp), the request attributes the action set
     (consoleViewShow: their names, comma-separated; a list, bean or value each), the read-only properties of the
     action's form bean (consoleFormBean), and with consoleFormAction the bean's form (form.jsp). Console part 2. --%><%@ page
 import="java.beans.Introspector, java.beans.PropertyDescriptor, java.lang.reflect.Array, java.util.Collection, java.util.Iterator, java.util.Map, org.apache.struts.util.ResponseUtils" %><%!
static boolean plain(Object o) {
	return o == null || o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character || o instanceof java.util.Date || o.getClass().isEnum();
}
static String text(Object o) { return o == null ? "" : ResponseUtils.filter(String.valueOf(o)); }
static PropertyDescriptor[] props(Class c) throws Exception {
	Class stop = org.apache.struts.action.ActionForm.class.isAssignableFrom(c) ? org.apache.struts.action.ActionForm.class : Object.class;
	return Introspector.getBeanInfo(c, c.getName().startsWith("com.garderen") ? stop : c).getPropertyDescriptors();
}
static void show(JspWriter out, Object o, int depth) throws Exception {
	if (o instanceof Map) o = ((Map) o).entrySet();
	if (o != null && o.getClass().isArray()) {
		java.util.List l = new java.util.ArrayList();
		for (int i = 0; i < Array.getLength(o); i++) l.add(Array.get(o, i));
		o = l;
	}
	if (o instanceof Collection) {
		out.print("<ol>");
		for (Iterator it = ((Collection) o).iterator(); it.hasNext();) { out.print("<li>"); show(out, it.next(), depth + 1); out.print("</li>"); }
		out.print("</ol>");
	} else if (plain(o) || depth > 2 || !o.getClass().getName().startsWith("com.garderen")) {
		out.print(text(o));
	} else {
		out.print("<dl>");
		PropertyDescriptor[] pds = props(o.getClass());
		for (int i = 0; i < pds.length; i++) {
			if (pds[i].getReadMethod() == null || pds[i].getReadMethod().getParameterTypes().length > 0) continue;
			Object v;
			try { v = pds[i].getReadMethod().invoke(o, new Object[0]); } catch (Exception e) { continue; }
			out.print("<dt>" + pds[i].getName() + "</dt><dd>"); show(out, v, depth + 1); out.print("</dd>");
		}
		out.print("</dl>");
	}
}
%>
<jsp:include page="/secure/common/errors.jsp"/>
<%
String viewShow = (String) request.getAttribute("consoleViewShow");
String[] viewNames = viewShow == null || viewShow.length() == 0 ? new String[0] : viewShow.split(",");
for (int i = 0; i < viewNames.length; i++) {
	Object v = request.getAttribute(viewNames[i]);
	if (v == null) continue; %><h3><%= viewNames[i] %></h3><% show(out, v, 0);
}
Object viewForm = request.getAttribute("consoleFormBean");
if (viewForm != null) { %><dl class="form"><%
	PropertyDescriptor[] pds = props(viewForm.getClass());
	for (int i = 0; i < pds.length; i++) {
		if (pds[i].getWriteMethod() != null || pds[i].getReadMethod() == null || pds[i].getReadMethod().getParameterTypes().length > 0) continue;
		Object v;
		try { v = pds[i].getReadMethod().invoke(viewForm, new Object[0]); } catch (Exception e) { continue; }
		%><dt><%= pds[i].getName() %></dt><dd><% show(out, v, 1); %></dd><%
	} %></dl><%
}
if (viewForm != null && request.getAttribute("consoleFormAction") != null) { %><jsp:include page="/secure/common/form.jsp"/><% } %>
