#!/usr/bin/env bash
# Android resource steps for the Maven build (called from maven-antrun-plugin).
#   build/android.sh unpack AAR_FILES_DIR DEST_DIR
#       unzip every AAR_FILES_DIR/*.aar into DEST_DIR/<file name without .aar>/
#       (maven-dependency-plugin cannot: "Unknown archiver type: No such archiver: 'aar'")
#   build/android.sh aapt AAR_DIR R_JAVA_DIR RESOURCES_APK FRAMEWORK_RES_APK
#       aapt (v1) over src/main/res + stubs/res (resources of replaced libraries) + every unpacked AAR's res/: R.java for the app package and,
#       through --extra-packages, for every library package that has symbols; plus a resources
#       apk that Robolectric loads (binary resources mode).
set -euo pipefail

unpack() {
  local src=$1 dest=$2 f name out
  mkdir -p "$dest"
  shopt -s nullglob
  for f in "$src"/*.aar; do
    name=$(basename "$f" .aar); out="$dest/$name"
    [ -f "$out/.unpacked" ] && [ "$out/.unpacked" -nt "$f" ] && continue
    rm -rf "$out"; mkdir -p "$out"
    if command -v unzip >/dev/null; then unzip -q -o "$f" -d "$out"
    else (cd "$out" && jar xf "$f"); fi
    touch "$out/.unpacked"
  done
}

run_aapt() {
  local aar_dir=$1 r_dir=$2 out_apk=$3 framework=$4 d pkg
  command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
  [ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }
  local res_args=(-S src/main/res -S stubs/res) asset_args=() pkgs=()
  [ -d src/main/assets ] && asset_args=(-A src/main/assets)
  for d in "$aar_dir"/*/; do
    d=${d%/}
    # the library's res folder, if it has any file (app res first: leftmost -S wins)
    if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
      res_args+=(-S "$d/res")
    fi
    # an R class for every library that has symbols, named after its manifest's package
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && pkgs+=("$pkg")
    fi
  done
  local extra
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  local tmp="$r_dir.tmp"
  rm -rf "$tmp"; mkdir -p "$tmp" "$r_dir" "$(dirname "$out_apk")"
  set -x
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    "${res_args[@]}" \
    "${asset_args[@]}" \
    -I "$framework" \
    --extra-packages "$extra" \
    -J "$tmp" \
    -F "$out_apk"
  { set +x; } 2>/dev/null
  # replace only the R.java files that changed, so that javac has nothing to do on a warm build
  local f
  while IFS= read -r f; do
    cmp -s "$tmp/$f" "$r_dir/$f" || { mkdir -p "$(dirname "$r_dir/$f")"; cp "$tmp/$f" "$r_dir/$f"; }
  done < <(cd "$tmp" && find . -type f)
  while IFS= read -r f; do
    [ -f "$tmp/$f" ] || rm -f "$r_dir/$f"
  done < <(cd "$r_dir" && find . -type f)
  rm -rf "$tmp"
}

cmd=$1; shift
case $cmd in
  unpack) unpack "$@" ;;
  aapt) run_aapt "$@" ;;
  *) echo "unknown command $cmd" >&2; exit 2 ;;
esac
