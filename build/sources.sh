#!/usr/bin/env bash
# Lays out the sources that the app compiles in $2: src/main/java less the files that not-compiled.txt names
# (paths below src/main/java; '#' lines group them by reason), with the stand-ins of stubs/java.
set -euo pipefail
root=$1 out=$2
rm -rf "$out" && mkdir -p "$out"
cd "$root/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | grep -vxF -f "$root/not-compiled.txt" \
  | tar -cf - -T - | tar -xf - -C "$out"
cd "$root/stubs/java" && tar -cf - . | tar -xf - -C "$out"
