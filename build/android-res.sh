#!/usr/bin/env bash
# The Android steps of the Maven build (generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars (their classes into target/classes), makes the
# database asset from its SQL, runs Debian's aapt for the R classes and the resource apk, and writes
# the test_config.properties through which Robolectric finds the manifest and the resources.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$PWD
t=$top/target
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf "$t/aar" "$t/assets" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/assets/databases" "$t/generated-sources/r" "$t/classes" \
    "$t/test-classes/com/android/tools"

res=() packages=()
for aar in "$t"/aars/*.aar; do
    dir=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    unzip -qo "$dir/classes.jar" -d "$t/classes"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
    done
    # a library whose R.txt lists resources needs its own R class; its res/ is linked too
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

sqlite3 "$t/assets/databases/ExpenseManager1.db" < src/main/db/ExpenseManager1.sql

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" -A "$t/assets" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -S src/main/res "${res[@]}"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.norrevel.kroeten.check.expensemanager
EOF
