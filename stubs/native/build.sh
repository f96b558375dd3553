#!/usr/bin/env bash
# Builds the stand-in JNI libraries of stubs/native into target/native (or $1) for this machine's
# JVM (x86_64 or arm64 alike), so that tests can load them through java.library.path.
set -euo pipefail
cd "$(dirname "$0")"
out=${1:-../../target/native}
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$out"
for c in *.c; do
  lib="$out/lib${c%.c}.so"
  [ "$lib" -nt "$c" ] && continue
  ${CC:-cc} -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$lib" "$c"
done
