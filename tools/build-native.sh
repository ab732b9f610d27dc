#!/bin/bash
# Builds the plain C stand-ins for the app's native libraries (stubs/native/<lib>.c) into OUTDIR/lib<lib>.so,
# for System.loadLibrary through java.library.path. Usage: tools/build-native.sh OUTDIR (default target/native)
set -eu
if [ $# -gt 0 ]; then out="$(realpath -m "$1")"; fi
cd "$(dirname "$0")/.."
out="${out:-target/native}"
jdk="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
[ -f "$jdk/include/jni.h" ] || jdk="${JAVA_HOME:?no JDK with include/jni.h found}"
mkdir -p "$out"
for src in stubs/native/*.c; do
  lib="$(basename "$src" .c)"
  gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" -o "$out/lib$lib.so" "$src" -lpthread
done
