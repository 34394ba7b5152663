#!/usr/bin/env bash
# Makes R for the app's package and every package the code or an AAR takes R from, and the resource
# package Robolectric loads (target/resources.ap_), with Debian's aapt v1. R is compiled once per resource
# change into target/r-classes and copied into target/classes on every build.
set -euo pipefail
t=$1
base=$(cd "$(dirname "$0")/.." && pwd)
cd "$base"
# packages the project's code takes R from, besides the manifest's own
own=com.quavafen.callmodule:com.xm.ark:com.xm.ark.support:com.xm.ark.base:com.xm.ark.baiducore:com.test.rommatch:com.xm.fengyuncallshow:com.xm.push:com.tiger.wxshow:com.quavafen.launch:com.obraren.tool.statistics:com.qq.e
stamp=$( (find src/main/res src/main/AndroidManifest.xml build -type f -print0 | sort -z | xargs -0 md5sum; ls "$t"/aar-files/main) | md5sum | cut -d' ' -f1)
if [ ! -f "$t/r-classes/.stamp" ] || [ "$(cat "$t/r-classes/.stamp")" != "$stamp" ]; then
  rm -rf "$t/aar-res" "$t/generated-sources/r" "$t/r-classes"
  mkdir -p "$t/aar-res" "$t/generated-sources/r" "$t/r-classes"
  res=(-S src/main/res)
  pkgs=$own
  for d in "$t"/aars/main/*/; do
    n=$(basename "$d")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs=$pkgs:$p
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      cp -r "$d/res" "$t/aar-res/$n"
      res+=(-S "$t/aar-res/$n")
    fi
  done
  perl build/fix-aar-res.pl "$t/aar-res"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    $( [ -d src/main/assets ] && echo -A src/main/assets ) -I "$t/android-framework" --extra-packages "$pkgs" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_"
  find "$t/generated-sources/r" -name R.java > "$t/r-sources.txt"
  javac -nowarn -encoding UTF-8 -d "$t/r-classes" @"$t/r-sources.txt"
  echo "$stamp" > "$t/r-classes/.stamp"
fi
mkdir -p "$t/classes"
cp -r "$t/r-classes/." "$t/classes/"
rm -f "$t/classes/.stamp"
