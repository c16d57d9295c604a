/*
 * Abstract binding base class; loading it sets DEFAULT_ID to zero and constructs one
 * ReferenceQueue.
 */
package app.binding;

import util.BindingBase;

import java.lang.ref.ReferenceQueue;

import lifecycle.AdLifecycle;

public abstract class QueueDefaults extends BindingBase implements AdLifecycle {

  public static final int DEFAULT_ID;

  static {
    DEFAULT_ID = 0;
    new ReferenceQueue<>();
  }
}
