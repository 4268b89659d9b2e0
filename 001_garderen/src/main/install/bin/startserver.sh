#!/usr/bin/env bash
# Starts the management server (TomEE with the archive deployedApps/vgn-contentsvcs.ear) in the
# background; its output goes to logs/server.out, its process id to logs/server.pid.
# Stop it with bin/stopserver.sh.
set -e
SERVER_HOME="$(cd "$(dirname "$0")/.." && pwd)"
cd "$SERVER_HOME"
mkdir -p logs
if [ -f logs/server.pid ] && kill -0 "$(cat logs/server.pid)" 2>/dev/null; then
  echo "The server is running already (process $(cat logs/server.pid))."
  exit 1
fi
: > logs/server.out   # emptied now, so a wait on it sees this start's lines only
JMS_PORT=$(sed -n 's/^garderen.jms.port=//p' conf/system.properties)
. "$SERVER_HOME/bin/java-options.sh"
nohup java $JAVA_OPTS $GARDEREN_JAVA_OPTS \
  -Dcom.garderen.installDir="$SERVER_HOME" \
  -Dcom.garderen.workingDir="$SERVER_HOME" \
  -Dcom.garderen.jvmid=mgmt-vcm \
  -Dcom.garderen.processid=mgmt.vcm \
  -Dcom.garderen.logProperties="$SERVER_HOME/conf/vgnlog.properties" \
  -Dactivemq.jms.url="tcp://localhost:$JMS_PORT" \
  -Dorg.apache.tomcat.util.digester.PROPERTY_SOURCE=com.garderen.appservers.TomEEPropertySource \
  -cp "$SERVER_HOME/lib/*" org.apache.tomee.embedded.Main \
  --configuration-location conf/tomee-embedded.properties -d "$SERVER_HOME" \
  --serverxml "$SERVER_HOME/conf/server.xml" \
  --path deployedApps/vgn-contentsvcs.ear --path deployedApps/solr.war > logs/server.out 2>&1 &
echo $! > logs/server.pid
echo "Server starting (process $!); output in $SERVER_HOME/logs/server.out"
