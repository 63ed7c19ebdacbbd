#!/bin/bash
# generate-sources step, run by exec-maven-plugin in the project dir. $1 is the pom's temporary exclusion
# list (one path prefix under src/main/java per line). Links the sources that are not excluded into
# target/src-main (the compile source root), unpacks the AARs that maven-dependency-plugin copied, puts their
# classes.jar on the class path (target/classes, or target/test-classes for test-only AARs), runs Debian's
# aapt over app + AAR res/ and assets/ to make R.java (app package, the other R packages the code names and
# every AAR package) and target/resources.ap_, and points Robolectric at them.
set -euo pipefail
T=target; GEN=$T/generated-sources/r; APP_PKG=com.game.video
OWN_PKGS=(com.evvevia com.cwcgq.android.video com.branoren.admore com.minovik.common.core)
rm -rf "$GEN" $T/aar $T/src-main; mkdir -p "$GEN" $T/aar $T/src-main $T/classes $T/test-classes/com/android/tools
(cd src/main/java && find . -type f -printf '%P\n') | awk -v ex="${1:-}" '
  BEGIN { n = split(ex, e, "\n"); for (i = 1; i <= n; i++) gsub(/^[ \t]+|[ \t]+$|\$/, "", e[i]) }
  { p = $0; gsub(/\$/, "", p); for (i = 1; i <= n; i++) if (e[i] != "" && index(p, e[i]) == 1) next; print }' |
while IFS= read -r f; do mkdir -p "$T/src-main/$(dirname "$f")"; ln -s "$PWD/src/main/java/$f" "$T/src-main/$f"; done
res=(-S src/main/res); assets=(); pkgs=("${OWN_PKGS[@]}")
[ -d src/main/assets ] && assets+=(-A src/main/assets)
unpack() { # $1 = .aar, $2 = where its classes go; sets $d
  d=$T/aar/$(basename "$1" .aar); unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done; true
}
for a in $T/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" $T/test-classes; done
for a in $T/aars/*.aar; do
  unpack "$a" $T/classes
  [ -d "$d"/assets ] && assets+=(-A "$d"/assets)
  [ -d "$d"/res ] || continue
  case "$a" in */com.android.support.*) continue;; esac # old support library: classes only, its res repeats androidx.core's
  # aapt v1 knows neither <id name=".."/> (AGP 7+ syntax) nor re-declared formats on android: attrs
  find "$d"/res -path '*/values*/*.xml' -exec sed -i -e 's/<id /<item type="id" /g' -e 's#</id>#</item>#g' \
    -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' {} +
  # nor forward references to ids declared later in a layout (aapt2 allows them)
  find "$d"/res -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S "$d"/res)
  pkgs+=("$(grep -o 'package="[^"]*"' "$d"/AndroidManifest.xml | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $T/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" $APP_PKG > $T/test-classes/com/android/tools/test_config.properties
