#!/usr/bin/env bash
# Takes each copied AAR apart: classes.jar (and libs/*.jar) into this module's classes,
# res/, R.txt and AndroidManifest.xml under target/aar/<name>/ for aapt.
set -euo pipefail
target="$1"
# Already taken apart, and no AAR changed since.
if [ -f "$target/aar/.done" ] && [ -z "$(find "$target/aars" -newer "$target/aar/.done")" ]; then exit 0; fi
rm -rf "$target/aar"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
  done
done
rm -rf "$target/classes/META-INF"
touch "$target/aar/.done"
