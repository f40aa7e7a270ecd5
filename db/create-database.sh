#!/bin/bash
# Creates the program's Firebird database afresh at the path that the configuration names
# (jdbc:firebirdsql://localhost//main/main.fdb, user SYSDBA, password masterkey) and loads
# schema.sql into it. Needs firebird3.0-server running on localhost; installs nothing.
set -e
cd "$(dirname "$0")"
DB=/main/main.fdb
PW=masterkey
mkdir -p "$(dirname $DB)"
chown firebird:firebird "$(dirname $DB)" 2>/dev/null || true
rm -f "$DB"
try() { echo "create database 'localhost:$DB' user 'SYSDBA' password '$1'; $2 drop database;" | isql-fb -q -bail >/dev/null 2>&1; }
if ! try "$PW" && [ -r /etc/firebird/3.0/SYSDBA.password ]; then
  # First run: set the password the configuration uses.
  . /etc/firebird/3.0/SYSDBA.password
  try "$ISC_PASSWORD" "create or alter user SYSDBA password '$PW'; commit;"
  sed -i "s/^ISC_PASSWORD=.*/ISC_PASSWORD=\"$PW\"/" /etc/firebird/3.0/SYSDBA.password
fi
{ echo "create database 'localhost:$DB' user 'SYSDBA' password '$PW' default character set ISO8859_1;"; cat schema.sql; echo "commit;"; } \
  | isql-fb -q -bail -user SYSDBA -password "$PW"
echo "created $DB"
