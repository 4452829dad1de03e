#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks each aar that Maven copied to target/aars, puts its
# classes.jar on the classpath (target/classes), then builds the R classes and the resource package
# (res of the app and of every aar, plus src/main/assets) with Debian's aapt, and tells Robolectric
# where they are.
set -euo pipefail
cd "$(dirname "$0")"
top=$(pwd)
out=target/aar-res
gen=target/generated-sources/r
mkdir -p "$out" "$gen" target/classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for aar in target/aars/*.aar; do
  dir="$out/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    if [ -d "$dir/res" ]; then
      # aapt v1 cannot read these aapt2-era forms
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" --extra-packages "$extra" \
  -F target/resources.ap_
cat > target/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.obronor.calculator
PROPS
