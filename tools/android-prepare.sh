#!/usr/bin/env bash
# Called by the pom in generate-sources. Unpacks the AAR dependencies (classes into target/classes, test-only ones
# into target/test-classes), rewrites ARouter's old support-library references the way Jetifier does, and links the
# app's and the libraries' resources with Debian's aapt (v1) into R classes and target/aapt/resources.ap_.
# Argument 1: the class path that holds jarjar.
set -euo pipefail
jarjar_cp="$1"
T=target
rm -rf "$T/aar-x" "$T/res-copy" "$T/generated-sources/aapt" "$T/aapt"
mkdir -p "$T/aar-x" "$T/res-copy" "$T/generated-sources/aapt" "$T/aapt" "$T/classes" "$T/test-classes"

cat > "$T/jetifier.rules" <<'RULES'
rule android.support.v4.app.Fragment* androidx.fragment.app.Fragment@1
rule android.support.v4.app.ActivityCompat* androidx.core.app.ActivityCompat@1
rule android.support.v4.app.ActivityOptionsCompat* androidx.core.app.ActivityOptionsCompat@1
rule android.support.annotation.** androidx.annotation.@1
RULES

unpack() { # $1 aar, $2 class output folder
  local aar="$1" out="$2" name dir
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    if [[ "$name" == arouter-api-* ]]; then
      java -cp "$jarjar_cp" org.pantsbuild.jarjar.Main process "$T/jetifier.rules" "$dir/classes.jar" "$dir/classes-jetified.jar"
      mv "$dir/classes-jetified.jar" "$dir/classes.jar"
    fi
    unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
  fi
  for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d "$out" -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
  return 0
}

res_args=(-S "$T/res-copy/app")
cp -r src/main/res "$T/res-copy/app"
packages=()
for aar in "$T"/aar/main/*.aar; do
  unpack "$aar" "$T/classes"
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  # androidx.cardview keeps the R class the project ships (its ids are pinned in values/public.xml)
  [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$T/res-copy/$name"
    # aapt v1 rejects some aapt2-era XML: rewrite the copies
    find "$T/res-copy/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr\s+format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' {} +
    find "$T/res-copy/$name" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$T/res-copy/$name")
  fi
done
for aar in "$T"/aar/test/*.aar; do
  [ -f "$T/aar/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch --min-sdk-version 21 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/aapt" -F "$T/aapt/resources.ap_"
