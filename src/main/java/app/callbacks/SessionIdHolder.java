/*
 * Wraps an optional SessionId, which in turn wraps an Android LogSessionId on API level 31 and
 * higher. Below level 31 a holder carries a null session, and only the no-argument constructor
 * builds that empty holder.
 */
package app.callbacks;

import android.media.metrics.LogSessionId;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import common.Checks;
import common.DeviceInfo;

public final class SessionIdHolder {
  @Nullable
  public final SessionId session;

  static {
    // Below API 31 the static block builds a holder, which runs the API-level check in the
    // no-argument constructor. From 31 up it touches SessionId instead.
    if (DeviceInfo.API_LEVEL < 31) {
      new SessionIdHolder();
    } else {
      // Reading the field makes sure SessionId is initialized.
      int n = SessionId.NONE_VALUE;
    }
  }

  /**
   * Creates a holder with a null session. It then passes "API level below 31" to
   * Checks.checkState, so this constructor is meant only for older devices.
   */
  public SessionIdHolder() {
    this((SessionId)null);
    boolean bl = DeviceInfo.API_LEVEL < 31;
    Checks.checkState(bl);
  }

  @RequiresApi(value=31)
  public SessionIdHolder(LogSessionId logSessionId) {
    this(new SessionId(logSessionId));
  }

  /**
   * A null session here stands for "no log session". Callers must check for null before using it.
   */
  public SessionIdHolder(@Nullable SessionId sessionId) {
    this.session = sessionId;
  }

  @RequiresApi(value=31)
  public static final class SessionId {
    /**
     * NONE_VALUE is set in the static block and is not a compile-time constant, so reading it from
     * outside loads this class.
     */
    public static final int NONE_VALUE;
    public final LogSessionId id;

    static {
      NONE_VALUE = 0;
      LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
    }

    public SessionId(LogSessionId logSessionId) {
      this.id = logSessionId;
    }
  }
}
