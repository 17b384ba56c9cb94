#!/bin/bash
# Resource and class-path step of the Maven build (generate-sources): unpacks the AARs, runs
# Debian's aapt v1 for R and resources.ap_, prepares the Kotlin plugin and the sources to compile.
set -euo pipefail
BASE=$1; T=$2
cd "$BASE"
mkdir -p "$T/android" "$T/aar" "$T/android-classes" "$T/android-test-classes" "$T/classes" "$T/test-classes"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
[ -f "$FRAMEWORK" ] || { echo "missing $FRAMEWORK: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
dirname_of() { local f; f=$(basename "$1" .aar); echo "$(basename "$(dirname "$(dirname "$(dirname "$1")")")").$f"; }

# 1. AARs: unpack once each, fix their resources for aapt v1, extract their classes.
unpack() { # aar classes-dir (main AARs keep their Kotlin module files: ktx top-level functions)
  local d="$T/aar/$(dirname_of "$1")"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$1" -d "$d"
    [ -d "$d/res" ] && python3 build/aar_res_fix.py "$d/res" >/dev/null
    touch "$d/.done"
  fi
  if [ ! -f "$d/.extracted" ]; then
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qq -o "$j" -x "$3" 'META-INF/MANIFEST.MF' -d "$2" >/dev/null 2>&1 || true; fi
    done
    touch "$d/.extracted"
  fi
  echo "$d"
}
MAIN_DIRS=(); for a in $(split "$T/android/aars-main.txt"); do MAIN_DIRS+=("$(unpack "$a" "$T/android-classes" 'META-INF/MANIFEST.MF')"); done
for a in $(split "$T/android/aars-all.txt"); do
  grep -qF "$a" "$T/android/aars-main.txt" || unpack "$a" "$T/android-test-classes" 'META-INF/*.kotlin_module' >/dev/null
done
cp -a -u "$T/android-classes/." "$T/classes/"
cp -a -u "$T/android-test-classes/." "$T/test-classes/"

# 2. android-all without the Kotlin 1.9 module metadata; the synthetic-views plugin unshaded.
ALL=$(cat "$T/android/android-all.txt")
[ -f "$T/android/android-all-kotlin.jar" ] || java build/JarStrip.java "$ALL" "$T/android/android-all-kotlin.jar"
P="$T/kotlin-plugins"
[ "$P/kotlin-android-extensions-unshaded.jar" -nt "$P/kotlin-android-extensions.jar" ] || \
  java -cp "$P/asm.jar:$P/asm-commons.jar:$P/asm-tree.jar" build/Unshade.java "$P/kotlin-android-extensions.jar" "$P/kotlin-android-extensions-unshaded.jar"

# 3. aapt: app resources first, then library resources (dependents first); R for the app, for
#    package unnamed (constant ids) and for each library package.
RES_ARGS=(); PKGS=unnamed
for d in "${MAIN_DIRS[@]}"; do
  [[ "$d" == */support.* ]] && continue  # old support library: classes only, for Glide 3's signatures
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [[ ":$PKGS:" != *":$p:"* ]] && PKGS="$PKGS:$p"
done
STAMP="$T/android/resources.stamp"
if [ ! -f "$STAMP" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml src/main/assets "$T/android/aars-main.txt" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r" src/main/assets
  aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    -A src/main/assets -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$PKGS" \
    --output-text-symbols "$T/android" -F "$T/android/resources.ap_"
  find "$T/generated-sources/r" -name '*.java' > "$T/android/r-sources.txt"
  rm -rf "$T/r-classes"; mkdir -p "$T/r-classes"
  javac -nowarn --release 8 -d "$T/r-classes" @"$T/android/r-sources.txt"
  cp -a "$T/r-classes/." "$T/android-classes/"; cp -a "$T/r-classes/." "$T/classes/"
  echo "[android-resources] aapt: app + ${#RES_ARGS[@]} res args, R for $(tr ':' '\n' <<<"$PKGS" | wc -l) extra packages"
  touch "$STAMP"
fi

# 4. Robolectric's view of the app (no Android Gradle plugin).
mkdir -p "$T/generated-test-resources/android/com/android/tools"
cat > "$T/generated-test-resources/android/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/android/resources.ap_
android_custom_package=com.ralvalix.driver
PROPS

# 5. Sources: every file of src/main/java and stubs/src except those build/left-out.txt names.
rm -rf "$T/app-src"; mkdir -p "$T/app-src"
( cd src/main/java && find . -name '*.java' -o -name '*.kt' | sed 's|^\./||' | sort ) > "$T/android/all-sources.txt"
sed 's/[[:space:]]*#.*//' build/left-out.txt | grep -v '^$' | sort > "$T/android/left-out.txt" || true
comm -23 "$T/android/all-sources.txt" "$T/android/left-out.txt" > "$T/android/sources.txt"
tar -C src/main/java -cf - -T "$T/android/sources.txt" | tar -C "$T/app-src" -xf -
[ -d stubs/src ] && cp -a stubs/src/. "$T/app-src/"
echo "[android-resources] $(find "$T/app-src" -type f | wc -l) source files to compile"
