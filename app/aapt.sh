#!/usr/bin/env bash
# aapt (Debian's aapt 1): compiles src/main/res over the AARs' res/ into target/resources.ap_ (the
# resource package Robolectric loads, with the manifest and assets) and writes com.norvofen.R and the
# R of each library package with constant ids. androidx.cardview is left out: its R.java is committed.
set -euo pipefail
root=$1 libs=$2 t=$3
args=()
[ -d "$root/src/main/res" ] && args+=(-S "$root/src/main/res")
while read -r d; do args+=(-S "$d"); done < "$libs/aapt-res.txt"
pk=$(grep -vx 'androidx.cardview' "$libs/aapt-packages.txt" | sort -u | paste -sd:)
rm -rf "$t/generated-sources/r" "$t/generated-sources/r-libs"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
  -A "$root/src/main/assets" -I "$libs/framework.apk" -J "$t/generated-sources/r" \
  -F "$t/resources.ap_" --extra-packages "$pk"
# the libraries' R go to javac alone (kotlinc needs only the app's R)
mkdir -p "$t/generated-sources/r-libs"
find "$t/generated-sources/r" -mindepth 1 -maxdepth 1 ! -name com -exec mv {} "$t/generated-sources/r-libs/" \;
mkdir -p "$t/generated-sources/r-libs/com"
find "$t/generated-sources/r/com" -mindepth 1 -maxdepth 1 ! -name norvofen -exec mv {} "$t/generated-sources/r-libs/com/" \;
