#!/usr/bin/env bash
# The whole-program check: compiles every program file (src/main/java less the older generation,
# the lines of tools/outside-build.txt not marked "pending"), with stubs/, R and the build's class
# path, into target/check, and prints the errors left per file and in total. It never fails.
# Run it after a build (mvn compile or mvn test), which makes R and unpacks the AARs.
# Usage: bash tools/check.sh [-r] [-v]   -r makes R and the resources anew first; -v prints every error
# CHECK_DIR (default target/check) lets several checks run side by side; a lock keeps them from
# reading R while another one makes it anew.
set -uo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T=${CHECK_DIR:-$BASE/target/check}
LOCK=${TMPDIR:-/tmp}/valrira-build.lock
cd "$BASE"
mkdir -p "$T"
REGEN=; VERBOSE=
for a in "$@"; do case $a in -r) REGEN=1;; -v) VERBOSE=1;; esac; done
if [ -n "$REGEN" ] || [ ! -d target/generated-sources/r ] || [ ! -s target/cp.txt ]; then
  ( flock 9
    mvn -q generate-sources || { echo "== resources failed: see above"; exit 1; }
    [ -s target/cp.txt ] || mvn -q dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/cp.txt
  ) 9>"$LOCK" || exit 0
fi
exec 9>"$LOCK"; flock -s 9
bash tools/stage-sources.sh . check "$T/src"
if [ ! -s target/kotlinc-cp.txt ]; then
  cat > "$T/kotlinc-pom.xml" <<POM
<project><modelVersion>4.0.0</modelVersion><groupId>check</groupId><artifactId>kotlinc</artifactId><version>1</version>
<dependencies><dependency><groupId>org.jetbrains.kotlin</groupId><artifactId>kotlin-compiler-embeddable</artifactId>
<version>$(sed -n 's#.*<kotlin.version>\(.*\)</kotlin.version>.*#\1#p' pom.xml)</version></dependency></dependencies></project>
POM
  mvn -q -f "$T/kotlinc-pom.xml" dependency:build-classpath -Dmdep.outputFile="$BASE/target/kotlinc-cp.txt"
fi
CP=$BASE/target/classes:$(cat target/cp.txt)
SOURCES=("$T/src" "$BASE/stubs" "$BASE/target/generated-sources/r")
rm -rf "$T/kotlin" "$T/java"; mkdir -p "$T/kotlin" "$T/java"
java -cp "$(cat target/kotlinc-cp.txt)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect \
  -jvm-target 17 -Xnullability-annotations=@android.annotation:ignore -cp "$CP" -d "$T/kotlin" \
  "${SOURCES[@]}" > "$T/kotlin.log" 2>&1
find "${SOURCES[@]}" -name '*.java' > "$T/java-files.txt"
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -proc:none -cp "$T/kotlin:$CP" -d "$T/java" @"$T/java-files.txt" > "$T/java.log" 2>&1
# one line per error: file <tab> message
{ grep -E '^[^ ]+\.kt:[0-9]+:[0-9]+: error: ' "$T/kotlin.log" | sed -E 's/^([^:]+):[0-9]+:[0-9]+: error: /\1\t/'
  grep -E '^[^ ]+\.java:[0-9]+: error: ' "$T/java.log" | sed -E 's/^([^:]+):[0-9]+: error: /\1\t/'
} | sed -e "s#^$T/src/#src/main/java/#" -e "s#^${T#$BASE/}/src/#src/main/java/#" -e "s#^$BASE/##" > "$T/errors.txt"
[ -n "$VERBOSE" ] && { cat "$T/kotlin.log" "$T/java.log"; echo; }
echo "== errors per file (logs: $T/kotlin.log, $T/java.log, $T/errors.txt)"
cut -f1 "$T/errors.txt" | sort | uniq -c | sort -rn
echo "== whole-program check: $(wc -l < "$T/errors.txt") errors in $(cut -f1 "$T/errors.txt" | sort -u | wc -l) files" \
     "($(grep -c '\.kt	' "$T/errors.txt") in Kotlin files)"
exit 0
