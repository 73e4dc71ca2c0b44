#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources phase) in the project folder.
# Reads  target/aars.txt: "mvn dependency:list" of the AAR dependencies (group:artifact:aar:version:scope:/path.aar)
# Writes - each AAR's classes.jar unpacked into target/classes (test-scope AARs: target/test-classes)
#        - target/app.ap_ (compiled resources, manifest, assets) and target/generated-sources/r/**/R.java
#          for the app package and every library package that has an R.txt with symbols
#        - target/test-classes/com/android/tools/test_config.properties for Robolectric
set -eu
T=target
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

sed -n 's/^ *[^:]*:\([^:]*\):aar:\([^:]*\):\([a-z]*\):\(\/.*\.aar\).*$/\1-\2 \3 \4/p' "$T/aars.txt" > "$T/aar/list"
res_dirs=""
packages=""
while read -r name scope file; do
  d="$T/aar/$name"
  unzip -q -o "$file" -d "$d"
  out="$T/classes"
  [ "$scope" = test ] && out="$T/test-classes"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out"
  [ "$scope" = test ] && continue
  # aapt (v1) knows <item type="id" .../> but not the newer <id .../> form
  [ -d "$d/res/values" ] && sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' "$d"/res/values/*.xml
  [ -d "$d/res" ] && res_dirs="$res_dirs -S $d/res"
  [ -s "$d/R.txt" ] && packages="$packages:$(manifest_package "$d/AndroidManifest.xml")"
done < "$T/aar/list"

assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $res_dirs $assets \
  -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" -F "$T/app.ap_" \
  --extra-packages "${packages#:}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$(manifest_package src/main/AndroidManifest.xml)
EOF
