#!/bin/sh
# Builds the plug-in and the stand-in server, then starts the stand-in server with the plug-in in
# target/server, a fresh copy of the sample server folder stubs/server. Lines typed or piped in
# become what players do (see README.md); what they are shown is printed.
set -e
cd "$(dirname "$0")/.."
mvn -q package >&2
rm -rf target/server
mkdir -p target
cp -r stubs/server target/server
cp plugin/target/AdvancedPrison.jar target/server/plugins/
cd target/server
exec java -jar ../../stubs/target/stubs.jar
