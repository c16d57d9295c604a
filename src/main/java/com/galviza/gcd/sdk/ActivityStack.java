/*
 * Holds the SDK's open BaseActivity instances in one lazily created shared list and can finish
 * them all, newest first.
 */
package com.galviza.gcd.sdk;

import com.galviza.gcd.sdk.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Manage all activities for GCD sdk.
 */
public class ActivityStack {

  public static ActivityStack instance;
  public final List<BaseActivity> activities = new ArrayList<BaseActivity>();

  public static ActivityStack getInstance() {
    if (instance == null) {
      instance = new ActivityStack();
    }
    return instance;
  }

  /**
   * Works on a reversed copy, so the most recently added activity finishes first and the loop
   * never walks the shared list while finish() runs.
   */
  public void finishAll() {
    List<BaseActivity> list = new ArrayList<BaseActivity>(activities);
    Collections.reverse(list);
    for (Iterator<BaseActivity> it = list.iterator(); it.hasNext(); ) {
      BaseActivity element = it.next();
      it.remove();
      element.finish();
    }
  }
}
