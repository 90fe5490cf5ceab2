// Stand-in for a vision pipeline internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// the options a pipeline is built with, only handed on.
package com.google.android.libraries.vision.visionkit.pipeline;

public final class zzbd {}
