# The JVM options both servers need, sourced by bin/startserver.sh and delivery/bin/startserver.sh: TomEE's
# attach, the openings the program's XML and bean code needs on Java 17, the local naming context and the
# SAX parser.
GARDEREN_JAVA_OPTS="-Djdk.attach.allowAttachSelf=true
  --add-opens java.xml/com.sun.org.apache.xpath.internal=ALL-UNNAMED
  --add-opens java.xml/com.sun.org.apache.xpath.internal.objects=ALL-UNNAMED
  --add-opens java.xml/com.sun.org.apache.xml.internal.serialize=ALL-UNNAMED
  --add-opens java.base/java.lang=ALL-UNNAMED
  -Djava.naming.factory.initial=org.apache.openejb.core.LocalInitialContextFactory
  -Djavax.xml.parsers.SAXParserFactory=org.apache.xerces.jaxp.SAXParserFactoryImpl"
