// Stand-in for a Firebase ML internal that com/google/firebase/ml/vision/objects/zzb.java imports (firebase-ml-vision is not served):
// an optional value.
package com.google.android.gms.internal.firebase_ml;

public final class zzmf<T> {

  private final T value;

  private zzmf(T value) {
    this.value = value;
  }

  /** No value. */
  public static <T> zzmf<T> zzjl() {
    return new zzmf<>(null);
  }

  public static <T> zzmf<T> of(T value) {
    return new zzmf<>(zzml.checkNotNull(value, "value"));
  }

  public boolean isPresent() {
    return value != null;
  }

  public T get() {
    if (value == null) {
      throw new IllegalStateException("no value present");
    }
    return value;
  }
}
