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
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
    rm -rf "$d" && mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
  done
}
unaar "$TARGET/android/aar" "$AARS"
unaar "$TARGET/android/aar-test" "$AARS_TEST"

# --- 1. AAR classes onto the class paths -----------------------------------------------------
unjar_into() { # $1 = dir holding unpacked AARs, $2 = destination class folder
  [ -d "$1" ] || return 0
  for aar in "$1"/*/; do
    stamp="$2/.aar-$(basename "$aar")"   # lives in the class folder: redone after its deletion
    [ -f "$stamp" ] && continue
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    touch "$stamp"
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
