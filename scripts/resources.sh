#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path and makes R and the packed resources with
# Debian's aapt: R for the app and for every library package, target/resources.ap_ for Robolectric.
set -euo pipefail
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
res=() packages=(br.com.ilhasoft.support.validation)
for aar in $t/aar-files/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  [[ -d $d ]] || unzip -qo "$aar" -d "$d"
done
for d in $t/aar/*/; do
  name=$(basename "$d")
  out=$t/classes
  [[ $name == androidx.test* ]] && out=$t/test-classes
  if [[ ! -e $d/.unpacked ]]; then
    for jar in "$d"classes.jar "$d"libs/*.jar; do
      [[ -f $jar ]] && unzip -qo "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d $out
    done
    touch "$d/.unpacked"
  fi
  [[ $name == androidx.test* ]] && continue
  [[ -d $d/res && -n $(ls -A "$d/res") ]] && res+=(-S "$d/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [[ -n $package ]] && packages+=("$package")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $framework -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
# com.brivetec.utils.R is committed with fixed ids (res/values/public.xml keeps them): none is made.
rm -rf $t/generated-sources/r/com/brivetec
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.evbevan.android.apps.szosa.caregivers
PROPS
