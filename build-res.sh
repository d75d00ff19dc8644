#!/usr/bin/env bash
# Run by Maven in generate-sources: puts each AAR's classes on the class path, links the resources
# with aapt (making R for this app and every library) and writes Robolectric's test config.
set -euo pipefail
T=${1:-target}
cd "$(dirname "$0")"
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar-x src/main/assets
RES=() PKGS=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  fi
  dest=$T/classes
  # androidx.test:monitor serves the tests alone
  case $name in monitor|espresso-idling-resource) dest=$T/test-classes ;; esac
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && RES+=(-S "$dir/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$EXTRA"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.spacifi.photocaption
P
