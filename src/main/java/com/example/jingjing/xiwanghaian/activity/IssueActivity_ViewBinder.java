/*
 * Creates the IssueActivity_ViewBinding that fills an IssueActivity's view fields and wires its
 * clicks, and returns it as the Unbinder that undoes both.
 */
package com.example.jingjing.xiwanghaian.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IssueActivity_ViewBinder implements ViewBinder<IssueActivity> {
  @Override
  public Unbinder bind(Finder finder, IssueActivity target, Object source) {
    return new IssueActivity_ViewBinding<>(target, finder, source);
  }
}
