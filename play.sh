#!/bin/sh
# Builds the mod and the stand-ins, then starts the stand-in game on a world folder (default: ./world).
set -e
dir=$(dirname "$0")
mvn -B -q -f "$dir/pom.xml" package -DskipTests
exec java -javaagent:"$dir/stubs/target/stubs.jar" -cp "$dir/mod/target/classes:$(cat "$dir/mod/target/classpath")" net.minecraft.Game "$@"
