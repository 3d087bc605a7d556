/*
 * Assigns each @BindView field of QianBeiActivity from its layout id and clears those fields again
 * on unbind. The constructor resolves every view through Finder.findRequiredViewAsType, passing a
 * description used in the error raised when the view is missing or of another type. unbind nulls
 * the same fields and then its own target, so a second unbind throws.
 */
package com.example.jingjing.xiwanghaian.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.jingjing.xiwanghaian.R;

/**
 * The type parameter lets subclasses of QianBeiActivity reuse these bindings; target is kept only
 * so that unbind can reach the fields.
 */
public class QianBeiActivity_ViewBinding<T extends QianBeiActivity> implements Unbinder {
  protected T target;

  public QianBeiActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every field annotated in QianBeiActivity must appear here with the same id and view type, so
    // changing an annotation there needs the matching line here.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_save is found under R.id.tv_next, which is why onClick's tv_next case handles the save
    // button.
    target.tv_save = finder.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_save'", TextView.class);
    target.iv_image1 = finder.findRequiredViewAsType(source, R.id.iv_qianbei_image1, "field 'iv_image1'", ImageView.class);
    target.iv_image2 = finder.findRequiredViewAsType(source, R.id.iv_qianbei_image2, "field 'iv_image2'", ImageView.class);
    target.iv_image3 = finder.findRequiredViewAsType(source, R.id.iv_qianbei_image3, "field 'iv_image3'", ImageView.class);
    target.et_name = finder.findRequiredViewAsType(source, R.id.et_qian_name, "field 'et_name'", EditText.class);
    target.et_mobile = finder.findRequiredViewAsType(source, R.id.et_qian_mobile, "field 'et_mobile'", EditText.class);
    target.tv_country = finder.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
    // et_studyCounty, et_field, et_studyMethod and et_education are bound as TextView, not
    // EditText, to match their declarations; their text is filled from picker results.
    target.et_studyCounty = finder.findRequiredViewAsType(source, R.id.et_qian_studyCounty, "field 'et_studyCounty'", TextView.class);
    target.et_school = finder.findRequiredViewAsType(source, R.id.et_qian_school, "field 'et_school'", EditText.class);
    target.et_field = finder.findRequiredViewAsType(source, R.id.et_qian_field, "field 'et_field'", TextView.class);
    target.et_location = finder.findRequiredViewAsType(source, R.id.et_qian_location, "field 'et_location'", EditText.class);
    target.et_studyMethod = finder.findRequiredViewAsType(source, R.id.et_qian_studyMethod, "field 'et_studyMethod'", TextView.class);
    target.et_email = finder.findRequiredViewAsType(source, R.id.et_qian_email, "field 'et_email'", EditText.class);
    target.et_education = finder.findRequiredViewAsType(source, R.id.et_qian_education, "field 'et_education'", TextView.class);
    target.rl_method = finder.findRequiredViewAsType(source, R.id.rl_method, "field 'rl_method'", RelativeLayout.class);
    target.tvDiploms = finder.findRequiredViewAsType(source, R.id.tv_diploms, "field 'tvDiploms'", TextView.class);
    target.rl_abroadCountry = finder.findRequiredViewAsType(source, R.id.rl_abroadCountry, "field 'rl_abroadCountry'", RelativeLayout.class);
    target.rl_major = finder.findRequiredViewAsType(source, R.id.rl_major, "field 'rl_major'", RelativeLayout.class);
    target.tvMethod = finder.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
    target.rl_diploms = finder.findRequiredViewAsType(source, R.id.rl_diploms, "field 'rl_diploms'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the null check catch a repeated unbind before any
    // field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to its views; any code that uses them
    // after unbind will see null.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_save = null;
    target.iv_image1 = null;
    target.iv_image2 = null;
    target.iv_image3 = null;
    target.et_name = null;
    target.et_mobile = null;
    target.tv_country = null;
    target.et_studyCounty = null;
    target.et_school = null;
    target.et_field = null;
    target.et_location = null;
    target.et_studyMethod = null;
    target.et_email = null;
    target.et_education = null;
    target.rl_method = null;
    target.tvDiploms = null;
    target.rl_abroadCountry = null;
    target.rl_major = null;
    target.tvMethod = null;
    target.rl_diploms = null;

    // Clearing target marks this binding as spent, which the check at the top of unbind relies on.
    this.target = null;
  }
}
