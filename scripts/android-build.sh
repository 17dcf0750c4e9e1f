#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) that Maven copied into target/aars and compiles the app's
# resources with Debian's aapt into the R classes and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # $1 aar, $2 where its classes go
  local dir="$T/aar/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi
  done
  echo "$dir"
}

RES=() PACKAGES=()
for aar in "$T"/aars/compile/*.aar; do
  dir=$(unpack "$aar" "$T/classes")
  if [ -d "$dir/res" ]; then
    # aapt v1 reads neither <id name=".."/> nor a format on an android: attribute in a styleable.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    RES+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # androidx.cardview's R is in the sources, with its ids pinned in res/values/public.xml.
  [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && PACKAGES+=("$pkg")
done
for aar in "$T"/aars/test/*.aar; do
  [ -f "$T/aars/compile/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes" >/dev/null
done

ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
[ -d src/test/assets ] && ASSETS+=(-A src/test/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  --custom-package com.peldavia.photosilhouettecreator \
  --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
