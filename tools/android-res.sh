#!/bin/sh
# Android glue for a plain Maven build (no Gradle, no Android SDK).
# Run by exec-maven-plugin in generate-sources, from the project's base directory, after
# maven-dependency-plugin copied every AAR (direct and transitive) to target/aar/<scope>/.
#  1. explode each AAR into target/aar/<scope>/<groupId.artifactId-version>/
#  2. put its classes.jar on the class path: compile scope -> target/classes,
#     test scope (androidx.test:monitor ...) -> target/test-classes
#  3. aapt: app res + every compile-scope AAR's res -> R.java for every package
#     (same ids everywhere) + target/resources.apk for Robolectric
#  4. write the test_config.properties that Robolectric reads from the test class path
set -eu
JAR=${JAR:-jar}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OWN_PACKAGES=${OWN_PACKAGES:-}          # extra own packages, ':'-separated (e.g. com.valrabex.mvp)
T=${T:-$PWD/target}

explode() { # $1 = scope, $2 = class output dir
  mkdir -p "$2"
  for f in "$T/aar/$1"/*.aar; do
    [ -e "$f" ] || continue
    d=${f%.aar}
    rm -rf "$d" && mkdir -p "$d"
    (cd "$d" && "$JAR" xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd "$2" && "$JAR" xf "$j"); fi
    done
  done
  rm -rf "$2/META-INF/MANIFEST.MF"
}
explode compile "$T/classes"
explode test "$T/test-classes"

set --
pkgs=$OWN_PACKAGES
for d in "$T"/aar/compile/*/; do
  d=${d%/}
  if [ -d "$d/res" ]; then set -- "$@" -S "$d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  case ":$pkgs:" in *":$p:"*) ;; *) pkgs=${pkgs:+$pkgs:}$p ;; esac
done
if [ -d src/main/assets ]; then set -- "$@" -A src/main/assets; fi
echo "$pkgs" | tr ':' '\n' > "$T/aar/extra-packages.txt"
mkdir -p "$T/generated-sources/r"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "$@" \
  -J "$T/generated-sources/r" -F "$T/resources.apk" \
  --extra-packages "$pkgs"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
PROPS
