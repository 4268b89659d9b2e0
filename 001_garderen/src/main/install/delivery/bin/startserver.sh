#!/usr/bin/env bash
# Starts the delivery server of the stage live (process id live.cda): TomEE with the delivery web
# applications alone (deployedApps/vgn-delivery.ear: /vgn-ext-templating and vgn-furl at /), in the
# background, from this folder (its home and working folder, beside the stage's deployment agent, whose
# docroot/ it serves), with the installation's libraries. Its configuration space is conf/da.cfg, the
# stage's (vgncfg.properties): an application-services node whose container type is not EJB, so the
# javabeans read the stage's database through the ops logic classes themselves. Output in
# logs/server.out, process id in logs/server.pid; stop it with bin/stopserver.sh.
set -e
SERVER_HOME="$(cd "$(dirname "$0")/.." && pwd)"
INSTALL_DIR="$(cd "$SERVER_HOME/.." && pwd)"
cd "$SERVER_HOME"
mkdir -p logs
if [ -f logs/server.pid ] && kill -0 "$(cat logs/server.pid)" 2>/dev/null; then
  echo "The server is running already (process $(cat logs/server.pid))."
  exit 1
fi
: > logs/server.out   # emptied now, so a wait on it sees this start's lines only
# the installation's libraries, without the jar that tells code it runs in the management server's EJB container
CP=$(ls "$INSTALL_DIR"/lib/*.jar | grep -v '/garderen-server\.jar$' | tr '\n' ':')
. "$INSTALL_DIR/bin/java-options.sh"
nohup java $JAVA_OPTS $GARDEREN_JAVA_OPTS \
  -Dcom.garderen.installDir="$INSTALL_DIR" \
  -Dcom.garderen.workingDir="$SERVER_HOME" \
  -Dcom.garderen.jvmid=live-cda \
  -Dcom.garderen.processid=live.cda \
  -Dcom.garderen.logProperties="$INSTALL_DIR/conf/vgnlog.properties" \
  -cp "$CP" org.apache.tomee.embedded.Main \
  --configuration-location conf/tomee-embedded.properties -d "$SERVER_HOME" \
  --serverxml "$SERVER_HOME/conf/server.xml" \
  --path deployedApps/vgn-delivery.ear > logs/server.out 2>&1 &
echo $! > logs/server.pid
echo "Server starting (process $!); output in $SERVER_HOME/logs/server.out"
