/*
 * Connects NewsActivity's fields to views found by id under the window's decor view or a given
 * root, and wires the two radio buttons, the keyword field and the clear icon to their handlers
 * through debouncing click listeners. All binding happens in the constructor. unbind reverses it
 * by nulling the fields and detaching the listeners, and it can succeed only once per instance.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.weight.RequestFailLayout;

public class NewsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private NewsActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners later.
   */
  private View newsRbClick;
  private View judgeRbClick;
  private View keywordEtClick;
  private View clearWordsClick;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, so a layout mismatch fails at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.data_recyclerview = Utils.findRequiredViewAsType(source, R.id.data_recyclerview, "field 'data_recyclerview'", RecyclerView.class);
    // For views that are both a field and a click target, the view is found once, cast for the
    // field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.news_rb, "field 'newsRb' and method 'onClick'");
    target.newsRb = Utils.castView(view, R.id.news_rb, "field 'newsRb'", RadioButton.class);
    newsRbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked view into the RadioButton parameter, so one handler serves
        // both buttons and tells them apart by id.
        target.onClick(Utils.<RadioButton>castParam(p0, "doClick", 0, "onClick", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.judge_rb, "field 'judgeRb' and method 'onClick'");
    target.judgeRb = Utils.castView(view, R.id.judge_rb, "field 'judgeRb'", RadioButton.class);
    judgeRbClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(Utils.<RadioButton>castParam(p0, "doClick", 0, "onClick", 0, RadioButton.class));
      }
    });
    target.fail_layout = Utils.findRequiredViewAsType(source, R.id.fail_layout, "field 'fail_layout'", RequestFailLayout.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", RequestFailLayout.class);
    view = Utils.findRequiredView(source, R.id.keyword_et, "field 'keyword_et' and method 'onClickSearch'");
    target.keyword_et = Utils.castView(view, R.id.keyword_et, "field 'keyword_et'", TextView.class);
    keywordEtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_words_iv, "field 'clear_words_iv' and method 'clearWords'");
    target.clear_words_iv = Utils.castView(view, R.id.clear_words_iv, "field 'clear_words_iv'", ImageView.class);
    clearWordsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearWords();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.data_recyclerview = null;
    target.newsRb = null;
    target.judgeRb = null;
    target.fail_layout = null;
    target.empty_layout = null;
    target.keyword_et = null;
    target.clear_words_iv = null;

    // Clearing the listeners drops the references the anonymous listeners hold to the activity.
    newsRbClick.setOnClickListener(null);
    newsRbClick = null;
    judgeRbClick.setOnClickListener(null);
    judgeRbClick = null;
    keywordEtClick.setOnClickListener(null);
    keywordEtClick = null;
    clearWordsClick.setOnClickListener(null);
    clearWordsClick = null;
  }
}
