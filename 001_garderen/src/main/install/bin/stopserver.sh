#!/usr/bin/env bash
# Stops the server that bin/startserver.sh started, and waits until it has ended.
SERVER_HOME="$(cd "$(dirname "$0")/.." && pwd)"
PID_FILE="$SERVER_HOME/logs/server.pid"
if [ ! -f "$PID_FILE" ] || ! kill -0 "$(cat "$PID_FILE")" 2>/dev/null; then
  echo "The server is not running."
  rm -f "$PID_FILE"
  exit 0
fi
PID=$(cat "$PID_FILE")
kill "$PID"
for i in $(seq 1 60); do
  kill -0 "$PID" 2>/dev/null || { rm -f "$PID_FILE"; echo "Server stopped."; exit 0; }
  sleep 1
done
echo "The server (process $PID) has not stopped after 60 seconds."
exit 1
