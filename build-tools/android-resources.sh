#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:
#   android-resources.sh <project.basedir> <project.build.directory> [<extra R packages, colon-separated>]
# 1. unpacks each AAR copied by maven-dependency-plugin into target/aars/{main,test}/*.aar,
# 2. extracts its classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test),
# 3. runs Debian's aapt over src/main/res + the AARs' res/ folders: R.java for the manifest package
#    and for every extra package (the app's com.sy.* packages and each AAR's own package), and the
#    binary resource package target/resources.ap_ that Robolectric loads.
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# Packages whose code imports <pkg>.R besides the manifest package (pom property android.r.packages).
APP_R_PACKAGES=${3:-}
GEN=$OUT/generated-sources/r

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }

# --- 1 + 2: unpack AARs, extract classes -----------------------------------------------------------
unpack() { # <dir with *.aar> <classes dest>
  local src=$1 dest=$2 aar name dir jar
  mkdir -p "$dest"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$src/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$dest"
    done
  done
}
unpack "$OUT/aars/main" "$OUT/classes"
unpack "$OUT/aars/test" "$OUT/test-classes"
# a jar's manifest and module descriptor would only confuse javac / the jar plugin
rm -f "$OUT"/classes/META-INF/MANIFEST.MF "$OUT"/classes/module-info.class \
      "$OUT"/test-classes/META-INF/MANIFEST.MF "$OUT"/test-classes/module-info.class

# --- 3: aapt ---------------------------------------------------------------------------------------
rm -rf "$GEN"
mkdir -p "$GEN"
IFS=: read -r -a pkgs <<< "$APP_R_PACKAGES"
res_args=(-S "$BASE/src/main/res")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
for dir in "$OUT"/aars/main/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt2-only syntax that Debian's aapt (v1) rejects: <id name="x"/> -> <item type="id" name="x"/>
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "${dir%/}/res")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --non-constant-id -0 m4r \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  -F "$OUT/resources.ap_" \
  --extra-packages "$extra" \
  "${res_args[@]}" "${asset_args[@]}"
