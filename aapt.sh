#!/bin/bash
# Runs in generate-sources (after dependency:copy-dependencies put every .aar in target/aar-files):
#  1. unpacks each AAR, merges classes.jar + libs/*.jar into target/aar/aar-classes.jar
#     (a system-scope dependency in the pom; a placeholder was copied there in initialize)
#  2. runs Debian's aapt (Android 10) over app + library res and the app's assets -> R.java for every package + target/resources.ap_
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf $T/aars $T/aar/classes $T/generated-sources/r
mkdir -p $T/aars $T/aar/classes $T/generated-sources/r
RES=(-S src/main/res)
PKGS=()
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d $T/aar/classes; fi
  done
  if [ -d "$d/res" ]; then
    # aapt 1 (Android 10) does not know <id name=".."/> nor format= on android: attrs in styleables,
    # and rejects forward references to ids (@id/x before @+id/x) that aapt 2 accepts
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    RES+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -f $T/aar/classes/META-INF/MANIFEST.MF
rm -f $T/aar/aar-classes.jar
jar --create --file $T/aar/aar-classes.jar -C $T/aar/classes .
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml "${RES[@]}" -A src/main/assets \
  -I "$FRAMEWORK" \
  -J $T/generated-sources/r \
  --extra-packages "$EXTRA" \
  -F $T/resources.ap_
echo "aapt.sh: $(( ${#RES[@]} / 2 )) res dirs; R.java for com.solnera.bhabhivideochat:$EXTRA"
