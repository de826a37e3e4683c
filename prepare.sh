#!/bin/sh
# Run by Maven: puts the AARs' classes on the class path, makes R and the resource apk,
# and builds the native stand-in.
set -e
t=target
mkdir -p $t/classes $t/r $t/native
res= pkgs=
for a in $t/aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  [ ! -d $d/res ] || res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${pkgs#:} -J $t/r -F $t/resources.ap_
gcc -shared -fPIC -o $t/native/libNativeImageProcessor.so stubs/NativeImageProcessor.c
