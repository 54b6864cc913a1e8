#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to $1: its classes (classes.jar and libs/*.jar) go to $2, its resources stay in
# $1/<name>/res for aapt, and $1/packages.txt lists the AARs' packages, whose R classes aapt writes.
set -euo pipefail
aars=$1 classes=$2
mkdir -p "$classes"
: > "$aars/packages.txt"
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
  done
  rm -rf "$classes/META-INF"
  # aapt 1 refuses <id name="x"/> in values; it takes the same as <item type="id" name="x"/>.
  [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
  if [ -s "$dir/R.txt" ]; then
    sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$aars/packages.txt"
  fi
done
