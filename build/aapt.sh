#!/usr/bin/env bash
# Unpacks the libraries' classes, fetches the Cordova framework sources, makes R for the app and each
# library, and packs the resources and assets for Robolectric.
set -e
target=$1
cd "$(dirname "$0")/.."
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools" "$target/assets"
if [ ! -d "$target/cordova/package/framework/src" ]; then
  mkdir -p "$target/cordova"
  (cd "$target/cordova" && npm pack --silent cordova-android@6.4.0 >/dev/null && tar xzf cordova-android-6.4.0.tgz)
fi
# Cordova 6 lets pages reach only file:// without it: the whitelist plugin (config.xml "Whitelist")
wl=$target/cordova/package/framework/src/org/apache/cordova/whitelist
if [ ! -f "$wl/WhitelistPlugin.java" ]; then
  (cd "$target/cordova" && npm pack --silent cordova-plugin-whitelist@1.3.5 >/dev/null && mkdir -p whitelist "$wl" \
    && tar xzf cordova-plugin-whitelist-1.3.5.tgz -C whitelist && cp whitelist/package/src/android/WhitelistPlugin.java "$wl/")
fi
res=(-S src/main/res) packages=()
for aar in "$target"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
# the in-house libraries built into the app keep their own R
packages+=(com.eldero.android.jssdklib com.eldero.android.weexlib hc.mhis.paic.com.essclibrary)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
rm -rf "$target/assets" && mkdir -p "$target/assets/www"
[ -d src/main/assets ] && cp -r src/main/assets/. "$target/assets/"
cp "$target/cordova/package/bin/templates/project/assets/www/cordova.js" "$target/assets/www/"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$target/assets
PROPS
