#!/usr/bin/env bash
# Unpacks the AAR dependencies copied by the build, puts their classes on the class paths,
# makes R and the resource apk with aapt, and writes Robolectric's test config.
# Run by Maven from the build folder; $1 is the app's package.
set -euo pipefail
res=() packages=()
for aar in aar/all/*.aar; do
  name=$(basename "$aar" .aar) dir=aar/unpacked/$name
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../../all/$name.aar")
  if [ -e "aar/main/$name.aar" ]; then
    out=classes
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    if [ -d "$dir/res" ]; then
      # aapt v1 does not read the <id name="..."/> shorthand.
      find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
      res+=(-S "$dir/res")
    fi
  else
    out=test-classes
  fi
  mkdir -p "$out"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$out" && jar xf "../$jar"); fi
  done
done
mkdir -p generated-sources/r test-classes/com/android/tools
base=$(cd .. && pwd)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<CONFIG
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=$1
CONFIG
