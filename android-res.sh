#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aars, puts their classes in
# target/classes, and has Debian's aapt make R (for the app and every library) and the
# resource table that Robolectric loads.
set -e
target=$1 jetifier_classpath=$2
mkdir -p "$target/classes"
# uCrop is built on the old support library: the Android jetifier rewrites it (classes and
# layouts) to androidx, as an Android build with the jetifier on does
cat > "$target/Jetify.java" <<'JAVA'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
    @SuppressWarnings("deprecation")
    public static void main(String[] args) {
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null)
                .transform(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true);
    }
}
JAVA
cd "$target/aars"
sources=() packages=()
for f in *.aar; do
  d=${f%.aar}
  rm -rf "$d" && mkdir "$d"
  if [ "$d" = com.yalantis.ucrop ]; then
    java -cp "$jetifier_classpath" "$target/Jetify.java" "$f" "$d.jetified"
    f=$d.jetified
  fi
  (cd "$d" && jar xf "../$f" && cd "$target/classes" && jar xf "$target/aars/$d/classes.jar")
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
