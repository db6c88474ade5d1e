#!/usr/bin/env bash
# Copies the Java and Kotlin sources that the build compiles into target/src: all of src/main/java
# less the files that tools/outside-build.txt lists. exec-maven-plugin runs it in generate-sources
# and adds target/src as the source root (stubs/ is the second one).
#   mode build (default): leaves out every listed file
#   mode check: leaves out only the lines not marked "pending" (the older generation), for
#               tools/check.sh, which compiles the whole program
# Usage: tools/stage-sources.sh <project basedir> [build|check] [output dir]
set -euo pipefail
BASE=$(cd "${1:?basedir}" && pwd)
MODE=${2:-build}
OUT=$(realpath -m "${3:-$BASE/target/src}")
SRC=$BASE/src/main/java
shopt -s globstar nullglob
declare -A skip=()
while read -r line; do
  line=${line%%#*}
  read -r first rest <<< "$line" || true
  [ -n "${first:-}" ] || continue
  if [ "$first" = pending ]; then [ "$MODE" = check ] && continue; first=$rest; fi
  for f in "$SRC"/$first; do skip[${f#"$SRC"/}]=1; done
done < "$BASE/tools/outside-build.txt"
rm -rf "$OUT"
mkdir -p "$OUT"
n=0
cd "$SRC"
for f in **/*.java **/*.kt; do
  [ -n "${skip[$f]:-}" ] && continue
  mkdir -p "$OUT/$(dirname "$f")"
  cp -p "$f" "$OUT/$f"
  n=$((n + 1))
done
echo "[stage-sources] $MODE: $n files to $OUT, ${#skip[@]} left out"
