#!/usr/bin/env bash
# The resource step of the build (run by Maven in generate-sources):
# unpacks the AARs that Maven copied to target/aars (their classes into target/classes),
# links src/main/res with the AARs' res/ through Debian's aapt into R classes for every
# R package the code uses, and writes the test config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
target=$top/target
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

# Packages whose R (or R$x) classes the sources hold themselves get no generated R.
own=$(find src/main/java -name 'R.java' -o -name 'R$*.java' | xargs -r -n1 dirname | sort -u \
  | sed 's#^src/main/java/##; s#/#.#g')

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir=${aar%.aar}
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes"
    done
  fi
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done

# Every R package that the code imports or names in full.
packages+=($(grep -rhoE '^import [a-zA-Z0-9_.]+\.R;' src/main/java $( [ -d stubs ] && echo stubs ) \
  | sed -E 's/^import (.*)\.R;/\1/'))
packages+=($(grep -rhoE '[a-z][a-zA-Z0-9_]*(\.[a-z][a-zA-Z0-9_]*)+\.R\.[a-z]+\.' src/main/java \
  | sed -E 's/\.R\.[a-z]+\.$//' | grep -v '^android$'))
manifest_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vxF "$manifest_pkg" \
  | grep -vxF -f <(printf '%s\n' $own android) | paste -sd: -)

rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${assets[@]}" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=$manifest_pkg
PROPS
