#!/usr/bin/env bash
# Android build glue for Maven (no Android SDK, no Gradle).
#   android-res.sh main <basedir> <builddir> <app.package> <framework-res.apk>
#     - unzips classes.jar (and libs/*.jar) of every AAR in <builddir>/aars/main into <builddir>/classes
#     - runs Debian's aapt over src/main/res + every AAR's res/ (both copied and fixed up for aapt1):
#       R.java for the app package, a resource APK (<builddir>/android/resources.ap_) and R.txt;
#       then an R.java per AAR package holding just the symbols of that AAR's R.txt
#     - writes com/android/tools/test_config.properties (read by Robolectric) into <builddir>/test-classes
#   android-res.sh test <basedir> <builddir> ...
#     - unzips the classes of the test-scope AARs in <builddir>/aars/test into <builddir>/test-classes
set -euo pipefail
MODE=$1; BASE=$2; OUT=$3; PKG=$4; FW=${5:-/usr/share/android-framework-res/framework-res.apk}

# AAR resources are written for aapt2; rewrite the few constructs Debian's aapt (aapt1) rejects
aapt1_fixups() { # <exploded aar dir>
  local f
  [ -d "$1/res" ] || return 0
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"[[:space:]]*/>#<attr name="\1"/>#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"[[:space:]]*/>#<attr name="\1"/>#g' \
      "$f"
  done
  # aapt1 rejects forward references (@id/x used above the @+id/x that defines it); @+id/ is legal anywhere
  find "$1/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
}

# unzip every <dir>/*.aar into <dir>/x/<name>/ (again only when the .aar is newer)
explode_aars() { # <dir>
  local dir=$1 a x
  [ -d "$dir" ] || return 0
  for a in "$dir"/*.aar; do
    [ -f "$a" ] || continue
    x="$dir/x/$(basename "$a" .aar)"
    if [ ! -f "$x/.done" ] || [ "$a" -nt "$x/.done" ]; then
      rm -rf "$x"; mkdir -p "$x"; unzip -qqo "$a" -d "$x"
      aapt1_fixups "$x"
      touch "$x/.done"
    fi
  done
}

unpack_classes() { # <aar dir> <dest>
  local root=$1/x dest=$2 d j
  mkdir -p "$dest"
  [ -d "$root" ] || return 0
  for d in "$root"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qqo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
    done
  done
}

if [ "$MODE" = test ]; then
  explode_aars "$OUT/aars/test"
  unpack_classes "$OUT/aars/test" "$OUT/test-classes"
  exit 0
fi

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW not found: apt-get install android-framework-res" >&2; exit 1; }

explode_aars "$OUT/aars/main"
unpack_classes "$OUT/aars/main" "$OUT/classes"

RDIR=$OUT/generated-sources/r
APKDIR=$OUT/android
rm -rf "$RDIR"; mkdir -p "$RDIR" "$APKDIR" "$OUT/test-classes/com/android/tools"

# the app's own res/ is fixed up in a copy, never in place
APPRES=$APKDIR/app-res
rm -rf "$APPRES"; mkdir -p "$APPRES"
[ -d "$BASE/src/main/res" ] && cp -r "$BASE/src/main/res" "$APPRES/res"
aapt1_fixups "$APPRES"
res_args=()
[ -d "$APPRES/res" ] && res_args+=(-S "$APPRES/res")
libs=()
for d in "$OUT"/aars/main/x/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  # an AAR with a non-empty R.txt needs an R class in its own package (its code reads its R at run time)
  [ -s "$d/R.txt" ] && libs+=("$d")
done

asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

# -S order = priority: app first, then the AARs; --auto-add-overlay merges them
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  "${res_args[@]}" "${asset_args[@]}" \
  --custom-package "$PKG" \
  -J "$RDIR" \
  --output-text-symbols "$APKDIR" \
  -F "$APKDIR/resources.ap_"

# R classes of the AARs: only the symbols each AAR's R.txt lists, with the ids aapt gave them (app R.txt)
declare -A rtxt=()
for d in "${libs[@]}"; do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # an R the project holds itself (src/main/java/<package>/R.java) is not generated again
  [ -f "$BASE/src/main/java/${p//.//}/R.java" ] && continue
  [ -n "$p" ] && [ "$p" != "$PKG" ] && rtxt[$p]+="$d/R.txt "   # AARs sharing a package share one R
done
for p in "${!rtxt[@]}"; do
  dir="$RDIR/${p//.//}"; mkdir -p "$dir"
  # shellcheck disable=SC2086
  awk -v pkg="$p" '
    FNR == NR { k = $2 " " $3; line = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", line); val[k] = line; jt[k] = $1; next }
    {
      k = $2 " " $3
      if (!(k in val) || (k in seen)) next
      seen[k] = 1
      if (!($2 in body)) order[++n] = $2
      v = val[k]; if (jt[k] == "int[]") { gsub(/[{}]/, "", v); v = "{" v "}" }
      body[$2] = body[$2] "    public static " jt[k] " " $3 " = " v ";\n"
    }
    END {
      printf "package %s;\n\npublic final class R {\n  private R() {}\n", pkg
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n    private %s() {}\n%s  }\n", order[i], order[i], body[order[i]]
      print "}"
    }' "$APKDIR/R.txt" ${rtxt[$p]} > "$dir/R.java"
done

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$APKDIR/resources.ap_
android_custom_package=$PKG
PROPS
