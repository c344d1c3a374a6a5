/*
 * Binds MapParkActivity's view fields on top of the fields bound by the base map binding, and
 * clears them again on unbind. The one-argument constructor searches the activity's whole window
 * through its decor view. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.lanvarex.wg_park.mvp.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lanvarex.wg_park.R;
import com.lanvarex.wg_park.mvp.base.BaseMapActivity_ViewBinding;
import com.lanvarex.wg_park.weight.tabRadioButton.TabRadioButton;

public class MapParkActivity_ViewBinding extends BaseMapActivity_ViewBinding {
  private MapParkActivity target;

  @UiThread
  public MapParkActivity_ViewBinding(MapParkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapParkActivity_ViewBinding(MapParkActivity target, View source) {
    // The base bindings are set first; unbind reverses this order, clearing this class's fields
    // before calling super.unbind.
    super(target, source);

    this.target = target;

    // The description string only appears in the exception message when this id is missing or has
    // another type.
    target.area_rb = Utils.findRequiredViewAsType(source, R.id.area_rb, "field 'area_rb'", TabRadioButton.class);
    target.type_rb = Utils.findRequiredViewAsType(source, R.id.type_rb, "field 'type_rb'", TabRadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    // pop_line_view is bound as a plain View, so no type check is made.
    target.pop_line_view = Utils.findRequiredView(source, R.id.pop_line_view, "field 'pop_line_view'");
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, R.id.area_tv, "field 'area_tv'", TextView.class);
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.obj_title_tv = Utils.findRequiredViewAsType(source, R.id.obj_title_tv, "field 'obj_title_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MapParkActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.area_rb = null;
    target.type_rb = null;
    target.radiogroup = null;
    target.pop_line_view = null;
    target.img = null;
    target.area_tv = null;
    target.type_tv = null;
    target.obj_title_tv = null;

    // The base fields are cleared last, after every subclass field.
    super.unbind();
  }
}
