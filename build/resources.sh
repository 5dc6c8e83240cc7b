#!/usr/bin/env bash
# Stands in for the Android build's resource steps: unpacks the AAR dependencies (their classes go to
# target/classes), links the app's and the libraries' resources with Debian's aapt2 against
# framework-res.apk, writes R for the app and every library package, and tells Robolectric where
# the manifest and the resource apk are. Also makes the test server's certificate store.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/stub-server.p12 $T/stub-trust.p12 $T/aars $T/flat $T/generated-sources/r $T/robolectric
mkdir -p $T/aars $T/flat $T/generated-sources/r $T/robolectric/com/android/tools $T/classes

links=()
pkgs=()
for aar in $T/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    d=$T/aars/$name
    unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -q -o "$d/classes.jar" -d $T/classes
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # framework-res.apk is API 29: drop what only newer phones read
        rm -rf "$d"/res/*-v[3-9][0-9]
        aapt2 compile --dir "$d/res" -o $T/flat/$name.zip
        links+=(-R $T/flat/$name.zip)
    fi
done

aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 link -I $FRAMEWORK --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${links[@]}" -R $T/flat/app.zip -A src/main/assets \
    --java $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -o $T/app.ap_

cat > $T/robolectric/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
EOF

# the servers' stand-in (stubs/server) answers for the app's host names with a self-signed certificate
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=books-portal.example \
    -ext SAN=dns:books-portal.example,dns:books-catalog.example,dns:orders-server.example \
    -keystore $T/stub-server.p12 -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
keytool -exportcert -alias stub -keystore $T/stub-server.p12 -storepass changeit -file $T/stub.cer 2>/dev/null
keytool -importcert -noprompt -alias stub -file $T/stub.cer -keystore $T/stub-trust.p12 -storetype PKCS12 \
    -storepass changeit 2>/dev/null
