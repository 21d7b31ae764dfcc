#!/bin/bash
# Unpacks the AAR dependencies into the build folder (target, or the one given): their classes go into classes/, their resources into one aapt run
# that writes R for the app and each library package, and the resource APK that Robolectric reads.
set -e
cd "$(dirname "$0")"
t=${1:-target}; mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res); pkgs=()
for aar in $t/aar/*.aar; do
  d=$t/aar/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do   # an AAR may carry its code in libs/ and an empty classes.jar
    [ -s "$j" ] && { unzip -qq -o "$j" -d $t/classes -x 'META-INF/*' 2>/dev/null || [ $? -le 1 ]; }
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  ${extra:+--extra-packages "$extra"}
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(readlink -f $t)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=cn.garnetor.richcat
P
# Stand-in for the Reyun native library, built for this machine; surefire puts target/native on java.library.path.
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}
mkdir -p $t/native
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o $t/native/libreyunsdk.so stubs/native/reyunsdk.c
