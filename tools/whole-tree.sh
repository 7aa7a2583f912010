#!/usr/bin/env bash
# Whole-tree compile: javac over every source of src/main/java and stubs/java (the pom's exclusion list
# ignored) on the build's class path, into a scratch folder (target/whole), then the errors left per module.
# Usage: tools/whole-tree.sh [path-prefix ...]   (prefixes only filter the printed error lines; log: target/whole.log)
set -u
cd "$(dirname "$0")/.."
[ -f target/jars-compile.txt ] && [ -d target/generated-sources/r ] || mvn -q compile >/dev/null 2>&1
rm -rf target/whole && mkdir -p target/whole
find src/main/java stubs/java target/generated-sources/r target/generated-sources/annotations -name '*.java' 2>/dev/null > target/whole-sources.txt
lombok=$(tr ':' '\n' < target/jars-compile.txt | grep '/lombok-' | head -1)
javac -J-Xmx3g -XDshould-stop.ifError=FLOW -nowarn -encoding UTF-8 -Xmaxerrs 100000 -processorpath "$lombok" -d target/whole \
  -cp "target/classes:$(cat target/jars-compile.txt)" @target/whole-sources.txt > target/whole.log 2>&1
grep -E '^[^ ].*\.java:[0-9]+: error:' target/whole.log | sed -E 's#^(src/main/java|stubs/java)/##' | awk -F: '{
  p=$1; n=split(p, a, "/"); key=a[1];
  if (p ~ /^com\/milelix\/junbanpt\/module\//) key="module/" a[5];
  else if (p ~ /^com\/milelix\/junbanpt\//) key=a[4];
  else if (p ~ /^com\/milelix\/phone\//) key="phone/core";
  else key="stubs:" a[1] "." a[2];
  c[key]++; t++ } END { for (k in c) printf "%7d  %s\n", c[k], k; printf "%7d  all\n", t }' | sort -k2
for prefix in "$@"; do grep -E "^(src/main/java|stubs/java)/$prefix" target/whole.log; done
