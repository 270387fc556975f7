#!/usr/bin/env bash
# Packages the app's res/ with the support libraries' res/ into the resource apk that Robolectric reads,
# and writes R.java for jp.rallelix.pawoo and for each library package whose R its classes read.
set -euo pipefail
main="$1"; aars="$2"; rdir="$3"; apk="$4"
args=(); pkgs=()
for dir in "$aars"/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  case "$pkg" in androidx.*|com.google.android.exoplayer2.*) continue;; esac   # their res is not read here
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && args+=(-S "$dir/res")
  [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && pkgs+=("$pkg")
done
mkdir -p "$rdir" "$(dirname "$apk")"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --min-sdk-version 21 \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$rdir" -F "$apk"
# The app keeps its own Manifest.java (permission names) in src.
rm -f "$rdir/jp/rallelix/pawoo/Manifest.java"
