#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources) from the project root, after
# copy-dependencies put the AARs in target/aar/main and target/aar/test. It puts each AAR's jars
# on the class path, links the app's and the AARs' res with Debian's aapt v1 into R sources and
# target/resources.ap_, and writes Robolectric's test_config.properties. Why: ../shared/ROBOLECTRIC.md.
set -euo pipefail
T=target X=target/aar/x PKG=com.romangaga.ldccwd
# nothing to do when no input changed since the last run
[ -f $T/resources.ap_ ] && ! find src/main/res src/main/AndroidManifest.xml pom.xml .ci/aars.sh \
  -newer $T/resources.ap_ | grep -q . && exit 0
rm -rf $X $T/generated-sources/r
mkdir -p $X/ids/values $T/classes $T/test-classes $T/generated-sources/r $T/test-config/com/android/tools

res=() pkgs=()
for f in $T/aar/main/*.aar $T/aar/test/*.aar; do
  d=$X/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
  out=$T/classes; [[ $f == $T/aar/test/* ]] && out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  [[ $out == $T/test-classes ]] && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

# aapt v1 fixes: <id name="x"/> becomes <item type="id" name="x"/>; no format= on a redefined android: attr
find $X -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name=("[^"]*")#<item type="id" name=\1#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
# ...and every @id/x that an AAR uses (material uses some before it declares them) is declared here
{ echo '<resources>'
  grep -rhoE '@id/[A-Za-z0-9_]+' $X/*/res | sort -u | sed -E 's#@id/(.*)#<item type="id" name="\1"/>#'
  echo '</resources>'; } > $X/ids/values/ids.xml

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -S $X/ids \
  --custom-package $PKG --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/r -F $T/resources.ap_

printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" $PKG \
  > $T/test-config/com/android/tools/test_config.properties
