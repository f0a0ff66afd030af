#!/bin/sh -e
# Unpack the AARs Maven copied to target/aar, put their classes.jar contents into target/classes,
# compile app + library resources into target/resources.ap_ and write all R.java files.
command -v aapt >/dev/null || { echo "needs: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
cd target && S= P=
for f in aar/*.aar; do
  d=${f%.aar} && unzip -qo $f -d $d && unzip -qo $d/classes.jar -d classes
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $S \
  --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_
