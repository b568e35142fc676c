#!/usr/bin/env bash
# Unpacks target/aar/*.aar: classes (and libs/*.jar) into target/classes, res/ into target/aar-res/NAME;
# writes target/aapt-res.txt (one res dir a line) and target/aapt-packages.txt (the library packages
# whose R aapt must generate: those whose R.txt is not empty). Builds target/framework.apk for aapt -I.
set -euo pipefail
t=$1
rm -rf "$t/aar-x" "$t/aar-res"
mkdir -p "$t/aar-x" "$t/aar-res" "$t/classes"
: > "$t/aapt-res.txt"; : > "$t/aapt-packages.txt"
for f in "$t"/aar/*.aar; do
  n=$(basename "$f" .aar); x="$t/aar-x/$n"
  unzip -q -o "$f" -d "$x"
  [ -f "$x/classes.jar" ] && unzip -q -o "$x/classes.jar" -d "$t/classes"
  for j in "$x"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes"; done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    mv "$x/res" "$t/aar-res/$n"; echo "$t/aar-res/$n" >> "$t/aapt-res.txt"
    # aapt 1 takes ids in values as <item type="id"/>, not <id/>
    find "$t/aar-res/$n" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
  fi
  if [ -s "$x/R.txt" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1 >> "$t/aapt-packages.txt"
  fi
done
rm -f "$t/classes/META-INF/MANIFEST.MF"
if [ ! -f "$t/framework.apk" ]; then
  rm -rf "$t/framework/x"; mkdir -p "$t/framework/x"
  unzip -q -o "$t/framework/android-all.jar" AndroidManifest.xml resources.arsc 'res/*' -d "$t/framework/x"
  (cd "$t/framework/x" && zip -q -r -0 "$t/framework.apk" .)
fi
