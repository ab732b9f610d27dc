#!/bin/bash
# Links the res/ folders of all unpacked AARs (+ the app's res dir, may be missing/empty) with Debian's aapt v1
# against the API 29 framework, and writes R.java for the app package and every AAR package,
# and the binary resources (with the app manifest) that Robolectric loads: WORK/resources.ap_.
# usage: aapt-link.sh WORKDIR AAR_UNPACK_DIR APP_RES_DIR R_JAVA_OUT [EXTRA_PKGS(colon-separated)]
set -eu
WORK=$1; AARS=$2; APPRES=$3; ROUT=$4; EXTRA0=${5:-}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
rm -rf "$WORK/res" "$ROUT"; mkdir -p "$WORK" "$ROUT"
[ -d "$APPRES" ] || { APPRES="$WORK/empty-res"; mkdir -p "$APPRES"; }
cp "$(dirname "$0")/../src/main/AndroidManifest.xml" "$WORK/AndroidManifest.xml"
# res of the old support library (com.android.support) clashes with androidx/material attrs: left out by default
SKIP_RES=${AAPT_SKIP_RES-/com/android/support/}
RES=(); PKGS=()
for d in "$AARS"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  if [ -n "$SKIP_RES" ] && grep -qE "$SKIP_RES" "$d/.source" 2>/dev/null; then echo "aapt-link: res of $(basename "$d") left out"; continue; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 normalisations (same meaning, older syntax), on a copy:
    #  <id name="x"/>                      -> <item type="id" name="x"/>   (lifecycle 2.3+, savedstate 1.1+)
    #  <attr format=".." name="android:x"/> -> <attr name="android:x"/>     (constraintlayout 2.x styleables)
    #  STRIP_LSTAR=1 also drops <attr name="android:lStar"/> (core 1.7+; API 31 attr) - off by default
    r="$WORK/res/$(basename "$d")"; rm -rf "$r"; mkdir -p "$r"; cp -r "$d/res/." "$r/"
    find "$r" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
      ${STRIP_LSTAR:+-e 's#<attr name="android:lStar"\s*/>##g'}
    #  "@id/x" -> "@+id/x" in layouts etc. (aapt v1 rejects forward references to ids; material 1.5+)
    find "$r" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
    RES+=(-S "$r")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" ${EXTRA0//:/ } | sort -u | paste -sd: -)
set -x
aapt package -f -m --auto-add-overlay -J "$ROUT" -M "$WORK/AndroidManifest.xml" \
  -S "$APPRES" "${RES[@]}" --extra-packages "$EXTRA" \
  $( [ -d "$APPRES/../assets" ] && echo -A "$APPRES/../assets" ) \
  -I "$FRAMEWORK" -F "$WORK/resources.ap_"
