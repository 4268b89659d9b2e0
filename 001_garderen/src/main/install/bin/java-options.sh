# The JVM options both servers need, sourced by bin/startserver.sh and delivery/bin/startserver.sh: TomEE's
# attach, the openings the program's XML and bean code needs on Java 17, the local naming context, the
# SAX parser, and the XML serializer of com/garderen/org/apache/xml/internal/serialize (Xerces': the JDK's
# OutputFormat has no Document constructor, which the monitors' and shared actions' XML takes).
GARDEREN_JAVA_OPTS="-Djdk.attach.allowAttachSelf=true
  --add-opens java.xml/com.sun.org.apache.xpath.internal=ALL-UNNAMED
  --add-opens java.xml/com.sun.org.apache.xpath.internal.objects=ALL-UNNAMED
  --add-opens java.xml/com.sun.org.apache.xml.internal.serialize=ALL-UNNAMED
  --add-opens java.base/java.lang=ALL-UNNAMED
  -Djava.naming.factory.initial=org.apache.openejb.core.LocalInitialContextFactory
  -Djavax.xml.parsers.SAXParserFactory=org.apache.xerces.jaxp.SAXParserFactoryImpl
  -Dcom.garderen.serializer.impl=org.apache.xml.serialize.XMLSerializer"
