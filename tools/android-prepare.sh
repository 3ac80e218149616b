#!/bin/bash
# Android build step for Maven, run by exec-maven-plugin in the generate-sources phase.
#  1. unpacks every AAR that maven-dependency-plugin copied to target/aar-files/{main,test}
#  2. extracts each AAR's classes.jar (and libs/*.jar) into target/classes (main scope) or
#     target/test-classes (test-only AARs such as androidx.test:monitor)
#  3. runs aapt over src/main/res + every main AAR's res/: R.java for the app package and for
#     every AAR package (--extra-packages) into target/generated-sources/r, and the binary
#     resources target/resources.ap_
#  4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
# Environment (set in pom.xml): BUILD_DIR, BASE_DIR, APP_PACKAGE, R_DIR, JAR (the JDK's jar tool).
set -euo pipefail

: "${BUILD_DIR:?}" "${BASE_DIR:?}" "${APP_PACKAGE:?}"
JAR="${JAR:-jar}"
AAPT="${AAPT:-aapt}"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
MANIFEST="$BASE_DIR/src/main/AndroidManifest.xml"
RES="$BASE_DIR/src/main/res"
CLASSES="$BUILD_DIR/classes"
TEST_CLASSES="$BUILD_DIR/test-classes"
R_DIR="${R_DIR:-$BUILD_DIR/generated-sources/r}"
APK="$BUILD_DIR/resources.ap_"

# unzip (if installed) is much faster than the JDK's jar tool, which starts a JVM per archive.
if command -v unzip >/dev/null; then
  extract() { unzip -qo "$1" -d "$2"; }
else
  extract() { (cd "$2" && "$JAR" xf "$1"); }
fi

res_args=(-S "$RES")   # the app's res/ first: the first -S wins, the rest are overlays
packages=()
mkdir -p "$CLASSES" "$TEST_CLASSES" "$BUILD_DIR/tmp"   # tmp: java.io.tmpdir of the tests

for scope in main test; do
  if [ "$scope" = main ]; then out="$CLASSES"; else out="$TEST_CLASSES"; fi
  for aar in "$BUILD_DIR/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$BUILD_DIR/aar/$scope/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir"
    extract "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$out"; fi
    done
    if [ "$scope" = main ]; then
      if [ -d "$dir/res" ]; then
        # aapt (v1) rejects the <id name=".."/> shorthand of newer AARs (lifecycle 2.3+, savedstate 1.1+)
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res_args+=(-S "$dir/res")
      fi
      pkg=$(sed -n '/[[:space:]]package="/{s/.*[[:space:]]package="\([^"]*\)".*/\1/p;q;}' "$dir/AndroidManifest.xml")
      if [ -n "$pkg" ]; then packages+=("$pkg"); fi
    fi
  done
done
rm -f "$CLASSES/META-INF/MANIFEST.MF" "$TEST_CLASSES/META-INF/MANIFEST.MF"

assets_args=()   # assets go into the .ap_ (Robolectric 4.18 reads no separate assets key)
if [ -d "$BASE_DIR/src/main/assets" ]; then assets_args=(-A "$BASE_DIR/src/main/assets"); fi

rm -rf "$R_DIR" && mkdir -p "$R_DIR"
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${res_args[@]}" "${assets_args[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$R_DIR" -F "$APK"

mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS
echo "android-prepare: R for $APP_PACKAGE + ${#packages[@]} AAR packages, resources in $APK"
