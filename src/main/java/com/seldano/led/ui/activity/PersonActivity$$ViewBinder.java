/*
 * Connects PersonActivity's annotated fields to the views in its layout and routes clicks from six
 * of those views to its onClick method. bind looks up each id in the source and casts the view
 * into the matching field on the target. For the clickable views it also attaches a debouncing
 * listener that passes the clicked view on. unbind clears every field that bind set, so the
 * activity no longer holds those views. bind must run after the layout is in place, because a
 * missing id makes the lookup fail.
 */
package com.seldano.led.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.seldano.led.R;

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with this description in its message when the id is absent, so
        // every id used here must exist in the layout.
        view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
        target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
        // The listener captures the final target and passes on the clicked view, so onClick can
        // branch on its id. The debouncing base ignores further clicks until a runnable it posts
        // enables clicks again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // nickname and level get no listener; the activity only writes to them.
        view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
        target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");

        view = finder.findRequiredView(source, R.id.level, "field 'level'");
        target.level = finder.castView(view, R.id.level, "field 'level'");

        view = finder.findRequiredView(source, R.id.first, "field 'first' and method 'onClick'");
        target.first = finder.castView(view, R.id.first, "field 'first'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.my_sajiao, "field 'mySajiao' and method 'onClick'");
        target.mySajiao = finder.castView(view, R.id.my_sajiao, "field 'mySajiao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.my_mengzhao, "field 'myMengzhao' and method 'onClick'");
        target.myMengzhao = finder.castView(view, R.id.my_mengzhao, "field 'myMengzhao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.my_advice, "field 'myAdvice' and method 'onClick'");
        target.myAdvice = finder.castView(view, R.id.my_advice, "field 'myAdvice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.my_comment, "field 'myComment' and method 'onClick'");
        target.myComment = finder.castView(view, R.id.my_comment, "field 'myComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * Clears the same eight fields that bind assigned. The listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.avatar = null;
        target.nickname = null;
        target.level = null;
        target.first = null;
        target.mySajiao = null;
        target.myMengzhao = null;
        target.myAdvice = null;
        target.myComment = null;
    }
}
