#!/usr/bin/env bash
# aapt-resources.sh MANIFEST APP_RES AAR_DIR OUT_DIR [FRAMEWORK_APK [MAX_API [EXTRA_PACKAGES]]]
#
# Links the app's res/ (and assets/ beside it, if any) plus the res/ of every unpacked AAR
# (AAR_DIR/<name>/res) with Debian's aapt (v1) against FRAMEWORK_APK (default: Android 10's
# framework-res.apk, MAX_API 29) into one resource table. Writes
#   OUT_DIR/r/<app package>/R.java   every id (nested classes made non-final)
#   OUT_DIR/r/<AAR package>/R.java   for each AAR package and each of EXTRA_PACKAGES (comma-separated: the
#                                    project's own other R packages): nested classes extending the app's R
#   OUT_DIR/resources.ap_            the compiled resources (resources.arsc + binary xml) for Robolectric
# AAR resources are first copied to OUT_DIR/aar-res and rewritten where aapt v1 cannot read aapt2 input:
#   <id name=x/> -> <item type="id">; <macro> inlined; <dimen>N%</dimen> -> <item type="dimen">;
#   format= dropped on android: attrs; "@id/" -> "@+id/" outside values; qualifiers -vNN with NN > MAX_API dropped;
#   framework attrs unknown to FRAMEWORK_APK (android:lStar with API 29): styleable entries renamed to local
#   attrs "android_X" (keeps R.styleable.*_android_X that library code reads), style items removed.
set -euo pipefail
manifest=$1 app_res=$2 aar_dir=$3 out=$4
fw=${5:-/usr/share/android-framework-res/framework-res.apk}
max_api=${6:-29}
extra_pkgs=${7:-}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "framework not found: $fw" >&2; exit 1; }
mkdir -p "$out"

# ---- 1. filtered copy of the AAR resources (only when the unpacked AARs or this script changed) ----
res="$out/aar-res"
if [ ! -f "$res/.stamp" ] || [ -n "$(find "$aar_dir" -maxdepth 2 -name .stamp -newer "$res/.stamp")" ] \
   || [ "$0" -nt "$res/.stamp" ] || [ "$(cat "$res/.fw" 2>/dev/null)" != "$fw $max_api" ]; then
  rm -rf "$res"; mkdir -p "$res"
  for d in "$aar_dir"/*/; do
    n=$(basename "$d")
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && cp -r "$d/res" "$res/$n"
  done
  # qualifiers for a newer API than the framework we link against
  for q in "$res"/*/*-v[0-9]*; do
    if [[ $(basename "$q") =~ -v([0-9]+)(-|$) ]] && [ "${BASH_REMATCH[1]}" -gt "$max_api" ]; then rm -rf "$q"; fi
  done
  # framework attributes that the framework apk does not define
  aapt dump resources "$fw" 2>/dev/null | sed -nE 's/.*spec resource 0x[0-9a-f]+ android:attr\/([A-Za-z0-9_]+):.*/\1/p' | sort -u > "$out/fw-attrs.txt"
  grep -rhoE 'name="android:[A-Za-z0-9_]+"' --include='*.xml' "$res" | sed -E 's/name="android:(.*)"/\1/' | sort -u \
    | comm -23 - "$out/fw-attrs.txt" > "$out/missing-attrs.txt"
  sedf="$out/rewrite.sed"
  {
    # <macro name="m">value</macro> (aapt2 only) -> inline the value at every @macro/m
    grep -rhoE '<macro name="[^"]+">[^<]*</macro>' --include='*.xml' "$res" \
      | sed -E 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1([<"])|\2\\1|g#' || true
    echo 's#<macro name="[^"]*">[^<]*</macro>##g'
    echo 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    echo 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g'
    echo 's#(<attr [^>]*)format="[^"]*"([^>]*name="android:)#\1\2#g'
    echo 's#(<attr [^>]*name="android:[^"]*"[^>]*)format="[^"]*"#\1#g'
    while read -r a; do
      echo "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\"/>#g"
      echo "s#<item name=\"android:$a\">[^<]*</item>##g"
      echo "s#[[:space:]]android:$a=\"[^\"]*\"##g"
    done < "$out/missing-attrs.txt"
  } > "$sedf"
  find "$res" -name '*.xml' -print0 | xargs -0 -r sed -i -E -f "$sedf"
  find "$res" -mindepth 3 -maxdepth 3 -name '*.xml' ! -path "$res/*/values*/*" -exec sed -i 's#"@id/#"@+id/#g' {} +
  # local stand-ins for the renamed framework attributes
  if [ -s "$out/missing-attrs.txt" ]; then
    mkdir -p "$res/zz-missing-framework-attrs/values"
    { echo '<resources>'; sed 's#.*#  <attr name="android_&" format="reference|string|color|dimension|boolean|integer|float|fraction"/>#' "$out/missing-attrs.txt"; echo '</resources>'; } \
      > "$res/zz-missing-framework-attrs/values/attrs.xml"
  fi
  echo "$fw $max_api" > "$res/.fw"; touch "$res/.stamp"
fi

# ---- 2. aapt package (only when an input is newer than the outputs) ----
apk="$out/resources.ap_"
if [ -f "$apk" ] && [ "$(cat "$out/extra-pkgs" 2>/dev/null)" = "$extra_pkgs" ] \
   && [ -z "$(find "$manifest" "$app_res" "$(dirname "$app_res")/assets" "$res/.stamp" -newer "$apk" 2>/dev/null | head -1)" ]; then
  echo "aapt-resources: up to date"; exit 0
fi
sargs=(); [ -d "$app_res" ] && sargs+=(-S "$app_res")
for d in "$res"/*/; do sargs+=(-S "${d%/}"); done
assets=$(dirname "$app_res")/assets; [ -d "$assets" ] && sargs+=(-A "$assets")
rm -rf "$out/r"; mkdir -p "$out/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${sargs[@]}" -I "$fw" -J "$out/r" -F "$apk.tmp"
mv "$apk.tmp" "$apk"
# The app's R holds every id. Each AAR package gets a tiny R whose nested classes extend the app's ones:
# library bytecode does getstatic androidx/core/R$attr.x, which the JVM resolves through the superclass.
# (aapt --extra-packages would write a full 2.6 MB copy of R.java per AAR: 290 MB, 10 s, slow javac.)
app_r=$(find "$out/r" -name R.java)
app_pkg=$(sed -nE 's/^package ([a-zA-Z0-9_.]+);/\1/p' "$app_r")
sed -i 's/public static final class /public static class /' "$app_r"
kinds=$(sed -nE 's/^    public static class ([a-z_]+) \{/\1/p' "$app_r")
n=0
for p in $( { cat "$aar_dir"/*/AndroidManifest.xml | grep -oE 'package="[^"]+"' | sed -E 's/package="(.*)"/\1/'; tr ',' '\n' <<<"$extra_pkgs"; } | grep . | sort -u); do
  [ "$p" = "$app_pkg" ] && continue
  f="$out/r/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $app_pkg.R.$k {}"; done
    echo "}"; } > "$f"
  n=$((n+1))
done
echo "$extra_pkgs" > "$out/extra-pkgs"
echo "aapt-resources: $(ls "$res" | wc -l) AAR res dirs, R of $app_pkg + $n library R classes, $(wc -l < "$out/missing-attrs.txt") framework attrs renamed"
