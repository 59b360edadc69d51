#!/bin/bash
# Makes R.java for the app and its libraries with Debian's aapt. Runs in target/; $1 is framework-res.apk.
rm -rf aar generated-sources/r && mkdir -p aar classes generated-sources/r aars
for a in aars/*.aar; do unzip -qo "$a" -d "aar/$(basename "$a" .aar)"; done
rm -rf aars   # copy-dependencies refills it each build, so no stale versions survive
# aapt1 does not know <id name=".."/> (lifecycle 2.3 / savedstate 1.1)
sed -i 's/<id name=/<item type="id" name=/g' aar/*/res/values/values.xml
for j in aar/*/classes.jar aar/*/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes; done
# material: classes only (its resources do not compile under aapt1)
LIBRES=$(ls -d aar/*/res | grep -v '^aar/material-')
RES=$(for d in $LIBRES; do printf ' -S %s' "$d"; done)
PKGS=$(for d in $LIBRES; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/../AndroidManifest.xml"; done | paste -sd: -)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $RES \
  -I "$1" -J generated-sources/r -F app.ap_ --extra-packages "$PKGS"
