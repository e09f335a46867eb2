#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied into the class path folders, then makes R and the
# resource apk with Debian's aapt. Argument: the build directory (target).
set -euo pipefail
target=$1
cd "$(dirname "$0")/../.."
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/tmp"
res=() packages=()
for aar in "$target"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/unpacked/$name
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
  if [ -e "$target/aar/main/$name.aar" ]; then
    classes=$target/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  else
    classes=$target/test-classes
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && (cd "$classes" && jar xf "$jar")
  done
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --custom-package com.renrafen.sticker.lib \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
