#!/bin/sh
# Unpacks the AARs that Maven copied to <target>/aar, puts their classes on the class paths,
# links the app's and the libraries' resources with Debian's aapt and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
target=$1
for aar in $(find "$target/aar" -name '*.aar'); do
    rm -rf "$aar.d" && mkdir -p "$aar.d" && unzip -qo "$aar" -d "$aar.d"
done
for kind in main:classes test:test-classes; do
    mkdir -p "$target/${kind#*:}"
    for jar in $(find "$target/aar/${kind%%:*}" -path '*.aar.d/classes.jar' -o -path '*.aar.d/libs/*.jar'); do
        unzip -qo "$jar" -d "$target/${kind#*:}"
    done
done
res="-S src/main/res"
packages=""
for dir in $(find "$target/aar/main" -name '*.aar.d'); do
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages${packages:+:}$package"
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.ixmelin.xianfan
PROPERTIES
