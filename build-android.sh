#!/bin/sh
# The Android part of the build, run by Maven in generate-sources with the build folder as $1:
# unpacks each AAR library (its classes for javac and the tests, its res for aapt), then makes
# R.java and the resource package (resources.ap_) with Debian's aapt.
set -e
out=$1
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-aar/classes"
res=""
packages=""
for aar in "$out"/aar/*.aar; do
    dir="${aar%.aar}"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    (cd "$out/classes" && jar xf "$dir/classes.jar")
    if [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="${packages:+$packages:}$package"
    fi
done
rm -rf "$out/classes/META-INF"
for aar in "$out"/test-aar/*.aar; do
    (cd "$out/test-aar" && jar xf "$aar" classes.jar && cd classes && jar xf ../classes.jar && rm ../classes.jar)
done
aapt package -f -m --auto-add-overlay --extra-packages "$packages" -J "$out/generated-sources/r" \
    -M src/main/AndroidManifest.xml -S src/main/res $res -I $framework
aapt package -f --auto-add-overlay -F "$out/resources.ap_" -A src/main/assets \
    -M src/main/AndroidManifest.xml -S src/main/res $res -I $framework
