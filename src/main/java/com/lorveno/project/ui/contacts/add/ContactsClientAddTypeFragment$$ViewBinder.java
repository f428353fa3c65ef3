/*
 * Binds the client-add-type fragment's views. It fills the fragment's textView and attaches a
 * debounced click handler to each of four layouts, all of which call the fragment's clientAdd with
 * the clicked view. bind does the work in the unbinder's constructor, and that unbinder keeps the
 * layouts so unbind can detach the handlers and drop every reference.
 */
package com.lorveno.project.ui.contacts.add;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class ContactsClientAddTypeFragment$$ViewBinder<T extends ContactsClientAddTypeFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		return new ClientAddTypeUnbinder<T>(target, finder, source);
	}

	protected static class ClientAddTypeUnbinder<T extends ContactsClientAddTypeFragment> extends FragmentUnbinder<T> {
		private View layoutAdd;
		private View layoutPersonal;
		private View layoutPhone;
		private View layoutOcr;
		/**
		* Simple constructor that uses the specified target, finder, and
		* source object.
		*/
		protected ClientAddTypeUnbinder(final T target, Finder finder, Object source) {
			super(target, finder, source);

            // The findRequired calls throw if the id is missing from the layout; the quoted text
            // only names the member in that error.
            target.textView = finder.findRequiredViewAsType(source, R.id.tv_test, "field 'textView'", TextView.class);

			// The four handlers are identical; clientAdd tells the layouts apart by view id, and
			// the debouncing listener drops further clicks that arrive before it resets.
			layoutAdd = finder.findRequiredView(source, R.id.layout_client_add, "method 'clientAdd'");
			layoutAdd.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.clientAdd(v);
				}
			});
			layoutPersonal = finder.findRequiredView(source, R.id.layout_client_personal, "method 'clientAdd'");
			layoutPersonal.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.clientAdd(v);
				}
			});
			layoutPhone = finder.findRequiredView(source, R.id.layout_client_phone, "method 'clientAdd'");
			layoutPhone.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.clientAdd(v);
				}
			});
            layoutOcr = finder.findRequiredView(source, R.id.layout_client_ocr, "method 'clientAdd'");
            layoutOcr.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.clientAdd(v);
                }
            });


		}

		/**
		 * Reset all {@code finder} bound fields to {@code null}.
		 */
		@Override
		public void unbind() {
			// Read into a local before super.unbind(), so the lines after it use this reference
			// whatever the base class does with the field.
			T target = this.target;
			super.unbind();
            target.textView = null;
			layoutAdd.setOnClickListener(null);
			layoutAdd = null;
			layoutPersonal.setOnClickListener(null);
			layoutPersonal = null;
			layoutPhone.setOnClickListener(null);
			layoutPhone = null;
            layoutOcr.setOnClickListener(null);
            layoutOcr = null;

		}
	}
}
