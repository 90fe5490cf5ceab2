// Stand-in for Play services Nearby Connections' ConnectionResolution, the outcome that onConnectionResult
// gets. Java, so that Kotlin callers can read it both as result.status and as result.getStatus().
package com.google.android.gms.nearby.connection;

import com.google.android.gms.common.api.Status;

public final class ConnectionResolution {

  private final Status status;

  public ConnectionResolution(Status status) {
    this.status = status;
  }

  public Status getStatus() {
    return status;
  }
}
