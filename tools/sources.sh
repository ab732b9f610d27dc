#!/bin/bash
# Copies src/main/java and stubs/java into the build's source tree, less the files that README's
# left-out list names (lines "- `src/main/java/...` reason" between the left-out markers).
# usage: sources.sh OUT_DIR
set -eu
cd "$(dirname "$0")/.."
OUT=$1
LIST=$(mktemp)
sed -n '/<!-- left-out:begin -->/,/<!-- left-out:end -->/p' README.md | grep -oE '^- `(src/main/java|stubs/java)/[^`]*`' | sed 's/^- `//; s/`$//' | sort -u > "$LIST"
rm -rf "$OUT"; mkdir -p "$OUT"
for root in src/main/java stubs/java; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed "s#^\./#$root/#" | sort) | comm -23 - "$LIST" | sed "s#^$root/##" > "$OUT.files"
  (cd "$root" && tar cf - -T "$OUT.files") | (cd "$OUT" && tar xf -)
done
echo "sources: $(find "$OUT" -type f | wc -l) files in the build, $(wc -l < "$LIST") left out"
rm -f "$LIST" "$OUT.files"
