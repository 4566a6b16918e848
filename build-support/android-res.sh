#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every AAR (transitive ones too) to target/android/aar/ (compile+provided scope)
# and target/android/aar-test/ (test scope).
#  0. each .aar -> target/android/aars[-test]/<groupId.artifactId-version>/
#  1. classes.jar (+ libs/*.jar) of each AAR -> target/classes (resp. target/test-classes),
#     so javac, kotlinc and surefire see them (Maven never puts an AAR on a class path).
#  2. aapt (Debian, API 29 framework-res.apk): app res + every AAR's res -> R.java for the app
#     package and for each AAR package (--extra-packages), plus target/android/resources.ap_
#     for Robolectric (binary resources mode, via com/android/tools/test_config.properties).
set -euo pipefail
BASEDIR=${1:?basedir}
TARGET=${2:?build directory}
APP_PACKAGE=${3:?app package}
EXTRA_R_PACKAGES=${4:-}   # ':'-separated packages that get an R class too (the app's former library modules)
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

MISSING=()
command -v aapt >/dev/null || MISSING+=(aapt)
[ -f "$FRAMEWORK_RES" ] || MISSING+=(android-framework-res)
command -v unzip >/dev/null || MISSING+=(unzip)
if [ ${#MISSING[@]} -gt 0 ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "[android-res] apt-get install ${MISSING[*]}" >&2
    export DEBIAN_FRONTEND=noninteractive
    (apt-get install -y -q "${MISSING[@]}" || { apt-get update -q && apt-get install -y -q "${MISSING[@]}"; }) >/dev/null
  else
    echo "[android-res] missing ${MISSING[*]}: run apt-get install ${MISSING[*]}" >&2
    exit 1
  fi
fi

AARS="$TARGET/android/aars"
AARS_TEST="$TARGET/android/aars-test"
GEN="$TARGET/generated-sources/android-r"
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$GEN"

# --- 0. unzip the AARs -----------------------------------------------------------------------
unaar() { # $1 = folder of .aar files, $2 = folder of unpacked AARs
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for d in "$2"/*/; do   # AARs that left the dependency list (the pom deletes $1 before copying)
    [ -d "$d" ] && [ ! -f "$1/$(basename "$d").aar" ] && rm -rf "$d"
  done
  local jet=()
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    sum=$(md5sum < "$f")
    [ -d "$d" ] && [ "$(cat "$d/.md5" 2>/dev/null)" = "$sum" ] && continue
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    # pre-AndroidX AAR (android.support.*): rewritten to AndroidX by the served jetifier, below
    if [ "$( (unzip -p "$d/classes.jar" 2>/dev/null; cat "$d/AndroidManifest.xml"; find "$d/res" -type f -exec cat {} + 2>/dev/null) \
          | grep -ac 'android[./]support[./]')" != 0 ]; then
      jet+=("$f" "$d.jetified.aar")
    fi
    echo "$sum" > "$d/.md5"
  done
  if [ ${#jet[@]} -gt 0 ]; then
    echo "[android-res] jetifier: $(( ${#jet[@]} / 2 )) pre-AndroidX AARs" >&2
    java -cp "$TARGET/android/jetifier/*" "$BASEDIR/build-support/Jetify.java" "${jet[@]}" 2>/dev/null
    for ((i = 0; i < ${#jet[@]}; i += 2)); do
      d="${jet[i+1]%.jetified.aar}"
      find "$d" -mindepth 1 -maxdepth 1 ! -name .md5 -exec rm -rf {} +
      unzip -q -o "${jet[i+1]}" -d "$d" && rm -f "${jet[i+1]}"
    done
  fi
  for d in "$2"/*/; do   # aapt 1 knows <item type="id" name=".."/>, not the newer <id name=".."/> (lifecycle 2.3, savedstate 1.1)
    [ -d "$d/res" ] && [ ! -f "$d/.ids" ] || continue
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' {} +
    touch "$d/.ids"
  done
}
unaar "$TARGET/android/aar" "$AARS"
unaar "$TARGET/android/aar-test" "$AARS_TEST"

# --- 1. AAR classes onto the class paths -----------------------------------------------------
unjar_into() { # $1 = dir holding unpacked AARs, $2 = destination class folder
  [ -d "$1" ] || return 0
  for aar in "$1"/*/; do
    stamp="$2/.aar-$(basename "$aar")"   # lives in the class folder: redone after its deletion or a new AAR
    [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$(cat "$aar.md5" 2>/dev/null)" ] && continue
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    cat "$aar.md5" > "$stamp" 2>/dev/null || touch "$stamp"
  done
}
unjar_into "$AARS" "$TARGET/classes"
unjar_into "$AARS_TEST" "$TARGET/test-classes"

# --- 1b. kotlin-android-extensions for the plain (non-embeddable) compiler of kotlin-maven-plugin -----
KAE="$TARGET/android/kotlin-android-extensions.jar"
KAE_OUT="$TARGET/android/kotlin-android-extensions-unshaded.jar"
if [ ! -f "$KAE_OUT" ] || [ "$KAE" -nt "$KAE_OUT" ]; then
  java -cp "$TARGET/android/asm.jar:$TARGET/android/asm-commons.jar" \
    "$BASEDIR/build-support/RelocateIntellij.java" "$KAE" "$KAE_OUT"
fi

# --- 2. R classes and resource apk ------------------------------------------------------------
RES_ARGS=(-S "$BASEDIR/src/main/res")
PKGS=()
for aar in "$AARS"/*/; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then RES_ARGS+=(-S "${aar%/}/res"); fi
  # an AAR whose R.txt is empty has no R class to generate
  if [ -s "$aar/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
# aapt 1 does not let a layout name an id (@id/x) before the file that creates it (@+id/x): declare every
# id the app's layouts create in a values file of lowest priority, as aapt2 would find them
IDS_RES="$TARGET/android/ids-res"
mkdir -p "$IDS_RES/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  find "$BASEDIR/src/main/res" -path '*/layout*' -name '*.xml' -exec grep -ho '@+id/[A-Za-z0-9_.]*' {} + 2>/dev/null \
    | sed 's|@+id/||' | sort -u | sed 's|.*|  <item type="id" name="&"/>|'
  echo '</resources>'; } > "$IDS_RES/values/ids.xml"
RES_ARGS+=(-S "$IDS_RES")
[ -n "$EXTRA_R_PACKAGES" ] && IFS=: read -r -a MORE <<< "$EXTRA_R_PACKAGES" && PKGS+=("${MORE[@]}")
EXTRA=$(IFS=:; echo "${PKGS[*]}")

rm -rf "$GEN" && mkdir -p "$GEN" "$TARGET/android"
ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  --custom-package "$APP_PACKAGE" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" \
  -F "$TARGET/android/resources.ap_"
echo "[android-res] R for $APP_PACKAGE + ${#PKGS[@]} library packages; $(( ${#RES_ARGS[@]} / 2 )) res dirs" >&2
