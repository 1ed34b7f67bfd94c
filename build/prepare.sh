#!/usr/bin/env bash
# Android build steps Maven has no plugin for (run by the pom in generate-sources):
#  1. stage src/main/java less the files named in build-excludes.txt into target/staged-src;
#  2. unpack each AAR's classes into target/classes (test AARs into target/test-classes);
#  3. patch the AARs' resources for Debian's aapt (v1) and make R with it;
#  4. write Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes

# 1. staged sources
rm -rf $T/staged-src && mkdir -p $T/staged-src
{ grep -v '^\s*#' build-excludes.txt || true; } | awk 'NF {print $1}' | sed 's|^src/main/java/||' | sort -u > $T/excluded.txt
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $T/all-sources.txt
comm -23 $T/all-sources.txt $T/excluded.txt > $T/staged.txt
tar -C src/main/java -cf - -T $T/staged.txt | tar -C $T/staged-src -xf -

if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get install -y -qq aapt android-framework-res >/dev/null || { apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null; }
fi

# 2. AAR classes, and 3. their resources
stamp=$( (ls $T/aar/*/*.aar; cat src/main/AndroidManifest.xml; find src/main/res -type f -exec md5sum {} +) 2>/dev/null | md5sum | cut -c1-32)
if [ -f $T/aapt/stamp ] && [ "$(cat $T/aapt/stamp)" = "$stamp" ] && [ -d $T/generated-sources/r ]; then
  exit 0
fi
rm -rf $T/exploded $T/aapt $T/generated-sources/r
mkdir -p $T/exploded $T/aapt $T/generated-sources/r
resdirs=()
packages=()
for scope in compile runtime provided test; do
  [ -d $T/aar/$scope ] || continue
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    name=$(basename "$aar" .aar)
    d=$T/exploded/$name
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'; done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ $scope != test ] && [ -n "$pkg" ] && packages+=("$pkg")
    if [ -d "$d/res" ] && [ $scope != test ]; then
      rm -rf "$d"/res/*-v3[1-9] "$d"/res/*-v3[1-9]-*
      resdirs+=(-S "$d/res")
    fi
  done
done
python3 build/patch_res.py $T/exploded

# aapt reads the manifest without attributes newer than its framework (API 29)
sed -E 's/ android:(exported|foregroundServiceType|requestLegacyExternalStorage)="[^"]*"//g' src/main/AndroidManifest.xml > $T/aapt/AndroidManifest.xml
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M $T/aapt/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -J $T/generated-sources/r -F $T/aapt/resources.ap_

# library R classes extend the app's R, so library bytecode finds its ids through it
R=$T/generated-sources/r/com/dalberio/R.java
sed -i -E 's/public static final class/public static class/' $R
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$pkg" = com.dalberio ] && continue
  dir=$T/generated-sources/r/${pkg//.//}
  mkdir -p "$dir"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for c in $(grep -oE 'public static class [a-z]+' $R | awk '{print $4}'); do
      echo "  public static class $c extends com.dalberio.R.$c {}"
    done
    echo "}"
  } > "$dir/R.java"
done

# 4. Robolectric reads these
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/aapt/resources.ap_
android_custom_package=com.dalberio
EOF
echo "$stamp" > $T/aapt/stamp
