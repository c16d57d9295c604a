/*
 * Holds fields whose meaning depends on which of three constructors built the object: an asset
 * file with data chosen by SDK level, a cache, float and reporter bundle, or a manager, client and
 * key binding. In the binding form, reportResult posts a status to the manager's handler, and
 * onSignInFailed finds the key's connection, disconnects its client and hands the status to that
 * connection.
 */
package app.asset;

import app.tasks.TaskRunnable;

import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;

import app.ui.compose.DelayedInputAction;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;

import runtime.FloatHolder;
import app.runtime.changes.CacheConfig;

import startup.ErrorReporter;

import lambda.SuccessState;

import manager.ClientConnection;
import manager.DailyPushCount;
import manager.LoadCallAction;

import api.ApiClient;

import common.CoroutineAbort;
import common.ThreadChecks;

import status.ConnectionStatus;

public final class AssetFileLoader implements CoroutineAbort {

    public Object fileName;
    public Object file;
    public final Object data;
    public Object owner;
    public boolean failed;

    public AssetFileLoader(AssetManager manager, SwitchingExecutor executor, String name, File assetFile) {
    super();
    this.failed = false;
      this.file = assetFile;
      this.fileName = name;
    int sdkInt = Build.VERSION.SDK_INT;
    // Pick the byte data matching the running SDK level.
    Object bytesForSdk;
    // Only API 27 and up get data: API 29 takes the 28 to 30 branch and gets SDK_28, API 31 or
    // higher gets SDK_31, and API 26 leaves data null.
    if (sdkInt < 31) {
    if (sdkInt != 27) {
     if ((sdkInt == 28)
    || (sdkInt == 29)
    || (sdkInt == 30)) {
    bytesForSdk = ComposeContentLambdaAlt.SDK_28;
    } else {
     bytesForSdk = null;
    }
    } else {
    bytesForSdk = ComposeContentLambdaAlt.SDK_27;
    }
    } else {
    bytesForSdk = ComposeContentLambdaAlt.SDK_31;
    }

      this.data = bytesForSdk;
    }

  /////////////////////////////////////////////////////////////////////////////

  public FileInputStream openAssetStream(AssetManager mgr, String fileName) throws IOException {
        try {
            // Any FileNotFoundException, including one for a compressed asset, yields null instead
            // of an exception, so callers must check for null.
            return mgr.openFd(fileName).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                return null;
            }
            return null;
        }
    }

  public void dispatchEvent(int priority, Serializable state) {
        // The task runs synchronously on the calling thread; nothing is queued.
        new TaskRunnable(this, priority, state).run();
    }

  public Object state;

     public void onSignInFailed(ConnectionStatus status) {
        ClientConnection connection;
        // Requires owner to be a LoadCallAction and state its map key, as the third constructor
        // sets; with no entry for the key, nothing happens.
        connection = (ClientConnection) ((LoadCallAction)this.owner).connections.get((DailyPushCount)this.state);
        if (connection != null) {
            // Connection work must happen on the manager's handler thread, and this call checks
            // for that before the client is touched.
            ThreadChecks.checkOnHandlerThread(connection.manager.handler);
            ApiClient client = connection.client;
            client.disconnect("onSignInFailed for " + client.getClass().getName() + " with " + status);
            // The client is disconnected before the status is passed on to the connection's
            // failure handling.
            connection.handleFailure(status, null);
        }
    }

    public AssetFileLoader(int count, float value, SuccessState successState) {
      super();
      this.data = successState;
      this.state = new CacheConfig(count);
      this.file = new FloatHolder(value);
      this.owner = new ErrorReporter(count, 0x1E, 0x64);
   }

  // Posts the result to the owner's handler.
  @Override
  public void reportResult(ConnectionStatus status) {
    Handler handler = ((LoadCallAction) owner).handler;
    DelayedInputAction delayedInputAction =
        new DelayedInputAction(
            27,
            this,
            status,
            false);
    // Handling runs later on the owner's handler thread, not on the caller's thread.
    handler.post(delayedInputAction);
  }

  public AssetFileLoader(LoadCallAction manager, ApiClient client, DailyPushCount key) {
      super();
      this.owner = manager;
      this.file = null;
      this.fileName = null;
      this.failed = false;
      this.data = client;
      this.state = key;
    }


}
