#!/usr/bin/env bash
# Builds the app's resources with Debian's aapt: R.java for the app and each library (into $3/r), the resource
# package that Robolectric loads ($3/resources.ap_), and the test_config.properties that points Robolectric at it.
set -euo pipefail
root=$1 aars=$2 out=$3
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "aapt.sh: $framework missing: apt-get install aapt android-framework-res" >&2; exit 1; }
libres=()
# An attribute a library declares is the library's: src/main/res/values/attrs.xml leaves those out (aapt refuses a
# second declaration of an attribute), so every library's resources are taken.
for res in "$aars"/*/res; do [ -n "$(ls -A "$res")" ] && libres+=(-S "$res"); done
# The code also reads the one resource table through R classes of these of its own packages (app.me.R, ...).
own=app.me:app.ids:app.resources2:app.profile:app.player.track:ce.res
rm -rf "$out/r" && mkdir -p "$out/r" "$out/config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${libres[@]}" -I "$framework" \
  --extra-packages "$(paste -sd: "$aars/packages.txt"):$own" -J "$out/r" -F "$out/resources.ap_"
cat > "$out/config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.velrator.livestudent
PROPS
