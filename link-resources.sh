#!/bin/sh
# Run by Maven in generate-sources. Unpacks the AARs that Maven copied into target/aar: their
# classes.jar into target/classes (test-scoped ones into target/test-classes), and links their
# resources with the app's through Debian's aapt into R and target/app.ap_, the resource apk that
# Robolectric reads with the manifest and the assets.
set -e
cd "$(dirname "$0")"
top=$(pwd)
rm -rf target/aar-x
mkdir -p target/classes target/test-classes/com/android/tools target/generated-sources/aapt
res="-S src/main/res"
pkgs=""
for aar in target/aar/*/*.aar; do
	name=$(basename "$aar" .aar)
	dir=target/aar-x/$name
	mkdir -p "$dir"
	(cd "$dir" && jar xf "$top/$aar")
	dest=target/classes
	case "$aar" in target/aar/test/*) dest=target/test-classes ;; esac
	[ -f "$dir/classes.jar" ] && (cd "$dest" && jar xf "$top/$dir/classes.jar")
	if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
		res="$res -S $dir/res"
		pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
	fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk $res -A src/main/assets \
	--extra-packages "${pkgs#:}" -J target/generated-sources/aapt -F target/app.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/target/app.ap_
android_custom_package=com.welravex.jokestory
PROPS
