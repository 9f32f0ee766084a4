#!/bin/bash
# Unpacks the AARs that Maven copied (classes onto the class path), then runs aapt over the app's
# resources and every AAR's resources: R for the app and each library package, the resource APK, and
# the test config that tells Robolectric where resources and manifest are.
set -e
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/aar-x $T/generated-sources/r
unpack() { # aar, classes dir
  local name=$(basename "$1" .aar) dir=$T/aar-x/$(basename "$1" .aar)
  if [ ! -f "$dir/.done" ] || [ "$1" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$1" -d "$dir"
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$2" && unzip -qo "$OLDPWD/$jar" -x 'META-INF/*' 2>/dev/null || true); fi
  done
}
RES=(); PKGS=()
for aar in $T/aars/*.aar; do
  unpack "$aar" $T/classes
  dir=$T/aar-x/$(basename "$aar" .aar)
  # AndroidX 1.0.0 repeats the support library's resources under new packages: its R comes from those.
  case "$(basename "$aar")" in androidx.*) ;; *)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES+=(-S "$dir/res"); fi ;;
  esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then PKGS+=("$pkg"); fi
done
for aar in $T/test-aars/*.aar; do if [ -f "$aar" ]; then unpack "$aar" $T/test-classes; fi; done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -v '^play.young.radio$' | paste -sd: -)
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  "${ASSETS[@]}" --extra-packages "$EXTRA" -I $FW -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
PROPS
