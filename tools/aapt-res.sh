#!/bin/bash
# Unpacks the AARs copied to target/aars: classes.jar + libs/*.jar -> target/classes (for kotlinc, kapt, javac, surefire);
# res/ -> target/aar/<name>/res, rewritten by FixRes.java for aapt1; then Debian aapt packages app + library resources
# into target/resources.ap_ and writes R.java for the app and every library package into target/generated-sources/r.
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd); T=$BASE/target; FW=/usr/share/android-framework-res/framework-res.apk
# start from library classes only: kapt must not see app classes (or Hilt aggregation results) of a previous build
rm -rf "$T/classes" "$T/generated-sources/kapt" "$T/kaptStubs" "$T/aar" "$T/generated-sources/r"; mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes"
S=(); PKGS=()
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar/$n; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d" 'res/*' AndroidManifest.xml R.txt classes.jar 'libs/*.jar' 2>/dev/null || true
  # all entries incl. META-INF/*.kotlin_module (kotlinc needs them to find top-level functions such as viewModels/bundleOf)
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"; done
  if [ -d "$d/res" ]; then S+=(-S "$d/res"); PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
java "$BASE/tools/FixRes.java" "$T"/aar/*/res
# tiny "android" package (id 0x01) holding API 31+ attrs that framework-res 29 lacks, ids as in android-all 35
aapt package -f -x -M "$BASE/tools/fwextra/AndroidManifest.xml" -S "$BASE/tools/fwextra/res" -F "$T/android-extra.apk"
# R for the help-desk stand-in's package too: DesignBottomNavigationItemBinding reads Material's ids through zendesk.support.R
PKGS+=(zendesk.support)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
rm -f "$T/resources.ap_"
set +e
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" -I "$T/android-extra.apk" \
  -S "$BASE/src/main/res" "${S[@]}" --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" > "$T/aapt.log" 2>&1
rc=$?
grep -v -e '^ResourceType W' -e '^warning: Package not found for resource #0101' "$T/aapt.log"
[ $rc -eq 0 ] || exit $rc
# each library R keeps only the symbols of its own R.txt (what its bytecode can reference); ~130 MB -> a few MB of source
java "$BASE/tools/TrimR.java" "$T/generated-sources/r" "$T/aar"
