#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that dependency:copy-dependencies put in
# target/aar/main and target/aar/test, makes R and resources.ap_ with Debian's aapt, and unzips the
# AARs' classes into target/classes (the test-only AARs' into target/test-classes).
set -eu
cd "$(dirname "$0")/target"
res=() packages=()
for aar in aar/main/* aar/test/*; do
  classes=classes
  if [[ $aar == aar/test/* ]]; then [ -d "aar/main/${aar##*/}" ] && continue; classes=test-classes; fi
  unzip -qo "$aar"/*.aar -d "$aar"
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do if [ -f "$jar" ]; then unzip -qo "$jar" -d $classes; fi; done
  [ -d "$aar/res" ] || continue
  # aapt v1 reads no <id name=""/>, no format on an android: attr, and no @id/x before an @+id/x.
  sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' "$aar"/res/values*/*.xml 2>/dev/null || true
  mkdir -p "$aar/res/values"
  { echo '<resources>'
    grep -rhoE '@\+?id/\w+' "$aar/res" | sed 's#.*/\(.*\)#<item type="id" name="\1"/>#' | sort -u
    echo '</resources>'; } > "$aar/res/values/aapt_ids.xml"
  res+=(-S "$aar/res")
  if [ -s "$aar/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml")"); fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J generated-sources/r -F resources.ap_
