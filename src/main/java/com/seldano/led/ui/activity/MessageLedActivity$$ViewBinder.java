/*
 * Fills the five annotated view fields of MessageLedActivity and clears them again. For each
 * field, bind looks up the id in the given source through the Finder and casts the view to the
 * field's declared type. Every lookup is required, so a missing id fails at bind time, and the
 * error message uses the quoted field description.
 */
package com.seldano.led.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldano.led.R;

import de.halfbit.pinnedsection.PinnedSectionListView;

public class MessageLedActivity$$ViewBinder<T extends MessageLedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.right_btn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.right_btn, "field 'rightBtn'");
    // The layout id all is bound to bannerLayout, and the description names the field rather than
    // the id, so a missing-view error mentions bannerLayout.
    view = finder.findRequiredView(source, R.id.all, "field 'bannerLayout'");
    target.bannerLayout = finder.castView(view, R.id.all, "field 'bannerLayout'");
  }

  /**
   * Drops the activity's references to its views by setting each field bound above back to null.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.title = null;
    target.back = null;
    target.rightBtn = null;
    target.bannerLayout = null;
  }
}
