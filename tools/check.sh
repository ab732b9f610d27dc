#!/bin/bash
# Compiles a private copy of the tree (/tmp/check-NAME) and prints the compile errors of the files
# under the given prefixes; failing files elsewhere are left out of that copy only.
# usage: tools/check.sh NAME PREFIX...   (PREFIX relative to src/main/java, e.g. com/soltenor/android/details/)
set -eu
NAME=$1; shift
SRC="$(cd "$(dirname "$0")/.." && pwd)"
DST=/tmp/check-$NAME
mkdir -p "$DST"
rsync -a --delete --exclude /target --exclude /.git "$SRC/" "$DST/"
mkdir -p "$DST/target"
[ -d "$DST/target/aar" ] || cp -r "$SRC/target/aar" "$SRC/target/aar.list" "$SRC/target/aar-classes" "$DST/target/" 2>/dev/null || true
cd "$DST" && python3 tools/leftout.py check "$@"
