#!/usr/bin/env bash
# Android build step for a Maven build without the Android SDK or Gradle.
#  1. unpacks every AAR that Maven copied (dependency:copy-dependencies) into target/aar/<groupId.artifactId>/
#  2. extracts their classes.jar (+ libs/*.jar) into target/classes (main AARs) or target/test-classes (test AARs),
#     which is how the AAR classes get onto javac's and Surefire's class path
#  3. runs Debian's aapt once: R.java for the app and for every AAR package (same ids), and a binary resources APK
# Usage: android-prep.sh <target-dir> <manifest> <app-res-dir> [assets-dir]
# Env:   ANDROID_JAR  framework to link against (default /usr/share/android-framework-res/framework-res.apk)
set -euo pipefail
target=$1 manifest=$2 app_res=$3 assets=${4:-}
android_jar=${ANDROID_JAR:-/usr/share/android-framework-res/framework-res.apk}
aar_files=$target/aar-files      # written by maven-dependency-plugin
aar_dir=$target/aar
gen_dir=$target/generated-sources/aapt
apk_out=$target/android/resources.ap_

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$android_jar" ] || { echo "$android_jar missing: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # <zip> <dest-dir>
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$(realpath "$1")"); fi
}

unpack_scope() { # <scope-subdir> <class-output-dir>
  local f name
  [ -d "$aar_files/$1" ] || return 0
  for f in "$aar_files/$1"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    rm -rf "$aar_dir/$name"
    extract "$f" "$aar_dir/$name"
    for j in "$aar_dir/$name/classes.jar" "$aar_dir/$name"/libs/*.jar; do
      [ -f "$j" ] && extract "$j" "$2"
    done
  done
  rm -rf "$2/META-INF/MANIFEST.MF"
}
unpack_scope main "$target/classes"
unpack_scope test "$target/test-classes"

# -S order: the app first (wins), then main-scope AARs sorted in C locale, so ids are the same on every machine.
args=(-S "$app_res")
pkgs=()
if [ -d "$aar_files/main" ]; then
  while IFS= read -r f; do
    lib=$aar_dir/$(basename "$f" .aar)
    [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ] && args+=(-S "$lib/res")
    # a library whose R.txt lists symbols needs its own <package>.R (its classes.jar refers to it)
    if [ -s "$lib/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n1)
      [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
  done < <(find "$aar_files/main" -maxdepth 1 -name '*.aar' | LC_ALL=C sort)
fi
extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)")
asset_args=()
[ -n "$assets" ] && [ -d "$assets" ] && asset_args=(-A "$assets")

rm -rf "$gen_dir" && mkdir -p "$gen_dir" "$(dirname "$apk_out")" && rm -f "$apk_out"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$android_jar" \
  "${args[@]}" "${asset_args[@]}" \
  -J "$gen_dir" \
  "${extra[@]}" \
  -F "$apk_out"
