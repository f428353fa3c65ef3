/*
 * Binds the nine view fields of a BusinessReportWorkBulletinView to views looked up by id in a
 * source, and releases them again. bind hands back an InnerUnbinder, and that constructor does
 * every lookup at once. The unbinder keeps the target until unbind nulls each field and then its
 * own reference. After that, a second unbind call throws.
 */
package com.lorveno.project.fragment.home.business;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.CirclePercentView;

public class BusinessReportWorkBulletinView$$ViewBinder<T extends BusinessReportWorkBulletinView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The lookups run inside the constructor, so all fields are set by the time bind returns. The
    // caller keeps the returned Unbinder to release them later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * @param <T> The view type to bind.
   */
  protected static class InnerUnbinder<T extends BusinessReportWorkBulletinView> implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value is how unbind detects that the
     * bindings were already cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is absent from the source or its view has the wrong
      // type. The quoted field name is used only to describe that failure, so it must match the
      // target's field name.
      target.businessReportWorkBulletinSaleTarget = finder.findRequiredViewAsType(source, R.id.business_report_work_bulletin_sale_target, "field 'businessReportWorkBulletinSaleTarget'", BusinessReportItemView.class);
      target.businessReportWorkBulletinSaleCompleted = finder.findRequiredViewAsType(source, R.id.business_report_work_bulletin_sale_completed, "field 'businessReportWorkBulletinSaleCompleted'", BusinessReportItemView.class);
      target.businessReportWorkBulletinSaleOrder = finder.findRequiredViewAsType(source, R.id.business_report_work_bulletin_sale_order, "field 'businessReportWorkBulletinSaleOrder'", BusinessReportItemView.class);
      target.businessReportWorkPercentTargetLayout = finder.findRequiredViewAsType(source, R.id.business_report_work_percent_target_layout, "field 'businessReportWorkPercentTargetLayout'", LinearLayout.class);
      // The ring is bound as CirclePercentView and the target-percent container as a plain
      // LinearLayout. The order of these assignments has no effect, because each targets a
      // different field.
      target.businessReportWorkBulletinPercent = finder.findRequiredViewAsType(source, R.id.business_report_work_bulletin_percent, "field 'businessReportWorkBulletinPercent'", CirclePercentView.class);
      target.businessReportWorkBulletinClientAdd = finder.findRequiredViewAsType(source, R.id.business_report_work_bulletin_client_add, "field 'businessReportWorkBulletinClientAdd'", BusinessReportItemView.class);
      target.businessReportWorkBulletinClientContact = finder.findRequiredViewAsType(source, R.id.business_report_work_bulletin_client_contact, "field 'businessReportWorkBulletinClientContact'", BusinessReportItemView.class);
      target.businessReportWorkBulletinClientCheck = finder.findRequiredViewAsType(source, R.id.business_report_work_bulletin_client_check, "field 'businessReportWorkBulletinClientCheck'", BusinessReportItemView.class);
      target.businessReportWorkBulletinClientRecord = finder.findRequiredViewAsType(source, R.id.business_report_work_bulletin_client_record, "field 'businessReportWorkBulletinClientRecord'", BusinessReportItemView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // Guards against unbinding twice. The check works only because this.target is nulled at the
      // end of this method.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.businessReportWorkBulletinSaleTarget = null;
      target.businessReportWorkBulletinSaleCompleted = null;
      target.businessReportWorkBulletinSaleOrder = null;
      target.businessReportWorkPercentTargetLayout = null;
      target.businessReportWorkBulletinPercent = null;
      target.businessReportWorkBulletinClientAdd = null;
      target.businessReportWorkBulletinClientContact = null;
      target.businessReportWorkBulletinClientCheck = null;
      target.businessReportWorkBulletinClientRecord = null;

      // Cleared last, after the fields, so the null check above rejects any later call.
      this.target = null;
    }
  }
}
