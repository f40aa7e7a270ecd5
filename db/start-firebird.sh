#!/bin/bash
# Starts Debian's firebird3.0-server (fbguard as the firebird user) unless it already runs.
if ! pgrep -x firebird >/dev/null; then
  mkdir -p /var/run/firebird/3.0 && chown firebird:firebird /var/run/firebird/3.0
  su -s /bin/sh firebird -c "/usr/sbin/fbguard -daemon -forever"
  for i in $(seq 1 30); do (echo > /dev/tcp/127.0.0.1/3050) 2>/dev/null && break; sleep 0.5; done
fi
