#!/bin/bash
# Starts the app as Android would, under Robolectric, against the replacement server on loopback,
# then runs the given steps, printing the screen and writing target/start/step-NN.png after each.
# usage: tools/start.sh ['STEP;STEP;...']   (steps: see src/test/java/com/soltenor/android/start/StartTest.java)
set -eu
cd "$(dirname "$0")/.."
status=0
mvn -q -B -o test -Dtest=StartTest -Dsurefire.failIfNoSpecifiedTests=false -Dstart.steps="${1:-}" || status=$?
# the screens up to a step that failed, too
sed -n '/^== step/,$p' target/surefire-reports/com.soltenor.android.start.StartTest-output.txt 2>/dev/null || true
exit $status
