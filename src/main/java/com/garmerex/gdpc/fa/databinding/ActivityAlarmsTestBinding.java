/*
 * Wraps the activity_alarms_test layout. inflate builds the view tree and hands its root to bind,
 * which looks up the close image, the refresh button and three alarm text views by id. It keeps
 * them in public final fields next to the LinearLayoutCompat root. The constructor is private and
 * only bind calls it, so every binding has all five views non-null. A missing view stops bind with
 * a NullPointerException that names the id.
 */
package com.garmerex.gdpc.fa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerex.gdpc.fa.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityAlarmsTestBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final ShapeableImageView ctfClose;

  public final Button ctfRefreshAlarmsState;

  public final TextView tvAppNotStartedAlarm;

  public final TextView tvExpiredBadgeAlarm;

  public final TextView tvNotFinishedAlarm;

  private ActivityAlarmsTestBinding(LinearLayoutCompat rootView,
      ShapeableImageView ctfClose, Button ctfRefreshAlarmsState,
      TextView tvAppNotStartedAlarm, TextView tvExpiredBadgeAlarm,
      TextView tvNotFinishedAlarm) {
    this.rootView = rootView;
    this.ctfClose = ctfClose;
    this.ctfRefreshAlarmsState = ctfRefreshAlarmsState;
    this.tvAppNotStartedAlarm = tvAppNotStartedAlarm;
    this.tvExpiredBadgeAlarm = tvExpiredBadgeAlarm;
    this.tvNotFinishedAlarm = tvNotFinishedAlarm;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With no parent, the root gets no layout params from any container.
   */
  public static ActivityAlarmsTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAlarmsTestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets layout params of the parent's type.
    // Attaching is left to the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_alarms_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAlarmsTestBinding bind(View rootView) {
    // id always holds the id currently being looked up, so after a break it names the absent view.
    // For example, if ctf_close is found but ctf_refresh_alarms_state is not, the exception names
    // ctf_refresh_alarms_state and the three text views are never searched for.
    int id;
    missingId: {
      id = R.id.ctf_close;
      ShapeableImageView ctfClose = ViewBindings.findChildViewById(rootView, id);
      if (ctfClose == null) {
        break missingId;
      }

      id = R.id.ctf_refresh_alarms_state;
      Button ctfRefreshAlarmsState = ViewBindings.findChildViewById(rootView, id);
      if (ctfRefreshAlarmsState == null) {
        break missingId;
      }

      id = R.id.tv_app_not_started_alarm;
      TextView tvAppNotStartedAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAppNotStartedAlarm == null) {
        break missingId;
      }

      id = R.id.tv_expired_badge_alarm;
      TextView tvExpiredBadgeAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiredBadgeAlarm == null) {
        break missingId;
      }

      id = R.id.tv_not_finished_alarm;
      TextView tvNotFinishedAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFinishedAlarm == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in is not a LinearLayoutCompat,
      // even if all five children were found.
      return new ActivityAlarmsTestBinding((LinearLayoutCompat) rootView, ctfClose,
          ctfRefreshAlarmsState, tvAppNotStartedAlarm, tvExpiredBadgeAlarm, tvNotFinishedAlarm);
    }
    // Reached only through a break. The resource name turns the numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
