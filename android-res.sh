#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aars, puts their classes in
# target/classes, and has Debian's aapt make R (for the app and every library) and the
# resource table that Robolectric loads.
set -e
target=$1
mkdir -p "$target/classes"
cd "$target/aars"
sources=() packages=()
for f in *.aar; do
  d=${f%.aar}
  rm -rf "$d" && mkdir "$d"
  (cd "$d" && jar xf "../$f" && cd "$target/classes" && jar xf "$target/aars/$d/classes.jar")
  # the old support library (only uCrop's activity needs it) brings classes; its resources
  # would clash with androidx's, and no code here uses them
  case "$d" in com.android.support.*|android.arch.*) continue ;; esac
  if [ -d "$d/res" ]; then
    # aapt 1 reads neither <id name=".."/> nor a format given to a framework attr
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    sources+=(-S "$target/aars/$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
cd - >/dev/null
mkdir -p "$target/generated-sources/r" "$target/classes/com/android/tools"
packages+=(com.selrelix.base)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
  "${sources[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.selrelix.android
PROPS
